/*
 * MyBatis mapper for merchant product after-sale rows: batch and single insert, an update and a
 * count by PO, a bulk update by product ids, and a lookup by mpId within a company.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.MerchantProdAfterSalePO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface MerchantProdAfterSaleMapper extends BaseJdbcMapper<MerchantProdAfterSalePO, Long> {

    long updateIsDeletedByProductId(@Param("subList") List<Long> subList);

    int batchInsert(@Param("insertDataMap") List<MerchantProdAfterSalePO> insertDataMap);

    Integer countMerchantProdAfterSaleByProductId(MerchantProdAfterSalePO merchantProdAfterSale);

    int updateByPO(MerchantProdAfterSalePO merchantProdAfterSale);

    int insert(MerchantProdAfterSalePO merchantProdAfterSale);

    /**
     * Binds companyId along with mpId for the mapped statement to filter on; no matching row gives
     * null, more than one makes MyBatis throw.
     */
    MerchantProdAfterSalePO getMerchantProductAfterSalesByMpId(@Param("mpId") Long mpId, @Param("companyId") Long companyId);
}
