/*
 * Declares modification of standard products and reading of their change log. Both modify entry
 * points return a Long and declare InterruptedException, so callers must handle or propagate a
 * thread interrupt.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.mp.NewProductModifyReq;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.StandardProductModifyStatusSyncVO;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.PageQueryArgs;

public interface StandardProductChangeLogService {
    Long modifyStandardProduct(ProductEditVO vo) throws InterruptedException;

    /**
     * Reads back a ProductEditVO by Long id, the same type that modifyStandardProduct accepts.
     */
    ProductEditVO getModifyStandardProductVO(Long id);

    PageResult getLogByPage(PageQueryArgs pageQueryArgs);

    Boolean updateStatus(StandardProductModifyStatusSyncVO vo);

    Long modifyStandardProductForThird(NewProductModifyReq param) throws InterruptedException;
}
