/*
 * Carries one report row for a merchant, store and channel: a product count and a can-sale count,
 * stored and read through plain accessors with no checks, in a Serializable holder.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class MdtQueryStoreProductReportResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long merchantId;
    private Long storeId;
    private String channelCode;
    /**
     * Both counts are boxed Integers, so an unset count reads back as null rather than zero, and a
     * caller unboxing them into int must handle that first.
     */
    private Integer productNum;
    private Integer canSaleNum;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getProductNum() {
        return productNum;
    }

    public void setProductNum(Integer productNum) {
        this.productNum = productNum;
    }

    public Integer getCanSaleNum() {
        return canSaleNum;
    }

    public void setCanSaleNum(Integer canSaleNum) {
        this.canSaleNum = canSaleNum;
    }
}
