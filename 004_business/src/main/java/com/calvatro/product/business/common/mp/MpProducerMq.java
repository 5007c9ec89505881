package com.calvatro.product.business.common.mp;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.common.UpdateTimeDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.vo.mp.SearchIndexVO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers that send MQ messages. Any exception is logged and swallowed, so callers never
 * see a send failure.
 */
public class MpProducerMq {
    private static final Logger logger = LoggerFactory.getLogger(MpProducerMq.class);

    public static void mpInfoUpdateNotifySearch(SearchIndexVO searchIndexVO) {
        try {
            // Sends nothing unless ids and updateType are both non-empty. A null VO is a silent
            // no-op.
            if (searchIndexVO != null && CollectionUtils.isNotEmpty(searchIndexVO.getIds()) && StringUtils.isNotEmpty(searchIndexVO.getUpdateType())) {
                // The company id always comes from the current SystemContext and overwrites any
                // value already on the VO.
                searchIndexVO.setCompanyId(SystemContext.getCompanyId());
                ProduceUtil.sendMq(MqProduceTopicEnum.SEARCH_CACHE_UPDATE_PRO_MQ, searchIndexVO);
            }
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            logger.error("更新索引失效", e);
        }
    }

    public static void updateTime(UpdateTimeDTO updateTimeDTO) {
        try {
            // Sends nothing when the DTO is null or has no ids.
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
