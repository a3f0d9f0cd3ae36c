/*
 * Single entry point for passing an event on to whatever handles it.
 */
package app.events2;

public abstract interface EventDispatcher {
  public abstract void dispatch(Event event);
}
