/*
 * Request to change a new product's main picture. It holds the product id and the new pictureUrl,
 * both passed through unchanged and neither checked for null.
 */
package com.calvatro.product.model.dto.mp;

import java.io.Serializable;

public class NewProductModifyMainPicReq implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private String pictureUrl;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
