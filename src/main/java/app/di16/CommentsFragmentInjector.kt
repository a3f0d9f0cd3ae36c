/*
 * Declares one inject method that accepts a CommentsFragment.
 */
package app.di16

import com.cytario.tourmalet.socialfeature.comments.ui.CommentsFragment

interface CommentsFragmentInjector {
    fun inject(commentsFragment: CommentsFragment)
}
