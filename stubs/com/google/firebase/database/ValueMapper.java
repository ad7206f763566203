// Part of the Firebase Realtime Database stand-in: turns the app's values into tree form and back.
// Numbers are kept as Long (whole) or Double, lists as children "0", "1", ..., and plain Java objects as
// their properties: public getters (getX / isX gives "x") and public fields when written, public setters
// and public fields when read.
package com.google.firebase.database;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class ValueMapper {

    private ValueMapper() {
    }

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.0E18 ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        TreeMap<String, Object> node = new TreeMap<>(MemoryTree.KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Any key becomes a string here; Firebase's mapper throws for maps whose keys are
                // not strings.
                putChild(node, String.valueOf(entry.getKey()), toTree(entry.getValue()));
            }
        } else if (value instanceof Collection) {
            int index = 0;
            for (Object item : (Collection<?>) value) {
                putChild(node, String.valueOf(index++), toTree(item));
            }
        } else if (value.getClass().isArray()) {
            // Arrays are written as lists here; Firebase's mapper throws a DatabaseException for
            // arrays and asks for Lists instead.
            for (int i = 0; i < Array.getLength(value); i++) {
                putChild(node, String.valueOf(i), toTree(Array.get(value, i)));
            }
        } else {
            Set<String> seen = new HashSet<>();
            for (Method method : value.getClass().getMethods()) {
                String property = getterProperty(method);
                if (property != null && seen.add(property)) {
                    putChild(node, property, toTree(invoke(method, value)));
                }
            }
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())
                        && seen.add(field.getName())) {
                    try {
                        putChild(node, field.getName(), toTree(field.get(value)));
                    } catch (IllegalAccessException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            }
        }
        return node.isEmpty() ? null : node;
    }

    /** Tree form to String, Long, Double, Boolean, HashMap or (for keys 0..n) ArrayList. */
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<?, ?> children = (Map<?, ?>) node;
        List<Object> list = asList(children);
        if (list != null) {
            List<Object> result = new ArrayList<>();
            for (Object item : list) {
                result.add(toPlain(item));
            }
            return result;
        }
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<?, ?> entry : children.entrySet()) {
            result.put((String) entry.getKey(), toPlain(entry.getValue()));
        }
        return result;
    }

    static Object convert(Object node, Type type) {
        if (node == null) {
            return null;
        }
        Class<?> raw = rawClass(type);
        if (raw == Object.class) {
            return toPlain(node);
        }
        if (raw == String.class) {
            return expect(node, String.class, raw);
        }
        if (raw == Boolean.class || raw == boolean.class) {
            return expect(node, Boolean.class, raw);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            Number number = (Number) expect(node, Number.class, raw);
            if (raw == Integer.class || raw == int.class) {
                // A value beyond int range is silently cut down here; Firebase's mapper throws a
                // DatabaseException for it.
                return number.intValue();
            } else if (raw == Long.class || raw == long.class) {
                return number.longValue();
            } else if (raw == Double.class || raw == double.class) {
                return number.doubleValue();
            } else if (raw == Float.class || raw == float.class) {
                return number.floatValue();
            } else if (raw == Short.class || raw == short.class) {
                return number.shortValue();
            } else if (raw == Byte.class || raw == byte.class) {
                return number.byteValue();
            }
            return number;
        }
        if (raw.isEnum()) {
            return enumValue(raw, (String) expect(node, String.class, raw));
        }
        Map<?, ?> children = (Map<?, ?>) expect(node, Map.class, raw);
        if (Map.class.isAssignableFrom(raw)) {
            Type valueType = typeArgument(type, 1);
            Map<String, Object> result = new HashMap<>();
            for (Map.Entry<?, ?> entry : children.entrySet()) {
                result.put((String) entry.getKey(), convert(entry.getValue(), valueType));
            }
            return result;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            Type itemType = typeArgument(type, 0);
            List<Object> items = asList(children);
            if (items == null) {
                items = new ArrayList<Object>(children.values());
            }
            List<Object> result = new ArrayList<>();
            for (Object item : items) {
                result.add(convert(item, itemType));
            }
            return result;
        }
        return toBean(children, raw);
    }

    private static Object toBean(Map<?, ?> children, Class<?> type) {
        Object bean;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Class " + type.getName() + " has no usable no-argument constructor", e);
        }
        Map<String, Method> setters = new HashMap<>();
        for (Method method : type.getMethods()) {
            String name = method.getName();
            if (!Modifier.isStatic(method.getModifiers()) && name.startsWith("set") && name.length() > 3
                    && method.getParameterTypes().length == 1 && !setters.containsKey(propertyName(name, 3))) {
                setters.put(propertyName(name, 3), method);
            }
        }
        for (Map.Entry<?, ?> entry : children.entrySet()) {
            String property = (String) entry.getKey();
            Method setter = setters.get(property);
            try {
                if (setter != null) {
                    setter.invoke(bean, convert(entry.getValue(), setter.getGenericParameterTypes()[0]));
                } else {
                    Field field = publicField(type, property);
                    if (field != null) {
                        field.set(bean, convert(entry.getValue(), field.getGenericType()));
                    }
                }
            } catch (IllegalArgumentException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalArgumentException("Could not set " + property + " on " + type.getName(), e);
            }
        }
        return bean;
    }

    private static Field publicField(Class<?> type, String name) {
        try {
            Field field = type.getField(name);
            int modifiers = field.getModifiers();
            return Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) ? null : field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static String getterProperty(Method method) {
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                || method.getDeclaringClass() == Object.class || method.getReturnType() == void.class
                || method.isBridge() || method.isSynthetic()) {
            return null;
        }
        String name = method.getName();
        if (name.startsWith("get") && name.length() > 3) {
            return propertyName(name, 3);
        }
        if (name.startsWith("is") && name.length() > 2
                && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
            return propertyName(name, 2);
        }
        return null;
    }

    /** "getFirstName" gives "firstName", "getURL" gives "url". */
    private static String propertyName(String methodName, int prefixLength) {
        char[] chars = methodName.substring(prefixLength).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    private static Object invoke(Method method, Object target) {
        try {
            return method.invoke(target);
        } catch (Exception e) {
            throw new IllegalArgumentException("Could not read " + method.getName() + " of " + target.getClass().getName(), e);
        }
    }

    private static void putChild(TreeMap<String, Object> node, String key, Object child) {
        if (child != null) {
            node.put(key, child);
        }
    }

    /** The children as a list when all keys are whole numbers 0..n and not too sparse; otherwise null. */
    private static List<Object> asList(Map<?, ?> children) {
        int max = -1;
        for (Object key : children.keySet()) {
            String k = (String) key;
            if (!k.matches("0|[1-9][0-9]{0,8}")) {
                return null;
            }
            max = Math.max(max, Integer.parseInt(k));
        }
        if (max < 0 || max >= 2 * children.size()) {
            return null;
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i <= max; i++) {
            list.add(children.get(String.valueOf(i)));
        }
        return list;
    }

    private static Object expect(Object node, Class<?> stored, Class<?> wanted) {
        if (!stored.isInstance(node)) {
            // Failures here and elsewhere in this stub are IllegalArgumentException; Firebase's
            // mapper throws DatabaseException, so a catch written for that type will not see
            // these.
            throw new IllegalArgumentException("Failed to convert value of type " + node.getClass().getName()
                    + " to " + wanted.getName());
        }
        return node;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        return Enum.valueOf((Class) type, name);
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            Type[] arguments = ((ParameterizedType) type).getActualTypeArguments();
            if (index < arguments.length) {
                return arguments[index];
            }
        }
        return Object.class;
    }
}
