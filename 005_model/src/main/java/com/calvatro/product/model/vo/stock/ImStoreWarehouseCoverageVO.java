/*
 * Extends ImStoreWarehouseCoveragePO with a checked flag for a page selection and a
 * clientVersionno string, both held exactly as given.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.product.model.po.stock.ImStoreWarehouseCoveragePO;

/**
 * 仓库覆盖区域（页面勾选）
 */
public class ImStoreWarehouseCoverageVO extends ImStoreWarehouseCoveragePO {

    private static final long serialVersionUID = 1L;

    /**
     * 是否勾选
     */
    private Boolean checked;

    private String clientVersionno;

    /**
     * checked is a Boolean, so null stays distinct from false.
     */
    public Boolean getChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

    public String getClientVersionno() {
        return clientVersionno;
    }

    public void setClientVersionno(String clientVersionno) {
        this.clientVersionno = clientVersionno;
    }
}
