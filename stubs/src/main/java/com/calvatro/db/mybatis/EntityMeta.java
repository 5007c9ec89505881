// Stand-in for the maker's persistence framework: the table and columns of a persistent class.
package com.calvatro.db.mybatis;

import com.calvatro.db.annotation.Column;
import com.calvatro.db.annotation.Table;
import com.calvatro.db.annotation.Transient;

import java.beans.Introspector;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Table = the @Table value, else the class name less a trailing PO (or Po, VO, DTO) in snake_case.
 * Column = the field name in snake_case; @Transient and static fields are skipped, and so are
 * collection, map and array fields, which hold no single value; @Column wins. A @Transient field
 * still gives its value to an update that names it, which writes its snake_case column.
 */
public final class EntityMeta {

    private static final Map<Class<?>, EntityMeta> CACHE = new ConcurrentHashMap<>();

    private final Class<?> type;

    private final String table;

    /** property -> column, superclass fields first. */
    private final Map<String, String> columns = new LinkedHashMap<>();

    private final Map<String, Field> fields = new LinkedHashMap<>();

    private EntityMeta(Class<?> type) {
        this.type = type;
        Table t = type.getAnnotation(Table.class);
        this.table = t != null ? t.value() : snake(stripSuffix(type.getSimpleName()));
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(c);
        }
        Collections.reverse(chain);
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || !isValueType(f.getType())) {
                    continue;
                }
                f.setAccessible(true);
                fields.put(f.getName(), f);
                if (f.isAnnotationPresent(Transient.class) || getterTransient(type, f.getName())) {
                    continue;
                }
                Column col = f.getAnnotation(Column.class);
                columns.put(f.getName(), col != null ? col.value() : snake(f.getName()));
            }
        }
    }

    public static EntityMeta of(Class<?> type) {
        return CACHE.computeIfAbsent(type, EntityMeta::new);
    }

    /** Collections, maps and arrays (but byte[]) hold no single column value. */
    private static boolean isValueType(Class<?> type) {
        return !(Collection.class.isAssignableFrom(type) || Map.class.isAssignableFrom(type)
                || type.isArray() && type != byte[].class);
    }

    private static boolean getterTransient(Class<?> type, String name) {
        String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String prefix : new String[]{"get", "is"}) {
            try {
                Method m = type.getMethod(prefix + cap);
                if (m.isAnnotationPresent(Transient.class)) {
                    return true;
                }
            } catch (NoSuchMethodException e) {
                // no such getter
            }
        }
        return false;
    }

    private static String stripSuffix(String name) {
        for (String suffix : new String[]{"PO", "Po", "VO", "Vo", "DTO", "Dto"}) {
            if (name.endsWith(suffix) && name.length() > suffix.length()) {
                return name.substring(0, name.length() - suffix.length());
            }
        }
        return name;
    }

    public static String snake(String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c)) {
                boolean prevLower = i > 0 && (Character.isLowerCase(name.charAt(i - 1)) || Character.isDigit(name.charAt(i - 1)));
                boolean nextLower = i > 0 && i + 1 < name.length() && Character.isLowerCase(name.charAt(i + 1))
                        && Character.isUpperCase(name.charAt(i - 1));
                if (prevLower || nextLower) {
                    sb.append('_');
                }
                sb.append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public Class<?> getType() {
        return type;
    }

    public String getTable() {
        return table;
    }

    public Map<String, String> getColumns() {
        return columns;
    }

    /** The type of the id field, null when there is none. */
    public Class<?> getIdType() {
        Field f = fields.get("id");
        return f == null ? null : f.getType();
    }

    public boolean hasProperty(String property) {
        return columns.containsKey(property);
    }

    /**
     * The column of a field name; a name that is already a column (snake_case) or an expression
     * stays as it is.
     */
    public String column(String name) {
        String col = columns.get(name);
        if (col != null) {
            return col;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return name;
            }
        }
        return snake(name);
    }

    /**
     * The column with the table alias; a name given as alias.field keeps its own alias.
     */
    public String qualifiedColumn(String alias, String name) {
        int dot = name.indexOf('.');
        if (dot > 0 && isPlain(name.substring(0, dot)) && isPlain(name.substring(dot + 1))) {
            return name.substring(0, dot + 1) + column(name.substring(dot + 1));
        }
        String col = column(name);
        return alias == null || alias.isEmpty() || !isPlain(col) ? col : alias + "." + col;
    }

    /** A field or column name, bare or as alias.name, not an expression. */
    public boolean isField(String name) {
        int dot = name.indexOf('.');
        return isPlain(name.substring(dot + 1)) && (dot < 0 || isPlain(name.substring(0, dot)));
    }

    private static boolean isPlain(String col) {
        for (int i = 0; i < col.length(); i++) {
            char c = col.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_') {
                return false;
            }
        }
        return true;
    }

    /**
     * The property of a column or field name.
     */
    public String property(String name) {
        if (columns.containsKey(name)) {
            return name;
        }
        for (Map.Entry<String, String> e : columns.entrySet()) {
            if (e.getValue().equalsIgnoreCase(name)) {
                return e.getKey();
            }
        }
        return Introspector.decapitalize(camel(name));
    }

    static String camel(String name) {
        if (name.indexOf('_') < 0) {
            return name;
        }
        StringBuilder sb = new StringBuilder();
        boolean up = false;
        for (char c : name.toCharArray()) {
            if (c == '_') {
                up = true;
            } else {
                sb.append(up ? Character.toUpperCase(c) : c);
                up = false;
            }
        }
        return sb.toString();
    }

    public Object getValue(Object entity, String property) {
        Field f = fields.get(property);
        if (f == null) {
            throw new IllegalArgumentException(type.getName() + " has no field " + property);
        }
        try {
            return f.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setValue(Object entity, String property, Object value) {
        Field f = fields.get(property);
        if (f == null) {
            return;
        }
        try {
            f.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
