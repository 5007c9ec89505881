/*
 * Declares MyBatis queries for store brands: a list and a count that take the same BrandDTO
 * filter.
 */
package com.calvatro.product.business.dao.mp.base.brand;

import com.calvatro.product.model.dto.mp.BrandDTO;

import java.util.List;

/**
 * 品牌信息表(店铺品牌管理)Mapper接口
 */

public interface MerchantBrandMapper {
	
	/**
	 * 查询店铺品牌
	 */
	List<BrandDTO> listMerchantBrandHasPassByPage(BrandDTO brandDTO);

	int countMerchantBrandHasPassByPage(BrandDTO brandDTO);
}
