/*
 * Runs periodically to report app launches and daily heartbeats. Each run reads the foreground
 * state. When the day of the month changes, it starts a HeartbeatReporter. When the app comes back
 * to the foreground after a run saw it in the background, it queues an rqd_applaunched event and
 * flushes. The launchState field carries this across runs, so the same instance must be run
 * repeatedly.
 */
package com.tencent.beacon.event;

import android.content.Context;

import com.tencent.beacon.a.AppInfo;
import com.tencent.ysdk.framework.hotfix.impl.Fix;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public final class AppLaunchTask
  implements Runnable
{
  private Context context;
  private int interval;
  /**
   * Holds -1 before the first run, 1 after a foreground run and 0 after a background run.
   */
  private int launchState;
  private Map eventParams;
  private int lastDay;

  public AppLaunchTask(Context context, int interval)
  {
    this.launchState = -1;
    this.eventParams = new HashMap(2);
    this.lastDay = 0;
    this.context = context;
    this.interval = interval;
    // A change in the day of the month, not a 24-hour gap, triggers a new heartbeat.
    this.lastDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    this.eventParams.put("A63", "N");
    this.eventParams.put("A66", "F");
    // Touches the hotfix framework class.
    Class<Fix> hotfixClass = Fix.class;
  }

  public final void run()
  {
    // A zero or negative interval turns every run into a no-op.
    if (this.interval > 0)
    {
      boolean foreground = AppInfo.isForeground(this.context);
      int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
      if (day != this.lastDay)
      {
        this.lastDay = day;
        new HeartbeatReporter(this.context, foreground).scheduleHeartbeat(true);
      }
      // Example: runs in foreground, background, then foreground set the state to 1, then 0, then
      // emit the event and set it back to 1.
      if (this.launchState != -1)
      {
        if (this.launchState == 0 && foreground)
        {
          Map params = this.eventParams;
          com.tencent.beacon.a.NetworkState.getInstance(this.context);
          params.put("A33", com.tencent.beacon.a.NetworkState.getNetworkType(this.context));
          this.eventParams.put("A85", AppInfo.debuggable ? "Y" : "N");
          EventModule.queueEvent("rqd_applaunched", true, 0L, this.eventParams);
          com.tencent.beacon.d.BeaconLog.debug(" create a applaunched event");
          this.launchState = 1;
          EventModule.flush(true);
          return;
        }
        if (foreground || this.launchState != 1)
          return;
      }
      else if (foreground)
      {
        this.launchState = 1;
        return;
      }
      this.launchState = 0;
    }
  }
}
