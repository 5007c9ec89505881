package com.calvatro.product.model.vo.stock;

import java.io.Serializable;

public class ReleaseRetryDetailVO implements Serializable {
    private static final long serialVersionUID = 1L;
}
