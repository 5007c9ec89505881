package com.calvatro.product.model.mqdto;

import java.io.Serializable;

public class CategoryMqDTO implements Serializable {
    private static final long serialVersionUID = 1L;
}
