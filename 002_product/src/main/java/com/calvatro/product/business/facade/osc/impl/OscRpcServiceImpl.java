/*
 * Reads config codes and page settings through the injected ConfigManager and PageInfoManager.
 * queryConfigCodeValue builds on queryCodeList and turns the code list into a code-to-name map in
 * list order.
 */
package com.calvatro.product.business.facade.osc.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.facade.osc.OscRpcService;
import com.calvatro.project.support.config.code.Code;
import com.calvatro.project.support.config.code.ConfigManager;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.config.page.PageInfoManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class OscRpcServiceImpl implements OscRpcService {


    private static final Logger logger = LoggerFactory.getLogger(OscRpcServiceImpl.class);

    @Resource
    private ConfigManager configManager;

    @Resource
    private PageInfoManager pageInfoManager;

    @Override
    public List<Code> queryCodeList(String configKey) {
        // Only null is rejected, with 100007; an empty key still goes to the manager.
        if(configKey==null) {
            throw OdyExceptionFactory.businessException("100007");
        }
        return this.configManager.list(configKey);
    }

    @Override
    public Map<String, String> queryConfigCodeValue(String configKey) {
        Map<String, String> codeValues = new LinkedHashMap<>();
        List<Code> codeList = queryCodeList(configKey);
        // A null list from the manager yields an empty map rather than null.
        if (codeList != null) {
            // When a code repeats, the later name wins but the entry keeps the first code's
            // position.
            codeList.forEach(code -> codeValues.put(code.getCode(), code.getName()));
        }
        return codeValues;
    }

    @Override
    public PageInfo getPageInfo(String key) {
        // The key goes to the manager as is, with no null check.
        return pageInfoManager.getByKey(key);
    }
}
