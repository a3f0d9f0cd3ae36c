package epoxyholder

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Holder for Kotlin Epoxy models: subclasses declare their views as `val x: T by bind(id)`.
 * Each view is looked up in the bound item view on first read and kept for later reads.
 */
abstract class BaseEpoxyHolder : EpoxyHolder() {
    private lateinit var view: View

    override fun bindView(itemView: View) {
        view = itemView
    }

    protected fun <V : View> bind(id: Int): ReadOnlyProperty<BaseEpoxyHolder, V> =
        Lazy { holder: BaseEpoxyHolder, _ -> holder.view.findViewById<V>(id) }

    private class Lazy<V>(private val initializer: (BaseEpoxyHolder, KProperty<*>) -> V) :
        ReadOnlyProperty<BaseEpoxyHolder, V> {
        private object Empty
        private var value: Any? = Empty

        override fun getValue(thisRef: BaseEpoxyHolder, property: KProperty<*>): V {
            if (value == Empty) value = initializer(thisRef, property)
            @Suppress("UNCHECKED_CAST")
            return value as V
        }
    }
}
