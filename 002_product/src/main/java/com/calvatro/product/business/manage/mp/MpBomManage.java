package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.po.mp.MpBomPO;
import com.calvatro.product.model.vo.mp.MpBomMaterialVO;
import com.calvatro.product.model.vo.mp.MpBomVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * 组合商品下的子商品
 *
 */
public interface MpBomManage extends IBaseService<Long, MpBomPO, IEntity, MpBomVO, PageQueryArgs, QueryArgs> {


    /**
     * 根据条件查询list
     *
     * @param bomId
     * @return
     */
    List<MpBomMaterialVO> listItems(Long bomId);


}
