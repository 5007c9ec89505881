/*
 * MyBatis mapper with no base interface. It reads can-sale control status and purchase control
 * information for sets of product or store product ids, each filtered by dataType, and updates the
 * show flag on store products. Every argument is bound by its @Param name, so renaming one breaks
 * the SQL binding.
 */
package com.calvatro.product.business.dao.cansale;

import com.calvatro.product.model.vo.cansale.MerchantProdCanSaleVO;
import com.calvatro.product.model.vo.mp.MpPurchaseControlVO;
import java.util.List;
import java.util.Set;
import org.apache.ibatis.annotations.Param;

public interface ProductCanSaleMapper {

    List<MerchantProdCanSaleVO> listStoreProductControlStatus(@Param("dataType") Integer dataType, @Param("productIds") Set<Long> productIds);

    /**
     * Returns the number of rows updated, so 0 means no id in the set matched.
     */
    int updateStoreProductIsShow(@Param("canSale") Integer canSale, @Param("canSaleProductIds") Set<Long> canSaleProductIds);

    List<MpPurchaseControlVO> listMerchantProductControlInfo(@Param("dataType") Integer dataType, @Param("storeProductIds") Set<Long> storeProductIds);

    List<MpPurchaseControlVO> listProductControlInfo(@Param("dataType") Integer dataType, @Param("storeProductIds") Set<Long> storeProductIds);

    List<MpPurchaseControlVO> listProductInfoControlInfo(@Param("dataType") Integer dataType, @Param("productIds") Set<Long> productIds);
}
