/*
 * Handles store stock kept per third-party product code. It freezes and unfreezes a quantity on a
 * row chosen by id, and reads stock by item id and code, either singly or for a list of item ids.
 * Generic row operations come from BaseJdbcMapper. For the freeze and unfreeze updates, MyBatis
 * returns the affected-row count, so a result of 0 means no row met the statement's conditions and
 * nothing changed.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImStoreThirdCodeStockPO;
import com.calvatro.product.model.vo.stock.ImStoreThirdCodeStockVO;

import java.math.BigDecimal;

import org.apache.ibatis.annotations.Param;
import java.util.List;

public interface ImStoreThirdCodeStockMapper extends BaseJdbcMapper<ImStoreThirdCodeStockPO, Long> {

    /**
     *  第三方仓门店库存锁定
     * @param id
     * @param stockNum
     * @return
     */
    int storeThirdCodeStockFreeze(@Param("id") Long id, @Param("stockNum") BigDecimal stockNum);


    /**
     *  第三方仓门店库存解锁
     * @param id
     * @param stockNum
     * @return
     */
    int storeThirdCodeStockUnFreeze(@Param("id") Long id, @Param("stockNum") BigDecimal stockNum);

    /**
     *  根据第三方仓编码商品id获取single库存数量
     * @param itemId
     * @param thirdProductCode
     * @return
     */
    ImStoreThirdCodeStockVO getStockByThirdCodeAndItemId(@Param("itemId") Long itemId, @Param("thirdProductCode") String thirdProductCode);

    /**
     * Fetches stock for many item ids in one call, bound as "itemIds". By contrast,
     * getStockByThirdCodeAndItemId fetches one record for a single item id and code pair.
     */
    List<ImStoreThirdCodeStockVO> listStoreThirdCodeStockByItemId(@Param("itemIds") List<Long> itemIds);
}
