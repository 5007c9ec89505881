/*
 * Declares a dictionary service on top of IBaseService, keyed by Long over SkuDictPO and
 * SkuDictVO. It adds lookups that return DictDetailResp or DictResp lists and two cache-removal
 * operations that return nothing.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.dto.dict.DictDetailResp;
import com.calvatro.product.model.dto.dict.DictResp;
import com.calvatro.product.model.po.mp.SkuDictPO;
import com.calvatro.product.model.vo.mp.SkuDictVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.Collection;
import java.util.List;

public interface SkuDictService extends IBaseService<Long, SkuDictPO, IEntity, SkuDictVO, PageQueryArgs, QueryArgs> {
    List<DictDetailResp> get(String dictCode);

    List<DictResp> list();

    void removeDictCache();

    void removeDetailCacheByDictIds(Collection<Long> collect);

    /**
     * Looks up by a collection of name strings, where get above takes a single dictCode string.
     */
    List<DictDetailResp> selectByNames(Collection<String> names);
}
