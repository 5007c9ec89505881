/*
 * Reads store SKU rows page by page through JdqyStoreSkuManage and groups each page by store id.
 * Each group is sent to SyncProductInfoService.addStoreProduct as one request carrying the store
 * and its merchant. An optional comma-separated job parameter limits the query to those store ids.
 * A failed call for one store is logged and the next store still runs, while any other exception
 * ends the run with FAIL.
 */
package com.calvatro.product.service.job.product;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.sync.base.JdqyStoreSkuManage;
import com.calvatro.product.model.po.sync.JdqyStoreSku;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.SyncProductInfoService;
import ody.soa.product.request.SyncProductInfoAddStoreProductRequest;
import ody.soa.product.response.SyncProductInfoAddStoreProductResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@JobHandler(value = "jdqyStoreSkuJob")
@Service
public class JdqyStoreSkuJob extends IJobHandler {
    private static final Logger logger = LoggerFactory.getLogger(JdqyStoreSkuJob.class);
    @Resource
    SyncProductInfoService SyncProductInfoService;
    @Autowired
    private JdqyStoreSkuManage jdqyStoreSkuManage;

    @Override
    public ReturnT<String> execute(String s) throws Exception {
        try {
            XxlJobLogger.log(" jdqyStoreSkuJob -->  execute ");
            // The company id in the shared SystemContext is fixed to CommonConstant.COMPANY_ID
            // before any query runs.
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            JdqyStoreSku jdqyStoreSku = new JdqyStoreSku();
            // The split does no trimming, so "5,6" gives ["5","6"]. An empty parameter leaves
            // storeIds unset.
            if (s != null && StringUtils.isNotEmpty(s)) {
                String[] split = s.split(",");
                List<String> storeIds = Arrays.stream(split).collect(Collectors.toList());
                jdqyStoreSku.setStoreIds(storeIds);
            }
            // itmPage is both the requested page size and the size of the page just read. Starting
            // it at 200 forces the first query.
            int itmPage = 200;
            int currentPage = 1;
            // The loop goes on only after a full page of 200 rows. With 450 rows it reads pages of
            // 200, 200 and 50, then stops after handling the third page.
            while (itmPage == 200) {
                XxlJobLogger.log(" jdqyStoreSkuJobPage -->   currentPage:" + currentPage + ",itmPage ：" + itmPage);
                jdqyStoreSku.setCurrentPage(currentPage);
                jdqyStoreSku.setItemsPerPage(itmPage);
                List<JdqyStoreSku> jdqyStoreSkuList = jdqyStoreSkuManage.queryJdqyStoreSkuByParam(jdqyStoreSku);
                itmPage = jdqyStoreSkuList.size();
                currentPage++;
                // If the row count is an exact multiple of 200, the next query comes back empty.
                // The method then returns here and skips the final SUCCESS log.
                if (CollectionUtils.isEmpty(jdqyStoreSkuList)) {
                    return ReturnT.SUCCESS;
                }
                // A null store id makes groupingBy throw, which ends the run through the outer
                // catch. The stores are sent in no fixed order.
                Map<String, List<JdqyStoreSku>> listMap = jdqyStoreSkuList.stream().collect(
                        Collectors.groupingBy(x -> x.getStoreId())
                );
                for (Map.Entry<String, List<JdqyStoreSku>> entry : listMap.entrySet()) {
                    String storeId = entry.getKey();
                    logger.info("storeId -->   " + storeId);
                    XxlJobLogger.log("storeId -->   " + storeId);
                    List<JdqyStoreSku> dataList = entry.getValue();
                    // One timestamp is the serial number for the request and for every row in it.
                    long serialNo = System.currentTimeMillis();
                    SyncProductInfoAddStoreProductRequest syncProductInfoAddStoreProductRequest = new SyncProductInfoAddStoreProductRequest();
                    List<SyncProductInfoAddStoreProductRequest.SyncProductDataDTO> arrayList = new ArrayList<>();
                    for (JdqyStoreSku storeSku : dataList) {
                        SyncProductInfoAddStoreProductRequest.SyncProductDataDTO syncProductDataDTO = new SyncProductInfoAddStoreProductRequest.SyncProductDataDTO();
                        syncProductDataDTO.setCanSale(storeSku.getCanSale());
                        syncProductDataDTO.setSkuId(storeSku.getCode());
                        // Price and stock are parsed without an empty check. A null makes new
                        // BigDecimal throw NullPointerException, and "" throws
                        // NumberFormatException. Either one ends the whole run through the outer
                        // catch.
                        syncProductDataDTO.setPrice(new BigDecimal(storeSku.getPrice()));
                        syncProductDataDTO.setStock(new BigDecimal(storeSku.getStock()));
                        syncProductDataDTO.setSerialNo(serialNo);
                        syncProductDataDTO.setPriceStrategy(storeSku.getPriceStrategy());
                        syncProductDataDTO.setStockStrategy(storeSku.getStockStrategy());
                        arrayList.add(syncProductDataDTO);
                    }
                    // groupingBy never builds an empty group, so get(0) always exists. The
                    // request's merchantId comes from that first row only.
                    syncProductInfoAddStoreProductRequest.setMerchantId(Long.valueOf(dataList.get(0).getMerchantId()));
                    syncProductInfoAddStoreProductRequest.setStoreId(Long.valueOf(storeId));
                    syncProductInfoAddStoreProductRequest.setSerialNo(String.valueOf(serialNo));
                    syncProductInfoAddStoreProductRequest.setDataList(arrayList);

                    InputDTO<SyncProductInfoAddStoreProductRequest> inputDTO = new InputDTO<>();
                    inputDTO.setData(syncProductInfoAddStoreProductRequest);
                    // Only the remote call is guarded. An exception for one store is logged, and
                    // the next store still gets its request.
                    try {
                        OutputDTO<SyncProductInfoAddStoreProductResponse>
                                syncProductInfoAddStoreProductResponseOutputDTO = SyncProductInfoService.addStoreProduct(inputDTO);
                        if (syncProductInfoAddStoreProductResponseOutputDTO != null
                                && syncProductInfoAddStoreProductResponseOutputDTO.getData() != null
                                && CollectionUtils.isNotEmpty(syncProductInfoAddStoreProductResponseOutputDTO.getData().getFailList())) {
                            XxlJobLogger.log("jdqyStoreSkuJob执行失败数据" + JSON.toJSONString(syncProductInfoAddStoreProductResponseOutputDTO.getData().getFailList()));
                        }
                    } catch (Exception ex) {
                        logger.error("jdqyStoreSkuJobJob执行失败！" + ex);
                        XxlJobLogger.log("jdqyStoreSkuJob执行失败" + ex);
                        OdyExceptionFactory.log(ex);
                    }
                }

            }
            XxlJobLogger.log(" jdqyStoreSkuJob -->  SUCCESS ");
            return ReturnT.SUCCESS;
        } catch (Exception ex) {
            logger.error("jdqyStoreSkuJob执行失败！" + ex);
            XxlJobLogger.log("jdqyStoreSkuJob执行失败" + ex);
            OdyExceptionFactory.log(ex);
            return ReturnT.FAIL;
        }
    }

}
