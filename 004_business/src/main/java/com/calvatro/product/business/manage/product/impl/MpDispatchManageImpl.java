package com.calvatro.product.business.manage.product.impl;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.product.business.dao.mp.product.MpMerchantDispatchLogMapper;
import com.calvatro.product.business.manage.product.MpDispatchManage;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class MpDispatchManageImpl implements MpDispatchManage {
    private static final Logger logger = LoggerFactory.getLogger(MpDispatchManageImpl.class);

    @Resource
    private MpMerchantDispatchLogMapper mpMerchantDispatchLogMapper;

    /**
     * Runs one update per code in asyncUpdateList. Each update writes the synced price and
     * serialNo for that code and resets priceStatus to 0. A null or empty list does nothing.
     */
    @Override
    public void updateLogPrice(Long storeId, List<String> asyncUpdateList, Map<String, BigDecimal> priceMap, Map<String, Long> serialNoMap) {
        if (null == asyncUpdateList || asyncUpdateList.isEmpty()) {
            return;
        }
        for (String s : asyncUpdateList) {
            BigDecimal price = priceMap.get(s);
            Long serialNo = serialNoMap.get(s);
            // A code missing from priceMap or serialNoMap writes null into that column instead of
            // being skipped. Only rows of this store with isDeleted 0 are touched.
            UpdateFieldParam param = (UpdateFieldParam) ((UpdateFieldParam) ((UpdateFieldParam) new UpdateFieldParam()
                    .update("syncPrice", price).update("priceStatus", 0)
                    .update("serialNo", serialNo).eq("storeId", storeId)).eq("code", s)).eq("isDeleted", 0);
            ((BaseJdbcMapper) mpMerchantDispatchLogMapper).updateField(param);
        }
    }

    /**
     * Same pattern as updateLogPrice, but for syncStock and stockStatus.
     */
    @Override
    public void updateLogStock(Long storeId, List<String> asyncUpdateList, Map<String, BigDecimal> stockMap, Map<String, Long> serialNoMap) {
        if (null == asyncUpdateList || asyncUpdateList.isEmpty()) {
            return;
        }
        for (String s : asyncUpdateList) {
            BigDecimal stock = stockMap.get(s);
            Long serialNo = serialNoMap.get(s);
            UpdateFieldParam param = (UpdateFieldParam) ((UpdateFieldParam) ((UpdateFieldParam) new UpdateFieldParam()
                    .update("syncStock", stock).update("stockStatus", 0)
                    .update("serialNo", serialNo).eq("storeId", storeId)).eq("code", s)).eq("isDeleted", 0);
            ((BaseJdbcMapper) mpMerchantDispatchLogMapper).updateField(param);
        }
    }

    /**
     * Same pattern for the sale flag. Despite its name, priceMap here holds the Integer canSale
     * value per code.
     */
    @Override
    public void updateLogSale(Long storeId, List<String> asyncUpdateList, Map<String, Integer> priceMap, Map<String, Long> serialNoMap) {
        if (null == asyncUpdateList || asyncUpdateList.isEmpty()) {
            return;
        }
        for (String s : asyncUpdateList) {
            Integer canSale = priceMap.get(s);
            Long serialNo = serialNoMap.get(s);
            UpdateFieldParam param = (UpdateFieldParam) ((UpdateFieldParam) ((UpdateFieldParam) new UpdateFieldParam()
                    .update("syncSale", canSale).update("saleStatus", 0)
                    .update("serialNo", serialNo).eq("storeId", storeId)).eq("code", s)).eq("isDeleted", 0);
            ((BaseJdbcMapper) mpMerchantDispatchLogMapper).updateField(param);
        }
    }
}
