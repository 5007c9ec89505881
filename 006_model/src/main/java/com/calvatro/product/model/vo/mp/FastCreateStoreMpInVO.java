/*
 * Input bean for quickly creating a store product. It names the product by id, the target store
 * and channel, the price level and freight template to apply, and a cover flag, each with a plain
 * getter and setter and no checks, so any value may be null.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class FastCreateStoreMpInVO implements Serializable {

    /**
     * Explicit no-argument constructor, so the bean can still be built empty and filled through
     * setters even if another constructor is added later.
     */
    public FastCreateStoreMpInVO(){}

    @ApiModelProperty("商品ID")
    private Long id;
    @ApiModelProperty("店铺ID")
    private Long storeId;
    @ApiModelProperty("渠道编码")
    private String channelCode;
    @ApiModelProperty("价格层级")
    private Integer priceLevel;
    @ApiModelProperty("运费模板ID")
    private Long freightTemplateId;
    /**
     * An Integer rather than a boolean, so null, 0, 1 or any other number can arrive; this class
     * gives no meaning to the values.
     */
    @ApiModelProperty("是否覆盖")
    private Integer coverFlag;

    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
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

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public Long getFreightTemplateId() {
        return freightTemplateId;
    }

    public void setFreightTemplateId(Long freightTemplateId) {
        this.freightTemplateId = freightTemplateId;
    }

    public Integer getCoverFlag() {
        return coverFlag;
    }

    public void setCoverFlag(Integer coverFlag) {
        this.coverFlag = coverFlag;
    }
}
