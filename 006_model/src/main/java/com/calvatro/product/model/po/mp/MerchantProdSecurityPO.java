/*
 * Holds one product guarantee entry for a merchant: an image URL, a type, a title, rich and plain
 * text in two languages, and a duration in days. It also carries two Long ids, one for the
 * guarantee and one for its link to a product. Jackson skips unknown JSON properties, and Swagger
 * documents the fields. Every member is a plain accessor with no checks or derived values.
 */
package com.calvatro.product.model.po.mp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>商品保障</p >
 *
 */
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class MerchantProdSecurityPO extends BasePO {
    /**
     * Fixed serialization id, so serialized instances stay compatible while fields change
     * compatibly.
     */
    private static final long serialVersionUID = -131906786573768811L;
    /**
     * Stored as given, with no check that it matches the merchant of the linked product.
     */
    @ApiModelProperty(value = "商家ID")
    private Long merchantId;
    @ApiModelProperty(value = "保障图片url地址")
    private String url;
    @ApiModelProperty(value = "保障类型")
    private Integer type;
    /**
     * title, content and contentPlain each have a second-language partner ending in Lan2. The
     * pairs are set independently, and either side may be null.
     */
    @ApiModelProperty(value = "标题")
    private String title;

    /**
     * 标题(二语言)
     */
    @ApiModelProperty(value = "标题(二语言)")
    private String titleLan2;

    /**
     * 富文本(二语言)
     */
    @ApiModelProperty(value = "富文本(二语言)")
    private String contentLan2;

    /**
     * 纯文本(二语言)
     */
    @ApiModelProperty(value = "纯文本(二语言)")
    private String contentPlainLan2;

    public String getTitleLan2() {
        return titleLan2;
    }

    public void setTitleLan2(String titleLan2) {
        this.titleLan2 = titleLan2;
    }

    public String getContentLan2() {
        return contentLan2;
    }

    public void setContentLan2(String contentLan2) {
        this.contentLan2 = contentLan2;
    }

    public String getContentPlainLan2() {
        return contentPlainLan2;
    }

    public void setContentPlainLan2(String contentPlainLan2) {
        this.contentPlainLan2 = contentPlainLan2;
    }

    /**
     * content keeps the rich-text form and contentPlain the markup-free form of the same
     * guarantee; nothing here derives one from the other, so both must be set.
     */
    @ApiModelProperty(value = "富文本")
    private String content;
    @ApiModelProperty(value = "纯文本")
    private String contentPlain;
    /**
     * Despite its name, this is an Integer count of days, not a Date. For example, 7 means seven
     * days.
     */
    @ApiModelProperty(value = "保障天数")
    private Integer securityDate;
    /**
     * relateId identifies the product-guarantee link row and securityId the guarantee itself; both
     * are separate from any id inherited from BasePO.
     */
    @ApiModelProperty(value = "商品保障关联表id")
    private Long relateId;
    @ApiModelProperty(value = "商品保障Id")
    private Long securityId;

    public Long getSecurityId() {
        return securityId;
    }

    public void setSecurityId(Long securityId) {
        this.securityId = securityId;
    }

    public Long getRelateId() {
        return relateId;
    }

    public void setRelateId(Long relateId) {
        this.relateId = relateId;
    }

    public Long getMerchantId () {
        return merchantId;
    }

    public String getUrl () {
        return url;
    }

    public Integer getType () {
        return type;
    }

    public String getTitle () {
        return title;
    }

    public String getContent () {
        return content;
    }

    public String getContentPlain () {
        return contentPlain;
    }

    public Integer getSecurityDate () {
        return securityDate;
    }

    public void setMerchantId (Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setUrl (String url) {
        this.url = url;
    }

    public void setType (Integer type) {
        this.type = type;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    public void setContent (String content) {
        this.content = content;
    }

    public void setContentPlain (String contentPlain) {
        this.contentPlain = contentPlain;
    }

    public void setSecurityDate (Integer securityDate) {
        this.securityDate = securityDate;
    }
}
