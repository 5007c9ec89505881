package com.calvatro.product.business.manage.mp.base;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.po.mp.base.SuperscriptPO;
import com.calvatro.product.model.vo.mp.base.SuperscriptCountVO;
import com.calvatro.product.model.vo.mp.base.SuperscriptVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * 超级角标
 */
public interface SuperscriptManage extends IBaseService<Long, SuperscriptPO, IEntity, SuperscriptPO, PageQueryArgs, QueryArgs> {
    /**
     * 新增/编辑超级角标
     * @param superscript
     */
    void saveSuperscriptWithTx(SuperscriptVO superscript);


    /**
     * 分页查询超级角标
     * @param superscript
     * @return
     */
    PageResult<SuperscriptVO> listSuperscriptByPage(SuperscriptVO superscript);

    /**
     * 统计超级角标各个阶段的数量
     * @param superscript
     * @return 
     */
    List<SuperscriptCountVO> countIntervalTypes(SuperscriptVO superscript);

    /**
     * 获取超级角标信息
     * @param id
     * @return
     */
    SuperscriptPO getSuperscriptById(Long id);
}
