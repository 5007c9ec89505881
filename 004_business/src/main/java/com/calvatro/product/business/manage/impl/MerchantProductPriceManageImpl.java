/*
 * Recomputes each store's sale price for one merchant product from a new base price and that
 * store's price coefficient, then saves only the rows that changed. It also writes an
 * already-approved price audit and a before/after history detail for each changed row, logs the
 * operation and evicts the price caches. updateStoreProductPriceListWithTx drives the flow. It
 * loads the store price rows and fetches coefficients in one remote call through
 * getStorePriceCoefficientMap. It then prunes the row list in place and fills one audit/detail
 * pair per kept row through assemblyMpPriceAuditPO. If the coefficient lookup fails, nothing is
 * written and only an error is logged.
 */
package com.calvatro.product.business.manage.impl;

import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.price.MpPriceAuditMapper;
import com.calvatro.product.business.dao.mp.MpPriceAuditDetailMapper;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.enums.price.PriceStatusEnum;
import com.calvatro.product.model.enums.price.PriceTypeEnum;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MpPriceAuditDetailPO;
import com.calvatro.product.model.po.price.MpPriceAuditPO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.StoreQueryStoreInfoByStoreIdsRequest;
import ody.soa.merchant.response.StoreQueryStoreInfoByStoreIdsResponse;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;
import ody.soa.product.model.DoLogContextDTO;
import ody.soa.product.model.DoLogTagDTO;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MerchantProductPriceManageImpl
		extends OdyEntityService<MerchantProductPricePO, MerchantProductPricePO, PageQueryArgs, QueryArgs, MerchantProductPriceMapper> implements MerchantProductPriceManage {

	/**
	 * Returned by getMapper, so the inherited OdyEntityService operations use this same mapper.
	 */
	@Resource
	private MerchantProductPriceMapper mapper;

	@Autowired
	private MpPriceAuditMapper mpPriceAuditMapper;

	@Autowired
	private MpPriceAuditDetailMapper merchantProductPriceAuditDetailMapper;

	@Autowired
	private StoreService storeService;


	@Override
	protected MerchantProductPriceMapper getMapper() {
		return mapper;
	}

	/**
	 * Each new price is salePriceWithTax times the store coefficient, rounded half-up to 2
	 * decimals; e.g. base 10.00 × 0.95 = 9.5000 → 9.50, and a row already at 9.50 is dropped. Rows
	 * are changed in place and removed through the iterator. After the loop, storePriceList holds
	 * exactly the rows to write, in the same order as mpPriceAuditList and mpPriceAuditDetailList.
	 */
	@Override
	public void updateStoreProductPriceListWithTx (Long merchantProductId, BigDecimal salePriceWithTax, SceneEnum sceneEnum, String pid) {
		List<MerchantProductPricePO> storePriceList = mapper.getStoreProductPriceListByMerchantProductId (merchantProductId);
		if (CollectionUtils.isNotEmpty (storePriceList)) {
			List<Long> storeIds = storePriceList.stream ().map (MerchantProductPricePO::getStoreId).collect (Collectors.toList ());
			Map<Long, BigDecimal> storePriceCoefficientMap = this.getStorePriceCoefficientMap (storeIds);
			// Null means the store service did not answer with code "0" and data; a store missing
			// from a successful answer is handled per row below.
			if (null != storePriceCoefficientMap) {
				List<MpPriceAuditPO> mpPriceAuditList = Lists.newArrayList ();
				List<MpPriceAuditDetailPO> mpPriceAuditDetailList = Lists.newArrayList ();
				for (Iterator<MerchantProductPricePO> iterator = storePriceList.iterator (); iterator.hasNext (); ) {
					MerchantProductPricePO merchantProductPricePO = iterator.next ();
					BigDecimal priceCoefficient = storePriceCoefficientMap.get (merchantProductPricePO.getStoreId ());
					BigDecimal beforePrice = merchantProductPricePO.getSalePriceWithTax ();
					// The store was not in the coefficient response, so its row is left untouched
					// and excluded from every write below.
					if (priceCoefficient == null) {
						iterator.remove ();
						continue;
					} else {
						// 当前门店商品售价
						BigDecimal afterPrice = salePriceWithTax.multiply (priceCoefficient).setScale (2, BigDecimal.ROUND_HALF_UP);
						// 新旧价格相同，就不更新
						if (beforePrice.compareTo (afterPrice) == 0) {
							iterator.remove ();
							continue;
						} else {
							merchantProductPricePO.setSalePriceWithTax (afterPrice);
						}
					}
					// The gross profit rate is recomputed from the new sale price and the row's
					// unchanged purchase price. The update time set next is also copied into the
					// audit's application time.
					merchantProductPricePO.setGrossProfitRate (CalcUtil.calcGrossProfileRate (merchantProductPricePO.getSalePriceWithTax (), merchantProductPricePO.getPurchasePriceWithTax ()));
					merchantProductPricePO.setUpdateTime (new Timestamp (System.currentTimeMillis ()));
					MpPriceAuditPO mpPriceAudit = new MpPriceAuditPO ();
					MpPriceAuditDetailPO auditDetail = new MpPriceAuditDetailPO ();
					// The old price is captured from the local variable because the row itself
					// already holds the new price; the after value is read from the row inside
					// assemblyMpPriceAuditPO.
					auditDetail.setBeforeValue (beforePrice.toString ());
					assemblyMpPriceAuditPO (merchantProductPricePO, mpPriceAudit, auditDetail);

					mpPriceAuditList.add (mpPriceAudit);
					mpPriceAuditDetailList.add (auditDetail);
				}
				// Every row may have been pruned (no coefficient or unchanged price), in which
				// case no update, log, audit or cache eviction happens.
				if (CollectionUtils.isNotEmpty (storePriceList)) {
					// 1.最新价格
					this.mapper.batchUpdateByJdbc(new BU(storePriceList, "salePriceWithTax", "grossProfitRate", "updateTime").eqField("id"));
					// 门店商品id 用来操作日志
					List<Long> storeProductIds = storePriceList.stream().map(MerchantProductPricePO::getMerchantProductId).collect(Collectors.toList());
					storePriceList.stream().map(MerchantProductPricePO::getStoreId).collect(Collectors.toSet());

					// The log tag carries the merchant product ids of the changed rows, and one
					// context entry per changed row records merchant, store and product ids.
					DoLogTagDTO doLogTagDTO = DoLogTagDTO.DoLogTagDTOBuilder.create()
							.storeProductIdList(storeProductIds).build();
					List<DoLogContextDTO> doLogContextDtoBuilderList = Lists.newArrayList();
					storePriceList.forEach(e->{
						DoLogContextDTO doLogContextDTO = DoLogContextDTO.DoLogContextDTOBuilder.create()
								.merchantId(e.getMerchantId())
								.storeId(e.getStoreId())
								.spId(e.getMerchantProductId())
								.build();
						doLogContextDtoBuilderList.add(doLogContextDTO);
					});
					//操作日志
					DoLogUtil.createChildOptLog(pid, sceneEnum, NodeEnum.UPDATE_SP_PRICE, doLogTagDTO,doLogContextDtoBuilderList);
					// 2.价格审核
					mpPriceAuditMapper.batchAdd (new BatchInsertParam (mpPriceAuditList));
					// 3.价格历史
					merchantProductPriceAuditDetailMapper.batchAdd (new BatchInsertParam (mpPriceAuditDetailList));
					// 4.清缓存
					List<Long> mpIds = storePriceList.stream ().map (MerchantProductPricePO::getMerchantProductId).collect (Collectors.toList ());
					// Eviction runs after the database writes, keyed by the changed merchant
					// product ids; both the plain and the combined price caches are cleared.
					LoadingProductCache.newLoadingCache ().getPrice ().clear (mpIds);
					LoadingProductCache.newLoadingCache ().getCombinePrice ().clear (mpIds);
				}
			} else {
				// Reached only when the coefficient lookup returned null; the method then returns
				// without changing anything.
				logger.error ("批量查询店铺商品价格系数失败！");
			}
		}
	}

	/**
	 * Sends all store ids in a single request and maps each returned store id to its coefficient.
	 * A null coefficient becomes 1, so that store's price equals the base price, and a duplicate
	 * store id in the response keeps the later entry. Returns null when the code is not "0" or the
	 * data is null.
	 */
	private Map<Long, BigDecimal> getStorePriceCoefficientMap (List<Long> storeIds) {

		InputDTO<StoreQueryStoreInfoByStoreIdsRequest> storeInfoByStoreIdsRequestInputDTO = new InputDTO<> ();

		StoreQueryStoreInfoByStoreIdsRequest storeQueryStoreInfoByStoreIdsRequest = new StoreQueryStoreInfoByStoreIdsRequest ();
		storeQueryStoreInfoByStoreIdsRequest.setStoreIds (storeIds);
		storeInfoByStoreIdsRequestInputDTO.setData (storeQueryStoreInfoByStoreIdsRequest);
		OutputDTO<List<StoreQueryStoreInfoByStoreIdsResponse>> outputDTO = storeService.queryStoreInfoByStoreIdsList (storeInfoByStoreIdsRequestInputDTO);
		if (outputDTO.getCode ().equals ("0") && outputDTO.getData () != null) {
			return outputDTO.getData ().stream ().collect (Collectors.toMap (k -> k.getStoreId (), k -> k.getPriceCoefficient () == null ? BigDecimal.ONE : k.getPriceCoefficient (), (v1, v2) -> v2));
		} else {
			return null;
		}
	}

	/**
	 * Builds the audit with the passed status, the current session user and the row's ids and
	 * channel. The detail is linked through the audit id, so the audit id must be set first.
	 */
	private void assemblyMpPriceAuditPO (MerchantProductPricePO merchantProductPricePO, MpPriceAuditPO mpPriceAudit, MpPriceAuditDetailPO auditDetail) {
		mpPriceAudit.setId (UuidUtils.getUuid ());
		mpPriceAudit.setStatus (PriceStatusEnum.AUDIT_STATUS_PASS.getCode ());
		mpPriceAudit.setApplicationTime (merchantProductPricePO.getUpdateTime ());
		mpPriceAudit.setStoreId (merchantProductPricePO.getStoreId ());
		mpPriceAudit.setChannelCode (merchantProductPricePO.getChannelCode ());
		mpPriceAudit.setUserId (SessionHelper.getUserId ());
		mpPriceAudit.setUserName (SessionHelper.getUsername ());
		mpPriceAudit.setMerchantProductId (merchantProductPricePO.getMerchantProductId ());
		mpPriceAudit.setProductId (merchantProductPricePO.getProductId ());
		mpPriceAudit.setMerchantId (merchantProductPricePO.getMerchantId ());

		auditDetail.setPriceAuditId (mpPriceAudit.getId ());
		auditDetail.setModifyType (PriceTypeEnum.AUDIT_DETAIL_MODIFY_TYPE_1.getCode ());
		// The after value is the row's new, already rounded sale price, the counterpart of the
		// before value set by the caller.
		auditDetail.setAfterValue (merchantProductPricePO.getSalePriceWithTax ().toString ());                // 审核通过后的销售价
		auditDetail.setId (UuidUtils.getUuid ());
	}

}
