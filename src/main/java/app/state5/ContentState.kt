/*
 * Load state for a blog post; only Content carries data, the other two are singletons.
 */
package app.state5

import app.blog.BlogPost

sealed class ContentState {
    object Empty: ContentState()
    object Loading : ContentState()
    class Content(val data: BlogPost) : ContentState()
}
