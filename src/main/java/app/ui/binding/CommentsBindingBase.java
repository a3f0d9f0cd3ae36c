/*
 * Abstract data binding base for the comments screen. inflate() builds the concrete binding from
 * the comments layout through DataBindingUtil. The subclass constructor passes each view in the
 * parameter order below, and the views become public final fields that the screen reads directly.
 * The view model is the one bound variable, and setViewModel is the subclass's entry point for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.cytario.tourmalet.socialfeature.comments.ui.widget.CommentsTextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import comments.viewmodel.CommentsViewModel;

/**
 * Base of the comments screen binding (comments_fragment): its views, in the order the subclass passes them, and the
 * view model variable it binds.
 */
public abstract class CommentsBindingBase extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final TextInputLayout commentInputLayout;
    public final CommentsTextInputEditText commentEditText;
    public final EpoxyRecyclerView commentsList;
    public final LinearLayout loadingContainer;
    public final CoordinatorLayout coordinatorLayout;
    public final EpoxyRecyclerView repliesList;
    public final AppCompatImageView avatar;
    public final LinearLayout commentsContainer;

    protected CommentsViewModel viewModel;

    /**
     * Arguments are stored in the order they arrive. The two EpoxyRecyclerViews share a type, and
     * so do the three LinearLayouts, so a subclass that swaps two of them still compiles but puts
     * the wrong view in a field.
     */
    protected CommentsBindingBase(Object component, View root, int localFieldCount, LinearLayout rootLayout,
                                  TextInputLayout commentInputLayout, CommentsTextInputEditText commentEditText,
                                  EpoxyRecyclerView commentsList, LinearLayout loadingContainer,
                                  CoordinatorLayout coordinatorLayout, EpoxyRecyclerView repliesList,
                                  AppCompatImageView avatar, LinearLayout commentsContainer) {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.commentInputLayout = commentInputLayout;
        this.commentEditText = commentEditText;
        this.commentsList = commentsList;
        this.loadingContainer = loadingContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.repliesList = repliesList;
        this.avatar = avatar;
        this.commentsContainer = commentsContainer;
    }

    public abstract void setViewModel(CommentsViewModel viewModel);

    public static CommentsBindingBase inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the returned binding's root has no parent
        // yet, and the caller must add it to a view tree. The result is typed as this class, which
        // holds only if the layout's binding extends it.
        return DataBindingUtil.inflate(inflater, sociallayout.LayoutIds.commentsFragment, null, false);
    }
}
