/*
 * Default deduction strategy, chosen by getContext for any businessType other than "1". It deducts
 * the request quantity from the virtual warehouse stock row and then from the third-code stock
 * row, saves a freeze record, marks the channel freeze journal record as status "1" and sends the
 * sync message. A zero update count from either deduction raises 105220.
 */
package com.calvatro.product.business.manage.stock.virtual.deduction;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.stock.ImVirtualChannelFreezeJournalRecordManage;
import com.calvatro.product.business.manage.stock.ImVirtualStockFreezeRecordManage;
import com.calvatro.product.business.manage.stock.ImVirtualThirdCodeStockManage;
import com.calvatro.product.business.manage.stock.ImVirtualWarehouseStockManage;
import com.calvatro.product.model.po.stock.ImVirtualStockFreezeRecordPO;
import com.calvatro.product.model.po.stock.ImVirtualThirdCodeStockPO;
import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockPO;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName: DefaultVirtualStockDeduction
 * @Description: 默认虚拟库存扣减策略
 */
@Service("defaultVirtualStockDeduction")
public class DefaultVirtualStockDeduction extends AbstractVirtualStockDeduction {

	private static final Logger logger = LoggerFactory.getLogger(DefaultVirtualStockDeduction.class);

	// 虚拟仓库存
	@Autowired
	private ImVirtualWarehouseStockManage imVirtualWarehouseStockManage;
	// 虚拟库存流水
	@Autowired
	private ImVirtualStockFreezeRecordManage imVirtualStockFreezeRecordManage;
	// 虚拟库存日志管理
	@Autowired
	private ImVirtualChannelFreezeJournalRecordManage imVirtualChannelFreezeJournalRecordManage;

	// 拟合抄
	@Resource
	private ImVirtualThirdCodeStockManage imVirtualThirdCodeStockManage;

	/**
	 * The freeze replay runs before either deduction, so a journal record still at status "0" is
	 * frozen first; if any step throws, the later steps, including the journal update and the sync
	 * message, are skipped.
	 */
	@Override
	public void handle(StockVirtualDeductionVO stockVirtualDeductionVO) {
		logger.info("DefaultVirtualStockDeduction param:{}", JSON.toJSONString(stockVirtualDeductionVO));
		// 根据商家商品ID，查询库存数据
		ImVirtualWarehouseStockPO imVirtualWarehouseStock = super.getImVirtualWarehouseStockInfo(stockVirtualDeductionVO);
		// 根据虚拟库存变更日志表,进行合冻结流程
		super.compensateStockVirtualFreeze(imVirtualWarehouseStock,stockVirtualDeductionVO);
		// 扣减渠道库存信息
		int count = imVirtualWarehouseStockManage.updateVirtualWarehouseStockDeductionWithTx(stockVirtualDeductionVO.getStockNum(),
				imVirtualWarehouseStock.getId());
		// A count of 0 from the deduction update is treated as failure, and the third-code row is
		// then not touched.
		if (count == 0) {
			throw OdyExceptionFactory.businessException("105220");
		}

		// 扣减第三方发货拟合抄虚拟库存信息
		ImVirtualThirdCodeStockPO imVirtualThirdCodeStock = super.getImVirtualThirdCodeStockInfo(stockVirtualDeductionVO);
		// The third-code row is fetched only after the warehouse deduction succeeded, and this log
		// shows it as read before its own deduction.
		logger.info("DefaultVirtualStockDeduction 扣减前的发货拟合库存 {},扣减库存数量: {}",JSON.toJSONString(imVirtualThirdCodeStock),stockVirtualDeductionVO.getStockNum());
		int count2 = imVirtualThirdCodeStockManage.updateVirtualWarehouseStockDeductionWithTx(stockVirtualDeductionVO.getStockNum(),
				imVirtualThirdCodeStock.getId());
		if (count2 == 0) {
			throw OdyExceptionFactory.businessException("105220");
		}

		// 保存虚拟库存流水表
		ImVirtualStockFreezeRecordPO imVirtualStockFreezeRecord = super.addStoreStockRecordInfo(stockVirtualDeductionVO,imVirtualWarehouseStock);
		// The record holds the journal record id, and the next update sets that same journal
		// record to status "1".
		imVirtualStockFreezeRecordManage.saveWithTx(imVirtualStockFreezeRecord);
		// 更新虚拟库存日志表
		imVirtualChannelFreezeJournalRecordManage.updateVirRecordStatusWithTx("1",
				stockVirtualDeductionVO.getVirtualFreezeJournalRecordId());

		// 异步方式组装信息发送到im进行 扣减渠道
		super.notifyVirtualStockDeductionSync(imVirtualWarehouseStock, stockVirtualDeductionVO);
	}

}
