/*
 * Empty subclass of MdtQueryMerchantProductCountResponse that adds no fields or methods.
 */
package com.calvatro.product.model.dto.mp;

import ody.soa.product.response.MdtQueryMerchantProductCountResponse;

public class MdtQueryMerchantProductCountDTO extends MdtQueryMerchantProductCountResponse {
}
