/*
 * Converts between pending-terms DTOs and ProfileDetails in both directions. toTerms keeps each
 * term's name and labels, and toConsentDto rebuilds a "consent" entry from them. In that entry
 * every label is marked accepted, and the term name is tagged with the source type "term".
 */
package app.auth.mapper

import terms.ConsentDTO
import terms.ConsentEntryDTO
import terms.ConsentOptionDTO
import terms.ConsentOptionsDTO
import terms.ConsentSourceDTO
import terms.ConsentSourceDetailDTO
import terms.ConsentSourceValueDTO
import terms.PendingTermsDTO
import profile.model.ProfileDetails

object TermsMapper {

    // Each pending term keeps its name and labels, which toConsentDto sends back as the consent.
    fun toTerms(termsDTO: PendingTermsDTO): List<ProfileDetails> =
        termsDTO.terms.map { term ->
            ProfileDetails(term.name, term.labels)
        }

    /**
     * Each label becomes an option set to true, so ["a","b"] gives two accepted options. Null
     * labels give a null option list rather than an empty one.
     */
    fun toConsentDto(term: ProfileDetails) =
        ConsentDTO(
            ConsentEntryDTO(
                "consent",
                ConsentOptionsDTO(
                    term.labels?.map { ConsentOptionDTO(it, true) }
                ),
                ConsentSourceDTO(
                    ConsentSourceDetailDTO(ConsentSourceValueDTO(term.name, "term"))
                )
            )
        )
}
