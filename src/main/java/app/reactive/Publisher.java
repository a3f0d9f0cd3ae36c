package app.reactive;

/** Minimal reactive publisher contract. */
public interface Publisher<T> {
  /**
   * Each call registers one subscriber, which then receives the Subscriber callbacks.
   */
  void subscribe(Subscriber<? super T> subscriber);
}
