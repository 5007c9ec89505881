/*
 * Applies third-party cost prices and real stock to store products and reports which inputs
 * matched. The price path validates the inputs and loads the matching price rows. Where the cost
 * changed, it writes the new purchasePriceWithTax with a bumped version and recomputes the gross
 * profit rate. It then batch-updates those rows, clears their price cache and sends an event plus
 * a third-party sync upsert. The stock path logs every record and updates virtual channel stock
 * one record at a time. It then sends an event and an upsert for the records that changed a row.
 * In both paths an event or upsert failure is only logged.
 */
package com.calvatro.product.business.manage.product.impl;

import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.manage.product.ImRealStockSyncLogManage;
import com.calvatro.product.business.manage.product.OpenApiProductManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.sync.base.ThirdMpSyncManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductPriceEvent;
import com.calvatro.product.business.newCache.event.StoreProductStockEvent;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.model.common.BaseResult;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.product.ImRealStockSyncLog;
import com.calvatro.product.model.po.product.ProductPriceSyncLogPo;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.generalcache.loadingcache.FieldObject;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;
import com.calvatro.project.support.session.SessionHelper;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.constant.CommonConstant;
import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 第三方商品和价格的处理实现类
 */
@Service
@SuppressWarnings("all")
public class OpenApiProductManageImpl implements OpenApiProductManage {

    @Autowired
    private ImRealStockSyncLogManage imRealStockSyncLogmanage;

    private static final Logger log = LoggerFactory.getLogger(OpenApiProductManageImpl.class);

    @Autowired
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    @Autowired
    private MerchantProductPriceMapper merchantProductPriceMapper;

    @Autowired
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Autowired
    private ThirdMpSyncManage thirdMpSyncManage;

    @Autowired
    private ProductMapper productMapper;

    @Override
    public BaseResult updatePriceWithNoAuditWithTx(List<ProductPriceSyncLogPo> params, boolean triggerFromMiddle) {
        BaseResult baseResult = null;

        //校验入参参数
        baseResult = checkParamPrice(params);
        //如果发现为空数据返回错误信息
        if (baseResult.getCode().equals("1")) {
            // checkParamPrice returns code "1" on the first invalid item, so one bad item rejects
            // the whole batch before any lookup.
            return baseResult;
        }
        List<MerchantProductPriceVO> productPriceList = merchantProductPriceMapper.getMerchantProductPriceIdByThirdMerchantProductCode(params);
        List<ProductPriceSyncLogPo> exitsProductsList = new ArrayList<ProductPriceSyncLogPo>();
        List<ProductPriceSyncLogPo> noExitsProductsList = new ArrayList<ProductPriceSyncLogPo>();
        //如果返回为空，则说明所有传入的商品不存在，直接抛出异常
        if (CollectionUtils.isEmpty(productPriceList)) {
            // The batch fails only when no row at all is found; with some rows found, the size
            // mismatch below is only logged and processing goes on.
            throw OdyExceptionFactory.businessException("050669", new Object[0]);
        }
        if (productPriceList.size() < params.size()) {
            log.info("查询到时商品与接收的数据量不匹配！");
        }

        //按渠道编码+skuId建立入参映射，后面取成本价
        Map<String, ProductPriceSyncLogPo> costPriceMap = params.stream().
                collect(Collectors.toMap(k -> k.getChannelCode() + k.getSkuId(), Function.identity(), (v1, v2) -> v2));

        // Third codes of the found rows; later each param counts as success when its skuId is in
        // this list.
        List<String> thirdMerchantProductCodeList = new ArrayList<String>();
        if (null != productPriceList) {
            thirdMerchantProductCodeList = productPriceList.stream().map(MerchantProductPriceVO::getThirdMerchantProductCode).collect(Collectors.toList());
        }
        List<MerchantProductPricePO> list = new ArrayList<>();
        if (null != productPriceList && !productPriceList.isEmpty()) {
            for (MerchantProductPriceVO vo : productPriceList) {
                //渠道编码为210011、210012的商品跳过，不修改
                String sysSource = vo.getChannelCode();
                // Rows skipped here are not updated, yet their params can still be reported as
                // success, because the split below compares codes only.
                if (StringUtils.isNotBlank(sysSource) && Arrays.asList(new String[]{"210011", "210012"}).contains(sysSource)) {
                    continue;
                }
                MerchantProductPricePO po = new MerchantProductPricePO();
                // Copies the id and both product ids, and sets versionNo to the stored value plus
                // one, so 4 becomes 5.
                setMerchantProductPricePo(vo, po);
                //修改价格
                String key = vo.getSourceChannel() + vo.getThirdMerchantProductCode();
                // The key joins source channel and third code with no separator to line up with
                // the channelCode + skuId keys built from the params; channel C1 and code S9 give
                // "C1S9".
                ProductPriceSyncLogPo productPriceSyncLogPo = costPriceMap.get(key);
                // A row changes only when the incoming cost is set and the stored cost is missing
                // or differs by compareTo, which ignores scale: a stored 10.00 with an incoming
                // 10.0 is left alone, while an incoming 12 is applied.
                if (null != productPriceSyncLogPo.getCostPrice() && (null == vo.getPurchasePriceWithTax() || vo.getPurchasePriceWithTax().compareTo(productPriceSyncLogPo.getCostPrice()) != 0)) {
                    po.setPurchasePriceWithTax(productPriceSyncLogPo.getCostPrice());
                    Date ctime = new Date();
                    // thirdUpdateTime is set only when triggerFromMiddle is true, while updateTime
                    // is set on every changed row.
                    if (triggerFromMiddle) {
                        po.setThirdUpdateTime(ctime);
                    }
                    Timestamp nousedate = new Timestamp(ctime.getTime());
                    po.setUpdateTime(nousedate);
                    // 计算毛利率
                    po.setGrossProfitRate(CalcUtil.calcGrossProfileRate(po.getSalePriceWithTax(), po.getPurchasePriceWithTax()));
                    list.add(po);
                }
            }
        }
        //按商品是否存在进行分类
        if (null != params && !params.isEmpty()) {
            for (ProductPriceSyncLogPo param : params) {
                // Each param is classified by skuId alone, so its channel code plays no part in
                // the success or failure split.
                if (null != thirdMerchantProductCodeList && thirdMerchantProductCodeList.contains(param.getSkuId())) {
                    exitsProductsList.add(param);
                } else {
                    noExitsProductsList.add(param);
                }
            }
        }

        if (CollectionUtil.isNotEmpty(list)) {
            merchantProductPriceMapper.batchUpdate(new BU(list, new String[]{"purchasePriceWithTax", "versionNo", "updateTime", "thirdUpdateTime"}).eqField("id"));
            //更新缓存
            List<Long> mpIds = list.stream().map(MerchantProductPricePO::getMerchantProductId).collect(Collectors.toList());
            // The price cache is cleared by merchant product id, while the event and upsert below
            // use product ids.
            LoadingProductCache.newLoadingCache().getPrice().clear(mpIds, new FieldObject[0]);
            List<Long> itemIds = list.stream().map(MerchantProductPricePO::getProductId).collect(Collectors.toList());
            // An exception from the event or upsert is logged and not rethrown, so the call still
            // returns success.
            try {
                EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(itemIds));
                // The price path passes 1 as the last DTO argument, where the stock path passes 2.
                thirdMpSyncManage.upsertThirdMpSyncWithTx(new ThirdMpSyncBatchUpsertDTO(itemIds, 3, 1), SessionHelper.getUsername(), SessionHelper.getUserId());
            } catch (Exception e) {
                log.error("upsertThirdMpSyncWithTx,{}", e);
            }
        }
        // successData and failureData together hold every input param.
        Map<String, List<ProductPriceSyncLogPo>> resultsData = new HashMap<String, List<ProductPriceSyncLogPo>>();
        resultsData.put("successData", exitsProductsList);
        resultsData.put("failureData", noExitsProductsList);
        return BaseResult.succesWith("0", "更新价格数据成功", resultsData);
    }


    /**
     * versionNo on the view must not be null, since intValue is called on it.
     */
    public void setMerchantProductPricePo(MerchantProductPriceVO vo, MerchantProductPricePO po) {
        po.setId(vo.getId());
        po.setVersionNo(vo.getVersionNo().intValue() + 1);
        po.setProductId(vo.getProductId());
        po.setMerchantProductId(vo.getMerchantProductId());
    }

    @Override
    public BaseResult updateVirtualStockNum(List<ImRealStockSyncLog> params) {
        List<ImRealStockSyncLog> exitList = new ArrayList<>();
        for (ImRealStockSyncLog log : params) {
            log.setCompanyId(CommonConstant.COMPANY_ID);
        }
        // All records are logged before any stock update, including those that later fail.
        imRealStockSyncLogmanage.saveImRealStockSyncLog(params);
        for (ImRealStockSyncLog imRealStockSyncLog : params) {
            // A record counts as success when the mapper reports at least one updated row.
            if (imVirtualChannelStockMapper.updateVirtualStockNum(imRealStockSyncLog).intValue() > 0) {
                exitList.add(imRealStockSyncLog);
            }
        }
        Map<String, List<ImRealStockSyncLog>> resultsData = new HashMap<String, List<ImRealStockSyncLog>>();
        resultsData.put("successData", exitList);
        // The caller's list is changed in place to hold the records that updated nothing, and is
        // then returned as failureData.
        params.removeAll(exitList);
        resultsData.put("failureData", params);
        if (CollectionUtils.isNotEmpty(exitList)) {
            //库存更新成功的商品，查出中台商品id后发送事件并调用upsertThirdMpSyncWithTx
            try {
                List<String> skuIdList = exitList.stream().map(ImRealStockSyncLog::getSkuId).collect(Collectors.toList());
                List<String> channelCodeList = exitList.stream().map(ImRealStockSyncLog::getChannelCode).collect(Collectors.toList());
                // The two IN filters are independent, so they can return cross pairs: with sku A
                // on channel X and sku B on channel Y, A on Y also matches, and the exact-pair
                // filter below removes such rows.
                List<ProductPO> productPOS = productMapper.list(new Q().selects(new String[]{"id", "third_merchant_product_code", "source_channel"})
                        .in("third_merchant_product_code", skuIdList).in("source_channel", channelCodeList));
                // Keys join sku and channel with "_", so S9 and C1 give "S9_C1", matching the form
                // built from each product row.
                Set<String> exitSet = exitList.stream().map(a -> a.getSkuId() + "_" + a.getChannelCode()).collect(Collectors.toSet());
                List<Long> itemIds = productPOS.stream().filter(a -> exitSet.contains(a.getThirdMerchantProductCode() + "_" + a.getSourceChannel())).map(BaseEntity::getId).collect(Collectors.toList());
                EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(itemIds));
                thirdMpSyncManage.upsertThirdMpSyncWithTx(new ThirdMpSyncBatchUpsertDTO(itemIds, 3, 2), SessionHelper.getUsername(), SessionHelper.getUserId());
            } catch (Exception e) {
                log.error("调用upsertThirdMpSyncWithTx异常,{}", e);
            }
        }
        return BaseResult.succesWith("0", "更新库存数据成功", resultsData);
    }


    /**
     * Checks items in order and returns at the first failure: the cost price must be present and
     * not below zero, then store code, sku id and channel code must be non-null and non-empty.
     */
    private BaseResult checkParamPrice(List<ProductPriceSyncLogPo> params) {
        for (ProductPriceSyncLogPo param : params) {
            if (param.getCostPrice() == null || param.getCostPrice().compareTo(BigDecimal.ZERO) < 0) {
                return BaseResult.failWith("1", "CostPrice不能为空或为零", null);
            } else if (param.getStoreCode() == null || param.getStoreCode().equals("")) {
                return BaseResult.failWith("1", "StoreCode不能为空", null);
            } else if (param.getSkuId() == null || param.getSkuId().equals("")) {
                return BaseResult.failWith("1", "SkuId不能为空", null);
            } else if (param.getChannelCode() == null || param.getChannelCode().equals("")) {
                return BaseResult.failWith("1", "ChannelCode不能为空", null);
            }
        }
        // Code "0" marks a valid batch, including an empty one, and updatePriceWithNoAuditWithTx
        // only compares against "1".
        return BaseResult.succesWith("0", "数据合法", null);
    }
}
