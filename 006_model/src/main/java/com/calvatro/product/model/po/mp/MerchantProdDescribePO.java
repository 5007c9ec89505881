/*
 * Holds rich-text product description content for one product and one display variant, chosen by
 * type. A single object carries the first-language text in content and the second-language text in
 * contentLan2. It extends ProjectBasePO rather than BasePO. toString prints only the product id,
 * type and content, then appends the superclass output.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.ProjectBasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * MerchantProdDescribe 富文本编辑器 商品描述
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProdDescribePO extends ProjectBasePO {
    @ApiModelProperty("商品id")
    private Long merchantProductId;

    /**
     * A single code combines client and language. For example, PC with the second language is 3,
     * and H5 with the first language is 0.
     */
    @ApiModelProperty("H5(一语言)=0;PC(一语言)=1;H5(二语言)=2;PC(二语言)=3")
    private Integer type;

    @ApiModelProperty("富文本内容")
    private String content;

    @ApiModelProperty("文描内容(二语言)")
    private String contentLan2;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;

    public String getContentLan2() {
        return contentLan2;
    }

    public void setContentLan2(String contentLan2) {
        this.contentLan2 = contentLan2;
    }

    public MerchantProdDescribePO() {
    }

    /**
     * Sets only the product id, type and first-language content; contentLan2 and isDeleted stay
     * null.
     */
    public MerchantProdDescribePO(Long merchantProductId, Integer type, String content) {
        this.merchantProductId = merchantProductId;
        this.type = type;
        this.content = content;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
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

    @Override
    public String toString() {
        // For id 5, type 1 and content "abc", this builds
        // MerchantProdDescribePO{merchantProductId=5type=1content=abc} followed directly by
        // super.toString().
        StringBuilder sb = new StringBuilder();
        sb.append("MerchantProdDescribePO{");
        sb.append("merchantProductId=").append(merchantProductId);
        sb.append("type=").append(type);
        sb.append("content=").append(content);
        sb.append("}").append(super.toString());
        return sb.toString();
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
