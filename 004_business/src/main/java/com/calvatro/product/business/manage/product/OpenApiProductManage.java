/*
 * Open API entry points for two jobs: price sync without price audit, and virtual stock updates
 * from real-stock sync logs. Each returns a BaseResult.
 */
package com.calvatro.product.business.manage.product;

import com.calvatro.product.model.common.BaseResult;
import com.calvatro.product.model.po.product.ImRealStockSyncLog;
import com.calvatro.product.model.po.product.ProductPriceSyncLogPo;

import java.util.List;

public interface OpenApiProductManage {

    /**
     *价格同步--无价格审核时，执行此方法
     * @param list
     * @return
     */
    public BaseResult updatePriceWithNoAuditWithTx(List<ProductPriceSyncLogPo> list,boolean isDistribution);

    BaseResult updateVirtualStockNum(List<ImRealStockSyncLog> imRealStockSyncLogs);
}
