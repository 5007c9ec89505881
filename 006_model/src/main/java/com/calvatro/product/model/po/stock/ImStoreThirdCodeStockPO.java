/*
 * Records frozen stock held against a thirdProductCode for one store item. The item is identified
 * by channel, store, merchant, merchant product and store item, and the record also carries a
 * warehouse type and a deleted flag. It is a plain holder whose only behaviour is its accessors.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.product.model.common.ProjectBasePO;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

public class ImStoreThirdCodeStockPO extends ProjectBasePO {
    @ApiModelProperty(value = "渠道编码")
    private String channelCode;

    @ApiModelProperty(value = "店铺ID")
    private Long storeId;

    @ApiModelProperty(value = "商家ID")
    private Long merchantId;

    @ApiModelProperty(value = "商家商品ID")
    private Long merchantProductId;

    @ApiModelProperty(value = "店铺商品ID")
    private Long itemId;

    /**
     * A raw Integer code with no values listed here, so it is passed through unchecked.
     */
    @ApiModelProperty(value = "仓库类型")
    private Integer warehouseType;

    @ApiModelProperty(value = "发货码")
    private String thirdProductCode;

    /**
     * A BigDecimal that may be null; nothing here defaults it to zero.
     */
    @ApiModelProperty(value = "冻结库存数量")
    private BigDecimal freezeStockNum;

    /**
     * Kept as a plain Integer on the record; nothing in this class filters records by it or
     * interprets it.
     */
    @ApiModelProperty(value = "是否删除")
    private Integer isDeleted;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
