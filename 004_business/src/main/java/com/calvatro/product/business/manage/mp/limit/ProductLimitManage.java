package com.calvatro.product.business.manage.mp.limit;

import com.calvatro.product.model.dto.mp.LimitProductRuleDTO;
import com.calvatro.product.model.vo.mp.base.ProductVO;

import java.util.List;

public interface ProductLimitManage {
    /**
     * Takes one product and persists its limit record within a transaction.
     */
    void saveOrUpdateMpLimitRecordWithTx(ProductVO productVO);

    /**
     * Saves the rule's limits as the limit record of each of the given products.
     */
    void batchSaveOrUpdateMpLimitRecordWithTx(LimitProductRuleDTO limitProductRuleDTO, List<Long> ids);

    /**
     * Fills the product's limits from its limit record.
     */
    void assemblyMpLimitPO(ProductVO productVO);
}
