/*
 * Factory methods for OutputDTO replies: success sets code "0" and flag true, and failures set
 * flag false with an error code and message. The code comes from a ProductException or from the
 * caller, or defaults to "-1".
 */
package com.calvatro.product.api.common;

import com.calvatro.product.business.exception.mp.product.ProductException;
import com.calvatro.soa.OutputDTO;

import java.util.Objects;

public class OutputUtil {
    private OutputUtil() {};

    public static <T> OutputDTO<T> success(T data){
        OutputDTO<T> outputDTO = new OutputDTO<>();
        outputDTO.setData(data);
        outputDTO.setCode("0");
        outputDTO.setFlag(true);
        return outputDTO;
    }
    /**
     * Same as success(data) but leaves data unset.
     */
    public static <T> OutputDTO<T> success(){
        OutputDTO<T> outputDTO = new OutputDTO<>();
        outputDTO.setCode("0");
        outputDTO.setFlag(true);
        return outputDTO;
    }
    /**
     * Both the code and the message come from the ProductException.
     */
    public static <T> OutputDTO<T> fail(ProductException e){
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

    public static <T> OutputDTO<T> fail(String code,String message) {
        OutputDTO<T> outputDTO = new OutputDTO<>();
        outputDTO.setErrorMessage(message);
        outputDTO.setCode(code);
        outputDTO.setFlag(false);
        return outputDTO;
    }

    public static <T> OutputDTO<T> fail(String code,String message,Throwable e) {
        // Builds the base failure first, then marks exception transfer and attaches the
        // throwable's stack.
        OutputDTO<T> outputDTO = fail(code,message);
        outputDTO.setExceptionTransfer(true);
        outputDTO.addErrorStack(e);
        return outputDTO;
    }

    /**
     * Unlike fail(code, message, e), this does not mark exception transfer or attach the stack.
     */
    public static <T> OutputDTO<T> fail(Throwable e) {
        OutputDTO<T> outputDTO = new OutputDTO<>();
        // An empty or null message falls back to Class.toString(), for example "class
        // java.lang.IllegalStateException".
        if(Objects.equals(e.getMessage(), "")||e.getMessage() == null){
            outputDTO.setErrorMessage(e.getClass().toString());
        }else{
            outputDTO.setErrorMessage(e.getMessage());
        }
        outputDTO.setCode("-1");
        outputDTO.setFlag(false);
        return outputDTO;
    }
}
