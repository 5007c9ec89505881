/*
 * Returns one add-on group with its name, the number of items to choose, and the add-on items it
 * holds, each an MpChargingOutVO. Labels are given for both the soa and Swagger schemas.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(desc = "MpChargingGroupOutVO")
@io.swagger.annotations.ApiModel
public class MpChargingGroupOutVO implements Serializable {

    @ApiModelProperty(desc = "加料分组ID")
    @io.swagger.annotations.ApiModelProperty("加料分组ID")
    private Long id;

    /**
     * 分组名称
     */
    @ApiModelProperty(desc = "分组名称")
    @io.swagger.annotations.ApiModelProperty("分组名称")
    private String groupName;

    /**
     * 选择数量
     */
    @ApiModelProperty(desc = "选择数量")
    @io.swagger.annotations.ApiModelProperty("选择数量")
    private Integer selectNum;

    /**
     * Each item also carries its own chargingGroupId; nothing in these classes ties that value to
     * this group's id.
     */
    @ApiModelProperty(desc = "商品加料列表")
    @io.swagger.annotations.ApiModelProperty("商品加料列表")
    private List<MpChargingOutVO> mpChargingList;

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

    /**
     * selectNum is a boxed Integer, so null is possible, and nothing here checks it against the
     * size of mpChargingList.
     */
    public Integer getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(Integer selectNum) {
        this.selectNum = selectNum;
    }

    public List<MpChargingOutVO> getMpChargingList() {
        return mpChargingList;
    }

    public void setMpChargingList(List<MpChargingOutVO> mpChargingList) {
        this.mpChargingList = mpChargingList;
    }
}
