/*
 * Converts an EditPost into a PostEdit request and sends it with the post id through
 * UploadRepository, returning the repository's Result as is. Mandatory fields fill manufacturer,
 * model and year, and optional fields become the component list.
 */
package app.upload.usecase

import app.post.EditPost
import daldevo.OptionalBikevaults as OptionalBikeVaults
import content.model.Component
import content.model.PostEdited as PostEdit
import uploader.data.UploadRepository

class EditPostNewBackendUseCaseImpl(private val repo: UploadRepository) : EditPostUseCase {

    override suspend fun execute(editPost: EditPost): Result<Unit> {
        // A null post type is sent as an empty string, while title and description pass through
        // unchanged.
        val request = PostEdit(
                type = editPost.typePost ?: "",
                title = editPost.title,
                description = editPost.description,
                manufacturer = editPost.mandatoryFields.manufacturer,
                model = editPost.mandatoryFields.model,
                year = editPost.mandatoryFields.year,
                components = editPost.optionalFields.toFieldList()
        )

        // Failures come only from the repository call, since building the request here does not
        // check anything.
        return repo.editPost(editPost.postId, request)
    }

    /**
     * Flattens all sections' fields into one list, keeping section then field order; empty
     * sections add nothing.
     */
    private fun OptionalBikeVaults.toFieldList(): List<Component> =
            sections.flatMap { category ->
                category.fields.map { field -> Component(field.id, field.value) }
            }
}
