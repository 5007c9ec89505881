/*
 * Serializable holder for two nullable Long ids, mpId and userId, with plain getters and setters
 * and no checks.
 */
package com.calvatro.product.model.common;

import java.io.Serializable;

public class KafkaMqDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long mpId;
    private Long userId;

    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
