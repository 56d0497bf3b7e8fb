/*
 * Collects event records under the queue's lock and hands them off in batches: send copies and
 * clears the list while locked, then encodes the copy as one Upload and passes it to the
 * UploadHandler outside the lock. An Upload encodes names, start times and params as three tagged
 * lists; after a delivery, onSent records the heartbeat's day and cancels the scheduled task with
 * id 108.
 */
package com.tencent.beacon.event;

import android.content.Context;

import com.tencent.beacon.a.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The queue of events waiting to be uploaded.
 */
public final class EventQueue {
    private final Context context;
    private final com.tencent.beacon.upload.UploadHandler uploader;
    private final List<EventRecord> queue = new ArrayList<EventRecord>();

    EventQueue(Context context, com.tencent.beacon.upload.UploadHandler uploader) {
        this.context = context;
        this.uploader = uploader;
    }

    synchronized void add(EventRecord record) {
        queue.add(record);
    }

    /** Sends what is queued as one package and empties the queue. */
    public void send() {
        List<EventRecord> records;
        // Copying and clearing under the lock means events added during an upload wait for the
        // next send rather than going out twice.
        synchronized (this) {
            // An empty queue sends nothing.
            if (queue.isEmpty()) {
                return;
            }
            records = new ArrayList<EventRecord>(queue);
            queue.clear();
        }
        // Records taken here are not put back if the upload fails.
        uploader.upload(new Upload(context, records));
    }

    /**
     * One upload: the records' names (tag 0), start times (tag 1) and params (tag 2) as lists,
     * in the project's tagged binary format. A delivered heartbeat is stored as today's and its
     * task stopped.
     */
    public static final class Upload {
        private final Context context;
        private final byte[] data;
        /**
         * True when any record in the batch is named rqd_heartbeat.
         */
        private boolean heartbeat;

        public Upload(Context context, List records) {
            this.context = context;
            ArrayList<String> names = new ArrayList<String>();
            ArrayList<Long> times = new ArrayList<Long>();
            ArrayList<Map<String, String>> params = new ArrayList<Map<String, String>>();
            for (Object item : records) {
                // Null entries are skipped in all three lists, so they stay the same length.
                if (item == null) {
                    continue;
                }
                EventRecord record = (EventRecord) item;
                heartbeat |= "rqd_heartbeat".equals(record.getName());
                names.add(record.getName());
                times.add(record.getStartTime());
                // Keys and values become strings through String.valueOf, so null turns into the
                // text "null"; a record without params still gets an empty map to keep the indexes
                // aligned.
                Map<String, String> values = new HashMap<String, String>();
                if (record.getParams() != null) {
                    for (Object entry : record.getParams().entrySet()) {
                        Map.Entry e = (Map.Entry) entry;
                        values.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                    }
                }
                params.add(values);
            }
            com.tencent.beacon.e.JceOutputStream out = new com.tencent.beacon.e.JceOutputStream();
            // Each list is written with its own count; tags 0, 1 and 2 are where the three lists
            // sit in the package.
            out.write(names, 0);
            out.write(times, 1);
            out.write(params, 2);
            data = out.toByteArray();
        }

        public byte[] getData() {
            return data;
        }

        public void onSent(boolean sent) {
            // Only a delivered batch that holds a heartbeat counts: today's yyyyMMdd goes into
            // HEART_DENGTA and task 108 stops; a failed send changes nothing.
            if (sent && heartbeat) {
                AppInfo.putValue(context, "HEART_DENGTA", com.tencent.beacon.applog.AppLogUtil.today());
                com.tencent.beacon.a.TaskScheduler.getInstance().cancel(108);
            }
        }
    }
}
