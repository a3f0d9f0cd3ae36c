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

    // Mapping any pending term fails with a NullPointerException; only an empty list maps.
    fun toTerms(termsDTO: PendingTermsDTO): List<ProfileDetails> =
        termsDTO.terms.map { term ->
            term.labels
            term.name
            throw NullPointerException()
        }

    /**
     * Each label becomes an option set to true, and the term name becomes the source value tagged
     * "term".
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
