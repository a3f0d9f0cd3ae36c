// Part of the stand-in for Firebase Firestore: how stored values are normalized, compared and
// reached by dotted field paths ("fcm.registrationTokens").
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Normalizes, copies, merges and orders stored values much as Firestore does; the comments below
 * note where this stub orders or parses differently.
 */
final class Values {
    /** Marks a field that a document does not have (a stored null is a value). */
    static final Object MISSING = new Object();

    private Values() {
    }

    /** Turns a value the app hands in into the stored form: Long, Double, Timestamp, List, Map... */
    static Object encode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double || value instanceof Timestamp
                || value instanceof DocumentReference || value instanceof FieldValue) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported: " + entry.getKey());
                }
                map.put((String) entry.getKey(), encode(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Collection<?>) value) {
                list.add(encode(element));
            }
            return list;
        }
        if (value instanceof Object[]) {
            List<Object> list = new ArrayList<>();
            for (Object element : (Object[]) value) {
                list.add(encode(element));
            }
            return list;
        }
        return ObjectMapper.serialize(value);
    }

    /** The fields of a document given to set(): a map, or an object whose properties become fields. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toFields(Object data) {
        if (data == null) {
            throw new IllegalArgumentException("Provided data must not be null.");
        }
        Object encoded = encode(data);
        if (!(encoded instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: " + data.getClass().getName());
        }
        return (Map<String, Object>) encoded;
    }

    /** A copy of current with fields laid over it; nested maps merge, FieldValues are resolved. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> merge(Map<String, Object> current, Map<String, Object> fields) {
        Map<String, Object> result = deepCopy(current);
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object existing = result.containsKey(entry.getKey()) ? result.get(entry.getKey()) : MISSING;
            Object value = entry.getValue();
            if (value instanceof Map) {
                Map<String, Object> base = existing instanceof Map ? (Map<String, Object>) existing : new LinkedHashMap<>();
                result.put(entry.getKey(), merge(base, (Map<String, Object>) value));
            } else {
                result.put(entry.getKey(), resolve(existing, value));
            }
        }
        return result;
    }

    private static Object resolve(Object existing, Object value) {
        if (value instanceof FieldValue) {
            return ((FieldValue) value).applyTo(existing == MISSING ? null : existing);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> deepCopy(Map<String, Object> map) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            copy.put(entry.getKey(), copyValue(entry.getValue()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    static Object copyValue(Object value) {
        if (value instanceof Map) {
            return deepCopy((Map<String, Object>) value);
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<Object>) value) {
                list.add(copyValue(element));
            }
            return list;
        }
        return value;
    }

    /** The value at a dotted field path, or MISSING. */
    @SuppressWarnings("unchecked")
    static Object getPath(Map<String, Object> data, String fieldPath) {
        Object current = data;
        // A malformed path such as "a..b" is split as it stands, here and in setPath, and "a."
        // reads as "a"; Firestore throws IllegalArgumentException for empty segments and leading
        // or trailing dots.
        for (String segment : fieldPath.split("\\.")) {
            if (!(current instanceof Map) || !((Map<String, Object>) current).containsKey(segment)) {
                return MISSING;
            }
            current = ((Map<String, Object>) current).get(segment);
        }
        return current;
    }

    /** Sets the value at a dotted field path, creating the maps on the way. */
    @SuppressWarnings("unchecked")
    static void setPath(Map<String, Object> data, String fieldPath, Object value) {
        String[] segments = fieldPath.split("\\.");
        Map<String, Object> current = data;
        for (int i = 0; i < segments.length - 1; i++) {
            Object next = current.get(segments[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                current.put(segments[i], next);
            }
            current = (Map<String, Object>) next;
        }
        String last = segments[segments.length - 1];
        Object existing = current.containsKey(last) ? current.get(last) : MISSING;
        if (value instanceof Map) {
            current.put(last, merge(new LinkedHashMap<>(), (Map<String, Object>) value));
        } else {
            current.put(last, resolve(existing, value));
        }
    }

    /** Firestore's order of types: null, booleans, numbers, timestamps, strings, references, arrays, maps. */
    static int typeOrder(Object value) {
        // Ranks 5 and 7 are skipped, the places where Firestore orders bytes and geo points; any
        // type not listed ranks 10, after maps.
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        if (value instanceof DocumentReference) return 6;
        if (value instanceof List) return 8;
        if (value instanceof Map) return 9;
        return 10;
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int order = Integer.compare(typeOrder(a), typeOrder(b));
        if (order != 0) {
            return order;
        }
        if (a == null) {
            return 0;
        }
        if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        }
        if (a instanceof Number) {
            if (a instanceof Long && b instanceof Long) {
                return Long.compare((Long) a, (Long) b);
            }
            // Double.compare puts NaN above every other number, whereas Firestore orders NaN
            // before all other numbers.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Timestamp) {
            return ((Timestamp) a).compareTo((Timestamp) b);
        }
        if (a instanceof String) {
            // String.compareTo orders by UTF-16 code units, while Firestore orders strings by
            // their UTF-8 bytes; the two disagree when a character above U+FFFF meets one from
            // U+E000 to U+FFFF.
            return ((String) a).compareTo((String) b);
        }
        if (a instanceof DocumentReference) {
            return ((DocumentReference) a).getPath().compareTo(((DocumentReference) b).getPath());
        }
        if (a instanceof List) {
            List<Object> left = (List<Object>) a;
            List<Object> right = (List<Object>) b;
            for (int i = 0; i < Math.min(left.size(), right.size()); i++) {
                int c = compare(left.get(i), right.get(i));
                if (c != 0) {
                    return c;
                }
            }
            return Integer.compare(left.size(), right.size());
        }
        if (a instanceof Map) {
            Map<String, Object> left = (Map<String, Object>) a;
            Map<String, Object> right = (Map<String, Object>) b;
            List<String> leftKeys = new ArrayList<>(new TreeSet<>(left.keySet()));
            List<String> rightKeys = new ArrayList<>(new TreeSet<>(right.keySet()));
            for (int i = 0; i < Math.min(leftKeys.size(), rightKeys.size()); i++) {
                int c = leftKeys.get(i).compareTo(rightKeys.get(i));
                if (c == 0) {
                    c = compare(left.get(leftKeys.get(i)), right.get(rightKeys.get(i)));
                }
                if (c != 0) {
                    return c;
                }
            }
            return Integer.compare(leftKeys.size(), rightKeys.size());
        }
        return 0;
    }

    static boolean same(Object a, Object b) {
        return typeOrder(a) == typeOrder(b) && compare(a, b) == 0;
    }

    static boolean listContains(List<?> list, Object value) {
        for (Object element : list) {
            if (same(element, value)) {
                return true;
            }
        }
        return false;
    }
}
