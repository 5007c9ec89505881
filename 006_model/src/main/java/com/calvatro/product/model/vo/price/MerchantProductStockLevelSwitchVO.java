/*
 * Request body for switching the stock strategy of chosen items. merchantId and storeId set the
 * scope, and dataList carries skuId and stockStrategy pairs in the nested MdtProductDataDTO. All
 * members are plain accessors with no validation.
 */
package com.calvatro.product.model.vo.price;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 库存档位切换（指定数据）VO
 */

public class MerchantProductStockLevelSwitchVO {

    @ApiModelProperty("中台商家id")
    private Long merchantId;

    @ApiModelProperty("中台店铺id")
    private Long storeId;

    /**
     * Stored by reference and may be null or empty; nothing here rejects two entries with the same
     * skuId.
     */
    @ApiModelProperty("请求参数数据")
    private List<MdtProductDataDTO> dataList;

    /**
     *  请求参数数据
     */

    public static class MdtProductDataDTO {

        @ApiModelProperty("主数据标品ID")
        private String skuId;

        /**
         * A free String; no allowed values are checked here.
         */
        @ApiModelProperty("库存策略")
        private String stockStrategy;

        public String getSkuId() {
            return skuId;
        }
        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getStockStrategy() {
            return stockStrategy;
        }
        public void setStockStrategy(String stockStrategy) {
            this.stockStrategy = stockStrategy;
        }
    }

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

    public List<MdtProductDataDTO> getDataList() {
        return dataList;
    }
    public void setDataList(List<MdtProductDataDTO> dataList) {
        this.dataList = dataList;
    }
}
