/*
 * Turns the failure lists of two kinds of response into error detail rows and inserts them in one
 * batch per call. Each public method returns early on a null response or an empty failure list,
 * converts the list, and skips the insert when no entry is left after filtering. Conversion keeps
 * only entries whose error code appears in the alarm-code page setting. It stamps each row with a
 * fresh id, a business type, the task id or the current trace id, the thread's code entry, the
 * current user and a creation time shared by the batch. Any exception during conversion or insert
 * is logged and swallowed, so it never reaches the caller.
 */
package com.calvatro.product.business.manage.operation.impl;

import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.dao.operation.BizErrorDetailMapper;
import com.calvatro.product.business.manage.common.PageInfoManage;
import com.calvatro.product.business.manage.operation.BizErrorDetailManage;
import com.calvatro.product.business.support.ThreadLocalHolder;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.enums.common.BizTypeEnum;
import com.calvatro.product.model.po.operation.BizErrorDetailPO;
import com.calvatro.soa.BeanUtils;
import com.calvatro.user.client.api.EmployeeContainer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import ody.soa.product.backend.response.CombineProductResponse;
import ody.soa.product.backend.response.FailDataDTO;
import ody.soa.product.common.response.FailData;
import ody.soa.product.common.response.StoreProductDispatchResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.skywalking.apm.toolkit.trace.TraceContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class BizErrorDetailManageImpl implements BizErrorDetailManage {

    private static final Logger logger = LoggerFactory.getLogger(BizErrorDetailManageImpl.class);

    /**
     * Key under which the page setting holds the error codes that are worth recording.
     */
    private static final String ALARM_ERROR_CODE_KEY = "alarmErrorCode";

    @Resource
    private BizErrorDetailMapper bizErrorDetailMapper;

    @Resource
    private PageInfoManage pageInfoManage;

    /**
     * Stored error messages are cut to this many characters.
     */
    private static final Integer errorMsgMaxLength = 500;

    @Override
    public void batchSaveDispatchErrorDetailWithNewTx(StoreProductDispatchResponse param) {
        if (param == null || CollectionUtils.isEmpty(param.getFailDataList())) {
            return;
        }
        // Failures here are only logged, so a problem while recording never propagates to the
        // caller.
        try {
            List<BizErrorDetailPO> bizErrorDetailPOS = covertDispatchResult(param.getFailDataList());
            // Every entry may have been filtered out by isNormalError, in which case no insert
            // runs.
            if (CollectionUtils.isNotEmpty(bizErrorDetailPOS)) {
                bizErrorDetailMapper.batchAdd(new BatchInsertParam(bizErrorDetailPOS));
            }
        } catch (Exception e) {
            logger.error("记录店铺商品下发异常明细异常", e);
        }
    }

    @Override
    public void batchSaveCombineErrorDetailWithNewTx(CombineProductResponse param) {
        if (param == null || CollectionUtils.isEmpty(param.getFailDataDTOList())) {
            return;
        }
        try {
            List<BizErrorDetailPO> bizErrorDetailPOS = covertCombineResult(param.getFailDataDTOList());
            if (CollectionUtils.isNotEmpty(bizErrorDetailPOS)) {
                bizErrorDetailMapper.batchAdd(new BatchInsertParam(bizErrorDetailPOS));
            }
        } catch (Exception e) {
            logger.error("记录组合品创建异常明细异常", e);
        }
    }

    private List<BizErrorDetailPO> covertDispatchResult(List<FailData> failDataList) {
        // When no user info is present the operator name is null, and it fills both the create and
        // update username of every row.
        String operatorName = EmployeeContainer.getUserInfo() != null ? EmployeeContainer.getUserInfo().getUsername() : null;
        List<BizErrorDetailPO> result = new ArrayList<>(failDataList.size());
        // The trace id and creation time are read once, so all rows of one batch share them.
        String traceId = TraceContext.traceId();
        Date createTime = new Date();
        for (FailData failData : failDataList) {
            // Entries with no error code, or with a code outside the configured alarm list, are
            // skipped.
            if (isNormalError(failData.getErrorCode())) {
                continue;
            }
            BizErrorDetailPO bizErrorDetailPO = new BizErrorDetailPO();
            // Matching properties are copied first, so the explicit setters below override any
            // copied id, business fields or message.
            BeanUtils.copyProperties(failData, bizErrorDetailPO);
            bizErrorDetailPO.setId(UuidUtils.getUuid());
            bizErrorDetailPO.setBizType(BizTypeEnum.STORE_PRODUCT_DISPATCH.getType());
            // The business id is the task id as text, for example task 42 gives "42", and falls
            // back to the trace id when there is no task id.
            bizErrorDetailPO.setBizId(failData.getTaskId() != null ? failData.getTaskId().toString() : traceId);
            bizErrorDetailPO.setCreateTime(createTime);
            bizErrorDetailPO.setCodeEntry(ThreadLocalHolder.codeEntry.get());
            bizErrorDetailPO.setErrorMsg(subErrorMsg(failData.getErrorMessage()));
            bizErrorDetailPO.setCreateUsername(operatorName);
            bizErrorDetailPO.setUpdateUsername(operatorName);
            result.add(bizErrorDetailPO);
        }
        return result;
    }

    private List<BizErrorDetailPO> covertCombineResult(List<FailDataDTO> failDataDTOList) {
        String operatorName = EmployeeContainer.getUserInfo() != null ? EmployeeContainer.getUserInfo().getUsername() : null;
        List<BizErrorDetailPO> result = new ArrayList<>(failDataDTOList.size());
        String traceId = TraceContext.traceId();
        Date createTime = new Date();
        for (FailDataDTO failData : failDataDTOList) {
           if (isNormalError(failData.getCode())) {
               continue;
           }
            BizErrorDetailPO bizErrorDetailPO = new BizErrorDetailPO();
            // This DTO names its fields code, message and skuId, so error code, message and code
            // are set explicitly after the copy.
            BeanUtils.copyProperties(failData, bizErrorDetailPO);
            bizErrorDetailPO.setId(UuidUtils.getUuid());
            bizErrorDetailPO.setBizType(BizTypeEnum.COMBINE_PRODUCT_CREATE.getType());
            bizErrorDetailPO.setBizId(failData.getTaskId() != null ? failData.getTaskId().toString() : traceId);
            // For combined products the detail's code is the SKU id.
            bizErrorDetailPO.setCode(failData.getSkuId());
            bizErrorDetailPO.setCreateTime(createTime);
            bizErrorDetailPO.setErrorCode(failData.getCode());
            bizErrorDetailPO.setErrorMsg(subErrorMsg(failData.getMessage()));
            bizErrorDetailPO.setCodeEntry(ThreadLocalHolder.codeEntry.get());
            bizErrorDetailPO.setCreateUsername(operatorName);
            bizErrorDetailPO.setUpdateUsername(operatorName);
            result.add(bizErrorDetailPO);
        }
        return result;
    }

    /**
     * Returns true, meaning skip, when the code is empty or not in the alarm list. For example,
     * with the list ["E1","E2"], code "E3" is skipped and "E1" is recorded. The list is read from
     * the page setting on every call, once per failure entry.
     */
    private boolean isNormalError(String code) {
        if (StringUtils.isEmpty(code)) {
            logger.warn("返回数据无错误码");
            return true;
        }
        List<String> alarmErrorCode = pageInfoManage.getArrayValues(ALARM_ERROR_CODE_KEY);
        return !alarmErrorCode.contains(code);
    }

    /**
     * A null, empty or short message is returned unchanged. A 600-character message keeps only its
     * first 500 characters.
     */
    private String subErrorMsg(String msg) {
        if (StringUtils.isNotEmpty(msg) && msg.length() > errorMsgMaxLength) {
            return msg.substring(0, errorMsgMaxLength);
        }
        return msg;
    }
}
