/*
 * Input for one charging group: its id and the PriceMpChargingInVO entries in it, nested inside
 * PriceMpCombineInVO. It has no toString, so nested printing shows Object's default class-and-hash
 * text.
 */
package com.calvatro.product.model.vo.price;

import java.io.Serializable;
import java.util.List;

public class PriceMpChargingGroupInVO implements Serializable {

    private Long id ;

    private List<PriceMpChargingInVO> priceMpChargingInVOList ;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<PriceMpChargingInVO> getPriceMpChargingInVOList() {
        return priceMpChargingInVOList;
    }

    public void setPriceMpChargingInVOList(List<PriceMpChargingInVO> priceMpChargingInVOList) {
        this.priceMpChargingInVOList = priceMpChargingInVOList;
    }
}
