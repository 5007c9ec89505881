/*
 * MyBatis mapper for product combine rows on BaseJdbcMapper with a Long key: combine info by a VO
 * filter, medical types per group id, combine group ids for store product ids, and stock per group
 * and store.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.MpCombinePO;
import com.calvatro.product.model.vo.mp.CombineGroupStoreMpStockVO;
import com.calvatro.product.model.vo.mp.MpCombineVO;
import java.util.List;
import org.apache.ibatis.annotations.Param;
import com.calvatro.product.model.vo.mp.MpCombineGroupMedicalTypeVO;

public interface MpCombineMapper extends BaseJdbcMapper<MpCombinePO, Long> {

    List<MpCombineVO> listCombineInfo(MpCombineVO mpCombineVO);

    List<MpCombineGroupMedicalTypeVO> listCombineGroupMedicalTypeByGroupId(@Param("mpGroupProductId") List<Long> mpGroupProductId);

    List<Long> listStoreMPCombineGroup(@Param("storeMpIdList") List<Long> storeMpIdList);

    /**
     * Takes group ids and store ids as two separate lists.
     */
    List<CombineGroupStoreMpStockVO> listCombineGroupStoreMpStock(@Param("combineGroupIdList") List<Long> combineGroupIdList, @Param("storeIdList") List<Long> storeIdList);
}
