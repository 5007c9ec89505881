/*
 * Serves store-side synchronization requests against the product data: creating or updating
 * merchant products, creating store products from them, updating store prices, stock and on-sale
 * state, deleting merchant and store products, rescaling store prices by a coefficient, and
 * relaying third-party stock and price queries. Each flow validates the request, loads the rows it
 * needs in batches through mappers and remote store or merchant services, and splits the items
 * into a per-item fail list and a list to process, so most bad items are reported rather than
 * failing the whole call. Request-level problems throw business exceptions, which the catch blocks
 * hand to ProductExceptionUtil. The bulk writes are delegated to manage and service beans such as
 * productOnDispatchService. The create, sync and delete flows set the company id on SystemContext
 * first, and several of them open an operation-log pid with DoLogUtil that follows the writes
 * downstream.
 */
package com.calvatro.product.api.service.product.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.jzt.jk.center.odts.api.product.ProductClientApi;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.datastructure.CollectionUtil;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.product.api.common.ProductExceptionUtil;
import com.calvatro.product.api.service.aop.SyncProductLog;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.MpCombineGroupMapper;
import com.calvatro.product.business.dao.mp.MpCombineMapper;
import com.calvatro.product.business.dao.mp.MpMerchantLowerHairProductLogMapper;
import com.calvatro.product.business.dao.mp.MpPlatformLowerHairProductLogMapper;
import com.calvatro.product.business.dao.mp.control.MerchantProductControlMapper;
import com.calvatro.product.business.dao.mp.product.MpMerchantDispatchLogMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.limiter.Limiter;
import com.calvatro.product.business.manage.PopStoreProductNotifyService;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeMerchantProductManage;
import com.calvatro.product.business.manage.product.MpDispatchManage;
import com.calvatro.product.business.manage.product.MpPriceAuditManage;
import com.calvatro.product.business.manage.product.ProductDismountManage;
import com.calvatro.product.business.manage.product.ProductOnDispatchService;
import com.calvatro.product.business.manage.product.ProductService;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.FailCodeEnum;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.monitor.MerchantProductMonitorDTO;
import com.calvatro.product.model.dto.monitor.ProductMonitorMsg;
import com.calvatro.product.model.dto.mp.OptLogInfoDTO;
import com.calvatro.product.model.dto.product.SyncMerchantProductDTO;
import com.calvatro.product.model.dto.product.SyncUpdateProductDTO;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.PopNotifyEnum;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.po.mp.MpCombineGroupPO;
import com.calvatro.product.model.po.mp.MpCombinePO;
import com.calvatro.product.model.po.mp.MpPlatformLowerHairProductLogPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.ProductCombineGroupPO;
import com.calvatro.product.model.po.mp.ProductCombinePO;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.ProductAllInfoVO;
import com.calvatro.product.model.vo.mp.UpdateStockVO;
import com.calvatro.product.model.vo.price.SyncMerchantProductPriceVO;
import com.calvatro.product.model.vo.product.ProductDismountVO;
import com.calvatro.product.model.vo.product.SyncMerchantProductStockVO;
import com.calvatro.product.model.vo.third.price.ept.dto.StorePriceStockSaleVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.third.auth.service.auth.api.business.JiuZhouService;
import com.calvatro.third.auth.service.auth.api.request.jiuzhou.QueryDeliveryCodeByProductIdRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.QueryThirdCodeStockPriceBySkuIdResponse;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.constant.CommonConstant;
import ody.soa.constant.SourceChannelEnum;
import ody.soa.constant.SourceTypeEnum;
import ody.soa.merchant.MerchantService;
import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.ChannelQueryChannelConfigRequest;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.request.StoreQueryStoreOrgInfoByIdRequest;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.response.ChannelQueryChannelConfigResponse;
import ody.soa.merchant.response.MerchantGetMerchantInfoByIdResponse;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import ody.soa.odts.response.OdtsThirdProductSyncResponse;
import ody.soa.ouser.request.ChangeStorePriceRequest;
import ody.soa.product.MerchantPriceMonitorAbnormalService;
import ody.soa.product.SyncProductInfoService;
import ody.soa.product.backend.request.ProductMediaDTO;
import ody.soa.product.common.StoreProductDispatchService;
import ody.soa.product.common.request.StoreProductDispatchDTO;
import ody.soa.product.common.request.StoreProductDispatchRequest;
import ody.soa.product.common.response.FailData;
import ody.soa.product.common.response.StoreProductDispatchResponse;
import ody.soa.product.constant.ProductConstant;
import ody.soa.product.enums.CanSaleEnum;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;
import ody.soa.product.model.DoLogContextDTO;
import ody.soa.product.model.DoLogTagDTO;
import ody.soa.product.model.ProductData;
import ody.soa.product.request.ErpGoodsStockPriceRequest;
import ody.soa.product.request.MerchantPriceAbnormalRequest;
import ody.soa.product.request.SyncProductInfoAddMerchantProductRequest;
import ody.soa.product.request.SyncProductInfoAddStoreProductRequest;
import ody.soa.product.request.SyncProductInfoRequest;
import ody.soa.product.request.SyncStoreProductInfoRequest;
import ody.soa.product.request.model.MerchantPriceAbnormalDTO;
import ody.soa.product.response.ErpGoodStockPriceResponse;
import ody.soa.product.response.MerchantPriceAbnormalResponse;
import ody.soa.product.response.SyncProductInfoAddMerchantProductResponse;
import ody.soa.product.response.SyncProductInfoAddStoreProductResponse;
import ody.soa.product.response.SyncProductInfoResponse;
import ody.soa.product.response.SyncStoreProductInfoResponse;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.assertj.core.util.Sets;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered for the SOA layer as the implementation of SyncProductInfoService, and as a Spring
 * bean under that same name. Its injected mappers and services are shared by all requests, while
 * each call keeps its working state only in local variables.
 */
@SoaServiceRegister(interfaceClass = SyncProductInfoService.class)
@Service("SyncProductInfoService")
public class SyncProductInfoServiceImpl implements SyncProductInfoService{
	
	private static final Logger logger = LoggerFactory.getLogger(SyncProductInfoServiceImpl.class);
	
    private static final int Put_Off = 0;
	
	/**
	 * Looks up merchant price rows by merchant, store and code list for syncProductPrice. The ids
	 * of those rows key both the abnormal-price check and the serial-number map handed to the
	 * price writer.
	 */
	@Resource
	private MerchantProductPriceMapper merchantProductPriceMapper;
	/**
	 * Used only by deleteStoreProduct, after the store products are deleted, to update the
	 * lower-hair log rows of the deleted codes in that store.
	 */
	@Autowired
	private MpMerchantLowerHairProductLogMapper mpMerchantLowerHairProductLogMapper;
	/**
	 * Store product table access. It checks for existing store products by store and code, finds
	 * sub products of combined products, counts the store products left under a merchant before a
	 * merchant product is deleted, and performs the store product delete itself.
	 */
	@Autowired
	private ProductMapper productMapper;
	/**
	 * Merchant product rows. Both add flows read them by merchant and code, and
	 * deleteMerchantProduct deletes them by a set of ids.
	 */
	@Resource
	private NewMerchantProductMapper newMerchantProductMapper;

	@Resource
	private ProductInfoMapper productInfoMapper;

	/**
	 * Maps SKU codes to the channel codes that have a third-party code for them. Only
	 * ValidThirdSku reads it.
	 */
	@Resource
	private ThirdSkuMapper thirdSkuMapper;

	/**
	 * Remote merchant lookup. checkMerchantNull decides from its output whether the merchant
	 * exists.
	 */
	@Autowired
	private MerchantService merchantService;
	/**
	 * Remote store lookups. The add-store and sync flows fetch one store's org info through it,
	 * and queryStoreByMerchant fetches one page of a merchant's stores filtered by channel.
	 */
	@Autowired
	private StoreService storeService;
	/**
	 * Writes the new store prices in syncProductPrice and returns the response object that is then
	 * sent back to the caller.
	 */
	@Autowired
	private MpPriceAuditManage mpPriceAuditManage;
	/**
	 * Dispatch log rows looked up by store and code. getMerchantLowerHairProductCode reads codes
	 * from it for items that have no price, stock or product row yet.
	 */
	@Autowired
	private MpMerchantDispatchLogMapper mpMerchantDispatchLogMapper;
	/**
	 * Finds channel stock rows by merchant, store and code for syncProductStock.
	 */
	@Autowired
	private ImVirtualChannelStockMapper imVirtualChannelStockMapper;
	@Resource
	private ImVirtualChannelStockManage imVirtualChannelStockManage;
    @Resource
    private MerchantProductStockMapper merchantProductStockMapper;
    @Autowired
    private MerchantProductMapper merchantProductMapper;
    @Resource
    private MerchantProductPricesMapper merchantProductPricesMapper;
    @Autowired
    private ProductService productService;
    @Autowired
    private MpDispatchManage mpDispatchManage;
    /**
     * Batch-checks the new prices before they are saved. In syncProductPrice its result is only
     * logged and does not stop the update.
     */
    @Autowired
    private MerchantPriceMonitorAbnormalService merchantPriceMonitorAbnormalService;
    /**
     * Performs the bulk writes for both add flows. addMerchantProduct hands it the merchant
     * products to create and update, and the private addStoreProduct hands it every assembled
     * store row.
     */
    @Resource
    private ProductOnDispatchService productOnDispatchService;
    /**
     * Purchase-control rows keyed by merchant product id. assemblyStoreControl copies them into
     * the store product's control row.
     */
    @Autowired
    private MerchantProductControlMapper merchantProductControlMapper;
	@Autowired
	private JiuZhouService jiuZhouService;

	@Autowired
	private ProductDismountManage productDismountManage;

	/**
	 * Told to take the codes down for a store before those store products are deleted.
	 */
	@Autowired
	private PopStoreProductNotifyService popStoreProductNotifyService;

	@Resource
	MerchantProdMediaMapper merchantProdMediaMapper;

	@Autowired
	MpCombineGroupMapper mpCombineGroupMapper;

	@Autowired
	MpCombineMapper mpCombineMapper;
	/**
	 * Receives the batch built by extracted, which pushes successful merchant products to the
	 * merchant's stores.
	 */
	@Autowired
	StoreProductDispatchService storeProductDispatchService;
    /**
     * Runs changeProductPrice off the calling thread, so
     * changeMerchantProductPriceByStorePriceCoefficient returns before any price has changed.
     */
    @Autowired
    private Executor threadPoolExecutor;


	/**
	 * Writes delete operation logs in their own transaction, for both merchant product and store
	 * product deletions.
	 */
	@Resource
	private OptLogManage optLogManage;
	/**
	 * Removes the category tree aggregation links of store products deleted in deleteStoreProduct.
	 */
	@Autowired
	private CategoryTreeNodeMerchantProductManage categoryTreeNodeMerchantProductManage;
    /**
     * Removes the platform lower-hair log rows of codes whose merchant product is deleted.
     */
    @Autowired
    private MpPlatformLowerHairProductLogMapper mpPlatformLowerHairProductLogMapper;
    /**
     * External product client. Its delProducts call must succeed before store products are deleted
     * locally.
     */
    @Autowired
    private ProductClientApi productClientApi;

	/**
	 * Creates or updates merchant products for one merchant from at most 200 request items. Items
	 * pass valideAddMerchantProduct and are matched to standard products through
	 * getMerchantProductAllByCode. Codes the merchant already has go into a SyncUpdateProductDTO
	 * after split-unit recalculation, and the rest stay in datalist to be created, with any
	 * purchase-control rows. productOnDispatchService.addMerchantProduct performs the writes.
	 * After that, monitor messages are sent and extracted pushes the successes to the merchant's
	 * stores.
	 */
	@Override
	@SyncProductLog(type = 1, value = "addMerchantProduct")
	@Limiter
	public OutputDTO<SyncProductInfoAddMerchantProductResponse> addMerchantProduct(InputDTO<SyncProductInfoAddMerchantProductRequest> inputDTO) {
		// The log tag lists every requested skuId, read straight from getDataList() before any
		// validation. A caller-supplied pid attaches this call as a child node of the caller's
		// operation log; without one, a new root log is opened. The returned pid replaces the
		// local value and is passed to productOnDispatchService, so its nodes join the same log.
		String pid = inputDTO.getData().getPid();

		if (StrUtil.isNotEmpty(pid)) {
			pid = DoLogUtil.createChildOptLog(pid, SceneEnum.addMerchantProduct, NodeEnum.PARAM,
					DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(inputDTO.getData().getMerchantId()).
							codeList(inputDTO.getData().getDataList().stream().
									map(SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO::getSkuId).
									collect(Collectors.toList())).build(),
					inputDTO);
		} else {
			pid = DoLogUtil.createRootOptLog(SceneEnum.addMerchantProduct, NodeEnum.PARAM,
					DoLogTagDTO.DoLogTagDTOBuilder.create().merchantId(inputDTO.getData().getMerchantId()).
							codeList(inputDTO.getData().getDataList().stream().
									map(SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO::getSkuId).
									collect(Collectors.toList())).build(),
					inputDTO.getData().getOperator(), inputDTO.getData());
		}

		try {
			logger.info("门店通同步商家商品请求addMerchantProduct:{}", JSONObject.toJSONString(inputDTO));

			SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
			// datalist and skuIdList start empty. valideAddMerchantProduct fills them, in request
			// order, with the items that pass validation and returns the failed items as its
			// result.
			List<SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO> datalist = new ArrayList<SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO>();
			List<String> skuIdList = new ArrayList<String>();
			//校验参数
			Set<String> codes = inputDTO.getData().getDataList().stream().map(SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO::getSkuId).collect(Collectors.toSet());
			// Collecting the codes into a Set means a skuId repeated in the request is queried
			// only once. The info map must be built before validation, because
			// valideAddMerchantProduct rejects codes missing from it and reads their type and
			// forbid-sale flag.
			Map<String, ProductInfoPO> codeProductInfoMap = getProductInfoMap(codes);

			List<SyncProductInfoAddMerchantProductResponse.FailData> failList = valideAddMerchantProduct(inputDTO,
																	datalist,skuIdList,codeProductInfoMap);
			Long merchantId = inputDTO.getData().getMerchantId();
			String serialNo = inputDTO.getData().getSerialNo();
			SyncProductInfoAddMerchantProductResponse response = new SyncProductInfoAddMerchantProductResponse();
			response.setMerchantId(merchantId);
			response.setSerialNo(serialNo);
			response.setFailList(failList);

			// Queried before any write, so it holds only merchant products that existed before
			// this call. Keys are merchantId_code, so merchant 100 with code A gives 100_A.
			// sendMonitorMq uses it to suppress failure reports for codes the merchant already
			// owns.
			Map<String, MerchantProductPO> existMap = getMerchantProductMap(merchantId, codes);
			// Every item failed validation. The monitor still hears about the failures, and the
			// caller gets a success output whose failList carries the reason for each item.
			if (CollectionUtils.isEmpty(datalist)) {
				sendMonitorMq(existMap, failList, null, merchantId);
				return SoaUtil.resultSucess(response);
			}
			//根据商家商品编码查询商家商品信息
			SyncMerchantProductDTO merchangParams = new SyncMerchantProductDTO();
			merchangParams.setMerchantId(merchantId);
			merchangParams.setCodeList(skuIdList);
			merchangParams.setDataType(2);//查询常规商品信息
			// Each row joins a standard product with this merchant's product of the same code,
			// when one exists. The loop below treats a non-empty merchantCode as proof that the
			// merchant product is present.
			List<ProductAllInfoVO> productList = merchantProductMapper.getMerchantProductAllByCode(merchangParams);
			// No standard product matched any validated code. Each of those codes is reported with
			// the same missing-standard reason, and the call ends without writes.
			if (CollectionUtils.isEmpty(productList)) {
				for (String skuId : skuIdList) {
					SyncProductInfoAddMerchantProductResponse.FailData failData = new SyncProductInfoAddMerchantProductResponse.FailData();
					failData.setSkuId(skuId);
					failData.setReason("标品ID不存在");
					failData.setCode(FailCodeEnum.SYNC_PARAMS_ERROR_CODE.getFailCode());
					failList.add(failData);
				}
				logger.warn("门店通同步商家商品时标品ID不存在：" + JSON.toJSONString(response));
				sendMonitorMq(existMap, failList, null, merchantId);
				return SoaUtil.resultSucess(response);
			}
			// The loop below indexes the rows by code and sorts them. Every row becomes a known
			// standard product. Rows that carry a merchantCode are also recorded as existing
			// merchant products and added to successList up front, because updating them counts as
			// success. A null typeOfProduct is set to 0, so later readers of the row never see
			// null.
			int size = productList.size();
			List<String> platformProductCodeList = new ArrayList<String>(size);
			List<String> merchantProductCodeList = new ArrayList<String>(size);
			Map<String, ProductAllInfoVO> platformProductMap = new HashMap<String, ProductAllInfoVO>(size);
			List<ProductData> successList = Lists.newArrayList();
			//封装成构造成一个新数组给下面做各种判断
			for (ProductAllInfoVO productAllInfoVO : productList) {
				platformProductMap.put(productAllInfoVO.getCode(), productAllInfoVO);
				if (productAllInfoVO.getTypeOfProduct() == null) {
					productAllInfoVO.setTypeOfProduct(0);
				}

				platformProductCodeList.add(productAllInfoVO.getCode());

				if (StringUtils.isNotEmpty(productAllInfoVO.getMerchantCode())) {
					merchantProductCodeList.add(productAllInfoVO.getMerchantCode());
					ProductData p = new ProductData();
					p.setMerchantId(productAllInfoVO.getMerchantId());
					p.setSkuId(productAllInfoVO.getMerchantCode());
					p.setProductId(productAllInfoVO.getMerchantProductId());
					successList.add(p);
				}
			}

			// Containers for codes that need a new merchant product. The control list only gains
			// rows whose standard product has a purchase-control record.
			List<Long> addPlatformIdList = new ArrayList<Long>(size);
			Map<String, ProductAllInfoVO> addPlatformProductMap = new HashMap<String, ProductAllInfoVO>(size);
			List<MerchantProductControlPO> addControlPOList = new ArrayList<>(size);
			// The update containers below stay null until the first code with an existing merchant
			// product appears. A request made only of new codes therefore passes a null
			// updateProductDTO to productOnDispatchService.
			SyncUpdateProductDTO updateProductDTO = null;
			List<String> codeList = null;
			Map<String, UpdateStockVO> stockMap = null;
			Map<String, BigDecimal> priceMap = null;
			Map<String, BigDecimal> referenceSettlementPriceMap = null;
			Map<String, BigDecimal> costPriceMap = null;
			Map<String, Object> canSaleMap = null;
			Map<String, String> lsErpCodeMap = null;
			Map<Long,String> chineseNameMap = null;

			List<SyncMerchantProductStockVO> merchantStockList = null;
			List<SyncMerchantProductPriceVO> merchantPriceList = null;
			List<MerchantProductVO> merchantCanSaleList = null;
			List<MerchantProductVO> merchantLsErpCodeList = null;
			List<ProductDismountVO> updateProductDismountList = null;
			int merchantSize = merchantProductCodeList.size();
			//对商家商品跟数据库里面的商家商品分开
			Iterator<SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO> syncProductDataIterator = datalist.iterator();
			// Removing items during iteration decides what productOnDispatchService sees. Codes
			// without a standard product and codes routed to the update DTO are both removed, so
			// datalist ends holding only codes that need a new merchant product. Example: for
			// items A (no standard product), B (existing merchant product) and C (new), failList
			// gains A, the update DTO holds B, and datalist keeps only C.
			while (syncProductDataIterator.hasNext()) {
				SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO syncProductDataDTO = syncProductDataIterator.next();
				//标品数据不存在
				if (!platformProductCodeList.contains(syncProductDataDTO.getSkuId())) {
					SyncProductInfoAddMerchantProductResponse.FailData failData = new SyncProductInfoAddMerchantProductResponse.FailData();
					failData.setSkuId(String.valueOf(syncProductDataDTO.getSkuId()));
					failData.setReason("标品ID不存在");
					failData.setCode(FailCodeEnum.SYNC_PARAMS_ERROR_CODE.getFailCode());
					failList.add(failData);
					syncProductDataIterator.remove();
					continue;
				}
				ProductAllInfoVO productAllInfoVO = platformProductMap.get(syncProductDataDTO.getSkuId());
				//商家商品数据存在
				if (merchantProductCodeList.contains(syncProductDataDTO.getSkuId())) {
					// The first existing code allocates every update container at once. Each is
					// sized by how many existing merchant products the query returned.
					if (null == updateProductDTO) {
						updateProductDTO = new SyncUpdateProductDTO();
						merchantStockList = new ArrayList<SyncMerchantProductStockVO>(merchantSize);
						merchantPriceList = new ArrayList<SyncMerchantProductPriceVO>(merchantSize);
						updateProductDismountList = new ArrayList<ProductDismountVO>(merchantSize);
						merchantCanSaleList = new ArrayList<MerchantProductVO>(merchantSize);
						merchantLsErpCodeList = new ArrayList<MerchantProductVO>(merchantSize);
						codeList = new ArrayList<String>(merchantSize);
						stockMap = new HashMap<String, UpdateStockVO>(merchantSize);
						priceMap = new HashMap<String, BigDecimal>(merchantSize);
						costPriceMap = new HashMap<String, BigDecimal>(merchantSize);
						lsErpCodeMap = new HashMap<>(merchantSize);
						referenceSettlementPriceMap = new HashMap<String, BigDecimal>(merchantSize);
						canSaleMap = new HashMap<String, Object>(merchantSize);
						chineseNameMap = new HashMap<>(merchantSize);
					}

					//计算拆零剂量
					ProductDismountVO productDismount = calculatePriceStockDismount(productAllInfoVO,syncProductDataDTO);
					// calculatePriceStockDismount, just above, has already overwritten the request
					// item's price, cost price, settlement price, stock and wholesale stock with
					// the post-split values. It must run before the maps below are filled, so the
					// stock, price and cost maps carry the recalculated numbers rather than the
					// raw request.
					updateProductDismountList.add(productDismount);

					SyncMerchantProductStockVO stockVO = getMerchantStock(productAllInfoVO);
					merchantStockList.add(stockVO);
					// The price VO holds the merchant product's current database price; the
					// requested price travels separately in priceMap. The skip-audit flag comes
					// from the split calculation.
					SyncMerchantProductPriceVO priceVO = getMerchantPrice(productAllInfoVO);
					priceVO.setIsSkipPriceAudit(productDismount.getIsSkipPriceAudit());
					merchantPriceList.add(priceVO);

					// A can-sale VO is built only when the request states canSale. canSaleMap
					// below, however, records the value for every existing code, including null.
					if (Objects.nonNull(syncProductDataDTO.getCanSale())) {
						MerchantProductVO merchantProductVO = getMerchantCanSale(productAllInfoVO);
						merchantCanSaleList.add(merchantProductVO);
					}

					MerchantProductVO LsErpCodeVO = getMerchantLsErpCode(productAllInfoVO);
					merchantLsErpCodeList.add(LsErpCodeVO);

					codeList.add(syncProductDataDTO.getSkuId());
					stockMap.put(syncProductDataDTO.getSkuId(), new UpdateStockVO(syncProductDataDTO.getStock(), syncProductDataDTO.getWholesaleStockNum()));
					priceMap.put(syncProductDataDTO.getSkuId(), syncProductDataDTO.getPrice());
					referenceSettlementPriceMap.put(syncProductDataDTO.getSkuId(), syncProductDataDTO.getReferenceSettlementPrice());
					costPriceMap.put(syncProductDataDTO.getSkuId(), syncProductDataDTO.getCostPrice());
					canSaleMap.put(syncProductDataDTO.getSkuId(), syncProductDataDTO.getCanSale());
					lsErpCodeMap.put(syncProductDataDTO.getSkuId(),syncProductDataDTO.getLsErpcode());
					// The other maps are keyed by skuId, but the Chinese name map is keyed by the
					// merchant product id of the existing row.
					chineseNameMap.put(productAllInfoVO.getMerchantProductId(),syncProductDataDTO.getChineseName());
					syncProductDataIterator.remove();
				} else {
					//数据库里面没有商家商品，则加入采购关系表
					MerchantProductControlPO mpPurchaseControlPO = getMpPurchaseControlPO(productAllInfoVO);
					// No merchant product exists yet. getMpPurchaseControlPO returns null when the
					// row has no purchase-control id, so only codes with a control record add a
					// control row. Every such code still registers its platform product id and its
					// row for creation.
					if (null!=mpPurchaseControlPO) {
						addControlPOList.add(mpPurchaseControlPO);
					}
					addPlatformIdList.add(productAllInfoVO.getPlatformProductId());
					addPlatformProductMap.put(syncProductDataDTO.getSkuId(), productAllInfoVO);
				}
			}

			if (null != updateProductDTO) {
				updateProductDTO.setUpdateMerchantPriceList(merchantPriceList);
				updateProductDTO.setUpdateStockList(merchantStockList);
				updateProductDTO.setUpdateCanSaleList(merchantCanSaleList);
				updateProductDTO.setUpdateProductDismountList(updateProductDismountList);
				updateProductDTO.setUpdateLsCodeList(merchantLsErpCodeList);
				updateProductDTO.setCodeList(codeList);
				updateProductDTO.setStockMap(stockMap);
				updateProductDTO.setPriceMap(priceMap);
				updateProductDTO.setCanSaleMap(canSaleMap);
				updateProductDTO.setLsCodeMap(lsErpCodeMap);
				updateProductDTO.setReferenceSettlementPriceMap(referenceSettlementPriceMap);
				updateProductDTO.setCostPriceMap(costPriceMap);
				updateProductDTO.setChineseNameMap(chineseNameMap);
			}
			// At this point datalist holds only the items to create, and the update DTO, which may
			// be null, holds the rest. failList and successList are passed in so the writer can
			// extend them, and pid links its log nodes to this call.
			productOnDispatchService.addMerchantProduct(datalist, addControlPOList, addPlatformProductMap,
						updateProductDTO, failList, merchantId, serialNo,successList,codeProductInfoMap,pid);
			response.setSuccessList(successList);
			response.setFailList(failList);
			// Sent after the write, so the monitor sees the final success and failure lists.
			// extracted runs next, still inside the try block: an exception from it is caught
			// below, and the caller then receives an error output even though the merchant
			// products were already written.
			sendMonitorMq(existMap, failList, successList, merchantId);
			//自动上下发门店商品
			extracted(successList, inputDTO.getData());
			logger.info("门店通同步商家商品响应：" + JSON.toJSONString(response));
			return SoaUtil.resultSucess(response);
		} catch (OdyBusinessException ex) {
			OdyExceptionFactory.log(ex);
			return ProductExceptionUtil.throwProductException(ex);
		} catch (Exception ex) {
			OdyExceptionFactory.log(ex);
			return ProductExceptionUtil.throwSystemException(ex);
		}
	}

    /**
     * Pushes every item of the request that is among the successes to every store found, one DTO
     * each: 3 stores × 50 such items send 150 DTOs in a single dispatch call. It returns without
     * dispatching when there are no successes or no channel codes. Failures reported by the
     * dispatch are only logged.
     */
    public void extracted(List<ProductData> successList, SyncProductInfoAddMerchantProductRequest syncProductInfoAddMerchantProductRequest) {
		if (CollectionUtil.isBlank(successList)) {
			logger.info("幂店通同步商家商品时，自动下发店铺商品失败，商家商品为空");
			return;
		}
		if (CollectionUtil.isBlank(syncProductInfoAddMerchantProductRequest.getChannelCodeList())) {
			logger.info("幂店通同步商家商品时，自动下发店铺商品失败，渠道编码为空");
			return;
		}
		// How many stores come back depends on queryStoreByMerchant, whose page size equals the
		// number of channel codes. A null result ends the dispatch without any call.
		List<StoreQueryStoreBasicInfoPageResponse> storeList = queryStoreByMerchant(syncProductInfoAddMerchantProductRequest);
		if (CollectionUtil.isBlank(storeList)) {
			return;
		}
		List<StoreProductDispatchDTO> dispatchDTOList = Lists.newArrayList();
		Set<String> successCodes = successList.stream().map(ProductData::getSkuId).collect(Collectors.toSet());
		// The filter walks the original request objects, the same ones addMerchantProduct
		// processed. Codes that already had a merchant product therefore carry the post-split
		// price, cost and stock written back by calculatePriceStockDismount. Zero-priced
		// non-service items carry the canSale 0 forced during validation.
		List<SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO> dataList = syncProductInfoAddMerchantProductRequest.getDataList().stream().filter(data -> successCodes.contains(data.getSkuId())).collect(Collectors.toList());
		for (StoreQueryStoreBasicInfoPageResponse storeQueryStoreBasicInfoPageResponse : storeList) {
			for (SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO data : dataList) {
				StoreProductDispatchDTO dto = new StoreProductDispatchDTO();
				dto.setOptType(1);
				dto.setStoreId(storeQueryStoreBasicInfoPageResponse.getStoreId());
				dto.setCode(data.getSkuId());
				// A request item with no canSale is dispatched as CanSaleEnum.UP, so stores
				// receive those products on sale by default.
				dto.setCanSale(Objects.isNull(data.getCanSale())?CanSaleEnum.UP.getCanSale():data.getCanSale());
				dto.setSalePriceWithTax(data.getPrice());
				dto.setPurchasePriceWithTax(data.getCostPrice());
				dto.setStock(data.getStock());
				dto.setChannelCode(storeQueryStoreBasicInfoPageResponse.getChannelCode());
				dto.setChineseName(data.getChineseName());
				dto.setMerchantId(syncProductInfoAddMerchantProductRequest.getMerchantId());
				dispatchDTOList.add(dto);
			}
		}
		InputDTO<StoreProductDispatchRequest> inputDTO = new InputDTO<>();
		StoreProductDispatchRequest request = new StoreProductDispatchRequest();
		request.setEager(0);
		request.setSourceChannel(SourceChannelEnum.MDT.getSource());
		request.setSourceType(SourceTypeEnum.SOA.getType());
		request.setAllowUpdate(MpCommonConstant.NO);
		request.setDispatchDTOList(dispatchDTOList);
		inputDTO.setData(request);
		// A single call carries the whole store-by-item cross product, and the response to
		// addMerchantProduct is already fixed before this call runs.
		OutputDTO<StoreProductDispatchResponse> dispatchOutput = storeProductDispatchService.dispatch(inputDTO);
		List<FailData> failDataList = dispatchOutput.getData().getFailDataList();
        if (cn.hutool.core.collection.CollectionUtil.isNotEmpty(failDataList)) {
            logger.info("下发店铺商品失败: failDataList:{}", JSONObject.toJSONString(failDataList));
        }
    }

    /**
     * Queries the stores of the request's merchant, limited to the request's channel codes, asking
     * for a single page whose size equals the number of channel codes. With channel codes [C1,
     * C2], at most two stores come back, even if the merchant has more stores in those channels.
     * Returns null rather than an empty list when the output, its page or the page rows are
     * missing.
     */
    private List<StoreQueryStoreBasicInfoPageResponse> queryStoreByMerchant(SyncProductInfoAddMerchantProductRequest req) {
		InputDTO<StoreQueryBasicInfoPageByRequest> inputDTO = new InputDTO<>();
		StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
		request.setMerchantIds(Stream.of(req.getMerchantId()).collect(Collectors.toList()));
		request.setChannelCodeList(req.getChannelCodeList());
		request.setPageSize(req.getChannelCodeList().size());
		inputDTO.setData(request);
		logger.info("调用商家中心查询商家店铺请求:{}",JSON.toJSONString(inputDTO));
		OutputDTO<PageResponse<StoreQueryStoreBasicInfoPageResponse>> outputDTO = storeService.queryStoreBasicInfoPageByParams(inputDTO);
		logger.info("调用商家中心查询商家店铺响应:{}", JSON.toJSONString(outputDTO));
        if (Objects.isNull(outputDTO) || Objects.isNull(outputDTO.getData()) || CollectionUtil.isBlank(outputDTO.getData().getData())) {
            return null;
        }
		return outputDTO.getData().getData();
	}


	/**
	 * Takes pending dispatch log rows and drops those whose store already has a non-deleted store
	 * product with that code. For each row left, it adds to deleteList the id of any non-deleted
	 * dispatch log row already stored for the same store and code. Matching uses storeId_code
	 * keys, because both queries filter codes and store ids as separate IN lists and can return
	 * cross pairs.
	 */
	private List<MpMerchantDispatchLogPO> filterExistsData(List<Long> deleteList, List<MpMerchantDispatchLogPO> dispatchLogPOLists) {
		List<String> codeList = dispatchLogPOLists.stream().map(MpMerchantDispatchLogPO::getCode).collect(Collectors.toList());
		List<Long> storeIdList = dispatchLogPOLists.stream().map(MpMerchantDispatchLogPO::getStoreId).collect(Collectors.toList());
		List<ProductPO> productList = productMapper.list(new Q().
				in("code", codeList).
				in("storeId", storeIdList).
				eq("isDeleted", 0));
		if (!CollectionUtil.isBlank(productList)) {
			// Example: for pending rows (1, A) and (2, B), the query may also return store 1 with
			// code B. Keying by 1_B keeps that row from removing anything, so only exact
			// store-and-code pairs are filtered out.
			Set<String> set = productList.stream().map(v -> String.join("_", v.getStoreId().toString(), v.getCode())).collect(Collectors.toSet());
			dispatchLogPOLists = dispatchLogPOLists.stream().
					filter(v -> !set.contains(String.join("_", v.getStoreId().toString(), v.getCode()))).
					collect(Collectors.toList());
			// When every pending row already has a store product, the empty list is returned
			// before the log query, and deleteList stays unchanged.
			if (CollectionUtil.isBlank(dispatchLogPOLists)) {
				return dispatchLogPOLists;
			}
		}
		// Queried with the code and store id lists collected before filtering. Only the rows still
		// pending are matched against the result below.
		List<MpMerchantDispatchLogPO> existsList = mpMerchantDispatchLogMapper.list(new Q().
				in("code", codeList).
				in("storeId", storeIdList).
				eq("isDeleted", 0));
		if (!CollectionUtil.isBlank(existsList)) {
			// When two stored log rows share a key, the later one is kept, so at most one id per
			// store and code is added to deleteList.
			Map<String, MpMerchantDispatchLogPO> map = existsList.stream().collect(Collectors.toMap(
					v -> String.join("_", v.getStoreId().toString(), v.getCode()),
					Function.identity(),
					(v1, v2) -> v2
			));
			dispatchLogPOLists.stream().forEach(v -> {
				MpMerchantDispatchLogPO po = map.get(String.join("_", v.getStoreId().toString(), v.getCode()));
				if (Objects.nonNull(po)) {
					deleteList.add(po.getId());
				}
			});
		}
		return dispatchLogPOLists;
	}

	/**
	 * Builds a pending dispatch log row for one store and one successful product. Dispatch status
	 * is 1, the price, stock and sale statuses are all 0, and the sync values are copied from the
	 * request item. Shelf type is 3 only when canSale equals 0; a null or 1 canSale gives shelf
	 * type 1.
	 */
	private MpMerchantDispatchLogPO buildMpMerchantDispatchLog(StoreQueryStoreBasicInfoPageResponse store, ProductData productData, SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO syncProductDataDTO) {
		MpMerchantDispatchLogPO po = new MpMerchantDispatchLogPO();
		po.setId(UuidUtils.getUuid());
		po.setMpId(productData.getProductId());
		po.setMerchantId(productData.getMerchantId());
		po.setChannelCode(store.getChannelCode());
		po.setStoreId(store.getStoreId());
		po.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_1.getCode());
		po.setSalePriceWithTax(syncProductDataDTO.getPrice());
		po.setCanSale(syncProductDataDTO.getCanSale());
		po.setSyncSale(syncProductDataDTO.getCanSale());
		po.setSyncStock(syncProductDataDTO.getStock());
		po.setSyncPrice(syncProductDataDTO.getPrice());
		po.setCode(syncProductDataDTO.getSkuId());
		po.setSyncSale(syncProductDataDTO.getCanSale());
		po.setSerialNo(syncProductDataDTO.getSerialNo());
		po.setPriceStatus(MpStatusEnum.MP_PRICE_STOCK_SALE_DEL_STATUS_0.getCode());
		po.setStockStatus(MpStatusEnum.MP_PRICE_STOCK_SALE_DEL_STATUS_0.getCode());
		po.setSaleStatus(MpStatusEnum.MP_PRICE_STOCK_SALE_DEL_STATUS_0.getCode());
		if (syncProductDataDTO.getCanSale() != null && syncProductDataDTO.getCanSale().equals(0)) {
			po.setShelfType(MpTypeConstant.SHELF_TYPE_3);
		} else {
			po.setShelfType(MpTypeConstant.SHELF_TYPE_1);
		}
		return po;
	}


	/**
	 * Returns a map from code to standard product info. When codes is empty it returns an empty
	 * map without querying. Collectors.toMap has no merge function here, so two info rows sharing
	 * a code make it throw IllegalStateException; codes must therefore be unique in that table.
	 */
	private Map<String, ProductInfoPO> getProductInfoMap(Collection<String> codes){
		if(CollectionUtils.isEmpty(codes)){
			return Maps.newHashMap();
		}
		List<ProductInfoPO> productInfoPOList = productInfoMapper.list(new Q().in("code" , codes));

		return CollectionUtils.isEmpty(productInfoPOList)?
				Maps.newHashMap():
				productInfoPOList.stream().collect(Collectors.toMap(ProductInfoPO::getCode , Function.identity()));
	}

	/**
	 * Builds merchantId_code keys (merchant 100 with code A gives 100_A), reading only the id,
	 * merchantId and code columns. A null merchant or an empty code set gives an empty map without
	 * a query. When two rows share a key, the later row wins.
	 */
	private Map<String, MerchantProductPO> getMerchantProductMap(Long merchantId , Collection<String> codes){
		if(Objects.isNull(merchantId) || CollectionUtils.isEmpty(codes)){
			return Maps.newHashMap();
		}
		List<MerchantProductPO> merchantProductPOList = newMerchantProductMapper.list(new Q().selects("id" , "merchantId" , "code").eq("merchantId" ,
				merchantId).in("code", codes));

		return CollectionUtils.isEmpty(merchantProductPOList)?
				Maps.newHashMap():
				merchantProductPOList.stream().collect(Collectors.toMap(item -> item.getMerchantId() + "_" + item.getCode() , Function.identity() ,
						(a , b) -> b));
	}

	/**
	 * 校验参数
	 *
	 * @param inputDTO
	 */
	private void verifyParam(InputDTO<SyncProductInfoAddStoreProductRequest> inputDTO, Map<String, ProductInfoPO> codeProductInfoMap) {
		SyncProductInfoAddStoreProductRequest data = inputDTO.getData();
		if (data == null) {
			throw OdyExceptionFactory.businessException("791001", new Object[]{});
		}
		// The checks run in a fixed order. A request missing both serialNo and storeId therefore
		// reports 105028, not 791003.
		if (Objects.isNull(data.getSerialNo())) {
			throw OdyExceptionFactory.businessException("105028", new Object[]{});
		}
		if (data.getStoreId() == null) {
			throw OdyExceptionFactory.businessException("791003", new Object[]{});
		}
		if (data.getMerchantId() == null) {
			throw OdyExceptionFactory.businessException("791002", new Object[]{});
		}
		if (CollectionUtils.isEmpty(data.getDataList())) {
			throw OdyExceptionFactory.businessException("791004", new Object[]{});
		}
		List<String> skuIds = data.getDataList().stream().map(x -> x.getSkuId()).collect(Collectors.toList());
		if (CollectionUtils.isEmpty(skuIds)) {
			throw OdyExceptionFactory.businessException("791004", new Object[]{});
		}

		// The 200-item cap also limits the size of the IN lists that addStoreProduct builds from
		// these codes later.
		if (data.getDataList().size() > 200) {
			throw OdyExceptionFactory.businessException("791005", new Object[]{});
		}

		// Mutates request items before verifySyncProductData runs. A non-service product priced at
		// zero has canSale forced to 0, and compareTo makes 0.00 count as zero as well. Such an
		// item is created off sale even if the request asked for 1.
		for (SyncProductInfoAddStoreProductRequest.SyncProductDataDTO syncProductDataDTO : data.getDataList()) {
			ProductInfoPO productInfoPO = codeProductInfoMap.get(syncProductDataDTO.getSkuId());
			//非服务且价格为0，默认就是不可售
			if (Objects.nonNull(productInfoPO) && !Objects.equals(productInfoPO.getType(),
					MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE_40.getCode()) && syncProductDataDTO.getPrice() != null && syncProductDataDTO.getPrice().compareTo(BigDecimal.ZERO) == 0) {
					syncProductDataDTO.setCanSale(0);
			}
			// A null typeOfProduct is set to 0 on the shared info object, so later readers of the
			// same map see 0 as well.
			if(productInfoPO != null && productInfoPO.getTypeOfProduct() == null){
				productInfoPO.setTypeOfProduct(0);
			}
			// A single combined-type standard product throws and rejects the whole request. This
			// differs from the per-item failures collected later.
			if (productInfoPO.getTypeOfProduct().equals(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode())) {
				throw OdyExceptionFactory.businessException("150000", "组合品类型的标品无法创建店铺商品单品");
			}
		}
	}

	/**
	 * 商家库存策略-库存
	 *
	 * @param productAllInfoVO
	 * @return
	 */
	private SyncMerchantProductStockVO getMerchantStock(ProductAllInfoVO productAllInfoVO) {
		// Snapshot of the merchant product's current stock, taken from the joined row. Both id and
		// merchantProductId take the merchant product id, code takes the merchant code, and
		// versionNo takes the stock version.
		SyncMerchantProductStockVO stock = new SyncMerchantProductStockVO();
		stock.setId(productAllInfoVO.getMerchantProductId());
		stock.setStoreId(productAllInfoVO.getStoreId());
		stock.setMerchantId(productAllInfoVO.getMerchantId());
		stock.setChannelCode(productAllInfoVO.getChannelCode());
		stock.setMerchantProductId(productAllInfoVO.getMerchantProductId());
		stock.setCode(productAllInfoVO.getMerchantCode());
		stock.setStockLevel(productAllInfoVO.getStockLevel());
		stock.setIvId(productAllInfoVO.getIvId());
		stock.setVirtualAvailableStockNum(productAllInfoVO.getVirtualAvailableStockNum());
		stock.setVirtualStockNum(productAllInfoVO.getVirtualStockNum());
		stock.setVersionNo(productAllInfoVO.getStockVersionNo());
		stock.setFreezeStockNum(productAllInfoVO.getFreezeStockNum());
		stock.setWholesaleStockNum(productAllInfoVO.getWholesaleStockNum());
		stock.setItemId(productAllInfoVO.getItemId());
		return stock;
	}

	/**
	 * 商家库存策略-价格
	 *
	 * @param productAllInfoVO
	 * @return
	 */
	private SyncMerchantProductPriceVO getMerchantPrice(ProductAllInfoVO productAllInfoVO) {
		// Snapshot of the current price row. price is the stored sale price, not the requested
		// one, which travels in priceMap; versionNo takes the price version.
		SyncMerchantProductPriceVO price = new SyncMerchantProductPriceVO();
		price.setId(productAllInfoVO.getMerchantProductId());
		price.setCode(productAllInfoVO.getMerchantCode());
		price.setSourceChannel(productAllInfoVO.getMpSourceChannel());
		price.setStoreId(productAllInfoVO.getStoreId());
		price.setMerchantId(productAllInfoVO.getMerchantId());
		price.setPriceLevel(productAllInfoVO.getPriceLevel());
		price.setChannelCode(productAllInfoVO.getChannelCode());
		price.setMppId(productAllInfoVO.getMppId());
		price.setPrice(productAllInfoVO.getSalePriceWithTax());
		price.setPurchasePriceWithTax(productAllInfoVO.getPurchasePriceWithTax());
		price.setVersionNo(productAllInfoVO.getPriceVersionNo());
		return price;
	}

	/**
	 * 计算拆零价格，库存，采购价
	 *
	 * @param productAllInfo
	 * @return
	 */
	private ProductDismountVO calculatePriceStockDismount(ProductAllInfoVO productAllInfo, SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO syncProductDataDTO) {
		ProductDismountVO productDismount = new ProductDismountVO();
		productDismount.setProductId(productAllInfo.getMerchantProductId());
		productDismount.setSystemDismountNum(syncProductDataDTO.getSystemDismountNum());
		productDismount.setManualDismountNum(syncProductDataDTO.getManualDismountNum());
		productDismount.setBeforeDismountStock(syncProductDataDTO.getStock());
		productDismount.setBeforeDismountWholesaleStock(syncProductDataDTO.getWholesaleStockNum());
		productDismount.setBeforeDismountPrice(syncProductDataDTO.getPrice());
		productDismount.setBeforeDismountCostPrice(syncProductDataDTO.getCostPrice());
		productDismount.setBeforeDismountReferenceSettlementPrice(syncProductDataDTO.getReferenceSettlementPrice());
		productDismount.setOperateType(syncProductDataDTO.getOperateType());
		productDismount.setCode(syncProductDataDTO.getSkuId());
		// The VO returned by calculateSystemDismount replaces the one filled above.
		// getIsSkipPriceAudit and the after-split values read below, and later in
		// addMerchantProduct, therefore come from productDismountManage, not from the fields set
		// here.
		productDismount = productDismountManage.calculateSystemDismount(productDismount);
		//拆零后的价格、库存回写到同步参数
		syncProductDataDTO.setPrice(productDismount.getAfterDismountPrice());
		syncProductDataDTO.setCostPrice(productDismount.getAfterDismountCostPrice());
		syncProductDataDTO.setReferenceSettlementPrice(productDismount.getAfterDismountReferenceSettlementPrice());
		syncProductDataDTO.setStock(productDismount.getAfterDismountStock());
		syncProductDataDTO.setWholesaleStockNum(productDismount.getAfterDismountWholesaleStock());

		syncProductDataDTO.setWholesaleStockNum(productDismount.getAfterDismountWholesaleStock());

		return productDismount;
	}

	/**
	 * 商家商品可售情况
	 *
	 * @param productAllInfoVO
	 * @return
	 */
	private MerchantProductVO getMerchantCanSale(ProductAllInfoVO productAllInfoVO) {
		// Captures the stored can-sale state, can-sale type and forbid-sale flag of the existing
		// merchant product. The requested canSale is applied from canSaleMap, not from this
		// object.
		MerchantProductVO product = new MerchantProductVO();
		product.setCanSale(productAllInfoVO.getCanSale());
		product.setCanSaleType(productAllInfoVO.getCanSaleType());
		product.setId(productAllInfoVO.getMerchantProductId());
		product.setMerchantId(productAllInfoVO.getMerchantId());
		product.setStoreId(productAllInfoVO.getStoreId());
		product.setChannelCode(productAllInfoVO.getChannelCode());
		product.setDataType(productAllInfoVO.getDataType());
		product.setCode(productAllInfoVO.getMerchantCode());
		product.setForbidSaleFlag(productAllInfoVO.getForbidSaleFlag());
		return product;
	}

	/**
	 * Built for every existing code, whether or not the request carries an lsErpcode. It holds the
	 * stored lsErpcode; the requested one travels in lsErpCodeMap.
	 */
	private MerchantProductVO getMerchantLsErpCode(ProductAllInfoVO productAllInfoVO) {
		MerchantProductVO product = new MerchantProductVO();
		product.setCanSale(productAllInfoVO.getCanSale());//上下架
		product.setCanSaleType(productAllInfoVO.getCanSaleType());//上下架类型
		product.setId(productAllInfoVO.getMerchantProductId());
		product.setMerchantId(productAllInfoVO.getMerchantId());
		product.setStoreId(productAllInfoVO.getStoreId());
		product.setLsErpcode(productAllInfoVO.getLsErpcode());
		product.setChannelCode(productAllInfoVO.getChannelCode());
		product.setDataType(productAllInfoVO.getDataType());
		product.setCode(productAllInfoVO.getMerchantCode());
		return product;
	}


	/**
	 * 封装采购关系数据
	 *
	 * @param productAllInfoVO
	 * @return
	 */
	private MerchantProductControlPO getMpPurchaseControlPO(ProductAllInfoVO productAllInfoVO) {
		// A row without a purchase-control id yields null, so the caller adds nothing. Otherwise
		// the control row copies the mpc-prefixed columns, with merchantProductId set to the
		// platform product id and storeId taken from mpcStoreId.
		if (null!=productAllInfoVO.getMpcId()) {
			MerchantProductControlPO controlPO = new MerchantProductControlPO();
			controlPO.setMerchantId(productAllInfoVO.getMerchantId());
			controlPO.setStoreId(productAllInfoVO.getMpcStoreId());
			controlPO.setChannelCode(productAllInfoVO.getChannelCode());
			controlPO.setProductId(productAllInfoVO.getMpcProductId());
			controlPO.setMerchantProductId(productAllInfoVO.getPlatformProductId());
			controlPO.setDataType(productAllInfoVO.getMpcDataType());
			controlPO.setCanPurchase(productAllInfoVO.getCanPurchase());
			controlPO.setCanSale(productAllInfoVO.getMpcCanSale());
			controlPO.setCanBatchCtrl(productAllInfoVO.getMpcCanBatchCtrl());
			controlPO.setCanSequenceCtrl(productAllInfoVO.getCanSequenceCtrl());
			controlPO.setOrderStartNum(productAllInfoVO.getOrderStartNum());
			controlPO.setOrderMultipleNum(productAllInfoVO.getOrderMultipleNum());
			return controlPO;
		}
		return null;
	}

	/**
	 * Checks each item in a fixed order and records only the first failing reason: skuId and
	 * canSale present, canSale 1 or 0, both strategies present, price strategy 2, 3 or 4, stock
	 * strategy 1 or 2. An item with canSale 2 and price strategy 5 is reported only for canSale.
	 * Passing items are appended to prepareProcessList in request order, and nothing is thrown.
	 */
	private void verifySyncProductData(List<SyncProductInfoAddStoreProductResponse.FailData> failDataList,
									   List<SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> syncProductDataDTOList,
									   List<SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> prepareProcessList) {
		for (SyncProductInfoAddStoreProductRequest.SyncProductDataDTO dto : syncProductDataDTOList) {
			if (StringUtils.isEmpty(dto.getSkuId()) || dto.getCanSale() == null) {
				SyncProductInfoAddStoreProductResponse.FailData failData = new SyncProductInfoAddStoreProductResponse.FailData();
				failData.setSkuId(dto.getSkuId());
				failData.setReason("skuId或canSale为空");
				failData.setCode(FailCodeEnum.SYNC_PARAMS_ERROR_CODE.getFailCode());
				failDataList.add(failData);
				continue;
			}
			if (!Arrays.asList(1, 0).contains(dto.getCanSale())) {
				SyncProductInfoAddStoreProductResponse.FailData failData = new SyncProductInfoAddStoreProductResponse.FailData();
				failData.setSkuId(dto.getSkuId());
				failData.setReason("上下架状态数据有误");
				failData.setCode(FailCodeEnum.SYNC_PARAMS_ERROR_CODE.getFailCode());
				failDataList.add(failData);
				continue;
			}
			if (dto.getPriceStrategy() == null || dto.getStockStrategy() == null) {
				SyncProductInfoAddStoreProductResponse.FailData failData = new SyncProductInfoAddStoreProductResponse.FailData();
				failData.setSkuId(dto.getSkuId());
				failData.setReason("价格策略或库存策略为空");
				failData.setCode(FailCodeEnum.SYNC_PARAMS_ERROR_CODE.getFailCode());
				failDataList.add(failData);
				continue;
			}
			if (!Arrays.asList(2, 3, 4).contains(dto.getPriceStrategy())) {
				SyncProductInfoAddStoreProductResponse.FailData failData = new SyncProductInfoAddStoreProductResponse.FailData();
				failData.setSkuId(dto.getSkuId());
				failData.setReason("价格策略数据有误");
				failData.setCode(FailCodeEnum.SYNC_PARAMS_ERROR_CODE.getFailCode());
				failDataList.add(failData);
				continue;
			}

			if (!Arrays.asList(1, 2).contains(dto.getStockStrategy())) {
				SyncProductInfoAddStoreProductResponse.FailData failData = new SyncProductInfoAddStoreProductResponse.FailData();
				failData.setSkuId(dto.getSkuId());
				failData.setReason("库存策略数据有误");
				failData.setCode(FailCodeEnum.SYNC_PARAMS_ERROR_CODE.getFailCode());
				failDataList.add(failData);
				continue;
			}
			prepareProcessList.add(dto);
		}
	}

	/**
	 * 新增店铺商品
	 *
	 * @param inputDTO
	 * @return
	 */
	@SyncProductLog(type = 2, value = "addStoreProduct")
	@Limiter
	public OutputDTO<SyncProductInfoAddStoreProductResponse> addStoreProduct(InputDTO<SyncProductInfoAddStoreProductRequest> inputDTO) {
		logger.info(">>>>>>>>>>>>>>>>>新增店铺商品请求参数 :{}", JSON.toJSONString(inputDTO));
		// The root log is opened before the try block and before any validation. Its pid is handed
		// to the private addStoreProduct for the transactional writes.
		String pid = DoLogUtil.createRootOptLog(SceneEnum.addStoreProduct, NodeEnum.PARAM, inputDTO.getData().getOperator(), inputDTO);
		try {
			SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
			//校验参数
			Set<String> codes = inputDTO.getData().getDataList().stream().map(SyncProductInfoAddStoreProductRequest.SyncProductDataDTO::getSkuId).collect(Collectors.toSet());
			Map<String, ProductInfoPO> codeProductInfoMap = getProductInfoMap(codes);
			verifyParam(inputDTO, codeProductInfoMap);
			OutputDTO<SyncProductInfoAddStoreProductResponse> response = new OutputDTO<>();
			SyncProductInfoAddStoreProductRequest data = inputDTO.getData();
			//返回默认数据
			SyncProductInfoAddStoreProductResponse productInfoAddStoreProductResponse = new SyncProductInfoAddStoreProductResponse();
			productInfoAddStoreProductResponse.setStoreId(data.getStoreId());
			productInfoAddStoreProductResponse.setMerchantId(data.getMerchantId());
			String serialNo = inputDTO.getData().getSerialNo();
			productInfoAddStoreProductResponse.setSerialNo(serialNo);

			List<SyncProductInfoAddStoreProductResponse.FailData> failDataList = new ArrayList<>();
			List<SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> prepareProcessList = new ArrayList<>();
			List<SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> updatePricePrepareProcessList = new ArrayList<>();
			//验证同步数据合法性
			verifySyncProductData(failDataList, data.getDataList(), prepareProcessList);
			// Every item failed the item checks. The call returns success code 0 with only the
			// fail list, and performs no lookups or writes.
			if (prepareProcessList.isEmpty()) {
				response.setCode("0");
				response.setErrorMessage("success");
				productInfoAddStoreProductResponse.setFailList(failDataList);
				response.setData(productInfoAddStoreProductResponse);
				return response;
			}
			//商家商品价格同步需要用
			updatePricePrepareProcessList.addAll(prepareProcessList);
			Map<String, SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> updatePricePrepareProcessMap = updatePricePrepareProcessList.stream()
					.collect(Collectors.toMap(k -> k.getSkuId(), Function.identity(), (v1, v2) -> v2));
			//根据编码从商家商品中查询数据 需要对于编码重复的进行过滤问题
			Long merchantId = data.getMerchantId();
			Map<String, MerchantProductPO> merchantProductPOMap = new HashMap<String, MerchantProductPO>();
			Set<String> skuSets = prepareProcessList.stream().map(SyncProductInfoAddStoreProductRequest.SyncProductDataDTO::getSkuId).collect(Collectors.toSet());
			List<String> skus = new ArrayList<>(skuSets);

			// Non-deleted merchant products of this merchant for the requested codes. If two rows
			// share a code, the later one wins.
			List<MerchantProductPO> productPOList = newMerchantProductMapper.list(new QueryParam()
					.eq("merchantId", merchantId).in("code", skus).eq("isDeleted", 0));
			if (CollectionUtils.isNotEmpty(productPOList)) {
				merchantProductPOMap = productPOList.stream().collect(Collectors.toMap(MerchantProductPO::getCode, x -> x, (v1, v2) -> v2));
			}
			List<Long> mpIdList = Lists.newArrayList();
			// Codes without a merchant product fail with a reason. A repeated code maps to the
			// same merchant product id, so its later occurrence is removed silently, with no fail
			// entry. The id is still appended: a request of [A, A] where A's id is 7 leaves one
			// item but mpIdList [7, 7].
			for (Iterator<SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> productDataDTOIterator = prepareProcessList.iterator(); productDataDTOIterator.hasNext(); ) {
				SyncProductInfoAddStoreProductRequest.SyncProductDataDTO dataDTO = productDataDTOIterator.next();
				String skuId = dataDTO.getSkuId();
				MerchantProductPO productPO = merchantProductPOMap.get(skuId);
				if (null == productPO) {
					SyncProductInfoAddStoreProductResponse.FailData failData = new SyncProductInfoAddStoreProductResponse.FailData();
					failData.setSkuId(dataDTO.getSkuId());
					failData.setReason("商家商品不存在");
					failData.setCode(FailCodeEnum.SYNC_PARAMS_ERROR_CODE.getFailCode());
					failDataList.add(failData);
					productDataDTOIterator.remove();
					continue;
				}


				if (mpIdList.contains(productPO.getId())) {
					//同步的店铺商品商家编码重复问题
					productDataDTOIterator.remove();
				}
				mpIdList.add(productPO.getId());
			}
			logger.info("mpIdList : {}", JSON.toJSONString(mpIdList));
			// Every remaining item lacked a merchant product, so the call returns before the store
			// lookup.
			if (prepareProcessList.isEmpty()) {
				response.setCode("0");
				response.setErrorMessage("success");
				productInfoAddStoreProductResponse.setFailList(failDataList);
				response.setData(productInfoAddStoreProductResponse);
				return response;
			}
			// getStoreInfo throws 791010 when the store is missing. The request's storeId is then
			// written onto the returned object, so later steps read it from storeInfo.
			StoreQueryStoreOrgInfoByIdResponse storeInfo = getStoreInfo(data);
			storeInfo.setStoreId(data.getStoreId());

			List<MerchantProductPO> productPOS = new ArrayList<>();

			//查询商家商品的库存数据并组装为店铺商品的库存数据
			//查询店铺商品的可售设置，价格设置,库存设置
			//查询库存对应关系
			List<MerchantProductControlPO> controlPOList = merchantProductControlMapper.list(new Q().selectAll().in("merchantProductId", mpIdList));
			Map<Long, MerchantProductControlPO> controlPOMap = new HashMap<>();
			if (null != controlPOList && !controlPOList.isEmpty()) {
				controlPOMap = controlPOList.stream().collect(Collectors.toMap(k -> k.getMerchantProductId(), Function.identity(), (v1, v2) -> v2));
			}

			// Only the stock rows with warehouse -1 are read. They are indexed by itemId, which
			// here holds the merchant product id.
			List<MerchantProductStockPO> list = merchantProductStockMapper.list(new QueryParam().in("itemId", mpIdList).eq("is_deleted", 0).eq("warehouseId", -1));
			Map<Long, MerchantProductStockPO> stockMap = new HashMap<>();
			if (null != list && !list.isEmpty()) {
				stockMap = list.stream().collect(Collectors.toMap(MerchantProductStockPO::getItemId, Function.identity(), (v1, v2) -> v2));
			}

			List<MerchantProductPricesPO> merchantPricePOList = merchantProductPricesMapper.list(new Q().in("merchantProductId", mpIdList));
			Map<Long, MerchantProductPricesPO> merchantPricePOMap = new HashMap<>();
			if (CollectionUtils.isNotEmpty(merchantPricePOList)) {
				merchantPricePOMap = merchantPricePOList.stream().collect(Collectors.toMap(k -> k.getMerchantProductId(), Function.identity(), (v1, v2) -> v2));
			}

			// Existing store products of this store for the codes, indexed by code. A hit routes
			// the item to the update lists instead of creation.
			List<ProductPO> storeProductPOList = productMapper.getStorePorductByStoreIdAndSkus(data.getStoreId(), skus);
			Map<String, ProductPO> storeProductMap = Maps.newHashMap();
			if (CollectionUtils.isNotEmpty(storeProductPOList)) {
				storeProductMap = storeProductPOList.stream().collect(Collectors.toMap(k -> k.getCode(), Function.identity(), (v1, v2) -> v2));
			}

			//获取这个渠道的库存算法
			Integer stockCalculateFlag = getStockCalculateFlagByChannelCode(storeInfo.getChannelCode());
			List<ProductPO> updateCansaleList = new ArrayList<>();
			List<ProductPO> updateStockList = new ArrayList<>();
			List<ProductPO> updateProudctList = new ArrayList<>();
			List<ProductData> existList = Lists.newArrayList();
			Map<Long, String> chineseNameMap = Maps.newHashMap();
			Map<Long, List<ProductMediaDTO>> productMediaMap = Maps.newHashMap();
			// Splits the items. A code that already has a store product is updated in place and
			// removed, so prepareProcessList ends holding only new store products. Every existing
			// product goes into the stock and product update lists. The can-sale list gets it only
			// when the requested canSale differs, for example stored 0 and requested 1.
			for (Iterator<SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> iterator = prepareProcessList.iterator(); iterator.hasNext(); ) {
				//修改ProductPO的canSale;
				SyncProductInfoAddStoreProductRequest.SyncProductDataDTO syncProductDataDTO = iterator.next();
				String skuId = syncProductDataDTO.getSkuId();
				MerchantProductPO productPO = merchantProductPOMap.get(skuId);
				if (storeProductMap.containsKey(skuId)) {
					//已存在门店商品
					ProductPO oldProduct = storeProductMap.get(skuId);
					oldProduct.setStockCalculateFlag(stockCalculateFlag);
					// Price level is always overwritten, while stock level is written only when it
					// differs; both end up equal to the requested values.
					oldProduct.setPriceLevel(syncProductDataDTO.getPriceStrategy());
					if(!Objects.equals(syncProductDataDTO.getStockStrategy(), oldProduct.getStockLevel())){
						oldProduct.setStockLevel(syncProductDataDTO.getStockStrategy());
					}
					if (!Objects.equals(syncProductDataDTO.getCanSale(), oldProduct.getCanSale())) {
						oldProduct.setCanSale(syncProductDataDTO.getCanSale());
						updateCansaleList.add(oldProduct);
					}
					// Chinese names and custom media are keyed by the existing store product id. A
					// blank name leaves the stored name untouched.
					if (StringUtils.isNotBlank(syncProductDataDTO.getChineseName())) {
						chineseNameMap.put(oldProduct.getId(), syncProductDataDTO.getChineseName());
					}
					// 有自定义图片
					if (CollectionUtils.isNotEmpty(syncProductDataDTO.getProductMediaDTOList())) {
						oldProduct.setCustomMediaFlag(com.calvatro.product.model.constant.common.MpCommonConstant.YES);
						productMediaMap.put(oldProduct.getId(), syncProductDataDTO.getProductMediaDTOList());
					}
					updateStockList.add(oldProduct);
					updateProudctList.add(oldProduct);
					iterator.remove();

					ProductData p = new ProductData();
					p.setStoreId(oldProduct.getStoreId());
					p.setProductId(oldProduct.getId());
					p.setSkuId(oldProduct.getCode());
					existList.add(p);
				} else {
					// New store product: the merchant product is kept so that ValidThirdSku can
					// look up its standard product by refId.
					productPOS.add(productPO);
				}
			}

			// Both checks run only when at least one new store product remains, and both remove
			// failing items from prepareProcessList. The prescription check runs first, so an item
			// that fails both gets only the prescription reason. Existing store products updated
			// above are not checked.
			if (CollectionUtils.isNotEmpty(productPOS)) {
				validPrescription(codeProductInfoMap, failDataList, prepareProcessList, storeInfo);
				ValidThirdSku(failDataList, prepareProcessList, storeInfo, productPOS);
			}
			// Bundles the update lists, the lookup maps, the serial number and the shared fail
			// list for the transactional writer. The fail list is the same object returned to the
			// caller, so failures added downstream appear in the response.
			StorePriceStockSaleVO storePriceStockSaleVO = new StorePriceStockSaleVO();
			storePriceStockSaleVO.setMerchantId(merchantId);
			storePriceStockSaleVO.setStoreInfo(storeInfo);
			//更新参数
			storePriceStockSaleVO.setUpdateCansaleList(updateCansaleList);
			storePriceStockSaleVO.setUpdateStockList(updateStockList);
			storePriceStockSaleVO.setUpdateProudctList(updateProudctList);
			storePriceStockSaleVO.setChineseNameMap(chineseNameMap);
			storePriceStockSaleVO.setProductMediaMap(productMediaMap);

			storePriceStockSaleVO.setSerialNo(serialNo);
			storePriceStockSaleVO.setStoreFailDataList(failDataList);
			storePriceStockSaleVO.setUpdatePricePrepareProcessMap(updatePricePrepareProcessMap);
			storePriceStockSaleVO.setMerchantPricePOMap(merchantPricePOMap);
			storePriceStockSaleVO.setStockMap(stockMap);

			// Returns entries only for newly created store products. The updated ones are added
			// from existList on the next line.
			List<ProductData> successList = addStoreProduct(prepareProcessList, merchantProductPOMap, controlPOMap, mpIdList, storePriceStockSaleVO, stockCalculateFlag, codeProductInfoMap, pid);
			Set<String> failCodes = CollectionUtils.isNotEmpty(storePriceStockSaleVO.getStoreFailDataList()) ? storePriceStockSaleVO.getStoreFailDataList().stream().map(SyncProductInfoAddStoreProductResponse.FailData::getCode).collect(Collectors.toSet()) : Sets.newHashSet();
			successList.addAll(existList);
			successList = successList.stream().filter(x -> !failCodes.contains(x)).collect(Collectors.toList());
			response.setCode("0");
			response.setErrorMessage("success");
			productInfoAddStoreProductResponse.setFailList(failDataList);
			productInfoAddStoreProductResponse.setSuccessList(successList);
			response.setData(productInfoAddStoreProductResponse);
			return response;
		} catch (OdyBusinessException ex) {
			return ProductExceptionUtil.throwProductException(ex);
		} catch (Exception ex) {
			return ProductExceptionUtil.throwSystemException(ex);
		}
	}

	/**
	 * Queries one store's org info, filtering by merchant only when the request has one.
	 * checkStoreNull rejects a missing output, data or storeId; in that case the method throws
	 * 791010 instead of returning null.
	 */
	private StoreQueryStoreOrgInfoByIdResponse getStoreInfo(SyncProductInfoAddStoreProductRequest data) {
		InputDTO<StoreQueryStoreOrgInfoByIdRequest> storeInputDto = new InputDTO<>();
		StoreQueryStoreOrgInfoByIdRequest request = new StoreQueryStoreOrgInfoByIdRequest();
		if (Objects.nonNull(data.getMerchantId())) {
			List<Long> merchantIds = new ArrayList<>();
			merchantIds.add(data.getMerchantId());
			request.setMerchantIds(merchantIds);
		}
		request.setStoreId(data.getStoreId());
		request.setCompanyId(CommonConstant.COMPANY_ID);
		storeInputDto.setData(request);
		SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
		logger.info(">>>>>>>>>>>>>>>>>查询店铺信息请求参数:{}", JSON.toJSONString(storeInputDto));
		OutputDTO<StoreQueryStoreOrgInfoByIdResponse> storeOutPutDto = storeService.queryStoreOrgInfoById(storeInputDto);
		if (!checkStoreNull(storeOutPutDto)) {
			throw OdyExceptionFactory.businessException("791010", new Object[0]);
		}
		StoreQueryStoreOrgInfoByIdResponse storeInfo = storeOutPutDto.getData();
		logger.info(">>>>>>>>>>>>>>>>>查询店铺信息返回结果：{}", JSON.toJSONString(storeInfo));
		return storeInfo;
	}

	/**
	 * Looks up the store's status rows once. If any row has prescription status 0, every remaining
	 * item that requests canSale 1 and whose standard product has medicalType 1 is failed and
	 * removed. Items created off sale, and non-medical items, pass regardless of store status.
	 */
	private static void validPrescription(Map<String, ProductInfoPO> codeProductInfoMap, List<SyncProductInfoAddStoreProductResponse.FailData> failDataList,
										  List<SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> prepareProcessList, StoreQueryStoreOrgInfoByIdResponse storeInfo) {

		StoreQueryStoreStatusByOrgIdRequest req = new StoreQueryStoreStatusByOrgIdRequest();
		req.setOrgId(Arrays.asList(storeInfo.getStoreId()));
		List<StoreQueryStoreStatusByOrgIdResponse> storeStatusList = SoaSdk.invoke(req);
		List<Integer> prescriptionStatus = storeStatusList.stream().map(StoreQueryStoreStatusByOrgIdResponse::getPrescriptionStatus).collect(Collectors.toList());
		//在无连锁处方配置，下发可售中标品为处方药，取消下发并提示页面
		for (Iterator<SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> productVOIterator = prepareProcessList.iterator(); productVOIterator.hasNext(); ) {
			SyncProductInfoAddStoreProductRequest.SyncProductDataDTO syncProductDataDTO = productVOIterator.next();
			ProductInfoPO productInfoPO = codeProductInfoMap.get(syncProductDataDTO.getSkuId());
			if (Objects.equals(syncProductDataDTO.getCanSale(), 1) && Objects.equals(productInfoPO.getMedicalType(), 1) && prescriptionStatus.contains(0)) {
				SyncProductInfoAddStoreProductResponse.FailData failData = new SyncProductInfoAddStoreProductResponse.FailData();
				failData.setSkuId(syncProductDataDTO.getSkuId());
				failData.setReason(storeInfo.getStoreName() + "暂未开通处方服务，暂不可上架处方药商品。请先联系平台商务人员，开通处方服务！");
				failDataList.add(failData);
				productVOIterator.remove();
			}
		}
	}

	/**
	 * Reads the ERP_SYNC_SCOPE list from the channel config. Returns YES when the config map, the
	 * channel code or the list is missing, or when the channel is in the list; returns NO
	 * otherwise. With list [C1, C2], channel C2 gives YES and C3 gives NO. A null response is
	 * replaced by an empty one, which falls into the YES branch.
	 */
	private Integer getStockCalculateFlagByChannelCode(String channelCode) {
		ChannelQueryChannelConfigResponse channelConfigResponse = Optional.ofNullable(SoaSdk.invoke(new ChannelQueryChannelConfigRequest()))
				.orElseGet(ChannelQueryChannelConfigResponse::new);
		Map<String, List<String>> channelConfigResponseConfigMap = channelConfigResponse.getConfigMap();
		if (Objects.isNull(channelConfigResponseConfigMap) || Objects.isNull(channelCode) || CollectionUtils.isEmpty(channelConfigResponseConfigMap.get("ERP_SYNC_SCOPE"))) {
			//默认是计算
			return com.calvatro.product.model.constant.common.MpCommonConstant.YES;
		} else {
			return channelConfigResponseConfigMap.get("ERP_SYNC_SCOPE").contains(channelCode) ? com.calvatro.product.model.constant.common.MpCommonConstant.YES : com.calvatro.product.model.constant.common.MpCommonConstant.NO;
		}
	}

	/**
	 * Applies only when the store's channel is in the THIRD_SKU_CHANNEL config and at least one
	 * new store product's standard product has the medical type. Once both hold, every remaining
	 * item, medical or not, fails with SYNC_STORE_THIRD_SKU_CODE unless its code has a third SKU
	 * bound to the store's channel. Example: channel C1 is configured, medical A has third SKUs on
	 * [C1], and non-medical B has none, so A passes and B fails.
	 */
	private void ValidThirdSku(List<SyncProductInfoAddStoreProductResponse.FailData> failDataList, List<SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> prepareProcessList, StoreQueryStoreOrgInfoByIdResponse storeInfo, List<MerchantProductPO> productPOS) {
		List<String> channelCodes = ConfigReadUtil.getStringValues("THIRD_SKU_CHANNEL");
		String storeChannelCode = storeInfo.getChannelCode();
		//当前渠道无需控制第三方编码
		if (!channelCodes.contains(storeChannelCode)) {
			return;
		}
		Set<Long> refIds = productPOS.stream().map(MerchantProductPO::getRefId).collect(Collectors.toSet());
		List<ProductInfoPO> productInfoPOS = productInfoMapper.getByRefId(refIds);
		Set<Integer> types = productInfoPOS.stream().map(ProductInfoPO::getType).collect(Collectors.toSet());
		//不存在处方商品无需控制第三方编码
		if (!types.contains(MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode())) {
			return;
		}
		Set<String> skuIds = productPOS.stream().map(MerchantProductPO::getCode).collect(Collectors.toSet());
		List<ThirdSkuDTO> thirdSkuDTOList = thirdSkuMapper.getBySkuId(skuIds);
		Map<String, List<String>> thirdSkuMap = thirdSkuDTOList.stream().collect(Collectors.groupingBy(ThirdSkuDTO::getSkuId,
				Collectors.mapping(ThirdSkuDTO::getChannelCode, Collectors.toList())));
		for (Iterator<SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> it = prepareProcessList.iterator(); it.hasNext(); ) {
			SyncProductInfoAddStoreProductRequest.SyncProductDataDTO syncProductDataDTO = it.next();
			String skuId = syncProductDataDTO.getSkuId();
			List<String> thirdSkus = thirdSkuMap.getOrDefault(skuId, Collections.EMPTY_LIST);
			if (!thirdSkus.contains(storeChannelCode)) {
				SyncProductInfoAddStoreProductResponse.FailData failData = new SyncProductInfoAddStoreProductResponse.FailData();
				failData.setSkuId(skuId);
				failData.setReason(FailCodeEnum.SYNC_STORE_THIRD_SKU_CODE.getReason());
				failData.setCode(FailCodeEnum.SYNC_STORE_THIRD_SKU_CODE.getFailCode());
				failDataList.add(failData);
				it.remove();
			}
		}
	}

	/**
	 * 新增门店商品
	 *
	 * @param prepareProcessList
	 * @param merchantProductPOMap
	 * @param controlPOMap
	 * @param mpIdList
	 * @param storePriceStockSaleVO
	 * @param stockCalculateFlag
	 * @param infoMap
	 * @param pid
	 * @return
	 */
	private List<ProductData> addStoreProduct(List<SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> prepareProcessList,
											  Map<String, MerchantProductPO> merchantProductPOMap, Map<Long,
			MerchantProductControlPO> controlPOMap, List<Long> mpIdList, StorePriceStockSaleVO storePriceStockSaleVO, Integer stockCalculateFlag, Map<String, ProductInfoPO> infoMap, String pid) {
		Long merchantId = storePriceStockSaleVO.getMerchantId();
		StoreQueryStoreOrgInfoByIdResponse storeInfo = storePriceStockSaleVO.getStoreInfo();
		//商家商品价格关系
		Map<Long, MerchantProductPricesPO> merchantPricePOMap = storePriceStockSaleVO.getMerchantPricePOMap();

		Map<Long, MerchantProductStockPO> stockMap = storePriceStockSaleVO.getStockMap();
		//组合品
		Map<Long, MpCombineGroupPO> combineGroupPOMap = getMpCombineGroup(merchantProductPOMap);
		Map<Long, List<MpCombinePO>> mpCombinePOMap = getMpCombine(combineGroupPOMap);
		// 子品 storeId-id
		Map<String, Long> subProductMap = getSubProduct(storeInfo.getStoreId(), mpCombinePOMap);
		//店铺商品
		List<ProductPO> addProductList = Lists.newArrayList();
		List<ProductExtPO> productExtPOList = Lists.newArrayList();
		List<MerchantProdMediaPO> merchantProdMediaPOList = Lists.newArrayList();
		//商家可售
		List<MpPurchaseControlPO> addMpPurchaseControlList = Lists.newArrayList();
		List<MerchantProductPricePO> addMpPricelList = Lists.newArrayList();
		List<ImVirtualChannelStockPO> addMpStockList = Lists.newArrayList();
		List<MpMerchantDispatchLogPO> logs = new ArrayList<>();
		List<ProductCombineGroupPO> productCombineGroupPOList = Lists.newArrayList();
		List<ProductCombinePO> productCombinePOList = Lists.newArrayList();

		Date ctime = new Date();
		// key为门店商品id,value为erpSerialNo,用于批量更新erpSerialNo
		Map<Long, Long> productSerialNoMap = new HashMap<>();
		//生成商品数据 店铺商品、价格关系、库存
		if (!CollectionUtils.isEmpty(prepareProcessList)) {
			for (SyncProductInfoAddStoreProductRequest.SyncProductDataDTO syncProductDataDTO : prepareProcessList) {
				//生成店铺商品基本信息
				String skuId = syncProductDataDTO.getSkuId();
				MerchantProductPO merchantProductPO = merchantProductPOMap.get(skuId);
				// Starts from a property copy of the merchant product. assemblyStoreProduct then
				// moves the merchant product id into merchantProductId and assigns a fresh id, so
				// every later step that reads getId() gets the new store product id.
				ProductPO storeProductPO = new ProductPO();
				BeanUtils.copyProperties(merchantProductPO, storeProductPO);
				storeProductPO.setMerchantId(merchantId);
				storeProductPO.setChannelCode(storeInfo.getChannelCode());
				storeProductPO.setPriceLevel(syncProductDataDTO.getPriceStrategy());
				storeProductPO.setStockLevel(syncProductDataDTO.getStockStrategy());
				// 店铺商品有自定义图片则处理，否则默认继承全局商品的图片
				storeProductPO.setCustomMediaFlag(CollectionUtils.isEmpty(syncProductDataDTO.getProductMediaDTOList()) ?
						com.calvatro.product.model.constant.common.MpCommonConstant.NO : com.calvatro.product.model.constant.common.MpCommonConstant.YES);
				storeProductPO = assemblyStoreProduct(storeProductPO, syncProductDataDTO, storeInfo);
				// 有自定义图片，则取自定义图片中的是否存在主图，否则取全局商品的是否存在主图
				int isExistMainImage = getIsExistMainImage(storeProductPO, syncProductDataDTO.getProductMediaDTOList());
				productExtPOList.add(getProductExtPO(storeProductPO, syncProductDataDTO.getChineseName(), isExistMainImage, infoMap));
				// 添加自定义图片
				if (CollectionUtils.isNotEmpty(syncProductDataDTO.getProductMediaDTOList())) {
					merchantProdMediaPOList.addAll(assemblyMerchantProdMedia(storeProductPO, syncProductDataDTO.getProductMediaDTOList()));
				}

				// 组合品类型
				if (Objects.equals(merchantProductPO.getTypeOfProduct(), 4)) {
					MpCombineGroupPO mpCombineGroupPO = combineGroupPOMap.get(storeProductPO.getMerchantProductId());
					ProductCombineGroupPO productCombineGroup = assemblyCombineGroup(mpCombineGroupPO, storeProductPO, productCombineGroupPOList);
					assemblyCombine(mpCombinePOMap, mpCombineGroupPO, productCombineGroup, subProductMap, productCombinePOList);
				}

				//商家商品价格关系 简单品
				MerchantProductPricesPO pricePO = merchantPricePOMap.get(merchantProductPO.getId());
				addMpPricelList.add(assemblyStorePrice(pricePO, storeProductPO, syncProductDataDTO, storeInfo, infoMap));
				//组装采购关系
				MpPurchaseControlPO mpPurchaseControlPO = assemblyStoreControl(controlPOMap, storeProductPO, merchantProductPO.getId());
				addMpPurchaseControlList.add(mpPurchaseControlPO);
				//生成店铺商品对应渠道库存 PO
				addMpStockList.add(assemblyStoreStock(storeProductPO, storeInfo, syncProductDataDTO, stockMap, stockCalculateFlag));
				//分发日志
				MpMerchantDispatchLogPO logPO = getMpMerchantDispatchLogPO(syncProductDataDTO, merchantProductPO, storeInfo, merchantId, storeProductPO.getId());
				logs.add(logPO);
				// First shelf time is stamped only for products created on sale. All rows in the
				// batch share one timestamp.
				if (storeProductPO.getCanSale() == 1) {
					storeProductPO.setFirstShelfTime(ctime);
				}
				storeProductPO.setUpdateTime(ctime);
				storeProductPO.setWarehouseType(storeInfo.getWarehouseType());
				addProductList.add(storeProductPO);

				// Keyed by the new store product id, so the writer can store the request's serial
				// number on each created product.
				productSerialNoMap.put(storeProductPO.getId(), syncProductDataDTO.getSerialNo());
			}
		}
		//启动事务
		productOnDispatchService.addStoreProductWithTx(addProductList, productExtPOList, merchantProdMediaPOList, addMpPurchaseControlList, addMpPricelList, addMpStockList, logs,
				mpIdList, productSerialNoMap, storePriceStockSaleVO, storeInfo, infoMap, productCombineGroupPOList, productCombinePOList, pid);
		List<ProductData> successList = Lists.newArrayList();

		if (CollectionUtils.isNotEmpty(addProductList)) {
			for (ProductPO productPO : addProductList) {
				ProductData p = new ProductData();
				p.setStoreId(productPO.getStoreId());
				p.setSkuId(productPO.getCode());
				p.setProductId(productPO.getId());
				successList.add(p);
			}
		}
		return successList;
	}

	/**
	 * Finds store products in this store for every sub merchant product across all groups. With
	 * storeId 10 and sub product 55 present as store product 900, the map holds 10-55 → 900. When
	 * keys collide, the first row is kept.
	 */
	private Map<String, Long> getSubProduct(Long storeId, Map<Long, List<MpCombinePO>> mpCombinePOMap) {
		if (MapUtils.isEmpty(mpCombinePOMap)) {
			return Maps.newHashMap();
		}
		Set<Long> subMpIds = mpCombinePOMap.values().stream().flatMap(Collection::stream).map(MpCombinePO::getSubMpId).collect(Collectors.toSet());
		List<ProductPO> productPOList = productMapper.list(new Q().eq("storeId", storeId).
				in("merchantProductId", subMpIds));
		return CollectionUtils.isEmpty(productPOList) ? Maps.newHashMap() : productPOList.stream().
				collect(Collectors.toMap(k -> k.getStoreId() + "-" + k.getMerchantProductId(), BaseEntity::getId, (k1, k2) -> k1));
	}

	/**
	 * Creates one store combine row for each member of the merchant group, linked to the new store
	 * group. A member with no store product in this store gets subProductId -1, for example when
	 * key 10-56 is missing from subProductMap.
	 */
	private void assemblyCombine(Map<Long, List<MpCombinePO>> mpCombinePOMap, MpCombineGroupPO mpCombineGroupPO, ProductCombineGroupPO productCombineGroup, Map<String, Long> subProductMap, List<ProductCombinePO> productCombineList) {
		List<MpCombinePO> mpCombinePOList = mpCombinePOMap.get(mpCombineGroupPO.getId());

		List<ProductCombinePO> productCombines = new ArrayList<>();
		for (MpCombinePO mpCombinePO : mpCombinePOList) {
			String key = productCombineGroup.getStoreId() + "-" + mpCombinePO.getSubMpId();
			Long subProductId = subProductMap.getOrDefault(key, -1L);
			logger.info("assemblyCombine key:{},subProductId:{}", key, subProductId);
			ProductCombinePO productCombine = new ProductCombinePO();
			productCombine.setId(UuidUtils.getUuid());
			productCombine.setCombineGroupId(productCombineGroup.getId());
			productCombine.setSubProductId(subProductId);
			productCombine.setOrderNum(mpCombinePO.getOrderNum());
			productCombine.setSubNum(mpCombinePO.getSubNum());
			productCombine.setSetMaster(mpCombinePO.getSetMaster());
			productCombines.add(productCombine);
		}
		productCombineList.addAll(productCombines);
	}

	/**
	 * Groups member rows by their combine group id. An empty group map, or groups with no members,
	 * gives an empty map.
	 */
	private Map<Long, List<MpCombinePO>> getMpCombine(Map<Long, MpCombineGroupPO> combineGroupPOMap) {
		if (MapUtils.isEmpty(combineGroupPOMap)) {
			return Maps.newHashMap();
		}
		Set<Long> groupIds = combineGroupPOMap.values().stream().map(BaseEntity::getId).collect(Collectors.toSet());
		List<MpCombinePO> mpCombinePOList = mpCombineMapper.list(new Q().in(
				"combineGroupId", groupIds
		));
		return CollectionUtils.isEmpty(mpCombinePOList) ? Maps.newHashMap() : mpCombinePOList.stream().collect(Collectors.groupingBy(MpCombinePO::getCombineGroupId));
	}

	/**
	 * Looks up combine groups for every merchant product in the map and indexes them by merchant
	 * product id. When one product has several groups, the first one is kept.
	 */
	private Map<Long, MpCombineGroupPO> getMpCombineGroup(Map<String, MerchantProductPO> merchantProductPOMap) {
		if (MapUtils.isEmpty(merchantProductPOMap)) {
			return Maps.newHashMap();
		}
		Set<Long> ids = merchantProductPOMap.values().stream().map(BaseEntity::getId).collect(Collectors.toSet());
		List<MpCombineGroupPO> mpCombineGroupPOList = mpCombineGroupMapper.list(new Q().in(
				"merchantProductId", ids
		));
		return CollectionUtils.isEmpty(mpCombineGroupPOList) ? Maps.newHashMap() : mpCombineGroupPOList.stream().collect(Collectors.toMap(MpCombineGroupPO::getMerchantProductId, Function.identity(), (k1, k2) -> k1));
	}

	/**
	 * Appends the new group, marked available and not deleted, to the output list. It also returns
	 * the group so assemblyCombine can use its id and store id.
	 */
	private ProductCombineGroupPO assemblyCombineGroup(MpCombineGroupPO mpCombineGroupPO, ProductPO productPO, List<ProductCombineGroupPO> productCombineGroupList) {
		ProductCombineGroupPO productCombineGroup = new ProductCombineGroupPO();
		productCombineGroup.setId(UuidUtils.getUuid());
		productCombineGroup.setGroupName(mpCombineGroupPO.getGroupName());
		productCombineGroup.setMerchantId(productPO.getMerchantId());
		productCombineGroup.setStoreId(productPO.getStoreId());
		productCombineGroup.setProductId(productPO.getId());
		productCombineGroup.setIsRepeatSame(mpCombineGroupPO.getIsRepeatSame());
		productCombineGroup.setIsDeleted(0);
		productCombineGroup.setIsAvailable(1);
		productCombineGroupList.add(productCombineGroup);
		return productCombineGroup;
	}

	/**
	 * 门店商品是否存在主图
	 *
	 * @param productPO
	 * @param productMediaDTOList
	 * @return
	 */
	private int getIsExistMainImage(ProductPO productPO, List<ProductMediaDTO> productMediaDTOList) {
		// 有自定义图片，取自定义图片里面的主图，没有则代表不存在主图
		if (ObjectUtil.equals(productPO.getCustomMediaFlag(), com.calvatro.product.model.constant.common.MpCommonConstant.YES)
				&& CollectionUtils.isNotEmpty(productMediaDTOList)) {
			// With custom images, only they decide: two custom images with none marked as main
			// give 0, without any database lookup.
			return productMediaDTOList.stream().anyMatch(x ->
					ObjectUtil.equals(com.calvatro.product.model.constant.common.MpCommonConstant.YES, x.getIsMainPicture())) ? 1 : 0;
		}
		// 无自定义图片，取全局商品的主图
		List<MerchantProdMediaPO> mainPicList = merchantProdMediaMapper.getMainPicByMerchantProdId(Lists.newArrayList(productPO.getRefId()));
		return CollUtil.isNotEmpty(mainPicList) ? 1 : 0;
	}

	/**
	 * 组装店铺商品自定义图片
	 *
	 * @param productPO
	 * @param productMediaDTOList
	 * @return
	 */
	private List<MerchantProdMediaPO> assemblyMerchantProdMedia(ProductPO productPO, List<ProductMediaDTO> productMediaDTOList) {
		List<MerchantProdMediaPO> merchantProdMediaPOList = Lists.newArrayList();
		productMediaDTOList.stream().forEach(x -> {
			// Each request image gets a new id and is bound to the new store product id and code.
			// These are set after the copy, so they override anything the copy brought in.
			MerchantProdMediaPO merchantProdMediaPO = new MerchantProdMediaPO();
			com.calvatro.soa.BeanUtils.copyProperties(x, merchantProdMediaPO);
			merchantProdMediaPO.setId(UuidUtils.getUuid());
			merchantProdMediaPO.setMerchantProdId(productPO.getId());
			merchantProdMediaPO.setSkuId(productPO.getCode());
			merchantProdMediaPOList.add(merchantProdMediaPO);
		});
		return merchantProdMediaPOList;
	}

	/**
	 * A blank requested name falls back to the standard product's Chinese name for the code. The
	 * ext row is bound to the new store product id and its data type.
	 */
	private ProductExtPO getProductExtPO(ProductPO productPO, String chineseName, int isExistMainImage, Map<String, ProductInfoPO> codeProductInfoMap) {
        chineseName = StringUtils.isNotBlank(chineseName) ? chineseName : codeProductInfoMap.get(productPO.getCode()).getChineseName();
        return ProductExtPO.init(chineseName, isExistMainImage, productPO.getId(), productPO.getDataType());
	}

	/**
	 * 组装店铺商品
	 *
	 * @param productPO
	 * @param syncProductDataDTO
	 * @param storeInfo
	 * @return
	 */
	private ProductPO assemblyStoreProduct(ProductPO productPO, SyncProductInfoAddStoreProductRequest.SyncProductDataDTO syncProductDataDTO, StoreQueryStoreOrgInfoByIdResponse storeInfo) {
		productPO.setRefId(productPO.getRefId());
		// Must run before the id is replaced, because it is what moves the merchant product id
		// into merchantProductId.
		productPO.setMerchantProductId(productPO.getId());
		//门店商品id
		productPO.setId(UuidUtils.getUuid());

		// Data type 3 marks store products; deleteStoreProduct selects on that same value.
		productPO.setDataType(3);
		// Runs after the new id is set, so parentId equals the new store product id.
		productPO.setParentId(productPO.getId());
		productPO.setStoreId(storeInfo.getStoreId());
		String channelCode = storeInfo.getChannelCode();
		productPO.setChannelCode(channelCode);

		// Only an explicit 1 puts the product on sale; null or 0 gives 0. Visibility follows the
		// same value.
		productPO.setCanSale((syncProductDataDTO.getCanSale() != null && syncProductDataDTO.getCanSale().intValue() == 1) ? 1 : 0);
		productPO.setIsShow(productPO.getCanSale());
		productPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
		return productPO;
	}

	/**
	 * 组装采购关系
	 *
	 * @param productPO
	 * @return
	 */
	private MpPurchaseControlPO assemblyStoreControl(Map<Long, MerchantProductControlPO> controlPOMap, ProductPO productPO, Long merchantProductId) {
		MpPurchaseControlPO controlPO = new MpPurchaseControlPO();
		// The merchant product has no purchase control, so a new row is built with purchasing off
		// and the store product's own can-sale value.
		if (null == controlPOMap.get(merchantProductId)) {
			controlPO.setId(UuidUtils.getUuid());
			controlPO.setMerchantId(productPO.getMerchantId());
			controlPO.setMerchantProductId(productPO.getId());
			controlPO.setDataType(3);

			//默认不可采购
			controlPO.setCanPurchase(0);
			controlPO.setStoreId(productPO.getStoreId());
			controlPO.setCanSale(productPO.getCanSale());
			controlPO.setChannelCode(productPO.getChannelCode());
		} else {
			// 存在采购关系则直接复制,可售状态需做&处理
			MerchantProductControlPO merchantProductControl = controlPOMap.get(merchantProductId);
			// Combines both can-sale values with bitwise AND: 1 & 1 = 1 and 1 & 0 = 0. If either
			// value is null, the store product's value is used.
			Integer canSale = (Objects.isNull(merchantProductControl.getCanSale()) || Objects.isNull(productPO.getCanSale())) ? productPO.getCanSale() : merchantProductControl.getCanSale() & productPO.getCanSale();
			// The merchant control row is copied first. Then id, merchant, store, product, data
			// type and canSale are overwritten, so the row belongs to the store product.
			BeanUtils.copyProperties(merchantProductControl, controlPO);
			controlPO.setId(UuidUtils.getUuid());
			controlPO.setMerchantId(productPO.getMerchantId());
			controlPO.setStoreId(productPO.getStoreId());
			controlPO.setMerchantProductId(productPO.getId());
			controlPO.setDataType(3);
			controlPO.setCanSale(canSale);
		}
		return controlPO;
	}


	/**
	 * 组装店铺商品数据商品价格关系
	 *
	 * @param merchantProductPricesPO
	 * @param storeProductPO
	 * @param syncProductDataDTO
	 * @param storeInfo
	 * @return
	 */
	private MerchantProductPricePO assemblyStorePrice(MerchantProductPricesPO merchantProductPricesPO, ProductPO storeProductPO,
													  SyncProductInfoAddStoreProductRequest.SyncProductDataDTO syncProductDataDTO, StoreQueryStoreOrgInfoByIdResponse storeInfo, Map<String, ProductInfoPO> infoMap) {
		// A store without a price coefficient is treated as having coefficient 1.
		BigDecimal priceCoefficient = Objects.isNull(storeInfo.getPriceCoefficient()) ?
				BigDecimal.ONE : storeInfo.getPriceCoefficient();
		//商家根据商家商品的价格关系组装, 需考虑价格系数
		//价格策略等于门店同步
		BigDecimal salePriceWithTax = Objects.equals(storeProductPO.getPriceLevel(), com.calvatro.product.model.constant.common.MpCommonConstant.PRICE_LEVEL_STORE) ?
				(Objects.isNull(syncProductDataDTO.getPrice()) ? BigDecimal.ZERO : syncProductDataDTO.getPrice()) :
				(Objects.isNull(merchantProductPricesPO) || Objects.isNull(merchantProductPricesPO.getSalePriceWithTax()) ? BigDecimal.ZERO :
						merchantProductPricesPO.getSalePriceWithTax().multiply(priceCoefficient));
		// Settlement price follows the same strategy split, but without the coefficient and
		// without a zero default, so it may be null.
		BigDecimal referenceSettlementPrice = Objects.equals(storeProductPO.getPriceLevel(), com.calvatro.product.model.constant.common.MpCommonConstant.PRICE_LEVEL_STORE) ? syncProductDataDTO.getReferenceSettlementPrice() :
				Optional.ofNullable(merchantProductPricesPO).orElseGet(MerchantProductPricesPO::new).getReferenceSettlementPrice();
		Integer type = infoMap.getOrDefault(storeProductPO.getCode(), new ProductInfoPO()).getType();
		//采购价只取商家商品
		BigDecimal purchasePriceWithTax;
		// Purchase price never comes from the request; the merchant price row supplies it. Only
		// service-type products get 0 when it is missing, and other types keep null.
		if (Objects.isNull(merchantProductPricesPO)) {
			purchasePriceWithTax = Objects.equals(type, MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE_40.getCode()) ? BigDecimal.ZERO : null;
		} else {
			purchasePriceWithTax = Objects.equals(type, MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE_40.getCode()) && Objects.isNull(merchantProductPricesPO.getPurchasePriceWithTax()) ? BigDecimal.ZERO : merchantProductPricesPO.getPurchasePriceWithTax();
		}
		MerchantProductPricePO storePricePo = new MerchantProductPricePO();
		storePricePo.setId(UuidUtils.getUuid());
		storePricePo.setDataType(3);
		storePricePo.setStoreId(storeProductPO.getStoreId());
		storePricePo.setMerchantProductId(storeProductPO.getId());
		storePricePo.setMerchantId(storeProductPO.getMerchantId());
		storePricePo.setChannelCode(storeProductPO.getChannelCode());
		storePricePo.setSalePriceWithTax(salePriceWithTax);
		storePricePo.setReferenceSettlementPrice(referenceSettlementPrice);
		storePricePo.setPurchasePriceWithTax(purchasePriceWithTax);
		//毛利率
		storePricePo.setGrossProfitRate(CalcUtil.calcGrossProfileRate(storePricePo.getSalePriceWithTax(), storePricePo.getPurchasePriceWithTax()));
		return storePricePo;
	}

	/**
	 * Stock level 1 takes the request stock, with null becoming 0. Other levels take the
	 * merchant's virtual stock, with missing becoming 0. With flag 1 the merchant's wholesale
	 * stock is added: level 2, virtual 30 and wholesale 5 give 35, or 30 with flag 0. Available
	 * stock starts equal to that value, with nothing frozen, in warehouse -1.
	 */
	private ImVirtualChannelStockPO assemblyStoreStock(ProductPO storeProductPO, StoreQueryStoreOrgInfoByIdResponse storeInfo, SyncProductInfoAddStoreProductRequest.SyncProductDataDTO syncProductDataDTO,
													   Map<Long, MerchantProductStockPO> stockMap, Integer stockCalculateFlag) {
		Long mpId = storeProductPO.getMerchantProductId();
		//商家商品库存信息
		MerchantProductStockPO stockPO = stockMap.get(mpId);

		//门店同步的优先
		BigDecimal virtualStockNum = Objects.equals(storeProductPO.getStockLevel(), 1) ? (Objects.isNull(syncProductDataDTO.getStock()) ? BigDecimal.ZERO : syncProductDataDTO.getStock()) :
				(Objects.isNull(stockPO) || Objects.isNull(stockPO.getVirtualStockNum()) ? BigDecimal.ZERO : stockPO.getVirtualStockNum());
		BigDecimal wholesaleStockNum = Objects.isNull(stockPO) || Objects.isNull(stockPO.getWholesaleStockNum()) ? BigDecimal.ZERO : stockPO.getWholesaleStockNum();
		//按渠道库存算法决定是否加上批发库存
		BigDecimal stockNum = Objects.equals(stockCalculateFlag, 1) ? virtualStockNum.add(wholesaleStockNum) : virtualStockNum;
		ImVirtualChannelStockPO po = new ImVirtualChannelStockPO();
		po.setId(UuidUtils.getUuid());
		po.setMerchantId(storeProductPO.getMerchantId());
		po.setStoreId(storeProductPO.getStoreId());
		po.setStoreName(storeInfo.getStoreName());
		po.setStoreCode(storeInfo.getStoreCode());
		po.setMerchantProductId(storeProductPO.getMerchantProductId());
		po.setItemId(storeProductPO.getId());
		po.setChannelCode(storeInfo.getChannelCode());
		po.setVirtualStockNum(stockNum);
		po.setVirtualAvailableStockNum(stockNum);
		po.setFreezeStockNum(BigDecimal.ZERO);
		po.setWarehouseId(-1L);
		return po;
	}

	/**
	 * Records a finished dispatch for a newly created store product: dispatch status 2, price,
	 * stock and sale statuses 2, and shelf type 1. It carries the request's stock, price and
	 * canSale and the new store product id. The channel is set only when the store has one.
	 */
	private MpMerchantDispatchLogPO getMpMerchantDispatchLogPO(SyncProductInfoAddStoreProductRequest.SyncProductDataDTO syncProductDataDTO, MerchantProductPO productPO, StoreQueryStoreOrgInfoByIdResponse storeInfo, Long merchantId, Long storeMpId) {
		MpMerchantDispatchLogPO mpMerchantDispatchLogPO = new MpMerchantDispatchLogPO();
		mpMerchantDispatchLogPO.setMerchantId(merchantId);
		mpMerchantDispatchLogPO.setStoreId(storeInfo.getStoreId());
		mpMerchantDispatchLogPO.setMpId(productPO.getId());
		if (StringUtils.isNotEmpty(storeInfo.getChannelCode())) {
			mpMerchantDispatchLogPO.setChannelCode(storeInfo.getChannelCode());
		}
		mpMerchantDispatchLogPO.setShelfType(1);
		mpMerchantDispatchLogPO.setVirtualStockNum(syncProductDataDTO.getStock());
		mpMerchantDispatchLogPO.setSalePriceWithTax(syncProductDataDTO.getPrice());
		mpMerchantDispatchLogPO.setCode(syncProductDataDTO.getSkuId());
		mpMerchantDispatchLogPO.setSyncSale(syncProductDataDTO.getCanSale());
		mpMerchantDispatchLogPO.setSerialNo(syncProductDataDTO.getSerialNo());
		mpMerchantDispatchLogPO.setPriceStatus(MpStatusEnum.MP_PRICE_STOCK_SALE_DEL_STATUS_2.getCode());
		mpMerchantDispatchLogPO.setStockStatus(MpStatusEnum.MP_PRICE_STOCK_SALE_DEL_STATUS_2.getCode());
		mpMerchantDispatchLogPO.setSaleStatus(MpStatusEnum.MP_PRICE_STOCK_SALE_DEL_STATUS_2.getCode());
		mpMerchantDispatchLogPO.setCanSale(syncProductDataDTO.getCanSale());
		mpMerchantDispatchLogPO.setDispatchStatus(2);
		mpMerchantDispatchLogPO.setStoreMpId(storeMpId);
		return mpMerchantDispatchLogPO;
	}


	/**
	 * Updates the sale prices of store products named by code in one store. Valid items become a
	 * skuId → price map. Codes found in the price table are written through the price audit
	 * writer, codes known only to the dispatch log are updated there, and codes in neither are
	 * reported as failed.
	 */
	@Override
	@SyncProductLog(type = 3, value = "syncProductPrice")
	@Limiter
	public OutputDTO<SyncProductInfoResponse> syncProductPrice(InputDTO<SyncProductInfoRequest> inputDTO) {
		logger.info("门店通更新商品价格请求：" + JSON.toJSONString(inputDTO));
		// The root log pid is created before the try block and is passed to the price writer
		// below.
		String pid = DoLogUtil.createRootOptLog(SceneEnum.syncProductPrice, NodeEnum.PARAM, inputDTO.getData().getOperator(), inputDTO);

		try {
			SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
			SyncProductInfoRequest request = inputDTO.getData();
			checkRequestParams(request);
			Long merchantId = request.getMerchantId();
			Long storeId = request.getStoreId();
			List<SyncProductInfoRequest.SyncProductDataDTO> dataList = request.getDataList();
			List<SyncProductInfoResponse.FailData> failList = new ArrayList<>();
			List<SyncProductInfoRequest.SyncProductDataDTO> requestDataList = new ArrayList<>();
			// Items missing a price or a skuId are dropped. Only the two branches below add a fail
			// entry, so an item with a price but no skuId is dropped without one.
			for (SyncProductInfoRequest.SyncProductDataDTO syncProductDataDTO : dataList) {
				if (null == syncProductDataDTO.getPrice() || null == syncProductDataDTO.getSkuId()) {
					if (null != syncProductDataDTO.getSkuId()) {
						SyncProductInfoResponse.FailData failData = new SyncProductInfoResponse.FailData();
						failData.setSkuId(syncProductDataDTO.getSkuId());
						failData.setReason("标品ID为空");
						failList.add(failData);
					} else if (null == syncProductDataDTO.getPrice()) {
						SyncProductInfoResponse.FailData failData = new SyncProductInfoResponse.FailData();
						failData.setSkuId(syncProductDataDTO.getSkuId());
						failData.setReason("商品价格为空");
						failList.add(failData);
					}
					continue;
				}
				requestDataList.add(syncProductDataDTO);
			}
			// Nothing usable remains, so the whole request fails with 791009 instead of returning
			// a per-item response.
			if (requestDataList.isEmpty()) {
				throw OdyExceptionFactory.businessException("791009", new Object[]{});
			}
			//查询店铺信息
			InputDTO<StoreQueryStoreOrgInfoByIdRequest> storeInputDto = new InputDTO<>();
			// Same store lookup as getStoreInfo, written inline; a missing store throws 791010.
			StoreQueryStoreOrgInfoByIdRequest storeRequest = new StoreQueryStoreOrgInfoByIdRequest();
			if (Objects.nonNull(merchantId)) {
				List<Long> merchantIds = new ArrayList<>();
				merchantIds.add(merchantId);
				storeRequest.setMerchantIds(merchantIds);
			}
			storeRequest.setStoreId(storeId);
			storeRequest.setCompanyId(CommonConstant.COMPANY_ID);
			storeInputDto.setData(storeRequest);

			OutputDTO<StoreQueryStoreOrgInfoByIdResponse> storeOutPutDto = storeService.queryStoreOrgInfoById(storeInputDto);
			if (!checkStoreNull(storeOutPutDto)) {
				throw OdyExceptionFactory.businessException("791010", new Object[0]);
			}
			StoreQueryStoreOrgInfoByIdResponse storeInfo = storeOutPutDto.getData();
			logger.info("店铺信息:{}", JSON.toJSONString(storeInfo));
			// A repeated skuId keeps its last price. The serial map includes only items that carry
			// a serial number.
			Map<String, BigDecimal> priceMap = requestDataList.stream().collect(Collectors.toMap(SyncProductInfoRequest.SyncProductDataDTO::getSkuId, SyncProductInfoRequest.SyncProductDataDTO::getPrice, (v1, v2) -> v2));
            Map<String, Long> serialNoMap = requestDataList.stream().filter(x -> Objects.nonNull(x.getSerialNo())).collect(Collectors.toMap(SyncProductInfoRequest.SyncProductDataDTO::getSkuId, SyncProductInfoRequest.SyncProductDataDTO::getSerialNo, (v1, v2) -> v2));
			List<String> codeList = new ArrayList<>(priceMap.keySet());

			//查询商家商品价格,按照店铺和商家编码过滤
            Map<Long, Long> productIdSerialNoMap = new HashMap<>();
			SyncMerchantProductDTO params = new SyncMerchantProductDTO();
			params.setMerchantId(merchantId);
			params.setStoreId(storeId);
			params.setCodeList(codeList);
			List<SyncMerchantProductPriceVO> productPriceList = merchantProductPriceMapper.getMerchantProductPriceByCode(params);

			List<String> lowerCodeList = null;
			List<String> asyncUpdateList = new ArrayList<>();
			SyncProductInfoResponse response = new SyncProductInfoResponse();
			response.setMerchantId(merchantId);
			response.setStoreId(storeId);

			// No code has a price row, so the dispatch log is the fallback. If the log knows none
			// of the codes the request fails; otherwise those codes go to the log update.
			if (null == productPriceList || productPriceList.isEmpty()) {
				/*code 不存在处理*/
				lowerCodeList = getMerchantLowerHairProductCode(null, codeList, storeId);
				if (null == lowerCodeList || lowerCodeList.isEmpty()) {
					logger.warn("商品信息不存在");
					throw OdyExceptionFactory.businessException("791009", new Object[0]);
				}
				asyncUpdateList = lowerCodeList;
			} else {
				List<String> productCodeList = productPriceList.stream().map(k -> k.getCode()).collect(Collectors.toList());
				// Some codes have price rows. getBusinessData sorts the remaining codes into
				// log-only codes and failures.
				getBusinessData(productCodeList, codeList, lowerCodeList, asyncUpdateList, failList, response, storeId);
			}
			//价格异常检测
			InputDTO<MerchantPriceAbnormalRequest> checkPrice = new InputDTO<>();
			// Each found row is checked against its new price. The result is logged and does not
			// block the save.
			MerchantPriceAbnormalRequest abnormalRequest = new MerchantPriceAbnormalRequest();
			List<MerchantPriceAbnormalDTO> abnormalRequestData = new ArrayList<>();
			productPriceList.forEach(item -> {
				MerchantPriceAbnormalDTO abnormalDTO = new MerchantPriceAbnormalDTO();
				abnormalDTO.setProductId(item.getId());
				abnormalDTO.setAfterPrice(priceMap.get(item.getCode()));
				abnormalRequestData.add(abnormalDTO);
			});
			abnormalRequest.setDataList(abnormalRequestData);
			checkPrice.setData(abnormalRequest);
			OutputDTO<MerchantPriceAbnormalResponse> merchantPriceAbnormalResponseOutputDTO = merchantPriceMonitorAbnormalService.batchCheckPriceAbnormal(checkPrice);
			logger.info("检测请求结果:{}", JSON.toJSONString(merchantPriceAbnormalResponseOutputDTO));
			// Serial numbers are re-keyed by product id for the writer; a code without a serial
			// number maps to null.
			for (SyncMerchantProductPriceVO syncMerchantProductPriceVO : productPriceList) {
                productIdSerialNoMap.put(syncMerchantProductPriceVO.getId(), serialNoMap.get(syncMerchantProductPriceVO.getCode()));
            }

			//更新商家商品的价格
			response = mpPriceAuditManage.saveMerchantProductPriceWithTx(productPriceList, priceMap, response, productIdSerialNoMap, pid);
            // Runs after the price writer has returned the response, and covers only the
            // dispatch-log codes gathered in asyncUpdateList.
            mpDispatchManage.updateLogPrice(storeId, asyncUpdateList, priceMap, serialNoMap);
            return OutputUtil.success(response);
        } catch (OdyBusinessException ex) {
            return ProductExceptionUtil.throwProductException(ex);
        } catch (Exception ex) {
            return ProductExceptionUtil.throwSystemException(ex);
        }
    }

    //获取商家数据表中不存在的商家商品id
    private List<String> getMerchantLowerHairProductCode(List<String> productCodeList, List<String> codeList, Long storeId) {
        List<String> logCodeList = null;
        QueryParam q;
        // Selects codes from non-deleted dispatch log rows of the store, restricted to codeList
        // and excluding productCodeList. Each of these two conditions is applied only when its
        // list is non-empty. With codeList [A, B, C] and productCodeList [A], it returns whichever
        // of B and C the log holds.
        q = new Q(new String[]{"code"}).eq("storeId", storeId).eq("isDeleted", 0);
        if (null != productCodeList && !productCodeList.isEmpty()) {
            q.notIn("code", productCodeList);
        }
        if (null != codeList && !codeList.isEmpty()) {
            q.in("code", codeList);
        }
        logCodeList = mpMerchantDispatchLogMapper.listForString(q);
        return logCodeList;
    }

    /**
     * Same shape as syncProductPrice, but for stock. The merchant and the store must both exist.
     * Valid items become a skuId → stock map, rows found in the channel stock table are written by
     * the stock manager along with the store info, and dispatch-log-only codes are updated in the
     * log. No operation-log pid is opened here.
     */
    @SyncProductLog(type = 4, value = "syncProductStock")
    @Limiter
    public OutputDTO<SyncProductInfoResponse> syncProductStock(InputDTO<SyncProductInfoRequest> inputDTO) {
        logger.info("门店通更新商品库存请求：" + JSON.toJSONString(inputDTO));
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            SyncProductInfoRequest request = inputDTO.getData();
            checkRequestParams(request);
            //查询商家信息
            Long merchantId = request.getMerchantId();
            InputDTO<Long> merchantInputDto = new InputDTO<>();
            merchantInputDto.setData(merchantId);
            // The merchant must exist with a non-blank name, otherwise the request fails with
            // 791011 before the store lookup.
            OutputDTO<MerchantGetMerchantInfoByIdResponse> merchantOutPutDto = merchantService.getMerchantInfoById(merchantInputDto);
            if (!checkMerchantNull(merchantOutPutDto)) {
                throw OdyExceptionFactory.businessException("791011", new Object[0]);
            }
            Long storeId = request.getStoreId();
            List<SyncProductInfoRequest.SyncProductDataDTO> dataList = request.getDataList();
            List<SyncProductInfoResponse.FailData> failList = new ArrayList<>();
            List<SyncProductInfoRequest.SyncProductDataDTO> requestDataList = new ArrayList<>();
            //查询店铺信息
            InputDTO<StoreQueryStoreOrgInfoByIdRequest> storeInputDto = new InputDTO<>();
            StoreQueryStoreOrgInfoByIdRequest storeRequest = new StoreQueryStoreOrgInfoByIdRequest();
            if (Objects.nonNull(merchantId)) {
                List<Long> merchantIds = new ArrayList<>();
                merchantIds.add(merchantId);
                storeRequest.setMerchantIds(merchantIds);
            }
            storeRequest.setStoreId(storeId);
            storeRequest.setCompanyId(CommonConstant.COMPANY_ID);
            storeInputDto.setData(storeRequest);

            OutputDTO<StoreQueryStoreOrgInfoByIdResponse> storeOutPutDto = storeService.queryStoreOrgInfoById(storeInputDto);
            if (!checkStoreNull(storeOutPutDto)) {
                throw OdyExceptionFactory.businessException("791010", new Object[0]);
            }
            StoreQueryStoreOrgInfoByIdResponse storeInfo = storeOutPutDto.getData();
            logger.info("店铺信息:{}", JSON.toJSONString(storeInfo));
            // Only items with both stock and skuId are processed. An item with stock but no skuId
            // gets no fail entry.
            for (SyncProductInfoRequest.SyncProductDataDTO syncProductDataDTO : dataList) {
                if (null != syncProductDataDTO.getStock() && null != syncProductDataDTO.getSkuId()) {
                    requestDataList.add(syncProductDataDTO);
                    continue;
                } else if (null != syncProductDataDTO.getSkuId()) {
                    SyncProductInfoResponse.FailData failData = new SyncProductInfoResponse.FailData();
                    failData.setSkuId(syncProductDataDTO.getSkuId());
                    failData.setReason("标品ID为空");
                    failList.add(failData);
                } else if (null == syncProductDataDTO.getStock()) {
                    SyncProductInfoResponse.FailData failData = new SyncProductInfoResponse.FailData();
                    failData.setSkuId(syncProductDataDTO.getSkuId());
                    failData.setReason("商品库存为空");
                    failList.add(failData);
                }
            }
            if (requestDataList.isEmpty()) {
                throw OdyExceptionFactory.businessException("791009", new Object[0]);
            }

            // As in the price flow, the later duplicate of a skuId wins, and the serial map
            // includes only items with a serial number.
            Map<String, BigDecimal> stockMap = requestDataList.stream().collect(Collectors.toMap(k -> k.getSkuId(), k -> k.getStock(), (v1, v2) -> v2));
            Map<String, Long> serialNoMap = requestDataList.stream().filter(x -> Objects.nonNull(x.getSerialNo())).collect(Collectors.toMap(k -> k.getSkuId(), k -> k.getSerialNo(), (v1, v2) -> v2));
            List<String> codeList = new ArrayList<>(stockMap.keySet());

            //查询商家商品库存,按照店铺和商家编码过滤
            Map<Long, Long> productIdSerialNoMap = new HashMap<>();
            SyncMerchantProductDTO params = new SyncMerchantProductDTO();
            params.setMerchantId(merchantId);
            params.setStoreId(storeId);
            params.setCodeList(codeList);
            List<SyncMerchantProductStockVO> stockList = imVirtualChannelStockMapper.findImVirtualChannelStockByCode(params);

            List<String> lowerCodeList = null;
            List<String> asyncUpdateList = new ArrayList<>();
            SyncProductInfoResponse response = new SyncProductInfoResponse();
            response.setMerchantId(merchantId);
            response.setStoreId(storeId);
            // No code has a stock row, so the dispatch log serves as the fallback, and the request
            // fails with 791009 if the log knows none of the codes either.
            if (null == stockList || stockList.isEmpty()) {
                /*code 不存在处理*/
                lowerCodeList = getMerchantLowerHairProductCode(null, codeList, storeId);
                if (null == lowerCodeList || lowerCodeList.isEmpty()) {
                    logger.warn("商品信息不存在");
                    throw OdyExceptionFactory.businessException("791009", new Object[0]);
                }
                asyncUpdateList = lowerCodeList;
            } else {
                List<String> productCodeList = stockList.stream().map(SyncMerchantProductStockVO::getCode).collect(Collectors.toList());
                getBusinessData(productCodeList, codeList, lowerCodeList, asyncUpdateList, failList, response, storeId);
            }

            // Serial numbers are re-keyed by the stock row's id before the stock writer runs.
            for (SyncMerchantProductStockVO syncMerchantProductStockVO : stockList) {
                productIdSerialNoMap.put(syncMerchantProductStockVO.getId(), serialNoMap.get(syncMerchantProductStockVO.getCode()));
            }
            //更新商家商品库存
            response = imVirtualChannelStockManage.saveVirtualChannelStockOutWithTx(stockList, stockMap, response, storeInfo, productIdSerialNoMap);

            //更新日志表 （自动变更日志表）
            mpDispatchManage.updateLogStock(storeId, asyncUpdateList, stockMap, serialNoMap);
            return OutputUtil.success(response);
        } catch (OdyBusinessException ex) {
            return ProductExceptionUtil.throwProductException(ex);
        } catch (Exception ex) {
            return ProductExceptionUtil.throwSystemException(ex);
        }
    }

    /**
     * Sets the on-sale state of store products by code. Besides the shared checks, canSale must be
     * 1 or 0, and putting a medical product on sale is refused when the store has no prescription
     * service.
     */
    @SyncProductLog(type = 5, value = "syncProductCanSale")
    @Limiter
    public OutputDTO<SyncProductInfoResponse> syncProductCanSale(InputDTO<SyncProductInfoRequest> inputDTO) {
        logger.info(" SyncProductInfoServiceImpl ----> syncProductCanSale ");
        logger.info("门店通更新商品可售状态请求：" + JSON.toJSONString(inputDTO));
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            SyncProductInfoRequest request = inputDTO.getData();
            checkRequestParams(request);
            //查询商家信息
            Long merchantId = request.getMerchantId();
            InputDTO<Long> merchantInputDto = new InputDTO<>();
            merchantInputDto.setData(merchantId);
            OutputDTO<MerchantGetMerchantInfoByIdResponse> merchantOutPutDto = merchantService.getMerchantInfoById(merchantInputDto);
            if (!checkMerchantNull(merchantOutPutDto)) {
                throw OdyExceptionFactory.businessException("791011", new Object[0]);
            }
            Long storeId = request.getStoreId();
            List<SyncProductInfoRequest.SyncProductDataDTO> dataList = request.getDataList();
            List<SyncProductInfoResponse.FailData> failList = new ArrayList<>();
            List<SyncProductInfoRequest.SyncProductDataDTO> requestDataList = new ArrayList<>();
            for (SyncProductInfoRequest.SyncProductDataDTO syncProductDataDTO : dataList) {
                // canSale is checked before skuId, so null or out-of-range values are reported
                // even for an item without a skuId. The later block drops items whose skuId is
                // null, with no fail entry.
                if (null == syncProductDataDTO.getCanSale()) {
                    SyncProductInfoResponse.FailData failData = new SyncProductInfoResponse.FailData();
                    failData.setSkuId(syncProductDataDTO.getSkuId());
                    failData.setReason("上下架状态数据为空");
                    failList.add(failData);
                    continue;
                }
                if (!Arrays.asList(1, 0).contains(syncProductDataDTO.getCanSale())) {
                    SyncProductInfoResponse.FailData failData = new SyncProductInfoResponse.FailData();
                    failData.setSkuId(syncProductDataDTO.getSkuId());
                    failData.setReason("上下架状态数据有误");
                    failList.add(failData);
                    continue;
                }
                if (null == syncProductDataDTO.getCanSale() || null == syncProductDataDTO.getSkuId()) {
                    if (null != syncProductDataDTO.getSkuId()) {
                        SyncProductInfoResponse.FailData failData = new SyncProductInfoResponse.FailData();
                        failData.setSkuId(syncProductDataDTO.getSkuId());
                        failData.setReason("标品ID为空");
                        failList.add(failData);
                    }
                    continue;
                }
                requestDataList.add(syncProductDataDTO);
            }
            if (requestDataList.isEmpty()) {
                throw OdyExceptionFactory.businessException("791009", new Object[0]);
            }

            //查询店铺信息
            InputDTO<StoreQueryStoreOrgInfoByIdRequest> storeInputDto = new InputDTO<>();
            StoreQueryStoreOrgInfoByIdRequest storeRequest = new StoreQueryStoreOrgInfoByIdRequest();
            if (Objects.nonNull(merchantId)) {
                List<Long> merchantIds = new ArrayList<>();
                merchantIds.add(merchantId);
                storeRequest.setMerchantIds(merchantIds);
            }
            storeRequest.setStoreId(storeId);
            storeRequest.setCompanyId(CommonConstant.COMPANY_ID);
            storeInputDto.setData(storeRequest);

            OutputDTO<StoreQueryStoreOrgInfoByIdResponse> storeOutPutDto = storeService.queryStoreOrgInfoById(storeInputDto);
            if (!checkStoreNull(storeOutPutDto)) {
                throw OdyExceptionFactory.businessException("791010", new Object[0]);
            }
            StoreQueryStoreOrgInfoByIdResponse storeInfo = storeOutPutDto.getData();
            // The later duplicate of a skuId wins; the code list is taken from the map's keys.
            Map<String, Integer> canSaleMap = requestDataList.stream().collect(Collectors.toMap(k -> k.getSkuId(), k -> k.getCanSale(), (v1, v2) -> v2));
            Map<String, Long> serialNoMap = requestDataList.stream().filter(x -> Objects.nonNull(x.getSerialNo())).collect(Collectors.toMap(k -> k.getSkuId(), k -> k.getSerialNo(), (v1, v2) -> v2));
            List<String> codeList = new ArrayList<>(canSaleMap.keySet());

            //查询商家商品,按照店铺和商家编码过滤
            Map<Long, Long> productIdSerialNoMap = new HashMap<>();
            SyncMerchantProductDTO params = new SyncMerchantProductDTO();
            params.setMerchantId(merchantId);
            params.setStoreId(storeId);
            params.setCodeList(codeList);
            List<MerchantProductVO> productList = merchantProductMapper.getProductByCode(params);

            List<String> lowerCodeList = null;
            List<String> asyncUpdateList = new ArrayList<>();
            SyncProductInfoResponse response = new SyncProductInfoResponse();
            response.setMerchantId(merchantId);
            response.setStoreId(storeId);
            if (null == productList || productList.isEmpty()) {
                /*code 不存在处理*/
                lowerCodeList = getMerchantLowerHairProductCode(null, codeList, storeId);
                if (null == lowerCodeList || lowerCodeList.isEmpty()) {
                    logger.info("商品信息不存在");
                    throw OdyExceptionFactory.businessException("791009", new Object[0]);
                }
                asyncUpdateList = lowerCodeList;
            } else {
                List<String> productCodeList = productList.stream().map(k -> k.getCode()).collect(Collectors.toList());
                getBusinessData(productCodeList, codeList, lowerCodeList, asyncUpdateList, failList, response, storeId);
            }

            //查询处方服务单独判断
            List<MerchantProductVO> productInfoList = merchantProductMapper.getProductInfoByCode(params);
            // For each product info row that asks to go on sale with medicalType 1, the store
            // status is fetched again, one remote call per such row. If any status row is 0, the
            // code fails and is removed from both the database update list and the dispatch-log
            // update list, so neither path changes it.
            for (Iterator<MerchantProductVO> iterator = productInfoList.iterator(); iterator.hasNext(); ) {
                MerchantProductVO merchantProductVO = iterator.next();
                if (Objects.equals(canSaleMap.get(merchantProductVO.getCode()), 1) && Objects.equals(merchantProductVO.getMedicalType(), 1)) {
                    StoreQueryStoreStatusByOrgIdRequest req = new StoreQueryStoreStatusByOrgIdRequest();
                    req.setOrgId(Arrays.asList(storeInfo.getStoreId()));
                    List<StoreQueryStoreStatusByOrgIdResponse> storeStatusList = SoaSdk.invoke(req);
                    List<Integer> prescriptionStatus = storeStatusList.stream().map(StoreQueryStoreStatusByOrgIdResponse::getPrescriptionStatus).collect(Collectors.toList());
                    if (prescriptionStatus.contains(0)) {
                        SyncProductInfoResponse.FailData failData = new SyncProductInfoResponse.FailData();
                        failData.setSkuId(merchantProductVO.getCode());
                        failData.setReason(storeInfo.getStoreName() + "暂未开通处方服务，暂不可上架处方药商品。请先联系平台商务人员，开通处方服务！");
                        failList.add(failData);
                        iterator.remove();
                        productList.removeIf(p -> Objects.equals(p.getCode(), merchantProductVO.getCode()));
                        asyncUpdateList.remove(merchantProductVO.getCode());
                    }
                }
            }
            // Serial numbers are keyed by the id of each remaining product row; codes refused
            // above no longer appear.
            for (MerchantProductVO merchantProductVO : productList) {
                productIdSerialNoMap.put(merchantProductVO.getId(), serialNoMap.get(merchantProductVO.getCode()));
            }
            response = productService.updateProductCanSaleWithTx(productList, canSaleMap, response, productIdSerialNoMap);
            //更新日志表 （自动变更日志表）
            mpDispatchManage.updateLogSale(storeId, asyncUpdateList, canSaleMap, serialNoMap);
            return OutputUtil.success(response);
        } catch (OdyBusinessException ex) {
            return ProductExceptionUtil.throwProductException(ex);
        } catch (Exception ex) {
            return ProductExceptionUtil.throwSystemException(ex);
        }
    }

    /**
     * Splits the codes that have no database row. Codes present in the store's dispatch log go to
     * asyncUpdateList, the rest fail as a missing standard product, and the shared fail list is
     * set on the response. With codes [A, B, C], a row for A and a log entry for B, B is queued
     * and C fails.
     */
    private void getBusinessData(List<String> productCodeList, List<String> codeList, List<String> lowerCodeList
            , List<String> asyncUpdateList, List<SyncProductInfoResponse.FailData> failList, SyncProductInfoResponse response, Long storeId) {
        List<String> noDataDbCodeList = new ArrayList<>();
        for (String s : codeList) {
            if (!productCodeList.contains(s)) {
                noDataDbCodeList.add(s);
            }
        }
        //获取商家数据表中不存在的商家商品id
        lowerCodeList = getMerchantLowerHairProductCode(productCodeList, noDataDbCodeList, storeId);
        //获取标品表中不存在的商家商品id
        for (String s : noDataDbCodeList) {
            if (!lowerCodeList.contains(s)) {
                SyncProductInfoResponse.FailData failData = new SyncProductInfoResponse.FailData();
                failData.setSkuId(s);
                failData.setReason("标品ID不存在");
                failList.add(failData);
            } else {
                asyncUpdateList.add(s);
            }
        }
        response.setFailList(failList);
    }

    /**
     * Deletes merchant products by code for one merchant; no store id is needed. A code fails
     * while any store product with that code remains under the merchant. For the other codes, the
     * merchant products are deleted with a delete operation log, and their platform lower-hair log
     * rows are removed.
     */
    @SyncProductLog(type = 6, value = "deleteMerchantProduct")
    @Limiter
    public OutputDTO<SyncProductInfoResponse> deleteMerchantProduct(InputDTO<SyncProductInfoRequest> inputDTO) {
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        logger.info("门店通删除商家商品请求: {}" + JSON.toJSONString(inputDTO));
        try {
            // Type 1 skips the store id check, which the other sync flows enforce.
            checkRequestParams(inputDTO.getData(), 1);
            SyncProductInfoRequest request = inputDTO.getData();
            SyncProductInfoResponse response = new SyncProductInfoResponse();
            response.setMerchantId(request.getMerchantId());
            List<SyncProductInfoResponse.FailData> failList = Lists.newArrayList();
            response.setFailList(failList);
            //查询商家信息
            InputDTO<Long> merchantInputDto = new InputDTO<>();
            merchantInputDto.setData(request.getMerchantId());
            OutputDTO<MerchantGetMerchantInfoByIdResponse> merchantOutPutDto = merchantService.getMerchantInfoById(merchantInputDto);
            if (!checkMerchantNull(merchantOutPutDto)) {
                throw OdyExceptionFactory.businessException("791011", new Object[0]);
            }
            List<SyncProductInfoRequest.SyncProductDataDTO> dataList = request.getDataList();
            List<String> codeList = dataList.stream().map(SyncProductInfoRequest.SyncProductDataDTO::getSkuId).filter(Objects::nonNull).collect(Collectors.toList());
            // Store products of this merchant, grouped by code. Code A with three store products
            // fails with a message naming A and 3. The request's skuIds, with nulls removed, form
            // the IN list.
            Map<String, List<ProductPO>> codeProductMap = productMapper.list(new Q().eq("merchant_id", request.getMerchantId())
                    .in("code", codeList)).stream().collect(Collectors.groupingBy(ProductPO::getCode));
            List<String> updateCodes = Lists.newArrayList();
            dataList.forEach(e -> {
                if (CollectionUtils.isNotEmpty(codeProductMap.get(e.getSkuId()))) {
                    SyncProductInfoResponse.FailData failData = new SyncProductInfoResponse.FailData();
                    failData.setSkuId(e.getSkuId());
                    failData.setReason(MessageFormat.format("标品[{0}]还有{1}个店铺商品未删除", e.getSkuId(), codeProductMap.get(e.getSkuId()).size()));
                    failList.add(failData);
                } else {
                    updateCodes.add(e.getSkuId());
                }
            });
            if (CollectionUtils.isNotEmpty(updateCodes)) {
                List<MerchantProductPO> productPOList = newMerchantProductMapper.list(new Q().eq("merchantId", request.getMerchantId()).
                        in("code", updateCodes));
                // A code with no merchant product row still takes part in the lower-hair log
                // cleanup below, which uses updateCodes directly.
                if (CollectionUtils.isNotEmpty(productPOList)) {
                    newMerchantProductMapper.deleteMerchantProduct(productPOList.stream().map(BaseEntity::getId).collect(Collectors.toSet()), request.getOperator());
                    OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
                    optLogInfoDTO.setOptType(OptTypeEnum.OPT_TYPE_MERCHANT_PRODUCT_DELETE.getOptType());
                    optLogInfoDTO.setSubOptType(SubOptTypeEnum.MDT_MERCHANT_PRODUCT_DELETE.getOptType());
                    optLogInfoDTO.setDataType(2);
                    optLogInfoDTO.setProductIdList(productPOList.stream().map(BaseEntity::getId).distinct().collect(Collectors.toList()));
                    // Falls back to a fixed operator name when the request carries none.
                    optLogInfoDTO.setOperator(StringUtils.isNotEmpty(request.getOperator()) ? request.getOperator() : "幂店通");
                    optLogManage.saveDeleteOptLogWithNewTx(optLogInfoDTO);
                }
                List<MpPlatformLowerHairProductLogPO> hairProductLogPOList = mpPlatformLowerHairProductLogMapper.listByCondition(request.getMerchantId(), updateCodes);
                if (CollectionUtils.isNotEmpty(hairProductLogPOList)) {
                    List<Long> ids = hairProductLogPOList.stream().map(BasePO::getId).collect(Collectors.toList());
                    mpPlatformLowerHairProductLogMapper.deleteMpPlatformLowerHairProductLog(ids);
                }
            }
            logger.info("门店通删除商家商品结束: {}" + JSON.toJSONString(response));
            return OutputUtil.success(response);
        } catch (Exception ex) {
            return ProductExceptionUtil.throwSystemException(ex);
        }
    }

    /**
     * Deletes store products per store. Items are grouped by store id. For each store, the
     * matching store products with data type 3 are first deleted in the external product service.
     * Only the ids it did not report as errors are then notified, deleted, unlinked from
     * lower-hair logs and category trees, and logged.
     */
    @SyncProductLog(type = 16, value = "deleteStoreProduct")
    @Limiter
    public OutputDTO<SyncStoreProductInfoResponse> deleteStoreProduct(InputDTO<SyncStoreProductInfoRequest> inputDTO) {
        logger.info("门店通删除店铺商品请求: {}" + JSON.toJSONString(inputDTO));
        String pid;
        // A caller-supplied pid attaches this call as a child node of the caller's log; otherwise
        // a root log is opened. Either way the pid then receives one child node for each delete
        // step.
        if (StringUtils.isEmpty(inputDTO.getData().getPid())) {
            pid = DoLogUtil.createRootOptLog(SceneEnum.deleteStoreProduct, NodeEnum.PARAM, inputDTO.getData().getOperator(), inputDTO);
        } else {
            pid = DoLogUtil.createChildOptLog(inputDTO.getData().getPid(), SceneEnum.deleteStoreProduct, NodeEnum.PARAM, DoLogTagDTO.DoLogTagDTOBuilder.create().build(),
                    inputDTO);
        }
        try {
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            SyncStoreProductInfoResponse response = new SyncStoreProductInfoResponse();
            List<SyncStoreProductInfoResponse.FailData> failList = new ArrayList<>();
            response.setFailList(failList);

            Map<Long, List<SyncStoreProductInfoRequest.SyncStoreProductDataDTO>> map = new HashMap<>();

            // Fills failList with items missing a skuId or store id, and fills map with the valid
            // items grouped by store; an empty map returns success with only failures.
            checkRequestParams(inputDTO.getData(), failList, map);

            if (MapUtils.isEmpty(map)) {
                return OutputUtil.success(response);
            }

            for (Long storeId : map.keySet()) {
                List<SyncStoreProductInfoRequest.SyncStoreProductDataDTO> syncStoreProductDataDTOS = map.get(storeId);

                List<String> codeList = syncStoreProductDataDTOS.stream().map(SyncStoreProductInfoRequest.SyncStoreProductDataDTO::getSkuId).filter(Objects::nonNull).collect(Collectors.toList());

                // Only rows with data type 3 in this store and with the requested codes are
                // candidates for deletion.
                List<ProductPO> productPOList = productMapper.list(new Q().eq("storeId", storeId).
                        eq("dataType", 3).
                        in("code", codeList));
                if (CollectionUtils.isNotEmpty(productPOList)) {
                    List<Long> productIds = productPOList.stream().map(BaseEntity::getId).filter(Objects::nonNull).collect(Collectors.toList());
					Map<Long, ProductPO> productPOMap = productPOList.stream().collect(Collectors.toMap(x -> x.getId(), Function.identity(), (k1, k2) -> k1));

                    // A null result means the external call failed. The whole request then returns
                    // failure at once, but stores handled in earlier iterations stay deleted.
                    OdtsThirdProductSyncResponse popRes = odtsStoreProductDelete(productIds);
                    if (Objects.isNull(popRes)){
                    	return OutputUtil.fail("调用odts删除店铺商品异常");
					}
                    // idDeletes is the same list object as productIds, so removing error ids
                    // shrinks both.
                    List<Long> idDeletes = productIds;
                    if (CollectionUtils.isNotEmpty(popRes.getErrorList())) {
                        Map<String, String> errorIdReasonMap = popRes.getErrorList().stream().filter(x -> x.getProductId() != null).collect(Collectors.toMap(OdtsThirdProductSyncResponse.ErrorInfo::getProductId, OdtsThirdProductSyncResponse.ErrorInfo::getErrorMsg, (k1, k2) -> k1));
                        if (MapUtils.isNotEmpty(errorIdReasonMap)) {
                            Set<String> errorIdList = errorIdReasonMap.keySet();
                            errorIdList.stream().forEach(k -> {
                                // Long.valueOf returns a Long, so remove(Object) removes by value
                                // rather than by index. An error id string that does not parse as
                                // a number throws NumberFormatException.
                                idDeletes.remove(Long.valueOf(k));
								setFailData(failList, productPOMap.get(Long.valueOf(k)).getCode(), storeId, "PoP接口三方商品删除失败: " + errorIdReasonMap.get(k));
                            });
                        }
                    }
                    if (CollectionUtils.isNotEmpty(idDeletes)) {
						// Only store products that the external service deleted are processed from
						// here on. The down notification goes out before the rows are deleted, and
						// each later step writes its own child log node, in the order notify,
						// delete, lower-hair, category.
						List<ProductPO> deleteProductList = productPOList.stream().filter(e -> idDeletes.contains(e.getId())).collect(Collectors.toList());
						Set<String> deletedCodeSet = deleteProductList.stream().map(ProductPO::getCode).collect(Collectors.toSet());
						// One tag holds the deleted codes and store product ids and is reused by
						// every child log node below, each with one context entry per deleted
						// product.
						DoLogTagDTO doLogTagDTO = DoLogTagDTO.DoLogTagDTOBuilder.create().storeId(storeId).
								codeList(deletedCodeSet).
								storeProductIdList(idDeletes).build();
						List<DoLogContextDTO> doLogContextDTOBuilderList = Lists.newArrayList();
						deleteProductList.forEach(e->{
							DoLogContextDTO doLogContextDTO = DoLogContextDTO.DoLogContextDTOBuilder.create().merchantId(e.getMerchantId()).
									storeId(storeId).code(e.getCode()).spId(e.getId()).mpId(e.getMerchantProductId()).build();
							doLogContextDTOBuilderList.add(doLogContextDTO);
						});

						//通知pop删除商品
						popStoreProductNotifyService.notifyByStoreProduct(PopNotifyEnum.DOWN.getType(), storeId, deletedCodeSet);
						DoLogUtil.createChildOptLog(pid,SceneEnum.deleteStoreProduct, NodeEnum.DELETE_SP_TO_POP,doLogTagDTO,doLogContextDTOBuilderList);
						//删除商品
                        productMapper.deleteProductByIds(idDeletes, inputDTO.getData().getOperator());
						DoLogUtil.createChildOptLog(pid,SceneEnum.deleteStoreProduct, NodeEnum.DELETE_SP,doLogTagDTO,doLogContextDTOBuilderList);
                        //更改下挂日志表上的下挂状态
                        mpMerchantLowerHairProductLogMapper.updateMerchantByMerchantIdAndCode(null, null, storeId, deletedCodeSet);
						DoLogUtil.createChildOptLog(pid,SceneEnum.deleteStoreProduct, NodeEnum.DELETE_SP_LOWER_HAIR,doLogTagDTO,doLogContextDTOBuilderList);
                        // 同步删除商品后处理分类树商品关系
                        categoryTreeNodeMerchantProductManage.batchDelAggregationProduct(idDeletes);
						DoLogUtil.createChildOptLog(pid,SceneEnum.deleteStoreProduct, NodeEnum.DELETE_SP_CATEGORY,doLogTagDTO,doLogContextDTOBuilderList);
                        // 记录删除店铺商品日志
                        OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
                        optLogInfoDTO.setOptType(OptTypeEnum.OPT_TYPE_STORE_PRODUCT_DELETE.getOptType());
                        optLogInfoDTO.setSubOptType(SubOptTypeEnum.MDT_STORE_PRODUCT_DELETE.getOptType());
                        optLogInfoDTO.setDataType(3);
                        optLogInfoDTO.setProductIdList(idDeletes);
                        optLogInfoDTO.setOperator(StringUtils.isNotEmpty(inputDTO.getData().getOperator()) ? inputDTO.getData().getOperator() : "幂店通");
                        optLogManage.saveDeleteOptLogWithNewTx(optLogInfoDTO);
                    }
                }
            }

            return OutputUtil.success(response);
        } catch (OdyBusinessException ex) {
            return ProductExceptionUtil.throwProductException(ex);
        } catch (Exception ex) {
            return ProductExceptionUtil.throwSystemException(ex);
        }
    }

    /**
     * Calls the external delProducts with the ids. It returns a copy of the call's data only when
     * the output exists, its code is "0" and data is present. Every other outcome, including an
     * exception, returns null, which the caller treats as failure.
     */
    private OdtsThirdProductSyncResponse odtsStoreProductDelete(List<Long> productIdList) {
        OdtsThirdProductSyncResponse response = null;
        try {
            logger.info("调用odts删除店铺商品接口:productClientApi.delProducts,入参:{}", productIdList);
            com.jzt.jk.center.odts.model.dto.client.OutputDTO<OdtsThirdProductSyncResponse> outputDto = productClientApi.delProducts(productIdList);
            logger.info("调用odts删除店铺商品接口:productClientApi.delProducts,入参:{},出参:{}", productIdList, JSON.toJSONString(outputDto));
            if (Objects.isNull(outputDto) || !StringUtils.equals("0", outputDto.getCode())) {
                return response;
            }
            if (!Objects.nonNull(outputDto.getData())) {
                return response;
            }
            response = new OdtsThirdProductSyncResponse();
            BeanUtils.copyProperties(outputDto.getData(), response);
        } catch (Exception e) {
            logger.error("调用odts删除店铺商品接口:productClientApi.delProducts,入参:{},异常信息:{}", e.getMessage());
        }

        return response;
    }

    /**
     * Requires a store id and a coefficient strictly above zero, then hands changeProductPrice to
     * the thread pool and returns "OK" at once; a coefficient of 0 or -1 gets an error output. The
     * root log is opened before validation, so rejected requests also create one, and failures
     * inside the task never reach this caller.
     */
    @Override
    public OutputDTO<String> changeMerchantProductPriceByStorePriceCoefficient(InputDTO<ChangeStorePriceRequest> inputDTO) {
        logger.info("门店通店铺调整价格系数请求: {}" + JSON.toJSONString(inputDTO));
        String pid = DoLogUtil.createRootOptLog(SceneEnum.changeMerchantProductPriceByStorePriceCoefficient, NodeEnum.PARAM, inputDTO.getData().getOperator(), inputDTO);

        if (inputDTO.getData() != null && inputDTO.getData().getStoreId() != null && inputDTO.getData().getPriceCoefficient() != null && inputDTO.getData().getPriceCoefficient().compareTo(new BigDecimal("0")) > 0) {
            threadPoolExecutor.execute(() -> productService.changeProductPrice(inputDTO.getData(), pid));
            return SoaUtil.resultSucess("OK");
        } else {
            return SoaUtil.resultError("入参校验未通过");
        }
    }

    /**
     * Forwards the skuId list to the third-party stock and price query. Each returned element is
     * expected to be a fastjson JSONObject and is converted into GoodStockPrice. A missing or
     * empty list gets an error output without any call.
     */
    public OutputDTO<ErpGoodStockPriceResponse> syncThirdCodeStockBySkuId(InputDTO<ErpGoodsStockPriceRequest> inputDTO) {
        if (inputDTO.getData() != null && CollectionUtils.isNotEmpty(inputDTO.getData().getSkuIdList())) {
            QueryDeliveryCodeByProductIdRequest request = new QueryDeliveryCodeByProductIdRequest();
            request.setSkuIdList(inputDTO.getData().getSkuIdList());
            QueryThirdCodeStockPriceBySkuIdResponse queryThirdCodeStockPriceBySkuIdResponse = jiuZhouService.queryStockPriceBySkuId(request);
            ErpGoodStockPriceResponse response = new ErpGoodStockPriceResponse();
            List<Object> data = queryThirdCodeStockPriceBySkuIdResponse.getData();
            List<ErpGoodStockPriceResponse.GoodStockPrice> goodStockPriceList = new ArrayList<>();
            data.forEach(item -> goodStockPriceList.add(((JSONObject) item).toJavaObject(ErpGoodStockPriceResponse.GoodStockPrice.class)));
            response.setStockPriceList(goodStockPriceList);
            return SoaUtil.resultSucess(response);
        }
        return SoaUtil.resultError("入参校验未通过");
    }


    //校验入参，不为空，不超过200
    private void checkRequestParams(SyncProductInfoRequest request) {
        // Shared check for the price, stock and can-sale flows: type 0 requires a store id.
        checkRequestParams(request, 0);
    }

    /**
     * Checks, in order, the request, merchant id, store id (skipped for type 1), a non-empty data
     * list and at most 200 items, throwing the matching business code at the first failure. type
     * is unboxed in the comparison, so it must not be null.
     */
    private void checkRequestParams(SyncProductInfoRequest request, Integer type) {
        if (null == request) {
            logger.info("data参数不能为空");
            throw OdyExceptionFactory.businessException("791001", new Object[0]);
        }
        if (null == request.getMerchantId()) {
            logger.info("商家ID为空");
            throw OdyExceptionFactory.businessException("791002", new Object[0]);
        }
        if (null == request.getStoreId() && type != 1) {
            logger.info("店铺ID为空");
            throw OdyExceptionFactory.businessException("791003", new Object[0]);
        }
        List<SyncProductInfoRequest.SyncProductDataDTO> dataList = request.getDataList();
        if (null == dataList || dataList.isEmpty()) {
            logger.info("dataList参数不能为空");
            throw OdyExceptionFactory.businessException("791004", new Object[0]);
        }
        if (dataList.size() > 200) {
            logger.info("dataList最大200");
            throw OdyExceptionFactory.businessException("791005", new Object[0]);
        }
    }

    /**
     * Throws for a null request, an empty list or more than 200 items. Otherwise it groups the
     * items by store id into map, sending items with a blank skuId or a null store id to failList
     * instead. Items for stores 1, 2 and 1 give map {1: [first, third], 2: [second]}.
     */
    private void checkRequestParams(SyncStoreProductInfoRequest request, List<SyncStoreProductInfoResponse.FailData> failList, Map<Long, List<SyncStoreProductInfoRequest.SyncStoreProductDataDTO>> map) {
        if (request == null) {
            logger.info("dataList参数不能为空");
            throw OdyExceptionFactory.businessException("791004", new Object[0]);
        }
        List<SyncStoreProductInfoRequest.SyncStoreProductDataDTO> dataList = request.getDataList();
        if (null == dataList || dataList.isEmpty()) {
            logger.info("dataList参数不能为空");
            throw OdyExceptionFactory.businessException("791004", new Object[0]);
        }
        if (dataList.size() > 200) {
            logger.info("dataList最大200");
            throw OdyExceptionFactory.businessException("791005", new Object[0]);
        }
        for (SyncStoreProductInfoRequest.SyncStoreProductDataDTO syncStoreProductDataDTO : dataList) {
            if (StringUtils.isBlank(syncStoreProductDataDTO.getSkuId()) || Objects.isNull(syncStoreProductDataDTO.getStoreId())) {
                setFailData(failList, syncStoreProductDataDTO.getSkuId(), syncStoreProductDataDTO.getStoreId(), "商品编码与店铺id不可为空");
                continue;
            }
            List<SyncStoreProductInfoRequest.SyncStoreProductDataDTO> syncStoreProductDataDTOS = map.get(syncStoreProductDataDTO.getStoreId());
            if (syncStoreProductDataDTOS == null) {
                syncStoreProductDataDTOS = new ArrayList<>();
            }
            syncStoreProductDataDTOS.add(syncStoreProductDataDTO);
            map.put(syncStoreProductDataDTO.getStoreId(), syncStoreProductDataDTOS);
        }
    }

    /**
     * Request-level problems throw: missing data, merchant id or serial number, an empty list,
     * more than 200 items, or an unknown merchant. Item problems are collected, and only the first
     * failing reason in the else-if chain is recorded: blank skuId, missing price, negative price,
     * canSale other than 1 or 0, missing stock, a zero split count, unknown standard product,
     * forbidden sale, combined type. A price of -1 reports the negative-price reason even when
     * stock is also missing.
     */
    private List<SyncProductInfoAddMerchantProductResponse.FailData> valideAddMerchantProduct(InputDTO<SyncProductInfoAddMerchantProductRequest> inputDTO,
																		 List<SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO> datalist,
																		 List<String> skuIdList, Map<String
            , ProductInfoPO> codeProductInfoMap) {
        List<SyncProductInfoAddMerchantProductResponse.FailData> failList = new ArrayList<SyncProductInfoAddMerchantProductResponse.FailData>();
        if (Objects.isNull(inputDTO.getData())) {
            throw OdyExceptionFactory.businessException("791001", new Object[]{});
        }
        SyncProductInfoAddMerchantProductRequest request = inputDTO.getData();
        if (Objects.isNull(request.getMerchantId())) {
            throw OdyExceptionFactory.businessException("791002", new Object[]{});
        }
        if (Objects.isNull(request.getSerialNo())) {
            throw OdyExceptionFactory.businessException("105028", new Object[]{});
        }
        if (CollectionUtils.isEmpty(request.getDataList())) {
            throw OdyExceptionFactory.businessException("791004", new Object[]{});
        }
        if (request.getDataList().size() > 200) {
            throw OdyExceptionFactory.businessException("791005", new Object[]{});
        }

        //查询商家信息
        Long merchantId = inputDTO.getData().getMerchantId();
        InputDTO<Long> merchantInputDto = new InputDTO<>();
        merchantInputDto.setData(merchantId);
        OutputDTO<MerchantGetMerchantInfoByIdResponse> merchantOutPutDto = merchantService.getMerchantInfoById(merchantInputDto);
        if (!checkMerchantNull(merchantOutPutDto)) {
            throw OdyExceptionFactory.businessException("791011", new Object[0]);
        }

        List<SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO> allDataList = inputDTO.getData().getDataList();
        String reason = null;
        for (SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO syncProductDataDTO : allDataList) {
            ProductInfoPO productInfoPO = codeProductInfoMap.get(syncProductDataDTO.getSkuId());
            if (StringUtils.isBlank(syncProductDataDTO.getSkuId())) {
                reason = "标品ID为空";
            } else if (syncProductDataDTO.getPrice() == null) {
                reason = "价格不能为空";
            } else if (syncProductDataDTO.getPrice().compareTo(BigDecimal.ZERO) < 0) {
                reason = "价格数据有误";
            } else if (Objects.nonNull(syncProductDataDTO.getCanSale()) && !Arrays.asList(1, 0).contains(syncProductDataDTO.getCanSale())) {
                reason = "上下架状态数据有误";
            } else if (syncProductDataDTO.getStock() == null) {
                reason = "库存不能为空";
            } else if ((syncProductDataDTO.getManualDismountNum() != null && BigDecimal.ZERO.compareTo(syncProductDataDTO.getManualDismountNum()) == 0) || (syncProductDataDTO.getSystemDismountNum() != null && BigDecimal.ZERO.compareTo(syncProductDataDTO.getSystemDismountNum()) == 0)) {
                reason = "拆零份数不能为0";
            } else if (productInfoPO == null) {
                reason = "标品不存在";
            } else if (Objects.equals(productInfoPO.getForbidSaleFlag(), ProductConstant.YES)) {
                reason = "标品已网络禁售不能创建商家商品!";
            } else if (Objects.equals(productInfoPO.getTypeOfProduct(), 4)) {
                reason = "组合品类型的标品无法创建商家商品单品";
            }
            if (StringUtils.isNotEmpty(reason)) {
                SyncProductInfoAddMerchantProductResponse.FailData failData = new SyncProductInfoAddMerchantProductResponse.FailData();
                if (StringUtils.isNotBlank(syncProductDataDTO.getSkuId())) {
                    failData.setSkuId(syncProductDataDTO.getSkuId());
                }
                failData.setReason(reason);
                failList.add(failData);
                failData.setCode(FailCodeEnum.SYNC_PARAMS_ERROR_CODE.getFailCode());
                // reason is declared outside the loop, so it must be reset here or the next item
                // would inherit this item's failure.
                reason = null;
                continue;
            }
            //非服务且价格为0，默认就是不可售
            if (Objects.nonNull(productInfoPO.getType()) && !Objects.equals(productInfoPO.getType(),
                    MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE_40.getCode()) && BigDecimal.ZERO.compareTo(syncProductDataDTO.getPrice()) == 0) {
                // A non-service product priced at zero is forced off sale, whatever canSale the
                // request gave, including null.
                syncProductDataDTO.setCanSale(0);
            }
            // Passing items are appended to datalist and skuIdList in request order, as the same
            // objects the request holds, so later write-backs change the request itself.
            datalist.add(syncProductDataDTO);
            skuIdList.add(syncProductDataDTO.getSkuId());
        }
        return failList;
    }

    /**
     * Returns true only when the output, its data and a non-blank merchant name are all present;
     * every caller throws 791011 on false.
     */
    private boolean checkMerchantNull(OutputDTO<MerchantGetMerchantInfoByIdResponse> merchantOutPutDto) {
        if (null == merchantOutPutDto || null == merchantOutPutDto.getData() || StringUtils.isBlank(merchantOutPutDto
                .getData()
                .getMerchantName())) {
            return false;
        }
        return true;
    }

    /**
     * Appends a store-product failure with code, store id and reason; code and store id may be
     * null.
     */
    private void setFailData(List<SyncStoreProductInfoResponse.FailData> failDataList, String code, Long storeId, String reason) {
        SyncStoreProductInfoResponse.FailData failData = new SyncStoreProductInfoResponse.FailData();
        failData.setSkuId(code);
        failData.setStoreId(storeId);
        failData.setReason(reason);
        failDataList.add(failData);
    }

    /**
     * Returns true only when the output, its data and the store id are all present; callers throw
     * 791010 on false.
     */
    private boolean checkStoreNull(OutputDTO<StoreQueryStoreOrgInfoByIdResponse> storeOutPutDto) {
        if (null == storeOutPutDto) {
            return false;
        }
        if (null == storeOutPutDto.getData()) {
            return false;
        }
        if (null == storeOutPutDto.getData().getStoreId()) {
            return false;
        }
        return true;
    }

    /**
     * Builds one monitor message: status 1 with the product id for each success, and status 2 with
     * the reason for each failure. A failure is skipped when its reason is the blank-skuId literal
     * or when the merchant already had the code before the call (existMap key merchantId_skuId),
     * so for merchant 100 a failed code A with 100_A present sends nothing. No message is sent
     * when the list is empty, and send errors are only logged.
     */
    private void sendMonitorMq(Map<String, MerchantProductPO> existMap,
                               List<SyncProductInfoAddMerchantProductResponse.FailData> failList, List<ProductData> successList,
                               Long merchantId) {
        List<MerchantProductMonitorDTO> detail = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(successList)) {
            for (ProductData productData : successList) {
                MerchantProductMonitorDTO merchantProductMonitorDTO = new MerchantProductMonitorDTO();
                merchantProductMonitorDTO.setCode(productData.getSkuId());
                merchantProductMonitorDTO.setMerchantId(merchantId);
                merchantProductMonitorDTO.setStatus(1);
                merchantProductMonitorDTO.setMerchantProductId(productData.getProductId());
                detail.add(merchantProductMonitorDTO);
            }
        }
        for (SyncProductInfoAddMerchantProductResponse.FailData failData : failList) {
            if (failData.getReason().equals("标品ID为空")) {
                continue;
            }
            String key = merchantId + "_" + failData.getSkuId();
            if (!existMap.containsKey(key)) {
                MerchantProductMonitorDTO merchantProductMonitorDTO = new MerchantProductMonitorDTO();
                merchantProductMonitorDTO.setCode(failData.getSkuId());
                merchantProductMonitorDTO.setMerchantId(merchantId);
                merchantProductMonitorDTO.setStatus(2);
                merchantProductMonitorDTO.setFailedMessage(failData.getReason());
                detail.add(merchantProductMonitorDTO);
            }
        }
        if (CollectionUtils.isNotEmpty(detail)) {
            ProductMonitorMsg<MerchantProductMonitorDTO> msg = new ProductMonitorMsg<>();
            msg.setDetail(detail);
            try {
                ProduceUtil.sendMq(MqProduceTopicEnum.MERCHANT_PRODUCT_MONITOR_TOPIC, msg);
            } catch (Exception e) {
                logger.error("发送商家商品创品监控mq异常", e);
            }
        }
    }

}
