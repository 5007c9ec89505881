/*
 * Reads product operation exceptions, either paged through a filter map or matched by merchant or
 * store together with code from one DTO.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.product.ProductOperationExceptionPO;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;
import com.calvatro.product.model.vo.product.ProductOperationExceptionVO;
import com.calvatro.product.model.dto.product.ProductOperationExceptionDTO;

public interface ProductOperationExceptionMapper extends BaseJdbcMapper<ProductOperationExceptionPO, Long> {

    /**
     * Filters travel as one map bound under the name filters, so the mapping reads its keys as
     * filters.key.
     */
    List<ProductOperationExceptionVO> listByPage(@Param("filters") Map<String, Object> filters);

    /**
     * The DTO is passed without a name, so the mapping reads its properties directly;
     * getBystoreIdAndCode below works the same way.
     */
    List<ProductOperationExceptionVO> getBymerchantIdAndCode(ProductOperationExceptionDTO u);

    List<ProductOperationExceptionVO> getBystoreIdAndCode(ProductOperationExceptionDTO u);
}
