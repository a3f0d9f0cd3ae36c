// Stand-in for Firebase Firestore's DocumentReference: one document's path in the in-memory store,
// with reads, writes and a snapshot listener.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return Paths.lastSegment(path);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, Paths.check(path + "/" + collectionPath, true));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(new DocumentSnapshot(this, firestore.read(path)));
    }

    public Task<Void> set(Object data) {
        return firestore.commit(Collections.singletonList(FirebaseFirestore.setWrite(path, data, false)));
    }

    public Task<Void> set(Object data, SetOptions options) {
        // The options are not read: every call writes with merge on, so a SetOptions.mergeFields
        // list has no effect. Firestore would merge only the named fields.
        return firestore.commit(Collections.singletonList(FirebaseFirestore.setWrite(path, data, true)));
    }

    /** Fails with NOT_FOUND when the document does not exist. Keys are dotted field paths. */
    public Task<Void> update(Map<String, Object> data) {
        return firestore.commit(Collections.singletonList(FirebaseFirestore.updateWrite(path, data)));
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return update(FirebaseFirestore.fieldsFromPairs(field, value, moreFieldsAndValues));
    }

    public Task<Void> delete() {
        return firestore.commit(Collections.singletonList(FirebaseFirestore.deleteWrite(path)));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.watch(new FirebaseFirestore.Watch() {
            @Override
            Object compute() {
                return new DocumentSnapshot(DocumentReference.this, firestore.read(path));
            }

            @Override
            void deliver(Object previous, Object current) {
                // The error is always null here. Firestore can report errors to a snapshot
                // listener, such as PERMISSION_DENIED.
                listener.onEvent((DocumentSnapshot) current, null);
            }
        });
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentReference
                && firestore == ((DocumentReference) other).firestore
                && path.equals(((DocumentReference) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
