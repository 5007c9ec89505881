/*
 * Listens for virtual-stock unfreeze notices and applies each unfreeze through
 * VirStockManage.stockUnFreezeWithTx. It then sends a store-stock update for the same warehouse,
 * merchant and product through SoaSdk. Setup at bean initialisation follows the same steps as the
 * deduction and freeze consumers. handleMessage uses a flag to decide whether a failure asks for
 * redelivery through NeedResendException or is only logged.
 */
package com.calvatro.product.service.mq.stock.store;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.mq.common.consumer.ConsumerType;
import com.calvatro.mq.common.message.Destination;
import com.calvatro.mq.common.message.Message;
import com.calvatro.mq.consumer.Consumer;
import com.calvatro.mq.consumer.ConsumerConfig;
import com.calvatro.mq.consumer.ConsumerFactory;
import com.calvatro.mq.consumer.MessageListener;
import com.calvatro.mq.consumer.NeedResendException;
import com.calvatro.mq.consumer.impl.ConsumerFactoryImpl;
import com.calvatro.product.business.manage.stock.VirStockManage;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.vo.stock.StockVirtualUnFreezeVO;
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
 * 通知拟合库存解冻
 * 
 */
@Component
public class StockInformVirStockUnFreezeMqConsumer implements  InitializingBean, DisposableBean {

	/**
	 * Assigned during afterPropertiesSet and closed by destroy.
	 */
	private Consumer consumer;

	private final Logger logger = LoggerFactory.getLogger(StockInformVirStockUnFreezeMqConsumer.class);
	
	@Autowired
	private VirStockManage virStockManage;

	@Override
	public void afterPropertiesSet() {
		if (logger.isDebugEnabled()) {
			logger.debug("通知拟合库存解冻MQ-Consumer-Start");
		}
	 
		ConsumerFactory consumerFactory = ConsumerFactoryImpl.getInstance();
		ConsumerConfig consumerConfig = new ConsumerConfig();
		consumerConfig.setConsumerType(ConsumerType.CLIENT_ACKNOWLEDGE);
		consumerConfig.setThreadPoolSize(10);
		Destination destination = Destination.topic(MqProduceTopicEnum.STOCK_INFORM_VIR_STOCK_UNFREEZE_PRO_MQ.getCode());
		consumer = consumerFactory.createLocalConsumer(destination, MqConsumerTopicEnum.STOCK_INFORM_VIR_STOCK_UNFREEZE_CON_MQ.getCode(), consumerConfig);
		consumer.setListener(new MessageListener() {
			@Override
			public void onMessage(Message message) throws NeedResendException {
				handleMessage(message);
			}
		});
		consumer.start();

		if (logger.isDebugEnabled()) {
			logger.debug("通知拟合库存解冻MQ-Consumer-End");
		}
	}
	
	private void handleMessage(Message message) throws NeedResendException {
		if (logger.isDebugEnabled()) {
			logger.debug("message=" + JSON.toJSONString(message));
		}
		// Parsing happens before the try, so a malformed body escapes without the warning log and
		// is not turned into a NeedResendException.
		StockVirtualUnFreezeVO stockVirtualUnFreezeVO = JSON.parseObject(message.getContent(),StockVirtualUnFreezeVO.class);
		// The unfreeze and the store update share one try block. A failing unfreeze, rolled back,
		// skips the store update and has the message delivered again; a failing store update is
		// only logged after the unfreeze has run, as a second delivery would unfreeze again.
		boolean unFrozen = false;
		try{
			//设置上下文公司id
			SystemContext.setCompanyId(stockVirtualUnFreezeVO.getCompanyId());
			virStockManage.stockUnFreezeWithTx(stockVirtualUnFreezeVO);
			// Set only after the unfreeze call returns, so the flag records whether that step
			// finished.
			unFrozen = true;

			UpdateStoreStockRequest updateStoreStockRequest = new UpdateStoreStockRequest();
			// Business type 3 and company 2915 are fixed, as in the freeze consumer. The
			// warehouse, merchant and product come from the message.
			updateStoreStockRequest.setBusinessType(3);
			updateStoreStockRequest.setCompanyId(2915L);
			updateStoreStockRequest.setWarehouseId(stockVirtualUnFreezeVO.getWarehouseId());
			updateStoreStockRequest.setMerchantId(stockVirtualUnFreezeVO.getMerchantId());
			updateStoreStockRequest.setMerchantProductId(stockVirtualUnFreezeVO.getMerchantProductId());

			SoaSdk.invoke(updateStoreStockRequest);
		}catch(Exception e){
			OdyExceptionFactory.log(e);
			logger.warn("消费者："+MqConsumerTopicEnum.STOCK_INFORM_VIR_STOCK_UNFREEZE_CON_MQ.getCode()+" 发生异常",e);
			// Example: if the unfreeze throws, the flag is still false and NeedResendException is
			// thrown. If SoaSdk.invoke throws, the flag is true and the method returns normally
			// after logging.
			if (!unFrozen) {
				// Only the original exception's message text is carried here. The full stack trace
				// is in the warning log just above.
				throw new NeedResendException("消费者："+MqConsumerTopicEnum.STOCK_INFORM_VIR_STOCK_UNFREEZE_CON_MQ.getCode()+" 发生异常 "+e.getMessage());
			}
		}
	}

	@Override
	public void destroy()  {
		consumer.close();
	}
}
