/*
 * Carries one product-relation row between layers: a merchant product id, the id of the product it
 * is bound to, and a version number. It implements IEntity and IBaseId<Long>, so generic code
 * typed on those interfaces reaches the key through the overridden getId and setId. All fields are
 * wrapper types, so each is null until set.
 */
package com.calvatro.product.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 商品关联表实体类
 */
@ApiModel(value = "商品关联表DTO")
public class ProductRelationDTO implements IEntity, IBaseId<Long> {

    /**
     * The key has no API description, unlike the other fields.
     */
    @ApiModelProperty
    private Long id;

    /**商家商品ID*/
    @ApiModelProperty(value = "商品id", notes = "最大长度：19")
    private Long merchantProductId;

    /**关联商品id*/
    @ApiModelProperty(value = "绑定商品id", notes = "最大长度：19")
    private Long relationProductId ;

    /**版本号*/
    @ApiModelProperty(value = "版本")
    private Integer versionNo;

    /**
     * Required by IBaseId; the value is stored as given, and null is allowed.
     */
    @Override
    public void setId(Long id){
        this.id = id;
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * 设置 商品ID
     * @param merchantProductId
     */
    public void setMerchantProductId(Long merchantProductId){
        this.merchantProductId = merchantProductId;
    }


    /**
     * 获取 商品ID
     * @return Long
     */
    public Long getMerchantProductId(){
        return this.merchantProductId;
    }

    /**
     * 设置 关联商品id
     * @param relationProductId
     */
    public void setRelationProductId(Long relationProductId){
        this.relationProductId = relationProductId;
    }


    /**
     * 获取 关联商品id
     * @return Long
     */
    public Long getRelationProductId(){
        return this.relationProductId;
    }

    /**
     * The version is stored and returned unchanged; nothing here increments or compares it.
     */
    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }
}
