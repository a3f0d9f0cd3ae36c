/*
 * Dagger subcomponent, built through its nested builder, that injects the single card fragment
 * from its module and carries no scope annotation.
 */
package di.component

import com.cytario.tourmalet.socialfeature.feed.singlecard.SingleCardFragment
import dagger.Subcomponent

@Subcomponent(modules = [SingleCardModule::class])
interface SingleCardComponent {
    fun inject(singleCardFragment: SingleCardFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): SingleCardComponent
    }
}
