/*
 * Describes one child line of a combination product: the group it belongs to, the child product
 * id, its quantity, add-on price and sort position. Beside these, fields marked with the project's
 * @Transient annotation carry display or query data such as name, unit price, parent product id
 * and code, child code, a parent id list and a merchant id. Everything is get and set only, on top
 * of what BasePO supplies.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.db.annotation.Transient;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

public class MpCombineVO extends BasePO {

    private Long combineGroupId;
    private Long subMpId;//子品的商品Id
    /**
     * Quantity as a nullable Integer; no lower bound is enforced, so zero or negative counts are
     * kept as given.
     */
    private Integer subNum;//子品的数量
    private BigDecimal subAddPrice;//子品的加价
    private Integer orderNum; //子品的排序

    @ApiModelProperty("商品名称")
    @Transient
    private String chineseName;

    /**
     * A single unit price; nothing here multiplies it by subNum or adds subAddPrice.
     */
    @ApiModelProperty("商品单价")
    @Transient
    private BigDecimal salePriceWithTax;

    @ApiModelProperty(value = "组合品主品id")
    @Transient
    private Long merchantProductId;

    @ApiModelProperty(value = "组合品主品编码")
    @Transient
    private String code;

    @ApiModelProperty(value = "组合品子品编码")
    @Transient
    private String subMpCode;

    /**
     * List form of the parent id, set independently of merchantProductId; the list reference is
     * stored as given, so later changes to the caller's list show through this object.
     */
    @ApiModelProperty(value = "组合品主品id集合")
    @Transient
    private List<Long> merchantProductIdList;

    @Transient
    private Long merchantId;

    public Long getCombineGroupId() {
        return combineGroupId;
    }

    public void setCombineGroupId(Long combineGroupId) {
        this.combineGroupId = combineGroupId;
    }

    public Long getSubMpId() {
        return subMpId;
    }

    public void setSubMpId(Long subMpId) {
        this.subMpId = subMpId;
    }

    public Integer getSubNum() {
        return subNum;
    }

    public void setSubNum(Integer subNum) {
        this.subNum = subNum;
    }

    public BigDecimal getSubAddPrice() {
        return subAddPrice;
    }

    public void setSubAddPrice(BigDecimal subAddPrice) {
        this.subAddPrice = subAddPrice;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public List<Long> getMerchantProductIdList() {
        return merchantProductIdList;
    }

    public void setMerchantProductIdList(List<Long> merchantProductIdList) {
        this.merchantProductIdList = merchantProductIdList;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSubMpCode() {
        return subMpCode;
    }

    public void setSubMpCode(String subMpCode) {
        this.subMpCode = subMpCode;
    }
}
