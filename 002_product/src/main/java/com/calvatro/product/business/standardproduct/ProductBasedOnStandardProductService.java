/*
 * Declares the contract for listing platform products built from the standard product library and
 * for creating them from ERP data, one at a time or in a batch.
 */
package com.calvatro.product.business.standardproduct;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.vo.mp.ProductErpImportVO;
import com.calvatro.product.model.vo.mp.listbypage.ListByConStandardProductVO;
import com.calvatro.product.model.vo.mp.listbypage.ProductErpCreateItemVO;
import com.calvatro.product.model.vo.mp.listbypage.ProductErpCreateVO;
import com.calvatro.project.query.PageQueryArgs;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Implementations supply paged listings driven by PageQueryArgs; the batch creator takes the
 * product rows with a merchant ID and a source, and answers with a Pair of a String and an
 * Integer.
 */
public interface ProductBasedOnStandardProductService {

    /**
     * 根据标准商品库列出平台商品数据
     * @return
     */
    PageVO<ListByConStandardProductVO> listPlatformProductInfoByPage(PageQueryArgs pageQueryArgs);

    /**
     * erp创建平台商品的列表
     * @param pageQueryArgs
     * @return
     */
    PageVO<ProductErpCreateVO> listPlatformProductPage(PageQueryArgs pageQueryArgs);

    /**
     * erp创建平台商品
     * @param request
     * @return
     */
    Boolean createErpProduct(ProductErpCreateItemVO request);

    /**
     * erp批量创建商品
     * @param productList
     * @param merchantId
     * @param source
     * @return
     */
    Pair<String, Integer> batchCreateProduct(List<ProductErpImportVO> productList, Long merchantId, Integer source);
}
