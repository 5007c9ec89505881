/*
 * Scheduled job that syncs delivery codes from the CK ERP side into third-code mapping rows. It
 * counts the chain-code products of merchant 2 and walks them in offset pages of 100, one after
 * another on the calling thread. For each page it asks the JiuZhou service for the goods code
 * lists keyed by product code. It inserts a mapping row for each code not yet stored for that
 * product, then updates the handled products in one batch. Failures are logged per product or per
 * page, and the run carries on.
 */
package com.calvatro.product.service.job.stock.hys;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.common.constants.ProductSourceChannelCodeEnum;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductThirdCodeMappingMapper;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.enums.common.MpCommonEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.mp.base.ProductThirdCodeMappingPO;
import com.calvatro.third.auth.service.auth.api.business.JiuZhouService;
import com.calvatro.third.auth.service.auth.api.request.jiuzhou.QueryDeliveryCodeByProductIdRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.QueryDeliveryCodeByProductIdResponse;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 同步发货码信息
 */
@Component
@JobHandler(value = "queryCkerpDeliveryCodekJob")
public class QueryCkerpDeliveryCodekJob extends IJobHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryCkerpDeliveryCodekJob.class);

    @Autowired
    private JiuZhouService jiuZhouService;


    @Autowired
    private ProductMapper productMapper;

    @Autowired
    private ProductThirdCodeMappingMapper productThirdCodeMappingMapper;

    /**
     * The merchant id that runSyncDelivery uses when it reads product pages; execute counts with
     * its own local of the same value.
     */
    private static final long merchantId = 2;

    /**
     * Processor count capped at 10, so 16 cores give 10 and 4 cores give 4.
     */
    public final static Integer MAXIMUM_POOL_SIZE = Runtime.getRuntime().availableProcessors() > 10 ? 10 : Runtime
            .getRuntime().availableProcessors();

    /**
     * Ignores its argument and returns SUCCESS whether or not individual pages or products failed.
     */
    @Override
    public ReturnT<String> execute(String s) {
        XxlJobLogger.log("开始同步CKERP商品的发货码信息");
        Long merchantId = 2L;
        Integer count = productMapper.countChainCodeProductList(merchantId);
        if (count == 0) {
            XxlJobLogger.log("当前中台系统暂不存在关联时空erp的商品");
            return ReturnT.SUCCESS;
        }
        int pageSize = 100;
        // Ceiling division, so 250 rows give 2 full pages plus a remainder page, 3 in all, and 200
        // rows give exactly 2.
        int totalPage = count % pageSize == 0 ? count / pageSize : (count / pageSize) + 1;

        LOGGER.info("开始同步CKERP商品的发货码信息，一共有{}条记录，共需要{}个分页来处理，每个分页处理{}条记录", count, totalPage, pageSize);
        XxlJobLogger.log("开始同步CKERP商品的发货码信息，一共有{}条记录，共需要{}个分页来处理，每个分页处理{}条记录", count, totalPage, pageSize);
        for (int page = 1; page <= totalPage; page++) {
            // Zero-based row offset, so page 3 starts at row 200.
            int dbIndex = (page - 1) * pageSize;
            runSyncDelivery(page, dbIndex, pageSize);
        }
        return ReturnT.SUCCESS;
    }

    /**
     * Syncs one page of products. It reads the page at the given offset, fetches the delivery
     * codes for every product code in one remote call, then handles each product on its own. Any
     * exception outside the per-product loop abandons the rest of the page.
     */
    private void runSyncDelivery(int page, int dbIndex, int pageSize) {
        LOGGER.info("开始同步发货码信息，第" + page + "个分页执行开始");
        XxlJobLogger.log("开始同步发货码信息，第" + page + "个分页执行开始");
        try {
            ProductThirdCodeMappingPO mappingPO = null;
            List<ProductThirdCodeMappingPO> addMappingPOList = new ArrayList<>();

            List<ProductPO> productList = productMapper.queryChainCodeProductList(merchantId, dbIndex, pageSize);
            Timestamp nowTime = null;
            QueryDeliveryCodeByProductIdRequest productIdRequest = new QueryDeliveryCodeByProductIdRequest();
            // Products with a null code are left out of the request; they stay in productList but
            // find no entry in the map later, so they are skipped.
            productIdRequest.setSkuIdList(productList.stream().filter(product -> product.getCode() != null).map(ProductPO::getCode).collect(Collectors.toList()));
            LOGGER.info("标品idList{}", JSON.toJSONString(productIdRequest.getSkuIdList()));
            QueryDeliveryCodeByProductIdResponse productIdResponse = jiuZhouService.queryDeliveryCodeByProductIdCode(productIdRequest);
            // A null response or empty data aborts the whole page before any insert or update.
            if (null == productIdResponse || CollectionUtils.isEmpty(productIdResponse.getData())) {
                LOGGER.error("查询发货码={},接口返回失败,结果为空", JSON.toJSONString(productIdResponse));
                return;
            }

            Map<String, List<String>> map = new HashMap<>();
            // The response data is serialized and re-parsed as a JSON array. Each element must
            // carry skuId and goodsCodeList; a missing skuId throws and is caught by the
            // page-level handler. A repeated skuId overwrites the earlier list.
            JSONArray array = JSONArray.parseArray(productIdResponse.getData().toString());
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = (JSONObject) JSONObject.toJSON(array.get(i));
                map.put(object.get("skuId").toString(), (List<String>) object.get("goodsCodeList"));
            }
            LOGGER.info("array.size{}, map.size{}", array.size(), map.size());
            List<ProductThirdCodeMappingPO> existProductThirdCodeList = null;
            int productUsedCount = 0;
            List<Long> updateProductIds = new ArrayList<>();
            List<String> noExistProductThirdCodeList = null;
            for (ProductPO p : productList) {
                XxlJobLogger.log("商品{},开始同步标品id{}信息", p.getId(), p.getCode());

                try {
                    // Looked up by product code, since the map is keyed by the skuId the service
                    // echoes back.
                    noExistProductThirdCodeList = map.get(p.getCode());
                    if (null == noExistProductThirdCodeList || CollectionUtils.isEmpty(noExistProductThirdCodeList)) {
                        //查询时空erp发货码失败
                        LOGGER.error("CKERP商品{},标品id{},查询发货码为空{},", p.getId(), p.getCode(), noExistProductThirdCodeList);
                        // Products without codes are skipped and are not queued for the product
                        // update.
                        continue;
                    }

                    nowTime = new Timestamp(System.currentTimeMillis());
                    // A fresh list per product makes each batchAddPOList call insert only this
                    // product's rows.
                    addMappingPOList = new ArrayList<>();
                    // Fetches the mappings already stored for the CK ERP channel and this product
                    // whose code is among the ERP codes.
                    existProductThirdCodeList = productThirdCodeMappingMapper.queryThirdProductCodeExist(ProductSourceChannelCodeEnum.CK_ERP.getValue(), p.getId(), noExistProductThirdCodeList);

                    XxlJobLogger.log("商品{}标品id{}在仓库erp的原始发货信息:{}，在中台已有的发货码信息：{}", p.getId(), p.getCode(), noExistProductThirdCodeList, existProductThirdCodeList);
                    if (CollectionUtils.isNotEmpty(existProductThirdCodeList)) {
                        List<String> validData = new ArrayList<>();

                        List<ProductThirdCodeMappingPO> validDataThirdCode = new ArrayList<>();

                        List<String> finalNoExistProductThirdCodeList = noExistProductThirdCodeList;
                        // Nested scan that collects each ERP code matching a stored mapping, plus
                        // that mapping. For ERP codes [A,B,C] and stored [B], validData becomes
                        // [B].
                        existProductThirdCodeList.stream().forEach(existMapping -> {
                            finalNoExistProductThirdCodeList.stream().forEach(code -> {
                                if (code.equals(existMapping.getThirdProductCode())) {
                                    validData.add(code);
                                    validDataThirdCode.add(existMapping);
                                }
                            });
                        });

                        //List去除交集元素
                        // On a copy: the list in the map stays whole for the next product of the same code.
                        noExistProductThirdCodeList = new ArrayList<>(noExistProductThirdCodeList);
                        // removeAll drops every occurrence, so in the example only [A,C] remain to
                        // be inserted.
                        noExistProductThirdCodeList.removeAll(validData);
                        // What is left are the stored mappings whose code matched none of the ERP
                        // codes.
                        existProductThirdCodeList.removeAll(validDataThirdCode);
                        XxlJobLogger.log("商品{},标品id{}在仓库erp的去除交集后的发货信息:{}，在中台已有的发货码信息：{}", p.getId(), p.getCode(), noExistProductThirdCodeList, existProductThirdCodeList);
                    }
                    if (CollectionUtils.isNotEmpty(existProductThirdCodeList)) {
                        existProductThirdCodeList.stream().forEach(existMapping -> {
                        });
                    }
                    if (CollectionUtils.isNotEmpty(noExistProductThirdCodeList)) {
                        for (String deliveryCode : noExistProductThirdCodeList) {
                            // Each new row gets a fresh uuid, zero stock, the not-used flag, the
                            // CK ERP channel and the timestamp shared by this product.
                            mappingPO = new ProductThirdCodeMappingPO();
                            mappingPO.setId(UuidUtils.getUuid());
                            mappingPO.setStoreProductId(p.getId());
                            mappingPO.setThirdProductCode(deliveryCode);
                            mappingPO.setStockNum(0L);
                            mappingPO.setSourceChannel(ProductSourceChannelCodeEnum.CK_ERP.getValue());
                            mappingPO.setCreateTime(nowTime);
                            mappingPO.setUpdateTime(nowTime);
                            mappingPO.setIsUsed(MpCommonEnum.NOT.getCode());
                            addMappingPOList.add(mappingPO);
                        }
                        // One batch insert per product, made only when at least one code is new.
                        productThirdCodeMappingMapper.batchAddPOList(addMappingPOList);
                    }
                    XxlJobLogger.log("productUsedCount:{}", productUsedCount);
                    // productUsedCount is not changed in this method. Every product that got this
                    // far is therefore queued, including one whose codes were all already stored.
                    if (productUsedCount == 0) {
                        //更新商品为可使用
                        updateProductIds.add(p.getId());
                    }
                } catch (Exception e) {
                    // A per-product failure is logged and the loop moves on; that product is not
                    // queued for the update.
                    LOGGER.error("CKERP商品{}标品id{}查询发货码,接口出现异常:{}", p.getId(), p.getCode(), e);
                }
            }
            //更新商品
            if (updateProductIds.size() > 0) {
                // One batch update per page covering all products queued above.
                productMapper.updateThirdMerchantProductCode(updateProductIds);
            }

        } catch (Exception e) {
            // A page-level failure is logged and execute goes on with the next page.
            LOGGER.error("开始同步发货码信息，第" + page + "个线程执行异常:{}", e);
        }
    }

    /**
     * Shuts the pool so it takes no new tasks, then polls isTerminated every timeInterval
     * milliseconds until all submitted tasks have finished. An interrupt or any other exception
     * ends the wait early and is logged. The completion message is logged in either case.
     */
    public static void checkIsFinishedByTimeInterval(ExecutorService pool, long timeInterval) {
        try {
            pool.shutdown();
            while (true) {
                if (pool.isTerminated()) {
                    break;
                }
                Thread.sleep(timeInterval);
            }
        } catch (Exception e) {
            LOGGER.error("【检测线程池完成情况的程序报错！！！】" , e);
        }
        LOGGER.info("【检测线程池完成情况】线程池中线程都已处理完毕");
    }
}
