/*
 * Flags that handlers query to decide how to treat an event, plus its type label.
 */
package app.events2;

public abstract interface Event {
  public abstract boolean isTrackable();
  public abstract boolean isError();
  public abstract boolean isViewMetric();
  public abstract boolean isSuppressed();
  public abstract String getType();
  public abstract boolean isPersistent();
}
