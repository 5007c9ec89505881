package com.calvatro.product.model.vo.operation;

import java.io.Serializable;

public class StoreProductTaskQueryVO implements Serializable {
    private static final long serialVersionUID = 1L;
}
