/*
 * Loads one blog post by id from the source and returns its Result unchanged, failures included.
 */
package editorial

import app.blog.BlogPost
import app.feed.contract.BlogPostSource

class GetEditorialBlogPostUseCaseImpl(
    private val editorialRepository: BlogPostSource,
) : GetEditorialBlogPostUseCase {

    override suspend fun execute(blogPostId: String): Result<BlogPost> {
        return editorialRepository.loadBlogPost(blogPostId)
    }
}
