package com.calvatro.product.business.manage.price;

import com.calvatro.product.model.dto.price.PriceCheckDTO;

/**
 * 价格校验方法
 */
public interface StorePriceCheckManage {

    /**
     * 校验入参价格是否符合规范，不能为0或负数，有配置支持，可以为0
     *
     * @return true 校验通过，false校验失败
     */
    boolean allowZeroCheck(PriceCheckDTO checkDTO);

}
