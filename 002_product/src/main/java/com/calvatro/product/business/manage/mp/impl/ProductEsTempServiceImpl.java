/*
 * Keeps a product_es_temp staging table in step with product, price, stock, brand, barcode and
 * media changes, and publishes its pending rows to Kafka. productUpdateSave runs seven scanners in
 * turn, each reading source rows whose updateTime falls within the five minutes before the call. A
 * scanner either inserts a new temp row built from store product and product info data, or passes
 * a temp PO carrying isNew = 1 to the inherited update helpers. productUpdateNotifyES drives
 * notifyES, which sends status-2 rows oldest first as JSON, then sets the sent rows to status 3.
 * saveProductEsTemp builds and inserts one row for a single store product taken from a
 * SearchIndexVO.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProdDescribeMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductBarcodeMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.ProductEsTempMapper;
import com.calvatro.product.business.dao.mp.base.brand.BrandMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.manage.MerchantProductBarcodeManage;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.ProductInfoManage;
import com.calvatro.product.business.manage.mp.ProductEsTempService;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.support.KafkaConfig;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.product.model.po.mp.ProductEsTempPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.mp.ProductEsTempVO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.util.CommonConstant;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Spring service bean over ProductEsTempPO, reached through ProductEsTempMapper; the inherited
 * OdyEntityService helpers (addWithTx, listPO, listPage, updateFieldsWithTx,
 * batchUpdateFieldsWithTx) do the temp-table writes used throughout.
 */
@Service
public class ProductEsTempServiceImpl extends OdyEntityService<ProductEsTempPO, ProductEsTempVO, PageQueryArgs, QueryArgs, ProductEsTempMapper> implements ProductEsTempService {


	private final Logger logger = LoggerFactory.getLogger(ProductEsTempServiceImpl.class);

	/**
	 * Temp-table mapper; getMapper hands it to the base class, and notifyES also uses it directly
	 * for the status update SQL.
	 */
	@Resource
	private ProductEsTempMapper mapper;

	@Resource
	private ProductMapper productMapper;

	@Resource
	private BrandMapper brandMapper;

	@Resource
	private ProductInfoMapper productInfoMapper;

	@Resource
	private MerchantProductBarcodeMapper merchantProductBarcodeMapper;

	@Autowired
	private MerchantProdMediaMapper merchantProdMediaMapper;

	@Autowired
	private MerchantProductPriceMapper merchantProductPriceMapper;

	@Autowired
	private MerchantProductPriceManage merchantProductPriceManage;

	@Resource
	private ProductInfoManage productInfoManage;

	@Resource
	private ProductManage productManage;

	@Resource
	private MerchantProductBarcodeManage merchantProductBarcodeManage;

	/**
	 * Channel stock rows, read only by saveStockUpdate and matched to temp rows through itemId.
	 */
	@Autowired
	private ImVirtualChannelStockMapper imVirtualChannelStockMapper;

	@Autowired
	private MerchantProdDescribeMapper merchantProdDescribeMapper;

	/**
	 * Raw KafkaTemplate, used only by sendKafkaMq to publish temp rows.
	 */
	@Autowired
	private KafkaTemplate kafkaTemplate;


	@Override
	protected ProductEsTempMapper getMapper() {
		return mapper;
	}

	@Override
	protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs args) {
		String[] mainSearchFields = new String[]{"extField1", "extField2", "extField3", "extField4", "extField5", "groupId", "goodsName", "prescriptionType", "commonName", "specification", "skuType", "barCode", "chainCode", "qcLimitQuantity", "channelId", "channelSkuId", "thumbnailPic", "attachUrlS", "attachUrlL", "channelBusinessType", "platformId", "serviceType", "pharmacyLongitude", "pharmacyLatitude", "pharmacyName", "saleStatus", "auditStatus", "manufacturer", "salePrice", "stock", "splitQuantity", "thirdClassName", "thirdClassId", "secondClassName", "secondClassId", "firstClassName", "firstClassId", "approvalNumber", "prescriptionAttribute", "spuId", "skuId", "highRiskPrompt", "genericName", "isEphedrine", "isAntibiotic", "isMe", "isAbortion", "isLarge", "packageUnit", "brandName", "brandId", "parentBrandName", "parentBrandId", "thirdCfdaName", "thirdCfdaId", "secondCfdaName", "secondCfdaId", "firstCfdaName", "firstCfdaId", "pharmacyId", "isShow", "isSalesReturn", "isVirtual", "pharmacyShortName", "pharmacyLogo", "pharmacyAddress", "pharmacyLocation", "startBusinessStartTime", "endBusinessStartTime", "startBusinessEndTime", "endBusinessEndTime", "disease", "symptoms", "saleNum", "saleTotalNum", "prodDescribe"};
		EntityQueryParam main = args.getConverter(new String[0]).withIncludeKeys(mainSearchFields).buildParam(new EQ(ProductEsTempVO.class, "main"));
		// Maps the id filter key onto the id column explicitly, since id is not in the include
		// list above.
		main.alias("id", "id");
		return main;
	}

	@Override
	public List<ProductEsTempPO> queryProductEsTemp(ProductEsTempVO productEsTempVO) throws Exception {
		return mapper.queryProductEsTemp(productEsTempVO);
	}

	@Override
	public Integer saveProductEsTemp(SearchIndexVO searchIndexVO) throws Exception {

		Long id = 0L;
		ProductEsTempPO productEsTempPO = new ProductEsTempPO();
		if(CollectionUtils.isEmpty(searchIndexVO.getIds())){
			LogUtils.getLogger(this.getClass()).info("消费商品修改mq商品id为空");
			return null;
		}
		// Looks up by primary key through list(), so at most one row is expected; the first is
		// taken.
		List<ProductPO> productPOList = productMapper.list(new QueryParam().eq("id",searchIndexVO.getStoreMpId()));
		if(CollectionUtils.isEmpty(productPOList)){
			return null;
		}
		ProductPO productPO = productPOList.get(0);
		// The store product's refId points at its product info row, which supplies names, spec and
		// brand.
		ProductInfoPO productInfoPO = productInfoMapper.get(new QueryParam().eq("id",productPO.getRefId()));
		if(productInfoPO == null){
			return null;
		}

		String brandName = "";
		// Brand name is looked up only when a brand id is set; otherwise it stays empty and adds
		// nothing to goodsName.
		if(productInfoPO.getBrandId() != null) {
			BrandPO brandPO = brandMapper.get(new QueryParam().eq("id",productInfoPO.getBrandId()));
			brandName = brandPO.getName();
		}
		String spec = "";
		if(StringUtils.isNotBlank(productInfoPO.getMedicalStandard())){
			spec = productInfoPO.getMedicalStandard();
		}
		String commonName = "";
		if(StringUtils.isNotBlank(productInfoPO.getMedicalGeneralName())){
			commonName = productInfoPO.getMedicalGeneralName();
		}
		String goodsName = "";
		// Name source depends on product info type. For the constant type, brand "A", generic name
		// "B" and spec "C" give "ABC"; for any other type the Chinese name takes the generic
		// name's place, so "A" + "D" + "C" gives "ADC".
		if(productInfoPO.getType().equals(MpCommonConstant.PRODUCT_INFO_TYPE_YIYAO)) {
			productEsTempPO.setGoodsName(brandName + commonName + spec);
		}else {
			productEsTempPO.setGoodsName(brandName + productInfoPO.getChineseName() + spec);
		}
		productEsTempPO.setCommonName(commonName);
		productEsTempPO.setSpec(spec);
		productEsTempPO.setSkuType(0);
		// 条码表查该商品到条码信息
		String barCode = "";
		// Barcode rows are keyed by merchantProductId, which is matched here against the product
		// info id, not the store product id.
		MerchantProductBarCodePO merchantProductBarCodePO = merchantProductBarcodeMapper.get(new QueryParam().eq("merchantProductId", productInfoPO.getId()));
		if(Objects.nonNull(merchantProductBarCodePO)) {
			barCode = merchantProductBarCodePO.getBarCode();
		}
		productEsTempPO.setBarCode(barCode);
		// qcLimitQuantity is a string field and is given a fixed "10" regardless of product.
		productEsTempPO.setQcLimitQuantity("10");
		productEsTempPO.setChannelId(productPO.getStoreId());
		productEsTempPO.setChannelSkuId(productPO.getId());

		String mediaStr = "";
		// Only the row flagged isMainPicture = 1 is read; its URL fills the thumbnail, small and
		// big picture fields alike, and all three are empty when none exists.
		MerchantProdMediaPO merchantProdMediaPO = merchantProdMediaMapper.get(new QueryParam().eq("merchantProdId", productInfoPO.getId()).eq("isMainPicture", 1));
		if(Objects.nonNull(merchantProdMediaPO)) {
			mediaStr = merchantProdMediaPO.getPictureUrl();
		}
		productEsTempPO.setThumbnailPic(mediaStr);
		productEsTempPO.setSmallPic(mediaStr);
		productEsTempPO.setBigPic(mediaStr);
		// From here on most fields are set to null explicitly, so this row carries no price,
		// stock, category, pharmacy, brand id or sale/audit status. The brand name is used only
		// inside goodsName.
		productEsTempPO.setChannelBusinessType(null);
		productEsTempPO.setPlatformId(1L);
		productEsTempPO.setServiceType(null);
		productEsTempPO.setPharmacyLongitude(null);
		productEsTempPO.setPharmacyLatitude(null);;
		productEsTempPO.setPharmacyName(null);
		productEsTempPO.setSaleStatus(null);
		productEsTempPO.setAuditStatus(null);
		productEsTempPO.setManufacturer(null);
		productEsTempPO.setPrice(null);
		productEsTempPO.setStock(null);
		productEsTempPO.setSplitQuantity(null);
		productEsTempPO.setThirdClassId(null);
		productEsTempPO.setThirdClassName(null);
		productEsTempPO.setSecondClassName(null);
		productEsTempPO.setSecondClassId(null);
		productEsTempPO.setFirstClassId(null);
		productEsTempPO.setFirstClassName(null);
		productEsTempPO.setApprovalNumber(null);
		productEsTempPO.setPrescriptionAttribute(null);
		productEsTempPO.setSpuId(null);
		productEsTempPO.setSkuId(null);
		productEsTempPO.setHighRiskPrompt(null);;
		productEsTempPO.setIsEphedrine(null);
		productEsTempPO.setIsAntibiotic(null);
		productEsTempPO.setIsMe(null);
		productEsTempPO.setIsAbortion(null);
		productEsTempPO.setIsLarge(null);
		productEsTempPO.setPackageUnit(null);
		productEsTempPO.setBrandId(null);
		productEsTempPO.setBrandName(null);
		productEsTempPO.setParentBrandId(null);;
		productEsTempPO.setParentBrandName(null);
		productEsTempPO.setThirdCfdaId(null);
		productEsTempPO.setThirdCfdaName(null);
		productEsTempPO.setSecondCfdaId(null);
		productEsTempPO.setSecondCfdaName(null);
		productEsTempPO.setFirstCfdaId(null);
		productEsTempPO.setFirstCfdaName(null);
		productEsTempPO.setPharmacyId(null);;
		productEsTempPO.setIsShow(null);
		productEsTempPO.setIsSalesReturn(null);
		productEsTempPO.setIsVirtual(null);
		productEsTempPO.setPharmacyShortName(null);
		productEsTempPO.setPharmacyLogo(null);;
		productEsTempPO.setPharmacyAddress(null);
		productEsTempPO.setPharmacyLocation(null);;
		productEsTempPO.setBusinessTime(null);
		productEsTempPO.setDisease(null);
		productEsTempPO.setSymptoms(null);;
		productEsTempPO.setSaleNum(null);
		productEsTempPO.setSaleTotalNum(null);
		productEsTempPO.setProdDescribe(null);
		// Create and update times are taken from two separate Date instances, so they may differ
		// by a few milliseconds.
		productEsTempPO.setCreateTime(new Date());
		productEsTempPO.setUpdateTime(new Date());;
		productEsTempPO.setFence(null);
		productEsTempPO.setItemKeyword(null);
		productEsTempPO.setIndication(null);
		productEsTempPO.setIsNewMember(null);
		productEsTempPO.setIsOldMember(null);;
		productEsTempPO.setIsFreePostage(null);
		productEsTempPO.setGroupPrice(null);;
		productEsTempPO.setMemberToGroup(null);
		productEsTempPO.setMemberInGroup(null);
		productEsTempPO.setIsGroup(null);
		productEsTempPO.setMerchantProductId(null);
		// The id of the new row, not a row count, is returned, narrowed to int.
		id = this.addWithTx(productEsTempPO);
		return id.intValue();
	}

	/**
	 *查询所有需要同步ES的数据，并发送数据通知消息
	 */
	@Override
	public void productUpdateNotifyES() throws Exception {
		// Any exception from notifyES is logged and swallowed here, so callers see a normal return
		// even though the method declares throws Exception.
		try {
			logger.info("发送消息notifyES");
			notifyES();
		}catch (Exception e){
			logger.error("查询完整数据通知搜索示例平台失败",e);
		}
	}

	/**
	 * 保存变更的商品数据
	 */
	@Override
	public void productUpdateSave() throws Exception {


		// Each scanner runs in its own try block so a failure in one still lets the later ones
		// run. Order is info, product, price, stock, brand, barcode, media. The caught exceptions
		// are not passed to the logger.
		try {
			logger.info("保存变更商品信息saveProductInfoUpdate");
			saveProductInfoUpdate();
		}catch (Exception e){
			logger.error("保存变更基本商品信息失败");
		}
		try {
			logger.info("保存变更商品信息saveProductInfoUpdate");
			saveProductUpdate();
		}catch (Exception e){
			logger.error("保存变更基本商品信息失败");
		}
		try {
			logger.info("价格表更信息savePriceUpdate");
			savePriceUpdate();
		}catch (Exception e){
			logger.error("保存变更价格失败");
		}

		try {
			logger.info("库存变更信息saveStockUpdate");
			saveStockUpdate();
		}catch (Exception e){
			logger.error("保存变更库存失败");
		}

		try {
			logger.info("品牌变更信息saveBrandUpdate");
			saveBrandUpdate();
		}catch (Exception e){
			logger.error("保存变更品牌失败");
		}

		try {
			logger.info("条码变更saveBarcodeUpdate");
			saveBarcodeUpdate();
		}catch (Exception e){
			logger.error("保存变更条码失败");
		}

		try {
			logger.info("图片变更saveMediaUpdate");
			saveMediaUpdate();
		}catch (Exception e){
			logger.error("保存变更图片失败");
		}
	}

	/**
	 * 只更新链表中的数据其他的原数据 定时器更新数据
	 */
	public void savePriceUpdate() throws Exception{
		///查询5分钟内时间区域内商品
		Calendar calendar = Calendar.getInstance();
		// Cutoff is five minutes before now: a call at 12:05:00 picks rows with updateTime at or
		// after 12:00:00. Changes older than that at call time are not seen by this scanner.
		calendar.add(Calendar.MINUTE,-5);
		Date updateDate = calendar.getTime();
		// Price rows are read in pages of 100 until a page comes back short.
		int pageNo = 1;
		PageVO<MerchantProductPricePO> pricePage;
		do {
			// Ordering by id keeps page boundaries stable between calls. pageNo++ is
			// post-increment, so the first request is page 1. With 230 changed rows the pages hold
			// 100, 100 and 30, and the loop stops after the third.
			pricePage = merchantProductPriceManage.listPage(new QueryParam().gte("updateTime", updateDate).asc("id"),pageNo++,100);
			// A page that comes back empty, such as page 3 when exactly 200 rows changed, ends the
			// method here.
			if(CollectionUtils.isEmpty(pricePage.getList())){
				return;
			}
			for (MerchantProductPricePO merchantProductPricePO: pricePage.getList()) {
				ProductEsTempPO tempPO = new ProductEsTempPO();
				// Each price row yields a temp PO keyed by its merchantProductId as skuId, written
				// one at a time with only skuId and isNew named as fields.
				tempPO.setSkuId(merchantProductPricePO.getMerchantProductId());
				tempPO.setIsNew(1);
				updateFieldsWithTx(tempPO,"skuId", "isNew");
			}
		} while (pricePage.getList().size() == 100);
	}

	public void saveStockUpdate() throws Exception{
		///查询5分钟内时间区域内商品
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE,-5);
		Date updateDate = calendar.getTime();

		List<ImVirtualChannelStockPO> list = imVirtualChannelStockMapper.list(new QueryParam().gte("updateTime",updateDate));
		if(CollectionUtils.isEmpty(list)){
			return;
		}
		List<ProductEsTempPO> productEsTempPOS = new ArrayList<>();
		for (ImVirtualChannelStockPO temp: list) {
			ProductEsTempPO tempPO = new ProductEsTempPO();
			// Stock is matched through channelSkuId, the store-product level id, using the stock
			// row's itemId.
			tempPO.setChannelSkuId(temp.getItemId());
			tempPO.setIsNew(1);
			updateFieldsWithTx(tempPO,"channelSkuId", "isNew");
		}
	}

	public void saveBrandUpdate() throws Exception{
		///查询5分钟内时间区域内商品
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE,-5);
		Date updateDate = calendar.getTime();
		List<BrandPO> list = brandMapper.list(new QueryParam().gte("updateTime",updateDate));
		if(CollectionUtils.isEmpty(list)){
			return;
		}
		List<Long> ids = list.stream().map(BaseEntity::getId).collect(Collectors.toList());
		// Returns quietly when the changed brands have no products attached.
		List<ProductInfoPO> productInfoPOList = productInfoMapper.list(new QueryParam().in("brandId",ids));
		if(CollectionUtils.isEmpty(productInfoPOList)){
			return;
		}

		List<ProductEsTempPO> productEsTempPOS = new ArrayList<>();
		for (ProductInfoPO temp: productInfoPOList) {
			ProductEsTempPO tempPO = new ProductEsTempPO();
			tempPO.setSkuId(temp.getId());
			tempPO.setIsNew(1);
			updateFieldsWithTx(tempPO,"skuId", "isNew");
		}
	}

	public void saveBarcodeUpdate() throws Exception{
		///查询5分钟内时间区域内商品
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE,-5);
		Date updateDate = calendar.getTime();
		List<MerchantProductBarCodePO> list = merchantProductBarcodeManage.list(new QueryParam().gte("updateTime",updateDate));
		if(CollectionUtils.isEmpty(list)){
			return;
		}

		List<ProductEsTempPO> productEsTempPOS = new ArrayList<>();
		for (MerchantProductBarCodePO temp: list) {
			ProductEsTempPO tempPO = new ProductEsTempPO();
			// The barcode's merchantProductId is used as skuId, the same id that saveProductEsTemp
			// matches against the product info id.
			tempPO.setSkuId(temp.getMerchantProductId());
			tempPO.setIsNew(1);
			productEsTempPOS.add(tempPO);
		}
		batchUpdateFieldsWithTx(productEsTempPOS,"skuId", "isNew");
	}

	public void saveMediaUpdate() throws Exception{
		///查询5分钟内时间区域内商品
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE,-5);
		Date updateDate = calendar.getTime();
		List<MerchantProdMediaPO> list = merchantProdMediaMapper.list(new QueryParam().gte("updateTime",updateDate));
		if(CollectionUtils.isEmpty(list)){
			return;
		}

		List<ProductEsTempPO> productEsTempPOS = new ArrayList<>();
		for (MerchantProdMediaPO temp: list) {
			ProductEsTempPO tempPO = new ProductEsTempPO();
			tempPO.setSkuId(temp.getMerchantProdId());
			tempPO.setIsNew(1);
			productEsTempPOS.add(tempPO);
		}
		batchUpdateFieldsWithTx(productEsTempPOS,"skuId", "isNew");
	}

	public void saveDescUpdate() throws Exception{
		///查询5分钟内时间区域内商品
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MINUTE,-5);
		Date updateDate = calendar.getTime();
		List<MerchantProdDescribePO> list = merchantProdDescribeMapper.list(new QueryParam().gte("updateTime",updateDate));
		if(CollectionUtils.isEmpty(list)){
			return;
		}

		List<ProductEsTempPO> productEsTempPOS = new ArrayList<>();
		for (MerchantProdDescribePO temp: list) {
			ProductEsTempPO tempPO = new ProductEsTempPO();
			tempPO.setSkuId(temp.getMerchantProductId());
			tempPO.setIsNew(1);
			productEsTempPOS.add(tempPO);
		}
		batchUpdateFieldsWithTx(productEsTempPOS,"skuId", "isNew");
	}

	//更新商品信息 商品信息更新的情况分为两种一种为通用商品头信息字段更新 一种为商品所属B2C商品信息更新
	public void saveProductInfoUpdate() throws Exception{

		///查询5分钟内时间区域内商品
		Calendar calendar = Calendar.getInstance();
		// Five-minute look-back, the same cutoff as the other scanners.
		calendar.add(Calendar.MINUTE,-5);
		Date updateDate = calendar.getTime();
		// All product infos changed in the window are handled.
		List<ProductInfoPO> productInfoPOList = productInfoManage.list(new QueryParam().gte("updateTime",updateDate));
		if(CollectionUtils.isEmpty(productInfoPOList)){
			return;
		}
		// Ids of the changed product infos; store products are found through their refId.
		List<Long> ids = productInfoPOList.stream().map(BaseEntity::getId).collect(Collectors.toList());
		List<Integer> typeOfProduct = new ArrayList<>();
		typeOfProduct.add(0);
		typeOfProduct.add(2);
		// Only store products with typeOfProduct 0 or 2, dataType 3, canSale 1 and status 2 are
		// taken, so infos without such a store product produce no temp row.
		List<ProductPO> productPOS = productManage.list(new QueryParam().in("refId",ids).in("typeOfProduct",typeOfProduct).eq("dataType",3).eq("canSale",1).eq("status",2));
		if(CollectionUtils.isEmpty(productPOS)){
			return;
		}
		// Index by id for the lookups below; the merge function keeps the later entry on a
		// duplicate id, so toMap does not throw.
		Map<Long, ProductInfoPO> productInfoMap = productInfoPOList.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (v1, v2) -> v2));
		for (ProductPO productPO: productPOS) {

			// Store products whose refId finds no info in the map are skipped.
			ProductInfoPO productInfoPO = productInfoMap.get(productPO.getRefId());
			if(productInfoPO == null){
				continue;
			}
			// Temp rows are matched per store product by channelSkuId. With none, a full row is
			// inserted; otherwise the existing rows are only flagged with isNew = 1.
			List<ProductEsTempPO> productEsTempPOS = listPO(new QueryParam().eq("channelSkuId", productPO.getId()));
			if(CollectionUtils.isEmpty(productEsTempPOS)){
				//如果为空则创建新的记录
				ProductEsTempPO insertPO=new ProductEsTempPO();
				insertPO.setChannelSkuId(productPO.getId());
				insertPO.setChannelId(productPO.getStoreId());
				// skuId and spuId both take the info id here; skuId is set again further down from
				// productInfoPO.getId(), the same value.
				insertPO.setSkuId(productPO.getRefId());
				insertPO.setSpuId(productPO.getRefId());

				String brandName = "";
				if(productInfoPO.getBrandId() != null) {
					BrandPO brandPO = brandMapper.get(new QueryParam().eq("id",productInfoPO.getBrandId()));
					brandName = brandPO.getName();
				}
				String spec = "";
				if(StringUtils.isNotBlank(productInfoPO.getMedicalStandard())){
					spec = productInfoPO.getMedicalStandard();
				}
				String commonName = "";
				if(StringUtils.isNotBlank(productInfoPO.getMedicalGeneralName())){
					commonName = productInfoPO.getMedicalGeneralName();
				}
				String goodsName = "";
				// Type 38 builds goodsName from brand + generic name + spec; any other type uses
				// brand + Chinese name + spec.
				if(productInfoPO.getType() == 38) {
					insertPO.setGoodsName(brandName + commonName + spec);
				}else {
					insertPO.setGoodsName(brandName + productInfoPO.getChineseName() + spec);
				}
				insertPO.setCommonName(commonName);
				insertPO.setSpec(spec);
				insertPO.setSkuType(0);
				insertPO.setPlatformId(1L);
				insertPO.setBrandId(productInfoPO.getBrandId());
				// New rows start with fixed saleStatus 1 and auditStatus 2 whatever the source
				// product's own values are.
				insertPO.setSaleStatus(1);
				insertPO.setAuditStatus(2);
				insertPO.setCreateTime(new Date());
				insertPO.setUpdateTime(new Date());
				insertPO.setManufacturer(productInfoPO.getMedicalManufacturer());
				insertPO.setApprovalNumber(productInfoPO.getMedicalApprovalNumber());
				insertPO.setSkuId(productInfoPO.getId());
				insertPO.setIsEphedrine(productInfoPO.getMedicalEphedrine());
				insertPO.setIsAntibiotic(productInfoPO.getMedicalAntibiotics());
				insertPO.setIsMe(productInfoPO.getMedicalMedicare());
				insertPO.setIsAbortion(productInfoPO.getMedicalAbortion());
				insertPO.setPharmacyId(productPO.getStoreId());
				insertPO.setDisease(productInfoPO.getMedicalTargetDisease());
				// The product info's categoryId is stored as thirdCfdaId.
				insertPO.setThirdCfdaId(productInfoPO.getCategoryId());
				insertPO.setBrandId(productInfoPO.getBrandId());
				insertPO.setMerchantProductId(productPO.getMerchantProductId());
				insertPO.setCompanyId(CommonConstant.COMPANY_ID);
				// isNew = 1 on insert, the same flag the update branch and the other scanners set.
				insertPO.setIsNew(1);
				this.addWithTx(insertPO);
			}else {
				// Update branch writes only channelSkuId and isNew; names, brand and other fields
				// on the existing row are left as they were.
				ProductEsTempPO updatePO = new ProductEsTempPO();
				updatePO.setChannelSkuId(productPO.getId());
				updatePO.setIsNew(1);
				updateFieldsWithTx(updatePO,"channelSkuId","isNew");
			}
		}
	}

	public void saveProductUpdate() throws Exception{

		///查询5分钟内时间区域内商品
		Calendar calendar = Calendar.getInstance();
		// Same five-minute cutoff, here applied to the store products' own updateTime.
		calendar.add(Calendar.MINUTE,-5);
		Date updateDate = calendar.getTime();
		List<Integer> typeOfProduct = new ArrayList<>();
		typeOfProduct.add(0);
		typeOfProduct.add(2);
		// This pass covers changes to the store product itself. Unlike saveProductInfoUpdate, it
		// does not filter on canSale or status.
		List<ProductPO> productPOList = productManage.list(new QueryParam().gte("updateTime",updateDate).in("typeOfProduct",typeOfProduct).eq("dataType",3));
		if(CollectionUtils.isEmpty(productPOList)){
			return;
		}
		// refIds of the changed store products are used to load their product infos in one query.
		List<Long> ids = productPOList.stream().map(ProductPO::getRefId).collect(Collectors.toList());
		List<ProductInfoPO> productInfoPOS = productInfoManage.list(new QueryParam().in("id",ids));
		if(CollectionUtils.isEmpty(productInfoPOS)){
			return;
		}
		// Later entry wins on a duplicate id, as in saveProductInfoUpdate.
		Map<Long, ProductInfoPO> productInfoMap = productInfoPOS.stream().collect(Collectors.toMap(BaseEntity::getId, Function.identity(), (v1, v2) -> v2));
		for (ProductPO productPO: productPOList) {

			ProductInfoPO productInfoPO = productInfoMap.get(productPO.getRefId());
			if(productInfoPO == null){
				continue;
			}
			// Same insert-or-flag logic as saveProductInfoUpdate, keyed by channelSkuId. An insert
			// here can include store products that are not on sale, since this pass does not
			// filter on canSale or status.
			List<ProductEsTempPO> productEsTempPOS = listPO(new QueryParam().eq("channelSkuId", productPO.getId()));
			if(CollectionUtils.isEmpty(productEsTempPOS)){
				//如果为空则创建新的记录
				ProductEsTempPO insertPO=new ProductEsTempPO();
				insertPO.setChannelSkuId(productPO.getId());
				insertPO.setChannelId(productPO.getStoreId());
				insertPO.setSkuId(productPO.getRefId());
				insertPO.setSpuId(productPO.getRefId());
				String brandName = "";
				if(productInfoPO.getBrandId() != null) {
					BrandPO brandPO = brandMapper.get(new QueryParam().eq("id",productInfoPO.getBrandId()));
					brandName = brandPO.getName();
				}
				String spec = "";
				if(StringUtils.isNotBlank(productInfoPO.getMedicalStandard())){
					spec = productInfoPO.getMedicalStandard();
				}
				String commonName = "";
				if(StringUtils.isNotBlank(productInfoPO.getMedicalGeneralName())){
					commonName = productInfoPO.getMedicalGeneralName();
				}
				String goodsName = "";
				// Type 38 selects the generic name for goodsName, as in saveProductInfoUpdate.
				if(productInfoPO.getType() == 38) {
					insertPO.setGoodsName(brandName + commonName + spec);
				}else {
					insertPO.setGoodsName(brandName + productInfoPO.getChineseName() + spec);
				}
				insertPO.setCommonName(commonName);
				insertPO.setSpec(spec);
				insertPO.setSkuType(0);
				insertPO.setPlatformId(1L);
				insertPO.setBrandId(productInfoPO.getBrandId());
				insertPO.setSaleStatus(1);
				insertPO.setAuditStatus(2);
				insertPO.setCreateTime(new Date());
				insertPO.setUpdateTime(new Date());
				insertPO.setManufacturer(productInfoPO.getMedicalManufacturer());
				insertPO.setApprovalNumber(productInfoPO.getMedicalApprovalNumber());
				insertPO.setSkuId(productInfoPO.getId());
				insertPO.setIsEphedrine(productInfoPO.getMedicalEphedrine());
				insertPO.setIsAntibiotic(productInfoPO.getMedicalAntibiotics());
				insertPO.setIsMe(productInfoPO.getMedicalMedicare());
				insertPO.setIsAbortion(productInfoPO.getMedicalAbortion());
				insertPO.setPharmacyId(productPO.getStoreId());
				insertPO.setDisease(productInfoPO.getMedicalTargetDisease());
				insertPO.setThirdCfdaId(productInfoPO.getCategoryId());
				insertPO.setBrandId(productInfoPO.getBrandId());
				insertPO.setMerchantProductId(productPO.getMerchantProductId());
				insertPO.setCompanyId(CommonConstant.COMPANY_ID);
				insertPO.setIsNew(1);
				this.addWithTx(insertPO);
			}else {
				ProductEsTempPO updatePO = new ProductEsTempPO();
				updatePO.setChannelSkuId(productPO.getId());
				updatePO.setIsNew(1);
				updateFieldsWithTx(updatePO,"channelSkuId","isNew");
			}
		}
	}

	public void notifyES() throws Exception {

		int dataLimit = 1000;
		// Only status-2 rows are read, oldest updateTimeDb first, always from page 1; rows sent in
		// a round move to status 3 and drop out of the next query.
		final PageVO<ProductEsTempVO> productEsTempVOPage = listPage(new QueryParam().eq("status",2).asc("updateTimeDb"), 1, dataLimit);
		if(CollectionUtils.isEmpty(productEsTempVOPage.getList())){
			logger.info("没有需要推送的数据");
			return;
		}

		List<ProductEsTempVO> productEsTempVOList = productEsTempVOPage.getList();
		// Start time for the elapsed-time figures logged after sending and after the status
		// update.
		long currentTimeMillis = System.currentTimeMillis();
		logger.info("发送kafka消息开始",currentTimeMillis);

		// An id is recorded when send() returns without throwing. sendKafkaMq waits on the future
		// that KafkaTemplate.send returns, so a failed delivery is not counted as sent.
		StringBuffer sendSuccessProductESTempIds = new StringBuffer();
		// Messages are sent one at a time; a failure is logged and the loop moves on, so one bad
		// row does not stop the batch.
		for (ProductEsTempVO productEsTempVO : productEsTempVOList) {
			try {
				sendKafkaMq(KafkaConfig.topic_mall, JSON.toJSONString(productEsTempVO));
				sendSuccessProductESTempIds.append(",").append(productEsTempVO.getId());
			}catch (Exception e){
				logger.error("发送kafka消息失败",e);
			}
		}
		if(sendSuccessProductESTempIds.length()>0) {
			// Each id was appended with a leading comma, so ",5,6,9" becomes "5,6,9" before it is
			// placed in the IN list.
			sendSuccessProductESTempIds = sendSuccessProductESTempIds.deleteCharAt(0);
			logger.info("发送kafka消息成功:{},耗时:{}", sendSuccessProductESTempIds.toString(),System.currentTimeMillis() - currentTimeMillis);
			// Only ids whose send returned without an exception move to status 3; unsent rows stay
			// at 2.
			String usql = "update product_es_temp set status = 3 where id in (" + sendSuccessProductESTempIds.toString() + ")";
			// The SQL is complete as built, so no parameter object is passed.
			getMapper().updateBySQL(usql,null);
			logger.info("更新宽表的数据状态改为发送成功,耗时:{};{}",System.currentTimeMillis() - currentTimeMillis,usql);
		}

		// 一页取满时可能还有剩余数据，继续推送下一批
		if (productEsTempVOPage.getList().size()==dataLimit && sendSuccessProductESTempIds.length()>0) {
			// A full page of 1000 may mean more rows remain, so another round runs. It stops on a
			// short page, or when nothing in the round was sent, which keeps a batch that keeps
			// failing from recursing without end.
			notifyES();
		}
	}


	public void sendKafkaMq(String topic,Object messageObj) throws Exception
	{
		kafkaTemplate.send(topic, messageObj).get();
	}


}
