/*
 * Serializable result carrying a code, a message, a list of data and a separate Pagination block.
 */
package com.calvatro.product.model.product;

import java.io.Serializable;
import java.util.List;

public class ResultData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * A raw List, so element types are unchecked and reads need casts; the list and the pagination
     * are set separately, and nothing checks that rows or total match the list's size.
     */
    private List data;
    private String message;
    private Pagination pagination;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }
}
