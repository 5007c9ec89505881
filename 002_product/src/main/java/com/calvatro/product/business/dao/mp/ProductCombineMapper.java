/*
 * Reads combine products and their member links, and soft-deletes links by product id or related
 * group, with the same pair of delete methods as the combine-group mapper.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.CombineProductQueryDTO;
import com.calvatro.product.model.dto.mp.ProductCombineDTO;
import com.calvatro.product.model.po.mp.ProductCombine;
import com.calvatro.product.model.vo.mp.CombineGroupStoreMpStockVO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ProductCombineMapper extends BaseJdbcMapper<ProductCombine, Long> {

    /**
     * Returns a single object, so the statement must yield at most one row; MyBatis throws
     * TooManyResultsException otherwise.
     */
    CombineProductQueryDTO listByProductId(@Param("id") Long id);

    List<CombineProductQueryDTO> listByProductIds(@Param("ids") List<Long> ids);

    long updateIsDeletedByProductId(@Param("subList") List<Long> subList);

    /**
     * Takes no input, so the rows it changes are chosen inside the statement; the long is the row
     * count.
     */
    long updateIsDeletedByRelatedGroupId();

    List<ProductCombineDTO> listProductCombineDTO(@Param("id") Long id);

    List<Long> listStoreMpCombineProductIds(@Param("storeProductIdList") List<Long> storeProductIdList);

    List<CombineGroupStoreMpStockVO> listCombineGroupStoreMp(@Param("combineIdList") List<Long> combineIdList);
}
