/*
 * Updates rows for one storeId and a code set; object and object2 are untyped Objects that the
 * mapped statement reads.
 */
package com.calvatro.product.business.dao.mp;

import java.util.Set;
import org.apache.ibatis.annotations.Param;

public interface MpMerchantLowerHairProductLogMapper {

    int updateMerchantByMerchantIdAndCode(@Param("object") Object object, @Param("object2") Object object2, @Param("storeId") Long storeId, @Param("deletedCodeSet") Set<String> deletedCodeSet);
}
