/*
 * Binds a comments screen to a CommentsViewModel. It shows the user's avatar, a comment count
 * text, the input hint and end icon, and two-way text in the comment editor. Five view-model
 * streams are registered in slots 0 to 4. When one of them emits, onFieldChange turns its slot
 * into a dirty bit, and the next pass refreshes only the views fed by that stream. A new view
 * model (bit 0x20) or a full rebind (bit 0x40) matches every source mask, so every stream is
 * fetched and registered again. Text typed by the user flows back through textAttrChanged into the
 * view model's commentText.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.binding.image.AvatarBindingAdapters;
import app.chat.state.DraftState;
import app.ui.models.DataBindingIds;
import app.ui.models.QuizAnswerResourceIds;
import app.ui.models.StringRes;
import app.ui.models.ViewIds;
import comments.viewmodel.CommentsViewModel;
import kotlinx.coroutines.flow.StateFlow;
import comment.UserCommentUI;
import app.ui.views.CommentViewExtensionsKt;

public class CommentsBinding extends CommentsBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These five views are located by id rather than by binding tag, at slots 5 to 9. They are
        // handed to the base class but receive no bindings here.
        sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(ViewIds.loadingContainer, 5);
            sViewsWithIds.put(ViewIds.commentsList, 6);
            sViewsWithIds.put(ViewIds.repliesList, 7);
            sViewsWithIds.put(ViewIds.coordinatorLayout, 8);
            sViewsWithIds.put(ViewIds.rootLayout, 9);
    }
    // views
    @NonNull
    private final TextView commentCountText;
    // writes the edited text back into the view model's comment text
    private InverseBindingListener textAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The current editor text is read and written with setValue, which LiveData requires
            // to be called on the main thread. Nothing happens if there is no view model or no
            // commentText LiveData.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(commentEditText);
            CommentsViewModel viewModel = CommentsBinding.this.viewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCommentText = viewModel.getCommentText();
                boolean viewModelCommentTextJavaLangObjectNull = (viewModelCommentText) != (null);
                if (viewModelCommentTextJavaLangObjectNull) {
                    // Writing here makes the observer in slot 4 fire, which leads to setText on
                    // the same editor. TextViewBindingAdapter.setText leaves the view alone when
                    // the text is unchanged, which stops this loop.
                    viewModelCommentText.setValue(callbackArg_0);
                }
            }
        }
    };
    // variables
    private long mDirtyFlags = -1L;
    public CommentsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten bound views in total: five tagged views at indexes 0 to 4 and five id-only views at
        // indexes 5 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CommentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five local fields match the registration slots used in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            , (com.cytario.tourmalet.socialfeature.comments.ui.widget.CommentsTextInputEditText) bindings[4]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[8]
            , (com.airbnb.epoxy.EpoxyRecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.commentInputLayout.setTag(null);
        this.commentEditText.setTag(null);
        this.commentCountText = (android.widget.TextView) bindings[1];
        this.commentCountText.setTag(null);
        this.avatar.setTag(null);
        this.commentsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is in every mask, and on its own it also gates installing the text
                // watcher. The watcher is therefore attached only on a full rebind.
                this.mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match the updateLiveDataRegistration indexes in executeBindings.
        // Returning true asks for a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((androidx.lifecycle.LiveData<UserCommentUI>) object, fieldId);
            case 1 :
                return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeListState((kotlinx.coroutines.flow.StateFlow<app.chat.state.DraftState>) object, fieldId);
            case 4 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
        // Only a whole-value change (DataBindingIds.all) marks slot 1 dirty. Any other field id is
        // ignored.
        if (fieldId == DataBindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == DataBindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(androidx.lifecycle.LiveData<java.lang.Integer> Count, int fieldId) {
        if (fieldId == DataBindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListState(kotlinx.coroutines.flow.StateFlow<app.chat.state.DraftState> ListState, int fieldId) {
        if (fieldId == DataBindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(androidx.lifecycle.LiveData<UserCommentUI> Header, int fieldId) {
        if (fieldId == DataBindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the commentsViewModel id is accepted here. Any other id returns false without
        // changing anything.
        boolean variableSet = true;
        if (DataBindingIds.commentsViewModel == variableId) {
            setViewModel((CommentsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommentsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(DataBindingIds.commentsViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a change that arrives during
        // the pass schedules another pass. The defaults below apply to any stream that is not
        // recomputed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentsViewModel viewModel = this.viewModel;
        java.lang.String androidStringFormatViewModelUserProfileStateGetValueGetImageUrl = null;
        boolean hasCommentTextJavaLangBooleanFalseJavaLangObjectNull123 = false;
        java.lang.Integer countRawSafe = null;
        boolean CountCountInt0 = false;
        DraftState state70 = null;
        java.lang.String commentText70 = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            // If there is no view model, no emitted value, or no value object, the image URL stays
            // null and the avatar adapter receives null.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<UserCommentUI> viewModelGetUserProfileState = null;
                if (viewModel != null) {
                    viewModelGetUserProfileState = viewModel.getUserCommentUi();
                }
                // Passing null clears the observer in slot 0, so a detached view model leaves no
                // stale subscription.
                updateLiveDataRegistration(0, viewModelGetUserProfileState);
                UserCommentUI viewModelUserProfileStateGetValue = null;
                if (viewModelGetUserProfileState != null) {
                    viewModelUserProfileStateGetValue = viewModelGetUserProfileState.getValue();
                }
                if (viewModelUserProfileStateGetValue != null) {
                    androidStringFormatViewModelUserProfileStateGetValueGetImageUrl = viewModelUserProfileStateGetValue.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<java.lang.Boolean> HasCommentText = null;
                if (viewModel != null) {
                    HasCommentText = viewModel.getCommentsLiveData();
                }
                updateLiveDataRegistration(1, HasCommentText);
                // A missing LiveData or a null value unboxes to false, and that false drives the
                // input layout's end icon.
                hasCommentTextJavaLangBooleanFalseJavaLangObjectNull123 = ViewDataBinding.safeUnbox(HasCommentText != null ? HasCommentText.getValue() : null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<java.lang.Integer> Count = null;
                if (viewModel != null) {
                    Count = viewModel.getCommentCount();
                }
                updateLiveDataRegistration(2, Count);
                if (Count != null) {
                    countRawSafe = Count.getValue();
                }
                // A null count unboxes to 0, so it is treated as zero comments. Example: count 3
                // sets 0x80 and count 0 sets 0x100. These bits exist only in the local copy.
                CountCountInt0 = (ViewDataBinding.safeUnbox(countRawSafe)) == (0);
                // remember whether the "no comments" text or the plural count text applies
                if((dirtyFlags & 0x64L) != 0) {
                    if(CountCountInt0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                StateFlow<DraftState> viewModelGetEditTextState = null;
                if (viewModel != null) {
                    viewModelGetEditTextState = viewModel.getEditTextState();
                }
                // The StateFlow in slot 3 is registered through the Kotlin helper rather than
                // updateLiveDataRegistration.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelGetEditTextState);
                if (viewModelGetEditTextState != null) {
                    state70 = viewModelGetEditTextState.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelGetCommentText = null;
                if (viewModel != null) {
                    viewModelGetCommentText = viewModel.getCommentText();
                }
                updateLiveDataRegistration(4, viewModelGetCommentText);
                if (viewModelGetCommentText != null) {
                    commentText70 = viewModelGetCommentText.getValue();
                }
            }
        }

        // Bit 0x80 is set only in this pass and only when count is non-null and non-zero, so the
        // unboxing is safe. Example: count 5 picks the quantity string for 5 and formats it with
        // 5.
        java.lang.String androidStringCountJavaLangObjectNull80 = (dirtyFlags & 0x80L) != 0
                ? String.format(this.commentCountText.getResources().getQuantityString(QuizAnswerResourceIds.firstResourceId, countRawSafe.intValue()), countRawSafe) : null;
        // A zero or null count replaces the text with the noComments string. If the count is not
        // dirty, the value is cleared to null but never applied, because the guard further down
        // uses the same mask.
        if ((dirtyFlags & 0x64L) != 0) {
            if (CountCountInt0) {
                androidStringCountJavaLangObjectNull80 = this.commentCountText.getResources().getString(StringRes.noComments);
            }
        }
        else {
            androidStringCountJavaLangObjectNull80 = null;
        }

        if ((dirtyFlags & 0x68L) != 0) {

            // The hint follows the latest DraftState and receives null before any state exists or
            // when there is no view model.
            CommentViewExtensionsKt.setHintForState(this.commentInputLayout, state70);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            CommentViewExtensionsKt.setEndIcon(this.commentInputLayout, hasCommentTextJavaLangBooleanFalseJavaLangObjectNull123);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // Pushes commentText into the editor. This is the forward half of the two-way binding
            // whose reverse half is textAttrChanged.
            TextViewBindingAdapter.setText(this.commentEditText, commentText70);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The listener object is fixed for the lifetime of this binding, so it is attached
            // only on a full rebind and not on every pass.
            TextViewBindingAdapter.setTextWatcher(this.commentEditText, null, null, null, textAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.commentCountText, androidStringCountJavaLangObjectNull80);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Runs only when the user comment UI stream, the view model or a full rebind is dirty.
            AvatarBindingAdapters.setAvatarUrl(this.avatar, androidStringFormatViewModelUserProfileStateGetValueGetImageUrl);
        }
    }
}
