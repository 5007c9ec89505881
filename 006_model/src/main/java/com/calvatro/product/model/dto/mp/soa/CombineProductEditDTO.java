/*
 * Extends CombineProductDTO with the fields needed to edit a combined product: a shop product id,
 * product form and data type codes, subtitle text and its link, an image-change marker and four
 * content strings. Each added field is a private value with a getter and setter that store and
 * return it as given, with no checks or defaults, so any unset field reads as null.
 */
package com.calvatro.product.model.dto.mp.soa;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import ody.soa.product.backend.request.CombineProductDTO;

/**
 * @description 组合商品编辑DTO
 */
public class CombineProductEditDTO extends CombineProductDTO implements Serializable {
    /**
     * Fixed at 1L, so Java serialization keeps accepting earlier serialized instances while the
     * field layout stays compatible; changing it makes older streams fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "店铺商品ID")
    private Long id;

    /**
     * Nothing checks the code against the listed values, so any Integer, including null, is stored
     * as is.
     */
    @ApiModelProperty(value = "商品形式:0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品")
    private Integer typeOfProduct;

    @ApiModelProperty(value = "商品数据类型:1运营商品 2商家商品")
    private Integer dataType;

    @ApiModelProperty(value = "副标题")
    private String subtitle;

    @ApiModelProperty(value = "副标题url")
    private String subtitleUrl;

    /**
     * Unlike the fields above, this field and the content fields below carry no ApiModelProperty,
     * so they get no description in the generated Swagger model.
     */
    private Integer imageChange;

    private String content;

    private String contentLan2;

    private String h5Content;

    private String h5ContentLan2;

    public Integer getImageChange() {
        return imageChange;
    }

    public void setImageChange(Integer imageChange) {
        this.imageChange = imageChange;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentLan2() {
        return contentLan2;
    }

    public void setContentLan2(String contentLan2) {
        this.contentLan2 = contentLan2;
    }

    public String getH5Content() {
        return h5Content;
    }

    public void setH5Content(String h5Content) {
        this.h5Content = h5Content;
    }

    public String getH5ContentLan2() {
        return h5ContentLan2;
    }

    public void setH5ContentLan2(String h5ContentLan2) {
        this.h5ContentLan2 = h5ContentLan2;
    }
}
