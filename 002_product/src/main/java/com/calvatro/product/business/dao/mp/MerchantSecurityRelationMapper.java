/*
 * MyBatis mapper for links between merchant products and security entries on BaseJdbcMapper with a
 * Long key: batch insert, lookups by mpId with or without companyId, and single or bulk deletion.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.MerchantSecurityRelationPO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface MerchantSecurityRelationMapper extends BaseJdbcMapper<MerchantSecurityRelationPO, Long> {

    long updateIsDeletedByProductId(@Param("subList") List<Long> subList);

    /**
     * This insert takes a PO list bound as insertDataMap, not a single PO.
     */
    int insert(@Param("insertDataMap") List<MerchantSecurityRelationPO> insertDataMap);

    List<Long> listMerchantProductSecuritiesByMpId(@Param("id") Long id, @Param("companyId") Long companyId);

    List<MerchantSecurityRelationPO> listRelationByMpId(@Param("id") Long id, @Param("companyId") Long companyId);

    List<MerchantSecurityRelationPO> selectByMpId(@Param("mpId") Long mpId);

    int deleteMerchantSecurityRelation(MerchantSecurityRelationPO deleteParam);
}
