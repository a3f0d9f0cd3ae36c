/*
 * Builds the session-level component. The builder gathers eight required inputs: the parent, auth
 * and consent components, the version and app names, a debug flag, a flag map and a Context.
 * build() checks that each is set before creating the implementation with new PlayerComponent,
 * ConfigFactory and LunaPluginProvider modules. The implementation keeps none of the objects it
 * builds, and each accessor rebuilds its graph through factory calls. As a result, getLunaWrapper
 * and getAnalyticsPlugin each create their own SessionManager, and with it a new UploadLauncher
 * and MuxConsumerConfig. Values taken from the parent components pass through
 * checkNotNullFromComponent, which throws if a parent returns null.
 */
package di.session;

import android.content.Context;

import app.auth.injection.AuthComponent;
import app.config2.AppComponent;
import app.consent.di.ConsentComponent;
import app.factory2.ConfigFactory;
import app.factory2.LunaInitializerFactory;
import app.factory2.LunaSdkFactory;
import app.factory2.MuxConsumerConfigFactory;
import app.factory2.PlayerComponent;
import app.factory2.UploadLauncherFactory;
import app.mux.MuxAnalyticsPlugin;
import app.mux.MuxPlugin;
import app.playerviewmodel.NoPipEligibility;
import app.playerviewmodel.PipEligibility;
import app.res.LunaSdk;
import app.session3.SessionManager;
import com.cytario.tourmalet.data.commondata.network.SonicTokenDecoderImpl;
import luna.LunaInitializer;
import luna.LunaWrapperImpl;
import lunasdk.LunaWrapper;
import mux.config.MuxConsumerConfig;
import uploader.session.UploadLauncher;

import java.util.Map;

public final class SessionComponent {
  public static LunaComponent2.LunaComponentBuilder builder() {
    return new SessionComponentBuilder();
  }

  private static final class SessionComponentBuilder implements LunaComponent2.LunaComponentBuilder {
    /**
     * Holds the AppComponent given to setParentComponent.
     */
    private AppComponent tokenModule;

    /**
     * Holds the AuthComponent given to setLunaDependencies.
     */
    private AuthComponent networkModule;

    /**
     * Holds the ConsentComponent given to setNavigationComponent.
     */
    private ConsentComponent accountModule;

    /**
     * Holds the version name from setVersionName, despite its field name.
     */
    private String accountProvider;

    /**
     * Holds the app name from setAppName.
     */
    private String tokenKey;

    private Boolean debugFlag;

    private Map<String, Boolean> headers;

    private Context context;

    @Override
    public SessionComponentBuilder setParentComponent(AppComponent parentComponent) {
      this.tokenModule = dagger.internal.Preconditions.checkNotNull(parentComponent);
      return this;
    }

    @Override
    public SessionComponentBuilder setLunaDependencies(AuthComponent dependencies) {
      this.networkModule = dagger.internal.Preconditions.checkNotNull(dependencies);
      return this;
    }

    @Override
    public SessionComponentBuilder setNavigationComponent(ConsentComponent navigationComponent) {
      this.accountModule = dagger.internal.Preconditions.checkNotNull(navigationComponent);
      return this;
    }

    @Override
    public SessionComponentBuilder setVersionName(String versionName) {
      this.accountProvider = dagger.internal.Preconditions.checkNotNull(versionName);
      return this;
    }

    @Override
    public SessionComponentBuilder setAppName(String appName) {
      this.tokenKey = dagger.internal.Preconditions.checkNotNull(appName);
      return this;
    }

    @Override
    public SessionComponentBuilder setContext(Context context) {
      this.context = dagger.internal.Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public SessionComponentBuilder setDebug(boolean isDebug) {
      // The boolean is autoboxed, so this check cannot fail; storing it as a Boolean lets build
      // detect a flag that was never set by finding null.
      this.debugFlag = dagger.internal.Preconditions.checkNotNull(isDebug);
      return this;
    }

    @Override
    public SessionComponentBuilder setFlags(Map<String, Boolean> flags) {
      this.headers = dagger.internal.Preconditions.checkNotNull(flags);
      return this;
    }

    @Override
    public LunaComponent2 build() {
      // Each check throws IllegalStateException naming the missing type if its setter was not
      // called, and the first unset input in this order is the one reported.
      dagger.internal.Preconditions.checkBuilderRequirement(accountProvider, String.class);
      dagger.internal.Preconditions.checkBuilderRequirement(tokenKey, String.class);
      dagger.internal.Preconditions.checkBuilderRequirement(debugFlag, Boolean.class);
      dagger.internal.Preconditions.checkBuilderRequirement(headers, Map.class);
      dagger.internal.Preconditions.checkBuilderRequirement(context, Context.class);
      dagger.internal.Preconditions.checkBuilderRequirement(networkModule, AuthComponent.class);
      dagger.internal.Preconditions.checkBuilderRequirement(accountModule, ConsentComponent.class);
      dagger.internal.Preconditions.checkBuilderRequirement(tokenModule, AppComponent.class);
      // The arguments are positional: the version name lands in tokenNameParam and the app name in
      // tokenKeyParam.
      return new SessionComponentImpl(new PlayerComponent(), new ConfigFactory(),new LunaPluginProvider(), networkModule, accountModule, tokenModule, accountProvider, tokenKey, debugFlag, headers, context);
    }
  }

  private static final class SessionComponentImpl implements LunaComponent2 {
    private final SessionComponentImpl self = this;

    private Map<String, Boolean> headers;

    private LunaPluginProvider lunaPluginFactory;

    /**
     * The parent AppComponent, which supplies analytics and settings.
     */
    private AppComponent accountProvider;

    /**
     * The app name.
     */
    private String tokenKey;

    /**
     * The ConfigFactory module used to build the upload launcher and the Mux consumer config.
     */
    private ConfigFactory cacheModule;

    private Context context;

    private AuthComponent networkModule;

    /**
     * The version name.
     */
    private String tokenName;

    /**
     * The PlayerComponent module from which the SDK and the initializer are provided.
     */
    private PlayerComponent tokenModule;

    private Boolean debugFlag;

    private SessionManager createSession() {
      // Builds the UploadLauncher first, and that path provides the SDK from tokenModule a second
      // time. Whether both calls return the same SDK depends on LunaSdkFactory.
      return SessionFactory.createSession(lunaPluginFactory, LunaSdkFactory.provide(tokenModule), createSessionManager());
    }

    public LunaInitializer createAuthenticator() {
      // Passes the app name before the version name.
      return LunaInitializerFactory.provide(tokenModule, tokenKey, tokenName);
    }

    private LunaWrapperImpl createCache() {
      // Combines a new initializer, the parent's analytics, the auth component's Firebase id and
      // terms repositories, and a new session. Any null from a parent throws before the wrapper is
      // built.
      return new LunaWrapperImpl(createAuthenticator(), dagger.internal.Preconditions.checkNotNullFromComponent(accountProvider.getAnalytics()), dagger.internal.Preconditions.checkNotNullFromComponent(networkModule.getFirebaseIdRepo()), createSession(), dagger.internal.Preconditions.checkNotNullFromComponent(networkModule.getTermsRepository()));
    }

    public UploadLauncher createSessionManager() {
      // Each call creates a new MuxConsumerConfig alongside the Context and the SDK.
      return UploadLauncherFactory.provide(cacheModule, createTokenStore(), context, LunaSdkFactory.provide(tokenModule));
    }

    private MuxAnalyticsPlugin createTokenDecoder() {
      // The plugin gets its own newly built session, separate from the session inside any wrapper
      // returned by getLunaWrapper.
      return new MuxAnalyticsPlugin(createSession(), dagger.internal.Preconditions.checkNotNullFromComponent(networkModule.getSonicTokenRepository()), new SonicTokenDecoderImpl());
    }

    private MuxConsumerConfig createTokenStore() {
      // Hands over the version name, the app name, the debug flag and the parent's settings, in
      // that order.
      return MuxConsumerConfigFactory.provide(cacheModule, tokenName, tokenKey, debugFlag, dagger.internal.Preconditions.checkNotNullFromComponent(accountProvider.getSettings()));
    }

    @Override
    public Map<String, Boolean> getFlags() {
      return headers;
    }

    @Override
    public LunaWrapper getLunaWrapper() {
      // Returns a new wrapper, with a new session, on every call.
      return createCache();
    }

    @Override
    public LunaSdk getLunaSdk() {
      return LunaSdkFactory.provide(tokenModule);
    }

    @Override
    public MuxPlugin getAnalyticsPlugin() {
      return createTokenDecoder();
    }

    @Override
    public PipEligibility getNavigator() {
      // Returns a new NoPipEligibility on every call.
      return new NoPipEligibility();
    }

    private SessionComponentImpl(PlayerComponent tokenModuleParam, ConfigFactory cacheModuleParam, LunaPluginProvider lunaPluginFactoryParam, AuthComponent networkModuleParam, ConsentComponent accountModuleParam, AppComponent accountProviderParam, String tokenNameParam, String tokenKeyParam, Boolean isDebugParam, Map<String, Boolean> headersParam, Context contextParam) {

      this.accountProvider = accountProviderParam;
      this.networkModule = networkModuleParam;
      this.lunaPluginFactory = lunaPluginFactoryParam;
      this.tokenModule = tokenModuleParam;
      this.tokenKey = tokenKeyParam;
      this.tokenName = tokenNameParam;
      this.cacheModule = cacheModuleParam;
      this.debugFlag = isDebugParam;
      this.context = contextParam;
      this.headers = headersParam;
    }
  }
}
