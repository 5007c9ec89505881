/*
 * Holds one failed item for reporting: an optional media id, the item itself as data, and a
 * message.
 */
package com.calvatro.product.model.common;

import java.util.ArrayList;
import java.util.List;

public class ErrorResponse {

    private String mediaId;

	private Object data;

    private String msg;

    public ErrorResponse() {

    }
    
    public ErrorResponse(String mediaId, Object data, String msg) {
        this.mediaId = mediaId;
        this.msg = msg;
        this.data = data;
    }
    
    public ErrorResponse(String mediaId, String msg) {
        this.mediaId = mediaId;
        this.msg = msg;
    }
    
    public ErrorResponse(Object data, String msg) {
        this.msg = msg;
        this.data = data;
    }

    /**
     * Builds one response per element, all sharing the same message and with mediaId left null; an
     * empty list gives an empty result, and a null list throws NullPointerException in the loop.
     */
    public static <T> List<ErrorResponse> buildSyncErrorResponses(List<T> datas, String error) {
        List<ErrorResponse> responses = new ArrayList<>();
        for (Object data : datas) {
            responses.add(new ErrorResponse(data, error));
        }
        return responses;
    }

    public String getmediaId() {
        return mediaId;
    }

    public void setmediaId(String mediaId) {
        this.mediaId = mediaId;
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
