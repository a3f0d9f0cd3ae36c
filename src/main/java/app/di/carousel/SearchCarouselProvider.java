/*
 * Supplies a new CarouselDependency for every request. The shared factory is built lazily through
 * a holder class, and get delegates to the static create.
 */
package app.di.carousel;

import dagger.internal.Factory;

public final class SearchCarouselProvider implements Factory<CarouselDependency> {
    private static final class InstanceHolder {
        private static final SearchCarouselProvider INSTANCE = new SearchCarouselProvider();
    }

    public static SearchCarouselProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CarouselDependency create() {
        return new CarouselDependency();
    }

    @Override
    public CarouselDependency get() {
        return create();
    }
}
