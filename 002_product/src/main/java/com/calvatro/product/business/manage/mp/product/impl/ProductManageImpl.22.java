package com.calvatro.product.business.manage.mp.product.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.manage.mp.SpecialChannelConfigManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.manage.third.base.ThirdMpSyncMqManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.support.event.StockChannelChangeEvent;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.common.ProductSourceChannelCodeEnum;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.MerchantProductDispatchDTO;
import com.calvatro.product.model.dto.mp.CategoryTreeNodeProductDTO;
import com.calvatro.product.model.dto.mp.OptLogInfoDTO;
import com.calvatro.product.model.dto.mp.ThirdSkuConditionQueryReq;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

    private static final Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);

    @Resource
    private ProductMapper productMapper;

    @Resource
    private ThirdSkuMapper thirdSkuMapper;

    @Override
    public void syncThirdCode2(List<Long> productIds, Integer type) {
        if (CollectionUtils.isEmpty(productIds)) {
            return;
        }

        List<ProductPO> merchantProductList = productMapper.queryChainCodeProductList(null, null, null, productIds, null);
        // An empty result counts zero merchants and passes this check. The empty case is handled
        // below.
        if (merchantProductList.stream().map(ProductPO::getMerchantId).distinct().count() > 1) {
            throw OdyExceptionFactory.businessException("150000", new Object[]{"一次只能拉取同一个商家的发货码"});
        }
        // Type 1 turns an empty result, and any later failure, into a business error. Other types
        // return or only log.
        if (Integer.valueOf(1).equals(type) && CollectionUtils.isEmpty(merchantProductList)) {
            throw OdyExceptionFactory.businessException("150000", new Object[]{"该商品商家不支持发货码"});
        }
        if (CollectionUtils.isEmpty(merchantProductList)) {
            return;
        }
        List<String> codeLists = merchantProductList.stream().map(ProductPO::getCode).distinct().collect(Collectors.toList());
        // Widens the set to every product of the same merchant that shares one of the selected
        // codes, so sibling products are synced along with the ones passed in.
        merchantProductList = productMapper.queryChainCodeProductList(merchantProductList.get(0).getMerchantId(), codeLists, null, null, null);

        List<ProductPO> realProductList = new ArrayList<>(merchantProductList);
        if (CollectionUtils.isEmpty(realProductList)) {
            return;
        }
        try {
            String rootLogId = "";
            rootLogId = UuidUtils.getUuid().toString();
            DoLogUtil.createRoot(rootLogId, SceneEnum.MANUALLY_PULL_GOODSCODE, NodeEnum.PARAM, JSONObject.toJSONString(realProductList));

            // 保存发货码
            List<String> skuIdList = realProductList.stream().map(ProductPO::getCode).distinct().collect(Collectors.toList());
            Map<String, List<ProductPO>> erpTypeProductMap = stockManage.savehasDeliveryCodeBySkuIdListMapWithNewTx(skuIdList, realProductList, 2, rootLogId);
            List<Long> ids = realProductList.stream().map(BaseEntity::getId).collect(Collectors.toList());

            // 站点库存计算
            StockChannelChangeEvent event = new StockChannelChangeEvent(ids, rootLogId);
            EventUtil.sendEvent(event);
            // 更新发货码锁定
            specialChannelConfigManage.batchUpdateDeliveryCodeLockWithTx(erpTypeProductMap);
            // This uses the original productIds, while the event and the operation log use the ids
            // from the widened list.
            thirdMpSyncMqManage.sendMessage(2, productIds, Boolean.FALSE, rootLogId);
            // 发货码获取日志保存
            OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
            optLogInfoDTO.setProductIdList(ids);
            // Falls back to a fixed operator label when there is no session user.
            optLogInfoDTO.setOperator(Objects.isNull(SessionHelper.getUsername()) ? "换绑操作" : SessionHelper.getUsername());
            optLogManage.saveDeliveryCodeGetLog(optLogInfoDTO);
        } catch (Exception e) {
            e.printStackTrace();
            OdyExceptionFactory.log(e);
            if (Integer.valueOf(1).equals(type)) {
                throw OdyExceptionFactory.businessException("150000", new Object[]{"获取失败"});
            }
            logger.error("获取发货码失败", e);
        }
    }

    /**
     * 查询商品默认药房目录信息
     *
     * @param productPOMap
     * @param productInfoPOMap
     * @param logs
     * @return skuId-channelCode-storeId,categoryId
     */
    private Map<String, Long> getDefaultStoreCategory(Map<Long, MerchantProductPO> productPOMap, Map<Long, ProductInfoPO> productInfoPOMap, List<MpMerchantDispatchLogPO> logs) {
        Map<String, Long> categoryMap = new HashMap<>();
        if (CollectionUtils.isEmpty(logs)) {
            return categoryMap;
        }
        logger.info("商品默认类目信息查询参数productPOMap", productPOMap);
        logger.info("商品默认类目信息查询参数productInfoPOMap", productInfoPOMap);
        List<ThirdSkuConditionQueryReq> querys = new ArrayList<>();
        // Only logs whose mpId is in productPOMap and whose product is type-of-product 0 with
        // medical info type produce a query. Product info is looked up by the product's refId.
        for (MpMerchantDispatchLogPO log : logs) {
            if (productPOMap.containsKey(log.getMpId())) {
                MerchantProductPO productPO = productPOMap.get(log.getMpId());
                ProductInfoPO productInfoPO = productInfoPOMap.get(productPO.getRefId());
                if (Objects.nonNull(productInfoPO)
                        && MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_0.getCode().equals(productPO.getTypeOfProduct())
                        && MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode().equals(productInfoPO.getType())) {
                    ThirdSkuConditionQueryReq req = new ThirdSkuConditionQueryReq(productPO.getCode(), log.getChannelCode(), log.getStoreId());
                    querys.add(req);
                }
            }
        }
        if (CollectionUtils.isEmpty(querys)) {
            return categoryMap;
        }
        logger.info("商品默认类目信息查询参数querys", querys);
        List<ThirdSkuDTO> dtos = Lists.newArrayList();
        // Queries are grouped by store, giving one mapper call per store with deduplicated sku
        // ids.
        Map<Long, List<ThirdSkuConditionQueryReq>> channelCodeMap = querys.stream().collect(Collectors.groupingBy(ThirdSkuConditionQueryReq::getStoreId));
        channelCodeMap.keySet().forEach(e -> {
            //  将请求数据按站点分组
            List<ThirdSkuConditionQueryReq> queryReqs = channelCodeMap.get(e);
            Set<String> skuIds = queryReqs.stream().map(ThirdSkuConditionQueryReq::getSkuId).collect(Collectors.toSet());
            dtos.addAll(thirdSkuMapper.getByStoreIdAndSkuIds(e, skuIds));
        });
        logger.info("商品默认类目信息查询结果dtos{}", dtos);
        if (CollectionUtils.isNotEmpty(dtos)) {
            for (ThirdSkuDTO dto : dtos) {
                // The key format skuId-channelCode-storeId must match the key built in
                // assemblyCategoryTreeNodeProduct. For example, sku "A100", channel "C1" and store
                // 55 give "A100-C1-55". When two rows share a key, the later row wins.
                categoryMap.put(dto.getSkuId() + "-" + dto.getChannelCode() + "-" + dto.getStoreId(), dto.getCategoryId());
            }
        }
        logger.info("商品默认类目信息查询CategoryMap:{}", categoryMap);
        return categoryMap;
    }


    /**
     * 组装 商品-店铺类目关系信息
     *
     * @param defaultCategoryMap defaultCategoryMap
     * @param po                 po
     * @param productInfoPO      productInfoPO
     * @param categoryTreeNodeProductList ，组装后的商品关系数据集
     */
    private void assemblyCategoryTreeNodeProduct(Map<String, Long> defaultCategoryMap, ProductPO po, ProductInfoPO productInfoPO, List<CategoryTreeNodeProductPO> categoryTreeNodeProductList) {
        // 商品是标准产品，且为医药商品时，去查询默认类目，否则不查
        if (MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_0.getCode().equals(po.getTypeOfProduct()) &&
                MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode().equals(productInfoPO.getType())) {
            String key = po.getCode() + "-" + po.getChannelCode() + "-" + po.getStoreId();
            if (defaultCategoryMap.containsKey(key)) {
                Long categoryTreeNodeRelationId = defaultCategoryMap.get(key);
                CategoryTreeNodeProductPO categoryTreeNodeProductPO = new CategoryTreeNodeProductDTO();
                categoryTreeNodeProductPO.setMerchantProductId(po.getId());
                categoryTreeNodeProductPO.setCategoryTreeNodeRelationId(categoryTreeNodeRelationId);
                // dataType 3 matches the value given to store-level products in
                // assemblyStoreProduct.
                categoryTreeNodeProductPO.setDataType(3);
                categoryTreeNodeProductList.add(categoryTreeNodeProductPO);
            }
        }
        logger.info("商品默认类目信息查询结果", categoryTreeNodeProductList);

    }

    /**
     * Keys have the form mpId|storeId. Null or empty input returns an empty set without querying.
     */
    private Set<String> bindProductDispatchSet(List<Long> bindProductIdList) {
        Set<String> bindProductDispatchSet = Sets.newHashSet();
        if (CollectionUtils.isNotEmpty(bindProductIdList)) {
            List<MpMerchantDispatchLogPO> mpDispatchLogList = mpDispatchManage.listMerchantDispatchLog(bindProductIdList);
            if (CollectionUtils.isNotEmpty(mpDispatchLogList)) {
                for (MpMerchantDispatchLogPO mpMerchantDispatchLogPO : mpDispatchLogList) {
                    bindProductDispatchSet.add(mpMerchantDispatchLogPO.getMpId() + "|" + mpMerchantDispatchLogPO.getStoreId());
                }
            }
        }
        return bindProductDispatchSet;
    }

    @Autowired
    private StockManage stockManage;

    @Lazy
    @Autowired
    private ThirdMpSyncMqManage thirdMpSyncMqManage;

    @Autowired
    private SpecialChannelConfigManage specialChannelConfigManage;

    @Resource
    private MpDispatchManage mpDispatchManage;
    @Resource
    private OptLogManage optLogManage;

    private void assemblyBindProductDispatchList(Map<Long, MerchantProductVO> bindProductMap, Set<String> bindProductDispatchSet, ProductPO productPO, MpMerchantDispatchLogPO mpMerchantDispatchLogPO, Map<Long, Set<Long>> bindProdutDisapatchMap) {
        // The bind product is found through productPO's refId. It is skipped when it is already
        // dispatched to this store, using the same key format as bindProductDispatchSet.
        if (bindProductMap.get(productPO.getRefId()) != null && !bindProductDispatchSet.contains(bindProductMap.get(productPO.getRefId()).getId() + "|" + mpMerchantDispatchLogPO.getStoreId())) {
            Set<Long> productSet = bindProdutDisapatchMap.getOrDefault(mpMerchantDispatchLogPO.getStoreId(), Sets.newHashSet());
            // The bind product's parentId is collected per store. The set drops duplicates.
            productSet.add(bindProductMap.get(productPO.getRefId()).getParentId());
            bindProdutDisapatchMap.put(mpMerchantDispatchLogPO.getStoreId(), productSet);
        }
    }

    /**
     * 处理绑定商品下分发
     *
     * @param bindProductDispatchList
     * @param storeMap
     */
    public void dealMerchantBindProductDispatch(Map<Long, Set<Long>> bindProductDispatchList, Map<Long, MpMerchantDispatchLogPO> storeMap) {
        // Makes one dispatch call per store, each with a single store and the channel taken from
        // that store's log. Every key must be present in storeMap, or the lookup below fails with
        // a NullPointerException.
        if (!bindProductDispatchList.isEmpty()) {
            for (Long storeId : bindProductDispatchList.keySet()) {
                MerchantProductDispatchDTO merchantProductDispatchDTO = new MerchantProductDispatchDTO();
                merchantProductDispatchDTO.setMpIdList(Lists.newArrayList(bindProductDispatchList.get(storeId)));
                AuthStoreDTO authStoreDTO = new AuthStoreDTO();
                authStoreDTO.setStoreId(storeId);
                authStoreDTO.setChannelCodes(Arrays.asList(storeMap.get(storeId).getChannelCode()));
                authStoreDTO.setMerchantId(storeMap.get(storeId).getMerchantId());
                merchantProductDispatchDTO.setStoreList(Arrays.asList(authStoreDTO));
                mpDispatchManage.logDispatchProductsWithTx(merchantProductDispatchDTO, 1, false);
            }
        }
    }

    /**
     * 组装店铺商品信息
     */
    private void assemblyStoreProduct(ProductPO productPO, MpMerchantDispatchLogPO mpMerchantDispatchLogPO) {
        productPO.setRefId(productPO.getRefId());
        productPO.setMerchantProductId(productPO.getId());
        productPO.setId(UuidUtils.getUuid());
        productPO.setDataType(3);
        // The id was replaced on the line above, so parentId gets the newly generated id. The
        // merchant product id survives only in merchantProductId. Swapping these lines changes
        // both values.
        productPO.setParentId(productPO.getId());
        productPO.setStoreId(mpMerchantDispatchLogPO.getStoreId());
        String channelCode = mpMerchantDispatchLogPO.getChannelCode();
        productPO.setChannelCode(channelCode);
        // canSale is left as it was when shelfType is null. When the log carries a code, its
        // canSale decides and null maps to 0. Otherwise only shelf type 1 makes the product
        // sellable.
        if(mpMerchantDispatchLogPO.getShelfType()!=null){
            if (StringUtils.isNotEmpty(mpMerchantDispatchLogPO.getCode())) {
                productPO.setCanSale(mpMerchantDispatchLogPO.getCanSale()!=null&&mpMerchantDispatchLogPO.getCanSale() == 1 ? 1 : 0);
            } else {
                productPO.setCanSale(Objects.equals(mpMerchantDispatchLogPO.getShelfType(), MpTypeConstant.SHELF_TYPE_1) ? 1 : 0);
            }
        }
        // isShow always mirrors canSale, including when canSale was left unchanged above.
        productPO.setIsShow(productPO.getCanSale());
        productPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
        //可擎天柱，取擎天柱库存
        if(Objects.equals(productPO.getMerchantId(), 2L)){
            productPO.setSourceChannel(ProductSourceChannelCodeEnum.CK_ERP.getValue());
            productPO.setStockLevel(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1.getCode());
        }else{
            productPO.setStockLevel(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode());
        }

    }

    /**
     * 保存分发商品时，对分发商品管控信息
     */
    private void assemblyStoreControl(MpPurchaseControlPO controlPO, ProductPO productPO, MpMerchantDispatchLogPO mpMerchantDispatchLogPO, List<MpPurchaseControlPO> addMpPurchaseControlList) {
        // An existing control record is reused with a fresh id. Its canSale follows the product
        // unless the log has a code, in which case it takes the log value as is, including null.
        if (controlPO != null) {
            controlPO.setId(UuidUtils.getUuid());
            // productPO.getId() is whatever id the product holds at call time. After
            // assemblyStoreProduct it is the new store-level id.
            controlPO.setMerchantProductId(productPO.getId());
            controlPO.setStoreId(mpMerchantDispatchLogPO.getStoreId());
            controlPO.setDataType(3);
            controlPO.setCanSale(productPO.getCanSale());
            if (StringUtils.isNotEmpty(mpMerchantDispatchLogPO.getCode())) {
                controlPO.setCanSale(mpMerchantDispatchLogPO.getCanSale());
            }
            controlPO.setChannelCode(mpMerchantDispatchLogPO.getChannelCode());
            controlPO.setCreateTime(new Date());
            controlPO.setUpdateTime(new Date());
            addMpPurchaseControlList.add(controlPO);
        } else {
            logger.error("商品id:{} 未查询到商家商品{}的管控信息", productPO.getId(), productPO.getId());
            // With no control record found, a new one is built with default flags and version 0.
            // storeId is taken from the product rather than the log.
            controlPO = new MpPurchaseControlPO();
            controlPO.setId(UuidUtils.getUuid());
            controlPO.setMerchantId(productPO.getMerchantId());
            controlPO.setStoreId(productPO.getStoreId());
            controlPO.setChannelCode(mpMerchantDispatchLogPO.getChannelCode());
            controlPO.setProductId(productPO.getId());
            controlPO.setMerchantProductId(productPO.getId());
            controlPO.setDataType(3);
            controlPO.setCanSale(productPO.getCanSale());
            controlPO.setIsDeleted(MpCommonConstant.NO);
            controlPO.setIsAvailable(MpCommonConstant.YES);
            controlPO.setVersionNo(0);
            controlPO.setCompanyId(SystemContext.getCompanyId());
            addMpPurchaseControlList.add(controlPO);
        }
    }



}
