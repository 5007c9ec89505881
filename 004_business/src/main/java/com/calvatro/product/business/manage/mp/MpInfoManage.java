/*
 * Declares merchant product reads for several callers: single lookups by id or code, paged and
 * unpaged lists, third-party channel lookups, and a family of request and response queries built
 * on the ody.soa.product types. Paged results come back in two wrappers, PageResult for the
 * merchant product lists and PageVO for the standard product list. Several queries come in pairs
 * that share one argument type. In each pair, one method returns a count or a page and the other
 * returns the rows, so one request object can be passed to both.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.vo.mp.KsManualResponseVO;
import com.calvatro.product.model.vo.mp.MayiProductResponseVO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.listbypage.MerchantProductListByPageParamsVO;
import com.calvatro.soa.InputDTO;

import java.util.List;
import java.util.Map;

import ody.soa.product.request.AvailableProductRequest;
import ody.soa.product.request.MdtQueryMerchantProductCountRequest;
import ody.soa.product.request.MdtQueryMerchantProductListRequest;
import ody.soa.product.request.MdtQueryMerchantProductPageRequest;
import ody.soa.product.request.MdtQueryMerchantProductReportRequest;
import ody.soa.product.request.MdtQueryMerchantProductSimpleInfoPageRequest;
import ody.soa.product.request.MdtQueryStoreProductListCountRequest;
import ody.soa.product.request.MdtQueryStoreProductReportRequest;
import ody.soa.product.request.MdtQueryStoreProductRequest;
import ody.soa.product.request.MerchantProductListProductLimitRequest;
import ody.soa.product.response.AvailableProductResponse;
import ody.soa.product.response.MdtQueryMerchantProductCountResponse;
import ody.soa.product.response.MdtQueryMerchantProductListResponse;
import ody.soa.product.response.MdtQueryMerchantProductMinPriceResponse;
import ody.soa.product.response.MdtQueryMerchantProductPageResponse;
import ody.soa.product.response.MdtQueryMerchantProductReportResponse;
import ody.soa.product.response.MdtQueryMerchantProductSimpleInfoPageResponse;
import ody.soa.product.response.MdtQueryStoreProductListCountResponse;
import ody.soa.product.response.MdtQueryStoreProductListResponse;
import ody.soa.product.response.MdtQueryStoreProductReportResponse;
import ody.soa.product.response.MerchantProductListProductLimitResponse;
import ody.soa.product.response.PlatformProductListResponse;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.model.vo.MayiStandardProductResponseVO;
import com.calvatro.project.query.PageQueryArgs;

public interface MpInfoManage {

    /**
     * 获取商家商品编码
     *
     * @param id
     * @return
     */
    String getCodeById(Long id);

    /**
     * 查询商家商品信息 分页
     *
     * @param searchParamsDTO
     * @return
     */
    PageResult<MerchantProductVO> listMerchantProductByPage(MerchantProductListByPageParamsVO searchParamsDTO);

    /**
     * 查询商家商品信息
     *
     * @param id
     * @return
     */
    MerchantProductVO getMerchantProductById(Long id);

    /**
     * 批量根据beanClass来获取商品基本信息内容
     *
     * @param queryParams
     * @return
     */
    List<MerchantProductBaseDTO> listMpBasicInfoByParam(MerchantProductVO queryParams);

    /**
     * 获取平台商品 分页
     *
     * @param searchParamsDTO
     * @return
     */
    PageResult<MerchantProductVO> listPlatformMpByPage(MerchantProductListByPageParamsVO searchParamsDTO);

    /**
     * 获取蚂蚁三方接口
     *
     * @param channelCode
     * @param storeId
     * @param nationProductCode
     * @return
     */
    MayiProductResponseVO getProductByExtField(String channelCode, Long storeId, String nationProductCode);

    /**
     * 根据三方商品id获取快手商品信息
     *
     * @param skuId
     * @param sid
     * @return
     */
    KsManualResponseVO getKsManualBySkuId(String skuId, Long sid);

    /**
     * 获取已被下架的绑码商品
     *
     * @param merchantProductDTO
     * @return
     */
    List<MerchantProductDTO> listPlatformProductWithLowerHairLog(MerchantProductDTO merchantProductDTO);

    /**
     * 获取所有商家商品
     * @param searchParamsDTO
     * @return
     */
    PageResult<MerchantProductVO> listMpPage(MerchantProductListByPageParamsVO searchParamsDTO);

    /**
     * 获取门店商品对应的绑码商品
     *
     * @param merchantProductVO
     * @return Map<String, MerchantProductVO>
     * 平台商品编码，绑码商品信息
     */
    Map<String, MerchantProductVO> getBindProductMap(MerchantProductVO merchantProductVO);

    /**
     * 根据商品的第三方编码获取商品的一些属性字段
     *
     * @param thirdCodes
     * @param pgCodes
     * @return
     */
    List<MerchantProductVO> getThirdCodeByIds(List<Long> thirdCodes, List<String> pgCodes);

    /**
     * This is the only SOA query here whose request comes wrapped in an InputDTO rather than being
     * passed bare.
     */
    List<MerchantProductListProductLimitResponse> listProductLimit(InputDTO<MerchantProductListProductLimitRequest> input);

    /**
     * Looks up platform products by a plain list of codes, with no request object.
     */
    List<PlatformProductListResponse> listPlatformProduct(List<String> codes);

    /**
     * Its request and response types come from the ody.soa.product packages, as do those of the
     * queries below.
     */
    List<AvailableProductResponse> listAvailableProduct(AvailableProductRequest request);

	/**
	 * Returns store product rows; the matching count query is mdtProductCountByPage, which takes a
	 * separate count request type.
	 */
	List<MdtQueryStoreProductListResponse> queryStoreProductList(MdtQueryStoreProductRequest request);

	/**
	 * Returns a list of count responses rather than a single number, unlike
	 * queryMerchantProductCount.
	 */
	List<MdtQueryStoreProductListCountResponse> mdtProductCountByPage(MdtQueryStoreProductListCountRequest request);

	/**
	 * Returns the merchant product page as a plain list; the matching count query is
	 * queryMerchantProductCount, which has its own request type.
	 */
	List<MdtQueryMerchantProductPageResponse> queryMerchantProductPage(MdtQueryMerchantProductPageRequest request);

	/**
	 * Returns one response object, not a list.
	 */
	MdtQueryMerchantProductCountResponse queryMerchantProductCount(MdtQueryMerchantProductCountRequest request);

	/**
	 * Shares its request type with queryMerchantProductSimpleInfoPage, so the same request object
	 * can be passed for both the count and the page.
	 */
	Integer queryMerchantProductSimpleInfoCount(MdtQueryMerchantProductSimpleInfoPageRequest request);

	/**
	 * The element type is the nested MdtMerchantProductSimpleInfoVO of the page response, not the
	 * response class itself.
	 */
	List<MdtQueryMerchantProductSimpleInfoPageResponse.MdtMerchantProductSimpleInfoVO> queryMerchantProductSimpleInfoPage(MdtQueryMerchantProductSimpleInfoPageRequest request);

	/**
	 * A list query with its own request type, separate from the paged request above.
	 */
	List<MdtQueryMerchantProductListResponse> queryMerchantProductList(MdtQueryMerchantProductListRequest request);

	/**
	 * Takes a list of strings named atotJsonArray and returns minimum-price responses, with no
	 * request wrapper.
	 */
	List<MdtQueryMerchantProductMinPriceResponse> listMerchantProductMinPrice(List<String> atotJsonArray);

	/**
	 * Returns store-level report rows; the merchant-level report below has parallel request and
	 * response types.
	 */
	List<MdtQueryStoreProductReportResponse> queryStoreProductReport(MdtQueryStoreProductReportRequest request);

	List<MdtQueryMerchantProductReportResponse> queryMerchantProductReport(MdtQueryMerchantProductReportRequest request);

    /**
     * Looks up one merchant product using a whole VO as the query argument.
     */
    MerchantProductVO queryMerchantProductByCode(MerchantProductVO vo);

    /**
     * This paged query takes a MerchantProductVO, unlike listMerchantProductByPage,
     * listPlatformMpByPage and listMpPage, which take MerchantProductListByPageParamsVO.
     */
    PageResult<MerchantProductVO> listMerchantProductByPageOnModal(MerchantProductVO merchantProductVO);

    /**
     * Returns a list of VOs for a VO argument, whereas listUnits in MpCalcUnitManage takes bare
     * merchant product ids.
     */
    List<MerchantProductVO> listMpCalculationUnitByMpId(MerchantProductVO merchantProductVO);

    /**
     * The DTO is both the query argument and the element type of the returned PageResult.
     */
    PageResult<MerchantProductDTO> listMpByBrandCategoryPage(MerchantProductDTO merchantProductDTO);

    /**
     * Returns a paged list of standard products for PageQueryArgs plus a platform string named
     * platfrom.
     */
    PageVO<MayiStandardProductResponseVO> listMayiStandardProduct(PageQueryArgs args, String platfrom);

    /**
     * Takes the same arguments as listMayiStandardProduct but returns a plain list with no PageVO
     * wrapper.
     */
    List<MayiStandardProductResponseVO> mayiStandardProductExport(PageQueryArgs args, String platfrom);

    /**
     * 查询商家商品信息, as getMerchantProductById
     */
    MerchantProductVO getMerchantProductInfoById(Long id);

    /**
     * The merchant product of queryVO's id with its prices, and as itemId its store product in
     * queryVO's store (null when there is none).
     */
    MerchantProductVO getMpAndSmpByStoreIdAndId(MerchantProductVO queryVO);
}
