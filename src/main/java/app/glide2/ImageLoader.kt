/*
 * Turns an image request into a Glide load. load builds one RequestOptions from the placeholder,
 * error, transforms, cropping state and cache flag, plus a frame time for LoadedImage models. It
 * sets these as the manager's default options, then routes by target kind. An ImageViewTarget gets
 * a drawable load with an optional thumbnail, Callbacks get a bitmap through LambdaTarget, and
 * Reset only preloads. buildRequest and loadIntoTarget share the same mapping from ImageSource
 * kinds to Glide models.
 */
package app.glide2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.image4.ImageCallbacks
import app.image4.ImageSource
import app.image4.ImageTransform
import app.image4.PlaceholderState
import app.image4.Thumbnail
import app.transformations.GrayscaleTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ImageLoader {

    fun load(context: Context,
             imageModel: ImageSource,
             thumbnail: Thumbnail?,
             placeholder: Int,
             error: Int,
             transformations: List<ImageTransform>,
             cropping: PlaceholderState?,
             useCache: Boolean,
             target: ImageCallbacks) {

        // The options become the manager's defaults, so each request built below from
        // requestManager inherits them.
        val requestManager = Glide.with(context).setDefaultRequestOptions(
            buildRequestOptions(placeholder, error, transformations, cropping, useCache, getFrameTime(imageModel))
        )

        // If the target matches none of the three kinds, nothing is loaded.
        if (target is ImageCallbacks.ImageViewTarget) {
            loadWithThumbnail(requestManager, imageModel, thumbnail, context, target)
        } else if (target is ImageCallbacks.Callbacks) {
            loadIntoTarget(requestManager, imageModel, target)
        } else if (target is ImageCallbacks.Reset) {
            preload(requestManager, imageModel)
        }
    }

    private fun buildRequestOptions(
        placeholder: Int,
        error: Int,
        transformations: List<ImageTransform>,
        cropping: PlaceholderState?,
        useCache: Boolean,
        frameTime: Long?
    ): RequestOptions {
        // When useCache is false, DiskCacheStrategy.NONE keeps results out of the disk cache, both
        // for reading and writing.
        var requestOptions = RequestOptions().error(error).placeholder(placeholder)
            .transform(*toGlideTransforms(transformations))
            .diskCacheStrategy(if (useCache) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE)

        // The return value of frame is not reassigned; the setting relies on frame applying to
        // this same options instance.
        frameTime?.let {
            requestOptions.frame(frameTime)
        }

        // Glide keeps one bitmap transformation per resource class, so a matched state's crop
        // takes the place of the transforms set above. A null or unmatched state leaves the
        // options as built.
        requestOptions = when (cropping) {
            is PlaceholderState.Loading -> requestOptions.centerInside()
            is PlaceholderState.Failed -> requestOptions.fitCenter()
            is PlaceholderState.Empty -> requestOptions.centerCrop()
            else -> requestOptions
        }
        return requestOptions
    }

    private fun toGlideTransforms(transformations: List<ImageTransform>): Array<BitmapTransformation> {
        return transformations.map { imageTransformation ->
            toGlideTransform(imageTransformation) }.toTypedArray()
    }

    /**
     * The when has no else, so every ImageTransform subtype needs a branch here.
     * GranularRoundedCorners takes radii clockwise from top-left, which is why bottomRight comes
     * before bottomLeft.
     */
    private fun toGlideTransform(imageTransformation: ImageTransform): BitmapTransformation {
        return when (imageTransformation) {
            is ImageTransform.CircleCrop -> CircleCrop()
            is ImageTransform.Grayscale  -> GrayscaleTransformation()
            is ImageTransform.FitCenter  -> FitCenter()
            is ImageTransform.CenterCrop -> CenterCrop()
            is ImageTransform.Blur -> RoundedCorners(imageTransformation.radius)
            is ImageTransform.RoundedCorners -> GranularRoundedCorners(
                imageTransformation.topLeft, imageTransformation.topRight, imageTransformation.bottomRight, imageTransformation.bottomLeft
            )
        }
    }

    private fun loadWithThumbnail(requestManager: RequestManager,
                                  model: ImageSource,
                                  thumbnail: Thumbnail?,
                                  context: Context,
                                  callbacks: ImageCallbacks.ImageViewTarget
    ) {
        val requestBuilder = buildRequest(model, requestManager)
        // The thumbnail loads from its url through a separate Glide.with(context) call and shows
        // until the full image is ready.
        thumbnail?.let {
            requestBuilder.thumbnail(Glide.with(context).load(thumbnail.url))
        }
        requestBuilder.into(callbacks.imageView)
    }

    /**
     * Only LoadedImage yields a duration; every other model gives null, so no frame is set.
     */
    private fun getFrameTime(model: ImageSource) = (model as? ImageSource.LoadedImage)?.duration

    private fun buildRequest(path: ImageSource, requestManager: RequestManager): RequestBuilder<Drawable> {
        return when (path) {
            is ImageSource.UrlImage -> requestManager.load(path.url)
            is ImageSource.LoadedImage -> requestManager.load(path.label)
            is ImageSource.ResourceImage -> requestManager.load(path.resourceId)
        }
    }

    private fun loadIntoTarget(requestManager: RequestManager, model: ImageSource,
                               callbacks: ImageCallbacks.Callbacks) {
            // Uses the same model mapping as buildRequest but as a bitmap, so the callbacks
            // receive a Bitmap.
            requestManager.asBitmap().let {
                when (model) {
                    is ImageSource.UrlImage -> it.load(model.url)
                    is ImageSource.LoadedImage -> it.load(model.label)
                    is ImageSource.ResourceImage -> it.load(model.resourceId)
                }
            }.into(createTarget(callbacks.onImageLoad, callbacks.onLoadFailed,
                callbacks.onLoadCleared))
    }

    private fun createTarget(
        onResourceReady: (Bitmap) -> Unit, onLoadFailed: (Drawable?) -> Unit,
        onLoadCleared: (Drawable?) -> Unit
    ): CustomTarget<Bitmap> {
        return LambdaTarget(onResourceReady, onLoadFailed, onLoadCleared)
    }

    /**
     * Fetches into Glide's caches without any view or callback target.
     */
    private fun preload(requestManager: RequestManager, model: ImageSource) {
        buildRequest(model, requestManager).preload()
    }

    /**
     * Forwards Glide's target callbacks to the three lambdas and drops the transition.
     */
    class LambdaTarget(
        private val onResourceReady: (Bitmap) -> Unit,
        private val onLoadFailed: (Drawable?) -> Unit,
        private val onLoadCleared: (Drawable?) -> Unit
    ) : CustomTarget<Bitmap>() {

        override fun onLoadCleared(placeholder: Drawable?) = onLoadCleared.invoke(placeholder)
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            onResourceReady.invoke(resource)
        }
        override fun onLoadFailed(errorDrawable: Drawable?) = onLoadFailed.invoke(errorDrawable)
    }
}
