/*
 * Enum of four constants, SINGLECARD_THREADED_COMMENTS, PROFILE, HOME and OTHER, with no extra
 * state.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels

enum class FeedOrigin {
  SINGLECARD_THREADED_COMMENTS,
  PROFILE,
  HOME,
  OTHER
}
