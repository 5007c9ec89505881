/*
 * Changes sync log rows in batches: one statement takes a list of strings, the other a list
 * together with a single code.
 */
package com.calvatro.product.business.dao.openapi;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.MedicalDiseaseSymptomsSyncLogPO;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface MedicalDiseaseSymptomsMapper extends BaseJdbcMapper<MedicalDiseaseSymptomsSyncLogPO, Long> {

    int batchUpdateIsSync(@Param("collect") List<String> collect);

    /**
     * The list and the code are bound separately, by name.
     */
    int batchUpdateMsgByCode(@Param("notExistList") List<String> notExistList, @Param("code") String code);
}
