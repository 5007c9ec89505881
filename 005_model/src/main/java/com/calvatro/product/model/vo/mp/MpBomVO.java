package com.calvatro.product.model.vo.mp;

import java.io.Serializable;
import java.util.List;

public class MpBomVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<MpBomMaterialVO> items;

    public List<MpBomMaterialVO> getItems() {
        return items;
    }

    public void setItems(List<MpBomMaterialVO> items) {
        this.items = items;
    }
}
