// Stand-in for Firebase Firestore's FieldValue: the write-time values the app uses
// (serverTimestamp, arrayUnion, arrayRemove). Each one is worked out against the stored value
// when the write is applied.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.List;

public abstract class FieldValue {

    FieldValue() {
    }

    /** The new value of the field, given its current value (null when it has none). */
    abstract Object applyTo(Object current);

    public static FieldValue serverTimestamp() {
        return new FieldValue() {
            @Override
            Object applyTo(Object current) {
                return Timestamp.now();
            }
        };
    }

    public static FieldValue arrayUnion(Object... elements) {
        List<Object> added = encodeAll(elements);
        return new FieldValue() {
            @Override
            Object applyTo(Object current) {
                List<Object> result = current instanceof List ? new ArrayList<>((List<?>) current) : new ArrayList<>();
                for (Object element : added) {
                    if (!Values.listContains(result, element)) {
                        result.add(element);
                    }
                }
                return result;
            }
        };
    }

    public static FieldValue arrayRemove(Object... elements) {
        List<Object> removed = encodeAll(elements);
        return new FieldValue() {
            @Override
            Object applyTo(Object current) {
                List<Object> result = new ArrayList<>();
                if (current instanceof List) {
                    for (Object element : (List<?>) current) {
                        if (!Values.listContains(removed, element)) {
                            result.add(element);
                        }
                    }
                }
                return result;
            }
        };
    }

    private static List<Object> encodeAll(Object[] elements) {
        List<Object> list = new ArrayList<>();
        for (Object element : elements) {
            list.add(Values.encode(element));
        }
        return list;
    }
}
