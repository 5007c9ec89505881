/*
 * Request report persistence. It queries by a list of source reports, by an example PO or by ids,
 * and declares single-row update and insert methods that each return the affected row count.
 */
package com.calvatro.product.business.dao.mp.product;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.RequestReportPO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface RequestReportPOBaseMapper extends BaseJdbcMapper<RequestReportPO, Long> {

    List<RequestReportPO> queryRequestReportBySource(@Param("requestList") List<RequestReportPO> requestList);

    List<RequestReportPO> queryRequestReportPO(RequestReportPO requestReportPO);

    /**
     * Ids are passed as Strings here, although the base mapper is typed with Long.
     */
    List<RequestReportPO> queryRequestReportPOByIds(@Param("ids") List<String> ids);

    int updateRequestReportPO(RequestReportPO requestReportPO);

    int insertRequestReportPO(RequestReportPO requestReportPO);
}
