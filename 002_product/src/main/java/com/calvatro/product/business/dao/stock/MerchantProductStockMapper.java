/*
 * Declares MyBatis writes on merchant product stock: a bulk deleted-flag update by id list and two
 * single-product freeze-stock adjustments, over the Long-keyed base CRUD.
 */
package com.calvatro.product.business.dao.stock;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MerchantProductStockMapper extends BaseJdbcMapper<MerchantProductStockPO, Long>{

	long updateIsDeletedByProductId(@Param("idList") List<Long> idList);
	
	/**
	 * Returns the affected row count, so 0 means no row matched this merchantProductId. stockNum
	 * is a BigDecimal, so fractional quantities stay exact.
	 */
	int deductionMerchantFreezeStock(@Param("merchantProductId") Long merchantProductId,@Param("stockNum") BigDecimal stockNum);

    int freezeMerchantFreezeStock(@Param("merchantProductId") Long merchantProductId,@Param("stockNum") BigDecimal stockNum);

}
