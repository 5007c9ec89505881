/*
 * Marks standard products as not saleable online and takes every dependent listing off sale in one
 * transaction. forbidSale first sets the matching on-sale merchant products to down and writes a
 * per-merchant operation log. It then gathers the on-sale store products with those codes, plus
 * the on-sale combined products that contain them, and hands all their ids to the can-sale manager
 * in one batch. The lists and the per-code combine map gathered on the way go to
 * alterWeixinWebhook, which builds a text notice and posts it to a configured WeChat Work webhook.
 * Failures in the operation log or the notice are only logged; any other failure rolls the
 * transaction back.
 */
package com.calvatro.product.business.manage.mp.product.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.manage.cansale.ProductCanSaleManage;
import com.calvatro.product.business.manage.mp.product.StandardProductWriteManage;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.WeixinWebhookUtil;
import com.calvatro.product.model.common.webhook.WebhookTemplate;
import com.calvatro.product.model.common.webhook.WebhookText;
import com.calvatro.product.model.dto.mp.StoreProductCanSaleRequest;
import com.calvatro.product.model.dto.mp.soa.ProductCombineQueryDTO;
import com.calvatro.product.model.dto.ProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.ProductResultDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductResultDTO;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.project.support.base.db.Q;

import java.time.Duration;
import java.time.Instant;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.enums.CanSaleEnum;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.ProductDataTypeEnum;
import ody.soa.product.model.DoLogContextDTO;
import ody.soa.product.model.DoLogTagDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class StandardProductWriteManageImpl implements StandardProductWriteManage {


    private final Logger logger = LoggerFactory.getLogger(StandardProductWriteManageImpl.class);

    @Resource
    private ProductInfoMapper productInfoMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private ProductSoaMapper productSoaMapper;

    @Resource
    private ProductCanSaleManage productCanSaleManage;

    @Resource
    private ErpWarehouseStockMapper erpWarehouseStockMapper;

    @Override
    @Transactional(value = "transactionManager", rollbackFor = Exception.class)
    public void forbidSale(List<String> codes, String pid) {
        logger.info("forbidSale codes: {}", JSONArray.toJSONString(codes));
        if (CollectionUtils.isEmpty(codes)) {
            return;
        }
        try {
            //禁售商家商品数据
            List<MerchantProductPO> merchantProductPOList = newMerchantProductMapper.list(new Q().in("code", codes).eq("canSale", CanSaleEnum.UP.getCanSale()));
            if (CollectionUtils.isNotEmpty(merchantProductPOList)) {
                // Each row gets its own timestamp, which is written both to updateTime and to the
                // extField4 marker text.
                merchantProductPOList.forEach(e -> {
                    Date now = new Date();
                    e.setCanSale(CanSaleEnum.DOWN.getCanSale());
                    e.setUpdateTime(now);
                    e.setExtField4("标品网络禁售" + DateUtil.getDateTimeStr(now));
                });
                // The batch update keys on id and writes only the three changed fields, so other
                // columns of these rows are left untouched.
                newMerchantProductMapper.batchUpdate(new BatchUpdateParam(merchantProductPOList)
                        .withUpdateFields("canSale", "updateTime", "extField4").eqField("id"));
                // This runs after the in-memory POs were set to DOWN, so the operation log records
                // the new can-sale value rather than the old one.
                addMerchantProductCansaleChangLog(pid, merchantProductPOList);
            }
            //查询上架的店铺商品
            List<Long> ids = Lists.newArrayList();
            // Selects store-type products with the given codes that are currently UP; their ids
            // become the first part of the list to take down.
            ProductQueryDTO queryDTO = new ProductQueryDTO();
            queryDTO.setCodeList(codes);
            queryDTO.setCanSale(CanSaleEnum.UP.getCanSale());
            queryDTO.setDataType(ProductDataTypeEnum.STORE_PRODUCT.getDataType());
            List<ProductResultDTO> productPOList = productSoaMapper.listProduct(queryDTO);
            if (CollectionUtils.isNotEmpty(productPOList)) {
                ids.addAll(productPOList.stream().map(ProductResultDTO::getId).collect(Collectors.toList()));
            }
            //key:code value:组合品id集合
            Map<String, Set<Long>> combineMap = Maps.newHashMap();
            if (CollectionUtils.isNotEmpty(codes)) {
                for (String code : codes) {
                    ProductCombineQueryDTO productCombineQueryDTO = new ProductCombineQueryDTO();
                    productCombineQueryDTO.setSubCode(code);
                    productCombineQueryDTO.setCanSale(CanSaleEnum.UP.getCanSale());
                    // Runs one query per code, looking up on-sale combined products that list this
                    // code as a sub-product.
                    List<StoreProductResultDTO> combineProductList = productSoaMapper.listCombineBySubCode(productCombineQueryDTO);
                    if (CollectionUtils.isNotEmpty(combineProductList)) {
                        Set<Long> pids = combineProductList.stream().map(StoreProductResultDTO::getId).collect(Collectors.toSet());
                        // ids is a list, so a product found through two codes, or as both a store
                        // product and a combined product, is added once for each.
                        ids.addAll(pids);
                        combineMap.put(code, pids);
                    }
                }
            }
            //批量下架店铺商品及组合品
            if (CollectionUtils.isNotEmpty(ids)) {
                // Only the batch call is timed, and the elapsed milliseconds are logged
                // afterwards.
                Instant begin = Instant.now();
                StoreProductCanSaleRequest request = new StoreProductCanSaleRequest();
                request.setOperator("标品网络禁售操作");
                request.setProductIdList(ids);
                request.setCanSale(CanSaleEnum.DOWN.getCanSale());
                productCanSaleManage.batchCanSale(request, pid);
                logger.info("标品网络禁售操作店铺商品耗时:{}", Duration.between(begin, Instant.now()).toMillis());
            }
            //添加企业微信通知
            alterWeixinWebhook(codes, merchantProductPOList, productPOList, combineMap);
            logger.info("forbidSale end --");
        } catch (Exception e) {
            // Every exception is logged and rethrown, so the transaction rolls back and the caller
            // sees the failure.
            logger.error("标品网络禁售处理异常:{}", e.getMessage(), e);
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    private void addMerchantProductCansaleChangLog(String pid, List<MerchantProductPO> merchantProductPOList) {
        try {
            // Grouping by merchant id produces one child log per merchant, each carrying that
            // merchant's codes, its merchant-product ids and one context entry per product.
            Map<Long, List<MerchantProductPO>> merchantIdMap = merchantProductPOList.stream().collect(Collectors.groupingBy(MerchantProductPO::getMerchantId));
            for (Map.Entry<Long, List<MerchantProductPO>> entry : merchantIdMap.entrySet()) {
                DoLogUtil.createChildOptLog(pid, NodeEnum.UPDATE_MP_CANSALE,
                        DoLogTagDTO.DoLogTagDTOBuilder.create().
                                merchantId(entry.getKey())
                                .codeList(entry.getValue().stream().map(MerchantProductPO::getCode).collect(Collectors.toList()))
                                .merchantProductIdList(entry.getValue().stream().map(MerchantProductPO::getId).collect(Collectors.toList()))
                                .build()
                        , entry.getValue().stream().map(item ->
                                DoLogContextDTO.DoLogContextDTOBuilder.create()
                                        .merchantId(entry.getKey())
                                        .code(item.getCode())
                                        .mpId(item.getMerchantProductId())
                                        .canSale(item.getCanSale())
                                        .build()
                        ).collect(Collectors.toList()));
            }
        } catch (Exception e) {
            // Logging failures are swallowed so that the sale-status changes already made still
            // commit.
            logger.error("记录dolog日志异常", e);
        }
    }

    /**
     * 标品网络禁售添加企业微信通知内容
     * 每个标品: 标品id, 商品名称, 生产厂家, 规格, 相关发货码,
     *      被设为禁售的商家商品个数,
     *      被强制下架的店铺商品个数,
     *      被强制下架的店铺商品组合品个数
     *
     * @param codes  标品id集合
     * @param merchantProductPOList  商家商品集合
     * @param productPOList  店铺商品集合
     * @param combineMap 组合品集合
     */
    private void alterWeixinWebhook(List<String> codes, List<MerchantProductPO> merchantProductPOList,
                                    List<ProductResultDTO> productPOList, Map<String, Set<Long>> combineMap) {
        try {
            // The webhook address comes from the FORBID_SALE_ALERT_URL config entry; if it is
            // blank, no notice is built.
            String url = ConfigReadUtil.getStringValue("FORBID_SALE_ALERT_URL");
            if (StringUtils.isBlank(url)) {
                logger.info("标品网络禁售通知企业微信失败,未获取到通知链接");
                return;
            }
            if (CollectionUtils.isEmpty(codes)) {
                logger.info("标品网络禁售通知企业微信失败,未获取到标品id");
                return;
            }
            // Collectors.toMap throws on two product-info rows with the same code; the outer catch
            // then logs the error and no notice is sent.
            Map<String, ProductInfoPO> productInfoPOMap = productInfoMapper.list(new Q().in("code", codes)).stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity()));
            // Delivery codes come from ERP warehouse stock rows, grouped per product code into a
            // set of ERP goods codes, so repeats collapse.
            Map<String, Set<String>> thirdMerchantProducCodeMap = erpWarehouseStockMapper.list(new Q().in("code", codes))
                    .stream().collect(Collectors.groupingBy(ErpWarehouseStockPO::getCode, Collectors.mapping(ErpWarehouseStockPO::getErpGoodsCode, Collectors.toSet())));
            // Counts per code come from sets of ids. For example, merchant products 1 and 2 under
            // code A give A a count of 2, while a code with no rows is absent from the map.
            Map<String, Set<Long>> merchantProductMap = merchantProductPOList.stream().collect(Collectors.groupingBy(MerchantProductPO::getCode, Collectors.mapping(MerchantProductPO::getId, Collectors.toSet())));
            Map<String, Set<Long>> storeProductMap = productPOList.stream().collect(Collectors.groupingBy(ProductResultDTO::getCode, Collectors.mapping(ProductResultDTO::getId, Collectors.toSet())));
            // flag turns true once any code has a non-zero count, and only then is the notice
            // sent.
            boolean flag = false;
            WebhookText webhookText = new WebhookText();
            StringBuilder builder = new StringBuilder("无法网售商品强制下架提醒：\n");
            for (String code : codes) {
                Set<Long> merchantProductIds = merchantProductMap.get(code);
                Set<Long> storeProductIds = storeProductMap.get(code);
                Set<Long> combineProductIds = combineMap.get(code);
                int merchantProductSize = CollectionUtils.isNotEmpty(merchantProductIds) ? merchantProductIds.size() : 0;
                int storeProductSize = CollectionUtils.isNotEmpty(storeProductIds) ? storeProductIds.size() : 0;
                int combineProductSize = CollectionUtils.isNotEmpty(combineProductIds) ? combineProductIds.size() : 0;
                if (merchantProductSize != 0 || storeProductSize != 0 || combineProductSize != 0) {
                    flag = true;
                }
                // A code with no product-info row falls back to a new ProductInfoPO, so the line
                // still appears, showing whatever that object's getters return.
                ProductInfoPO productInfoPO = productInfoPOMap.getOrDefault(code, new ProductInfoPO());
                Set<String> thirdProductCodeSet = thirdMerchantProducCodeMap.getOrDefault(code, new HashSet<>());
                // Every code gets a descriptive line even when all its counts are zero; only the
                // count lines below are conditional.
                builder.append("标品id:").append(code).append("商品名称:").append(productInfoPO.getChineseName()).append(',')
                        .append("生产厂家:").append(productInfoPO.getMedicalManufacturer()).append(',')
                        .append("规格:").append(productInfoPO.getMedicalStandard()).append(",")
                        .append("相关发货码:").append(thirdProductCodeSet).append(".").append("\n");
                if (merchantProductSize != 0) {
                    builder.append("共有").append(merchantProductSize).append("个商家商品被设为禁售").append("\n");
                }
                if (storeProductSize != 0) {
                    builder.append("共有").append(storeProductSize).append("个店铺商品被执行强制下架处理").append("\n");
                }
                if (combineProductSize != 0) {
                    builder.append("共有").append(combineProductSize).append("个店铺商品组合品被执行强制下架处理").append("\n");
                }
            }
            webhookText.setContent(builder.toString());
            // When nothing was taken down for any code, the built text is only written to the log
            // instead of being posted.
            if (flag) {
                WebhookTemplate webhookTemplate = new WebhookTemplate("text", webhookText);
                WeixinWebhookUtil.sendNotice(url, JSON.toJSONString(webhookTemplate), null);
            } else {
                logger.info("标品网络禁售没有商家商品和店铺商品下架,{}", JSON.toJSONString(webhookText));
            }
        } catch (Exception e) {
            // Any failure while building or sending the notice is logged here and not rethrown, so
            // forbidSale carries on normally.
            logger.info("标品网络禁售通知企业微信失败:{}", e.getMessage(), e);
        }
    }
}
