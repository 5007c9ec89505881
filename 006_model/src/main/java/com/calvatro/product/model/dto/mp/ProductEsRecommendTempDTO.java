package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class ProductEsRecommendTempDTO implements Serializable {
    private static final long serialVersionUID = 1L;
}
