/*
 * Declares overloads that take merchant product ids with int message and type codes. Some variants
 * add a Long-to-Long map of store ids and a Boolean isSyncStore flag.
 */
package com.calvatro.product.business.manage.mp;

import java.util.List;
import java.util.Map;

public interface SyncThirdProductManage {

    /**
     * 发送第三方商城
     * @param merchantProducstIds
     * @param messageType
     * @param type
     */
    void syncThirdMp(List<Long> merchantProducstIds, int messageType, int type);

    /**
     * The flag is a boxed Boolean, not a primitive boolean, so callers can pass null here.
     */
    void syncThirdMpNewWithTx(List<Long> merchantProducstIds, int messageType, int type, Boolean isSyncStore);

    void syncThirdMp(List<Long> merchantProducstIds,Map<Long,Long> storeIds, int messageType, int type);
    void syncThirdMp(List<Long> merchantProducstIds,Map<Long,Long> storeIds, int messageType, int type, Boolean isSyncStore);
    void syncThirdMpOnlyMsg(List<Long> merchantProducstIds, int messageType, int type, Boolean isSyncStore);
}
