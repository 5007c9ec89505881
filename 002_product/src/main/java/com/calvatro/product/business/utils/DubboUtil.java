/*
 * Wraps request data in an `InputDTO` stamped with the current company id. It also unwraps an
 * `OutputDTO`, throwing a business exception when the response is missing or its code is not "0".
 */
package com.calvatro.product.business.utils;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DubboUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(DubboUtil.class);

    private DubboUtil() {

    }

    public static <T> InputDTO<T> getInputDTO(T data) {
        InputDTO<T> inputDTO = new InputDTO<>();
        inputDTO.setCompanyId(SystemContext.getCompanyId());
        inputDTO.setData(data);
        return inputDTO;
    }

    public static <T> T getOutData(OutputDTO<T> outputDTO) {
        if (outputDTO == null) {
            throw OdyExceptionFactory.businessException("100235");
        }
        // Only the exact code "0" counts as success. Any other code, including null, logs the
        // error message and throws.
        if (!Objects.equals("0", outputDTO.getCode())) {
            LOGGER.error(outputDTO.getErrorMessage());
            throw OdyExceptionFactory.businessException("100236");
        }
        // A success response can still carry null data, and that null is returned as is.
        return outputDTO.getData();
    }
}
