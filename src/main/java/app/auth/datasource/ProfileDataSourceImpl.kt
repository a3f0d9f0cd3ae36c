/*
 * Adds and removes one registration token in an array on a user's Firestore profile document,
 * running each write on the IO dispatcher.
 */
package app.auth.datasource

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Logger

internal class ProfileDataSourceImpl(
    private val profiles: CollectionReference,
) : RegistrationTokenSource {
    /**
     * This is a dotted path, so update writes the registrationTokens array inside the fcm map, not
     * a top-level field.
     */
    private val registrationTokensField = "fcm.registrationTokens"

    override suspend fun updateRegistrationTokens(
        firebaseUserID: String,
        token: String,
    ) {
        withContext(Dispatchers.IO) {
            // arrayUnion adds the token only if it is absent, so repeated calls leave one copy.
            // Failures are logged and swallowed.
            try {
                profiles
                    .document(firebaseUserID)
                    .update(registrationTokensField, FieldValue.arrayUnion(token))
                    .await()
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    override suspend fun removeRegistrationTokens(
        firebaseUserID: String,
        token: String,
    ) {
        withContext(Dispatchers.IO) {
            // arrayRemove drops every copy of the token. As with adding, a failure is only logged
            // and never reaches the caller.
            try {
                profiles
                    .document(firebaseUserID)
                    .update(registrationTokensField, FieldValue.arrayRemove(token))
                    .await()
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }
}
