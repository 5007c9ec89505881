/*
 * Carries the metadata of one product image or video entry: its own id, merchant and product ids,
 * sort position and two flags. It performs no checks, so any field may be null and the 0/1 codes
 * in the Swagger labels are not enforced. Unknown JSON properties are ignored when it is
 * deserialized.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageInVO implements Serializable {
    /**
     * Fixed serial version, which keeps stored or transmitted instances compatible with Java
     * serialization.
     */
    private static final long serialVersionUID = -86053794292303209L;

    @ApiModelProperty(value = "图片id")
    private Long id;

    @ApiModelProperty(value = "商家id")
    private Long merchantId;

    @ApiModelProperty(value = "商品id")
    private Long merchantProdId;

    /**
     * Boxed Integer, so an unset sort value arrives as null rather than 0.
     */
    @ApiModelProperty(value = "排序值")
    private Integer sortValue;

    /**
     * Documented as 0 or 1, but any Integer or null is accepted.
     */
    @ApiModelProperty(value = "是否主图 0：不是主图 1：是主图")
    private Integer isMainPicture;

    @ApiModelProperty(value = "类型 0：图片 1：视频")
    private Integer type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProdId() {
        return merchantProdId;
    }

    public void setMerchantProdId(Long merchantProdId) {
        this.merchantProdId = merchantProdId;
    }

    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

    public Integer getIsMainPicture() {
        return isMainPicture;
    }

    public void setIsMainPicture(Integer isMainPicture) {
        this.isMainPicture = isMainPicture;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
