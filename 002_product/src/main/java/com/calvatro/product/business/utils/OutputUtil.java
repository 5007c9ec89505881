/*
 * Builds service response wrappers. success sets code 0 and flag true. Each fail variant sets flag
 * false, an error message, and a code from the caller, from the ProductException, or -1.
 */
package com.calvatro.product.business.utils;

import com.calvatro.product.business.exception.mp.product.ProductException;
import com.calvatro.soa.OutputDTO;

import java.util.Objects;

public class OutputUtil {

    /**
     * Private, so the class is used only through its static methods.
     */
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
        OutputDTO<T> outputDTO = new OutputDTO<>();
        outputDTO.setErrorMessage(e.getMessage());
        outputDTO.setCode(e.getErrorCode());
        outputDTO.setFlag(false);
        return outputDTO;
    }

    public static <T> OutputDTO<T> fail(String message) {
        OutputDTO<T> outputDTO = new OutputDTO<>();
        outputDTO.setErrorMessage(message);
        outputDTO.setCode("-1");
        outputDTO.setFlag(false);
        return outputDTO;
    }

    public static <T> OutputDTO<T> fail(String code, String message) {
        OutputDTO<T> outputDTO = new OutputDTO<>();
        outputDTO.setErrorMessage(message);
        outputDTO.setCode(code);
        outputDTO.setFlag(false);
        return outputDTO;
    }

    /**
     * Also marks the response for exception transfer and attaches the throwable's stack.
     */
    public static <T> OutputDTO<T> fail(String code, String message, Throwable e) {
        OutputDTO<T> outputDTO = fail(code, message);
        outputDTO.setExceptionTransfer(true);
        outputDTO.addErrorStack(e);
        return outputDTO;
    }
    public static <T> OutputDTO<T> fail(Throwable e) {
        OutputDTO<T> outputDTO = new OutputDTO<>();
        // Falls back to the class's toString when the message is null or empty, e.g. "class
        // java.lang.IllegalStateException".
        if (!Objects.equals(e.getMessage(),"") && !(e.getMessage()==null)) {
            outputDTO.setErrorMessage(e.getMessage());
        }else{
            outputDTO.setErrorMessage(e.getClass().toString());

        }
        outputDTO.setCode("-1");
        outputDTO.setFlag(false);
        return outputDTO;
    }

}
