package app.config

import app.definitions.DefinitionRegistry

/**
 * Creates a [DefinitionRegistry] and applies [moduleDeclaration] to it.
 */
fun module(createdAtStart: Boolean = false, overrideDefaults: Boolean = false, moduleDeclaration: DefinitionRegistry.() -> Unit): DefinitionRegistry {
    val m = DefinitionRegistry(createdAtStart, overrideDefaults)
    // The constructor sets both flags before the declaration runs, and the same registry is
    // returned.
    m.moduleDeclaration()
    return m
}
