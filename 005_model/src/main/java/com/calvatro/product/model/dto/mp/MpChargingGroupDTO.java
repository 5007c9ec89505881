/*
 * Extends MpChargingGroupPO so one object can pass a charging group together with its items: the
 * product ids it applies to, a full list of charging items, the flattened fields of a single item
 * with its measurement units, and three lists that split items into deletions, saves and updates.
 * Every added member is a private field with a plain getter and setter, so nothing is computed,
 * validated or copied, and unset values read as null. How the lists relate to each other is left
 * to whoever fills and reads the object.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MpChargingGroupPO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import io.swagger.annotations.ApiModelProperty;

/**
 * Java serialization writes the added lists with their elements; MpChargingDTO and Long both
 * implement Serializable, but the list objects passed in must be serializable too.
 */
public class MpChargingGroupDTO extends MpChargingGroupPO implements Serializable {

    /**
     * 商品id
     */
    private List<Long> mpIds;

    /**
     * 加料列表
     */
    private List<MpChargingDTO> mpChargingDTOList;

    /**
     * 加料id
     */
    private Long chargingId;

    /**
     * 加料分组id
     */
    private Long chargingGroupId;

    /**
     * 加料关联商品id
     */
    private Long chargingRelateMpId;

    /**
     * 加料中文名称
     */
    private String chargingChineseName;

    /**
     * 加料名称
     */
    private String chargingName;

    /**
     * 损耗数量
     */
    private BigDecimal wastageNum;

    /**
     * 排序
     */
    private Integer orderNum;

    /**
     * 商家商品id
     */
    private Long merchantMpId;

    /**
     * 店铺id
     */
    private Long storeId;

    /**
     * 数据类型
     */
    private Integer dataType;

    /**
     * 渠道编码
     */
    private String channelCode;

    /**
     * 计量单位
     */
    private String measurementUnit;

    /**
     * 计量单位对应的code
     */
    private String measurementUnitCode;

    /**
     * 是否标准规格： 0 否 1 是
     */
    private Integer isStandard;

    /**
     * 换算比率
     */
    private BigDecimal conversionRate;

    /**
     * 主计量单位名称
     */
    private String mainMeasurementUnit;

    /**
     * 主计量单位编码
     */
    private String mainMeasurementUnitCode;

    /**
     * delMpChargingList, saveMpChargingList and updateMpchargingList are independent, and nothing
     * prevents one MpChargingDTO from being placed in more than one of them or in
     * mpChargingDTOList too, so any consumer must choose the order in which to apply them.
     */
    @ApiModelProperty("删除的加料集合")
    private List<MpChargingDTO> delMpChargingList;

    @ApiModelProperty("保存的加料集合")
    private List<MpChargingDTO> saveMpChargingList;

    /**
     * Its accessors are getUpdateMpchargingList and setUpdateMpchargingList with a lower-case c,
     * so by bean naming the property is updateMpchargingList; renaming either the field or the
     * accessors changes that property name.
     */
    @ApiModelProperty("修改的加料集合")
    private List<MpChargingDTO> updateMpchargingList;

    /**
     * This dataType belongs to the group object and is separate from the dataType of each
     * MpChargingDTO in the lists; setting one does not set the others.
     */
    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    /**
     * Returns the list held in the field, not a copy, so ids added through it show up in this
     * object.
     */
    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Long getChargingId() {
        return chargingId;
    }

    public void setChargingId(Long chargingId) {
        this.chargingId = chargingId;
    }

    public Long getChargingGroupId() {
        return chargingGroupId;
    }

    public void setChargingGroupId(Long chargingGroupId) {
        this.chargingGroupId = chargingGroupId;
    }

    public Long getChargingRelateMpId() {
        return chargingRelateMpId;
    }

    public void setChargingRelateMpId(Long chargingRelateMpId) {
        this.chargingRelateMpId = chargingRelateMpId;
    }

    public String getChargingChineseName() {
        return chargingChineseName;
    }

    public void setChargingChineseName(String chargingChineseName) {
        this.chargingChineseName = chargingChineseName;
    }

    public String getChargingName() {
        return chargingName;
    }

    public void setChargingName(String chargingName) {
        this.chargingName = chargingName;
    }

    /**
     * wastageNum and conversionRate are BigDecimal, so compare them with compareTo; equals treats
     * 1.0 and 1.00 as different.
     */
    public BigDecimal getWastageNum() {
        return wastageNum;
    }

    public void setWastageNum(BigDecimal wastageNum) {
        this.wastageNum = wastageNum;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public String getMeasurementUnit() {
        return measurementUnit;
    }

    public void setMeasurementUnit(String measurementUnit) {
        this.measurementUnit = measurementUnit;
    }

    public String getMeasurementUnitCode() {
        return measurementUnitCode;
    }

    public void setMeasurementUnitCode(String measurementUnitCode) {
        this.measurementUnitCode = measurementUnitCode;
    }

    public Integer getIsStandard() {
        return isStandard;
    }

    public void setIsStandard(Integer isStandard) {
        this.isStandard = isStandard;
    }

    /**
     * The rate is only stored; no conversion between measurementUnit and mainMeasurementUnit is
     * computed here, so a caller must apply it itself.
     */
    public BigDecimal getConversionRate() {
        return conversionRate;
    }

    public void setConversionRate(BigDecimal conversionRate) {
        this.conversionRate = conversionRate;
    }

    public String getMainMeasurementUnit() {
        return mainMeasurementUnit;
    }

    public void setMainMeasurementUnit(String mainMeasurementUnit) {
        this.mainMeasurementUnit = mainMeasurementUnit;
    }

    public String getMainMeasurementUnitCode() {
        return mainMeasurementUnitCode;
    }

    public void setMainMeasurementUnitCode(String mainMeasurementUnitCode) {
        this.mainMeasurementUnitCode = mainMeasurementUnitCode;
    }

    public Long getMerchantMpId() {
        return merchantMpId;
    }

    public void setMerchantMpId(Long merchantMpId) {
        this.merchantMpId = merchantMpId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    /**
     * Returns the stored item list, which is null until set, so callers iterating it must check
     * for null first.
     */
    public List<MpChargingDTO> getMpChargingDTOList() {
        return mpChargingDTOList;
    }

    public void setMpChargingDTOList(List<MpChargingDTO> mpChargingDTOList) {
        this.mpChargingDTOList = mpChargingDTOList;
    }

    public List<MpChargingDTO> getDelMpChargingList() {
        return delMpChargingList;
    }

    public void setDelMpChargingList(List<MpChargingDTO> delMpChargingList) {
        this.delMpChargingList = delMpChargingList;
    }

    public List<MpChargingDTO> getSaveMpChargingList() {
        return saveMpChargingList;
    }

    public void setSaveMpChargingList(List<MpChargingDTO> saveMpChargingList) {
        this.saveMpChargingList = saveMpChargingList;
    }

    public List<MpChargingDTO> getUpdateMpchargingList() {
        return updateMpchargingList;
    }

    /**
     * Replaces the list reference wholesale; earlier contents are not merged.
     */
    public void setUpdateMpchargingList(List<MpChargingDTO> updateMpchargingList) {
        this.updateMpchargingList = updateMpchargingList;
    }
}
