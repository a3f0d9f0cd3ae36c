// Stand-in for Firebase Firestore's FirebaseFirestore (firebase-firestore is not served).
// Documents live in memory for the life of the process, one store per Firebase project (the apps of one
// project share its database, as on Firebase). Writes are applied at once; snapshot listeners are told
// on the main thread, as Firestore does (a query's, through the executor it is given).
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class FirebaseFirestore {

    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    /** Document path -> document data (normalized values, never mutated after being stored). */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch> watches = new CopyOnWriteArrayList<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance(FirebaseApp app) {
        return forProject(app == null ? FirebaseApp.DEFAULT_APP_NAME
                : app.getOptions().getProjectId() != null ? app.getOptions().getProjectId() : app.getName());
    }

    /** The project's database as its servers reach it (the content-server stand-in writes the feeds it prepares here). */
    public static FirebaseFirestore forProject(String key) {
        synchronized (INSTANCES) {
            FirebaseFirestore instance = INSTANCES.get(key);
            if (instance == null) {
                instance = new FirebaseFirestore();
                INSTANCES.put(key, instance);
            }
            return instance;
        }
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, Paths.check(collectionPath, true));
    }

    public Query collectionGroup(String collectionId) {
        if (collectionId.contains("/")) {
            throw new IllegalArgumentException("Invalid collectionId '" + collectionId + "'. Collection IDs must not contain '/'.");
        }
        return new Query(this, null, collectionId);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        Transaction transaction = new Transaction();
        try {
            TResult result = updateFunction.apply(transaction);
            commit(transaction.writes());
            return Tasks.forResult(result);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    // ---- store ----

    synchronized Map<String, Object> read(String documentPath) {
        return documents.get(documentPath);
    }

    /** Every stored document with its path, in path order. */
    synchronized List<Map.Entry<String, Map<String, Object>>> readAll() {
        return new ArrayList<>(documents.entrySet());
    }

    /** Applies the writes together: either all of them or, when one fails, none. */
    Task<Void> commit(List<Write> writes) {
        try {
            synchronized (this) {
                TreeMap<String, Map<String, Object>> changed = new TreeMap<>();
                for (Write write : writes) {
                    Map<String, Object> current = changed.containsKey(write.path)
                            ? changed.get(write.path) : documents.get(write.path);
                    changed.put(write.path, write.apply(current));
                }
                for (Map.Entry<String, Map<String, Object>> entry : changed.entrySet()) {
                    if (entry.getValue() == null) {
                        documents.remove(entry.getKey());
                    } else {
                        documents.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (FirebaseFirestoreException e) {
            return Tasks.forException(e);
        }
        for (Watch watch : watches) {
            watch.refresh();
        }
        return Tasks.forResult(null);
    }

    ListenerRegistration watch(Watch watch) {
        watches.add(watch);
        watch.refresh();
        return () -> {
            watch.active = false;
            watches.remove(watch);
        };
    }

    /** One snapshot listener: recomputes its result after each write and reports real changes. */
    abstract static class Watch {
        /** The main thread's handler, made when a listener first reports there (a device has its main looper by then). */
        private static final class Main {
            static final Handler HANDLER = new Handler(Looper.getMainLooper());
        }
        volatile boolean active = true;
        /** Where the listener is told; null: the main thread. */
        Executor executor;
        private Object last;
        private boolean delivered;

        /** The current result, compared with the last one to decide whether to report. */
        abstract Object compute();

        abstract void deliver(Object previous, Object current);

        final synchronized void refresh() {
            Object current = compute();
            if (delivered && Objects.equals(last, current)) {
                return;
            }
            Object previous = delivered ? last : null;
            last = current;
            delivered = true;
            Runnable delivery = () -> {
                if (active) {
                    deliver(previous, current);
                }
            };
            if (executor != null) {
                executor.execute(delivery);
            } else {
                Main.HANDLER.post(delivery);
            }
        }
    }

    /** A pending change to one document. */
    abstract static class Write {
        final String path;

        Write(String path) {
            this.path = path;
        }

        /** Returns the new data of the document (null deletes it). */
        abstract Map<String, Object> apply(Map<String, Object> current) throws FirebaseFirestoreException;
    }

    static Write setWrite(String path, Object data, boolean merge) {
        Map<String, Object> fields = Values.toFields(data);
        return new Write(path) {
            @Override
            Map<String, Object> apply(Map<String, Object> current) {
                if (merge && current != null) {
                    return Values.merge(current, fields);
                }
                return Values.merge(new HashMap<>(), fields);
            }
        };
    }

    static Write updateWrite(String path, Map<String, Object> fieldPathsAndValues) {
        Map<String, Object> updates = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : fieldPathsAndValues.entrySet()) {
            updates.put(entry.getKey(), Values.encode(entry.getValue()));
        }
        return new Write(path) {
            @Override
            Map<String, Object> apply(Map<String, Object> current) throws FirebaseFirestoreException {
                if (current == null) {
                    throw new FirebaseFirestoreException("No document to update: " + path,
                            FirebaseFirestoreException.Code.NOT_FOUND);
                }
                Map<String, Object> result = Values.deepCopy(current);
                for (Map.Entry<String, Object> entry : updates.entrySet()) {
                    Values.setPath(result, entry.getKey(), entry.getValue());
                }
                return result;
            }
        };
    }

    static Write deleteWrite(String path) {
        return new Write(path) {
            @Override
            Map<String, Object> apply(Map<String, Object> current) {
                return null;
            }
        };
    }

    static Map<String, Object> fieldsFromPairs(String field, Object value, Object[] moreFieldsAndValues) {
        Map<String, Object> map = new java.util.LinkedHashMap<>();
        map.put(field, value);
        if (moreFieldsAndValues != null) {
            if (moreFieldsAndValues.length % 2 != 0) {
                throw new IllegalArgumentException("Missing value in call to update(): fields and values must come in pairs");
            }
            for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
                map.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
            }
        }
        return map;
    }
}
