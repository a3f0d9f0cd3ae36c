/*
 * Dagger subcomponent, built through its nested builder, that injects the feed fragment using the
 * feed fragment module's bindings.
 */
package di.component

import com.cytario.tourmalet.socialfeature.ui.view.FeedFragment
import dagger.Subcomponent

@FeedScope
@Subcomponent(modules = [FeedFragmentModule::class])
interface FeedFragmentComponent {
    fun inject(feedFragment: FeedFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): FeedFragmentComponent
    }
}
