package app.reactive;

/** Subscriber contract capable of consuming emitted values and completion events. */
public interface Subscriber<T> {
  /**
   * Hands over the Subscription used to request items or cancel.
   */
  void onSubscribe(Subscription subscription);
  void onNext(T item);
  void onError(Throwable throwable);
  void onComplete();
}
