/*
 * Reports one product's publication state on a third-party channel: the sync row id, the product
 * id, a status code, the failure reason and the channel's own product code. It is a serializable
 * holder with plain accessors and no logic.
 */
package com.calvatro.product.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel("三方商品同步信息")
public class ThirdProductSyncInfoVO implements Serializable {

    private static final long serialVersionUID = 6150371759910464170L;

    @ApiModelProperty("同步表主键")
    private Long id;

    /**
     * productId is a String although the sync id is a Long, so a numeric product id arrives as
     * text and must be converted before comparing with a Long.
     */
    @ApiModelProperty("product#id")
    private String productId;

    /**
     * The label defines 0 as pending, 1 as published and 2 as failed; no check here ties
     * failedMessage to status, so it may be set or null for any status.
     */
    @ApiModelProperty("三方渠道发布状态: 0-待发布、1-发布成功、2-发布失败")
    private Integer status;

    @ApiModelProperty("同步失败原因")
    private String failedMessage;

    @ApiModelProperty("三方(拼多多、美团等)商品编码")
    private String mappingThirdProductCode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getFailedMessage() {
        return failedMessage;
    }

    public void setFailedMessage(String failedMessage) {
        this.failedMessage = failedMessage;
    }

    public String getMappingThirdProductCode() {
        return mappingThirdProductCode;
    }

    public void setMappingThirdProductCode(String mappingThirdProductCode) {
        this.mappingThirdProductCode = mappingThirdProductCode;
    }
}
