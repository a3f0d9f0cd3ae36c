/*
 * Declares the base binding for a content card. It holds final, non-null references to the card's
 * views, together with bindable state fields that a concrete subclass reads when it pushes values
 * into those views. Only the view references are set in the constructor. The state fields start as
 * null until a subclass fills them.
 */
package app.ui.binding;

import android.text.Spannable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ContentBinding extends ViewDataBinding {

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final ImageView mediaImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView badgeImage;
  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Bindable state below is boxed, so each field can be null before a value is set. A subclass
   * needs to handle null when it unboxes one.
   */
  @Bindable
  protected Boolean isSelected;

  @Bindable
  protected Boolean isEnabled;

  @Bindable
  protected Boolean isMuted;

  @Bindable
  protected Boolean isPinned;

  @Bindable
  protected Integer count;

  @Bindable
  protected String description;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected Boolean isVisible;

  @Bindable
  protected String label;

  @Bindable
  protected Boolean isChecked;

  @Bindable
  protected Boolean isFeatured;

  @Bindable
  protected Spannable styledText;

  @Bindable
  protected View.OnClickListener primaryClickListener;

  @Bindable
  protected View.OnClickListener secondaryClickListener;

  @Bindable
  protected View.OnClickListener moreClickListener;

  @Bindable
  protected View.OnClickListener shareClickListener;

  @Bindable
  protected View.OnClickListener closeClickListener;

  @Bindable
  protected Boolean isLoading;

  @Bindable
  protected Boolean isExpanded;

  @Bindable
  protected Boolean isHighlighted;

  /**
   * Takes the views in a fixed positional order, which differs from the field order for
   * actionText, badgeImage and footerText. A subclass has to pass them in exactly this order or
   * the wrong view lands in a field.
   */
  protected ContentBinding(Object component, View root, int fieldCount,
      ImageView avatarImage, MaterialCardView cardView,
      TextView nameText, TextView timeText, TextView bodyText,
      TextView countText, ConstraintLayout rootLayout,
      ImageButton moreButton, ImageView mediaImage, ProgressBar progressBar,
      TextView actionText, ImageView badgeImage, TextView footerText,
      ImageView iconImage, LinearLayout footerLayout) {
    // fieldCount tells the base how many observable fields the subclass will track.
    super(component, root, fieldCount);
    this.avatarImage = avatarImage;
    this.cardView = cardView;
    this.nameText = nameText;
    this.timeText = timeText;
    this.bodyText = bodyText;
    this.countText = countText;
    this.rootLayout = rootLayout;
    this.moreButton = moreButton;
    this.mediaImage = mediaImage;
    this.progressBar = progressBar;
    this.actionText = actionText;
    this.badgeImage = badgeImage;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.footerLayout = footerLayout;
  }
}
