package com.calvatro.product.business.facade.osc.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.facade.osc.OscRpcService;
import com.calvatro.project.support.config.code.Code;
import com.calvatro.project.support.config.code.ConfigManager;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class OscRpcServiceImpl implements OscRpcService {


    private static final Logger logger = LoggerFactory.getLogger(OscRpcServiceImpl.class);

    @Resource
    private ConfigManager configManager;

    @Override
    public List<Code> queryCodeList(String configKey) {
        // Only null is rejected, with 100007. An empty key still goes to ConfigManager.
        if(configKey==null) {
            throw OdyExceptionFactory.businessException("100007");
        }
        // The list from ConfigManager is returned as-is, with no null or empty handling.
        List<Code> codeList = this.configManager.list(configKey);
        return codeList;
    }
}
