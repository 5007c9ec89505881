/*
 * Wraps one String field, imageListStr, in a serializable bean. The value is stored as given and
 * is not split into a list here.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class StandardProductCategoryVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String imageListStr;

    public String getImageListStr() {
        return imageListStr;
    }

    public void setImageListStr(String imageListStr) {
        this.imageListStr = imageListStr;
    }
}
