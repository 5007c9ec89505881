/*
 * Changes the related titles for a list of codes and returns nothing.
 */
package com.calvatro.product.business.manage.mp;

import java.util.List;

public interface ProductTitleManage {

    void changeRelatedTitleWithTx(List<String> codeList);
}
