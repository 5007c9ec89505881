/*
 * Declares the receive-use bill operations over ImReceiveUseBillDTO: save and update, audit
 * submission, stock out, cancel, red rush, detail by id, and three paged listings.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.stock.ImReceiveUseBillDTO;

/**
 * 领用单
 */
public interface ImReceiveUseBillManage {

    void saveReceiveUseBillWithTx(ImReceiveUseBillDTO imReceiveUseBillDTO);

    PageResult<ImReceiveUseBillDTO> listReceiveUseBillByPage(ImReceiveUseBillDTO imReceiveUseBillDTO);

    void submitAuditWithTx(ImReceiveUseBillDTO imReceiveUseBillDTO);

    void stockOutWithTx(ImReceiveUseBillDTO imReceiveUseBillDTO);

    void cancelReceiveUseBillWithTx(ImReceiveUseBillDTO imReceiveUseBillDTO);

    void redRushWithTx(ImReceiveUseBillDTO imReceiveUseBillDTO);

    /**
     * The daily and cycle report listings both take the DTO as their query and return pages of the
     * same type.
     */
    PageResult<ImReceiveUseBillDTO> listImReceiveUseBillDailyByPage(ImReceiveUseBillDTO imReceiveUseBillDTO);

    PageResult<ImReceiveUseBillDTO> listImReceiveUseBillCycleReportByPage(ImReceiveUseBillDTO imReceiveUseBillDTO);

    ImReceiveUseBillDTO getReceiveUseBillDetailById(Long id);

    /**
     * The only listing that pages merchant products rather than bills.
     */
    PageResult<MerchantProductDTO> listReceiveUseBillMpByPage(MerchantProductDTO merchantProductDTO);

    void updateReceiveUseBillWithTx(ImReceiveUseBillDTO imReceiveUseBillDTO);
}
