/*
 * A named analytics event that gathers key-value data into one Properties map. Each typed setter
 * merges its object's entries into that map and keeps the object for describe; setBaseEvent first
 * removes existing keys that start with q. getProperties exposes the live map, which
 * EventRateExceededEvent copies. isTrackable reports true, and getType is fixed whatever the name.
 */
package app.events2;

import app.eventdata.Action;
import app.eventdata.BaseEventProperties;
import app.eventdata.Dialog2;
import app.eventdata.Filter;
import app.eventdata.Footer;
import app.eventdata.Header;
import app.eventdata.Listener;
import app.eventdata.Navigation;
import app.eventdata.Properties;
import app.eventdata.State;
import app.eventdata.ViewMetric;
import app.util.KeyList;

public class TrackableEvent extends BaseEvent {

  private ViewMetric viewMetric;
  private Listener nestedEvent;
  private Action dispatcher;
  private Filter filter;
  private Dialog2 event;
  private Footer internalError;
  private Header extra;
  private BaseEventProperties baseEvent;
  private Navigation handler;
  private State registry;
  private final String name;
  private final Properties properties;

  public TrackableEvent(String name) {
    this.name = name;
    // The map is created here and is final, so every setter and getProperties work on this one
    // instance.
    this.properties = new Properties();
  }

  // Removes every property whose key starts with "q"
  private void stripQueryParams() {
    KeyList keyList = this.properties.keys();
    for (int i = 0; i < keyList.size(); i++) {
      String str = (String)keyList.get(i);
      if (str.startsWith("q")) {
        this.properties.remove(str);
      }
    }
  }

  /**
   * Every setter passes its argument here, so each of those argument types must itself be a
   * Properties; its entries are merged into the shared map, not kept apart.
   */
  private void putProperties(Properties data) {
    properties.putAll(data);
  }

  public ViewMetric getViewMetric() {
    return this.viewMetric;
  }

  @Override
  public boolean isTrackable() {
    return true;
  }

  public Filter getFilter() {
    return this.filter;
  }

  public void setNestedEvent(Listener nestedEvent) {
    putProperties(nestedEvent);
    this.nestedEvent = nestedEvent;
  }

  @Override
  public String getType() {
    // Fixed type label; the per-instance name is separate and appears in toString.
    return "TrackableEvent";
  }

  public void setViewMetric(ViewMetric viewMetric) {
    putProperties(viewMetric);
    this.viewMetric = viewMetric;
  }

  /**
   * Builds one part for each non-null field, each prefixed with a newline and two spaces; with
   * only properties set, the result is "TrackableEvent: " followed by one indented line.
   */
  public String describe() {
    String str1 = this.properties != null ? "\n  " + this.properties.describe() : "";
    String str2 = this.viewMetric != null ? "\n  " + this.viewMetric.describe() : "";
    String str3 = this.nestedEvent != null ? "\n  " + this.nestedEvent.describe() : "";
    String str4 = this.dispatcher != null ? "\n  " + this.dispatcher.describe() : "";
    String str5 = this.filter != null ? "\n  " + this.filter.describe() : "";
    String str6 = this.event != null ? "\n  " + this.event.describe() : "";
    String str7 = this.handler != null ? "\n  " + this.handler.describe() : "";
    String str8 = this.internalError != null ? "\n  " + this.internalError.describe() : "";
    String str9 = this.baseEvent != null ? "\n  " + this.baseEvent.describe() : "";
    String str10 = this.registry != null ? "\n  " + this.registry.describe() : "";
    String str11 = this.extra != null ? "\n  " + this.extra.describe() : "";
    return "TrackableEvent: " + str1 + str2 + str3 + str4 + str5 + str6 + str7 + str8 + str9 + str10 + str11;
  }

  public String getName() {
    return this.name;
  }

  public Properties getProperties() {
    return this.properties;
  }

  public void setBaseEvent(BaseEventProperties baseEvent) {
    // Stripping runs before the merge, so q-prefixed keys that come from baseEvent itself are
    // kept; only keys already in the map are removed.
    stripQueryParams();
    this.putProperties(baseEvent);
    this.baseEvent = baseEvent;
  }

  public void setRegistry(State state) {
    putProperties(state);
    this.registry = state;
  }

  public void setEvent(Dialog2 event) {
    putProperties(event);
    this.event = event;
  }

  public void setDispatcher(Action action) {
    putProperties(action);
    this.dispatcher = action;
  }

  public void setHandler(Navigation navigation) {
    this.putProperties(navigation);
    this.handler = navigation;
  }

  public void setInternalError(Footer footer) {
    putProperties(footer);
    this.internalError = footer;
  }

  public void setFilter(Filter filter) {
    putProperties(filter);
    this.filter = filter;
  }

  public void setExtra(Header header) {
    putProperties(header);
    this.extra = header;
  }

  @Override
  public String toString()
  {
    // Shows the name and the merged map, not the typed parts that describe lists.
    return "TrackableEvent<" + this.name + ", " + this.properties.toString() + ">";
  }

}
