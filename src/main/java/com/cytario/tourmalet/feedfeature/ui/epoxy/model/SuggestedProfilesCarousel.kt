/*
 * Shows a horizontal carousel of suggested profiles with a title and description. Its rows are
 * rebuilt by updateModels from data handed in through the setters. Each lateinit field read by
 * updateModels must be set before it is called, and the profile list before the view detaches, or
 * an UninitializedPropertyAccessException is thrown. The scroll position survives detach and
 * reattach through a companion Bundle shared by every instance. On detach the horizontal offset is
 * stored under a key derived from the list's hash, and the next item change restores that offset
 * and removes the key.
 */
package com.cytario.tourmalet.feedfeature.ui.epoxy.model

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cytario.teide.authentication.domain.entity.User
import com.cytario.tourmalet.base.extensions.localize
import com.cytario.tourmalet.baseui.ui.views.widget.scroll.ScrollListener
import com.cytario.tourmalet.feedfeature.databinding.SuggestedProfilesCarouselBinding
import com.cytario.tourmalet.feedfeature.ui.epoxy.viewholder.SuggestedProfileModel
import com.cytario.tourmalet.feedfeature.ui.viewmodel.model.SuggestedProfile

class SuggestedProfilesCarousel(context: Context, attributeSet: AttributeSet) :
	ConstraintLayout(context, attributeSet) {

	private val binding = SuggestedProfilesCarouselBinding.inflate(LayoutInflater.from(context), this, true)

	private lateinit var suggestedProfiles: List<SuggestedProfile>
	private lateinit var profileClickListener: (User) -> Unit
	private lateinit var followClickListener: (User) -> Unit
	private lateinit var carouselTitle: String
	private lateinit var carouselDescription: String

	/**
	 * Equal lists give equal keys, so two carousels showing equal profile lists share one saved
	 * offset.
	 */
	private fun computeStateKey(): String =
		"list_state-${suggestedProfiles.hashCode()}"

	fun setCarouselSubtitle(carouselSubtitle: String) {
		this.carouselDescription = carouselSubtitle
	}

	fun setCarouselTitle(carouselTitle: String) {
		this.carouselTitle = carouselTitle
	}

	fun setFollowClickListener(followClickListener: (User) -> Unit) {
		this.followClickListener = followClickListener
	}

	fun updateModels() {
		val suggestedProfilesModels = mutableListOf<SuggestedProfileModel>()
		binding.title.text = carouselTitle.localize(this@SuggestedProfilesCarousel.context)
		binding.description.text = carouselDescription.localize(this@SuggestedProfilesCarousel.context)
		// The click lambdas read the listener fields when clicked, not when built, so a listener
		// set after updateModels is still used.
		suggestedProfiles.forEach { suggestion ->
			suggestedProfilesModels += SuggestedProfileModel()
				.id(suggestion.id)
				.profileImg(suggestion.user.profileImg)
				.username(suggestion.user.username)
				.verified(suggestion.user.isVerified)
				.followed(suggestion.isFollowing)
				.onProfileClick { profileClickListener(suggestion.user) }
				.onFollowClick { followClickListener.invoke(suggestion.user) }
		}
		// Each call replaces the whole row set with freshly built models, one per suggestion, with
		// ids taken from the suggestion ids.
		binding.profilesList.setModels(suggestedProfilesModels)
	}

	fun setProfileClickListener(profileClickListener: (User) -> Unit) {
		this.profileClickListener = profileClickListener
	}

	fun setSuggestedProfiles(suggestedSuggestedProfiles: List<SuggestedProfile>) {
		this.suggestedProfiles = suggestedSuggestedProfiles
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		scrollStates.putInt(computeStateKey(), binding.profilesList.computeHorizontalScrollOffset())
	}

	init {
		binding.profilesList.layoutManager =
			object : LinearLayoutManager(context, HORIZONTAL, /* reverseLayout= */ false) {
				override fun onItemsChanged(recyclerView: RecyclerView) {
					super.onItemsChanged(recyclerView)
					val key = computeStateKey()
					// Bundle.getInt returns 0 for a missing key, so with nothing saved the list
					// scrolls back to its start.
					val offset = scrollStates.getInt(key)
					val layout = binding.profilesList.layoutManager as LinearLayoutManager
					// If 240 pixels were saved, item 0 is placed 240 pixels before the left edge,
					// which reproduces the stored scroll offset measured from the first item.
					layout.scrollToPositionWithOffset(0, -offset)
					// Removing the key makes the restore one-shot. A later item change with no
					// detach in between reads 0 and resets the list to its start.
					scrollStates.remove(key)
				}
			}
		binding.profilesList.addOnScrollListener(ScrollListener())
	}

	companion object {

		/**
		 * Lives as long as the class does and is shared by every carousel. Entries leave the
		 * Bundle only when a restore removes them.
		 */
		private var scrollStates: Bundle = Bundle()
	}
}
