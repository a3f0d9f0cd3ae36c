/*
 * A horizontal carousel that shows suggested profiles under a title and subtitle, turning each
 * profile group into an Epoxy model. Callers must set the profiles, title, description and both
 * click listeners before calling buildModels, because all of them are lateinit and buildModels
 * reads them. On detach the horizontal scroll offset is stored in a Bundle shared by every
 * instance, keyed by the profile list's hash. When the layout manager next sees its items change,
 * it reads that offset back, scrolls to it and drops the entry.
 */
package com.cytario.tourmalet.socialfeature.ui.epoxy.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.cytario.teide.authentication.domain.entity.User
import app.ui.binding.EpoxyScreenBinding
import profiles.SuggestedProfileModel_
import app.country.resolveString
import app.feed.model2.SuggestedProfileGroupModel
import ui.pagination.RecyclerTouchInterceptor

class SuggestedProfilesCarousel(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {
    private val binding = EpoxyScreenBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    companion object {
        // One Bundle for every carousel instance, so an offset saved by one view can be restored
        // by another that holds an equal list.
        private val scrollStates = Bundle()
    }

    private lateinit var suggestedProfiles: List<SuggestedProfileGroupModel>
    private lateinit var profileClickListener: (user: User) -> Unit
    private lateinit var followClickListener: (user: User) -> Unit
    private lateinit var carouselTitle: String
    private lateinit var carouselDescription: String

    init {
        (binding.recyclerView).layoutManager =
            object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

                @SuppressLint("RestrictedApi")
                override fun onItemsChanged(recyclerView: RecyclerView) {
                    super.onItemsChanged(recyclerView)
                    // Restore the scroll offset saved when the view was detached
                    val key = computeStateKey()
                    // getInt returns 0 for a missing key, so a list with no saved state lands at
                    // item 0 with no shift. A saved offset of 240 px places item 0 240 px left of
                    // the start, so the list resumes roughly where it was.
                    val fancy = scrollStates.getInt(key)
                    ((binding.recyclerView).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        0, -fancy
                    )
                    // Removing the entry applies the offset once, so later item changes do not
                    // snap the list back.
                    scrollStates.remove(key)
                }
            }
        (binding.recyclerView).addOnItemTouchListener(RecyclerTouchInterceptor())
    }

    /**
     * Lists with the same hashCode share a key and so share saved offsets. This throws if called
     * before setSuggestedProfiles, for example on a detach that happens before the profiles are
     * set.
     */
    private fun computeStateKey(): String {
        return "list_state-${suggestedProfiles.hashCode()}"
    }


    fun setCarouselDescription(carouselSubtitle: String) {
        this.carouselDescription = carouselSubtitle
    }

    fun setCarouselTitle(carouselTitle: String) {
        this.carouselTitle = carouselTitle
    }

    fun setFollowClickListener(followClickListener: (user: User) -> Unit) {
        this.followClickListener = followClickListener
    }

    /**
     * The click lambdas read the listener fields when a click happens, so those fields need to be
     * set only before the first click.
     */
    fun buildModels() {
        val epoxyModels = mutableListOf<EpoxyModel<*>>()
        binding.titleView.text = this.carouselTitle.resolveString(context)
        binding.subtitleView.text = this.carouselDescription.resolveString(context)

        suggestedProfiles.forEach {
            epoxyModels.add(
                SuggestedProfileModel_()
                    .id(it.firebaseId)
                    .profileImg(it.user.profileImg)
                    .username(it.user.username)
                    .isVerified(it.user.isVerified())
                    .followingThisUser(it.amIFollowingThisUser)
                    .profileClickAction { profileClickListener(it.user) }
                    .followClickAction { followClickListener(it.user) }
            )
        }
        (binding.recyclerView).setModels(epoxyModels)
    }

    fun setProfileClickListener(profileClickListener: (user: User) -> Unit) {
        this.profileClickListener = profileClickListener

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The offset is saved under the key of the list that is current at detach time, so it is
        // restored only for a list with the same hash.
        scrollStates.putInt(
            computeStateKey(),
            (binding.recyclerView).computeHorizontalScrollOffset()
        )
    }

    fun setSuggestedProfiles(suggestedProfiles: List<SuggestedProfileGroupModel>) {
        this.suggestedProfiles = suggestedProfiles
    }
}
