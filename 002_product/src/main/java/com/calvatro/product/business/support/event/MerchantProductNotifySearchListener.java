/*
 * Sends changed merchant product ids to search as a message. It runs asynchronously after the
 * publishing transaction commits, or at once when there is no transaction, does nothing for an
 * empty id list, and otherwise publishes one SearchIndexVO holding the ids and an update type.
 */
package com.calvatro.product.business.support.event;

import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.vo.mp.SearchIndexVO;

import java.util.List;
import java.util.concurrent.Future;

import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Component;
import org.springframework.transaction.event.TransactionalEventListener;

/**
 * @Description 通知search
 */
@Component
public class MerchantProductNotifySearchListener {

    @Async
    @TransactionalEventListener(fallbackExecution = true, classes = MerchantProductNotifySearchEvent.class)
    public Future<?> onApplicationEvent(MerchantProductNotifySearchEvent event) {
        List<Long> productIds = (List<Long>) event.getSource();
        if (productIds.isEmpty()){
            return new AsyncResult<>(null);
        }

        // 输给搜索的，只有mpId和update_type
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        // Marks the ids as merchant product ids; the whole list goes out in a single message
        // through MpProducerMq.
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
        searchIndexVO.setIds(productIds);
        // 商品更新发给search procedure
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
        return new AsyncResult<>(null);
    }
}
