/*
 * Builds JavaTypeAttributes from a usage, with flexibility INFLEXIBLE and no default type. A given
 * type parameter seeds the visited set; otherwise the set stays null.
 */
package app.typeattributes

import app.descriptors.TypeParameter
import app.types.TypeUsage

internal fun TypeUsage.create(
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    typeParameter: TypeParameter? = null
): JavaTypeAttributes {
    val typeParameters = typeParameter?.let { setOf(it) }
    return JavaTypeAttributes(
        howThisTypeIsUsed = this,
        isRaw = isRaw,
        isForAnnotationParameter = isForAnnotationParameter,
        visitedTypeParameters = typeParameters
    )
}
