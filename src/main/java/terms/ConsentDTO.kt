package terms

/**
 * Body of a consent post: one entry with the accepted options and the term it came from.
 */
data class ConsentDTO(val consent: ConsentEntryDTO)

data class ConsentEntryDTO(
    val type: String,
    val options: ConsentOptionsDTO,
    val source: ConsentSourceDTO,
)

data class ConsentOptionsDTO(val options: List<ConsentOptionDTO>?)

data class ConsentOptionDTO(val name: String, val value: Boolean)

data class ConsentSourceDTO(val source: ConsentSourceDetailDTO)

data class ConsentSourceDetailDTO(val value: ConsentSourceValueDTO)

data class ConsentSourceValueDTO(val name: String?, val type: String)
