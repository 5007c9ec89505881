/*
 * Carries one advance price request: a merchant, a product identified by mpId, itemId or
 * merchantProductCode, a quantity, an optional price sheet id, and a map of string conditions. It
 * is a plain bean with no logic: Jackson fills it and Swagger describes it. Nothing here requires
 * any field, so every one may arrive null.
 */
package com.calvatro.product.model.dto.price;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Map;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdvancePriceInDTO implements Serializable {
    /**
     * Fixed so that Java serialization keeps reading instances serialized earlier; changing it
     * makes those fail with InvalidClassException.
     */
    private static final long serialVersionUID = -8697237821260746370L;
    private Long merchantId;

    /**
     * The setter stores the caller's map itself and checks neither keys nor values, so later edits
     * to that map show through this object.
     */
    @ApiModelProperty(value = "条件Map map包含五个key，value为跟key对应的值 1、channelCode 2、storeCode 3、customerCode 4、orderType 5、areaCode （暂不支持）")
    private Map<String, String> conditionMap;

    @ApiModelProperty(value = "商品ID")
    private Long mpId;
    @ApiModelProperty(value = "数量")
    private Integer count;

    private Long itemId;

    @ApiModelProperty(value = "价目表id")
    private Long priceSheetId;

    @ApiModelProperty(value = "商家商品编码")
    private String merchantProductCode;

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Map<String, String> getConditionMap() {
        return conditionMap;
    }

    public void setConditionMap(Map<String, String> conditionMap) {
        this.conditionMap = conditionMap;
    }

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getPriceSheetId() {
        return priceSheetId;
    }

    public void setPriceSheetId(Long priceSheetId) {
        this.priceSheetId = priceSheetId;
    }

    public String getMerchantProductCode() {
        return merchantProductCode;
    }

    public void setMerchantProductCode(String merchantProductCode) {
        this.merchantProductCode = merchantProductCode;
    }
}
