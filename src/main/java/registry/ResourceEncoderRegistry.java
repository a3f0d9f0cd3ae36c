/*
 * Keeps ResourceEncoders in registration order; getEncoder scans them by index and returns the
 * first whose registered class is the requested resource class or a supertype of it, or null when
 * none matches.
 */
package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * Contains a list of {@link ResourceEncoder}s registered per resource class.
 */
public class ResourceEncoderRegistry {
  private final List<EncoderEntry<?>> entries = new ArrayList<>();

  public synchronized <Z> void register(@NonNull Class<Z> resourceClass,
      @NonNull ResourceEncoder<Z> encoder) {
    entries.add(new EncoderEntry<>(resourceClass, encoder));
  }

  @Nullable
  public synchronized <Z> ResourceEncoder<Z> getEncoder(
      @NonNull Class<Z> resourceClass) {
    int size = entries.size();
    for (int i = 0; i < size; i++) {
      EncoderEntry<?> entry = entries.get(i);
      // First match wins, so an encoder for a general type registered earlier hides a more
      // specific one added later.
      if (entry.handles(resourceClass)) {
        return (ResourceEncoder<Z>) entry.encoder;
      }
    }

    return null;
  }

  private static final class EncoderEntry<Z> {
    private final Class<Z> dataClass;
    final ResourceEncoder<Z> encoder;

    EncoderEntry(@NonNull Class<Z> dataClass, @NonNull ResourceEncoder<Z> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }

    boolean handles(@NonNull Class<?> dataClass) {
      return this.dataClass.isAssignableFrom(dataClass);
    }
  }
}
