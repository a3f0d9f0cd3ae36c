/*
 * Maps template identifier strings to a fixed set of template kinds.
 */
package com.veltavo.luna.templateengine.enums

public enum class ComponentTemplate (
    public val templateId: String
) {
    BASIC("basic"),
    BASIC_MINI("basic-mini"),
    CAROUSEL("carousel"),
    COMPACT("compact"),
    HERO("hero"),
    PRIMARY("primary"),
    SECONDARY("secondary");

    public companion object {
        /**
         * Matching ignores case, so "HERO" or "Hero" returns HERO, and an unknown id returns null.
         */
        public fun getTemplateById(id: String): ComponentTemplate? = values()
            .find { it.templateId.equals(id, true) }
    }

}
