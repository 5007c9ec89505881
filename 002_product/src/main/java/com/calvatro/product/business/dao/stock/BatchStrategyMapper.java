/*
 * Data access for batch strategy rows, with a paged listing that returns VOs rather than POs.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.BatchStrategyPO;
import com.calvatro.product.model.vo.stock.BatchStrategyVO;

import java.util.List;
import java.util.Map;

/**
 * Mapper to get base main data of batchStrategy
 */
public interface BatchStrategyMapper extends BaseJdbcMapper<BatchStrategyPO, Long> {

	/**
	 * Filters arrive as a string-keyed map, so its keys must match the names the mapped query
	 * reads.
	 */
	List<BatchStrategyVO> listPage(Map<String, Object> paramsMapByBean);

}
