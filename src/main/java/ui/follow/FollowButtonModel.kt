/*
 * An Epoxy model that fills a profile row with a username, a verified badge, a circle-cropped
 * profile picture and a follow/unfollow button pair. Callers set the public fields, then Y0 copies
 * them onto a FollowHolder's views and wires taps to the two callbacks. Exactly one of the two
 * buttons is visible, chosen by isFollowing.
 */
package ui.follow

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.epoxy.BaseEpoxyHolder
import app.image4.ImageSource
import app.image4.ImageTarget
import app.image4.ImageTransformation
import app.ui.models.R
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.button.MaterialButton
import image.loading.ImageLoaderFactory
import image.loading.load

abstract class FollowButtonModel : EpoxyModelWithHolder<FollowButtonModel.FollowHolder>() {

    /**
     * Must be assigned before Y0 runs, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var username: String
    var isVerified: Boolean = false
    var profilePictureUrl: String? = null
    var isFollowing: Boolean = false
    var onProfileClick: () -> Unit = {}
    var onFollowClick: () -> Unit = {}

    override fun Y0(holder: FollowHolder) {
        holder.usernameTV.text = username

        holder.verifiedIV.isVisible = isVerified

        // profilePictureUrl is passed even when null. The channel placeholder is given for both
        // the loading and the error image.
        ImageLoaderFactory.create().load(
            context = holder.profilePictureIV.context,
            source = ImageSource.UrlImage(url = profilePictureUrl),
            placeholder = R.drawable.dds_placeholder_channel,
            errorPlaceholder = R.drawable.dds_placeholder_channel,
            transformation = ImageTransformation.CircleCrop,
            target = ImageTarget.ImageViewTarget(holder.profilePictureIV)
        )

        // The picture and the username run the same profile callback.
        holder.profilePictureIV.setOnClickListener {
            onProfileClick()
        }
        holder.usernameTV.setOnClickListener {
            onProfileClick()
        }

        holder.followBT.text = holder.followBT.context.resources.getString(R.string.follow)
        holder.unFollowBT.text = holder.followBT.context.resources.getString(R.string.unfollow)

        // When isFollowing is true, followBT is gone and unFollowBT is shown; when it is false,
        // the reverse holds.
        holder.followBT.isGone = isFollowing
        holder.unFollowBT.isVisible = isFollowing

        // Both buttons run the same onFollowClick, so the callback, not the button, decides
        // whether to follow or unfollow.
        holder.followBT.setOnClickListener {
            onFollowClick()
        }
        holder.unFollowBT.setOnClickListener {
            onFollowClick()
        }
    }

    /**
     * Holds the five views Y0 writes to, each bound by its layout id.
     */
    class FollowHolder : BaseEpoxyHolder() {
        val usernameTV: TextView by bind(R.id.usernameTV)
        val verifiedIV: ImageView by bind(R.id.verifiedIV)
        val profilePictureIV: ImageView by bind(R.id.profilePictureIV)
        val followBT: MaterialButton by bind(R.id.followBT)
        val unFollowBT: MaterialButton by bind(R.id.unFollowBT)
    }
}
