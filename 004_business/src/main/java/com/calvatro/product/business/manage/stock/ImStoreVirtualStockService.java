package com.calvatro.product.business.manage.stock;

import java.math.BigDecimal;

/**
 * Freeze, unfreeze and deduct virtual stock by record id. Each returns the mapper's int result
 * unchanged.
 */
public interface ImStoreVirtualStockService {
    /**
     * 预占库存
     * @param id
     * @param stockNum
     * @return
     */
    int virtualStockFreeze(Long id, BigDecimal stockNum);

    /**
     * 冻结释放
     * @param id
     * @param stockNum
     * @return
     */
    int virtualStockUnFreeze(Long id, BigDecimal stockNum);

    /**
     * 扣减
     * @param id
     * @param stockNum
     * @return
     */
    int virtualStockDeduction(Long id, BigDecimal stockNum);
}
