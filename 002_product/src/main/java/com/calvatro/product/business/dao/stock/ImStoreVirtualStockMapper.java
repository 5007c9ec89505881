/*
 * Reads and changes store virtual stock: lookups by product and code, a page, batch quantity
 * changes and per-row freeze, unfreeze and deduction.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.stock.ImStoreVirtualStockDTO;
import com.calvatro.product.model.po.stock.ImStoreVirtualStockPO;
import com.calvatro.product.model.vo.stock.ImStoreVirtualStockVO;
import com.calvatro.product.model.vo.stock.StockUpdateVO;
import java.math.BigDecimal;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ImStoreVirtualStockMapper extends BaseJdbcMapper<ImStoreVirtualStockPO, Long> {

    /**
     * Each DTO supplies one lookup pair; the list is iterated under the name dtos.
     */
    List<ImStoreVirtualStockDTO> listStockByProductIdAndThirdProductCode(@Param("dtos") List<ImStoreVirtualStockDTO> dtos);

    List<ImStoreVirtualStockDTO> listStockByProductId(@Param("list") List<Long> list);

    List<ImStoreVirtualStockVO> listByPage(ImStoreVirtualStockVO imVirtualChannelStock);

    /**
     * Both batch updates return the affected row count for their whole list.
     */
    int virtualStockNumChange(@Param("updateStockList") List<ImStoreVirtualStockPO> updateStockList);

    int virtualStockBatchDeduction(@Param("virtualStockList") List<StockUpdateVO> virtualStockList);

    /**
     * Takes a row id and a BigDecimal amount; virtualStockUnFreeze and virtualStockDeduction take
     * the same pair, so the int count of zero shows the row was not changed.
     */
    int virtualStockFreeze(@Param("id") Long id, @Param("stockNum") BigDecimal stockNum);

    int virtualStockUnFreeze(@Param("id") Long id, @Param("stockNum") BigDecimal stockNum);

    int virtualStockDeduction(@Param("id") Long id, @Param("stockNum") BigDecimal stockNum);
}
