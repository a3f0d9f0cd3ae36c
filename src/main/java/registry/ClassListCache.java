/*
 * Lookups reuse one shared MultiClassKey while stores always build a fresh key, and every access
 * to the map locks on the map itself.
 */
package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

import androidx.collection.ArrayMap;

/**
 * Caches lists of classes by data, resource and transcode class.
 */
public class ClassListCache {
  /**
   * Holds a spare key for get(); getAndSet(null) gives one caller sole use of it, and a concurrent
   * caller that finds the slot empty allocates its own key instead.
   */
  private final AtomicReference<MultiClassKey>
      reusableKey = new AtomicReference<>();
  private final ArrayMap<MultiClassKey,
      List<Class<?>>> cache = new ArrayMap<>();

  @Nullable
  public List<Class<?>> get(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass,
      @NonNull Class<?> transcodeClass) {
    MultiClassKey key = reusableKey.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
    } else {
      key.set(dataClass, resourceClass, transcodeClass);
    }
    List<Class<?>> classes;
    synchronized (cache) {
      classes = cache.get(key);
    }
    // The key goes back into the slot only after the locked lookup has finished with it.
    reusableKey.set(key);
    return classes;
  }

  public void put(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass,
      @NonNull Class<?> transcodeClass, @NonNull List<Class<?>> classes) {
    synchronized (cache) {
      // A new key is built because the map keeps it; storing the shared key would let a later
      // get() change a key already in the map.
      cache.put(new MultiClassKey(dataClass, resourceClass,
          transcodeClass), classes);
    }
  }
}
