/*
 * Builds a map of post changes keyed by field name, with text keyed by the post language, and
 * passes it to PostRepository.updatePost. A blank description and empty bike specs are left out.
 */
package app.upload.usecase

import app.mapping.BikeSpecMapper
import app.post.EditPost
import repository.PostRepository

class EditPostUseCaseImpl(private val repo: PostRepository) : EditPostUseCase {

    override suspend fun execute(editPost: EditPost): Result<Unit> {

        val details = mutableMapOf<String, Any>(
                "title" to mapOf(editPost.postLanguage to editPost.title)
        )

        editPost.description.takeIf { it.isNotBlank() }
                ?.let { details["description"] = mapOf(editPost.postLanguage to it) }

        BikeSpecMapper
                .toBikeSpecs(editPost.mandatoryFields, editPost.optionalFields)
                .takeIf { it.isNotEmpty() }
                ?.let { details["bikeSpecs"] = it }

        // Copies the keys present so far under "content"; with a title and description, "content"
        // holds those same two entries.
        details["content"] = details.toMap()

        return repo.updatePost(editPost.postId, details)
    }

    companion object
}
