/*
 * Writes one string property for a user into that user's profile document, as a key inside the
 * myProperties map. Exceptions thrown while the call is built are logged, not rethrown.
 */
package app.profile2

import com.google.firebase.firestore.CollectionReference
import logging.Logger

class FirestoreUserPropertyWriter(
    private val profileCollection: CollectionReference,
) : UserPropertyWriter {

    private val propertiesPath = "myProperties"

    override fun setProperty(userId: String, userPropertyKey: String, userProperties: String) {
        try {
            // The dotted path sets only userPropertyKey inside myProperties and leaves the map's
            // other keys as they are.
            profileCollection.document(userId)
                .update("$propertiesPath.$userPropertyKey", userProperties)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
