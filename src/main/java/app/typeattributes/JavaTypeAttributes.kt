/*
 * Immutable attributes describing how a type is used, adding flexibility, raw and
 * annotation-parameter flags to the base TypeAttributes. Each with method returns an altered copy
 * rather than changing the receiver. withTypeParameter gathers visited type parameters into a new
 * set. The equals and hashCode overrides replace the data class versions, so two instances that
 * differ only in visited parameters compare equal and hash alike.
 */
package app.typeattributes

import app.descriptors.TypeParameter
import app.types.SimpleType
import app.types.TypeAttributes
import app.types.TypeUsage

internal data class JavaTypeAttributes internal constructor(
    override val howThisTypeIsUsed: TypeUsage,
    val flexibility: TypeFlexibility = TypeFlexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    override val visitedTypeParameters: Set<TypeParameter>? = null,
    override val defaultType: SimpleType? = null
) : TypeAttributes(
    howThisTypeIsUsed,
    visitedTypeParameters,
    defaultType
) {
    fun withFlexibility(
        flexibility: TypeFlexibility
    ): JavaTypeAttributes {
        return this.copy(flexibility = flexibility)
    }

    fun withRaw(isRaw: Boolean): JavaTypeAttributes {
        return this.copy(isRaw = isRaw)
    }

    fun withDefaultType(defaultType: SimpleType?): JavaTypeAttributes {
        return this.copy(defaultType = defaultType)
    }

    override fun withTypeParameter(typeParameter: TypeParameter): JavaTypeAttributes {
        // A null set starts fresh with just this parameter; otherwise plus builds a new set, and
        // adding a parameter already present leaves the contents unchanged.
        return this.copy(
            visitedTypeParameters = visitedTypeParameters?.plus(typeParameter)
                ?: setOf(typeParameter)
        )
    }

    // visitedTypeParameters is not compared
    override fun equals(other: Any?): Boolean {
        if (other !is JavaTypeAttributes) {
            return false
        }
        return other.defaultType == defaultType &&
            other.howThisTypeIsUsed == howThisTypeIsUsed &&
            other.flexibility == flexibility &&
            other.isRaw == isRaw &&
            other.isForAnnotationParameter == isForAnnotationParameter
    }

    // visitedTypeParameters is not hashed
    override fun hashCode(): Int {
        // A null defaultType seeds the hash with 0.
        var result = defaultType?.hashCode() ?: 0
        // Each step works out to result * 32 + next, not the usual 31. For example, seed 0 with
        // usage hash h gives h, and the next step gives 32h plus the flexibility hash. Int
        // overflow wraps.
        result += result * 31 + howThisTypeIsUsed.hashCode()
        result += result * 31 + flexibility.hashCode()
        result += result * 31 + if (isRaw) 1 else 0
        result += result * 31 + if (isForAnnotationParameter) 1 else 0
        return result
    }
}
