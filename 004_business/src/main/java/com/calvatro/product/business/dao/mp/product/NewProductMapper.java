/*
 * Persistence for new product records. It reads by one or many primary keys, by SKU list, by
 * source and sourceId, or by filter maps and a query request, and it declares an insert, an update
 * by key and a batch picture JSON update. Multi-argument methods bind each value by its @Param
 * name.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.NewProductQueryReq;
import com.calvatro.product.model.dto.mp.NewProductStatusCountDTO;
import com.calvatro.product.model.po.mp.NewProductPO;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import org.apache.ibatis.annotations.Param;

public interface NewProductMapper extends BaseJdbcMapper<NewProductPO, Long> {

    List<NewProductPO> selectByPrimaryKeys(@Param("newProductIds") Collection<Long> newProductIds);

    List<NewProductPO> selectBySkuIds(@Param("skus") List<String> skus);

    int insert(NewProductPO newProductPO);

    /**
     * Returns a single row, so MyBatis returns null when nothing matches and throws
     * TooManyResultsException if the query yields more than one row.
     */
    NewProductPO selectByPrimaryKey(@Param("id") Long id);

    int updateByPrimaryKeySelective(NewProductPO po);

    List<NewProductPO> listBySource(@Param("source") Integer source, @Param("sourceId") String sourceId);

    List<NewProductPO> getNewProductPOByCombinationCondition(@Param("filters") Map<String, Object> filters);

    List<NewProductStatusCountDTO> getCountyCombinationCondition(@Param("filters") Map<String, Object> filters);

    List<NewProductPO> getNewProductPOByCondition(NewProductQueryReq newProductQueryReq);

    /**
     * The parameter is a collection of NewProductPO, not a map; the mapped SQL reaches it under
     * the name idNewProductMap.
     */
    int batchUpdatePicUrlJsonByPrimaryKey(@Param("idNewProductMap") Collection<NewProductPO> idNewProductMap);

    List<NewProductPO> getNewProductByAuditCondition(@Param("filters") Map<String, Object> filters);
}
