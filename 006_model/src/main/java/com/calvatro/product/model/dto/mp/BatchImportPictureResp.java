/*
 * Builds a picture import result from a status, a message and a failing URL; the static factories
 * set status to 0 for success or -1 for failure and fill only the text they are given.
 */
package com.calvatro.product.model.dto.mp;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * @description: 批量导入图片响应结果
 */
public class BatchImportPictureResp implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("状态 0:成功 -1:失败")
    private Integer status;

    @ApiModelProperty("message")
    private String message;

    @ApiModelProperty("上传失败url")
    private String failUrl;

    /**
     * Arguments go in field order: status, message, failUrl. All three failure factories route
     * through this constructor.
     */
    public BatchImportPictureResp(Integer status, String message, String failUrl) {
        this.status = status;
        this.message = message;
        this.failUrl = failUrl;
    }

    public BatchImportPictureResp() {
    }
    /**
     * Uses the no-argument constructor, so message and failUrl stay null on success.
     */
    public static BatchImportPictureResp success(){
        BatchImportPictureResp resp = new BatchImportPictureResp();
        resp.setStatus(0);
        return resp;
    }
    /**
     * Leaves message null: failWithUrl("a.jpg") gives status -1, message null and failUrl "a.jpg".
     */
    public static BatchImportPictureResp failWithUrl(String failUrl){
        return new BatchImportPictureResp(-1,null,failUrl);
    }

    public static BatchImportPictureResp fail(String message){
        return new BatchImportPictureResp(-1,message,null);
    }

    /**
     * Use this overload when both the reason and the rejected URL are known; fail(message) is the
     * same with failUrl null.
     */
    public static BatchImportPictureResp fail(String message,String failUrl){
        return new BatchImportPictureResp(-1,message,failUrl);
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
