package com.calvatro.product.business.facade.osc;

import com.calvatro.project.support.config.code.Code;
import com.calvatro.project.support.config.page.PageInfo;

import java.util.List;
import java.util.Map;

public interface OscRpcService {

    /**
     * Returns the code entries configured under the given key.
     */
    public List<Code> queryCodeList(String configKey);

    /**
     * The codes of the config key, each with its name, in their order.
     */
    Map<String, String> queryConfigCodeValue(String configKey);

    /**
     * The page setting of the key, null when there is none.
     */
    PageInfo getPageInfo(String key);
}
