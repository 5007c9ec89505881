/*
 * MyBatis mapper for merchant product description rows: lookups by one or many product or ref ids,
 * a content existence check, a description update, and a bulk update by product ids.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.vo.mp.MerchantProdDescribeVO;
import java.util.List;
import java.util.Set;
import org.apache.ibatis.annotations.Param;

public interface MerchantProdDescribeMapper extends BaseJdbcMapper<MerchantProdDescribePO, Long> {

    long updateIsDeletedByProductId(@Param("subList") List<Long> subList);

    /**
     * The set is bound as describeIds although the method name speaks of product ids; the mapped
     * statement reads describeIds.
     */
    List<MerchantProdDescribePO> queryListByProdIdList(@Param("describeIds") Set<Long> describeIds);

    int updateDesc(MerchantProdDescribePO merchantProdDescribe);

    List<MerchantProdDescribePO> queryListByProdId(@Param("prodId") Long prodId);

    Integer isContentExist(MerchantProdDescribePO merchantProdDescribe);

    MerchantProdDescribeVO getMerchantProductDescriptionById(@Param("mpId") Long mpId, @Param("describeType") Integer describeType, @Param("companyId") Long companyId);

    List<MerchantProdDescribeVO> batchGetDescribe(@Param("refIds") List<Long> refIds);
}
