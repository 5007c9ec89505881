/*
 * Declares store virtual stock configuration details. It offers a lookup by product id and
 * third-party code, effective flag and status updates that take coverExist, and a batch save.
 */
package com.calvatro.product.business.manage.stock;

import com.calvatro.product.model.dto.stock.StoreVirtualStockConfigDetailDTO;
import com.calvatro.product.model.vo.stock.StoreVirtualStockConfigDetailVO;

import java.util.List;

/**
 * <p>
 * 门店虚拟库存配置明细 服务类
 * </p>
 *
 */
public interface StoreVirtualStockConfigDetailService {


    List<StoreVirtualStockConfigDetailDTO> listStockByProductIdAndThirdProductCode(
            List<StoreVirtualStockConfigDetailDTO> storeVirtualStockConfigDetailDTOS);

    void batchUpdateIsEffective(Long id, Integer coverExist);

    void batchUpdateStatusById(List<Long> relationId, Integer coverExist);

    /**
     * Saves product code details under the given id and returns an Integer.
     */
    Integer batchSaveStoreVirtualStockConfigDetails(Long id, List<StoreVirtualStockConfigDetailVO> productCodes);

    /**
     * Same arguments as batchUpdateIsEffective, but runs in a new transaction.
     */
    void batchUpdateIsEffectiveWithNewTx(Long id, Integer coverExist);

}
