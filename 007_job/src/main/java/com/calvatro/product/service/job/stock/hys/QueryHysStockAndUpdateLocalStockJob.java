/*
 * Pulls chain ERP stock for each chain store and writes it into the local virtual channel stock
 * rows, logging every change. execute first pages through the store service with getStoreList,
 * then updateImVirtualChannelStock pages through the ERP stock query per store and hands each page
 * to updateImVirtualChannelStockWithTx. That method loads the store's matching local rows, copies
 * them with setImVirtualChannelStockPO, and batch-updates those whose quantity differs. One
 * lastModifyTime string and one updateTime are computed per run and shared by every store and
 * page.
 */
package com.calvatro.product.service.job.stock.hys;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.common.constants.ProductSourceChannelCodeEnum;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.manage.product.ImRealStockSyncLogManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.utils.RandomUtil;
import com.calvatro.product.model.po.product.ImRealStockSyncLog;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.third.auth.service.auth.api.business.LianSuoErpService;
import com.calvatro.third.auth.service.auth.api.request.liansuo.LianSuoErpQueryStockRequest;
import com.calvatro.third.auth.service.auth.api.response.liansuo.LianSuoErpQueryStockResponse;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.StoreQueryStoreOrgSimplePageRequest;
import ody.soa.merchant.response.StoreQueryStoreOrgSimplePageResponse;
import ody.soa.util.CommonConstant;
import ody.soa.util.PageResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 查询连锁ERP库存并更新本地虚拟渠道库存
 */
@Component
@JobHandler("queryHysStockJob")
public class QueryHysStockAndUpdateLocalStockJob extends IJobHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(QueryHysStockAndUpdateLocalStockJob.class);

    /**
     * Client for the chain ERP stock query, called once per store page.
     */
    @Autowired
    private LianSuoErpService lianSuoErpService;
    /**
     * 接口每页查询数量 lianSuoPageSize
     */
    private final int lianSuoPageSize = 1000;

    /**
     * 接口页数  pageIndex
     */
    private final int lianSuoPageIndex = 1;

    /**
     * 查询中台连锁店铺 ，每页查询量
     */
    private final int storePageSize = 100;

    /**
     * 查询中台连锁店铺 页数
     */
    private final int storePageIndex = 1;

    @Value("${task.product.updateBeforeSeconds:604800}")
    private Integer duration;

    /**
     * Fallback lastModifyTime string sent to the ERP. It is used when the enable flag is true, or
     * when the database holds no previous third-party update time.
     */
    @Value("${hys.stock.last.modify.time:2017-01-01 00:00:00}")
    private String hysStockLastModifyTime;

    /**
     * With the default true, the stored update time is ignored and every run queries from the
     * configured time instead of continuing from the last sync.
     */
    @Value("${hys.stock.last.modify.time.enable:true}")
    private Boolean hysStockLastModifyTimeEnable;

    /**
     * Used here both to read the latest chain ERP third-party update time and to load a store's
     * stock rows by chain code.
     */
    @Autowired
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    @Autowired
    private StoreService storeService;

    @Autowired
    private ImRealStockSyncLogManage imRealStockSyncLogmanage;

    @Autowired
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Autowired
    private LianSuoErpJobHandler lianSuoErpJobHandler;

    @Override
    public ReturnT<String> execute(String s) {
        // Each message is written both to the SLF4J logger and to XxlJobLogger, so it shows in the
        // application log and in the job console.
        LOGGER.error("开始查询连锁店铺的库存信息 .............");
        /**
         * 查询连锁店铺及ID
         */
        XxlJobLogger.log("开始查询连锁店铺的库存信息 ..............");
        // getStoreList is called outside the try block, so a RuntimeException from it propagates
        // out of execute instead of becoming ReturnT.FAIL.
        List<StoreQueryStoreOrgSimplePageResponse> storeList = getStoreList();
        // Having no stores is not an error: the run ends as SUCCESS without touching stock.
        if (CollectionUtils.isEmpty(storeList)) {
            LOGGER.error("当前中台没有找到符合条件的店铺信息");
            XxlJobLogger.log("当前中台没有找到符合条件的店铺信息");
            return ReturnT.SUCCESS;
        }
        try {
            int updateCount = updateImVirtualChannelStock(storeList);
            LOGGER.error("更新商品库存成功！ count :{} ", updateCount);
            XxlJobLogger.log("更新商品库存成功！ count :{}", updateCount);
            return ReturnT.SUCCESS;
        } catch (Exception e) {
            LOGGER.error("更新商品库存成功 失败！" + e.getMessage());
            XxlJobLogger.log("更新商品库存成功 失败！" + e.getMessage());
            // Only the innermost stack frame is logged, giving the location that the message alone
            // does not show.
            StackTraceElement ste = e.getStackTrace()[0];
            LOGGER.error("line:{} -->  className:{} --> methodName:{} -->  ",ste.getLineNumber(), ste.getClassName(), ste.getMethodName());
            XxlJobLogger.log("line:{} -->  className:{} --> methodName:{} -->  ",ste.getLineNumber(), ste.getClassName(), ste.getMethodName());
            return ReturnT.FAIL;
        }
    }

    /**
     * @param storeList 中台 连锁店铺 及 orgId 集合
     * @return 更新的库存记录数量
     */
    public int updateImVirtualChannelStock(List<StoreQueryStoreOrgSimplePageResponse> storeList) {
        //storeID  集合 及 orgId
        Map<Long, String> storeOrgInfoMap = storeList.stream().filter(store -> store.getJzydPharmacyId() != null).collect(Collectors.toMap(StoreQueryStoreOrgSimplePageResponse::getStoreId, StoreQueryStoreOrgSimplePageResponse::getJzydPharmacyId, (v1, v2) -> v2));
        // The map holds only stores with a non-null JzydPharmacyId. If a storeId repeats, the
        // later entry wins. updateImVirtualChannelStockWithTx uses the map to turn a storeId back
        // into the ERP org id.
        XxlJobLogger.log(" 查询到店铺信息  storeIdList : {}", storeOrgInfoMap.keySet());
        // One timestamp for the whole run, so every row changed in this run gets the same
        // thirdUpdateTime and updateTime.
        Date updateTime = new Date();
        //记录库存变本次动的数量
        int count = 0;
        //店铺的总数量
        LOGGER.info("店铺总数量 size:{}", storeList.size());
        XxlJobLogger.log("店铺总数量 size:{}", storeList.size());
        //中台数据 更新时间
        String time = imVirtualChannelStockMapper.findChainErpThirdUpdateTime();
        // The enable flag takes precedence over the database value. Otherwise the stored time is
        // used, falling back to the configured string when it is blank.
        if (hysStockLastModifyTimeEnable) {
            time = hysStockLastModifyTime;
        }
        else if (StringUtils.isBlank(time)) {
            time = hysStockLastModifyTime;
        }

        LOGGER.info(" 连锁ERP三方库存更新最大时间  time : {}", time);
        XxlJobLogger.log(" 连锁ERP三方库存更新最大时间  time : {}", time);
        // The loop runs over storeList, not the filtered map. A store with a null JzydPharmacyId
        // is still queried with a null org id, but its rows are skipped later because the map has
        // no org id for it.
        for (StoreQueryStoreOrgSimplePageResponse info : storeList) {
            LOGGER.info("连锁查询库存开始 storeId：{}  orgId:{}", info.getStoreId(), info.getJzydPharmacyId());
            XxlJobLogger.log("连锁查询库存开始 storeId：{}  orgId:{}", info.getStoreId(), info.getJzydPharmacyId());
            // Paging restarts at 1 for every store. totalCount only drives the one-time log of the
            // first page's total.
            int index = 1;
            int totalCount = 0;
            while (true) {
                // breakNum is the number of records covered up to and including this page. With a
                // total of 2500 and a page size of 1000, pages 1, 2 and 3 give 1000, 2000 and
                // 3000, and paging stops after page 3 because 3000 >= 2500.
                int breakNum = index * lianSuoPageSize;
                LianSuoErpQueryStockRequest suoErpQueryStockRequest = new LianSuoErpQueryStockRequest();
                suoErpQueryStockRequest.setOrgId(info.getJzydPharmacyId());
                suoErpQueryStockRequest.setPageSize(lianSuoPageSize);
                suoErpQueryStockRequest.setPageIndex(index);
                suoErpQueryStockRequest.setLastModifyTime(time);

                LianSuoErpQueryStockResponse stockResponse = null;
                // An exception, a null response or a non-OK response ends paging for this store
                // only. Pages already written stay written, and the outer loop moves to the next
                // store.
                try {
                    //查询商品库存
                    stockResponse = lianSuoErpService.queryGoodsStock(suoErpQueryStockRequest);
                } catch (Exception e) {
                    e.getStackTrace();
                    LOGGER.error("调用三方查询库存 出现异常！" + e.getMessage());
                    XxlJobLogger.log("调用三方查询库存 出现异常！" + e.getMessage());
                    break;
                }
                if (null == stockResponse) {
                    LOGGER.error("查询orgId={}  返回结果为空", suoErpQueryStockRequest.getOrgId());
                    XxlJobLogger.log(" 查询orgId={}   返回结果为空", suoErpQueryStockRequest.getOrgId());
                    break;
                }
                if (!stockResponse.isOK()) {
                    LOGGER.error("查询商品={}出现异常={}", suoErpQueryStockRequest.getOrgId(), stockResponse.getMessage());
                    XxlJobLogger.log(" 查询商品={}出现异常={}", suoErpQueryStockRequest.getOrgId(), stockResponse.getMessage());
                    break;
                }
                if (totalCount == 0) {
                    totalCount = stockResponse.getTotalCount();
                    LOGGER.info(" 连锁 查询库存成功！查询数量：{}", totalCount);
                    XxlJobLogger.log(" 连锁 查询库存成功！查询数量：{}", totalCount);
                }
                List<LianSuoErpQueryStockResponse.StockInfo> stockInfoList = stockResponse.getBalance();
                // Each page is written on its own. count adds up what the batch update reports for
                // every page of every store.
                int i = updateImVirtualChannelStockWithTx(stockInfoList, storeOrgInfoMap, info.getStoreId(), updateTime);
                count += i;
                // The stop test uses the total from the current response, not the value saved in
                // totalCount. A total of 0 stops after the first page.
                if (breakNum >= stockResponse.getTotalCount()) {
                    break;
                }
                index++;
            }
        }
        return count;
    }

    /**
     * Returns 0 for an empty page, for no matching local rows, or when no quantity changed;
     * otherwise it returns the count reported by the batch update. Within the page, ERP entries
     * are keyed by orgId concatenated with goodsCode, and a duplicate key keeps the later entry.
     */
    public int updateImVirtualChannelStockWithTx(List<LianSuoErpQueryStockResponse.StockInfo> stockInfoList, Map<Long, String> storeOrgInfoMap, Long storeId, Date updateTime) {
        //存在的库存
        if (null != stockInfoList && !stockInfoList.isEmpty()) {
            /**
             * key : orgId+商品code
             */
            Map<String, LianSuoErpQueryStockResponse.StockInfo> stockInfoMap = stockInfoList.stream().collect(Collectors.toMap(k -> k.getOrgId() + k.getGoodsCode(), Function.identity(), (v1, v2) -> v2));
            List<String> chanCodeList = stockInfoList.stream().map(LianSuoErpQueryStockResponse.StockInfo::getGoodsCode).collect(Collectors.toList());
            // The single-element set limits the lookup to this store's rows whose chain code
            // appears in the page.
            List<ImVirtualChannelStockVO> stockList = imVirtualChannelStockMapper.findImVirtualChannelStockByChainCode(new HashSet<Long>() {{
                add(storeId);
            }}, chanCodeList);
            //根据店铺id，商品code获取库存虚拟信息
            if (null != stockList && !stockList.isEmpty()) {
                List<ImRealStockSyncLog> stockSyncLogs = new ArrayList<>();
                //更新的库存数据
                List<ImVirtualChannelStockPO> updateList = new ArrayList<>();
                for (ImVirtualChannelStockVO vo : stockList) {
                    //PO
                    ImVirtualChannelStockPO po = new ImVirtualChannelStockPO();
                    // The copy is made before any checks, so skipped rows only cost an unused
                    // object.
                    this.setImVirtualChannelStockPO(vo, po);
                    /**
                     * key : orgId+商品code
                     */
                    String JzydPharmacyId = storeOrgInfoMap.get(storeId);
                    //不存在
                    if (StringUtils.isEmpty(JzydPharmacyId)) {
                        continue;
                    }
                    // The key rebuilt from the org id and the row's chainCode has to equal the
                    // ERP's orgId plus goodsCode for the row to be matched.
                    String key = JzydPharmacyId + vo.getChainCode();
                    LianSuoErpQueryStockResponse.StockInfo stockInfo = stockInfoMap.get(key);
                    // If the ERP has no entry or no quantity for this product, the local row is
                    // left unchanged.
                    if (null == stockInfo || null == stockInfo.getStorNum()) {
                        continue;
                    }
                    /**
                     * 如果库存没有变，则不修改的数据
                     */
                    if (po.getVirtualStockNum().compareTo(new BigDecimal(stockInfo.getStorNum())) == 0) {
                        continue;
                    }
                    po.setVirtualStockNum(new BigDecimal(stockInfo.getStorNum()));
                    // Available stock is the ERP quantity minus frozen stock. For example, ERP 10
                    // with frozen 3 gives 7. The result is not clamped, so ERP 2 with frozen 3
                    // gives -1.
                    po.setVirtualAvailableStockNum(new BigDecimal(stockInfo.getStorNum()).subtract(po.getFreezeStockNum()));
                    po.setThirdUpdateTime(updateTime);
                    po.setUpdateTime(new Timestamp(updateTime.getTime()));
                    updateList.add(po);
                    //保存库存日志信息
                    ImRealStockSyncLog stockSyncLog = new ImRealStockSyncLog();
                    stockSyncLog.setChannelCode(ProductSourceChannelCodeEnum.CHAIN_ERP.getValue());
                    // Each log entry gets its own generated deal number.
                    stockSyncLog.setDealNo(RandomUtil.idWorker());
                    stockSyncLog.setStoreCode(String.valueOf(storeId));
                    stockSyncLog.setMpid(po.getMerchantProductId());
                    stockSyncLog.setThirdMerchantProductCode(po.getChannelCode());
                    stockSyncLog.setSkuId(stockInfo.getGoodsId());
                    stockSyncLog.setStockNum(stockInfo.getStorNum() != null?new BigDecimal(stockInfo.getStorNum()):null);
                    stockSyncLogs.add(stockSyncLog);
                }
                // A log entry is added together with each update, so an empty log list means
                // nothing changed on this page.
                if(CollectionUtils.isEmpty(stockSyncLogs)){
                    return 0;
                }
                for (ImRealStockSyncLog log : stockSyncLogs){
                    // Every log entry gets the common company id before it is saved.
                    log.setCompanyId(CommonConstant.COMPANY_ID);
                }
                // The sync logs are saved before the stock batch update is issued.
                imRealStockSyncLogmanage.saveImRealStockSyncLog(stockSyncLogs);
                if (!updateList.isEmpty()) {
                    int result = imVirtualChannelStockManage.batchUpdateDefaultVirtualChannelStockOutWithTx(updateList);
                    // The ids of the updated rows are logged so individual changes can be traced.
                    List<Long> updateIds = updateList.stream().map(BaseEntity::getId).collect(Collectors.toList());
                    LOGGER.info("更新库存记录 id {}", JSON.toJSON(updateIds));
                    LOGGER.info("店铺id: {}   更新库存记录数量 {}", storeId, result);
                    XxlJobLogger.log("店铺id: {}  更新库存记录数量 {}", storeId, result);
                    return result;
                }
                return 0;
            }
            return 0;
        }
        //不存在的查询结果
        return 0;
    }

    /**
     * po属性设置
     * @param vo
     * @param po
     */
    public void setImVirtualChannelStockPO(ImVirtualChannelStockVO vo, ImVirtualChannelStockPO po) {
        // Copies identity, stock quantities and version from the loaded row. It also copies item,
        // channel and merchant product fields, which are used as update conditions and as log
        // data.
        po.setId(vo.getId());
        po.setVirtualStockNum(vo.getVirtualStockNum());
        po.setVirtualAvailableStockNum(vo.getVirtualAvailableStockNum());
        po.setFreezeStockNum(vo.getFreezeStockNum());
        // The version is written one higher than the value that was read.
        po.setVersionNo(vo.getVersionNo() + 1);
        //用于条件修改
        po.setItemId(vo.getItemId());
        po.setChannelCode(vo.getChannelCode());
        po.setMerchantProductId(vo.getMerchantProductId());
    }

    /**
     * 查询中台连锁店铺列表
     *
     * @return 全部分页合并后的店铺列表
     */
    private List<StoreQueryStoreOrgSimplePageResponse> getStoreList() {
        // Gathers every page of chain stores into one list, starting from storePageIndex.
        List<StoreQueryStoreOrgSimplePageResponse> storeList = new ArrayList<>();
        int storeIndex = storePageIndex;
        while (true) {
            // With a total of 250 stores and a page size of 100, pages 1, 2 and 3 are fetched, and
            // paging stops after page 3 because 300 >= 250.
            int breakNum = storeIndex * storePageSize;
            InputDTO<StoreQueryStoreOrgSimplePageRequest> inputDTO = new InputDTO<>();
            StoreQueryStoreOrgSimplePageRequest request = new StoreQueryStoreOrgSimplePageRequest();
            request.setPageNum(storeIndex);
            request.setPageSize(storePageSize);
            LOGGER.info(" soa 查询店铺信息 请求参数：{}", JSON.toJSONString(request));
            XxlJobLogger.log(" soa 查询店铺信息 请求参数：{}", JSON.toJSONString(request));
            inputDTO.setData(request);
            OutputDTO<PageResponse<StoreQueryStoreOrgSimplePageResponse>> responseOutputDTO = storeService.queryStoreOrgSimplePage(inputDTO);
            //获取 soa 获取店铺列表
            if (null == responseOutputDTO) {
                LOGGER.error("soa 调用 queryStoreOrgSimplePage  方法异常 返回为 null ");
                throw new RuntimeException(" null outputDTO ");
            }
            PageResponse<StoreQueryStoreOrgSimplePageResponse> responses = responseOutputDTO.getData();
            List<StoreQueryStoreOrgSimplePageResponse> storeOrgInfoList = responses.getData();
            // A page with a null or empty list adds nothing, but paging still continues based on
            // the reported total.
            if (null != storeOrgInfoList && storeOrgInfoList.size() > 0) {
                LOGGER.info(" 查询到店铺信息：{}", JSON.toJSONString(storeOrgInfoList));
                XxlJobLogger.log(" 查询到店铺信息：{}", JSON.toJSONString(storeOrgInfoList));
                storeList.addAll(storeOrgInfoList);
            }
            // The total is read again from every page, so the stop test always uses the latest
            // count the service reports.
            long total = responses.getTotal();
            if (breakNum >= total) {
                LOGGER.info(" 查询到店铺总数量：{}", total);
                XxlJobLogger.log(" 查询到店铺总数量：{}", total);
                break;
            }
            storeIndex++;
        }
        return storeList;
    }

}
