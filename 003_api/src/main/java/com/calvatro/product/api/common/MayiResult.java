/*
 * Simple success, message and data result object documented for Swagger; the factories fill msg
 * with "ok" or "error".
 */
package com.calvatro.product.api.common;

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
     * The message argument is stored in the msg field, which is what getMsg returns.
     */
    public MayiResult(Boolean success, String message, Object data) {
        this.success = success;
        this.msg = message;
        this.data = data;
    }

    /**
     * Wraps any data with success true and msg "ok"; data may be null.
     */
    public static MayiResult success(Object data) {
        return new MayiResult(true,"ok",  data);
    }

    /**
     * Carries no data and a fixed msg of "error".
     */
    public static MayiResult error() {
        return new MayiResult(false,"error",  null);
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
