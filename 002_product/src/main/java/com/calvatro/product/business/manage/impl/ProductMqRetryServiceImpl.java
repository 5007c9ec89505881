/*
 * Records failed message-queue sends as retry rows and moves each row through its statuses. A
 * failed send creates a new row waiting to be sent. When the message properties already carry an
 * mqId, the send counts as a resend: the row with that id is updated and gets one more failure.
 * updateRetrySuccess marks the row with the same id as succeeded. All reads and writes go through
 * the injected mapper, keyed by a long id parsed from the mqId string.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.dao.product.ProductMqRetryMapper;
import com.calvatro.product.business.manage.ProductMqRetryService;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.po.mp.ProductMqRetryPO;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description mq 重试日志
 **/
@Service
public class ProductMqRetryServiceImpl implements ProductMqRetryService  {

    @Autowired
    private ProductMqRetryMapper productMqRetryMapper;

    /**
     * Does nothing for a null or empty id. Otherwise the string must parse as a long, and the row
     * is loaded, given SUCCESS status and written back with a selective update so only the set
     * fields change.
     */
    @Override
    public void updateRetrySuccess(String mqId) {
        if(StringUtils.isNotEmpty(mqId)){
            long id = Long.parseLong(mqId);
            ProductMqRetryPO retry = productMqRetryMapper.selectByPrimaryKey(id);
            retry.setStatus(ProductMqRetryPO.SUCCESS);
            productMqRetryMapper.updateByPrimaryKeySelective(retry);
        }
    }

    @Override
    public void saveRetryLog(MqProduceTopicEnum topic, Map<String, String> properties, String content, String itemId, String errMsg) {
        // The mqId property is how a resend points back at its existing retry row; without it the
        // failure is handled as a first failure and a new row is inserted.
        String mqId = properties.get("mqId");
        if(StringUtils.isNotBlank(mqId)){
            // 编辑重试
            long id = Long.parseLong(mqId);
            ProductMqRetryPO retry = productMqRetryMapper.selectByPrimaryKey(id);
            retry.setData(content);
            // The whole properties map, including the mqId key when present, is stored as one JSON
            // string.
            retry.setProperties(JSON.toJSONString(properties));
            retry.setFailMsg(errMsg);
            retry.setFailNum(retry.getFailNum() + 1);
            // The failure count grows by one on each resave, and once it reaches 10 the row
            // becomes FAIL instead of waiting. Example: a row at failNum 9 fails again, becomes 10
            // and is marked FAIL; a row at 8 becomes 9 and goes back to WAIT_SEND.
            if(retry.getFailNum() >= 10){
                //超过10次就不再重试
                retry.setStatus(ProductMqRetryPO.FAIL);
            }else {
                //待发送
                retry.setStatus(ProductMqRetryPO.WAIT_SEND);
            }
            productMqRetryMapper.updateByPrimaryKeySelective(retry);
        }else {
            //新增待重试数据
            ProductMqRetryPO retry = new ProductMqRetryPO();
            retry.setStatus(ProductMqRetryPO.WAIT_SEND);
            retry.setData(content);
            retry.setProperties(JSON.toJSONString(properties));
            retry.setItemId(itemId);
            retry.setFailMsg(errMsg);
            // A first failure starts the count at 0 and waits to be sent; the id comes from
            // UuidUtils, not from the database.
            retry.setFailNum(0);
            retry.setTopic(topic.getCode());
            retry.setIsAvailable(1);
            retry.setIsDeleted(0);
            retry.setVersionNo(0);
            retry.setId(UuidUtils.getUuid());
            productMqRetryMapper.insert(retry);
        }
    }

    /**
     * Same flow and the same 10-failure limit as the enum overload, except the topic is stored as
     * the given string instead of the enum's code.
     */
    @Override
    public void saveRetryLog(String topic, Map<String, String> properties, String content, String itemId, String errMsg) {
        String mqId = properties.get("mqId");
        if(StringUtils.isNotBlank(mqId)){
            // 编辑重试
            long id = Long.parseLong(mqId);
            ProductMqRetryPO retry = productMqRetryMapper.selectByPrimaryKey(id);
            retry.setData(content);
            retry.setProperties(JSON.toJSONString(properties));
            retry.setFailMsg(errMsg);
            retry.setFailNum(retry.getFailNum() + 1);
            if(retry.getFailNum() >= 10){
                //超过10次就不再重试
                retry.setStatus(ProductMqRetryPO.FAIL);
            }else {
                //待发送
                retry.setStatus(ProductMqRetryPO.WAIT_SEND);
            }
            productMqRetryMapper.updateByPrimaryKeySelective(retry);
        }else {
            //新增待重试数据
            ProductMqRetryPO retry = new ProductMqRetryPO();
            retry.setStatus(ProductMqRetryPO.WAIT_SEND);
            retry.setData(content);
            retry.setProperties(JSON.toJSONString(properties));
            retry.setItemId(itemId);
            retry.setFailMsg(errMsg);
            retry.setFailNum(0);
            retry.setTopic(topic);
            retry.setIsAvailable(1);
            retry.setIsDeleted(0);
            retry.setVersionNo(0);
            retry.setId(UuidUtils.getUuid());
            productMqRetryMapper.insert(retry);
        }
    }
}
