/*
 * Publishes change notices for merchant products to message topics through ProduceUtil.sendMq, one
 * static method per topic, with no state shared beyond the logger. Each method first checks its
 * payload and silently sends nothing when the check fails. The search, on/off-sale and update-time
 * methods also stamp the company id from SystemContext before sending. Every send sits in a try
 * block that logs and swallows the exception, so callers never learn whether a message went out.
 * The overload taking ids and an enum builds a SearchIndexVO and hands it to the VO version.
 */
package com.calvatro.product.business.common.mp;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.common.UpdateTimeDTO;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.vo.mp.DistributionProductUpdateVO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.mp.StoreProductPromotionVO;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MpProducerMq {
    private static final Logger logger = LoggerFactory.getLogger(MpProducerMq.class);

    public static void mpInfoUpdateNotifySearch(SearchIndexVO searchIndexVO) {
        try {
            // The message is sent only when the ids and the update type are both non-empty;
            // otherwise it is dropped with nothing logged.
            if (searchIndexVO != null && CollectionUtils.isNotEmpty(searchIndexVO.getIds()) && StringUtils.isNotEmpty(searchIndexVO.getUpdateType())) {
                // This overwrites any company id the caller put on the VO with the one
                // SystemContext holds at send time.
                searchIndexVO.setCompanyId(SystemContext.getCompanyId());
                ProduceUtil.sendMq(MqProduceTopicEnum.SEARCH_CACHE_UPDATE_PRO_MQ, searchIndexVO);
            }
        } catch (Exception e) {
            // The failure is recorded twice, by the exception factory and the logger, and then
            // ignored, so the caller carries on as if the index update were queued.
            OdyExceptionFactory.log(e);
            logger.error("更新索引失效", e);
        }
    }

    /**
     * Tells the search service to update the index entries of the ids, of the kind the update
     * type names (merchant products, brands, category nodes ...).
     */
    public static void mpInfoUpdateNotifySearch(Collection<Long> ids, MpCommonStringEnum updateType) {
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        // The ids are copied into a new list for the payload; null ids stay null, and the
        // empty-ids check in the delegate then drops the message.
        searchIndexVO.setIds(ids == null ? null : new ArrayList<>(ids));
        searchIndexVO.setUpdateType(updateType.getCode());
        mpInfoUpdateNotifySearch(searchIndexVO);
    }

    /**
     * Tells the search service that products went on or off sale.
     */
    public static void mpCanSaleUpdateNotifySearch(SearchIndexVO searchIndexVO) {
        try {
            // Unlike the index update, no update type is needed here; non-empty ids are enough to
            // send.
            if (searchIndexVO != null && CollectionUtils.isNotEmpty(searchIndexVO.getIds())) {
                searchIndexVO.setCompanyId(SystemContext.getCompanyId());
                ProduceUtil.sendMq(MqProduceTopicEnum.SEARCH_PRODUCT_ON_OFF_SALE, searchIndexVO);
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("mpCanSaleUpdateNotifySearch() error:", e);
        }
    }

    /**
     * Tells the promotion service that store products went on or off sale.
     */
    public static void mpCanSaleUpdateNotifyPromotion(StoreProductPromotionVO storeProductPromotionVO) {
        try {
            // Only null is rejected and no company id is stamped, so the promotion payload goes
            // out exactly as the caller built it.
            if (storeProductPromotionVO != null) {
                ProduceUtil.sendMq(MqProduceTopicEnum.STORE_STATE_PRODUCT_SALE, storeProductPromotionVO);
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("mpCanSaleUpdateNotifyPromotion() error:", e);
        }
    }

    /**
     * Tells the distribution service that distributed products changed.
     */
    public static void updateProductForDistribution(DistributionProductUpdateVO distributionProductVO) {
        try {
            if (distributionProductVO != null) {
                ProduceUtil.sendMq(MqProduceTopicEnum.DISTRIBUTION_PRODUCT_UPDATE_MQ, distributionProductVO);
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("updateProductForDistribution() error:", e);
        }
    }

    public static void updateTime(UpdateTimeDTO updateTimeDTO) {
        try {
            // Same guard as the search notices: a null DTO or empty ids means no message.
            if (updateTimeDTO != null && CollectionUtils.isNotEmpty(updateTimeDTO.getIds())) {
                updateTimeDTO.setCompanyId(SystemContext.getCompanyId());
                ProduceUtil.sendMq(MqProduceTopicEnum.COMMON_UPDATE_TIME_INFORM_PRO_MQ, updateTimeDTO);
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("updateTime() error:", e);
        }
    }
}
