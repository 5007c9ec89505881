/*
 * Tag type codes for products: 2 is disease, 3 symptom.
 */
package com.calvatro.product.model.constant.mp;

public class ProductTagConstant {

    //疾病
    public static final Integer PRODUCT_TAG_DISEASE = 2;
    //症状
    public static final Integer PRODUCT_TAG_SYMPTOM = 3;
}
