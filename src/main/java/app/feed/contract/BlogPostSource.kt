/*
 * Suspend loading of a blog post by id, or of an optional featured post.
 */
package app.feed.contract

import app.blog.BlogPost

interface BlogPostSource {
    suspend fun loadBlogPost(blogPostId: String): Result<BlogPost>
    suspend fun loadFeaturedBlogPost(): Result<BlogPost?>
}
