// Stand-in for PopSignRequest, a client class of the order system.
package ody.soa.oms.request;

public class PopSignRequest {

    private String body;
    private String sign;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
