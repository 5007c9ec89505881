/*
 * Groups a list of MpPlatformLowerHairProductMqInVO entries under one companyId, so one object
 * carries several platformMpId and merchantId pairs for the same company. It declares no
 * Serializable interface.
 */
package com.calvatro.product.model.vo.mp;

import java.util.List;

public class MpPlatformLowerHairProductMqVO {

    private Long companyId;

    /**
     * Null until set; the setter stores the given reference.
     */
    private List<MpPlatformLowerHairProductMqInVO> mpPlatformLowerHairProductMqInVOList;

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public List<MpPlatformLowerHairProductMqInVO> getMpPlatformLowerHairProductMqInVOList() {
        return mpPlatformLowerHairProductMqInVOList;
    }

    public void setMpPlatformLowerHairProductMqInVOList(List<MpPlatformLowerHairProductMqInVO> mpPlatformLowerHairProductMqInVOList) {
        this.mpPlatformLowerHairProductMqInVOList = mpPlatformLowerHairProductMqInVOList;
    }
}
