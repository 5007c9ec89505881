/*
 * Reads ItemChannelSkuMeal rows for a list of parent channel SKU ids, bound as
 * parentChannelSkuIds.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.po.itemdb.ItemChannelSkuMeal;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface ItemChannelSkuMealMapper {

    List<ItemChannelSkuMeal> listByParentChannelSkuIds(@Param("parentChannelSkuIds") List<Long> parentChannelSkuIds);
}
