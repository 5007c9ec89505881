/*
 * Counts stock sync results in Micrometer by building a meter name from an operation kind and an
 * MQ tag enum, then incrementing that counter once per call. The OMS and store methods share one
 * naming scheme, "<operation>_<tag name>" in lower case, tagged with the enum's tag and a result
 * of "ept" or "suc". The error-detail method names its meter after a caller-given topic instead.
 * Every public method routes through the private counter helper, which keeps metric failures from
 * reaching the stock logic.
 */
package com.calvatro.product.business.utils;

import com.calvatro.product.model.enums.stock.OmsStockErrorEnum;
import com.calvatro.product.model.enums.stock.OmsStockSyncMqTagEnum;
import com.calvatro.product.model.enums.stock.StockOperateRetryTypeEnum;
import com.calvatro.product.model.enums.stock.StoreStockSyncMqTagEnum;
import com.yvan.actuator.micrometer.MeterUtils;

import io.micrometer.core.instrument.Counter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StockMeterUtils {
    private static final Logger logger = LoggerFactory.getLogger(StockMeterUtils.class);


    /**
     * The meter name joins the lower-cased operation constant and tag constant, so a tag constant
     * named FOO gives "oms_stock_operate_foo"; tags are passed as alternating key and value
     * strings.
     */
    public static void counterOmsStockError(OmsStockSyncMqTagEnum tagEnum) {
        counter(StockOperateRetryTypeEnum.OMS_STOCK_OPERATE.name().toLowerCase() + "_" + tagEnum.name().toLowerCase(), tagEnum.getDesc(),
                "type", tagEnum.getTag(), "res", "ept");
    }

    public static void counterOmsStockSuccess(OmsStockSyncMqTagEnum tagEnum) {
        counter(StockOperateRetryTypeEnum.OMS_STOCK_OPERATE.name().toLowerCase() + "_" + tagEnum.name().toLowerCase(), tagEnum.getDesc(),
                "type", tagEnum.getTag(), "res", "suc");
    }

    /**
     * Same naming as the OMS methods but under the store operation prefix, so OMS and store
     * counters for a tag of the same name stay separate.
     */
    public static void counterStoreStockError(StoreStockSyncMqTagEnum tagEnum) {
        counter(StockOperateRetryTypeEnum.STORE_STOCK_OPERATE.name().toLowerCase() + "_" + tagEnum.name().toLowerCase(), tagEnum.getDesc(),
                "type", tagEnum.getTag(), "res", "ept");
    }

    public static void counterStoreStockSuccess(StoreStockSyncMqTagEnum tagEnum) {
        counter(StockOperateRetryTypeEnum.STORE_STOCK_OPERATE.name().toLowerCase() + "_" + tagEnum.name().toLowerCase(), tagEnum.getDesc(),
                "type", tagEnum.getTag(), "res", "suc");
    }


    /**
     * The topic is used as given, not lower-cased, and the error enum's own name becomes the
     * "type" tag value.
     */
    public static void counterStockOperateErrDetail(String topic,OmsStockErrorEnum tagEnum) {
        counter(topic + "_error_detail", tagEnum.getErrMsg(),
                "type", tagEnum.name().toLowerCase(), "res", "ept");
    }
    /**
     * Returns null when MeterUtils throws or yields no counter, so a caller that uses the result
     * must check for null.
     */
    private static  Counter  counter(String meterName, String description, String ... tags) {
        Counter counter = null;
        try {
            counter = MeterUtils.counter(meterName, description, tags);
            if (counter != null) {
                counter.increment();
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed so a metrics failure never interrupts the
            // stock operation being counted.
            logger.error("统计指标异常", e);
        }
        return counter;
    }

}
