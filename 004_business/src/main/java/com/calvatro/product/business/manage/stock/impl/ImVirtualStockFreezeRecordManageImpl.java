/*
 * Persists and looks up virtual stock freeze records through the mapper, adding only a null check
 * before saving.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImVirtualStockFreezeRecordMapper;
import com.calvatro.product.business.manage.stock.ImVirtualStockFreezeRecordManage;
import com.calvatro.product.model.po.stock.ImVirtualStockFreezeRecordPO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * im_virtual_stock_freeze_record相关DB服务业务层接口实现类
 */
@Service
public class ImVirtualStockFreezeRecordManageImpl implements ImVirtualStockFreezeRecordManage {

	@Autowired
	private ImVirtualStockFreezeRecordMapper imVirtualStockFreezeRecordMapper;

	@Override
	public void saveWithTx(ImVirtualStockFreezeRecordPO imVirtualStockFreezeRecord) {

		// A null record is rejected with a business error instead of being passed to the mapper.
		if (imVirtualStockFreezeRecord == null) {
			throw OdyExceptionFactory.businessException("105000");
		}
		imVirtualStockFreezeRecordMapper.save(imVirtualStockFreezeRecord);

	}

	@Override
	public ImVirtualStockFreezeRecordPO getByParamVO(StockVirtualFreezeVO stockVirtualFreezeVO) {

		// The query VO is passed to the mapper without any checks.
		return imVirtualStockFreezeRecordMapper.getByParamVO(stockVirtualFreezeVO);
	}
}
