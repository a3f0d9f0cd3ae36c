package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import com.airbnb.epoxy.v0_2;

/**
 * Builder for an epoxy model in this package.
 */
public interface FeedModelBuilder {
  FeedModelBuilder setIds(CharSequence key, CharSequence... otherKeys);

  /**
   * The listener type is fixed to RetryModel2 and its RetryHolder.
   */
  FeedModelBuilder setOnBindListener(v0_2<RetryModel2, RetryModel.RetryHolder> listener);
}
