/*
 * Stores the integer id that a registry assigns to a handler, so subclasses only need to implement
 * handle.
 */
package app.events2;

public abstract class BaseHandler implements IdentifiedHandler {

  private int id;

  public BaseHandler() {}

  @Override
  public void setId(int id) {
    this.id = id;
  }

  @Override
  public int getId() {
    return id;
  }

}
