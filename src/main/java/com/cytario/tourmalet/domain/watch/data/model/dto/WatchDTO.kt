/*
 * Holds one watchable race entry, combining broadcasts, schedule, location, images, titles and
 * activity tabs in a mutable data class. Every property has a default, so an instance can be built
 * with no arguments and filled in field by field.
 */
package com.cytario.tourmalet.domain.watch.data.model.dto

import androidx.annotation.Keep

import com.cytario.tourmalet.base.transforms.genericdto.BroadcastDTO
import com.cytario.tourmalet.base.transforms.genericdto.ScheduleDTO

@Keep
data class WatchDTO(
    var _id: String? = null,
    var broadcasts: List<BroadcastDTO> = listOf(),
    var category: String? = null,
    var city: CityDTO? = null,
    var nation: String? = null,
    var distance: Int? = null,
    var dynamicLink: String? = null,
    var heroImg: MediaImageDTO? = null,
    var logo: MediaImageDTO? = null,
    var raceType: String? = null,
    var schedule: ScheduleDTO? = null,
    var tier: Int? = null,
    var isHidden: Boolean? = null,
    var title: Map<String, String>? = null,
    var media: List<MediaImageDTO>? = null,
    var feedFilter: FeedFilterDTO? = null,
    var activityTabs: List<ActivityTabDTO>? = null,
)
