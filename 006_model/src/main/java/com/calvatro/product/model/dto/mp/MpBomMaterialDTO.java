/*
 * Describes one raw material line of a product BOM: the BOM it belongs to, the merchant product
 * used, its quantity, unit code, wastage rate, availability flag and version. Bean Validation
 * annotations mark the required ids and the unit length, and Swagger annotations document the
 * fields. The accessors themselves check nothing.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@ApiModel(value = "商品BOM原料表DTO")
public class MpBomMaterialDTO implements IEntity,IBaseId<Long>{

    /**
     * The id has no constraint, so a new line may arrive without one; it is exposed through the
     * IBaseId accessors below.
     */
    @ApiModelProperty
    private Long id;

    /**
     * bom主键Id
     */
    @NotNull
    @ApiModelProperty(value = "bom主键Id", notes = "最大长度：19")
    private Long bomId;

    /**
     * 商家商品ID
     */
    @NotNull
    @ApiModelProperty(value = "商家商品ID", notes = "最大长度：19")
    private Long merchantProductId;

    /**
     * 商品数量
     */
    @ApiModelProperty(value = "商品数量", notes = "最大长度：14")
    private BigDecimal mpNum;

    /**
     * 计量单位
     */
    @Size(min = 0, max = 64)
    @ApiModelProperty(value = "计量单位", notes = "最大长度：64")
    private String unitCode;

    /**
     * 损耗率(单位:%)
     */
    @ApiModelProperty(value = "损耗率(单位:%)", notes = "最大长度：10")
    private Integer wastageRate;

    /**
     * Availability flag with neither a constraint nor a Swagger description.
     */
    private Integer isAvailable;


    @ApiModelProperty(value = "版本")
    private Integer versionNo;


    @Override
    public  void setId(Long id){
        this.id = id;
    }
    @Override
    public  Long getId(){
        return id;
    }

    public  void setBomId(Long bomId){
        this.bomId = bomId;
    }
    public  Long getBomId(){
        return bomId;
    }

    public  void setMerchantProductId(Long merchantProductId){
        this.merchantProductId = merchantProductId;
    }
    public  Long getMerchantProductId(){
        return merchantProductId;
    }

    /**
     * BigDecimal keeps the quantity exact; no scale or sign rule is applied here.
     */
    public  void setMpNum(BigDecimal mpNum){
        this.mpNum = mpNum;
    }
    public  BigDecimal getMpNum(){
        return mpNum;
    }

    public  void setUnitCode(String unitCode){
        this.unitCode = unitCode;
    }
    public  String getUnitCode(){
        return unitCode;
    }

    /**
     * Whole percent only: 5 means 5 percent, and a rate such as 2.5 cannot be held.
     */
    public  void setWastageRate(Integer wastageRate){
        this.wastageRate = wastageRate;
    }
    public  Integer getWastageRate(){
        return wastageRate;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getVersionNo() { return versionNo; }

    public void setVersionNo(Integer versionNo) {  this.versionNo = versionNo; }
}
