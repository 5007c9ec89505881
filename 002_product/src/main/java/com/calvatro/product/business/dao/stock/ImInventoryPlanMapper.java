/*
 * Declares data access for inventory plans: BaseJdbcMapper operations on ImInventoryPlanPO, plus
 * queries that take a parameter map, or a company id with inventory codes, and return VOs or
 * column maps.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.ImInventoryPlanPO;
import com.calvatro.product.model.vo.stock.ImInventoryPlanVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * 盘点计划表
 *
 */
public interface ImInventoryPlanMapper extends BaseJdbcMapper<ImInventoryPlanPO, Long> {

	List<ImInventoryPlanVO> queryInventoryPlanList(Map<String, Object> params);

	List<Map<String, Integer>> queryInventoryStatusCount(Map<String, Object> param);

	/**
	 * 查询盘点差异商品数量
	 * @param inventoryCodes
	 * @return
	 */
	List<Map<String, Object>> queryDifferStockNumCount(@Param("companyId")Long companyId, @Param("inventoryCodes")List<String> inventoryCodes);
}
