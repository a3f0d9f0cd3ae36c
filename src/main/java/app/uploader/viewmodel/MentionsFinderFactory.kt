/*
 * Creates an UploaderMentionsFinder from the given coroutine scope.
 */
package app.uploader.viewmodel

import kotlinx.coroutines.CoroutineScope
import ui2.UploaderMentionsFinder

interface MentionsFinderFactory {
    fun create(scope: CoroutineScope): UploaderMentionsFinder
}
