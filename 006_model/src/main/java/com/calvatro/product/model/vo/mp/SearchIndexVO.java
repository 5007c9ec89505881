/*
 * Carries a batch of ids together with the store product id, update kind and company id that go
 * with them. It is a Serializable value bound from JSON, with plain getters and setters and no
 * checks. Unknown JSON properties are skipped on read, so a sender can add fields without breaking
 * deserialization here.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * List中存放的是StoreMpId/StandardProductId或者是CategoryId
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchIndexVO implements Serializable {

    /**
     * Fixed, so instances serialized earlier still read back after recompiling, as long as field
     * changes stay compatible.
     */
    private static final long serialVersionUID = -4999818832073935405L;

    private List<Long> ids;

    private Long storeMpId;

    private String updateType;

    private Long companyId;

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public String getUpdateType() {
        return updateType;
    }

    public void setUpdateType(String updateType) {
        this.updateType = updateType;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * Static, so Jackson does not treat it as a bean property and it never appears in JSON output.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public Long getStoreMpId() {
        return storeMpId;
    }

    public void setStoreMpId(Long storeMpId) {
        this.storeMpId = storeMpId;
    }

    @Override
    public String toString() {
        return "SearchIndexVO{" +
                "ids=" + ids +
                ", storeMpId=" + storeMpId +
                ", updateType='" + updateType + '\'' +
                ", companyId=" + companyId +
                '}';
    }
}
