package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class SpuStoreCountVO implements Serializable {
    private static final long serialVersionUID = 1L;
}
