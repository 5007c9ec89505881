/*
 * Bulk update by product ids bound as subList, returning a long count.
 */
package com.calvatro.product.business.dao.mp;

import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface MpPlatformLowerHairProductLogWebMapper {

    long updateIsDeletedByProductId(@Param("subList") List<Long> subList);
}
