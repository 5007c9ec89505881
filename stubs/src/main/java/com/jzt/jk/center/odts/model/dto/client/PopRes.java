// Stand-in for PopRes, a client class of the odts third-party sync client.
package com.jzt.jk.center.odts.model.dto.client;

public class PopRes {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
