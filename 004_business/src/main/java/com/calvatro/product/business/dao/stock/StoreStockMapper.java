/*
 * Read-only MyBatis lookup of one store stock view by its Long id.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.vo.stock.StoreStockVO;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
public interface StoreStockMapper {
    StoreStockVO getStoreStockById(@Param("storeStockId") Long storeStockId);
}
