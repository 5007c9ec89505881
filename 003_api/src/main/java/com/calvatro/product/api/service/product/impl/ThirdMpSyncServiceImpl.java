/*
 * Exposes third-party product sync as an SOA service that checks each request, adapts it, and
 * hands the work to two manage components. Batch upsert passes the request data together with the
 * session user's name and id to ThirdMpSyncManage. Callback and retry go to ThirdMpSyncMqManage,
 * and the fail lists it returns are wrapped in response objects. Before a callback is handed on,
 * each of its items is converted to an internal DTO: an is-sync flag is derived from its status
 * and its update-time text is parsed into a timestamp.
 */
package com.calvatro.product.api.service.product.impl;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.util.StringUtil;
import com.calvatro.product.api.common.OutputUtil;
import com.calvatro.product.business.manage.sync.base.ThirdMpSyncManage;
import com.calvatro.product.business.mq.third.base.ThirdMpSyncMqManage;
import com.calvatro.product.model.dto.third.ThirdMpSyncCallBackDTO;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.sql.Timestamp;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import ody.soa.product.ThirdMpSyncService;
import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;
import ody.soa.product.request.model.ThirdMpSyncCallbackDTO;
import ody.soa.product.request.model.ThirdMpSyncRetryDTO;
import ody.soa.product.response.ThirdMpSyncCallbackResponse;
import ody.soa.product.response.ThirdMpSyncRetryResponse;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 第三方商品同步
 */
@SoaServiceRegister(interfaceClass = ThirdMpSyncService.class)
@Service
public class ThirdMpSyncServiceImpl implements ThirdMpSyncService {
    private static final Logger log = LoggerFactory.getLogger(ThirdMpSyncServiceImpl.class);

    @Autowired
    private ThirdMpSyncManage thirdMpSyncManage;

    @Autowired
    private ThirdMpSyncMqManage thirdMpSyncMqManage;

    /**
     * 批量新增/更新三方同步
     */
    @Override
    public OutputDTO batchUpsertThirdMpSync(InputDTO<ThirdMpSyncBatchUpsertDTO> inputDTO) {
        // Only the wrapper is checked here, so data must be non-null before getIds is called on
        // it.
        Objects.requireNonNull(inputDTO, "batchUpsertThirdMpSync未获取到任何参数");
        List<Long> ids = inputDTO.getData().getIds();
        log.info("ids:{}", ids);
        // Both the id list and opType must be non-null, but an empty id list still passes through
        // to the manager.
        Objects.requireNonNull(ids, "batchUpsertThirdMpSync未获取到任何ID");
        Objects.requireNonNull(inputDTO.getData().getOpType(), "batchUpsertThirdMpSync opType不能为空");

        // The user name and id are read from the current session, so a session context must be in
        // place when this runs.
        thirdMpSyncManage.upsertThirdMpSyncWithTx(inputDTO.getData(), SessionHelper.getUsername(), SessionHelper.getUserId());

        return OutputUtil.success();
    }

    /**
     * 三方同步回调
     */
    @Override
    public OutputDTO<ThirdMpSyncCallbackResponse> callbackThirdMpSync(InputDTO<ThirdMpSyncCallbackDTO> inputDTO) {
        Objects.requireNonNull(inputDTO, "callbackThirdMpSync 未获取到任何参数");
        log.info("odts mq 同步回调 param：[{}]", JSONObject.toJSONString(inputDTO));
        List<ThirdMpSyncCallbackDTO.CallbackInfo> itemList = inputDTO.getData().getCallbackList();
        // A null or empty callback list returns success without touching the manager.
        if (CollectionUtils.isEmpty(itemList)) {
            return OutputUtil.success();
        }
        List<ThirdMpSyncCallBackDTO> thirdMpSyncList = itemList.stream()
                .map(item -> {
                    ThirdMpSyncCallBackDTO thirdMpSync = new ThirdMpSyncCallBackDTO();
                    // updateTime is skipped because the source holds it as a String while the
                    // target takes a Timestamp; it is set separately below.
                    BeanUtils.copyProperties(item, thirdMpSync, "updateTime");
                    // Only status 1 gives isSyncProduct 1, while null or any other value gives 0;
                    // for example, status 2 becomes 0.
                    thirdMpSync.setIsSyncProduct(Objects.nonNull(thirdMpSync.getStatus())
                            && Objects.equals(thirdMpSync.getStatus(), 1) ? 1 : 0);
                    // Null or empty text leaves updateTime unset. Otherwise Timestamp.valueOf
                    // needs the yyyy-mm-dd hh:mm:ss[.fffffffff] form and throws
                    // IllegalArgumentException on anything else.
                    if (StringUtil.isNotEmpty(item.getUpdateTime())) {
                        thirdMpSync.setUpdateTime(Timestamp.valueOf(item.getUpdateTime()));
                    }
                    return thirdMpSync;
                }).collect(Collectors.toList());

        // Failures come back as per-item entries in a list, which is returned to the caller inside
        // the response rather than raised.
        List<ThirdMpSyncCallbackResponse.FailData> failList = thirdMpSyncMqManage.callbackThirdMpSyncWithTx(inputDTO.getData().getOpType(), thirdMpSyncList);

        ThirdMpSyncCallbackResponse response = new ThirdMpSyncCallbackResponse();
        response.setFailList(failList);
        return OutputUtil.success(response);
    }

    /**
     * 三方同步回调 重试
     */
    @Override
    public OutputDTO<ThirdMpSyncRetryResponse> retryThirdMpSync(InputDTO<ThirdMpSyncRetryDTO> inputDTO) {
        Objects.requireNonNull(inputDTO, "retryThirdMpSync 未获取到任何参数");
        log.info("odts mq 重试 param：[{}]", JSONObject.toJSONString(inputDTO));
        ThirdMpSyncRetryDTO data = inputDTO.getData();
        // data is passed on as-is, including when it is null, so any handling of its fields rests
        // with retryThirdMpSyncWithTx.
        List<ThirdMpSyncRetryResponse.FailData> failList = thirdMpSyncMqManage.retryThirdMpSyncWithTx(data);

        ThirdMpSyncRetryResponse response = new ThirdMpSyncRetryResponse();
        response.setFailList(failList);
        return OutputUtil.success(response);
    }
}
