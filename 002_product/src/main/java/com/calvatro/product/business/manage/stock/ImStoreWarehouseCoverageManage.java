/*
 * Declares coverage reads, either by warehouse id or, for virtual ones, by merchant id, together
 * with list-based save, update and delete.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.po.stock.ImStoreWarehouseCoveragePO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseCoverageVO;

import java.util.List;

/**
 * 仓库覆盖区域
 */
public interface ImStoreWarehouseCoverageManage {

    List<ImStoreWarehouseCoveragePO> listByWarehouseId(Long warehouseId);

    List<ImStoreWarehouseCoveragePO> listVirtualByMerchantId(Long merchantId);

    /**
     * The Swc methods take an isVirtual flag and a merchant id, whereas saveOrUpdateWithTx takes a
     * single warehouse id instead.
     */
    void saveOrUpdateSwcWithTx(List<ImStoreWarehouseCoverageVO> imStoreWarehouseCoverageList, Integer isVirtual, Long merchantId);

    void saveOrUpdateWithTx(List<ImStoreWarehouseCoverageVO> imStoreWarehouseCoverageList, Long warehouseId);

    void saveSwcWithTx(List<ImStoreWarehouseCoverageVO> imStoreWarehouseCoverageList, Integer isVirtual, Long merchantId);

    void updateSwcWithTx(List<ImStoreWarehouseCoverageVO> imStoreWarehouseCoverageList, Integer isVirtual, Long merchantId);

    /**
     * Deletion needs only the coverage list.
     */
    void deleteSwcWithTx(List<ImStoreWarehouseCoverageVO> imStoreWarehouseCoverageList);
}
