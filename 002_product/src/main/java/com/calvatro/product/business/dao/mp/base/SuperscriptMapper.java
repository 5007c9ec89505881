/*
 * Declares data access for superscripts: BaseJdbcMapper operations plus a listing, counts by
 * interval type and a company-scoped lookup by id.
 */
package com.calvatro.product.business.dao.mp.base;

import com.calvatro.db.mybatis.BaseJdbcMapper;
import com.calvatro.product.model.po.mp.base.SuperscriptPO;
import com.calvatro.product.model.vo.mp.base.SuperscriptCountVO;
import com.calvatro.product.model.vo.mp.base.SuperscriptVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
* 超级角标
*/
public interface SuperscriptMapper extends BaseJdbcMapper<SuperscriptPO, Long>{

    /**
     * SuperscriptManageImpl calls this right after PageHelper.startPage and casts the result to
     * Page.
     */
    List<SuperscriptVO> listSuperscriptByPage(SuperscriptVO superscript);

    List<SuperscriptCountVO> countIntervalTypes(SuperscriptVO superscript);

    SuperscriptPO getSuperscriptById(@Param("id") Long id, @Param("companyId") Long companyId);
}
