package com.calvatro.product.business.facade.merchant.dto;

import java.io.Serializable;

/**
 * The customer that is linked to merchants (see AuthMerchantCustomerInDTO).
 */
public class CustomerInDTO implements Serializable {

    private static final long serialVersionUID = 1L;
}
