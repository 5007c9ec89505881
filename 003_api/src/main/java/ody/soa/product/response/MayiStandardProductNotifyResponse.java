/*
 * Serializable status code and message answer, with a static fail factory for the failure case.
 */
package ody.soa.product.response;

import java.io.Serializable;

public class MayiStandardProductNotifyResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer status;
    private String message;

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

    /**
     * A failed notification answer with the message.
     */
    public static MayiStandardProductNotifyResponse fail(String message) {
        // Builds a fresh instance on each call, sets status to 0 and stores the message as given,
        // null included.
        MayiStandardProductNotifyResponse response = new MayiStandardProductNotifyResponse();
        response.setStatus(0);
        response.setMessage(message);
        return response;
    }
}
