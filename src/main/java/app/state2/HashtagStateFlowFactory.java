/*
 * Dagger factory that hands out the flow held by a SharedState module. Each get() asks the module
 * again and keeps nothing itself, so every consumer receives whatever object getUserStateFlow()
 * returns at that moment.
 */
package app.state2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import follow.SuggestedProfilesToFollow;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Dagger factory for the shared flow of suggested profiles, taken from {@link SharedState}.
 */
public final class HashtagStateFlowFactory implements Factory<MutableStateFlow<SuggestedProfilesToFollow>> {

  private final SharedState module;

  public HashtagStateFlowFactory(SharedState module) {
    this.module = module;
  }

  public static HashtagStateFlowFactory create(SharedState module) {
    return new HashtagStateFlowFactory(module);
  }

  @Override
  public MutableStateFlow<SuggestedProfilesToFollow> get() {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing flow fails at injection time instead of later, when something collects it.
    return Preconditions.checkNotNullFromProvides(module.getUserStateFlow());
  }
}
