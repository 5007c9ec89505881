/*
 * Propagates stock quantities in two batch jobs. syncRealStock reads pending real-warehouse sync
 * logs and applies each mapping rule's ratio to the real account's available quantity. It writes
 * the result into virtual warehouse stock accounts. syncVirtualStock reads pending virtual sync
 * logs and spreads each virtual account's quantity across per-store channel stock accounts. Both
 * jobs use getFinalStockNumWithRule for the ratio and rounding step, and catch failures per log
 * and per rule so one bad record does not stop the rest of the batch.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.stock.StockProducerMq;
import com.calvatro.product.business.dao.stock.ImWarehouseStockMappingRuleMapper;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingMapper;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.manage.stock.ImStoreWarehouseChannelManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.stock.ImVirtualWarehouseMpSyncRuleManage;
import com.calvatro.product.business.manage.stock.ImVirtualWarehouseStockManage;
import com.calvatro.product.business.manage.stock.ImWarehouseMpSyncRuleManage;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.business.manage.stock.ImWarehouseStockMappingRuleManage;
import com.calvatro.product.business.manage.stock.StockSyncManage;
import com.calvatro.product.business.manage.stock.reality.ImWarehouseStockSyncLogManage;
import com.calvatro.product.business.manage.stock.reality.ImWarehouseStockSyncManage;
import com.calvatro.product.business.manage.stock.virtual.ImVirtualStockSyncLogManage;
import com.calvatro.product.business.manage.stock.virtual.ImVirtualStockSyncManage;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.stock.SkuThirdCodeMappingDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.stock.StockStatusEnum;
import com.calvatro.product.model.po.stock.ImVirtualWarehouseStockPO;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.po.stock.ImWarehouseStockMappingRulePO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.stock.ImStoreWarehouseChannelVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.ImVirtualStockSyncDetailLogVO;
import com.calvatro.product.model.vo.stock.ImVirtualStockSyncLogVO;
import com.calvatro.product.model.vo.stock.ImVirtualWarehouseStockVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockSyncDetailLogVO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockSyncLogVO;
import com.calvatro.product.model.vo.stock.SkuThirdCodeMappingVO;
import com.calvatro.product.model.vo.stock.StockRuleVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service whose only fields are injected collaborators, so each call builds its own query
 * and update objects and shares no mutable state between runs.
 */
@Service
public class StockSyncManageImpl implements StockSyncManage {

	private Logger logger = LoggerFactory.getLogger(StockSyncManage.class);

	@Autowired
	private ImVirtualStockSyncLogManage imVirtualStockSyncLogManage;

	@Autowired
	private ImWarehouseStockSyncManage imWarehouseStockSyncManage;

	@Autowired
	private ImVirtualWarehouseStockManage imVirtualWarehouseStockManage;

	@Autowired
	private ImStoreWarehouseChannelManage imStoreWarehouseChannelManage;

	@Autowired
	private ImWarehouseStockSyncLogManage imWarehouseStockSyncLogManage;

	@Autowired
	private ImWarehouseStockMappingRuleManage imWarehouseStockMappingRuleManage;

	@Autowired
	private ImWarehouseRealStockManage imWarehouseRealStockManage;

	@Autowired
	private ImVirtualChannelStockManage imVirtualChannelStockManage;

	@Autowired
	private ImVirtualStockSyncManage imVirtualStockSyncManage;

	@Autowired

	private StoreMpInfoManage storeMpInfoManage;

	/**
	 * 仓库商品同步频次任务处理
	 */
	@Autowired
	private ImWarehouseMpSyncRuleManage imWarehouseMpSyncRuleManage;

	/**
	 * 店铺商品商品同步频次任务处理
	 */
	@Autowired
	private ImVirtualWarehouseMpSyncRuleManage imVirtualWarehouseMpSyncRuleManage;

	/**
	 * Both mappers are used directly only in the third-party code ratio step of syncVirtualStock.
	 */
	@Autowired
	private SkuThirdCodeMappingMapper skuThirdCodeMappingMapper;

	@Autowired
	private ImWarehouseStockMappingRuleMapper imWarehouseStockMappingRuleMapper;

	/**
	 * For each pending virtual sync log, loads the virtual account, picks the store rules and
	 * writes one store channel account per rule. isRoundDown is passed through to
	 * getFinalStockNumWithRule, where it is unboxed, so it must be non-null.
	 */
	@Override
	public void syncVirtualStock(Boolean isRoundDown) {
		//获取拟合库存同步频次日志
		ImVirtualStockSyncLogVO listLogParam = new ImVirtualStockSyncLogVO();

		//条件：状态（待执行、部分执行异常）
		listLogParam.setSyncStatuses(Arrays.asList(String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_3.getCode()), String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_0.getCode())));

		logger.debug("查询拟合库存待同步的日志记录：" + JSON.toJSONString(listLogParam));
		// Every returned log is handled on its own; an exception for one log is caught below and
		// the loop moves on to the next.
		List<ImVirtualStockSyncLogVO> logList = imVirtualStockSyncLogManage.listImVirtualStockSyncLogByParam(listLogParam);

		logger.debug("查询拟合库存待同步的日志记录成功");
		for (ImVirtualStockSyncLogVO l : logList) {
			logger.debug("开始拟合库存同步：" + JSON.toJSONString(l));

			Long logId = l.getId();
			ImVirtualStockSyncLogVO updateParam = new ImVirtualStockSyncLogVO();
			// The update object targets only this log id and is reused by both the success path
			// and the outer catch.
			updateParam.setIds(Collections.singletonList(logId));

			try {
				// Flips to false when any rule fails, but the remaining rules still run; the flag
				// only decides the final log status.
				boolean isSuccess = true;
				logger.debug("查询拟合库存账户：" + l.getVirtualStockId());
				ImVirtualWarehouseStockPO virStock = imVirtualWarehouseStockManage.getVirtualWarehouseStockById(l.getVirtualStockId());
				logger.debug("查询拟合库存账户成功：" + JSON.toJSONString(virStock));

				// A missing account is thrown into the outer catch, which marks the whole log with
				// status 3 and the exception message.
				if (virStock == null) {
					throw OdyExceptionFactory.businessException("105186");
				}

				Long virStockId = virStock.getId();
				Long merchantProductId = virStock.getMerchantProductId();
				Long virWarehouseId = virStock.getWarehouseId();
				Long productId = virStock.getProductId();
				Long merchantId = virStock.getMerchantId();
				String warehouseCode = virStock.getWarehouseCode();
				String warehouseName = virStock.getWarehouseName();
				// Running balance: each rule that holds stock subtracts its share, so later rules
				// in the list see less stock.
				BigDecimal availableStockNum = virStock.getVirtualStockNum();

				//查询拟合库存同步规则
				logger.debug("查询拟合库存同步映射规则：" + JSON.toJSONString(virWarehouseId));
				List<ImStoreWarehouseChannelVO> ruleList = new ArrayList<>();

				//先查询商品同步频率
				List<ImStoreWarehouseChannelVO> mpSyncRuleList = imVirtualWarehouseMpSyncRuleManage.listVirWarehouseMpSyncRuleByParam(merchantId, virWarehouseId, merchantProductId);
				if (CollectionUtils.isNotEmpty(mpSyncRuleList)) {
					ruleList.addAll(mpSyncRuleList);
				}

				//一条也没查到则查询仓库同步频率
				if (CollectionUtils.isEmpty(ruleList)) {
					// Reached only when no product-level rule exists, so product rules and
					// warehouse rules are never mixed for one account.
					List<ImStoreWarehouseChannelVO> storeRuleList = imStoreWarehouseChannelManage.listImStoreWarehouseChannelByWarehouseId(virWarehouseId);
					if (CollectionUtils.isNotEmpty(storeRuleList)) {
						ruleList.addAll(storeRuleList);
					}
				}

				logger.debug("查询拟合库存同步映射规则成功：" + JSON.toJSONString(ruleList));

				// Rule order matters because hold rules reduce availableStockNum before the next
				// rule is computed.
				for (ImStoreWarehouseChannelVO r : ruleList) {
					logger.debug("开始根据拟合库存规则同步库存：" + JSON.toJSONString(r));

					//分配方式
					Integer assignType = r.getAssignType();

					//分配值
					BigDecimal assignValue = r.getAssignValue();

					//是否需要核减库存；1=需要
					Integer isNeedHold = r.getIsNeedHold();

					//核减层级
					Integer holdLevel = r.getHoldLevel();

					//告警值（安全库存）
					BigDecimal alarmValue = r.getAlarmValue();

					//渠道code
					String channelCode = r.getChannelCode();

					//店铺id
					Long storeId = r.getStoreId();

					// The store product is matched on merchant, merchant product, store data type,
					// channel and store; each rule can therefore resolve to a different store
					// item.
					MerchantProductVO param = new MerchantProductVO();
					param.setMerchantId(merchantId);
					param.setMerchantProductId(merchantProductId);
					param.setDataType(MpTypeEnum.STORE_MP.getCode());
					param.setChannelCode(channelCode);
					param.setStoreId(storeId);

					//获取店铺商品数据
					MerchantProductVO mp = storeMpInfoManage.getStoreMpByParam(param);

					// With no matching store product the rule is skipped with a warning, and this
					// does not set isSuccess to false.
					if (mp != null) {
						Long itemId = mp.getId();

						//记录同步明细
						ImVirtualStockSyncDetailLogVO detailLog = new ImVirtualStockSyncDetailLogVO();
						detailLog.setVirtualSyncLogId(logId);
						detailLog.setAvailableStockNum(availableStockNum);
						detailLog.setAssignType(assignType);
						detailLog.setAssignValue(assignValue);
						detailLog.setIsNeedHold(isNeedHold);
						detailLog.setHoldLevel(holdLevel);
						detailLog.setAlarmValue(alarmValue);

						try {
							StockRuleVO stockRuleVO = new StockRuleVO();
							stockRuleVO.setAssignValue(assignValue);
							//库存操作
							logger.debug("调用拟合库存规则运算方法：" + JSON.toJSONString(availableStockNum) + "," + JSON.toJSONString(stockRuleVO));
							// Example: available 100 with assignValue 0.3 gives 30; with available
							// 7 and 0.5 the result is 3 when rounding down, 3.5 otherwise.
							BigDecimal finalStockNum = getFinalStockNumWithRule(availableStockNum, stockRuleVO, isRoundDown);
							logger.debug("调用拟合库存规则运算方法结束：" + finalStockNum);

							if (Objects.equals(isNeedHold, 1)) {
								// Subtraction uses the computed share before the alarm check
								// below, so a share later zeroed by the alarm is still held.
								// Example: 100 − 30 leaves 70 for the next rule.
								availableStockNum = availableStockNum.subtract(finalStockNum);
								logger.debug("扣减独占库存后剩余库存：" + availableStockNum);
							}
							//不超过告警值则库存置为0
							if (alarmValue != null && finalStockNum.compareTo(alarmValue) <= 0) {
								// A share equal to or below the alarm value is published as 0.
								// Example: share 5 with alarm 5 becomes 0; share 6 stays 6.
								finalStockNum = MpCommonConstant.ZERO_DECIMAL;
								logger.debug("小于阈值，库存设置为" + finalStockNum);
							}

							// Recorded before the third-party ratio below, so the logged total can
							// differ from the quantity written to the store account.
							detailLog.setSyncTotalStockNum(finalStockNum);
							
							//如果当前商品mp配置了第三方编码，那么将同步的库存乘以渠道同步比例，渠道同步比例从mapping表获取
							if(StringUtils.isNotEmpty(mp.getThirdMerchantProductCode())) {
								
								ImWarehouseStockMappingRulePO rulePo = new ImWarehouseStockMappingRulePO();
								rulePo.setTargetWarehouseId(virWarehouseId);
								// The merchant id is taken from the virtual
								// stock account.
								rulePo.setMerchantId(merchantId);
								
								// Mapping rules are looked up by this virtual warehouse as target
								// plus the merchant; only the first match is used, to get its
								// source real warehouse.
								List<ImWarehouseStockMappingRulePO> mapRuleList = imWarehouseStockMappingRuleMapper.listBytargetWarehouseId(rulePo);
								
								if (CollectionUtils.isNotEmpty(mapRuleList)) {
									 rulePo = mapRuleList.get(0);
										
										SkuThirdCodeMappingDTO paramDTO=new SkuThirdCodeMappingDTO();
										ImWarehouseRealStockVO realStock= new ImWarehouseRealStockVO();
										realStock.setMerchantProductId(merchantProductId);
										realStock.setCode(mp.getCode());
										realStock.setMerchantId(2L);
										
										// The SKU mapping is searched in the source real warehouse
										// with warehouse type 0, the product code and the
										// third-party code; only the first row's ratio is applied.
										paramDTO.setWarehouseId(rulePo.getSourceWarehouseId());
										paramDTO.setCode(mp.getCode());
										paramDTO.setThirdProductCode(mp.getThirdMerchantProductCode());
										paramDTO.setWarehouseType(MpTypeConstant.MP_WAREHOUSE_TYPE_0);
										
										List<SkuThirdCodeMappingVO> skuCodeList = skuThirdCodeMappingMapper.getSkuThirdCodeMappingList(paramDTO);
										if (CollectionUtils.isNotEmpty(skuCodeList)){
											//渠道同步比例扣减
											SkuThirdCodeMappingVO skuThirdCode = skuCodeList.get(0);
											
											// Always truncates to a whole number, whatever
											// isRoundDown says. Example: 7 × 0.5 = 3.5 becomes 3.
											finalStockNum = finalStockNum.multiply(skuThirdCode.getStockRatio()).setScale(0, BigDecimal.ROUND_DOWN);
										}
								}
							}
							//更新店铺库存
							logger.debug("查询店铺库存账户：" + itemId + "," + storeId + "," + virWarehouseId);
							// Store accounts are keyed by item, store and virtual warehouse, so
							// one virtual account feeds one store account per store rule.
							ImVirtualChannelStockVO storeStock = imVirtualChannelStockManage.getImVirtualChannelStockByParam(itemId, storeId, virWarehouseId);
							logger.debug("查询店铺库存账户结束：" + JSON.toJSONString(storeStock));

							// New account: virtual and available quantities both start at the
							// final value and frozen stock at zero.
							if (storeStock == null) {
								storeStock = new ImVirtualChannelStockVO();
								storeStock.setProductId(productId);
								storeStock.setMerchantId(merchantId);
								storeStock.setMerchantProductId(merchantProductId);
								storeStock.setWarehouseId(virWarehouseId);
								storeStock.setWarehouseCode(warehouseCode);
								storeStock.setWarehouseName(warehouseName);
								storeStock.setStoreId(storeId);
								storeStock.setChannelCode(channelCode);
								storeStock.setVirtualStockNum(finalStockNum);
								storeStock.setFreezeStockNum(MpCommonConstant.ZERO_DECIMAL);
								storeStock.setVirtualAvailableStockNum(finalStockNum);
								storeStock.setItemId(itemId);
								detailLog.setImVirtualChannelStockVO(storeStock);

								logger.debug("新店铺库存账户：" + JSON.toJSONString(detailLog));
								imVirtualStockSyncManage.saveImStoreStockWithTx(detailLog, itemId);
								logger.debug("新店铺库存账户成功");
							} else {
								// Links the detail log to the existing account; only its virtual
								// quantity and item id are overwritten here.
								detailLog.setShopStockId(storeStock.getId());

								storeStock.setVirtualStockNum(finalStockNum);
								storeStock.setItemId(itemId);
								detailLog.setImVirtualChannelStockVO(storeStock);

								logger.debug("更新店铺库存账户：" + JSON.toJSONString(detailLog));
								// Only this update branch sends the channel stock change
								// notification afterwards; the create branch does not.
								imVirtualStockSyncManage.updateImStoreStockWithTx(detailLog, itemId);
								logger.debug("更新店铺库存账户成功");
								//发送店铺库存变更通知
								StockProducerMq.notifyChannelStockSync(detailLog.getImVirtualChannelStockVO());
							}
						} catch (Exception e) {
							// The detail log with the exception message is saved here; the parent
							// log becomes status 3 once the rule loop ends.
							OdyExceptionFactory.log(e);
							isSuccess = false;
							logger.error(e.getMessage(), e);
							detailLog.setSyncMessage(e.getMessage());
							//保存同步明细
							imVirtualStockSyncLogManage.saveImVirtualStockSyncDetailLogWithTx(detailLog);
						}
					} else {
						logger.warn("同步拟合库存，没有对应的店铺商品，不产生店铺库存，查询的商品信息：" + JSON.toJSONString(param));
						logger.warn("同步拟合库存，没有对应的店铺商品，不产生店铺库存，查询的商品信息：" + JSON.toJSONString(param));
					}
				}
				//更新同步日志
				updateParam.setSyncStatus(isSuccess ? String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_2.getCode()) : String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_3.getCode()));
				imVirtualStockSyncLogManage.updateImVirtualStockSyncLogWithTx(updateParam);
			} catch (Exception e) {
				// Failures outside a single rule, such as a missing account or a failing rule
				// query, mark the whole log status 3 with the message.
				OdyExceptionFactory.log(e);
				logger.error(e.getMessage(), e);
				updateParam.setSyncStatus(String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_3.getCode()));
				updateParam.setSyncMessage(e.getMessage());
				imVirtualStockSyncLogManage.updateImVirtualStockSyncLogWithTx(updateParam);
			}
		}
	}

	/**
	 * Same selection and status flow as syncVirtualStock, but rules map one real warehouse to
	 * target virtual warehouses. The log filter reuses the virtual-log status constants.
	 */
	@Override
	public void syncRealStock(Boolean isRoundDown) {
		//获取实际库存同步频次日志
		ImWarehouseStockSyncLogVO listParam = new ImWarehouseStockSyncLogVO();

		//条件：状态（待执行、部分执行异常）
		listParam.setSyncStatuses(Arrays.asList(String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_3.getCode()), String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_0.getCode())));

		logger.debug("查询实际库存待同步的日志记录:" + JSON.toJSONString(listParam));
		List<ImWarehouseStockSyncLogVO> logList = imWarehouseStockSyncLogManage.listImWarehouseStockSyncLogByParam(listParam);
		logger.debug("查询实际库存待同步的日志记录成功");

		for (ImWarehouseStockSyncLogVO l : logList) {
			logger.debug("开始实际库存同步：" + JSON.toJSONString(l));

			Long logId = l.getId();
			String billType = l.getBillType();

			ImWarehouseStockSyncLogVO updateParam = new ImWarehouseStockSyncLogVO();
			updateParam.setIds(Collections.singletonList(logId));

			try {
				boolean isSuccess = true;
				logger.debug("查询实际库存账户：" + l.getStockId());
				// A missing real account is thrown into the outer catch, marking the log status 3.
				ImWarehouseRealStockPO realStock = imWarehouseRealStockManage.get(l.getStockId());
				logger.debug("查询实际库存账户成功：" + JSON.toJSONString(realStock));

				if (realStock == null) {
					throw OdyExceptionFactory.businessException("105167");
				}

				Long realStockId = realStock.getId();
				Long warehouseId = realStock.getWarehouseId();
				// Unlike the virtual sync, this value is never reduced between rules, so each
				// target takes its share of the full quantity. Example: 100 with two rules of 0.6
				// gives 60 to each target.
				BigDecimal availableStockNum = realStock.getAvailableStockNum();
				Long merchantId = realStock.getMerchantId();
				Long merchantProductId = realStock.getMerchantProductId();
				//查询实际库存同步映射规则
				logger.debug("查询实际库存同步映射规则：" + JSON.toJSONString(warehouseId));
				List<ImWarehouseStockMappingRulePO> ruleList = new ArrayList<>();

				//先查询商品同步频率
				List<ImWarehouseStockMappingRulePO> mpRuleList = imWarehouseMpSyncRuleManage.listWarehouseMpSyncRuleByParam(merchantId, warehouseId, merchantProductId);
				if (CollectionUtils.isNotEmpty(mpRuleList)) {
					ruleList.addAll(mpRuleList);
				}

				//一条也没查到则查询仓库同步频率
				if (CollectionUtils.isEmpty(ruleList)) {
					// 根据实际库存仓库id查询mapping配置信息
					List<ImWarehouseStockMappingRulePO> ruleListInDb = imWarehouseStockMappingRuleManage.listWsmRuleBySourceWarehouseIdAndType(warehouseId, null);
					// Fallback rules come from the real warehouse as source, with a null type;
					// used only when no product-level rule was found.
					if (CollectionUtils.isNotEmpty(ruleListInDb)) {
						ruleList.addAll(ruleListInDb);
					}
				}

				logger.debug("查询实际库存同步映射规则成功：" + JSON.toJSONString(ruleList));

				for (ImWarehouseStockMappingRulePO r : ruleList) {
					logger.debug("开始根据实际库存规则同步库存：" + JSON.toJSONString(r));

					//分配方式
					Integer assignType = r.getAssignType();

					//分配值
					BigDecimal assignValue = r.getAssignValue();

					//目标仓库id
					Long virWarehouseId = r.getTargetWarehouseId();

					//记录同步明细
					ImWarehouseStockSyncDetailLogVO detailLog = new ImWarehouseStockSyncDetailLogVO();
					// Detail log captures the inputs up front so the failure path can save them
					// with the error message.
					detailLog.setRealStockId(realStockId);
					detailLog.setSyncLogId(logId);
					detailLog.setAvailableStockNum(availableStockNum);
					detailLog.setAssignType(assignType);
					detailLog.setAssignValue(assignValue);
					detailLog.setBillType(billType);
					try {
						StockRuleVO stockRuleVO = new StockRuleVO();
						stockRuleVO.setAssignValue(assignValue);
						//库存操作
						logger.debug("调用实际库存规则运算方法：" + JSON.toJSONString(availableStockNum) + "," + JSON.toJSONString(stockRuleVO));
						// Declared final because no alarm or ratio adjustment follows on this
						// path; this value goes straight to the virtual account.
						final BigDecimal finalStockNum = getFinalStockNumWithRule(availableStockNum, stockRuleVO, isRoundDown);
						logger.debug("调用实际库存规则运算方法结束：" + finalStockNum);

						detailLog.setSyncTotalStockNum(finalStockNum);

						//拟合库存操作
						logger.debug("查询拟合库存账户：" + merchantId + "," + virWarehouseId + "," + merchantProductId);
						// Virtual accounts are keyed by merchant, target warehouse and merchant
						// product, so each rule writes to a separate account.
						ImVirtualWarehouseStockVO virStock = imVirtualWarehouseStockManage.getVirtualWarehouseStockByParam(merchantId, virWarehouseId, merchantProductId);
						logger.debug("查询拟合库存账户结束：" + JSON.toJSONString(virStock));

						// New account: virtual and available quantities both equal the final
						// value, frozen stock is zero, and realStockId links it back to the source
						// account.
						if (virStock == null) {
							virStock = new ImVirtualWarehouseStockVO();
							virStock.setProductId(realStock.getProductId());
							virStock.setMerchantId(merchantId);
							virStock.setMerchantProductId(merchantProductId);
							virStock.setWarehouseId(virWarehouseId);
							virStock.setWarehouseCode(r.getTargetWarehouseCode());
							virStock.setWarehouseName(r.getTargetWarehouseName());
							virStock.setVirtualStockNum(finalStockNum);
							virStock.setFreezeStockNum(MpCommonConstant.ZERO_DECIMAL);
							virStock.setVirtualAvailableStockNum(finalStockNum);
							virStock.setRealStockId(realStockId);
							detailLog.setImVirtualWarehouseStockVO(virStock);
							logger.debug("新增拟合库存账户：" + JSON.toJSONString(detailLog));
							imWarehouseStockSyncManage.saveImVirtualStockWithTx(detailLog);
							logger.debug("新增拟合库存账户成功");
						} else {
							// Existing account: only the virtual quantity and the source link are
							// overwritten before the update call.
							virStock.setVirtualStockNum(finalStockNum);
							virStock.setRealStockId(realStockId);
							detailLog.setImVirtualWarehouseStockVO(virStock);
							logger.debug("更新拟合库存账户：" + JSON.toJSONString(detailLog));
							imWarehouseStockSyncManage.updateImVirtualStockWithTx(detailLog);
							logger.debug("更新拟合库存账户成功");
						}
					} catch (Exception e) {
						OdyExceptionFactory.log(e);
						isSuccess = false;
						// The detail row itself carries status 3 here, unlike the virtual sync
						// failure path, which sets only a message.
						detailLog.setSyncStatus(String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_3.getCode()));
						detailLog.setSyncMessage(e.getMessage());
						logger.error("同步拟合库存账户失败：" + e.getMessage() + "," + JSON.toJSONString(detailLog), e);
						imWarehouseStockSyncLogManage.saveImWarehouseStockSyncDetailLogWithTx(detailLog);
					}
				}
				//更新同步日志
				updateParam.setSyncStatus(isSuccess ? String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_2.getCode()) : String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_3.getCode()));
				logger.debug("更新同步日志开始：" + JSON.toJSONString(updateParam));
				// Status 2 when no rule failed, including when the rule list was empty; status 3
				// otherwise.
				imWarehouseStockSyncLogManage.updateImWarehouseStockSyncLogWithTx(updateParam);
				logger.debug("更新同步日志结束");
			} catch (Exception e) {
				// Catches failures outside the per-rule try, such as the missing account or a
				// failing rule query, and marks the log status 3.
				OdyExceptionFactory.log(e);
				updateParam.setSyncStatus(String.valueOf(StockStatusEnum.IM_VIRTUAL_STOCK_SYNC_LOG_SYNC_STATUS_3.getCode()));
				updateParam.setSyncMessage(e.getMessage());
				logger.error("同步日志失败：" + e.getMessage() + "," + JSON.toJSONString(updateParam), e);
				imWarehouseStockSyncLogManage.updateImWarehouseStockSyncLogWithTx(updateParam);
			}
		}
	}

	/**
	 * 根据规则获取目标仓库最终库存数量
	 *
	 * @param initialStockNum 初始库存数量
	 * @return 最终库存数量
	 */
	private BigDecimal getFinalStockNumWithRule(BigDecimal initialStockNum, StockRuleVO stockRuleVO, Boolean isRoundDown) {
		// A null quantity or rule is rejected with a business exception, which the callers'
		// per-rule catch turns into a failed detail log.
		if (initialStockNum == null) {
			throw OdyExceptionFactory.businessException("105187");
		}
		if (stockRuleVO == null) {
			throw OdyExceptionFactory.businessException("105056");
		}

		BigDecimal finalStockNum;
		BigDecimal assignValue = stockRuleVO.getAssignValue();

		// Non-positive stock yields 0 before the rule is examined. Example: −3 or 0 both return 0.
		if (initialStockNum.compareTo(MpCommonConstant.ZERO_DECIMAL) <= 0) {
			return MpCommonConstant.ZERO_DECIMAL;
		}

		// A missing or non-positive assignValue yields 0; a positive one is used as a multiplier,
		// so 1 passes the full quantity through.
		if (assignValue != null && assignValue.compareTo(MpCommonConstant.ZERO_DECIMAL) > 0) {
			finalStockNum = initialStockNum.multiply(assignValue);
			// Truncates toward zero only when requested. Example: 7 × 0.5 = 3.5 becomes 3;
			// otherwise 3.5 is returned with its fractional scale.
			if (isRoundDown) {
				finalStockNum = finalStockNum.setScale(0, BigDecimal.ROUND_DOWN);
			}
		} else {
			return MpCommonConstant.ZERO_DECIMAL;
		}
		return finalStockNum;
	}
}
