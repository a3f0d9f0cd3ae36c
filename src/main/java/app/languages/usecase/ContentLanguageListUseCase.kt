/*
 * Contract for returning the full list of language sections.
 */
package app.languages.usecase

import languagesection.LanguageSection

interface ContentLanguageListUseCase {
    fun execute(): List<LanguageSection>
}
