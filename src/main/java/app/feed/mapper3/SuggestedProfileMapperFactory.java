/*
 * get() and the static newInstance() both construct the mapper with no arguments, and create()
 * returns a fresh factory on each call, so nothing is cached or shared.
 */
package app.feed.mapper3;

import dagger.internal.Factory;

/**
 * Dagger factory for SuggestedProfileMapper: a new mapper per get().
 */
public final class SuggestedProfileMapperFactory implements Factory<SuggestedProfileMapper> {
  @Override
  public SuggestedProfileMapper get() {
    return newInstance();
  }

  public static SuggestedProfileMapperFactory create() {
    return new SuggestedProfileMapperFactory();
  }

  public static SuggestedProfileMapper newInstance() {
    return new SuggestedProfileMapper();
  }
}
