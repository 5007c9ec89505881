package com.calvatro.product.api.openapi.common;

import com.calvatro.product.model.common.BasicResult;

/**
 * Answer of the open API actions without data: the program's result envelope (code "0" on success).
 */
public class ResponseVO extends BasicResult<Object> {

    public static ResponseVO success() {
        ResponseVO responseVO = new ResponseVO();
        responseVO.setCode(SUCCESS_CODE);
        return responseVO;
    }
}
