/*
 * Declares read-only MyBatis lookups of store stock by item id or stock id, and of one item's
 * stock for a third product code. It extends no base mapper, so these three statements are its
 * only operations.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.product.model.vo.stock.StoreStockVO;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;
import com.calvatro.product.model.vo.stock.StoreThirdProductCodeStockVO;

@Repository
public interface StoreStockMapper {

    StoreStockVO getStoreStockByItemId(@Param("itemId") Long itemId);

    StoreStockVO getStoreStockById(@Param("storeStockId") Long storeStockId);

    StoreThirdProductCodeStockVO getThirdProductCodeStockByItemIdAndThirdCode(@Param("itemId") Long itemId, @Param("thirdMerchantProductCode") String thirdMerchantProductCode);
}
