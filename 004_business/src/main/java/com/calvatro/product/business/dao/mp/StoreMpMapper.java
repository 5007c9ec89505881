package com.calvatro.product.business.dao.mp;

import com.calvatro.product.model.dto.mp.MerchantProductCombineDTO;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.product.MpCombineInfoParamDto;
import com.calvatro.product.model.dto.product.SimpleMpCombineInfoDto;
import com.calvatro.product.model.dto.product.SimpleProductInfoDto;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.listbypage.MerchantProductListByPageParamsVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.vo.stock.MulStoreAvailableStockNumInVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import com.calvatro.product.model.vo.mp.listmpchannelbypage.MerchantProductChannelParamsVO;
import com.calvatro.product.model.vo.mp.listmpchannelbypage.MerchantProductChannelResultVO;
import java.util.Map;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;

/**
 * 门店商品数据访问层
 *
 */
public interface StoreMpMapper {

	/**
	 * 查询门店商品详情（[门店ID,平台商品ID]去重）,作废不返回
	 *
	 * @param merchantProduct :companyId,productId,storeId
	 * @return
	 */
	MerchantProductVO getStoreMerchantProductByParam(MerchantProductVO merchantProduct);

	MerchantProductBaseDTO getStoreMerchantProductByItemId(@Param("itemId") Long mpId);

	/**
	 * 根据itemId列表查询门店商品
	 *
	 * @param itemIds
	 * @param companyId
	 * @return
	 */
	List<MerchantProductBaseDTO> getStoreMerchantProductByItemIds(@Param("itemIds") List<Long> itemIds, @Param("companyId") Long companyId);

	/**
	 * 门店分页查询店铺商品
	 *
	 * @param param: companyId,keyword,统一编码,有效状态
	 * @return
	 */
	List<MerchantProductVO> listSmpByPageNew(MerchantProductListByPageParamsVO param);

	/**
	 * 查询店铺商品总数
	 *
	 * @param paramsVO: companyId,keyword,统一编码,有效状态,count
	 * @return long
	 */
	Long merchantCountStoreProduct(MerchantProductListByPageParamsVO paramsVO);

	/**
	 * 查询店铺商品简容信息
	 *
	 * @param paramsVO: companyId,keyword,统一编码,有效状态,查询列表
	 * @return
	 */
	List<MerchantProductVO> listSmpSimple(MerchantProductListByPageParamsVO paramsVO);

	/**
	 * 商品管理-商品-门店商品列表-模糊搜索
	 *
	 * @param stockQueryParam
	 * @return
	 */
	List<MerchantProductVO> listSmpBasicInfoByParam(ImVirtualChannelStockVO stockQueryParam);

	/**
	 * 根据itemId列表查询门店商品
	 *
	 * @param itemIds
	 * @param companyId
	 * @return
	 */
	List<MerchantProductBaseDTO> listStoreMerchantProductByItemId(@Param("itemIds") List<MulStoreAvailableStockNumInVO> itemIds, @Param("companyId") Long companyId);

	/**
	 * 根据itemId查询门店商品
	 *
	 * @param itemId
	 * @param companyId
	 * @return
	 */
	List<MerchantProductBaseDTO> listSerialStoreMerchantProductByItemId( @Param("itemId")Long itemId, @Param("companyId") Long companyId);

	/**
	 * 根据mpIdList组合商品表中查询组合商品总数
	 * @param parameter
	 * @return int
	 */
	int countSmpCombineByMpIdList(MerchantProductCombineDTO parameter);

	/**
	 * 根据集合mpIdList分页查询组合商品
	 * @param parameter
	 * @return List<MerchantProductCombineDTO>
	 */
	List<MerchantProductCombineDTO> listSmpCombineByMpIdsAndPage(MerchantProductCombineDTO parameter);

	/**
	 * 查询门店商品详情
	 *
	 * @param merchantProduct：companyId,productId,storeId
	 * @return MerchantProductVO
	 */
	MerchantProductVO getStoreMpCombineType(MerchantProductVO merchantProduct);

	/**
	 * 根据parentMpId查询组合商品子商品
	 * @param parameter
	 * @return List<MerchantProductDTO>
	 */
	List<MerchantProductDTO> listCombineStoreSubMpByParam(MerchantProductDTO parameter);

	/**
	 * 查询门店商品详情
	 *
	 * @param param
	 * @return
	 */
	List<MerchantProductDTO> listSmpByParam(MerchantProductListByPageParamsVO param);

	/**
	 * 根据mpId查询商品信息
	 *
	 * @param companyId
	 * @param mpId
	 * @return SimpleProductInfoDto
	 */
	SimpleProductInfoDto getStoreMerchantProductInfoByMpId(@Param("companyId") Long companyId, @Param("mpId") Long mpId);

	/**
	 * 根据MP查询本品组合商品
	 *
	 * @param param
	 * @return java.util.List<SimpleMpCombineInfoDto>
	 */
	List<SimpleMpCombineInfoDto> getMpCombine(MpCombineInfoParamDto param);

	/**
	 * @param companyId
	 * @param storeId
	 * @param refIds
	 * @return List<MerchantProductVO>
	 * @Description: 查询商品在售可用信息
	 */
	List<MerchantProductVO> getMerchantProduct(@Param("companyId") Long companyId, @Param("storeId") Long storeId, @Param("refIds") List<Long> refIds);

	/**
	 * @param companyId
	 * @param storeId
	 * @param refIds
	 * @param canSale
	 * @return List<MerchantProductVO>
	 * @Description: 查询商品在售可用信息
	 */
	List<MerchantProductVO> getMerchantProductCanSale(@Param("companyId") Long companyId, @Param("storeId") Long storeId, @Param("refIds") List<Long> refIds,@Param("canSale") Integer canSale);

	/**
	 * 根据mpId查询商品信息
	 *
	 * @param mpIds
	 * @param companyId
	 * @return List<MerchantProductBaseDTO>
	 */
	List<MerchantProductBaseDTO> getMerchantProductByMpIds(@Param("mpIds") List<Long> mpIds, @Param("companyId") Long companyId);

    List<MerchantProductVO> listCanSaleByParam(MerchantProductVO param);

    List<MerchantProductPriceVO> listStoreMpInfoByParam(MerchantProductVO merchantProductVO);

    Integer countMerchantProductChannelByPage(MerchantProductChannelParamsVO paramsVO);

    List<MerchantProductChannelResultVO> listMerchantProductChannelByPage(MerchantProductChannelParamsVO paramsVO);

    List<MerchantProductChannelResultVO> completeRefListMerchantProductChannelByPage(@Param("list") List<Long> list);

    List<MerchantProductChannelResultVO> completeMpListMerchantProductChannelByPage(@Param("list") List<Long> list);

    List<MerchantProductVO> listSmpByPage(MerchantProductListByPageParamsVO paramsVO);
}
