/*
 * Resends stored MQ messages and marks them as awaiting consumption. With no id, every row whose
 * status is WAIT_SEND is resent. With an id, only that row is resent, whatever its status. Each
 * send adds an mqId property holding the row id to the stored message properties. For example, the
 * parameter "42" resends row 42, while "abc" or an empty parameter gives null and so runs the
 * batch path.
 */
package com.calvatro.product.web.job.mp;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calvatro.product.business.dao.product.ProductMqRetryMapper;
import com.calvatro.product.business.utils.ProduceUtil;
import com.calvatro.product.model.po.mp.ProductMqRetryPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.saas.job.XxlJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@JobHandler("mqRetryJob")
@Service
public class MqRetryJob extends XxlJobHandler<Long> {

    @Autowired
    private ProductMqRetryMapper retryMapper;

    @Override
    protected void doExecuteOnCompanyId(Long companyId, Long id, int modTotal, int modIndex) throws Exception {
        XxlJobLogger.log(getTaskName(null) + "开始");
        long start = System.currentTimeMillis();
        if (id == null) {
            // Only rows whose status is WAIT_SEND are picked up. A row that failed to save its new
            // status stays WAIT_SEND and is picked up again on the next run.
            List<ProductMqRetryPO> data = retryMapper.list(new Q().eq("status", ProductMqRetryPO.WAIT_SEND));
            for (ProductMqRetryPO po : data) {
                // This empty map is replaced when the row holds a properties JSON string. Either
                // way mqId is added before sending.
                Map properties = new HashMap(16);
                if (StrUtil.isNotEmpty(po.getProperties())) {
                    properties = JSONObject.parseObject(po.getProperties(), Map.class);
                }
                properties.put("mqId", po.getId().toString());
                // The stored data string is parsed back into JSON before sending, and the topic
                // length is not checked.
                ProduceUtil.sendMqNoCheckTopicLength(po.getTopic(), JSON.parse(po.getData()), properties);
                // The status is saved right after each send, so rows already sent keep their new
                // status even if a later send throws.
                po.setStatus(ProductMqRetryPO.WAIT_CONSUMPTION);
                retryMapper.updateByPrimaryKeySelective(po);
            }
        } else {
            // The single-row path reads the row by id without filtering on status, so it can
            // resend a row that was already sent.
            ProductMqRetryPO po = retryMapper.get(new Q().eq("id", id));
            Map<String, String> properties = new HashMap<>(16);
            if (StrUtil.isNotEmpty(po.getProperties())) {
                properties = JSONObject.parseObject(po.getProperties(), Map.class);
            }
            properties.put("mqId", po.getId().toString());
            ProduceUtil.sendMqNoCheckTopicLength(po.getTopic(), JSON.parse(po.getData()), properties);
            po.setStatus(ProductMqRetryPO.WAIT_CONSUMPTION);
            retryMapper.updateByPrimaryKeySelective(po);
        }
        // The elapsed time in milliseconds is appended to the end log.
        XxlJobLogger.log(getTaskName(null) + "结束" + (System.currentTimeMillis() - start));
    }

    @Override
    protected Long parseParam(String param) {
        try {
            // Any parse failure, including a null parameter, returns null, which selects the
            // all-pending path.
            return Long.parseLong(param);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected String getTaskName(String param) {
        return "MQ下发优化";
    }
}
