package com.tencent.beacon.event;

/**
 * Receiver of event records plus pause and active switches.
 */
public abstract interface EventSink
{
  public abstract boolean handleEvent(EventRecord record);

  public abstract void setPaused(boolean paused);

  public abstract void setActive(boolean active);
}
