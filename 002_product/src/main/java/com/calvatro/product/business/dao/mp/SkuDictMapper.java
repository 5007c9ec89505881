/*
 * Looks up dictionary detail rows by name, by a collection of names, by name together with an id,
 * and for dosage forms.
 */
package com.calvatro.product.business.dao.mp;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.dto.dict.DictDetailResp;
import com.calvatro.product.model.po.mp.SkuDictDetailPO;
import com.calvatro.product.model.po.mp.SkuDictPO;
import java.util.Collection;
import java.util.List;
import org.apache.ibatis.annotations.Param;

public interface SkuDictMapper extends BaseJdbcMapper<SkuDictPO, Long> {

    /**
     * The String argument is bound under the name code, which the mapping must use.
     */
    List<SkuDictDetailPO> selectByName(@Param("code") String code);

    List<DictDetailResp> selectByNames(@Param("names") Collection<String> names);

    List<SkuDictDetailPO> selectByNameAndId(@Param("name") String name, @Param("id") Long id);

    /**
     * Takes no input; what it selects is fixed in the mapped statement.
     */
    List<SkuDictDetailPO> selectDosageForm();
}
