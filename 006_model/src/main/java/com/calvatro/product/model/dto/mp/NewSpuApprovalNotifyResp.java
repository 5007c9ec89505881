/*
 * Reply to an SPU approval notice. It carries a sourceId and a message, both plain strings stored
 * and returned as given.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class NewSpuApprovalNotifyResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String message;
    private String sourceId;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
