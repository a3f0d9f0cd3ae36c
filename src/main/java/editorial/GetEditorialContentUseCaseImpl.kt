package editorial

import app.blog.BlogPost
import app.feed.contract.BlogPostSource
import perf.PerfTracer

class GetEditorialContentUseCaseImpl(
    private val editorialRepository: BlogPostSource,
) : GetEditorialContentUseCase {

    override suspend fun execute(): Result<BlogPost> {
        // The trace times only the repository load; a missing featured post becomes a failure.
        val trace = PerfTracer.startTrace("UC_EditorialContent")
        val result = editorialRepository.loadFeaturedBlogPost()
        trace.stop()
        return result.mapCatching { checkNotNull(it) { "No featured blog post" } }
    }
}
