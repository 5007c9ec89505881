package com.calvatro.product.model.vo;

import java.io.Serializable;

public class DeletedProductMonitorVO implements Serializable {
    private static final long serialVersionUID = 1L;
}
