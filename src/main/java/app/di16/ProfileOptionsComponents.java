/*
 * Creates the injector that gives ProfileOptionsFragment its ViewModelFactory. The builder gathers
 * a Context and four parent components; build then creates fresh NetworkModule, UserAgentFactory
 * and NetworkStatusProvider helpers and passes everything to the component. Initialize wires a
 * chain of providers: the context feeds the app version and a user-agent header, and these,
 * together with a network status object and the environment manager, produce the block-user API, a
 * data source, a repository and finally ProfileOptionsViewModel. That view model sits in a
 * one-entry map behind a single memoized factory, which inject writes into the fragment.
 */
package app.di16;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import account.IsAnonymousUseCase;
import app.auth.datasource.TokenStore;
import app.auth.flow.ResultProvider;
import app.auth.injection.AuthComponent;
import app.config2.AppComponent;
import app.di5.CoreComponent;
import app.di5.ViewModelFactory;
import app.environment3.EnvironmentManager;
import app.feature2.BlockingUserRepositoryImpl;
import app.feed.factory.NetworkModule;
import app.navigation.Navigator;
import app.network.config.NetworkStatusProvider;
import app.network.config.UserAgentFactory;
import auth.usecase.FirebaseIdStatusProvider;
import com.cytario.tourmalet.socialfeature.profile.view.profile.ui.profileoptions.ProfileOptionsFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import httpclient.OkHttpBuilderFactory;
import net.brarizo.UserAgentInterceptor;
import profileoptions.ProfileOptionsViewModel;
import user.block.BlockUserApi;
import user.block.BlockingUserDataSourceImpl;

import java.util.Collections;
import java.util.Map;

// Builds the injector that supplies the view model factory to the profile options screen.
public final class ProfileOptionsComponents {
  public static ProfileOptionsFragmentInjector.ProfileOptionsInjectorBuilder newBuilder() {
    return new Builder();
  }

  /**
   * Implements the injector's builder interface. Each setter rejects null at once and returns this
   * for chaining. Build checks the five inputs in order and throws IllegalStateException at the
   * first one that was never set.
   */
  private static final class Builder implements ProfileOptionsFragmentInjector.ProfileOptionsInjectorBuilder {
    private Context context;

    private CoreComponent moduleComponent;

    private AppComponent sessionComponent;

    private AuthComponent accountComponent;

    private ResultProvider networkComponent;

    @Override
    public ProfileOptionsFragmentInjector build() {
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(moduleComponent, CoreComponent.class);
      Preconditions.checkBuilderRequirement(sessionComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(accountComponent, AuthComponent.class);
      Preconditions.checkBuilderRequirement(networkComponent, ResultProvider.class);
      // The three helper objects have no setters, so each built component gets its own new
      // instances.
      return new ProfileOptionsComponentImpl(new NetworkModule(), new UserAgentFactory(), new NetworkStatusProvider(), accountComponent, networkComponent, sessionComponent, moduleComponent, context);
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder coreComponent(CoreComponent moduleComponent) {
      this.moduleComponent = Preconditions.checkNotNull(moduleComponent);
      return this;
    }

    @Override
    public Builder resultProvider(ResultProvider networkComponent) {
      this.networkComponent = Preconditions.checkNotNull(networkComponent);
      return this;
    }

    @Override
    public Builder authComponent(AuthComponent accountComponent) {
      this.accountComponent = Preconditions.checkNotNull(accountComponent);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent sessionComponent) {
      this.sessionComponent = Preconditions.checkNotNull(sessionComponent);
      return this;
    }
  }

  /**
   * Apart from the context and the view model factory, no provider here caches. Lambdas construct
   * a new object on each get, and the nested classes ask the parent component again, so one view
   * model request rebuilds the whole block-user chain.
   */
  private static final class ProfileOptionsComponentImpl implements ProfileOptionsFragmentInjector {
    private final ProfileOptionsComponentImpl self = this;

    private Provider<IsAnonymousUseCase> userProvider;

    private Provider<Navigator> apiClientProvider;

    private Provider<FirebaseIdStatusProvider> accountProvider;

    private Provider<OkHttpBuilderFactory> dataSourceProvider;

    private Provider<EnvironmentManager> configProvider;

    private Provider<BlockUserApi> profileUseCaseProvider;

    private Provider<BlockingUserDataSourceImpl> optionsUseCaseProvider;

    private Provider<TokenStore> sessionServiceProvider;

    private Provider<ProfileOptionsViewModel> optionsViewModelProvider;

    private Provider<String> profileIdProvider;

    private Provider<UserAgentInterceptor> profileRepositoryProvider;

    private Provider<BlockingUserRepositoryImpl> presenterProvider;

    private Provider<String> profileNameProvider;

    private Provider<Context> contextProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private ProfileOptionsComponentImpl(NetworkModule networkModule, UserAgentFactory userAgentFactory,
        NetworkStatusProvider networkStatusProvider, AuthComponent accountComponent,
        ResultProvider networkComponent, AppComponent sessionComponent, CoreComponent moduleComponent,
        Context context) {

      initialize(networkModule, userAgentFactory, networkStatusProvider, accountComponent, networkComponent, sessionComponent, moduleComponent, context);
    }

    /**
     * The lambdas read the provider fields only when they are called, so assignment order here
     * does not matter to them. Every field is still assigned before any inject can run.
     */
    private void initialize(final NetworkModule networkModule, final UserAgentFactory userAgentFactory,
        final NetworkStatusProvider networkStatusProvider, final AuthComponent accountComponent,
        final ResultProvider networkComponent, final AppComponent sessionComponent,
        final CoreComponent moduleComponent, final Context context) {
      this.userProvider = new UserProvider(accountComponent);
      this.apiClientProvider = new ApiClientProvider(networkComponent);
      this.accountProvider = new AccountProvider(accountComponent);
      // Wraps the already checked context in a constant provider that returns the same instance
      // each time.
      this.contextProvider = InstanceFactory.create(context);
      this.dataSourceProvider = () -> networkStatusProvider.createNetworkStatus(contextProvider.get());
      this.configProvider = new ConfigProvider(sessionComponent);
      this.profileIdProvider = () -> userAgentFactory.getVersionName(contextProvider.get());
      // For one header the context is read twice: once for the version name, and again with that
      // name to build the user-agent string. The next provider turns that string into a header
      // interceptor.
      this.profileNameProvider = () -> userAgentFactory.buildUserAgent(profileIdProvider.get(), contextProvider.get());
      this.profileRepositoryProvider = () -> userAgentFactory.createUserAgentHeader(profileNameProvider.get());
      // The block-user API takes the network status object, the environment manager from the
      // AppComponent and the user-agent interceptor, each obtained anew per call.
      this.profileUseCaseProvider = () -> networkModule.provideBlockUserApi(dataSourceProvider.get(), configProvider.get(), profileRepositoryProvider.get());
      this.optionsUseCaseProvider = () -> new BlockingUserDataSourceImpl(profileUseCaseProvider.get());
      this.sessionServiceProvider = new SessionProvider(accountComponent);
      // The repository pairs the block-user data source with the token store from the
      // AuthComponent.
      this.presenterProvider = () -> new BlockingUserRepositoryImpl(optionsUseCaseProvider.get(), sessionServiceProvider.get());
      // Argument order follows the view model's parameters: anonymous check, navigator, Firebase id
      // use case, block use case.
      this.optionsViewModelProvider = () -> new ProfileOptionsViewModel(userProvider.get(), apiClientProvider.get(), accountProvider.get(), presenterProvider.get());
      // The raw Provider cast is needed because Java generics do not make
      // Provider<ProfileOptionsViewModel> a subtype of Provider<ViewModel>. The map holds exactly
      // one entry, keyed by the view model class.
      this.viewModelMapProvider = () -> Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(ProfileOptionsViewModel.class, ((Provider) optionsViewModelProvider));
      // DoubleCheck memoizes the factory, so every fragment injected by this component gets the
      // same ViewModelFactory. The map entry inside it still creates a fresh view model through
      // its lambda on each get.
      this.viewModelFactoryProvider = DoubleCheck.provider(() -> new ViewModelFactory(viewModelMapProvider.get()));
    }

    private ProfileOptionsFragment injectProfileOptions(ProfileOptionsFragment instance) {
      // The fragment's field is assigned directly, which requires it to be accessible from this
      // package.
      instance.viewModelFactory = viewModelFactoryProvider.get();
      return instance;
    }

    @Override
    public void inject(ProfileOptionsFragment feedFragment) {
      injectProfileOptions(feedFragment);
    }

    /**
     * Each nested provider forwards to one getter of a parent component on every get. It throws
     * NullPointerException through Dagger's check if that getter returns null, and none of them
     * caches.
     */
    private static final class UserProvider implements Provider<IsAnonymousUseCase> {
      private final AuthComponent authComponent;

      UserProvider(AuthComponent authComponent) {
        this.authComponent = authComponent;
      }

      @Override
      public IsAnonymousUseCase get() {
        return Preconditions.checkNotNullFromComponent(authComponent.getSonicTokenProvider());
      }
    }

    private static final class ApiClientProvider implements Provider<Navigator> {
      private final ResultProvider resultProvider;

      ApiClientProvider(ResultProvider resultProvider) {
        this.resultProvider = resultProvider;
      }

      @Override
      public Navigator get() {
        return Preconditions.checkNotNullFromComponent(resultProvider.getNavigator());
      }
    }

    private static final class AccountProvider implements Provider<FirebaseIdStatusProvider> {
      private final AuthComponent authComponent;

      AccountProvider(AuthComponent authComponent) {
        this.authComponent = authComponent;
      }

      @Override
      public FirebaseIdStatusProvider get() {
        return Preconditions.checkNotNullFromComponent(authComponent.getGiAuthUseCase());
      }
    }

    private static final class ConfigProvider implements Provider<EnvironmentManager> {
      private final AppComponent appComponent;

      ConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public EnvironmentManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAnalytics());
      }
    }

    private static final class SessionProvider implements Provider<TokenStore> {
      private final AuthComponent authComponent;

      SessionProvider(AuthComponent authComponent) {
        this.authComponent = authComponent;
      }

      @Override
      public TokenStore get() {
        return Preconditions.checkNotNullFromComponent(authComponent.getSonicSessionRepo());
      }
    }
  }
}
