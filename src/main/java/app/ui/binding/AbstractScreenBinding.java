/*
 * Abstract data-binding base for a screen layout that gathers fifteen view references and a set of
 * LiveData holders for a generated subclass to fill. The constructor takes every view at once and
 * stores each in a final public field, so callers reach the views directly without lookups. Eight
 * abstract setters accept LiveData sources, and eight protected LiveData fields are left for the
 * subclass to store and observe them. The setter names and the field names do not pair off one to
 * one, so the subclass alone decides which source lands in which field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.button.MaterialButton;

import app.profile6.PublicProfile;

public abstract class AbstractScreenBinding extends ViewDataBinding {


    public final TextView titleView;
    public final MaterialButton actionButton;
    public final FrameLayout contentFrame;
    /**
     * The three section fields are nested bindings, not plain views, so each row's own views are
     * reached through that row's binding.
     */
    public final BaseTextRowBinding firstSectionView;
    public final BaseTextRowBinding secondSectionView;
    public final BaseTextRowBinding thirdSectionView;
    public final AppCompatImageView avatarView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final EpoxyRecyclerView recyclerView;
    public final TextView footerView;
    public final Group contentGroup;
    public final ImageView closeIconView;
    public final MaterialButton secondaryButton;
    public final LinearLayout buttonContainer;

    /**
     * Hands component, root and the local field count to ViewDataBinding, which sizes its
     * per-field listener storage from that count. Every view argument is then stored as given,
     * with no null checks.
     */
    protected AbstractScreenBinding(Object component, View root, int _localFieldCount, TextView titleView, MaterialButton actionButton, FrameLayout contentFrame, BaseTextRowBinding firstSectionView, BaseTextRowBinding secondSectionView, BaseTextRowBinding thirdSectionView, AppCompatImageView avatarView, TextView subtitleView, ImageView iconView, EpoxyRecyclerView recyclerView, TextView footerView, Group contentGroup, ImageView closeIconView, MaterialButton secondaryButton, LinearLayout buttonContainer) {
        super(component, root, _localFieldCount);
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.contentFrame = contentFrame;
        this.firstSectionView = firstSectionView;
        this.secondSectionView = secondSectionView;
        this.thirdSectionView = thirdSectionView;
        this.avatarView = avatarView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
        this.contentGroup = contentGroup;
        this.closeIconView = closeIconView;
        this.secondaryButton = secondaryButton;
        this.buttonContainer = buttonContainer;
    }

    /**
     * Each setter supplies one LiveData source; storing it and refreshing the bound views is left
     * entirely to the subclass.
     */
    public abstract void setTitleSource(LiveData<String> source);

    public abstract void setSubtitleSource(LiveData<String> source);

    public abstract void setLoadingSource(LiveData<Boolean> source);

    public abstract void setEmptySource(LiveData<Boolean> source);

    public abstract void setActionSource(LiveData<String> source);

    public abstract void setStateSource(LiveData<PublicProfile> source);

    public abstract void setCountSource(LiveData<Integer> source);

    public abstract void setFooterSource(LiveData<String> source);

    /**
     * Protected so the subclass can keep the sources it receives and read their current values
     * while binding.
     */
    protected LiveData<PublicProfile> profileData;
    protected LiveData<Boolean> enabledData;
    protected LiveData<Boolean> emptyData;
    protected LiveData<String> titleData;
    protected LiveData<String> captionData;
    protected LiveData<String> nameData;
    protected LiveData<String> footerText;
    protected LiveData<Integer> counterData;
}
