/*
 * Sends pending standard-product notifications to a remote SOA service one at a time and saves
 * each outcome. doExecuteOnCompanyId loads the notification records through
 * MayiStandardProductNotifyService, using the retry and size limits from the job request. It skips
 * records it cannot route. It passes each remaining record to invokePop and hands the response to
 * updateNotifyWithTx. When the call throws, it saves a fail response carrying the exception
 * message instead. parseParam turns the job's text parameter into the request and falls back to a
 * default request.
 */
package com.calvatro.product.web.job.mp;

import com.alibaba.dubbo.common.logger.Logger;
import com.alibaba.dubbo.common.logger.LoggerFactory;
import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.product.business.manage.MayiStandardProductNotifyService;
import com.calvatro.product.model.constant.common.InitializedMpCommonConstant;
import com.calvatro.product.model.dto.MayiStandardProductNotifyJobReq;
import com.calvatro.product.model.enums.mp.MayiStandardProductNotifyEnum;
import com.calvatro.product.model.po.mp.base.MayiStandardProductNotifyPO;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.product.request.MayiStandardProductNotifyRequest;
import ody.soa.product.response.MayiStandardProductNotifyResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.springframework.stereotype.Service;

/**
 * Description: 蚂蚁标品通知任务
 */
@Service
@JobHandler("mayiStandardProductNotifyJob")
public class MayiStandardProductNotifyJob extends XxlJobHandler<MayiStandardProductNotifyJobReq> {

    private final Logger logger = LoggerFactory.getLogger(MayiStandardProductNotifyJob.class);
    @Resource
    private MayiStandardProductNotifyService service;

    public static final String SER_PROD_NO_MAYI_O2O = "SE00020151";
    public static final String SER_PROD_NO_MAYI_B2C = "SE00020140";
    public static final String SER_PROD_NO_HJMY_O2O = "";
    public static final String SER_PROD_NO_HJMY_B2C = "SE00021057";

    @Override
    protected void doExecuteOnCompanyId(Long companyId, MayiStandardProductNotifyJobReq jobReq, int modTotal, int modIndex) throws Exception {
        // The retry ceiling and row limit both come from jobReq. When parseParam returned a
        // default request, whatever defaults that class holds are used here.
        List<MayiStandardProductNotifyPO> notifies = service.listByNotifyTimesMax(jobReq.getMaxRetryTimes(), jobReq.getMaxLimit());
        // Lists.partition cuts the list into sublists of at most 100. For example, 250 records
        // become 100, 100 and 50. Each record is still handled one by one, so the batching does
        // not change the order of processing.
        List<List<MayiStandardProductNotifyPO>> partition = Lists.partition(notifies, 100);
        if (CollectionUtils.isNotEmpty(partition)) {
            for (List<MayiStandardProductNotifyPO> notifyPOList : partition) {
                for (MayiStandardProductNotifyPO notify : notifyPOList) {
                    // A record is skipped when it is null, when its type is null, or when its
                    // channel code is in neither CHANNEL_CODE_MAYI nor CHANNEL_CODE_HJMY. Skipped
                    // records are never passed to updateNotifyWithTx in this run.
                    if (!Objects.nonNull(notify)
                            || !Objects.nonNull(notify.getType())
                            || (!InitializedMpCommonConstant.CHANNEL_CODE_MAYI.contains(notify.getChannelCode())
                            && !InitializedMpCommonConstant.CHANNEL_CODE_HJMY.contains(notify.getChannelCode()))) {
                        continue;
                    }
                    try {
                        service.updateNotifyWithTx(invokePop(notify), notify);
                        // The pause between calls is the interval from the job request, passed to
                        // Thread.sleep in milliseconds.
                        Thread.sleep(jobReq.getInterval());
                    } catch (Exception e) {
                        XxlJobLogger.log(notify.getCode() + "调用接口发生异常:" + e.getMessage());
                        // Any exception from the remote call or from the update is turned into a
                        // fail response for the same record, so the record still gets an outcome
                        // written. An exception thrown by this second update leaves the job.
                        service.updateNotifyWithTx(MayiStandardProductNotifyResponse.fail("调用接口发生异常:" + e.getMessage()), notify);
                    }
                }
            }
        }
    }

    /**
     * Builds the request from the record and invokes it synchronously. Exceptions are not caught
     * here; they reach the loop's catch block.
     */
    private MayiStandardProductNotifyResponse invokePop(MayiStandardProductNotifyPO notify) {
        String serProdNo = "";
        // Each of the four channel codes picks its service product number from the constants. Any
        // other code keeps the initial value of serProdNo.
        switch (notify.getChannelCode()) {
            case "210011":
                serProdNo = SER_PROD_NO_MAYI_O2O;
                break;
            case "210012":
                serProdNo = SER_PROD_NO_MAYI_B2C;
                break;
            case "1002470001":
                serProdNo = SER_PROD_NO_HJMY_O2O;
                break;
            case "1002470003":
                serProdNo = SER_PROD_NO_HJMY_B2C;
                break;
        }
        MayiStandardProductNotifyRequest request = new MayiStandardProductNotifyRequest();
        request.setChannelCode(notify.getChannelCode());
        request.setMerchantSkuId(notify.getCode());
        request.setSerProdNo(serProdNo);
        request.setType(notify.getType());
        // updateType is set only for the PICTRUE and EXT types: 1 for PICTRUE and 2 for EXT. Any
        // other type leaves it unset on the request.
        if (Arrays.asList(MayiStandardProductNotifyEnum.PICTRUE.getType(), MayiStandardProductNotifyEnum.EXT.getType()).contains(notify.getType())) {
            request.setUpdateType(Objects.equals(MayiStandardProductNotifyEnum.PICTRUE.getType(), notify.getType()) ? 1 : 2);
        }
        return SoaSdk.invoke(request);
    }

    @Override
    protected MayiStandardProductNotifyJobReq parseParam(String input) {
        // Blank or null input gives a request with default values.
        if (StringUtils.isBlank(input)) {
            return new MayiStandardProductNotifyJobReq();
        }
        try {
            // JSONTokener reads only the first JSON value, so fastjson maps the input only when
            // that value is an object. Arrays, strings and numbers fall through to the default.
            // Malformed text raises an org.json JSONException, which is logged at info before the
            // default is returned.
            Object value = new JSONTokener(input).nextValue();
            if (value instanceof JSONObject) {
                return JSON.parseObject(input, MayiStandardProductNotifyJobReq.class);
            }
        } catch (JSONException e) {
            logger.info(e.getMessage());
        }
        return new MayiStandardProductNotifyJobReq();
    }
}
