// Stand-in for Firebase Firestore's Transaction: the writes made in runTransaction's function,
// applied together when it returns.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects only update() and delete() writes; unlike Firestore's Transaction, it has no get() or
 * set().
 */
public class Transaction {

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final List<FirebaseFirestore.Write> writes = new ArrayList<>();

    Transaction() {
    }

    public Transaction update(DocumentReference document, String field, Object value, Object... moreFieldsAndValues) {
        writes.add(FirebaseFirestore.updateWrite(document.getPath(), FirebaseFirestore.fieldsFromPairs(field, value, moreFieldsAndValues)));
        return this;
    }

    public Transaction delete(DocumentReference document) {
        writes.add(FirebaseFirestore.deleteWrite(document.getPath()));
        return this;
    }

    List<FirebaseFirestore.Write> writes() {
        return writes;
    }
}
