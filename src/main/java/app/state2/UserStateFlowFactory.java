/*
 * Dagger factory that gives the SharedState module's flow of follower lists to whatever injects
 * it. Each get() reads getHashtagStateFlow() again and caches nothing.
 */
package app.state2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import follow.UserFollower;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Dagger factory for the shared flow of followed users, taken from {@link SharedState}.
 */
public final class UserStateFlowFactory implements Factory<MutableStateFlow<List<UserFollower>>> {

  private final SharedState module;

  public UserStateFlowFactory(SharedState module) {
    this.module = module;
  }

  public static UserStateFlowFactory create(SharedState module) {
    return new UserStateFlowFactory(module);
  }

  @Override
  public MutableStateFlow<List<UserFollower>> get() {
    // A null from the module stops here with a NullPointerException and never reaches the
    // consumer.
    return Preconditions.checkNotNullFromProvides(module.getHashtagStateFlow());
  }
}
