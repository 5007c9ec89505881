/*
 * Service for SPU specs rows that adds nothing to the generic IBaseService. It is typed with Long
 * ids, SpuSpecsPO entities and SpuSpecsVO views.
 */
package com.calvatro.product.business.manage.product;

import com.calvatro.product.model.po.product.SpuSpecsPO;
import com.calvatro.product.model.vo.product.SpuSpecsVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

public interface SpuSpecsService extends IBaseService<Long, SpuSpecsPO, IEntity, SpuSpecsVO, PageQueryArgs, QueryArgs> {

}
