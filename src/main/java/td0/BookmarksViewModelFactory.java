/*
 * Factory that constructs a BookmarksViewModel from four providers: a bookmarks use case, a
 * bookmark mapper, a locale source and a resource provider. create and the constructor only store
 * the providers. get() resolves all four and passes them to newInstance, which returns a new view
 * model on each call.
 */
package td0;

import bookmarks.GetUserBookmarksUseCase;

import dn0.Factory;

import eo0.Provider;

import h20.BookmarkMapper;

import app.locale3.LocaleSource;

import app.context.ResourceProvider;

public final class BookmarksViewModelFactory implements Factory<BookmarksViewModel> {
  private final Provider<GetUserBookmarksUseCase> bookmarksUseCaseProvider;

  private final Provider<BookmarkMapper> bookmarkMapperProvider;

  private final Provider<LocaleSource> localeSourceProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  public BookmarksViewModelFactory(Provider<GetUserBookmarksUseCase> bookmarksUseCaseProvider,
                                   Provider<BookmarkMapper> bookmarkMapperProvider,
                                   Provider<LocaleSource> localeSourceProvider,
                                   Provider<ResourceProvider> resourceProviderProvider) {
    this.bookmarksUseCaseProvider = bookmarksUseCaseProvider;
    this.bookmarkMapperProvider = bookmarkMapperProvider;
    this.localeSourceProvider = localeSourceProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  public static BookmarksViewModelFactory create(Provider<GetUserBookmarksUseCase> bookmarksUseCaseProvider,
                                                 Provider<BookmarkMapper> bookmarkMapperProvider,
                                                 Provider<LocaleSource> localeSourceProvider,
                                                 Provider<ResourceProvider> resourceProviderProvider) {
    // Storing providers rather than values defers resolving them until get().
    return new BookmarksViewModelFactory(bookmarksUseCaseProvider, bookmarkMapperProvider, localeSourceProvider, resourceProviderProvider);
  }

  public static BookmarksViewModel newInstance(GetUserBookmarksUseCase getUserBookmarksUseCase,
                                               BookmarkMapper bookmarkMapper,
                                               LocaleSource localeSource,
                                               ResourceProvider resourceProvider) {
    // Arguments are passed through unchecked and in the same order, so a null from a provider
    // reaches the view model constructor.
    return new BookmarksViewModel(getUserBookmarksUseCase, bookmarkMapper, localeSource, resourceProvider);
  }

  @Override
  public BookmarksViewModel get() {
    // Each get() asks every provider again, in constructor order, so no value is cached here.
    return newInstance(bookmarksUseCaseProvider.get(), bookmarkMapperProvider.get(), localeSourceProvider.get(), resourceProviderProvider.get());
  }
}
