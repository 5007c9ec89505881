// Stand-in for the maker's persistence framework: an entity that carries extension fields.
package com.calvatro.db.mybatis.ext;

import java.util.Map;

public interface IEntityExt {

    Map<String, Object> getExt();

    void setExt(Map<String, Object> ext);

    /**
     * The class of type with the extension fields. This program defines no extension fields, so
     * a class is its own extension.
     */
    static <T> Class<? extends T> extend(Class<T> type) {
        return type;
    }
}
