/*
 * Builds an event record of type "UA" with the given name and params, stamped with the current
 * wall-clock time in ms as its start.
 */
package com.tencent.beacon.event;

import android.content.Context;

import java.util.Map;

/**
 * Makes event records.
 */
final class EventRecordFactory {

    static EventRecord create(Context context, String name, Map params) {
        EventRecord record = new EventRecord();
        record.setType("UA");
        record.setName(name);
        record.setParams(params);
        record.setStartTime(System.currentTimeMillis());
        return record;
    }
}
