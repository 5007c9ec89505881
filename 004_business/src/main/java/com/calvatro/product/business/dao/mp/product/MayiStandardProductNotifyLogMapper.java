/*
 * Writes one notify log row through insertSelective and returns the affected row count.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.product.model.po.mp.base.MayiStandardProductNotifyLogPO;

public interface MayiStandardProductNotifyLogMapper {

    int insertSelective(MayiStandardProductNotifyLogPO log);
}
