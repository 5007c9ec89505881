/*
 * Pairs a base QueryDTO with a MongoExtensionQueryDTO so both travel as one object; neither field
 * is initialised, so each getter returns null until its setter runs.
 */
package com.calvatro.product.model.dto;

import golog.model.QueryDTO;

public class MongoQueryDTO {

    private QueryDTO baseQuery;

    private MongoExtensionQueryDTO extensionQuery;

    public QueryDTO getBaseQuery() {
        return baseQuery;
    }

    public void setBaseQuery(QueryDTO baseQuery) {
        this.baseQuery = baseQuery;
    }

    public MongoExtensionQueryDTO getExtensionQuery() {
        return extensionQuery;
    }

    public void setExtensionQuery(MongoExtensionQueryDTO extensionQuery) {
        this.extensionQuery = extensionQuery;
    }
}
