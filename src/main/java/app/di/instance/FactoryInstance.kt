package app.di.instance

import app.di.definition.InstanceHolder

/**
 * A factory instance that creates a new instance on each resolution
 *
 */
class FactoryInstance<T>(
    beanDefinition: InstanceHolder<T>
) : BeanInstance<T>(beanDefinition) {

    /**
     * No instance is kept between resolutions, so onClose is given null.
     */
    override fun close() {
        beanDefinition.onClose?.invoke(null)
    }

    override fun <T> resolve(context: InstanceContext): T {
        // Builds a new instance on every call; nothing is cached.
        return createInstance(context)
    }

    override fun release(context: InstanceContext) {
        //nothing to do
    }
}
