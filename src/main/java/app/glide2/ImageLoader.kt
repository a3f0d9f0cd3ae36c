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
import com.bumptech.glide.request.RequestOptions
import d9.g_2
import m9.c_2
import n9.b_2

/**
 * Loads an image into an ImageView, into callbacks, or with neither, depending on the
 * ImageCallbacks kind.
 */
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

        val requestManager = Glide.with(context).A(
            buildRequestOptions(placeholder, error, transformations, cropping, useCache, getFrameTime(imageModel))
        )

        // Any ImageCallbacks kind not matched below starts no load at all.
        if (target is ImageCallbacks.ImageViewTarget) {
            loadWithThumbnail(requestManager, imageModel, thumbnail, context, target)
        } else if (target is ImageCallbacks.Callbacks) {
            loadIntoTarget(requestManager, imageModel, target)
        } else if (target is ImageCallbacks.Reset) {
            // Reset carries no view or callbacks, so the request is given no display target.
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
        var requestOptions = RequestOptions().error(error).placeholder(placeholder)
            .y0(*toGlideTransforms(transformations))
            .h(if (useCache) w8.j_2.e else w8.j_2.b)

        // Only LoadedImage sources supply a frame time, and all others skip this step.
        frameTime?.let {
            requestOptions.frame(frameTime)
        }

        // When cropping is null or any other state, the options stay unchanged.
        requestOptions = when (cropping) {
            is PlaceholderState.Loading -> requestOptions.d()
            is PlaceholderState.Failed -> requestOptions.l()
            is PlaceholderState.Empty -> requestOptions.c()
            else -> requestOptions
        }
        return requestOptions
    }

    private fun toGlideTransforms(transformations: List<ImageTransform>): Array<g_2> {
        return transformations.map { imageTransformation ->
            toGlideTransform(imageTransformation) }.toTypedArray()
    }

    /**
     * This is exhaustive over ImageTransform, and RoundedCorners radii go clockwise from top-left.
     */
    private fun toGlideTransform(imageTransformation: ImageTransform): g_2 {
        return when (imageTransformation) {
            is ImageTransform.CircleCrop -> d9.k_2()
            is ImageTransform.Grayscale  -> GrayscaleTransformation()
            is ImageTransform.FitCenter  -> d9.m_2()
            is ImageTransform.CenterCrop -> d9.l_2()
            is ImageTransform.Blur -> d9.f0_2(imageTransformation.radius)
            is ImageTransform.RoundedCorners -> d9.x_2(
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
        // The thumbnail is optional, and when it is null, only the main image loads.
        thumbnail?.let {
            requestBuilder.V0(Glide.with(context).load(thumbnail.url))
        }
        requestBuilder.into(callbacks.imageView)
    }

    /**
     * This is null for every source except LoadedImage.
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
            // A bitmap request is used so that the callbacks receive a Bitmap rather than a
            // Drawable.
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
    ): c_2<Bitmap> {
        return LambdaTarget(onResourceReady, onLoadFailed, onLoadCleared)
    }

    private fun preload(requestManager: RequestManager, model: ImageSource) {
        buildRequest(model, requestManager).T0()
    }

    /**
     * Forwards each target event to the matching lambda from ImageCallbacks.Callbacks.
     */
    class LambdaTarget(
        private val onResourceReady: (Bitmap) -> Unit,
        private val onLoadFailed: (Drawable?) -> Unit,
        private val onLoadCleared: (Drawable?) -> Unit
    ) : c_2<Bitmap>(48, 48) {

        override fun e(placeholder: Drawable?) = onLoadCleared.invoke(placeholder)
        override fun i(resource: Bitmap, transition: b_2<in Bitmap>?) {
            onResourceReady.invoke(resource)
        }
        override fun m(errorDrawable: Drawable?) = onLoadFailed.invoke(errorDrawable)
    }
}
