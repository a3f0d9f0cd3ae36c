/*
 * Holds one notification topic setting, built directly or from a map, and finds a topic's related
 * topics through a fixed table of prefix pairs. A topic name splits on "_" into a prefix and a
 * suffix. findRelatedSettings swaps the prefix for the other prefix in each matching pair, keeps
 * the suffix, and returns every new setting paired with false.
 */
package app.notifications4

import kotlin.collections.Map as ConfigMap

data class NotificationTopicSetting(
    val topicName: String,
    val topicLocalisedKey: String,
    val defaultValue: Boolean
) : NotificationTopicsSettingType() {

    companion object {
        private val defaultLocalisedTopics = listOf(
            "rn" to "rnns"
        )

        val defaultTopics: List<Pair<String, String>>
            get() = defaultLocalisedTopics

        /**
         * Finds the topics related to the given one: for every pair in [defaultTopics] that contains
         * the topic's prefix, the other prefix of the pair is joined with the topic's suffix.
         */
        fun findRelatedSettings(setting: NotificationTopicSetting): List<Pair<NotificationTopicSetting, Boolean>> {
            val hits = mutableListOf<Pair<NotificationTopicSetting, Boolean>>()

            val currentPrefix = topicPrefix(setting.topicName)
            val currentSuffix = topicSuffix(setting.topicName)

            // for the current topic prefix, look up the default pairs that contain it
            defaultTopics.filter { it.first == currentPrefix || it.second == currentPrefix }
                .forEach { defaultTopic ->
                    val hitTopicPrefix = if (defaultTopic.first == currentPrefix) {
                        defaultTopic.second
                    } else {
                        defaultTopic.first
                    }
                    // A derived setting carries only its new name; its localised key is empty and
                    // its default is false.
                    hits.add(
                        NotificationTopicSetting(
                            topicName = joinTopicName(hitTopicPrefix, currentSuffix),
                            topicLocalisedKey = "",
                            defaultValue = false
                        ) to false
                    )
                }

            return hits
        }

        /**
         * This is the text before the first "_", or the whole name when there is none.
         */
        fun topicPrefix(topicName: String) = topicName.split("_").first()
        private fun topicSuffix(topicName: String) =
            with(topicName.split("_")) {
                (if (this.size > 1) {
                    this.subList(1, this.size)
                } else {
                    emptyList()
                }).joinToString("")
            }

        /**
         * An empty suffix gives the bare prefix with no trailing "_".
         */
        private fun joinTopicName(trimTopicPrefix: String, trimTopicSuffix: String) =
            "$trimTopicPrefix${if (trimTopicSuffix.isNotEmpty()) "_" else ""}$trimTopicSuffix"
    }

    /**
     * A missing key becomes the text "null". defaultValue is true only when its text equals
     * "true", ignoring case.
     */
    constructor(rcMapEntry: ConfigMap<String, Any>) : this(
        topicName = rcMapEntry.get("topicName").toString(),
        topicLocalisedKey = rcMapEntry.get("topicLocalisedKey").toString(),
        defaultValue = rcMapEntry.get("defaultValue").toString().toBoolean()
    )

    override fun toString(): String =
        "NotificationTopicsSettingType(topicName=$topicName, topicLocalisedKey=$topicLocalisedKey, defaultValue=$defaultValue)"
}
