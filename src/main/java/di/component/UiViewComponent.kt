/*
 * Dagger subcomponent whose builder yields a component that injects a feed page from the UI view
 * bindings.
 */
package di.component

import com.cytario.tourmalet.socialfeature.ui.view.FeedPage
import dagger.Subcomponent

@UiScope
@Subcomponent(modules = [UiViewModule::class])
interface UiViewComponent {

    fun inject(feedPage: FeedPage)

    @Subcomponent.Builder
    interface Builder {
        fun build(): UiViewComponent
    }
}
