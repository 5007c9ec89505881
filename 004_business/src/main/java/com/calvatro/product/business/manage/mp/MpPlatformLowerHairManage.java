/*
 * Declares the processing of a batch of platform lower hair product log DTOs, handed over as one
 * list.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.mp.MpPlatformLowerHairProductLogDTO;

import java.util.List;

public interface MpPlatformLowerHairManage {
    void processMessageWithTx(List<MpPlatformLowerHairProductLogDTO> mpPlatformLowerHairProductLogDTOS);
}
