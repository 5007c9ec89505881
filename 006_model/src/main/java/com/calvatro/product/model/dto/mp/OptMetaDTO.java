/*
 * Context attached to an operation: the sourceChannel it came through, a subOptType code and a
 * username. The class holds no logic. Every accessor passes its field through unchanged, and any
 * field may be null.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class OptMetaDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String sourceChannel;
    private Integer subOptType;
    private String username;

    public String getSourceChannel() {
        return sourceChannel;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public Integer getSubOptType() {
        return subOptType;
    }

    public void setSubOptType(Integer subOptType) {
        this.subOptType = subOptType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
