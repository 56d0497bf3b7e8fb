/*
 * Holds one event's data for queuing and upload as a Serializable bean whose accessors are
 * synchronized on the instance, so threads see consistent values; only the persisted flag is read
 * and written without that lock.
 */
package com.tencent.beacon.event;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import java.io.Serializable;
import java.util.Map;

public class EventRecord
  implements Serializable
{
  private String type;
  private String name;
  private Map params;
  private long startTime;
  private long duration;
  private boolean realtime;
  /**
   * Stays -1 until setRecordId assigns an id.
   */
  private long recordId = -1L;
  private boolean persisted;

  public EventRecord()
  {
    // Touches the hotfix framework class.
    Class<Fix> hotfixClass = Fix.class;
  }

  public final synchronized long getRecordId()
  {
    return this.recordId;
  }

  public final synchronized void setRecordId(long recordId)
  {
    this.recordId = recordId;
  }

  public final synchronized void setName(String name)
  {
    this.name = name;
  }

  /**
   * Keeps the caller's map itself, not a copy, so later changes to that map show through
   * getParams.
   */
  public final synchronized void setParams(Map params)
  {
    this.params = params;
  }

  public final synchronized void setRealtime(boolean realtime)
  {
    this.realtime = realtime;
  }

  public final synchronized String getName()
  {
    return this.name;
  }

  public final synchronized void setStartTime(long startTime)
  {
    this.startTime = startTime;
  }

  public final synchronized void setDuration(long duration)
  {
    this.duration = duration;
  }

  public final synchronized String getType()
  {
    return this.type;
  }

  public final synchronized void setType(String type)
  {
    this.type = type;
  }

  public final void setPersisted(boolean persisted)
  {
    this.persisted = persisted;
  }

  public final synchronized long getStartTime()
  {
    return this.startTime;
  }

  public final synchronized Map getParams()
  {
    return this.params;
  }

  /**
   * Returns false whatever the record's fields hold.
   */
  public final synchronized boolean isExpired()
  {
    return false;
  }

  public final synchronized void reset()
  {
  }

  public final synchronized boolean isRealtime()
  {
    return this.realtime;
  }

  public final synchronized long getDuration()
  {
    return this.duration;
  }

  public final boolean isPersisted()
  {
    return this.persisted;
  }
}
