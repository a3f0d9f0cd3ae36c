/*
 * Maps a data, resource and transcode class triple to a LoadPath; lookups reuse a shared key taken
 * from reusableKey, while put stores a fresh key, and every map access locks on the map.
 */
package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

/**
 * Caches load paths by data, resource and transcode class.
 */
public class LoadPathCache {
  private final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache =
      new ArrayMap<>();
  private final AtomicReference<MultiClassKey> reusableKey =
      new AtomicReference<>();
  /**
   * Sentinel stored when put receives null, so a cached absence of any path differs from a miss:
   * get returns this object for the former and null for the latter.
   */
  private static final LoadPath<?, ?, ?> emptyLoadPath =
      new LoadPath<>(
          Object.class,
          Object.class,
          Object.class,
          Collections
              .singletonList(
                  new DecodePath<>(Object.class, Object.class, Object.class,
                      Collections.emptyList(), new UnitTranscoder(), null)),
          null);

  @NonNull
  private MultiClassKey getKey(
      @NonNull Class<?> dataClass,
      @NonNull Class<?> resourceClass,
      @NonNull Class<?> transcodeClass) {
    // Taking the key with getAndSet(null) keeps two threads from mutating the same key; a thread
    // that finds the slot empty makes a new one.
    MultiClassKey result = reusableKey.getAndSet(null);
    if (result == null) {
      result = new MultiClassKey();
    }
    result.set(dataClass, resourceClass, transcodeClass);
    return result;
  }

  @SuppressWarnings("unchecked")
  public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
      @NonNull Class<Data> dataClass,
      @NonNull Class<TResource> resourceClass,
      @NonNull Class<Transcode> transcodeClass) {
    final LoadPath<Data, TResource, Transcode> result;
    MultiClassKey key = getKey(dataClass, resourceClass, transcodeClass);
    synchronized (cache) {
      result = (LoadPath<Data, TResource, Transcode>) cache.get(key);
    }
    // The key is returned to the slot only after the locked lookup, so the next caller can reuse
    // it.
    reusableKey.set(key);
    return result;
  }

  public boolean isEmptyLoadPath(@Nullable LoadPath<?, ?, ?> path) {
    // Callers test a get() result here to tell a cached no-path entry from a real LoadPath.
    return emptyLoadPath.equals(path);
  }

  public void put(
      @NonNull Class<?> dataClass,
      @NonNull Class<?> resourceClass,
      @NonNull Class<?> transcodeClass,
      @Nullable LoadPath<?, ?, ?> loadPath) {
    synchronized (cache) {
      cache.put(
          new MultiClassKey(dataClass, resourceClass, transcodeClass),
          loadPath == null ? emptyLoadPath : loadPath);
    }
  }
}
