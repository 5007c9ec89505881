// Stand-in for the maker's project framework: the add/update/delete/get/list/page operations of an entity service.
package com.calvatro.project.base;

import com.calvatro.db.mybatis.AbstractFilterParam;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.query.PageVO;

import java.util.List;

/**
 * ID: the id type; PO: the table's entity; IN: what the hooks see of an input; VO: what get and
 * list answer; PQ, QA: the page and list requests. Add and update take any object whose
 * properties match the PO's.
 */
public interface IBaseService<ID, PO, IN, VO, PQ, QA> {

    VO get(ID id);

    VO get(AbstractQueryFilterParam<?> param);

    /** The rows as VOs; callers may take them as a subtype list of their own (export rows). */
    <T> List<T> list(QA args);

    List<VO> list(AbstractQueryFilterParam<?> param);

    PageVO<VO> listPage(PQ args);

    PageVO<VO> listPage(AbstractQueryFilterParam<?> param, int page, int limit);

    int count(AbstractFilterParam<?> param);

    boolean exists(AbstractFilterParam<?> param);

    List<PO> listPO(AbstractQueryFilterParam<?> param);

    PO getPO(AbstractQueryFilterParam<?> param);

    VO getById(ID id);

    PO getPOById(ID id);

    ID addWithTx(Object input);

    List<ID> batchAddWithTx(List<?> inputs);

    int updateWithTx(Object input);

    int updateWithTx(Object input, UpdateParamBuilder builder);

    int batchUpdateWithTx(List<?> inputs);

    int batchUpdateWithTx(List<?> inputs, BatchUpdateParamBuilder builder);

    int updateFieldsByIdWithTx(Object input, String... fields);

    int batchUpdateFieldsByIdWithTx(List<?> inputs, String field, String... fields);

    int updateFieldsByParamWithTx(UpdateFieldParam param);

    int deleteWithTx(ID id);

    int deletesWithTx(ID... ids);
}
