/*
 * Equality accepts any Observer that also implements FunctionAdapter, not just this class. As a
 * result, wrappers built separately around one function match each other and share a hash code.
 */
package comments.viewmodel

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer, передающий значения в функцию; равенство и хэш определяются этой функцией. */
private class FunctionObserver(private val delegate: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun onChanged(value: Any?) = delegate(value)

    override fun getFunctionDelegate(): Function<*> = delegate

    override fun equals(other: Any?) = other is Observer<*> &&
            other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
}
