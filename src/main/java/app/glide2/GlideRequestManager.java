package app.glide2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import j9.l_2;
import j9.r_2;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, l_2 lifecycle, r_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options passed on to the superclass are always BitmapRequestOptions. Any other instance is
     * first copied into a fresh one through a().
     */
    @Override
    protected void B(RequestOptions requestOptions) {
        if (requestOptions instanceof BitmapRequestOptions) {
            super.B(requestOptions);
        } else {
            super.B(new BitmapRequestOptions().a(requestOptions));
        }
    }

    @Override
    public GlideRequestManager f(RequestListener<Object> listener) {
        return (GlideRequestManager) super.f(listener);
    }

    /**
     * The casts in n, o, t, u and v succeed only if the superclass creates its builders through
     * this method.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> j(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(a,
                this, resourceClass, b);
    }

    @Override
    public GlideRequestBuilder<Bitmap> n() {
        return (GlideRequestBuilder<Bitmap>) super.n();
    }

    @Override
    public GlideRequestBuilder<Drawable> o() {
        return ((GlideRequestBuilder<Drawable>) super.o());
    }

    @Override
    public GlideRequestBuilder<Drawable> t(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.t(resourceId);
    }

    @Override
    public GlideRequestBuilder<Drawable> u(Object model) {
        return (GlideRequestBuilder<Drawable>) super.u(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> v(String string) {
        return (GlideRequestBuilder<Drawable>) super.v(string);
    }

    @Override
    public synchronized GlideRequestManager A(RequestOptions requestOptions) {
        return (GlideRequestManager) super.A(requestOptions);
    }
}
