/*
 * Request part that names one add-on group by id, together with the add-on ids selected within it.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 商品加料分组
 */
@ApiModel(desc = "MpChargingGroupValidateInVO")
public class MpChargingGroupValidateInVO implements Serializable {

    /**
     * 加料组主键Id
     */
    @ApiModelProperty(desc = "加料分组Id")
    private Long id;

    /**
     * 商品加料主键Id列表
     */
    @ApiModelProperty(desc = "商品加料主键Id列表")
    private List<Long> mpChargingIds;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, not a copy; being a List, it keeps order and repeated ids.
     */
    public List<Long> getMpChargingIds() {
        return mpChargingIds;
    }

    public void setMpChargingIds(List<Long> mpChargingIds) {
        this.mpChargingIds = mpChargingIds;
    }
}
