package com.calvatro.product.business.manage.mp.product.impl;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.osc.OscRpcService;
import com.calvatro.product.business.manage.MerchantProductBarcodeManage;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.ProductInfoManage;
import com.calvatro.product.business.manage.mp.base.CalculationUnitManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.model.dto.mp.CalculationUnitDTO;
import com.calvatro.product.model.dto.mp.MerchantProductBarCodeDTO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.product.model.po.mp.MpCombineGroupPO;
import com.calvatro.product.model.po.mp.MpCombinePO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.base.CalculationUnitVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.config.code.Code;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

	@Resource
	private NewMerchantProductMapper newMerchantProductMapper;
	@Resource
	private CalculationUnitManage calculationUnitManage;
	@Resource
	private ProductInfoMapper productInfoMapper;
	@Resource
	private ProductInfoManage productInfoManage;
	@Resource
	private MerchantProductPriceManage merchantProductPriceManage;
	@Resource
	private MerchantProductBarcodeManage merchantProductBarcodeManage;
	@Resource
	private ImWarehouseRealStockManage imWarehouseRealStockManage;
	@Resource
	private MerchantRpcService merchantRpcService;
	@Resource
	private MerchantProductStockMapper merchantProductStockMapper;
	@Resource
	private OscRpcService oscRpcService;

	private boolean mpTypeValidation(Integer mpType) {
		// Returns false when the type code is found in the PRODUCT_TYPE dictionary and true when
		// it is absent. A null list also gives true.
		String typeCode = String.valueOf(mpType);
		//查询商品类型字典表是否存在选中的商品类型
		List<Code> list = oscRpcService.queryCodeList("PRODUCT_TYPE");
		if (list != null) {
			for (Code code : list) {
				if (typeCode.equals(code.getCode())) {
					return false;
				}
			}
		}
		return true;
	}


	private boolean typeOfProductValidation(Integer typeOfProduct) {
		// True only when the value is none of the four listed kinds. A null value also gives true.
		return !MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_0.getCode().equals(typeOfProduct) //普通单品
				&& !MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_2.getCode().equals(typeOfProduct) //捆绑包
				&& !MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_3.getCode().equals(typeOfProduct) //虚拟商品
				&& !MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode().equals(typeOfProduct); //组合商品
	}

	/**
	 * 验证商品SPU编码在本类型中是否唯一
	 * @param productEditVO
	 */
	private void validCodeUnique(ProductEditVO productEditVO) {
		ProductVO productVO = productEditVO.getProductVO();
		if(StringUtils.isNotBlank(productVO.getCode())) {
			QueryParam q = new Q("id").eq("code", productVO.getCode());
			// Only one data type branch can match, so the shared query object is extended by a
			// single branch.
			if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(productEditVO.getDataType())){
				//平台商品：验证编码是否唯一
				if (productInfoManage.exists(q)) {
					// For platform products a duplicate code is rejected only on add. On edit an
					// existing code passes.
					if (productEditVO.getIsAdd()) {
						throw OdyExceptionFactory.businessException("100011");
					}
				}
			}
			if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productEditVO.getDataType())){
			    //商家定制商品：验证编码是否唯一
				q.eq("merchantId",productVO.getMerchantId());
				q.eq("dataType",productVO.getDataType());
				// On edit the product's own row is excluded, so keeping its current code does not
				// count as a duplicate.
				if(!productEditVO.getIsAdd() && productVO.getId() != null){
                    q.neq("id",productVO.getId());
                }
				if (newMerchantProductMapper.count(q).intValue()>0){
				    throw OdyExceptionFactory.businessException("100011");
                }
            }
			if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productEditVO.getDataType())){
                //商家称重商品：验证编码是否唯一
				q.eq("merchantId",productVO.getMerchantId());
				q.eq("dataType",productVO.getDataType());
				if(!productEditVO.getIsAdd() && productVO.getId() != null){
					q.neq("id",productVO.getId());
				}
				// Weighed products are checked against this service's own table, while custom
				// products are checked through newMerchantProductMapper.
				if (this.exists(q)){
					throw OdyExceptionFactory.businessException("100011");
				}
            }
		}
	}
	private CalculationUnitVO validateWeighMerchantProduct(ProductEditVO productEditVO){
		// 称重商品,主计量单位为g
		if (Objects.equals(productEditVO.getProductInfoVO().getMainUnitCode(), "g")){
			return null;
		}
		// 校验g计量单位是否存在
		CalculationUnitDTO existGramCodeQueryParam = new CalculationUnitDTO();
		existGramCodeQueryParam.setCalculationUnitCode("g");
		CalculationUnitVO unitGram = calculationUnitManage.getCalculationUnitByCode("g");
		if (unitGram==null){
			throw OdyExceptionFactory.businessException("100120");
		}
		return unitGram;
	}
	public PageVO<ProductResultVO> changeList(PageVO<ProductResultVO> result) {
		if (CollectionUtils.isNotEmpty(result.getList())) {
			List<Long> normalMerchantProductIds = Lists.newArrayList();
			result.getList().forEach(item -> {
				// 普通单品和组合商品
				if (Objects.equals(item.getTypeOfProduct(), 0)||Objects.equals(item.getTypeOfProduct(), 4)) {
					normalMerchantProductIds.add(item.getId());
				}
			});
			// Ids of both kind 0 and kind 4 are sent, but the price query is made with
			// typeOfProduct 0.
			Map<Long, MerchantProductPriceVO> normalMerchantProductPriceMap = this.getNormalPriceMap(normalMerchantProductIds);
			for (ProductResultVO productResultVO : result.getList()) {
				// 普通单品和组合商品查商品价格数据
				if (Objects.equals(productResultVO.getTypeOfProduct(), 0)||Objects.equals(productResultVO.getTypeOfProduct(), 4)) {
					MerchantProductPriceVO merchantProductPriceVO = normalMerchantProductPriceMap.get(productResultVO.getId());
					// Items with no usable price keep whatever salePriceWithTax they already had.
					if(merchantProductPriceVO!=null){
						productResultVO.setSalePriceWithTax(merchantProductPriceVO.getSalePriceWithTax());
					}
				}
				// 设置商品类型和销售状态描述
				productResultVO.setTypeStr(DictUtils.getName("PRODUCT_TYPE", productResultVO.getType()));
				if (Objects.nonNull(productResultVO.getCanSale())) {
					productResultVO.setSaleStateDesc(DictUtils.getName("SALE_STATE_DESC", productResultVO.getCanSale()));
				}
			}
		}
		return result;
	}
	// 获取组合商品涉及的商品
	@Override
	public Set<Long> dealCombineMerchantProductDispatch(Set<Long> merchantProductIdSet) {
		EntityQueryParam sp = new EQ(ProductInfoPO.class, "sp");
		EntityQueryParam c = new EQ(MpCombinePO.class, "c");
		EntityQueryParam cg =new EQ(MpCombineGroupPO.class,"cg").in("merchantProductId", merchantProductIdSet);
		EntityQueryParam p = new EQ(MerchantProductPO.class,"p").in("id", merchantProductIdSet).eq("typeOfProduct", 4);
		// The first join links each combine row to its group and keeps groups owned by the given
		// ids. The second keeps only owners whose typeOfProduct is 4, so ids of other kinds add
		// nothing.
		c.join(cg).on("combineGroupId","id").get().join(cg, p).on("merchantProductId","id").get();
		// Selects product info rows whose id appears as a combine's subMpId, meaning the sub
		// products of the matched combine products.
		sp.exists(c).on("id","subMpId");
		List<ProductInfoPO> combineList = productInfoMapper.list(sp.selects("id","code"));
		if(CollectionUtils.isNotEmpty(combineList)){
			for(ProductInfoPO combinePO: combineList){
				// Adds into the caller's own set, so the argument must be mutable and is changed
				// in place. The returned set is that same instance.
				merchantProductIdSet.add(combinePO.getId());
			}
		}
		return merchantProductIdSet;
	}
	//查询商品条码
	public List<MerchantProductBarCodePO> listBarcodeInfo(List<Long> mpIdList){
		List<MerchantProductBarCodePO> platformMpList = Lists.newArrayList();
		// With an empty or null id list no lookup is made and an empty list is returned.
		if(CollectionUtils.isNotEmpty(mpIdList)){
			MerchantProductBarCodeDTO barCodeDTO = new MerchantProductBarCodeDTO();
			barCodeDTO.setMpIdList(mpIdList);
			platformMpList = merchantProductBarcodeManage.listMerchantProductBarcodeByMpId(barCodeDTO);
		}
		return platformMpList;
	}
	public PageVO<ProductResultVO> changeMerchantProductList(PageVO<ProductResultVO> result) {
		if (CollectionUtils.isNotEmpty(result.getList())) {
			// The id list may repeat a merchant for several products, and it is passed on as is.
			List<Long> merchantIdList = result.getList().stream().map(ProductResultVO::getMerchantId).collect(Collectors.toList());
			Map<Long,MerchantOrgOutDTO> merchantMap = this.getMerchantInfo(merchantIdList);
			for(ProductResultVO productResultVO: result.getList()){

				//商家
				if(merchantMap.get(productResultVO.getMerchantId())!=null) {
					productResultVO.setMerchantName(merchantMap.get(productResultVO.getMerchantId()).getMerchantName());
				}
				if(null != productResultVO.getWarehouseType()){
					productResultVO.setWarehouseTypeStr(DictUtils.getName("WAREHOUSE_TYPE",productResultVO.getWarehouseType()));
				}
				if(null != productResultVO.getSourceType()){
					productResultVO.setSourceTypeStr(DictUtils.getName("SOURCE_TYPE",productResultVO.getSourceType()));
				}
				if(null != productResultVO.getStatus()){
					productResultVO.setStatusStr(DictUtils.getName("APPROVAL_STATUS",productResultVO.getStatus()));
				}
				if(null != productResultVO.getType()){
					productResultVO.setTypeStr(DictUtils.getName("PRODUCT_TYPE",productResultVO.getType()));
				}
			}
		}
		return result;
	}

	/**
	 * 获取普通商品价格信息
	 * @param normalMerchantProductIds
	 * @return
	 */
	public Map<Long, MerchantProductPriceVO> getNormalPriceMap(List<Long> normalMerchantProductIds){
		Map<Long, MerchantProductPriceVO> normalMerchantProductPriceMap = Maps.newHashMap();
		// 普通商品
		if (CollectionUtils.isNotEmpty(normalMerchantProductIds)) {
			MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
			merchantProductPriceVO.setMpIds(normalMerchantProductIds);
			merchantProductPriceVO.setTypeOfProduct(0);
			List<MerchantProductPriceVO> normalMerchantProductPriceList = merchantProductPriceManage.queryMerchantProductPriceByType(merchantProductPriceVO);
			if (CollectionUtils.isNotEmpty(normalMerchantProductPriceList)) {
				// Rows with no merchant product id, or with neither a sale price nor a group
				// price, are dropped. For a repeated id the later row wins.
				normalMerchantProductPriceMap = normalMerchantProductPriceList.stream().filter(item -> Objects.nonNull(item.getMerchantProductId()) && (Objects.nonNull(item.getSalePriceWithTax()) || Objects.nonNull(item.getGroupPrice())))
						.collect(Collectors.toMap(MerchantProductPriceVO::getMerchantProductId, Function.identity(), (a, b) -> b));
			}
		}
		return normalMerchantProductPriceMap;
	}

	/**
	 * 获取有仓商品库存基础数据
	 * @param warehouseProductIds
	 * @return
	 */
	public Map<Long, ImWarehouseRealStockVO> getRealStockMap(List<Long> warehouseProductIds){
		Map<Long, ImWarehouseRealStockVO> realStockMap = Maps.newHashMap();
		if (CollectionUtils.isNotEmpty(warehouseProductIds)) {
			List<ImWarehouseRealStockVO> realStockList = imWarehouseRealStockManage.listImWarehouseRealStockByMpList(warehouseProductIds);
			// Keyed by merchant product id. For a repeated id the later row wins.
			realStockMap = realStockList.stream().collect(Collectors.toMap(ImWarehouseRealStockPO::getMerchantProductId, Function.identity(), (v1, v2) -> v2));
		}
		return realStockMap;
	}

	/**
	 * 获取虚拟商品和服务商品库存数据
	 * @param noWarehouseProductIds
	 * @return
	 */
	public Map<Long, MerchantProductStockPO> getVirtualStockMap(List<Long> noWarehouseProductIds){
		Map<Long, MerchantProductStockPO> virtualStockMap = Maps.newHashMap();
		if (CollectionUtils.isNotEmpty(noWarehouseProductIds)) {
			// Only non-deleted rows are read, and only the item id and the three stock columns are
			// loaded.
			List<MerchantProductStockPO> realStockList = merchantProductStockMapper.list(new QueryParam("itemId", "virtualStockNum", "freezeStockNum", "virtualAvailableStockNum")
					.in("itemId", noWarehouseProductIds).eq("isDeleted", 0));
			virtualStockMap = realStockList.stream().collect(Collectors.toMap(MerchantProductStockPO::getItemId, Function.identity(), (v1, v2) -> v2));
		}
		return virtualStockMap;
	}
	
	/**
	 * 获取商家名称
	 * @return
	 */
	@Override
	public Map<Long,MerchantOrgOutDTO> getMerchantInfo(List<Long> merchantIds) {
		Map<Long,MerchantOrgOutDTO> merchantMap = Maps.newHashMap();
		if (CollectionUtils.isNotEmpty(merchantIds)) {
			List<MerchantOrgOutDTO> merchantOrgOutList = merchantRpcService.queryStoreOrgById(merchantIds);
			if (CollectionUtils.isNotEmpty(merchantOrgOutList)) {
				// The merge has no conflict handler, so a repeated merchantId in the RPC result
				// makes toMap throw IllegalStateException.
				merchantMap = merchantOrgOutList.stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, Function.identity()));
			}
		}
		return merchantMap;
	}
}
