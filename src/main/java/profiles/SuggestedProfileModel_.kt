/*
 * An Epoxy model for one profile in the suggested-profiles carousel. The chained setters store the
 * picture URL, name, verified flag, follow state and two click lambdas, and bind copies them onto
 * the suggested_profile layout. unbind detaches both click listeners. equals and hashCode compare
 * the shown values, plus only whether each click action is set, so Epoxy rebinds a row only when
 * something it displays changes.
 */
package profiles

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.image4.ImageCallbacks
import app.image4.ImageSource
import app.image4.ImageTransform
import app.ui.models.StringRes
import com.airbnb.epoxy.EpoxyModel
import com.cytario.tourmalet.R
import image.loading.ImageLoaderFactory

/**
 * One profile of the suggested-profiles carousel: round picture, user name, verified badge and a
 * follow button that reads "Following" once the user follows the profile.
 */
class SuggestedProfileModel_ : EpoxyModel<View>() {
    /**
     * A null or blank URL leaves the image view empty, because bind clears it first and skips the
     * load.
     */
    private var profileImg: String? = null
    private var username: String = ""
    private var isVerified = false
    private var followingThisUser = false
    private var profileClickAction: (() -> Unit)? = null
    private var followClickAction: (() -> Unit)? = null

    override fun getDefaultLayout() = R.layout.suggested_profile

    /**
     * Overridden only to return this type, so the chained setters still work after id.
     */
    override fun id(key: CharSequence?): SuggestedProfileModel_ = apply { super.id(key) }

    fun profileImg(profileImg: String?) = apply { this.profileImg = profileImg }

    fun username(username: String) = apply { this.username = username }

    fun isVerified(isVerified: Boolean) = apply { this.isVerified = isVerified }

    fun followingThisUser(followingThisUser: Boolean) = apply { this.followingThisUser = followingThisUser }

    fun profileClickAction(action: () -> Unit) = apply { profileClickAction = action }

    fun followClickAction(action: () -> Unit) = apply { followClickAction = action }

    override fun bind(view: View) {
        val image = view.findViewById<ImageView>(R.id.profile_image)
        // Clearing first keeps a recycled view from showing the previous profile's picture while
        // the new one loads, or at all when this profile has none.
        image.setImageDrawable(null)
        profileImg?.takeIf { it.isNotBlank() }?.let { url ->
            ImageLoaderFactory.create().load(
                context = view.context,
                imageModel = ImageSource.UrlImage(url),
                transformations = listOf(ImageTransform.CircleCrop),
                target = ImageCallbacks.ImageViewTarget(image),
            )
        }
        view.findViewById<TextView>(R.id.username).text = username
        view.findViewById<View>(R.id.verified_badge).visibility = if (isVerified) View.VISIBLE else View.GONE
        view.findViewById<Button>(R.id.follow_button).apply {
            // followingThisUser picks only the label. The tap goes to followClickAction, and the
            // label flips only once a new model with the changed flag is bound.
            setText(if (followingThisUser) StringRes.following else StringRes.follow)
            setOnClickListener { followClickAction?.invoke() }
        }
        // The whole row opens the profile, while the follow button's own listener takes taps on
        // the button.
        view.setOnClickListener { profileClickAction?.invoke() }
    }

    /**
     * Dropping the listeners keeps a recycled view from calling the lambdas of the model it showed
     * before.
     */
    override fun unbind(view: View) {
        view.setOnClickListener(null)
        view.findViewById<Button>(R.id.follow_button).setOnClickListener(null)
    }

    // The click actions count only by presence, as in Epoxy's generated models, so new lambdas for
    // the same profile do not rebind it.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestedProfileModel_ || !super.equals(other)) return false
        return profileImg == other.profileImg && username == other.username && isVerified == other.isVerified &&
            followingThisUser == other.followingThisUser &&
            (profileClickAction == null) == (other.profileClickAction == null) &&
            (followClickAction == null) == (other.followClickAction == null)
    }

    /**
     * Click actions are left out, matching equals, where only their presence counts, so equal
     * models still get equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (profileImg?.hashCode() ?: 0)
        result = 31 * result + username.hashCode()
        result = 31 * result + isVerified.hashCode()
        result = 31 * result + followingThisUser.hashCode()
        return result
    }
}
