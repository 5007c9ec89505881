/*
 * Carries a batch of ids with the store product id, a can-sale flag, update kind and company id.
 * It is bound from JSON with unknown properties skipped, and no accessor checks anything.
 */
package com.calvatro.product.model.vo.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * List中存放的是StoreMpId/StandardProductId或者是CategoryId
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreProductPromotionVO implements Serializable {

    /**
     * Fixed, so instances serialized earlier still deserialize after recompiles while field
     * changes stay compatible.
     */
    private static final long serialVersionUID = -4999818832073935405L;

    private List<Long> ids;

    private Long storeMpId;

    private Integer canSale;

    private String updateType;

    private Long companyId;

    /**
     * canSale is a boxed Integer, so null means not provided, and unboxing it to int throws
     * NullPointerException.
     */
    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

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
     * Static, so Jackson ignores it and the value never appears in JSON.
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
