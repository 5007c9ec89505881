/*
 * Declares the selection-product queries: self product and third product sales, each offered as a
 * page and as a full list, plus a self product count, a page of standard products, a category rank
 * tree and third product sales details.
 */
package com.calvatro.product.smart.choose.service;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.dto.CategoryRankDTO;
import com.calvatro.product.model.dto.selection.CategoryRankRequest;
import com.calvatro.product.model.dto.selection.SelfProductNumDTO;
import com.calvatro.product.model.dto.selection.SelfProductSalesDTO;
import com.calvatro.product.model.dto.selection.ThirdProductSalesDTO;
import com.calvatro.product.model.dto.selection.ThirdProductSalesDetailDTO;
import com.calvatro.product.model.request.SelfProductNumRequest;
import com.calvatro.product.model.request.SelfProductSalesRequest;
import com.calvatro.product.model.request.SelfStandardProductPageRequest;
import com.calvatro.product.model.request.ThirdProductSalesDetailRequest;
import com.calvatro.product.model.request.ThirdProductSalesRequest;
import com.calvatro.project.model.vo.PageResult;

import java.util.List;

import ody.soa.product.backend.response.StandardProductResponse;

public interface SelectionProductService {

    /**
     * Each paged method has a list counterpart that takes the same request type.
     */
    PageVO<SelfProductSalesDTO> selfProductSalesPage(SelfProductSalesRequest dto);

    List<SelfProductSalesDTO> selfProductSalesList(SelfProductSalesRequest dto);

    PageVO<ThirdProductSalesDTO> thirdProductSalesPage(ThirdProductSalesRequest dto);

    List<ThirdProductSalesDTO> thirdProductSalesList(ThirdProductSalesRequest dto);

    SelfProductNumDTO selfProductNum(SelfProductNumRequest dto);

    /**
     * Returns a PageResult of StandardProductResponse rather than the PageVO used by the other
     * paged methods.
     */
    PageResult<StandardProductResponse> selfStandardProductPage(SelfStandardProductPageRequest request);

    /**
     * Returns a single CategoryRankDTO rather than a list or page.
     */
    CategoryRankDTO categoryRankTree(CategoryRankRequest categoryRankRequest);

    PageVO<ThirdProductSalesDetailDTO> thirdProductSalesDetailPage(ThirdProductSalesDetailRequest dto);

    List<ThirdProductSalesDetailDTO> thirdProductSalesDetailList(ThirdProductSalesDetailRequest detailDto);
}
