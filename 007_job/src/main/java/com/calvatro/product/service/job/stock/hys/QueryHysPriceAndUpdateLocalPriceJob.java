/*
 * Runs as a scheduled job handler that pulls retail prices from the external price service
 * (`lianSuoErpService`) and writes any changed sale prices into local merchant product price rows.
 * `execute` first pages through the store service to collect stores, then
 * `updateMerchantProductPrice` pages through the external prices for each store. Each page goes to
 * `updateMerchantProductPriceWithTx`, which matches it to local rows by pharmacy id plus chain
 * code, saves sync logs, batch-updates the changed rows and clears their price cache entries. A
 * failure while querying one store's prices ends paging for that store only, and the loop moves on
 * to the next store.
 */
package com.calvatro.product.service.job.stock.hys;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.common.constants.ProductSourceChannelCodeEnum;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.manage.product.MpPriceAuditManage;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.RandomUtil;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.product.ProductPriceSyncLogPo;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.third.auth.service.auth.api.business.LianSuoErpService;
import com.calvatro.third.auth.service.auth.api.request.liansuo.LianSuoErpQueryPriceRequest;
import com.calvatro.third.auth.service.auth.api.response.liansuo.LianSuoErpQueryPriceResponse;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.StoreQueryStoreOrgSimplePageRequest;
import ody.soa.merchant.response.StoreQueryStoreOrgSimplePageResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 查询连锁ERP价格并更新本地商品价格
 */
@JobHandler("queryHysPriceJob")
@Component
public class QueryHysPriceAndUpdateLocalPriceJob extends IJobHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryHysPriceAndUpdateLocalPriceJob.class);
    @Autowired
    private LianSuoErpService lianSuoErpService;
    @Autowired
    private MerchantProductPriceMapper merchantProductPriceMapper;
    @Autowired
    private StoreService storeService;
    @Autowired
    private MpPriceAuditManage mpPriceAuditManage;
    @Value("${task.product.updateBeforeSeconds:604800}")
    private Integer duration;
    /**
     * Cutoff sent as `lastModifyTime` on every price request. It is used when the enable flag is
     * on, or when the database holds no third-party update time.
     */
    @Value("${hys.price.last.modify.time:2017-01-01 00:00:00}")
    private String hysPriceLastModifyTime;

    /**
     * Defaults to true. While it is true, the update time read from the database is ignored and
     * the configured cutoff always wins.
     */
    @Value("${hys.price.last.modify.time.enable:true}")
    private Boolean hysPriceLastModifyTimeEnable;

    /**
     * Page size for external price queries. Paging stops once page number times this size reaches
     * the reported total.
     */
    private final int lianSuoPageSize = 1000;
    private final int lianSuoPageIndex = 1;
    /**
     * Page size for store queries, used with `storePageIndex` as the first page number.
     */
    private final int storePageSize = 100;
    private final int storePageIndex = 1;

    /**
     * Serves two roles: it is the channel filter for the store query, and it marks local price
     * rows whose channel code must be skipped during updates.
     */
    private final List<String> MAYI_CHANNEL_CODE = Arrays.asList(new String[]{"210011","210012"});
    /**
     * Returns `SUCCESS` when no stores are found and when the update finishes. It returns `FAIL`
     * only when `updateMerchantProductPrice` throws.
     */
    @Override
    public ReturnT<String> execute(String s) {
        LOGGER.error("开始查询连锁店铺的价格信息 .............");
        XxlJobLogger.log("开始查询连锁店铺的价格信息 ..............");
        // 1. 查询全部中台店铺
        List<StoreQueryStoreOrgSimplePageResponse> storeList = getStoreList();
        // With no stores there is nothing to match prices against, so the job ends as a success
        // without calling the price service.
        if (CollectionUtils.isEmpty(storeList)) {
            LOGGER.error("当前中台没有找到符合条件的店铺信息");
            XxlJobLogger.log("当前中台没有找到符合条件的店铺信息");
            return ReturnT.SUCCESS;
        }
        try {
            // 2.更新商品数据
            int updateCount = updateMerchantProductPrice(storeList);
            LOGGER.error("更新商品库存成功！ count :{} ", updateCount);
            XxlJobLogger.log("更新商品价格成功！ count :{}", updateCount);
            return ReturnT.SUCCESS;
        } catch (Exception e) {
            LOGGER.error("更新商品库存成功 失败！" + e.getMessage());
            XxlJobLogger.log("更新商品价格成功失败！" + e.getMessage());
            // Only the first stack frame is logged, so the log shows where the exception was
            // thrown but not the calls that led there.
            StackTraceElement ste = e.getStackTrace()[0];
            LOGGER.error("line:{} -->  className:{} --> methodName:{} -->  ", ste.getLineNumber(), ste.getClassName(), ste.getMethodName());
            XxlJobLogger.log("line:{} -->  className:{} --> methodName:{} -->  ", ste.getLineNumber(), ste.getClassName(), ste.getMethodName());
            return ReturnT.FAIL;
        }
    }

    /**
     * Returns the sum, over every store and every page, of the counts returned by
     * `updateMerchantProductPriceWithTx`.
     */
    public int updateMerchantProductPrice(List<StoreQueryStoreOrgSimplePageResponse> storeList) {
        // 1. 店铺id -> 连锁组织id
        Map<Long, String> storeOrgInfoMap = storeList.stream()
                .filter(v -> null != v.getJzydPharmacyId())
                .collect(Collectors.toMap(StoreQueryStoreOrgSimplePageResponse::getStoreId, StoreQueryStoreOrgSimplePageResponse::getJzydPharmacyId, (v1, v2) -> v2));
        // Stores with a null pharmacy id are left out of this map. When two entries share a store
        // id, the later pharmacy id replaces the earlier one.
        XxlJobLogger.log(" 查询到店铺信息  storeIdList : {}", JSON.toJSONString(storeOrgInfoMap.keySet()));
        LOGGER.info("店铺总数量 size:{}", storeList.size());
        XxlJobLogger.log("店铺总数量 size:{}", storeList.size());
        // One timestamp is taken here and used for every row updated in this run, so all changes
        // from a run carry the same third-party and update times.
        Date updateTime = new Date();
        int count = 0;
        // 2. 查询连锁商品价格信息
        String time = merchantProductPriceMapper.findPriceChainErpThirdUpdateTime();
        if (hysPriceLastModifyTimeEnable){
            time = hysPriceLastModifyTime;
        }else if (StringUtils.isBlank(time)) {
            time = hysPriceLastModifyTime;
        }
        LOGGER.info(" 连锁ERP三方价格更新最大时间  time : {}", time);
        XxlJobLogger.log(" 连锁ERP三方价格更新最大时间  time : {}", time);
        // Every store in the list is queried, including those left out of the map. For those,
        // `orgId` is sent as null, and their rows are later skipped because the map lookup finds
        // nothing.
        for (StoreQueryStoreOrgSimplePageResponse info : storeList) {
            LOGGER.info("连锁查询价格开始 storeId：{}  orgId:{}", info.getStoreId(), info.getJzydPharmacyId());
            XxlJobLogger.log("连锁查询价格开始 storeId：{}  orgId:{}", info.getStoreId(), info.getJzydPharmacyId());
            int index = 1;
            int totalCount = 0;

            while (true) {
                // Marks the last record this page can reach. For example, page 2 gives 2000, and
                // the loop ends after it if the total is 2000 or less.
                int breakNum = index * lianSuoPageSize;
                // 请求第三方
                LianSuoErpQueryPriceRequest priceRequest = new LianSuoErpQueryPriceRequest();
                priceRequest.setOrgId(info.getJzydPharmacyId());
                priceRequest.setPageSize(lianSuoPageSize);
                priceRequest.setPageIndex(index);
                priceRequest.setLastModifyTime(time);
                LianSuoErpQueryPriceResponse priceResponse = null;
                try {
                    priceResponse = lianSuoErpService.queryGoodsPrice(priceRequest);
                } catch (Exception e) {
                    e.getStackTrace();
                    LOGGER.error("调用三方查询库存 出现异常！" + e.getMessage());
                    XxlJobLogger.log("调用三方查询库存 出现异常！" + e.getMessage());
                    // A thrown exception, a null response or a response that is not OK stops
                    // paging for this store alone. Price updates already written for earlier pages
                    // remain.
                    break;
                }

                if (null == priceResponse) {
                    LOGGER.error("查询orgId={}  返回结果为空", priceRequest.getOrgId());
                    XxlJobLogger.log(" 查询orgId={}   返回结果为空", priceRequest.getOrgId());
                    break;
                }
                if (!priceResponse.isOK()) {
                    LOGGER.error(" 查询商品={}出现异常={} ", priceRequest.getOrgId(), priceResponse.getMessage());
                    XxlJobLogger.log(" 查询商品={}出现异常={} ", priceRequest.getOrgId(), priceResponse.getMessage());
                    break;

                }
                // `totalCount` is captured from the first successful page only for logging. The
                // stop test below rereads the total from each response.
                if (totalCount == 0) {
                    totalCount = priceResponse.getTotalCount();
                    LOGGER.info(" 连锁 查询价格成功！查询数量：{}", totalCount);
                    XxlJobLogger.log(" 连锁 查询价格成功！查询数量：{}", totalCount);
                }

                List<LianSuoErpQueryPriceResponse.PriceInfo> priceInfoList = priceResponse.getRetailP();
                int i = updateMerchantProductPriceWithTx(priceInfoList, storeOrgInfoMap, info.getStoreId(), updateTime);
                count = count + i;
                // Worked example: with a total of 2500, pages 1 to 3 are fetched, because 3000 is
                // the first value that reaches 2500. A total of 0 stops after page 1.
                if (breakNum >= priceResponse.getTotalCount()) {
                    break;
                }
                index++;
            }
        }
        return count;
    }

    /**
     * Returns 0 when the page is empty, when no local rows match, or when no price changed.
     * Otherwise it returns the length of the batch result array, not a sum of its elements.
     */
    public int updateMerchantProductPriceWithTx(List<LianSuoErpQueryPriceResponse.PriceInfo> priceInfoList,
                                                Map<Long, String> storeOrgInfoMap, Long storeId, Date updateTime) {

        if (null == priceInfoList || priceInfoList.isEmpty()) {
            return 0;
        }
        // 2、组装关联字段
        Map<String, LianSuoErpQueryPriceResponse.PriceInfo> priceInfoMap = priceInfoList.stream().collect(Collectors.toMap(k -> k.getOrgId() + k.getGoodsCode(), Function.identity(), (v1, v2) -> v2));
        // Goods codes from the page select this store's local rows by chain code. Matching then
        // narrows the rows by pharmacy id.
        List<String> chanCodeList = priceInfoList.stream().map(LianSuoErpQueryPriceResponse.PriceInfo::getGoodsCode).collect(Collectors.toList());
        // 3、查询库中的商品信息
        List<MerchantProductPriceVO> priceList = merchantProductPriceMapper.findMerchantProductPriceByChainCode(storeId, chanCodeList);
        // 4.核对商品数据
        // 4-1、准备商品更新数据
        if (null == priceList || priceList.isEmpty()) {
            // No local products carry these chain codes for this store, so this page changes
            // nothing.
            return 0;
        }
        List<ProductPriceSyncLogPo> priceSyncLogs = new ArrayList<>();
        List<MerchantProductPricePO> updateList = new ArrayList<>();
        for (MerchantProductPriceVO vo : priceList) {
            MerchantProductPricePO po = new MerchantProductPricePO();
            setMerchantProductPricePo(vo, po);
            // The lookup depends only on `storeId`, so it gives the same result for every row. A
            // store without a pharmacy id skips all of its rows.
            String JzydPharmacyId = storeOrgInfoMap.get(storeId);
            if (StringUtils.isEmpty(JzydPharmacyId)) {
                continue;
            }

            String sysSource = vo.getChannelCode();
            // Rows whose channel code is in `MAYI_CHANNEL_CODE` are never repriced, even when the
            // external price differs.
            if(StringUtils.isNotBlank(sysSource) && MAYI_CHANNEL_CODE.contains(sysSource)){
                // 蚂蚁渠道的商品跳过
                continue;
            }

            // Built the same way as the `priceInfoMap` keys (`orgId` followed by goods code). A
            // price is applied only when the ERP `orgId` equals this store's pharmacy id.
            String key = JzydPharmacyId + vo.getChainCode();
            LianSuoErpQueryPriceResponse.PriceInfo priceInfo = priceInfoMap.get(key);
            // A row is queued only when `compareTo` reports a difference, so unchanged prices
            // cause no write, log entry or cache clear.
            if (null != priceInfo) {
                // 价格有变化时才更新
                if (po.getSalePriceWithTax().compareTo(priceInfo.getRetailP()) != 0) {
                    po.setSalePriceWithTax(priceInfo.getRetailP());
                    po.setThirdUpdateTime(updateTime);
                    po.setUpdateTime(new Timestamp(updateTime.getTime()));
                    updateList.add(po);

                    // Each queued update gets exactly one sync log entry. The entry carries a
                    // generated deal number, the ERP goods id as sku and the store id as a string.
                    ProductPriceSyncLogPo priceSyncLogPo = new ProductPriceSyncLogPo();
                    priceSyncLogPo.setChannelCode(ProductSourceChannelCodeEnum.CHAIN_ERP.getValue());
                    priceSyncLogPo.setDealNo(RandomUtil.idWorker());
                    priceSyncLogPo.setMpId(po.getMerchantProductId());
                    priceSyncLogPo.setThirdMerchantProductCode(vo.getChannelCode());
                    priceSyncLogPo.setSkuId(priceInfo.getGoodsId());
                    priceSyncLogPo.setStoreCode(String.valueOf(storeId));
                    priceSyncLogPo.setSalePriceWithTax(priceInfo.getRetailP());
                    priceSyncLogs.add(priceSyncLogPo);
                }
            }

        }
        // Log entries and update rows are added together, so an empty log list also means there is
        // nothing to update.
        if (CollectionUtils.isEmpty(priceSyncLogs)) {
            return 0;
        }
        // Logs are saved before the batch update runs, which uses a new transaction according to
        // the method name.
        mpPriceAuditManage.saveProductPriceSyncLog(priceSyncLogs);
        if(!updateList.isEmpty()){
            int[] resultArr = mpPriceAuditManage.batchUpdateDefaultMerchantProductPriceWithNewTx(updateList);
            // Ids come from the values that `setMerchantProductPricePo` copied, and are used to
            // drop these products' cached prices after the write.
            List<Long> updateIds = updateList.stream().map(BaseEntity::getId).collect(Collectors.toList());
            //刷缓存
            LoadingProductCache.newLoadingCache().getPrice().clear(updateIds);
            LOGGER.info("更新价格记录 id {}", JSON.toJSON(updateIds));
            LOGGER.info("店铺id: {}   更新价格记录数量 {}", storeId, null != resultArr ? resultArr.length : 0);
            XxlJobLogger.log("店铺id: {}  更新价格记录数量 {}", storeId, null != resultArr ? resultArr.length : 0);
            return null != resultArr ? resultArr.length : 0;
        }else{
            return 0;
        }
    }

    /**
     * Copies identity, product and price fields from the loaded row into a fresh update object. It
     * also derives the gross profit rate through `CalcUtil` from the object's sale and purchase
     * prices.
     */
    public void setMerchantProductPricePo(MerchantProductPriceVO vo,MerchantProductPricePO po) {
        po.setId(vo.getId());
        // The version sent is one above the version that was read. For example, a row read at
        // version 4 is written with 5.
        po.setVersionNo(vo.getVersionNo() + 1);
        po.setSalePriceWithTax(vo.getSalePriceWithTax());
        // 没有判断修改 关联业务字段
        po.setProductId(vo.getProductId());
        po.setMerchantProductId(vo.getMerchantProductId());
        // 计算毛利率
        po.setGrossProfitRate(CalcUtil.calcGrossProfileRate(po.getSalePriceWithTax(),po.getPurchasePriceWithTax()));
    }

    /**
     * Collects every store matching the channel filter across all pages. It throws a
     * `RuntimeException` if the service returns null or returns null data.
     */
    private List<StoreQueryStoreOrgSimplePageResponse> getStoreList(){
        List<StoreQueryStoreOrgSimplePageResponse> storeList = new ArrayList<>();
        // 获取店铺信息 >> storeId 关联组织id
        int storeIndex = storePageIndex;
        while (true) {
            // Worked example: with a total of 250, pages 1, 2 and 3 are requested, because 300 is
            // the first value that reaches 250.
            int breakNum = storeIndex * storePageSize;

            InputDTO<StoreQueryStoreOrgSimplePageRequest> inputDTO = new InputDTO();
            StoreQueryStoreOrgSimplePageRequest request = new StoreQueryStoreOrgSimplePageRequest();
            // Restricts the store query to the channel codes in `MAYI_CHANNEL_CODE`.
            request.setChannelCodes(MAYI_CHANNEL_CODE);
            request.setPageNum(storeIndex);
            request.setPageSize(storePageSize);
            LOGGER.info(" soa 查询店铺信息 请求参数：{}", JSON.toJSONString(request));
            XxlJobLogger.log(" soa 查询店铺信息 请求参数：{}", JSON.toJSONString(request));
            inputDTO.setData(request);
            OutputDTO<PageResponse<StoreQueryStoreOrgSimplePageResponse>> responseOutputDTO = storeService.queryStoreOrgSimplePage(inputDTO);
            // A null response aborts the whole store collection rather than skipping a page, and
            // any stores already gathered are discarded.
            if (null == responseOutputDTO) {
                LOGGER.error("soa 调用 queryStoreOrgSimplePage  方法异常 返回为 null ");
                throw new RuntimeException(" null outputDTO ");
            }
            PageResponse<StoreQueryStoreOrgSimplePageResponse> responses = responseOutputDTO.getData();
            if (null == responses) {
                LOGGER.error("soa 调用 queryStoreOrgSimplePage  方法异常 返回 data 为 null ");
                throw new RuntimeException(" null outputDTO data ");
            }
            List<StoreQueryStoreOrgSimplePageResponse> storeOrgInfoList = responses.getData();
            // An empty or null page adds nothing, but paging continues according to the reported
            // total.
            if (null != storeOrgInfoList && storeOrgInfoList.size() > 0) {
                LOGGER.info(" 查询到店铺信息：{}", JSON.toJSONString(storeOrgInfoList));
                XxlJobLogger.log(" 查询到店铺信息：{}", JSON.toJSONString(storeOrgInfoList));
                storeList.addAll(storeOrgInfoList);
            }
            long total = responses.getTotal();
            if (breakNum >= total) {
                LOGGER.info("查询到店铺总数量：{}", total);
                XxlJobLogger.log("查询到店铺总数量：{}", total);
                break;
            } else {
                storeIndex++;
            }
        }
        return storeList;
    }
}
