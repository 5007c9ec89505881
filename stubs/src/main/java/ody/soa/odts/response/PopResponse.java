// Stand-in for PopResponse, a client class of the third-party data transfer system.
package ody.soa.odts.response;

public class PopResponse {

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
