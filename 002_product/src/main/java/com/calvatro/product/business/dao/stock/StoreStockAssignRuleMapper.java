/*
 * Declares MyBatis queries for store stock assignment rules and the store products they refer to.
 * It adds two paged searches, a product lookup by an id collection, and a rule lookup by store and
 * third product code to the Long-keyed base CRUD.
 */
package com.calvatro.product.business.dao.stock;

import com.github.pagehelper.Page;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.stock.assign.fixed.StoreProductInfoQueryDTO;
import com.calvatro.product.model.dto.stock.assign.fixed.StoreStoreStockAssignRuleQueryDTO;
import com.calvatro.product.model.po.stock.assign.fixed.StoreStockAssignRulePO;
import com.calvatro.product.model.vo.stock.assign.fixed.StoreProductQueryVO;
import com.calvatro.product.model.vo.stock.assign.fixed.StoreStockAssignRuleVO;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface StoreStockAssignRuleMapper extends BaseJdbcMapper<StoreStockAssignRulePO, Long> {

    /**
     * Returns a PageHelper Page, which holds paging totals only when PageHelper.startPage runs on
     * the same thread right before this call.
     */
    Page<StoreStockAssignRuleVO> page(@Param("param") StoreStoreStockAssignRuleQueryDTO param);

    Page<StoreProductQueryVO> selectProductPage(@Param("param") StoreProductInfoQueryDTO param);

    /**
     * Accepts any Collection, such as a Set of product ids, bound as productIdList.
     */
    List<StoreProductQueryVO> selectProductList(@Param("productIdList") Collection<Long> productIdList);

    List<StoreStockAssignRuleVO> listByStoreIdAndThirdProductCode(@Param("storeId") Long storeId, @Param("thirdProductCode") String thirdProductCode);

}
