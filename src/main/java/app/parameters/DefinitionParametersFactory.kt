@file:JvmName("DefinitionParametersFactory")

package app.parameters

/**
 * Create an empty DefinitionParameters
 */
fun empty(): DefinitionParameters {
    return DefinitionParameters()
}

/**
 * Create a DefinitionParameters with the given parameters
 * @param parameters - at most 5 values
 */
fun of(vararg parameters: Any?): DefinitionParameters {
    // More than five values throws IllegalStateException. Zero values is allowed and equals
    // empty().
    check(parameters.size <= 5) { "Can't build DefinitionParameters for more than 5 arguments" }
    return DefinitionParameters(*parameters)
}
