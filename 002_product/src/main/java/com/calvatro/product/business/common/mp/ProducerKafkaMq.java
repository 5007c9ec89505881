/*
 * Publishes product and recommendation rows to Kafka. Each public send method looks up a row in a
 * temp table through its service and serializes the first match to JSON with fastjson. It then
 * hands that JSON and a topic from KafkaConfig to sendKafkaMq, which blocks until the send
 * completes.
 */
package com.calvatro.product.business.common.mp;

import com.alibaba.fastjson.JSON;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.manage.mp.ProductEsRecommendTempService;
import com.calvatro.product.business.manage.mp.ProductEsTempService;
import com.calvatro.product.business.support.KafkaConfig;
import com.calvatro.product.model.common.KafkaMqDTO;
import com.calvatro.product.model.po.mp.ProductEsRecommendTempPO;
import com.calvatro.product.model.po.mp.ProductEsTempPO;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.concurrent.ListenableFuture;

@Component
public class ProducerKafkaMq {

	@Autowired
	private KafkaTemplate kafkaTemplate;
	
	@Resource
	private ProductEsTempService service;
	
	@Resource
	private ProductEsRecommendTempService productEsRecommendTempService;
	
	/**
	 * 生产者,商品信息插入kafka
	 * @param kafkaMqDTO
	 * @throws Exception
	 */
	public void sendKafkaMqProduct(KafkaMqDTO kafkaMqDTO) throws Exception{
		// Looks up rows whose channel_sku_id equals the DTO's mp id; when several rows match, only
		// the first is logged and sent.
		QueryParam queryParam = new QueryParam();
        queryParam.eq("channel_sku_id", kafkaMqDTO.getMpId());
		List<ProductEsTempPO> list = service.listPO(queryParam);
		// An empty result stops the send with a checked exception, so nothing reaches the topic
		// for an unknown id.
		if(CollectionUtils.isEmpty(list)){
			throw new Exception("沒有查詢到对应商品信息");
		}
		LogUtils.getLogger(getClass()).info("发送kafka消息内容为" + JSON.toJSONString(list.get(0)));
		sendKafkaMq(KafkaConfig.topic_mall, JSON.toJSONString(list.get(0)));
	}
	
	/**
	 * 生产者，推荐商品信息插入kafka
	 * @param kafkaMqDTO
	 * @throws Exception
	 */
	public void sendKafkaMqProductRec(KafkaMqDTO kafkaMqDTO) throws Exception{
		QueryParam queryParam = new QueryParam();
		// Both the channel SKU id and the user id must match, so a recommendation message is tied
		// to one user.
		queryParam.eq("channelSkuId", kafkaMqDTO.getMpId());
		queryParam.eq("userId", kafkaMqDTO.getUserId());
		List<ProductEsRecommendTempPO> recommendTempPOList = productEsRecommendTempService.listPO(queryParam);
		if(CollectionUtils.isEmpty(recommendTempPOList)){
			throw new Exception("沒有查詢到对应推荐信息");
		}
		sendKafkaMq(KafkaConfig.topic_mall_rec, JSON.toJSONString(recommendTempPOList.get(0)));
	}
	
	public void sendKafkaMq(String topic, Object messageObj) throws Exception {
		// get() waits for the broker result and rethrows a failed send as an exception, so each
		// send is synchronous for the caller.
		ListenableFuture send = kafkaTemplate.send(topic, messageObj);
	    System.out.println("==="+ send.get());
	}
}
