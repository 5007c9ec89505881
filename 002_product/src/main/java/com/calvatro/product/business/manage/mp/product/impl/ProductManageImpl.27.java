package com.calvatro.product.business.manage.mp.product.impl;
import cn.hutool.core.util.ObjectUtil;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.MpCombineDTO;
import com.calvatro.product.model.dto.mp.MpCombineGroupDTO;
import com.calvatro.product.model.dto.mp.soa.CombineProductEditDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import ody.soa.product.backend.request.MerchantProdDescribeDTO;
import ody.soa.product.backend.request.ProductCombineDTO;
import ody.soa.product.backend.request.ProductMediaDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

	@Resource
	private ProductMapper productMapper;

	@Resource
	private ProductInfoMapper productInfoMapper;

	@Resource
	private MerchantProductPriceMapper productPriceMapper;
		@Autowired
		private CategoryMapper categoryMapper;


	private ProductEditVO assemblyProductEdit(CombineProductEditDTO input) {
		ProductEditVO productEditVO = new ProductEditVO();
		productEditVO.setNeedAudit(true);
		productEditVO.setIsAdd(false);
		// A matching row with dataType 3 is required, because its refId is read for the product
		// info, media and description rows below.
		ProductPO productPO = productMapper.getForEntity(new EQ<>(ProductPO.class)
				.selectAll()
				.eq("dataType", 3)
				.eq("id", input.getId()));
		//merchantProduct
		ProductVO productVO = new ProductVO();
		// The copy has to come first: the fields set after it override whatever the stored product
		// held.
		BeanUtils.copyProperties(productPO,productVO);
		productVO.setId(input.getId());
		productVO.setDataType(3);
		productVO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
		productVO.setTypeOfProduct(4);
		productVO.setCustomMediaFlag(1);
		productVO.setMerchantId(input.getMerchantId());
		productVO.setStoreId(input.getStoreId());
		productVO.setSubtitle(input.getSubtitle());
		productVO.setSubtitleUrl(input.getSubtitleUrl());
		productEditVO.setDataType(3);
		productEditVO.setProductVO(productVO);
		//      operator taken from the logged-in user
		Optional.ofNullable(EmployeeContainer.getUserInfo()).ifPresent(x ->{
			String identityCardName = x.getIdentityCardName();
			// Falls back to the username when the ID-card name is blank. With no logged-in user
			// the operator stays unset.
			productEditVO.setOperatorUsername(StringUtils.isNotBlank(identityCardName)?identityCardName: x.getUsername());
		});

		// productinfo
		ProductInfoVO infoVO = new ProductInfoVO();
		if(Objects.nonNull(input.getCategoryCode())) {
			CategoryVO categoryVO = new CategoryVO();
			categoryVO.setCategoryCode(input.getCategoryCode());
			categoryVO.setType(1);
			// Only the first merchant category found for the code is used. With no match,
			// categoryId stays unset.
			List<CategoryPO> listMerchantCategory = categoryMapper.listMerchantCategory(categoryVO);
			if(!CollectionUtils.isEmpty(listMerchantCategory)){
				infoVO.setCategoryId(listMerchantCategory.get(0).getId());
			}
		}


		infoVO.setId(productPO.getRefId());
		// Defaults to MERCHANT_PRODUCT_TYPE_38 when the caller gives no type.
		infoVO.setType(input.getType() != null ? input.getType() : MpTypeEnum.MERCHANT_PRODUCT_TYPE_38.getCode());
		infoVO.setChineseName(input.getChineseName());
		productEditVO.setProductInfoVO(infoVO);

		// barcode_price
		MpBarcodePriceEditVO barcodePriceEditVO = new MpBarcodePriceEditVO();
		barcodePriceEditVO.setMpId(input.getId());
		barcodePriceEditVO.setSalePrice(input.getSalePriceWithTax());
		// Always exactly one barcode price row, keyed by the product id and carrying the
		// tax-inclusive sale price.
		productEditVO.setBarcodePriceVOS(Arrays.asList(barcodePriceEditVO));

		// set_meal
		List<ProductCombineDTO> combineDTOS = input.getProductCombineDTOList();
		List<MpCombineDTO> products = new ArrayList<>();
		// The combine group is attached only when sub-products are given. An empty list leaves the
		// existing group untouched rather than clearing it.
		if(CollectionUtils.isNotEmpty(combineDTOS)){
			combineDTOS.stream().forEach(x->{
				MpCombineDTO dto = new MpCombineDTO();
				dto.setSubMpId(x.getSubProductId());
				dto.setSetMaster(x.getSetMaster());
				dto.setSubNum(x.getSubNum());
				dto.setOrderNum(x.getOrderNum());
				products.add(dto);
			});
			MpCombineGroupDTO combineGroupDTO = new MpCombineGroupDTO();
			combineGroupDTO.setMerchantProductId(input.getId());
			combineGroupDTO.setProducts(products);
			productEditVO.setCombineGroupVOS(Arrays.asList(combineGroupDTO));
		}

		// mp_media
		if(input.getProductMediaDTO()!= null){
			ProductMediaDTO media = input.getProductMediaDTO();
			MerchantProdMediaVO combineMpMedia = new MerchantProdMediaVO();
			combineMpMedia.setPictureUrl(media.getPictureUrl());
			// Media and description rows are keyed by the product's refId, not by the input id.
			combineMpMedia.setMerchantProdId(productPO.getRefId());
			combineMpMedia.setIsMainPicture(MpCommonConstant.YES);
			combineMpMedia.setType(media.getType());
			combineMpMedia.setSortValue(1);
			productEditVO.setMediaList(Arrays.asList(combineMpMedia));
		}
		// mp_describe
		List<MerchantProdDescribeDTO> describeDTOS = input.getMerchantProdDescribeDTOList();
		List<MerchantProdDescribePO> describePOS = new ArrayList<>();
		if(CollectionUtils.isNotEmpty(describeDTOS)){
			describeDTOS.stream().forEach(x->{
				MerchantProdDescribePO po = new MerchantProdDescribePO();
				po.setType(x.getType());
				po.setMerchantProductId(productPO.getRefId());
				// Type 1 takes the plain content and any other type takes the H5 content. A
				// non-null value on the input overrides every item's own content.
				if(x.getType().equals(1)){
					po.setContent(Objects.nonNull(input.getContent()) ? input.getContent() : x.getContent());
					po.setContentLan2(Objects.nonNull(input.getContentLan2()) ? input.getContentLan2() : x.getContentLan2());
				}else{
					po.setContent(Objects.nonNull(input.getH5Content()) ? input.getH5Content() : x.getContent());
					po.setContentLan2(Objects.nonNull(input.getH5ContentLan2()) ? input.getH5ContentLan2() : x.getContentLan2());
				}
				describePOS.add(po);
			});
			productEditVO.setDescribePOS(describePOS);
		}

		// Writes the stored product's channel code back into the caller's input object.
		input.setChannelCode(productVO.getChannelCode());
		return productEditVO;
	}



	/**
	 * 检查价格
	 */
	private void checkPrice(List<Long> productIdList, Map<Long, String> codeMap) {
		// Nothing is checked when either the id list or the code map is empty.
		if (CollectionUtils.isNotEmpty(productIdList)&&!codeMap.isEmpty()) {
			Map<Long, BigDecimal> priceMap = new HashMap<>();
			// 查询价格
			List<MerchantProductPricePO> priceList = productPriceMapper.list(new Q<MerchantProductPricePO>(new String[] { "id",
					"merchantProductId", "salePriceWithTax" })
							.in("merchant_product_id", productIdList)
							.eq("is_deleted", 0)
					);
			// When several undeleted price rows exist for one product, the last one listed wins.
			priceMap = priceList.stream()
					.collect(Collectors.toMap(MerchantProductPricePO::getMerchantProductId, MerchantProductPricePO::getSalePriceWithTax,(k1, k2)-> k2));
			List<ProductInfoPO>  mpInfoList=productInfoMapper.list(new EQ<ProductInfoPO>(ProductInfoPO.class, "sp")
					.selects(new String[] { "id", "type", "code" }).in("code", codeMap.values()));
			Map<String, Integer> typeMap = mpInfoList.stream()
					.collect(Collectors.toMap(ProductInfoPO::getCode, ProductInfoPO::getType,(k1, k2)-> k2));

			for (Long productId : productIdList) {
				// "-1" marks a product with no code, and type -1 marks a code with no product info
				// row.
				String code = codeMap.getOrDefault(productId, "-1");
				Integer type = typeMap.getOrDefault(code, -1);
				// products without a code or of type 40 skip the zero-price check
				if (code.equals("-1")||type.equals(40) ) {
					continue;
				}
				// A product with no price row gives null here and is not rejected; only a price
				// equal to zero blocks listing.
				if (ObjectUtil.equal(BigDecimal.ZERO, priceMap.get(productId))) {
					throw OdyExceptionFactory.businessException("150000", new Object[] { "价格为0不允许上架 ，标品code : " + codeMap.get(productId) });
				}
			}
		}
	}

	/***
	 * 判断是否需要审核
	 */
	private boolean needAudit(ProductEditVO productEditVO){
		//判断是否符合审核的条件
		Boolean needAuditFlag = getNeedAuditFlag(productEditVO.getProductVO());
		// Every condition must hold for an audit: status 2, the flag from getNeedAuditFlag, the
		// PRODUCT_AUDIT_SWITCH setting, needAudit exactly true (null counts as false), and an info
		// type other than 40.
		if(productEditVO.getProductVO().getStatus().equals(2)
				&& needAuditFlag
				&& getSwitch("PRODUCT_AUDIT_SWITCH")
				//校验needAudit标识
				&& ObjectUtil.equals(productEditVO.getNeedAudit(),true)
				//类型40不需要审核
				&& !ObjectUtil.equals(productEditVO.getProductInfoVO().getType(),40) ){

			return true;
		}
		return false;
	}

}
