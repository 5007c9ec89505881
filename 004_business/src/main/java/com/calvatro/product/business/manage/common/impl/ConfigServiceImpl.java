/*
 * Returns a configuration value by key, reading Redis first and falling back to the database. On a
 * miss or a blank cached value, it loads the active row for that key and caches the value for 12
 * hours; otherwise the cached value, or null, is returned as found.
 */
package com.calvatro.product.business.manage.common.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.product.business.dao.ConfigMapper;
import com.calvatro.product.business.manage.common.ConfigService;
import com.calvatro.product.model.vo.config.ConfigVO;
import com.calvatro.project.support.base.db.EQ;

import java.util.Objects;

import ody.soa.product.constant.ConfigKeyConstant;
import ody.soa.product.constant.ProductConstant;
import ody.soa.util.CommonConstant;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ConfigServiceImpl implements ConfigService {

    @Autowired
    private ConfigMapper configMapper;

    @Autowired
    private RedisCacheProxy redisCacheProxy;

    @Override
    public String getCacheByKey(String key) {
        return loadAndCache(key);
    }

    private String loadAndCache(String key) {
        // 使用默认公司ID读取配置
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        String cacheKey = ConfigKeyConstant.generateConfigKey(key);
        String configValue = (String) redisCacheProxy.get(cacheKey);
        // A blank cached string counts as a miss, so it triggers a database read.
        if (StringUtils.isBlank(configValue)) {
            ConfigVO configVO = (ConfigVO) ((BaseJdbcMapper) configMapper).getForEntity((EntityQueryParam) ((EntityQueryParam) new EQ(ConfigVO.class).eq("status", 1)).eq("configKey", key));
            // When no active row exists, nothing is cached, so each later call for that key
            // queries the database again and returns the blank cached value or null.
            if (Objects.nonNull(configVO) && Objects.equals(configVO.getStatus(), ProductConstant.ONE)) {
                configValue = configVO.getConfigValue();
                // 60 * 60 * 12 = 43200 seconds, which is 12 hours.
                redisCacheProxy.putWithSecond(cacheKey, configValue, 60L * 60 * 12);
            }
        }
        return configValue;
    }
}
