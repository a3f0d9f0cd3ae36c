/*
 * Binds a media card layout from twenty-one nullable inputs, set through setters or setVariable
 * and stored in fields. executeBindings turns these inputs into text, visibility, colours,
 * drawables, click listeners and a background on the card's views. Each setter sets one bit, from
 * 0x1 to 0x100000, in mDirtyFlags under the object lock and requests a rebind. 0x200000 means a
 * full refresh and is part of every mask tested in executeBindings. That method snapshots and
 * clears the flags, adds higher branch bits to its local copy to choose which values to derive,
 * then updates only the views whose masks match.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.image.AvatarBindingAdapters;
import visibility.VisibilityBinder;
import app.drawable.ThemeResources;
import app.ui.views.CommentViewExtensionsKt;
import app.ui.models.ColorRes;
import app.ui.models.DataBindingIds;
import app.ui.models.DrawableRes;
import app.ui.models.StringRes;
import app.ui.models.ViewIds;

public class MediaCardBinding extends ContentBinding {
    /**
     * Input for the avatar image. executeBindings passes it to AvatarBindingAdapters.loadImage on
     * avatarImage when bit 0x100000 or a full refresh is pending.
     */
    private String caption;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two views carry ids but no bound values. They take slots 17 and 18 of the array
        // that mapBindings fills, and the constructor passes both to the superclass.
        sViewsWithIds.put(ViewIds.cardView, 17);
        sViewsWithIds.put(ViewIds.iconImage, 18);
    }

    private long mDirtyFlags = -1L;
    @NonNull

    private final ConstraintLayout rootLayout2;
    @NonNull
    private final AppCompatImageView iconView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final FrameLayout containerView;

    public MediaCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the number of view slots; the private constructor reads every slot from 0 through
        // 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, sViewsWithIds));
    }

    private MediaCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the views in this order, and its fields, such as avatarImage and
        // nameText, refer to them. Reordering these slots would bind values to the wrong views.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (MaterialCardView) bindings[17]
                , (TextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (ConstraintLayout) bindings[9]
                , (ImageButton) bindings[2]
                , (ImageView) bindings[6]
                , (ProgressBar) bindings[14]
                , (TextView) bindings[8]
                , (ImageView) bindings[16]
                , (TextView) bindings[15]
                , (ImageView) bindings[18]
                , (LinearLayout) bindings[10]
        );
        // Tags are cleared on every bound view after mapping. The id-only views in slots 17 and 18
        // are left as they are.
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.bodyText.setTag(null);
        this.countText.setTag(null);
        this.rootLayout.setTag(null);
        this.moreButton.setTag(null);
        this.mediaImage.setTag(null);
        this.progressBar.setTag(null);
        this.footerText.setTag(null);
        this.badgeImage.setTag(null);
        this.actionText.setTag(null);
        this.footerLayout.setTag(null);
        // Views bound only by this class are kept in private finals: the root layout, the icon,
        // the title text and the container.
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.iconView = (AppCompatImageView) bindings[11];
        this.iconView.setTag(null);
        this.titleView = (TextView) bindings[12];
        this.titleView.setTag(null);
        this.containerView = (FrameLayout) bindings[13];
        this.containerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-refresh bit is set. Every mask in executeBindings includes 0x200000,
            // so the next bind recomputes everything, including the fixed count and footer labels
            // that are set only on a full refresh.
            mDirtyFlags = 0x200000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each recognised id casts the value to one setter's parameter type and calls that setter.
        // A value of another type throws ClassCastException; an unknown id changes nothing and
        // returns false.
        boolean variableSet = true;
        if (DataBindingIds.isFetchingReplies == variableId) {
            setLoaded((Boolean) variable);
        } else if (DataBindingIds.isEdited == variableId) {
            setPlaying((Boolean) variable);
        } else if (DataBindingIds.numReplies == variableId) {
            setProgress((Integer) variable);
        } else if (DataBindingIds.profileClicked == variableId) {
            setShareClickListener((View.OnClickListener) variable);
        } else if (DataBindingIds.isReplaced == variableId) {
            setLocked((Boolean) variable);
        } else if (DataBindingIds.showRepliesClicked == variableId) {
            setDetailClickListener((View.OnClickListener) variable);
        } else if (DataBindingIds.isShowingUpdatedReplies == variableId) {
            setAvailable((Boolean) variable);
        } else if (DataBindingIds.replyToCommentClicked == variableId) {
            setLikeClickListener((View.OnClickListener) variable);
        } else if (DataBindingIds.isBeingReplied == variableId) {
            setHighlighted((Boolean) variable);
        } else if (DataBindingIds.moreOptionClicked == variableId) {
            setMenuClickListener((View.OnClickListener) variable);
        } else if (DataBindingIds.liked == variableId) {
            setDownloaded((Boolean) variable);
        } else if (DataBindingIds.isShowingCachedReplies == variableId) {
            setVerified((Boolean) variable);
        } else if (DataBindingIds.elapsedTime == variableId) {
            setTitle((String) variable);
        } else if (DataBindingIds.numLikes == variableId) {
            setFooterText((String) variable);
        } else if (DataBindingIds.isVerified == variableId) {
            setRecording((Boolean) variable);
        } else if (DataBindingIds.messageSpanned == variableId) {
            setDescription((android.text.Spannable) variable);
        } else if (DataBindingIds.username == variableId) {
            setBadgeText((String) variable);
        } else if (DataBindingIds.isRootComment == variableId) {
            setShowBadge((Boolean) variable);
        } else if (DataBindingIds.likeClicked == variableId) {
            setPlayClickListener((View.OnClickListener) variable);
        } else if (DataBindingIds.isBeingEdited == variableId) {
            setMuted((Boolean) variable);
        } else if (DataBindingIds.avatar == variableId) {
            setCaption((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter here follows the same pattern: store the value, set one dirty bit under the
     * lock used by executeBindings, announce the property and request a rebind. Bit 0x100000
     * affects only the avatar image load.
     */
    public void setCaption(@Nullable String Caption) {
        this.caption = Caption;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(DataBindingIds.caption);
        super.requestRebind();
    }

    /**
     * Bit 0x1000 rebinds timeText; a null title is shown as an empty string.
     */
    public void setTitle(@Nullable String Title) {
        this.label = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(DataBindingIds.title);
        super.requestRebind();
    }

    /**
     * Bit 0x100 is part of the background mask 0x280100. The stored flag matters only while the
     * muted value is false.
     */
    public void setHighlighted(@Nullable Boolean Highlighted) {
        this.isPinned = Highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(DataBindingIds.highlighted);
        super.requestRebind();
    }

    /**
     * Bit 0x80000 drives the root background: true always selects backgroundOn.
     */
    public void setMuted(@Nullable Boolean Muted) {
        this.isChecked = Muted;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(DataBindingIds.muted);
        super.requestRebind();
    }

    /**
     * Bit 0x2 switches countText between visible and gone.
     */
    public void setPlaying(@Nullable Boolean Playing) {
        this.isMuted = Playing;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(DataBindingIds.playing);
        super.requestRebind();
    }

    /**
     * Bit 0x1 feeds the visible flag. That flag chooses the badge drawable, the action text's
     * enabled state and colour, and whether the container can show.
     */
    public void setLoaded(@Nullable Boolean Loaded) {
        this.isVisible = Loaded;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(DataBindingIds.loaded);
        super.requestRebind();
    }

    /**
     * Bit 0x10 affects nameText, through setTextOrRemoved, and the visibility of rootLayout,
     * moreButton and footerText.
     */
    public void setLocked(@Nullable Boolean Locked) {
        this.isHighlighted = Locked;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(DataBindingIds.locked);
        super.requestRebind();
    }

    /**
     * Bit 0x20000 drives the progress bar's visibility and the root layout's margin. Combined with
     * the count, it also decides whether badgeImage and actionText show.
     */
    public void setShowBadge(@Nullable Boolean ShowBadge) {
        this.isFeatured = ShowBadge;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(DataBindingIds.showBadge);
        super.requestRebind();
    }

    /**
     * Bit 0x800 feeds the container's visibility; the value is read only while the visible flag is
     * true.
     */
    public void setVerified(@Nullable Boolean Verified) {
        this.isEnabled = Verified;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(DataBindingIds.verified);
        super.requestRebind();
    }

    /**
     * Bit 0x40 chooses between the liked and unliked action label. While not visible, it also
     * chooses the badge drawable.
     */
    public void setAvailable(@Nullable Boolean Available) {
        this.isLoading = Available;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(DataBindingIds.available);
        super.requestRebind();
    }

    /**
     * Bit 0x4000 switches mediaImage between visible and gone.
     */
    public void setRecording(@Nullable Boolean Recording) {
        this.isSelected = Recording;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(DataBindingIds.recording);
        super.requestRebind();
    }

    /**
     * Bit 0x40000 installs the listener on footerLayout.
     */
    public void setPlayClickListener(@Nullable View.OnClickListener PlayClickListener) {
        this.shareClickListener = PlayClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(DataBindingIds.playClick);
        super.requestRebind();
    }

    /**
     * Bit 0x400 sets the icon tint and the icon state on iconView.
     */
    public void setDownloaded(@Nullable Boolean Downloaded) {
        this.isExpanded = Downloaded;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(DataBindingIds.downloaded);
        super.requestRebind();
    }

    /**
     * Bit 0x8000 supplies the styled text for nameText, which is shown or removed depending on the
     * locked flag.
     */
    public void setDescription(@Nullable android.text.Spannable Description) {
        this.styledText = Description;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(DataBindingIds.description);
        super.requestRebind();
    }

    /**
     * Bit 0x200 installs the listener on moreButton.
     */
    public void setMenuClickListener(@Nullable View.OnClickListener MenuClickListener) {
        this.secondaryClickListener = MenuClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(DataBindingIds.menuClick);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 sets the text of titleView.
     */
    public void setFooterText(@Nullable String FooterText) {
        this.description = FooterText;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(DataBindingIds.footerText);
        super.requestRebind();
    }

    /**
     * Bit 0x4 rebuilds the count suffix of the action label. Together with the badge flag, it
     * decides whether badgeImage and actionText show.
     */
    public void setProgress(@Nullable Integer Progress) {
        this.count = Progress;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(DataBindingIds.progress);
        super.requestRebind();
    }

    /**
     * Bit 0x8 installs the listener on avatarImage.
     */
    public void setShareClickListener(@Nullable View.OnClickListener ShareClickListener) {
        this.primaryClickListener = ShareClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingIds.shareClick);
        super.requestRebind();
    }

    /**
     * Bit 0x80 installs the listener on footerText.
     */
    public void setLikeClickListener(@Nullable View.OnClickListener LikeClickListener) {
        this.moreClickListener = LikeClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(DataBindingIds.likeClick);
        super.requestRebind();
    }

    /**
     * Bit 0x20 installs the same listener on both badgeImage and actionText.
     */
    public void setDetailClickListener(@Nullable View.OnClickListener DetailClickListener) {
        this.closeClickListener = DetailClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(DataBindingIds.detailClick);
        super.requestRebind();
    }

    /**
     * Bit 0x10000 sets the text of bodyText.
     */
    public void setBadgeText(@Nullable String BadgeText) {
        this.subtitle = BadgeText;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(DataBindingIds.badgeText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a setter called during this pass adds its
            // bit to the cleared field, so hasPendingBindings reports it for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are copied into locals once, so every derived value in this pass comes from the
        // same snapshot.
        Boolean isVisible = this.isVisible;
        Boolean isMuted = this.isMuted;
        Integer count = this.count;
        View.OnClickListener primaryClickListener = this.primaryClickListener;
        Boolean isHighlighted = this.isHighlighted;
        View.OnClickListener closeClickListener = this.closeClickListener;
        Boolean isLoading = this.isLoading;
        View.OnClickListener moreClickListener = this.moreClickListener;
        Boolean isPinned = this.isPinned;
        View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        Boolean isExpanded = this.isExpanded;
        Boolean isEnabled = this.isEnabled;
        String label = this.label;
        String description = this.description;
        Boolean isSelected = this.isSelected;
        Spannable styledText = this.styledText;
        String subtitle = this.subtitle;
        Boolean isFeatured = this.isFeatured;
        View.OnClickListener shareClickListener = this.shareClickListener;
        Boolean isChecked = this.isChecked;
        String caption = this.caption;

        boolean visible;
        int actionTextColor;
        boolean actionEnabled;
        // 0x200841 covers the bits of setLoaded (0x1), setAvailable (0x40) and setVerified
        // (0x800), plus full refresh. All three consumers depend on the visible flag.
        if ((dirtyFlags & 0x200841L) != 0L) {
            // safeUnbox maps a null Boolean to false, so an unset loaded value counts as not
            // visible.
            visible = ViewDataBinding.safeUnbox(isVisible);
            if ((dirtyFlags & 0x200041L) != 0L) {
                // 0x800000 and 0x400000 are local branch bits. 0x400000, meaning not visible,
                // later enables the availability-based badge choice.
                if (visible) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x200801L) != 0L) {
                if (visible) {
                    // 0x80000000 marks visible; the verified input is read only under this bit.
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
            long loadedFlags = dirtyFlags & 0x200001L;
            if (loadedFlags != 0L) {
                boolean notVisible = !visible;
                if (loadedFlags != 0L) {
                    dirtyFlags |= notVisible ? 549755813888L : 274877906944L;
                }
                actionEnabled = ViewDataBinding.safeUnbox(notVisible);
                // Example: isVisible null or false leaves actionText enabled with colorOn;
                // isVisible true disables it and uses colorOff.
                if (notVisible) {
                    actionTextColor = ViewDataBinding.getColorFromResource(this.actionText, ColorRes.colorOn);
                } else {
                    actionTextColor = ViewDataBinding.getColorFromResource(this.actionText, ColorRes.colorOff);
                }
            } else {
                actionTextColor = 0;
                actionEnabled = false;
            }
        } else {
            visible = false;
            actionTextColor = 0;
            actionEnabled = false;
        }

        // Read only when setPlaying's bit or a full refresh is pending; otherwise the value is not
        // applied.
        boolean playing = (dirtyFlags & 0x200002L) != 0L ? ViewDataBinding.safeUnbox(isMuted) : false;
        Drawable rootBackground = null;
        // Starts as the first background, and stays so whenever muted is true.
        boolean useFirstBackground = true;
        String actionLabel;
        // Recomputed when the count (0x4) or availability (0x40) changes. Example: isLoading true
        // and count 5 give the likedLabel string followed by " (5)". isLoading false or null uses
        // unlikedLabel with the same suffix.
        if ((dirtyFlags & 0x200044L) != 0L) {
            boolean notLoading = !ViewDataBinding.safeUnbox(isLoading);
            if ((dirtyFlags & 0x400000L) != 0L) {
                if (notLoading) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x200044L) != 0L) {
                if (notLoading) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            Resources resources;
            int labelRes;
            if (notLoading) {
                resources = this.actionText.getResources();
                labelRes = StringRes.unlikedLabel;
            } else {
                resources = this.actionText.getResources();
                labelRes = StringRes.likedLabel;
            }
            String labelStart = resources.getString(labelRes) + " (";
            String labelWithCount = labelStart + count;
            actionLabel = labelWithCount + ")";
        } else {
            actionLabel = null;
        }

        boolean locked;
        boolean notLocked;
        // 0x208010 covers setLocked and setDescription, because nameText needs both the styled
        // text and the locked flag. notLocked is needed only for the visibility calls tied to
        // 0x200010.
        if ((dirtyFlags & 0x208010L) != 0L) {
            locked = ViewDataBinding.safeUnbox(isHighlighted);
            if ((dirtyFlags & 0x200010L) != 0L) {
                notLocked = ViewDataBinding.safeUnbox(!locked);
            } else {
                notLocked = false;
            }
        } else {
            locked = false;
            notLocked = false;
        }

        long downloadedFlags = dirtyFlags & 0x200400L;
        int iconTint;
        boolean downloaded;
        if (downloadedFlags != 0L) {
            // isExpanded false or null picks iconColorOn; true picks iconColorOff.
            downloaded = ViewDataBinding.safeUnbox(isExpanded);
            boolean notDownloaded = !downloaded;
            if (downloadedFlags != 0L) {
                dirtyFlags |= notDownloaded ? 8589934592L : 4294967296L;
            }
            if (notDownloaded) {
                iconTint = ViewDataBinding.getColorFromResource(this.iconView, ColorRes.iconColorOn);
            } else {
                iconTint = ViewDataBinding.getColorFromResource(this.iconView, ColorRes.iconColorOff);
            }
        } else {
            iconTint = 0;
            downloaded = false;
        }

        long titleFlags = dirtyFlags & 0x201000L;
        boolean titleMissing;
        if (titleFlags != 0L) {
            // A null label is later replaced by an empty string for timeText.
            titleMissing = label == null;
            if (titleFlags != 0L) {
                dirtyFlags |= titleMissing ? 137438953472L : 68719476736L;
            }
        } else {
            titleMissing = false;
        }

        boolean recording = (dirtyFlags & 0x204000L) != 0L ? ViewDataBinding.safeUnbox(isSelected) : false;

        // The badge flag is also evaluated when the count changes (0x4), because badge and action
        // visibility combine both inputs.
        long badgeFlags = dirtyFlags & 0x220004L;
        boolean showBadge;
        if (badgeFlags != 0L) {
            showBadge = ViewDataBinding.safeUnbox(isFeatured);
            if (badgeFlags != 0L) {
                // 34359738368 is 0x800000000. It is set only when showBadge is true and gates the
                // count check below.
                dirtyFlags |= showBadge ? 34359738368L : 17179869184L;
            }
        } else {
            showBadge = false;
        }

        long mutedFlags = dirtyFlags & 0x280100L;
        boolean muted;
        if (mutedFlags != 0L) {
            muted = ViewDataBinding.safeUnbox(isChecked);
            if (mutedFlags != 0L) {
                // 67108864 is 0x4000000. It is set when muted is false and gates reading the
                // pinned flag below.
                dirtyFlags |= muted ? 134217728L : 67108864L;
            }
        } else {
            muted = false;
        }

        // Example: showBadge true and count 3 give true; a null count unboxes to 0 and gives
        // false. With showBadge false, the count is not examined.
        boolean hasProgress = (dirtyFlags & 0x800000000L) != 0L && ViewDataBinding.safeUnbox(count) > 0;

        // Only when not visible (branch bit 0x400000) does availability choose the badge: false or
        // null picks badgeUnavailable, true picks badgeAvailable.
        long notVisibleFlags = dirtyFlags & 0x400000L;
        Drawable badgeDrawable;
        if (notVisibleFlags != 0L) {
            boolean notLoadingBadge = !ViewDataBinding.safeUnbox(isLoading);
            if (notVisibleFlags != 0L) {
                if (notLoadingBadge) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x200044L) != 0L) {
                dirtyFlags = notLoadingBadge ? dirtyFlags | 0x20000000L : dirtyFlags | 0x10000000L;
            }
            if (notLoadingBadge) {
                badgeDrawable = ThemeResources.getDrawable(this.badgeImage.getContext(), DrawableRes.badgeUnavailable);
            } else {
                badgeDrawable = ThemeResources.getDrawable(this.badgeImage.getContext(), DrawableRes.badgeAvailable);
            }
        } else {
            badgeDrawable = null;
        }

        // isPinned is read only when muted is false; when muted, it cannot change the background.
        boolean highlighted = (dirtyFlags & 0x4000000L) != 0L ? ViewDataBinding.safeUnbox(isPinned) : false;
        boolean notVerified;
        if ((dirtyFlags & 0x80000000L) != 0L) {
            notVerified = !ViewDataBinding.safeUnbox(isEnabled);
        } else {
            notVerified = false;
        }
        // null when the title is not being rebound; otherwise the label, with null shown as an
        // empty string.
        String titleText = (dirtyFlags & 0x201000L) != 0L ? titleMissing ? "" : label : null;
        // When visible, badgeLoaded overrides the availability choice. Outside the 0x200041 mask,
        // no drawable is applied at all.
        if ((dirtyFlags & 0x200041L) != 0L) {
            if (visible) {
                badgeDrawable = ThemeResources.getDrawable(this.badgeImage.getContext(), DrawableRes.badgeLoaded);
            }
        } else {
            badgeDrawable = null;
        }

        long backgroundFlags = dirtyFlags & 0x280100L;
        // Example: isChecked true gives backgroundOn; isChecked false with isPinned true gives
        // backgroundOn; both false or null give backgroundOff.
        if (backgroundFlags != 0L) {
            if (!muted) {
                useFirstBackground = highlighted;
            }
            if (backgroundFlags != 0L) {
                dirtyFlags |= useFirstBackground ? 2199023255552L : 1099511627776L;
            }
            rootBackground = ThemeResources.getDrawable(this.rootLayout2.getContext(),
                    useFirstBackground ? DrawableRes.backgroundOn : DrawableRes.backgroundOff);
        }

        long verifiedFlags = dirtyFlags & 0x200801L;
        // Example: isVisible true and isEnabled false show the container; isVisible false hides it
        // whatever isEnabled is.
        boolean showVerified = verifiedFlags != 0L ? !visible ? false : notVerified : false;
        long progressFlags = dirtyFlags & 0x220004L;
        boolean showProgress;
        if (progressFlags != 0L) {
            // badgeImage and actionText show only when the badge is on and the count is above
            // zero.
            showProgress = showBadge ? hasProgress : false;
        } else {
            showProgress = false;
        }

        // From here on, each view is updated only when one of its input bits or the full-refresh
        // bit is in the snapshot.
        if ((dirtyFlags & 0x200008L) != 0L) {
            this.avatarImage.setOnClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0x300000L) != 0L) {
            AvatarBindingAdapters.loadImage(this.avatarImage, caption);
        }
        if ((dirtyFlags & 0x208010L) != 0L) {
            CommentViewExtensionsKt.setTextOrRemoved(this.nameText, styledText, locked);
        }
        if ((dirtyFlags & 0x201000L) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, titleText);
        }
        if ((dirtyFlags & 0x210000L) != 0L) {
            TextViewBindingAdapter.setText(this.bodyText, subtitle);
        }
        if ((dirtyFlags & 0x200002L) != 0L) {
            VisibilityBinder.setVisibleOrGone(this.countText, playing);
        }
        if ((dirtyFlags & 0x200000L) != 0L) {
            // The bracketed count label and the footer label come from fixed resources, so they
            // are set only on a full refresh.
            TextViewBindingAdapter.setText(this.countText, "(" + this.countText.getResources().getString(StringRes.countLabel) + ") ");
            TextView footer = this.footerText;
            TextViewBindingAdapter.setText(footer, footer.getResources().getString(StringRes.footerLabel));
        }
        if ((dirtyFlags & 0x200010L) != 0L) {
            // notLocked is true when isHighlighted is false or null, and it drives all three views
            // together.
            VisibilityBinder.setVisibleOrInvisible(this.rootLayout, notLocked);
            VisibilityBinder.setVisibleOrInvisible(this.moreButton, notLocked);
            VisibilityBinder.setVisibleOrInvisible(this.footerText, notLocked);
        }
        if ((dirtyFlags & 0x200200L) != 0L) {
            this.moreButton.setOnClickListener(secondaryClickListener);
        }
        if ((dirtyFlags & 0x204000L) != 0L) {
            VisibilityBinder.setVisibleOrGone(this.mediaImage, recording);
        }
        if ((dirtyFlags & 0x220000L) != 0L) {
            VisibilityBinder.setVisibleOrGone(this.progressBar, showBadge);
            // The same showBadge value sets the progress bar's visibility and the root layout's
            // margin state.
            CommentViewExtensionsKt.setMarginForState(this.rootLayout2, showBadge);
        }
        if ((dirtyFlags & 0x200080L) != 0L) {
            this.footerText.setOnClickListener(moreClickListener);
        }
        if (progressFlags != 0L) {
            VisibilityBinder.setVisibleOrGone(this.badgeImage, showProgress);
            VisibilityBinder.setVisibleOrGone(this.actionText, showProgress);
        }
        if ((dirtyFlags & 0x200020L) != 0L) {
            this.badgeImage.setOnClickListener(closeClickListener);
            this.actionText.setOnClickListener(closeClickListener);
        }
        if ((dirtyFlags & 0x200041L) != 0L) {
            // Applied whenever visibility or availability changes, since either can change which
            // drawable applies.
            ImageViewBindingAdapter.setImageDrawable(this.badgeImage, badgeDrawable);
        }
        if ((dirtyFlags & 0x200001L) != 0L) {
            this.actionText.setEnabled(actionEnabled);
            this.actionText.setTextColor(actionTextColor);
        }
        if ((dirtyFlags & 0x200044L) != 0L) {
            TextViewBindingAdapter.setText(this.actionText, actionLabel);
        }
        if ((dirtyFlags & 0x240000L) != 0L) {
            this.footerLayout.setOnClickListener(shareClickListener);
        }
        if ((dirtyFlags & 0x280100L) != 0L) {
            // rootBackground is non-null here, because it is assigned under the same 0x280100
            // mask.
            ViewBindingAdapter.setBackground(this.rootLayout2, rootBackground);
        }
        if ((dirtyFlags & 0x200400L) != 0L) {
            // image tinting needs API 21
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconView.setImageTintList(Converters.convertColorToColorStateList(iconTint));
            }
            // The tint and the icon state both follow isExpanded, the tint through its inverse
            // colour choice above.
            CommentViewExtensionsKt.setIconForState(this.iconView, downloaded);
        }
        if ((dirtyFlags & 0x202000L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, description);
        }
        if (verifiedFlags != 0L) {
            // Uses the mask captured above, so the container updates exactly when showVerified was
            // derived.
            VisibilityBinder.setVisibleOrInvisible(this.containerView, showVerified);
        }
    }
}
