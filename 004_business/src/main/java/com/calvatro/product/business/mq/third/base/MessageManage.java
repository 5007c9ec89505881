/*
 * Contract for one sync operation type: build queue messages grouped by topic from product ids,
 * report the op type key it is registered under, handle callbacks and retries, and look up
 * configured channel lists.
 */
package com.calvatro.product.business.mq.third.base;

import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;

import java.util.HashMap;
import java.util.List;

import ody.soa.product.response.ThirdMpSyncCallbackResponse;
import ody.soa.product.response.ThirdMpSyncRetryResponse;

public interface MessageManage<T extends BaseMessage> {

    /**
     * The result maps each target topic to the messages to publish on it, and callers send every
     * entry.
     */
    HashMap<MqProduceTopicEnum, List<T>> getMessage(List<Long> ids);

    Integer getOpType();

    /**
     * 中台同步三方处理
     * @param opType 同步类型
     * @param thirdMpSyncList 第三方同步数据列表
     */
    List<ThirdMpSyncCallbackResponse.FailData> callbackThirdMpSync(Integer opType, List<ThirdMpSyncCallBackDTO> thirdMpSyncList);


    List<ThirdMpSyncRetryResponse.FailData> retryLog(Integer opType, List<Long> ids);

    List<String> getChannelListByKey(String key);
}
