/*
 * Dagger subcomponent, created through its nested builder, that fills the injectable members of
 * the card options fragment from its single module.
 */
package di.component

import com.cytario.tourmalet.socialfeature.feed.options.CardOptionsFragment
import dagger.Subcomponent

@UiScope
@Subcomponent(modules = [CardOptionsModule::class])
interface CardOptionsComponent {
    fun inject(cardOptionsFragment: CardOptionsFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): CardOptionsComponent
    }
}
