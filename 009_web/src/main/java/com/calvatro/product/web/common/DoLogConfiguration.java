package com.calvatro.product.web.common;

import com.jzt.dolog.client.annotation.EnableDoLog;

import org.springframework.context.annotation.Configuration;

/**
 * 日志配置
 */
@EnableDoLog
@Configuration
public class DoLogConfiguration {
}
