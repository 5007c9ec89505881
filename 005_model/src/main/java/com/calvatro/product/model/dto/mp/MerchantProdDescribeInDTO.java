/*
 * An input bean for one product description: the product id, a type code, the content and a
 * second-language copy of it. Jackson ignores unknown JSON properties when reading it, and every
 * accessor stores or returns the value unchanged.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * 商品文描
 * 商品id,文描类型，文描内容
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProdDescribeInDTO implements Serializable {

    /**
     * The fixed value keeps serialized forms compatible across recompiles.
     */
    private static final long serialVersionUID = 5074821064115878049L;


    @ApiModelProperty("商品id")
    private Long mpId;

    /**
     * Nothing here rejects null or any value other than 0 and 1.
     */
    @ApiModelProperty("文描类型 PC=1 ，手机=0")
    private Integer type;

    @ApiModelProperty("文描内容")
    private String content;

    /**
     * 文描-第二语言
     */
    private String contentLan2;

    /**
     * The second-language copy is stored independently of content; setting one never updates the
     * other.
     */
    public String getContentLan2() {
        return contentLan2;
    }

    public void setContentLan2(String contentLan2) {
        this.contentLan2 = contentLan2;
    }


    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
