/*
 * Marks a context that exposes a CoreComponent; CoreComponentLocator checks for this type.
 */
package app.di5

interface CoreComponentProvider {

    val coreComponent: CoreComponent

}
