/*
 * Wraps another trackable event under the name eventrateexceeded, copying only its merged
 * properties, not its typed parts.
 */
package app.events2;

import app.eventdata.Properties;

public class EventRateExceededEvent extends TrackableEvent {
  public EventRateExceededEvent(TrackableEvent trackableEvent) {
    super("eventrateexceeded");
    Properties properties = getProperties();
    properties.putAll(trackableEvent.getProperties());
  }
}
