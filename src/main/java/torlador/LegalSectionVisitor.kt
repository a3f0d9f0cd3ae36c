/*
 * Visitor callback that lets an implementer act on a legal section fragment.
 */
package torlador

import com.cytario.tourmalet.legalfeature.ui.fragments.LegalSectionFragment

interface LegalSectionVisitor {
    fun visit(fragment: LegalSectionFragment)
}
