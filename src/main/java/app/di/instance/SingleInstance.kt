package app.di.instance

import app.di.definition.InstanceHolder

/**
 * A single instance that resolves to the same instance all along
 *
 */
class SingleInstance<T>(
    beanDefinition: InstanceHolder<T>
) : BeanInstance<T>(beanDefinition) {

    //holder for single value
    private var instance: T? = null

    /**
     * onClose receives the cached instance, or null if it was never resolved. Clearing it means
     * the next resolve builds a new one.
     */
    override fun close() {
        beanDefinition.onClose?.invoke(instance)
        instance = null
    }

    override fun <T> resolve(context: InstanceContext): T {
        // The instance is created lazily, on the first resolve.
        if (instance == null) {
            instance = createInstance(context)
        }
        // This cast is unchecked, so a mismatched T surfaces at the caller's use site.
        val value = instance as? T
        return value
            ?: error("Single instance created couldn't return value")
    }

    override fun release(context: InstanceContext) {
        //nothing to do
    }
}
