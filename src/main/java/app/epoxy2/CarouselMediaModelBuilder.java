package app.epoxy2;

import kotlin.Unit;
import media.MediaItem2;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to set attributes on a DaldevoCarouselMediaModel
 */
public interface CarouselMediaModelBuilder {

  CarouselMediaModelBuilder setMediaValue(MediaItem2 mediaValue);

  CarouselMediaModelBuilder setKey(CharSequence key);

  /**
   * The callback is typed on MediaItem2, and the model keeps it as onMediaClicked.
   */
  CarouselMediaModelBuilder setOnMediaClicked(Function1<MediaItem2, Unit> onClicked);

}
