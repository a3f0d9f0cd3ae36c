/*
 * Handle passed to Subscriber.onSubscribe, offering request(long) and cancel().
 */
package app.reactive;

public interface Subscription {
  void request(long n);
  void cancel();
}
