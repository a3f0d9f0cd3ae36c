/*
 * The labels of a bike page's details, carried as DetailsComponent.type.
 */
package com.cytario.tourmalet.domain.pro.bike

enum class BikeDetailType { TEAM, MANUFACTURER, MODEL, TYPE, YEAR }
