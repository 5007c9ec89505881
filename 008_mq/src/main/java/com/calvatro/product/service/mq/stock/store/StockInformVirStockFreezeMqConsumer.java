/*
 * Listens for virtual-stock freeze notices and applies each freeze through
 * VirStockManage.stockFreezeWithTx. It then asks the store-stock service, through SoaSdk, to
 * update the same warehouse, merchant and product. The consumer is configured, given its listener
 * and started at bean initialisation, and it is closed on destruction. handleMessage has no catch,
 * so any exception skips the remaining steps and goes to the consumer.
 */
package com.calvatro.product.service.mq.stock.store;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.mq.common.consumer.ConsumerType;
import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.ConsumerConfig;
import com.calvatro.mq.consumer.ConsumerFactory;
import com.calvatro.mq.consumer.MessageListener;
import com.calvatro.mq.consumer.impl.ConsumerFactoryImpl;
import com.calvatro.product.business.manage.stock.VirStockManage;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.vo.stock.StockVirtualFreezeVO;
import com.calvatro.product.service.mq.common.MqConsumerTopicEnum;

import ody.soa.SoaSdk;
import ody.soa.product.request.UpdateStoreStockRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 通知拟合库存冻结
 * 
 */
@Component
public class StockInformVirStockFreezeMqConsumer implements InitializingBean, DisposableBean {
	private final Logger logger = LoggerFactory.getLogger(StockInformVirStockFreezeMqConsumer.class);

	private Consumer consumer;

	@Autowired
	private VirStockManage virStockManage;

	@Override
	public void destroy() {
		consumer.close();
	}

	@Override
	public void afterPropertiesSet() {
		if (logger.isDebugEnabled()) {
			logger.debug("通知拟合库存冻结MQ-Consumer-Start");
		}
		// Unlike the debug lines, this start message is written at info level on every startup.
		logger.info("通知拟合库存冻结MQ-Consumer");
		ConsumerFactory consumerFactory = ConsumerFactoryImpl.getInstance();
		ConsumerConfig consumerConfig = new ConsumerConfig();
		consumerConfig.setConsumerType(ConsumerType.CLIENT_ACKNOWLEDGE);
		// Uses ten pool threads and client acknowledgement, the same as the deduction and unfreeze
		// consumers.
		consumerConfig.setThreadPoolSize(10);
		Destination destination = Destination.topic(MqProduceTopicEnum.STOCK_INFORM_VIR_STOCK_FREEZE_PRO_MQ.getCode());
		consumer = consumerFactory.createLocalConsumer(destination, MqConsumerTopicEnum.STOCK_INFORM_VIR_STOCK_FREEZE_CON_MQ.getCode(), consumerConfig);
		consumer.setListener(new MessageListener() {
			@Override
			public void onMessage(Message message) {
				handleMessage(message);
			}
		});
		consumer.start();

		if (logger.isDebugEnabled()) {
			logger.debug("通知拟合库存冻结MQ-Consumer-End");
		}
	}
	
	private void handleMessage(Message message) {
		if (logger.isDebugEnabled()) {
			logger.debug("message=" + JSON.toJSONString(message));
		}
		// The body is read with the message's own bean conversion rather than fastjson, and the
		// result is cast to the requested type.
		StockVirtualFreezeVO stockVirtualFreezeVO = (StockVirtualFreezeVO)message.transferContentToBean(StockVirtualFreezeVO.class);
		//设置上下文公司id
		SystemContext.setCompanyId(stockVirtualFreezeVO.getCompanyId());
		// The freeze runs first. The store update below is sent only after the freeze returns
		// without an exception, and if the freeze throws, no store request is made.
		virStockManage.stockFreezeWithTx(stockVirtualFreezeVO);


		UpdateStoreStockRequest updateStoreStockRequest = new UpdateStoreStockRequest();
		updateStoreStockRequest.setBusinessType(3);
		// The request's company id is the fixed 2915, not the message's company id that was set in
		// the context above.
		updateStoreStockRequest.setCompanyId(2915L);
		updateStoreStockRequest.setWarehouseId(stockVirtualFreezeVO.getWarehouseId());
		updateStoreStockRequest.setMerchantId(stockVirtualFreezeVO.getMerchantId());
		updateStoreStockRequest.setMerchantProductId(stockVirtualFreezeVO.getMerchantProductId());

		// The returned value is not used. An exception here leaves the freeze already applied.
		SoaSdk.invoke(updateStoreStockRequest);
	}
}
