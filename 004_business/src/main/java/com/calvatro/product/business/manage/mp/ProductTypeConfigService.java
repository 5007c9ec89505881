/*
 * Declares two untyped list lookups for pick-up and catering configuration.
 */
package com.calvatro.product.business.manage.mp;

import java.util.List;

public interface ProductTypeConfigService {

    /**
     * 获取自提配置信息
     */
    List getPickUpConfigList();


    List getCateringConfigList();
}
