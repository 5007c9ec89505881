/*
 * Spring-scheduled job that reloads the channel configuration through MyCommandLineServiceRunner.
 * The first run is ten minutes after startup, and each later run starts ten minutes after the
 * previous one finishes.
 */
package com.calvatro.product.business.common;

import com.calvatro.common.utils.log.LogUtils;

import org.slf4j.Logger;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class ChannelQueryChannelConfigServiceJob {

    private static final Logger LOGGER = LogUtils.getLogger(ChannelQueryChannelConfigServiceJob.class);

    /**
     * 每十分钟更新一次渠道配置
    */
    @Scheduled(initialDelay = 600000,fixedDelay = 600000)
    private static void initializeSysChannelConfig() throws Exception {
        LOGGER.info("ChannelQueryChannelConfigJob更新渠道配置 start");
        // Any exception from the reload leaves this method, so a failed SOA call skips the end log
        // line.
        MyCommandLineServiceRunner.initializeSysChannelConfig();
        LOGGER.info("ChannelQueryChannelConfigJob更新渠道配置 end");
    }
}
