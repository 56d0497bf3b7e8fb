/*
 * Adapts HeartbeatReporter.tick to a Runnable for the task scheduler.
 */
package com.tencent.beacon.event;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

final class HeartbeatTask
  implements Runnable
{
  private HeartbeatReporter reporter;

  HeartbeatTask(HeartbeatReporter reporter)
  {
    this.reporter = reporter;
    // Touches the hotfix framework class.
    Class<Fix> hotfixClass = Fix.class;
  }

  public final void run()
  {
    try
    {
      this.reporter.tick();
      return;
    }
    catch (Throwable t)
    {
      // Logs any Throwable from tick, errors included, instead of letting it reach the thread
      // running the task.
      com.tencent.beacon.d.BeaconLog.error(t);
    }
  }
}
