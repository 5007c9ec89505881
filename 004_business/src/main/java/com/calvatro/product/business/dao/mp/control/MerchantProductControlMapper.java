/*
 * MyBatis mapper typed to MerchantProductControlPO and Long, adding one batch statement that
 * updates the deleted state for a list of product ids bound as subList.
 */
package com.calvatro.product.business.dao.mp.control;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

/**
 * 商品贮存类型表
 *
 */
public interface MerchantProductControlMapper extends BaseJdbcMapper<MerchantProductControlPO, Long> {

    long updateIsDeletedByProductId(@Param("subList") List<Long> subList);
}
