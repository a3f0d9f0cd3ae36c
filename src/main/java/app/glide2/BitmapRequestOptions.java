package app.glide2;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import d9.o_2;

import u8.f_2;
import u8.h_2;
import u8.m_2;

import w8.j_2;

/**
 * The BitmapRequestOptions request options for Glide
 */
public final class BitmapRequestOptions extends RequestOptions {

    /**
     * Every override here only narrows the return type, so chained option calls keep returning
     * BitmapRequestOptions. Each cast assumes the superclass returns this object or a copy of the
     * same class. Otherwise it throws ClassCastException.
     */
    @Override
    public BitmapRequestOptions a(BaseRequestOptions<?> requestOptions) {
        return (BitmapRequestOptions) super.a(requestOptions);
    }

    @Override
    public BitmapRequestOptions b() {
        return (BitmapRequestOptions) super.b();
    }

    @Override
    public BitmapRequestOptions c() {
        return (BitmapRequestOptions) super.c();
    }

    @Override
    public BitmapRequestOptions d() {
        return (BitmapRequestOptions) super.d();
    }

    /**
     * The copy must also be a BitmapRequestOptions for this cast to succeed.
     */
    @Override
    public BitmapRequestOptions clone() {
        return (BitmapRequestOptions) super.clone();
    }

    @Override
    public BitmapRequestOptions f(Class<?> resourceClass) {
        return (BitmapRequestOptions) super.f(resourceClass);
    }

    @Override
    public BitmapRequestOptions h(j_2 strategy) {
        return (BitmapRequestOptions) super.h(strategy);
    }

    @Override
    public BitmapRequestOptions i(o_2 signature) {
        return (BitmapRequestOptions) super.i(signature);
    }

    @Override
    public BitmapRequestOptions j(int value) {
        return (BitmapRequestOptions) super.j(value);
    }

    @Override
    public BitmapRequestOptions k(int value) {
        return (BitmapRequestOptions) super.k(value);
    }

    @Override
    public BitmapRequestOptions l() {
        return (BitmapRequestOptions) super.l();
    }

    @Override
    public BitmapRequestOptions o(long value) {
        return (BitmapRequestOptions) super.o(value);
    }

    @Override
    public BitmapRequestOptions a0() {
        return (BitmapRequestOptions) super.a0();
    }

    @Override
    public BitmapRequestOptions c0() {
        return (BitmapRequestOptions) super.c0();
    }

    @Override
    public BitmapRequestOptions d0() {
        return (BitmapRequestOptions) super.d0();
    }

    @Override
    public BitmapRequestOptions f0() {
        return (BitmapRequestOptions) super.f0();
    }

    /**
     * Width and height are passed through unchanged, so any range rules for them come from the
     * superclass.
     */
    @Override
    public BitmapRequestOptions i0(int width, int height) {
        return (BitmapRequestOptions) super.i0(width, height);
    }

    @Override
    public BitmapRequestOptions j0(int value) {
        return (BitmapRequestOptions) super.j0(value);
    }

    @Override
    public BitmapRequestOptions k0(Priority transition) {
        return (BitmapRequestOptions) super.k0(transition);
    }

    @Override
    public <Y> BitmapRequestOptions p0(h_2<Y> option, Y value) {
        return (BitmapRequestOptions) super.p0(option, value);
    }

    @Override
    public BitmapRequestOptions q0(f_2 format) {
        return (BitmapRequestOptions) super.q0(format);
    }

    @Override
    public BitmapRequestOptions r0(float value) {
        return (BitmapRequestOptions) super.r0(value);
    }

    @Override
    public BitmapRequestOptions s0(boolean value) {
        return (BitmapRequestOptions) super.s0(value);
    }

    @Override
    public BitmapRequestOptions w0(m_2<Bitmap> transformation) {
        return (BitmapRequestOptions) super.w0(transformation);
    }

    @Override
    @SafeVarargs
    public final BitmapRequestOptions y0(m_2<Bitmap>... transformations) {
        // The varargs array is passed on as it is, so a call with no arguments passes a
        // zero-length array.
        return (BitmapRequestOptions) super.y0(transformations);
    }

    @Override
    public BitmapRequestOptions z0(boolean value) {
        return (BitmapRequestOptions) super.z0(value);
    }
}
