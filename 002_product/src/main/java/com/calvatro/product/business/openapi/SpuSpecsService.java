/*
 * Extends the generic base service, typed on a Long id, the specs record and its view. It adds one
 * notification call that takes no arguments and returns nothing.
 */
package com.calvatro.product.business.openapi;

import com.calvatro.product.model.po.product.SpuSpecsPO;
import com.calvatro.product.model.vo.mp.SpuSpecsVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

public interface SpuSpecsService extends IBaseService<Long, SpuSpecsPO, IEntity, SpuSpecsVO, PageQueryArgs, QueryArgs> {


    /**
     * 通知平台 spu 上传完成
     */
    void spuSyncNotify();

}
