/*
 * A subscription state with three values: loading, unsubscribed or subscribed.
 */
package app.state4

enum class SubscriptionState {
  Loading,
  Unsubscribed,
  Subscribed,
}
