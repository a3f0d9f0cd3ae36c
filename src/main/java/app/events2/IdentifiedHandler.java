/*
 * Handler contract that lets a registry tag each handler with an id.
 */
package app.events2;

public abstract interface IdentifiedHandler {
  public abstract void setId(int id);
  public abstract void handle(Event event);
  public abstract int getId();
}
