/*
 * Creates store-level combination products in one transactional batch: request items pass shared
 * lookups and a chain of checks, and survivors become rows for standard, merchant and store
 * products, prices, stock, purchase control, sync records, media, descriptions, store categories
 * and combine groups. Checks append to one shared failure list instead of throwing, so the
 * response carries per-item successes and failures together. Several steps rewrite the request
 * DTOs in place, such as merchant id, channel code, share type and store category, and later steps
 * read those values, so the call order in createCombineProduct matters. Rows are batch-inserted at
 * the end, then events and third-platform notifications follow.
 */
package com.calvatro.product.business.remote.mp.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.ReUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProdDescribeMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.ProductCombineCrossWarehouseWhitelistMapper;
import com.calvatro.product.business.dao.mp.ProductCombineGroupMapper;
import com.calvatro.product.business.dao.mp.ProductCombineMapper;
import com.calvatro.product.business.dao.mp.ThirdMpSyncMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.ThirdMpSyncManage;
import com.calvatro.product.business.manage.mp.CombineProductThirdSkuManage;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeMerchantProductManage;
import com.calvatro.product.business.manage.mp.combine.CombineCheckManage;
import com.calvatro.product.business.manage.mp.combine.SingleCombineManage;
import com.calvatro.product.business.manage.mp.control.ThirdSkuManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.support.event.CrossWarehouseWhiteProductEvent;
import com.calvatro.product.business.support.event.StockChannelChangeEvent;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.product.business.utils.CombineProductUtil;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.business.utils.StrUtils;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.CategoryTreeNodeProductDTO;
import com.calvatro.product.model.dto.mp.ThirdSkuConditionQueryReq;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductResultDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ShareTypeEnum;
import com.calvatro.product.model.enums.mp.ThirdSkuChannelCodeEnum;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.ProductCombine;
import com.calvatro.product.model.po.mp.ProductCombineGroupPO;
import com.calvatro.product.model.po.mp.ThirdMpSyncPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.mp.base.ThirdSkuPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.mp.ProductCombineWhiteReq;
import com.calvatro.product.model.vo.mp.ProductCombineWhiteVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;
import com.calvatro.project.support.base.OdyHelper;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.BeanUtils;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.util.spring.SpringApplicationContext;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.constant.PictureTypeEnum;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.response.StoreBriefCodeResponse;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.product.backend.CombineProductWriteService;
import ody.soa.product.backend.request.CombineProductDTO;
import ody.soa.product.backend.request.MerchantProdDescribeDTO;
import ody.soa.product.backend.request.ProductCombineDTO;
import ody.soa.product.backend.request.ProductMediaDTO;
import ody.soa.product.backend.response.CombineProductResponse;
import ody.soa.product.backend.response.FailDataDTO;
import ody.soa.product.backend.response.SuccessDataDTO;
import ody.soa.product.constant.ProductConstant;
import ody.soa.product.enums.CombineCreateSourceEnum;
import ody.soa.product.enums.CombineExceptionEnum;
import ody.soa.product.enums.ProductDataTypeEnum;
import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;
import ody.soa.util.CommonConstant;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 *
 * 创建组合品
 */
@Service
@SoaServiceRegister(interfaceClass = CombineProductWriteService.class)
public class CombineProductWriteServiceImpl implements CombineProductWriteService {

    private final Logger logger = LoggerFactory.getLogger(CombineProductWriteServiceImpl.class);

    /**
     * Reads store products by store and code or by id, and inserts every new store-level ProductPO
     * built in this call in one batch.
     */
    private final ProductSoaMapper productMapper;
    /**
     * Standard product rows keyed by code: looked up for the combination's own code and for each
     * sub product's code, inserted for new combinations, and updated (type of product only) when
     * an existing one is converted.
     */
    private final ProductInfoMapper productInfoMapper;
    /**
     * Merchant-level product rows; existing ones are matched by merchant id and code so a new
     * store product can attach to them, and missing ones are inserted.
     */
    private final NewMerchantProductMapper merchantProductMapper;
    private final ProductExtMapper productExtMapper;
    private final MpPurchaseControlMapper mpPurchaseControlMapper;
    /**
     * Merchant-level price rows, written only for merchant products newly created in this call.
     */
    private final MerchantProductPricesMapper merchantProductPricesMapper;
    /**
     * Store-level price rows: one is inserted per new store product, and the same table supplies
     * sub product sale and purchase prices for the zero-rate check.
     */
    private final MerchantProductPriceMapper merchantProductPriceMapper;
    private final ProductCombineGroupMapper productCombineGroupMapper;
    private final ProductCombineMapper productCombineMapper;
    private final CategoryMapper categoryMapper;
    private final MerchantProdMediaMapper merchantProdMediaMapper;
    private final MerchantProdDescribeMapper merchantProdDescribeMapper;
    private final ImVirtualChannelStockMapper imVirtualChannelStockMapper;
    /**
     * One sync row per new store product is inserted through this mapper.
     */
    private final ThirdMpSyncMapper thirdMpSyncMapper;
    /**
     * Read by store and SKU code to map stored third-party category data onto store categories.
     */
    private final ThirdSkuMapper thirdSkuMapper;
    /**
     * Saves store category links; called only when at least one item ends up with a store
     * category.
     */
    private final CategoryTreeNodeMerchantProductManage categoryTreeNodeMerchantProductManage;
    /**
     * Publishes the stock channel and cross-warehouse whitelist events after all inserts are
     * queued.
     */
    private final ApplicationEventPublisher publisher;
    /**
     * Batch-saves platform barcode, platform SKU id and default category per channel and item
     * code.
     */
    private final ThirdSkuManage thirdSkuManage;
    /**
     * Supplies, per store, whether import brief codes are enforced and which codes are allowed.
     */
    private final StoreInfoReadService storeInfoReadService;
    /**
     * Supplies the channel config map: integer group keys mapped to channel code lists, which
     * decide the platform fields and categories an item's channel must carry.
     */
    private final CombineProductThirdSkuManage combineProductThirdSkuManage;

    /**
     * Anchored, so only 1 to 20 letters or digits match: AB12 passes, AB-12 fails on the hyphen
     * and a 21-character value fails on length. The SKU id pattern below accepts 0 to 30 of the
     * same characters, so an empty value matches it.
     */
    private static final Pattern BARCODE_PATTERN = Pattern.compile("^[0-9A-Za-z]{1,20}$");
    /**
     * The same character set with up to 30 characters.
     */
    private static final Pattern PLATFORM_SKU_ID_PATTERN = Pattern.compile("^[0-9A-Za-z]{0,30}$");
    /**
     * Enriches the raw request DTOs with combine information before validation starts.
     */
    private final SingleCombineManage singleCombineManage;
    /**
     * Provides the per-sub-product zero-rate check used by validCombine.
     */
    private final CombineCheckManage combineCheckManage;
    /**
     * Looks up whitelist rows by store and code for items of COMBINE_CREATE_SOURCE_3.
     */
    @Autowired
    private final ProductCombineCrossWarehouseWhitelistMapper pccWWhiteMapper;

    /**
     * All collaborators arrive here and are kept in final fields; the service keeps no per-request
     * state in fields, so everything one call needs travels through parameters and the lists built
     * in createCombineProduct.
     */
    @Autowired
    public CombineProductWriteServiceImpl(ProductSoaMapper productMapper,
                                          ProductInfoMapper productInfoMapper,
                                          NewMerchantProductMapper merchantProductMapper,
                                          ProductExtMapper productExtMapper,
                                          MpPurchaseControlMapper mpPurchaseControlMapper,
                                          MerchantProductPricesMapper merchantProductPricesMapper,
                                          MerchantProductPriceMapper merchantProductPriceMapper,
                                          ProductCombineGroupMapper productCombineGroupMapper,
                                          ProductCombineMapper productCombineMapper,
                                          CategoryMapper categoryMapper,
                                          MerchantProdMediaMapper merchantProdMediaMapper,
                                          MerchantProdDescribeMapper merchantProdDescribeMapper,
                                          ImVirtualChannelStockMapper imVirtualChannelStockMapper,
                                          ThirdMpSyncMapper thirdMpSyncMapper,
                                          ThirdSkuMapper thirdSkuMapper,
                                          CategoryTreeNodeMerchantProductManage categoryTreeNodeMerchantProductManage,
                                          ThirdSkuManage thirdSkuManage,
                                          CombineProductThirdSkuManage combineProductThirdSkuManage,
                                          ApplicationEventPublisher publisher,
                                          StoreInfoReadService storeInfoReadService,
                                          SingleCombineManage singleCombineManage,
                                          CombineCheckManage combineCheckManage,
                                          ProductCombineCrossWarehouseWhitelistMapper pccWWhiteMapper) {
        this.productMapper = productMapper;
        this.productInfoMapper = productInfoMapper;
        this.merchantProductMapper = merchantProductMapper;
        this.productExtMapper = productExtMapper;
        this.mpPurchaseControlMapper = mpPurchaseControlMapper;
        this.merchantProductPricesMapper = merchantProductPricesMapper;
        this.merchantProductPriceMapper = merchantProductPriceMapper;
        this.productCombineGroupMapper = productCombineGroupMapper;
        this.productCombineMapper = productCombineMapper;
        this.categoryMapper = categoryMapper;
        this.merchantProdMediaMapper = merchantProdMediaMapper;
        this.merchantProdDescribeMapper = merchantProdDescribeMapper;
        this.imVirtualChannelStockMapper = imVirtualChannelStockMapper;
        this.thirdMpSyncMapper = thirdMpSyncMapper;
        this.thirdSkuMapper = thirdSkuMapper;
        this.categoryTreeNodeMerchantProductManage = categoryTreeNodeMerchantProductManage;
        this.thirdSkuManage = thirdSkuManage;
        this.combineProductThirdSkuManage = combineProductThirdSkuManage;
        this.publisher = publisher;
        this.storeInfoReadService = storeInfoReadService;
        this.singleCombineManage = singleCombineManage;
        this.combineCheckManage = combineCheckManage;
        this.pccWWhiteMapper = pccWWhiteMapper;
    }

    /**
     * Runs the whole pipeline for one batch: lookups, checks, third-party SKU saving, default
     * category mapping, then assembly of every row and batch inserts. Because rollbackFor covers
     * any Exception, an exception from an insert undoes the inserts made in this transaction;
     * item-level validation problems do not throw but land in the fail list, so one bad item does
     * not stop the others. The output is a success whenever the input is non-empty, even if every
     * item failed.
     */
    @Override
    @Transactional(value = "transactionManager", rollbackFor = Exception.class)
    public OutputDTO<CombineProductResponse> createCombineProduct(InputDTO<List<CombineProductDTO>> inputDTO) {

        // Set first because assemblyMerchantProduct later reads the company id back from
        // SystemContext for each new merchant product row.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        // A null input or an empty item list returns a fail output, unlike item-level problems,
        // which return success with a failure list.
        if(Objects.isNull(inputDTO) || CollectionUtils.isEmpty(inputDTO.getData())) {
            logger.info("createCombineProduct end response: 入参不能为空");
            return OutputUtil.fail("入参不能为空");
        }

        // 第三方skuId相关校验规则
        Map<Integer, List<String>> channelConfigMap = combineProductThirdSkuManage.getCombineProductChannelConfigMap();
        // An empty channel config is treated as a precondition of the whole call, checked before
        // any item is looked at.
        AssertUtil.notEmpty(channelConfigMap, "组合品创建渠道配置为空");
        logger.info("渠道配置 : {}", JSONObject.toJSON(channelConfigMap));
        logger.info("createServiceMerchantCombineProduct invoke params: " + JSONObject.toJSONString(inputDTO));

        // 查询组合品主商品信息
        Map<String, ProductInfoPO> mainStandardProductInfoMap = queryMainStandardProductInfos(inputDTO.getData());
        //增加主品的组合规则
        singleCombineManage.addCombineInfoFromSub(inputDTO.getData());
        //查询分类信息
        Map<String, CategoryPO> categoryPOMap = queryCategoryMap(inputDTO.getData());

        // Every validation stage appends to failDataDTOList; successDataDTOList is filled only in
        // the assembly loop, one entry per created store product.
        List<FailDataDTO> failDataDTOList = Lists.newArrayList();
        List<SuccessDataDTO> successDataDTOList = Lists.newArrayList();
        // 校验逻辑
        List<CombineProductDTO> validList = preCheck(inputDTO.getData(), failDataDTOList, mainStandardProductInfoMap, categoryPOMap, channelConfigMap);
        //保存第三方sku信息到商品维护
        saveThirdSkuInfo(validList, channelConfigMap);
        //补充默认类目
        List<CombineProductDTO> combineProductDTOList = setDefaultStoreCategory(validList, failDataDTOList, channelConfigMap);

        // When nothing survives, no product rows are written and the response lists failures only.
        if (CollectionUtils.isEmpty(combineProductDTOList)) {
            CombineProductResponse response = CombineProductResponse.buildWithoutSuccess(failDataDTOList);
            logger.info("createCombineProduct end response: {}", JSON.toJSONString(response));
            return OutputUtil.success(response);
        }

        // Keyed merchantId-code using the merchant id that validStoreProductRequire copied from
        // store info, so existing merchant products are matched per owning merchant.
        Map<String, MerchantProductPO> merchantProductPOMap = queryMainMerchantProduct(combineProductDTOList);
        //商品
        List<ProductInfoPO> productInfoPOList = Lists.newArrayList();
        //商品_商家媒资
        List<MerchantProdMediaPO> merchantProdMediaPOList = Lists.newArrayList();
        //商品_商家描述
        List<MerchantProdDescribePO> merchantProdDescribePOList = Lists.newArrayList();
        //商品_商家
        List<MerchantProductPO> merchantProductPOList = Lists.newArrayList();
        //商品_商家扩展表
        List<ProductExtPO> productExtPOList = Lists.newArrayList();
        //商品_商家价格表
        List<MerchantProductPricesPO> merchantProductPricesPOList = Lists.newArrayList();
        //商品_门店
        List<ProductPO> productPOList = Lists.newArrayList();
        //采购控制
        List<MpPurchaseControlPO> mpPurchaseControlPOList = Lists.newArrayList();
        //商品价格
        List<MerchantProductPricePO> merchantProductPricePOList = Lists.newArrayList();
        //商品虚拟库存
        List<ImVirtualChannelStockPO> imVirtualChannelStockPOList = Lists.newArrayList();
        //创建商品同步表
        List<ThirdMpSyncPO> thirdMpSyncPOList = Lists.newArrayList();
        //门店分类
        List<CategoryTreeNodeProductPO> categoryTreeNodeProductList = Lists.newArrayList();
        // 组合品分组
        List<ProductCombineGroupPO> productCombineGroupList = Lists.newArrayList();
        // 组合新增
        List<ProductCombine> productCombineList = Lists.newArrayList();
        // 主品修改信息
        List<ProductInfoPO> updateInfoPOList = Lists.newArrayList();
        //跨仓白名单
        List<Long> crossWarehouseWhiteProductIds =  Lists.newArrayList();

        // Step order inside the loop matters: the standard info supplies the code for the merchant
        // product key, the store product copies fields from the merchant product, and the store
        // product id is then the link used by media, ext, purchase control, price, stock, sync,
        // category and group rows.
        for (CombineProductDTO combineProductDTO : combineProductDTOList) {
            // 主品信息
            ProductInfoPO productInfoPO = assemblyProductInfoPO(combineProductDTO, mainStandardProductInfoMap, productInfoPOList, updateInfoPOList, categoryPOMap);
            // 主品描述
            assemblyMerchantProdDescribe(combineProductDTO, productInfoPO, merchantProdDescribePOList);
            // Example: merchant 10 and code ABC12345 give the key 10-ABC12345.
            MerchantProductPO merchantProductPO = merchantProductPOMap.get(combineProductDTO.getMerchantId() + "-" + productInfoPO.getCode());
            // When no merchant product exists, one is built together with its merchant-level
            // price; putting it back into the map makes a later item with the same merchant and
            // code, such as the same combination for a second store, reuse it instead of inserting
            // a duplicate.
            if (Objects.isNull(merchantProductPO)) {
                // Items of this one channel code get the builder that differs only in stock level;
                // all other channels use the default builder.
                if (StrUtil.equals(combineProductDTO.getChannelCode(), "0000190011")) {
                    merchantProductPO = assemblyMerchantProductForMdt(combineProductDTO, productInfoPO, merchantProductPOList);
                } else {
                    merchantProductPO = assemblyMerchantProduct(combineProductDTO, productInfoPO, merchantProductPOList);
                }
                // 商品_商家价格
                assemblyMerchantProductPrices(combineProductDTO, merchantProductPO, merchantProductPricesPOList);
                merchantProductPOMap.put(combineProductDTO.getMerchantId() + "-" + productInfoPO.getCode(), merchantProductPO);
            }
            //组合品
            ProductPO productPO = assemblyProduct(combineProductDTO, merchantProductPO, productPOList, productInfoPO);
            //商家媒资
            assemblyMerchantProdMedia(combineProductDTO, productPO, merchantProdMediaPOList);
            // 商品_商家扩展表
            assemblyProductExt(productPO.getId(), productInfoPO, combineProductDTO, productExtPOList);
            //采购控制
            assemblyMpPurchaseControl(productPO, mpPurchaseControlPOList);
            //商品价格
            assemblyMerchantProductPrice(combineProductDTO, productPO, merchantProductPricePOList);
            //商品虚拟库存
            assemblyImVirtualChannelStock(productPO, imVirtualChannelStockPOList);
            //商品触发表
            assemblyThirdMpSync(productPO, combineProductDTO, thirdMpSyncPOList);
            //门店分类
            assemblyCategoryTreeNodeProduct(combineProductDTO, productPO, categoryTreeNodeProductList);
            //组合品分组
            ProductCombineGroupPO productCombineGroup = assemblyCombineGroup(combineProductDTO, productPO, productCombineGroupList);
            //组合品组合
            assemblyCombine(combineProductDTO, productCombineGroup, productCombineList);
            //添加跨仓白名单
            if(ObjectUtil.isNotEmpty(combineProductDTO.getCrossWarehouseWhiteFlag())
                    && combineProductDTO.getCrossWarehouseWhiteFlag()) {
                crossWarehouseWhiteProductIds.add(productPO.getId());
            }
            //成功消息
            successDataDTOList.add(assemblySuccessDataList(productPO, combineProductDTO.getThirdProductCode()));
        }
        // 保存主表
        if (CollectionUtils.isNotEmpty(productInfoPOList)) {
            productInfoMapper.batchAdd(new BatchInsertParam(productInfoPOList));
        }
        // Only items with operate type 1 land here; the update touches just typeOfProduct and
        // matches rows by id.
        if (CollectionUtils.isNotEmpty(updateInfoPOList)) {
            productInfoMapper.batchUpdate(new BatchUpdateParam(updateInfoPOList)
                    .withUpdateFields("typeOfProduct")
                    .eqField("id"));
        }
        if (CollectionUtils.isNotEmpty(merchantProdMediaPOList)) {
            merchantProdMediaMapper.batchAdd(new BatchInsertParam(merchantProdMediaPOList));
        }
        if (CollectionUtils.isNotEmpty(merchantProdDescribePOList)) {
            merchantProdDescribeMapper.batchAdd(new BatchInsertParam(merchantProdDescribePOList));
        }
        if (CollectionUtils.isNotEmpty(merchantProductPOList)) {
            merchantProductMapper.batchAdd(new BatchInsertParam(merchantProductPOList));
        }
        if (CollectionUtils.isNotEmpty(productExtPOList)) {
            productExtMapper.batchAdd(new BatchInsertParam(productExtPOList));
        }
        if (CollectionUtils.isNotEmpty(merchantProductPricesPOList)) {
            merchantProductPricesMapper.batchAdd(new BatchInsertParam(merchantProductPricesPOList));
        }
        // These inserts need no emptiness guard: each surviving item adds exactly one store
        // product, purchase control, store price, stock and sync row, and the survivor list is
        // non-empty at this point.
        productMapper.batchAdd(new BatchInsertParam(productPOList));
        mpPurchaseControlMapper.batchAdd(new BatchInsertParam(mpPurchaseControlPOList));
        merchantProductPriceMapper.batchAdd(new BatchInsertParam(merchantProductPricePOList));
        imVirtualChannelStockMapper.batchAdd(new BatchInsertParam(imVirtualChannelStockPOList));
        thirdMpSyncMapper.batchAdd(new BatchInsertParam(thirdMpSyncPOList));
        if (org.apache.commons.collections.CollectionUtils.isNotEmpty(categoryTreeNodeProductList)) {
            categoryTreeNodeMerchantProductManage.batchSaveManyRelationMpWithTx(categoryTreeNodeProductList);
        }
        logger.info("保存组合关系:"+ (CollectionUtils.isEmpty(productCombineGroupList) ? "[]" : JSONArray.toJSONString(productCombineGroupList)));
        // Group and combine rows need no guard either: one group per item, and validCombine lets
        // through only items with exactly one master entry, so each item contributes at least one
        // combine row.
        productCombineGroupMapper.batchAdd(new BatchInsertParam(productCombineGroupList));
        productCombineMapper.batchAdd(new BatchInsertParam(productCombineList));
        // Sub product ids are passed as collected, so a sub product used by several new
        // combinations appears more than once in the event.
        publisher.publishEvent(new StockChannelChangeEvent(productCombineList.stream().map(ProductCombine::getSubProductId).collect(Collectors.toList())));
        // Published even when no item was whitelisted, in which case the event carries an empty
        // list.
        publisher.publishEvent(new CrossWarehouseWhiteProductEvent(crossWarehouseWhiteProductIds));
        // 通知开放平台&&MDT平台
        notifyThirdPlatform(productPOList);
        CombineProductResponse response = CombineProductResponse.build(failDataDTOList, successDataDTOList);
        logger.info("createCombineProduct end response:" + JSON.toJSONString(response));
        return OutputUtil.success(response);
    }

    /**
     * Writes platform barcode, platform SKU id and default category per item to the third-party
     * SKU store. The whole batch follows the first item's isCheckThirdSkuInfo flag: if it is false
     * nothing is saved even when later items set it. Only items whose channel is in the groups
     * named by THIRD_SKU_CHANNEL_CODE_1, _2, _3 or _5 qualify.
     */
    private void saveThirdSkuInfo(List<CombineProductDTO> combineProductDTOList,
                                  Map<Integer, List<String>> channelConfigMap) {
        if (CollectionUtils.isNotEmpty(combineProductDTOList)
                && combineProductDTOList.get(0).isCheckThirdSkuInfo()) {
            List<ThirdSkuPO> list = Lists.newArrayList();
            //包含默认分类+条形码的渠道，分类和条形码要落表到商品维护
            List<String> defaultRequireChannel = Lists.newArrayList();
            // Group 1 is copied into a new list first, so the addAll calls below grow that copy
            // and leave the shared config lists untouched.
            defaultRequireChannel.addAll(channelConfigMap.getOrDefault(ThirdSkuChannelCodeEnum.THIRD_SKU_CHANNEL_CODE_1.getValue(), Lists.newArrayList()));
            //只有条形码
            List<String> barCodeRequireChannel = channelConfigMap.get(ThirdSkuChannelCodeEnum.THIRD_SKU_CHANNEL_CODE_2.getValue());
            defaultRequireChannel.addAll(barCodeRequireChannel);
            //只需要第三方Id
            List<String> idRequireChannel = channelConfigMap.get(ThirdSkuChannelCodeEnum.THIRD_SKU_CHANNEL_CODE_3.getValue());
            defaultRequireChannel.addAll(idRequireChannel);
            List<String> mtB2cRequireChannel = channelConfigMap.get(ThirdSkuChannelCodeEnum.THIRD_SKU_CHANNEL_CODE_5.getValue());
            defaultRequireChannel.addAll(mtB2cRequireChannel);
            //去重
            Set<String> repeatSet = new HashSet<>();
            for (CombineProductDTO combineProductDTO : combineProductDTOList) {
                // An item qualifies if it has a default category, a non-empty barcode or a
                // non-empty platform SKU id, and its channel, copied from store info during
                // validation, is in the combined list.
                if ((combineProductDTO.getPlatformDefaultCategoryId() != null
                        || !StringUtils.isEmpty(combineProductDTO.getPlatformBarcode())
                        || !StringUtils.isEmpty(combineProductDTO.getPlatformSkuId()))
                        && defaultRequireChannel.contains(combineProductDTO.getChannelCode())) {
                    // Key is channel code plus item code, e.g. channel X and code ABC12345 give
                    // X-ABC12345; only the first item per key is saved, so a later duplicate with
                    // different platform values is ignored.
                    String key = combineProductDTO.getChannelCode() + '-' + combineProductDTO.getCode();
                    if (!repeatSet.contains(key)) {
                        ThirdSkuPO po = new ThirdSkuPO();
                        po.setSkuId(combineProductDTO.getCode());
                        po.setChannelCode(combineProductDTO.getChannelCode());
                        po.setPlatformBarcode(combineProductDTO.getPlatformBarcode());
                        po.setPlatformSkuId(combineProductDTO.getPlatformSkuId());
                        po.setPlatformDefaultCategoryId(combineProductDTO.getPlatformDefaultCategoryId());
                        po.setPlatformProductName(combineProductDTO.getChineseName());
                        // Audit fields come from the local host and the current session; the
                        // product name saved is the item's requested Chinese name.
                        po.setServerIp(OdyHelper.getLocalIp());
                        po.setCreateUserid(SessionHelper.getUserId());
                        po.setCreateUsername(SessionHelper.getUsername());
                        po.setCreateTime(new Date());
                        po.setCompanyId(CommonConstant.COMPANY_ID);
                        list.add(po);
                        repeatSet.add(key);
                    }
                }
            }
            // Called even when no item qualified, with an empty list.
            thirdSkuManage.batchSave(list);
        }
    }

    /**
     * Returns existing merchant products keyed merchantId-code. Items with a blank code are
     * skipped because they receive a generated code later and cannot match an existing row.
     */
    private Map<String, MerchantProductPO> queryMainMerchantProduct(List<CombineProductDTO> combineProductDTOList) {
        // Codes are grouped per merchant; the merge appends into the first list, which works
        // because Lists.newArrayList returns a mutable list.
        Map<Long, List<String>> merchantCodeMap = combineProductDTOList.stream().filter(e -> StringUtils.isNotBlank(e.getCode()))
                .collect(Collectors.toMap(CombineProductDTO::getMerchantId
                        , value -> Lists.newArrayList(value.getCode())
                        , (oldList, newList) -> {
                            oldList.addAll(newList);
                            return oldList;
                        })
                );
        if (MapUtils.isEmpty(merchantCodeMap)) {
            return Maps.newHashMap();
        }
        // The query uses two independent IN filters, so it can also return a row whose merchant
        // and code come from different items; such a row only enters the map under its own
        // merchantId-code key.
        List<String> codes = merchantCodeMap.values().stream().flatMap(Collection::stream).collect(Collectors.toList());
        return merchantProductMapper.list((new Q()).in("merchantId", merchantCodeMap.keySet())
                        .in("code", codes))
                .stream()
                .collect(Collectors.toMap(e -> e.getMerchantId() + "-" + e.getCode(),Function.identity(), (k1, k2) -> k1));
    }

    /**
     * 门店分类
     */
    private void assemblyCategoryTreeNodeProduct(CombineProductDTO combineProductDTO, ProductPO productPO,
                                                 List<CategoryTreeNodeProductPO> categoryTreeNodeProductList) {
        // A store category link is written only when the item carries storeCategoryId, either from
        // the request or from setDefaultStoreCategory; the DTO subclass is created but filled and
        // stored through the PO type.
        if (Objects.nonNull(combineProductDTO.getStoreCategoryId())) {
            CategoryTreeNodeProductPO categoryTreeNodeProductPO = new CategoryTreeNodeProductDTO();
            categoryTreeNodeProductPO.setMerchantProductId(productPO.getId());
            categoryTreeNodeProductPO.setCategoryTreeNodeRelationId(combineProductDTO.getStoreCategoryId());
            categoryTreeNodeProductPO.setDataType(MpCommonConstant.DATA_TYPE_STORE);
            categoryTreeNodeProductList.add(categoryTreeNodeProductPO);
        }
    }

    /**
     * 设置默认分类
     */
    private List<CombineProductDTO> setDefaultStoreCategory(List<CombineProductDTO> combineProductDTOList,
                                                            List<FailDataDTO> failDataDTOList,
                                                            Map<Integer, List<String>> channelConfigMap) {
        // Fills storeCategoryId from stored third-party SKU data for items in the channels of
        // config groups 1 and 5, and leaves out of the result those that must have one but still
        // lack it, adding a DEFAULT_CATEGORY_NOT_MATCH failure for each. Items in other channels
        // pass unchanged, and the order of kept items follows the input.
        if (CollectionUtils.isEmpty(combineProductDTOList)) {
            return combineProductDTOList;
        }
        // 复制一份，避免修改渠道配置中的列表
        List<String> defaultCategoryRequireChannel = Lists.newArrayList(channelConfigMap.getOrDefault(1, Lists.newArrayList()));
        List<String> defaultCategoryRequireChannel2 = channelConfigMap.getOrDefault(5, Lists.newArrayList());
        defaultCategoryRequireChannel.addAll(defaultCategoryRequireChannel2);
        // With neither group configured nothing is mapped or rejected; the condition is only
        // logged.
        if (CollectionUtils.isEmpty(defaultCategoryRequireChannel)) {
            logger.error("默认类目必填渠道配置为空");
            return combineProductDTOList;
        }
        // If no item is in those channels, the input list is returned as is without any lookup.
        List<CombineProductDTO> needThirdSkuList = combineProductDTOList.stream().filter(e -> defaultCategoryRequireChannel.contains(e.getChannelCode())).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(needThirdSkuList)) {
            return combineProductDTOList;
        }
        List<ThirdSkuConditionQueryReq> reqList = new ArrayList<>();
        List<ThirdSkuDTO> thirdSkuDTOList = Lists.newArrayList();
        needThirdSkuList.stream().forEach(e -> reqList.add(new ThirdSkuConditionQueryReq(e.getCode(), e.getStoreId())));
        // Codes are grouped by store so the mapper runs once per store; e.g. items (store 7, A),
        // (store 7, B) and (store 9, C) give {7:[A,B], 9:[C]} and two queries.
        Map<Long, List<String>> reqMap = needThirdSkuList.stream().collect(Collectors.groupingBy(CombineProductDTO::getStoreId,
                Collectors.collectingAndThen(Collectors.toList(), i -> i.stream().map(CombineProductDTO::getCode).collect(Collectors.toList()))));
        for (Map.Entry<Long, List<String>> entry : reqMap.entrySet()) {
            thirdSkuDTOList.addAll(thirdSkuMapper.getByStoreIdAndSkuIds(entry.getKey(), entry.getValue()));
        }
        // Mapping key is storeId-skuId, e.g. 7-A; the first mapping wins if a store has several
        // rows for one SKU.
        Map<String, Long> categoryMap = thirdSkuDTOList.stream().collect(Collectors.toMap(e -> e.getStoreId() + "-" + e.getSkuId(), ThirdSkuDTO::getCategoryId, (k1, k2) -> k1));
        List<CombineProductDTO> result = new ArrayList<>();
        for (CombineProductDTO processDTO : combineProductDTOList) {
            // A found mapping overwrites any storeCategoryId sent in the request; without one, the
            // request value is kept and can still satisfy the check below.
            Optional.ofNullable(categoryMap.get(processDTO.getStoreId() + "-" + processDTO.getCode())).ifPresent(x -> processDTO.setStoreCategoryId(x));
            // An item is rejected only if all three hold: its channel needs a default category,
            // its own check flag is set, and no category is present after mapping.
            if (defaultCategoryRequireChannel.contains(processDTO.getChannelCode())
                    && processDTO.isCheckThirdSkuInfo()
                    && processDTO.getStoreCategoryId() == null) {
                failDataDTOList.add(FailDataDTO.storeProductBuild(processDTO.getCode(), processDTO.getStoreId(), processDTO.getThirdProductCode(), CombineExceptionEnum.DEFAULT_CATEGORY_NOT_MATCH.getErrorCode(),
                        "平台默认类目无对应的店铺类目," + "平台默认类目id : " + processDTO.getPlatformDefaultCategoryId()));
                continue;
            }
            result.add(processDTO);
        }
        return result;
    }

    /**
     * 通知第三方平台
     */
    private void notifyThirdPlatform(List<ProductPO> productPOList) {
        // Sends a store product info event and upserts third-platform sync records for all new
        // store products. The manage bean is fetched from the Spring context at call time rather
        // than injected. Any exception is logged and swallowed, so createCombineProduct still
        // returns its success response.
        if(com.alibaba.dubbo.common.utils.CollectionUtils.isNotEmpty(productPOList)) {
            try {
                List<Long> storeProductId = productPOList.stream().map(BaseEntity::getId).collect(Collectors.toList());
                EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(storeProductId));
                ThirdMpSyncBatchUpsertDTO thirdMpSyncBatchUpsertDTO = new ThirdMpSyncBatchUpsertDTO(new ArrayList<>(storeProductId), Integer.valueOf(3), Integer.valueOf(0));
                ThirdMpSyncManage thirdMpSyncManage = (ThirdMpSyncManage) SpringApplicationContext.getBean(ThirdMpSyncManage.class);
                thirdMpSyncManage.upsertThirdMpSyncWithTx(thirdMpSyncBatchUpsertDTO, SessionHelper.getUsername(), SessionHelper.getUserId(), Boolean.TRUE);
            } catch (Exception e) {
                logger.error("调用upsertThirdMpSyncWithTx异常,{}", e);
            }
        }
    }

    /**
     * 商品_商家触发表
     */
    private void assemblyThirdMpSync(ProductPO productPO, CombineProductDTO combineProductDTO,
                                     List<ThirdMpSyncPO> thirdMpSyncPOList) {
        // Status is success when the item already has a third product code and ready otherwise;
        // the same value is stored as isSyncProduct. Audit fields use the fixed name INIT instead
        // of the session user, and the row starts with zero failures and version 0.
        Integer status = StringUtils.isNotBlank(combineProductDTO.getThirdProductCode()) ? ThirdMpSyncPO.THIRD_MP_SYNC_STATUS_SUCCESS : ThirdMpSyncPO.THIRD_MP_SYNC_STATUS_READY;
        ThirdMpSyncPO thirdMpSync = new ThirdMpSyncPO();
        thirdMpSync.setId(UuidUtils.getUuid());
        thirdMpSync.setProductId(productPO.getId());
        thirdMpSync.setType(0);
        thirdMpSync.setStatus(status);
        thirdMpSync.setIsSyncProduct(status);
        thirdMpSync.setFailedNum(0);
        thirdMpSync.setVersionNo(0);
        thirdMpSync.setIsAvailable(MpCommonConstant.YES);
        thirdMpSync.setCreateUsername("INIT");
        thirdMpSync.setCreateTime(new Timestamp(System.currentTimeMillis()));
        thirdMpSync.setUpdateUsername("INIT");
        thirdMpSync.setUpdateTime(new Timestamp(System.currentTimeMillis()));
        thirdMpSync.setCompanyId(CommonConstant.COMPANY_ID);
        thirdMpSync.setIsSyncMdt(ThirdMpSyncPO.IS_SYNC_MDT_0);
        thirdMpSyncPOList.add(thirdMpSync);
    }

    /**
     * 商品虚拟库存
     */
    private void assemblyImVirtualChannelStock(ProductPO productPO, List<ImVirtualChannelStockPO> imVirtualChannelStockPOList) {
        // Creates an empty virtual stock row for the new store product: all quantities start at
        // zero, warehouse id is -1, and both item id and product id hold the store product id.
        ImVirtualChannelStockPO imVirtualChannelStockPO = new ImVirtualChannelStockPO();
        imVirtualChannelStockPO.setId(UuidUtils.getUuid());
        imVirtualChannelStockPO.setFreezeStockNum(BigDecimal.ZERO);
        imVirtualChannelStockPO.setVirtualAvailableStockNum(BigDecimal.ZERO);
        imVirtualChannelStockPO.setVirtualStockNum(BigDecimal.ZERO);
        imVirtualChannelStockPO.setMerchantId(productPO.getMerchantId());
        imVirtualChannelStockPO.setStoreId(productPO.getStoreId());
        imVirtualChannelStockPO.setItemId(productPO.getId());
        imVirtualChannelStockPO.setMerchantProductId(productPO.getMerchantProductId());
        imVirtualChannelStockPO.setChannelCode(productPO.getChannelCode());
        imVirtualChannelStockPO.setWarehouseId(-1L);
        imVirtualChannelStockPO.setProductId(productPO.getId());
        imVirtualChannelStockPO.setCompanyId(CommonConstant.COMPANY_ID);
        imVirtualChannelStockPOList.add(imVirtualChannelStockPO);
    }

    /**
     * 商品_商家描述
     */
    private void assemblyMerchantProdDescribe(CombineProductDTO combineProductDTO, ProductInfoPO productInfoPO,
                                              List<MerchantProdDescribePO> merchantProdDescribePOList) {
        // Adds one description row per requested description, storing the standard product info id
        // in merchantProductId; a reused info still gets a fresh set of rows for every item
        // sharing that code.
        List<MerchantProdDescribeDTO> merchantProdDescribeDTOList = combineProductDTO.getMerchantProdDescribeDTOList();
        if (CollectionUtils.isNotEmpty(merchantProdDescribeDTOList)) {
            for (MerchantProdDescribeDTO merchantProdDescribeDTO : merchantProdDescribeDTOList) {
                MerchantProdDescribePO merchantProdDescribePO = new MerchantProdDescribePO();
                merchantProdDescribePO.setMerchantProductId(productInfoPO.getId());
                merchantProdDescribePO.setType(merchantProdDescribeDTO.getType());
                merchantProdDescribePO.setContent(merchantProdDescribeDTO.getContent());
                merchantProdDescribePO.setContentLan2(merchantProdDescribeDTO.getContentLan2());
                merchantProdDescribePOList.add(merchantProdDescribePO);
            }
        }
    }

    /**
     * 成功消息
     */
    private SuccessDataDTO assemblySuccessDataList(ProductPO productPO, String thirdProductCode) {
        // Reports the store product id, its merchant product id, code and store together with the
        // caller's third product code.
        return SuccessDataDTO.storeProductBuildWithMpId(productPO.getId(), productPO.getMerchantProductId(), productPO.getCode(),
                productPO.getStoreId(), thirdProductCode);
    }

    /**
     * 商品_商家媒资
     */
    private void assemblyMerchantProdMedia(CombineProductDTO combineProductDTO, ProductPO productPO,
                                           List<MerchantProdMediaPO> merchantProdMediaPOList) {
        // A media row is created only for a non-blank picture URL. A missing main-picture flag
        // defaults to YES and a missing picture type to 1. skuId takes the request code, which
        // stays null when the code was generated in assemblyProductInfoPO.
        ProductMediaDTO productMediaDTO = combineProductDTO.getProductMediaDTO();
        if (Objects.nonNull(productMediaDTO) && StringUtils.isNotBlank(productMediaDTO.getPictureUrl())) {
            MerchantProdMediaPO mediaPO = new MerchantProdMediaPO();
            mediaPO.setId(UuidUtils.getUuid());
            mediaPO.setSkuId(combineProductDTO.getCode());
            mediaPO.setFileName(productMediaDTO.getFileName());
            mediaPO.setMerchantProdId(productPO.getId());
            mediaPO.setIsMainPicture((productMediaDTO.getIsMainPicture() == null) ? MpCommonConstant.YES : productMediaDTO.getIsMainPicture());
            mediaPO.setPictureUrl(productMediaDTO.getPictureUrl());
            mediaPO.setPicType((productMediaDTO.getPicType() == null) ? 1 : productMediaDTO.getPicType());
            mediaPO.setClientType(MpCommonConstant.YES);
            mediaPO.setType(MpCommonConstant.NO);
            mediaPO.setSortValue(MpCommonConstant.YES);
            mediaPO.setIsAvailable(MpCommonConstant.YES);
            mediaPO.setVersionNo(0);
            mediaPO.setCreateTime(new Date());
            mediaPO.setIsDeleted(MpCommonConstant.NO);
            merchantProdMediaPOList.add(mediaPO);
        }
    }

    /**
     * 组合关系
     */
    private void assemblyCombine(CombineProductDTO combineProductDTO, ProductCombineGroupPO productCombineGroup,
                                 List<ProductCombine> productCombineList) {
        // Creates one combine row per requested sub entry, all pointing to the group just built. A
        // missing share rate becomes 0, and intValue() drops any fraction, so a rate of 12.9 would
        // be stored as 12.
        List<ProductCombineDTO> mpCombineDTOList = combineProductDTO.getProductCombineDTOList();
        List<ProductCombine> productCombines = new ArrayList<>();
        mpCombineDTOList.stream().forEach(x -> {
            ProductCombine productCombine = new ProductCombine();
            productCombine.setId(UuidUtils.getUuid());
            productCombine.setCombineGroupId(productCombineGroup.getId());
            productCombine.setSubProductId(x.getSubProductId());
            productCombine.setOrderNum(x.getOrderNum());
            productCombine.setSubNum(x.getSubNum());
            productCombine.setSetMaster(x.getSetMaster());
            productCombine.setIsFree(x.getIsFree());
            productCombine.setShareRate(Objects.isNull(x.getShareRate()) ? 0 : x.getShareRate().intValue());
            productCombines.add(productCombine);
        });
        productCombineList.addAll(productCombines);
    }

    /**
     * 组合品分组
     */
    private ProductCombineGroupPO assemblyCombineGroup(CombineProductDTO combineProductDTO, ProductPO productPO,
                                                     List<ProductCombineGroupPO> productCombineGroupList) {
        // Creates one group per store product, named after the item's Chinese name, with
        // groupIdMapping pointing to the group's own id. A null share type falls back to 1, though
        // preCheck has already set a default. The reuse flag is set after the add, which still
        // reaches the listed row since the list holds the same object.
        ProductCombineGroupPO productCombineGroup = new ProductCombineGroupPO();
        productCombineGroup.setId(UuidUtils.getUuid());
        productCombineGroup.setGroupName(combineProductDTO.getChineseName());
        productCombineGroup.setMerchantId(combineProductDTO.getMerchantId());
        productCombineGroup.setStoreId(combineProductDTO.getStoreId());
        productCombineGroup.setProductId(productPO.getId());
        productCombineGroup.setIsRepeatSame(combineProductDTO.getIsRepeatSame());
        productCombineGroup.setIsDeleted(MpCommonConstant.NO);
        productCombineGroup.setShareType(Objects.isNull(combineProductDTO.getShareType()) ? 1 : combineProductDTO.getShareType());
        productCombineGroup.setIsAvailable(MpCommonConstant.YES);
        productCombineGroup.setGroupIdMapping(productCombineGroup.getId());
        productCombineGroupList.add(productCombineGroup);
        // Only a value exactly equal to 1 keeps the reuse flag; null or any other value becomes 0.
        if (ObjectUtil.equal(combineProductDTO.getReuseMediaFlag(), 1)) {
            productCombineGroup.setReuseMediaFlag(1);
        }else {
            productCombineGroup.setReuseMediaFlag(0);
        }
        return productCombineGroup;
    }

    /**
     * 商品_门店价格
     */
    private MerchantProductPricePO assemblyMerchantProductPrice(CombineProductDTO combineProductDTO, ProductPO productPO,
                                                                List<MerchantProductPricePO> merchantProductPricePOList) {
        // One store-level price row per store product, carrying the requested sale price, the
        // store product's data type and store, and channel -1.
        MerchantProductPricePO merchantProductPricePO = new MerchantProductPricePO();
        merchantProductPricePO.setId(UuidUtils.getUuid());
        merchantProductPricePO.setSalePriceWithTax(combineProductDTO.getSalePriceWithTax());
        merchantProductPricePO.setMerchantId(productPO.getMerchantId());
        merchantProductPricePO.setDataType(productPO.getDataType());
        merchantProductPricePO.setMerchantProductId(productPO.getId());
        merchantProductPricePO.setStoreId(productPO.getStoreId());
        merchantProductPricePO.setChannelCode("-1");
        merchantProductPricePOList.add(merchantProductPricePO);
        return merchantProductPricePO;
    }

    /**
     * 采购控制
     */
    private MpPurchaseControlPO assemblyMpPurchaseControl(ProductPO productPO, List<MpPurchaseControlPO> mpPurchaseControlPOList) {
        // canSale is read from the store product, so this must run after assemblyProduct, which
        // can force it to NO for zero-priced items. Purchasing starts disabled and the store id is
        // the default id rather than the item's store.
        MpPurchaseControlPO controlPO = new MpPurchaseControlPO();
        controlPO.setMerchantId(productPO.getMerchantId());
        controlPO.setMerchantProductId(productPO.getId());
        controlPO.setDataType(MpCommonConstant.DATA_TYPE_STORE);
        controlPO.setCanPurchase(0);
        controlPO.setCanSale(productPO.getCanSale());
        controlPO.setStoreId(MpCommonConstant.DEFAULT_ID);
        controlPO.setChannelCode("-1");
        mpPurchaseControlPOList.add(controlPO);
        return controlPO;
    }

    /**
     * 商品_门店
     */
    private ProductPO assemblyProduct(CombineProductDTO combineProductDTO, MerchantProductPO merchantProductPO, List<ProductPO> productPOList,
                                      ProductInfoPO productInfoPO) {
        // Starts from the merchant product's properties via BeanUtils.copyProperties, then
        // overrides identity and store fields; id and parentId share one new uuid, and
        // merchantProductId links back to the merchant row.
        Long uuid = UuidUtils.getUuid();
        ProductPO productPO = new ProductPO();
        BeanUtils.copyProperties(merchantProductPO, productPO);
        productPO.setId(uuid);
        productPO.setParentId(uuid);
        productPO.setDataType(MpCommonConstant.DATA_TYPE_STORE);
        productPO.setMerchantProductId(merchantProductPO.getId());
        productPO.setMerchantId(combineProductDTO.getMerchantId());
        productPO.setStoreId(combineProductDTO.getStoreId());
        productPO.setCanSale(combineProductDTO.getCanSale());
        //售价为0且商品类型不是40时，不可售且不展示
        if (ObjectUtil.equals(combineProductDTO.getSalePriceWithTax(), BigDecimal.ZERO)
                && !ObjectUtil.equals(productInfoPO.getType(), Integer.valueOf(40))) {
            // Example: a sale price of zero with a standard type other than 40 makes the item
            // unsellable and hidden whatever canSale the request sent; type 40 keeps the requested
            // values.
            productPO.setCanSale(MpCommonConstant.NO);
            productPO.setIsShow(MpCommonConstant.NO);
        }
        // 默认非下架品
        productPO.setDismountFlag(0);
        // 是否自定义媒资
        productPO.setCustomMediaFlag(Objects.nonNull(combineProductDTO.getProductMediaDTO()) ? 1 : 0);
        // Channel code comes from store info set in validStoreProductRequire, replacing the -1
        // copied from the merchant product.
        productPO.setChannelCode(combineProductDTO.getChannelCode());
        productPOList.add(productPO);
        return productPO;
    }

    /**
     * 商品_商家价格
     */
    private MerchantProductPricesPO assemblyMerchantProductPrices(CombineProductDTO combineProductDTO, MerchantProductPO merchantProductPO,
                                                                  List<MerchantProductPricesPO> merchantProductPricesPOList) {
        // Called only for newly built merchant products, so an existing merchant product keeps its
        // current prices. Store id is the default id and channel is -1.
        MerchantProductPricesPO merchantProductPricesPO = new MerchantProductPricesPO();
        merchantProductPricesPO.setId(UuidUtils.getUuid());
        merchantProductPricesPO.setSalePriceWithTax(combineProductDTO.getSalePriceWithTax());
        merchantProductPricesPO.setMerchantId(merchantProductPO.getMerchantId());
        merchantProductPricesPO.setDataType(merchantProductPO.getDataType());
        merchantProductPricesPO.setMerchantProductId(merchantProductPO.getId());
        merchantProductPricesPO.setStoreId(MpCommonConstant.DEFAULT_ID);
        merchantProductPricesPO.setChannelCode("-1");
        merchantProductPricesPOList.add(merchantProductPricesPO);
        return merchantProductPricesPO;
    }

    /**
     * 商品_商家扩展表
     */
    private ProductExtPO assemblyProductExt(Long productId, ProductInfoPO productInfoPO,
                                            CombineProductDTO combineProductDTO, List<ProductExtPO> productExtPOList) {
        // isExistMainImage is YES only when media is present, its type is FRONT and its URL is
        // non-blank. The name falls back to the standard info's Chinese name when the request
        // gives none, which matters for items that reuse an existing standard product.
        String thirdProductCode = combineProductDTO.getThirdProductCode();
        Integer dataType = ProductDataTypeEnum.STORE_PRODUCT.getDataType();
        ProductMediaDTO productMediaDTO = combineProductDTO.getProductMediaDTO();
        Integer isExistMainImage = Objects.nonNull(productMediaDTO) &&
                Objects.equals(productMediaDTO.getPicType(), PictureTypeEnum.FRONT.getType())
                && StringUtils.isNotBlank(productMediaDTO.getPictureUrl()) ? ProductConstant.YES : ProductConstant.NO;
        String chineseName = StringUtils.isNotBlank(combineProductDTO.getChineseName()) ? combineProductDTO.getChineseName() : productInfoPO.getChineseName();
        ProductExtPO productExtPO = ProductExtPO.init(chineseName, thirdProductCode, productId, dataType,
                combineProductDTO.getOdtsMappingCode(), isExistMainImage);
        productExtPO.setSubtitle(combineProductDTO.getSubtitle());
        productExtPO.setSubtitleUrl(combineProductDTO.getSubtitleUrl());
        productExtPOList.add(productExtPO);
        return productExtPO;
    }

    /**
     * 商品_商家
     */
    private MerchantProductPO assemblyMerchantProduct(CombineProductDTO combineProductDTO, ProductInfoPO productInfoPO,
                                                      List<MerchantProductPO> merchantProductPOList) {

        // Builds a new merchant product where id, parentId and merchantProductId all hold one new
        // uuid, code and refId point to the standard info, and store and channel take the default
        // id and -1. Company id is read from SystemContext, set at the start of
        // createCombineProduct.
        Long uuid = UuidUtils.getUuid();
        MerchantProductPO merchantProductPO = new MerchantProductPO();
        merchantProductPO.setId(uuid);
        merchantProductPO.setParentId(uuid);
        merchantProductPO.setMerchantProductId(uuid);
        merchantProductPO.setCode(productInfoPO.getCode());
        merchantProductPO.setRefId(productInfoPO.getId());
        merchantProductPO.setMerchantId(combineProductDTO.getMerchantId());
        merchantProductPO.setCanSale(MpCommonConstant.YES);
        merchantProductPO.setSourceType(combineProductDTO.getSourceType());
        merchantProductPO.setSourceChannel(combineProductDTO.getSourceChannel());
        merchantProductPO.setTypeOfProduct(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode());
        merchantProductPO.setChannelCode("-1");
        merchantProductPO.setStoreId(MpCommonConstant.DEFAULT_ID);
        merchantProductPO.setVersionNo(0);
        merchantProductPO.setIsAvailable(MpCommonConstant.YES);
        merchantProductPO.setDataType(MpCommonConstant.DATA_TYPE_MERCHANT);
        merchantProductPO.setCreateTime(new Date());
        merchantProductPO.setCompanyId(SystemContext.getCompanyId());
        merchantProductPO.setPricingMethod(MpCommonConstant.YES);
        merchantProductPO.setWarehouseType(combineProductDTO.getWarehouseType());
        merchantProductPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
        merchantProductPO.setIsShow(MpCommonConstant.YES);
        merchantProductPO.setStockLevel(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1.getCode());
        merchantProductPO.setPriceLevel(MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_2.getCode());
        merchantProductPO.setIsSyncPrice(MpCommonConstant.YES);
        merchantProductPO.setIsSyncStock(MpCommonConstant.YES);
        merchantProductPO.setDismountFlag(0);
        merchantProductPOList.add(merchantProductPO);
        return merchantProductPO;
    }

    /**
     * 商品_商家
     */
    private MerchantProductPO assemblyMerchantProductForMdt(CombineProductDTO combineProductDTO, ProductInfoPO productInfoPO,
                                                            List<MerchantProductPO> merchantProductPOList) {
        // Same as assemblyMerchantProduct except for stock level, which is STOCK_LEVEL_2 instead
        // of STOCK_LEVEL_1; a change to any shared field has to be made in both builders.
        Long uuid = UuidUtils.getUuid();
        MerchantProductPO merchantProductPO = new MerchantProductPO();
        merchantProductPO.setId(uuid);
        merchantProductPO.setParentId(uuid);
        merchantProductPO.setMerchantProductId(uuid);
        merchantProductPO.setCode(productInfoPO.getCode());
        merchantProductPO.setRefId(productInfoPO.getId());
        merchantProductPO.setMerchantId(combineProductDTO.getMerchantId());
        merchantProductPO.setCanSale(MpCommonConstant.YES);
        merchantProductPO.setSourceType(combineProductDTO.getSourceType());
        merchantProductPO.setSourceChannel(combineProductDTO.getSourceChannel());
        merchantProductPO.setTypeOfProduct(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode());
        merchantProductPO.setChannelCode("-1");
        merchantProductPO.setStoreId(MpCommonConstant.DEFAULT_ID);
        merchantProductPO.setVersionNo(0);
        merchantProductPO.setIsAvailable(MpCommonConstant.YES);
        merchantProductPO.setDataType(MpCommonConstant.DATA_TYPE_MERCHANT);
        merchantProductPO.setCreateTime(new Date());
        merchantProductPO.setCompanyId(SystemContext.getCompanyId());
        merchantProductPO.setPricingMethod(MpCommonConstant.YES);
        merchantProductPO.setWarehouseType(combineProductDTO.getWarehouseType());
        merchantProductPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
        merchantProductPO.setIsShow(MpCommonConstant.YES);
        merchantProductPO.setStockLevel(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode());
        merchantProductPO.setPriceLevel(MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_2.getCode());
        merchantProductPO.setIsSyncPrice(MpCommonConstant.YES);
        merchantProductPO.setIsSyncStock(MpCommonConstant.YES);
        merchantProductPO.setDismountFlag(0);
        merchantProductPOList.add(merchantProductPO);
        return merchantProductPO;
    }

    /**
     * 查询类目信息
     */
    private Map<String, CategoryPO> queryCategoryMap(List<CombineProductDTO> combineProductDTOList) {
        // Collects category codes, including null if an item has none, and maps returned
        // categories by code; when a code matches several categories the first wins.
        Set<String> categoryCodes = combineProductDTOList.stream().map(CombineProductDTO::getCategoryCode).collect(Collectors.toSet());
        List<CategoryPO> categoryPOS = categoryMapper.listByCategoryByCodes(categoryCodes,1);
        return CollectionUtils.isEmpty(categoryPOS) ? Maps.newHashMap() : categoryPOS.stream().collect(Collectors.toMap(CategoryPO::getCategoryCode,Function.identity(), (k1, k2) -> k1));
    }

    /**
     * 组装productInfoPO
     */
    private ProductInfoPO assemblyProductInfoPO(CombineProductDTO combineProductDTO,
                                                Map<String, ProductInfoPO> productInfoPOMap,
                                                List<ProductInfoPO> productInfoPOList,
                                                List<ProductInfoPO> updateInfoPOList,
                                                Map<String, CategoryPO> categoryPOMap) {
        // Three cases: operate type 1 uses the existing standard info and queues a type update; an
        // existing code otherwise reuses the info and only sets the type in memory; anything else
        // builds a new info. Example: two items with new code ABC12345 – the first builds and
        // registers it in the map, the second finds it and reuses it, so only one insert happens.
        if (Objects.equals(combineProductDTO.getOperateType(), Integer.valueOf(1))) {
            // validProductInfoRequire already rejected operate-type-1 items whose code is missing
            // from this map, so the lookup returns an info here.
            ProductInfoPO productInfoPO = productInfoPOMap.get(combineProductDTO.getCode());
            productInfoPO.setTypeOfProduct(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode());
            updateInfoPOList.add(productInfoPO);
            return productInfoPO;
        } else if (Objects.nonNull(combineProductDTO.getCode()) && Objects.nonNull(productInfoPOMap.get(combineProductDTO.getCode()))) {
            ProductInfoPO productInfoPO = productInfoPOMap.get(combineProductDTO.getCode());
            productInfoPO.setTypeOfProduct(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode());
            return productInfoPO;
        }
        ProductInfoPO infoPO = new ProductInfoPO();
        infoPO.setId(UuidUtils.getUuid());
        // Without a request code a new uuid becomes the code, so such an item never matches an
        // existing merchant product.
        infoPO.setCode(Objects.isNull(combineProductDTO.getCode()) ? UuidUtils.getUuid().toString() : combineProductDTO.getCode());
        // 标准库商品名称
        infoPO.setMedicalName(combineProductDTO.getChineseName());
        // 通用名称
        infoPO.setMedicalGeneralName(combineProductDTO.getChineseName());
        // 整合系统中显示的商品名称	和 标准库全名
        infoPO.setChineseName(combineProductDTO.getChineseName());
        // 商品类型
        infoPO.setType(combineProductDTO.getType());
        // 组合品类型
        infoPO.setCombineType(combineProductDTO.getCombineType());
        // An unknown category code leaves categoryId and categoryFullIdPath null; only config-5
        // channels were forced to resolve a category.
        Optional.ofNullable(categoryPOMap.get(combineProductDTO.getCategoryCode())).ifPresent(x -> infoPO.setCategoryId(x.getId()));
        Optional.ofNullable(categoryPOMap.get(combineProductDTO.getCategoryCode())).ifPresent(x -> infoPO.setCategoryFullIdPath(x.getFullIdPath()));
        infoPO.setIsInvoice(0);
        infoPO.setIsForceInvoice(0);
        infoPO.setIsVatInvoice(0);
        infoPO.setSkuType(MpCommonConstant.MP_PRODUCTINFO_SkuType_0);  //0-普通商品(整数商品) 1-普通商品(分割商品)
        infoPO.setIsLarge(MpCommonConstant.MP_PRODUCTINFO_IS_LARGE_0); //是否为单件商品1为单件  0不是
        infoPO.setIsInnerSupplier(MpCommonConstant.MP_PRODUCTINFO_IS_INNERSUPPLIER_0);
        infoPO.setUseType(MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_0.getCode());
        infoPO.setWarehouseType(combineProductDTO.getWarehouseType());
        infoPO.setIsAvailable(MpCommonConstant.YES);
        infoPO.setVersionNo(0);
        infoPO.setCreateTime(new Date());
        infoPO.setUpdateTime(new Date());
        infoPO.setIsDeleted(MpCommonConstant.NO);
        infoPO.setBpIsDeleted(MpCommonConstant.NO);
        infoPO.setCanSale(MpCommonConstant.YES);
        infoPO.setTypeOfProduct(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode());
        infoPO.setForbidSaleFlag(ProductConstant.NO);
        // Registering the new info under its code lets later items with the same code take the
        // reuse branch.
        productInfoPOMap.put(infoPO.getCode(), infoPO);
        productInfoPOList.add(infoPO);
        return infoPO;
    }

    /**
     * 校验逻辑
     */
    private List<CombineProductDTO> preCheck(List<CombineProductDTO> request, List<FailDataDTO> failDataDTOList,
                                             Map<String, ProductInfoPO> mainStandardProductInfoMap, Map<String, CategoryPO> categoryPOMap,
                                             Map<Integer, List<String>> channelConfigMap) {

        // Runs every batch-wide lookup once up front, then checks each item in a fixed order:
        // product info, store product, combination, then third-party SKU data. The first failing
        // check records one failure and skips the item. Lookups use the full request, before
        // cross-warehouse filtering.
        List<Long> storeIds = request.stream().map(CombineProductDTO::getStoreId).collect(Collectors.toList());
        //查询门店信息
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeInfoMap = queryStoreInfos(storeIds);
        // 门店是否具有进口标识商品的售卖资质
        Map<Long, StoreBriefCodeResponse> storeBriefCodesMap = storeInfoReadService.getStoreBriefCodesMap(storeIds);
        //查询商品门店信息
        Map<String, StoreProductResultDTO> mainProductMap = queryMainProduct(request);
        //组合子品关联信息
        Map<Long, ProductPO> productPOMap = querySubProduct(request);
        //组合子品标准库信息
        Map<String, ProductInfoPO> productInfoPOMap = querySubStandardProductInfos(productPOMap);
        //组合子品商品价格信息
        Map<Long, MerchantProductPricePO> priceMap = querySubPrice(request);
        // validCrossWarehouse reads the first element, so it is only called for a non-empty list;
        // it may drop items and record failures for them.
        if (CollectionUtil.isNotEmpty(request)) {
            request = validCrossWarehouse(request, failDataDTOList);
        }
        List<CombineProductDTO> successList = new ArrayList<>();
        for (Iterator<CombineProductDTO> iterator = request.iterator(); iterator.hasNext(); ) {
            CombineProductDTO combineProductDTO = iterator.next();
            // Defaulting before validation means validCombine's zero-rate check and the group
            // builder see the cost-share type.
            if (combineProductDTO.getShareType() == null) {
                combineProductDTO.setShareType(ShareTypeEnum.COST_SHARE.getType());
            }
            //商品信息校验
            FailDataDTO validProductInfoRequire = validProductInfoRequire(combineProductDTO, mainStandardProductInfoMap, categoryPOMap, channelConfigMap);
            if (Objects.nonNull(validProductInfoRequire)) {
                failDataDTOList.add(validProductInfoRequire);
                continue;
            }
            //门店商品校验
            FailDataDTO validStoreProductRequire = validStoreProductRequire(combineProductDTO, mainProductMap, storeInfoMap);
            if (Objects.nonNull(validStoreProductRequire)) {
                failDataDTOList.add(validStoreProductRequire);
                continue;
            }
            //组合品校验
            FailDataDTO validCombine = validCombine(combineProductDTO, productPOMap, productInfoPOMap, storeBriefCodesMap, priceMap);
            if (Objects.nonNull(validCombine)) {
                failDataDTOList.add(validCombine);
                continue;
            }
            //第三方skuId相关的校验
            if(combineProductDTO.isCheckThirdSkuInfo()) {
                FailDataDTO validThirdSkuDataRequire = validThirdSkuDataRequire(combineProductDTO, channelConfigMap);
                if (Objects.nonNull(validThirdSkuDataRequire)) {
                    failDataDTOList.add(validThirdSkuDataRequire);
                    continue;
                }
            }
            successList.add(combineProductDTO);
        }
        return successList;
    }

    /**
     * Gives each item a combine product id if it lacks one, then decides cross-warehouse handling
     * from the create source. Batch-level decisions use the first item's source: the
     * cross-warehouse check runs unless that source is null or COMBINE_CREATE_SOURCE_4, and the
     * whitelist table is read only when it is COMBINE_CREATE_SOURCE_3.
     */
    private List<CombineProductDTO> validCrossWarehouse(List<CombineProductDTO> request,
                                                        List<FailDataDTO> failDataDTOList) {

        List<ProductCombineWhiteReq> productCombineWhiteList = Lists.newArrayList();
        request.stream().forEach(x1-> {
            if(ObjectUtil.isEmpty(x1.getCombineProductId()))  {
                x1.setCombineProductId(UuidUtils.getUuid());
            }
            ProductCombineWhiteReq req = new ProductCombineWhiteReq();
            BeanUtils.copyProperties(x1,req);
            productCombineWhiteList.add(req);
        });
        List<Long> combineProductIds = Lists.newArrayList();
        // If the first item has no source, combineProductIds stays empty and every item not of
        // source 4 passes without a flag.
        if(ObjectUtil.isNotEmpty(request.get(0).getCreateSource())
                && !ObjectUtil.equals(request.get(0).getCreateSource(), CombineCreateSourceEnum.COMBINE_CREATE_SOURCE_4.getCode())) {
            combineProductIds = CombineProductUtil.checkCrossWarehouse(request);
        }
        Map<String, ProductCombineWhiteVO> voMap = Maps.newHashMap();
        if(ObjectUtil.isNotEmpty(request.get(0).getCreateSource())
                && ObjectUtil.equals(request.get(0).getCreateSource(), CombineCreateSourceEnum.COMBINE_CREATE_SOURCE_3.getCode())
                && CollectionUtil.isNotEmpty(productCombineWhiteList)) {
            List<ProductCombineWhiteVO> productCombineWhiteVOS = pccWWhiteMapper.listByStoreIdAndCode(productCombineWhiteList);
            if(CollectionUtil.isNotEmpty(productCombineWhiteVOS)) {
                // Keys are storeId_code, e.g. 7_ABC12345; this toMap has no merge function, so two
                // whitelist rows for the same pair make it throw IllegalStateException.
                voMap = productCombineWhiteVOS.stream().collect(Collectors.toMap(x->x.getStoreId()+"_"+x.getCode(),Function.identity()));
            }
        }
        // Usernames in the USER_CROSS_WAREHOUSE_WHITE config decide the outcome for sources 1 and
        // 2.
        List<String> usernames = ConfigReadUtil.getStringValues("USER_CROSS_WAREHOUSE_WHITE");
        // Per item: source 4 is always flagged; items not reported as cross-warehouse pass
        // unflagged; source 1 always fails, with an error code depending on whether the user is
        // listed; source 2 fails for an unlisted user, is flagged for a listed one, and passes
        // unflagged with no session user; source 3 is flagged when whitelisted and fails
        // otherwise; any other source passes unflagged.
        for (CombineProductDTO x : request) {
            if(ObjectUtil.equals(x.getCreateSource(), CombineCreateSourceEnum.COMBINE_CREATE_SOURCE_4.getCode())) {
                x.setCrossWarehouseWhiteFlag(Boolean.TRUE);
                continue;
            }
            if (!combineProductIds.contains(x.getCombineProductId())){
                continue;
            }
            if(ObjectUtil.equals(x.getCreateSource(), CombineCreateSourceEnum.COMBINE_CREATE_SOURCE_1.getCode())) {
                if(StringUtils.isNotBlank(SessionHelper.getUsername())
                        && usernames.contains(SessionHelper.getUsername())) {
                    failDataDTOList.add(FailDataDTO.storeProductBuild(x.getCode(), x.getStoreId(), x.getThirdProductCode(),x.getCombineProductId(),
                            CombineExceptionEnum.COMBINE_CROSS_WARSEHOUSE_WHITELIST.getErrorCode(), CombineExceptionEnum.COMBINE_CROSS_WARSEHOUSE_WHITELIST.getErrorMessage()));
                    continue;
                }else {
                    failDataDTOList.add(FailDataDTO.storeProductBuild(x.getCode(), x.getStoreId(), x.getThirdProductCode(),x.getCombineProductId(),
                            CombineExceptionEnum.COMBINE_CROSS_WARSEHOUSE.getErrorCode(), CombineExceptionEnum.COMBINE_CROSS_WARSEHOUSE.getErrorMessage()));
                    continue;
                }
            }else if(ObjectUtil.equals(x.getCreateSource(), CombineCreateSourceEnum.COMBINE_CREATE_SOURCE_2.getCode())) {
                if(StringUtils.isNotBlank(SessionHelper.getUsername())
                        && !usernames.contains(SessionHelper.getUsername())) {
                    failDataDTOList.add(FailDataDTO.storeProductBuild(x.getCode(), x.getStoreId(), x.getThirdProductCode(),x.getCombineProductId(),
                            CombineExceptionEnum.COMBINE_CROSS_WARSEHOUSE_IMPORT.getErrorCode(), CombineExceptionEnum.COMBINE_CROSS_WARSEHOUSE_IMPORT.getErrorMessage()));
                    continue;
                }else if(StringUtils.isNotBlank(SessionHelper.getUsername())
                        && usernames.contains(SessionHelper.getUsername())) {
                    x.setCrossWarehouseWhiteFlag(Boolean.TRUE);
                }
            }else if(ObjectUtil.equals(x.getCreateSource(), CombineCreateSourceEnum.COMBINE_CREATE_SOURCE_3.getCode())) {
                if(voMap.containsKey(x.getStoreId()+"_"+x.getCode())) {
                    x.setCrossWarehouseWhiteFlag(Boolean.TRUE);
                }else {
                    failDataDTOList.add(FailDataDTO.storeProductBuild(x.getCode(), x.getStoreId(), x.getThirdProductCode(),x.getCombineProductId(),
                            CombineExceptionEnum.COMBINE_CROSS_WARSEHOUSE_THIRD.getErrorCode(), CombineExceptionEnum.COMBINE_CROSS_WARSEHOUSE_THIRD.getErrorMessage()));
                }
            }
        }
        // Items are removed when their combineProductId equals the merchant product id reported by
        // any failure recorded so far in the shared list.
        List<Long> failIds = failDataDTOList.stream().map(FailDataDTO::getMerchantProductId).collect(Collectors.toList());
        if(CollectionUtil.isNotEmpty(failIds)) {
            return request.stream().filter(x1->!failIds.contains(x1.getCombineProductId())).collect(Collectors.toList());
        }
        return request;
    }

    /**
     * Checks the platform fields each channel group requires, returning the first failure or null.
     * Channels of groups 1 and 5 need a barcode and a default category, group 2 a barcode, group 3
     * a platform SKU id. Example: a group-2 channel with barcode AB-12 fails on the hyphen, and a
     * 21-character barcode fails on length.
     */
    private FailDataDTO validThirdSkuDataRequire(CombineProductDTO combineProductDTO, Map<Integer, List<String>> channelConfigMap) {
        //包含默认分类+条形码的渠道，分类和条形码要落表到商品维护
        List<String> barCodeAndCategoryRequireChannel = Lists.newArrayList(channelConfigMap.getOrDefault(1,Lists.newArrayList()));
        List<String> barCodeAndCategoryRequireChannel2 = channelConfigMap.getOrDefault(5,Lists.newArrayList());
        barCodeAndCategoryRequireChannel.addAll(barCodeAndCategoryRequireChannel2);
        //只有条形码
        List<String> barCodeRequireChannel = channelConfigMap.get(2);
        //只需要第三方Id
        List<String> idRequireChannel = channelConfigMap.get(3);
        Long storeId = combineProductDTO.getStoreId();
        String skuId = combineProductDTO.getCode();
        String thirdProductCode = combineProductDTO.getThirdProductCode();
        if(barCodeAndCategoryRequireChannel.contains(combineProductDTO.getChannelCode())){
            if (!patternValid(combineProductDTO.getPlatformBarcode(),BARCODE_PATTERN)){
                return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, "xxx",
                        "此商品对应渠道，平台条形码必填，长度不大于20位，只支持输入英文和数字");
            }
            if (combineProductDTO.getPlatformDefaultCategoryId() == null){
                return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, "xxx",
                        "此商品对应渠道，此渠道下平台默认类目必填");
            }
        }
        if (barCodeRequireChannel.contains(combineProductDTO.getChannelCode()) && !patternValid(combineProductDTO.getPlatformBarcode(),BARCODE_PATTERN)){
            return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, "xxx",
                    "此商品对应渠道，平台条形码必填，长度不大于20位，只支持输入英文和数字");
        }
        // PLATFORM_SKU_ID_PATTERN accepts zero characters, so an empty platform SKU id passes this
        // check.
        if (idRequireChannel.contains(combineProductDTO.getChannelCode()) && !patternValid(combineProductDTO.getPlatformSkuId(), PLATFORM_SKU_ID_PATTERN)){
            return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, "xxx",
                    "此商品对应渠道，平台标品id必填，长度不大于30位，只支持输入英文和数字");
        }
        return null;
    }

    /**
     * True only when the whole value matches, since both patterns are anchored at start and end.
     */
    private boolean patternValid(String barCode, Pattern pattern) {
        if (!ReUtil.isMatch(pattern,barCode)){
            return false;
        }
        return true;
    }

    /**
     * 查询已有的商品门店数据
     */
    private Map<String, StoreProductResultDTO> queryMainProduct(List<CombineProductDTO> request) {
        // Finds store products already present for each store and code; the key is built with
        // StrUtils.joinWithDefault from store id, code and third product code, the same way
        // validStoreProductRequire builds it, so both must change together.
        if (CollectionUtils.isEmpty(request)) {
            return Maps.newHashMap();
        }
        List<StoreProductQueryDTO> storeProductQueryDTOList = Lists.newArrayList();
        request.stream().forEach(e -> storeProductQueryDTOList.add(StoreProductQueryDTO.build(e.getStoreId(), e.getCode())));
        List<StoreProductResultDTO> productResultDTOList = productMapper.listByCondition(4, storeProductQueryDTOList);
        return CollectionUtils.isEmpty(productResultDTOList) ? Maps.newHashMap() :
                productResultDTOList.stream().collect(Collectors.toMap(e -> StrUtils.joinWithDefault(e.getStoreId().toString(), e.getCode(), e.getThirdProductCode()),
                        Function.identity(), (k1, k2) -> k1));
    }

    /**
     * 校验单多条数据组合关系相关的
     */
    private FailDataDTO validCombine(CombineProductDTO combineProductDTO, Map<Long, ProductPO> productPOMap,
                                     Map<String, ProductInfoPO> productInfoPOMap, Map<Long, StoreBriefCodeResponse> storeBriefCodesMap,
                                     Map<Long, MerchantProductPricePO> priceMap) {
        //校验 单个组合品中的关系
        //商品编码
        String skuId = combineProductDTO.getCode();
        //门店ID
        Long storeId = combineProductDTO.getStoreId();
        //第三方mpId
        String thirdProductCode = combineProductDTO.getThirdProductCode();
        // Requires exactly one entry with setMaster 1; zero or several masters fall through to
        // MASTER_ONLY. Then, in order, every sub product must exist, the master must belong to the
        // item's store, no sub may be forbidden for sale, import brief codes must be allowed and
        // zero-rate checks must pass. On success the item's type is set from the master's standard
        // info.
        List<ProductCombineDTO> productCombineDTOList = combineProductDTO.getProductCombineDTOList();
        // A reminder type of TWO makes failures list third merchant product codes instead of store
        // product ids.
        Integer reminderType = combineProductDTO.getResultReminderType();
        List<ProductCombineDTO> mpCombineDTOList = productCombineDTOList.stream().filter(x -> Objects.equals(x.getSetMaster(), Integer.valueOf(1))).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(mpCombineDTOList) && mpCombineDTOList.size() <= 1) {
            //查询组合品子品信息
            List<ProductCombineDTO> noExistsProductCombineDTOList = productCombineDTOList.stream().filter(x -> !productPOMap.containsKey(x.getSubProductId())).collect(Collectors.toList());
            //子品不存在商品列表
            if (CollectionUtils.isNotEmpty(noExistsProductCombineDTOList)) {
                Set<Long> subProductIds = noExistsProductCombineDTOList.stream().map(ProductCombineDTO::getSubProductId).collect(Collectors.toSet());
                return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, CombineExceptionEnum.SUB_PRODUCT_NOT_EXISTS.getErrorCode(), MessageFormat.format("{0}不存在的子品1", subProductIds));
            }
            //子品没有在同商户同门店下的商品列表
            List<ProductCombineDTO> subMpMerchantErrorDTO = mpCombineDTOList.stream().filter(x -> !Objects.equals(productPOMap.get(x.getSubProductId()).getStoreId(), storeId)).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(subMpMerchantErrorDTO)) {
                Set<Long> subProductIds = subMpMerchantErrorDTO.stream().map(ProductCombineDTO::getSubProductId).collect(Collectors.toSet());
                return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, CombineExceptionEnum.SUB_PRODUCT_NOT_SAME_STORE.getErrorCode(), MessageFormat.format("{0}不存在的子品2", subProductIds));
            }
            //判断禁售
            Set<Object> forbidSaleSet = new LinkedHashSet<>();
            for (ProductCombineDTO productCombineDTO : productCombineDTOList) {
                ProductPO productPO = productPOMap.get(productCombineDTO.getSubProductId());
                //校验子品禁售
                Integer forbidSaleFlag = productInfoPOMap.getOrDefault(productPO.getCode(), new ProductInfoPO()).getForbidSaleFlag();
                if (Objects.equals(forbidSaleFlag, ProductConstant.YES)) {
                    forbidSaleSet.add(Objects.equals(reminderType, ProductConstant.TWO) ? productPO.getThirdMerchantProductCode() : productPO.getId());
                }
            }
            if (CollectionUtils.isNotEmpty(forbidSaleSet)) {
                return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, CombineExceptionEnum.PRODUCT_FORBID_SALE, new Object[]{forbidSaleSet});
            }
            //进口标识返回结果
            StoreBriefCodeResponse briefCodeResponse = storeBriefCodesMap.get(storeId);
            // With no brief-code response for the store the flag defaults to true and the code
            // list is empty, so every sub product is then reported under one of the two brief-code
            // failures.
            boolean briefCodeFlag = Objects.nonNull(briefCodeResponse) ? briefCodeResponse.isFlag() : Boolean.TRUE;
            List<String> briefCodeList = Objects.nonNull(briefCodeResponse) && CollectionUtils.isNotEmpty(briefCodeResponse.getBriefCodeList()) ?
                    briefCodeResponse.getBriefCodeList() : Lists.newArrayList();

            //进口标识-判断禁售 状态
            LinkedHashSet<Object> briefCodeBlankSet = new LinkedHashSet<>();
            LinkedHashSet<Object> briefCodeBanSet = new LinkedHashSet<>();
            //单品组合税率判断
            Set<Object> zeroRateSubId = new LinkedHashSet();
            for (ProductCombineDTO productCombineDTO : productCombineDTOList) {

                ProductPO productPO = productPOMap.get(productCombineDTO.getSubProductId());

                ProductInfoPO infoPO = productInfoPOMap.getOrDefault(productPO.getCode(), new ProductInfoPO());

                MerchantProductPricePO pricePO = priceMap.getOrDefault(productCombineDTO.getSubProductId(), new MerchantProductPricePO());

                // Example with the flag true and allowed codes [A]: a sub with a blank code goes
                // to the blank set, one with code B to the ban set, one with A to neither; with
                // the flag false none are collected.
                String prodscopenoId = infoPO.getProdscopenoId();
                //进口标识-判断禁售
                if (briefCodeFlag && StringUtils.isBlank(prodscopenoId)) {
                    briefCodeBlankSet.add(Objects.equals(reminderType, ProductConstant.TWO) ? productPO.getThirdMerchantProductCode() : productPO.getId());
                } else if (briefCodeFlag && !briefCodeList.contains(prodscopenoId)) {
                    briefCodeBanSet.add(Objects.equals(reminderType, ProductConstant.TWO) ? productPO.getThirdMerchantProductCode() : productPO.getId());
                }
                // Gets the sub's medical product type, the item's share type, the sub's share
                // rate, its store sale and purchase prices and its free flag; a sub without a
                // price row passes null prices from an empty MerchantProductPricePO.
                boolean rateZeroCheckFlag = combineCheckManage.subProductRateZeroCheck(infoPO.getMedicalProductType(), combineProductDTO.getShareType(),
                        productCombineDTO.getShareRate(), pricePO.getSalePriceWithTax(), pricePO.getPurchasePriceWithTax(), productCombineDTO.getIsFree());
                //单品组合 - 子品零税率校验
                if (!rateZeroCheckFlag) {
                    zeroRateSubId.add(Objects.equals(reminderType, ProductConstant.TWO) ? productPO.getThirdMerchantProductCode() : productPO.getId());
                }
            }
            // Failures are reported in priority order: blank brief code, banned brief code, then
            // zero rate; each lists all affected subs at once.
            if (CollectionUtils.isNotEmpty(briefCodeBlankSet)) {
                return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, CombineExceptionEnum.COMBINE_BRIEF_CODE_NOT_EXISTS, new Object[]{briefCodeBlankSet});
            }
            if (CollectionUtils.isNotEmpty(briefCodeBanSet)) {
                return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, CombineExceptionEnum.COMBINE_BRIEF_CODE_BAN, new Object[]{briefCodeBanSet});
            }
            if (CollectionUtils.isNotEmpty(zeroRateSubId)) {
                return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, CombineExceptionEnum.COMBINE_ZERO_RATE, new Object[]{zeroRateSubId});
            }
            // With exactly one master the loop runs once, so type becomes that master's standard
            // type, or null if the master has no standard info; assemblyProductInfoPO stores it on
            // newly built infos.
            Integer type = null;
            for (ProductCombineDTO productCombineDTO : mpCombineDTOList) {
                Integer subType = productInfoPOMap.getOrDefault(productPOMap.get(productCombineDTO.getSubProductId()).getCode(), new ProductInfoPO()).getType();
                if (Objects.isNull(type)) {
                    type = subType;
                }
                if (!Objects.equals(type, subType)) {
                    type = MpTypeEnum.COMBINE_PRODUCT_TYPE_MIX_41.getCode();
                }
            }
            combineProductDTO.setType(type);
            return null;
        }
        return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, CombineExceptionEnum.MASTER_ONLY.getErrorCode(), "有且只有1个主品");
    }


    /**
     * 校验门店商品信息数据相关的
     */
    private FailDataDTO validStoreProductRequire(CombineProductDTO combineProductDTO, Map<String, StoreProductResultDTO> mainProductMap,
                                                 Map<Long, StoreQueryStoreBasicInfoPageResponse> storeInfoMap) {
        // Checks store and required fields and copies merchant id and channel code from store info
        // onto the item, overriding request values; from here on those copies drive channel
        // checks, merchant product keys and row assembly. validProductInfoRequire, which runs
        // earlier, saw the request's own channel code.
        Long merchantId = combineProductDTO.getMerchantId();
        //门店
        Long storeId = combineProductDTO.getStoreId();
        String skuId = combineProductDTO.getCode();
        String thirdProductCode = combineProductDTO.getThirdProductCode();
        if (Objects.isNull(storeId)) {
            return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, "xxx", "店铺id不能为空");
        }
        if (Objects.isNull(storeInfoMap.get(storeId))) {
            logger.info("validStoreProductRequire code:{} storeId:{},merchantId:{}店铺不存在", skuId, storeId, merchantId);
            return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, CombineExceptionEnum.STORE_REQUIRE.getErrorCode(), "店铺不存在");
        }
        // Overwriting happens only after the store is confirmed, so an item failing the store
        // checks keeps its request values.
        combineProductDTO.setMerchantId(storeInfoMap.get(storeId).getMerchantId());
        combineProductDTO.setChannelCode(storeInfoMap.get(storeId).getChannelCode());
        combineProductDTO.setWarehouseType(MpCommonConstant.WAREHOUSE_TYPE_1);
        if (Objects.isNull(combineProductDTO.getSourceType())) {
            return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, "xxx", "商品来源类型不能为空");
        }
        if (StringUtils.isBlank(combineProductDTO.getSourceChannel())) {
            return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, "xxx", "商品来源渠道不能为空");
        }
        if (Objects.isNull(combineProductDTO.getCanSale())) {
            return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, "xxx", "禁售可售状态不能为空");
        }
        if (Objects.isNull(combineProductDTO.getSalePriceWithTax())) {
            return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, "xxx", "零售价不能为空");
        }
        // An existing store product with the same store, code and third product code rejects the
        // item; the key must match the one built in queryMainProduct.
        String key = StrUtils.joinWithDefault(combineProductDTO.getStoreId().toString(), combineProductDTO.getCode(), combineProductDTO.getThirdProductCode());
        if (Objects.nonNull(mainProductMap.get(key))) {
            return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, CombineExceptionEnum.STORE_PRODUCT_EXISTS.getErrorCode(), "此店铺已有店铺商品，无法重复创建！");
        }
        return null;
    }

    /**
     * 校验商品信息数据相关的
     */
    private FailDataDTO validProductInfoRequire(CombineProductDTO combineProductDTO, Map<String, ProductInfoPO> productInfoPOMap, Map<String, CategoryPO> categoryPOMap,
                                                Map<Integer, List<String>> channelConfigMap) {
        //门店
        Long storeId = combineProductDTO.getStoreId();
        // Operate type 1 converts an existing standard product, so its code is required and must
        // exist; operate type 0 needs a title and, if a code is given, at least 8 characters, e.g.
        // ABC1234 fails with 7. Items in config-5 channels also need a category code that resolves
        // to a category.
        String skuId = combineProductDTO.getCode();
        String thirdProductCode = combineProductDTO.getThirdProductCode();
        if (Objects.equals(combineProductDTO.getOperateType(), Integer.valueOf(1)) && StringUtils.isBlank(skuId)) {
            return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, "xxx", "组合品ID不能为空");
        }
        if (Objects.equals(combineProductDTO.getOperateType(), Integer.valueOf(1)) && Objects.isNull(productInfoPOMap.get(skuId))) {
            return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, "xxx", "组合品ID不存在");
        }
        if (Objects.equals(combineProductDTO.getOperateType(), Integer.valueOf(0))
                && Objects.nonNull(skuId) && skuId.length() < 8) {
            return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, "xxx", "组合品ID长度不能少于8位");
        }
        if (Objects.equals(combineProductDTO.getOperateType(), Integer.valueOf(0))
                && StringUtils.isBlank(combineProductDTO.getChineseName())) {
            return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, "xxx", "标题不能为空");
        }
        //配置5中的渠道需要校验运营后台分类
        if (CollectionUtils.isNotEmpty(channelConfigMap.get(5)) && channelConfigMap.get(5).contains(combineProductDTO.getChannelCode())) {
            if (StringUtils.isBlank(combineProductDTO.getCategoryCode())) {
                return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, "xxx", "该渠道运营后台类目不能为空");
            }
            if (Objects.isNull(categoryPOMap.get(combineProductDTO.getCategoryCode()))) {
                return FailDataDTO.storeProductBuild(skuId, storeId, thirdProductCode, CombineExceptionEnum.BACK_CATEGORY_NOT_EXISTS.getErrorCode(), "该渠道运营后台类目找不到对应类目：" + combineProductDTO.getCategoryCode());
            }
        }
        return null;
    }


    /**
     * 查询组合品子标准品信息数据
     */
    private Map<String, ProductInfoPO> querySubStandardProductInfos(Map<Long, ProductPO> productPOMap) {
        // Maps standard info by code for the store products found as sub products; duplicate codes
        // keep the first row.
        if (Objects.isNull(productPOMap)) {
            return Maps.newHashMap();
        }
        Set<String> codes = productPOMap.values().stream().map(ProductPO::getCode).collect(Collectors.toSet());
        return CollectionUtils.isEmpty(codes) ? Maps.newHashMap() : productInfoMapper.list(new Q().in("code", codes))
                .stream()
                .collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity(), (k1, k2) -> k1));
    }

    /**
     * 查询组合品子品价格信息
     */
    private Map<Long, MerchantProductPricePO> querySubPrice(List<CombineProductDTO> request) {
        // Collects sub product ids over all items and maps store prices by product id; if several
        // price rows share an id, the last one returned wins.
        Set<Long> subProductIds = request.stream().map(CombineProductDTO::getProductCombineDTOList).flatMap(Collection::stream).map(ProductCombineDTO::getSubProductId).collect(Collectors.toSet());
        return CollectionUtils.isEmpty(subProductIds) ? Maps.newHashMap() : merchantProductPriceMapper.listStorePriceByProductId(subProductIds).stream().collect(Collectors.toMap(MerchantProductPricePO::getMerchantProductId, Function.identity(), (a, b) -> b));
    }

    /**
     * 查询组合品子单品信息数据
     */
    private Map<Long, ProductPO> querySubProduct(List<CombineProductDTO> request) {
        // Flattens all sub entries, collects distinct sub product ids and loads those store
        // products by id; an empty set skips the query.
        Set<Long> subProductIds = request.stream().map(CombineProductDTO::getProductCombineDTOList)
                .collect(Collectors.toList())
                .stream()
                .collect(ArrayList<ProductCombineDTO>::new, ArrayList::addAll, ArrayList::addAll)
                .stream()
                .map(ProductCombineDTO::getSubProductId)
                .collect(Collectors.toSet());
        return CollectionUtils.isEmpty(subProductIds) ? Maps.newHashMap() : productMapper.list(new Q().in("id", subProductIds))
                .stream()
                .collect(Collectors.toMap(BaseEntity::getId, Function.identity()));
    }

    /**
     * 查询组合品主商品信息
     */
    private Map<String, ProductInfoPO> queryMainStandardProductInfos(List<CombineProductDTO> request) {
        // Includes null in the code set if an item has no code; the map keys standard infos by
        // code, first row winning.
        if (Objects.isNull(request)) {
            return Maps.newHashMap();
        }
        Set<String> codes = request.stream().map(CombineProductDTO::getCode).collect(Collectors.toSet());
        return CollectionUtils.isEmpty(codes) ? Maps.newHashMap() :
                productInfoMapper.list(new Q().in("code", codes))
                        .stream()
                        .collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity(), (k1, k2) -> k1));
    }

    /**
     *  查询门店信息
     */
    private static  Map<Long, StoreQueryStoreBasicInfoPageResponse> queryStoreInfos(List<Long> storeIds) {
        // Calls the store service once for all store ids, duplicates included. A response code
        // other than "0" or empty data yields an empty map, which makes validStoreProductRequire
        // reject every item as store not found; duplicate store ids in the result keep the first.
        if(CollectionUtils.isEmpty(storeIds)) {
            return Maps.newHashMap();
        }
        StoreQueryBasicInfoPageByRequest input = new StoreQueryBasicInfoPageByRequest();
        input.setStoreIds(storeIds);
        PageResponse<StoreQueryStoreBasicInfoPageResponse> output = SoaSdk.invoke(input);
        if(!"0".equals(output.getCode()) || Objects.isNull(output.getData()) || CollectionUtils.isEmpty(output.getData())) {
            return Maps.newHashMap();
        }
        return output.getData().stream().collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId,Function.identity(),(k1, k2) -> k1));
    }
}
