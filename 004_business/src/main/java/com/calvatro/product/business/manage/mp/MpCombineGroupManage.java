package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.po.mp.MpCombineGroupPO;
import com.calvatro.product.model.vo.mp.MpCombineGroupVO;
import com.calvatro.product.model.vo.mp.MpCombineVO;
import com.calvatro.project.base.IService;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * Combine group service on the generic IService, keyed by Long ids.
 */
public interface MpCombineGroupManage extends IService<Long, MpCombineGroupPO, MpCombineGroupVO, PageQueryArgs, QueryArgs> {

    /**
     * 保存套餐商品库存
     */
    void saveCombineProductStockWithTx(Long merchantId, Long storeId, List<Long> mpIds);

    /**
     * 查询组合商品
     */
    List<MpCombineVO> listCombineByParameter(MpCombineVO param);
}
