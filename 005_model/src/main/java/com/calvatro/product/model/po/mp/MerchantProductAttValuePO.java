/*
 * Holds one attribute value of a merchant product: a value id or custom text, a sort value and the
 * id stored in merchantProdAttNameId. equals and hashCode look at sortValue alone, which decides
 * how instances behave in sets and map keys.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProductAttValuePO extends BasePO {

    private static final long serialVersionUID = -784301149357790986L;

    private Long attValueId;

    private Integer sortValue;

    private String attValueCustom;

    private Long merchantProdAttNameId;

    public Long getAttValueId() {
        return attValueId;
    }

    public void setAttValueId(Long attValueId) {
        this.attValueId = attValueId;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public String getAttValueCustom() {
        return attValueCustom;
    }

    public void setAttValueCustom(String attValueCustom) {
        this.attValueCustom = attValueCustom;
    }

    public Long getMerchantProdAttNameId() {
        return merchantProdAttNameId;
    }

    public void setMerchantProdAttNameId(Long merchantProdAttNameId) {
        this.merchantProdAttNameId = merchantProdAttNameId;
    }

    /**
     * Two instances count as equal when their sortValue matches, whatever their ids or text:
     * values with sortValue 2 and different attValueId are equal, so a HashSet keeps only one of
     * them, and two null sortValues are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means an instance of a subclass never equals an
        // instance of this class.
        if (o == null || getClass() != o.getClass()) return false;
        MerchantProductAttValuePO that = (MerchantProductAttValuePO) o;
        return Objects.equals(sortValue, that.sortValue);
    }

    @Override
    public int hashCode() {
        // Hashes the single field that equals compares, so equal objects always produce the same
        // hash code.
        return Objects.hash(sortValue);
    }
}
