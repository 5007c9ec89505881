/*
 * Serves gross-profit monitor log records for paged listing, export and alert listing, and passes
 * alert updates and batch saves straight to the mapper. The list and export paths read rows
 * through the mapper, then fill in store and channel names from remote lookups. When the current
 * user lacks the matching field permission, they also blank out the tax-inclusive purchase price
 * and the gross profit figures. listPage narrows the query by the employee's authorised channels
 * and stores only when the range config is on, while export narrows by authorised stores alone.
 * The private helpers getChannelMap and getStoreMap each make one remote call per request and
 * return an empty map on failure, so a missing name is simply left unset.
 */
package com.calvatro.product.business.manage.price.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.NumberUtil;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.price.ProductGrossProfitMonitorLogMapper;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.manage.price.ProductGrossProfitMonitorLogManage;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.model.dto.RangeConfig;
import com.calvatro.product.model.dto.price.ProductGrossProfitMonitorLogDTO;
import com.calvatro.product.model.po.price.ProductGrossProfitMonitorLogPO;
import com.calvatro.product.model.vo.price.ProductGrossProfitMonitorLogVO;
import com.calvatro.product.model.vo.price.ProductGrossProfitRateAlertVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.ChannelInfo;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.response.ChannelQueryChannelResponse;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProductGrossProfitMonitorLogManageImpl implements ProductGrossProfitMonitorLogManage {
    private static final Logger log = LoggerFactory.getLogger(ProductGrossProfitMonitorLogManageImpl.class);
    @Autowired
    private ProductGrossProfitMonitorLogMapper grossProfitMonitorLogMapper;

    @Autowired
    private OuserRpcService ouserRpcService;

    @Override
    public PageVO<ProductGrossProfitMonitorLogVO> listPage(PageQueryArgs args) {
        //获取范围配置，开启时需要按权限范围筛选
        RangeConfig rangeConfig = ConfigReadUtil.getRangeConfig();
        //门店范围
        List<AuthStoreDTO> authStoreList = EmployeeContainer.getStoreInfo().getAuthStoreList();
        //渠道范围
        ChannelInfo channelInfo = EmployeeContainer.getChannelInfo();
        // An empty list results when there is no channel info or no authorised channel, so with
        // range checking on, an empty channel list still goes into the filters.
        List<String> authChannelCodeList = Objects.nonNull(channelInfo) && CollectionUtils.isNotEmpty(channelInfo.getAuthChannelList())
                ? channelInfo.getAuthChannelList().stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList()) : Lists.newArrayList();
        //开启了范围控制，根据渠道、门店条件筛选
        if (rangeConfig.isCheck()) {
            args.getFilters().put("_channelCodeList", authChannelCodeList);
            //门店数量小于配置的门店范围时按门店筛选
            if (authStoreList.size() < rangeConfig.getStoreRange()) {
                // For example, with a configured store range of 100, an employee with 30
                // authorised stores gets a store-id filter. With 150 stores the filter is skipped
                // and only the channel list narrows the query.
                args.getFilters().put("_storeIdList", authStoreList.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));
            }

        }
        //分页查询
        PageHelper.startPage(args.getPage(), args.getLimit());
        // PageHelper applies the page set just above to this next mapper query and returns a Page
        // carrying the totals, which the cast further down relies on. Nothing may query through a
        // mapper in between.
        List<ProductGrossProfitMonitorLogVO> list = grossProfitMonitorLogMapper.pageList(args.getFilters());
        if (CollUtil.isNotEmpty(list)) {
            // Both permissions are checked once per page, not per row, through the same RPC method
            // with different field codes.
            Boolean authField = ouserRpcService.authPurchasePriceWithTaxField("GrossProfitPurchasePriceWithTax_field");
            Boolean authGrossProfitRateLogField = ouserRpcService.authPurchasePriceWithTaxField("GrossProfitRateLog_field");
            // Every channel the request matches is fetched, not only those on this page, and the
            // result is used as a lookup by channel code.
            Map<String, ChannelQueryChannelResponse> channelMap = getChannelMap();
            // Store ids come from this page's rows, so at most one store lookup is made per page.
            Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = getStoreMap(list.stream().map(ProductGrossProfitMonitorLogVO::getStoreId).collect(Collectors.toList()));
            for (ProductGrossProfitMonitorLogVO grossProfitMonitorLog : list) {
                StoreQueryStoreBasicInfoPageResponse storeQueryStoreBasicInfoPageResponse = storeMap.get(grossProfitMonitorLog.getStoreId());
                if (storeQueryStoreBasicInfoPageResponse != null) {
                    grossProfitMonitorLog.setStoreName(storeQueryStoreBasicInfoPageResponse.getStoreName());
                }
                ChannelQueryChannelResponse channelQueryChannelResponse = channelMap.get(grossProfitMonitorLog.getChannelCode());
                if (channelQueryChannelResponse != null) {
                    grossProfitMonitorLog.setChannelName(channelQueryChannelResponse.getChannelName());
                }

                // Without the price permission, the price is shown as zero and the flag is set to
                // false, so callers can tell a masked value from a real zero.
                if (!authField) {
                    grossProfitMonitorLog.setAuthField(false);
                    grossProfitMonitorLog.setPurchasePriceWithTax(BigDecimal.ZERO);
                }

                if (!authGrossProfitRateLogField) {
                    // The flag is cleared and the gross profit values are zeroed, as in export.
                    grossProfitMonitorLog.setAuthGrossProfitRateField(false);
                    grossProfitMonitorLog.setGrossProfit(BigDecimal.ZERO);
                    grossProfitMonitorLog.setGrossProfitRate(BigDecimal.ZERO);
                }
            }
        }
        // The cast holds because the list came from the PageHelper-intercepted query above, even
        // when it is empty.
        Page<ProductGrossProfitMonitorLogVO> pageInfo = (Page) list;
        return new PageVO(pageInfo.getTotal(), pageInfo.getPages(), list);
    }

    @Override
    public void updateAlert(ProductGrossProfitRateAlertVO productGrossProfitRateAlert) {
        // Passes the alert straight to the mapper with no permission or range filtering.
        grossProfitMonitorLogMapper.updateAlert(productGrossProfitRateAlert);
    }

    @Override
    public List<ProductGrossProfitRateAlertVO> listGrossProfitRateAlert(Set<String> channelCodeList) {
        List<ProductGrossProfitRateAlertVO> productGrossProfitRateAlertList = grossProfitMonitorLogMapper.listGrossProfitRateAlert(channelCodeList);

        // Only names are filled in here; unlike listPage and export, no field permission masking
        // is applied.
        if (CollUtil.isNotEmpty(productGrossProfitRateAlertList)) {
            Map<String, ChannelQueryChannelResponse> channelMap = getChannelMap();
            Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = getStoreMap(productGrossProfitRateAlertList.stream().map(ProductGrossProfitRateAlertVO::getStoreId).collect(Collectors.toList()));
            for (ProductGrossProfitRateAlertVO grossProfitRateAlert : productGrossProfitRateAlertList) {
                StoreQueryStoreBasicInfoPageResponse storeQueryStoreBasicInfoPageResponse = storeMap.get(grossProfitRateAlert.getStoreId());
                if (storeQueryStoreBasicInfoPageResponse != null) {
                    grossProfitRateAlert.setStoreName(storeQueryStoreBasicInfoPageResponse.getStoreName());
                }
                ChannelQueryChannelResponse channelQueryChannelResponse = channelMap.get(grossProfitRateAlert.getChannelCode());
                if (channelQueryChannelResponse != null) {
                    grossProfitRateAlert.setChannelName(channelQueryChannelResponse.getChannelName());
                }
            }
        }

        return productGrossProfitRateAlertList;
    }

    @Override
    public int saveMonitorLogWithNewTx(List<ProductGrossProfitMonitorLogPO> monitorLogs) {
        // All logs go in as one batch insert, and the mapper's result is returned as the count.
        return grossProfitMonitorLogMapper.batchAdd(new BatchInsertParam(monitorLogs));
    }

    /**
     * 导出商品毛利使用，添加用户门店权限
     */
    @Override
    public List<ProductGrossProfitMonitorLogVO> export(ProductGrossProfitMonitorLogDTO grossProfitMonitorLog) {
        // Authorised stores restrict the export whenever the list is non-empty, regardless of the
        // range config. An empty list leaves the store restriction unset.
        List<AuthStoreDTO> authStoreList = EmployeeContainer.getStoreInfo().getAuthStoreList();
        if (CollectionUtils.isNotEmpty(authStoreList)) {
            grossProfitMonitorLog.setAuthStoreIdList(authStoreList.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));
        }
        // No PageHelper call precedes this query, so every matching row is returned.
        List<ProductGrossProfitMonitorLogVO> list = grossProfitMonitorLogMapper.export(grossProfitMonitorLog);
        if (CollUtil.isNotEmpty(list)) {
            Boolean authField = ouserRpcService.authPurchasePriceWithTaxField("GrossProfitPurchasePriceWithTax_field");
            Boolean authGrossProfitRateLogField = ouserRpcService.authPurchasePriceWithTaxField("GrossProfitRateLog_field");
            Map<String, ChannelQueryChannelResponse> channelMap = getChannelMap();
            Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = getStoreMap(list.stream().map(ProductGrossProfitMonitorLogVO::getStoreId).collect(Collectors.toList()));
            for (ProductGrossProfitMonitorLogVO log : list) {
                StoreQueryStoreBasicInfoPageResponse storeQueryStoreBasicInfoPageResponse = storeMap.get(log.getStoreId());
                if (storeQueryStoreBasicInfoPageResponse != null) {
                    log.setStoreName(storeQueryStoreBasicInfoPageResponse.getStoreName());
                }
                ChannelQueryChannelResponse channelQueryChannelResponse = channelMap.get(log.getChannelCode());
                if (channelQueryChannelResponse != null) {
                    log.setChannelName(channelQueryChannelResponse.getChannelName());
                }
                if (!authField) {
                    log.setAuthField(false);
                    log.setPurchasePriceWithTax(BigDecimal.ZERO);
                }
                if (!authGrossProfitRateLogField) {
                    log.setAuthGrossProfitRateField(false);
                    log.setGrossProfit(BigDecimal.ZERO);
                    log.setGrossProfitRate(BigDecimal.ZERO);
                }
                // Formats the rate as a percentage with at most two decimals, e.g. 0.1234 becomes
                // "12.34%". A masked row shows "0%".
                log.setGrossProfitRatePercentage(NumberUtil.decimalFormat("#.##%", log.getGrossProfitRate()));
                // Produces Hutool's standard "yyyy-MM-dd HH:mm:ss" text for the export.
                log.setCreateTimeStr(DateUtil.formatDateTime(log.getCreateTime()));
            }
        }
        return list;
    }

    /**
     * 获取渠道信息
     *
     * @return {@code Map<String, ChannelQueryChannelResponse> }
     */
    private Map<String, ChannelQueryChannelResponse> getChannelMap() {
        Map<String, ChannelQueryChannelResponse> responseMap = new HashMap<>();
        ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
        request.setIsDeleted(0);
        request.setIsAvailable(0);
        try {
            // The SDK result is cast to a map keyed by channel code. Any exception, including a
            // failed cast, is logged and leaves the empty map from above as the result.
            responseMap = (Map) SoaSdk.invoke(request);
        } catch (Exception e) {
            ProductGrossProfitMonitorLogManageImpl.log.error("获取渠道编码异常", e);
        }
        return responseMap;
    }

    /**
     * 获取门店信息
     *
     * @param storeIdList 店id列表
     * @return {@code Map<Long, StoreQueryStoreBasicInfoPageResponse> }
     */
    private Map<Long, StoreQueryStoreBasicInfoPageResponse> getStoreMap(List<Long> storeIdList) {
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeMap = new HashMap<>();
        try {
            StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
            request.setStoreIds(storeIdList);
            request.setPageNum(0);
            // The page size equals the number of ids passed, e.g. 20 rows on the page give a size
            // of 20, so a single call covers every requested store.
            request.setPageSize(storeIdList.size());

            PageResponse<StoreQueryStoreBasicInfoPageResponse> result = (PageResponse) SoaSdk.invoke(request);
            // A null response or null data is logged and yields an empty map, leaving store names
            // unset.
            if (result == null || result.getData() == null) {
                ProductGrossProfitMonitorLogManageImpl.log.error("未获取到店铺信息，店铺ID:[{}]", storeIdList);
                return storeMap;
            }
            // The merge function keeps the first entry when a store id repeats, so the collector
            // does not throw on duplicate keys.
            storeMap = result.getData().stream().collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId, Function.identity(), (v1, v2) -> v1));
        } catch (Exception e) {
            ProductGrossProfitMonitorLogManageImpl.log.error("获取店铺异常", e);
        }
        return storeMap;
    }
}
