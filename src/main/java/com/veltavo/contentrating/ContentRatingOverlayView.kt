/*
 * A BaseExtraOverlayView whose presenter is the OverlayView that Koin resolves under the
 * ContentRatingPresenter type qualifier, built with this view as its parameter. The base class
 * gets it through getPresenter.
 */
package com.veltavo.contentrating

import android.content.Context
import android.util.AttributeSet
import com.veltavo.overlay.extraoverlay.BaseExtraOverlayView
import app.di12.KoinHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.TypeQualifier
import overlay.OverlayView
import app.contentrating.ContentRatingPresenter

class ContentRatingOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseExtraOverlayView(
    context = context,
    attrs = attrs,
    defStyleAttr = defStyleAttr,
) {

    // Resolved from Koin by type qualifier, with this view passed as the definition parameter.
    private val presenter2: OverlayView by KoinHolder.getOrInitKoin(context)
        .inject(qualifier = TypeQualifier(ContentRatingPresenter::class)) { parametersOf(this) }

    /**
     * The first call resolves presenter2 from Koin, and later calls return the same instance.
     */
    override fun getPresenter() = presenter2

    init {
        // Called during construction, after the presenter2 delegate has been declared.
        releasePresenter()
    }
}
