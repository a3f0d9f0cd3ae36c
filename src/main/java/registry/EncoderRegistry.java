/*
 * Encoders are kept in registration order, and getEncoder returns the first one whose registered
 * class is the requested class or a supertype of it, or null if none matches.
 */
package registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Encoder;

/**
 * Contains a list of {@link Encoder}s registered per data class.
 */
public class EncoderRegistry {
  private final List<RegistryEntry<?>> entries = new ArrayList<>();

  public synchronized <T> void register(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
    entries.add(new RegistryEntry<>(dataClass, encoder));
  }

  @Nullable
  public synchronized <T> Encoder<T> getEncoder(@NonNull Class<T> dataClass) {
    for (RegistryEntry<?> entry : entries) {
      // Order decides ties: with Object registered before String, getEncoder(String.class) returns
      // the Object encoder, because Object.isAssignableFrom(String) is true.
      if (entry.handles(dataClass)) {
        return (Encoder<T>) entry.encoder;
      }
    }
    return null;
  }

  private static final class RegistryEntry<T> {
    private final Class<T> dataClass;
    final Encoder<T> encoder;

    RegistryEntry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }

    boolean handles(@NonNull Class<?> dataClass) {
      return this.dataClass.isAssignableFrom(dataClass);
    }
  }
}
