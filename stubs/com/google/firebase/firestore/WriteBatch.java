// Stand-in for Firebase Firestore's WriteBatch: updates collected and committed together.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<FirebaseFirestore.Write> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch update(DocumentReference document, String field, Object value) {
        writes.add(FirebaseFirestore.updateWrite(document.getPath(), Collections.singletonMap(field, value)));
        return this;
    }

    public Task<Void> commit() {
        return firestore.commit(new ArrayList<>(writes));
    }
}
