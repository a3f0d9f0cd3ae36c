package app.watch.repository

import app.blog.BlogPost
import app.feed.contract.BlogPostSource
import app.locale3.LocaleSource
import app.watch.data.EditorialDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The editorial posts: one by id, and the featured one, which is the newest post published in the
 * user's language (its fetch blocks, so it runs on the IO dispatcher).
 */
class EditorialRepository(
    private val dataSource: EditorialDataSource,
    private val localeSource: LocaleSource,
) : BlogPostSource {
    override suspend fun loadBlogPost(blogPostId: String): Result<BlogPost> =
        dataSource.getEditorialBlogPost(blogPostId)

    override suspend fun loadFeaturedBlogPost(): Result<BlogPost?> = withContext(Dispatchers.IO) {
        dataSource.getLatestBlogPost(localeSource.getLanguage())
    }
}
