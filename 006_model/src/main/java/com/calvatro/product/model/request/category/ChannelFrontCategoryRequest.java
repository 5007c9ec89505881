/*
 * Pairs a channel code with a category id as paged query input for the channel front-category
 * relation. It has plain accessors and no logic.
 */
package com.calvatro.product.model.request.category;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import com.calvatro.product.model.dto.PageRequest;

@ApiModel("渠道前台类目关系")
public class ChannelFrontCategoryRequest extends PageRequest implements Serializable {

    /**
     * Fixed so that serialized forms stay compatible when the class is recompiled. Change it only
     * when a field change should break that compatibility.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "渠道编码")
    private String channelCode;

    @ApiModelProperty(value = "类目id")
    private Long categoryId;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

}
