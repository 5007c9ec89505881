/*
 * Declares a fixed-delay schedule that refreshes channel configuration: the first run comes ten
 * minutes after startup and each later run ten minutes after the previous one ends. It logs start
 * and end around the same static refresh that runs at startup.
 */
package com.calvatro.product.business.common;

import com.calvatro.common.utils.log.LogUtils;

import org.slf4j.Logger;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 *@DESC list的属性值更新
 */
@Component
public class ChannelQueryChannelConfigWebJob {
    private static final Logger LOGGER = LogUtils.getLogger(ChannelQueryChannelConfigWebJob.class);

    @Scheduled(initialDelay = 10 * 60 * 1000, fixedDelay = 10 * 60 * 1000)
    // 第一次延迟10分钟执行，之后按fixedDelay间隔执行
    private static void initializeSysChannelConfig() throws Exception {
        LOGGER.info("ChannelQueryChannelConfigJob更新渠道配置 start");
        // Any exception from the refresh leaves this method, so the end line is not logged for
        // that run. An empty service response is one such case.
        MyCommandLineWebRunner.initializeSysChannelConfig();
        LOGGER.info("ChannelQueryChannelConfigJob更新渠道配置 end");
    }

}
