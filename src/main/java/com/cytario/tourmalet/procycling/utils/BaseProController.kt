/*
 * Builds one clickable row for each ProListItem, using a shared placeholder drawable, and passes
 * each click to the caller's onClick. When the list is empty it shows a single empty message
 * instead. Rows appear in the same order as the input list.
 */
package com.cytario.tourmalet.procycling.utils

import android.content.res.Resources
import androidx.annotation.DrawableRes
import com.airbnb.epoxy.TypedEpoxyController
import com.cytario.tourmalet.domain.pro.model.ProListItem
import com.cytario.tourmalet.procycling.R
import com.cytario.tourmalet.procycling.emptyMessage
import com.cytario.tourmalet.procycling.proItem

class BaseProController(
  private val resources: Resources,
  @DrawableRes private val placeholder: Int,
  private val onClick: (proItem: ProListItem) -> Unit,
) : TypedEpoxyController<List<ProListItem>>() {

  private fun buildEmptyMessage() {
    emptyMessage {
      id("emptyList")
      message(resources.getString(R.string.list_empty))
    }
  }

  private fun buildProItem(item: ProListItem) {
    proItem {
      id("proItem${item.id}")
      primary(item.primary)
      secondary(item.secondary)
      color(item.color)
      placeholder(placeholder)
      // The color is turned on only for a non-null, non-blank value, so both null and "" give a
      // row without color.
      withColor(!item.color.isNullOrBlank())
      imageUrl(item.imageUrl)
      onItemClick { _ -> onClick.invoke(item) }
    }
  }

  override fun buildModels(data: List<ProListItem>) {
    data.forEach {
      buildProItem(it)
    }
    // An empty list builds no rows, so the empty message is the only model.
    if (data.isEmpty()) {
      buildEmptyMessage()
    }
  }
}
