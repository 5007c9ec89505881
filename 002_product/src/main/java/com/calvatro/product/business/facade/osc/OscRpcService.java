package com.calvatro.product.business.facade.osc;

import com.calvatro.project.support.config.code.Code;

import java.util.List;

public interface OscRpcService {

    /**
     * Returns the code entries configured under the given key.
     */
    public List<Code> queryCodeList(String configKey);
}
