/*
 * Shared base for the virtual stock deduction strategies. getContext picks the Spring bean for a
 * request, and each subclass's handle drives the flow with the protected helpers here: look up the
 * virtual warehouse stock row, replay a pending freeze from the channel freeze journal, look up
 * the third-code stock row, build the freeze record to save, and send a sync message. Lookup
 * misses raise 105218 and freeze replay failures raise 105227, while send failures are only
 * logged.
 */
package com.calvatro.product.business.manage.stock.virtual.deduction;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.stock.ImVirtualChannelFreezeJournalRecordManage;
import com.calvatro.product.business.manage.stock.ImVirtualThirdCodeStockManage;
import com.calvatro.product.business.manage.stock.ImVirtualWarehouseStockManage;
import com.calvatro.product.business.manage.stock.VirStockManage;
import com.calvatro.product.business.manage.stock.virtual.ImVirtualStockSyncManage;
import com.calvatro.product.model.po.stock.ImVirtualChannelFreezeJournalRecordPO;
import com.calvatro.product.model.po.stock.ImVirtualStockFreezeRecordPO;
import com.calvatro.product.model.po.stock.ImVirtualThirdCodeStockPO;
import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockPO;
import com.calvatro.product.model.vo.stock.ImVirtualWarehouseStockVO;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import com.calvatro.product.model.vo.stock.VirtualStockSyncVO;
import com.calvatro.util.spring.SpringApplicationContext;

import java.sql.Timestamp;
import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * @ClassName: AbstractVirtualStockDeduction
 * @Description: 虚拟库存扣减的策略抽象类
 */
public abstract class AbstractVirtualStockDeduction {

	private static final Logger logger = LoggerFactory.getLogger(AbstractVirtualStockDeduction.class);

	/**
	 * Used only by getImVirtualWarehouseStockInfo; subclasses inject their own field of this type,
	 * since this one is private.
	 */
	@Autowired
	private ImVirtualWarehouseStockManage imVirtualWarehouseStockManage;
	@Autowired
	private ImVirtualChannelFreezeJournalRecordManage imVirtualChannelFreezeJournalRecordManage;
	@Autowired
	private VirStockManage virStockManage;
	@Autowired
	private ImVirtualStockSyncManage imVirtualStockSyncManage;
	@Resource
	private ImVirtualThirdCodeStockManage imVirtualThirdCodeStockManage;

	/**
	 * @Description 获取虚拟库存扣减的上下文
	 * @param stockVirtualDeductionVO
	 * @return
	 */
	public static AbstractVirtualStockDeduction getContext(StockVirtualDeductionVO stockVirtualDeductionVO) {
		// Only businessType "1" selects the negative-stock bean; "0", null or any other value
		// falls through to the default bean. With the literal on the left, a null businessType
		// does not throw.
		String businessType = stockVirtualDeductionVO.getBusinessType();
		// "0", "普通单扣减"
		if ("1".equals(businessType)) {
			// "1", "负库存扣减(限门店)"
			return (AbstractVirtualStockDeduction) SpringApplicationContext.getBean("negativeVirtualStockDeduction");
		}
		return (AbstractVirtualStockDeduction) SpringApplicationContext.getBean("defaultVirtualStockDeduction");
	}

	/**
	 * @Description  执行扣减动作
	 * @param stockVirtualDeductionVO
	 */
	public abstract void handle(StockVirtualDeductionVO stockVirtualDeductionVO);

	/**
	 * @Description 发起虚拟库存扣减同步
	 */
	protected void notifyVirtualStockDeductionSync(ImVirtualWarehouseStockPO imVirtualWarehouseStockPO, StockVirtualDeductionVO stockVirtualDeductionVO) {
		// Exceptions are logged and not rethrown, so a failed send never fails handle. The message
		// carries only the virtual warehouse stock id, the bill type and the company id.
		try {
			// 异步方式组装信息发送到im进行 扣减渠道
			VirtualStockSyncVO virtualStockSyncVO = new VirtualStockSyncVO();
			virtualStockSyncVO.setId(imVirtualWarehouseStockPO.getId());
			virtualStockSyncVO.setBillType(stockVirtualDeductionVO.getBillType());
			virtualStockSyncVO.setCompanyId(imVirtualWarehouseStockPO.getCompanyId());
			logger.info("保存同步日志:"+ JSON.toJSONString(virtualStockSyncVO));
			imVirtualStockSyncManage.sendVirMq(virtualStockSyncVO);
		} catch (Exception e) {
			OdyExceptionFactory.log(e);
			logger.error("handle().notifyVirtualStockDeductionSync() error:", e);
		}
	}

	/**
	 * @Description 组装虚拟库存流水记录
	 */
	protected ImVirtualStockFreezeRecordPO addStoreStockRecordInfo(StockVirtualDeductionVO stockVirtualDeductionVO, ImVirtualWarehouseStockPO imVirtualWarehouseStock) {
		// Identity fields come from the looked-up stock row and bill fields from the request; the
		// journal record id is stored as StoreStockRecordId, and processType is fixed at 3 for
		// every record built here.
		ImVirtualStockFreezeRecordPO imVirtualStockFreezeRecord = new ImVirtualStockFreezeRecordPO();
		imVirtualStockFreezeRecord.setVirtualStockId(imVirtualWarehouseStock.getId());
		imVirtualStockFreezeRecord.setStoreStockRecordId(stockVirtualDeductionVO.getVirtualFreezeJournalRecordId());
		imVirtualStockFreezeRecord.setWarehouseId(imVirtualWarehouseStock.getWarehouseId());
		imVirtualStockFreezeRecord.setWarehouseName(imVirtualWarehouseStock.getWarehouseName());
		imVirtualStockFreezeRecord.setWarehouseCode(imVirtualWarehouseStock.getWarehouseCode());
		imVirtualStockFreezeRecord.setProductId(imVirtualWarehouseStock.getProductId());
		imVirtualStockFreezeRecord.setMerchantId(imVirtualWarehouseStock.getMerchantId());
		imVirtualStockFreezeRecord.setMerchantProductId(imVirtualWarehouseStock.getMerchantProductId());
		imVirtualStockFreezeRecord.setBillType(stockVirtualDeductionVO.getBillType());
		imVirtualStockFreezeRecord.setBillCode(stockVirtualDeductionVO.getBillCode());
		imVirtualStockFreezeRecord.setMessageId(stockVirtualDeductionVO.getMessageId());
		imVirtualStockFreezeRecord.setStockNum(stockVirtualDeductionVO.getStockNum());
		imVirtualStockFreezeRecord.setProcessType(3);
		// Create and update times come from two separate clock reads, so they can differ by a
		// millisecond.
		imVirtualStockFreezeRecord.setCreateTime(new Timestamp(System.currentTimeMillis()));
		imVirtualStockFreezeRecord.setUpdateTime(new Timestamp(System.currentTimeMillis()));
		return imVirtualStockFreezeRecord;
	}

	/**
	 * @Description 根据虚拟库存变更日志表,进行合冻结流程
	 * @param imVirtualWarehouseStock
	 * @param stockVirtualDeductionVO
	 */
	protected void compensateStockVirtualFreeze(ImVirtualWarehouseStockPO imVirtualWarehouseStock, StockVirtualDeductionVO stockVirtualDeductionVO) {
		try {
			// The lookup uses the stock row id, the fixed value 1, and the request's bill code and
			// type; only a record found with virRecordStatus "0" is replayed, and otherwise
			// nothing happens.
			ImVirtualChannelFreezeJournalRecordPO imVirtualChannelFreezeJournalRecord = imVirtualChannelFreezeJournalRecordManage.
					getImVirtualChannelFreezeJournalRecordByParam(imVirtualWarehouseStock.getId(), 1, stockVirtualDeductionVO.getBillCode(), stockVirtualDeductionVO.getBillType());
			if (imVirtualChannelFreezeJournalRecord != null && Objects.equals(imVirtualChannelFreezeJournalRecord.getVirRecordStatus(), "0")) {
				StockVirtualFreezeVO stockVirtualFreezeVO = new StockVirtualFreezeVO();
				stockVirtualFreezeVO.setItemId(imVirtualChannelFreezeJournalRecord.getItemId());
				stockVirtualFreezeVO.setBillCode(imVirtualChannelFreezeJournalRecord.getBillCode());
				stockVirtualFreezeVO.setBillType(imVirtualChannelFreezeJournalRecord.getBillType());
				stockVirtualFreezeVO.setMessageId(imVirtualChannelFreezeJournalRecord.getMessageId());
				stockVirtualFreezeVO.setStockNum(imVirtualChannelFreezeJournalRecord.getStockNum());
				stockVirtualFreezeVO.setWarehouseId(imVirtualChannelFreezeJournalRecord.getWarehouseId());
				// The third merchant product code is the one field taken from the deduction
				// request rather than from the journal record.
				stockVirtualFreezeVO.setThirdMerchantProductCode(stockVirtualDeductionVO.getThirdMerchantProductCode());
				// 更新虚拟库存冻结
				this.virStockManage.stockFreezeWithTx(stockVirtualFreezeVO);
			}
		} catch (Exception e) {
			// Any failure, including one from stockFreezeWithTx, is logged and rethrown as 105227
			// with the cause attached, which stops handle before any deduction.
			OdyExceptionFactory.log(e);
			logger.error("根据店铺冻结日志重新进行拟合冻结失败。" + e.getMessage());
			throw OdyExceptionFactory.businessException(e, "105227");
		}
	}

	/**
	 * @Description 查询扣减渠道仓库数据
	 * @param stockVirtualDeductionVO
	 */
	protected ImVirtualWarehouseStockPO getImVirtualWarehouseStockInfo(StockVirtualDeductionVO stockVirtualDeductionVO) {
		// Keyed by merchant, warehouse and merchant product id; the VO result is returned under
		// its PO supertype.
		ImVirtualWarehouseStockVO virtualWarehouseStockByParam = imVirtualWarehouseStockManage.getVirtualWarehouseStockByParam(
				stockVirtualDeductionVO.getMerchantId(), stockVirtualDeductionVO.getWarehouseId(),
				stockVirtualDeductionVO.getMerchantProductId());
		// A miss raises 105218, so callers can use the returned row without a null check.
		if(virtualWarehouseStockByParam == null){
			throw OdyExceptionFactory.businessException("105218");
		}
		return virtualWarehouseStockByParam;
	}

	/**
	 * @Description 发货拟合抄数据
	 * @param stockVirtualDeductionVO
	 */
	protected ImVirtualThirdCodeStockPO getImVirtualThirdCodeStockInfo(StockVirtualDeductionVO stockVirtualDeductionVO) {
		// Keyed by third merchant product code instead of merchant id; a miss raises the same
		// 105218 as the warehouse lookup, so the code alone does not tell the two cases apart.
		ImVirtualThirdCodeStockPO imVirtualThirdCodeStock = imVirtualThirdCodeStockManage.getVirtualWarehouseStockByParam(
				stockVirtualDeductionVO.getThirdMerchantProductCode(), stockVirtualDeductionVO.getWarehouseId(),
				stockVirtualDeductionVO.getMerchantProductId());
		if(imVirtualThirdCodeStock == null){
			throw OdyExceptionFactory.businessException("105218");
		}
		return imVirtualThirdCodeStock;
	}

}
