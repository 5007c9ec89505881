/*
 * Service contract that saves a list of product trace codes in one batch and returns an Integer
 * result.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.vo.mp.MpTraceCodeInVO;

import java.util.List;

public interface MpTraceCodeManage {

    /**
     * 批量保存商品追溯码
     *
     * @param mpTraceCodeDTOS
     * @return
     */
    Integer saveMpTraceCodeWithTx(List<MpTraceCodeInVO> mpTraceCodeDTOS);
}
