/*
 * Parsers are kept in registration order, and getParsers returns the registry's own list, so later
 * registrations also appear in a list obtained earlier.
 */
package registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains a list of image header parsers.
 */
public final class ImageHeaderParserRegistry {
  private final List<ImageHeaderParser> parsers = new ArrayList<>();


  public synchronized void register(@NonNull ImageHeaderParser parser) {
    parsers.add(parser);
  }

  public synchronized List<ImageHeaderParser> getParsers() {
    return parsers;
  }
}
