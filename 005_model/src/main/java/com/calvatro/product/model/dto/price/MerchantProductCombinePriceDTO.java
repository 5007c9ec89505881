/*
 * Carries a list of ids together with the group prices of combined products as
 * MpCombineGroupPriceDTO entries. Both lists start null and are stored as passed.
 */
package com.calvatro.product.model.dto.price;

import java.io.Serializable;
import java.util.List;

public class MerchantProductCombinePriceDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<Long> ids;
    private List<MpCombineGroupPriceDTO> mpCombineGroupPriceDTOList;

    public List<Long> getIds() {
        return ids;
    }

    /**
     * No check ties the number of ids to the number of group price entries.
     */
    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public List<MpCombineGroupPriceDTO> getMpCombineGroupPriceDTOList() {
        return mpCombineGroupPriceDTOList;
    }

    public void setMpCombineGroupPriceDTOList(List<MpCombineGroupPriceDTO> mpCombineGroupPriceDTOList) {
        this.mpCombineGroupPriceDTOList = mpCombineGroupPriceDTOList;
    }
}
