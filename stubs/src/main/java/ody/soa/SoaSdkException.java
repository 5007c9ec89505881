// Stand-in for the SOA framework's call failure: the code and message that the called service answered with.
package ody.soa;

/**
 * A SOA call that failed: the service answered with a code other than "0", or could not be
 * reached.
 */
public class SoaSdkException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String code;

    public SoaSdkException(String code, String message) {
        super(message);
        this.code = code;
    }

    public SoaSdkException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
