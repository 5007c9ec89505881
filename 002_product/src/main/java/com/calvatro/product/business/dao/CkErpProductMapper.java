/*
 * Declares a MyBatis mapper for product records that adds list, status-count and null-SKU queries
 * to the base operations it inherits for Long ids.
 */
package com.calvatro.product.business.dao;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.CkErpProductPO;
import com.calvatro.product.model.vo.CkErpProductVO;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

public interface CkErpProductMapper extends BaseJdbcMapper<CkErpProductPO,Long> {
	List<CkErpProductVO> queryCkErpProductList(@Param("args") Map<String, Object> args, @Param("index") Integer index, @Param("size") Integer size);

	List<Map<String, Integer>> countCkErpProductStatus(@Param("args") Map<String, Object> args);

	/**
	 * The firstRow and pagesize arguments are bound as index and size, the same names
	 * queryCkErpProductList uses for its paging arguments.
	 */
	List<CkErpProductVO> queryCkErpProductWithNullSkuId(@Param("args") Map<String, Object> args, @Param("index") Integer firstRow, @Param("size") Integer pagesize);

	Integer countCkErpProductWithNull(@Param("args") Map<String, Object> args);
}
