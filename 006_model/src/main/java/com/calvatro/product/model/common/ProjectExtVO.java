package com.calvatro.product.model.common;

import java.io.Serializable;

public class ProjectExtVO implements Serializable {
    private static final long serialVersionUID = 1L;
}
