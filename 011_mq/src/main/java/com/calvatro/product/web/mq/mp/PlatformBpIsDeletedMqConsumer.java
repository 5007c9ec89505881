/*
 * Takes a message that pairs old product codes with the codes that duplicate them. For each pair
 * it moves the old code's merchant products and store products onto the new code, then
 * soft-deletes the data tied to the old codes. The listener registered in afterPropertiesSet loads
 * products, third-party SKUs and product info for every code in the message in one pass. For each
 * pair it then calls checkIfIsOk, createMerchantProduct, createStoreProduct and updateThirdSku in
 * that order, because createStoreProduct needs the old-to-new merchant product id map that
 * createMerchantProduct returns. Copies are made by giving loaded objects fresh ids in place and
 * inserting them as new rows. Any exception stops the rest of the message and records it in the
 * retry table.
 */
package com.calvatro.product.web.mq.mp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.product.ProductMqRetryMapper;
import com.calvatro.product.business.dao.mp.MerchantProdAfterSaleMapper;
import com.calvatro.product.business.dao.mp.MerchantProdDescribeMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.MerchantSecurityRelationMapper;
import com.calvatro.product.business.dao.mp.product.MpMerchantDispatchLogMapper;
import com.calvatro.product.business.dao.mp.product.MpPlatformDispatchLogMapper;
import com.calvatro.product.business.dao.mp.ThirdMpSyncMapper;
import com.calvatro.product.business.dao.mp.control.MerchantProductControlMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseRealStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.manage.PlatformProductSyncManage;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.mqdto.ProductChangeCodeDTO;
import com.calvatro.product.model.po.mp.MerchantProdAfterSalePO;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.po.mp.MerchantSecurityRelationPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.ProductMqRetryPO;
import com.calvatro.product.model.po.mp.ThirdMpSyncPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.mp.base.ThirdSkuPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.PlatformProductSyncVO;
import com.calvatro.product.web.mq.common.ConsumerUtil;
import com.calvatro.product.web.mq.common.MqConsumerTopicEnum;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.util.BeanUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description: 标品软删消息消费，将旧码的商品数据转到新码下并软删旧码相关数据
 **/
@Component
public class PlatformBpIsDeletedMqConsumer implements InitializingBean, DisposableBean {
    /**
     * Message consumer created in afterPropertiesSet and closed in destroy, so destroy expects
     * afterPropertiesSet to have run first.
     */
    private Consumer consumer;

    private final Logger logger = LoggerFactory.getLogger(PlatformBpIsDeletedMqConsumer.class);

    /**
     * Store-level product table: the listener reads its dataType 3 rows, store copies are inserted
     * through it, and its lsErpCode is updated by merchantProductId when a merchant product takes
     * an old ERP code.
     */
    @Autowired
    private ProductMapper productMapper;

    /**
     * Merchant-level product table: the listener reads its dataType 2 rows, merchant copies are
     * batch inserted through it, and lsErpCode updates are matched by id.
     */
    @Autowired
    private NewMerchantProductMapper merchantProductMapper;

    /**
     * Third-party SKU rows, which the listener groups by skuId, the column that holds a product
     * code.
     */
    @Autowired
    private ThirdSkuMapper thirdSkuMapper;

    /**
     * Merchant stock rows, looked up and re-linked through itemId, which holds the merchant
     * product id.
     */
    @Autowired
    private MerchantProductStockMapper stockMapper;

    /**
     * Store product prices: their merchantProductId column is matched against store product ids,
     * both in checkIfIsOk and when store prices are copied.
     */
    @Autowired
    private MerchantProductPriceMapper storeProductPriceMapper;

    /**
     * Merchant product prices, keyed by merchant product id, copied when a merchant product is
     * copied.
     */
    @Autowired
    private MerchantProductPricesMapper merchantProductPricesMapper;

    @Autowired
    private MerchantProdDescribeMapper describeMapper;

    @Autowired
    private MerchantSecurityRelationMapper securityRelationMapper;

    @Autowired
    private MerchantProdAfterSaleMapper afterSaleMapper;

    @Autowired
    private MpPlatformDispatchLogMapper platformDispatchLogMapper;

    @Autowired
    private MpMerchantDispatchLogMapper merchantDispatchLogMapper;

    @Autowired
    private MerchantProdMediaMapper mediaMapper;

    /**
     * Merchant control rows, copied along with each copied merchant product.
     */
    @Autowired
    private MerchantProductControlMapper controlMapper;

    /**
     * Virtual channel stock of store products, whose itemId holds the store product id.
     */
    @Autowired
    private ImVirtualChannelStockMapper storeStockMapper;

    /**
     * Purchase control rows of store products, whose merchantProductId column holds the store
     * product id.
     */
    @Autowired
    private MpPurchaseControlMapper storeControlMapper;

    /**
     * Soft-deletes the data related to every accepted old code, called once after all pairs are
     * processed.
     */
    @Autowired
    private PlatformProductSyncManage platformProductSyncManage;

    /**
     * Retry rows: updated when a failed message carries mqId, inserted when it does not.
     */
    @Autowired
    private ProductMqRetryMapper productMqRetryMapper;

    /**
     * Product info rows, which give each copy the new code's code and id as refId.
     */
    @Autowired
    private ProductInfoMapper productInfoMapper;

    /**
     * Adds ext records for every merchant product and store product inserted here.
     */
    @Autowired
    private ProductExtManage productExtManage;

    /**
     * Warehouse real stock, whose rows for old merchant products are soft-deleted after each
     * accepted pair.
     */
    @Autowired
    private ImWarehouseRealStockMapper imWarehouseRealStockMapper;

    /**
     * Sync rows of type 0 that tie store products to the change-code records built in
     * createStoreProduct.
     */
    @Autowired
    private ThirdMpSyncMapper thirdMpSyncMapper;

    /**
     * Spring calls this at shutdown, and it closes the consumer opened in afterPropertiesSet.
     */
    @Override
    public void destroy() throws Exception {
        consumer.close();
    }

    /**
     * Spring runs this once after injection: it builds the consumer for the platform-deleted topic
     * pair, sets the listener and then starts consuming.
     */
    @Override
    public void afterPropertiesSet() throws Exception {
        consumer = ConsumerUtil.getConsumer(MqProduceTopicEnum.PLATFORM_BP_IS_DELETED,
                MqConsumerTopicEnum.PLATFORM_BP_IS_DELETED);
        consumer.setListener((message) -> {
            final long start = System.currentTimeMillis();
            logger.info("标品软删处理开始");
            Map<String, String> properties = message.getProperties();
            // A message without properties gets an empty map, so the mqId lookup returns null, and
            // on failure a new retry row is inserted instead of an existing one being updated.
            if (properties == null) {
                properties = new HashMap<>(16);
            }
            String mqId = properties.get("mqId");
            String content = message.getContent();
            logger.info("标品处理信息 {}", content);
            // Sets a fixed company id in SystemContext before any mapper call; the value does not
            // come from the message.
            SystemContext.setCompanyId(2915L);
            try {
                // Each element gives the old code as code and the new code as duplicateSku. When
                // the list is empty, no work is done at all, including the final soft delete.
                List<PlatformProductSyncVO> data = JSONArray.parseArray(content, PlatformProductSyncVO.class);
                List<String> delCodes = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(data)) {
                    List<String> codes = new ArrayList<>();
                    // Both codes of every pair go into one list, so each of the four lookups below
                    // runs once per message rather than once per pair.
                    for (PlatformProductSyncVO vo : data) {
                        codes.add(vo.getCode());
                        codes.add(vo.getDuplicateSku());
                    }
                    // Rows with dataType 3 are handled as store products (they carry storeId),
                    // grouped so that each code maps to its products across all stores.
                    Map<String, List<ProductPO>> storeProductMap = productMapper.list((new Q()).in("code", codes).eq("dataType", 3)).stream().collect(Collectors.groupingBy(ProductPO::getCode));
                    // Rows with dataType 2 are handled as merchant products, grouped by code the
                    // same way as store products.
                    Map<String, List<MerchantProductPO>> merchantProductMap = merchantProductMapper.list((new Q()).in("code", codes).eq("dataType", 2)).stream().collect(Collectors.groupingBy(MerchantProductPO::getCode));
                    // Third-party SKUs grouped by skuId; updateThirdSku reads both the old code's
                    // entry and the new code's entry.
                    Map<String, List<ThirdSkuDTO>> thirdSkuMap = thirdSkuMapper.getAllBySkuId(codes).stream().collect(Collectors.groupingBy(ThirdSkuDTO::getSkuId));
                    // Only product info rows with isDeleted 0 or 9954 are kept; when a code has
                    // several rows, the first one returned wins.
                    Map<String, ProductInfoPO> productInfoMap = productInfoMapper.list((new QueryParam()).in("code", codes).in("isDeleted", Arrays.asList(0, 9954))).stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity(), (i1, i2) -> i1));
                    // Elapsed times go to standard output, not to the logger.
                    System.out.println("准备数据时长:" + (System.currentTimeMillis() - start));
                    long start2 = System.currentTimeMillis();

                    for (PlatformProductSyncVO syncVO : data) {
                        // 旧码
                        String oldCode = syncVO.getCode();
                        // 新码
                        String newCode = syncVO.getDuplicateSku();
                        // 新码的门店商品集合
                        List<ProductPO> newStoreProductList = storeProductMap.getOrDefault(newCode, new ArrayList<>());
                        // 旧码的门店商品集合
                        List<ProductPO> oldStoreProductList = storeProductMap.getOrDefault(oldCode, new ArrayList<>());

                        // A price difference in any store shared by both codes skips the pair
                        // completely: nothing is copied and the old code is not added to delCodes,
                        // so its data is not soft-deleted.
                        Boolean checkIfIsOk = checkIfIsOk(newStoreProductList, oldStoreProductList);
                        if (!checkIfIsOk) {
                            continue;
                        }
                        // Only old codes that pass the price check are collected for the final
                        // soft delete.
                        delCodes.add(oldCode);
                        // 新码的商户商品信息
                        List<MerchantProductPO> newMerchantProductList = merchantProductMap.getOrDefault(newCode, new ArrayList<>());
                        // 旧码的商户商品信息
                        List<MerchantProductPO> oldMerchantProductList = merchantProductMap.getOrDefault(oldCode, new ArrayList<>());

                        // A new code missing from productInfoMap gives an empty ProductInfoPO, and
                        // whatever code and id it holds are written onto every copy.
                        ProductInfoPO newProductInfo = productInfoMap.getOrDefault(newCode, new ProductInfoPO());
                        // Read before the copy below, which gives the copied entries new ids in place.
                        List<Long> oldMerchantProductIds = oldMerchantProductList.stream()
                                .map(BaseEntity::getId)
                                .filter(Objects::nonNull)
                                .collect(Collectors.toList());
                        // 对于需要创建的商品创建新的商品数据
                        Map<Long, Long> old2NewIdMap = createMerchantProduct(newMerchantProductList, oldMerchantProductList, newProductInfo);
                        // Uses old2NewIdMap to point the copied store products at the new code's
                        // merchant products. The last argument receives the change-code records
                        // and is given a fresh list here.
                        createStoreProduct(newStoreProductList, oldStoreProductList, old2NewIdMap, newProductInfo, new ArrayList<>());
                        // Old-code SKUs are either moved to the new code or flagged, channel by
                        // channel; see updateThirdSku.
                        updateThirdSku(thirdSkuMap, oldCode, newCode);
                        // 软删旧码商户商品的仓库实物库存，异常忽略
                        if (CollectionUtils.isNotEmpty(oldMerchantProductList)) {
                            try {
                                // Uses the ids read before the copy, so warehouse stock rows still
                                // at isDeleted 0 are flagged for all old merchant products,
                                // including those just copied. An exception here is swallowed, so
                                // it neither stops the message nor creates a retry row.
                                imWarehouseRealStockMapper.updateField(new UpdateFieldParam()
                                        .update("isDeleted", 1)
                                        .in("merchantProductId", oldMerchantProductIds)
                                        .eq("isDeleted", 0));
                            } catch (Exception e) {

                            }
                        }
                    }
                    System.out.println("创建商品时长:" + (System.currentTimeMillis() - start2));
                    start2 = System.currentTimeMillis();

                    // Reached only when every pair finished without an exception. If a later pair
                    // throws, the inserts already made for earlier pairs stay in place while this
                    // soft delete never runs.
                    platformProductSyncManage.updateAllRelatedIsDeleted(delCodes);
                    System.out.println("删除数据时长:" + (System.currentTimeMillis() - start2));
                }
            } catch (Exception e) {
                // mqId is read as the primary key of a retry row, whose failNum goes up by one. At
                // 10 or more the row becomes FAIL, otherwise WAIT_SEND. For example, failNum 9
                // becomes 10 and the row is marked FAIL.
                if (StringUtils.isNotBlank(mqId)) {
                    long id = Long.parseLong(mqId);
                    ProductMqRetryPO retry = productMqRetryMapper.selectByPrimaryKey(id);
                    retry.setFailNum(retry.getFailNum() + 1);
                    if (retry.getFailNum() >= 10) {
                        retry.setStatus(ProductMqRetryPO.FAIL);
                    } else {
                        retry.setStatus(ProductMqRetryPO.WAIT_SEND);
                    }
                    productMqRetryMapper.updateByPrimaryKeySelective(retry);
                } else {
                    // Without mqId, a new retry row stores the whole message content with failNum
                    // 0 and WAIT_SEND status, so a retry replays every pair, not only the one that
                    // failed.
                    ProductMqRetryPO retry = new ProductMqRetryPO();
                    retry.setStatus(ProductMqRetryPO.WAIT_SEND);
                    retry.setData(content);
                    retry.setFailNum(0);
                    retry.setTopic(MqConsumerTopicEnum.PLATFORM_BP_IS_DELETED.getCode());
                    retry.setIsAvailable(1);
                    productMqRetryMapper.insert(retry);
                }
                // Only the exception's cause is logged, not the exception itself, together with
                // the raw content.
                logger.info("软删异常 {} {}", e.getCause(), content);
            }
            logger.info("标品软删处理结束");
        });
        consumer.start();
    }

    /**
     * 创建商户商品数据
     *
     * @param newMerchantProductList
     * @param oldMerchantProductList
     * @param newProductInfo
     * @return
     */
    public Map<Long, Long> createMerchantProduct(List<MerchantProductPO> newMerchantProductList, List<MerchantProductPO> oldMerchantProductList, ProductInfoPO newProductInfo) {
        // 旧码商品id -> 新码商品id
        Map<Long, Long> old2NewIdMap = new HashMap<>(16);

        // Merchants that have the old code but not the new one need a copy. For example, old
        // products in merchants {1,2,3} and new ones in {2} leave {1,3} to create.
        Set<Long> newMerchantIds = newMerchantProductList.stream().map(MerchantProductPO::getMerchantId).collect(Collectors.toSet());
        Set<Long> oldMerchantIds = oldMerchantProductList.stream().map(MerchantProductPO::getMerchantId).collect(Collectors.toSet());
        // 需要创建的商户id集合
        oldMerchantIds.removeAll(newMerchantIds);
        ArrayList<Long> needCreatedMerchantIdList = new ArrayList<>(oldMerchantIds);
        // 需要创建的商品id集合
        List<Long> needCreatedMerchantProductList = oldMerchantProductList.stream().filter(item -> needCreatedMerchantIdList.contains(item.getMerchantId())).map(BaseEntity::getId).collect(Collectors.toList());

        // Both maps are keyed by merchant id; if a merchant has two products for the same code,
        // only the first is kept.
        Map<Long, MerchantProductPO> newMerchantProductMap = newMerchantProductList.stream().collect(Collectors.toMap(MerchantProductPO::getMerchantId, Function.identity(), (i1, i2) -> i1));
        Map<Long, MerchantProductPO> oldMerchantProductMap = oldMerchantProductList.stream().collect(Collectors.toMap(MerchantProductPO::getMerchantId, Function.identity(), (i1, i2) -> i1));
        List<MerchantProductPO> updateLsErpCodeList = new ArrayList<>();
        List<ProductPO> updateStoreErpCodeList = new ArrayList<>();
        // For a merchant that has both codes, the new product keeps its own data and only takes
        // the old lsErpCode when its own is blank. The old-to-new id pair is recorded in either
        // case, so store products can be re-pointed later.
        newMerchantProductMap.forEach((merchantId, merchantProduct) -> {
            if (oldMerchantProductMap.containsKey(merchantId)) {
                MerchantProductPO product = oldMerchantProductMap.get(merchantId);
                if (StringUtils.isBlank(merchantProduct.getLsErpCode()))  {
                    // 修改连锁ERP编码
                    MerchantProductPO merchantPo = new MerchantProductPO();
                    merchantPo.setId(merchantProduct.getId());
                    merchantPo.setLsErpCode(product.getLsErpCode());
                    merchantPo.setUpdateTime(new Date());
                    updateLsErpCodeList.add(merchantPo);
                    ProductPO storePo = new ProductPO();
                    storePo.setMerchantProductId(merchantProduct.getId());
                    storePo.setLsErpCode(product.getLsErpCode());
                    storePo.setUpdateTime(new Date());
                    updateStoreErpCodeList.add(storePo);
                }
                old2NewIdMap.put(product.getId(), merchantProduct.getId());
            }
        });

        if (CollectionUtils.isNotEmpty(updateLsErpCodeList)) {
            // Merchant rows are updated by id and store rows by merchantProductId, so every store
            // product under that merchant product takes the same ERP code.
            merchantProductMapper.batchUpdateByJdbc(new BatchUpdateParam(updateLsErpCodeList).withUpdateFields("lsErpCode", "updateTime").eqField("id"));
            productMapper.batchUpdateByJdbc(new BatchUpdateParam(updateStoreErpCodeList).withUpdateFields("lsErpCode", "updateTime").eqField("merchantProductId"));
            List<Long> merchantProductIdList = updateLsErpCodeList.stream().map(BaseEntity::getId).collect(Collectors.toList());
            // Store product ids under the updated merchant products are fetched so that one
            // StoreProductInfoEvent refreshes them; no event is sent when there are none.
            List<Long> productIdList = productMapper.listForLong((new Q(new String[]{"id"})).in("merchantProductId", merchantProductIdList));
            if (CollectionUtils.isNotEmpty(productIdList)) {
                EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(productIdList));
            }
            logger.info("修改连锁ERP商品ID {}", JSONObject.toJSONString(updateLsErpCodeList));
        }
        // When no merchant needs a copy, only the matched pairs are returned and none of the
        // related tables is loaded.
        if (CollectionUtils.isEmpty(needCreatedMerchantProductList)) {
            return old2NewIdMap;
        }
        // Each related table is loaded once for all products to copy. Single-row tables are keyed
        // by merchant product id with the first row winning, and media are grouped because a
        // product can have several.
        Map<Long, MerchantProductPricesPO> priceMap = merchantProductPricesMapper.list(new Q().in("merchantProductId", needCreatedMerchantProductList)).stream().collect(Collectors.toMap(MerchantProductPricesPO::getMerchantProductId, Function.identity(), (i1, i2) -> i1));
        Map<Long, List<MerchantProdMediaPO>> mediaMap = mediaMapper.list(new Q().in("merchantProdId", needCreatedMerchantProductList)).stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId));
        Map<Long, MerchantProductStockPO> stockMap = stockMapper.list(new Q().in("itemId", needCreatedMerchantProductList)).stream().collect(Collectors.toMap(MerchantProductStockPO::getItemId, Function.identity(), (i1, i2) -> i1));
        Map<Long, MerchantProdDescribePO> descMap = describeMapper.list(new Q().in("merchantProductId", needCreatedMerchantProductList)).stream().collect(Collectors.toMap(MerchantProdDescribePO::getMerchantProductId, Function.identity(), (i1, i2) -> i1));
        Map<Long, MerchantProductControlPO> controlMap = controlMapper.list(new Q().in("merchantProductId", needCreatedMerchantProductList)).stream().collect(Collectors.toMap(MerchantProductControlPO::getMerchantProductId, Function.identity(), (i1, i2) -> i1));
        // Security and after-sale rows are loaded with only the listed columns, so their copies
        // carry just those fields plus the ones set below.
        Map<Long, MerchantSecurityRelationPO> securityMap = securityRelationMapper.list(new Q("merchantProdId", "securityId", "companyId", "isAvailable", "isDeleted").in("merchantProdId", needCreatedMerchantProductList)).stream().collect(Collectors.toMap(MerchantSecurityRelationPO::getMerchantProdId, Function.identity(), (i1, i2) -> i1));
        Map<Long, MerchantProdAfterSalePO> afterSaleMap = afterSaleMapper.list(new Q("merchantProductId", "content", "contentLan2", "companyId", "isAvailable", "isDeleted").in("merchantProductId", needCreatedMerchantProductList)).stream().collect(Collectors.toMap(MerchantProdAfterSalePO::getMerchantProductId, Function.identity(), (i1, i2) -> i1));


        List<MerchantProductPO> createdProductList = new ArrayList<>();
        List<MerchantProductPricesPO> createdPriceList = new ArrayList<>();
        List<MerchantProdMediaPO> createdMediaList = new ArrayList<>();
        List<MerchantProductStockPO> createdStockList = new ArrayList<>();
        List<MerchantProdDescribePO> createdDescList = new ArrayList<>();
        List<MerchantProductControlPO> createdControlList = new ArrayList<>();
        List<MerchantSecurityRelationPO> createdSecurityList = new ArrayList<>();
        List<MerchantProdAfterSalePO> createdAfterList = new ArrayList<>();
        for (MerchantProductPO po : oldMerchantProductList) {
            if (!needCreatedMerchantIdList.contains(po.getMerchantId())) {
                continue;
            }
            // The related rows were loaded by id but are looked up by merchantProductId, so they
            // match only while both hold the same value; each copy keeps that true by setting id
            // to its new merchantProductId.
            Long oldMerchantProductId = po.getMerchantProductId();
            po.setMerchantProductId(UuidUtils.getUuid());
            po.setId(po.getMerchantProductId());
            po.setCreateTime(new Date());
            po.setCode(newProductInfo.getCode());
            po.setRefId(newProductInfo.getId());
            // A copy's parentId points at the copy itself, not at the old product.
            po.setParentId(po.getId());
            // The old-to-new pair is stored before the related rows so that createStoreProduct can
            // re-point the store products copied from this product.
            old2NewIdMap.put(oldMerchantProductId, po.getId());
            createdProductList.add(po);

            // 价格
            if (priceMap.containsKey(oldMerchantProductId)) {
                // Related rows are changed in place and inserted as new rows; the loaded objects
                // are never written back under their old ids.
                MerchantProductPricesPO price = priceMap.get(oldMerchantProductId);
                price.setMerchantProductId(po.getId());
                price.setCreateTime(new Date());
                price.setId(UuidUtils.getUuid());
                createdPriceList.add(price);
            }
            // 商品图片
            if (mediaMap.containsKey(oldMerchantProductId)) {
                List<MerchantProdMediaPO> mediaList = mediaMap.get(oldMerchantProductId);
                // Every media row of the old product gets a fresh id, points at the copy, and
                // takes the new code as skuId.
                for (MerchantProdMediaPO media : mediaList) {
                    media.setId(UuidUtils.getUuid());
                    media.setMerchantProdId(po.getId());
                    media.setSkuId(po.getCode());
                    media.setCreateTime(new Date());
                    createdMediaList.add(media);
                }
            }
            // 库存
            if (stockMap.containsKey(oldMerchantProductId)) {
                MerchantProductStockPO stock = stockMap.get(oldMerchantProductId);
                stock.setId(UuidUtils.getUuid());
                // Both merchantProductId and itemId of the stock copy point at the new merchant
                // product id, which also keeps the itemId lookup key in step.
                stock.setMerchantProductId(po.getMerchantProductId());
                stock.setItemId(po.getMerchantProductId());
                stock.setCreateTime(new Date());
                createdStockList.add(stock);
            }
            // 详情
            if (descMap.containsKey(oldMerchantProductId)) {
                MerchantProdDescribePO desc = descMap.get(oldMerchantProductId);
                desc.setMerchantProductId(po.getId());
                desc.setId(UuidUtils.getUuid());
                desc.setCreateTime(new Date());
                createdDescList.add(desc);
            }
            // 控制信息
            if (controlMap.containsKey(oldMerchantProductId)) {
                MerchantProductControlPO control = controlMap.get(oldMerchantProductId);
                control.setId(UuidUtils.getUuid());
                control.setMerchantProductId(po.getId());
                control.setCreateTime(new Date());
                createdControlList.add(control);
            }
            // 安心购
            if (securityMap.containsKey(oldMerchantProductId)) {
                MerchantSecurityRelationPO security = securityMap.get(oldMerchantProductId);
                security.setId(UuidUtils.getUuid());
                security.setMerchantProdId(po.getId());
                security.setCreateTime(new Date());
                createdSecurityList.add(security);
            }
            // 售后政策
            if (afterSaleMap.containsKey(oldMerchantProductId)) {
                MerchantProdAfterSalePO afterSale = afterSaleMap.get(oldMerchantProductId);
                afterSale.setId(UuidUtils.getUuid());
                afterSale.setMerchantProductId(po.getId());
                afterSale.setCreateTime(new Date());
                createdAfterList.add(afterSale);
            }
        }
        // 写库
        if (CollectionUtils.isNotEmpty(createdProductList)) {
            // The inserted merchant products are copied into ProductPO objects so their ext
            // records are added through the same call used for store products.
            merchantProductMapper.batchAdd(new BatchInsertParam(createdProductList));
            List<ProductPO> productPOS = BeanUtils.copyList(createdProductList, ProductPO.class);
            productExtManage.batchAddMpExtRecord(productPOS);
        }
        if (CollectionUtils.isNotEmpty(createdPriceList)) {
            merchantProductPricesMapper.batchAdd(new BatchInsertParam(createdPriceList));
        }
        if (CollectionUtils.isNotEmpty(createdDescList)) {
            describeMapper.batchAdd(new BatchInsertParam(createdDescList));
        }
        if (CollectionUtils.isNotEmpty(createdMediaList)) {
            mediaMapper.batchAdd(new BatchInsertParam(createdMediaList));
        }
        if (CollectionUtils.isNotEmpty(createdStockList)) {
            stockMapper.batchAdd(new BatchInsertParam(createdStockList));
        }
        if (CollectionUtils.isNotEmpty(createdControlList)) {
            controlMapper.batchAdd(new BatchInsertParam(createdControlList));
        }
        if (CollectionUtils.isNotEmpty(createdSecurityList)) {
            // Security rows go in through insert(list) and after-sale rows through batchInsert,
            // unlike the other tables, which use batchAdd.
            securityRelationMapper.insert(createdSecurityList);
        }
        if (CollectionUtils.isNotEmpty(createdAfterList)) {
            afterSaleMapper.batchInsert(createdAfterList);
        }
        return old2NewIdMap;
    }

    /**
     * 创建门店商品数据
     *
     * @param newStoreProductList
     * @param oldStoreProductList
     * @param old2NewIdMap
     * @param newProductInfo
     * @param mqList
     */
    public void createStoreProduct(List<ProductPO> newStoreProductList, List<ProductPO> oldStoreProductList, Map<Long, Long> old2NewIdMap, ProductInfoPO newProductInfo, List<ProductChangeCodeDTO> mqList) {
        // productIds collects both codes' store product ids for the sync, control, price and stock
        // lookups.
        List<Long> newStoreIds = new ArrayList<>(), productIds = new ArrayList<>();
        List<Long> oldStoreIds = new ArrayList<>();
        Map<Long, ProductPO> newProductMap = new HashMap<Long, ProductPO>();
        for (ProductPO po : newStoreProductList) {
            newStoreIds.add(po.getStoreId());
            productIds.add(po.getId());
            // newProductMap is keyed by store; a later new product in the same store replaces an
            // earlier one.
            newProductMap.put(po.getStoreId(), po);
        }
        for (ProductPO po : oldStoreProductList) {
            oldStoreIds.add(po.getStoreId());
            productIds.add(po.getId());
        }
        // 需要创建的门店ids
        List<Long> needCreateStoreIdList = new ArrayList<>(oldStoreIds);
        // Stores with the old code but not the new one need a copy, and removeAll drops every
        // occurrence. For example, old products in stores {10,11} and new ones in {11} copy only
        // store 10, while store 11 reuses the new product.
        needCreateStoreIdList.removeAll(newStoreIds);

        List<ThirdMpSyncPO> mpSyncList = new ArrayList<>();
        // Existing type 0 sync rows keyed by product id, first row winning, so a new product that
        // already has one reuses its id instead of getting another.
        Map<Long, ThirdMpSyncPO> mpSyncMap = thirdMpSyncMapper.list((new Q()).in("productId", productIds).eq("type",0)).stream().collect(Collectors.toMap(ThirdMpSyncPO::getProductId, Function.identity(), (i1, i2) -> i1));
        // 无需创建门店商品时，只记录同步任务
        if (CollectionUtils.isEmpty(needCreateStoreIdList)) {
            // Every old store here also has a new product, so newPo is always found. Each record
            // links the old and new store product ids and carries the store and channel.
            for (ProductPO po : oldStoreProductList) {
                ProductPO newPo = newProductMap.get(po.getStoreId());
                ProductChangeCodeDTO dto = new ProductChangeCodeDTO();
                if (mpSyncMap.containsKey(newPo.getId())) {
                    dto.setThirdMpSyncId(mpSyncMap.get(newPo.getId()).getId());
                } else {
                    // When the new product has no sync row, a fresh row is built for the old
                    // product's id and saved with the batch below.
                    ThirdMpSyncPO mpSyncPO = createSyncMpPo(0, po.getId());
                    dto.setThirdMpSyncId(mpSyncPO.getId());
                    mpSyncList.add(mpSyncPO);
                }
                dto.setStoreId(po.getStoreId());
                dto.setChannelCode(po.getChannelCode());
                dto.setNewStoreMpId(newPo.getId());
                dto.setOldStoreMpId(po.getId());
                mqList.add(dto);
            }
            if (CollectionUtils.isNotEmpty(mpSyncList)) {
                thirdMpSyncMapper.batchAdd(new BatchInsertParam(mpSyncList));
            }
            // Returning here skips loading store control, price and stock, which only copies need.
            return;
        }
        // These three tables are keyed by store product id, through merchantProductId or itemId,
        // and hold the first row per product.
        Map<Long, MpPurchaseControlPO> controlMap = storeControlMapper.list((new Q()).in("merchantProductId", productIds)).stream().collect(Collectors.toMap(MpPurchaseControlPO::getMerchantProductId, Function.identity(), (i1, i2) -> i1));
        Map<Long, MerchantProductPricePO> priceMap = storeProductPriceMapper.list((new Q()).in("merchantProductId", productIds)).stream().collect(Collectors.toMap(MerchantProductPricePO::getMerchantProductId, Function.identity(), (i1, i2) -> i1));
        Map<Long, ImVirtualChannelStockPO> stockMap = storeStockMapper.list((new Q()).in("itemId", productIds)).stream().collect(Collectors.toMap(ImVirtualChannelStockPO::getItemId, Function.identity(), (i1, i2) -> i1));

        List<ProductPO> createProductList = new ArrayList<>();
        List<MpPurchaseControlPO> createControlList = new ArrayList<>();
        List<MerchantProductPricePO> createPriceList = new ArrayList<>();
        List<ImVirtualChannelStockPO> createStockList = new ArrayList<>();
        for (ProductPO po : oldStoreProductList) {
            // 创建门店商品数据
            if (needCreateStoreIdList.contains(po.getStoreId())) {
                Long oldStoreProductId = po.getId();
                // The copy gets a fresh id. Its merchantProductId is re-pointed when the merchant
                // product was copied or matched, and otherwise keeps the old merchant product id.
                po.setId(UuidUtils.getUuid());
                if (old2NewIdMap.containsKey(po.getMerchantProductId())) {
                    po.setMerchantProductId(old2NewIdMap.get(po.getMerchantProductId()));
                }
                po.setParentId(po.getId());
                po.setCode(newProductInfo.getCode());
                po.setRefId(newProductInfo.getId());
                po.setCreateTime(new Date());
                createProductList.add(po);
                // A copied store product always gets a new sync row, because its fresh id cannot
                // have one yet.
                ThirdMpSyncPO mpSyncPO = createSyncMpPo(0, po.getId());
                mpSyncList.add(mpSyncPO);

                ProductChangeCodeDTO dto = new ProductChangeCodeDTO();
                dto.setThirdMpSyncId(mpSyncPO.getId());
                dto.setStoreId(po.getStoreId());
                dto.setChannelCode(po.getChannelCode());
                dto.setNewStoreMpId(po.getId());
                dto.setOldStoreMpId(oldStoreProductId);
                mqList.add(dto);

                if (controlMap.containsKey(oldStoreProductId)) {
                    MpPurchaseControlPO control = controlMap.get(oldStoreProductId);
                    control.setId(UuidUtils.getUuid());
                    control.setMerchantProductId(po.getId());
                    control.setCreateTime(new Date());
                    createControlList.add(control);
                }
                if (priceMap.containsKey(oldStoreProductId)) {
                    MerchantProductPricePO price = priceMap.get(oldStoreProductId);
                    price.setId(UuidUtils.getUuid());
                    price.setMerchantProductId(po.getId());
                    price.setCreateTime(new Date());
                    // Price and stock copies are set to isDeleted 0 whatever the source row held,
                    // so each copy starts live.
                    price.setIsDeleted(0);
                    createPriceList.add(price);
                }
                if (stockMap.containsKey(oldStoreProductId)) {
                    ImVirtualChannelStockPO stock = stockMap.get(oldStoreProductId);
                    stock.setId(UuidUtils.getUuid());
                    stock.setItemId(po.getId());
                    stock.setMerchantProductId(po.getId());
                    stock.setCreateTime(new Date());
                    stock.setIsDeleted(0);
                    createStockList.add(stock);
                }
            } else {
                // 门店已有新码商品，只记录同步任务
                ProductPO newPo = newProductMap.get(po.getStoreId());
                ProductChangeCodeDTO dto = new ProductChangeCodeDTO();
                if (mpSyncMap.containsKey(newPo.getId())) {
                    dto.setThirdMpSyncId(mpSyncMap.get(newPo.getId()).getId());
                } else {
                    ThirdMpSyncPO mpSyncPO = createSyncMpPo(0, po.getId());
                    dto.setThirdMpSyncId(mpSyncPO.getId());
                    mpSyncList.add(mpSyncPO);
                }
                dto.setStoreId(po.getStoreId());
                dto.setChannelCode(po.getChannelCode());
                dto.setNewStoreMpId(newPo.getId());
                dto.setOldStoreMpId(po.getId());
                mqList.add(dto);
            }

        }
        // Inserts happen only after the loop, so a failure during the loop writes nothing from
        // this call.
        if (CollectionUtils.isNotEmpty(createProductList)) {
            productMapper.batchAdd(new BatchInsertParam(createProductList));
            productExtManage.batchAddMpExtRecord(createProductList);
        }
        if (CollectionUtils.isNotEmpty(mpSyncList)) {
            thirdMpSyncMapper.batchAdd(new BatchInsertParam(mpSyncList));
        }
        if (CollectionUtils.isNotEmpty(createControlList)) {
            storeControlMapper.batchAdd(new BatchInsertParam(createControlList));
        }
        if (CollectionUtils.isNotEmpty(createPriceList)) {
            storeProductPriceMapper.batchAdd(new BatchInsertParam(createPriceList));
        }
        if (CollectionUtils.isNotEmpty(createStockList)) {
            storeStockMapper.batchAdd(new BatchInsertParam(createStockList));
        }

    }

    /**
     * 更新第三方商品信息
     *
     * @param thirdSkuMap
     * @param oldCode
     * @param newCode
     */
    public void updateThirdSku(Map<String, List<ThirdSkuDTO>> thirdSkuMap, String oldCode, String newCode) {
        List<ThirdSkuPO> createThirdSkuList = new ArrayList<>();
        List<ThirdSkuPO> removeThirdSkuList = new ArrayList<>();
        // For each old-code SKU, a same-channel SKU on the new code decides the outcome. If there
        // is none, the row is re-pointed by setting skuId to newCode; otherwise the old row's
        // isDeleted is set to 9954. For example, old SKUs in channels A and B with new in A move B
        // and flag A.
        if (thirdSkuMap.containsKey(oldCode)) {
            List<ThirdSkuDTO> thirdSkuList = thirdSkuMap.get(oldCode);
            thirdSkuList.forEach(thirdSkuItem -> {
                // Channels are compared with equals, called on the new code's channelCode.
                long count = thirdSkuMap.getOrDefault(newCode, new ArrayList<>()).stream().filter(item -> item.getChannelCode().equals(thirdSkuItem.getChannelCode())).count();
                if (count == 0L) {
                    ThirdSkuPO thirdSku = new ThirdSkuPO();
                    thirdSku.setId(thirdSkuItem.getId());
                    thirdSku.setSkuId(newCode);
                    createThirdSkuList.add(thirdSku);
                } else {
                    ThirdSkuPO thirdSku = new ThirdSkuPO();
                    thirdSku.setId(thirdSkuItem.getId());
                    thirdSku.setIsDeleted(9954);
                    removeThirdSkuList.add(thirdSku);
                }
            });
        }
        if (CollectionUtils.isNotEmpty(createThirdSkuList)) {
            // Both updates match rows by id and write only the one listed field.
            thirdSkuMapper.batchUpdate(new BatchUpdateParam(createThirdSkuList).withUpdateFields("skuId").eqField("id"));
        }
        if (CollectionUtils.isNotEmpty(removeThirdSkuList)) {
            thirdSkuMapper.batchUpdate(new BatchUpdateParam(removeThirdSkuList).withUpdateFields("isDeleted").eqField("id"));
        }
    }

    /**
     * 返回true，表示可以继续进行，转成映射状态
     *
     * @param newStoreProductList
     * @param oldStoreProductList
     * @return
     */
    public Boolean checkIfIsOk(List<ProductPO> newStoreProductList, List<ProductPO> oldStoreProductList) {
        // Ids of both codes' store products feed a single price query; when neither code has store
        // products, the pair passes.
        List<Long> productIds = new ArrayList<>();
        for (ProductPO po : newStoreProductList) {
            productIds.add(po.getId());
        }
        Map<Long, ProductPO> oldStoreMap = new HashMap<>(16);
        for (ProductPO po : oldStoreProductList) {
            productIds.add(po.getId());
            // Old products are keyed by store; a later one in the same store replaces an earlier
            // one.
            oldStoreMap.put(po.getStoreId(), po);
        }
        // 不存在，返回true继续进行
        if (CollectionUtils.isEmpty(productIds)) {
            return Boolean.TRUE;
        }
        Map<Long, MerchantProductPricePO> storePriceMap = storeProductPriceMapper.list((new Q()).in("merchantProductId", productIds)).stream().collect(Collectors.toMap(MerchantProductPricePO::getMerchantProductId, Function.identity(), (i1, i2) -> i1));
        // Only stores where both codes have a priced product are compared; a missing price on
        // either side counts as a pass.
        for (ProductPO po : newStoreProductList) {
            // 新码门店商品没有价格，跳过
            if (!storePriceMap.containsKey(po.getId())) {
                continue;
            }
            // 两个编码在同一个门店下都有商品
            if (oldStoreMap.containsKey(po.getStoreId())) {
                ProductPO oldPo = oldStoreMap.get(po.getStoreId());
                if (!storePriceMap.containsKey(oldPo.getId())) {
                    continue;
                }
                MerchantProductPricePO oldPrice = storePriceMap.get(oldPo.getId());
                MerchantProductPricePO newPrice = storePriceMap.get(po.getId());
                // 判断两个商品价格是否相等，如果相等继续匹配，否则停止处理
                if (oldPrice.getSalePriceWithTax().compareTo(newPrice.getSalePriceWithTax()) == 0) {
                    continue;
                } else {
                    return Boolean.FALSE;
                }
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Builds an unsaved sync record in the ready state with a fresh id, zero fail count and
     * version, and the given type and product id; callers batch insert it. companyId is assigned
     * twice, and the later CommonConstant.COMPANY_ID is the value kept.
     */
    public ThirdMpSyncPO createSyncMpPo(Integer opType, Long productId) {
        ThirdMpSyncPO thirdMpSync = new ThirdMpSyncPO();
        thirdMpSync.setId(UuidUtils.getUuid());
        thirdMpSync.setType(opType);
        thirdMpSync.setStatus(ThirdMpSyncPO.THIRD_MP_SYNC_STATUS_READY);
        thirdMpSync.setFailedNum(0);
        thirdMpSync.setIsSyncProduct(1);
        thirdMpSync.setProductId(productId);
        thirdMpSync.setVersionNo(0);
        thirdMpSync.setIsAvailable(MpCommonConstant.YES);
        thirdMpSync.setCreateTime(new Timestamp(System.currentTimeMillis()));
        thirdMpSync.setCreateUsername("");
        thirdMpSync.setUpdateUsername("");
        thirdMpSync.setUpdateTime(new Timestamp(System.currentTimeMillis()));
        thirdMpSync.setCompanyId(2915L);
        thirdMpSync.setIsSyncMdt(ThirdMpSyncPO.IS_SYNC_MDT_NO);
        thirdMpSync.setCompanyId(CommonConstant.COMPANY_ID);
        return thirdMpSync;
    }

}
