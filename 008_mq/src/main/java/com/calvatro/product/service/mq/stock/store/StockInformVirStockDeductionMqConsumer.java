/*
 * Listens for virtual-stock deduction notices and applies each one through
 * VirStockManage.stockDeductionWithTx. At bean initialisation it builds a client-acknowledge
 * consumer with a pool of 10 threads on the deduction topic, sends every delivered message to
 * handleMessage and starts it. destroy closes the consumer. handleMessage turns the JSON body into
 * a StockVirtualDeductionVO, runs the deduction under the message's company and reports failures
 * as unchecked exceptions.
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
import com.calvatro.mq.consumer.impl.ConsumerFactoryImpl;
import com.calvatro.product.business.manage.stock.VirStockManage;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.vo.stock.StockVirtualDeductionVO;
import com.calvatro.product.service.mq.common.MqConsumerTopicEnum;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 通知拟合库存扣减
 * 
 */
@Component
public class StockInformVirStockDeductionMqConsumer implements  InitializingBean, DisposableBean {

	/**
	 * Created in afterPropertiesSet and closed in destroy. It stays unset until the bean is
	 * initialised.
	 */
	private Consumer consumer;
	private final Logger logger = LoggerFactory.getLogger(StockInformVirStockDeductionMqConsumer.class);	
	@Autowired
	private VirStockManage virStockManage;

	@Override
	public void afterPropertiesSet() {
		if (logger.isDebugEnabled()) {
			logger.debug("通知拟合库存扣减MQ-Consumer-Start");
		}
	 
		ConsumerFactory consumerFactory = ConsumerFactoryImpl.getInstance();
		ConsumerConfig consumerConfig = new ConsumerConfig();
		consumerConfig.setConsumerType(ConsumerType.CLIENT_ACKNOWLEDGE);
		consumerConfig.setThreadPoolSize(10);
		// The producer-side topic code names the destination, while the consumer-side code passed
		// on the next line names this subscriber.
		Destination destination = Destination.topic(MqProduceTopicEnum.STOCK_INFORM_VIR_STOCK_DEDUCTION_PRO_MQ.getCode());
		consumer = consumerFactory.createLocalConsumer(destination, MqConsumerTopicEnum.STOCK_INFORM_VIR_STOCK_DEDUCTION_CON_MQ.getCode(), consumerConfig);
		// The listener is attached before start, so messages arriving once the consumer runs have
		// a handler.
		consumer.setListener(new MessageListener() {
			@Override
			public void onMessage(Message message) {
				handleMessage(message);
			}
		});
		consumer.start();

		if (logger.isDebugEnabled()) {
			logger.debug("通知拟合库存扣减MQ-Consumer-End");
		}
	}
	
	private void handleMessage(Message message) {
		// The guard keeps the whole-message JSON serialisation from running unless debug logging
		// is on.
		if (logger.isDebugEnabled()) {
			logger.debug("message=" + JSON.toJSONString(message));
		}
		// Parsing sits outside the try, so a malformed body throws straight from fastjson without
		// the warning log below.
		StockVirtualDeductionVO stockVirtualDeductionVO = JSON.parseObject(message.getContent(),StockVirtualDeductionVO.class);
		// The company id comes from each message and is set before the deduction, so the manage
		// call runs under that company. Any failure from here on is logged and then rethrown
		// to the consumer.
		try{
			//设置上下文公司id
			SystemContext.setCompanyId(stockVirtualDeductionVO.getCompanyId());
			virStockManage.stockDeductionWithTx(stockVirtualDeductionVO);
		}catch(Exception e){
			OdyExceptionFactory.log(e);
			logger.warn("消费者："+MqConsumerTopicEnum.STOCK_INFORM_VIR_STOCK_DEDUCTION_CON_MQ.getCode()+" 发生异常",e);
			// Wrapping is needed because onMessage declares no checked exception while the catch
			// also takes checked ones. The original error is kept as the cause.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void destroy()  {
		consumer.close();
	}
}
