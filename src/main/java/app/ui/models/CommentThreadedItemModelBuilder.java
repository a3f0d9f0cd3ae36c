/*
 * Declares the chained setters that fill one threaded-comment row: author details, text, state
 * flags, counters and click listeners. A caller sets what the row needs, and because every setter
 * returns this interface, the calls chain without naming the implementing class.
 */
package app.ui.models;

import android.text.Spannable;
import android.view.View;

/**
 * Fluent setters of {@link CommentThreadedItemModel}; each returns the model for chaining.
 */
public interface CommentThreadedItemModelBuilder {
    CommentThreadedItemModelBuilder setAvatar(String avatar);

    CommentThreadedItemModelBuilder setElapsedTime(String elapsedTime);

    /**
     * Takes any CharSequence, including a plain String, while setMessageSpanned takes a Spannable
     * that can carry spans such as styles or clickable ranges.
     */
    CommentThreadedItemModelBuilder setCharText(CharSequence charSequence);

    /**
     * The flags are boxed Boolean, so Java callers may pass null and Kotlin callers see a platform
     * type.
     */
    CommentThreadedItemModelBuilder setIsBeingEdited(Boolean isBeingEdited);

    CommentThreadedItemModelBuilder setIsBeingReplied(Boolean isBeingReplied);

    CommentThreadedItemModelBuilder setIsEdited(Boolean isEdited);

    CommentThreadedItemModelBuilder setIsFetchingReplies(Boolean isFetchingReplies);

    CommentThreadedItemModelBuilder setIsReplaced(Boolean isReplaced);

    CommentThreadedItemModelBuilder setIsRootComment(Boolean isRootComment);

    CommentThreadedItemModelBuilder setIsShowingCachedReplies(Boolean isShowingCachedReplies);

    CommentThreadedItemModelBuilder setIsShowingUpdatedReplies(Boolean isShowingUpdatedReplies);

    CommentThreadedItemModelBuilder setIsVerified(Boolean isVerified);

    CommentThreadedItemModelBuilder setLikeClicked(View.OnClickListener likeClicked);

    CommentThreadedItemModelBuilder setLiked(Boolean liked);

    CommentThreadedItemModelBuilder setMessageSpanned(Spannable messageSpanned);

    CommentThreadedItemModelBuilder setMoreOptionClicked(View.OnClickListener moreOptionClicked);

    /**
     * The like count arrives as an already formatted String, while the reply count below stays a
     * numeric Integer.
     */
    CommentThreadedItemModelBuilder setNumLikes(String numLikes);

    CommentThreadedItemModelBuilder setNumReplies(Integer numReplies);

    CommentThreadedItemModelBuilder setProfileClicked(View.OnClickListener profileClicked);

    CommentThreadedItemModelBuilder setReplyToCommentClicked(View.OnClickListener replyToCommentClicked);

    CommentThreadedItemModelBuilder setShowRepliesClicked(View.OnClickListener showRepliesClicked);

    CommentThreadedItemModelBuilder setUsername(String username);
}
