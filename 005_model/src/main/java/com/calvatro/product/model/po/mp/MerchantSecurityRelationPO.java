/*
 * Links a merchant product to one security entry and carries that entry's title and content text
 * beside the two ids, as a plain bean whose setters accept any value; Jackson skips unknown JSON
 * properties when reading it.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModelProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantSecurityRelationPO extends BasePO {

    /**
     * Fixed serialization id; changing it stops earlier serialized instances from being read back.
     */
    private static final long serialVersionUID = -5111073208428461444L;

    @ApiModelProperty(value = "商品id")
    private Long merchantProdId;

    @ApiModelProperty(value = "保障id")
    private Long securityId;

    /**
     * Text held beside securityId; this class does not look the title or content up from that id.
     */
    @ApiModelProperty(value = "商品保障名称")
    private String title;

    @ApiModelProperty(value = "商品保障说明")
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getMerchantProdId() {
        return merchantProdId;
    }

    public void setMerchantProdId(Long merchantProdId) {
        this.merchantProdId = merchantProdId;
    }

    public Long getSecurityId() {
        return securityId;
    }

    public void setSecurityId(Long securityId) {
        this.securityId = securityId;
    }
}
