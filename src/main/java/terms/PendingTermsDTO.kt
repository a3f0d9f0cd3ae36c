package terms

/** The terms the user still has to accept. */
data class PendingTermsDTO(val terms: List<TermDTO>)

data class TermDTO(val name: String?, val labels: List<String>?)
