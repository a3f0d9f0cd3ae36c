/*
 * Extends Glide's RequestBuilder so that each overridden configuration call returns
 * GlideRequestBuilder with the same TranscodeType, keeping the subclass type across a chain such
 * as load(...).override(...).placeholder(...). Each override forwards its arguments unchanged to
 * the RequestBuilder method with the same signature and casts the result, so all loading, option
 * and listener logic stays in the superclass. The casts succeed only while those methods return
 * this builder or a copy of the same runtime class. The constructor passes the Glide instance, the
 * owning RequestManager, the target resource class and the Context straight to the superclass.
 */
package app.glide2;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The GlideRequestBuilder for the Glide
 *
 * @param <TranscodeType> valid type.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * This constructor is package-private, so builders are created inside this package, as
     * GlideRequestManager.as does.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager,
                        Class<TranscodeType> transcodeClass, Context context) {
        // All four arguments go to RequestBuilder untouched. This class has no fields of its own,
        // so the superclass holds all builder state.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Unlike listener, this keeps any listeners already registered on the builder and adds the new
     * one to them.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> addListener(final RequestListener<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    /**
     * Options from the argument are merged into this builder's options. The argument may be a
     * BitmapRequestOptions or any other BaseRequestOptions.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * A cloned builder can be configured on its own, for example one copy with override(100, 100)
     * and another at the original size. The cast needs the copy to still be a GlideRequestBuilder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy signature) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(signature);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> error(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.error(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> fallback(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.fallback(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> fitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> format(DecodeFormat strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.format(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.listener(listener);
    }

    /**
     * The three load overloads all set the model to load. The static type of the argument picks the overload,
     * so an Integer held as Object goes to load(Object).
     */
    @Override
    public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> lock() {
        return (GlideRequestBuilder<TranscodeType>) super.lock();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(Priority transition) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(transition);
    }

    /**
     * Y ties the value type to the option, so the compiler rejects a wrong value type before the
     * call is delegated.
     */
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(Key format) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(format);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float value) {
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean value) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(value);
    }

    /**
     * The argument is typed as the plain RequestBuilder, so a GlideRequestBuilder or any other
     * builder with the same TranscodeType is accepted. The value returned is this builder, not the
     * thumbnail.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    /**
     * The int value is handed to the superclass as given, and this class does no range check on
     * it.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> timeout(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.timeout(value);
    }

    /**
     * A call with exactly one transformation resolves to this overload before the varargs form
     * below is considered, so no array is built for it.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    /**
     * Several transformations arrive as one array and are forwarded as that same array, so the
     * order the caller gave is kept.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean value) {
        return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(value);
    }
}
