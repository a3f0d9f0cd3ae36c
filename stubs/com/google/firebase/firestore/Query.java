// Stand-in for Firebase Firestore's Query: filters, orderings, a start cursor and a limit over one
// collection (or over every collection with one id, for collectionGroup), run against the
// in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Immutable query builder for the stub: each where, orderBy, limit and startAfter call copies the
 * current state into a new Query. run() scans firestore.readAll() in memory on the calling thread,
 * applies the filters, sorts by the effective orders and then by document path, and applies the
 * cursor and the limit. Both get() and the snapshot listener use run(), so reads never touch a
 * network or a cache. Unlike Firestore, it makes no check that inequality filters fit the orderBy
 * clauses.
 */
public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    private enum Operator {
        EQUAL, LESS, LESS_OR_EQUAL, GREATER, GREATER_OR_EQUAL, ARRAY_CONTAINS, ARRAY_CONTAINS_ANY, IN
    }

    private static final class Filter {
        final String field;
        final Operator operator;
        final Object value;

        Filter(String field, Operator operator, Object value) {
            this.field = field;
            this.operator = operator;
            this.value = value;
        }

        boolean inequality() {
            return operator == Operator.LESS || operator == Operator.LESS_OR_EQUAL
                    || operator == Operator.GREATER || operator == Operator.GREATER_OR_EQUAL;
        }

        @SuppressWarnings("unchecked")
        boolean matches(Map<String, Object> data) {
            Object actual = Values.getPath(data, field);
            if (actual == Values.MISSING) {
                return false;
            }
            switch (operator) {
                case EQUAL:
                    return Values.same(actual, value);
                case ARRAY_CONTAINS:
                    return actual instanceof List && Values.listContains((List<Object>) actual, value);
                case ARRAY_CONTAINS_ANY:
                    if (actual instanceof List) {
                        for (Object candidate : (List<Object>) value) {
                            if (Values.listContains((List<Object>) actual, candidate)) {
                                return true;
                            }
                        }
                    }
                    return false;
                case IN:
                    return Values.listContains((List<Object>) value, actual);
                default:
                    if (Values.typeOrder(actual) != Values.typeOrder(value)) {
                        return false;
                    }
                    int c = Values.compare(actual, value);
                    switch (operator) {
                        case LESS: return c < 0;
                        case LESS_OR_EQUAL: return c <= 0;
                        case GREATER: return c > 0;
                        default: return c >= 0;
                    }
            }
        }
    }

    private static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }

        int sign() {
            return direction == Direction.DESCENDING ? -1 : 1;
        }
    }

    final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String collectionGroupId;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;
    /** Values of the ordered fields to start after, and the document path when the cursor is a document. */
    private final List<Object> cursorValues;
    private final String cursorPath;

    Query(FirebaseFirestore firestore, String collectionPath, String collectionGroupId) {
        this(firestore, collectionPath, collectionGroupId, Collections.emptyList(), Collections.emptyList(), -1, null, null);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, String collectionGroupId, List<Filter> filters,
                  List<Order> orders, long limit, List<Object> cursorValues, String cursorPath) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.collectionGroupId = collectionGroupId;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.cursorValues = cursorValues;
        this.cursorPath = cursorPath;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    private Query where(String field, Operator operator, Object value) {
        Object encoded = Values.encode(value);
        // The stub only requires a non-empty list for IN and ARRAY_CONTAINS_ANY filters. Firestore
        // also rejects lists longer than its fixed maximum number of comparison values.
        if ((operator == Operator.IN || operator == Operator.ARRAY_CONTAINS_ANY)
                && (!(encoded instanceof List) || ((List<?>) encoded).isEmpty())) {
            throw new IllegalArgumentException("Invalid Query. A non-empty array is required for '" + operator + "' filters.");
        }
        List<Filter> newFilters = new ArrayList<>(filters);
        newFilters.add(new Filter(field, operator, encoded));
        return new Query(firestore, collectionPath, collectionGroupId, newFilters, orders, limit, cursorValues, cursorPath);
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, Operator.EQUAL, value);
    }

    public Query whereLessThan(String field, Object value) {
        return where(field, Operator.LESS, value);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return where(field, Operator.LESS_OR_EQUAL, value);
    }

    public Query whereGreaterThan(String field, Object value) {
        return where(field, Operator.GREATER, value);
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        return where(field, Operator.GREATER_OR_EQUAL, value);
    }

    public Query whereArrayContains(String field, Object value) {
        return where(field, Operator.ARRAY_CONTAINS, value);
    }

    public Query whereArrayContainsAny(String field, List<?> values) {
        return where(field, Operator.ARRAY_CONTAINS_ANY, values);
    }

    public Query whereIn(String field, List<?> values) {
        return where(field, Operator.IN, values);
    }

    public Query orderBy(String field, Direction direction) {
        List<Order> newOrders = new ArrayList<>(orders);
        newOrders.add(new Order(field, direction));
        return new Query(firestore, collectionPath, collectionGroupId, filters, newOrders, limit, cursorValues, cursorPath);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, collectionGroupId, filters, orders, limit, cursorValues, cursorPath);
    }

    /** Starts after the given document, by the values of the ordered fields and then its path. */
    public Query startAfter(DocumentSnapshot snapshot) {
        if (!snapshot.exists()) {
            throw new IllegalArgumentException("Can't use a DocumentSnapshot that doesn't exist for startAfter().");
        }
        List<Object> values = new ArrayList<>();
        for (Order order : effectiveOrders()) {
            Object value = Values.getPath(snapshot.storedData(), order.field);
            if (value == Values.MISSING) {
                throw new IllegalArgumentException("Invalid query. You are trying to start a query using a document for which the field '"
                        + order.field + "' (used as the orderBy) does not exist.");
            }
            values.add(value);
        }
        return new Query(firestore, collectionPath, collectionGroupId, filters, orders, limit, values,
                snapshot.getReference().getPath());
    }

    /** Starts after the documents whose ordered fields equal these values. */
    public Query startAfter(Object... fieldValues) {
        if (fieldValues.length > orders.size()) {
            throw new IllegalArgumentException("Too many arguments provided to startAfter(). The number of arguments must be less than or equal to the number of orderBy() clauses.");
        }
        List<Object> values = new ArrayList<>();
        for (Object value : fieldValues) {
            values.add(Values.encode(value));
        }
        return new Query(firestore, collectionPath, collectionGroupId, filters, orders, limit, values, null);
    }

    public Task<QuerySnapshot> get() {
        // Firestore's no-argument get() uses Source.DEFAULT. This stub passes SERVER instead,
        // which only means the resulting snapshot reports that it did not come from the cache.
        return get(Source.SERVER);
    }

    public Task<QuerySnapshot> get(Source source) {
        List<QueryDocumentSnapshot> documents = run();
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot document : documents) {
            changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
        }
        // The task is already complete when it is returned, and every Source reads the same
        // in-memory data. The source only sets the fromCache flag, so CACHE never fails for data
        // that was not cached, unlike in Firestore.
        return Tasks.forResult(new QuerySnapshot(documents, changes, source == Source.CACHE));
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        return addSnapshotListener(null, listener);
    }

    /** The listener is told through the executor (null: on the main thread). */
    public ListenerRegistration addSnapshotListener(Executor executor, EventListener<QuerySnapshot> listener) {
        FirebaseFirestore.Watch watch = new FirebaseFirestore.Watch() {
            @Override
            Object compute() {
                return run();
            }

            @Override
            @SuppressWarnings("unchecked")
            void deliver(Object previous, Object current) {
                List<QueryDocumentSnapshot> before = previous == null ? Collections.emptyList() : (List<QueryDocumentSnapshot>) previous;
                List<QueryDocumentSnapshot> after = (List<QueryDocumentSnapshot>) current;
                listener.onEvent(new QuerySnapshot(after, changes(before, after), false), null);
            }
        };
        watch.executor = executor;
        return firestore.watch(watch);
    }

    private static List<DocumentChange> changes(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> after) {
        Map<String, QueryDocumentSnapshot> old = new HashMap<>();
        for (QueryDocumentSnapshot document : before) {
            old.put(document.getReference().getPath(), document);
        }
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot document : after) {
            QueryDocumentSnapshot previous = old.remove(document.getReference().getPath());
            if (previous == null) {
                changes.add(new DocumentChange(DocumentChange.Type.ADDED, document));
            } else if (!previous.equals(document)) {
                changes.add(new DocumentChange(DocumentChange.Type.MODIFIED, document));
            }
        }
        for (QueryDocumentSnapshot removed : before) {
            if (old.containsKey(removed.getReference().getPath())) {
                changes.add(new DocumentChange(DocumentChange.Type.REMOVED, removed));
            }
        }
        return changes;
    }

    /** The ordering used: the explicit one, else the first inequality field ascending. */
    private List<Order> effectiveOrders() {
        if (!orders.isEmpty()) {
            return orders;
        }
        for (Filter filter : filters) {
            if (filter.inequality()) {
                return Collections.singletonList(new Order(filter.field, Direction.ASCENDING));
            }
        }
        return orders;
    }

    private boolean inScope(String documentPath) {
        String parent = Paths.parent(documentPath);
        if (collectionPath != null) {
            return parent.equals(collectionPath);
        }
        return Paths.lastSegment(parent).equals(collectionGroupId);
    }

    List<QueryDocumentSnapshot> run() {
        List<Order> effective = effectiveOrders();
        List<Map.Entry<String, Map<String, Object>>> matched = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : firestore.readAll()) {
            if (!inScope(entry.getKey())) {
                continue;
            }
            boolean ok = true;
            for (Filter filter : filters) {
                ok = ok && filter.matches(entry.getValue());
            }
            for (Order order : effective) {
                ok = ok && Values.getPath(entry.getValue(), order.field) != Values.MISSING;
            }
            if (ok) {
                matched.add(entry);
            }
        }
        int pathSign = effective.isEmpty() ? 1 : effective.get(effective.size() - 1).sign();
        matched.sort((a, b) -> {
            for (Order order : effective) {
                int c = Values.compare(Values.getPath(a.getValue(), order.field), Values.getPath(b.getValue(), order.field));
                if (c != 0) {
                    return c * order.sign();
                }
            }
            return a.getKey().compareTo(b.getKey()) * pathSign;
        });
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : matched) {
            if (cursorValues != null && !afterCursor(entry, effective, pathSign)) {
                continue;
            }
            if (limit > 0 && result.size() >= limit) {
                break;
            }
            result.add(new QueryDocumentSnapshot(new DocumentReference(firestore, entry.getKey()), entry.getValue()));
        }
        return result;
    }

    private boolean afterCursor(Map.Entry<String, Map<String, Object>> entry, List<Order> effective, int pathSign) {
        for (int i = 0; i < cursorValues.size() && i < effective.size(); i++) {
            Order order = effective.get(i);
            int c = Values.compare(Values.getPath(entry.getValue(), order.field), cursorValues.get(i)) * order.sign();
            if (c != 0) {
                return c > 0;
            }
        }
        return cursorPath != null && entry.getKey().compareTo(cursorPath) * pathSign > 0;
    }
}
