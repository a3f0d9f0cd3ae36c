/*
 * Extends Glide's RequestManager so that the builders it hands out are GlideRequestBuilder
 * instances and its default options are always BitmapRequestOptions. Builders are created only in
 * as(). asBitmap, asDrawable and the load overloads reuse the superclass logic and only narrow the
 * returned type by casting. The constructor passes its arguments straight to RequestManager.
 */
package app.glide2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options passed on to the superclass are always BitmapRequestOptions. Any other instance is
     * first copied into a fresh one through apply().
     */
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // BitmapRequestOptions is final, so this check is true only for that exact class.
        if (requestOptions instanceof BitmapRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new BitmapRequestOptions().apply(requestOptions));
        }
    }

    @Override
    public GlideRequestManager addDefaultRequestListener(RequestListener<Object> listener) {
        return (GlideRequestManager) super.addDefaultRequestListener(listener);
    }

    /**
     * The casts in asBitmap, asDrawable and the load overloads succeed only if the superclass creates its builders through
     * this method.
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Uses the glide and context fields inherited from RequestManager and passes this manager
        // as the owner of the new builder.
        return new GlideRequestBuilder<>(glide,
                this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return ((GlideRequestBuilder<Drawable>) super.asDrawable());
    }

    /**
     * The superclass load methods produce a Drawable builder, so these casts narrow only the
     * builder class, not the resource type.
     */
    @Override
    public GlideRequestBuilder<Drawable> load(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Object model) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    /**
     * Keeps the superclass's synchronized modifier, so a change to the default options holds this
     * manager's monitor like its other synchronized methods.
     */
    @Override
    public synchronized GlideRequestManager applyDefaultRequestOptions(RequestOptions requestOptions) {
        return (GlideRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }
}
