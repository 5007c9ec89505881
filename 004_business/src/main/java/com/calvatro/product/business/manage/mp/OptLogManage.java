package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.mp.OptLogInfoDTO;

/**
 * All three savers take the same OptLogInfoDTO. The method chosen, not the DTO, decides whether a
 * can-sale, delete or is-show log is written.
 */
public interface OptLogManage {
    void saveCanSaleOptLogWithNewTx(OptLogInfoDTO optLogInfoDTO);

    void saveDeleteOptLogWithNewTx(OptLogInfoDTO optLogInfoDTO);

    void saveIsShowOptLogWithNewTx(OptLogInfoDTO optLogInfoDTO);
}
