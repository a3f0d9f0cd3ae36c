/*
 * Declares FeedItemMarker, an interface with no members, so implementing it adds only a type.
 */
package com.cytario.tourmalet.socialfeature.feed.epoxymodels

interface FeedItemMarker
