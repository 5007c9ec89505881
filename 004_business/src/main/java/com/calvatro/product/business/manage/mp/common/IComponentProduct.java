/*
 * Declares one operation that filters given product ids down to sub-product ids.
 */
package com.calvatro.product.business.manage.mp.common;

import java.util.List;

public interface IComponentProduct {

    /**
     * 过滤其中的子商品信息
     */
    List<Long> listSubProductIds(List<Long> mpIds);
}
