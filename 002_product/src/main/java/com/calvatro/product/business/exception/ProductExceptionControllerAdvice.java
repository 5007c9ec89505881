/*
 * Turns a ProductException, or a subclass, that escapes a Spring MVC controller into a JSON body
 * written straight to the servlet response. The body holds the exception's code, its error message
 * under both message and errorMessage, and the fastjson serialization of the exception itself.
 */
package com.calvatro.product.business.exception;

import com.alibaba.fastjson.JSON;
import com.calvatro.product.business.exception.mp.product.ProductException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
public class ProductExceptionControllerAdvice {
    private static final Logger logger = LoggerFactory.getLogger(ProductExceptionControllerAdvice.class);

    @ExceptionHandler(value = {ProductException.class})
    @ResponseBody
    public  void handleIllegalArgumentException(ProductException e, HttpServletResponse response)throws IOException {
        Map<String,Object> map=new HashMap<>(4);
        // The isDebugEnabled guard skips String.format when debug logging is off.
        if(logger.isDebugEnabled()){
            logger.debug(String.format("ProductException,code:%s,errorMessage:%s", e.getCode(),e.getErrorMessage()));
        }
        map.put("code", e.getCode());
        map.put("message", e.getErrorMessage());
        map.put("errorMessage", e.getErrorMessage());
        // fastjson serializes the exception through its getters, so this field holds whatever
        // ProductException exposes.
        map.put("fullStackTrace", JSON.toJSONString(e));
        // The encoding is set before getWriter is first called, because the writer's charset is
        // fixed once the writer is obtained.
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/json;charset=utf-8");
        response.getWriter().write(JSON.toJSONString(map));
        // Closing the writer commits the response, so nothing can be appended after this handler
        // returns.
        response.getWriter().close();
    }
}
