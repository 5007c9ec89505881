/*
 * Reuses AttributeValuePO unchanged under a DTO name; it declares no members of its own.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.po.mp.base.AttributeValuePO;

public class AttributeValueDTO extends AttributeValuePO {
}
