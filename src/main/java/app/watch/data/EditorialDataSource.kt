/*
 * Contract for loading one blog post by id, or the latest by language.
 */
package app.watch.data

import app.blog.BlogPost

interface EditorialDataSource {

    suspend fun getEditorialBlogPost(blogPostId: String): Result<BlogPost>

    fun getLatestBlogPost(preferredLanguage: String): Result<BlogPost>
}
