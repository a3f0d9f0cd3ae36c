/*
 * Kotlin DSL for analytics parameters: build creates a fresh builder, runs the caller's block on
 * it and returns its Bundle, and analyticsParams, analyticsProperties, uploadEvent and
 * AnalyticsEvents.create all route through it. Every value is put as a string.
 */
package com.cytario.tourmalet.base.analytics

import android.os.Bundle

/**
 * Builds the Bundle of an analytics event's parameters; each setter puts one key.
 */
class AnalyticsParamsBuilder {
    /**
     * Setters write straight into this Bundle; setting a key twice keeps the last value.
     */
    private val params = Bundle()

    private fun put(key: String, value: String) = params.putString(key, value)

    fun event(value: String) = put("event", value)

    fun filter(value: String) = put("filter", value)

    fun contentType(value: String) = put("content_type", value)

    fun setFilmId(value: String) = put("film_id", value)

    fun setCategoryId(value: String) = put("category_id", value)

    fun setElementId(value: String) = put("element_id", value)

    fun setElementType(value: String) = put("element_type", value)

    fun setAction(value: String) = put("action", value)

    fun setContentId(value: String) = put("content_id", value)

    fun setPosition(value: String) = put("position", value)

    /**
     * Returns the live Bundle, not a copy, so later setter calls on the same builder still change
     * it.
     */
    fun build(): Bundle = params

    companion object {
        fun build(block: AnalyticsParamsBuilder.() -> Unit): Bundle =
            AnalyticsParamsBuilder().apply(block).build()
    }
}

fun analyticsParams(block: AnalyticsParamsBuilder.() -> Unit): Bundle = AnalyticsParamsBuilder.build(block)

fun analyticsProperties(block: AnalyticsParamsBuilder.() -> Unit): Bundle = AnalyticsParamsBuilder.build(block)

fun uploadEvent(block: AnalyticsParamsBuilder.() -> Unit): Bundle = AnalyticsParamsBuilder.build(block)

/** Entry point of the watch screens for event parameters. */
object AnalyticsEvents {
    fun create(block: AnalyticsParamsBuilder.() -> Unit): Bundle = AnalyticsParamsBuilder.build(block)
}
