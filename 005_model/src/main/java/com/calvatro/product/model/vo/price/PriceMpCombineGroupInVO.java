/*
 * Top of a nested input tree: a group id holding PriceMpCombineInVO entries. Each of those holds
 * PriceMpChargingGroupInVO lists, which in turn hold PriceMpChargingInVO entries.
 */
package com.calvatro.product.model.vo.price;

import java.io.Serializable;
import java.util.List;

public class PriceMpCombineGroupInVO implements Serializable {

    private Long id ;

    private List<PriceMpCombineInVO> mpCombineGroupInVOList ;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<PriceMpCombineInVO> getMpCombineGroupInVOList() {
        return mpCombineGroupInVOList;
    }

    public void setMpCombineGroupInVOList(List<PriceMpCombineInVO> mpCombineGroupInVOList) {
        this.mpCombineGroupInVOList = mpCombineGroupInVOList;
    }

    @Override
    public String toString() {
        // Prints nested entries through their toString. The charging groups below have none, so
        // they show as class name and hash.
        return "PriceMpCombineGroupInVO{" +
                "id=" + id +
                ", mpCombineGroupInVOList=" + mpCombineGroupInVOList +
                '}';
    }
}
