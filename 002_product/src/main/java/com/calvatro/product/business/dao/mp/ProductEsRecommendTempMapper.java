/*
 * Data access for recommendation temp rows, adding one query beyond the inherited BaseJdbcMapper
 * operations.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.ProductEsRecommendTempPO;
import com.calvatro.product.model.vo.mp.ProductEsRecommendTempVO;

import java.util.List;

public interface ProductEsRecommendTempMapper extends BaseJdbcMapper<ProductEsRecommendTempPO, Long>{
	/**
	 * Filters by the fields of the given VO and returns the matching PO rows.
	 */
	List<ProductEsRecommendTempPO> queryProductEsRecommendTemp(ProductEsRecommendTempVO productEsRecommendTempVO);
	
}
