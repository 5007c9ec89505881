/*
 * Carries an add-on group together with its items split by intended change: items to delete, to
 * save and to update, plus the full item list. It adds a hidden id list, a data type, a store id
 * and a channel code, and overrides the inherited deleted-flag accessors to use its own field. No
 * method relates the four lists, so whoever fills them must keep them consistent.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.MpChargingGroupPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel
public class MpChargingGroupDTO extends MpChargingGroupPO{
	
	/**
	 * The three change lists and mpChargings are independent references; an item may appear in
	 * more than one, and nothing here prevents it.
	 */
	@ApiModelProperty("删除的加料集合")
	private List<MpChargingDTO> delMpChargingList;
	
	@ApiModelProperty("保存的加料集合")
	private List<MpChargingDTO> saveMpChargingList;
	
	@ApiModelProperty("修改的加料集合")
	private List<MpChargingDTO> updateMpchargingList;

	@ApiModelProperty("整体加料集合")
	private List<MpChargingDTO> mpChargings;

	@ApiModelProperty("是否删除:0-未删除;1-已删除")
    private Long isDeleted;

    /**
     * hidden = true only removes the field from the Swagger model; JSON binding still reads and
     * writes it.
     */
    @ApiModelProperty(hidden = true)
    private List<Long> ids;

    @ApiModelProperty("商品数据类型:2-商家商品;3-店铺商品")
    private Integer dataType;

    /**
     * Store id is a Long here, while the combined import row keeps its store id as a String.
     */
    @ApiModelProperty("店铺ID")
    private Long storeId;

    @ApiModelProperty("渠道Code")
    private String channelCode;

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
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

    /**
     * Same override as in MpChargingDTO: the flag lives in this class's field, not in the parent's
     * storage.
     */
    @Override
    public Long getIsDeleted() {
        return isDeleted;
    }

    @Override
    public void setIsDeleted(Long isDeleted) {
        this.isDeleted = isDeleted;
    }

    public List<MpChargingDTO> getMpChargings() {
		return mpChargings;
	}

	public void setMpChargings(List<MpChargingDTO> mpChargings) {
		this.mpChargings = mpChargings;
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

	/**
	 * Bean and JSON tooling derive the property name updateMpchargingList, with a lowercase c,
	 * from this accessor pair, so requests must use that spelling.
	 */
	public List<MpChargingDTO> getUpdateMpchargingList() {
		return updateMpchargingList;
	}

	public void setUpdateMpchargingList(List<MpChargingDTO> updateMpchargingList) {
		this.updateMpchargingList = updateMpchargingList;
	}

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
