/*
 * Contract for fetching ERP delivery codes by SKU id and storing them.
 */
package com.calvatro.product.business.manage.product;

import java.util.List;

public interface StandardProductReadManage {
    void getDeliveryCodeByCodesWithTx(List<String> codes);

    void getHujingDeliveryCodeByCodes(List<String> codes);
}
