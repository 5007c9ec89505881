/*
 * Reads merchant SKU rows page by page through JdqyMerchantSkuHairManage and groups each page by
 * merchant id. Each group is sent to SyncProductInfoService.addMerchantProduct as one request. An
 * optional comma-separated job parameter limits the query to those merchant ids. A failed call for
 * one merchant is logged and the next merchant still runs, while any other exception ends the run
 * with FAIL. The static groupList helper cuts a list into slices of 200.
 */
package com.calvatro.product.service.job.product;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.sync.base.JdqyMerchantSkuHairManage;
import com.calvatro.product.model.po.sync.JdqyMerchantSkuHair;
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
import ody.soa.product.request.SyncProductInfoAddMerchantProductRequest;
import ody.soa.product.response.SyncProductInfoAddMerchantProductResponse;
import ody.soa.util.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@JobHandler(value = "jdqyMerchantSkuHairJob")
@Service
public class JdqyMerchantSkuHairJob extends IJobHandler {
    private static final Logger logger = LoggerFactory.getLogger(JdqyMerchantSkuHairJob.class);
    @Resource
    SyncProductInfoService SyncProductInfoService;
    @Autowired
    private JdqyMerchantSkuHairManage jdqyMerchantSkuHairManage;

    @Override
    public ReturnT<String> execute(String s) throws Exception {
        try {
            XxlJobLogger.log(" jdqyMerchantSkuHairJob -->  execute ");
            // The company id in the shared SystemContext is fixed to CommonConstant.COMPANY_ID
            // before any query runs.
            SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
            JdqyMerchantSkuHair jdqyMerchantSkuHair = new JdqyMerchantSkuHair();
            // The split does no trimming, so "1,2" gives ["1","2"] while "1, 2" keeps the leading
            // space in " 2". An empty parameter leaves merchantIds unset.
            if (s != null && StringUtils.isNotEmpty(s)) {
                String[] split = s.split(",");
                List<String> merchantIds = Arrays.stream(split).collect(Collectors.toList());
                jdqyMerchantSkuHair.setMerchantIds(merchantIds);
            }
            // itmPage is both the requested page size and the size of the page just read. Starting
            // it at 200 forces the first query.
            int itmPage = 200;
            int currentPage = 1;
            // The loop goes on only after a full page of 200 rows. With 450 rows it reads pages of
            // 200, 200 and 50, then stops after handling the third page.
            while (itmPage == 200) {
                XxlJobLogger.log(" jdqyMerchantSkuHairJobPage -->   currentPage:" + currentPage + ",itmPage ：" + itmPage);
                jdqyMerchantSkuHair.setCurrentPage(currentPage);
                jdqyMerchantSkuHair.setItemsPerPage(itmPage);
                List<JdqyMerchantSkuHair> jdqyMerchantSkuHairList = jdqyMerchantSkuHairManage.queryJdqyMerchantSkuHairByParam(jdqyMerchantSkuHair);
                itmPage = jdqyMerchantSkuHairList.size();
                currentPage++;
                // If the row count is an exact multiple of 200, such as 400, the third query comes
                // back empty. The method then returns here and skips the final SUCCESS log.
                if (CollectionUtils.isEmpty(jdqyMerchantSkuHairList)) {
                    return ReturnT.SUCCESS;
                }
                // The map's iteration order is not defined, so merchants are not sent in a fixed
                // order. A null merchant id makes groupingBy throw, which ends the run through the
                // outer catch.
                Map<String, List<JdqyMerchantSkuHair>> listMap = jdqyMerchantSkuHairList.stream().collect(
                        Collectors.groupingBy(x -> x.getMerchantId())
                );
                for (Map.Entry<String, List<JdqyMerchantSkuHair>> entry : listMap.entrySet()) {
                    String merchantId = entry.getKey();
                    logger.info(" merchantId -->   " + merchantId);
                    XxlJobLogger.log(" merchantId -->   " + merchantId);
                    List<JdqyMerchantSkuHair> dataList = entry.getValue();
                    // One timestamp is the serial number for the request and for every row in it.
                    long serialNo = System.currentTimeMillis();
                    SyncProductInfoAddMerchantProductRequest syncProductInfoAddMerchantProductRequest = new SyncProductInfoAddMerchantProductRequest();
                    List<SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO> arrayList = new ArrayList<>();
                    for (JdqyMerchantSkuHair merchantSkuHair : dataList) {
                        SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO syncProductDataDTO = new SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO();
                        // canSale, the decimal fields and merchantId are parsed outside the inner
                        // try. A non-numeric value therefore ends the whole run with FAIL, and
                        // merchants not yet sent are skipped.
                        syncProductDataDTO.setCanSale(Integer.valueOf(merchantSkuHair.getCanSale()));
                        syncProductDataDTO.setSkuId(merchantSkuHair.getCode());
                        // Spring's isEmpty is true for null or "", so a missing cost price, price,
                        // stock or dismount count leaves that field unset.
                        if (!org.springframework.util.StringUtils.isEmpty(merchantSkuHair.getCostPrice())) {
                            syncProductDataDTO.setCostPrice(new BigDecimal(merchantSkuHair.getCostPrice()));
                        }
                        if (!org.springframework.util.StringUtils.isEmpty(merchantSkuHair.getPrice())) {
                            syncProductDataDTO.setPrice(new BigDecimal(merchantSkuHair.getPrice()));
                        }
                        syncProductDataDTO.setLsErpcode(merchantSkuHair.getLsErpCode());
                        if (!org.springframework.util.StringUtils.isEmpty(merchantSkuHair.getStock())) {
                            syncProductDataDTO.setStock(new BigDecimal(merchantSkuHair.getStock()));
                        }
                        if (!org.springframework.util.StringUtils.isEmpty(merchantSkuHair.getSystemDismountNum())) {
                            syncProductDataDTO.setSystemDismountNum(new BigDecimal(merchantSkuHair.getSystemDismountNum()));
                        }
                        if (!org.springframework.util.StringUtils.isEmpty(merchantSkuHair.getManualDismountNum())) {
                            syncProductDataDTO.setManualDismountNum(new BigDecimal(merchantSkuHair.getManualDismountNum()));
                        }
                        syncProductDataDTO.setSerialNo(serialNo);
                        arrayList.add(syncProductDataDTO);
                    }
                    syncProductInfoAddMerchantProductRequest.setMerchantId(Long.valueOf(merchantId));
                    syncProductInfoAddMerchantProductRequest.setSerialNo(String.valueOf(serialNo));
                    syncProductInfoAddMerchantProductRequest.setDataList(arrayList);

                    InputDTO<SyncProductInfoAddMerchantProductRequest> inputDTO = new InputDTO<>();
                    inputDTO.setData(syncProductInfoAddMerchantProductRequest);
                    // Only the remote call is guarded. An exception for one merchant is logged,
                    // and the next merchant still gets its request.
                    try {
                        OutputDTO<SyncProductInfoAddMerchantProductResponse>
                                syncProductInfoAddMerchantProductResponseOutputDTO = SyncProductInfoService.addMerchantProduct(inputDTO);
                        // Rows the service rejects come back in failList and are only written to
                        // the job log.
                        if (syncProductInfoAddMerchantProductResponseOutputDTO != null
                                && syncProductInfoAddMerchantProductResponseOutputDTO.getData() != null
                                && CollectionUtils.isNotEmpty(syncProductInfoAddMerchantProductResponseOutputDTO.getData().getFailList())) {
                            XxlJobLogger.log("mdtProductDisposeJob执行失败数据" + JSON.toJSONString(syncProductInfoAddMerchantProductResponseOutputDTO.getData().getFailList()));
                        }
                    } catch (Exception ex) {
                        logger.error(" mdtProductDisposeJob执行失败！" + ex);
                        XxlJobLogger.log("mdtProductDisposeJob执行失败" + ex);
                        OdyExceptionFactory.log(ex);
                    }
                }

            }
            XxlJobLogger.log(" jdqyMerchantSkuHairJob -->  SUCCESS ");
            return ReturnT.SUCCESS;
        } catch (Exception ex) {
            logger.error(" mdtProductDisposeJob执行失败！" + ex);
            XxlJobLogger.log("mdtProductDisposeJob执行失败" + ex);
            OdyExceptionFactory.log(ex);
            return ReturnT.FAIL;
        }
    }

    /**
     * Splits list into consecutive slices of at most 200 elements. 450 elements give [0,200),
     * [200,400) and [400,450), and an empty list gives an empty result.
     */
    public static List<List<JdqyMerchantSkuHair>> groupList(List<JdqyMerchantSkuHair> list) {
        List<List<JdqyMerchantSkuHair>> listGroup = new ArrayList<>();
        int listSize = list.size();
        //子集合的长度
        int toIndex = 200;
        //遍历，保存子集合到分组集合中去
        for (int i = 0; i < list.size(); i += 200) {
            //判断是否大于原集合，以免下标越界
            if (i + 200 > listSize) {
                //重新计算子集合的长度
                toIndex = listSize - i;
            }
            // toIndex is a slice length, not an end index. It drops below 200 only in the last
            // pass, where i + 200 exceeds listSize (450 - 400 = 50). The slices are subList views
            // backed by list.
            List<JdqyMerchantSkuHair> newList = list.subList(i, i + toIndex);
            listGroup.add(newList);
        }
        return listGroup;
    }
}
