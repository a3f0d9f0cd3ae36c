/*
 * Resolves colour state lists and drawables from resource ids against a given context, as static
 * pass-throughs to the AndroidX compat helpers.
 */
package app.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

public final class ThemeResources {

    public static ColorStateList getColorStateList(Context context, int colorResId) {
        // ContextCompat handles the platform-version differences of loading a colour state list.
        return ContextCompat.getColorStateList(context, colorResId);
    }

    /**
     * Drawables resolve through AppCompatResources, not ContextCompat as colour state lists do.
     */
    public static Drawable getDrawable(Context context, int drawableResId) {
        return AppCompatResources.getDrawable(context, drawableResId);
    }
}
