/*
 * Builds an rqd_heartbeat event and uploads it on a scheduled task. scheduleHeartbeat skips the
 * build when the stored HEART_DENGTA value equals AppLogUtil.today(); otherwise it fills
 * lastRecord and schedules heartbeatTask. The task calls tick, which sends lastRecord through the
 * event module's uploader when the network is connected. lastRecord is shared by both paths, so
 * scheduleHeartbeat must run first for tick to have a record.
 */
package com.tencent.beacon.event;

import android.content.Context;

import com.tencent.beacon.a.AppInfo;
import com.tencent.ysdk.framework.hotfix.impl.Fix;

import java.util.ArrayList;
import java.util.HashMap;

public final class HeartbeatReporter
{
  private Context context;
  /**
   * Chooses F or B for A66; the one-argument constructor takes it from the current foreground
   * state.
   */
  private final boolean firstLaunch;
  private EventRecord lastRecord;
  private Runnable heartbeatTask = new HeartbeatTask(this);
  /**
   * Counts connected ticks, read and written under the instance lock through its accessors.
   */
  private int uploadCount = 0;
  private int uploadDelay = 20000;

  public HeartbeatReporter(Context context)
  {
    this.context = context;
    boolean foreground = AppInfo.isForeground(this.context);
    this.firstLaunch = foreground;
    // Touches the hotfix framework class.
    Class<Fix> hotfixClass = Fix.class;
  }

  public HeartbeatReporter(Context context, boolean firstLaunch)
  {
    this.context = context;
    this.firstLaunch = firstLaunch;
    // Touches the hotfix framework class.
    Class<Fix> hotfixClass = Fix.class;
  }

  private synchronized void setUploadCount(int count)
  {
    this.uploadCount = count;
  }

  private synchronized int getUploadCount()
  {
    return this.uploadCount;
  }

  /**
   * Sends lastRecord only when AppLogUtil.isNetworkConnected allows it; records holds that one
   * record and may hold null if scheduleHeartbeat built no record first.
   */
  protected final void tick()
  {
    if (com.tencent.beacon.applog.AppLogUtil.isNetworkConnected(this.context))
    {
      com.tencent.beacon.upload.UploadHandler uploadHandler = EventModule.getInstance().getUploader();
      if (uploadHandler != null)
      {
        ArrayList records = new ArrayList(2);
        records.add(this.lastRecord);
        EventModule.getInstance().queue.send();
        uploadHandler.upload(new EventQueue.Upload(this.context, records));
      }
      // The count rises even when no uploader is available. Example: ticks 1 to 9 only count; tick
      // 10 reschedules with a 600000 ms delay and resets the count to 0.
      setUploadCount(1 + getUploadCount());
      if (getUploadCount() % 10 == 0)
      {
        com.tencent.beacon.a.TaskScheduler.getInstance().schedule(108, this.heartbeatTask, 600000L, this.uploadDelay);
        setUploadCount(0);
      }
    }
  }

  public final void scheduleHeartbeat(boolean randomDelay)
  {
    String lastUploadDay = AppInfo.getValue(this.context, "HEART_DENGTA", "");
    if (com.tencent.beacon.applog.AppLogUtil.today().equals(lastUploadDay))
    {
      com.tencent.beacon.d.BeaconLog.debug("heartbeat has been uploaded today!");
    }
    else
    {
      HashMap params = new HashMap(3);
      com.tencent.beacon.a.NetworkState.getInstance(this.context);
      params.put("A33", com.tencent.beacon.a.NetworkState.getNetworkType(this.context));
      if (this.firstLaunch)
        params.put("A66", "F");
      else
        params.put("A66", "B");
      params.put("A68", "" + AppInfo.getVersionCode(this.context));
      params.put("A85", AppInfo.debuggable ? "Y" : "N");
      this.lastRecord = EventRecordFactory.create(this.context, "rqd_heartbeat", params);
      int delay = 0;
      if (randomDelay)
        delay = 1000 * (int)(600.0D * Math.random());
      com.tencent.beacon.a.TaskScheduler.getInstance().schedule(108, this.heartbeatTask, delay, this.uploadDelay);
    }
  }
}
