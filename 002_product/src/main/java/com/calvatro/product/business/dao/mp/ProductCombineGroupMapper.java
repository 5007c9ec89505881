/*
 * Reads and soft-updates combine-group rows: it marks groups deleted, lists single combines and
 * their parent ids, and resolves combine products from sub-product ids or an old code. Each method
 * is bound by its name to a mapped statement; annotated parameters are reached there by their
 * @Param names, and unannotated objects by their properties.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.mp.MerchantProductCombineDTO;
import com.calvatro.product.model.dto.mp.ProductCombineGroupDTO;
import com.calvatro.product.model.dto.mp.SingCombineQueryDTO;
import com.calvatro.product.model.dto.mp.SingCombineSubDTO;
import com.calvatro.product.model.po.mp.ProductCombineGroupPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.mp.MpCombineGroupVO;
import java.util.List;
import java.util.Set;
import org.apache.ibatis.annotations.Param;
import com.calvatro.product.model.dto.mp.MpCombineGroupDTO;

public interface ProductCombineGroupMapper extends BaseJdbcMapper<ProductCombineGroupPO, Long> {

    /**
     * Returns the affected row count as a long; subList is the name the mapping iterates over.
     */
    long updateIsDeletedByProductId(@Param("subList") List<Long> subList);

    /**
     * Takes no input, so which rows it changes is decided wholly inside the mapped statement.
     */
    long updateIsDeletedByRelatedGroupId();

    List<SingCombineSubDTO> listSingleCombine(SingCombineQueryDTO singCombineQueryDTO);

    /**
     * Returns a Set, so duplicate ids produced by the statement collapse into one entry.
     */
    Set<Long> listSingleCombineByCombineProductId(@Param("combineProductIds") Set<Long> combineProductIds);

    /**
     * The id list and the type are bound as two separate named values.
     */
    List<ProductCombineGroupDTO> listCombineBySubId(@Param("productId") List<Long> productId, @Param("type") Integer type);

    List<ProductPO> listCombineProductBySubCode(@Param("oldCode") String oldCode);

    /**
     * Returns one VO, so the statement must match at most one row or MyBatis throws.
     */
    MpCombineGroupVO getMpCombineGroupByParam(MpCombineGroupVO mpCombineGroupVO);

    List<MpCombineGroupDTO> listStoreMpCombineGroupInfoByMpIdList(MerchantProductCombineDTO queryParam);

    MpCombineGroupVO queryById(@Param("id") Long id);
}
