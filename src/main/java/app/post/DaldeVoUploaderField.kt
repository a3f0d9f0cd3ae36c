package app.post

/**
 * One section of the bike fields in remote config ("daldeVoUploaderFields"): its id, whether its
 * fields are mandatory or optional (FieldMode's string) and its fields.
 */
data class DaldeVoUploaderField(
    val id: String = "",
    val mode: String = "",
    val fields: List<DaldeVoFieldResponse> = emptyList(),
)
