/*
 * MyBatis mapper for the standard-product soft-delete operation log table: it inherits generic
 * CRUD from BaseJdbcMapper keyed by Long and adds a filtered query, which takes a log entity as
 * its filter, and a single-row insert.
 */
package com.calvatro.product.business.dao.openapi;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.common.StandardProductSoftDeletedRecordLog;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

/**
 * 标品-软删除操作记录表
 */
@Repository
public interface StandardProductSoftDeletedRecordLogMapper extends BaseJdbcMapper<StandardProductSoftDeletedRecordLog, Long> {


    List<StandardProductSoftDeletedRecordLog> queryWaitingFailedSlaveToMail(@Param("query") StandardProductSoftDeletedRecordLog query);

    void saveRecordLog(@Param("pos") StandardProductSoftDeletedRecordLog pos);

}
