package app.epoxy2;

import fo0.e0_2;
import media.MediaItem2;
import qo0.l_2;

/**
 * A builder interface to set attributes on a DaldevoCarouselMediaModel
 */
public interface CarouselMediaModelBuilder {

  CarouselMediaModelBuilder setMediaValue(MediaItem2 mediaValue);

  CarouselMediaModelBuilder setKey(CharSequence key);

  /**
   * The callback is typed on MediaItem2, and the model keeps it as onMediaClicked.
   */
  CarouselMediaModelBuilder setOnMediaClicked(l_2<MediaItem2, e0_2> onClicked);

}
