/*
 * Writes service standard products into the product tables in bulk. The save path turns each
 * incoming DTO that has a known category into one product-info row plus its extension, product,
 * purchase-control and media rows, all sharing one generated id. The update path rewrites existing
 * info and extension rows and replaces media. Both entry points make a single pass over the input
 * to fill per-table lists, then issue one batch statement per table. An input whose category, or
 * on update whose stored record, is missing is returned as a FailDataDTO instead of stopping the
 * batch.
 */
package com.calvatro.product.business.manage.mp.product.impl;

import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.product.business.dao.ProductInfoExtMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.mp.ServiceStandardProductManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.ProductInfoExtPO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.util.BeanUtils;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.product.backend.request.ProductMediaDTO;
import ody.soa.product.backend.request.ServiceStandardProductDTO;
import ody.soa.product.backend.response.FailDataDTO;
import ody.soa.product.constant.ProductConstant;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 服务标品
 */
@Service
public class ServiceStandardProductManageImpl implements ServiceStandardProductManage {

	/**
	 * Mappers for each table written; productMapper receives only dataType 3 product rows, while
	 * newMerchantProductMapper receives dataType 2 rows converted to price records.
	 */
	private final ProductMapper productMapper;
	private final ProductInfoMapper productInfoMapper;
	private final ProductInfoExtMapper productInfoExtMapper;
	private final MpPurchaseControlMapper mpPurchaseControlMapper;
	private final MerchantProdMediaMapper merchantProdMediaMapper;
	private final NewMerchantProductMapper newMerchantProductMapper;
	/**
	 * Writes the mp extension records, from product rows on save and from info rows on update.
	 */
	private final ProductExtManage productExtManage;

	@Autowired
	public ServiceStandardProductManageImpl(ProductMapper productMapper, ProductInfoMapper productInfoMapper,
											ProductInfoExtMapper productInfoExtMapper, MpPurchaseControlMapper mpPurchaseControlMapper,
											MerchantProdMediaMapper merchantProdMediaMapper, NewMerchantProductMapper newMerchantProductMapper, ProductExtManage productExtManage) {
		this.productMapper = productMapper;
		this.productInfoMapper = productInfoMapper;
		this.productInfoExtMapper = productInfoExtMapper;
		this.mpPurchaseControlMapper = mpPurchaseControlMapper;
		this.merchantProdMediaMapper = merchantProdMediaMapper;
		this.newMerchantProductMapper = newMerchantProductMapper;
		this.productExtManage = productExtManage;
	}

	/**
	 * 批量新增
	 *
	 * @param categoryPOMap <品类编码,品类po>
	 */
	@Override
	public List<FailDataDTO> saveServiceStandardProductWithTx(List<ServiceStandardProductDTO> addList, Map<String, CategoryPO> categoryPOMap) {

		// Accumulators, one per table; each DTO that passes the category check adds exactly one
		// row to infoPOS, infoExtPOS, productPOS and mpPurchaseControlPOS, so those four lists
		// stay equal in length and in input order.
		List<FailDataDTO> failDataDTOS = Lists.newArrayList();
		List<ProductInfoPO> infoPOS = Lists.newArrayList();
		List<ProductInfoExtPO> infoExtPOS = Lists.newArrayList();
		List<ProductPO> productPOS = Lists.newArrayList();
		List<MpPurchaseControlPO> mpPurchaseControlPOS = Lists.newArrayList();
		List<MerchantProdMediaPO> mediaPOS = Lists.newArrayList();

		for (ServiceStandardProductDTO productCreateDTO : addList) {
			CategoryPO categoryPO = categoryPOMap.get(productCreateDTO.getCategoryCode());
			// A category code missing from categoryPOMap skips only this DTO: it is reported with
			// error code 150000 and the loop continues. Example: three DTOs, one with an unknown
			// category, give one FailDataDTO and two rows for each of the four tables.
			if (Objects.isNull(categoryPO)) {
				failDataDTOS.add(FailDataDTO.build(productCreateDTO.getCode(), "150000", "\u7c7b\u76ee\u4e0d\u5b58\u5728"));
				continue;
			}
			// The info id generated here is copied into the ext, product and purchase-control
			// rows, and media link through productPO, which carries the same id; this id ties all
			// rows of one product together.
			ProductInfoPO productInfoPO = assemblyProductInfo(productCreateDTO, categoryPO);
			infoPOS.add(productInfoPO);
			infoExtPOS.add(assemblyProductInfoExt(productInfoPO));
			ProductPO productPO = assemblyProduct(productInfoPO);
			productPOS.add(productPO);
			mpPurchaseControlPOS.add(assemblyMpPurchaseControl(productInfoPO));
			if (CollectionUtils.isNotEmpty(productCreateDTO.getMediaDTOList())) {
				mediaPOS.addAll(assemblyMerchantProdMedia(productCreateDTO, productPO));
			}
		}
		// 批量插入
		if (CollectionUtils.isNotEmpty(productPOS)) {
			// Product rows are split by dataType: 2 goes to the merchant price table and 3 to the
			// product table; a row with any other dataType is written to neither table.
			List<ProductPO> merchantProduct = productPOS.stream().filter(item -> item.getDataType().equals(2)).collect(Collectors.toList());
			List<ProductPO> storeProduct = productPOS.stream().filter(item -> item.getDataType().equals(3)).collect(Collectors.toList());
			if (CollectionUtils.isNotEmpty(infoPOS)) {
				productInfoMapper.batchAdd(new BatchInsertParam(infoPOS));
			}
			if(CollectionUtils.isNotEmpty(merchantProduct)){
				//商品价格
				List<MerchantProductPricesPO> merchantProductPOList = BeanUtils.copyList(merchantProduct, MerchantProductPricesPO.class);
				newMerchantProductMapper.batchAddByJdbc(new BatchInsertParam(merchantProductPOList));
				// 商品扩展信息
				List<ProductPO> productExtPOS = BeanUtils.copyList(merchantProduct, ProductPO.class);
				productExtManage.batchAddMpExtRecord(productExtPOS);
			}
			if (CollectionUtils.isNotEmpty(storeProduct)) {
				//商品
				productMapper.batchAddByJdbc(new BatchInsertParam(storeProduct));
				// 商品扩展信息
				List<ProductPO> productExtPOS = BeanUtils.copyList(storeProduct, ProductPO.class);
				productExtManage.batchAddMpExtRecord(productExtPOS);
			}
			// Info ext and purchase-control rows are inserted for every assembled product whenever
			// any product was assembled, independent of the dataType split above.
			productInfoExtMapper.batchAdd(new BatchInsertParam(infoExtPOS));
			mpPurchaseControlMapper.batchAdd(new BatchInsertParam(mpPurchaseControlPOS));
		}

		// mediaPOS can only be non-empty when some product was assembled; media are inserted last,
		// in one batch.
		if (CollectionUtils.isNotEmpty(mediaPOS)) {
			merchantProdMediaMapper.batchAdd(new BatchInsertParam(mediaPOS));
		}
		return failDataDTOS;
	}

	/**
	 * 批量更新
	 */
	@Override
	public List<FailDataDTO> updateServiceStandardProductWithTx(List<ServiceStandardProductDTO> updateList,
																Map<String, CategoryPO> categoryPOMap,
																List<ProductInfoPO> poList) {

		// Stored info records keyed by code; two stored records with the same code make
		// Collectors.toMap throw IllegalStateException.
		Map<String, ProductInfoPO> productPOMap = poList.stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity()));
		List<FailDataDTO> failDataDTOS = Lists.newArrayList();
		List<ProductInfoPO> infoPOS = Lists.newArrayList();
		List<ProductInfoExtPO> infoExtPOS = Lists.newArrayList();
		List<MerchantProdMediaPO> deleteMediaPOS = Lists.newArrayList();
		List<MerchantProdMediaPO> mediaPOS = Lists.newArrayList();
		for (ServiceStandardProductDTO productCreateDTO : updateList) {
			CategoryPO categoryPO = categoryPOMap.get(productCreateDTO.getCategoryCode());
			if (Objects.isNull(categoryPO)) {
				failDataDTOS.add(FailDataDTO.build(productCreateDTO.getCode(), "150000", "\u7c7b\u76ee\u4e0d\u5b58\u5728"));
				continue;
			}
			ProductInfoPO productPO = productPOMap.get(productCreateDTO.getCode());
			// A DTO whose code matches no stored record is reported with the same error code but a
			// different message and then skipped, so the update path never creates rows.
			if (Objects.isNull(productPO)) {
				failDataDTOS.add(FailDataDTO.build(productCreateDTO.getCode(), "150000", "\u6807\u54c1\u4fe1\u606f\u4e0d\u5b58\u5728"));
				continue;
			}
			// Reusing the stored id keys the update to the existing row, because the info batch
			// matches on id and the ext batch on productInfoId, both equal to this id. All
			// create-time defaults are rebuilt too, including createTime, but the batch update
			// below excludes code, createTime and typeOfProduct so those stored values are kept.
			ProductInfoPO productInfoPO = assemblyProductInfo(productCreateDTO, categoryPO, productPO.getId());
			infoPOS.add(productInfoPO);
			// newProductPO is built from the stored record only to supply the id and code for the
			// media rows; it is not written itself.
			ProductPO newProductPO = assemblyProduct(productPO);
			infoExtPOS.add(assemblyProductInfoExt(productInfoPO));
			if (CollectionUtils.isNotEmpty(productCreateDTO.getMediaDTOList())) {
				// Media are replaced only when the DTO sends some: every current media row of this
				// product, matched by merchantProdId, is marked deleted and new rows are added. An
				// empty or null media list leaves the existing media untouched. This query runs
				// once for each such DTO inside the loop.
				List<MerchantProdMediaPO> needDeleteMediaPOs = merchantProdMediaMapper.list(new Q().eq("merchantProdId", productPO.getId()));
				if (CollectionUtils.isNotEmpty(needDeleteMediaPOs)) {
					needDeleteMediaPOs.stream().forEach(e -> e.setIsDeleted(MpCommonConstant.YES));
					deleteMediaPOS.addAll(needDeleteMediaPOs);
				}
				mediaPOS.addAll(assemblyMerchantProdMedia(productCreateDTO, newProductPO));
			}
		}
		if (CollectionUtils.isNotEmpty(infoPOS)) {
			productInfoMapper.batchUpdate(new BatchUpdateParam(infoPOS, false)
					.excludeFields("code", "createTime", "typeOfProduct").eqField("id"));
			productInfoExtMapper.batchUpdate(new BatchUpdateParam(infoExtPOS, false)
					.excludeFields("id").eqField("productInfoId"));
			// The extension records are refreshed from the same info rows just written.
			productExtManage.batchUpdateInfoMpExtRecord(infoPOS);
		}

		if (CollectionUtils.isNotEmpty(deleteMediaPOS)) {
			// Only isDeleted is written, matched on id, so the soft-deleted rows keep all other
			// columns.
			merchantProdMediaMapper.batchUpdate(new BatchUpdateParam(deleteMediaPOS)
					.withUpdateFields("isDeleted").eqField("id"));
		}
		if (CollectionUtils.isNotEmpty(mediaPOS)) {
			// New media rows get fresh ids, so they never collide with the rows just marked
			// deleted.
			merchantProdMediaMapper.batchAdd(new BatchInsertParam(mediaPOS));
		}
		return failDataDTOS;
	}

	/**
	 * Builds one media row per media entry of the DTO, each with a fresh id and fixed flag
	 * defaults, linked to the product through skuId set to the product code and merchantProdId set
	 * to the product id. When the DTO has no media it returns the shared immutable empty list, so
	 * callers must not add to that result.
	 */
	private List<MerchantProdMediaPO> assemblyMerchantProdMedia(ServiceStandardProductDTO productCreateDTO, ProductPO productPO) {
		if (CollectionUtils.isEmpty(productCreateDTO.getMediaDTOList())) {
			return Collections.EMPTY_LIST;
		}
		List<MerchantProdMediaPO> mediaPOS = Lists.newArrayList();
		for (ProductMediaDTO productMediaDTO : productCreateDTO.getMediaDTOList()) {
			MerchantProdMediaPO mediaPO = new MerchantProdMediaPO();
			mediaPO.setId(UuidUtils.getUuid());
			mediaPO.setSkuId(productPO.getCode());
			mediaPO.setFileName(productMediaDTO.getFileName());
			mediaPO.setMerchantProdId(productPO.getId());
			mediaPO.setIsMainPicture(productMediaDTO.getIsMainPicture());
			mediaPO.setPictureUrl(productMediaDTO.getPictureUrl());
			mediaPO.setPicType(productMediaDTO.getPicType());
			mediaPO.setClientType(MpCommonConstant.YES);
			mediaPO.setType(MpCommonConstant.NO);
			mediaPO.setSortValue(MpCommonConstant.YES);
			mediaPO.setIsAvailable(1);
			mediaPO.setVersionNo(0);
			mediaPO.setCreateTime(new Date());
			mediaPO.setIsDeleted(MpCommonConstant.NO);
			mediaPOS.add(mediaPO);
		}
		return mediaPOS;
	}

	/**
	 * One purchase-control row per new product, at the default merchant and store scope with
	 * channel "-1", using the info id as both productId and merchantProductId. Purchase and sale
	 * are enabled; batch and sequence control are off.
	 */
	private MpPurchaseControlPO assemblyMpPurchaseControl(ProductInfoPO productInfoPO) {

		MpPurchaseControlPO mpPurchaseControl = new MpPurchaseControlPO();
		mpPurchaseControl.setId(UuidUtils.getUuid());
		mpPurchaseControl.setMerchantId(MpCommonConstant.DEFAULT_ID);
		mpPurchaseControl.setStoreId(MpCommonConstant.DEFAULT_ID);
		mpPurchaseControl.setChannelCode("-1");
		mpPurchaseControl.setProductId(productInfoPO.getId());
		mpPurchaseControl.setMerchantProductId(productInfoPO.getId());
		mpPurchaseControl.setDataType(1);
		mpPurchaseControl.setCanPurchase(1);
		mpPurchaseControl.setCanBatchCtrl(MpCommonConstant.NO);
		mpPurchaseControl.setCanSequenceCtrl(MpCommonConstant.NO);
		mpPurchaseControl.setCanSale(1);
		mpPurchaseControl.setCreateTime(new Date());
		mpPurchaseControl.setIsDeleted(MpCommonConstant.NO);
		mpPurchaseControl.setIsAvailable(1);

		return mpPurchaseControl;
	}

	/**
	 * Extension row keyed by productInfoId that copies the Chinese name, standard and manufacturer
	 * from the info row; on update the batch matches it by this productInfoId.
	 */
	private ProductInfoExtPO assemblyProductInfoExt(ProductInfoPO productInfoPO) {
		ProductInfoExtPO productInfoExtPO = new ProductInfoExtPO();
		productInfoExtPO.setProductInfoId(productInfoPO.getId());
		productInfoExtPO.setChineseNameExt(productInfoPO.getChineseName());
		productInfoExtPO.setMedicalStandardExt(productInfoPO.getMedicalStandard());
		productInfoExtPO.setMedicalManufacturerExt(productInfoPO.getMedicalManufacturer());
		return productInfoExtPO;
	}

	/**
	 * 组装更新服务标品
	 */
	private ProductInfoPO assemblyUpdateProductInfo(ServiceStandardProductDTO createDTO, CategoryPO categoryPO, Long id) {
		// Builds a partial info PO holding only the id, names, category and service text fields,
		// without the code, timestamps or flag defaults that assemblyProductInfo sets.
		ProductInfoPO infoPO = new ProductInfoPO();
		infoPO.setId(id);
		infoPO.setMedicalName(createDTO.getMedicalName());
		infoPO.setMedicalGeneralName(createDTO.getMedicalName());
		infoPO.setChineseName(createDTO.getMedicalName());
		infoPO.setType(createDTO.getType());
		infoPO.setCategoryId(categoryPO.getId());
		infoPO.setCategoryFullIdPath(categoryPO.getFullIdPath());
		infoPO.setMedicalTargetDisease(createDTO.getMedicalTargetDisease());
		infoPO.setMedicalUnsuitPopulation(createDTO.getMedicalUnsuitPopulation());
		infoPO.setHighRiskPrompt(createDTO.getHighRiskPrompt());
		infoPO.setServeDetail(createDTO.getServeDetail());
		infoPO.setItemMerit(createDTO.getItemMerit());
		infoPO.setItemDefect(createDTO.getItemDefect());
		return infoPO;
	}


	/**
	 * Create variant: passing a null id makes the three-argument method generate a new id.
	 */
	private ProductInfoPO assemblyProductInfo(ServiceStandardProductDTO createDTO, CategoryPO categoryPO) {
		return assemblyProductInfo(createDTO, categoryPO, null);
	}

	private ProductInfoPO assemblyProductInfo(ServiceStandardProductDTO createDTO, CategoryPO categoryPO, Long id) {
		ProductInfoPO infoPO = new ProductInfoPO();
		// A null id means an insert, so a UUID is generated; a non-null id is the stored row's id
		// on update.
		infoPO.setId(Objects.isNull(id) ? UuidUtils.getUuid() : id);
		infoPO.setCode(createDTO.getCode());
		infoPO.setMedicalName(createDTO.getMedicalName());
		// The single medicalName from the DTO is copied into the medical, general and Chinese name
		// fields alike, so the three are always equal.
		infoPO.setMedicalGeneralName(createDTO.getMedicalName());
		infoPO.setChineseName(createDTO.getMedicalName());
		infoPO.setType(createDTO.getType());
		infoPO.setCategoryId(categoryPO.getId());
		infoPO.setCategoryFullIdPath(categoryPO.getFullIdPath());
		infoPO.setMedicalTargetDisease(createDTO.getMedicalTargetDisease());
		infoPO.setMedicalUnsuitPopulation(createDTO.getMedicalUnsuitPopulation());
		infoPO.setHighRiskPrompt(createDTO.getHighRiskPrompt());
		infoPO.setServeDetail(createDTO.getServeDetail());
		infoPO.setItemMerit(createDTO.getItemMerit());
		infoPO.setItemDefect(createDTO.getItemDefect());
		infoPO.setIsInvoice(0); //是否发票
		infoPO.setIsForceInvoice(0); //是否强制发票
		infoPO.setIsVatInvoice(0);  //是否支持增票
		infoPO.setSkuType(MpCommonConstant.MP_PRODUCTINFO_SkuType_0); //sku类型
		infoPO.setIsLarge(MpCommonConstant.MP_PRODUCTINFO_IS_LARGE_0); //是否大件
		infoPO.setIsInnerSupplier(MpCommonConstant.MP_PRODUCTINFO_IS_INNERSUPPLIER_0); //是否内部供应商商品
		infoPO.setUseType(MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_0.getCode()); //数据用途类型
		infoPO.setWarehouseType(MpCommonConstant.YES); //保税仓标识
		infoPO.setIsAvailable(1);
		infoPO.setVersionNo(0);
		// createTime and updateTime are both set to now; on update createTime is excluded from the
		// write, so only updateTime changes.
		infoPO.setCreateTime(new Date());
		infoPO.setUpdateTime(new Date());
		infoPO.setIsDeleted(MpCommonConstant.NO);
		infoPO.setBpIsDeleted(MpCommonConstant.NO);
		infoPO.setCanSale(1);
		infoPO.setIsGift(MpCommonConstant.NO);
		infoPO.setSpuServiceItemId(createDTO.getSpuServiceItemId());
		infoPO.setTypeOfProduct(0);
		infoPO.setForbidSaleFlag(ProductConstant.NO);
		return infoPO;
	}

	/**
	 * Derives the product row from an info record: id and refId both equal the info id, the code
	 * is copied, and merchant, store, merchant-product id and channel "-1" are fixed, with
	 * dataType 1. On update it receives the stored info record, so only its id and code reach the
	 * media built from it.
	 */
	private ProductPO assemblyProduct(ProductInfoPO productInfoPO) {
		ProductPO productPO = new ProductPO();
		productPO.setId(productInfoPO.getId());
		productPO.setRefId(productInfoPO.getId());
		productPO.setCode(productInfoPO.getCode());
		productPO.setMerchantId(MpCommonConstant.MERCHANT_ID);
		productPO.setStoreId(MpCommonConstant.DEFAULT_ID);
		productPO.setMerchantProductId(MpCommonConstant.DEFAULT_ID);
		productPO.setChannelCode("-1");
		productPO.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode());
		productPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
		productPO.setDataType(1);
		productPO.setTypeOfProduct(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_0.getCode());
		productPO.setCanSale(1);
		productPO.setIsAvailable(1);
		productPO.setVersionNo(0);
		productPO.setIsDeleted(MpCommonConstant.NO);
		productPO.setCreateTime(new Date());
		return productPO;
	}
}
