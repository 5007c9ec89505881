package com.calvatro.product.model.vo;

import java.io.Serializable;

/**
 * Holds a single Integer, currentPage, that is null until set and accepts any value, zero and
 * negatives included.
 */
public class ChainErpQueryGoodsVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer currentPage;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }
}
