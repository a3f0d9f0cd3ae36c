/*
 * Abstract data-binding base holding a text value and a String-taking callback, both protected so
 * that a subclass binding can set and read them.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBindingBase extends ViewDataBinding {
    // fields
    protected String label;
    protected kotlin.jvm.functions.Function1<String, kotlin.Unit> entries;

    protected FrameBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
