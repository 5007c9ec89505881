/*
 * Bundles a tableName with a likeOrEqMap of Object values keyed by String.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;
import java.util.Map;

public class MongoExtensionQueryDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Java serialization of this object throws NotSerializableException unless the map instance
     * and each of its values are Serializable.
     */
    private Map<String, Object> likeOrEqMap;
    private String tableName;

    public Map<String, Object> getLikeOrEqMap() {
        return likeOrEqMap;
    }

    public void setLikeOrEqMap(Map<String, Object> likeOrEqMap) {
        this.likeOrEqMap = likeOrEqMap;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
