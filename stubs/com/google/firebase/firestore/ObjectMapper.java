// Part of the stand-in for Firebase Firestore: turns the app's data classes into document fields
// and back, by reflection. Properties come from public getters/setters (getFoo/isFoo/setFoo ->
// "foo") and public fields; @PropertyName renames one, @ServerTimestamp fills a null date with the
// time of the write.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class ObjectMapper {
    private static final Map<Class<?>, Map<String, Property>> PROPERTIES = new ConcurrentHashMap<>();

    private ObjectMapper() {
    }

    static Map<String, Object> serialize(Object object) {
        Class<?> type = object.getClass();
        String name = type.getName();
        if (name.startsWith("java.") || name.startsWith("android.") || name.startsWith("kotlin.")) {
            throw new IllegalArgumentException("Could not serialize object. Serializing " + name + " is not supported");
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Property property : properties(type).values()) {
            if (property.getter == null && property.field == null) {
                continue;
            }
            Object value = property.get(object);
            if (property.serverTimestamp && value == null) {
                value = FieldValue.serverTimestamp();
            }
            fields.put(property.name, Values.encode(value));
        }
        return fields;
    }

    @SuppressWarnings("unchecked")
    static <T> T deserialize(Object value, Class<T> type) {
        return (T) convert(value, type, "");
    }

    private static Object convert(Object value, Type type, String where) {
        if (value == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            return convert(value, ((WildcardType) type).getUpperBounds()[0], where);
        }
        if (type instanceof TypeVariable) {
            return convert(value, ((TypeVariable<?>) type).getBounds()[0], where);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            if (Collection.class.isAssignableFrom(raw) || raw == Iterable.class) {
                return convertCollection(value, raw, arguments[0], where);
            }
            if (Map.class.isAssignableFrom(raw)) {
                return convertMap(value, arguments[1], where);
            }
            return convert(value, raw, where);
        }
        if (!(type instanceof Class)) {
            throw fail(value, type.toString(), where);
        }
        Class<?> target = (Class<?>) type;
        if (target == Object.class) {
            return value;
        }
        if (target == String.class) {
            if (value instanceof String) return value;
            throw fail(value, "String", where);
        }
        if (target == Boolean.class || target == boolean.class) {
            if (value instanceof Boolean) return value;
            throw fail(value, "boolean", where);
        }
        if (Number.class.isAssignableFrom(wrap(target))) {
            if (!(value instanceof Number)) throw fail(value, target.getSimpleName(), where);
            Number number = (Number) value;
            Class<?> boxed = wrap(target);
            // An Integer target here takes any Number but range-checks only Long values, so a
            // Double is silently truncated by intValue(). A Long target likewise truncates a
            // Double with no check. Firestore's mapper range-checks double input for both and
            // throws when it is out of range.
            if (boxed == Integer.class) {
                if (value instanceof Long && (number.longValue() > Integer.MAX_VALUE || number.longValue() < Integer.MIN_VALUE)) {
                    throw new RuntimeException("Numeric value out of 32-bit integer range: " + value + where(where));
                }
                return number.intValue();
            }
            if (boxed == Long.class) return number.longValue();
            if (boxed == Double.class) return number.doubleValue();
            if (boxed == Float.class) return number.floatValue();
            if (boxed == Short.class) return number.shortValue();
            if (boxed == Byte.class) return number.byteValue();
            return number;
        }
        // Only a Timestamp value becomes a Date here, and a stored java.util.Date fails the
        // conversion. Firestore's mapper accepts either a Date or a Timestamp for a Date property.
        if (target == Date.class) {
            if (value instanceof Timestamp) return ((Timestamp) value).toDate();
            throw fail(value, "Date", where);
        }
        if (target == Timestamp.class || target == DocumentReference.class) {
            if (target.isInstance(value)) return value;
            throw fail(value, target.getSimpleName(), where);
        }
        if (target.isEnum()) {
            if (!(value instanceof String)) throw fail(value, target.getSimpleName(), where);
            for (Object constant : target.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(value)) {
                    return constant;
                }
            }
            throw new RuntimeException("Could not find enum value of " + target.getName() + " for value \"" + value + "\"" + where(where));
        }
        if (Collection.class.isAssignableFrom(target) || target == Iterable.class) {
            return convertCollection(value, target, Object.class, where);
        }
        if (Map.class.isAssignableFrom(target)) {
            return convertMap(value, Object.class, where);
        }
        if (target.isArray() || target.isPrimitive() || target.isInterface()) {
            throw new RuntimeException("Deserializing to " + target.getName() + " is not supported" + where(where));
        }
        if (!(value instanceof Map)) {
            throw fail(value, target.getName(), where);
        }
        return toObject(asMap(value), target, where);
    }

    private static Object convertCollection(Object value, Class<?> raw, Type elementType, String where) {
        if (!(value instanceof List)) {
            throw fail(value, raw.getSimpleName(), where);
        }
        Collection<Object> result = Set.class.isAssignableFrom(raw) ? new LinkedHashSet<>() : new ArrayList<>();
        List<?> list = (List<?>) value;
        for (int i = 0; i < list.size(); i++) {
            result.add(convert(list.get(i), elementType, where + "[" + i + "]"));
        }
        return result;
    }

    private static Object convertMap(Object value, Type valueType, String where) {
        if (!(value instanceof Map)) {
            throw fail(value, "Map", where);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : asMap(value).entrySet()) {
            result.put(entry.getKey(), convert(entry.getValue(), valueType, join(where, entry.getKey())));
        }
        return result;
    }

    private static Object toObject(Map<String, Object> data, Class<?> target, String where) {
        Object instance;
        try {
            Constructor<?> constructor = target.getDeclaredConstructor();
            constructor.setAccessible(true);
            instance = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Class " + target.getName() + " has no constructor without arguments, so it cannot be built from a document" + where(where));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not create " + target.getName() + where(where), e);
        }
        Map<String, Property> properties = properties(target);
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            Property property = properties.get(entry.getKey());
            // A document field with no matching setter or field is dropped silently here.
            // Firestore's mapper logs a warning for such a field unless the class is annotated to
            // ignore extra properties.
            if (property == null || (property.setter == null && property.field == null)) {
                continue;
            }
            Object converted = convert(entry.getValue(), property.writeType(), join(where, entry.getKey()));
            if (converted == null && property.isPrimitive()) {
                continue;
            }
            property.set(instance, converted);
        }
        return instance;
    }

    /** Serialized name -> property, for one class. */
    private static Map<String, Property> properties(Class<?> type) {
        Map<String, Property> cached = PROPERTIES.get(type);
        if (cached != null) {
            return cached;
        }
        Map<String, Property> byJavaName = new LinkedHashMap<>();
        for (Method method : type.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || method.isBridge() || method.isSynthetic()
                    || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String name = method.getName();
            if (method.getParameterCount() == 0 && method.getReturnType() != void.class) {
                String javaName = null;
                if (name.startsWith("get") && name.length() > 3) {
                    javaName = decapitalize(name.substring(3));
                } else if (name.startsWith("is") && name.length() > 2
                        && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                    javaName = decapitalize(name.substring(2));
                }
                if (javaName != null) {
                    byJavaName.computeIfAbsent(javaName, Property::new).getter = method;
                }
            } else if (method.getParameterCount() == 1 && name.startsWith("set") && name.length() > 3) {
                Property property = byJavaName.computeIfAbsent(decapitalize(name.substring(3)), Property::new);
                if (property.setter == null || (property.getter != null
                        && method.getParameterTypes()[0] == property.getter.getReturnType())) {
                    property.setter = method;
                }
            }
        }
        for (Field field : type.getFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                byJavaName.computeIfAbsent(field.getName(), Property::new).field = field;
            }
        }
        // Annotations on getters, setters and on the fields behind the properties (any visibility).
        for (Property property : byJavaName.values()) {
            property.annotate(property.getter);
            property.annotate(property.setter);
            property.annotate(property.field);
        }
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Property property = byJavaName.get(field.getName());
                if (property != null && property.field == null && property.getter != null) {
                    property.field = field; // a non-public field behind a getter (Kotlin val) is written directly
                }
                if (property == null && field.getName().startsWith("is") && field.getName().length() > 2) {
                    property = byJavaName.get(decapitalize(field.getName().substring(2)));
                }
                if (property != null) {
                    property.annotate(field);
                }
            }
        }
        Map<String, Property> bySerializedName = new LinkedHashMap<>();
        for (Property property : byJavaName.values()) {
            bySerializedName.put(property.name, property);
        }
        PROPERTIES.put(type, bySerializedName);
        return bySerializedName;
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == boolean.class) return Boolean.class;
        return type;
    }

    private static String join(String where, String key) {
        return where.isEmpty() ? key : where + "." + key;
    }

    private static String where(String where) {
        return where.isEmpty() ? "" : " (found in field '" + where + "')";
    }

    private static RuntimeException fail(Object value, String target, String where) {
        return new RuntimeException("Failed to convert value of type " + value.getClass().getName()
                + " to " + target + where(where));
    }

    private static final class Property {
        String name;
        Method getter;
        Method setter;
        Field field;
        boolean serverTimestamp;

        Property(String javaName) {
            this.name = javaName;
        }

        void annotate(java.lang.reflect.AnnotatedElement element) {
            if (element == null) {
                return;
            }
            PropertyName propertyName = element.getAnnotation(PropertyName.class);
            if (propertyName != null) {
                name = propertyName.value();
            }
            if (element.getAnnotation(ServerTimestamp.class) != null) {
                serverTimestamp = true;
            }
        }

        Type writeType() {
            return setter != null ? setter.getGenericParameterTypes()[0] : field.getGenericType();
        }

        boolean isPrimitive() {
            return setter != null ? setter.getParameterTypes()[0].isPrimitive() : field.getType().isPrimitive();
        }

        Object get(Object target) {
            try {
                if (getter != null) {
                    getter.setAccessible(true);
                    return getter.invoke(target);
                }
                field.setAccessible(true);
                return field.get(target);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not read property " + name + " of " + target.getClass().getName(), e);
            }
        }

        void set(Object target, Object value) {
            try {
                if (setter != null) {
                    setter.setAccessible(true);
                    setter.invoke(target, value);
                } else {
                    field.setAccessible(true);
                    field.set(target, value);
                }
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause
                        : new RuntimeException("Could not set property " + name, cause);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not set property " + name + " of " + target.getClass().getName(), e);
            }
        }
    }
}
