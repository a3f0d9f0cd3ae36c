package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the label and entries that FrameLabelBinding's setters write and its n() reads.
 */
public abstract class FrameBindingBase extends ViewDataBinding {
    // fields
    protected String label;
    protected qo0.l_2<String, fo0.e0_2> entries;

    protected FrameBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
