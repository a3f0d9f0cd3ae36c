/*
 * Visitor callback that lets an implementer act on a CCPA section fragment.
 */
package torlador

import com.cytario.tourmalet.legalfeature.ui.fragments.CCPASectionFragment

interface CcpaSectionVisitor {
    fun visit(fragment: CCPASectionFragment)
}
