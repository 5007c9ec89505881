/*
 * Returns the range configuration from ConfigReadUtil, falling back to a new default RangeConfig
 * on any exception.
 */
package com.calvatro.product.business.utils;

import com.calvatro.product.model.dto.RangeConfig;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

public class RangeConfigUtil implements Serializable {

    private static final Logger logger = LoggerFactory.getLogger(RangeConfigUtil.class);

    public static ApplicationContext applicationContext = ServiceUtils.getApplicationContext();

    public static RangeConfig getRangeConfig() {
        try {
            // getBean throws if no ConfigReadUtil bean is registered, and that leads to the
            // default result. The configuration itself is read through the static method.
            ConfigReadUtil bean = applicationContext.getBean(ConfigReadUtil.class);
            return ConfigReadUtil.getRangeConfig();
        } catch (Exception e) {
            logger.error("\u67e5\u8be2\u5f02\u5e38,\u5f02\u5e38\u4fe1\u606f: ", e);
        }
        return new RangeConfig();
    }
}
