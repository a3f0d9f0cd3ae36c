/*
 * Source of an optional o0_2 fragment; EmptyProvider always returns null.
 */
package metadata.compat

import uq0.o0_2

interface MetadataProvider {
    fun provideFragment(): o0_2?
    object EmptyProvider : MetadataProvider {
        override fun provideFragment(): o0_2? {
            return null
        }
    }
}
