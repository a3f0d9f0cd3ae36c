package com.cytario.tourmalet.socialfeature.feed.epoxymodels;

import com.airbnb.epoxy.OnModelBoundListener;

/**
 * Builder for an epoxy model in this package.
 */
public interface FeedModelBuilder {
  FeedModelBuilder setIds(CharSequence key, CharSequence... otherKeys);

  /**
   * The listener type is fixed to RetryModel2 and its RetryHolder.
   */
  FeedModelBuilder setOnBindListener(OnModelBoundListener<RetryModel2, RetryModel.RetryHolder> listener);
}
