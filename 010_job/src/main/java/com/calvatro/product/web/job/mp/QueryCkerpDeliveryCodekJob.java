/*
 * Job that pushes ERP delivery-code and stock data for mapped SKUs onto the message queue.
 * doExecuteOnCompanyId reads an optional JSON filter of codes from the job parameter, counts the
 * matching SkuThirdCodeMapping rows and walks them in pages of 100. runSyncDelivery handles each
 * page in turn. It loads that page's mapping rows and asks JiuZhouService for delivery codes of
 * the distinct SKU codes. It then sends one CREATE_OPT message per returned third merchant code
 * and records a log root for each message. Each page catches its own failures, so one bad page
 * does not stop the rest.
 */
package com.calvatro.product.web.job.mp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.SkuThirdCodeMappingMapper;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.enums.common.DologNodeEnum;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.ThirdMerchantCodeSyncEnum;
import com.calvatro.product.model.po.SkuThirdCodeMappingPO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.calvatro.soa.common.util.StringUtils;
import com.calvatro.third.auth.service.auth.api.business.JiuZhouService;
import com.calvatro.third.auth.service.auth.api.request.jiuzhou.QueryDeliveryCodeByProductIdRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetDeliveryCodeBySkuIdListMapResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockDTO;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockSyncRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.ThirdMerchantCodeDTO;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 查询CKERP商品的发货码信息
 */
@Component
@JobHandler("queryCkerpDeliveryCodekJob")
public class QueryCkerpDeliveryCodekJob extends XxlJobHandler<String> {

    private static final Logger LOGGER = LoggerFactory.getLogger(QueryCkerpDeliveryCodekJob.class);

    @Autowired
    private SkuThirdCodeMappingMapper skuThirdCodeMappingMapper;

    @Autowired
    private JiuZhouService jiuZhouService;

    private static final long merchantId = 2L;

    /**
     * 线程池最大线程数量
     */
    public final static Integer MAXIMUM_POOL_SIZE = Runtime.getRuntime().availableProcessors() > 10 ? 10 : Runtime.getRuntime().availableProcessors();


    @Override
    protected void doExecuteOnCompanyId(Long companyId, String s, int modTotal, int modIndex) {
        logger.info("开始同步CKERP商品的发货码信息 定时任务参数 s:{}", s);
        XxlJobLogger.log("开始同步CKERP商品的发货码信息 定时任务参数 s:{}", s);
        // codes stays an empty list when the parameter is blank. Otherwise it holds whatever the
        // "codes" key contains, which is null if the key is absent.
        List<String> codes = new ArrayList<>();
        List<Long> storeIds = new ArrayList<>();
        Integer warehouseType = MpTypeConstant.MP_WAREHOUSE_TYPE_1;
        if (StringUtils.isNotEmpty(s)) {
            // The parameter is expected to look like {"codes":["A1","B2"]}. Because the map is
            // raw, the list elements are used as fastjson parsed them, with no element type check.
            Map<String, List> map = JSON.parseObject(s, Map.class);
            codes = map.get("codes");
        }
        // The count uses the same codes filter as the page query in runSyncDelivery, so the page
        // total matches the rows that will be read.
        Integer count = skuThirdCodeMappingMapper.countSkuThirdCodeMapping(codes);
        if (Objects.equals(0, count)) {
            logger.info("当前中台系统暂不存在关联时空erp的商品");
            XxlJobLogger.log("当前中台系统暂不存在关联时空erp的商品");
            return;
        }
        int pageSize = 100;
        // Ceiling division, so a partial last page is still processed: 250 rows give 2 full pages
        // plus 1, which is 3 pages, while 200 rows give exactly 2.
        int totalPage = count % pageSize == 0 ? count / pageSize : (count / pageSize) + 1;
        logger.info("开始同步CKERP商品的发货码信息，一共有{}条记录，共需要{}个分页来处理，每个分页处理{}条记录", count, totalPage, pageSize);
        XxlJobLogger.log("开始同步CKERP商品的发货码信息，一共有{}条记录，共需要{}个分页来处理，每个分页处理{}条记录", count, totalPage, pageSize);
        // Pages run one after another on the calling thread. Page numbers are 1-based, as
        // PageHelper expects.
        for (int page = 1; page <= totalPage; page++) {
            this.runSyncDelivery(page, pageSize, codes);
        }
    }

    /**
     * 按照 page pageSize 进行分页 来处理每一个 商品
     *
     * @param page     页数
     * @param pageSize 每页数量
     * @param codes    商品编码
     */
    private void runSyncDelivery(int page, int pageSize, List<String> codes) {
        logger.info("开始同步发货码信息，第" + page + "个分页执行开始");
        XxlJobLogger.log("开始同步发货码信息，第" + page + "个分页执行开始");
        try {
            // startPage applies only to the next mapper query, so it must sit directly before
            // listSkuThirdCodeMapping. false skips PageHelper's own count because the total is
            // already known. Page 3 with size 100 reads rows 201–300.
            PageHelper.startPage(page, pageSize, false);
            List<SkuThirdCodeMappingPO> list = skuThirdCodeMappingMapper.listSkuThirdCodeMapping(codes);
            //校验商品的集合是否为空
            List<String> skuIdList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(list)) {
                // Several mapping rows can share one code, so codes are deduplicated before the
                // remote request. This makes each SKU appear once in skuIdList.
                skuIdList = list.stream().map(SkuThirdCodeMappingPO::getCode).distinct().collect(Collectors.toList());
            }
            XxlJobLogger.log("page :{} 获取到标品：{}", page, skuIdList);
            logger.info("page :{} 获取到标品：{}", page, skuIdList);
            // A page with no codes makes no remote call and sends nothing.
            if (CollectionUtils.isNotEmpty(skuIdList)) {
                //查询已重新构建对象入参
                QueryDeliveryCodeByProductIdRequest productIdRequest = new QueryDeliveryCodeByProductIdRequest();
                productIdRequest.setSkuIdList(skuIdList);
                GetDeliveryCodeBySkuIdListMapResponse response = jiuZhouService.getDeliveryCodeBySkuIdListMap(productIdRequest);
                logger.info("获取发货码返回信息：{}", JsonUtils.objectToJsonString(response));
                XxlJobLogger.log("获取发货码返回信息：{}", JsonUtils.objectToJsonString(response));
                // These business exceptions are caught at the end of this method, so they end only
                // the current page.
                if (null == response || null == response.getData()) {
                    throw OdyExceptionFactory.businessException("150000", new Object[]{"获取ERP发货码失败"});
                } else if (CollectionUtils.isEmpty(response.getData().getCodeInfoList())) {
                    throw OdyExceptionFactory.businessException("150000", new Object[]{"获取ERP发货码失败,未获取到库存信息"});
                } else {
                    RealStockSyncRequest data = response.getData();
                    List<RealStockDTO> codeInfoList = data.getCodeInfoList();
                    // One message is sent per pair of SKU code and third merchant code. For
                    // example, 2 codes with 3 merchant codes each produce 6 messages.
                    for (RealStockDTO realStock : codeInfoList) {
                        List<ThirdMerchantCodeDTO> thirdMerchantCodeList = realStock.getThirdMerchantCodeList();
                        for (ThirdMerchantCodeDTO dto : thirdMerchantCodeList) {
                            ErpGoodsCodeSyncRequest request = new ErpGoodsCodeSyncRequest();
                            request.setCode(realStock.getCode());
                            request.setCostPrice(dto.getCostPrice());
                            request.setOptType(ThirdMerchantCodeSyncEnum.CREATE_OPT);
                            request.setStockNum(dto.getStockNum());
                            request.setLastModifyTime(dto.getLastModifyTime());
                            // No warehouse is attached here. This pairs with the "no_" topic
                            // suffix and the noWarehouseSync log node below, whereas the
                            // real-stock job sets a warehouse code and uses "has_".
                            request.setWarehouseCode(null);

                            request.setThirdMerchantCode(dto.getThirdMerchantCode());
                            request.setTime(Boolean.FALSE);
                            // The topic is the consumer topic code, then "no_", then the
                            // CREATE_OPT value. The returned id is kept so that the log entry can
                            // reference the sent message.
                            String eid = ProduceUtil.sendMq(MqProduceTopicEnum.CKERP_GOODSCODE_COMSUMER.getCode() + "no_" + ThirdMerchantCodeSyncEnum.CREATE_OPT, null, request, "");
                            // The log root is keyed by the message id and stores the full request
                            // as JSON, linking each queued message to its payload.
                            DoLogUtil.createRoot(eid, "B2C_JOB_SYNC", DologNodeEnum.noWarehouseSync, JSONObject.toJSONString(request));

                            logger.info("全量同步发货码 " + " " + request.getThirdMerchantCode() + " 库存 " + request.getStockNum() + " 价格 " + request.getCostPrice() + " 标品ID " + request.getCode());

                        }
                    }
                }
            }

        } catch (Exception e) {
            // Every exception from this page lands here, including the business exceptions above.
            // It is logged and not rethrown, so the loop in doExecuteOnCompanyId carries on with
            // the next page.
            OdyExceptionFactory.log(e);
            logger.error("开始同步发货码信息，第 {} 个线程执行异常:{}", page, e.getMessage());
            XxlJobLogger.log("开始同步发货码信息，第" + page + "个线程执行异常:{}", e);
        }
    }

    /**
     * 本地测试任务入口
     *
     * @param params 任务参数
     */
    public void testJob(String params) {
        // Runs the paging directly with a fixed company id and a single shard (1 of 1), using the
        // same JSON parameter format as the scheduled run.
        this.doExecuteOnCompanyId(2915L, params, 1, 1);
    }

    @Override
    protected String parseParam(String s) {
        // The raw string is returned unchanged; the JSON is parsed later, inside
        // doExecuteOnCompanyId.
        return s;
    }
}
