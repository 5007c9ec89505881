/*
 * Looks up real warehouse stock rows for a list of merchant product ids and returns them. The
 * whole lookup is one mapper call. With a null or empty id list no query runs and a new empty list
 * is returned.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.stock.ImWarehouseRealStockMapper;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("imWarehouseRealStockManage")
public class ImWarehouseRealStockManageImpl implements ImWarehouseRealStockManage {
	@Autowired
	private ImWarehouseRealStockMapper imWarehouseRealStockMapper;

	/**
	 * Callers always get a non-null list when the input is empty. Otherwise the result is exactly
	 * what the mapper returns.
	 */
	@Override
	public List<ImWarehouseRealStockVO> listImWarehouseRealStockByMpList(List<Long> mpIdList) {
		List<ImWarehouseRealStockVO> imWarehouseRealStockVOList= Lists.newArrayList();
		if(CollectionUtils.isNotEmpty(mpIdList)){
			imWarehouseRealStockVOList=imWarehouseRealStockMapper.listImWarehouseRealStockByMpId(mpIdList);
		}
		return imWarehouseRealStockVOList;
	}

}
