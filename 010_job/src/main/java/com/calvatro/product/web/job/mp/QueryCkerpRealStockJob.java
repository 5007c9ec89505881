/*
 * Job that pushes real ERP stock per warehouse for chain-code products onto the message queue.
 * doExecuteOnCompanyId reads optional "codes" and "storeIds" filters from the JSON parameter and
 * counts matching products for the fixed merchant. It then pages through them 100 at a time.
 * runSyncDelivery handles each page. It collects the distinct SKU codes and asks JiuZhouService
 * for real stock, grouped by warehouse. It sends one CREATE_OPT message per warehouse, SKU and
 * third merchant code, carrying that warehouse's out code. Both methods must choose the
 * warehouse-type filter the same way for the page count to match the rows read.
 */
package com.calvatro.product.web.job.mp;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.stock.ThirdCodeStockManage;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.ThirdMerchantCodeSyncEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.calvatro.soa.common.util.StringUtils;
import com.calvatro.third.auth.service.auth.api.business.JiuZhouService;
import com.calvatro.third.auth.service.auth.api.request.jiuzhou.QueryDeliveryCodeByProductIdRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.GetRealDeliveryCodeBySkuIdListMapResponse;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockDTO;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockRequest;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.ThirdMerchantCodeDTO;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.WarehouseStockDTO;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 查询CKERP商品的库存数量
 */
@Component
@JobHandler("queryCkerpRealStockJob")
public class QueryCkerpRealStockJob extends XxlJobHandler<String> {

    private static final Logger logger = LoggerFactory.getLogger(QueryCkerpRealStockJob.class);

    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private ThirdCodeStockManage thirdCodeStockManage;
    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    @Autowired
    private JiuZhouService jiuZhouService;

    /**
     * The fixed merchant filter passed to both the count query and the page query.
     */
    private static final long merchantId = 2L;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, String s, int modTotal, int modIndex) {
        XxlJobLogger.log("开始同步CKERP商品的发货码信息 定时任务参数 s:{}", s);
        List<String> codes = new ArrayList<>();
        List<Long> storeIds = new ArrayList<>();
        // By default only products of warehouse type 0 are counted; store-specific runs replace
        // this below.
        Integer warehouseType = MpTypeConstant.MP_WAREHOUSE_TYPE_0;
        int businessType = 1;
        if (StringUtils.isNotEmpty(s)) {
            // The expected parameter looks like {"codes":["A1"],"storeIds":[101,102]}. Either key
            // may be missing, which leaves that filter null.
            Map<String, List> map = JSON.parseObject(s, Map.class);
            codes = map.get("codes");
            storeIds = map.get("storeIds");
            // When store ids are given, the warehouse-type filter is dropped (null) and
            // businessType becomes 2. runSyncDelivery repeats the same storeIds test to choose its
            // own filter.
            if (CollectionUtils.isNotEmpty(storeIds)) {
                warehouseType = null;
                businessType = 2;
            }
        }
        // The count takes its arguments in the order merchantId, warehouseType, codes, storeIds.
        // The page query below puts codes before warehouseType.
        Integer count = productMapper.countChainCodeProductList(merchantId, warehouseType, codes, storeIds);
        if (count == 0) {
            XxlJobLogger.log("当前中台系统暂不存在关联时空erp的商品");
            return;
        }
        int pageSize = 100;
        // Ceiling division: 250 products give 3 pages and 200 give 2.
        int totalPage = count % pageSize == 0 ? count / pageSize : (count / pageSize) + 1;
        logger.info("开始同步CKERP商品的发货码信息，一共有{}条记录，共需要{}个分页来处理，每个分页处理{}条记录", count, totalPage, pageSize);
        XxlJobLogger.log("开始同步CKERP商品的发货码信息，一共有{}条记录，共需要{}个分页来处理，每个分页处理{}条记录", count, totalPage, pageSize);
        // Pages run one after another on the calling thread, starting from 1.
        for (int page = 1; page <= totalPage; page++) {
            this.runSyncDelivery(page, pageSize, codes, storeIds, businessType);
        }
    }

    /**
     * 按照 page pageSize 进行分页 来处理每一个 商品
     *
     * @param page     页数
     * @param pageSize 每页数量
     */
    private void runSyncDelivery(int page, int pageSize, List<String> codes, List<Long> storeIds, int businessType) {
        logger.info("开始同步发货码信息，第" + page + "个分页执行开始");
        XxlJobLogger.log("开始同步发货码信息，第" + page + "个分页执行开始");
        try {
            // The filter is derived from storeIds exactly as in doExecuteOnCompanyId, so each page
            // reads from the same set of rows that was counted.
            Integer warehouseType = MpTypeConstant.MP_WAREHOUSE_TYPE_0;
            if (CollectionUtils.isNotEmpty(storeIds)) {
                warehouseType = null;
            }
            // startPage binds only to the very next query, so nothing may run between it and
            // queryChainCodeProductList. false skips a second count.
            PageHelper.startPage(page, pageSize, false);
            List<ProductPO> productList = productMapper.queryChainCodeProductList(merchantId, codes, warehouseType, null, storeIds);
            //校验商品的集合是否为空
            List<String> skuIdList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(productList)) {
                for (ProductPO productPO : productList) {
                    // The contains check removes duplicate codes and keeps first-seen order: rows
                    // with codes A, B, A give [A, B].
                    if (!skuIdList.contains(productPO.getCode())){
                        skuIdList.add(productPO.getCode());
                    }
                }
            }
            XxlJobLogger.log("page :{} 获取到标品：{}", page, skuIdList);
            if (CollectionUtils.isNotEmpty(productList)) {
                if (CollectionUtils.isEmpty(skuIdList)) {
                    throw OdyExceptionFactory.businessException("150000", new Object[]{"店铺商品不能为空"});
                }
                //查询已重新构建对象入参
                QueryDeliveryCodeByProductIdRequest productIdRequest = new QueryDeliveryCodeByProductIdRequest();
                productIdRequest.setSkuIdList(skuIdList);
                GetRealDeliveryCodeBySkuIdListMapResponse response = jiuZhouService.getRealDeliveryCodeBySkuIdListMap(productIdRequest);
                logger.info("获取发货码返回信息：{}", JsonUtils.objectToJsonString(response));
                XxlJobLogger.log("获取发货码返回信息：{}", JsonUtils.objectToJsonString(response));
                // A missing response or missing data ends this page through the catch below.
                // Unlike the delivery-code job, an empty result list is not rejected here; it
                // simply produces no messages.
                if (null == response || null == response.getData()) {
                    throw OdyExceptionFactory.businessException("150000", new Object[]{"获取ERP发货码失败"});
                } else {
                    RealStockRequest realStockRequest = response.getData();
                    // Three nested levels (warehouse, SKU code, third merchant code) each produce
                    // one message. For example, 2 warehouses × 3 codes × 1 merchant code give 6
                    // messages.
                    for (WarehouseStockDTO warehouseStockDTO : realStockRequest.getWarehouseList()) {
                        List<RealStockDTO> codeInfoList = warehouseStockDTO.getCodeInfoList();
                        for (RealStockDTO realStock : codeInfoList) {
                            List<ThirdMerchantCodeDTO> thirdMerchantCodeList = realStock.getThirdMerchantCodeList();
                            for (ThirdMerchantCodeDTO dto : thirdMerchantCodeList) {
                                ErpGoodsCodeSyncRequest request = new ErpGoodsCodeSyncRequest();
                                request.setCode(realStock.getCode());
                                request.setCostPrice(dto.getCostPrice());
                                request.setOptType(ThirdMerchantCodeSyncEnum.CREATE_OPT);
                                request.setStockNum(dto.getStockNum());
                                request.setLastModifyTime(dto.getLastModifyTime());
                                // The warehouse out code comes from the enclosing warehouse entry.
                                // This matches the "has_" topic suffix below, whereas the
                                // delivery-code job sends null with "no_".
                                request.setWarehouseCode(warehouseStockDTO.getWarehouseOutCode());

                                request.setThirdMerchantCode(dto.getThirdMerchantCode());
                                // The returned message id is discarded, and no log root is written
                                // in this job.
                                ProduceUtil.sendMq(MqProduceTopicEnum.CKERP_GOODSCODE_COMSUMER.getCode() + "has_" + ThirdMerchantCodeSyncEnum.CREATE_OPT, null, request, "");
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            // Any failure in the page is logged and swallowed, so the loop goes on to the next
            // page.
            OdyExceptionFactory.log(e);
            logger.error("开始同步发货码信息，第" + page + "个线程执行异常:{}", e);
            XxlJobLogger.log("开始同步发货码信息，第" + page + "个线程执行异常:{}", e);
        }
    }

    /**
     * 本地测试任务入口
     *
     * @param params 任务参数
     */
    public void testJob(String params) {
        // Calls the paging logic directly with a fixed company id and a single shard, using the
        // same JSON parameter format.
        this.doExecuteOnCompanyId(2915L, params, 1, 1);
    }

    @Override
    protected String parseParam(String s) {
        // The raw parameter is passed through unchanged; the JSON is parsed in
        // doExecuteOnCompanyId.
        return s;
    }
}
