/*
 * Wraps a call result as a success flag, a message and an untyped data payload, with Swagger
 * annotations describing each field. The two factories fill in fixed messages. The no-arg
 * constructor and setters let a result be built field by field.
 */
package com.calvatro.product.model.common;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "请求结果(无数据)")
public class MayiResult {

    @ApiModelProperty(value = "返回结果")
    private Boolean success;

    @ApiModelProperty(value = "返回信息")
    private String msg;

    @ApiModelProperty(value = "返回数据集")
    private Object data;

    public MayiResult() {

    }

    /**
     * The message argument is stored in msg, so getMsg and setMsg are the accessors for it.
     */
    public MayiResult(Boolean success, String message, Object data) {
        this.success = success;
        this.msg = message;
        this.data = data;
    }


    /**
     * The message is always "ok". Data may be null, which gives a success with no payload.
     */
    public static MayiResult success(Object data) {
        return new MayiResult(true, "ok", data);
    }

    /**
     * Always gives false, "error" and null data. A caller that needs its own message must call
     * setMsg afterwards.
     */
    public static MayiResult error() {
        return new MayiResult(false, "error", null);
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
