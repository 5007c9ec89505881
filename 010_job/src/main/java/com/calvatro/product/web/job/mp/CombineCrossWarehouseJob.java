/*
 * Finds combination products (product type 4) whose sub-products fail the cross-warehouse check,
 * records each flagged one as a warning row, and sends a WeChat Work alert for each store that has
 * at least one. The JSON parameter picks the path: type 2 reads combination orders from the last
 * day, grouped by store, and any other value walks the store list itself; either path can be
 * limited to one storeId. Each store goes to the self-built or the third-party path according to
 * its channel type. Both paths page through the store's combination products, drop whitelisted
 * ids, and pass each page to combineCrossWarehouse, which saves the flagged rows and returns a
 * count that the caller adds up.
 */
package com.calvatro.product.web.job.mp;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.ProductCombineCrossWarehouseMapper;
import com.calvatro.product.business.dao.mp.ProductCombineCrossWarehouseWhitelistMapper;
import com.calvatro.product.business.dao.mp.ProductCombineGroupMapper;
import com.calvatro.product.business.dao.mp.ProductCombineMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.business.manage.ProductCombineCrossCheckService;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.HttpUtils;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.CombineProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.ProductCombineQueryDTO;
import com.calvatro.product.model.po.mp.ProductCombineCrossWarehousePO;
import com.calvatro.product.model.po.mp.ProductCombineCrossWarehouseWhitelistPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.oms.request.QueryCombineOrderRequest;
import ody.soa.oms.response.QueryCombineOrderResponse;
import ody.soa.product.backend.request.CombineProductDTO;
import ody.soa.product.backend.request.ProductCombineDTO;
import ody.soa.util.PageResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 门店&组合品跨仓判断
 */
@JobHandler(value = "combineCrossWarehouse")
@Service
public class CombineCrossWarehouseJob extends XxlJobHandler<String> {

    @Autowired
    private ProductManage productManage;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private ProductCombineGroupMapper productCombineGroupMapper;
    @Autowired
    private ProductCombineMapper productCombineMapper;
    @Autowired
    private ProductCombineCrossWarehouseMapper productCombineCrossWarehouseMapper;

    @Autowired
    private ProductCombineCrossWarehouseWhitelistMapper crossWarehouseWhitelistMapper;

    @Autowired
    private ProductCombineCrossCheckService productCombineCrossCheckService;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception {
        XxlJobLogger.log(getTaskName(null) + "开始");
        logger.info("组合品跨仓判断开始 ......... {} ", param);
        Integer currentErrorSize = 1;
        Long storeId = null;
        Integer type = 1;
        // storeId and type are parsed in separate try blocks, so a missing or bad field does not
        // discard the other. If the parameter does not parse at all, storeId stays null and type
        // stays 1, which selects the store path. A parsed parameter without a type key sets type
        // to null, which also leads to the store path.
        try {
            JSONObject object = JSONObject.parseObject(param);
            storeId = object.getLong("storeId");
        } catch (Exception ignored) {

        }
        try {
            JSONObject object = JSONObject.parseObject(param);
            type = object.getInteger("type");
        } catch (Exception ignored) {

        }
        // Only an explicit type of 2 selects the order path.
        if (Objects.equals(type, 2)) {
            this.combineHandler(storeId);
        } else {
            // 按照门店执行
            this.storeHandler(storeId);
        }
        logger.info("组合品跨仓判断完成 .........");
        XxlJobLogger.log(getTaskName(null) + "结束");
    }

    /**
     * 按照订单
     */
    private void combineHandler(Long storeId) {
        int currentPage = 1;
        QueryCombineOrderRequest request = new QueryCombineOrderRequest();
        // The window runs from one day back to today and is formatted as dates only. For example,
        // a run at any time on day N asks for orders created from day N-1 to day N.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        request.setCreateTimeStart(DateUtil.formatDate(calendar.getTime()));
        request.setCreateTimeEnd(DateUtil.formatDate(new Date()));
        // storeId is null when the parameter named no store.
        request.setStoreId(storeId);
        // The page size of 200 matches the loop condition: a full page of 200 leads to another
        // request, and a shorter page ends the loop.
        request.setLimit(200);
        List<QueryCombineOrderResponse.Item> data = new ArrayList<>();
        do {
            request.setPage(currentPage);
            QueryCombineOrderResponse orderResponse = SoaSdk.invoke(request);
            logger.info("combineHandler参数 :{} {}", JSONObject.toJSONString(request), JSONObject.toJSONString(orderResponse));
            XxlJobLogger.log("combineHandler参数 :{} {}", JSONObject.toJSONString(request), JSONObject.toJSONString(orderResponse));
            // data is reassigned on every page, so the loop condition always tests the size of the
            // latest page.
            data = orderResponse.getData();
            // 按照storeId分组
            Map<Long, List<QueryCombineOrderResponse.Item>> storeCombineMap = data.stream().collect(Collectors.groupingBy(QueryCombineOrderResponse.Item::getStoreId));
            List<Long> storeIds = new ArrayList<>(storeCombineMap.keySet());
            // 门店信息处理
            StoreQueryBasicInfoPageByRequest pageByRequest = new StoreQueryBasicInfoPageByRequest();
            pageByRequest.setSysSource("CKERP");
            pageByRequest.setStoreIds(storeIds);
            PageResponse<StoreQueryStoreBasicInfoPageResponse> pageResponse = SoaSdk.invoke(pageByRequest);
            // 处理门店信息
            List<StoreQueryStoreBasicInfoPageResponse> pageResponseData = pageResponse.getData();
            // When a store id repeats, toMap keeps the first entry, so a duplicate from the store
            // service does not throw IllegalStateException.
            Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = pageResponseData.stream().collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId, Function.identity(), (existing, replacement) -> existing));
            // 处理门店类型判断
            Map<String, ChannelPO> channelMap = productManage.getChannelMap();
            storeCombineMap.forEach((sId, items) -> {
                // Stores that the store query did not return are skipped, so their orders are not
                // checked in this run.
                if (storeMap.containsKey(sId)) {
                    StoreQueryStoreBasicInfoPageResponse response = storeMap.get(sId);
                    // Channel type "1" routes the store to the self-built path and "2" to the
                    // third-party path. Any other type is skipped.
                    ChannelPO channel = channelMap.get(response.getChannelCode());
                    List<Long> idList = items.stream().map(QueryCombineOrderResponse.Item::getCombineProductId).collect(Collectors.toList());
                    //自建
                    if (Objects.equals(channel.getChannelType(), "1")) {
                        this.parseZjStore(response, idList);
                    } else if (Objects.equals(channel.getChannelType(), "2")) {
                        this.parseThirdStore(response, idList);
                    }
                }
            });
            currentPage++;
        } while (data.size() == 200);

    }

    /**
     * 按照门店
     */
    private void storeHandler(Long storeId) {
        // Pages through stores ten at a time, either all of them or only storeId. Each store is
        // passed with a null idList, so every combination product of the store is checked.
        Integer currentPage = 1;

        List<StoreQueryStoreBasicInfoPageResponse> data = new ArrayList<>();
        do {
            StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
            request.setSysSource("CKERP");
            // A full page of 10 leads to the next page; a shorter page ends the loop.
            request.setPageSize(10);
            if (storeId != null) {
                request.setStoreId(storeId);
            }
            request.setCurrentPage(currentPage);
            PageResponse<StoreQueryStoreBasicInfoPageResponse> pageResponse = SoaSdk.invoke(request);
            data = pageResponse.getData();
            Map<String, ChannelPO> channelMap = productManage.getChannelMap();
            for (StoreQueryStoreBasicInfoPageResponse response : data) {
                ChannelPO channel = channelMap.get(response.getChannelCode());
                if (Objects.equals(channel.getChannelType(), "1")) {
                    // 自建
                    this.parseZjStore(response, null);
                } else if (Objects.equals(channel.getChannelType(), "2")) {
                    // 第三方
                    this.parseThirdStore(response, null);
                }
            }
            currentPage++;
        } while (data.size() == 10);
    }

    /**
     * 处理自建门店组合品
     */
    private void parseZjStore(StoreQueryStoreBasicInfoPageResponse res, List<Long> idList) {
        // Self-built stores are read with page and limit parameters, 200 rows per page, and only
        // products marked sellable and valid in the store are kept. currentErrorSize adds up the
        // flagged count across all pages and decides whether an alert is sent.
        List<ProductResultVO> list = new ArrayList<>();
        Integer currentPage = 1;
        Integer currentErrorSize = 0;
        Long storeId = res.getStoreId();

        // The whole whitelist is read once per call, and its product ids are removed from every
        // page before the check.
        List<Long> whiteProductIds = crossWarehouseWhitelistMapper.list(new Q()).stream().map(ProductCombineCrossWarehouseWhitelistPO::getProductId).collect(Collectors.toList());

        do {
            HashMap<String, Object> params = new HashMap<>(16);
            params.put("page", currentPage);
            params.put("limit", 200);
            // 组合品
            params.put("typeOfProduct", 4);
            params.put("canSale", 1);
            params.put("storeIdList", Collections.singletonList(storeId));
            // 门店商品有效
            params.put("storeCanSaleType", 1);
            // A non-empty idList from the order path narrows the query to those products. A null
            // or empty list, as the store path passes, leaves all of the store's combination
            // products in scope.
            if (CollUtil.isNotEmpty(idList)) {
                // 过滤指定订单组合品
                params.put("idList", idList);
            }
            list = productMapper.listStoreProductByPage(params);
            logger.info("parseZjStore参数 :{} 分页{} {}", storeId, currentPage, JSONObject.toJSONString(list));
            XxlJobLogger.log("parseZjStore参数 :{} 分页{} {}", storeId, currentPage, JSONObject.toJSONString(list));
            // Whitelist filtering happens after paging, so a page may send fewer than 200 ids to
            // the check while the loop still follows the size of the unfiltered page.
            List<Long> productIds = list.stream().map(ProductInfoVO::getId).filter(item -> !whiteProductIds.contains(item)).collect(Collectors.toList());
            Integer size = this.combineCrossWarehouse(productIds, storeId);
            currentErrorSize += size;
            currentPage++;
        } while (list.size() == 200);

        // At most one alert is sent per store, carrying the total over all pages. For example,
        // pages that flag 3 and 2 products produce one message counting 5.
        if (currentErrorSize > 0) {
            this.sendWeChat(res.getStoreName(), res.getChannelName(), currentErrorSize);
        }
    }

    /**
     * 处理第三方门店组合品
     */
    private void parseThirdStore(StoreQueryStoreBasicInfoPageResponse res, List<Long> idList) {
        // Third-party stores are read straight from the product table by storeId and type 4,
        // without the sellable filters, newest id first, and with a limit clause built by hand.
        List<ProductPO> list = new ArrayList<>();
        Integer currentPage = 1;
        Integer currentErrorSize = 0;
        Long storeId = res.getStoreId();

        List<Long> whiteProductIds = crossWarehouseWhitelistMapper.list(new Q()).stream().map(ProductCombineCrossWarehouseWhitelistPO::getProductId).collect(Collectors.toList());

        do {
            // The offset is (currentPage - 1) * 200. Page 1 therefore reads from row 0, and page 3
            // reads 200 rows starting at row 400.
            QueryParam queryParam = new Q().eq("storeId", storeId)
                .eq("typeOfProduct", 4)
                .desc("id")
                .withCustomLast(" limit " + (currentPage - 1) * 200 + ",200");
            if (CollUtil.isNotEmpty(idList)) {
                // 限定订单组合品
                queryParam.in("id", idList);
            }
            list = productMapper.list(queryParam);
            logger.info("parseThirdStore参数 :{} 分页{} {}", storeId, currentPage, JSONObject.toJSONString(list));
            XxlJobLogger.log("parseThirdStore参数 :{} 分页{} {}", storeId, currentPage, JSONObject.toJSONString(list));
            // currentPage is advanced before the check here, unlike in parseZjStore. The order has
            // no effect because this page's limit clause is already built.
            currentPage++;
            List<Long> productIds = list.stream().map(BaseEntity::getId).filter(item -> !whiteProductIds.contains(item)).collect(Collectors.toList());
            Integer size = this.combineCrossWarehouse(productIds, storeId);
            currentErrorSize += size;
        } while (list.size() == 200);

        if (currentErrorSize > 0) {
            this.sendWeChat(res.getStoreName(), res.getChannelName(), currentErrorSize);
        }
    }

    /**
     * 组合品跨仓判断
     */
    private Integer combineCrossWarehouse(List<Long> productIds, Long storeId) {
        // A page that is empty, or that the whitelist has emptied, counts as zero and triggers no
        // queries.
        if (CollUtil.isEmpty(productIds)) {
            return 0;
        }
        logger.info("combineCrossWarehouse参数 :{} {}", JSONObject.toJSONString(productIds), storeId);
        XxlJobLogger.log("combineCrossWarehouse参数 :{} {}", JSONObject.toJSONString(productIds), storeId);
        List<CombineProductQueryDTO> list = productCombineMapper.listByProductIds(productIds);

        List<CombineProductDTO> res = new ArrayList<>(16);
        List<Long> combineIds = new ArrayList<>();
        for (CombineProductQueryDTO dto : list) {
            CombineProductDTO combineProductDTO = new CombineProductDTO();
            combineProductDTO.setStoreId(storeId);
            // 组合品
            combineProductDTO.setCombineProductId(dto.getId());
            List<ProductCombineDTO> subCombineList = new ArrayList<>();
            for (ProductCombineQueryDTO productCombineQueryDTO : dto.getProductCombineDTOList()) {
                ProductCombineDTO subProduct = new ProductCombineDTO();
                subProduct.setSubNum(productCombineQueryDTO.getSubNum());
                subProduct.setSubProductId(productCombineQueryDTO.getSubProductId());
                subCombineList.add(subProduct);
            }

            combineProductDTO.setProductCombineDTOList(subCombineList);

            // Only the first request for each combination id is kept, so a repeated row from the
            // mapper is not checked twice.
            if (!combineIds.contains(dto.getId())) {
                combineIds.add(dto.getId());
                res.add(combineProductDTO);
            }
        }

        logger.info("组合品校验参数 :{}", JSONObject.toJSONString(res));

        if (CollUtil.isNotEmpty(res)) {
            long startTime = System.currentTimeMillis();
            // The check returns the ids of the flagged combination products, and its size is the
            // count this method returns.
            List<Long> errorProductIds = productCombineCrossCheckService.checkCrossWarehouse(res);
            logger.info("checkCrossWarehouse耗时 {}", System.currentTimeMillis() - startTime);
            XxlJobLogger.log("checkCrossWarehouse耗时 {}", System.currentTimeMillis() - startTime);
            // The filter runs over the original rows, not the deduplicated requests, so a
            // combination id that appears twice in list is saved twice.
            List<CombineProductQueryDTO> errors = list.stream().filter(item -> errorProductIds.contains(item.getId())).collect(Collectors.toList());

            startTime = System.currentTimeMillis();
            this.saveCrossWarehouseCombine(errors);
            logger.info("saveCrossWarehouseCombine耗时 {}", System.currentTimeMillis() - startTime);
            XxlJobLogger.log("saveCrossWarehouseCombine耗时 {}", System.currentTimeMillis() - startTime);
            return errorProductIds.size();
        }
        return 0;
    }

    /**
     * 保存跨仓组合品
     */
    private void saveCrossWarehouseCombine(List<CombineProductQueryDTO> combineList) {
        // An empty list inserts nothing.
        if (CollUtil.isEmpty(combineList)) {
            return;
        }

        List<ProductCombineCrossWarehousePO> list = new ArrayList<>();
        for (CombineProductQueryDTO dto : combineList) {
            ProductCombineCrossWarehousePO po = new ProductCombineCrossWarehousePO();
            // Each warning row gets a fresh UUID, the current time as its warning time, version 1
            // and available true. The whole list is written with one batchAdd call, and no earlier
            // rows for the same product are changed here.
            po.setId(UuidUtils.getUuid());
            // 组合品名称
            po.setChineseName(dto.getChineseName());
            // 组合品编码
            po.setCode(dto.getCode());
            po.setProductId(dto.getId());
            po.setStoreId(dto.getStoreId());
            po.setChannelCode(dto.getChannelCode());
            po.setThirdProductCode(dto.getOdtsMappingCode());
            po.setWarningTime(new Date());
            po.setVersionNo(1);
            po.setAvailable(Boolean.TRUE);
            list.add(po);
        }
        if (CollUtil.isNotEmpty(list)) {
            productCombineCrossWarehouseMapper.batchAdd(new BatchInsertParam(list));
        }
    }

    /**
     * 企业微信预警
     */
    private void sendWeChat(String storeName, String channelName, Integer size) {
        // Builds the WeChat Work text message by concatenation. Channel and store names pass
        // through escapeJson so quotes or backslashes in them keep the JSON valid. Each \\n in the
        // Java literal becomes the two characters \n, which is a newline escape inside the JSON
        // content string.
        String data = " { \"msgtype\": \"text\", \"text\": { \"content\": \"" +
            "标题：组合品跨仓库创建 \\n" +
            "渠道：" + escapeJson(channelName) + " \\n" +
            "店铺：" + escapeJson(storeName) + " \\n" +
            "预警时间：" + DateUtil.formatDateTime(new Date()) + " \\n" +
            "统计：存在" + size + "条店铺组合品存在无货或者跨仓库情况。\\n" +
            "提示语：请至中台“组合品跨仓库监控”页面查看并调整组合品详细情况。\"} }";
        // Posts the message to the group robot webhook. The response is not checked, so a failed
        // send does not stop the job.
        HttpUtils.sendPostWithJson("https://qyapi.weixin.qq.com/cgi-bin/webhook/send?key=YOUR_WEBHOOK_KEY", data);
    }

    /**
     * Returns the value as the inside of a JSON string literal, without the surrounding quotes.
     */
    private static String escapeJson(String value) {
        // fastjson writes the string with surrounding quotes and escapes, and the substring
        // removes the first and last characters, which are those quotes. For example, the input
        // a"b becomes "a\"b" and is returned as a\"b. A null value becomes the text null through
        // String.valueOf.
        String quoted = JSONObject.toJSONString(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    protected String parseParam(String s) {
        return s;
    }

    @Override
    protected String getTaskName(String param) {
        return "组合品跨仓判断";
    }
}
