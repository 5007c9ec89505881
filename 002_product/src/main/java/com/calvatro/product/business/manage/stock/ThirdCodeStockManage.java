/*
 * Declares stock operations that take a list of codes together with product records, and one that
 * takes a list of ProductNegativeVO entries.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.stock.ProductNegativeVO;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.WarehouseStockDTO;

import java.util.List;

public interface ThirdCodeStockManage {
    void saveCkerpRealStock(List<String> codeList, List<ProductPO> productList, Integer businessType);

    /**
     * Unlike saveCkerpRealStock, this variant declares InterruptedException, so callers must catch
     * or propagate it.
     */
    void saveCkerpRealStockWithNewTx(List<String> codeList, List<ProductPO> productList, Integer businessType)throws InterruptedException;


    /**
     * Besides codes and products, this variant receives warehouse stock records, an increment type
     * and a batch number.
     */
    void saveSyncRealStockInfo(List<String> codeList, List<ProductPO> productList, List<WarehouseStockDTO> warehouseList, String incrementType, int batch);
    void thirdNegative(List<ProductNegativeVO> list);
}
