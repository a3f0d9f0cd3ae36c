package app.factory2;

import app.analytics.pages.OptionalFilmPageTracker;

/**
 * The race directory card's tracker, as di.session.ClientComponent asks for it.
 */
public final class TrackerProviderFactory {
  private TrackerProviderFactory() {
  }

  public static OptionalFilmPageTracker provide(TrackerFactory trackerFactory) {
    return trackerFactory.createTracker();
  }
}
