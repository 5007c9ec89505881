/*
 * Declares store virtual stock. It offers queries by product id or by product id with third-party
 * code, a page query, bulk changes, and per-row freeze, unfreeze and deduction by record id.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.ImStoreVirtualStockDTO;
import com.calvatro.product.model.vo.stock.ImStoreVirtualStockVO;

import java.math.BigDecimal;
import java.util.List;

/**
 * 门店虚拟库存接口
 *
 */
public interface ImStoreVirtualStockService{

    /**
     * 根据门店第三方商品编码以及门店ID查询虚拟库存
     *
     * @param imStoreVirtualStockDTOList
     * @return
     */
    List<ImStoreVirtualStockDTO> listStockByProductIdAndThirdProductCode(List<ImStoreVirtualStockDTO> imStoreVirtualStockDTOList);

    /**
     * 根据商品ID查询虚拟库存
     * @param productIdList
     * @return
     */
    List<ImStoreVirtualStockDTO> listStockByProductId(List<Long> productIdList);

    /**
     * Returns one page of virtual stock; the same view object type carries the filters.
     */
    PageResult<ImStoreVirtualStockVO> listStoreVirtualStockByPage(ImStoreVirtualStockVO imStoreVirtualStockVO);

    /**
     *  虚拟库存变更
     * @param storeVirtualStockDTOS
     */
    void virtualStockNumChange(List<ImStoreVirtualStockDTO> storeVirtualStockDTOS);

    /**
     * Freezes the quantity on the virtual stock row with this id and returns an int.
     */
    int virtualStockFreeze(Long id, BigDecimal stockNum);

    /**
     * Reverses a freeze on the row with this id and returns an int.
     */
    int virtualStockUnFreeze(Long id, BigDecimal stockNum);

    /**
     * Deducts the quantity from the row with this id and returns an int.
     */
    int virtualStockDeduction(Long id, BigDecimal stockNum);
}
