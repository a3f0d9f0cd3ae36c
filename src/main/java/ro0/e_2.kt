/*
 * Declaration container that also hands back its backing Java class.
 */
package ro0

import kotlin.reflect.KDeclarationContainer

interface e_2 : KDeclarationContainer {
    fun c(): Class<*>
}
