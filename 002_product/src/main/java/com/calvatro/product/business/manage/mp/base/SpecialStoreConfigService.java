/*
 * Extends IBaseService keyed by Long over SpecialStoreConfigPO and SpecialStoreConfigVO. It adds
 * paged and unpaged queries that take one SpecialStoreConfigDTO filter.
 */
package com.calvatro.product.business.manage.mp.base;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.mp.SpecialStoreConfigDTO;
import com.calvatro.product.model.po.mp.base.SpecialStoreConfigPO;
import com.calvatro.product.model.vo.mp.base.SpecialStoreConfigVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * The VO type is both the fourth IBaseService type argument and the element type of the added
 * queries, so results from both paths come back as the same class.
 */
public interface SpecialStoreConfigService extends IBaseService<Long, SpecialStoreConfigPO, IEntity, SpecialStoreConfigVO, PageQueryArgs, QueryArgs> {

    /**
     * Returns PageVO from calvatro.db.query; list below takes the same DTO and returns the results
     * without paging.
     */
    PageVO<SpecialStoreConfigVO> page(SpecialStoreConfigDTO specialStoreConfigDTO);

    List<SpecialStoreConfigVO> list(SpecialStoreConfigDTO specialStoreConfigDTO);
}
