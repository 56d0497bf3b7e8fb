/*
 * Receives event records, with switches for pausing and activating the receiver.
 */
package com.tencent.beacon.event;

public interface EventSink
{
  boolean handleEvent(EventRecord record);

  void setPaused(boolean paused);

  void setActive(boolean active);
}
