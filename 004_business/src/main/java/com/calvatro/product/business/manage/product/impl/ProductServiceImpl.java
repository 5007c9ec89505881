/*
 * Implements ProductService over a set of MyBatis mappers. It writes product, merchant product,
 * control, price, stock, media, dismount and extension rows in batches, and reads product info
 * with live stock figures merged in. Most write paths build partial PO objects that hold only the
 * columns being changed, send them through one batch insert or a batch update keyed on a single
 * field, then clear product caches, publish Spring or EventUtil events, and write child operation
 * logs through DoLogUtil under the caller's pid. Each operation-log helper catches and logs its
 * own exceptions, so a failed log write never reaches the caller of the data write.
 */
package com.calvatro.product.business.manage.product.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.cache.ProductCacheUtils;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.base.ProductBriefCodeMapper;
import com.calvatro.product.business.dao.mp.control.MerchantProductControlMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.MpPlatformDispatchLogMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseRealStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.manage.event.MdtProductCanSaleEvent;
import com.calvatro.product.business.manage.event.MerchantProductDispacherEvent;
import com.calvatro.product.business.manage.event.MerchantProductNotifySearchEvent;
import com.calvatro.product.business.manage.mp.control.MpPurchaseControlManage;
import com.calvatro.product.business.manage.product.MdtProductManage;
import com.calvatro.product.business.manage.product.MpPriceAuditManage;
import com.calvatro.product.business.manage.product.ProductDismountManage;
import com.calvatro.product.business.manage.product.ProductService;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.sync.base.ThirdMpSyncManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.FailCodeEnum;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.BaseResult;
import com.calvatro.product.model.dto.product.MerchantBriefCodeDTO;
import com.calvatro.product.model.dto.product.SyncAddProductDTO;
import com.calvatro.product.model.dto.product.SyncUpdateProductDTO;
import com.calvatro.product.model.dto.stock.ProductSearchInfoBatchDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.mp.ThirdSyncTimeRedisEnum;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.product.JztBasicResult;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.MpPurchaseControlVO;
import com.calvatro.product.model.vo.mp.UpdateStockVO;
import com.calvatro.product.model.vo.mp.base.BatchQueryProductInfoVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.price.SyncMerchantProductPriceVO;
import com.calvatro.product.model.vo.product.ProductDismountVO;
import com.calvatro.product.model.vo.product.SyncMerchantProductStockVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.util.BeanUtils;
import com.calvatro.util.spring.SpringApplicationContext;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.ouser.request.ChangeStorePriceRequest;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;
import ody.soa.product.model.DoLogContextDTO;
import ody.soa.product.model.DoLogTagDTO;
import ody.soa.product.request.MerchantProductUnShelveRequest;
import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;
import ody.soa.product.response.MdtProductInfoResponse;
import ody.soa.product.response.SyncProductInfoAddMerchantProductResponse;
import ody.soa.product.response.SyncProductInfoAddStoreProductResponse;
import ody.soa.product.response.SyncProductInfoResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * Spring-managed singleton whose collaborators are all field-injected, so it only works when
 * created by the container; it keeps no mutable state of its own.
 */
@Service
public class ProductServiceImpl implements ProductService {

	private static final Logger logger = LoggerFactory.getLogger(ProductServiceImpl.class);

	@Autowired
	private ImWarehouseRealStockMapper imWarehouseRealStockMapper;

	@Resource
	private MpPlatformDispatchLogMapper mpPlatformDispatchLogMapper;

	@Autowired
	private ProductMapper productMapper;

	@Autowired
	private NewMerchantProductMapper newMerchantProductMapper;


	/**
	 * Used only to read existing purchase-control rows; inserts and updates to that table go
	 * through mpPurchaseControlMapper.
	 */
	@Autowired
	private MpPurchaseControlManage controlManage;

	@Autowired
	private ImVirtualChannelStockManage imVirtualChannelStockManage;

	@Autowired
	private MpPurchaseControlMapper mpPurchaseControlMapper;

	@Autowired
	private MerchantProductControlMapper merchantProductControlMapper;

	@Resource
	private MerchantProductPriceMapper merchantProductPriceMapper;

	@Resource
	private MerchantProductPricesMapper merchantProductPricesMapper;

	@Autowired
	private MerchantProductStockMapper merchantProductStockMapper;

	/**
	 * Publishes the can-sale, dispatch and search-notify events emitted by the write paths below.
	 */
	@Resource
	private ApplicationEventPublisher publisher;

	@Autowired
	private MdtProductManage mdtProductManage;

	@Autowired
	private MpPriceAuditManage mpPriceAuditManage;

	@Autowired
	private MerchantProdMediaMapper merchantProdMediaMapper;

	@Autowired
	private MerchantProductMapper merchantProductMapper;

	@Autowired
	private ProductBriefCodeMapper productBriefCodeMapper;

	@Autowired
	private ProductDismountManage productDismountManage;

	@Autowired
	private ProductExtMapper productExtMapper;

	/**
	 * Used only to delete warehouse-stock keys for products whose stock strategy changed.
	 */
	@Autowired
	private RedisCacheProxy redisProxy;

	/**
	 * Reports success only when the update touches exactly one row; zero rows and more than one
	 * row both fall through to code "-1", and data is null either way.
	 */
	@Override
	public JztBasicResult updateProductNumsByMerchantProductId(ImWarehouseRealStockVO imWarehouseRealStockVO) {
		int i = imWarehouseRealStockMapper.updateStockNumByMerchantProductId(imWarehouseRealStockVO);
		JztBasicResult result = new JztBasicResult();
		if (i == 1){
			result.setCode("0");
			result.setMessage("更改成功");
			result.setData(null);
			return result;
		}
		result.setCode("-1");
		result.setMessage("参数异常");
		result.setData(null);
		return result;
	}

	/**
	 * A null request or an empty id list is rejected with code "1" before any query; otherwise the
	 * product rows are loaded, stock is merged in, and the list is returned with code "0", or code
	 * "1" if no id matched.
	 */
	@Override
	public BaseResult batchQueryProductInfo(BatchQueryProductInfoVO batchQueryProductInfoVO) {
		if (batchQueryProductInfoVO==null || CollectionUtils.isEmpty(batchQueryProductInfoVO.getMpIds())){
			return BaseResult.failWith("1","参数为空", null);
		}
		List<ProductSearchInfoBatchDTO> productSearchInfoBatchDTOS = productMapper.batchQueryProductInfo(batchQueryProductInfoVO.getMpIds());
		// Stock is merged before the emptiness check, so an empty result still triggers a stock
		// lookup with an empty id list.
		fillStockInfo(productSearchInfoBatchDTOS);
		if (CollectionUtils.isEmpty(productSearchInfoBatchDTOS)){
			return BaseResult.failWith("1","没有匹配的商品id", null);
		}
		return BaseResult.succesWith("0", "返回成功", productSearchInfoBatchDTOS);
	}

	/**
	 * Fetches stock for every id in one call and copies freeze, available and total stock onto
	 * each DTO in place; a DTO whose id is absent from the stock map keeps whatever stock values
	 * it already had.
	 */
	private void fillStockInfo(List<ProductSearchInfoBatchDTO> productSearchInfoBatchList) {

		Map<Long, StoreProductStockVO> stockMap = getStoreProductStock(productSearchInfoBatchList.stream()
				.map(ProductSearchInfoBatchDTO::getMpId).collect(Collectors.toList()));
		for (ProductSearchInfoBatchDTO productSearchInfoBatch : productSearchInfoBatchList) {

			if (stockMap.containsKey(productSearchInfoBatch.getMpId())){
				StoreProductStockVO storeProductStock = stockMap.get(productSearchInfoBatch.getMpId());
				productSearchInfoBatch.setFreezeStockNum(storeProductStock.getFreezeStockNum());
				productSearchInfoBatch.setVirtualAvailableStockNum(storeProductStock.getVirtualAvailableStockNum());
				// The DTO's virtual stock field is filled from the VO's plain stockNum.
				productSearchInfoBatch.setVirtualStockNum(storeProductStock.getStockNum());
			}
		}
	}

    /**
     * 获取库存数据
     *
     * @param storeMpIdList
     * @return
     */
    private Map<Long, StoreProductStockVO> getStoreProductStock(List<Long> storeMpIdList) {
        // One request entry per id carrying only the product id; a repeated id yields a repeated
        // entry.
        StoreProductStockDTO storeProductStock = new StoreProductStockDTO();
        List<StoreProductStockDTO.StoreProductStock> storeProductStockList = new ArrayList<>();
        storeMpIdList.forEach(id -> {
            StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
            stock.setProductId(id);
            storeProductStockList.add(stock);
        });

        // All three switches are on so the result carries freeze, available and virtual stock, the
        // three figures fillStockInfo copies.
        StoreProductStockResultSwitch stockSwitch = new StoreProductStockResultSwitch();
        stockSwitch.setQueryStoreProductFreezeStock(Boolean.TRUE);
        stockSwitch.setQueryStoreProductAvailableStock(Boolean.TRUE);
        stockSwitch.setQueryStoreProductVirtualStock(Boolean.TRUE);
        storeProductStock.setStoreProductStockList(storeProductStockList);
        storeProductStock.setStoreProductStockResultSwitch(stockSwitch);
        return ProductStockUtil.getStoreProductStock(storeProductStock);
    }

	/**
	 * Unlike batchQueryProductInfo, an empty id list returns null instead of a failure result, and
	 * the mapper's list is returned unwrapped even when empty; the request itself must be non-null
	 * because getMpIds is called on it directly.
	 */
	@Override
	public List<ProductSearchInfoBatchDTO> getPriceAndStockByIds(BatchQueryProductInfoVO batchQueryProductInfoVO) {
      if (CollectionUtils.isEmpty(batchQueryProductInfoVO.getMpIds())){
          return null;
      }
	  List<ProductSearchInfoBatchDTO> productSearchInfoBatchList = productMapper.batchQueryProductInfo(batchQueryProductInfoVO.getMpIds());
      fillStockInfo(productSearchInfoBatchList);
      return productSearchInfoBatchList;
	}



	//批量更新商品是否可售
	@Override
	public SyncProductInfoResponse updateProductCanSaleWithTx(List<MerchantProductVO> productList, Map<String, Integer> canSaleMap, SyncProductInfoResponse response, Map<Long, Long> serialNo) {
		// One timestamp is shared by every row in the batch. canSaleMap is looked up by product
		// code and must hold an entry for each product, since the value is unboxed and compared
		// below.
		Timestamp nousedate=new Timestamp(System.currentTimeMillis());
		List<Long> proIds=Lists.newArrayList();
		Map<Long, Integer> mpControlPOMap = Maps.newHashMap();
		List<ProductPO> updateList = new ArrayList<>();
		for (MerchantProductVO vo : productList) {
			ProductPO po = new ProductPO();
			Integer canSale = canSaleMap.get(vo.getCode());
			mpControlPOMap.put(vo.getId(), canSale);
			proIds.add(vo.getId());
			// Products already at the requested value are skipped, so only real changes are
			// written and put into the event.
			if (canSale.equals(vo.getCanSale())) {
				continue;
			}
			Integer type=2;
			// A product whose canSaleType is 2 and whose stored canSale is 0 cannot be raised to 1
			// here: its code goes into the response fail list and it is left unchanged. Example:
			// canSaleType 2, stored 0, requested 1 gives a fail entry; a request of 0 was already
			// skipped above as unchanged.
			if(type.equals(vo.getCanSaleType())&&vo.getCanSale()==0&&canSale==1){
				SyncProductInfoResponse.FailData failData = new SyncProductInfoResponse.FailData();
				failData.setReason("运营强制下架,无法上架");
				failData.setSkuId(vo.getCode());
				response.getFailList().add(failData);
				continue;
			}
			// Only id, canSale and updateTime are set; firstShelfTime stays unset on these rows.
			po.setId(vo.getId());
			po.setCanSale(canSale);
			po.setUpdateTime(nousedate);
			updateList.add(po);
		}
		// The write and the event happen only when at least one product changed; the event carries
		// type 3 and one item per changed product.
		if(!updateList.isEmpty()) {
			updateProductCanSaleWithTx(updateList);
			Set<MdtProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream().map(item -> new MdtProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale())).collect(Collectors.toSet());
			publisher.publishEvent(new MdtProductCanSaleEvent(3, canSaleItems));
		}

		// response is the caller's object, changed only through its fail list and returned as is.
		return response;
	}

	/**
	 * Writes each product's canSale exactly as given, without comparing it to the stored value.
	 * When dataType is 2, merchant product rows and merchant control rows are synced; for any
	 * other value, product rows and purchase-control rows are synced. The distinct product ids are
	 * returned in first-seen order. dataType is unboxed, so it must not be null.
	 */
	@Override
	public List<Long> updateMdtProductCanSaleWithTx(List<MerchantProductVO> productList, Integer dataType, String pid) {
		List<ProductPO> updateList = new ArrayList<>();
		Map<Long, MerchantProductVO> mpControlPOMap = Maps.newHashMap();
		// A single Date serves as updateTime, firstShelfTime and forbidSaleTime for the whole
		// batch, so these times match across all rows.
		Date ctime = new Date();
		for (MerchantProductVO vo : productList) {
			ProductPO po=new ProductPO();
			po.setId(vo.getId());
			po.setCanSale(vo.getCanSale());
			po.setUpdateTime(ctime);
			// 第一次上架时间记录
			if (null == vo.getFirstShelfTime() && null != po.getCanSale() && po.getCanSale() == 1) {
				// Set only when the product has no first shelf time yet and is being set to 1, so
				// later shelvings keep the original time.
				po.setFirstShelfTime(ctime);
			}
			// For dataType 2 the row also carries merchantProductId and, when it is going to 0, a
			// forbidSaleTime.
			if (dataType == 2) {
				po.setMerchantProductId(vo.getId());
				if (null != po.getCanSale() && po.getCanSale() == 0) {
					po.setForbidSaleTime(ctime);
				}
			}

			updateList.add(po);
			// If an id repeats, the later VO replaces the earlier one here, so the control sync
			// uses the last VO seen for that id.
			mpControlPOMap.put(vo.getId(), vo);
		}

		if (dataType == 2) {
			// The ProductPO rows are copied into MerchantProductPO objects so the merchant product
			// mapper writes the same values.
			List<MerchantProductPO> merchantPoList = BeanUtils.copyList(updateList, MerchantProductPO.class);

			// Only the four listed columns are written, matched on id; a shelf time left unset
			// keeps its stored value.
			int[] resultArr = newMerchantProductMapper.batchUpdateByJdbc(new BatchUpdateParam(merchantPoList, true).withUpdateFields("canSale", "updateTime", "firstShelfTime", "forbidSaleTime").eqField("id"));
			logger.info("更新商家商品成功 size:{}", resultArr.length);
			// assemblyMerchantControl fills these two lists: new control rows for ids that have
			// none, and updates for existing rows whose canSale differs.
			List<MerchantProductControlPO> addMpControlList = Lists.newArrayList();
			List<MerchantProductControlPO> updateMpControlList = Lists.newArrayList();
			List<Long> productIds = assemblyMerchantControl(productList, mpControlPOMap, addMpControlList, updateMpControlList);
			List<Long> controlList = new ArrayList<>();
			if (CollectionUtils.isNotEmpty(addMpControlList)) {
				// The inserted ids are cleared from the cache right away and also added to
				// controlList, so they are cleared a second time at the end along with the updated
				// ids.
				merchantProductControlMapper.batchAddByJdbc(new BatchInsertParam(addMpControlList));
				List<Long> ids = addMpControlList.stream().map(MerchantProductControlPO::getMerchantProductId).collect(Collectors.toList());
				controlList.addAll(ids);
				ProductCacheUtils.clearProductCache(ids);
				addMerchantProductCansaleLog(pid, addMpControlList, NodeEnum.ADD_MP_CANSALE);
			}
			if (CollectionUtils.isNotEmpty(updateMpControlList)) {
				List<Long> updateListId = updateMpControlList.stream().map(MerchantProductControlPO::getMerchantProductId).collect(Collectors.toList());
				// Existing control rows get only canSale and updateTime, matched on the control
				// row's own id rather than the product id.
				merchantProductControlMapper.batchUpdateByJdbc(new BatchUpdateParam(updateMpControlList).withUpdateFields("canSale", "updateTime").eqField("id"));
				controlList.addAll(updateListId);
				addMerchantProductCansaleLog(pid, updateMpControlList, NodeEnum.UPDATE_MP_CANSALE);
			}
			// Covers inserted and updated control rows only; products whose control row already
			// matched are not cleared here.
			ProductCacheUtils.clearProductCache(controlList);
			// This branch returns without publishing MdtProductCanSaleEvent, unlike the branch
			// below.
			return productIds;
		}
		// For other dataType values the product rows go through the shared batch update, and
		// purchase-control rows are then synced the same way as the merchant control rows above.
		updateProductCanSaleWithTx(updateList);
		List<MpPurchaseControlPO> addMpControlList = Lists.newArrayList();
		List<MpPurchaseControlPO> updateMpControlList = Lists.newArrayList();
		List<Long> productIds = assemblyMpPurchaseInfo(productList, mpControlPOMap, addMpControlList, updateMpControlList);

		List<Long> controlList = new ArrayList<>();
		if (CollectionUtils.isNotEmpty(addMpControlList)) {
			mpPurchaseControlMapper.batchAddByJdbc(new BatchInsertParam(addMpControlList));
			List<Long> ids = addMpControlList.stream().map(MpPurchaseControlPO::getMerchantProductId).collect(Collectors.toList());
			controlList.addAll(ids);
			ProductCacheUtils.clearProductCache(ids);
			addStoreProductCansaleLog(pid, addMpControlList, NodeEnum.ADD_SP_CANSALE);
		}
		if (CollectionUtils.isNotEmpty(updateMpControlList)) {
			List<Long> updateListId = updateMpControlList.stream().map(MpPurchaseControlPO::getMerchantProductId).collect(Collectors.toList());
			mpPurchaseControlMapper.batchUpdateByJdbc(new BatchUpdateParam(updateMpControlList).withUpdateFields("canSale", "updateTime").eqField("id"));
			controlList.addAll(updateListId);
			addStoreProductCansaleLog(pid, updateMpControlList, NodeEnum.UPDATE_SP_CANSALE);
		}
		ProductCacheUtils.clearProductCache(controlList);
		Set<MdtProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream().map(item -> new MdtProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale())).collect(Collectors.toSet());
		// The event carries dataType as passed in and one item per written product, changed or
		// not.
		publisher.publishEvent(new MdtProductCanSaleEvent(dataType, canSaleItems));
		return productIds;
	}

	/**
	 * Groups the control rows by merchantId and writes one child log per merchant, tagging the
	 * store product ids and recording each row's canSale as an spId entry. Example: rows for
	 * merchants 10, 10 and 20 give two log calls. A null merchantId makes the grouping throw; that
	 * exception is caught here, so no log is written for the batch.
	 */
	private void addStoreProductCansaleLog(String pid, List<MpPurchaseControlPO> mpControlList, NodeEnum node) {
		try {
			Map<Long, List<MpPurchaseControlPO>> merchantIdMap = mpControlList.stream().collect(Collectors.groupingBy(MpPurchaseControlPO::getMerchantId));
			for (Map.Entry<Long, List<MpPurchaseControlPO>> entry : merchantIdMap.entrySet()) {
				DoLogUtil.createChildOptLog(pid, node, DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(entry.getKey())
								.storeProductIdList(entry.getValue().stream().map(MpPurchaseControlPO::getMerchantProductId).collect(Collectors.toList())).build(),
						entry.getValue().stream().map(item -> DoLogContextDTO.DoLogContextDTOBuilder.create().merchantId(entry.getKey()).spId(item.getMerchantProductId())
						.canSale(item.getCanSale()).build()).collect(Collectors.toList()));
			}
		} catch (Exception e) {
			logger.error("记录dolog日志异常", e);
		}
	}

	/**
	 * Same grouping as the store variant, but for merchant control rows, recording each entry with
	 * mpId instead of spId.
	 */
	private void addMerchantProductCansaleLog(String pid, List<MerchantProductControlPO> mpControlList, NodeEnum node) {
		try {
			Map<Long, List<MerchantProductControlPO>> merchantIdMap = mpControlList.stream().collect(Collectors.groupingBy(MerchantProductControlPO::getMerchantId));
			for (Map.Entry<Long, List<MerchantProductControlPO>> entry : merchantIdMap.entrySet()) {
				DoLogUtil.createChildOptLog(pid, node,
						DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(entry.getKey())
							.storeProductIdList(entry.getValue().stream().map(MerchantProductControlPO::getMerchantProductId)
								.collect(Collectors.toList())).build(),
						entry.getValue().stream().map(item -> DoLogContextDTO.DoLogContextDTOBuilder.create().merchantId(entry.getKey()).mpId(item.getMerchantProductId())
						.canSale(item.getCanSale()).build()).collect(Collectors.toList()));
			}
		} catch (Exception e) {
			logger.error("记录dolog日志异常", e);
		}
	}

	/**
	 * Writes only canSale, updateTime and, where it is set, firstShelfTime, matched on id; other
	 * columns are left alone.
	 */
	public void updateProductCanSaleWithTx(List<ProductPO> updateList) {
		// Shared by both canSale paths in this class; only the length of the returned array is
		// logged.
		int[] resultArr = productMapper.batchUpdateByJdbc(new BatchUpdateParam(updateList, true).withUpdateFields("canSale", "updateTime", "firstShelfTime").eqField("id"));
		logger.info("更新商品成功 size:{}", resultArr.length);
	}

	/**
	 * Compares each VO's stockLevel with the strategy requested for its code. For each changed
	 * product it writes stockLevel, notifies listeners and drops the product's warehouse-stock
	 * key. Only the changed VOs are then passed to the virtual-channel stock update, which runs
	 * even when that list is empty.
	 */
	@Override
	public void updateStockStrategyWithTx(List<SyncMerchantProductStockVO> stockList, Map<String, Integer> stockStrategyMap, StoreQueryStoreOrgInfoByIdResponse storeInfo) {
		List<ProductPO> updateList = new ArrayList<>();
		List<Long> updateIds = new ArrayList<>();
		List<SyncMerchantProductStockVO> updateStockList = new ArrayList<>();
		for (SyncMerchantProductStockVO vo : stockList) {
			// vo.getStockLevel() must be non-null because equals is called on it; a code missing
			// from the map makes equals false, so that product counts as changed with a null
			// strategy.
			Integer stockStrategy = stockStrategyMap.get(vo.getCode());
			if(vo.getStockLevel().equals(stockStrategy)) {
				continue;
			}
			updateStockList.add(vo);
			ProductPO po = new ProductPO();
			po.setId(vo.getId());
			po.setStockLevel(stockStrategy);
			po.setUpdateTime(new Date());
			updateList.add(po);
			updateIds.add(vo.getId());
		}
		if(CollectionUtils.isNotEmpty(updateList)) {
			int[] resultArr = productMapper.batchUpdateByJdbc(new BatchUpdateParam(updateList).withUpdateFields("stockLevel", "updateTime").eqField("id"));
			logger.info("更新商品成功 size:{}", resultArr.length);
			// The event is sent only after the batch update and lists just the changed store
			// product ids.
			EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(updateIds));

			// Each key is built from the product id by the enum's getKey; the exists check means
			// only keys that are present get removed.
			for (ProductPO product : updateList) {
				String cacheKey = ThirdSyncTimeRedisEnum.WARE_HOUSE_STOCK_REDIS_CACHE.getKey(product.getId().toString());
				if (redisProxy.exists(cacheKey)) {
					redisProxy.remove(cacheKey);
				}
			}
		}

		//增加前置仓策略逻辑
		imVirtualChannelStockManage.updateStoreProductStock(updateStockList, storeInfo);
	}

	/**
	 * Applies a store-wide price change in the mapper, then reads back the affected store product
	 * prices for that store. If any exist, it logs the update, notifies listeners and the
	 * third-party sync, logs that step too, and reports the elapsed time. Every path that does not
	 * throw returns true.
	 */
	@Override
	public Boolean changeProductPrice(ChangeStorePriceRequest changeStorePriceRequest, String pid) {
		// Elapsed time is divided by 1000 in long arithmetic, so a run shorter than one second
		// logs as 0.
		Long start = System.currentTimeMillis();
		//商品价格调整
		merchantProductPriceMapper.changeProductPrice(changeStorePriceRequest);
		//回显商品 id
		List<MerchantProductPriceVO> storeProductPrices = merchantProductPriceMapper.changeProductPriceMpList(changeStorePriceRequest.getStoreId());
		// No affected rows means there is nothing to log or notify; the result is still true.
		if (CollectionUtils.isEmpty(storeProductPrices)) {
			return true;
		}
		// The same tag and context list, one entry per store product with merchant, store and
		// spId, are reused for both log entries below.
		List<Long> storeProductId = storeProductPrices.stream().map(MerchantProductPriceVO::getMerchantProductId).collect(Collectors.toList());
		DoLogTagDTO doLogTagDTO = DoLogTagDTO.DoLogTagDTOBuilder.create().storeId(changeStorePriceRequest.getStoreId())
				.storeProductIdList(storeProductId).build();
		List<DoLogContextDTO> doLogContextDTOBuilderList = Lists.newArrayList();
		storeProductPrices.forEach(e -> {
			DoLogContextDTO doLogContextDTO = DoLogContextDTO.DoLogContextDTOBuilder.create()
					.merchantId(e.getMerchantId())
					.storeId(e.getStoreId())
					.spId(e.getMerchantProductId())
					.build();
			doLogContextDTOBuilderList.add(doLogContextDTO);
		});
		DoLogUtil.createChildOptLog(pid, SceneEnum.changeMerchantProductPriceByStorePriceCoefficient, NodeEnum.UPDATE_SP_PRICE, doLogTagDTO, doLogContextDTOBuilderList);

		// Notification runs between the two log writes, and its failures are swallowed inside
		// notifyThirdPlatform, so the second log is written even when sync registration failed.
		notifyThirdPlatform(storeProductId);
		DoLogUtil.createChildOptLog(pid, SceneEnum.changeMerchantProductPriceByStorePriceCoefficient, NodeEnum.UPDATE_SP_PRICE_TO_THIRD, doLogTagDTO, doLogContextDTOBuilderList);
		logger.info("商家中心-批量店铺调整价格系数: {}，时间：{} s ", JSON.toJSONString(changeStorePriceRequest),
				(System.currentTimeMillis() - start) / 1000);
		return true;
	}

	/**
	 * 通知店铺商品变更并登记第三方平台同步
	 * @param storeProductId
	 */
	private void notifyThirdPlatform(List<Long> storeProductId) {
		if (CollectionUtils.isNotEmpty(storeProductId)) {
			try {
				// The event and the sync upsert share one try block, so if sending the event
				// throws, the upsert is skipped.
				EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(storeProductId));
				// The ids are copied into a fresh ArrayList for the DTO; the arguments 3 and 1 are
				// passed as they stand.
				ThirdMpSyncBatchUpsertDTO thirdMpSyncBatchUpsertDTO = new ThirdMpSyncBatchUpsertDTO(new ArrayList<>(storeProductId),
						3, 1);

				// ThirdMpSyncManage is looked up from the Spring context on each call instead of
				// being injected.
				ThirdMpSyncManage thirdMpSyncManage = SpringApplicationContext.getBean(ThirdMpSyncManage.class);
				// The sync records carry the current session's username and user id.
				thirdMpSyncManage.upsertThirdMpSyncWithTx(thirdMpSyncBatchUpsertDTO, SessionHelper.getUsername(), SessionHelper.getUserId());
			} catch (Exception e) {
				// Any failure is logged and swallowed, so it never reaches changeProductPrice.
				logger.error("调用upsertThirdMpSyncWithTx异常,{}", e);
			}
		}
	}



	/**
	 * Loads existing purchase-control rows with dataType 3 for the distinct ids and fills the two
	 * output lists. An existing row whose canSale differs from its VO becomes an update; an id
	 * with no row becomes an insert. Example: ids 1, 2 and 3, with rows for 1 (canSale 1) and 2
	 * (canSale 0), all requesting 1, give an update for 2, an insert for 3 and nothing for 1.
	 */
	private List<Long> assemblyMpPurchaseInfo(List<MerchantProductVO> productList, Map<Long, MerchantProductVO> mpControlPOMap, List<MpPurchaseControlPO> addMpControlList, List<MpPurchaseControlPO> updateMpControlList) {
		List<Long> productIds = productList.stream().map(p -> p.getId()).distinct().collect(Collectors.toList());
		QueryParam queryParam = new Q("id","merchantProductId","canSale").in("merchantProductId", productIds).eq("dataType", 3);
		List<MpPurchaseControlVO> mpControlVOList =  controlManage.list(queryParam);
		// When no row exists at all, every VO in productList becomes an insert, repeats of an id
		// included; the else branch adds only one insert per distinct id.
		if (CollectionUtils.isEmpty(mpControlVOList)) {
			for (MerchantProductVO vo : productList) {
				MpPurchaseControlPO controlPO = assemblyMpPurchaseInfo(vo);
				addMpControlList.add(controlPO);
			}
		}else {
			List<Long> controlPidList = Lists.newArrayList();
			for (MpPurchaseControlVO controlVO : mpControlVOList) {
				Long productId = controlVO.getMerchantProductId();
				controlPidList.add(productId);
				MerchantProductVO mpVO = mpControlPOMap.get(productId);
				if(mpVO != null && mpVO.getCanSale().equals(controlVO.getCanSale())) {
					continue;
				}
				MpPurchaseControlPO po = new MpPurchaseControlPO();
				po.setMerchantProductId(controlVO.getMerchantProductId());
				po.setId(controlVO.getId());
				po.setCanSale(mpVO.getCanSale());
				po.setUpdateTime(new Date());
				updateMpControlList.add(po);
			}
			// Any id not found among the returned control rows becomes an insert built from its VO
			// in mpControlPOMap.
			List<Long> newList = productIds.stream().filter(id -> !controlPidList.contains(id)).collect(Collectors.toList());
			if (CollectionUtils.isNotEmpty(newList)) {
				newList.forEach(productId -> {
					addMpControlList.add(assemblyMpPurchaseInfo(mpControlPOMap.get(productId)));
				});
			}
		}
		return productIds;
	}

	/**
	 * Same split as assemblyMpPurchaseInfo, but against merchant control rows, queried by
	 * merchantProductId alone with no dataType filter.
	 */
	private List<Long> assemblyMerchantControl(List<MerchantProductVO> productList, Map<Long, MerchantProductVO> mpControlPOMap, List<MerchantProductControlPO> addMpControlList, List<MerchantProductControlPO> updateMpControlList) {
		List<Long> productIds = productList.stream().map(p -> p.getId()).distinct().collect(Collectors.toList());
		QueryParam queryParam = new Q("id","merchantProductId","canSale").in("merchantProductId", productIds);
		List<MerchantProductControlPO> mpControlVOList =  merchantProductControlMapper.list(queryParam);
		// With no existing rows, every VO in productList becomes an insert, including repeated
		// ids.
		if (CollectionUtils.isEmpty(mpControlVOList)) {
			for (MerchantProductVO vo : productList) {
				MerchantProductControlPO controlPO = assemblyMerchantControlInfo(vo);
				addMpControlList.add(controlPO);
			}
		}else {
			List<Long> controlPidList = Lists.newArrayList();
			for (MerchantProductControlPO controlVO : mpControlVOList) {
				Long productId = controlVO.getMerchantProductId();
				controlPidList.add(productId);
				MerchantProductVO mpVO = mpControlPOMap.get(productId);
				if(mpVO != null && mpVO.getCanSale().equals(controlVO.getCanSale())) {
					continue;
				}
				MerchantProductControlPO po = new MerchantProductControlPO();
				po.setMerchantProductId(controlVO.getMerchantProductId());
				po.setId(controlVO.getId());
				po.setCanSale(mpVO.getCanSale());
				po.setUpdateTime(new Date());
				updateMpControlList.add(po);
			}
			List<Long> newList = productIds.stream().filter(id -> !controlPidList.contains(id)).collect(Collectors.toList());
			if (CollectionUtils.isNotEmpty(newList)) {
				newList.forEach(productId -> {
					addMpControlList.add(assemblyMerchantControlInfo(mpControlPOMap.get(productId)));
				});
			}
		}
		return productIds;
	}

	/**
	 * A new purchase-control row gets a fresh UUID id, dataType 3, canPurchase 0 and the VO's
	 * canSale; a null storeId becomes -1L and a null channelCode becomes "-1".
	 */
	private MpPurchaseControlPO assemblyMpPurchaseInfo(MerchantProductVO vo){
		MpPurchaseControlPO controlPO = new MpPurchaseControlPO();
		controlPO.setId(UuidUtils.getUuid());
		controlPO.setMerchantId(vo.getMerchantId());
		controlPO.setStoreId(Objects.isNull(vo.getStoreId())? -1L:vo.getStoreId());
		controlPO.setChannelCode(Objects.isNull(vo.getChannelCode())? "-1":vo.getChannelCode());
		controlPO.setMerchantProductId(vo.getId());
		controlPO.setDataType(3);
		controlPO.setCanPurchase(0);
		controlPO.setCanSale(vo.getCanSale());
		return controlPO;
	}

	/**
	 * Same defaults as the purchase-control builder, but with dataType 2 for a merchant control
	 * row.
	 */
	private MerchantProductControlPO assemblyMerchantControlInfo(MerchantProductVO vo){
		MerchantProductControlPO controlPO = new MerchantProductControlPO();
		controlPO.setId(UuidUtils.getUuid());
		controlPO.setMerchantId(vo.getMerchantId());
		controlPO.setStoreId(Objects.isNull(vo.getStoreId())? -1L:vo.getStoreId());
		controlPO.setChannelCode(Objects.isNull(vo.getChannelCode())? "-1":vo.getChannelCode());
		controlPO.setMerchantProductId(vo.getId());
		controlPO.setDataType(2);
		controlPO.setCanPurchase(0);
		controlPO.setCanSale(vo.getCanSale());
		return controlPO;
	}

	/**
	 * Runs the add part when addProductDTO is present, then the update part when updateProductDTO
	 * is present; either may be null. Each insert is skipped when its list is empty, so an add DTO
	 * may carry any subset of product, ext, control, price, dismount, media, stock and
	 * dispatch-log rows.
	 */
	@Override
	public void addMerchantProductWithTx(SyncAddProductDTO addProductDTO, SyncUpdateProductDTO updateProductDTO,Long merchantId, String serialNo,
										 List<SyncProductInfoAddMerchantProductResponse.FailData> merchantFailList, String pid) {
		if (null != addProductDTO) {
			if (CollectionUtils.isNotEmpty(addProductDTO.getAddProductList())) {
				newMerchantProductMapper.batchAdd(new BatchInsertParam(addProductDTO.getAddProductList()));
			}
			if (CollectionUtils.isNotEmpty(addProductDTO.getProductExtPOList())) {
				productExtMapper.batchAdd(new BatchInsertParam(addProductDTO.getProductExtPOList()));
			}
			if (CollectionUtils.isNotEmpty(addProductDTO.getAddMpPurchaseControlList())) {
				// These are MerchantProductControlPO rows written to the merchant control table;
				// caches for their product ids are cleared right after the insert.
				merchantProductControlMapper.batchAddByJdbc(new BatchInsertParam(addProductDTO.getAddMpPurchaseControlList()));
				List<Long> ids = addProductDTO.getAddMpPurchaseControlList().stream().map(MerchantProductControlPO::getMerchantProductId).collect(Collectors.toList());
				ProductCacheUtils.clearProductCache(ids);
			}
			if (CollectionUtils.isNotEmpty(addProductDTO.getAddProductPriceList())) {
				merchantProductPricesMapper.batchAddByJdbc(new BatchInsertParam(addProductDTO.getAddProductPriceList()));
				// Both the price and combine-price loading caches are cleared for every merchant
				// product id in the DTO, not only for those that have price rows.
				LoadingProductCache.newLoadingCache().getPrice().clear(addProductDTO.getMerchantProductIds());
				LoadingProductCache.newLoadingCache().getCombinePrice().clear(addProductDTO.getMerchantProductIds());
			}
			if (CollectionUtils.isNotEmpty(addProductDTO.getAddProductDismountList())) {
				productDismountManage.addOrUpdateProductDismountWithTx(merchantId, addProductDTO.getAddProductDismountList(), pid);
			}
			if (CollectionUtils.isNotEmpty(addProductDTO.getAddMerchantProdMediaList())) {
				merchantProdMediaMapper.batchAddByJdbc(new BatchInsertParam(addProductDTO.getAddMerchantProdMediaList()));
			}
			if (CollectionUtils.isNotEmpty(addProductDTO.getAddMpStockList())) {
				merchantProductStockMapper.batchAdd(new BatchInsertParam(addProductDTO.getAddMpStockList()));
			}
			if (CollectionUtils.isNotEmpty(addProductDTO.getLogs())) {
				mpPlatformDispatchLogMapper.batchAdd(new BatchInsertParam(addProductDTO.getLogs()));
			}

			// The dispatch event is built from the product list after all inserts are done.
			if (CollectionUtils.isNotEmpty(addProductDTO.getAddProductList())) {
				//同步shop路由
				List<MerchantProductPO> productList = addProductDTO.getAddProductList();
				List<String> codeList = productList.stream().map(MerchantProductPO::getCode).collect(Collectors.toList());
				// The pair takes the merchantId of the first added product together with every
				// code, so all added products are expected to belong to one merchant.
				ImmutablePair<Long, List<String>> pair = ImmutablePair.of(productList.get(0).getMerchantId(), codeList);
				publisher.publishEvent(new MerchantProductDispacherEvent(pair));
			}

			if (CollectionUtils.isNotEmpty(addProductDTO.getMerchantProductIds())) {
				//商品通知到数聚
				publisher.publishEvent(new MerchantProductNotifySearchEvent(addProductDTO.getMerchantProductIds()));

			}
			// Runs whenever addProductDTO is non-null, even if some of its lists are empty.
			addMerchantLog(addProductDTO, merchantId, pid);
		}
		if (null != updateProductDTO) {
			// The update part runs after every add step in the same call.
			updatePriceSaleStockProduct(updateProductDTO, merchantId, serialNo, merchantFailList, pid);
		}
	}

	/**
	 *记录dolog日志
	 * @param addProductDTO
	 * @param merchantId
	 * @param pid
	 */
	private void addMerchantLog(SyncAddProductDTO addProductDTO, Long merchantId, String pid) {
		// Writes four child logs, for product, price, stock and canSale, all sharing a tag built
		// from the added codes. Each log reads its own list from the DTO, so a null list throws
		// inside the try, the remaining logs are skipped, and the exception is only logged.
		try {
			List<String> codeList = addProductDTO.getAddProductList().stream().map(MerchantProductPO::getCode).collect(Collectors.toList());
			List<Long> merchantProductIdList = addProductDTO.getAddProductList().stream().map(MerchantProductPO::getId).collect(Collectors.toList());
 			DoLogUtil.createChildOptLog(pid, NodeEnum.ADD_MP,
					DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(merchantId).codeList(codeList).build(),
					addProductDTO.getAddProductList().stream().map(item -> DoLogContextDTO.DoLogContextDTOBuilder.create().merchantId(merchantId).mpId(item.getId()).code(item.getCode()).lsErpCode(item.getLsErpCode()).build())
							.collect(Collectors.toList()));

			// Maps productId, sale price with tax, purchase price with tax and reference
			// settlement price onto mpId, price, costPrice and settlementPrice.
			DoLogUtil.createChildOptLog(pid, NodeEnum.ADD_MP_PRICE,
					DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(merchantId).codeList(codeList).merchantProductIdList(merchantProductIdList).build(),
					addProductDTO.getAddProductPriceList().stream().map(item -> DoLogContextDTO.DoLogContextDTOBuilder.create()
							.merchantId(merchantId)
							.mpId(item.getProductId()).price(item.getSalePriceWithTax())
							.costPrice(item.getPurchasePriceWithTax()).settlementPrice(item.getReferenceSettlementPrice())
							.build()).collect(Collectors.toList()));

			// The stock log records virtualStockNum as the total and virtualAvailableStockNum as
			// the available stock.
			DoLogUtil.createChildOptLog(pid, NodeEnum.ADD_MP_STOCK,
					DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(merchantId).codeList(codeList).merchantProductIdList(merchantProductIdList).build(),
					addProductDTO.getAddMpStockList().stream().map(item -> DoLogContextDTO.DoLogContextDTOBuilder.create()
							.merchantId(merchantId).mpId(item.getItemId()).totalStockNum(item.getVirtualStockNum())
							.freezeStockNum(item.getFreezeStockNum()).availableStockNum(item.getVirtualAvailableStockNum())
							.build()).collect(Collectors.toList()));

			DoLogUtil.createChildOptLog(pid, NodeEnum.ADD_MP_CANSALE,
					DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(merchantId).codeList(codeList).merchantProductIdList(merchantProductIdList).build(),
					addProductDTO.getAddMpPurchaseControlList().stream().map(item -> DoLogContextDTO.DoLogContextDTOBuilder.create().merchantId(merchantId)
							.mpId(item.getMerchantProductId()).canSale(item.getCanSale())
							.build()).collect(Collectors.toList()));
		} catch (Exception e) {
			logger.error("记录dolog日志异常", e);
		}
	}

	/**
	 * For each of the merchant's products, loads the available, non-deleted brief codes that start
	 * with its prodscopenoId. The product is set to canSale 0 when the request lists fewer of them
	 * than exist. Example: scope codes A1 and A2 with a request of A1 give 1 < 2, so it is
	 * unshelved; a request of A1 and A2 keeps it.
	 */
	@Override
	public void batchUnShelveMerchantProductWithTx(InputDTO<MerchantProductUnShelveRequest> inputDTO) {
		MerchantBriefCodeDTO merchantBriefCodeDTO = inputDTO.getData().copyTo(new MerchantBriefCodeDTO());
		Long merchantId = merchantBriefCodeDTO.getMerchantId();
		List<String> merchantBriefCodes = merchantBriefCodeDTO.getBriefCodes();
		List<MerchantProductBaseDTO> merchantProductList = merchantProductMapper.listMerchantProductByMerchantId(merchantId);
		if (CollectionUtils.isNotEmpty(merchantProductList)) {
			List<ProductPO> updateList = new ArrayList<>();
			for (MerchantProductBaseDTO merchantProductBaseDTO : merchantProductList) {
				// One brief-code query per merchant product, so the number of queries grows with
				// the merchant's catalogue.
				List<String> productBriefCodes = productBriefCodeMapper.listForString(new QueryParam("code").likePrefix("code", merchantProductBaseDTO.getProdscopenoId()).eq("is_available", 1).eq("is_deleted", 0));
				// Counts request codes, not distinct matches, so a code listed twice counts twice;
				// a product with no brief codes gives 0 < 0 and is kept.
				long matchCount = merchantBriefCodes.stream().filter(code -> productBriefCodes.contains(code)).count();
				if (matchCount < productBriefCodes.size()) {
					ProductPO productPO = new ProductPO();
					productPO.setId(merchantProductBaseDTO.getId());
					productPO.setUpdateTime(new Date());
					productPO.setCanSale(0);
					updateList.add(productPO);
				}
			}
			if(!updateList.isEmpty()) {
				// Writes only canSale and updateTime, even for products already at 0, then
				// publishes the event with type 2.
				newMerchantProductMapper.batchUpdateByJdbc(new BatchUpdateParam(BeanUtils.copyList(updateList, MerchantProductPO.class)).withUpdateFields("canSale", "updateTime").eqField("id"));
				Set<MdtProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream().map(item -> new MdtProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale())).collect(Collectors.toSet());
				publisher.publishEvent(new MdtProductCanSaleEvent(2, canSaleItems));
			}
		}
	}

	/**
	 * 价格、可售、库存商品更新
	 * @param updateProductDTO
	 * @param merchantId
	 * @param serialNo
	 * @param merchantFailList
	 * @param pid
	 */
	private void updatePriceSaleStockProduct(SyncUpdateProductDTO updateProductDTO,Long merchantId,String serialNo,
                                             List<SyncProductInfoAddMerchantProductResponse.FailData> merchantFailList,String pid) {
		// All maps and lists are read up front; updateProductDismountList must be non-null because
		// it is streamed immediately below.
		Map<String, UpdateStockVO> stockMap = updateProductDTO.getStockMap();
		Map<String, BigDecimal> priceMap = updateProductDTO.getPriceMap();
		Map<String, Object> canSaleMap = updateProductDTO.getCanSaleMap();
		Map<Long, String> chineseNameMap = updateProductDTO.getChineseNameMap();
		List<ProductDismountVO> updateProductDismountList  = updateProductDTO.getUpdateProductDismountList();

		// codes comes from the dismount list alone, yet it is also used as the code tag in the
		// ls-code log further down.
		Set<String> codes = updateProductDismountList.stream().map(ProductDismountVO::getCode).collect(Collectors.toSet());
		// The current merchant products for these codes, keyed by id, are used to tell which
		// dismount flags actually change.
		Map<Long, MerchantProductPO> merchantProductMap = getMerchantProductMap(merchantId, codes);


		List<MerchantProductPO> dismountProductList = new ArrayList<>();
		for (ProductDismountVO dismount : updateProductDismountList) {
			// Entries are matched on productId; an entry with no loaded product, or with a flag
			// equal to the stored one, is skipped.
			MerchantProductPO merchantProductPO = merchantProductMap.get(dismount.getProductId());
			if (Objects.nonNull(merchantProductPO) && !Objects.equals(merchantProductPO.getDismountFlag(), dismount.getDismountFlag())) {
				MerchantProductPO productPO = new MerchantProductPO();
				productPO.setId(dismount.getProductId());
				productPO.setMerchantProductId(dismount.getProductId());
				productPO.setCode(merchantProductPO.getCode());
				productPO.setDismountFlag(dismount.getDismountFlag());
				dismountProductList.add(productPO);
			}
		}
		if (CollectionUtils.isNotEmpty(dismountProductList)) {
			// Only dismountFlag is written, through batchUpdate rather than batchUpdateByJdbc.
			newMerchantProductMapper.batchUpdate(new BatchUpdateParam(dismountProductList).withUpdateFields("dismountFlag").eqField("id"));
			addDimoutFlagLog(merchantId, pid, codes, dismountProductList);
		}
		// Every dismount entry, changed or not, is passed on to productDismountManage.
		productDismountManage.addOrUpdateProductDismountWithTx(merchantId, updateProductDismountList, pid);


		if (CollectionUtils.isNotEmpty(updateProductDTO.getUpdateStockList())) {

			List<MdtProductInfoResponse.FailData> failList = new ArrayList<>();
			// Stock failures are collected into failList and then copied into the merchant fail
			// list with the stock fail code.
			mdtProductManage.updateMerchantProductStockWithTx(failList, updateProductDTO.getUpdateStockList(), stockMap, serialNo, pid);
			String code = FailCodeEnum.SYNC_MERCHANG_STOCK_CODE.getFailCode();
			Integer flag=1;
			buildPriceFailDataList(merchantFailList, null, failList, null, code, flag);
		}

		if (CollectionUtils.isNotEmpty(updateProductDTO.getUpdateMerchantPriceList())) {
			List<SyncProductInfoResponse.FailData> priceFailList = new ArrayList<>();

			List<SyncMerchantProductPriceVO> merchantProductPriceList = updateProductDTO.getUpdateMerchantPriceList();
			List<SyncMerchantProductPriceVO> storeProductPriceList = updateProductDTO.getUpdateStorePriceList();
			mpPriceAuditManage.savePriceUpdateRelatedDataWithTx(merchantProductPriceList,storeProductPriceList,priceMap,priceFailList, merchantId, pid);

			String code = FailCodeEnum.SYNC_MERCHANG_PRICE_CODE.getFailCode();
			Integer flag=1;
			buildPriceFailDataList(merchantFailList, null, null, priceFailList, code, flag);
		}
		// Cost price and reference settlement price are always passed on, whatever their maps
		// hold; the fresh fail lists given to them are not read afterwards.
		mpPriceAuditManage.saveCostPriceUpdateRelatedDataWithTx(updateProductDTO.getCostPriceMap(), new ArrayList<>(), merchantId, pid);
		mpPriceAuditManage.saveRreferenceSettlementPriceUpdateRelatedDataWithTx(updateProductDTO.getReferenceSettlementPriceMap(), new ArrayList<>(), merchantId, pid);

		if (CollectionUtils.isNotEmpty(updateProductDTO.getUpdateCanSaleList())) {

			List<MdtProductInfoResponse.FailData> stockCanSaleFailList = new ArrayList<>();
			List<MerchantProductVO> productList = updateProductDTO.getUpdateCanSaleList();
			mdtProductManage.updateMerchantProductCanSaleWithTx(productList, null, canSaleMap,
					serialNo, stockCanSaleFailList, pid);
			// canSale failures are tagged with the same fail code as the price step.
			String code = FailCodeEnum.SYNC_MERCHANG_PRICE_CODE.getFailCode();
			Integer flag=1;
			buildPriceFailDataList(merchantFailList, null, stockCanSaleFailList, null, code, flag);
		}

        // Sets a new ls ERP code on merchant products and on their store products.
        if (CollectionUtils.isNotEmpty(updateProductDTO.getUpdateLsCodeList())) {
            List<MerchantProductPO> updateList = new ArrayList<>();
            List<ProductPO> storeProductList = new ArrayList<>();
            List<MerchantProductVO> updateLsCodeList = updateProductDTO.getUpdateLsCodeList();
            Map<String, String> codeMap = updateProductDTO.getLsCodeMap();
            Date ctime = new Date();
            for (MerchantProductVO merchantProductVO : updateLsCodeList) {
                String paramsLsCode = codeMap.get(merchantProductVO.getCode());
                // Skipped when the requested code is empty or equals the stored one. Example:
                // stored "X" with requested "X" is skipped; an empty stored code with requested
                // "X" is written.
                if (StringUtils.isEmpty(paramsLsCode) || (StringUtils.isNotEmpty(merchantProductVO.getLsErpcode()) && merchantProductVO.getLsErpcode().equals(paramsLsCode))) {
                    continue;
                }
                MerchantProductPO po = new MerchantProductPO();
                po.setLsErpCode(paramsLsCode);
                po.setId(merchantProductVO.getId());
                po.setMerchantProductId(merchantProductVO.getId());
                po.setUpdateTime(ctime);
                updateList.add(po);

                // Store product rows carry no id; they are matched on merchantProductId, so every
                // store product of that merchant product gets the new code.
                ProductPO storeProductPo = new ProductPO();
                storeProductPo.setLsErpCode(paramsLsCode);
                storeProductPo.setMerchantProductId(merchantProductVO.getId());
                storeProductPo.setUpdateTime(ctime);
                storeProductList.add(storeProductPo);
            }
            if (CollectionUtils.isNotEmpty(updateList)) {
                newMerchantProductMapper.batchUpdateByJdbc(new BatchUpdateParam(updateList).withUpdateFields("lsErpCode", "updateTime").eqField("id"));
                // Runs only after the merchant product write, with the same updateTime.
                productMapper.batchUpdateByJdbc(new BatchUpdateParam(storeProductList).withUpdateFields("lsErpCode", "updateTime").eqField("merchantProductId"));
                //记录日志
                addUpdateLsErpCodeLog(merchantId, pid, codes, updateList, storeProductList);
                List<Long> merchantProductIdList = updateList.stream().map(BaseEntity::getId).collect(Collectors.toList());
                // Store product ids are read back after the write because the update above was
                // keyed by merchantProductId and never held them.
                List<Long> productIdList = productMapper.listForLong(new Q("id").in("merchantProductId", merchantProductIdList));
                if (CollectionUtils.isNotEmpty(productIdList)) {
                    //通知数据中心
                    EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(productIdList));
                }
            }
        }

        // Chinese names are written whenever the map is non-null, matched on productId, and
        // isDeleted is among the written columns.
        if(Objects.nonNull(chineseNameMap)){
            List<ProductExtPO> productExtPOList = ProductExtPO.buildWithProductId(chineseNameMap);
            if(CollectionUtils.isNotEmpty(productExtPOList)){
                productExtMapper.batchUpdate(new BatchUpdateParam(productExtPOList)
                        .withUpdateFields("chineseName", "chineseNameExt", "chineseSyncFlag", "isDeleted").eqField("productId"));
            }
        }
	}

	/**
	 * One log covers all changed dismount flags; the code tag holds the whole request's code set,
	 * while the id tag holds only the changed products.
	 */
	private void addDimoutFlagLog(Long merchantId, String pid, Set<String> codes, List<MerchantProductPO> dismountProductList) {
		try {
			DoLogUtil.createChildOptLog(pid, NodeEnum.UPDATE_MP_DISMOUNT_FLAG,
					DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(merchantId).codeList(codes)
					.merchantProductIdList(dismountProductList.stream().map(MerchantProductPO::getMerchantProductId).collect(Collectors.toList())).build(),
					dismountProductList.stream().map(item -> DoLogContextDTO.DoLogContextDTOBuilder.create()
							.merchantId(merchantId).mpId(item.getId()).code(item.getCode())
							.mpDismountFlag(item.getDismountFlag())
							.build()).collect(Collectors.toList()));
		} catch (Exception e) {
			logger.error("记录dolog日志异常", e);
		}
	}

	/**
	 * Writes the merchant product log first and then the store product log; store product entries
	 * are identified by mpId taken from merchantProductId. Any exception stops the second log and
	 * is only logged.
	 */
	private void addUpdateLsErpCodeLog(Long merchantId, String pid, Set<String> codes, List<MerchantProductPO> updateList, List<ProductPO> storeProductList) {
		try {
			DoLogUtil.createChildOptLog(pid, NodeEnum.UPDATE_MP_LSERPCODE,
					DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(merchantId).codeList(codes).merchantProductIdList(updateList.stream().map(BaseEntity::getId).collect(Collectors.toList())).build(),
					updateList.stream().map(item -> DoLogContextDTO.DoLogContextDTOBuilder.create().merchantId(merchantId)
							.mpId(item.getId()).code(item.getCode()).lsErpCode(item.getLsErpCode())
							.build()).collect(Collectors.toList()));

			DoLogUtil.createChildOptLog(pid, NodeEnum.UPDATE_SP_LSERPCODE,
					DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(merchantId).codeList(codes).merchantProductIdList(storeProductList.stream().map(BaseEntity::getId).collect(Collectors.toList())).build(),
					storeProductList.stream().map(item -> DoLogContextDTO.DoLogContextDTOBuilder.create().merchantId(merchantId)
							.mpId(item.getMerchantProductId()).spId(item.getId()).code(item.getCode()).lsErpCode(item.getLsErpCode())
							.build()).collect(Collectors.toList()));
		} catch (Exception e) {
			logger.error("记录dolog日志异常", e);
		}
	}

	/**
	 * A null merchant or an empty code set returns an empty map without querying; otherwise the
	 * merchant's products with those codes are returned keyed by id.
	 */
	private Map<Long, MerchantProductPO> getMerchantProductMap(Long merchantId, Collection<String> codes) {
		if ((Objects.isNull(merchantId)) || CollectionUtils.isEmpty(codes)) {
			return Maps.newHashMap();
		}
		List<MerchantProductPO> merchantProductPOList = newMerchantProductMapper.list(new Q().eq("merchantId", merchantId).in("code", codes));
		return CollectionUtils.isEmpty(merchantProductPOList)?Maps.newHashMap() : merchantProductPOList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity()));
	}

	/**
	 * Converts price fail entries and stock or canSale fail entries into the response fail type
	 * chosen by flag: 1 appends to the merchant list, 2 to the store list, and any other value
	 * adds nothing. Each converted entry keeps skuId and reason and gets the given code. Null or
	 * empty source lists are skipped. Every call in this class passes flag 1 and a null store
	 * list.
	 */
	private void buildPriceFailDataList(List<SyncProductInfoAddMerchantProductResponse.FailData> merchantFailDatalistList,
			List<SyncProductInfoAddStoreProductResponse.FailData> storeFailDataList,List<MdtProductInfoResponse.FailData> stockCanSaleFailList,
			List<SyncProductInfoResponse.FailData> priceFailList, String code, Integer flag){
		if(null != priceFailList && !priceFailList.isEmpty() ){
			for(SyncProductInfoResponse.FailData failData :priceFailList){
				if(flag == 1){
					SyncProductInfoAddMerchantProductResponse.FailData syncFailData = new SyncProductInfoAddMerchantProductResponse.FailData();
					syncFailData.setSkuId(failData.getSkuId());
					syncFailData.setReason(failData.getReason());
					syncFailData.setCode(code);
					merchantFailDatalistList.add(syncFailData);
				}
				if(flag == 2) {
					SyncProductInfoAddStoreProductResponse.FailData syncFailData = new SyncProductInfoAddStoreProductResponse.FailData();
					syncFailData.setSkuId(failData.getSkuId());
					syncFailData.setReason(failData.getReason());
					syncFailData.setCode(code);
					storeFailDataList.add(syncFailData);
				}
			}
		}
		if(null != stockCanSaleFailList && !stockCanSaleFailList.isEmpty() ){
			for(MdtProductInfoResponse.FailData failData :stockCanSaleFailList){
				if(flag == 1){
					SyncProductInfoAddMerchantProductResponse.FailData syncFailData = new SyncProductInfoAddMerchantProductResponse.FailData();
					syncFailData.setSkuId(failData.getSkuId());
					syncFailData.setReason(failData.getReason());
					syncFailData.setCode(code);
					merchantFailDatalistList.add(syncFailData);
				}
				if(flag == 2){
					SyncProductInfoAddStoreProductResponse.FailData syncFailData = new SyncProductInfoAddStoreProductResponse.FailData();
					syncFailData.setSkuId(failData.getSkuId());
					syncFailData.setReason(failData.getReason());
					syncFailData.setCode(code);
					storeFailDataList.add(syncFailData);
				}
			}
		}
	}

	/**
	 * Entries missing id, isShow or updateTime are dropped, so only complete entries reach the
	 * write, which sets isShow and updateTime matched on id.
	 */
	@Override
	public void updateMdtProductIsShowWithTx(List<ProductPO> productList) {
		if (CollectionUtils.isNotEmpty(productList)) {
			productList = productList.stream().filter(item -> item.getId() != null && item.getIsShow() != null && item.getUpdateTime() != null).collect(Collectors.toList());
			// If every entry is filtered out, the batch update still runs with an empty list.
			productMapper.batchUpdate(new BatchUpdateParam(productList).eqField("id").withUpdateFields("isShow", "updateTime"));
		}
	}
}
