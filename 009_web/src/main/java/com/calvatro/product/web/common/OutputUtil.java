/*
 * Builds OutputDTO replies. Success sets code "0" and flag true, with or without data. Failure
 * sets flag false and takes its code and message either from a ProductException or from a fixed
 * fallback.
 */
package com.calvatro.product.web.common;

import com.calvatro.product.business.exception.mp.product.ProductException;
import com.calvatro.soa.OutputDTO;

import java.util.Objects;

public class OutputUtil {

    private OutputUtil() {
    }

    public static <T> OutputDTO<T> success(T data) {
        OutputDTO<T> outputDTO = new OutputDTO<>();
        outputDTO.setData(data);
        outputDTO.setCode("0");
        outputDTO.setFlag(true);
        return outputDTO;
    }

    public static <T> OutputDTO<T> success() {
        OutputDTO<T> outputDTO = new OutputDTO<>();
        outputDTO.setCode("0");
        outputDTO.setFlag(true);
        return outputDTO;
    }

    public static <T> OutputDTO<T> fail(ProductException e) {
        // This overload is chosen over fail(Throwable) only when the static type is
        // ProductException, so that the exception's own error code is kept.
        OutputDTO<T> outputDTO = new OutputDTO<>();
        outputDTO.setErrorMessage(e.getMessage());
        outputDTO.setCode(e.getErrorCode());
        outputDTO.setFlag(false);
        return outputDTO;
    }

    public static <T> OutputDTO<T> fail(Throwable e) {
        OutputDTO<T> outputDTO = new OutputDTO<>();
        // With no usable message, the class name is sent instead. For example, a message-less
        // NullPointerException yields "class java.lang.NullPointerException".
        if(Objects.equals(e.getMessage(), "") || e.getMessage()==null) {
            outputDTO.setErrorMessage(e.getClass().toString());
        }else {
            outputDTO.setErrorMessage(e.getMessage());
        }
        outputDTO.setCode("-1"); //兜底错误码
        outputDTO.setFlag(false);
        return outputDTO;
    }
}
