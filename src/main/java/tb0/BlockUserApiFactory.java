/*
 * Dagger factory that obtains a BlockUserApi from NetworkModule.provideBlockUserApi. get()
 * resolves the three providers on each call, then newInstance calls the module and null-checks the
 * result. Whether instances are shared therefore depends on the module and its bindings, not on
 * this class.
 */
package tb0;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import httpclient.OkHttpBuilderFactory;
import app.feed.factory.NetworkModule;

import user.block.BlockUserApi;

import net.brarizo.UserAgentInterceptor;

import app.environment3.EnvironmentManager;

public final class BlockUserApiFactory implements Factory<BlockUserApi> {
  /**
   * Held directly rather than through a Provider, so every get() calls the same module instance.
   */
  private final NetworkModule module;

  private final Provider<OkHttpBuilderFactory> okHttpBuilderFactoryProvider;

  private final Provider<EnvironmentManager> environmentManagerProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public BlockUserApiFactory(NetworkModule module,
                             Provider<OkHttpBuilderFactory> okHttpBuilderFactoryProvider,
                             Provider<EnvironmentManager> environmentManagerProvider,
                             Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.module = module;
    this.okHttpBuilderFactoryProvider = okHttpBuilderFactoryProvider;
    this.environmentManagerProvider = environmentManagerProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  public static BlockUserApiFactory create(NetworkModule module,
                                           Provider<OkHttpBuilderFactory> okHttpBuilderFactoryProvider,
                                           Provider<EnvironmentManager> environmentManagerProvider,
                                           Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    // Only wraps the constructor; no provider is resolved until get().
    return new BlockUserApiFactory(module, okHttpBuilderFactoryProvider, environmentManagerProvider, userAgentInterceptorProvider);
  }

  /**
   * Builds from resolved dependencies; the module's result passes through Preconditions.checkNotNullFromProvides before
   * it is returned.
   */
  public static BlockUserApi newInstance(NetworkModule instance,
                                         OkHttpBuilderFactory okHttpBuilderFactory,
                                         EnvironmentManager environmentManager,
                                         UserAgentInterceptor userAgentInterceptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideBlockUserApi(okHttpBuilderFactory, environmentManager, userAgentInterceptor));
  }

  @Override
  public BlockUserApi get() {
    // The providers are resolved in argument order: OkHttp builder factory, then environment
    // manager, then user-agent interceptor. An exception from any of them stops get() before the
    // module is called.
    return newInstance(module, okHttpBuilderFactoryProvider.get(), environmentManagerProvider.get(), userAgentInterceptorProvider.get());
  }
}
