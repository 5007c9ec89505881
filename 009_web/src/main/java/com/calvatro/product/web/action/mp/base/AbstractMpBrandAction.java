/*
 * Abstract Spring MVC controller for brand management under /{type}/mp/brand, delegating to
 * BrandManage. Add and update first copy a fixed set of fields from the request VO into a new
 * BrandDTO. They then persist it and afterwards publish a search-update notification through
 * MpProducerMq carrying that brand's id. Listing endpoints differ in which manager method they
 * call and in whether they override the client's paging so that every match comes back in one
 * list.
 */
package com.calvatro.product.web.action.mp.base;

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

/**
 * 商家入驻平台品牌表(MpBrand)表控制层
 */
@Api(tags = "后台品牌管理相关接口")
@Controller
@RequestMapping("/{type}/mp/brand")
public abstract class AbstractMpBrandAction<T2 extends BrandDTO,T3 extends BrandVO> {


    @Autowired
    private BrandManage brandManage;

    @OpenApi
    @ApiOperation(value = "新增品牌", notes = "后台品牌管理新增品牌时使用")
    @ResponseBody
    @PostMapping("addBrandInfo")
    public BasicResult<Long> addBrand(@ApiParam(value = "入参", required = true) @RequestBody T3 brandVO) {
        // A new DTO is used, so only the fields copied in buildData reach the manager; anything
        // else on the VO is dropped.
        BrandDTO brandDTO = new BrandDTO();
        buildData(brandVO, brandDTO);
        brandManage.saveBrandWithTx(brandDTO);
        //通知 搜索
        MpProducerMq.mpInfoUpdateNotifySearch(Arrays.asList(brandDTO.getId()), MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_BRAND_ID);
        return BasicResult.success(brandDTO.getId());
    }

    @ApiOperation(value = "更新品牌", notes = "后台品牌管理更新品牌时使用")
    @ResponseBody
    @PostMapping("updateBrandInfo")
    public BasicResult updateBrandInfo(@ApiParam(value = "入参", required = true) @RequestBody T3 brandVO) {

        BrandDTO brandDTO = new BrandDTO();
        buildData(brandVO, brandDTO);
        // Update follows the same copy, persist and notify order as add, with the id taken from
        // the request VO.
        brandManage.updateBrandWithTx(brandDTO);
        //通知 搜索
        MpProducerMq.mpInfoUpdateNotifySearch(Arrays.asList(brandDTO.getId()), MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_BRAND_ID);
        return BasicResult.success();
    }


    /**
     * Copies exactly name, id, logUrl, nameLan2, sourceCountry and introduce; add and update both
     * rely on this to decide what gets persisted.
     */
    private void buildData(BrandVO brandVO, BrandDTO brandDTO) {
        brandDTO.setName(brandVO.getName());
        brandDTO.setId(brandVO.getId());
        brandDTO.setLogUrl(brandVO.getLogUrl());
        brandDTO.setNameLan2(brandVO.getNameLan2());
        brandDTO.setSourceCountry(brandVO.getSourceCountry());
        brandDTO.setIntroduce(brandVO.getIntroduce());
    }

    @ApiOperation(value = "查看品牌详情", notes = "后台品牌管理查看品牌时使用")
    @ResponseBody
    @PostMapping("viewBrandInfoById")
    public BasicResult<BrandDTO> viewBrandInfoById(@ApiParam(value = "入参", required = true) @RequestBody T2 brandDTO) {

        // The whole request DTO is passed to the manager as the lookup argument, not just its id.
        return BasicResult.success(brandManage.getBrandById(brandDTO));
    }

    @OpenApi
    @ApiOperation(value = "分页查询品牌列表", notes = "后台品牌管理分页查询品牌时使用")
    @ResponseBody
    @PostMapping("listBrand")
    public BasicResult<PageResult<BrandVO>> listBrand(@ApiParam(value = "入参", required = true) @RequestBody T3 brand) {

        // Paging fields are passed through as the client sent them, and the full PageResult, total
        // included, is returned.
        PageResult<BrandVO> brandPageResult = brandManage.listBrandAll(brand);
        return BasicResult.success(brandPageResult);
    }

    @ApiOperation(value = "查询品牌列表", notes = "后台查询品牌列表下拉展示时使用")
    @ResponseBody
    @PostMapping("listBrandByParam")
    public BasicResult<List<BrandVO>> listBrandByParam(@ApiParam(value = "入参", required = true) @RequestBody T3 brand) {
        // Forcing page 1 with Integer.MAX_VALUE items per page makes the single page hold every
        // match; only the list is returned and the total is discarded.
        brand.setCurrentPage(1);
        brand.setItemsPerPage(Integer.MAX_VALUE);
        PageResult<BrandVO> brandPageResult = brandManage.listBrandByPage(brand);
        return BasicResult.success(brandPageResult.getListObj());
    }

    @ApiOperation(value = "查询品牌列表", notes = "后台查询品牌列表下拉展示时使用")
    @ResponseBody
    @PostMapping("listBrandAll")
    public BasicResult<List<BrandVO>> listBrandAll(@ApiParam(value = "入参", required = true) @RequestBody T3 brand) {
        // Same paging override as listBrandByParam but through listBrandAll, the method listBrand
        // uses with the client's own paging.
        brand.setCurrentPage(1);
        brand.setItemsPerPage(Integer.MAX_VALUE);
        PageResult<BrandVO> brandPageResult = brandManage.listBrandAll(brand);
        return BasicResult.success(brandPageResult.getListObj());
    }
}
