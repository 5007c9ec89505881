/*
 * Serializable request type that holds no instance data, only its version id.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class MdtQueryMerchantProductListRequest implements Serializable {

    private static final long serialVersionUID = 1L;

}
