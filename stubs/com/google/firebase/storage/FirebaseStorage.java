// Stand-in for Firebase Storage's FirebaseStorage (firebase-storage is not served): one bucket per
// FirebaseApp and bucket url, holding the uploaded bytes in memory for the life of the process.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    private final String bucket;
    /** Object path -> the stored object. */
    final Map<String, StoredObject> objects = new ConcurrentHashMap<>();

    private FirebaseStorage(FirebaseApp app, String bucket) {
        this.app = app;
        this.bucket = bucket;
    }

    /** url is the bucket, as "gs://bucket" or just "bucket". */
    public static FirebaseStorage getInstance(FirebaseApp app, String url) {
        String bucket = url == null ? "" : url.trim();
        if (bucket.startsWith("gs://")) {
            bucket = bucket.substring(5);
        }
        while (bucket.endsWith("/")) {
            bucket = bucket.substring(0, bucket.length() - 1);
        }
        synchronized (INSTANCES) {
            String key = app.getName() + "|" + bucket;
            FirebaseStorage storage = INSTANCES.get(key);
            if (storage == null) {
                storage = new FirebaseStorage(app, bucket);
                INSTANCES.put(key, storage);
            }
            return storage;
        }
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public FirebaseApp getApp() {
        return app;
    }

    String bucket() {
        return bucket;
    }

    static final class StoredObject {
        final byte[] bytes;
        final StorageMetadata metadata;

        StoredObject(byte[] bytes, StorageMetadata metadata) {
            this.bytes = bytes;
            this.metadata = metadata;
        }
    }
}
