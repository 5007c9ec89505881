/*
 * Declares management of merchant-product audit whitelist entries: adding and deleting entries, a
 * paged query that returns rows with a total, and an unpaged list query.
 */
package com.calvatro.product.business.manage.mp.control;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.mp.MpAuditWhiteVO;

import java.util.List;

public interface MpAuditManage {
    void addAuditManagerWhite(MpAuditWhiteVO mpAuditWhiteVO);

    void deleteAuditManagerWhite(MpAuditWhiteVO mpAuditWhiteVO);

    PageResult<MpAuditWhiteVO> queryMerchantProductWhiteList(MpAuditWhiteVO mpAuditWhiteVO);

    List<MpAuditWhiteVO> listMerchantProductAuditWhite(MpAuditWhiteVO queryInput);
}
