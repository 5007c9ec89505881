package com.calvatro.product.business.manage.mp.product.impl;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeMerchantProductManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.support.event.ProductMediaChangeEvent;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.DeletedProductDetailDTO;
import com.calvatro.product.model.dto.RangeConfig;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.DeletedProductDetailVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.ProductTotalVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;
import com.calvatro.product.model.vo.stock.PrescriptionVo;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;
import com.calvatro.util.BeanUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.StoreQueryStoreStatusInfoByStoreIdsRequest;
import ody.soa.merchant.response.StoreQueryStoreStatusInfoByStoreIdsResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.stereotype.Service;

@Service("productManage")
public class ProductManageImpl extends OdyEntityService<com.calvatro.product.model.po.mp.base.ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {
	private static final Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);

	@Resource
	private ProductMapper productMapper;

	@Resource
	private NewMerchantProductMapper newMerchantProductMapper;

	@Resource
	private ProductInfoMapper productInfoMapper;
	
	@Resource
	private MerchantRpcService merchantRpcService;

	@Resource
	private ApplicationEventPublisher publisher;

	@Resource
	private StoreService storeService;
	@Resource
	private MerchantProdMediaMapper mpMediaMapper;

	@Resource
	private CategoryTreeNodeMerchantProductManage categoryTreeNodeMerchantProductManage;

	
	@Override
	public void clone(ProductDTO dto, Long newId){
		Long mpId = dto.getId();
		// Fields declared on ProjectBasePO other than id are left out of the select, so the copy
		// below does not carry them over from the source row.
		ProductPO productPo = productMapper.get(new Q().excludeClassFieldsWithExcept(ProjectBasePO.class, "id").eq("merchantId", dto.getMerchantId()).eq("id", mpId));
		if (productPo != null) {
			ProductPO clone = BeanUtils.copyProperties(productPo, ProductPO.class);
			clone.setId(newId);
			clone.setRefId(newId);
			clone.setCode(dto.getCode());
			// With no parent given, the clone becomes its own parent (parentId equals newId).
			clone.setParentId(dto.getParentId() == null ? newId : dto.getParentId());
			// Every clone starts in MERCHANT_PRODUCT_STATUS_0, whatever the status of the source
			// row.
			clone.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_0.getCode());
			productMapper.add(new InsertParam(clone));
		}

		MerchantProductPO merchantProductPO = newMerchantProductMapper.get(new Q().excludeClassFieldsWithExcept(ProjectBasePO.class, "id").eq("merchantId", dto.getMerchantId()).eq("id", mpId));
		if (merchantProductPO != null) {
			MerchantProductPO clone = BeanUtils.copyProperties(merchantProductPO, MerchantProductPO.class);
			clone.setId(newId);
			clone.setRefId(newId);
			clone.setCode(dto.getCode());
			clone.setParentId(dto.getParentId() == null ? newId : dto.getParentId());
			clone.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_0.getCode());
			newMerchantProductMapper.add(new InsertParam(clone));
		}

		// The ProductInfoPO row is cloned only when no ProductPO row matched. Its source id is the
		// merchant product's refId when that row exists, otherwise mpId itself.
		if (productPo==null) { // 标准商品，如果是自建商品也需要插入
			Long refId = mpId;
			if (merchantProductPO != null) {
				refId = merchantProductPO.getRefId();
			}

			EQ sp = new EQ(ProductResultVO.class, "sp").eq("id", refId);
			ProductInfoPO productInfoPO = productInfoMapper.getForEntity(sp);
			ProductInfoPO clone = BeanUtils.copyProperties(productInfoPO, ProductInfoPO.class);
			clone.setId(newId);
			clone.setCode(dto.getCode());
			// The cloned info row is always saleable, whatever the source row held.
			clone.setCanSale(1);
			productInfoMapper.batchAdd(new BatchInsertParam(Arrays.asList(clone)));
		}
	}

	public int getOrder(){
		return -1;
	}

	/**
	 * 根据商品确定处方状态
	 * @param productResultVOS
	 * @return
	 */
	@Override
	public Boolean isPrescription(List<ProductResultVO> productResultVOS){

		//处方初始状态为false，如是处方商品状态标记为true
		Boolean flag=false;
		List<Integer> types=new ArrayList<>();
		List<Long> Ids =new ArrayList<>();

		//存放一组处方非处方的值
		for (ProductResultVO vo : productResultVOS) {
			// typeOfProduct must not be null here. Type 4 rows contribute their ids for a lookup
			// of their items; all other rows contribute their own medicalType directly.
			if(vo.getTypeOfProduct().equals(4)){
				Ids.add(vo.getId());
			}else {
				types.add(vo.getMedicalType());
			}
		}

		//如有有单品，则商品是一个复杂商品
		if(Ids.size()>0){
			// The dataType of the first element is used for every collected id.
			List<PrescriptionVo> prescriptionVo = getPrescriptionVo(Ids,productResultVOS.get(0).getDataType());
			List<Integer> medicalTypes = prescriptionVo.stream().map(PrescriptionVo::getMedicalType).collect(Collectors.toList());
			types.addAll(medicalTypes);
		}
		//判断如果有处方商品，则整个都是处方
		if(types.contains(1)){
			flag= true;
		}

		return flag;
	}

	@Override
	public List<Long> countStoreProductStatus(PageQueryArgs args) {
		paramsRequire(args);
		List<Long> total = new ArrayList<>();
		// Sale-state filters are dropped so the totals below count every product matching the
		// other filters.
		args.getFilters().remove("platformCanNotSale");
		args.getFilters().remove("merchantCanNotSale");
		args.getFilters().remove("storeCanNotSale");
		args.getFilters().remove("storeCanSale");
		RangeConfig rangeConfig = ConfigReadUtil.getRangeConfig();
		boolean hasStoreId = args.hasFilter("storeId");
		boolean hasChannelCode = args.hasFilter("channelCode");
		// Scope limits are added only when the range check is on. Each one applies only when the
		// caller gave no storeId (and, for merchants and channels, no channelCode) and the user's
		// list is non-empty and shorter than the configured range.
		if (rangeConfig.isCheck()) {
			/** ********************* 范围 start ************************** */
			List<AuthStoreDTO> authStoreList = EmployeeContainer.getStoreInfo().getAuthStoreList();
			// 不存在前端传入的storeId
			// 不存在登录用户有门店权限，且用户门店数量小于配置的门店个数
			if ((!hasStoreId) && (CollectionUtils.isNotEmpty(authStoreList)) && authStoreList.size() < rangeConfig.getStoreRange()) {
				args.getFilters().put("_storeIdList", authStoreList.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));
			}
			List<AuthMerchantDTO> authMerchantList = EmployeeContainer.getMerchantInfo().getAuthMerchantList();
			// 不存在前端传入的storeId
			// 不存在前端传入的channelCode
			// 不存在登录用户有门店权限，且用户门店数量小于配置的门店个数
			// 目前前台传的-1表达的含义是全部商家
			if ((!hasStoreId) && (!hasChannelCode) && (CollectionUtils.isNotEmpty(authMerchantList)) && authMerchantList.size() < rangeConfig.getMerchantRange()
					&& !SessionHelper.getMerchantIds().contains(-1L) ) {
				args.getFilters().put("_merchantIdList", authMerchantList.stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList()));
			}
			List<ChannelInfoOutDTO> authChannelList = EmployeeContainer.getChannelInfo().getAuthChannelList();
			// 不存在前端传入的storeId
			// 不存在前端传入的channelCode
			// 不存在登录用户有门店权限，且用户门店数量小于配置的门店个数
			if ((!hasStoreId) && (!hasChannelCode) && (CollectionUtils.isNotEmpty(authChannelList)) && authChannelList.size() < rangeConfig.getChannelRange()) {
				List<String> collect = authChannelList.stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList());
				// A channel code of "-1" stands for all channels, so no channel filter is added.
				if (!collect.contains("-1")) {
					args.getFilters().put("channelCodeList", collect);
				}
			}
			/** ********************* 范围 end ************************** */
		}
		ProductTotalVO productTotalVO = productMapper.countTotal(args.getFilters());

		//商品总数
		total.add(productTotalVO.getCountTotal());
		// 可售数量
		total.add(productTotalVO.getCanSaleTotal());
		// 未上架数量
		total.add(productTotalVO.getCountTotal() - productTotalVO.getCanSaleTotal());
		return total;
	}

	/**
	 * 依次根据编码是否为空进行判断，必填其中的一个值
	 * @param args
	 */
	private void paramsRequire(PageQueryArgs args) {
		// Requires at least one of seven filters. storeId must be a List<Long>.
		String barCodes = (String) args.getFilters().get("barCodes");
		String code = (String) args.getFilters().get("code");
		List<Long> storeId = (List<Long>) args.getFilters().get("storeId");
		// id arrives as a String. A non-numeric value throws NumberFormatException before the
		// check below.
		Long id = args.hasFilter("id") ? Long.parseLong((String) args.getFilters().get("id")) : null;
		String thirdProductCode = (String) args.getFilters().get("thirdProductCode");
		String thirdMerchantProductCode = (String) args.getFilters().get("thirdMerchantProductCode");
		String odtsMappingCode = (String) args.getFilters().get("odtsMappingCode");
		//七个条件至少填一个
		if(StringUtils.isBlank(barCodes) && StringUtils.isBlank(code) && CollectionUtils.isEmpty(storeId) && Objects.isNull(id) && StringUtils.isBlank(thirdProductCode) && StringUtils.isBlank(thirdMerchantProductCode) && StringUtils.isBlank(odtsMappingCode)){
			// Error 150000 is raised when all seven filters are blank or empty.
			throw new OdyBusinessException("150000", new Object[]{"标品id/店铺商品id/店铺/商品条形码/发货码/三方商家编码/三方skuid，7个字段中，必须要选择至少1个进行搜索！"});
		}
	}

	/**
	 * 获取复杂商品处方信息
	 * @param Ids
	 * @return
	 */
	private List<PrescriptionVo> getPrescriptionVo(List<Long> Ids,Integer dataType){
		return productMapper.getPrescriptionVo(Ids,dataType);
	}

	/**
	 * 增加门店停业状态
	 * @param result
	 */
	private void checkStoreStauts(PageVO<ProductResultVO> result) {
		// Fills storeStatus on every row: 0 for stores returned by the status service, 1 for the
		// rest.
		if(result.getList()==null){
			return;
		}
		//调取商家接口，检测门店状态
		List<Long> StoreId = result.getList().stream().map(ProductResultVO::getStoreId).collect(Collectors.toList());

		//去重商铺id
		getHashSetByList(StoreId);

		//调用接口
		StoreQueryStoreStatusInfoByStoreIdsRequest req = new StoreQueryStoreStatusInfoByStoreIdsRequest();
		req.setStoreId(StoreId);
		InputDTO<StoreQueryStoreStatusInfoByStoreIdsRequest> inputDTO = new InputDTO<StoreQueryStoreStatusInfoByStoreIdsRequest>();
		inputDTO.setData(req);

		List<StoreQueryStoreStatusInfoByStoreIdsResponse> invoke = storeService.queryStoreStatusInfoByStoreIds(inputDTO).getData();
		//若调用都异常，则不做处理默认状态为正常
		if(CollectionUtils.isEmpty(invoke)){
			for (ProductResultVO productResultVO : result.getList()) {
				productResultVO.setStoreStatus(1);
			}
			return;
		}

		// Responses without a storeId are ignored. A row's store counts as listed only when its id
		// appears here.
		List<Long> StoreStauts_StoreId = invoke.stream().filter(x -> x.getStoreId() != null).map(StoreQueryStoreStatusInfoByStoreIdsResponse::getStoreId).collect(Collectors.toList());
		for (ProductResultVO productResultVO : result.getList()) {
			if(StoreStauts_StoreId.contains(productResultVO.getStoreId())){
				productResultVO.setStoreStatus(0);
			}else {
				productResultVO.setStoreStatus(1);
			}
		}
	}

	/**
	 * Replaces the contents of the given list with its distinct values and returns the same list;
	 * element order is not kept.
	 */
	List<Long> getHashSetByList(List<Long> list){
		HashSet set = new HashSet(list);
		list.clear();
		list.addAll(set);
		return list;
	}

	@Override
	public Result updateProductBySku(List<Long> mpIdList) {
		// Returns Result.ERROR when none of the ids yields media rows.
		List<MerchantProdMediaVO> list = productMapper.getProductMediaByIds(mpIdList);
		if(CollectionUtils.isEmpty(list)){
			return Result.ERROR;
		}

		List<MerchantProdMediaPO> addList = new ArrayList<>();
		List<MerchantProdMediaPO> refMediaList = new ArrayList<>();
		List<MerchantProdMediaPO> mpMediaList = new ArrayList<>();
		for (MerchantProdMediaVO vo : list) {
			refMediaList = mpMediaMapper.getProductMedia(vo.getRefId());
			mpMediaList = mpMediaMapper.getProductMedia(vo.getMpId());

			//标准商品存在媒体时才同步
			if(refMediaList.size()>0){
				//如果一个都不存在则直接同步
				if(mpMediaList.size()==0){
					// The fetched reference rows are re-pointed to this product and inserted as
					// new rows.
					refMediaList.forEach(x->{x.setMerchantProdId(vo.getMpId());});
					addList.addAll(refMediaList);
					continue;
				}
				//如果存在则判断标准商品对应类型在本地都没有才同步
				List<Integer> collect = mpMediaList.stream().map(e -> e.getPicType()).collect(Collectors.toList());
				for (MerchantProdMediaPO mpMedia : refMediaList) {
					// Only picture types missing locally are copied. Every reference row of such a
					// type is added, so a type with several rows is copied several times.
					if(!collect.contains(mpMedia.getPicType())){
						mpMedia.setMerchantProdId(vo.getMpId());
						addList.add(mpMedia);
					}
				}
			}
		}

		// 新增的图片导致主图发生变化-----》发送主图变更消息
		if(CollectionUtils.isNotEmpty(addList)){
			mpMediaMapper.batchAdd(new BatchInsertParam(addList));
			//重新计算主图
			HashSet<ProductMediaChangeEvent.MediaChangeItem> chengItemList = new HashSet<>();
			// One change item per product: flag 1 if any newly added row is a main picture,
			// otherwise 0.
			addList.stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId)).forEach((k,v)->{
				boolean isMainPicture = v.stream().anyMatch(item -> ObjectUtil.equals(item.getIsMainPicture(), Integer.valueOf(1)));
				chengItemList.add(new ProductMediaChangeEvent.MediaChangeItem(k, isMainPicture ? 1 : 0));
			});
			// The event is published only after the batch insert, and only when something was
			// added.
			publisher.publishEvent(new ProductMediaChangeEvent(2,chengItemList));
		}
		return Result.OK;
	}

	@Override
	public Map<Long, Integer> getWarehouseTypeByMpIds(List<Long> mpIds) {
		Map<Long, Integer> warehouseTypeMap = Maps.newHashMap();
		if(CollectionUtils.isNotEmpty(mpIds)){
			List<ProductPO> merchantProductList = productMapper.list(new Q(new String[] {"id","warehouseType"}).in("id", mpIds));
			if(CollectionUtils.isNotEmpty(merchantProductList)){
				// Products with a null warehouseType are left out of the map. An id appearing
				// twice would make toMap throw IllegalStateException.
				warehouseTypeMap = merchantProductList.stream()
						.filter(x -> null != x.getWarehouseType())
						.collect(Collectors.toMap(BaseEntity::getId, ProductPO::getWarehouseType));
			}
		}
		return warehouseTypeMap;
	}

	/**
	 * 根据商品id为商品添加分类树节点
	 *
	 * @param mpIdList 商品id集合
	 */
	@Override
	public void addCategoryByProductWithTx(List<Long> mpIdList) {
		List<ProductPO> productList = productMapper.list(new Q().excludeSelectFields(new String[]{"createTime", "updateTime"}).in("id", mpIdList));
		// Products sharing a merchant product are looked up once.
		List<Long> merchantProductIdList = productList.stream().map(ProductPO::getMerchantProductId).distinct().collect(Collectors.toList());
		List<MerchantProductPO> productPOS = newMerchantProductMapper.list(new Q().excludeSelectFields(new String[]{"createTime", "updateTime"}).in("id", merchantProductIdList));
		// Nothing is saved when no merchant product rows are found.
		if (CollectionUtils.isEmpty(productPOS)){
			return;
		}
		logger.info("productPOS : {}", JSON.toJSONString(productPOS));

		List<Long> refIdList = Lists.newArrayList();
		Map<Long, MerchantProductPO> productPOMap = Maps.newHashMap();
		for (MerchantProductPO productPO : productPOS) {
			refIdList.add(productPO.getRefId());
			productPOMap.put(productPO.getId(), productPO);
		}

		logger.info("productPOMap : {}", JSON.toJSONString(productPOMap));

		List<ProductInfoPO> productInfoPOList = productInfoMapper.list(new Q().selects(new String[]{"id", "type", "warehouseType"}).in("id", refIdList));
		// If an id appears more than once, the later row wins.
		Map<Long, ProductInfoPO> productInfoPOMap = productInfoPOList.stream().collect(Collectors.toMap(data -> data.getId(), Function.identity(), (v1, v2) -> v2));

		// 构建日志查询条件
		List<MpMerchantDispatchLogPO> logs = assemblyLogByProduct(productList);
		// The default category lookup uses one log entry per product, built from its merchant
		// product id, store and channel.
		Map<String, Long> defaultCategoryMap = getDefaultStoreCategory(productPOMap, productInfoPOMap, logs);

		// 构建商品分类树节点关系集合
		List<CategoryTreeNodeProductPO> categoryTreeNodeProductList = new ArrayList<>();
		for (ProductPO product : productList) {
			// productInfo is null when the product's refId was not among the loaded info rows.
			ProductInfoPO productInfo = productInfoPOMap.get(product.getRefId());
			assemblyCategoryTreeNodeProduct(defaultCategoryMap, product, productInfo, categoryTreeNodeProductList);
		}
		if (CollectionUtils.isNotEmpty(categoryTreeNodeProductList)) {
			categoryTreeNodeMerchantProductManage.batchSaveManyRelationMpWithTx(categoryTreeNodeProductList);
		}
	}

	/**
	 * 根据商品信息构建日志数据
	 *
	 * @param productList
	 * @return
	 */
	private List<MpMerchantDispatchLogPO> assemblyLogByProduct(List<ProductPO> productList){
		List<MpMerchantDispatchLogPO> logs = new ArrayList<>();
		for (ProductPO product : productList) {
			MpMerchantDispatchLogPO item = new MpMerchantDispatchLogPO();
			item.setMpId(product.getMerchantProductId());
			item.setStoreId(product.getStoreId());
			item.setChannelCode(product.getChannelCode());
			item.setStoreId(product.getStoreId());
			logs.add(item);
		}
		return logs;
	}

	@Override
	public PageResult<DeletedProductDetailVO> listDeletedProductDetailByPage(DeletedProductDetailDTO dto) {
		// A page size of zero or less defaults to 10. A size above the configured maximum raises
		// 100210.
		if (dto.getItemsPerPage() <= 0) {
			dto.setItemsPerPage(10);
		}
		if (dto.getItemsPerPage() > MpCommonConstant.getMaxItemsPrePage()) {
			throw OdyExceptionFactory.businessException("100210");
		}

		int count = productMapper.countDeletedProductByCode(dto);
		// The list query runs only when the count is positive; otherwise an empty page with total
		// 0 is returned.
		if (count <= 0) {
			return new PageResult<>(Collections.emptyList(), 0);
		}
		List<DeletedProductDetailVO> deletedProductList = productMapper.listDeletedProductByCode(dto);
		this.assemblyDeletedProductDetailVOList(deletedProductList);
		return new PageResult<>(deletedProductList, count);

	}

	@Override
	public List<MerchantOrgOutDTO> queryMerchantListByDeletedCode(String code) {
		List<Long> merchantIds = productMapper.queryMerchantIdsByDeletedCode(code);
		// The RPC is called only when at least one merchant id is found. Otherwise an empty list
		// is returned.
		if (CollectionUtils.isNotEmpty(merchantIds)) {
			List<MerchantOrgOutDTO> merchantOrgOutList = merchantRpcService.queryStoreOrgById(merchantIds);
			return merchantOrgOutList;
		}
		return Lists.newArrayList();
	}

	@Override
	public List<StoreOrgInfoOutDTO> queryStoreListByParam(String code) {
		List<Long> storeIds = productMapper.queryStoreIdsByDeletedCode(code);
		// The RPC is called only when at least one store id is found. Otherwise an empty list is
		// returned.
		if (CollectionUtils.isNotEmpty(storeIds)) {
			List<StoreOrgInfoOutDTO> storeOrgOutList = merchantRpcService.queryStoreOrgByStoreIds(storeIds);
			return storeOrgOutList;
		}
		return Lists.newArrayList();
	}

}
