/*
 * Contract for loading one blog post by id as a Result.
 */
package editorial

import app.blog.BlogPost

interface GetEditorialBlogPostUseCase {
    suspend fun execute(blogPostId: String): Result<BlogPost>
}
