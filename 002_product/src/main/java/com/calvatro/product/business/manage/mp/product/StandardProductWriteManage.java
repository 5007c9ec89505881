/*
 * Declares one write operation on standard products that takes a list of codes and a pid string.
 */
package com.calvatro.product.business.manage.mp.product;

import java.util.List;

public interface StandardProductWriteManage {

    void forbidSale(List<String> codes, String pid);
}
