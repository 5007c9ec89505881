/*
 * Describes one product picture returned to callers: the owning merchant product id, the URL, a
 * main-picture flag and a sort value. It uses only Swagger annotations and fixes its
 * serialVersionUID.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel
public class PictureOutVO implements Serializable {

    /**
     * A fixed serialVersionUID keeps streams written before a recompile readable as long as the
     * fields stay compatible. Changing this number makes older serialized data fail to
     * deserialize.
     */
    private static final long serialVersionUID = -6312163767283220878L;

    /**
     * 商品ID
     */
    @ApiModelProperty(value = "商品ID")
    private Long merchantProdId;
    /**
     * 图片路径
     */
    @ApiModelProperty(value = "图片URL")
    private String pictureUrl;
    /**
     * 是否主图
     */
    @ApiModelProperty(value = "是否主图 0、不是主图 1、是主图")
    private Integer isMainPicture;
    /**
     * 排序值
     */
    @ApiModelProperty(value = "排序值")
    private Integer sortValue;

    public Long getMerchantProdId() {
        return merchantProdId;
    }

    public void setMerchantProdId(Long merchantProdId) {
        this.merchantProdId = merchantProdId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Integer getIsMainPicture() {
        return isMainPicture;
    }

    public void setIsMainPicture(Integer isMainPicture) {
        this.isMainPicture = isMainPicture;
    }

    /**
     * Boxed Integer that may be null, so a comparator sorting pictures by it must handle null to
     * avoid NullPointerException.
     */
    public Integer getSortValue() {
        return sortValue;
    }

    public void setSortValue(Integer sortValue) {
        this.sortValue = sortValue;
    }

}
