/*
 * Defines a handler that is given batches of platform or merchant dispatch logs, one method for
 * each kind of log.
 */
package com.calvatro.product.business.manage.mp.common;

import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.po.mp.MpPlatformDispatchLogPO;

import java.util.List;

import org.springframework.core.Ordered;

/**
 * Extending Ordered gives each implementation an order value, and Spring places lower values first
 * when it sorts several handlers.
 */
public interface IProductDispatchItem extends Ordered {

    void onPlatformDispatch(List<MpPlatformDispatchLogPO> mpIds);
    void onMerchantDispatch(List<MpMerchantDispatchLogPO> mpIds);
}
