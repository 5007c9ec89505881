/*
 * Records product audits and reads them by product and status, page by page from a query VO, or by
 * lists of product ids and statuses.
 */
package com.calvatro.product.business.dao.operation;

import com.calvatro.product.model.po.operation.ProductAuditPO;
import com.calvatro.product.model.vo.operation.ProductAuditQueryVO;
import com.github.pagehelper.Page;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ProductAuditMapper {

    /**
     * Accepts any Number as the id and returns one PO, so the statement must match at most one
     * row.
     */
    ProductAuditPO getByProductIdAndStatus(@Param("id") Number id, @Param("status") Integer status);

    int insert(ProductAuditPO po);

    int batchInsert(@Param("productAuditPOList") List<ProductAuditPO> productAuditPOList);

    Page<ProductAuditPO> queryByParam(ProductAuditQueryVO queryVO);

    int updateById(ProductAuditPO updateParam);

    /**
     * Both lists are bound by name, productId and status.
     */
    List<ProductAuditPO> queryByIdList(@Param("productId") List<Long> productId, @Param("status") List<Integer> status);
}
