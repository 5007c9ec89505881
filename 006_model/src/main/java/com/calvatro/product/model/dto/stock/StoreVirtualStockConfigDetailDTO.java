/*
 * Carries one product line of a store virtual stock configuration: its own id and the
 * configuration id it belongs to. It also holds product, merchant, store and channel identifiers,
 * codes, three stock amounts and two Integer state codes. It is serializable, unknown JSON
 * properties are skipped during deserialization, and every accessor only reads or assigns its own
 * field.
 */
package com.calvatro.product.model.dto.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 店铺虚拟库存配置明细dto
 */
@ApiModel(desc = "StoreVirtualStockConfigDetailDTO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreVirtualStockConfigDetailDTO implements Serializable {

    /**
     * 主键ID
     */
    private Long id;

    /**
     * 店铺虚拟库存配置表ID
     */
     @ApiModelProperty(value = "虚拟库存配置表Id")
    private Long virtualStockConfigId;

    /**
     * 店铺商品ID
     */
     @ApiModelProperty(value = "店铺商品ID")
    private Long productId;

    /**
     * 商家ID
     */
     @ApiModelProperty(value = "商家ID")
    private Long merchantId;
    /**
     * 店铺ID
     */
     @ApiModelProperty(value = "店铺ID")
    private Long storeId;
    /**
     * 渠道编码
     */
     @ApiModelProperty(value = "渠道编码")
    private String channelCode;

    /**
     * 商品编码（标品ID）
     */
    @ApiModelProperty(value = "商品编码")
    private String code;

    /**
     * 商家商品编码
     */
    @ApiModelProperty(value = "第三方商品编码")
    private String thirdProductCode;

    /**
     * 总虚拟库存数量
     */
    @ApiModelProperty(value = "总虚拟库存数量")
    private BigDecimal virtualStockNum;

    /**
     * 冻结虚拟库存数量
     */
    @ApiModelProperty(value = "冻结虚拟库存数量")
    private BigDecimal freezeStockNum;

    /**
     * 可用虚拟库存数量
     */
    @ApiModelProperty(value = "可用虚拟库存数量")
    private BigDecimal virtualAvailableStockNum;

    /**
     * 状态:0-停用;1-启用 （默认启用）
     */
     @ApiModelProperty(value = "状态:0-停用;1-启用 （默认启用）")
    private Integer status;
    /**
     * 是否生效:0-待生效;1-生效中;2-已失效（默认待生效）
     */
    @ApiModelProperty(value = "是否生效:0-待生效;1-生效中;2-已失效（默认待生效）")
    private Integer isEffective;

    /**
     * id is the only field without an ApiModelProperty annotation. The class has no equals or
     * hashCode, so two objects with the same id are still different keys in a HashSet.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * This ties the line to its configuration record, and nothing here checks that it is set.
     */
    public Long getVirtualStockConfigId() {
        return virtualStockConfigId;
    }

    public void setVirtualStockConfigId(Long virtualStockConfigId) {
        this.virtualStockConfigId = virtualStockConfigId;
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

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    /**
     * The three amounts are separate nullable BigDecimals. With a total of 100 and 30 frozen,
     * virtualAvailableStockNum holds whatever was last set rather than 70, because no method
     * computes it.
     */
    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

    /**
     * status and isEffective are boxed Integers without initializers, so both read null until set.
     * The defaults named in their field comments are not applied here, and unboxing a null into an
     * int throws NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * The field comment lists the codes 0, 1 and 2, but this setter accepts any Integer, including
     * values outside that range.
     */
    public Integer getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(Integer isEffective) {
        this.isEffective = isEffective;
    }
}
