/*
 * Reads an integer limit from the view's styled attributes, defaulting to Integer.MAX_VALUE when
 * the attribute is unset; with null attrs nothing is read and limit stays 0.
 */
package ui.style;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class StyleAttributes {
    private int limit;

    public StyleAttributes(
            View view,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        if (attrs != null) {
            TypedArray typedArray = view.getContext().obtainStyledAttributes(
                    attrs,
                    j4.a_2.b,
                    defStyleAttr,
                    defStyleRes
            );

            limit = typedArray.getInteger(
                    j4.a_2.c,
                    Integer.MAX_VALUE
            );

            // recycle() comes only after limit has been read, since the TypedArray must not be
            // used once recycled.
            typedArray.recycle();
        }
    }

    public int getLimit() {
        return limit;
    }
}
