/*
 * Request body naming one product submission to withdraw, identified by its sourceId.
 */
package com.calvatro.product.model.dto.mp;

import javax.validation.constraints.NotNull;

public class NewProductWithdrawRequest {

    @NotNull
    private String sourceId;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

}
