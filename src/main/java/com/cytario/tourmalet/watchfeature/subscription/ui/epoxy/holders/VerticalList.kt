/*
 * An Epoxy-backed RecyclerView whose setList passes a prebuilt list of models straight to
 * setModels for display.
 */
package com.cytario.tourmalet.watchfeature.subscription.ui.epoxy.holders

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView

class VerticalList @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet
) : EpoxyRecyclerView(context, attributeSet) {
    fun setList(epoxyModels: List<EpoxyModel<*>>) {
        setModels(epoxyModels)
    }
}
