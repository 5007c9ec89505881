package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * <p>
 * 扩展表 Mapper 接口
 * </p>
 *
 */
@Repository
public interface ProductInfoMapper extends BaseJdbcMapper<ProductInfoPO, Long> {

    /**
     * Takes a Set, so duplicate ids never reach the statement; the statement sees it as ids.
     */
    List<ProductInfoPO> getByRefId(@Param("ids") Set<Long> ids);

}
