/*
 * MyBatis mapper that reads store product prices by product id and sub-product prices by combined
 * product id; each list argument is bound under its @Param name.
 */
package com.calvatro.product.business.dao.price;

import java.util.List;
import ody.soa.product.backend.response.StoreProductPriceDTO;
import ody.soa.product.backend.response.SubProductPriceDTO;
import org.apache.ibatis.annotations.Param;

public interface StoreProductPriceMapper {

    List<StoreProductPriceDTO> queryStoreProductPriceById(@Param("productIdList") List<Long> productIdList);

    List<SubProductPriceDTO> querySubProductPriceByCombineProductId(@Param("combineProductIdList") List<Long> combineProductIdList);
}
