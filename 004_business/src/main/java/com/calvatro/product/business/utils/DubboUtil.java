/*
 * Wraps outgoing service-call data in an InputDTO stamped with the current company id. It also
 * unwraps an OutputDTO result, turning a missing response or a non-"0" code into a business
 * exception.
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

    /**
     * Private constructor, so only the static helpers are used.
     */
    private DubboUtil() {

    }

    /**
     * 创建InputDTo
     *
     * @param data 传递的参数
     * @param <T>  传递参数的类型
     * @return InputDTO
     */
    @SuppressWarnings("unchecked")
    public static <T> InputDTO<T> getInputDTO(T data) {
        InputDTO<T> inputDTO = new InputDTO();
        inputDTO.setCompanyId(SystemContext.getCompanyId());
        inputDTO.setData(data);
        return inputDTO;
    }

    /**
     * 获取输出对象
     *
     * @param outputDTO 接口返回值
     * @param <T>       接口具体返回值
     * @return T
     */
    public static <T> T getOutData(OutputDTO<T> outputDTO) {
        if (outputDTO == null) {
            throw OdyExceptionFactory.businessException("105228");
        }
        // Only code "0" counts as success. A null code also fails here, and the error message is
        // logged before throwing.
        if (!Objects.equals("0", outputDTO.getCode())) {
            LOGGER.error(outputDTO.getErrorMessage());
            throw OdyExceptionFactory.businessException("105229");
        }
        return outputDTO.getData();
    }
}
