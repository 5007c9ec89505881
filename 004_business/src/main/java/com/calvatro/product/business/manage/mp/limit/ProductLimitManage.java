package com.calvatro.product.business.manage.mp.limit;

import com.calvatro.product.model.vo.mp.base.ProductVO;

public interface ProductLimitManage {
    /**
     * Takes one product and persists its limit record within a transaction.
     */
    void saveOrUpdateMpLimitRecordWithTx(ProductVO productVO);
}
