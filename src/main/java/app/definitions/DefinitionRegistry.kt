/*
 * Collects instance holders for a module. On registration it sets each holder's start-up and
 * override flags to the OR of that definition's options and the registry-wide defaults given to
 * the constructor. A true default therefore forces a flag on, and a false option never clears it.
 */
package app.definitions

import ct0.InstanceHolder
import ct0.RaceTabFragment
import app.config.Scope2

/**
 * Registry of the definitions and scopes declared for a module.
 */
class DefinitionRegistry(private val isCreatedAtStart: Boolean, private val override: Boolean) {

    @PublishedApi
    internal val definitions = arrayListOf<InstanceHolder<*>>()

    @PublishedApi
    internal val providers = arrayListOf<Scope2>()

    private fun applyOptions(definition: InstanceHolder<*>, options: RaceTabFragment) {
        definition.getOptions().isCreatedAtStart = options.isCreatedAtStart || isCreatedAtStart
        definition.getOptions().isOverrideDefaults = options.isOverrideDefaults || override
    }

    fun <T> register(definition: InstanceHolder<T>, options: RaceTabFragment) {
        applyOptions(definition, options)
        definitions.add(definition)
    }
}
