/*
 * Declares the merchant real-warehouse stock contract over ImWarehouseRealStockPO rows. It covers
 * lookups by id, by warehouse and merchant product, by VO example or by page, and quantity changes
 * for stock in, stock out, negative stock out and freeze.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.MerchantProductStockInVO;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商家库存查询
 *
 */
public interface ImWarehouseRealStockManage {


    /**
     * 根据查询条件查询仓库集合
     *
     * @param list
     * @return
     */
    List<ImWarehouseRealStockVO> listByParam(List<ImWarehouseRealStockVO> list);

    PageResult<ImWarehouseRealStockPO> listMerchantProductByPage(MerchantProductStockInVO merchantProductStockInVO);

    List<ImWarehouseRealStockVO> listImWarehouseRealStockByMpList(List<Long> mpIdList);

    List<ImWarehouseRealStockVO> listAvailableStockByParam(ImWarehouseRealStockVO imWarehouseRealStockVO);

    ImWarehouseRealStockPO get(Long id);

    ImWarehouseRealStockPO getByParam(Long warehouseId, Long merchantProductId);

    ImWarehouseRealStockPO getWarehouseRealStockByParam(ImWarehouseRealStockVO imWarehouseRealStockVO);

    Long addImWarehouseRealStockWithTx(ImWarehouseRealStockPO imWarehouseRealStock);

    int addWithTx(ImWarehouseRealStockVO imWarehouseRealStockVO);

    int minusWithTx(ImWarehouseRealStockVO imWarehouseRealStockVO);

    int updateByInWithTx(BigDecimal stockNum, Long id);

    int updateByOutWithTx(BigDecimal stockNum, Long id);

    /**
     * Takes id before stockNum, the reverse of updateByInWithTx, updateByOutWithTx and
     * updateByFreezeWithTx. Because the types differ, a call with the arguments swapped fails to
     * compile instead of updating the wrong row.
     */
    int updateNegativeStockRealityStockOutWithTx(Long id, BigDecimal stockNum);

    int updateByFreezeWithTx(BigDecimal stockNum, Long id);

    int updateRealStockById(ImWarehouseRealStockPO warehouseRealStock);
}
