/*
 * Dispatches platform products down to a merchant and batch-writes prepared store products for one
 * or several stores. addMerchantProduct turns each incoming SKU into a merchant product plus
 * extension, control, price, stock, dismount and dispatch-log rows that share one fresh id, then
 * hands everything to ProductService in a single call and reports the saved products. The long
 * addStoreProductWithTx inserts ready-made store rows, applies price, stock, can-sale and media
 * changes to existing store products through updateStorePriceStockSale, then publishes search,
 * category, cache and notification events. The class keeps no state of its own beyond the injected
 * mappers and services, but calculatePriceStockDismount rewrites the incoming DTO, so it must run
 * before any builder that reads its prices or stock.
 */
package com.calvatro.product.business.manage.product.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.ProductCombineGroupMapper;
import com.calvatro.product.business.dao.mp.ProductCombineMapper;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.ThirdMpSyncMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.MpMerchantDispatchLogMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.manage.MayiStandardProductNotifyService;
import com.calvatro.product.business.manage.PopStoreProductNotifyService;
import com.calvatro.product.business.manage.event.CategoryAddByProductEvent;
import com.calvatro.product.business.manage.event.MerchantProductNotifySearchEvent;
import com.calvatro.product.business.manage.product.MdtProductManage;
import com.calvatro.product.business.manage.product.MpPriceAuditManage;
import com.calvatro.product.business.manage.product.ProductDismountManage;
import com.calvatro.product.business.manage.product.ProductOnDispatchService;
import com.calvatro.product.business.manage.product.ProductService;
import com.calvatro.product.business.manage.sync.base.ThirdMpSyncManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.FailCodeEnum;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.CommonConstants;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.product.SyncAddProductDTO;
import com.calvatro.product.model.dto.product.SyncMerchantProductDTO;
import com.calvatro.product.model.dto.product.SyncUpdateProductDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.PopNotifyEnum;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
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
import com.calvatro.product.model.po.product.MpPlatformDispatchLogPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.po.mp.ThirdMpSyncPO;
import com.calvatro.product.model.vo.mp.ProductAllInfoVO;
import com.calvatro.product.model.vo.price.SyncMerchantProductPriceVO;
import com.calvatro.product.model.vo.product.ProductDismountVO;
import com.calvatro.product.model.vo.third.price.ept.dto.StorePriceStockSaleVO;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsCacheResponse;
import ody.soa.odts.request.OdtsThirdProductMappingRequest;
import ody.soa.product.backend.request.ProductMediaDTO;
import ody.soa.product.model.ProductData;
import ody.soa.product.request.MdtUpdateStoreProductCanSaleRequest;
import ody.soa.product.request.MdtUpdateStoreProductStockRequest;
import ody.soa.product.request.SyncProductInfoAddMerchantProductRequest;
import ody.soa.product.request.SyncProductInfoAddStoreProductRequest;
import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;
import ody.soa.product.response.MdtProductInfoResponse;
import ody.soa.product.response.PriceUpdateResponse;
import ody.soa.product.response.SyncProductInfoAddMerchantProductResponse;
import ody.soa.product.response.SyncProductInfoAddStoreProductResponse;
import ody.soa.product.response.SyncProductInfoResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

/**
 * 下发至门店、基准店商品
 */
@Service
public class ProductOnDispatchServiceImpl implements ProductOnDispatchService, com.calvatro.product.business.manage.ProductOnDispatchService {

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    private ProductMapper productMapper;

    /**
     * Used in two ways: batch inserts of store prices in addStoreProductWithTx, and the price
     * lookup by code in queryStoreProductPrice.
     */
    @Resource
    private MerchantProductPriceMapper productPriceMapper;

    @Autowired
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    @Resource
    private ApplicationEventPublisher publisher;

    @Resource
    private MerchantRpcService merchantRpcService;

    @Resource
    private MpPurchaseControlMapper controlMapper;

    @Resource
    private MpMerchantDispatchLogMapper mpMerchantDispatchLogMapper;

    @Autowired
    private MdtProductManage mdtProductManage;

    @Autowired
    private MpPriceAuditManage mpPriceAuditManage;

    @Autowired
    private ProductService productService;

    @Autowired
    private ThirdMpSyncManage thirdMpSyncManage;

    @Autowired
    private ThirdSkuMapper thirdSkuMapper;

    @Autowired
    private ThirdMpSyncMapper thirdMpSyncMapper;

    @Resource
    private MayiStandardProductNotifyService mayiStandardProductNotifyService;

    @Autowired
    private ProductDismountManage productDismountManage;

    @Autowired
    private ProductExtMapper productExtMapper;

    @Autowired
    private MerchantProdMediaMapper merchantProdMediaMapper;

    @Autowired
    private PopStoreProductNotifyService popStoreProductNotifyService;

	/**
	 * Only the long addStoreProductWithTx writes through this mapper and the next one; the short
	 * overload passes null lists, so neither is touched there.
	 */
	@Autowired
	ProductCombineGroupMapper productCombineGroupMapper;

	@Autowired
	ProductCombineMapper productCombineMapper;
    /**
     * 新增商户商品
     *
     * @param datalist
     * @param controlPOList
     * @param addPlatformProductMap
     * @param updateProductDTO
     * @param failList
     * @param merchantId
     * @param serialNo
     * @param successList
     * @param codeProductInfoMap
     */
    @Override
    public void addMerchantProduct(List<SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO> datalist, List<MerchantProductControlPO> controlPOList, Map<String, ProductAllInfoVO> addPlatformProductMap, SyncUpdateProductDTO updateProductDTO, List<SyncProductInfoAddMerchantProductResponse.FailData> failList, Long merchantId, String serialNo, List<ProductData> successList, Map<String, ProductInfoPO> codeProductInfoMap, String pid) {
        //若存在新增商品，需要处理新增数据
        SyncAddProductDTO addProductDTO = null;
        // With an empty or null datalist, addProductDTO stays null and is still passed to
        // productService together with updateProductDTO; the success loop at the end then adds
        // nothing.
        if (CollectionUtils.isNotEmpty(datalist)) {
            //准备需要新增的数据
            addProductDTO = new SyncAddProductDTO();
            Map<Long, MerchantProductControlPO> controlPOMap = null;
            if (CollectionUtils.isNotEmpty(controlPOList)) {
                // Platform control rows are indexed by their merchantProductId, and the first row
                // wins when two share a key; getProduCtcontrolPO looks them up by the new
                // product's refId, which is the platform product id.
                controlPOMap = controlPOList.stream().collect(Collectors.toMap(MerchantProductControlPO::getMerchantProductId, Function.identity(), (k1, k2) -> k1));
            }

            // Filled as a side effect of getMerchantProductPO with every generated id, in datalist
            // order.
            List<Long> merchantProductIds = Lists.newArrayList();
            //组装插入数据
            List<MerchantProductPO> addProductList = Lists.newArrayList();
            List<ProductExtPO> addProductExtList = Lists.newArrayList();
            List<MerchantProductPricesPO> addProductPriceList = Lists.newArrayList();
            List<MerchantProductControlPO> addMpPurchaseControlList = Lists.newArrayList();
            List<MerchantProductStockPO> addMpStockList = new ArrayList<>();
            List<ProductDismountVO> addProductDismountList = Lists.newArrayList();
            List<MerchantProdMediaPO> addMerchantProdMediaList = Lists.newArrayList();
            List<MpPlatformDispatchLogPO> logs = Lists.newArrayList();
            for (SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO syncProductDataDTO : datalist) {
                // One fresh id per SKU links that SKU's product, extension, control, price, stock,
                // dismount and log rows.
                Long merchantProductId = UuidUtils.getUuid();
                //处理商品的价格库存下拨功能
                ProductDismountVO productDismount = calculatePriceStockDismount(syncProductDataDTO, merchantProductId);
                addProductDismountList.add(productDismount);

                //isCansale可能为空
                syncProductDataDTO.setCanSale(Objects.isNull(syncProductDataDTO.getCanSale()) ? 1 : syncProductDataDTO.getCanSale());
                //平台上拨的商品
                ProductAllInfoVO fpProduct = addPlatformProductMap.get(syncProductDataDTO.getSkuId());
                MerchantProductPO productPO = getMerchantProductPO(merchantId, merchantProductIds, syncProductDataDTO, merchantProductId, productDismount, fpProduct);

                addProductList.add(productPO);
                //记录商品扩展表数据
                int isExistMainImage = getIsExistMainImage(productPO);
                addProductExtList.add(getProductExtPO(productPO, syncProductDataDTO.getChineseName(), isExistMainImage, codeProductInfoMap));
                //处理下拨产品的可采购可销售
                MerchantProductControlPO controlPO = getProduCtcontrolPO(controlPOMap, productPO);
                addMpPurchaseControlList.add(controlPO);
                //处理下拨商品的售卖价格、价格策略
                MerchantProductPricesPO pricePO = getMerchantProductPricePO(syncProductDataDTO, merchantId, merchantProductId);
                addProductPriceList.add(pricePO);
                //处理下拨商品的可售库存
                MerchantProductStockPO stockPO = getImVirtualChannelStockPO(syncProductDataDTO, merchantId, merchantProductId);
                addMpStockList.add(stockPO);

                // 记录下拨日志
                MpPlatformDispatchLogPO mpPlatformDispatchLogPO = getMpPlatformDispatchLogPO(syncProductDataDTO, merchantId, merchantProductId, productPO.getRefId());
                logs.add(mpPlatformDispatchLogPO);
            }

            addProductDTO.setAddProductList(addProductList);
            addProductDTO.setProductExtPOList(addProductExtList);
            addProductDTO.setAddProductPriceList(addProductPriceList);
            addProductDTO.setAddMpStockList(addMpStockList);
            addProductDTO.setAddMpPurchaseControlList(addMpPurchaseControlList);
            addProductDTO.setAddProductDismountList(addProductDismountList);
            addProductDTO.setAddMerchantProdMediaList(addMerchantProdMediaList);
            addProductDTO.setLogs(logs);
        }
        //若存在已下发至门店的商品 查询商户商品价格，根据code + merchantId
        if(null != updateProductDTO){
            // The result is attached to updateProductDTO so the transactional save can use it
            // alongside the new rows.
            List<SyncMerchantProductPriceVO> storePriceList = queryStoreProductPrice(updateProductDTO.getCodeList(),merchantId,null);
            updateProductDTO.setUpdateStorePriceList(storePriceList);
        }
        //商户商品保存
        productService.addMerchantProductWithTx(addProductDTO, updateProductDTO, merchantId, serialNo, failList, pid);

        // Runs after the save returns; successList gets one entry per built product, with skuId
        // taken from the product code and productId the generated id.
        if(addProductDTO != null&&CollectionUtils.isNotEmpty(addProductDTO.getAddProductList())){
            for (MerchantProductPO po: addProductDTO.getAddProductList()) {
                ProductData p = new ProductData();
                p.setMerchantId(po.getMerchantId());
                p.setSkuId(po.getCode());
                p.setProductId(po.getId());
                successList.add(p);
            }
        }
    }

    /**
     * Returns 1 when the platform product has at least one main picture and 0 otherwise; the
     * result becomes the extension row's main-image flag.
     */
    private int getIsExistMainImage(MerchantProductPO productPO) {
        List<MerchantProdMediaPO> mainPicList = merchantProdMediaMapper.getMainPicByMerchantProdId(Lists.newArrayList(productPO.getRefId()));
        return CollectionUtils.isNotEmpty(mainPicList) ? 1 : 0;
    }

    private ProductExtPO getProductExtPO(MerchantProductPO merchantProductPO, String chineseName, int isExistMainImage, Map<String, ProductInfoPO> codeProductInfoMap) {
        // A blank name in the request falls back to the ProductInfoPO stored under the product
        // code, so codeProductInfoMap needs that code whenever the request name is blank.
        chineseName = StringUtils.isNotBlank(chineseName)?chineseName:codeProductInfoMap.get(merchantProductPO.getCode()).getChineseName();
        // The extension row is keyed by the new merchant product id and carries the product's
        // dataType, which is 2 here.
        return ProductExtPO.init(chineseName, isExistMainImage, merchantProductPO.getId(), merchantProductPO.getDataType());

    }

    /**
     * Builds the merchant product row: refId and parentId both point at the platform product, code
     * comes from the platform product rather than the request, storeId is -1 as on the control,
     * price and stock rows built for the same product, and dataType, status and price and stock
     * levels are fixed values.
     */
    private static MerchantProductPO getMerchantProductPO(Long merchantId, List<Long> merchantProductIds, SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO syncProductDataDTO, Long merchantProductId, ProductDismountVO productDismount, ProductAllInfoVO fpProduct) {
        MerchantProductPO merchantProductPO = new MerchantProductPO();
        //平台商品
        merchantProductPO.setRefId(fpProduct.getPlatformProductId());
        merchantProductPO.setParentId(fpProduct.getPlatformProductId());
        merchantProductPO.setStoreId(-1L);
        merchantProductPO.setCode(fpProduct.getCode());
        // Side effect: the caller's merchantProductIds list grows by one id per call.
        merchantProductIds.add(merchantProductId);
        merchantProductPO.setId(merchantProductId);
        merchantProductPO.setMerchantProductId(merchantProductId);
        merchantProductPO.setMerchantId(merchantId);
        merchantProductPO.setSourceType(2);
        merchantProductPO.setTypeOfProduct(0);
        // A null or empty ERP code is stored as an empty string rather than null.
        if(StringUtils.isNotEmpty(syncProductDataDTO.getLsErpcode())){
            merchantProductPO.setLsErpCode(syncProductDataDTO.getLsErpcode());
        }else{
            merchantProductPO.setLsErpCode("");
        }
        //数据类型
        merchantProductPO.setDataType(2);
        //商品状态
        merchantProductPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
        //库存级别
        merchantProductPO.setStockLevel(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode());
        //价格级别
        merchantProductPO.setPriceLevel(MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_2.getCode());
        merchantProductPO.setChannelCode("-1");
        //商品上下架状态判断
        merchantProductPO.setCanSale(syncProductDataDTO.getCanSale());
        merchantProductPO.setIsShow(1);
        //商户商品仓库类型默认为门店仓
        merchantProductPO.setWarehouseType(MpCommonConstant.WAREHOUSE_TYPE_1);
        //商品上架时间，在商品为上架的情况下才赋值
        if (syncProductDataDTO.getCanSale().intValue() == 1) {
            merchantProductPO.setFirstShelfTime(new Date());
        }
        // The flag comes from the dismount calculation, so the product records whether its price
        // or stock was adjusted on dispatch.
        merchantProductPO.setDismountFlag(productDismount.getDismountFlag());
        return merchantProductPO;
    }

    /**
     * Copies the request's before-dismount values into a ProductDismountVO, lets
     * ProductDismountManage compute the after values, and writes those back into the request DTO;
     * the returned VO is the one later stored and read for dismountFlag.
     */
    private ProductDismountVO calculatePriceStockDismount(SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO syncProductDataDTO, Long merchantProductId) {
        ProductDismountVO productDismount = new ProductDismountVO();
        productDismount.setProductId(merchantProductId);
        productDismount.setSystemDismountNum(syncProductDataDTO.getSystemDismountNum());
        productDismount.setManualDismountNum(syncProductDataDTO.getManualDismountNum());
        productDismount.setBeforeDismountPrice(syncProductDataDTO.getPrice());
        productDismount.setBeforeDismountCostPrice(syncProductDataDTO.getCostPrice());
        productDismount.setBeforeDismountReferenceSettlementPrice(syncProductDataDTO.getReferenceSettlementPrice());
        productDismount.setBeforeDismountStock(syncProductDataDTO.getStock());
        productDismount.setBeforeDismountWholesaleStock(syncProductDataDTO.getWholesaleStockNum());
        productDismount.setOperateType(syncProductDataDTO.getOperateType());
        productDismount.setCode(syncProductDataDTO.getSkuId());
        // The result of the calculation replaces the local reference, so the after-dismount
        // getters below read whatever object the manager returned.
        productDismount= productDismountManage.calculateSystemDismount(productDismount);
        // From here on the DTO holds adjusted values; for example, if the calculation turns a
        // price of 20 into 18, the price row and dispatch log built later both record 18.
        syncProductDataDTO.setPrice(productDismount.getAfterDismountPrice());
        syncProductDataDTO.setCostPrice(productDismount.getAfterDismountCostPrice());
        syncProductDataDTO.setReferenceSettlementPrice(productDismount.getAfterDismountReferenceSettlementPrice());
        syncProductDataDTO.setStock(productDismount.getAfterDismountStock());
        syncProductDataDTO.setWholesaleStockNum(productDismount.getAfterDismountWholesaleStock());
        return productDismount;
    }

    /**
     * 同步店铺客户商品
     *
     * @param addProductList
     * @param merchantProdMediaPOList
     * @param addMpPurchaseControlList
     * @param storePriceStockSaleVO
     * @param mpIdList
     * @param productSerialNoMap
     * @param productCombineGroupPOList
     * @param productCombinePOList
     */
    @Override
    public void addStoreProductWithTx(
		    List<ProductPO> addProductList,
		    List<ProductExtPO> productExtPOList,
		    List<MerchantProdMediaPO> merchantProdMediaPOList,
		    List<MpPurchaseControlPO> addMpPurchaseControlList,
		    List<MerchantProductPricePO> addMpPricelList,
		    List<ImVirtualChannelStockPO> addMpStockList,
		    List<MpMerchantDispatchLogPO> logs,
		    List<Long> mpIdList,
		    Map<Long, Long> productSerialNoMap,
		    StorePriceStockSaleVO storePriceStockSaleVO,
		    StoreQueryStoreOrgInfoByIdResponse storeInfo,
		    Map<String, ProductInfoPO> infoMap,
		    List<ProductCombineGroupPO> productCombineGroupPOList,
		    List<ProductCombinePO> productCombinePOList,
		    String pid
    ){
        // Products are inserted first, and huZhouYunDeal then uses their ids for the third-party
        // mapping and the ThirdMpSyncPO rows.
        if(CollectionUtils.isNotEmpty(addProductList)){
            // The ids are logged before the insert, so the log line exists even if the batch
            // insert then fails.
            logger.info("addProductList idList: {}", StringUtils.join(addProductList.stream().map(BaseEntity::getId).collect(Collectors.toList()),","));
            // Every insert in this method is skipped when its list is null or empty, so callers
            // may pass null for any row type they have no rows for.
            productMapper.batchAddByJdbc(new BatchInsertParam(addProductList));
            huZhouYunDeal(addProductList, storeInfo);
        }

        if(CollectionUtils.isNotEmpty(productExtPOList)){
            productExtMapper.batchAdd(new BatchInsertParam(productExtPOList));
        }

        if(CollectionUtils.isNotEmpty(merchantProdMediaPOList)){
            merchantProdMediaMapper.batchAdd(new BatchInsertParam(merchantProdMediaPOList));
        }

        if(CollectionUtils.isNotEmpty(addMpPurchaseControlList)){
            controlMapper.batchAddByJdbc(new BatchInsertParam(addMpPurchaseControlList));
        }

        if(CollectionUtils.isNotEmpty(addMpPricelList)){
            productPriceMapper.batchAddByJdbc(new BatchInsertParam(addMpPricelList));
        }

        if(CollectionUtils.isNotEmpty(addMpStockList)){
            imVirtualChannelStockMapper.batchAddByJdbc(new BatchInsertParam(addMpStockList));
        }

        if(CollectionUtils.isNotEmpty(logs)){
            mpMerchantDispatchLogMapper.batchAdd(new BatchInsertParam(logs));
        }

        if(CollectionUtils.isNotEmpty(productCombineGroupPOList)){
            productCombineGroupMapper.batchAdd(new BatchInsertParam(productCombineGroupPOList));
        }

        if(CollectionUtils.isNotEmpty(productCombinePOList)){
            productCombineMapper.batchAdd(new BatchInsertParam(productCombinePOList));
        }

        // storePriceStockSaleVO must not be null; updates to existing store products run only when
        // it carries a non-empty update list, and they run after all inserts.
        List<ProductPO> updateProductList = storePriceStockSaleVO.getUpdateProudctList();
        if(CollectionUtils.isNotEmpty(updateProductList)){
            updateStorePriceStockSale(storePriceStockSaleVO, infoMap, pid);
        }

        // Search and category events are published only after the inserts and updates above, so
        // listeners run on the new rows.
        if (CollectionUtils.isNotEmpty(mpIdList)) {
            publisher.publishEvent(new MerchantProductNotifySearchEvent(mpIdList));
        }
        if (CollectionUtils.isNotEmpty(addProductList)) {
            publisher.publishEvent(new CategoryAddByProductEvent(addProductList.stream().map(BaseEntity::getId).collect(Collectors.toList())));
        }
        // storeInfo must not be null here; stores on channel 210011 record a mayi notice for the
        // codes of the newly added products.
        if (CollectionUtils.isNotEmpty(addProductList) && Objects.equals(storeInfo.getChannelCode(), "210011")) {
            Set<String> codes = addProductList.stream().map(ProductPO::getCode).collect(Collectors.toSet());
            mayiStandardProductNotifyService.saveMayiStandardProductNotifyWithTx(codes, MayiStandardProductNotifyService.MAYI_TYPE_UP);
        }

        // Called whatever addProductList holds, with the ADD notify type.
        popStoreProductNotifyService.notifyByStoreProduct(PopNotifyEnum.ADD.getType(), addProductList);
        //落地shopsku与skuid关系
        if (productSerialNoMap.size() > 0) {
            try {
                //sp 缓存刷新
                EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(new ArrayList<>(productSerialNoMap.keySet())));
                //刷新关系表
                ThirdMpSyncBatchUpsertDTO thirdMpSyncBatchUpsertDTO = new ThirdMpSyncBatchUpsertDTO(
                        new ArrayList<>(productSerialNoMap.keySet()), 3, 0);
                // The serial-number map travels with the upsert DTO, so each store product id is
                // written with its own serial number.
                thirdMpSyncBatchUpsertDTO.setSerialNoMap(productSerialNoMap);
                thirdMpSyncManage.upsertThirdMpSyncWithTx(thirdMpSyncBatchUpsertDTO, SessionHelper.getUsername(), SessionHelper.getUserId());
            } catch (Exception e) {
                logger.error("调用upsertThirdMpSyncWithTx异常,{}", e);
            }
        }

    }

    /**
     * 下发店铺商品: the new store products of several stores, written as one store's are, with no
     * media, combines or updates; the channel of each product tells whether the mayi notice is due.
     */
    @Override
    public void addStoreProductWithTx(List<ProductPO> addProductList, List<ProductExtPO> productExtPOList, List<MpPurchaseControlPO> addMpPurchaseControlList,
                                      List<MerchantProductPricePO> addMpPricelList, List<ImVirtualChannelStockPO> addMpStockList, List<MpMerchantDispatchLogPO> logs,
                                      List<Long> mpIdList, Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeMap, Map<String, ProductInfoPO> codeProductInfoMap) {
        // Delegates with an empty serial-number map, so the cache refresh and third-party upsert
        // are skipped, and with freshly built price/stock and store-info objects in place of
        // per-store data; the channel test for the mayi notice is redone below per product.
        addStoreProductWithTx(addProductList, productExtPOList, null, addMpPurchaseControlList, addMpPricelList, addMpStockList, logs, mpIdList,
                new HashMap<>(), new StorePriceStockSaleVO(), new StoreQueryStoreOrgInfoByIdResponse(), codeProductInfoMap, null, null, null);
        // Each product is checked against its own channel code, since the products here may belong
        // to different stores.
        Set<String> mayiCodes = addProductList.stream().filter(p -> Objects.equals(p.getChannelCode(), "210011")).map(ProductPO::getCode).collect(Collectors.toSet());
        if (CollectionUtils.isNotEmpty(mayiCodes)) {
            mayiStandardProductNotifyService.saveMayiStandardProductNotifyWithTx(mayiCodes, MayiStandardProductNotifyService.MAYI_TYPE_UP);
        }
    }

    /**
     * 渠道210023：创建门店商品与三方skuId的映射关系
     * @param addProductList
     */
    private void huZhouYunDeal(List<ProductPO> addProductList, StoreQueryStoreOrgInfoByIdResponse storeInfo) {
        // Only stores on channel 210023 get the third-party mapping and the ThirdMpSyncPO rows.
        if ("210023".equals(storeInfo.getChannelCode())) {
            // The mapping request is wrapped so any failure, including a malformed mapping string,
            // is logged and the ThirdMpSyncPO rows below are still written.
            try {
                Map<String, String> map = new HashMap<>();
                List<String> skuIds = addProductList.stream().map(ProductPO::getCode).collect(Collectors.toList());
                // Each returned string joins a platform SKU id and a store SKU code with the
                // literal separator "skuId2SkuId"; the part after it becomes the key and the part
                // before it the value, so "P1skuId2SkuIdS1" maps S1 to P1.
                List<String> platformSkuIds = thirdSkuMapper.queryPlatformSkuIds(storeInfo.getChannelCode(), skuIds);
                if (CollectionUtils.isNotEmpty(platformSkuIds)) {
                    for (String skuId : platformSkuIds) {
                        String[] platformSkuId2SkuIds = skuId.split("skuId2SkuId");
                        // A string without the separator has no second part and throws here, which
                        // the catch below absorbs along with the rest of the request.
                        map.put(platformSkuId2SkuIds[1], platformSkuId2SkuIds[0]);
                    }
                }
                // One request covers the whole batch for the store: channel, the store's
                // third-party code as platform shop and the store id as merchant shop.
                OdtsThirdProductMappingRequest request = new OdtsThirdProductMappingRequest();
                request.setChannel(storeInfo.getChannelCode());
                request.setPlatformShopId(storeInfo.getThirdStoreCode());
                request.setMerchantShopId(String.valueOf(storeInfo.getStoreId()));
                List<OdtsThirdProductMappingRequest.ProductItem> productItems = new ArrayList<>();
                for (ProductPO productPO : addProductList) {
                    OdtsThirdProductMappingRequest.ProductItem item = new OdtsThirdProductMappingRequest.ProductItem();
                    item.setStoreId(storeInfo.getStoreId());
                    item.setStoreMpId(productPO.getId());
                    // A product code with no returned mapping gets a null platform SKU id in its
                    // item.
                    item.setPlatformSkuId(map.get(productPO.getCode()));
                    item.setMerchantSkuId(productPO.getCode());
                    productItems.add(item);
                }
                request.setProductItems(productItems);
                // The call's response is not read; only an exception counts as failure.
                SoaSdk.invoke(request);
            } catch (Exception e) {
                // After a failure the method still falls through to build the relation rows.
                logger.error("调用OdtsThirdProductMappingRequest异常,{}", e);
            }
            //创建三方映射关系表
            List<ThirdMpSyncPO> thirdMpSyncList = new ArrayList<>();
            for (ProductPO product : addProductList) {
                ThirdMpSyncPO thirdMpSync = new ThirdMpSyncPO();
                thirdMpSync.setId(UuidUtils.getUuid());
                thirdMpSync.setType(CommonConstants.ZERO);
                thirdMpSync.setProductId(product.getId());
                thirdMpSync.setStatus(ThirdMpSyncPO.THIRD_MP_SYNC_STATUS_SUCCESS);
                thirdMpSync.setIsSyncProduct(ThirdMpSyncPO.THIRD_MP_SYNC_STATUS_SUCCESS);
                thirdMpSync.setIsAvailable(MpCommonConstant.YES);
                thirdMpSync.setIsDeleted(MpCommonConstant.IS_DELETED_NO);
                thirdMpSync.setCompanyId(SessionHelper.getCompanyId());
                thirdMpSync.setIsSyncMdt(ThirdMpSyncPO.IS_SYNC_MDT_NO);
                thirdMpSyncList.add(thirdMpSync);
            }
            thirdMpSyncMapper.batchInsert(thirdMpSyncList);
        }
    }

    /**
     * 更新价格、库存、可销售，操作批量
     *  @param storePriceStockSaleVO
     * @param infoMap
     * @param pid
     */
    private void updateStorePriceStockSale(StorePriceStockSaleVO storePriceStockSaleVO,Map<String, ProductInfoPO> infoMap, String pid) {
        List<ProductPO> updateProductList = storePriceStockSaleVO.getUpdateProudctList();
        Map<String, SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> updatePricePrepareProcessMap = storePriceStockSaleVO.getUpdatePricePrepareProcessMap();
        Map<Long,MerchantProductPricesPO> merchantPricePOMap = storePriceStockSaleVO.getMerchantPricePOMap();
        StoreQueryStoreOrgInfoByIdResponse storeInfo = storePriceStockSaleVO.getStoreInfo();
        List<ProductPO> updateCansaleList = storePriceStockSaleVO.getUpdateCansaleList();
        List<ProductPO> updateStockList = storePriceStockSaleVO.getUpdateStockList();
        Map<Long ,String > chineseNameMap = storePriceStockSaleVO.getChineseNameMap();
        Map<Long, List<ProductMediaDTO>> productMediaMap = storePriceStockSaleVO.getProductMediaMap();
        Map<Long, MerchantProductStockPO> stockMap = storePriceStockSaleVO.getStockMap();
        String serialNo = storePriceStockSaleVO.getSerialNo();
        Long merchantId = storePriceStockSaleVO.getMerchantId();
        List<SyncProductInfoAddStoreProductResponse.FailData> storeFailDataList = storePriceStockSaleVO.getStoreFailDataList();
        // Both maps are keyed by product code and submitted once for the whole batch rather than
        // per product.
        Map<String, BigDecimal> priceMap = new HashMap<>();
        Map<String, BigDecimal> referenceSettlementPriceMap= new HashMap<>();
        if(CollectionUtils.isNotEmpty(updateProductList)){
            PriceUpdateResponse response = new PriceUpdateResponse();
            List<SyncProductInfoResponse.FailData> priceFailList = new ArrayList<>();
            for(ProductPO productPO:updateProductList){
                // 处理更新价格数据
                SyncProductInfoAddStoreProductRequest.SyncProductDataDTO dto = updatePricePrepareProcessMap.get(productPO.getCode());
                Integer priceFlag = dto.getPriceFlag();
                BigDecimal storeProductPrice = null;
                // The settlement price is recorded for every product, whichever price branch
                // applies below, even when it is null.
                referenceSettlementPriceMap.put(productPO.getCode(),dto.getReferenceSettlementPrice());
                // Price taken straight from the request when the price flag is FLAG_1 or the
                // strategy is level 2; strategy level 3 derives it from the merchant price; any
                // other strategy leaves the product out of priceMap.
                if( Objects.equals(priceFlag, MpTypeEnum.MERCHANT_PRODUCT_PRICE_FLAG_1.getCode())
                        || Objects.equals(dto.getPriceStrategy(), MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_2.getCode())
                        ){
                    storeProductPrice = dto.getPrice();

                    priceMap.put(productPO.getCode(), storeProductPrice);

                }else if(dto.getPriceStrategy().equals(MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_3.getCode())){
                    // merchantPricePOMap is keyed by merchant product id and needs an entry for
                    // every product priced by strategy level 3.
                    MerchantProductPricesPO productPricePO = merchantPricePOMap.get(productPO.getMerchantProductId());
                    BigDecimal merchantPrice = productPricePO.getSalePriceWithTax();
                    if(null == merchantPrice){
                        merchantPrice = BigDecimal.ZERO;
                    }
                    BigDecimal priceCoefficient = storeInfo.getPriceCoefficient();
                    if(null == storeInfo.getPriceCoefficient()){
                        priceCoefficient = new BigDecimal(1);
                    }
                    // A missing merchant price counts as zero and a missing store coefficient as
                    // one; for example a merchant price of 10.00 with coefficient 1.2 gives 12.000
                    // for the store.
                    storeProductPrice = merchantPrice.multiply(priceCoefficient);

                    priceMap.put(productPO.getCode(), storeProductPrice);
                }
            }
            if(null != priceMap && !priceMap.isEmpty()){

                // The same response and priceFailList are passed to both price calls, so failures
                // from the sale price and settlement price updates accumulate in one list.
                mpPriceAuditManage.updateStoreProuctPrice(response, priceFailList, priceMap, merchantId, storeInfo.getStoreId(), serialNo, null);
            }

            if(!referenceSettlementPriceMap.isEmpty()){

                mpPriceAuditManage.updateStorereferenceSettlementPrice(response, priceFailList, referenceSettlementPriceMap, merchantId, storeInfo.getStoreId(), serialNo, null);

            }

            //更新商品扩展表中商品的中文名字，中文名字同步
            if (Objects.nonNull(chineseNameMap)&&!chineseNameMap.isEmpty()) {
                // Only the name fields, their sync flag and isDeleted are updated, matched on
                // productId.
                List<ProductExtPO> productExtPOList = ProductExtPO.buildWithProductId(chineseNameMap);
                if (CollectionUtils.isNotEmpty(productExtPOList)) {
                    productExtMapper.batchUpdate(new BatchUpdateParam(productExtPOList).withUpdateFields("chineseName", "chineseNameExt", "chineseSyncFlag", "isDeleted").eqField("productId"));
                }
            }

            if(Objects.nonNull(productMediaMap)&&!productMediaMap.isEmpty()) {
                // All current media of each listed product are marked deleted before the new set
                // is inserted; reversed, the update matching on merchantProdId would also delete
                // the fresh rows. A product mapped to an empty list ends up with no active media.
                merchantProdMediaMapper.batchUpdate(new BatchUpdateParam(getDeletedMerchantProdMediaPO(productMediaMap)).withUpdateFields("isDeleted").eqField("merchantProdId"));
                List<MerchantProdMediaPO> merchantProdMediaPOList = assemblyMerchantProdMedia(productMediaMap);
                merchantProdMediaMapper.batchAdd(new BatchInsertParam(merchantProdMediaPOList));
            }

            String code = FailCodeEnum.SYNC_STORE_PRICE_CODE.getFailCode();
            Integer flag = 2;
            // Flag 2 routes the converted price failures into the store fail list under the
            // store-price code.
            buildPriceFailDataList(null, storeFailDataList, null, priceFailList,code, flag);
        }
        if(CollectionUtils.isNotEmpty(updateStockList)){
            List<MdtUpdateStoreProductStockRequest.MdtProductDataDTO> requestDataList = Lists.newArrayList();
            // 商品下拨时计算库存,可售库存  更新库存 批量处理
            for(ProductPO productPO :updateStockList){
                MerchantProductStockPO merchantProductStockPO = stockMap.get(productPO.getMerchantProductId());

                SyncProductInfoAddStoreProductRequest.SyncProductDataDTO syncProductDataDTO = updatePricePrepareProcessMap.get(productPO.getCode());

                MdtUpdateStoreProductStockRequest.MdtProductDataDTO mdtProductDataDTO =
                        new MdtUpdateStoreProductStockRequest.MdtProductDataDTO();
                BigDecimal virtualStockNum;
                // Stock strategy 1 takes the request's stock, treating null as zero; otherwise the
                // existing virtual stock from stockMap is kept, again zero when missing.
                if(Objects.equals(syncProductDataDTO.getStockStrategy(), Integer.valueOf(1))){
                    virtualStockNum = Objects.isNull(syncProductDataDTO.getStock())?BigDecimal.ZERO:syncProductDataDTO.getStock();
                }else{
                    virtualStockNum = Objects.isNull(merchantProductStockPO)
                            || Objects.isNull(merchantProductStockPO.getVirtualStockNum())? BigDecimal.ZERO:
                            merchantProductStockPO.getVirtualStockNum();
                }
                BigDecimal wholesaleStockNum =  Objects.isNull(merchantProductStockPO)
                        || Objects.isNull(merchantProductStockPO.getWholesaleStockNum())? BigDecimal.ZERO:
                        merchantProductStockPO.getWholesaleStockNum();
                // With stockCalculateFlag 1 wholesale stock is added: virtual 5 and wholesale 3
                // send 8; with any other flag 5 is sent.
                BigDecimal stockNum =
                        Objects.equals(productPO.getStockCalculateFlag(), Integer.valueOf(1))?virtualStockNum.add(wholesaleStockNum):
                                virtualStockNum;
                mdtProductDataDTO.setSkuId(productPO.getCode());
                mdtProductDataDTO.setStock(stockNum);
                requestDataList.add(mdtProductDataDTO);
            }
            List<MdtProductInfoResponse.FailData> stockCanSaleFailList = new ArrayList<>();

            // Stock is pushed for the whole batch in one call against the store; per-SKU failures
            // come back in stockCanSaleFailList.
            mdtProductManage.updateStoreProductStockWithTx(requestDataList, stockCanSaleFailList, storeInfo);

            String code = FailCodeEnum.SYNC_STORE_STOCK_CODE.getFailCode();
            Integer flag = 2;
            buildPriceFailDataList(null, storeFailDataList, stockCanSaleFailList, null, code, flag);
        }

        if(CollectionUtils.isNotEmpty(updateCansaleList)){

            List<MdtUpdateStoreProductCanSaleRequest.MdtProductDataDTO> requestDataList = new ArrayList<>();
            // 按照商品是否可售,处理下拨已有的商品可售
            for(ProductPO productPO:updateCansaleList) {

                MdtUpdateStoreProductCanSaleRequest.MdtProductDataDTO mdtProductDataDTO = new MdtUpdateStoreProductCanSaleRequest.MdtProductDataDTO();
                mdtProductDataDTO.setSkuId(productPO.getCode());
                // The can-sale value comes from the store product row, not from the request DTO.
                mdtProductDataDTO.setCanSale(productPO.getCanSale());

                requestDataList.add(mdtProductDataDTO);

            }

            List<MdtProductInfoResponse.FailData> stockCanSaleFailList = new ArrayList<>();
            // infoMap and pid are passed through unchanged to the can-sale update.
            mdtProductManage.updateStoreProductCanSaleWithTx(requestDataList, storeInfo, stockCanSaleFailList,infoMap,pid);

            String code = FailCodeEnum.SYNC_STORE_CANSALE_CODE.getFailCode();
            Integer flag = 2;
            buildPriceFailDataList(null, storeFailDataList, stockCanSaleFailList, null, code, flag);
        }

        // Runs after the stock and can-sale steps and writes only priceLevel and stockLevel,
        // matched on id, for every product in the update list.
        productMapper.batchUpdateByJdbc(new BatchUpdateParam(updateProductList)
                .withUpdateFields("priceLevel", "stockLevel").eqField("id"));

    }
    /**
     * Each template carries only merchantProdId and the deleted flag; the batch update matches on
     * merchantProdId, so one template marks every media row of that product.
     */
    private static List<MerchantProdMediaPO> getDeletedMerchantProdMediaPO(Map<Long, List<ProductMediaDTO>> productMediaMap) {
        List<MerchantProdMediaPO> updateMediaList = Lists.newArrayList();
        for (Long productId : productMediaMap.keySet()) {
            MerchantProdMediaPO merchantProdMediaPO = new MerchantProdMediaPO();
            merchantProdMediaPO.setMerchantProdId(productId);
            merchantProdMediaPO.setIsDeleted(MpCommonConstant.YES);
            updateMediaList.add(merchantProdMediaPO);
        }
        return updateMediaList;
    }

    /**
     * Flattens the map into new media rows: properties are copied from each DTO, then a fresh id
     * and the map key as merchantProdId are set, so the key wins over any copied product id.
     */
    private List<MerchantProdMediaPO> assemblyMerchantProdMedia(Map<Long, List<ProductMediaDTO>> productMediaDTOMap) {
        List<MerchantProdMediaPO> merchantProdMediaPOList = Lists.newArrayList();
        productMediaDTOMap.entrySet().stream().forEach(x -> x.getValue().stream().forEach(e -> {
                    MerchantProdMediaPO merchantProdMediaPO = new MerchantProdMediaPO();
                    BeanUtils.copyProperties(e, merchantProdMediaPO);
                    merchantProdMediaPO.setId(UuidUtils.getUuid());
                    merchantProdMediaPO.setMerchantProdId(x.getKey());
                    merchantProdMediaPOList.add(merchantProdMediaPO);
                }
        ));
        return merchantProdMediaPOList;
    }

    /**
     * 构建返回
     *
     * @param merchantFailDatalistList
     * @param priceFailList
     * @param code
     * @param flag
     */
    private void buildPriceFailDataList(List<SyncProductInfoAddMerchantProductResponse.FailData> merchantFailDatalistList,
                                        List<SyncProductInfoAddStoreProductResponse.FailData> storeFailDataList,
                                        List<MdtProductInfoResponse.FailData> stockCanSaleFailList,
                                        List<SyncProductInfoResponse.FailData> priceFailList, String code, Integer flag) {
        // Flag 1 writes merchant fail entries and flag 2 store fail entries, while other flags add
        // nothing; callers in this class pass flag 2 with a null merchant list. Each entry keeps
        // the SKU and reason and takes the given code.
        if (null != priceFailList && !priceFailList.isEmpty()) {

            for (SyncProductInfoResponse.FailData failData : priceFailList) {
                if (flag.intValue() == 1) {
                    SyncProductInfoAddMerchantProductResponse.FailData syncFailData = new SyncProductInfoAddMerchantProductResponse.FailData();
                    syncFailData.setSkuId(failData.getSkuId());
                    syncFailData.setReason(failData.getReason());
                    syncFailData.setCode(code);

                    merchantFailDatalistList.add(syncFailData);
                }
                if (flag.intValue() == 2) {
                    SyncProductInfoAddStoreProductResponse.FailData syncFailData = new SyncProductInfoAddStoreProductResponse.FailData();
                    syncFailData.setSkuId(failData.getSkuId());
                    syncFailData.setReason(failData.getReason());
                    syncFailData.setCode(code);

                    storeFailDataList.add(syncFailData);
                }
            }
        }

        // Stock and can-sale failures are converted the same way as price failures; a null or
        // empty list is skipped.
        if (null != stockCanSaleFailList && !stockCanSaleFailList.isEmpty()) {

            for (MdtProductInfoResponse.FailData failData : stockCanSaleFailList) {
                if (flag.intValue() == 1) {
                    SyncProductInfoAddMerchantProductResponse.FailData syncFailData = new SyncProductInfoAddMerchantProductResponse.FailData();
                    syncFailData.setSkuId(failData.getSkuId());
                    syncFailData.setReason(failData.getReason());
                    syncFailData.setCode(code);

                    merchantFailDatalistList.add(syncFailData);
                }
                if (flag.intValue() == 2) {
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
     * 获取控制表数据
     *
     * @param controlPOMap
     * @param productPO
     * @return
     */
    private MerchantProductControlPO getProduCtcontrolPO(Map<Long, MerchantProductControlPO> controlPOMap, MerchantProductPO productPO) {
        // When the platform product has a control row, it is copied and then re-keyed to the new
        // product: new id, storeId -1, the merchant, dataType 2 and the product's canSale, while
        // canPurchase and channelCode stay as copied.
        MerchantProductControlPO controlPO = new MerchantProductControlPO();
        if (null != controlPOMap && null != controlPOMap.get(productPO.getRefId())) {
            MerchantProductControlPO platformProductControl = controlPOMap.get(productPO.getRefId());
            BeanUtils.copyProperties(platformProductControl, controlPO);
            controlPO.setId(UuidUtils.getUuid());
            controlPO.setStoreId(-1L);
            controlPO.setMerchantId(productPO.getMerchantId());
            //控制表的数据要和商品数据保持一致
            controlPO.setMerchantProductId(productPO.getId());
            controlPO.setDataType(2);
            //商品的可销售，必须与商户商品的上下架保持一致
            controlPO.setCanSale(productPO.getCanSale());
            return controlPO;
        }
        // Without a platform control row, defaults apply: not purchasable (0), channel "-1", and
        // can-sale following the product.
        controlPO.setId(UuidUtils.getUuid());
        controlPO.setMerchantId(productPO.getMerchantId());
        controlPO.setStoreId(-1L);
        controlPO.setChannelCode("-1");
        controlPO.setMerchantProductId(productPO.getId());
        controlPO.setDataType(2);
        controlPO.setCanPurchase(0);
        controlPO.setCanSale(productPO.getCanSale());
        return controlPO;
    }

    /**
     * 构造商户商品价格数据
     *
     * @param syncProductDataDTO
     * @param merchantId
     * @param merchantProductId
     * @return
     */
    private MerchantProductPricesPO getMerchantProductPricePO(SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO syncProductDataDTO, Long merchantId, Long merchantProductId) {
        // Reads prices from the DTO after calculatePriceStockDismount has rewritten them, so these
        // are the after-dismount values.
        MerchantProductPricesPO pricePO = new MerchantProductPricesPO();
        pricePO.setMerchantProductId(merchantProductId);
        pricePO.setMerchantId(merchantId);
        pricePO.setStoreId(-1L);
        pricePO.setSalePriceWithTax(syncProductDataDTO.getPrice());
        pricePO.setReferenceSettlementPrice(syncProductDataDTO.getReferenceSettlementPrice());
        pricePO.setPurchasePriceWithTax(syncProductDataDTO.getCostPrice());
        // 计算毛利率
        BigDecimal salePriceWithTax = pricePO.getSalePriceWithTax();
        BigDecimal purchasePriceWithTax = pricePO.getPurchasePriceWithTax();
        // The gross profit rate is computed by CalcUtil from the sale price with tax and the
        // purchase (cost) price with tax set just above.
        pricePO.setGrossProfitRate(CalcUtil.calcGrossProfileRate(salePriceWithTax, purchasePriceWithTax));
        pricePO.setDataType(2);
        pricePO.setChannelCode("-1");
        return pricePO;
    }

    /**
     * 组装商户商品虚拟库存
     *
     * @param syncProductDataDTO
     * @param merchantId
     * @param merchantProductId
     * @return
     */
    private MerchantProductStockPO getImVirtualChannelStockPO(SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO syncProductDataDTO, Long merchantId, Long merchantProductId) {
        // itemId and merchantProductId both hold the new product id; virtual and available stock
        // start equal, with nothing frozen and versionNo at 0.
        MerchantProductStockPO stockPO = new MerchantProductStockPO();
        stockPO.setItemId(merchantProductId);
        stockPO.setMerchantProductId(merchantProductId);
        stockPO.setMerchantId(merchantId);
        stockPO.setVirtualAvailableStockNum(syncProductDataDTO.getStock());
        stockPO.setVirtualStockNum(syncProductDataDTO.getStock());
        stockPO.setFreezeStockNum(BigDecimal.ZERO);
        // A missing wholesale stock is stored as zero.
        stockPO.setWholesaleStockNum(Objects.isNull(syncProductDataDTO.getWholesaleStockNum()) ? BigDecimal.ZERO : syncProductDataDTO.getWholesaleStockNum());
        stockPO.setStoreId(-1L);
        stockPO.setWarehouseId(-1L);
        stockPO.setVersionNo(0);
        return stockPO;
    }

    /**
     * 组装平台下发日志
     *
     * @param syncProductDataDTO
     * @param merchantId
     * @param merchantProuctId
     * @return
     */
    private MpPlatformDispatchLogPO getMpPlatformDispatchLogPO(SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO syncProductDataDTO, Long merchantId, Long merchantProuctId, Long platformMpId) {
        // Status and message are set to the dispatch-success values when the row is built;
        // platformMpId is the platform product id and serialNo comes from the request item, not
        // from the method's serialNo argument.
        MpPlatformDispatchLogPO logPO = new MpPlatformDispatchLogPO();
        logPO.setPlatformMpId(platformMpId);
        logPO.setMerchantId(merchantId);
        logPO.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_2.getCode());
        logPO.setDispatchMessage("下发成功");
        logPO.setVersionNo(0);
        logPO.setSalePriceWithTax(syncProductDataDTO.getPrice());
        logPO.setCanSale(syncProductDataDTO.getCanSale());
        logPO.setCode(syncProductDataDTO.getSkuId());
        logPO.setDelStatus(2);
        logPO.setSerialNo(syncProductDataDTO.getSerialNo());
        logPO.setMerchantProductId(merchantProuctId);
        logPO.setWarehouseType(MpCommonConstant.WAREHOUSE_TYPE_1);
        return logPO;
    }

    /**
     * 根据平台商品ID，获取平台商品媒体信息，并赋值为当前商户商品媒体信息
     *
     * @param merchantProdMediaMap
     * @param merchangProductId
     * @param refId
     * @return
     */
    private List<MerchantProdMediaPO> getMerchantProdMediaVO(Map<Long, List<MerchantProdMediaPO>> merchantProdMediaMap, Long merchangProductId, Long refId) {
        // Copies every media row stored under the platform product id, giving each copy a fresh id
        // and the merchant product id; returns null when there is no map or no media for refId.
        if (null != merchantProdMediaMap) {
            List<MerchantProdMediaPO> merchantProdMedias = merchantProdMediaMap.get(refId);
            if (CollectionUtils.isNotEmpty(merchantProdMedias)) {
                List<MerchantProdMediaPO> merchantProductMedias = new ArrayList<>();
                for (MerchantProdMediaPO merchantProdMediaPO : merchantProdMedias) {
                    MerchantProdMediaPO media = new MerchantProdMediaPO();
                    BeanUtils.copyProperties(merchantProdMediaPO, media);
                    media.setId(UuidUtils.getUuid());
                    media.setMerchantProdId(merchangProductId);
                    merchantProductMedias.add(media);
                }
                return merchantProductMedias;
            }
        }
        return null;
    }

    /**
     * 获取门店信息
     *
     * @param storeIdList
     * @return
     */
    public Map<Long, StoreOrgInfoOutDTO> getStoreInfo(List<Long> storeIdList) {
        // An empty or null id list, or an empty RPC result, yields an empty map; the RPC result is
        // indexed by storeId, and Collectors.toMap throws IllegalStateException if two rows share
        // a store id.
        Map<Long, StoreOrgInfoOutDTO> storeMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(storeIdList)) {
            List<StoreOrgInfoOutDTO> storeOrgOutList = merchantRpcService.queryStoreOrgByStoreIds(storeIdList);
            if (CollectionUtils.isNotEmpty(storeOrgOutList)) {
                storeMap = storeOrgOutList.stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreId, Function.identity()));
            }
        }
        return storeMap;
    }

    /**
     * 查询商户商品售卖价格
     * @param codeList
     * @param merchantId
     * @return
     */
    private List<SyncMerchantProductPriceVO> queryStoreProductPrice( List<String> codeList, Long merchantId, Long storeId) {
        // A null storeId is passed from addMerchantProduct, so the query is then built from
        // merchantId and the code list alone.
        SyncMerchantProductDTO params = new SyncMerchantProductDTO();
        params.setMerchantId(merchantId);
        params.setStoreId(storeId);
        params.setCodeList(codeList);
        return productPriceMapper.getMerchantProductPriceByCode(params);
    }

}
