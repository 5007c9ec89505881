/*
 * Groups the add-on items of one product: a group id, the owning product id, a dataType and the
 * list of PriceMpChargingOutVO entries; MerchantProductPriceChannelVO holds a list of these
 * groups. Accessors store and return values and the list reference as given.
 */
package com.calvatro.product.model.vo.price;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(desc = "PriceMpChargingGroupOutVO")
public class PriceMpChargingGroupOutVO implements Serializable {
    @ApiModelProperty(desc = "分组ID")
    private Long id;

    @ApiModelProperty(desc = "商品ID")
    private Long merchantProductId;

    /**
     * Has no ApiModelProperty, and this class defines no codes for it; it is stored and returned
     * as given.
     */
    private Integer dataType;

    @ApiModelProperty(desc = "商品加料列表")
    private List<PriceMpChargingOutVO> priceMpChargingOutVOList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public List<PriceMpChargingOutVO> getPriceMpChargingOutVOList() {
        return priceMpChargingOutVOList;
    }

    public void setPriceMpChargingOutVOList(List<PriceMpChargingOutVO> priceMpChargingOutVOList) {
        this.priceMpChargingOutVOList = priceMpChargingOutVOList;
    }
}
