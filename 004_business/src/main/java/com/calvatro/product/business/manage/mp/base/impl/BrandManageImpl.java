/*
 * Implements brand paging by asking a mapper for a match count first and fetching rows only when
 * that count is positive. Brands go through BrandMapper and merchant brands through
 * MerchantBrandMapper; both paths return an empty list with total 0 when nothing matches.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.calvatro.product.business.dao.mp.base.brand.BrandMapper;
import com.calvatro.product.business.dao.mp.base.brand.MerchantBrandMapper;
import com.calvatro.product.business.manage.mp.base.BrandManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.BrandDTO;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("brandManage")
public class BrandManageImpl implements BrandManage {

	
	@Autowired
	private BrandMapper brandMapper;

	@Autowired
	private MerchantBrandMapper merchantBrandMapper;

	@Override
	public PageResult<BrandDTO> listBrandByPage(BrandDTO brandDTO) {
		// The count runs first so a zero result skips the list query; the same BrandDTO feeds both
		// calls, so their criteria line up.
		int count = brandMapper.countBrandByParam(brandDTO);
		if(count > 0) {
			List<BrandDTO> brandList = brandMapper.listBrandByParam(brandDTO);
			return new PageResult<BrandDTO>(brandList, count);
		}
		// Falls back to Collections.emptyList() with a total of 0.
		return new PageResult(Collections.emptyList(), 0);
	}

	@Override
	public PageResult<BrandDTO> listMerchantBrandByPage(BrandDTO brandDTO) {
		int count = merchantBrandMapper.countMerchantBrandHasPassByPage(brandDTO);
		if(count > 0){
			List<BrandDTO> list = merchantBrandMapper.listMerchantBrandHasPassByPage(brandDTO);
			return new PageResult<>(list, count);
		}
		return new PageResult<>(Collections.emptyList(), 0);
	}
}
