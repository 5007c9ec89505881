/*
 * Looks up store products as result VOs for a slave code and a type, both bound by name.
 */
package com.calvatro.product.business.dao.openapi;

import com.calvatro.product.model.vo.ProductResultVO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface StandardProductSoftDeletedRecordMapper {

    List<ProductResultVO> queryStoreProductByCode(@Param("slaveCode") String slaveCode, @Param("type") Integer type);
}
