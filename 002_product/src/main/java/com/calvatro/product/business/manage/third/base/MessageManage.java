package com.calvatro.product.business.manage.third.base;

import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;

import java.util.HashMap;
import java.util.List;

import ody.soa.product.response.ThirdMpSyncCallbackResponse;
import ody.soa.product.response.ThirdMpSyncRetryResponse;

/**
 * Sync message contract. AbstractSimpleMessageManage does not implement it: its getMessage also
 * takes a jobCode. getChannelListByKey's argument is used there as a config key.
 */
public interface MessageManage<T extends BaseMessage> {
    /**
     * 获取需要生产到mq的消息
     *
     * @param messageIds
     * @return key为topic Value为消息集合
     */
    HashMap<MqProduceTopicEnum, List<T>> getMessage(List<Long> messageIds);

    /**
     * 获取操作类型
     *
     * @return
     */
    Integer getOpType();

    /**
     * 外部回调回写回调数据
     *
     * @param opType
     * @param callbackList
     * @return
     */
    List<ThirdMpSyncCallbackResponse.FailData> callbackThirdMpSync(Integer opType, List<ThirdMpSyncCallBackDTO> callbackList);

    /**
     * 日志重试
     *
     * @param messageIds
     * @return
     */
    List<ThirdMpSyncRetryResponse.FailData> retryLog(List<Long> messageIds);

    /**
     * 获取配置渠道码list
     *
     * @param channelType
     * @return
     */
    List<String> getChannelListByKey(String channelType);
}
