/*
 * Base service over sku dictionary detail rows keyed by Long ids. It adds one read that returns
 * the details as a map from an Integer key to a string-to-string map.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.po.mp.SkuDictDetailPO;
import com.calvatro.product.model.vo.mp.SkuDictDetailVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import java.util.Map;

public interface SkuDictDetailService extends IBaseService<Long, SkuDictDetailPO, IEntity, SkuDictDetailVO, PageQueryArgs, QueryArgs> {

    Map<Integer, Map<String, String>> getDictDetailWithCache();
}
