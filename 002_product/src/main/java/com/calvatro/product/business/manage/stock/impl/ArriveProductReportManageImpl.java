/*
 * Serves the back-office arrival-notice feature: a paged report enriched with store stock,
 * merchant, store and channel names, plus an arrival threshold and a channel list stored as
 * page-info entries under "StockArriveRange" and "StockArriveRangeChannel", the latter as a JSON
 * array. Enabling a new channel backfills its out-of-stock products as notice rows with status 0,
 * in batches, asynchronously. checkArriveProduct reacts to stock operations by comparing warehouse
 * available stock with the threshold and flipping notices between out of stock (0) and arrived
 * (1). checkChannelArriveTag and saveArriveNotifyWithNewTx are called through the Spring bean from
 * EventUtil.applicationContext, not through this, because a direct self-call would bypass the
 * proxy and @Async would not run asynchronously.
 */
package com.calvatro.product.business.manage.stock.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.product.business.dao.stock.ArriveProductMapper;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.stock.ArriveProductReportManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.utils.ProductStockCacheUtil;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ProductArrivalNoticePO;
import com.calvatro.product.model.vo.ArriveChannelVO;
import com.calvatro.product.model.vo.stock.ArriveProductDTO;
import com.calvatro.product.model.vo.stock.ArriveProductVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.config.page.PageInfoDTO;
import com.calvatro.project.support.config.page.PageInfoManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsCacheResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service("arriveProductReportManage")
public class ArriveProductReportManageImpl implements ArriveProductReportManage {

    private static final Logger log = LoggerFactory.getLogger(ArriveProductReportManageImpl.class);

    @Autowired
    private ArriveProductMapper arriveProductMapper;

    /**
     * Key-value page-info store that holds both the threshold string and the channel JSON, so
     * every read and write of those settings goes through it.
     */
    @Autowired
    private PageInfoManager pageInfoManage;

    @Autowired
    private OuserRpcService ouserRpcService;

    @Autowired
    private ProductManage productManage;


    /**
     * 到货商品报表列表数据
     */
    @Override
    public PageResult<ArriveProductDTO> listByPage(ArriveProductVO arriveProductVO) {
        // Turns the 1-based page number into a row offset in place. For example, page 3 with 20
        // items per page becomes 40, and page 0 stays at offset 0. The caller's VO keeps the
        // offset afterwards.
        if (arriveProductVO.getCurrentPage() != 0) {
            arriveProductVO.setCurrentPage((arriveProductVO.getCurrentPage() - 1) * arriveProductVO.getItemsPerPage());
        }
        List<ArriveProductDTO> arriveProductList = arriveProductMapper.listByPage(arriveProductVO);
        // Store goods ids arrive as strings and are parsed to Long at the next step, so each one
        // must be numeric or the whole request fails with NumberFormatException.
        List<String> productIds = arriveProductList.stream().map(x -> {

            return x.getStoreGoodsId();
        }).collect(Collectors.toList());
        List<Long> storeIds = arriveProductList.stream().map(x -> {

            return Long.valueOf(x.getStoreId());
        }).collect(Collectors.toList());
        List<Long> merchantIds = arriveProductList.stream().map(x -> {

            return Long.valueOf(x.getMerchantId());
        }).collect(Collectors.toList());
        List<StoreProductStockDTO.StoreProductStock> stocks = productIds.stream().map(productId -> {
            StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
            stock.setProductId(Long.valueOf(productId));
            return stock;
        }).collect(Collectors.toList());
        StoreProductStockDTO dto = new StoreProductStockDTO();
        dto.setStoreProductStockList(stocks);
        // Both switches are set so that the stock lookup fills the frozen count and the virtual
        // available count used in the loop below; the returned map is keyed by product id.
        StoreProductStockResultSwitch resultSwitch = new StoreProductStockResultSwitch();
        resultSwitch.setQueryStoreProductFreezeStock(true);
        resultSwitch.setQueryStoreProductAvailableStock(true);
        dto.setStoreProductStockResultSwitch(resultSwitch);
        Map<Long, StoreProductStockVO> stockStockCache = ProductStockUtil.getStoreProductStock(dto);

        // The merchant, store and channel lookups are each made once for the whole page rather
        // than per row. Rows with no match keep their name fields unset.
        Map<Long, MerchantOrgOutDTO> merchantMap = productManage.getMerchantInfo(merchantIds);
        Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeMap = productManage.getStoreInfoNew(storeIds);
        Map<String, ChannelPO> channelMap = productManage.getChannelMap();
        for (ArriveProductDTO arriveProductDTO : arriveProductList) {
            String storeGoodsId = arriveProductDTO.getStoreGoodsId();
            if(StringUtils.isNotBlank(storeGoodsId) &&null!=stockStockCache.get(Long.valueOf(storeGoodsId))) {
                arriveProductDTO.setFreezeStockNum(stockStockCache.get(Long.valueOf(storeGoodsId)).getFreezeStockNum());
                arriveProductDTO.setVirtualAvailableStockNum(stockStockCache.get(Long.valueOf(storeGoodsId)).getVirtualAvailableStockNum());
            }
            if(null!=merchantMap.get(Long.valueOf(arriveProductDTO.getMerchantId()))) {
                arriveProductDTO.setMerchantName(merchantMap.get(Long.valueOf(arriveProductDTO.getMerchantId())).getMerchantName());
            }
            StoreQueryStoreOrgPageByParamsCacheResponse storeOrgResponse = storeMap.get(Long.valueOf(arriveProductDTO.getStoreId()));
            if (Objects.nonNull(storeOrgResponse)) {
                arriveProductDTO.setStoreName(storeOrgResponse.getStoreName());
            }

            if (channelMap.get(arriveProductDTO.getChannelCode()) != null) {
                arriveProductDTO.setChannelName(channelMap.get(arriveProductDTO.getChannelCode()).getChannelName());
            }
        }
        // The total comes from a separate count query that is given the same VO, which by now
        // holds the offset rather than the page number.
        Integer total = arriveProductMapper.getTotal(arriveProductVO);
        return new PageResult<>(arriveProductList, total);
    }

    /**
     * 获取到货预警阈值
     */
    @Override
    public String getArriveRange() {
        // The threshold is kept as a plain string; checkArriveProduct parses it as a number.
        return pageInfoManage.getByKey("StockArriveRange").getValue();
    }

    /**
     * 阈值维护/更新
     */
    @Override
    public int setArriveRange(String rangeCode) {
        PageInfoDTO pageInfoDTO = new PageInfoDTO();
        pageInfoDTO.setKey("StockArriveRange");
        pageInfoDTO.setValue(rangeCode);
        pageInfoDTO.setNote("到货阈值");
        pageInfoDTO.setSort(0);
        // Replaces the single threshold entry and returns the update count reported by the
        // page-info manager.
        return pageInfoManage.update(Arrays.asList(pageInfoDTO));
    }



    /**
     * 指定渠道查询
     */
    @Override
    public List<ArriveChannelVO> getChannel() {
        PageInfo stockArriveRangeChannel = pageInfoManage.getByKey("StockArriveRangeChannel");
        // Every stored channel must have a code, because the sort below compares codes and a null
        // code would throw.
        List<ArriveChannelVO> result = JSONObject.parseArray(stockArriveRangeChannel.getValue(), ArriveChannelVO.class);

        Map<String, ChannelPO> stringChannelMap = ouserRpcService.queryChannelMp();
        for (ArriveChannelVO channelVO : result) {
            // A code missing from the RPC map falls back to an empty ChannelPO, so that channel
            // simply gets that object's name value instead of causing an error.
            channelVO.setChannelName(stringChannelMap.getOrDefault(channelVO.getChannelCode(),new ChannelPO()).getChannelName());
        }
        result.sort(Comparator.comparing(ArriveChannelVO::getChannelCode));
        return result;
    }

    /**
     * 更新/新增到货商品配置渠道
     * @param datas
     * @return
     */
    @Override
    public int setChannel(List<ArriveChannelVO> datas) {
        Date date = new Date();
        // Each channel enabled (status 1) triggers a backfill of its out-of-stock products, and
        // all of them share one timestamp. The whole stored list is then replaced by datas, so any
        // channel left out of datas is dropped.
        datas.stream().filter(item -> Objects.equals(1, item.getStatus()))
                .forEach(data -> EventUtil.applicationContext.getBean(ArriveProductReportManage.class).checkChannelArriveTag(data.getChannelCode(),date));
        PageInfoDTO pageInfoDTO = new PageInfoDTO();
        pageInfoDTO.setKey("StockArriveRangeChannel");
        pageInfoDTO.setValue(JSONObject.toJSONString(datas));
        pageInfoDTO.setNote("到货阈值渠道");
        pageInfoDTO.setSort(0);
        return pageInfoManage.update(Collections.singletonList(pageInfoDTO));
    }


    /**
     * 更新/新增到货商品配置渠道
     *
     * @param datas
     * @return
     */
    @Override
    public int addChannel(List<ArriveChannelVO> datas) {
        // Merges into the stored list, keeping the first entry when the stored list has duplicate
        // codes. The map is a HashMap, so the saved JSON order is arbitrary, but getChannel
        // re-sorts by code on every read.
        List<ArriveChannelVO> channel = this.getChannel();
        Map<String, ArriveChannelVO> map = channel.stream().collect(Collectors.toMap(ArriveChannelVO::getChannelCode, Function.identity(), (i1, i2) -> i1));
        Date date = new Date();
        for (ArriveChannelVO data : datas) {

            // An existing channel changes only its status: 1 stays 1 and any other value becomes
            // 0. No backfill is started on this path.
            if (map.containsKey(data.getChannelCode())) {
                ArriveChannelVO channelVO = map.get(data.getChannelCode());
                // 1 开启
                channelVO.setStatus(Objects.equals(data.getStatus(), 1) ? 1 : 0);
            } else {
                // A new channel triggers the backfill whatever its status before it is added. For
                // example, with stored [A:0] and input [A:1, B:0], A becomes 1 with no backfill,
                // while B is backfilled and saved with status 0.
                EventUtil.applicationContext.getBean(ArriveProductReportManage.class).checkChannelArriveTag(data.getChannelCode(),date);
                map.put(data.getChannelCode(), data);
            }
        }
        PageInfoDTO pageInfoDTO = new PageInfoDTO();
        pageInfoDTO.setKey("StockArriveRangeChannel");
        pageInfoDTO.setValue(JSONObject.toJSONString(map.values()));
        pageInfoDTO.setNote("到货阈值渠道");
        pageInfoDTO.setSort(0);
        return pageInfoManage.update(Collections.singletonList(pageInfoDTO));
    }


    @Override
    @Async
    public void checkChannelArriveTag(String channelCode,Date date) {

        // The count acts as a cheap guard, so channels with no out-of-stock products skip the
        // batch loop.
        Long count = arriveProductMapper.countOutProductIdsByChannel(channelCode);

        if (count > 0) {

            List<Long> productIds = new ArrayList<>();
            Long currentMaxId = null;
            // Cursor paging: the first query passes a null cursor, then the last id of each batch
            // becomes the cursor for the next one. The loop ends when a query returns no ids.
            do {
                productIds = arriveProductMapper.selectOutProductIdsByChannel(channelCode, currentMaxId);
                List<ProductArrivalNoticePO> params = productIds.stream().map(p -> {
                    ProductArrivalNoticePO po = new ProductArrivalNoticePO();
                    po.setOutOfStockTime(date);
                    // Each backfilled row starts as out of stock (0), stamped with the time the
                    // caller captured.
                    po.setStatus(0);
                    po.setProductId(p);
                    return po;
                }).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(productIds) && CollectionUtils.isNotEmpty(params)) {
                    // Each batch is inserted through the bean proxy as a separate call, so one
                    // batch's insert is done before the next query runs.
                    EventUtil.applicationContext.getBean(ArriveProductReportManage.class).saveArriveNotifyWithNewTx(params);
                    currentMaxId = productIds.get(productIds.size() - 1);
                }

            } while (CollectionUtils.isNotEmpty(productIds));

        }


    }

    @Override
    public Long clearData() {
        // Returns the number of notice rows removed, widened to Long.
        return (long) arriveProductMapper.deleteNoticeOfMissingProduct();
    }

    @Override
    public void saveArriveNotifyWithNewTx(List<ProductArrivalNoticePO> data) {
        // Null or empty input is skipped, so no empty batch insert reaches the mapper.
        if (CollectionUtils.isNotEmpty(data)) {
            arriveProductMapper.batchAdd(new BatchInsertParam(data));
        }
    }

    /**
     * 检查商品到货通知状态.
     *      操作类型 库存操作（2）
     * @param productIds
     * @param dateType
     * @param opType
     */
    @Override
    public void checkArriveProduct(List<Long> productIds, int dateType, int opType) {
        // Only the combination dateType 3 with opType 2 (a stock operation) does anything; every
        // other call returns without work.
        if (dateType == 3 && opType == 2) {
            log.info("====checkArriveProduct:{}", JSON.toJSONString(productIds));
            List<ArriveChannelVO> channel = this.getChannel();

            // Enabled channels are those with status 1. A stored channel with a null status would
            // throw here.
            List<String> channelCodeList = channel.stream().filter(
                    item -> item.getStatus().equals(1)
            ).map(ArriveChannelVO::getChannelCode).collect(Collectors.toList());

            // Without a threshold or without any enabled channel, no notice is created or changed.
            String range = getArriveRange();
            if (StringUtils.isBlank(range)){
                log.info("没有设置阈值的情况下不予打标 :{},{}",range,channelCodeList);
                return ;
            }
            if (CollectionUtil.isEmpty(channelCodeList)) {
                log.info("渠道未配置 不打标 :{},{}",range,channelCodeList);
                return;
            }
            log.info("arriveProductMapper.selectProductListByIds:{},{}",range,channelCodeList);
            List<Long> arriveProductIdList = new ArrayList<>();
            // Keeps only products whose cached record has a channel code in the enabled list.
            // Products missing from the cache, or without a channel, are ignored.
            Map<Long, ProductPO> storeProductMultiCache = ProductCacheUtils.getStoreProductMultiCache(productIds);
            storeProductMultiCache.forEach((k, v) -> {
                if (v != null && StrUtil.isNotEmpty(v.getChannelCode())) {
                    if (CollUtil.contains(channelCodeList,v.getChannelCode())) {
                        arriveProductIdList.add(k);
                    }
                }
            });

            Map<Long, ErpWarehouseStockPO> warehouseTotalStockMap = ProductStockCacheUtil.getWarehouseStock(arriveProductIdList);
            if (MapUtils.isEmpty(warehouseTotalStockMap)) {
                return;
            }

            // 可用库存不大于0或不小于阈值的商品需要进行判断
            List<Long> itemIdList = new ArrayList<>();

            // Pre-filter on available stock: only values at or below 0, or at or above the
            // threshold, can change a notice. With a threshold of "10", stock 0 and 12 qualify and
            // stock 5 does not. Integer.parseInt requires an integer threshold string; a value
            // like "5.5" throws here.
            warehouseTotalStockMap.forEach((productId, cacheStock) -> {
                if (cacheStock.getAvailableStockNum().compareTo(BigDecimal.ZERO) <= 0 ||
                        cacheStock.getAvailableStockNum().compareTo(BigDecimal.valueOf(Integer.parseInt(range))) >= 0
                ) {
                    itemIdList.add(productId);
                }
            });
            Date date = new Date();

            if (CollectionUtil.isEmpty(itemIdList)){
                return ;
            }
            // Existing notices are loaded only for the pre-filtered products. When a product has
            // several notices, the first one loaded is used.
            List<ProductArrivalNoticePO> arrivalNoticeList = arriveProductMapper.list(new Q().in("productId", itemIdList));

            Map<Long, ProductArrivalNoticePO> notifyMap = arrivalNoticeList.stream().collect(Collectors.toMap(ProductArrivalNoticePO::getProductId, Function.identity(), (i1, i2) -> i1));

            List<ProductArrivalNoticePO> noticeUpdateList = new ArrayList<>();
            List<ProductArrivalNoticePO> noticeAddList = new ArrayList<>();

            // The loop below walks every warehouse entry, not just the pre-filtered ones, but
            // stock strictly between min and max matches neither branch, so those products are
            // left unchanged.
            BigDecimal max = new BigDecimal(range);
            BigDecimal min = new BigDecimal(0);

            // 如果 大于 直接更新
            warehouseTotalStockMap.forEach((productId, stock) -> {
                ProductArrivalNoticePO po = new ProductArrivalNoticePO();
                ProductArrivalNoticePO notice = notifyMap.get(productId);
                po.setProductId(productId);

                // Arrived: only an existing out-of-stock notice moves to status 1 with an arrival
                // time. A product with no notice gets no row.
                if (stock.getAvailableStockNum().compareTo(max) >= 0) {
                    // 到货
                    // 如果 到货通知中为 无货 则更新
                    if (notice != null && Objects.equals(0, notice.getStatus())) {
                        po.setArriveTime(date);
                        po.setStatus(1);
                        noticeUpdateList.add(po);
                    }

                } else if (stock.getAvailableStockNum().compareTo(min) <= 0) {
                    // 无货
                    if (notice != null) {
                        // 如果 notice 不为空 且现在的状态为 到货则 更新
                        if (Objects.equals(1, notice.getStatus())) {
                            po.setOutOfStockTime(date);
                            po.setStatus(0);
                            noticeUpdateList.add(po);
                        }
                    } else {
                        po.setOutOfStockTime(date);
                        po.setStatus(0);
                        noticeAddList.add(po);
                    }
                }

            });

            if (CollectionUtil.isNotEmpty(noticeUpdateList)) {
                // Updates are matched on productId, so each PO carries only the product id and the
                // fields it changes. Updates run before inserts.
                arriveProductMapper.batchUpdate(
                        new BatchUpdateParam(noticeUpdateList,true)
                                .eqField("productId")
                );
            }
            if (CollectionUtil.isNotEmpty(noticeAddList)) {
                arriveProductMapper.batchAdd(new BatchInsertParam(noticeAddList));

            }
        }
    }
}
