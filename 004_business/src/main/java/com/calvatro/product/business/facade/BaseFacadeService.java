/*
 * Shared wrapper for service calls. It puts the input into an InputDTO, applies the given
 * function, logs request and reply as JSON at debug level, and returns the reply's data.
 */
package com.calvatro.product.business.facade;

import com.alibaba.fastjson.JSON;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 基础的Facade层
 */
public class BaseFacadeService {
    private static final Logger logger = LoggerFactory.getLogger(BaseFacadeService.class);

    /**
     * 方法调用。统一打印入参和返回参数
     *
     * @param methodName 方法名，用于日志打印
     * @param m          调用独享方法
     * @param inputData  入参
     * @return 出参
     */
    public static <I, O> O invoke(String methodName, Function<InputDTO<I>, OutputDTO<O>> m, I inputData) {
        InputDTO<I> inputDTO = new InputDTO<I>();
        inputDTO.setData(inputData);
        logger.debug("[SOA]调用" + methodName + "接口:input:" + JSON.toJSONString(inputDTO));
        OutputDTO<O> outputDTO = m.apply(inputDTO);
        // A null reply is raised as business error 105129 before logging, so the output log never
        // sees null.
        if (outputDTO == null) {
            throw OdyExceptionFactory.businessException("105129");
        }
        logger.debug("[SOA]调用" + methodName + "接口:output:" + JSON.toJSONString(outputDTO));
        // Only code "0" counts as success.
        if (!"0".equals(outputDTO.getCode())) {
            // For methodName "queryX", code "-1" and message "bad", em is "queryX失败：-1 - bad"; a
            // blank message drops the " - bad" part.
            String em = methodName + "失败：" + outputDTO.getCode() + (StringUtils.isNotBlank(outputDTO.getErrorMessage()) ? (" - " + outputDTO.getErrorMessage()) : "");
            throw OdyExceptionFactory.businessException(new RuntimeException(em), "105130");
        }
        // Data is returned as is and may be null even when the code is "0".
        return outputDTO.getData();
    }
}
