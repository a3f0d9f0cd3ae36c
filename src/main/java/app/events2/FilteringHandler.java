/*
 * Forwards each event not flagged as suppressed to a dispatcher given at construction; suppressed
 * events are dropped silently.
 */
package app.events2;

public class FilteringHandler extends BaseHandler {

  private final EventDispatcher delegate;

  public FilteringHandler(EventDispatcher eventDispatcher) {
    this.delegate = eventDispatcher;
  }

  @Override
  public void handle(Event event) {
    if (!event.isSuppressed()) {
      this.delegate.dispatch(event);
    }
  }
}
