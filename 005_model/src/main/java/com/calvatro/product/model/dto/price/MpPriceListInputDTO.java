/*
 * Wraps a list of MpPriceInputDTO entries so many merchant product prices travel as one
 * serializable object. The list may be null or empty.
 */
package com.calvatro.product.model.dto.price;

import java.io.Serializable;
import java.util.List;

public class MpPriceListInputDTO implements Serializable{
    private static final long serialVersionUID = -8378367226775778689L;
    
    private List<MpPriceInputDTO> mpPriceList;

    public List<MpPriceInputDTO> getMpPriceList() {
        return mpPriceList;
    }

    public void setMpPriceList(List<MpPriceInputDTO> mpPriceList) {
        this.mpPriceList = mpPriceList;
    }
}
