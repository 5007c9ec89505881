/*
 * Carries an output record for an interface annotated with ApiModel: identifiers, a name, an
 * owning merchant and store, a channel code, a data-type code, a combine-type code and a list of
 * group records. Every field is set and read through plain accessors with no checks. The group
 * list is the only nested structure.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(desc = "CombineMerchantProductOutVO")
public class CombineMerchantProductOutVO implements Serializable {


    @ApiModelProperty(desc = "商品ID")
    private Long id;

    @ApiModelProperty(desc = "商品名称")
    private String chineseName;

    @ApiModelProperty(desc = "产品ID")
    private Long productId;

    @ApiModelProperty(desc = "商家ID")
    private Long merchantId;

    @ApiModelProperty(desc = "店铺ID")
    private Long storeId;

    @ApiModelProperty(desc = "渠道编码")
    private String channelCode;

    /**
     * setDataType does not check the value against the codes in the annotation text; any Integer,
     * null included, is kept.
     */
    @ApiModelProperty(desc = "数据类型：2、商家商品 3、店铺商品")
    private Integer dataType;

    @ApiModelProperty(desc = "组合商品类型:0-固定组合;1-可选组合")
    private Integer combineType;

    /**
     * Because the class is Serializable, an instance serializes only if this list and every
     * MpCombineGroupOutVO in it are serializable too; otherwise writing throws
     * NotSerializableException.
     */
    @ApiModelProperty(desc = "组合商品分组列表")
    private List<MpCombineGroupOutVO> mpCombineGroupList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getCombineType() {
        return combineType;
    }

    public void setCombineType(Integer combineType) {
        this.combineType = combineType;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing groups through it changes
     * this object.
     */
    public List<MpCombineGroupOutVO> getMpCombineGroupList() {
        return mpCombineGroupList;
    }

    public void setMpCombineGroupList(List<MpCombineGroupOutVO> mpCombineGroupList) {
        this.mpCombineGroupList = mpCombineGroupList;
    }
}
