/*
 * Imports spreadsheet rows that each pair a store code with a product code, checks them, and saves
 * each accepted row as a permanent ground-promotion product record. importData first runs
 * validate, which rejects duplicate, blank or unauthorized rows locally. It then has validateGroup
 * resolve stores through a merchant SOA call and products through ProductMapper, 200 rows at a
 * time, and set storeMpId on each row that passes. doImport inserts the passing rows, also 200 at
 * a time. Every rejection, including a failed insert, goes into one shared ExcelMsg list that
 * importData returns.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.dao.mp.product.GroundPromotionProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.support.data.impt.model.GroundPromotionProductImportDTO;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.po.GroundPromotionProductPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthStoreDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.merchant.MerchantService;
import ody.soa.merchant.request.MerchantGetOrgInfoByCodeRequest;
import ody.soa.merchant.response.MerchantGetOrgInfoByCodeResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GroundPromotionProImportHandler implements IAsyncDataImportHandler<GroundPromotionProductImportDTO> {

	@Resource
	private IAsyncDataImportAware<GroundPromotionProductImportDTO> dataImportAware;
	@Autowired
	private GroundPromotionProductMapper groundPromotionProductMapper;
	@Autowired
	ProductMapper productMapper;
	@Resource
	private MerchantService merchantService;
	
	@Override
	public String getImportType() {
		return "groundPromotionProImport";
	}

	@Override
	public IAsyncDataImportAware<GroundPromotionProductImportDTO> getAsyncDataImportAware() {
		return dataImportAware;
	}

	@Override
	public List<ExcelMsg> importData(List<GroundPromotionProductImportDTO> list, DataImportParam param) throws Exception {
		List<GroundPromotionProductImportDTO> sucessData = new ArrayList<>();
		// validate fills sucessData only with rows that pass every check, each with storeMpId
		// already set; doImport appends insert failures to the same errors list, so the returned
		// list covers both stages.
		List<ExcelMsg> errors = validate(list,sucessData,param);
		if(!CollectionUtils.isEmpty(sucessData)){
			doImport(sucessData, param,errors);
		}
		return errors;
	}

	public void doImport(List<GroundPromotionProductImportDTO> data, DataImportParam dataImportParam, List<ExcelMsg> errors) {
		// Lists.partition yields consecutive views of at most 200 rows; 450 rows become batches of
		// 200, 200 and 50, each written by its own batchAdd call.
		List<List<GroundPromotionProductImportDTO>> groups = Lists.partition(data, 200);
		groups.forEach(group -> doImportGroup(group,errors));
	}
	private void doImportGroup(List<GroundPromotionProductImportDTO> data,List<ExcelMsg> errors){
		List<GroundPromotionProductPO> logs = Lists.newArrayList();
		GroundPromotionProductPO entityPO;
		for (GroundPromotionProductImportDTO dto : data) {
			entityPO = new GroundPromotionProductPO();
			// Each record gets a fresh id from UuidUtils and isPermanent 1; only storeMpId comes
			// from the imported row.
			Long id = UuidUtils.getUuid();
			entityPO.setId(id);
			entityPO.setIsPermanent(1);
			entityPO.setStoreMpId(dto.getStoreMpId());
			logs.add(entityPO);
		}
		try {
			groundPromotionProductMapper.batchAdd(new BatchInsertParam<>(logs));
		} catch (Exception exception) {
			data.forEach(x -> {
				errors.add(new ExcelMsg(x.getRow(), "【保存数据库失败】"));
			});
		}
	}

	private List<ExcelMsg> validate(List<GroundPromotionProductImportDTO> data, List<GroundPromotionProductImportDTO> sucessData, DataImportParam dataImportParam){
		List<ExcelMsg> errors = Lists.newArrayList();
		// Keys are storeCode + "-" + code and are only stored when both parts are non-blank, so
		// rows with blank codes never count as duplicates of each other and instead get the
		// blank-field messages below.
		Set<String> duplicateSet = new HashSet<>();
		List<GroundPromotionProductImportDTO> validatedData = new ArrayList<>();

		// Store codes the current employee may act on; a store code outside this set is rejected
		// here, before any remote lookup.
		List<AuthStoreDTO> authStoreList = EmployeeContainer.getStoreInfo().getAuthStoreList();
		Set<String> authStoreCodes = authStoreList.stream().map(AuthStoreDTO::getStoreCode).collect(Collectors.toSet());
		for (GroundPromotionProductImportDTO dto:data) {
			StringBuilder builder = new StringBuilder();
			//参数重复性校验
			if(duplicateSet.contains(dto.getStoreCode()+"-"+dto.getCode())){
				errors.add(new ExcelMsg(dto.getRow(),"【数据重复】"));
				continue;
			}else{
				if(StringUtils.isNotBlank(dto.getStoreCode()) && StringUtils.isNotBlank(dto.getCode())){
					duplicateSet.add(dto.getStoreCode()+"-"+dto.getCode());
				}
			}
			if (StringUtils.isBlank(dto.getCode())){
				builder.append("【商品编码不能为空】");
			}
			if (StringUtils.isBlank(dto.getStoreCode())){
				builder.append("【店铺编码不能为空】");
			}
			if (StringUtils.isNotBlank(dto.getStoreCode()) && !authStoreCodes.contains(dto.getStoreCode())){
				builder.append("【店铺编码不存在或无此店铺的操作权限】");
			}
			// All messages for one row are joined into a single ExcelMsg; a row with both codes
			// blank gets two bracketed messages.
			if(StringUtils.isNotBlank(builder.toString())){
				errors.add(new ExcelMsg(dto.getRow(),builder.toString()));
			}else{
				validatedData.add(dto);
			}
		}

		// Only rows that passed the local checks reach the remote lookups, and grouping keeps each
		// merchant request and product query to at most 200 codes.
		List<List<GroundPromotionProductImportDTO>> groups = Lists.partition(validatedData, 200);
		for (List<GroundPromotionProductImportDTO> group : groups) {
			validateGroup(group,sucessData,dataImportParam,errors);
		}

		return errors;
	}

	private void validateGroup(List<GroundPromotionProductImportDTO> group,List<GroundPromotionProductImportDTO> sucessData, DataImportParam dataImportParam,List<ExcelMsg> errors){
		List<String> merchantCodes =
				group.stream().map(GroundPromotionProductImportDTO::getStoreCode).collect(Collectors.toList());
		List<String> skus =
				group.stream().map(GroundPromotionProductImportDTO::getCode).collect(Collectors.toList());
		List<MerchantGetOrgInfoByCodeResponse> responses = getMerchantResponse(merchantCodes);

		Map<String, MerchantGetOrgInfoByCodeResponse> storeMap = new HashMap<>();
		Map<String, ProductDTO> productMap = new HashMap<>();
		Set<Long> groundPromotionProductSet = new HashSet<>();


		List<Long> storeIds = responses.stream().map(MerchantGetOrgInfoByCodeResponse::getId).collect(Collectors.toList());
		// With no resolved store ids, productMap stays empty; storeMap is empty too, so every row
		// in the group fails with the store-not-found message.
		if(CollectionUtils.isNotEmpty(storeIds) && CollectionUtils.isNotEmpty(skus)){
			List<ProductDTO> products = productMapper.getCommonAndSingleStoreProductByCodes(skus, storeIds);
			List<Long> groundPromotionProductIds =  new ArrayList<>();
			if(CollectionUtils.isNotEmpty(products)){
				List<Long> mpIds = products.stream().map(ProductDTO::getId).distinct().collect(Collectors.toList());
				// Fetches the storeMpId values that already have ground-promotion records for the
				// matched products, so those products can be rejected below.
				groundPromotionProductIds = groundPromotionProductMapper.listForLong(new Q("storeMpId")
						.in("storeMpId",mpIds));
			}

			if(CollectionUtils.isNotEmpty(products)){
				productMap = products.stream().collect(Collectors.toMap(x -> x.getStoreId()+"-"+x.getCode(), x -> x, (v1, v2) -> v2));
			}
			if(CollectionUtils.isNotEmpty(groundPromotionProductIds)){
				groundPromotionProductSet = new HashSet<>(groundPromotionProductIds);
			}
		}
		if(CollectionUtils.isNotEmpty(responses)){
			// Store lookup by org code; if two responses share a code, the later one is kept.
			storeMap = responses.stream().collect(Collectors.toMap(MerchantGetOrgInfoByCodeResponse::getOrgCode,x->x
					,(v1, v2) -> v2));
		}

		for(GroundPromotionProductImportDTO dto:group){
			String productCode = dto.getCode();
			StringBuilder builder = new StringBuilder();
			// Checks run in order: the store exists, the product exists in that store, and the
			// product has no ground-promotion record yet. Each of the first two checks ends the
			// row on failure.
			if(!storeMap.containsKey(dto.getStoreCode())){
				builder.append("【店铺不存在】");
				errors.add(new ExcelMsg(dto.getRow(),builder.toString()));
				continue;
			}
			MerchantGetOrgInfoByCodeResponse store = storeMap.get(dto.getStoreCode());
			Long storeId = store.getId();
			String key = storeId+"-"+dto.getCode();
			if(!productMap.containsKey(key)){
				builder.append("【商品编码不存在或店铺商品不存在】");
				errors.add(new ExcelMsg(dto.getRow(),builder.toString()));
				continue;
			}
			if(productMap.containsKey(key)){
				ProductDTO productDTO = productMap.get(key);
				Long storeMpId = productDTO.getId();
				if(groundPromotionProductSet.contains(storeMpId)){
					builder.append("【地推商品已存在】");
				}
			}

			if(StringUtils.isNotEmpty(builder.toString())){
				errors.add(new ExcelMsg(dto.getRow(),builder.toString()));
				continue;
			}
			Long storeMpId = productMap.get(key).getId();
			// The storeMpId set here is the only row value doImportGroup writes to the database.
			dto.setStoreMpId(storeMpId);
			sucessData.add(dto);
		}
	}



	private List<MerchantGetOrgInfoByCodeResponse> getMerchantResponse(List<String> codes){
		MerchantGetOrgInfoByCodeRequest request = new MerchantGetOrgInfoByCodeRequest();
		request.setOrgCodes(codes);
		List<MerchantGetOrgInfoByCodeResponse> responses = SoaSdk.invoke(request);
		// A null or empty SOA result is turned into an empty list, so validateGroup can stream it
		// without a null check.
		if(CollectionUtils.isEmpty(responses)){
			return new ArrayList<>();
		}
		return responses;


	}
}
