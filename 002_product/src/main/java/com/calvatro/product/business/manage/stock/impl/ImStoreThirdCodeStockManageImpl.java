/*
 * Reads per-item stock rows for third-party codes through ImStoreThirdCodeStockMapper and offers a
 * freeze-quantity map built on that list query. The generic base service receives the mapper
 * through getMapper.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.product.business.dao.stock.ImStoreThirdCodeStockMapper;
import com.calvatro.product.business.manage.stock.ImStoreThirdCodeStockManage;
import com.calvatro.product.model.po.stock.ImStoreThirdCodeStockPO;
import com.calvatro.product.model.vo.stock.ImStoreThirdCodeStockVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImStoreThirdCodeStockManageImpl extends OdyEntityService<ImStoreThirdCodeStockPO, ImStoreThirdCodeStockPO, PageQueryArgs, QueryArgs, ImStoreThirdCodeStockMapper> implements ImStoreThirdCodeStockManage {

    @Autowired
    private ImStoreThirdCodeStockMapper imStoreThirdCodeStockMapper;

    @Override
    protected ImStoreThirdCodeStockMapper getMapper() {
        return imStoreThirdCodeStockMapper;
    }

	@Override
	public Map<Long, BigDecimal> listStoreThirdCodeFreezeStockByItemId(List<Long> itemIds) {
		List<ImStoreThirdCodeStockVO> imStoreThirdCodeStock = listStoreThirdCodeStockByItemId(itemIds);
		return imStoreThirdCodeStock.stream().collect(Collectors.toMap(ImStoreThirdCodeStockVO::getItemId, item -> ObjectUtils.defaultIfNull(item.getFreezeStockNum(), BigDecimal.ZERO), (v1, v2) -> v2));
	}

	@Override
	public List<ImStoreThirdCodeStockVO> listStoreThirdCodeStockByItemId(List<Long> itemIds) {
		List<ImStoreThirdCodeStockVO> storeThirdCodeStockList  = new ArrayList<>();
		// A null or empty id list skips the query and returns an empty list, so callers never
		// receive null.
		if(CollectionUtils.isNotEmpty(itemIds)){
			storeThirdCodeStockList = imStoreThirdCodeStockMapper.listStoreThirdCodeStockByItemId(itemIds);
		}
		return storeThirdCodeStockList;
	}
}
