/*
 * Declares the attribute service on top of the generic base service. It adds two
 * listAttributeByPage overloads, one turning a name input into a plain list and one turning paging
 * arguments into a page, plus save-or-update returning a Long, lookup by id and batch delete.
 */
package com.calvatro.product.business.manage;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.po.AttributePO;
import com.calvatro.product.model.vo.NewAttributeVO;
import com.calvatro.product.model.vo.mp.base.AttributeNameInVO;
import com.calvatro.product.model.vo.mp.base.AttributeNameOutVO;
import com.calvatro.product.model.vo.mp.base.AttributeVO;
import com.calvatro.project.base.IBaseService;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;

import java.util.List;

/**
 * <p>
 * 导出模板属性表 服务类
 * </p>
 */
public interface AttributeService extends IBaseService<Long, AttributePO, IEntity, NewAttributeVO, PageQueryArgs, QueryArgs> {

    /**
     * The argument type alone selects between this overload and the paged one below.
     */
    List<AttributeNameOutVO> listAttributeByPage(AttributeNameInVO inVO);

    PageVO<AttributeVO> listAttributeByPage(PageQueryArgs args);

    Long saveOrUpdateAttributeInfoWithTx(AttributeVO attributeVO) throws Exception;

    AttributeVO getAttributeById(Long id);

    void deleteAttributeWithTx(List<AttributeVO> attributeList) throws Exception;
}
