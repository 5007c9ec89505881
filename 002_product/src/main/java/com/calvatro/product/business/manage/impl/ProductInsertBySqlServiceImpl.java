/*
 * Copies the data attached to a deleted standard product onto the product that replaced it, one
 * old/new pair at a time. insertRelationData loads the pairs. For each pair, prepareAllData reads
 * merchant products, store products and their prices, stocks, controls, media, descriptions,
 * security relations, after-sale rows and third-party SKU rows. It rewrites their ids, codes and
 * references in memory and files each list under a string key of one shared map, and
 * insertAllDataWithTx then writes every non-empty list through its mapper. The id maps filled by
 * the two product steps drive every later rewrite, so those steps must run first.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProdAfterSaleMapper;
import com.calvatro.product.business.dao.mp.MerchantProdDescribeMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.MerchantSecurityRelationMapper;
import com.calvatro.product.business.dao.mp.product.MpMerchantDispatchLogMapper;
import com.calvatro.product.business.dao.mp.product.MpPlatformDispatchLogMapper;
import com.calvatro.product.business.dao.mp.control.MerchantProductControlMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.manage.ProductInsertBySqlService;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.po.mp.MerchantProdAfterSalePO;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.po.mp.MerchantSecurityRelationPO;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.po.mp.MpPlatformDispatchLogPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.mp.base.ThirdSkuPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.PlatformProductSyncVO;
import com.calvatro.project.support.base.db.EQ;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Service;

/**
 * Keeps the ApplicationContext so insertRelationData can fetch this service as a bean and call
 * insertAllDataWithTx through it rather than on this.
 */
@Service
public class ProductInsertBySqlServiceImpl implements ProductInsertBySqlService, ApplicationContextAware {

    private final Logger logger = LoggerFactory.getLogger(ProductInsertBySqlServiceImpl.class);
    /**
     * Every read of source rows filters isDeleted to these two values, so rows carrying either
     * value are copied. Most copies are then written with isDeleted reset to 0 by their prepare
     * method.
     */
    private static final List<Long> DELETED_VALUE_LIST = Arrays.asList(0L, 9954L);
    /**
     * Keys of the shared insertDataMap: each prepare method stores one list under its key, and
     * insertAllDataWithTx reads the same key to choose the mapper. A key that was never put reads
     * as null and is skipped at insert time.
     */
    private static final String PRODUCT_DATA = "PRODUCT_DATA";
    private static final String MERCHANT_PRODUCT_DATA = "MERCHANT_PRODUCT_DATA";
    private static final String PLATFORM_DISPATCH_LOG_DATA = "PLATFORM_DISPATCH_LOG_DATA";
    private static final String MERCHANT_DISPATCH_LOG_DATA = "MERCHANT_DISPATCH_LOG_DATA";
    private static final String PRICE_DATA = "PRICE_DATA";
    private static final String STOCK_DATA = "STOCK_DATA";
    private static final String MERCHANT_PRICE_DATA = "MERCHANT_PRICE_DATA";
    private static final String MERCHANT_STOCK_DATA = "MERCHANT_STOCK_DATA";
    private static final String MEDIA_DATA = "MEDIA_DATA";
    private static final String CONTROL_DATA = "CONTROL_DATA";
    private static final String MERCHANT_CONTROL_DATA = "MERCHANT_CONTROL_DATA";
    private static final String DESCRIBE_DATA = "DESCRIBE_DATA";
    private static final String RELATION_DATA = "RELATION_DATA";
    private static final String AFTER_SALE_DATA = "AFTER_SALE_DATA";
    private static final String THIRD_SKU_DATA = "THIRD_SKU_DATA";

    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private NewMerchantProductMapper newMerchantProductMapper;
    @Autowired
    private ProductInfoMapper productInfoMapper;
    @Autowired
    private MerchantProductPricesMapper merchantPriceMapper;
    @Autowired
    private MerchantProductPriceMapper storePriceMapper;
    @Autowired
    private MerchantProductStockMapper stockMapper;
    @Autowired
    private MerchantProdMediaMapper mediaMapper;
    @Autowired
    private MerchantProductControlMapper controlMapper;
    @Autowired
    private ImVirtualChannelStockMapper storeStockMapper;
    @Autowired
    private MpPurchaseControlMapper storeControlMapper;
    @Autowired
    private MerchantProdDescribeMapper describeMapper;
    @Autowired
    private MerchantSecurityRelationMapper relationMapper;
    @Autowired
    private MerchantProdAfterSaleMapper afterSaleMapper;
    @Autowired
    private MpPlatformDispatchLogMapper platformDispatchLogMapper;
    @Resource
    private MpMerchantDispatchLogMapper merchantDispatchLogMapper;
    @Autowired
    private ThirdSkuMapper thirdSkuMapper;

    @Resource
    private ProductExtManage productExtManage;

    /**
     * Set by Spring through setApplicationContext. It is used to look up this service so
     * insertAllDataWithTx is invoked through the container's proxy, where any transaction or other
     * interception declared for the bean applies; a plain this-call would bypass the proxy.
     */
    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @Override
    public void insertRelationData(List<PlatformProductSyncVO> vos) throws Exception {
        // Null or empty input is only logged as an error; nothing is thrown.
        if (CollectionUtils.isEmpty(vos)) {
            logger.error("ProductInsertBySqlServiceImpl.insertRelationData error: 同步数据为空");
            return;
        }
        // Keeps just the entries that carry a duplicate SKU; this reassigned list is what the
        // product info query receives.
        vos = vos.stream().filter(v -> StringUtils.isNotEmpty(v.getDuplicateSku())).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(vos)) {
            return;
        }
        Map<String, String> codeMap = new HashMap<>();
        // Each returned map describes one pair through the keys oldId, oldCode, newId and newCode,
        // read by the casts below; no pairs means nothing to copy.
        List<Map<String, Object>> productInfoList = productInfoMapper.queryDeletedProductInfoMap(vos);
        if (CollectionUtils.isEmpty(productInfoList)) {
            return;
        }
        XxlJobLogger.log("开始处理商品相关的数据 {}:", JSONObject.toJSONString(productInfoList));
        try {
            // dealtMerchantIdMap lives across all pairs. Its key is newId and merchantId
            // concatenated as strings, and its value is the old merchant product id copied for
            // them, so a second old product pointing at the same new product under the same
            // merchant is not copied again.
            Map<String, Long> dealtMerchantIdMap = new HashMap<>();
            for (Map<String, Object> map: productInfoList) {
                // codeMap translates old code to new code for all pairs at once. It is filled
                // before the loop because every pair's prepare step looks codes up in it, and the
                // dispatch-log query needs every new code. A repeated oldCode keeps the last
                // newCode.
                codeMap.put((String) map.get("oldCode"), (String) map.get("newCode"));
            }
            // 查询新code的商家货品上架状态
            List<MpMerchantDispatchLogPO> existMerchantLogList = merchantDispatchLogMapper.list(new QueryParam(new String[]{"code", "storeId"})
                    .eq("isDeleted", 0)
                    .eq("dispatchStatus", 1)
                    .in("code", codeMap.values()));
            // existMerchantLogList, queried once above for all new codes with isDeleted 0 and
            // dispatchStatus 1, is shared by every pair. Each pair gets a fresh insertDataMap, so
            // its rows are written in their own insertAllDataWithTx call.
            for (Map<String, Object> map: productInfoList) {
                Long deletedId = (Long) map.get("oldId");
                Long newId = (Long) map.get("newId");
                logger.info("insertRelationData 开始处理标品 {} : {}", deletedId, newId);
                XxlJobLogger.log("insertRelationData 开始处理标品 {} : {}", deletedId, newId);
                Map<String, List> insertDataMap = new HashMap<>();
                //查询处理标品相关的所有数据
                prepareAllData(insertDataMap, dealtMerchantIdMap, codeMap, map, existMerchantLogList);
                //处理好的标品的相关信息保存到数据库中
                applicationContext.getBean(ProductInsertBySqlService.class).insertAllDataWithTx(insertDataMap);
                //数据插入成功后，更新标品的updateTime
                productInfoMapper.updateField(new UpdateFieldParam().update("updateTime", new Date()).eq("id", deletedId));
            }
        } catch (Exception e) {
            // Any failure stops the loop: later pairs are not processed and the exception is
            // rethrown, while writes made for earlier pairs are not undone here.
            logger.error("ProductInsertBySqlServiceImpl.insertRelationData error : {}", e.getMessage(), e);
            throw e;
        }
    }

    /**
     * Builds every insert list for one old/new pair. Both product queries read rows referencing
     * either id, so each step can tell which merchants or stores already have the new product.
     * prepareMerchantProduct must run first: it fills productIdMap (old merchant product id → new
     * id) and returns existMpIdMap (old merchant product id → that merchant's existing new one),
     * and both are used by prepareStoreProduct and every child step.
     */
    public void prepareAllData(Map<String, List> insertDataMap, Map<String, Long> dealedMerchantIdMap, Map<String, String> codeMap, Map<String, Object> skuMap, List<MpMerchantDispatchLogPO> existLogList) throws Exception {
        Long deletedId = (Long) skuMap.get("oldId");
        Long newId = (Long) skuMap.get("newId");
        List<MerchantProductPO> merchantProductList = newMerchantProductMapper.list(new QueryParam().in("isDeleted", DELETED_VALUE_LIST).in("refId", Arrays.asList(deletedId, newId)));
        // dataType 3 selects the store-level rows of the product table; merchant-level rows come
        // from the query above.
        List<ProductPO> storeProductList = productMapper.list(new QueryParam().in("isDeleted", DELETED_VALUE_LIST).eq("dataType", 3).in("refId", Arrays.asList(deletedId, newId)));
        Map<Long, Long> productIdMap = new HashMap<>();
        //处理商户商品
        Map<Long, Long> existMpIdMap = prepareMerchantProduct(insertDataMap, dealedMerchantIdMap, codeMap, productIdMap, merchantProductList, deletedId, newId);
        //处理门店商品
        prepareStoreProduct(insertDataMap, dealedMerchantIdMap, codeMap, productIdMap, storeProductList, deletedId, newId, existLogList, existMpIdMap);
        // productIdMap now maps old merchant product ids and old store product ids to their new
        // ids, and its keys filter every child query. If nothing new was built, no child rows are
        // copied, even for merchants present in existMpIdMap.
        if (!productIdMap.isEmpty()) {
            prepareMerchantProductPrice(insertDataMap, productIdMap, existMpIdMap);
            prepareMerchantChannelStock(insertDataMap, productIdMap, existMpIdMap);
            // prepareMerchantControl reads MERCHANT_PRODUCT_DATA and prepareStoreControl reads
            // PRODUCT_DATA, both put earlier in this method, so they cannot move above the product
            // steps.
            prepareMerchantControl(insertDataMap, productIdMap, existMpIdMap);
            prepareStoreProductPrice(insertDataMap, productIdMap, existMpIdMap);
            prepareStoreChannelStock(insertDataMap, productIdMap, existMpIdMap);
            prepareStoreControl(insertDataMap, productIdMap, existMpIdMap);
            prepareMerchantProdMedia(insertDataMap, productIdMap, existMpIdMap);
            prepareMerchantProdDescribe(insertDataMap, productIdMap, existMpIdMap);
            prepareMerchantSecurityRelation(insertDataMap, productIdMap, existMpIdMap);
            prepareMerchantProdAfterSale(insertDataMap, productIdMap, existMpIdMap);
        }
        //第三方货品
        prepareThirdSku(insertDataMap, skuMap);
    }

    /**
     * 将旧货品上所有条码数据同步到新货品上
     */
    private void prepareThirdSku(Map<String, List> insertDataMap, Map<String, Object> skuMap) throws Exception {
        // 旧货品条码
        String deletedCode = Objects.isNull(skuMap.get("oldCode")) ? "" : (String)skuMap.get("oldCode");
        // 新货品条码
        String newCode = Objects.isNull(skuMap.get("newCode")) ? "" : (String)skuMap.get("newCode");
        // A missing code became an empty string above, so an absent old or new code returns
        // without touching insertDataMap.
        if (StringUtils.isBlank(deletedCode) || StringUtils.isBlank(newCode)) {
            return;
        }
        // The source rows are all third-party rows of the old code as returned by getAllBySkuId.
        List<ThirdSkuDTO> delThirdSkuList = thirdSkuMapper.getAllBySkuId(Collections.singletonList(deletedCode));
        if (CollectionUtils.isEmpty(delThirdSkuList)) {
            return;
        }
        // 如果新SKUID存在第三方货品数据，则放弃更新第三方货品数据
        List<ThirdSkuPO> mainThirdSkuList = thirdSkuMapper.list(new EQ(ThirdSkuPO.class).select("id").in("isDeleted", DELETED_VALUE_LIST).eq("skuId", newCode));
        // Any row under the new code whose isDeleted is in DELETED_VALUE_LIST blocks the whole
        // copy, so the new code never holds a mix of its own and copied rows.
        if(CollectionUtils.isNotEmpty(mainThirdSkuList)){
            return;
        }
        List<ThirdSkuPO> newThirdSkuPOList = new ArrayList<>();
        //复制原货品的条码数据到新货品
        for (ThirdSkuDTO delThirdSkuPo : delThirdSkuList) {
            ThirdSkuPO newThirdSkuPO = new ThirdSkuPO();
            // Spring BeanUtils copies each property with a matching name and compatible type from
            // the DTO. The lines below then overwrite identity, timestamps and flags so the copy
            // goes in as a new row.
            BeanUtils.copyProperties(delThirdSkuPo, newThirdSkuPO);
            Date date = new Date();
            // Each copy draws its own id from SEQUtil, one call per row.
            newThirdSkuPO.setId(SEQUtil.getUUID());
            newThirdSkuPO.setSkuId(newCode);
            newThirdSkuPO.setPlatformSkuId(delThirdSkuPo.getPlatformSkuId());
            newThirdSkuPO.setCreateTime(date);
            newThirdSkuPO.setUpdateTime(date);
            newThirdSkuPO.setIsDeleted(0);
            newThirdSkuPO.setIsAvailable(1);
            newThirdSkuPO.setVersionNo(0);
            newThirdSkuPOList.add(newThirdSkuPO);
        }
        insertDataMap.put(THIRD_SKU_DATA, newThirdSkuPOList);
    }

    /**
     * Decides which merchants need a new merchant product. Rows are split by refId into old and
     * new, keyed by merchantId, so a merchant with several rows for one refId keeps the last.
     * Merchants with both get an entry in the returned existMpIdMap; merchants with only the old
     * row get a copy, a platform dispatch log and a productIdMap entry. Example: old rows for
     * merchants 1 and 2, new row for merchant 2 → merchant 2's old→new ids go to existMpIdMap, and
     * only merchant 1 is copied.
     */
    private Map<Long, Long> prepareMerchantProduct(Map<String, List> insertDataMap, Map<String, Long> dealtMerchantIdMap, Map<String, String> codeMap, Map<Long, Long> productIdMap, List<MerchantProductPO> productList, Long deletedId, Long newId) throws Exception {
        Map<Long, Long> existMpIdMap = new HashMap<>();
        Map<Long, MerchantProductPO> deletedProductMap = new HashMap<>();
        Map<Long, MerchantProductPO> newProductMap = new HashMap<>();
        Set<Long> deletedList = new HashSet<>();
        Set<Long> newList = new HashSet<>();
        for(MerchantProductPO po : productList){
            // Any row whose refId is not deletedId is treated as the new product; this holds
            // because the query reads only the two refIds.
            if(Objects.equals(po.getRefId(), deletedId)){
                deletedList.add(po.getMerchantId());
                deletedProductMap.put(po.getMerchantId(), po);
            } else {
                newList.add(po.getMerchantId());
                newProductMap.put(po.getMerchantId(), po);
            }
        }
        //新旧mpId存在对应关系
        for(Map.Entry<Long, MerchantProductPO> entry : deletedProductMap.entrySet()){
            if(newProductMap.containsKey(entry.getKey())){
                existMpIdMap.put(entry.getValue().getMerchantProductId(), newProductMap.get(entry.getKey()).getMerchantProductId());
            }
        }
        Date date = new Date();
        List<MerchantProductPO> insertList = new ArrayList<>();
        List<MpPlatformDispatchLogPO> dispatchLogList = new ArrayList<>();
        // After this, deletedList holds merchants that have the old product but not the new one.
        deletedList.removeAll(newList);
        // With no such merchant, MERCHANT_PRODUCT_DATA and PLATFORM_DISPATCH_LOG_DATA are never
        // put, and insertAllDataWithTx skips them.
        if(deletedList.size() == 0){
            return existMpIdMap;
        }
        List<MpPlatformDispatchLogPO> existLogList = platformDispatchLogMapper.list(new QueryParam().eq("isDeleted", 0).in("merchantId", deletedList).in("platformMpId", Arrays.asList(deletedId, newId)));
        Map<String, MpPlatformDispatchLogPO> logMap = new HashMap<>();
        for(MpPlatformDispatchLogPO log : existLogList){
            // The logMap key is platformMpId and merchantId concatenated. It is computed before
            // the setPlatformMpId below, so a rewritten log stays stored under the old id's key.
            logMap.put(log.getPlatformMpId().toString() + log.getMerchantId().toString(), log);
            //原货品已下发且仅有一条日志时，复制该日志并指向新货品
            if(Objects.equals(deletedId, log.getPlatformMpId()) && Objects.equals(log.getDispatchStatus(), 1) && existLogList.size() == 1){
                log.setPlatformMpId(newId);
                log.setId(SEQUtil.getUUID());
                dispatchLogList.add(log);
            }
        }
        // One product id and one log id are reserved per candidate merchant. idIndex advances only
        // when a row is actually built, so skipped merchants leave unused ids at the end. Example:
        // with three merchants and the second skipped, uuids[0] and uuids[1] are used, and
        // logUuids likewise.
        Long[] uuids = SEQUtil.getUUIDs(deletedList.size());
        Long[] logUuids = SEQUtil.getUUIDs(deletedList.size());
        int idIndex = 0;
        for(Long merchantId : deletedList){
            long id = uuids[idIndex];
            MerchantProductPO newProduct = deletedProductMap.get(merchantId);
            String dealtKey = newId.toString() + merchantId.toString();//newId,merchantId
            // Skips a merchant already given the new product by an earlier pair, or one that
            // already has a live platform log for the new product.
            if (dealtMerchantIdMap.containsKey(dealtKey) || logMap.containsKey(newId + merchantId.toString())) {
                continue;
            }
            // Recorded before any field changes, so the stored value is the old merchant product
            // id that prepareStoreProduct compares against.
            dealtMerchantIdMap.put(dealtKey, newProduct.getMerchantProductId());
            // The lookup uses the old code. A code absent from codeMap leaves null;
            // insertAllDataWithTx later drops rows with a blank code, while the id mapping and
            // dispatch log built here remain.
            String newCode = codeMap.get(newProduct.getCode());
            // Maps old merchant product id → new id; child rows of the old merchant product find
            // their new parent through this entry.
            productIdMap.put(newProduct.getMerchantProductId(), id);
            // The old row object is reused as the new row: id, merchantProductId and parentId all
            // take the same new id, and refId points at the new standard product.
            newProduct.setId(id);
            newProduct.setMerchantProductId(id);
            newProduct.setCode(newCode);
            newProduct.setIsDeleted(0);
            newProduct.setRefId(newId);
            newProduct.setParentId(id);
            newProduct.setCreateTime(date);
            newProduct.setUpdateTime(date);
            insertList.add(newProduct);

            MpPlatformDispatchLogPO dispatchLog = new MpPlatformDispatchLogPO();
            dispatchLog.setId(logUuids[idIndex]);
            dispatchLog.setPlatformMpId(newId);
            dispatchLog.setMerchantId(merchantId);
            dispatchLog.setMerchantProductId(id);
            // Each new merchant product gets a platform log with dispatchStatus 2 and isAvailable
            // 0, carrying the source row's canSale.
            dispatchLog.setDispatchStatus(2);
            dispatchLog.setDispatchMessage("商家商品已下发");
            dispatchLog.setIsAvailable(0);
            dispatchLog.setCreateTime(date);
            dispatchLog.setCompanyId(CommonConstant.COMPANY_ID);
            dispatchLog.setCode(newCode);
            dispatchLog.setCanSale(newProduct.getCanSale());
            dispatchLogList.add(dispatchLog);
            idIndex++;
        }
        insertDataMap.put(MERCHANT_PRODUCT_DATA, insertList);
        insertDataMap.put(PLATFORM_DISPATCH_LOG_DATA, dispatchLogList);
        return existMpIdMap;
    }

    /**
     * Builds store products for stores that have the old product but not the new one, keyed by
     * merchantId and storeId concatenated. A store row is copied only when all of these hold: its
     * code has a new code; its merchant product resolves to an mpId; the merchant was not handled
     * for a different old merchant product; and no on-shelf log exists for the new code in that
     * store. Each copy gets a merchant dispatch log, and shared on-shelf logs whose code is an old
     * code are re-pointed afterwards.
     */
    private void prepareStoreProduct(Map<String, List> insertDataMap, Map<String, Long> dealtMerchantIdMap, Map<String, String> codeMap, Map<Long, Long> productIdMap, List<ProductPO> productList, Long deletedId, Long newId, List<MpMerchantDispatchLogPO> existLogList, Map<Long, Long> existMpIdMap) throws Exception {
        Map<String, MpMerchantDispatchLogPO> dispatchLogMap = new HashMap<>();
        for(MpMerchantDispatchLogPO log : existLogList){
            // The key is code followed by storeId, matching the newCode + storeId lookup below.
            dispatchLogMap.put(log.getCode() + log.getStoreId().toString(), log);
        }
        Map<String, ProductPO> productMap = new HashMap<>();
        Set<String> deletedList = new HashSet<>();
        Set<String> newList = new HashSet<>();
        for(ProductPO po : productList){
            String key = po.getMerchantId().toString() + po.getStoreId().toString();
            // Rows with the same merchant and store key overwrite each other in productMap, so the
            // last row read wins.
            productMap.put(key, po);
            if(Objects.equals(po.getRefId(), deletedId)){
                deletedList.add(key);
            } else {
                newList.add(key);
            }
        }
        Date date = new Date();
        List<ProductPO> insertList = new ArrayList<>();
        List<MpMerchantDispatchLogPO> dispatchLogList = new ArrayList<>();
        // Keys present under the new product are removed, leaving only the stores to copy.
        deletedList.removeAll(newList);
        // As in prepareMerchantProduct, ids are reserved per candidate, and idIndex advances only
        // for rows actually built.
        Long[] uuids = SEQUtil.getUUIDs(deletedList.size());
        Long[] logUuids = SEQUtil.getUUIDs(deletedList.size());
        int idIndex = 0;
        for(String str : deletedList){
            long id = uuids[idIndex];
            ProductPO newProduct = productMap.get(str);
            String oldCode = newProduct.getCode();
            String newCode = codeMap.get(oldCode);
            if (StringUtils.isBlank(newCode)) {
                continue;
            }
            // Prefers the merchant product created in this pair, then the merchant's existing new
            // one. With neither, the store row cannot be attached and is skipped with an info log.
            Long mpId = productIdMap.get(newProduct.getMerchantProductId());
            if (mpId == null) {
                mpId = existMpIdMap.get(newProduct.getMerchantProductId());
            }
            if (mpId == null) {
                logger.info("insertStoreProduct： mpId为空异常, id:{}, merchant_product_id {}",
                        newProduct.getId(), newProduct.getMerchantProductId());
                continue;
            }
            //newId,merchantId
            String dealtKey = newId.toString() + newProduct.getMerchantId().toString();
            //一个商家下，新货品只允许对应一个标品，已处理的标品，以该标品为准
            if ((dealtMerchantIdMap.containsKey(dealtKey) && !Objects.equals(dealtMerchantIdMap.get(dealtKey), newProduct.getMerchantProductId())) || dispatchLogMap.containsKey(newCode + newProduct.getStoreId().toString())) {
                continue;
            }
            // Keyed by the old store product id, so child queries on merchantProductId or itemId
            // also pick up store-level rows.
            productIdMap.put(newProduct.getId(), id);
            newProduct.setId(id);
            newProduct.setMerchantProductId(mpId);
            newProduct.setCode(newCode);
            newProduct.setIsDeleted(0);
            newProduct.setRefId(newId);
            newProduct.setParentId(id);
            newProduct.setCreateTime(date);
            newProduct.setUpdateTime(date);
            newProduct.setCompanyId(CommonConstant.COMPANY_ID);
            newProduct.setIsSyncPrice(1);
            newProduct.setIsSyncStock(1);
            // isShow follows canSale, with a null canSale taken as 0.
            newProduct.setIsShow(newProduct.getCanSale() == null? 0 : newProduct.getCanSale());
            insertList.add(newProduct);

            MpMerchantDispatchLogPO dispatchLog = new MpMerchantDispatchLogPO();
            dispatchLog.setId(logUuids[idIndex]);
            dispatchLog.setMpId(mpId);
            dispatchLog.setMerchantId(newProduct.getMerchantId());
            dispatchLog.setStoreId(newProduct.getStoreId());
            dispatchLog.setStoreMpId(id);
            // storeMpId is the new store product id and mpId the resolved merchant product id;
            // onShelf copies canSale, and dispatchStatus is 2.
            dispatchLog.setDispatchStatus(2);
            dispatchLog.setOnShelf(newProduct.getCanSale());
            dispatchLog.setIsDeleted(0);
            dispatchLog.setVersionNo(0);
            dispatchLog.setCreateTime(date);
            dispatchLog.setCompanyId(CommonConstant.COMPANY_ID);
            dispatchLog.setCode(newCode);
            dispatchLogList.add(dispatchLog);
            idIndex++;
        }
        // Re-points shared on-shelf logs whose code is an old code in codeMap. Each gets a fresh
        // id, its new code and an mpId from existMpIdMap, falling back to productIdMap, and is
        // inserted as a new row. The objects in existMerchantLogList are changed in place, so
        // later pairs see the rewritten values.
        for(MpMerchantDispatchLogPO log : existLogList){
            if (codeMap.containsKey(log.getCode()) && Objects.equals(log.getDispatchStatus(), 1)) {
                log.setId(SEQUtil.getUUID());
                Long mpId = existMpIdMap.get(log.getMpId());
                if (Objects.isNull(mpId)) {
                    mpId = productIdMap.get(log.getMpId());
                }
                if (Objects.isNull(mpId)) {
                    logger.error("insertStoreProduct merchant_log： mpId为空异常,  {}", JSON.toJSONString(log));
                    continue;
                }
                log.setCode(codeMap.get(log.getCode()));
                log.setMpId(mpId);
                dispatchLogList.add(log);
            }
        }
        insertDataMap.put(PRODUCT_DATA, insertList);
        insertDataMap.put(MERCHANT_DISPATCH_LOG_DATA, dispatchLogList);
        logger.info("insertStoreProduct : {}", insertList.size());
    }


    /**
     * Copies merchant-level price rows of every old id in productIdMap. The id is set to null,
     * leaving its value to the insert. merchantProductId resolves through productIdMap, then
     * existMpIdMap, while productId uses productIdMap alone and becomes null when its old id has
     * no entry. Rows are changed in place, and the same list is stored.
     */
    private void prepareMerchantProductPrice(Map<String, List> insertDataMap, Map<Long, Long> productIdMap, Map<Long, Long> existMpIdMap) {
        List<MerchantProductPricesPO> priceList = merchantPriceMapper.list(new QueryParam().in("isDeleted", DELETED_VALUE_LIST).in("merchantProductId", productIdMap.keySet()));
        if (CollectionUtils.isEmpty(priceList)) {
            return;
        }
        Date date = new Date();
        for (MerchantProductPricesPO price : priceList) {
            Long mpId = productIdMap.get(price.getMerchantProductId());
            if (mpId == null) {
                mpId = existMpIdMap.get(price.getMerchantProductId());
            }
            price.setId(null);
            price.setMerchantProductId(mpId);
            price.setProductId(productIdMap.get(price.getProductId()));
            price.setCreateTime(date);
            price.setUpdateTime(date);
            price.setIsDeleted(0);
        }
        insertDataMap.put(MERCHANT_PRICE_DATA, priceList);
    }


    /**
     * Same rewrite as prepareMerchantProductPrice, applied to the rows read through
     * storePriceMapper and stored under PRICE_DATA.
     */
    private void prepareStoreProductPrice(Map<String, List> insertDataMap, Map<Long, Long> productIdMap, Map<Long, Long> existMpIdMap) {
        List<MerchantProductPricePO> priceList = storePriceMapper.list(new QueryParam().in("isDeleted", DELETED_VALUE_LIST).in("merchantProductId", productIdMap.keySet()));
        if (CollectionUtils.isEmpty(priceList)) {
            return;
        }
        Date date = new Date();
        for (MerchantProductPricePO price : priceList) {
            Long mpId = productIdMap.get(price.getMerchantProductId());
            if (mpId == null) {
                mpId = existMpIdMap.get(price.getMerchantProductId());
            }
            price.setId(null);
            price.setMerchantProductId(mpId);
            price.setProductId(productIdMap.get(price.getProductId()));
            price.setCreateTime(date);
            price.setUpdateTime(date);
            price.setIsDeleted(0);
        }
        insertDataMap.put(PRICE_DATA, priceList);
    }

    /**
     * Stock rows match on itemId, which may be an old merchant product id or an old store product
     * id; itemId and productId both take its mapped new id. A row without storeId has its
     * merchantProductId remapped like prices, while a row with a storeId gets the new id as
     * merchantProductId. Example: item 500 → 900 with storeId 3 leaves itemId, productId and
     * merchantProductId all 900.
     */
    private void prepareMerchantChannelStock(Map<String, List> insertDataMap, Map<Long, Long> productIdMap, Map<Long, Long> existMpIdMap) {
        List<MerchantProductStockPO> stockList = stockMapper.list(new QueryParam().in("isDeleted", DELETED_VALUE_LIST).in("itemId", productIdMap.keySet()));
        if (CollectionUtils.isEmpty(stockList)) {
            return;
        }
        Date date = new Date();
        for (MerchantProductStockPO stock : stockList) {
            Long productId = productIdMap.get(stock.getItemId());
            stock.setId(null);
            stock.setItemId(productId);
            stock.setProductId(productId);
            if (Objects.isNull(stock.getStoreId())) {
                Long mpId = productIdMap.get(stock.getMerchantProductId());
                if (mpId == null) {
                    mpId = existMpIdMap.get(stock.getMerchantProductId());
                }
                stock.setMerchantProductId(mpId);
            } else {
                stock.setMerchantProductId(productId);
            }
            stock.setCreateTime(date);
            stock.setUpdateTime(date);
            stock.setIsDeleted(0);
        }
        insertDataMap.put(MERCHANT_STOCK_DATA, stockList);
    }

    /**
     * Same rewrite as prepareMerchantChannelStock, for the rows of storeStockMapper, stored under
     * STOCK_DATA.
     */
    private void prepareStoreChannelStock(Map<String, List> insertDataMap, Map<Long, Long> productIdMap, Map<Long, Long> existMpIdMap) {
        List<ImVirtualChannelStockPO> stockList = storeStockMapper.list(new QueryParam().in("isDeleted", DELETED_VALUE_LIST).in("itemId", productIdMap.keySet()));
        if (CollectionUtils.isEmpty(stockList)) {
            return;
        }
        Date date = new Date();
        for (ImVirtualChannelStockPO stock : stockList) {
            Long productId = productIdMap.get(stock.getItemId());
            stock.setId(null);
            stock.setItemId(productId);
            stock.setProductId(productId);
            if (Objects.isNull(stock.getStoreId())) {
                Long mpId = productIdMap.get(stock.getMerchantProductId());
                if (mpId == null) {
                    mpId = existMpIdMap.get(stock.getMerchantProductId());
                }
                stock.setMerchantProductId(mpId);
            } else {
                stock.setMerchantProductId(productId);
            }
            stock.setCreateTime(date);
            stock.setUpdateTime(date);
            stock.setIsDeleted(0);
        }
        insertDataMap.put(STOCK_DATA, stockList);
    }

    /**
     * Media rows are keyed by merchantProdId and remapped through productIdMap, falling back to
     * existMpIdMap; with no mapping in either, the value becomes null.
     */
    private void prepareMerchantProdMedia(Map<String, List> insertDataMap, Map<Long, Long> productIdMap, Map<Long, Long> existMpIdMap) {
        List<MerchantProdMediaPO> mediaList = mediaMapper.list(new QueryParam().in("isDeleted", DELETED_VALUE_LIST).in("merchantProdId", productIdMap.keySet()));
        if (CollectionUtils.isEmpty(mediaList)) {
            return;
        }
        Date date = new Date();
        for (MerchantProdMediaPO media : mediaList) {
            Long mpId = productIdMap.get(media.getMerchantProdId()) == null ? existMpIdMap.get(media.getMerchantProdId()) : productIdMap.get(media.getMerchantProdId());
            media.setId(null);
            media.setMerchantProdId(mpId);
            media.setCreateTime(date);
            media.setUpdateTime(date);
            media.setIsDeleted(0);
        }
        insertDataMap.put(MEDIA_DATA, mediaList);
    }


    /**
     * Merchant control rows get merchantProductId and productId remapped, id cleared and
     * createTime set; updateTime is left as read. isDeleted is copied from the new merchant
     * product with the same id when this pair built one (0, as set there); otherwise the source
     * value, either DELETED_VALUE_LIST entry, is kept.
     */
    private void prepareMerchantControl(Map<String, List> insertDataMap, Map<Long, Long> productIdMap, Map<Long, Long> existMpIdMap) {
        List<MerchantProductControlPO> controlList = controlMapper.list(new QueryParam().in("isDeleted", DELETED_VALUE_LIST).in("merchantProductId", productIdMap.keySet()));
        // getOrDefault yields an empty list when prepareMerchantProduct returned early, so the
        // grouping still works.
        List<MerchantProductPO> productPOS = insertDataMap.getOrDefault(MERCHANT_PRODUCT_DATA, new ArrayList<>());
        Map<Long, List<MerchantProductPO>> productPoMap = productPOS.stream().collect(Collectors.groupingBy(MerchantProductPO::getId));
        if (CollectionUtils.isEmpty(controlList)) {
            return;
        }
        Date date = new Date();
        for (MerchantProductControlPO control : controlList) {
            Long mpId = productIdMap.get(control.getMerchantProductId()) == null ? existMpIdMap.get(control.getMerchantProductId()) : productIdMap.get(control.getMerchantProductId());
            control.setId(null);
            control.setProductId(productIdMap.get(control.getProductId()));
            control.setMerchantProductId(mpId);
            control.setCreateTime(date);
            if(productPoMap.containsKey(mpId)){
                control.setIsDeleted(productPoMap.get(mpId).get(0).getIsDeleted());
            }
        }
        insertDataMap.put(MERCHANT_CONTROL_DATA, controlList);
    }

    /**
     * Same handling for store control rows, except isDeleted is copied from a store product in
     * PRODUCT_DATA only when that product's new id equals the resolved mpId.
     */
    private void prepareStoreControl(Map<String, List> insertDataMap, Map<Long, Long> productIdMap, Map<Long, Long> existMpIdMap) {
        List<MpPurchaseControlPO> controlList = storeControlMapper.list(new QueryParam().in("isDeleted", DELETED_VALUE_LIST).in("merchantProductId", productIdMap.keySet()));
        List<ProductPO> productPOS = insertDataMap.getOrDefault(PRODUCT_DATA, new ArrayList<>());
        Map<Long, List<ProductPO>> productPoMap = productPOS.stream().collect(Collectors.groupingBy(ProductPO::getId));
        if (CollectionUtils.isEmpty(controlList)) {
            return;
        }
        Date date = new Date();
        for (MpPurchaseControlPO control : controlList) {
            Long mpId = productIdMap.get(control.getMerchantProductId()) == null ? existMpIdMap.get(control.getMerchantProductId()) : productIdMap.get(control.getMerchantProductId());
            control.setId(null);
            control.setProductId(productIdMap.get(control.getProductId()));
            control.setMerchantProductId(mpId);
            control.setCreateTime(date);
            if(productPoMap.containsKey(mpId)){
                control.setIsDeleted(productPoMap.get(mpId).get(0).getIsDeleted());
            }
        }
        insertDataMap.put(CONTROL_DATA, controlList);
    }

    /**
     * Description rows get merchantProductId remapped with the same two-map lookup, id cleared,
     * both timestamps refreshed and isDeleted 0.
     */
    private void prepareMerchantProdDescribe(Map<String, List> insertDataMap, Map<Long, Long> productIdMap, Map<Long, Long> existMpIdMap) {
        List<MerchantProdDescribePO> describeList = describeMapper.list(new QueryParam().in("isDeleted", DELETED_VALUE_LIST).in("merchantProductId", productIdMap.keySet()));
        if (CollectionUtils.isEmpty(describeList)) {
            return;
        }
        Date date = new Date();
        for (MerchantProdDescribePO describe : describeList) {
            Long mpId = productIdMap.get(describe.getMerchantProductId()) == null ? existMpIdMap.get(describe.getMerchantProductId()) : productIdMap.get(describe.getMerchantProductId());
            describe.setId(null);
            describe.setMerchantProductId(mpId);
            describe.setCreateTime(date);
            describe.setUpdateTime(date);
            describe.setIsDeleted(0);
        }
        insertDataMap.put(DESCRIBE_DATA, describeList);
    }

    /**
     * Security relation rows leave refId and the two paging fields out of the select. Their ids
     * come from one SEQUtil batch sized to the list instead of being cleared, merchantProdId is
     * remapped, and isDeleted is set as a Long 0.
     */
    private void prepareMerchantSecurityRelation(Map<String, List> insertDataMap, Map<Long, Long> productIdMap, Map<Long, Long> existMpIdMap) throws Exception {
        List<MerchantSecurityRelationPO> relationList = relationMapper.list(new QueryParam()
                .excludeSelectFields("refId", "currentPage", "itemsPerPage")
                .in("isDeleted", DELETED_VALUE_LIST).in("merchantProdId", productIdMap.keySet()));
        if (CollectionUtils.isEmpty(relationList)) {
            return;
        }
        Date date = new Date();
        Long[] uuids = SEQUtil.getUUIDs(relationList.size());
        int idIndex = 0;
        for (MerchantSecurityRelationPO relation : relationList) {
            Long mpId = productIdMap.get(relation.getMerchantProdId()) == null ? existMpIdMap.get(relation.getMerchantProdId()) : productIdMap.get(relation.getMerchantProdId());
            relation.setId(uuids[idIndex]);
            relation.setMerchantProdId(mpId);
            relation.setCreateTime(date);
            relation.setUpdateTime(date);
            relation.setIsDeleted(0L);
            idIndex++;
        }
        insertDataMap.put(RELATION_DATA, relationList);
    }

    /**
     * Same as prepareMerchantSecurityRelation, for after-sale rows keyed by merchantProductId.
     */
    private void prepareMerchantProdAfterSale(Map<String, List> insertDataMap, Map<Long, Long> productIdMap, Map<Long, Long> existMpIdMap) throws Exception {
        List<MerchantProdAfterSalePO> afterSaleList = afterSaleMapper.list(new QueryParam()
                .excludeSelectFields("refId", "currentPage", "itemsPerPage")
                .in("isDeleted", DELETED_VALUE_LIST).in("merchantProductId", productIdMap.keySet()));
        if (CollectionUtils.isEmpty(afterSaleList)) {
            return;
        }
        Date date = new Date();
        Long[] uuids = SEQUtil.getUUIDs(afterSaleList.size());
        int idIndex = 0;
        for (MerchantProdAfterSalePO afterSalePo : afterSaleList) {
            Long mpId = productIdMap.get(afterSalePo.getMerchantProductId()) == null ? existMpIdMap.get(afterSalePo.getMerchantProductId()) : productIdMap.get(afterSalePo.getMerchantProductId());
            afterSalePo.setId(uuids[idIndex]);
            afterSalePo.setMerchantProductId(mpId);
            afterSalePo.setCreateTime(date);
            afterSalePo.setUpdateTime(date);
            afterSalePo.setIsDeleted(0L);
            idIndex++;
        }
        insertDataMap.put(AFTER_SALE_DATA, afterSaleList);
    }

    /**
     * Writes one pair's prepared lists. A key that was never put reads as null, counts as empty,
     * and its table is skipped. Store products, merchant products and merchant dispatch logs go in
     * chunks of 500; every other list goes in one batch call.
     */
    @Override
    public void insertAllDataWithTx(Map<String, List> insertDataMap) {
        for (Map.Entry<String, List> entry : insertDataMap.entrySet()) {
            if (CollectionUtils.isNotEmpty(entry.getValue())) {
                logger.info("ProductInsertBySqlServiceImpl.insertAllDataWithTx: {}, {}条", entry.getKey(), entry.getValue().size());
            }
        }
        List<ProductPO> productList = insertDataMap.get(PRODUCT_DATA);
        if (CollectionUtils.isNotEmpty(productList)) {
            // Rows with a blank code, such as copies whose old code had no entry in codeMap, are
            // dropped here, and the logged count is the filtered size.
            productList = productList.stream().filter(item -> StringUtils.isNotBlank(item.getCode())).collect(Collectors.toList());
            // Chunking example: 1203 rows give subLists [0,500), [500,1000) and [1000,1203), with
            // endIndex capped at the size for the last chunk.
            for (int i = 0; i < productList.size(); i += 500) {
                int endIndex = i + 500;
                if (endIndex > productList.size()) {
                    endIndex = productList.size();
                }
                productMapper.batchAdd(new BatchInsertParam(productList.subList(i, endIndex)));
            }
            logger.info("ProductInsertBySqlServiceImpl.insertAllDataWithTx: insert storeProduct {} 条", productList.size());
        }
        List<MerchantProductPO> merchantProductList = insertDataMap.get(MERCHANT_PRODUCT_DATA);
        if (CollectionUtils.isNotEmpty(merchantProductList)) {
            merchantProductList = merchantProductList.stream().filter(item -> StringUtils.isNotBlank(item.getCode())).collect(Collectors.toList());
            for (int i = 0; i < merchantProductList.size(); i += 500) {
                int endIndex = i + 500;
                if(endIndex > merchantProductList.size()){
                    endIndex = merchantProductList.size();
                }
                newMerchantProductMapper.batchAdd(new BatchInsertParam(merchantProductList.subList(i, endIndex)));
                //批量插入扩展数据
                List<ProductPO> productPOS = com.calvatro.util.BeanUtils.copyList(merchantProductList.subList(i, endIndex), ProductPO.class);
                productExtManage.batchAddMpExtRecord(productPOS);
            }
            logger.info("ProductInsertBySqlServiceImpl.insertAllDataWithTx: insert merchantProduct {} 条", merchantProductList.size());
        }
        if (CollectionUtils.isNotEmpty(insertDataMap.get(PLATFORM_DISPATCH_LOG_DATA))) {
            // Platform logs go in a single batch, and the logged number is what batchAdd returns.
            int num = platformDispatchLogMapper.batchAdd(new BatchInsertParam(insertDataMap.get(PLATFORM_DISPATCH_LOG_DATA)));
            logger.info("ProductInsertBySqlServiceImpl.insertAllDataWithTx: insert mpPlatformDispatchLog {} 条", num);
        }
        List<MpMerchantDispatchLogPO> merchantDispatchLogList = insertDataMap.get(MERCHANT_DISPATCH_LOG_DATA);
        if (CollectionUtils.isNotEmpty(merchantDispatchLogList)) {
            for (int i = 0; i < merchantDispatchLogList.size(); i += 500) {
                int endIndex = i + 500;
                if (endIndex > merchantDispatchLogList.size()) {
                    endIndex = merchantDispatchLogList.size();
                }
                // merchantDispatchLogMapper takes a plain subList through batchInsert rather than
                // a BatchInsertParam.
                merchantDispatchLogMapper.batchInsert(merchantDispatchLogList.subList(i, endIndex));
            }
            logger.info("ProductInsertBySqlServiceImpl.insertAllDataWithTx: insert MpMerchantDispatchLog {} 条", merchantDispatchLogList.size());
        }
        if (CollectionUtils.isNotEmpty(insertDataMap.get(MERCHANT_PRICE_DATA))) {
            int num = merchantPriceMapper.batchAdd(new BatchInsertParam(insertDataMap.get(MERCHANT_PRICE_DATA)));
            logger.info("ProductInsertBySqlServiceImpl.insertAllDataWithTx: insert merchant Price {} 条", num);
        }
        if (CollectionUtils.isNotEmpty(insertDataMap.get(MERCHANT_STOCK_DATA))) {
            int num = stockMapper.batchAdd(new BatchInsertParam(insertDataMap.get(MERCHANT_STOCK_DATA)));
            logger.info("ProductInsertBySqlServiceImpl.insertAllDataWithTx: insert merchant Stock {} 条", num);
        }
        if (CollectionUtils.isNotEmpty(insertDataMap.get(MERCHANT_CONTROL_DATA))) {
            int num = controlMapper.batchAdd(new BatchInsertParam(insertDataMap.get(MERCHANT_CONTROL_DATA)));
            logger.info("ProductInsertBySqlServiceImpl.insertAllDataWithTx: insert  merchant Control {} 条", num);
        }
        if (CollectionUtils.isNotEmpty(insertDataMap.get(PRICE_DATA))) {
            int num = storePriceMapper.batchAdd(new BatchInsertParam(insertDataMap.get(PRICE_DATA)));
            logger.info("ProductInsertBySqlServiceImpl.insertAllDataWithTx: insert store Price {} 条", num);
        }
        if (CollectionUtils.isNotEmpty(insertDataMap.get(STOCK_DATA))) {
            int num = storeStockMapper.batchAdd(new BatchInsertParam(insertDataMap.get(STOCK_DATA)));
            logger.info("ProductInsertBySqlServiceImpl.insertAllDataWithTx: insert store Stock {} 条", num);
        }
        if (CollectionUtils.isNotEmpty(insertDataMap.get(MEDIA_DATA))) {
            int num = mediaMapper.batchAdd(new BatchInsertParam(insertDataMap.get(MEDIA_DATA)));
            logger.info("ProductInsertBySqlServiceImpl.insertAllDataWithTx: insert merchantProdMedia {} 条", num);
        }
        if (CollectionUtils.isNotEmpty(insertDataMap.get(CONTROL_DATA))) {
            int num = storeControlMapper.batchAdd(new BatchInsertParam(insertDataMap.get(CONTROL_DATA)));
            logger.info("ProductInsertBySqlServiceImpl.insertAllDataWithTx: insert  store Control {} 条", num);
        }
        if (CollectionUtils.isNotEmpty(insertDataMap.get(DESCRIBE_DATA))) {
            int num = describeMapper.batchAdd(new BatchInsertParam(insertDataMap.get(DESCRIBE_DATA)));
            logger.info("ProductInsertBySqlServiceImpl.insertAllDataWithTx: insert  merchantProdDescribe {} 条", num);
        }
        if (CollectionUtils.isNotEmpty(insertDataMap.get(RELATION_DATA))) {
            // Relation rows go through insert with the whole list; no count is read from it, so
            // the list size is logged instead.
            relationMapper.insert(insertDataMap.get(RELATION_DATA));
            logger.info("ProductInsertBySqlServiceImpl.insertAllDataWithTx: insert  merchantSecurityRelation {} 条", insertDataMap.get(RELATION_DATA).size());
        }
        if (CollectionUtils.isNotEmpty(insertDataMap.get(AFTER_SALE_DATA))) {
            int num = afterSaleMapper.batchInsert(insertDataMap.get(AFTER_SALE_DATA));
            logger.info("ProductInsertBySqlServiceImpl.insertAllDataWithTx: insert  merchantProdAfterSale {} 条", num);
        }
        if (CollectionUtils.isNotEmpty(insertDataMap.get(THIRD_SKU_DATA))) {
            // Third-party SKU rows are written last, in one batchInsert call.
            int num = thirdSkuMapper.batchInsert(insertDataMap.get(THIRD_SKU_DATA));
            logger.info("ProductInsertBySqlServiceImpl.insertAllDataWithTx: insert  thirdSku {} 条", num);
        }
    }

}
