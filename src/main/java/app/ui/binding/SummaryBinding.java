package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cytario.tourmalet.R;

public abstract class SummaryBinding extends ViewDataBinding {

    public final TextView countView;
    public final LinearLayout container;
    public final TextView labelView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;
    public final View optionsReportUser;
    public final View optionsItemBlock;
    public final View rootView;

    protected Boolean mLoading;


    /**
     * Arguments are matched by position. countView1 becomes subtitleView, countView2 becomes
     * titleView, labelView1 becomes valueView and summaryTextStack becomes container.
     */
    protected SummaryBinding(Object _component, View _root, int _localFieldCount, TextView countView, TextView countView1, TextView countView2, TextView labelView, TextView labelView1, LinearLayout summaryTextStack) {
        super(_component, _root, _localFieldCount);
        this.countView = countView;
        this.subtitleView = countView1;
        this.titleView = countView2;
        this.labelView = labelView;
        this.valueView = labelView1;
        this.container = summaryTextStack;
        // The profile options sheet's report and block items, found by id; rootView is the root.
        this.optionsReportUser = _root.findViewById(R.id.optionsReportUser);
        this.optionsItemBlock = _root.findViewById(R.id.optionsItemBlock);
        this.rootView = _root;
    }


    /**
     * Sets the variable value for {@code loading} to the new value.
     */
    public abstract void setLoading(Boolean loading);

    public static SummaryBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SummaryBinding inflateWithComponent(LayoutInflater inflater,
                                                      Object component) {
        // The cast holds only if R.layout.view_profile_options inflates to a SummaryBinding subtype. Otherwise
        // it throws ClassCastException.
        return (SummaryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_profile_options, null, false, component);
    }
}
