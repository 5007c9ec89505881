// Stand-in for the maker's project framework: the entity service of a table with Long ids.
package com.calvatro.project.support.base.service;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.project.base.AbstractService;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

public abstract class OdyEntityService<PO, VO, PQ extends PageQueryArgs, QA extends QueryArgs, M extends BaseJdbcMapper<PO, Long>>
        extends AbstractService<Long, PO, VO, PQ, QA, M> {
}
