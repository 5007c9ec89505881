/*
 * Input bean for one selection group of a combined product, scoped by merchant, store and channel.
 * Besides the group's own settings, such as name, required count and repeat flag, it carries three
 * lists of MpCombineInVO: child items to delete, to update and to insert. One request can
 * therefore change both the group and its members. The class holds these values only, applies no
 * ordering or checks, and consumers decide how and in what order the lists take effect.
 */
package com.calvatro.product.model.vo.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel
public class MpCombineGroupInVO implements Serializable {

    /**
     * Group primary key; this class gives no special meaning to a null value.
     */
    @ApiModelProperty("分组主键ID")
    private Long id;

    @ApiModelProperty("商家ID")
    private Long merchantId;

    @ApiModelProperty("店铺ID")
    private Long storeId;

    @ApiModelProperty("渠道编码")
    private String channelCode;

    @ApiModelProperty("商品ID")
    private Long merchantProductId;

    /**
     * Product data-type code held as a bare Integer, and its allowed values are not defined in
     * this class.
     */
    @ApiModelProperty("商品数据类型")
    private Integer dataType;

    @ApiModelProperty("分组名称")
    private String groupName;

    /**
     * Number of children a buyer must pick from this group. For example, selectNum 2 with
     * isRepeatSame 1 would let the same child count twice, while isRepeatSame 0 would call for two
     * different children.
     */
    @ApiModelProperty("必选数量")
    private Integer selectNum;

    @ApiModelProperty("是否允许充足选择同一商品")
    private Integer isRepeatSame;

    /**
     * Merchant-level group ID, kept separate from the primary key id.
     */
    @ApiModelProperty("商家分组ID")
    private Long merchantGroupId;

    /**
     * The delete, update and insert lists are independent fields, and any of them may be null or
     * empty. The same child ID can appear in more than one list, since nothing here compares them.
     */
    @ApiModelProperty("待删除子商品列表")
    private List<MpCombineInVO> deleteMpCombineList;

    @ApiModelProperty("待更新子商品列表")
    private List<MpCombineInVO> updateMpCombineList;

    @ApiModelProperty("待新增子商品列表")
    private List<MpCombineInVO> insertMpCombineList;

    public List<MpCombineInVO> getDeleteMpCombineList() {
        return deleteMpCombineList;
    }

    public void setDeleteMpCombineList(List<MpCombineInVO> deleteMpCombineList) {
        this.deleteMpCombineList = deleteMpCombineList;
    }

    public List<MpCombineInVO> getUpdateMpCombineList() {
        return updateMpCombineList;
    }

    public void setUpdateMpCombineList(List<MpCombineInVO> updateMpCombineList) {
        this.updateMpCombineList = updateMpCombineList;
    }

    public List<MpCombineInVO> getInsertMpCombineList() {
        return insertMpCombineList;
    }

    public void setInsertMpCombineList(List<MpCombineInVO> insertMpCombineList) {
        this.insertMpCombineList = insertMpCombineList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(Integer selectNum) {
        this.selectNum = selectNum;
    }

    public Integer getIsRepeatSame() {
        return isRepeatSame;
    }

    public void setIsRepeatSame(Integer isRepeatSame) {
        this.isRepeatSame = isRepeatSame;
    }

    public Long getMerchantGroupId() {
        return merchantGroupId;
    }

    public void setMerchantGroupId(Long merchantGroupId) {
        this.merchantGroupId = merchantGroupId;
    }
}
