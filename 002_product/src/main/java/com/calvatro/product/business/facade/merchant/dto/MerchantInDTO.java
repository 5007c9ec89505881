package com.calvatro.product.business.facade.merchant.dto;

import java.io.Serializable;

/**
 * A merchant that a customer is linked to (see AuthMerchantCustomerInDTO).
 */
public class MerchantInDTO implements Serializable {

    private static final long serialVersionUID = 1L;
}
