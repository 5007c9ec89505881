/*
 * Declares two operations on ERP product data: one saves it with no arguments, and the other
 * returns a page of ERP records for a paged query.
 */
package com.calvatro.product.business.manage;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.vo.CkErpProductVO;
import com.calvatro.project.query.PageQueryArgs;

public interface CkErpProductService {

    /**
     * 保存电商ERP
     */
    void saveErpProduct();


    /**
     * 查询商品列表关联的 erp信息
     * @param pageQueryArgs
     * @return
     */
    PageVO<CkErpProductVO> queryErpProduct (PageQueryArgs pageQueryArgs);
}
