package com.calvatro.product.model.dto.dict;

import java.io.Serializable;

public class DictResp implements Serializable {
    private static final long serialVersionUID = 1L;
}
