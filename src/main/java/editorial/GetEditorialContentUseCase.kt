/*
 * Contract for loading the featured editorial blog post as a Result.
 */
package editorial

import app.blog.BlogPost

interface GetEditorialContentUseCase {
    suspend fun execute(): Result<BlogPost>
}
