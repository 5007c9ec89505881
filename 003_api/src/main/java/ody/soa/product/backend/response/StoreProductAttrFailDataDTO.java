/*
 * Records one failed store product as a serializable entry holding its id, an error code and a
 * message. StoreProductAttrResponse collects these entries in its failure list. An entry is built
 * either through the no-argument constructor followed by the setters, or in one call through the
 * three-argument constructor.
 */
package ody.soa.product.backend.response;

import java.io.Serializable;

public class StoreProductAttrFailDataDTO implements Serializable {

    /**
     * Java serialization compares this number when reading a stream. Pinning it at 1L lets
     * instances still deserialize after compatible field changes. If it were left out, the JVM
     * would compute a value from the class structure, and any change to the class would make older
     * streams unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Boxed Long, so an entry can carry null when no product id is known; nothing in this class
     * checks for it.
     */
    private Long storeProductId;
    private String errorCode;
    private String message;

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Leaves storeProductId, errorCode and message all null until the setters fill them.
     */
    public StoreProductAttrFailDataDTO() {
    }

    /**
     * Assigns the three arguments exactly as given, with no checks. For example, new
     * StoreProductAttrFailDataDTO(7L, null, "msg") produces an entry whose errorCode is null.
     */
    public StoreProductAttrFailDataDTO(Long storeProductId, String errorCode, String message) {
        this.storeProductId = storeProductId;
        this.errorCode = errorCode;
        this.message = message;
    }
}
