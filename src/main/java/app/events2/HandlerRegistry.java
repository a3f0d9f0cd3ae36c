/*
 * Dispatcher that fans each event out to handlers registered in sequence, keyed by an id it
 * assigns. Handlers run in registration order, and those whose ids are in removedIds are dropped
 * after delivery.
 */
package app.events2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class HandlerRegistry implements EventDispatcher {

  private int count = 0;
  private ConcurrentHashMap<Integer, IdentifiedHandler> handlers = new ConcurrentHashMap<>();
  private HashSet<Integer> removedIds = new HashSet<>();

  public HandlerRegistry() {
  }

  @Override
  public void dispatch(Event event) {
    ArrayList<Integer> arrayList = new ArrayList<>();
    // Walks ids 0 to count-1 because register hands them out without gaps; a missing key, left by
    // a removal or a clear, is skipped.
    for (int i = 0; i < this.count; i++) {
      IdentifiedHandler handler = this.handlers.get(i);
      if (handler != null) {
        handler.handle(event);
        int id = handler.getId();
        if (this.removedIds.contains(id)) {
          arrayList.add(id);
        }
      }
    }
    // Handlers marked as removed are dropped once the event has been delivered
    Iterator<Integer> it = arrayList.iterator();
    while (it.hasNext()) {
      this.handlers.remove(it.next());
    }
  }

  public void register(IdentifiedHandler handler) {
    // The handler's id is the count before the increment; for example, the third registration gets
    // id 2 and leaves count at 3.
    int i = this.count;
    handler.setId(i);
    ConcurrentHashMap<Integer, IdentifiedHandler> map = this.handlers;
    Integer key = Integer.valueOf(i);
    this.count = i + 1;
    map.put(key, handler);
  }

  public void clear() {
    // count is left unchanged, so ids issued after a clear continue the previous sequence.
    this.handlers = new ConcurrentHashMap<>();
    this.removedIds = new HashSet<>();
  }

}
