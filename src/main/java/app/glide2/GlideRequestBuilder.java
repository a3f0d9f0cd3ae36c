package app.glide2;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import d9.o_2;

import u8.b_2;
import u8.f_2;
import u8.h_2;
import u8.m_2;

import w8.j_2;

/**
 * The GlideRequestBuilder for the Glide
 *
 * @param <TranscodeType> valid type.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * This constructor is package-private, so builders are created inside this package, as
     * GlideRequestManager.j does.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager,
                        Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Like every override in this class, this only narrows the return type so chained calls stay
     * typed as GlideRequestBuilder. The cast throws ClassCastException if the superclass returns a
     * builder of another class.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> A0(final RequestListener<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.A0(listener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(BaseRequestOptions<?> requestOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    /**
     * The copy must keep this class for the cast to succeed.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.f(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> h(j_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.h(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i(o_2 signature) {
        return (GlideRequestBuilder<TranscodeType>) super.i(signature);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.j(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> k(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.k(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> l() {
        return (GlideRequestBuilder<TranscodeType>) super.l();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> n(b_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.n(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> N0(RequestListener<TranscodeType> listener) {
        return (GlideRequestBuilder<TranscodeType>) super.N0(listener);
    }

    /**
     * O0, P0 and Q0 all set the model to load. The static type of the argument picks the overload,
     * so an Integer held as Object goes to P0.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> O0(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.O0(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> P0(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.P0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Q0(String model) {
        return (GlideRequestBuilder<TranscodeType>) super.Q0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a0() {
        return (GlideRequestBuilder<TranscodeType>) super.a0();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c0() {
        return (GlideRequestBuilder<TranscodeType>) super.c0();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d0() {
        return (GlideRequestBuilder<TranscodeType>) super.d0();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f0() {
        return (GlideRequestBuilder<TranscodeType>) super.f0();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i0(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.i0(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j0(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.j0(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> k0(Priority transition) {
        return (GlideRequestBuilder<TranscodeType>) super.k0(transition);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> p0(h_2<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.p0(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> q0(f_2 format) {
        return (GlideRequestBuilder<TranscodeType>) super.q0(format);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> r0(float value) {
        return (GlideRequestBuilder<TranscodeType>) super.r0(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> s0(boolean value) {
        return (GlideRequestBuilder<TranscodeType>) super.s0(value);
    }

    /**
     * The generic signature requires the thumbnail request to have the same transcode type as this
     * builder, which is checked at compile time.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> V0(RequestBuilder<TranscodeType> thumbnailRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.V0(thumbnailRequest);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> t0(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.t0(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> w0(m_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.w0(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> y0(m_2<Bitmap>... transformations) {
        return (GlideRequestBuilder<TranscodeType>) super.y0(transformations);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> z0(boolean value) {
        return (GlideRequestBuilder<TranscodeType>) super.z0(value);
    }
}
