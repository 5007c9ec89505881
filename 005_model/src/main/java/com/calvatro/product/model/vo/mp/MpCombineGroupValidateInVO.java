/*
 * Request shape for checking a selection against one combination group: the group id plus the
 * chosen child items, each an MpCombineValidateInVO.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

@ApiModel(desc = "MpCombineGroupValidateInVO")
public class MpCombineGroupValidateInVO implements Serializable {

    @ApiModelProperty(desc = "组合分组Id")
    private Long id;
    @ApiModelProperty(desc = "组合商品列表")
    private List<MpCombineValidateInVO> mpCombines;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<MpCombineValidateInVO> getMpCombines() {
        return mpCombines;
    }

    /**
     * Stores the given list reference, so later changes by the caller show through here.
     */
    public void setMpCombines(List<MpCombineValidateInVO> mpCombines) {
        this.mpCombines = mpCombines;
    }
}
