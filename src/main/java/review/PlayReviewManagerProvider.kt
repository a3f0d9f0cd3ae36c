/*
 * Supplies the Play Core ReviewManager from ReviewManagerFactory for the given context.
 */
package review

import android.content.Context
import com.google.android.play.core.review.ReviewManager

class PlayReviewManagerProvider : ReviewManagerProvider {
    override fun get(context: Context): ReviewManager = com.google.android.play.core.review.ReviewManagerFactory.create(context)
}
