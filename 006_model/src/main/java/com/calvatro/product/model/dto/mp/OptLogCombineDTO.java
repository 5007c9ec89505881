/*
 * Operation-log record that extends OptLogPO with a list of per-sub-product changes for
 * combination products.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.OptLogPO;

import java.util.List;

public class OptLogCombineDTO extends OptLogPO {

    private List<OptLogCombineSubDTO> subDTOList; // 组合信息列表

    public List<OptLogCombineSubDTO> getSubDTOList() {
        return subDTOList;
    }

    public void setSubDTOList(List<OptLogCombineSubDTO> subDTOList) {
        this.subDTOList = subDTOList;
    }
}
