/*
 * Holds three Long ids, parentId, subId and subMpId, in a serializable bean.
 */
package com.calvatro.product.model.dto;

import java.io.Serializable;

public class StoreCombineDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * All three ids share the type Long, so mixing up their setters compiles without error. Each
     * id is null until set.
     */
    private Long parentId;
    private Long subId;
    private Long subMpId;

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getSubId() {
        return subId;
    }

    public void setSubId(Long subId) {
        this.subId = subId;
    }

    public Long getSubMpId() {
        return subMpId;
    }

    public void setSubMpId(Long subMpId) {
        this.subMpId = subMpId;
    }
}
