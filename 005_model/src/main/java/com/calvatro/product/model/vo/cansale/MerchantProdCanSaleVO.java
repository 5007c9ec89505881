/*
 * Pairs a reference id, a merchant product id and a store product id with an Integer sale flag. It
 * defines value equality over all four fields, so records with the same content act as the same
 * key in a HashMap or the same member of a HashSet.
 */
package com.calvatro.product.model.vo.cansale;

import java.io.Serializable;
import java.util.Objects;

public class MerchantProdCanSaleVO implements Serializable {
    /**
     * 业务id
     */
    private Long    refId;
    /**
     * 商家商品id
     */
    private Long    merchantProductId;
    /**
     * 店铺商品id
     */
    private Long storeProductId;
    /**
     * 是否可售
     */
    private Integer canSale;

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }

    /**
     * Returns the boxed flag as stored; unboxing a null result into an int throws
     * NullPointerException.
     */
    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain instance, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MerchantProdCanSaleVO that = (MerchantProdCanSaleVO) o;
        return Objects.equals(refId, that.refId) &&
                Objects.equals(merchantProductId, that.merchantProductId) &&
                Objects.equals(storeProductId, that.storeProductId) &&
                Objects.equals(canSale, that.canSale);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal records always share a hash
        // code.
        return Objects.hash(refId, merchantProductId, storeProductId, canSale);
    }
}
