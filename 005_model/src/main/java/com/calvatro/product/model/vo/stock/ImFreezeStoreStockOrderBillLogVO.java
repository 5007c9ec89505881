package com.calvatro.product.model.vo.stock;

import java.io.Serializable;

public class ImFreezeStoreStockOrderBillLogVO implements Serializable {
    private static final long serialVersionUID = 1L;
}
