/*
 * Result of a picture upload: status is 0 on success and -1 on failure, with an optional message
 * and the URL that failed. Callers build it through the static factories, which fill in only the
 * fields that apply to each outcome.
 */
package com.calvatro.product.model.dto.mp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(("申报商品管理结果返回"))
public class NewProductPicUploadResp implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("状态 0:成功 -1:失败")
    private Integer status;

    @ApiModelProperty("message")
    private String message;

    @ApiModelProperty("上传失败url")
    private String failUrl;

    public NewProductPicUploadResp(Integer status, String message, String failUrl) {
        this.status = status;
        this.message = message;
        this.failUrl = failUrl;
    }

    public NewProductPicUploadResp() {
    }

    /**
     * Only status is set, so message and failUrl stay null.
     */
    public static NewProductPicUploadResp success(){
        NewProductPicUploadResp resp = new NewProductPicUploadResp();
        resp.setStatus(0);
        return resp;
    }

    /**
     * For failures reported only by the offending URL, the message is left null.
     */
    public static NewProductPicUploadResp failWithUrl(String failUrl){
        return new NewProductPicUploadResp(-1,null,failUrl);
    }

    public static NewProductPicUploadResp fail(String  message){
        return new NewProductPicUploadResp(-1,message,null);
    }

    /**
     * Failures set both a reason and the URL.
     */
    public static NewProductPicUploadResp fail(String  message,String failUrl){
        return new NewProductPicUploadResp(-1,message,failUrl);
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFailUrl() {
        return failUrl;
    }

    public void setFailUrl(String failUrl) {
        this.failUrl = failUrl;
    }
}
