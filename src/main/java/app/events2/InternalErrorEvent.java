/*
 * Error event carrying a numeric code and a message; it reports isError as true with the fixed
 * type internalerror, and inherits the other flags from BaseEvent.
 */
package app.events2;

public class InternalErrorEvent extends BaseEvent {

  private final int code;
  private final String message;

  public InternalErrorEvent(int code, String message) {
    this.code = code;
    this.message = message;
  }

  @Override
  public boolean isError() {
    return true;
  }

  @Override
  public String getType() {
    return "internalerror";
  }

  public int getCode() {
    return this.code;
  }

  public String getMessage() {
    return this.message;
  }

}
