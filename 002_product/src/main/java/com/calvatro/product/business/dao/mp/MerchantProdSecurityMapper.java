/*
 * MyBatis mapper for merchant product security entries without a BaseJdbcMapper base: list, get,
 * save, update and delete each take a MerchantProdSecurityPO, plus a name count per merchant and
 * lookups by product ids.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.po.mp.MerchantProdSecurityPO;
import com.calvatro.product.model.vo.mp.base.MerchantProdSecurityVO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface MerchantProdSecurityMapper {

    List<MerchantProdSecurityPO> listMerchantProdSecurityByParam(MerchantProdSecurityPO merchantProdSecurity);

    MerchantProdSecurityPO getMerchantProdSecurityById(MerchantProdSecurityPO merchantProdSecurity);

    /**
     * Both title and titleLan2 are bound with companyId and merchantId, so the mapped statement
     * can count against either title field.
     */
    Integer countMerchantProdSecurityByMerchantIdAndName(@Param("companyId") Long companyId, @Param("merchantId") Long merchantId, @Param("title") String title, @Param("titleLan2") String titleLan2);

    int saveMerchantProdSecurity(MerchantProdSecurityPO merchantProdSecurity);

    int updateMerchantProdSecurity(MerchantProdSecurityPO merchantProdSecurity);

    List<MerchantProdSecurityPO> querySelectedMpSecurityList(@Param("merchantProdId") Long merchantProdId, @Param("merchantId") Long merchantId, @Param("companyId") Long companyId);

    int deleteMerchantProdSecurityById(MerchantProdSecurityPO merchantProdSecurity);

    /**
     * Takes both itemIds and mpIds lists; which of them the mapped statement filters on is decided
     * there.
     */
    List<MerchantProdSecurityVO> listMerchantProductSecuritiesByMpIds(@Param("companyId") Long companyId, @Param("itemIds") List<Long> itemIds, @Param("mpIds") List<Long> mpIds);
}
