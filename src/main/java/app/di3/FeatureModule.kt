/*
 * Returns the CommentsStateRegistry object itself as the default CommentsStateStore.
 */
package app.di3

import comments.CommentsStateRegistry
import comments.CommentsStateStore

class FeatureModule {

    fun provideDefault(): CommentsStateStore {
        return CommentsStateRegistry
    }
}
