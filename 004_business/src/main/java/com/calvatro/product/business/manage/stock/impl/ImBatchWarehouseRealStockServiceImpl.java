/*
 * Keeps per-batch stock rows that sit under a warehouse real-stock record, applies inbound and
 * outbound quantities to them batch by batch, and writes a journal entry for each change. The
 * public stockInWithTx and stockOutWithTx methods build one BatchStockInAndOutDTO from the bill
 * and send each list of batch quantities to the private stockIn or stockOut. Signed lists are
 * split by sign: positive entries go to stockIn, and negative entries are negated and sent to
 * stockOut. stockIn and stockOut find a batch by real-stock id plus batch number, change it
 * through the mapper scoped to the company in SystemContext, and log the change through
 * addBatchStockRecord. When an outbound bill carries no batch lists at all,
 * buildBatchStockByStrategy spreads the total over existing batches by due time or by creation
 * time.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.stock.ImBatchWarehouseRealStockMapper;
import com.calvatro.product.business.exception.mp.product.ProductException;
import com.calvatro.product.business.exception.stock.StockI18nCodeKeyEnum;
import com.calvatro.product.business.manage.stock.ImBatchWarehouseRealStockService;
import com.calvatro.product.business.manage.stock.ImWarehouseStockBatchJournalRecordService;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.stock.OutboundStrategyConstant;
import com.calvatro.product.model.dto.stock.BatchStockInAndOutDTO;
import com.calvatro.product.model.dto.stock.BatchStockUpdateResultDTO;
import com.calvatro.product.model.po.stock.ImBatchWarehouseRealStockPO;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.stock.BatchStockRealityStockVO;
import com.calvatro.product.model.vo.stock.ImBatchWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockBatchJournalRecordVO;
import com.calvatro.product.model.vo.stock.StockRealityStockInVO;
import com.calvatro.product.model.vo.stock.StockRealityStockOutVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.util.BeanUtils;
import com.calvatro.util.date.DateFormat;
import com.calvatro.util.date.TimeInterval;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * @Description 批次实体库存表
 */
@Service
public class ImBatchWarehouseRealStockServiceImpl extends OdyEntityService<ImBatchWarehouseRealStockPO,ImBatchWarehouseRealStockVO,PageQueryArgs, QueryArgs, ImBatchWarehouseRealStockMapper> implements ImBatchWarehouseRealStockService {

	/**
	 * Serves both the inherited base operations through getMapper and the three stock update
	 * statements that are called directly below.
	 */
	@Resource
	private ImBatchWarehouseRealStockMapper mapper;
	/**
	 * Receives one journal record for every batch quantity change made by stockIn and stockOut.
	 */
	@Resource
	private ImWarehouseStockBatchJournalRecordService batchJournalRecordService;

	/**
	 * Supplies the mapper to OdyEntityService, whose get, list and addWithTx methods are used by
	 * the lookups and the insert below.
	 */
	@Override
	protected ImBatchWarehouseRealStockMapper getMapper() {
		return mapper;
	}

	/**
	 * Builds the filter for non-paged queries: QueryParamBuilder may filter on the fields named in
	 * mainSearchFields, taken from args, against the entity aliased "main".
	 */
	@Override
  protected AbstractQueryFilterParam<?> toQueryFilterParam(QueryArgs args){
    String[] mainSearchFields =
		{
		
		"warehouseRealStockId","realStockNum","freezeStockNum","availableStockNum","dueTime","batchAttrs","batchNo","mpName","warehouseName","merchantName","barCode","spuCode","artNo","calculationUnitName","merchantProductId","warehouseId","merchantId","mpCode","warehouseCode",

		};
		EntityQueryParam main = new QueryParamBuilder(args,mainSearchFields).buildParam(new EQ(ImBatchWarehouseRealStockPO.class,"main"));
		 // Selects id plus every searchable field, by name only; the paged variant selects the
		 // same columns but gives each one an explicit alias.
		 main.select("id").select("warehouseRealStockId").select("realStockNum").select("freezeStockNum").select("availableStockNum").select("dueTime").select("batchAttrs").select("batchNo").select("mpName").select("warehouseName").select("merchantName").select("barCode").select("spuCode").select("artNo").select("calculationUnitName").select("merchantProductId").select("warehouseId").select("merchantId").select("mpCode").select("warehouseCode");
		 return  main;
	}

	/**
	 * Paged counterpart of the method above, with the same searchable fields.
	 */
	@Override
  protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs args){
    String[] mainSearchFields =
		{
		
		"warehouseRealStockId","realStockNum","freezeStockNum","availableStockNum","dueTime","batchAttrs","batchNo","mpName","warehouseName","merchantName","barCode","spuCode","artNo","calculationUnitName","merchantProductId","warehouseId","merchantId","mpCode","warehouseCode",

		};
		EntityQueryParam main = new QueryParamBuilder(args,mainSearchFields).buildParam(new EQ(ImBatchWarehouseRealStockPO.class,"main"));
		 // Each select passes the column name and an identical alias; the column set matches the
		 // non-paged query.
		 main.select("id").select("warehouseRealStockId","warehouseRealStockId").select("realStockNum","realStockNum").select("freezeStockNum","freezeStockNum").select("availableStockNum","availableStockNum").select("dueTime","dueTime").select("batchAttrs","batchAttrs").select("batchNo","batchNo").select("mpName","mpName").select("warehouseName","warehouseName").select("merchantName","merchantName").select("barCode","barCode").select("spuCode","spuCode").select("artNo","artNo").select("calculationUnitName","calculationUnitName").select("merchantProductId","merchantProductId").select("warehouseId","warehouseId").select("merchantId","merchantId").select("mpCode","mpCode").select("warehouseCode","warehouseCode");
		 return  main;
	}

	/**
	 * Passes the batch row id, the quantity and the current company id to the mapper and returns
	 * the affected row count; stockIn treats 0 as failure.
	 */
	@Override
	public int updateByInWithTx(Long id, BigDecimal stockNum) {
		return mapper.updateByIn(id, stockNum, SystemContext.getCompanyId());
	}

	/**
	 * Used by stockOut when canNegative is false; it returns the affected row count, and stockOut
	 * treats 0 as failure.
	 */
	@Override
	public int updateByOutWithTx(Long id, BigDecimal stockNum) {
		return mapper.updateByOut(id, stockNum, SystemContext.getCompanyId());
	}

	/**
	 * Used by stockOut when canNegative is true; the row count is checked the same way as in the
	 * other update methods.
	 */
	@Override
	public int updateNegativeByOutWithTx(Long id, BigDecimal stockNum) {
		return mapper.updateNegativeByOut(id, stockNum, SystemContext.getCompanyId());
	}

	/**
	 * One DTO is shared by every call here, and only its batch list is swapped between calls, so
	 * all calls carry the same bill and journal ids. Results are appended in this order: the
	 * unsigned list, then the positive entries, then the negative entries.
	 */
	@Override
	public List<BatchStockUpdateResultDTO> stockInWithTx(StockRealityStockInVO stockRealityStockInVO, MerchantProductVO merchantProduct,
																											 ImWarehouseRealStockPO warehouseRealStock, Long imWarehouseStockJournalRecordId) {
		List<BatchStockUpdateResultDTO> result = new ArrayList<>();

		BatchStockInAndOutDTO batchStockInAndOutDTO = new BatchStockInAndOutDTO();
		batchStockInAndOutDTO.setBillType(stockRealityStockInVO.getBillType());
		batchStockInAndOutDTO.setBillCode(stockRealityStockInVO.getBillCode());
		batchStockInAndOutDTO.setMessageId(stockRealityStockInVO.getMessageId());
		batchStockInAndOutDTO.setImWarehouseStockJournalRecordId(imWarehouseStockJournalRecordId);
		batchStockInAndOutDTO.setMerchantProduct(merchantProduct);
		batchStockInAndOutDTO.setWarehouseRealStock(warehouseRealStock);

		//不带正负的入
		if (!CollectionUtils.isEmpty(stockRealityStockInVO.getBatchStockList())) {
			batchStockInAndOutDTO.setBatchStockList(stockRealityStockInVO.getBatchStockList());
			result.addAll(this.stockIn(batchStockInAndOutDTO));
		}

		if (!CollectionUtils.isEmpty(stockRealityStockInVO.getBatchStockInAndOutList())) {
			// Entries whose quantity is exactly zero pass neither sign filter, so they cause no
			// stock change and no journal entry. A null quantity would throw in compareTo.
			List<BatchStockRealityStockVO> inList = stockRealityStockInVO.getBatchStockInAndOutList().stream().filter(o -> o.getStockNum().compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList());
			//带正负的入库
			if (!CollectionUtils.isEmpty(inList)) {
				batchStockInAndOutDTO.setBatchStockList(inList);
				result.addAll(this.stockIn(batchStockInAndOutDTO));
			}
			List<BatchStockRealityStockVO> negativeOutList = stockRealityStockInVO.getBatchStockInAndOutList().stream().filter(o -> o.getStockNum().compareTo(BigDecimal.ZERO) < 0).collect(Collectors.toList());
			//带正负的出库
			if (!CollectionUtils.isEmpty(negativeOutList)) {
				// The negated quantities are set on the objects returned by BeanUtils.copyList.
				// For example, -3 becomes 3 for stockOut, and stockOut's result then reports it as
				// -3 again.
				List<BatchStockRealityStockVO> outList = BeanUtils.copyList(negativeOutList, BatchStockRealityStockVO.class).stream()
						.peek(o -> o.setStockNum(o.getStockNum().negate()))
						.collect(Collectors.toList());
				batchStockInAndOutDTO.setBatchStockList(outList);
				// Negative entries in an inbound bill always use canNegative false, so each one
				// needs an existing batch and a nonzero row count from the plain outbound update.
				result.addAll(this.stockOut(batchStockInAndOutDTO, false));
			}
		}
		return result;
	}

	/**
	 * Mirrors stockInWithTx, except that canNegative is passed to every stockOut call and a bill
	 * with no batch lists is allocated by strategy.
	 */
	@Override
	public List<BatchStockUpdateResultDTO> stockOutWithTx(StockRealityStockOutVO stockRealityStockOutVO, MerchantProductVO merchantProduct,
																											  ImWarehouseRealStockPO warehouseRealStock, Long imWarehouseStockJournalRecordId, boolean canNegative) {
		List<BatchStockUpdateResultDTO> result = new ArrayList<>();

		BatchStockInAndOutDTO batchStockInAndOutDTO = new BatchStockInAndOutDTO();
		batchStockInAndOutDTO.setBillType(stockRealityStockOutVO.getBillType());
		batchStockInAndOutDTO.setBillCode(stockRealityStockOutVO.getBillCode());
		batchStockInAndOutDTO.setMessageId(stockRealityStockOutVO.getMessageId());
		batchStockInAndOutDTO.setImWarehouseStockJournalRecordId(imWarehouseStockJournalRecordId);
		batchStockInAndOutDTO.setMerchantProduct(merchantProduct);
		batchStockInAndOutDTO.setWarehouseRealStock(warehouseRealStock);

		//不带正负的出库
		if (!CollectionUtils.isEmpty(stockRealityStockOutVO.getBatchStockList())) {
			batchStockInAndOutDTO.setBatchStockList(stockRealityStockOutVO.getBatchStockList());
			result.addAll(stockOut(batchStockInAndOutDTO, canNegative));
		} else if (stockRealityStockOutVO.getBatchStockList() == null && stockRealityStockOutVO.getBatchStockInAndOutList() == null) {
			// Allocates the bill's total stockNum using the product's outbound strategy, so
			// merchantProduct must be non-null on this path.
			List<BatchStockRealityStockVO> batchStockList = this.buildBatchStockByStrategy(warehouseRealStock, stockRealityStockOutVO.getStockNum(), merchantProduct.getOutboundStrategy());
			batchStockInAndOutDTO.setBatchStockList(batchStockList);
			result.addAll(stockOut(batchStockInAndOutDTO, canNegative));
		}

		if (!CollectionUtils.isEmpty(stockRealityStockOutVO.getBatchStockInAndOutList())) {
			// Same sign split as on inbound: positive entries are added, and zero entries are
			// skipped.
			List<BatchStockRealityStockVO> inList = stockRealityStockOutVO.getBatchStockInAndOutList().stream().filter(o -> o.getStockNum().compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList());
			//带正负的入库
			if (!CollectionUtils.isEmpty(inList)) {
				batchStockInAndOutDTO.setBatchStockList(inList);
				result.addAll(this.stockIn(batchStockInAndOutDTO));
			}
			List<BatchStockRealityStockVO> negativeOutList = stockRealityStockOutVO.getBatchStockInAndOutList().stream().filter(o -> o.getStockNum().compareTo(BigDecimal.ZERO) < 0).collect(Collectors.toList());
			//带正负的出库
			if (!CollectionUtils.isEmpty(negativeOutList)) {
				List<BatchStockRealityStockVO> outList = BeanUtils.copyList(negativeOutList, BatchStockRealityStockVO.class).stream()
						.peek(o -> o.setStockNum(o.getStockNum().negate()))
						.collect(Collectors.toList());
				batchStockInAndOutDTO.setBatchStockList(outList);
				// Unlike the inbound path, negative entries here follow the caller's canNegative
				// flag.
				result.addAll(this.stockOut(batchStockInAndOutDTO, canNegative));
			}
		}
		return result;
	}

	/**
	 * @Descriptio 批次实体库存-入库
	 *
	 * @param batchStockInAndOutDTO
	 * @return: java.util.List<com.calvatro.product.model.dto.stock.BatchStockUpdateResultDTO>
	 */
	private List<BatchStockUpdateResultDTO> stockIn(BatchStockInAndOutDTO batchStockInAndOutDTO) {
		// Returns one result per list entry, in list order, each with a positive quantity.
		List<BatchStockUpdateResultDTO> result = new ArrayList<>();

		MerchantProductVO merchantProduct = batchStockInAndOutDTO.getMerchantProduct();
		ImWarehouseRealStockPO warehouseRealStock = batchStockInAndOutDTO.getWarehouseRealStock();
		Long warehouseRealStockId = warehouseRealStock.getId();
		List<BatchStockRealityStockVO> batchStockList = batchStockInAndOutDTO.getBatchStockList();
		for (BatchStockRealityStockVO batchStockVO : batchStockList) {
			BigDecimal stockNum = batchStockVO.getStockNum();
			ImBatchWarehouseRealStockVO batchRealStock = null;
			// The lookup happens only when the batch number has text, so an entry with a blank
			// batch number always creates a new batch.
			if (StringUtils.hasText(batchStockVO.getBatchNo())) {
				batchRealStock = queryBatchStock(warehouseRealStockId, batchStockVO.getBatchNo());
			}
			BigDecimal beforeNum;
			//批次库存存在，直接加库存
			if (batchRealStock != null && !StringUtils.isEmpty(batchStockVO.getBatchNo())) {
				// The available stock read before the update becomes the journal's before value.
				beforeNum = batchRealStock.getAvailableStockNum();
				int updateStockLine = updateByInWithTx(batchRealStock.getId(), stockNum);
				// No updated row throws BATCH_STOCK_IN_ERROR and ends the loop. Updates already
				// issued for earlier entries in this call have been sent by then.
				if (updateStockLine == 0) {
					throw new ProductException(StockI18nCodeKeyEnum.BATCH_STOCK_IN_ERROR);
				}
			} else {
				// A new batch starts from zero, and saveBatchStock sets both its real and
				// available stock to stockNum.
				beforeNum = BigDecimal.ZERO;
				//批次库存不存在，直接插入数据
				batchRealStock = saveBatchStock(batchStockVO, merchantProduct, warehouseRealStock);
			}

			//保存批次库存流水，处理类型 4 为入库
			addBatchStockRecord(batchStockInAndOutDTO, batchRealStock, beforeNum, stockNum, 4);

			// The merchant product id comes from the batch row, and the warehouse id comes from
			// the real-stock record.
			result.add(new BatchStockUpdateResultDTO(batchRealStock.getMerchantProductId(), warehouseRealStock.getWarehouseId(), batchStockVO.getBatchNo(), stockNum));
		}
		return result;
	}

	/**
	 * @Description 批次实体库存-出库
	 *
	 * @param batchStockInAndOutDTO
	 * @return: java.util.List<com.calvatro.product.model.dto.stock.BatchStockUpdateResultDTO>
	 */
	private List<BatchStockUpdateResultDTO> stockOut(BatchStockInAndOutDTO batchStockInAndOutDTO, boolean canNegative) {
		List<BatchStockUpdateResultDTO> result = new ArrayList<>();
		ImWarehouseRealStockPO warehouseRealStock = batchStockInAndOutDTO.getWarehouseRealStock();
		Long warehouseRealStockId = warehouseRealStock.getId();
		List<BatchStockRealityStockVO> batchStockList = batchStockInAndOutDTO.getBatchStockList();
		// Every listed batch must already exist under this real-stock record; a missing batch
		// throws BATCH_STOCK_IS_NULL before that batch is changed.
		for (BatchStockRealityStockVO batchStockVO : batchStockList) {
			ImBatchWarehouseRealStockVO batchRealStock = queryBatchStock(warehouseRealStockId, batchStockVO.getBatchNo());
			if (batchRealStock == null) {
				throw new ProductException(StockI18nCodeKeyEnum.BATCH_STOCK_IS_NULL);
			}

			BigDecimal stockNum = batchStockVO.getStockNum();
			// Read before the update and used as the journal's before value.
			BigDecimal beforeNum = batchRealStock.getAvailableStockNum();
			int updateStockLine;
			if (canNegative) {
				updateStockLine = updateNegativeByOutWithTx(batchRealStock.getId(), stockNum);
			} else {
				updateStockLine = updateByOutWithTx(batchRealStock.getId(), stockNum);
			}
			// No updated row throws BATCH_STOCK_OUT_ERROR, and the remaining entries are not
			// processed.
			if (updateStockLine == 0) {
				throw new ProductException(StockI18nCodeKeyEnum.BATCH_STOCK_OUT_ERROR);
			}

			//保存批次库存流水，处理类型 5 为出库
			addBatchStockRecord(batchStockInAndOutDTO, batchRealStock, beforeNum, stockNum, 5);

			// The quantity is negated so that callers see outbound as negative; for example, 5
			// deducted is reported as -5.
			result.add(new BatchStockUpdateResultDTO(batchRealStock.getMerchantProductId(), warehouseRealStock.getWarehouseId(), batchStockVO.getBatchNo(), stockNum.negate()));
		}
		return result;
	}

	/**
	 * @Description 批次编码+实仓库存id 查询批次实体库存
	 *
	 * @param warehouseRealStockId
	 * @param batchNo
	 */
	private ImBatchWarehouseRealStockVO queryBatchStock(Long warehouseRealStockId, String batchNo) {
		// Matches on both the real-stock id and the batch number; stockOut relies on a null return
		// when no row matches.
		return this.get(new Q().eq("warehouseRealStockId", warehouseRealStockId).eq("batchNo", batchNo));
	}

	/**
	 * @Descriptio 根据策略获取批次实体库存，用于出库时构建批次
	 *
	 * @param warehouseRealStock
	 * @param stockNum
	 * @param outboundStrategy
	 * @return: java.util.List<com.calvatro.product.model.vo.stock.BatchStockRealityStockVO>
	 */
	private List<BatchStockRealityStockVO> buildBatchStockByStrategy(ImWarehouseRealStockPO warehouseRealStock, BigDecimal stockNum, Integer outboundStrategy) {
		// Only batches of this real-stock record that still have available stock above zero are
		// candidates.
		QueryParam queryParam = new Q().eq("warehouseRealStockId", warehouseRealStock.getId()).gt("availableStockNum", 0);
		// The due-time strategy takes the earliest dueTime first; any other value, including null,
		// takes the oldest createTime first.
		if (OutboundStrategyConstant.OUTBOUND_STRATEGY_DUE_TIME.equals(outboundStrategy)) {
			queryParam.asc("dueTime");
		} else {
			queryParam.asc("createTime");
		}
		List<BatchStockRealityStockVO> batchStockList = new ArrayList<>();
		List<ImBatchWarehouseRealStockVO> list = this.list(queryParam);
		// Greedy fill. For example, if 10 is needed and the batches hold 4 and then 8, the first
		// batch gives 4 (6 left) and the second gives 6 (0 left), then the loop stops.
		for (ImBatchWarehouseRealStockVO realStockVO : list) {
			BatchStockRealityStockVO stockVO = new BatchStockRealityStockVO();
			stockVO.setBatchNo(realStockVO.getBatchNo());
			stockVO.setBatchAttrs(realStockVO.getBatchAttrs());
			BigDecimal availableStockNum = realStockVO.getAvailableStockNum();
			//可用库存比出库数大，则该批次可用库存直接扣减即可
			if (availableStockNum.compareTo(stockNum) >= 0) {
				stockVO.setStockNum(stockNum);
				stockNum = BigDecimal.ZERO;
			} else {
				stockVO.setStockNum(availableStockNum);
				stockNum = stockNum.subtract(availableStockNum);
			}
			batchStockList.add(stockVO);
			if (stockNum.compareTo(BigDecimal.ZERO) == 0) {
				break;
			}
		}

		// A shortfall is only logged, so the returned list covers less than requested and stockOut
		// deducts only the allocated amounts. With no candidate batches, the list is empty.
		if (stockNum.compareTo(BigDecimal.ZERO) > 0) {
			logger.error("批次库存小于实体库存 merchantProductId: {}, warehouseId: {}", warehouseRealStock.getMerchantProductId(), warehouseRealStock.getWarehouseId());
		}
		return batchStockList;
	}

	/**
	 * @Descriptio 批次库存不存在，保存数据，返回批次库存
	 *
	 * @param batchStockVO
	 * @param merchantProduct
	 * @param warehouseRealStock
	 * @return: com.calvatro.product.model.vo.stock.ImBatchWarehouseRealStockVO
	 */
	private ImBatchWarehouseRealStockVO saveBatchStock(BatchStockRealityStockVO batchStockVO, MerchantProductVO merchantProduct, ImWarehouseRealStockPO warehouseRealStock) {
		String batchAttrs = batchStockVO.getBatchAttrs();
		BigDecimal batchStockNum = batchStockVO.getStockNum();
		ImBatchWarehouseRealStockVO batchStock = new ImBatchWarehouseRealStockVO();
		// An empty batch number is replaced with a UUID from UuidUtils, turned into a string.
		if (StringUtils.isEmpty(batchStockVO.getBatchNo())) {
			batchStock.setBatchNo(String.valueOf(UuidUtils.getUuid()));
		} else {
			batchStock.setBatchNo(batchStockVO.getBatchNo());
		}
		batchStock.setMpCode(merchantProduct.getCode());
		batchStock.setWarehouseCode(warehouseRealStock.getWarehouseCode());
		// The merchant product id is taken from the real-stock record rather than from
		// merchantProduct.
		batchStock.setMerchantProductId(warehouseRealStock.getMerchantProductId());
		batchStock.setWarehouseRealStockId(warehouseRealStock.getId());
		batchStock.setRealStockNum(batchStockNum);
		// A new batch has no frozen stock, so its available stock equals its real stock.
		batchStock.setFreezeStockNum(BigDecimal.ZERO);
		batchStock.setAvailableStockNum(batchStockNum);
		// getDueTimeByAttr throws when batchAttrs is empty or not a JSON array, so adding a new
		// batch needs valid batch attributes.
		batchStock.setDueTime(getDueTimeByAttr(batchAttrs));
		batchStock.setBatchAttrs(batchAttrs);
		batchStock.setMpName(merchantProduct.getChineseName());
		batchStock.setWarehouseName(warehouseRealStock.getWarehouseName());
		batchStock.setMerchantName(merchantProduct.getMerchantName());
		batchStock.setBarCode(merchantProduct.getBarCode());
		batchStock.setSpuCode(merchantProduct.getSpuCode());
		batchStock.setArtNo(merchantProduct.getArtNo());
		batchStock.setCalculationUnitName(merchantProduct.getMeasurementUnit());
		batchStock.setWarehouseId(warehouseRealStock.getWarehouseId());
		batchStock.setMerchantId(warehouseRealStock.getMerchantId());
		// addWithTx returns the new id, which is set on the VO so the returned object has an id
		// like the ones from queryBatchStock.
		Long id = this.addWithTx(batchStock);
		batchStock.setId(id);
		// Writes the final batch number back into the caller's entry; stockIn reads it from there
		// for its result.
		batchStockVO.setBatchNo(batchStock.getBatchNo());
		return batchStock;
	}

	/**
	 * @Descriptio 批次库存流水
	 *
	 * @param batchStockInAndOutDTO
	 * @param batchRealStock
	 * @param beforeNum
	 * @param stockNum
	 * @param processType
	 * @return: void
	 */
	private void addBatchStockRecord(BatchStockInAndOutDTO batchStockInAndOutDTO, ImBatchWarehouseRealStockVO batchRealStock, BigDecimal beforeNum, BigDecimal stockNum, Integer processType) {
		// The quantity is recorded as passed, and the direction comes from processType, which is 4
		// from stockIn and 5 from stockOut. The batch details come from batchRealStock, and only
		// the product id comes from the real-stock record.
		ImWarehouseRealStockPO warehouseRealStock = batchStockInAndOutDTO.getWarehouseRealStock();
		ImWarehouseStockBatchJournalRecordVO recordVO = new ImWarehouseStockBatchJournalRecordVO();
		recordVO.setStockNum(stockNum);
		recordVO.setBeforeNum(beforeNum);
		recordVO.setBillType(batchStockInAndOutDTO.getBillType());
		recordVO.setBillCode(batchStockInAndOutDTO.getBillCode());
		recordVO.setMessageId(batchStockInAndOutDTO.getMessageId());
		recordVO.setImWarehouseStockJournalRecordId(batchStockInAndOutDTO.getImWarehouseStockJournalRecordId());
		recordVO.setProcessType(processType);
		recordVO.setImWarehouseRealStockId(batchRealStock.getWarehouseRealStockId());
		recordVO.setBatchAttrs(batchRealStock.getBatchAttrs());
		recordVO.setBatchNo(batchRealStock.getBatchNo());
		recordVO.setMerchantProductId(batchRealStock.getMerchantProductId());
		recordVO.setMpCode(batchRealStock.getMpCode());
		recordVO.setMpName(batchRealStock.getMpName());
		recordVO.setArtNo(batchRealStock.getArtNo());
		recordVO.setSpuCode(batchRealStock.getSpuCode());
		recordVO.setBarCode(batchRealStock.getBarCode());
		recordVO.setCalculationUnitName(batchRealStock.getCalculationUnitName());
		// Source and target warehouse fields both get the batch's own warehouse, because each
		// change touches a single warehouse.
		recordVO.setSourceWarehouseId(batchRealStock.getWarehouseId());
		recordVO.setSourceWarehouseName(batchRealStock.getWarehouseName());
		recordVO.setSourceWarehouseCode(batchRealStock.getWarehouseCode());
		recordVO.setWarehouseId(batchRealStock.getWarehouseId());
		recordVO.setWarehouseName(batchRealStock.getWarehouseName());
		recordVO.setWarehouseCode(batchRealStock.getWarehouseCode());
		recordVO.setMerchantId(batchRealStock.getMerchantId());
		recordVO.setMerchantName(batchRealStock.getMerchantName());
		// productId is the only field taken from the real-stock record in the DTO.
		recordVO.setProductId(warehouseRealStock.getProductId());
		batchJournalRecordService.addWithTx(recordVO);
	}

	/**
	 * @Descriptio 通过批次属性获取到期时间
	 *
	 * @param batchAttrs
	 * @return: java.util.Date
	 */
	private Date getDueTimeByAttr(String batchAttrs) {
		// An empty string throws BATCH_NO_ATTRS_PARAM_ERROR.
		if (StringUtils.isEmpty(batchAttrs)) {
			throw new ProductException(StockI18nCodeKeyEnum.BATCH_NO_ATTRS_PARAM_ERROR);
		}
		// This parse sits outside the try, so malformed JSON throws fastjson's own exception
		// instead of a ProductException.
		Object parse = JSON.parse(batchAttrs);
		if (!(parse instanceof JSONArray)) {
			throw new ProductException(StockI18nCodeKeyEnum.BATCH_ATTRS_PARAM_ERROR);
		}
		try {
			JSONArray jsonArray = (JSONArray) parse;
			// The first element whose inputType is mp_date or to_date and whose value is non-empty
			// decides the result, and later elements are ignored.
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String type = jsonObject.getString("inputType");
				if ("mp_date".equals(type) || "to_date".equals(type)) {
					String value = jsonObject.getString("value");
					if (!StringUtils.isEmpty(value)) {
						// The value is parsed with the DATE_DASH format and becomes the start of a
						// TimeInterval.
						TimeInterval timeInterval = new TimeInterval(DateFormat.DATE_DASH.parse(value));
						// An offset is applied only when unitValue has text. Unit 月 adds that many
						// months, unit 天 adds that many days, and any other unit leaves the date
						// unchanged.
						if (StringUtils.hasText(jsonObject.getString("unitValue"))) {
							// 根据类型计算时间区间
							if ("月".equals(jsonObject.getString("unit"))) {
								timeInterval.addMonths(jsonObject.getInteger("unitValue"));
							}
							if ("天".equals(jsonObject.getString("unit"))) {
								timeInterval.addDays(jsonObject.getInteger("unitValue"));
							}
						}
						// Returns the interval's end as the due time.
						return timeInterval.getTo();
					}
				}
			}
		} catch (Exception e) {
			logger.error("批次属性解析效期失败，batchAttrs: {}", batchAttrs);
			throw new ProductException(StockI18nCodeKeyEnum.BATCH_ATTRS_PARAM_DATE_ERROR);
		}
		// Returns null when no element has a date type with a value, and the new batch is then
		// saved without a due time.
		return null;
	}
}
