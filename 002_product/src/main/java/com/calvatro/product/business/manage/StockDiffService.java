package com.calvatro.product.business.manage;

import com.calvatro.product.model.dto.StockDiffJobReq;

/**
 * Jobs that reconcile local stock with the merchant center.
 */
public interface StockDiffService {

    /**
     * 请求商户中心
     * 重试本地与商户中心不一致的库存
     *
     * @param req
     */
    void stockDiffRetry(StockDiffJobReq req);

    /**
     * 校准库存
     *
     * @param req
     */
    void calibrationStock(StockDiffJobReq req);
}
