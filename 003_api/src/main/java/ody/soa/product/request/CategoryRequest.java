/*
 * Has no instance state: a serializable request with only its version id.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class CategoryRequest implements Serializable {

    private static final long serialVersionUID = 1L;

}
