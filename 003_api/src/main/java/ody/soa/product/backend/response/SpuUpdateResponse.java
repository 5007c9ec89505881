/*
 * Serializable outcome holding a Boolean success flag and a message, with a static factory for
 * failed results.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;

public class SpuUpdateResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Boolean that is null on a fresh instance; unboxing it to boolean then throws
     * NullPointerException, which Boolean.TRUE.equals(getSuccess()) avoids.
     */
    private Boolean success;
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A failed answer with the message of the exception.
     */
    public static SpuUpdateResponse exception(String message) {
        SpuUpdateResponse response = new SpuUpdateResponse();
        response.setSuccess(Boolean.FALSE);
        response.setMessage(message);
        return response;
    }
}
