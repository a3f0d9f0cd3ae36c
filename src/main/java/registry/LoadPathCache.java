package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import i9.g_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import p9.j_2;

import app.util.collections.a_2;

import w8.i_2;
import w8.t_2;

/**
 * Caches load paths by data, resource and transcode class.
 */
public class LoadPathCache {
  private final a_2<j_2, t_2<?, ?, ?>> cache =
      new a_2<>();
  private final AtomicReference<j_2> reusableKey =
      new AtomicReference<>();
  /**
   * Stored in place of a null load path, so get() can tell a cached "no path" from a triple never
   * put.
   */
  private static final t_2<?, ?, ?> emptyLoadPath =
      new t_2<>(
          Object.class,
          Object.class,
          Object.class,
          Collections
              .singletonList(
                  new i_2<>(Object.class, Object.class, Object.class,
                      Collections.emptyList(), new g_2(), null)),
          null);

  @NonNull
  private j_2 getKey(
      @NonNull Class<?> dataClass,
      @NonNull Class<?> resourceClass,
      @NonNull Class<?> transcodeClass) {
    // Taking the key out of the slot gives this thread sole use; another thread finding null
    // allocates its own.
    j_2 result = reusableKey.getAndSet(null);
    if (result == null) {
      result = new j_2();
    }
    result.a(dataClass, resourceClass, transcodeClass);
    return result;
  }

  @SuppressWarnings("unchecked")
  public <Data, TResource, Transcode> t_2<Data, TResource, Transcode> get(
      @NonNull Class<Data> dataClass,
      @NonNull Class<TResource> resourceClass,
      @NonNull Class<Transcode> transcodeClass) {
    final t_2<Data, TResource, Transcode> result;
    j_2 key = getKey(dataClass, resourceClass, transcodeClass);
    synchronized (cache) {
      result = (t_2<Data, TResource, Transcode>) cache.get(key);
    }
    // Put back for reuse only after the lookup, since the next caller rewrites its fields.
    reusableKey.set(key);
    return result;
  }

  /**
   * True only for the stored sentinel; a null path, meaning nothing was cached, gives false.
   */
  public boolean isEmptyLoadPath(@Nullable t_2<?, ?, ?> path) {
    return emptyLoadPath.equals(path);
  }

  public void put(
      @NonNull Class<?> dataClass,
      @NonNull Class<?> resourceClass,
      @NonNull Class<?> transcodeClass,
      @Nullable t_2<?, ?, ?> loadPath) {
    synchronized (cache) {
      // A fresh key is stored because the reusable one is changed by later lookups.
      cache.put(
          new j_2(dataClass, resourceClass, transcodeClass),
          loadPath == null ? emptyLoadPath : loadPath);
    }
  }
}
