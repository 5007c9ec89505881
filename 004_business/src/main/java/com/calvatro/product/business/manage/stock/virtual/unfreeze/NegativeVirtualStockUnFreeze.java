/*
 * Releases a frozen quantity of virtual stock in the negative-stock case, one
 * StockVirtualUnFreezeVO per call. It reads the warehouse-level virtual stock row through the
 * inherited lookup and applies the inherited freeze compensation. It then changes the warehouse
 * row, and after that the matching third-code stock row, by the request's stock number, each
 * addressed by its id. Only when both updates report an affected row does it save a freeze record
 * built from the request and the warehouse row, and set the status of the channel freeze journal
 * entry named in the request. The superclass supplies the lookups and the record builder, and the
 * injected manage beans perform each table's write.
 */
package com.calvatro.product.business.manage.stock.virtual.unfreeze;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.stock.ImVirtualChannelFreezeJournalRecordManage;
import com.calvatro.product.business.manage.stock.ImVirtualStockFreezeRecordManage;
import com.calvatro.product.business.manage.stock.ImVirtualThirdCodeStockManage;
import com.calvatro.product.business.manage.stock.ImVirtualWarehouseStockManage;
import com.calvatro.product.model.po.stock.ImVirtualStockFreezeRecordPO;
import com.calvatro.product.model.po.stock.ImVirtualThirdCodeStockPO;
import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockPO;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName: NegativeVirtualStockUnFreeze
 * @Description: 虚拟库存(发货拟合)的解冻，处理负数商品解冻的情况
 */
@Service("negativeVirtualStockUnFreeze")
public class NegativeVirtualStockUnFreeze extends AbstractVirtualStockUnFreeze {
	private static final Logger logger = LoggerFactory.getLogger(NegativeVirtualStockUnFreeze.class);

	@Autowired
	private ImVirtualWarehouseStockManage imVirtualWarehouseStockManage;

	@Autowired
	private ImVirtualStockFreezeRecordManage	imVirtualStockFreezeRecordManage;

	@Autowired
	private ImVirtualChannelFreezeJournalRecordManage imVirtualChannelFreezeJournalRecordManage;

	@Resource
	private ImVirtualThirdCodeStockManage imVirtualThirdCodeStockManage;

	@Override
	public void handle(StockVirtualUnFreezeVO stockVirtualUnFreezeVO) {
		logger.info("NegativeVirtualStockUnFreeze.handle() param:{}",JSON.toJSONString(stockVirtualUnFreezeVO));
		// This row is read first because both the compensation step and the warehouse update below
		// need it, the update using its id.
		ImVirtualWarehouseStockPO imVirtualWarehouseStock = super.getImVirtualWarehouseStockInfo(stockVirtualUnFreezeVO);
		// 冻结数量补偿
		super.compensateStockVirtualFreeze(imVirtualWarehouseStock, stockVirtualUnFreezeVO);
		// A count of 0 means no warehouse row was changed, and the check below treats that as
		// failure with business code 105226, before the third-code stock or any record is touched.
		int count = imVirtualWarehouseStockManage.updateNegativeUnFreezeNumWithTx(stockVirtualUnFreezeVO.getStockNum(),imVirtualWarehouseStock.getId());
		if(count == 0){
			throw  OdyExceptionFactory.businessException("105226", new Object[0]);
		}

		// 解冻 拟合库的对应的发货库存
		ImVirtualThirdCodeStockPO imVirtualThirdCodeStock = super.getImVirtualThirdCodeStockInfo(stockVirtualUnFreezeVO);
		logger.info("NegativeVirtualStockUnFreeze 解冻前的发货拟合库存 {} 解冻库存数量：{}",
			JSON.toJSONString(imVirtualThirdCodeStock),stockVirtualUnFreezeVO.getStockNum());

		// Same rule as the warehouse update: a zero count raises 105226. So the freeze record and
		// the journal status below are written only when both stock rows changed.
		int count2 = imVirtualThirdCodeStockManage.updateNegativeUnFreezeNumWithTx(stockVirtualUnFreezeVO.getStockNum(),
						imVirtualThirdCodeStock.getId());

		if(count2 == 0){
			throw  OdyExceptionFactory.businessException("105226", new Object[0]);
		}

		// 拟合库记录
		ImVirtualStockFreezeRecordPO imVirtualStockFreezeRecord = super.addStoreStockRecordInfo(stockVirtualUnFreezeVO,imVirtualWarehouseStock);
		// The record comes from the superclass builder, using the request and the warehouse row
		// read at the start of this method.
		imVirtualStockFreezeRecordManage.saveWithTx(imVirtualStockFreezeRecord);

		// 线上渠道冻结流水表 更新状态为解冻
		imVirtualChannelFreezeJournalRecordManage.updateVirRecordStatusWithTx("1",stockVirtualUnFreezeVO.getVirtualFreezeJournalRecordId());
	}
}
