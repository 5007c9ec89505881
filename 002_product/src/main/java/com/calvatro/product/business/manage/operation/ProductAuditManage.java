/*
 * Declares the audit operations, each wrapping its result in BasicResult. These are a detail view
 * chosen by audit id together with a data type, a paged listing driven by a query VO, and a submit
 * that answers with a Boolean.
 */
package com.calvatro.product.business.manage.operation;

import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.vo.operation.ProductAuditDetailVO;
import com.calvatro.product.model.vo.operation.ProductAuditQueryVO;
import com.calvatro.product.model.vo.operation.ProductAuditVO;
import com.calvatro.product.model.vo.operation.ProductAuditeSubmitVO;

/**
 * The audits of product changes: their details, pages and the audit decision.
 */
public interface ProductAuditManage {

    BasicResult<ProductAuditDetailVO> showProductAuditDetail(Long auditId, Integer dataType);

    BasicResult<PageResult<ProductAuditVO>> showProductAuditPage(ProductAuditQueryVO queryVO);

    BasicResult<Boolean> submitWithTX(ProductAuditeSubmitVO detailVO);
}
