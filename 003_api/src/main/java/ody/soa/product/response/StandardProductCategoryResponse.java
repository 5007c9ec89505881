/*
 * Serializable holder for a list of image strings; setImageList keeps the caller's list reference,
 * and the list is null until set.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class StandardProductCategoryResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> imageList;

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
