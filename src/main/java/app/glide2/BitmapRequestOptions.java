/*
 * Extends Glide's RequestOptions so that each overridden option call returns BitmapRequestOptions
 * instead of the base type, and chained calls keep the subclass type without a cast at each call
 * site. Each override passes its arguments unchanged to the superclass method with the same
 * signature and casts what comes back. No state is added here, so all option values live in the
 * superclass. The casts succeed only while the superclass returns this object or a copy of the
 * same runtime class.
 */
package app.glide2;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The BitmapRequestOptions request options for Glide
 */
public final class BitmapRequestOptions extends RequestOptions {

    /**
     * Merges the settings of the given options into this object. The argument may be any
     * BaseRequestOptions subtype, but the value returned is still this class.
     */
    @Override
    public BitmapRequestOptions apply(BaseRequestOptions<?> requestOptions) {
        return (BitmapRequestOptions) super.apply(requestOptions);
    }

    @Override
    public BitmapRequestOptions autoClone() {
        return (BitmapRequestOptions) super.autoClone();
    }

    @Override
    public BitmapRequestOptions centerCrop() {
        return (BitmapRequestOptions) super.centerCrop();
    }

    @Override
    public BitmapRequestOptions centerInside() {
        return (BitmapRequestOptions) super.centerInside();
    }

    /**
     * The copy must keep the runtime class BitmapRequestOptions, or this cast throws
     * ClassCastException.
     */
    @Override
    public BitmapRequestOptions clone() {
        return (BitmapRequestOptions) super.clone();
    }

    @Override
    public BitmapRequestOptions decode(Class<?> resourceClass) {
        return (BitmapRequestOptions) super.decode(resourceClass);
    }

    @Override
    public BitmapRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (BitmapRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public BitmapRequestOptions downsample(DownsampleStrategy signature) {
        return (BitmapRequestOptions) super.downsample(signature);
    }

    @Override
    public BitmapRequestOptions error(int value) {
        return (BitmapRequestOptions) super.error(value);
    }

    @Override
    public BitmapRequestOptions fallback(int value) {
        return (BitmapRequestOptions) super.fallback(value);
    }

    @Override
    public BitmapRequestOptions fitCenter() {
        return (BitmapRequestOptions) super.fitCenter();
    }

    @Override
    public BitmapRequestOptions frame(long value) {
        return (BitmapRequestOptions) super.frame(value);
    }

    @Override
    public BitmapRequestOptions lock() {
        return (BitmapRequestOptions) super.lock();
    }

    @Override
    public BitmapRequestOptions optionalCenterCrop() {
        return (BitmapRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public BitmapRequestOptions optionalCenterInside() {
        return (BitmapRequestOptions) super.optionalCenterInside();
    }

    @Override
    public BitmapRequestOptions optionalFitCenter() {
        return (BitmapRequestOptions) super.optionalFitCenter();
    }

    /**
     * Width and height go through unchanged, and any limits on their values are enforced by the
     * superclass, not here.
     */
    @Override
    public BitmapRequestOptions override(int width, int height) {
        return (BitmapRequestOptions) super.override(width, height);
    }

    @Override
    public BitmapRequestOptions placeholder(int value) {
        return (BitmapRequestOptions) super.placeholder(value);
    }

    @Override
    public BitmapRequestOptions priority(Priority transition) {
        return (BitmapRequestOptions) super.priority(transition);
    }

    /**
     * The type parameter Y ties the value to the option's declared type, so a mismatched value
     * fails at compile time rather than inside the cast.
     */
    @Override
    public <Y> BitmapRequestOptions set(Option<Y> option, Y value) {
        return (BitmapRequestOptions) super.set(option, value);
    }

    @Override
    public BitmapRequestOptions signature(Key format) {
        return (BitmapRequestOptions) super.signature(format);
    }

    @Override
    public BitmapRequestOptions sizeMultiplier(float value) {
        return (BitmapRequestOptions) super.sizeMultiplier(value);
    }

    @Override
    public BitmapRequestOptions skipMemoryCache(boolean value) {
        return (BitmapRequestOptions) super.skipMemoryCache(value);
    }

    /**
     * A call with exactly one transformation resolves to this overload before the varargs form is
     * considered, so no array is built for it.
     */
    @Override
    public BitmapRequestOptions transform(Transformation<Bitmap> transformation) {
        return (BitmapRequestOptions) super.transform(transformation);
    }

    @Override
    @SafeVarargs
    public final BitmapRequestOptions transform(Transformation<Bitmap>... transformations) {
        return (BitmapRequestOptions) super.transform(transformations);
    }

    @Override
    public BitmapRequestOptions useAnimationPool(boolean value) {
        return (BitmapRequestOptions) super.useAnimationPool(value);
    }
}
