/*
 * Runs as a scheduled job that walks every store returned for the job parameters and pushes that
 * store's product ids, page by page, to syncThirdMpNewWithTx once for each requested op type.
 * doExecuteOnCompanyId validates the parsed parameter with parameterVerification, fills in a
 * default page size, then splits the stores among nodes by store id modulo modTotal. The single
 * ThirdMpSyncJobDTO instance is shared state: the loop writes storeId and startStoreProductId into
 * it before each mapper query, so those fields decide which rows the next query returns. Progress
 * goes both to the job console and to the application log.
 */
package com.calvatro.product.web.job.mp;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.dao.mp.ThirdMpSyncMqMapper;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.model.dto.third.ThirdMpSyncJobDTO;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@JobHandler(value = "thirdMpSyncJob")
@Service
public class ThirdMpSyncJob extends XxlJobHandler<ThirdMpSyncJobDTO> {
    private final Logger log = LoggerFactory.getLogger(ThirdMpSyncJob.class);
    /**
     * Default page size, stored on param before any mapper call when the parameter gives none; it
     * is also the full-page threshold that keeps the paging loop going.
     */
    private static final int PAGE_SIZE = 150;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;
    @Autowired
    private ThirdMpSyncMqMapper thirdMpSyncMqMapper;

    /**
     * Per-company entry point, where modTotal and modIndex describe this node's share of the
     * stores. It returns early without an error when validation fails or no store matches, so
     * those cases show up only in the job log.
     */
    @Override
    protected void doExecuteOnCompanyId(Long companyId, ThirdMpSyncJobDTO param, int modTotal, int modIndex) throws Exception {
        XxlJobLogger.log("=> job启动，开始校验参数");
        if (!parameterVerification(param)) {
            XxlJobLogger.log("==> 参数校验异常");
            return;
        }
        XxlJobLogger.log("==> 参数校验通过");
        // Setting the default here also ensures getPageSize() is non-null when the do-while
        // condition unboxes it for the comparison.
        if (param.getPageSize() == null) {
            param.setPageSize(PAGE_SIZE);
        }
        log.info("=> job启动，开始校验参数:{}", JSON.toJSONString(param));

        List<Long> storeIdList = thirdMpSyncMqMapper.getStoreIdList(param);
        if (CollUtil.isEmpty(storeIdList)) {
            XxlJobLogger.log("==> 没有满足条件的店铺！");
            return;
        }
        XxlJobLogger.log("==> 满足条件的店铺数量：{}，店铺Id：{} ", storeIdList.size(), storeIdList);
        log.info("==> 满足条件的店铺数量：{}，店铺Id：{} ", storeIdList.size(), JSONArray.toJSONString(storeIdList));

        int totalNum = 0;
        int storeNum = 0;
        long beginTime = System.currentTimeMillis();
        for (Long storeId : storeIdList) {
            // Stores are split across nodes by the remainder of the store id. With modTotal 3 and
            // modIndex 1, store 7 (7 % 3 = 1) runs here and store 8 (remainder 2) is skipped. When
            // modTotal is 1 or less, every store runs on this node.
            if(modTotal > 1 && modIndex != Math.abs(storeId)%modTotal){
                XxlJobLogger.log("==> 店铺 {} 广播到其他节点执行", storeId);
                log.info("==> 店铺 {} 广播到其他节点执行", storeId);
                continue;
            }
            XxlJobLogger.log("==> 店铺 {} 开始三方同步", storeId);
            log.info("==> 店铺 {} 开始三方同步", storeId);
            long startTime = System.currentTimeMillis();
            // The cursor must be cleared for each store; otherwise the first query for this store
            // would start from the last id of the previous store.
            param.setStartStoreProductId(null);
            int storeProductCount = 0;
            int pageNum = 0;
            List<Long> productIdList;
            param.setStoreId(storeId);
            // 按页拉取店铺商品，直到返回数量不足一页
            do {
                long numStartTime = System.currentTimeMillis();
                productIdList = thirdMpSyncMqMapper.getStoreProductIdList(param);
                if (CollUtil.isEmpty(productIdList)) {
                    break;
                }
                // The last id of each page becomes the cursor for the next query. With pageSize
                // 150, a store with 320 products reads pages of 150, 150 and 20, and stops because
                // 20 is short. With exactly 300 products it reads two full pages, and then the
                // empty third page hits the break.
                Long startStoreProductId = productIdList.get(productIdList.size() - 1);
                param.setStartStoreProductId(startStoreProductId);
                storeProductCount += productIdList.size();
                pageNum++;
                XxlJobLogger.log("==> pageNum：{} startStoreProductId：{} 本次同步店铺商品数量：{}，共同步店铺商品数量：{}", pageNum, startStoreProductId, productIdList.size(), storeProductCount);
                log.info("==> pageNum：{} startStoreProductId：{} 本次同步店铺商品数量：{}，共同步店铺商品数量：{}", pageNum, startStoreProductId, productIdList.size(), storeProductCount);

                // Every op type is sent for the same page before the next page is fetched, so the
                // sync call runs once per page per op type.
                for (Integer opType : param.getOpTypeList()) {
                    XxlJobLogger.log("===> opType:{} 开始同步", opType);
                    XxlJobLogger.log("===> opType:{} 开始同步店铺商品id:{} ", opType, JSONArray.toJSONString(productIdList));
                    syncThirdProductManage.syncThirdMpNewWithTx(productIdList, 3, opType, Boolean.TRUE);
                    XxlJobLogger.log("===> opType:{} 同步完成", opType);
                    log.info("===> opType:{} 同步完成", opType);
                }
                XxlJobLogger.log("==> pageNum：{} ,同步完成，耗时: {} ms", pageNum, System.currentTimeMillis() - numStartTime);
                log.info("==> pageNum：{} ,同步完成，耗时: {} ms", pageNum, System.currentTimeMillis() - numStartTime);
            } while (productIdList.size() == param.getPageSize());
            storeNum++;
            totalNum += storeProductCount;
            XxlJobLogger.log("==> 店铺:{} 三方同步完成,店铺商品总数：{},耗时：{} ms", storeId, storeProductCount, System.currentTimeMillis() - startTime);
            log.info("==> 店铺:{} 三方同步完成,店铺商品总数：{},耗时：{} ms", storeId, storeProductCount, System.currentTimeMillis() - startTime);
            XxlJobLogger.log("==> 共同步 {} 个店铺，店铺商品总数：{},耗时：{} ms", storeNum, totalNum, System.currentTimeMillis() - beginTime);
            log.info("==> 共同步 {} 个店铺，店铺商品总数：{},耗时：{} ms", storeNum, totalNum, System.currentTimeMillis() - beginTime);
        }
        // The store count reported here is the size of the matched list, which includes stores
        // skipped for other nodes, while totalNum counts only products handled on this node.
        XxlJobLogger.log("=> job执行完成！,共同步：{} 家店铺，{} 个店铺商品", storeIdList.size(), totalNum);
        log.info("=> job执行完成！,共同步：{} 家店铺，{} 个店铺商品", storeIdList.size(), totalNum);
    }

    /**
     * 参数校验
     *
     * @param param 同步参数
     * @return true，校验成功；false，校验失败
     */
    private boolean parameterVerification(ThirdMpSyncJobDTO param) {
        if (param == null) {
            XxlJobLogger.log("==> 参数解析异常！");
            return false;
        }
        if (CollUtil.isEmpty(param.getOpTypeList())) {
            XxlJobLogger.log("==> 操作类型不能为空！");
            return false;
        }

        List<Integer> opTypeList = param.getOpTypeList();
        // Each op type must lie in 0 to 3 inclusive; a single out-of-range value rejects the whole
        // run.
        if (!opTypeList.stream().allMatch(opType -> 0 <= opType && opType <= 3)) {
            XxlJobLogger.log("==> 操作类型参数异常[0-商品;1-价格;2-库存;3-上下架]！");
            return false;
        }

        // dataType is checked only when productIdList is non-empty, and in that case it must be 2
        // or 3.
        if (CollUtil.isNotEmpty(param.getProductIdList())) {
            if (param.getDataType() == null || (param.getDataType() != 2 && param.getDataType() != 3)) {
                XxlJobLogger.log("==> productIdList不为空时，dataType必须为[2-商家商品;3-店铺商品]");
                return false;
            }
        }
        return true;
    }

    @Override
    protected ThirdMpSyncJobDTO parseParam(String param) {
        // Binds the JSON parameter string to ThirdMpSyncJobDTO; a null result is rejected by
        // parameterVerification.
        return JSONObject.parseObject(param, ThirdMpSyncJobDTO.class);
    }

    @Override
    protected String getTaskName(String param) {
        // The name joins the op types with underscores after a fixed prefix, so an opTypeList of
        // [0, 2] gives 三方同步_0_2.
        ThirdMpSyncJobDTO thirdMpSyncJobDTO = JSONObject.parseObject(param, ThirdMpSyncJobDTO.class);
        List<Integer> opTypeList = thirdMpSyncJobDTO.getOpTypeList();
        String type = CollUtil.join(opTypeList, "_");
        return "三方同步" + "_" + type;
    }
}
