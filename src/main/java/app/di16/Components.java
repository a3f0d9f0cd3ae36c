/*
 * Assembles a SocialFeatureDependencies object that hands out four shared objects drawn from an
 * AppComponent, a ResultProvider and a RepositoryModule. A caller gets a Builder from newBuilder,
 * supplies both components through the setters, then calls build. The resulting object keeps all
 * three inputs and forwards each getter to one of them without caching, so every call asks its
 * source again.
 */
package app.di16;

import app.activitytab.RemoteTabVisibility;
import app.activitytab.TabVisibility;
import app.analytics3.EventTracker;
import app.auth.flow.ResultProvider;
import app.config2.AppComponent;
import app.di3.RepositoryModule;
import app.navigation.Navigator;
import config.remote.RemoteConfigParser;
import dagger.internal.Preconditions;

// Wires the social feature dependencies from the app and navigation components.
public final class Components {
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Collects the inputs for the dependencies object. Each setter rejects null with
   * NullPointerException, and build throws IllegalStateException if either setter was skipped.
   */
  public static final class Builder {
    private RepositoryModule viewModule;

    private AppComponent authModule;

    private ResultProvider networkModule;

    private Builder() {
    }

    public SocialFeatureDependencies build() {
      // No setter exists for this module, so build always supplies a new RepositoryModule here.
      if (viewModule == null) {
        this.viewModule = new RepositoryModule();
      }
      Preconditions.checkBuilderRequirement(authModule, AppComponent.class);
      Preconditions.checkBuilderRequirement(networkModule, ResultProvider.class);
      return new ComponentImpl(viewModule, authModule, networkModule);
    }

    public Builder setAuthModule(AppComponent authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder setNetworkModule(ResultProvider networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }

  private static final class ComponentImpl implements SocialFeatureDependencies {
    private final ComponentImpl self = this;

    private final ResultProvider networkModule;

    private final AppComponent authModule;

    private final RepositoryModule viewModule;

    private ComponentImpl(RepositoryModule viewModule, AppComponent authModule,
        ResultProvider networkModule) {

      this.networkModule = networkModule;
      this.authModule = authModule;
      this.viewModule = viewModule;
    }

    @Override
    public Navigator getAnalyticsComponent() {
      // Dagger's check throws NullPointerException if the ResultProvider returns a null navigator.
      return Preconditions.checkNotNullFromComponent(networkModule.getNavigator());
    }

    @Override
    public EventTracker getImageComponent() {
      return viewModule.provideRepository();
    }

    private RemoteTabVisibility remoteTabVisibility() {
      return new RemoteTabVisibility(Preconditions.checkNotNullFromComponent(authModule.getTracking()));
    }

    @Override
    public TabVisibility getFeedComponent() {
      // Each call builds a new RemoteTabVisibility around the AppComponent's tracking object, and
      // the module then binds it to the TabVisibility type.
      return viewModule.bindImplementation(remoteTabVisibility());
    }

    @Override
    public RemoteConfigParser getBookmarksComponent() {
      return Preconditions.checkNotNullFromComponent(authModule.getRemote());
    }
  }
}
