// Stand-in for Firebase Firestore's DocumentSnapshot: one document's data as it was read (or the
// absence of the document). toObject builds the app's data class from the fields.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.Date;
import java.util.Map;

public class DocumentSnapshot {

    /** How a server timestamp that is still pending reads; writes here are never pending. */
    public enum ServerTimestampBehavior {
        ESTIMATE
    }

    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    /** The stored fields as they are (no copy), for query cursors. */
    Map<String, Object> storedData() {
        return data;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    /** A copy of the fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : Values.deepCopy(data);
    }

    public boolean contains(String field) {
        return data != null && Values.getPath(data, field) != Values.MISSING;
    }

    public Object get(String field) {
        if (data == null) {
            return null;
        }
        Object value = Values.getPath(data, field);
        return value == Values.MISSING ? null : Values.copyValue(value);
    }

    public <T> T get(String field, Class<T> valueType) {
        Object value = get(field);
        return ObjectMapper.deserialize(value, valueType);
    }

    public Timestamp getTimestamp(String field) {
        Object value = get(field);
        if (value != null && !(value instanceof Timestamp)) {
            throw new RuntimeException("Field '" + field + "' holds no timestamp but a " + value.getClass().getName());
        }
        return (Timestamp) value;
    }

    public Date getDate(String field, ServerTimestampBehavior serverTimestampBehavior) {
        Timestamp timestamp = getTimestamp(field);
        return timestamp == null ? null : timestamp.toDate();
    }

    /** The document as an instance of valueType, or null when the document does not exist. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : ObjectMapper.deserialize(data, valueType);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentSnapshot
                && reference.equals(((DocumentSnapshot) other).reference)
                && java.util.Objects.equals(data, ((DocumentSnapshot) other).data);
    }

    @Override
    public int hashCode() {
        return reference.hashCode();
    }
}
