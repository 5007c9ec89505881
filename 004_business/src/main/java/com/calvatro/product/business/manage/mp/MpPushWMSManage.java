/*
 * Service contract for pushing merchant products to WMS for a given push time.
 */
package com.calvatro.product.business.manage.mp;

public interface MpPushWMSManage {
    /**
     * 推送wms商品
     *
     * @param pushTime
     */
    void mpPushWmsWithTx(Long pushTime);

}
