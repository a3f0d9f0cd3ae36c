/*
 * Declares the profile screen binding: the pager, tabs, toolbar, Compose host and an included
 * profile section binding, plus eight LiveData inputs. The getters return the stored LiveData
 * objects, not their values. The setters are abstract so the subclass can register each LiveData
 * for observation and schedule a rebind. Inflation goes through ViewDataBinding.inflateInternal
 * with fragment_profile and no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.profile6.PublicProfile;
import com.cytario.tourmalet.R;

public abstract class TabsScreenBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 pager;

    @Bindable
    protected LiveData<PublicProfile> state;

    /**
     * Binding of an included layout; the subclass forwards lifecycle, invalidation and its
     * LiveData inputs to it.
     */
    @NonNull
    public final AbstractScreenBinding profileSection;

    @Bindable
    protected LiveData<Boolean> visible;

    public final ComposeView composeView;

    @Bindable
    protected LiveData<String> hint;

    @Bindable
    protected LiveData<Boolean> loading;

    @Bindable
    protected LiveData<String> title;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected LiveData<String> subtitle;

    @Bindable
    protected LiveData<String> footer;

    @Bindable
    protected LiveData<Integer> count;

    protected TabsScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewPager2 pager, AbstractScreenBinding profileSection, ComposeView composeView,
        TabLayout tabs, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.profileSection = profileSection;
        this.composeView = composeView;
        this.tabs = tabs;
        this.toolbar = toolbar;
    }

    /**
     * Returns the LiveData holder itself; its current value, which may be null, has to be read
     * from it.
     */
    @Nullable
    public LiveData<String> getTitle() {
        return title;
    }

    @Nullable
    public LiveData<String> getSubtitle() {
        return subtitle;
    }

    @Nullable
    public LiveData<Boolean> getLoading() {
        return loading;
    }

    @Nullable
    public LiveData<Boolean> getVisible() {
        return visible;
    }

    @Nullable
    public LiveData<String> getHint() {
        return hint;
    }

    @Nullable
    public LiveData<PublicProfile> getState() {
        return state;
    }

    @Nullable
    public LiveData<Integer> getCount() {
        return count;
    }

    @Nullable
    public LiveData<String> getFooter() {
        return footer;
    }

    /**
     * Implementations register the new LiveData in its own observation slot, replacing any earlier
     * one.
     */
    public abstract void setTitle(@Nullable LiveData<String> title);

    public abstract void setSubtitle(@Nullable LiveData<String> subtitle);

    public abstract void setLoading(@Nullable LiveData<Boolean> loading);

    public abstract void setVisible(@Nullable LiveData<Boolean> visible);

    public abstract void setHint(@Nullable LiveData<String> hint);

    public abstract void setState(@Nullable LiveData<PublicProfile> state);

    public abstract void setCount(@Nullable LiveData<Integer> count);

    public abstract void setFooter(@Nullable LiveData<String> footer);

    @NonNull
    public static TabsScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default DataBindingComponent, which is null when none has been
        // set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TabsScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a view tree.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
    }
}
