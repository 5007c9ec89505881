/*
 * Declares MyBatis access to detail rows of store virtual stock configs. It offers lookups by
 * product and third code, by config with effective flag and status, and by id, plus bulk updates
 * of the effective flag per config and of status per row. It also has a map-driven condition
 * search and a product detail listing for one config.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.stock.QueryStoreVirtualProductDetailDTO;
import com.calvatro.product.model.dto.stock.StoreVirtualStockConfigDetailDTO;
import com.calvatro.product.model.dto.stock.VirtualStockConfigQueryDTO;
import com.calvatro.product.model.po.stock.StoreVirtualStockConfigDetailPO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface StoreVirtualStockConfigDetailMapper extends BaseJdbcMapper<StoreVirtualStockConfigDetailPO, Long> {

    List<StoreVirtualStockConfigDetailDTO> listStockByProductIdAndThirdProductCode(List<StoreVirtualStockConfigDetailDTO> storeVirtualStockConfigDetailDTOList);

    List<StoreVirtualStockConfigDetailDTO> listStockByConfigIdAndEffective(@Param("configId")Long configId,@Param("isEffective")Integer isEffective,@Param("status") Integer status);

    List<StoreVirtualStockConfigDetailDTO> listVirtualStockById(@Param("idList") List<Long> idList,@Param("status") Integer status);

    void batchUpdateIsEffectiveByConfigId(@Param("configId") Long configId, @Param("isEffective") Integer isEffective);

    /**
     * Returns nothing, so callers get no count of updated rows.
     */
    void batchUpdateStatusById(@Param("list") List<StoreVirtualStockConfigDetailDTO> list);

    /**
     * Keys of paramMap are read in the statement as params.key. A key the statement reads but the
     * map lacks evaluates to null.
     */
    List<VirtualStockConfigQueryDTO> getVirtualStockConfigDetailByConditions(@Param("params") Map<String, Object> paramMap);

    List<QueryStoreVirtualProductDetailDTO> queryStoreVirtualProductDetails(@Param("virtualStockConfigId") Long virtualStockConfigId);

}
