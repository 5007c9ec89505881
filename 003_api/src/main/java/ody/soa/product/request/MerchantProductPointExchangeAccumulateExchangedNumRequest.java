/*
 * Serializable request with no fields; it declares only its serialVersionUID.
 */
package ody.soa.product.request;

import java.io.Serializable;

public class MerchantProductPointExchangeAccumulateExchangedNumRequest implements Serializable {

    private static final long serialVersionUID = 1L;

}
