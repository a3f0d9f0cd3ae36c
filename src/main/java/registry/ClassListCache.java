package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import p9.j_2;

import app.util.collections.a_2;

/**
 * Caches lists of classes by data, resource and transcode class.
 */
public class ClassListCache {
  private final AtomicReference<j_2>
      reusableKey = new AtomicReference<>();
  private final a_2<j_2,
      List<Class<?>>> cache = new a_2<>();

  /**
   * Returns null when nothing was put for this triple.
   */
  @Nullable
  public List<Class<?>> get(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass,
      @NonNull Class<?> transcodeClass) {
    // Claiming the shared key clears the slot, so two callers never change the same key at once.
    j_2 key = reusableKey.getAndSet(null);
    if (key == null) {
      key = new j_2(dataClass, resourceClass, transcodeClass);
    } else {
      key.a(dataClass, resourceClass, transcodeClass);
    }
    List<Class<?>> classes;
    synchronized (cache) {
      classes = cache.get(key);
    }
    // Put back only after the lookup is done.
    reusableKey.set(key);
    return classes;
  }

  public void put(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass,
      @NonNull Class<?> transcodeClass, @NonNull List<Class<?>> classes) {
    synchronized (cache) {
      // Stores a new key because the reusable one changes on every get.
      cache.put(new j_2(dataClass, resourceClass,
          transcodeClass), classes);
    }
  }
}
