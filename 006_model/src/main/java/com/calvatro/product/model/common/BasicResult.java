/*
 * Wraps a service response as a string code, optional message, payload and trace id, mostly built
 * through static factories that pick the code and which fields to fill. Factories using the one-
 * or two-argument private constructors stamp the trace from TraceSession at construction, while
 * those using the public three-argument constructor leave trace null. The success string is filled
 * only by success(code, boolean, data) or the setters.
 */
package com.calvatro.product.model.common;

import com.calvatro.architecture.trace.session.TraceSession;

public class BasicResult<T> {

    /**
     * Codes are strings, so compare them with equals: "0" marks success, "-1" a general error and
     * "-2" a data-exists error.
     */
    public static final String SUCCESS_CODE = "0";

    public static final String ERROR_CODE= "-1";

    public static final String DATA_EXIST_ERROR_CODE = "-2";


    /**
     * 返回码
     */
    private String code;
    /**
     * 返回描述
     */
    private String message;
    private String success;
    /**
     * 返回数据体
     */
    private T data;
    /**
     * traceId
     */
    private String trace;
    /**
     * 错误信息
     */
    private String errorMessage;

    public static BasicResult success(){
        return new BasicResult(SUCCESS_CODE);
    }

    public static <T> BasicResult<T> success(T data){
        return new BasicResult(SUCCESS_CODE,data);
    }

    public static <T> BasicResult<T> failWith(String errorCode,T data){
        return new BasicResult(errorCode,data);
    }

    public static <T> BasicResult<T> failWith(String errorCode,String message,T data){
        return new BasicResult(errorCode,message,data);
    }

    public static <T> BasicResult<T> success(String code,String message,T data){
        return new BasicResult(code,message,data);
    }

    public static <T> BasicResult<T> failWith(String errorCode){
        return new BasicResult(errorCode);
    }

    public static <T> BasicResult<T> success(String message,T data){
        BasicResult<T> result = new BasicResult(SUCCESS_CODE,data);
        result.setMessage(message);
        return result;
    }

    /**
     * The code is whatever the caller passes, so a result may pair any code with success "false";
     * setSuccess(boolean) stores the flag as "true" or "false".
     */
    public static <T> BasicResult<T> success(String code,boolean success,T data){
        BasicResult<T> result = new BasicResult(code,data);
        result.setSuccess(success);
        return result;
    }

    /**
     * Unlike success(data), this also sets message to "success", but trace stays null because it
     * goes through the public constructor.
     */
    public static <T> BasicResult<T> successMsgAndData(T data){
        return new BasicResult(SUCCESS_CODE,"success",data);
    }

    private BasicResult(String code, T data){
        this.code = code;
        this.data = data;
        this.trace = TraceSession.getTraceTicket();
    }

    public BasicResult(){
    }

    /**
     * This constructor does not read TraceSession, so trace stays null unless it is set later.
     */
    public BasicResult(String code,String message, T data){
        this.code = code;
        this.message = message;
        this.data = data;
    }

    private BasicResult(String code){
        this.code = code;
        this.trace = TraceSession.getTraceTicket();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getTrace() {
        return trace;
    }

    public void setTrace(String trace) {
        this.trace = trace;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setSuccess(boolean success) {
        this.success = String.valueOf(success);
    }
}
