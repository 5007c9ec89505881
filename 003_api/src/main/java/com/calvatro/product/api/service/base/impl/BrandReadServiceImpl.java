/*
 * Serves two paged brand queries: each public method validates the request, copies its filters and
 * paging into a BrandDTO, passes that to BrandManage and wraps the returned page in a PageResponse
 * with the rows and the total count. The general brand list caps page size at 100. The merchant
 * brand list needs a merchant ID list and allows up to 500 rows per page. Validation always runs
 * before the DTO is built, so the manage layer never gets a null page number or page size.
 */
package com.calvatro.product.api.service.base.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.base.BrandManage;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.BrandDTO;
import com.calvatro.product.model.vo.mp.base.BrandVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import ody.soa.product.BrandReadService;
import ody.soa.product.request.BrandListBrandByPageRequest;
import ody.soa.product.request.BrandListMerchantBrandByPageRequest;
import ody.soa.product.response.BrandListBrandByPageResponse;
import ody.soa.product.response.BrandListMerchantBrandByPageResponse;
import ody.soa.util.PageResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 品牌信息查询
 */
@SoaServiceRegister(interfaceClass = BrandReadService.class)
@Service("brandReadService")
public class BrandReadServiceImpl implements BrandReadService {

    /**
     * Injected by Spring; both query methods hand the lookup and paging to it.
     */
    @Autowired
    private BrandManage brandManage;


    /**
     * Only the name filter and the paging fields are passed on; PageResponse turns the rows into
     * BrandListBrandByPageResponse, and getTotal supplies the overall count for the caller's
     * pager.
     */
    @Override
    public OutputDTO<PageResponse<BrandListBrandByPageResponse>> listBrandByPage(InputDTO<BrandListBrandByPageRequest> inputDTO) {
        //  参数校验
        checkParam(inputDTO);
        //  组装分页请求参数
        BrandDTO brandDTO = new BrandDTO();
        brandDTO.setName(inputDTO.getData().getName());
        brandDTO.setCurrentPage(inputDTO.getData().getCurrentPage());
        brandDTO.setItemsPerPage(inputDTO.getData().getItemsPerPage());
        //  查询品牌分页
        PageResult<BrandVO> brandPageResult = brandManage.listBrandByPage(brandDTO);

        return new PageResponse(brandPageResult.getListObj(), BrandListBrandByPageResponse.class)
                .withTotal(brandPageResult.getTotal())
                .toOutputDTO();
    }

    /**
     * 参数校验
     *
     * @param inputDTO
     */
    private void checkParam(InputDTO<BrandListBrandByPageRequest> inputDTO) {
        // Each failed check throws a business exception with its own code, so the first missing or
        // invalid field stops the request.
        if (inputDTO.getData().getCurrentPage() == null) {
            throw OdyExceptionFactory.businessException("105021");
        }
        if (inputDTO.getData().getItemsPerPage() == null) {
            throw OdyExceptionFactory.businessException("105022");
        }
        // compareTo(100) > 0 lets exactly 100 through: a page size of 100 passes and 101 throws.
        if (inputDTO.getData().getItemsPerPage().compareTo(100) > 0) {
            throw OdyExceptionFactory.businessException("105070");
        }
    }

    @Override
    public OutputDTO<PageResponse<BrandListMerchantBrandByPageResponse>> listMerchantBrandByPage(InputDTO<BrandListMerchantBrandByPageRequest> inputDTO) {
        //  参数校验
        checkBrandInDTO(inputDTO);
        //组装数据
        BrandDTO brandDTO = new BrandDTO();
        // buildData fills the filters and the paging fields in place on the new DTO.
        buildData(inputDTO, brandDTO);
        //  查询品牌分页
        PageResult<BrandDTO> brandPageResult = brandManage.listMerchantBrandByPage(brandDTO);

        return new PageResponse(brandPageResult.getListObj(), BrandListMerchantBrandByPageResponse.class)
                .withTotal(brandPageResult.getTotal())
                .toOutputDTO();
    }

    private void buildData(InputDTO<BrandListMerchantBrandByPageRequest> inputDTO, BrandDTO brandDTO) {

        //组装品牌ID
        if (inputDTO.getData().getBrandId() != null) {
            // brandId wins when both are set; with brandId null and id 7 the query filters on 7,
            // and if both are null the DTO id stays null.
            brandDTO.setId(inputDTO.getData().getBrandId());
        }else{
            brandDTO.setId(inputDTO.getData().getId());
        }

        //组装品牌名称
        brandDTO.setName(inputDTO.getData().getName());

        //组装商家ID
        brandDTO.setMerchantIds(inputDTO.getData().getMerchantIds());

        brandDTO.setCurrentPage(inputDTO.getData().getCurrentPage());
        brandDTO.setItemsPerPage(inputDTO.getData().getItemsPerPage());
    }

    private void checkBrandInDTO(InputDTO<BrandListMerchantBrandByPageRequest> inputDTO) {

        // Only a null list is rejected here; an empty merchant list passes this check.
        if(inputDTO.getData().getMerchantIds()==null){
            throw OdyExceptionFactory.businessException("105063");
        }

        if (inputDTO.getData().getCurrentPage() == null) {
            throw OdyExceptionFactory.businessException("105021");
        }
        if (inputDTO.getData().getItemsPerPage() == null) {
            throw OdyExceptionFactory.businessException("105022");
        }
        // Merchant queries allow larger pages than listBrandByPage: 500 passes and 501 throws.
        if (inputDTO.getData().getItemsPerPage().compareTo(500) > 0) {
            throw OdyExceptionFactory.businessException("105070");
        }
    }
}
