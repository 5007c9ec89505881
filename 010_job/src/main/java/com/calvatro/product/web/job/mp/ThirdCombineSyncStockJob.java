/*
 * Queues recalculation of third-party combined product stock by sending combine group ids to the
 * THIRD_COMBINE_STOCK_SYNC topic. A job parameter holding a JSON array of ids is sent as one
 * message and nothing else runs; otherwise the ids waiting in the Redis sorted set
 * combine:third:sync are drained in batches of 100, sent ten per message and then removed from the
 * set.
 */
package com.calvatro.product.web.job.mp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@JobHandler(value = "thirdCombineSyncStockJob")
@Service
public class ThirdCombineSyncStockJob extends XxlJobHandler<String> {

    @Autowired
    private RedisCacheProxy redisCacheProxy;


    @Override
    protected void doExecuteOnCompanyId(Long companyId, String param, int modTotal, int modIndex) throws Exception{
        List<Long> combineGroupIdList = new ArrayList<>();
        if (StringUtils.isNotEmpty(param)) {
            try {
                combineGroupIdList = JSONArray.parseArray(param, Long.class);
            } catch (Exception e) {
                // An unparsable parameter is only logged; the list stays empty and the job falls
                // through to draining the set.
                logger.info("参数异常");
                XxlJobLogger.log("参数异常");
            }
        }
        if (CollectionUtils.isNotEmpty(combineGroupIdList)) {
            // This path sends the ids as one JSON string, while the drain below passes each list
            // of ten as it is.
            ProduceUtil.sendMq(MqProduceTopicEnum.THIRD_COMBINE_STOCK_SYNC, JSONObject.toJSONString(combineGroupIdList));
            return;
        }
        Long count = redisCacheProxy.zCARD("combine:third:sync");
        logger.info("{}处理数据  剩余总数{}", getTaskName(""), count);
        XxlJobLogger.log("处理数据  剩余总数{}", count);
        // The count is read once and reduced by 100 per batch, so 250 waiting ids give three
        // batches (250, 150, 50, then -50 stops), and ids added during the run may wait for the
        // next run. An empty range also ends the loop.
        while (count > 0) {
            List<Object> list = redisCacheProxy.zRANGE("combine:third:sync", 0, 99);
            logger.info("{}处理数据  数据{}", getTaskName(""), JSONObject.toJSONString(list));
            XxlJobLogger.log("处理数据  数据{}", JSONObject.toJSONString(list));
            if (CollectionUtils.isEmpty(list)) {
                break;
            }
            combineGroupIdList = new ArrayList<>();
            for (Object o : list) {
                // Members must come back from Redis as Long; any other type throws
                // ClassCastException before anything in the batch is removed.
                combineGroupIdList.add((Long) o);
            }
            List<List<Long>> partition = Lists.partition(combineGroupIdList, 10);
            for (List<Long> ids : partition) {
                ProduceUtil.sendMq(MqProduceTopicEnum.THIRD_COMBINE_STOCK_SYNC, ids);
            }
            // Removal follows sending, so a send that throws leaves the batch in the set for a
            // later run.
            redisCacheProxy.zREM("combine:third:sync",combineGroupIdList.toArray());
            count = count - 100;
            logger.info("{}处理数据  剩余总数{}", getTaskName(""), count);
            XxlJobLogger.log("处理数据  剩余总数{}", count);
        }
        logger.info(getTaskName("") + "处理完成 {}", count);
        XxlJobLogger.log(getTaskName("") + "处理完成 {}", count);
    }

    @Override
    protected String parseParam(String param) {
        return param;
    }

    @Override
    protected String getTaskName(String param) {
        return "同步三方组合品库存计算";
    }

}
