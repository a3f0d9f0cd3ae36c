/*
 * Event that carries a single ViewMetric object as given, flagging itself as a view metric with
 * the fixed type ViewMetricEvent.
 */
package app.events2;

import app.eventdata.ViewMetric;

public class ViewMetricEvent extends BaseEvent {

  private final ViewMetric viewMetric;

  public ViewMetricEvent(ViewMetric viewMetric) {
    this.viewMetric = viewMetric;
  }

  public ViewMetric getViewMetric() {
    return this.viewMetric;
  }

  @Override
  public boolean isViewMetric() {
    return true;
  }

  @Override
  public String getType() {
    return "ViewMetricEvent";
  }
}
