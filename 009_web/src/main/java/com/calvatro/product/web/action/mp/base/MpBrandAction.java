/*
 * Serves deprecated brand endpoints under /{type}/mp/brand, turning request VOs into BrandDTOs and
 * delegating to BrandManage. Create and update both copy the same fields through buildData and
 * persist the brand. Each then sends a search-sync message carrying the brand id, so in both the
 * message goes out after the write. The listing endpoints differ in paging: listBrand checks the
 * page number and returns the whole page, listBrandAll returns just the rows, and listBrandByParam
 * forces a single page of unbounded size.
 */
package com.calvatro.product.web.action.mp.base;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.manage.mp.base.BrandManage;
import com.calvatro.product.business.utils.OpenApi;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.BrandDTO;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.vo.mp.base.BrandVO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Deprecated
@Api(value = "MpBrandAction", tags = "MpBrandAction")
@Controller
@RequestMapping("/{type}/mp/brand")
public class MpBrandAction<D extends BrandDTO, V extends BrandVO> {

    @Autowired
    private BrandManage brandManage;

    @OpenApi
    @ApiOperation(value = "新增品牌")
    @ResponseBody
    @PostMapping("addBrandInfo")
    public BasicResult<Long> addBrand(@ApiParam(value = "入参", required = true) @RequestBody BrandVO brandVO) {
        BrandDTO brandDTO = new BrandDTO();
        buildData(brandVO, brandDTO);
        // New brands are marked with isParent 0 here because buildData does not copy that field
        // from the request.
        brandDTO.setIsParent(0L);
        // The id sent to search and returned below is read from brandDTO after this save runs.
        brandManage.saveBrandWithTx(brandDTO);

        /** 通知搜索同步品牌更新 */
        MpProducerMq.mpInfoUpdateNotifySearch(Arrays.asList(brandDTO.getId()), MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_BRAND_ID);

        return BasicResult.success(brandDTO.getId());
    }

    @ApiOperation(value = "更新品牌")
    @ResponseBody
    @PostMapping("updateBrandInfo")
    public BasicResult updateBrandInfo(@ApiParam(value = "入参", required = true) @RequestBody BrandVO brandVO) {
        BrandDTO brandDTO = new BrandDTO();
        buildData(brandVO, brandDTO);
        // Unlike addBrand, no isParent value is set on the DTO before the update.
        brandManage.updateBrandWithTx(brandDTO);

        /** 通知搜索同步品牌更新 */
        MpProducerMq.mpInfoUpdateNotifySearch(Arrays.asList(brandDTO.getId()), MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_BRAND_ID);

        return BasicResult.success();
    }

    @ApiOperation(value = "查询品牌列表", notes = "后台查询品牌列表下拉展示时使用")
    @ResponseBody
    @PostMapping("listBrandAll")
    public BasicResult<List<BrandVO>> listBrandAll(@ApiParam(value = "入参", required = true) @RequestBody V brand){
        // Only the row list is returned; the rest of the page result is dropped.
        PageResult<BrandVO> brandPageResult = brandManage.listBrandAll(brand);
        return BasicResult.success(brandPageResult.getListObj());
    }


    /**
     * Copies exactly seven fields from the VO; anything else on brandVO, including its paging
     * fields, is not carried over.
     */
    private void buildData(BrandVO brandVO, BrandDTO brandDTO) {
        brandDTO.setName(brandVO.getName());
        brandDTO.setId(brandVO.getId());
        brandDTO.setLogUrl(brandVO.getLogUrl());
        brandDTO.setNameLan2(brandVO.getNameLan2());
        brandDTO.setSourceCountry(brandVO.getSourceCountry());
        brandDTO.setIntroduce(brandVO.getIntroduce());
        brandDTO.setParentId(brandVO.getParentId());
    }

    @ApiOperation(value = "品牌详情页")
    @ResponseBody
    @PostMapping("viewBrandInfoById")
    public BasicResult<BrandDTO> viewBrandInfoById(@ApiParam(value = "入参", required = true) @RequestBody BrandDTO brandDTO) {
        return BasicResult.success(brandManage.getBrandById(brandDTO));
    }

    @OpenApi
    @ApiOperation(value = "品牌列表页展示")
    @ResponseBody
    @PostMapping("listBrand")
    public BasicResult<PageResult<BrandVO>> listBrand(@ApiParam(value = "入参", required = true) @RequestBody V brand) {
        // A current page of zero or below is rejected before any query runs.
        checkParam(brand);
        PageResult<BrandVO> brandPageResult = brandManage.listBrandAll(brand);
        return BasicResult.success(brandPageResult);
    }


    @ApiOperation(value = "品牌列表")
    @ResponseBody
    @PostMapping("listBrandByParam")
    public BasicResult<List<BrandVO>> listBrandByParam(@ApiParam(value = "入参", required = true) @RequestBody BrandVO brand){
        // Page 1 with Integer.MAX_VALUE items per page asks the paged query for every matching
        // brand in one page and replaces whatever paging the caller sent.
        brand.setCurrentPage(1);
        brand.setItemsPerPage(Integer.MAX_VALUE);
        PageResult<BrandVO> brandPageResult = brandManage.listBrandByPage(brand);
        return BasicResult.success(brandPageResult.getListObj());
    }

    private void checkParam(BrandVO brandInDTO) {
        // Business error 100245 is thrown for a page number of 0 or less.
        if (brandInDTO.getCurrentPage() <= 0) {
            throw OdyExceptionFactory.businessException("100245");
        }
    }


}
