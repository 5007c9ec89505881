/*
 * Inserts store category operation record details in one batch; the int returned is the row count.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.po.StoreCategoryOperateRecordDetail;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface StoreCategoryOperateRecordDetailMapper {

    int batchInsert(@Param("detailList") List<StoreCategoryOperateRecordDetail> detailList);
}
