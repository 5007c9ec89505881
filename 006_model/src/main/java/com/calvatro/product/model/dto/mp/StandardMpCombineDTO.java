/*
 * Describes one sub-item entry of a combination group: the group id and the sub-item id carry
 * @NotNull, next to an Integer flag, a name, a barcode and an approval-number string.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.db.annotation.Transient;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.NotNull;

@ApiModel("组合商品表DTO")
public class StandardMpCombineDTO implements IEntity {

    @NotNull
    @ApiModelProperty(value = "组合分组id", notes = "最大长度：19")
    private Long combineGroupId;

    @ApiModelProperty(value = "子商品id", notes = "最大长度：19")
    @NotNull
    private Long subMpId;

    /**
     * 疗程购主品标识
     */
    @ApiModelProperty("疗程购主品标识")
    private Integer setMaster;

    @ApiModelProperty(value = "商品名称")
    @Transient
    private String chineseName;

    @ApiModelProperty(value = "条码")
    private String barcode;

    /**
     * Unlike the other fields it has no Swagger annotation, so it gets no description in the
     * generated API docs.
     */
    private String medicalApprovalNumber;

    public Long getCombineGroupId() {
        return combineGroupId;
    }

    public void setCombineGroupId(Long combineGroupId) {
        this.combineGroupId = combineGroupId;
    }

    public void setSubMpId(Long subMpId) {
        this.subMpId = subMpId;
    }

    public Long getSubMpId() {
        return subMpId;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }


    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    /**
     * Boxed Integer, so null marks an unset flag, distinct from any numeric value such as 0.
     */
    public Integer getSetMaster() {
        return setMaster;
    }

    public void setSetMaster(Integer setMaster) {
        this.setMaster = setMaster;
    }
}
