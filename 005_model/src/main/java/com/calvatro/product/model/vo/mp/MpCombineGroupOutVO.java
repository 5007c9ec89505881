/*
 * Holds one combination-product group as sent back to callers: its id, name, required selection
 * count, repeat flag and its child items as MpCombineOutVO objects. Values go in and out through
 * plain accessors, and the only logic is equals and hashCode. Most fields carry both the project's
 * annotation and the Swagger one, but medicalStandard and prescriptionType each carry only one of
 * them.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

@ApiModel(desc = "MpCombineGroupOutVO")
@io.swagger.annotations.ApiModel
public class MpCombineGroupOutVO implements Serializable {

    @ApiModelProperty(desc = "组合商品分组主键ID")
    @io.swagger.annotations.ApiModelProperty(value = "组合商品分组主键ID")
    private Long id;
    @ApiModelProperty(desc = "分组名称")
    @io.swagger.annotations.ApiModelProperty(value = "分组名称")
    private String groupName;
    @ApiModelProperty(desc = "必选数量")
    @io.swagger.annotations.ApiModelProperty(value = "必选数量")
    private Integer selectNum;
    @ApiModelProperty(desc = "是否允许选择同一商品：0不允许1允许")
    @io.swagger.annotations.ApiModelProperty(value = "是否允许选择同一商品：0不允许1允许")
    private Integer isRepeatSame;

    @ApiModelProperty(desc = "子品列表")
    @io.swagger.annotations.ApiModelProperty(value = "子品列表")
    private List<MpCombineOutVO> mpCombineList;

    /**
     * Carries only the project's annotation, so Swagger annotation scanning sees no description
     * for it.
     */
    @ApiModelProperty(desc = "子品规格")
    private String medicalStandard;

    public Integer getPrescriptionType() {
        return prescriptionType;
    }

    public void setPrescriptionType(Integer prescriptionType) {
        this.prescriptionType = prescriptionType;
    }

    /**
     * Declared after its accessors; field order does not change behaviour. It carries only the
     * Swagger annotation.
     */
    @io.swagger.annotations.ApiModelProperty(value = "药品类型")
    private Integer prescriptionType;

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public List<MpCombineOutVO> getMpCombineList() {
        return mpCombineList;
    }

    public void setMpCombineList(List<MpCombineOutVO> mpCombineList) {
        this.mpCombineList = mpCombineList;
    }

    /**
     * Compares id, groupName, selectNum, isRepeatSame and mpCombineList by value and ignores
     * medicalStandard and prescriptionType, so two groups that differ only there count as equal.
     * The child lists are compared element by element with MpCombineOutVO.equals. That class does
     * not override equals, so the elements are matched by identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MpCombineGroupOutVO that = (MpCombineGroupOutVO) o;
        return Objects.equals(id, that.id) &&
                Objects.equals(groupName, that.groupName) &&
                Objects.equals(selectNum, that.selectNum) &&
                Objects.equals(isRepeatSame, that.isRepeatSame) &&
                Objects.equals(mpCombineList, that.mpCombineList);
    }

    /**
     * Hashes the same five fields that equals compares, so objects that are equal always get the
     * same hash.
     */
    @Override
    public int hashCode() {

        return Objects.hash(id, groupName, selectNum, isRepeatSame, mpCombineList);
    }
}
