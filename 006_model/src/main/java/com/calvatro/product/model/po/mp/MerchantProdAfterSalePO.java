/*
 * Holds the after-sales text for one product in two languages, content and contentLan2, along with
 * two product ids. Jackson skips unknown JSON properties for this model, and Swagger documents it
 * from the annotations.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>商品售后</p >
 *
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProdAfterSalePO extends BasePO {

    /**
     * Fixed serialization id, so serialized instances stay compatible while fields are added in a
     * compatible way.
     */
    private static final long serialVersionUID = 1315588451810856329L;
    /**
     * merchantProductId and refId are separate Long ids with nothing here linking them; set
     * whichever one the calling query filters on.
     */
    @ApiModelProperty(value = "商品id")
    private Long merchantProductId;
    @ApiModelProperty(value = "售后描述")
    private String content;
    @ApiModelProperty(value = "店铺商品id")
    private Long refId;
    /**
     * Holds the second-language text alongside content; the two fields are set independently, and
     * either may be null.
     */
    @ApiModelProperty(value = "售后描述(二语言)")
    private String contentLan2;

    public String getContentLan2() {
        return contentLan2;
    }

    public void setContentLan2(String contentLan2) {
        this.contentLan2 = contentLan2;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
