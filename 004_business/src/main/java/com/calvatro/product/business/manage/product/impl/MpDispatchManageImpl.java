/*
 * Keeps third-party price, stock and sale values as pending entries in the dispatch log, then
 * applies those entries to store products in batches. The three updateLog methods write a new
 * value for each store and code, reset the matching status field to 0 and store a serial number.
 * storePirceSockSaleWithTx reads the rows whose status field is 0 and groups them by merchant and
 * store. It hands each group to the price, stock or sale manager, then sets the rows' status to 2.
 * The dispatch log table is the only state the two sides share.
 */
package com.calvatro.product.business.manage.product.impl;

import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.product.MpMerchantDispatchLogMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.manage.product.MpDispatchManage;
import com.calvatro.product.business.manage.product.MpPriceAuditManage;
import com.calvatro.product.business.manage.product.ProductService;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.model.dto.product.SyncMerchantProductDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.project.support.base.db.Q;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.response.StoreQueryStoreOrgInfoByIdResponse;
import ody.soa.product.response.SyncProductInfoResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MpDispatchManageImpl implements MpDispatchManage {
    private static final Logger logger = LoggerFactory.getLogger(MpDispatchManageImpl.class);

    @Resource
    private MpMerchantDispatchLogMapper mpMerchantDispatchLogMapper;

    @Resource
    private MerchantProductPriceMapper merchantProductPriceMapper;

    @Resource
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    @Resource
    private MerchantProductMapper merchantProductMapper;

    @Resource
    private MpPriceAuditManage mpPriceAuditManage;

    @Resource
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Resource
    private ProductService productService;

    /**
     * For each merchant and store, the waiting values go the same way as the sync service sends
     * the values of existing store products: price, then stock, then sale.
     */
    @Override
    public void storePirceSockSaleWithTx(String param) {
        // Price pass: each group becomes one DTO holding its merchant, store and distinct codes,
        // and the existing price rows for those codes are loaded through it.
        for (List<MpMerchantDispatchLogPO> logs : listWaitingLogs("priceStatus").values()) {
            SyncMerchantProductDTO dto = toSyncDTO(logs);
            // Logs without a price are dropped first because Collectors.toMap throws on null
            // values; for a repeated code the later log wins, so logs for code A with 10 then 12
            // give A -> 12.
            Map<String, BigDecimal> priceMap = logs.stream().filter(l -> l.getSyncPrice() != null).collect(Collectors.toMap(MpMerchantDispatchLogPO::getCode, MpMerchantDispatchLogPO::getSyncPrice, (v1, v2) -> v2));
            // Each call gets a fresh response with an empty fail list and an empty map; nothing is
            // read back from them here.
            mpPriceAuditManage.saveMerchantProductPriceWithTx(merchantProductPriceMapper.getMerchantProductPriceByCode(dto), priceMap, newResponse(), new HashMap<>(), null);
            // Runs only after the save returns, so if the save throws, this group's logs are left
            // at status 0.
            markDone(logs, "priceStatus");
        }
        for (List<MpMerchantDispatchLogPO> logs : listWaitingLogs("stockStatus").values()) {
            SyncMerchantProductDTO dto = toSyncDTO(logs);
            Map<String, BigDecimal> stockMap = logs.stream().filter(l -> l.getSyncStock() != null).collect(Collectors.toMap(MpMerchantDispatchLogPO::getCode, MpMerchantDispatchLogPO::getSyncStock, (v1, v2) -> v2));
            // The stock save takes store info; only the store id is set on it.
            StoreQueryStoreOrgInfoByIdResponse storeInfo = new StoreQueryStoreOrgInfoByIdResponse();
            storeInfo.setStoreId(dto.getStoreId());
            imVirtualChannelStockManage.saveVirtualChannelStockOutWithTx(imVirtualChannelStockMapper.findImVirtualChannelStockByCode(dto), stockMap, newResponse(), storeInfo, new HashMap<>());
            markDone(logs, "stockStatus");
        }
        // Sale pass maps each code to its Integer syncSale value and updates the product rows
        // found by code.
        for (List<MpMerchantDispatchLogPO> logs : listWaitingLogs("saleStatus").values()) {
            Map<String, Integer> canSaleMap = logs.stream().filter(l -> l.getSyncSale() != null).collect(Collectors.toMap(MpMerchantDispatchLogPO::getCode, MpMerchantDispatchLogPO::getSyncSale, (v1, v2) -> v2));
            productService.updateProductCanSaleWithTx(merchantProductMapper.getProductByCode(toSyncDTO(logs)), canSaleMap, newResponse(), new HashMap<>());
            markDone(logs, "saleStatus");
        }
    }

    /**
     * Logs waiting on the status field whose store product exists, grouped by merchant and store.
     */
    private Map<String, List<MpMerchantDispatchLogPO>> listWaitingLogs(String statusField) {
        // The status field name is used as a column key, so callers pass priceStatus, stockStatus
        // or saleStatus; rows must also be undeleted and pass notNvl on storeMpId and code.
        Q q = new Q();
        q.eq(statusField, MpStatusEnum.MP_PRICE_STOCK_SALE_DEL_STATUS_0.getCode()).eq("isDeleted", 0).notNvl("storeMpId").notNvl("code");
        List<MpMerchantDispatchLogPO> logs = mpMerchantDispatchLogMapper.list(q);
        // The key joins merchant and store ids, so merchant 5 and store 9 give "5_9"; groupingBy
        // only creates non-empty lists, which toSyncDTO relies on when it reads the first element.
        Function<MpMerchantDispatchLogPO, String> key = l -> l.getMerchantId() + "_" + l.getStoreId();
        return logs.stream().collect(Collectors.groupingBy(key));
    }

    /**
     * Merchant and store come from the first log, which works because every log in a group shares
     * them through the key; codes are deduplicated in first-seen order.
     */
    private SyncMerchantProductDTO toSyncDTO(List<MpMerchantDispatchLogPO> logs) {
        SyncMerchantProductDTO dto = new SyncMerchantProductDTO();
        dto.setMerchantId(logs.get(0).getMerchantId());
        dto.setStoreId(logs.get(0).getStoreId());
        dto.setCodeList(logs.stream().map(MpMerchantDispatchLogPO::getCode).distinct().collect(Collectors.toList()));
        return dto;
    }

    /**
     * The fail list is set to a new empty ArrayList, so each manager call starts with its own
     * list.
     */
    private SyncProductInfoResponse newResponse() {
        SyncProductInfoResponse response = new SyncProductInfoResponse();
        response.setFailList(new ArrayList<>());
        return response;
    }

    /**
     * A row moves to status 2 only if its id matches and the field is still 0, plus its serial
     * number when the log has one. If updateLogPrice rewrote a row with serial 8 after it was read
     * with serial 7, this update matches nothing and the new value stays pending.
     */
    private void markDone(List<MpMerchantDispatchLogPO> logs, String statusField) {
        for (MpMerchantDispatchLogPO log : logs) {
            UpdateFieldParam param = new UpdateFieldParam()
                    .update(statusField, MpStatusEnum.MP_PRICE_STOCK_SALE_DEL_STATUS_2.getCode()).eq("id", log.getId())
                    .eq(statusField, MpStatusEnum.MP_PRICE_STOCK_SALE_DEL_STATUS_0.getCode());
            if (log.getSerialNo() != null) {
                param = param.eq("serialNo", log.getSerialNo());
            }
            mpMerchantDispatchLogMapper.updateField(param);
        }
    }

    @Override
    public void updateLogPrice(Long storeId, List<String> asyncUpdateList, Map<String, BigDecimal> priceMap, Map<String, Long> serialNoMap) {
        // A null or empty code list returns without touching the table.
        if (null == asyncUpdateList || asyncUpdateList.isEmpty()) {
            return;
        }
        for (String s : asyncUpdateList) {
            // A code missing from either map yields null for that value.
            BigDecimal price = priceMap.get(s);
            Long serialNo = serialNoMap.get(s);
            // priceStatus goes back to 0 so the next dispatch run picks the row up; there is one
            // update per code, covering every undeleted row with this store and code.
            UpdateFieldParam param = new UpdateFieldParam()
                    .update("syncPrice", price).update("priceStatus", 0)
                    .update("serialNo", serialNo).eq("storeId", storeId).eq("code", s).eq("isDeleted", 0);
            mpMerchantDispatchLogMapper.updateField(param);
        }
    }

    @Override
    public void updateLogStock(Long storeId, List<String> asyncUpdateList, Map<String, BigDecimal> stockMap, Map<String, Long> serialNoMap) {
        // Same steps as the price path, but this writes syncStock and stockStatus.
        if (null == asyncUpdateList || asyncUpdateList.isEmpty()) {
            return;
        }
        for (String s : asyncUpdateList) {
            BigDecimal stock = stockMap.get(s);
            Long serialNo = serialNoMap.get(s);
            UpdateFieldParam param = new UpdateFieldParam()
                    .update("syncStock", stock).update("stockStatus", 0)
                    .update("serialNo", serialNo).eq("storeId", storeId).eq("code", s).eq("isDeleted", 0);
            mpMerchantDispatchLogMapper.updateField(param);
        }
    }

    @Override
    public void updateLogSale(Long storeId, List<String> asyncUpdateList, Map<String, Integer> priceMap, Map<String, Long> serialNoMap) {
        if (null == asyncUpdateList || asyncUpdateList.isEmpty()) {
            return;
        }
        for (String s : asyncUpdateList) {
            // The map named priceMap here holds the Integer sale values.
            Integer canSale = priceMap.get(s);
            Long serialNo = serialNoMap.get(s);
            UpdateFieldParam param = new UpdateFieldParam()
                    .update("syncSale", canSale).update("saleStatus", 0)
                    .update("serialNo", serialNo).eq("storeId", storeId).eq("code", s).eq("isDeleted", 0);
            mpMerchantDispatchLogMapper.updateField(param);
        }
    }
}
