/*
 * Holds ResourceDecoders grouped under named buckets, with bucketNames fixing the order in which
 * buckets are searched; within a bucket, entries keep registration order. Queries walk buckets in
 * that order and collect every entry whose data class is the requested class or a supertype of it
 * and whose resource class can be assigned to the requested one. All public methods lock on the
 * registry.
 */
package registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.load.ResourceDecoder;

/**
 * Contains lists of {@link ResourceDecoder}s registered in ordered, named buckets.
 */
public class ModelLoaderRegistry {
  private final List<String> bucketNames = new ArrayList<String>();
  private final Map<String, List<ModelLoaderEntry<?, ?>>> entries =
      new HashMap<String, List<ModelLoaderEntry<?, ?>>>();

  @NonNull
  private synchronized List<ModelLoaderEntry<?, ?>> getOrCreateEntries(
      @NonNull String bucket) {
    // A bucket first seen at registration goes to the end of the search order unless
    // setBucketOrder has already placed it.
    if (!bucketNames.contains(bucket)) {
      bucketNames.add(bucket);
    }
    List<ModelLoaderEntry<?, ?>> bucketEntries = entries.get(bucket);
    if (bucketEntries == null) {
      bucketEntries = new ArrayList<ModelLoaderEntry<?, ?>>();
      entries.put(bucket, bucketEntries);
    }
    return bucketEntries;
  }

  public synchronized <T, R> void register(
      @NonNull String bucket,
      @NonNull ResourceDecoder<T, R> factory,
      @NonNull Class<T> dataClass,
      @NonNull Class<R> resourceClass) {
    getOrCreateEntries(bucket)
        .add(new ModelLoaderEntry<T, R>(dataClass, resourceClass, factory));
  }

  @NonNull
  public synchronized <T, R> List<ResourceDecoder<T, R>> getLoaders(
      @NonNull Class<T> modelClass,
      @NonNull Class<R> resourceClass) {
    List<ResourceDecoder<T, R>> factories = new ArrayList<ResourceDecoder<T, R>>();
    for (String bucket : bucketNames) {
      List<ModelLoaderEntry<?, ?>> bucketEntries = entries.get(bucket);
      // Names given to setBucketOrder need not have any entries, so such buckets are skipped.
      if (bucketEntries == null) {
        continue;
      }

      for (ModelLoaderEntry<?, ?> entry : bucketEntries) {
        // Example: an entry for InputStream to Bitmap matches a request for FileInputStream to
        // Object, since InputStream accepts FileInputStream and Object accepts Bitmap.
        if (entry.handles(modelClass, resourceClass)) {
          factories.add((ResourceDecoder<T, R>) entry.loader);
        }
      }
    }

    return factories;
  }

  @NonNull
  public synchronized <T, R> List<Class<R>> getRegisteredClasses(
      @NonNull Class<T> modelClass, @NonNull Class<R> resourceClass) {
    List<Class<R>> registeredResourceClasses = new ArrayList<Class<R>>();
    for (String bucket : bucketNames) {
      List<ModelLoaderEntry<?, ?>> bucketEntries = entries.get(bucket);
      if (bucketEntries == null) {
        continue;
      }

      for (ModelLoaderEntry<?, ?> entry : bucketEntries) {
        if (entry.handles(modelClass, resourceClass)) {
          // Each resource class is listed once, at the position of its first matching entry.
          if (!registeredResourceClasses.contains(entry.resourceClass)) {
            registeredResourceClasses.add((Class<R>) entry.resourceClass);
          }
        }
      }
    }

    return registeredResourceClasses;
  }

  public synchronized void setBucketOrder(
      @NonNull List<String> newBucketOrder) {
    // Named buckets come first in the given order, then any earlier buckets left out, in their old
    // order; for example old a, b, c with new c, x gives c, x, a, b.
    List<String> oldBucketNames = new ArrayList<String>(bucketNames);

    bucketNames.clear();
    for (String bucket : newBucketOrder) {
      bucketNames.add(bucket);
    }
    for (String bucket : oldBucketNames) {
      if (!newBucketOrder.contains(bucket)) {
        bucketNames.add(bucket);
      }
    }
  }

  private static class ModelLoaderEntry<T, R> {
    private final Class<T> dataClass;
    final Class<R> resourceClass;
    final ResourceDecoder<T, R> loader;

    public ModelLoaderEntry(
        @NonNull Class<T> dataClass,
        @NonNull Class<R> resourceClass,
        @NonNull ResourceDecoder<T, R> factory) {
      this.dataClass = dataClass;
      this.resourceClass = resourceClass;
      this.loader = factory;
    }

    public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
      return this.dataClass.isAssignableFrom(dataClass)
          && resourceClass.isAssignableFrom(this.resourceClass);
    }
  }
}
