package app.events2;

/**
 * The common base of the player-analytics events: every routing flag is off until a subclass turns
 * its own on; each subclass names its type.
 */
public abstract class BaseEvent implements Event {

  @Override
  public boolean isTrackable() {
    return false;
  }

  @Override
  public boolean isError() {
    return false;
  }

  @Override
  public boolean isViewMetric() {
    return false;
  }

  @Override
  public boolean isSuppressed() {
    return false;
  }

  @Override
  public boolean isPersistent() {
    return false;
  }

  public boolean isSticky() {
    return false;
  }
}
