/*
 * Mapper that lists KTcdjmx rows for one bill number or a collection.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.po.hyserp.KTcdjmx;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface KTcdjmxMapper {

    List<KTcdjmx> listByBillNo(@Param("billNo") BigDecimal billNo);

    List<KTcdjmx> listByBillNos(@Param("billNos") Collection<BigDecimal> billNo);


}
