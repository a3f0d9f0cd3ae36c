/*
 * Renders remote images in Compose through Coil as a RemoteMediaRenderer. The companion lazily
 * keeps one shared loader that has SVG decoding and crossfade enabled. RenderImage builds a
 * request from the URL and the placeholder, then passes it to AsyncImage.
 */
package media.coil

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import media.RemoteMediaRenderer

class CoilImageLoader : RemoteMediaRenderer {
  companion object {
    /**
     * Built once from the first Context passed in, then reused whatever Context later calls pass.
     */
    private var imageLoader: ImageLoader? = null

    // Lazily builds a shared loader that can also decode SVG images.
    fun getImageLoader(current: Context): ImageLoader {
      if (imageLoader == null) {
        imageLoader =
            ImageLoader.Builder(current).components {
                  add(SvgDecoder.Factory())
                }.crossfade(true)
                .build()
      }
      return imageLoader!!
    }
  }

  @Composable
  override fun RenderImage(
      modifier: Modifier,
      url: String,
      isCircle: Boolean,
      @DrawableRes placeholder: Int,
      contentDescription: String?,
      contentScale: ContentScale
  ) {
    val context = LocalContext.current

    // An empty URL makes the placeholder resource itself the data, so the drawable appears instead
    // of an attempted load of "".
    val request =
      ImageRequest.Builder(context)
        .data(if (url.isEmpty()) placeholder else url)
        .placeholder(placeholder)
        .build()

    // Only this branch passes the shared loader, so SVG decoding and crossfade apply to circular
    // images alone, while the other branch uses AsyncImage's default loader.
    if (isCircle) {
      AsyncImage(
          model = request,
          contentDescription = contentDescription,
          imageLoader = getImageLoader(context),
          modifier = modifier,
          contentScale = contentScale
      )
    } else {
      AsyncImage(
          model = request,
          contentDescription = contentDescription,
          modifier = modifier,
          contentScale = contentScale
      )
    }
  }
}
