/*
 * Wraps only a codeList; the setter stores the caller's list reference, so later changes to that
 * list are visible here.
 */
package com.calvatro.product.model.dto.stock;

import java.io.Serializable;
import java.util.List;

public class SkuThirdCodeMappingDetailDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> codeList;

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }
}
