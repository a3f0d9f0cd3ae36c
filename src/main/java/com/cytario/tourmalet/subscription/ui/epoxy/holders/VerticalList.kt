/*
 * An EpoxyRecyclerView, inflated from layout attributes, whose setList hands a list of Epoxy
 * models straight to setModels for display.
 */
package com.cytario.tourmalet.subscription.ui.epoxy.holders

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView

internal class VerticalList(context: Context, attributeSet: AttributeSet) : EpoxyRecyclerView(context, attributeSet) {

  fun setList(epoxyModels: List<EpoxyModel<*>>) {
      setModels(epoxyModels)
  }
}
