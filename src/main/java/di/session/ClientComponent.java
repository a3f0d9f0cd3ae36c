/*
 * Injects a DalnoLorCardViewModel into each DalnoLorView passed to handle. The builder takes a
 * required AuthComponent, makes its own TrackerFactory and returns the implementation typed as
 * LunaEventListener. Every handle call builds a fresh view model from that one TrackerFactory and
 * sets it on the view.
 */
package di.session;

import app.auth.injection.AuthComponent;
import app.factory2.TrackerFactory;
import app.factory2.TrackerProviderFactory;
import app.tiles.DalnoLorView;
import app.tiles.DalnoLorViewInjector;
import di.provider.DalnoLorCardViewModel;

public final class ClientComponent {
  public static ClientComponentBuilder builder() {
    return new ClientComponentBuilder();
  }

  private static final class ClientComponentImpl implements LunaEventListener {
    private final ClientComponentImpl self = this;

    private TrackerFactory trackerFactory;

    @Override
    public void handle(DalnoLorView source) {
      injectView(source);
    }

    private DalnoLorCardViewModel createViewModel() {
      // Builds a new view model for each injected view, with its tracker taken from
      // TrackerProviderFactory applied to the component's single TrackerFactory.
      return new DalnoLorCardViewModel(TrackerProviderFactory.provide(trackerFactory));
    }

    private DalnoLorView injectView(DalnoLorView view) {
      DalnoLorViewInjector.injectViewModel(view, createViewModel());

      return view;
    }

    private ClientComponentImpl(TrackerFactory trackerFactoryParam, AuthComponent networkModuleParam) {

      this.trackerFactory = trackerFactoryParam;
    }
  }

  public static final class ClientComponentBuilder {
    private TrackerFactory trackerFactory;

    private AuthComponent authComponent;

    private ClientComponentBuilder() {
    }

    public ClientComponentBuilder networkModule(AuthComponent authComponent) {
      this.authComponent = dagger.internal.Preconditions.checkNotNull(authComponent);
      return this;
    }

    public LunaEventListener build() {
      // This builder has no setter for the tracker factory, so build always creates a new one
      // here.
      if(trackerFactory == null) {
      this.trackerFactory = new TrackerFactory();
      }
      // Throws IllegalStateException if networkModule was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(authComponent, AuthComponent.class);
      return new ClientComponentImpl(trackerFactory, authComponent);
    }
  }
}
