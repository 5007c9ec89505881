/*
 * Exposes back-office REST endpoints under /back/mp/product for maintaining products. Handlers
 * cover creating and editing products, paging platform, merchant and store products, switching
 * delivery codes, dispatching merchant products to stores, changing sale and display status,
 * spreadsheet imports and combination products. Most handlers check the request, hand the write to
 * ProductManage or another injected manager, then publish change messages through MpProducerMq so
 * search, third-party sync and distribution pick up the new state. Imports read the multipart
 * "file", check its rows, pass a stream and a parameter map to DataImporter under a handler's
 * import type, and return the created DataTask id. Shared state lives outside the class: a Redis
 * key throttling repeat pushes and the import task tables.
 */
package com.calvatro.product.web.action.mp;

import com.alibaba.dubbo.common.utils.CollectionUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageInfo;
import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.common.utils.date.DateUtils;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.operation.ImportTaskInfoMapper;
import com.calvatro.product.business.exception.mp.product.ProductI18nCodeKeyEnum;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.MpBarcodePriceService;
import com.calvatro.product.business.manage.UpdateLoadingProductCache;
import com.calvatro.product.business.manage.cansale.ProductCanSaleManage;
import com.calvatro.product.business.manage.common.OrgManage;
import com.calvatro.product.business.manage.common.OrgService;
import com.calvatro.product.business.manage.mdt.MdtProductWebService;
import com.calvatro.product.business.manage.mp.CombineProductThirdSkuManage;
import com.calvatro.product.business.manage.mp.MpCloneManage;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.ThirdProductCodeBannedConfigManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.operation.BatchCreateManage;
import com.calvatro.product.business.manage.operation.ImportTaskDetailService;
import com.calvatro.product.business.manage.price.MerchantPriceMonitorRuleManage;
import com.calvatro.product.business.support.data.impt.handler.DaysOfMedicationImportHandler;
import com.calvatro.product.business.support.data.impt.handler.MerchantProductImportHandler;
import com.calvatro.product.business.support.data.impt.handler.PriceImportHandler;
import com.calvatro.product.business.support.data.impt.handler.ReferenceSettlementPriceImportHandler;
import com.calvatro.product.business.support.data.impt.handler.StoreProductImportHandler;
import com.calvatro.product.business.support.data.impt.handler.StoreSinglePriceImportHandler;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.ExcelUtils;
import com.calvatro.product.business.utils.ExportFileUtil;
import com.calvatro.product.business.utils.HttpUtils;
import com.calvatro.product.business.utils.OpenApi;
import com.calvatro.product.business.utils.RandomUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.common.ProductSourceChannelCodeEnum;
import com.calvatro.product.model.dto.BatchMultiplexMerchantProductMediaDTO;
import com.calvatro.product.model.dto.DispatchProductDTO;
import com.calvatro.product.model.dto.MongoExtensionQueryDTO;
import com.calvatro.product.model.dto.MongoQueryDTO;
import com.calvatro.product.model.dto.MultiplexStoreProductMediaDTO;
import com.calvatro.product.model.dto.ProductInfoDTO;
import com.calvatro.product.model.dto.StoreProdcutUpdataMainPicDTO;
import com.calvatro.product.model.dto.StoreProductDispatchRequest;
import com.calvatro.product.model.dto.UpdateProductSyncStatusReq;
import com.calvatro.product.model.dto.mp.MpCombineDTO;
import com.calvatro.product.model.dto.mp.MpCombineGroupDTO;
import com.calvatro.product.model.dto.mp.OptLogCombineDTO;
import com.calvatro.product.model.dto.mp.OptLogInfoDTO;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.dto.mp.StoreProductCanSaleRequest;
import com.calvatro.product.model.dto.mp.soa.CombineProductEditDTO;
import com.calvatro.product.model.dto.ProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.ProductResultDTO;
import com.calvatro.product.model.dto.operation.BatchCreateStoreProductDTO;
import com.calvatro.product.model.dto.operation.ImportTaskDetailDTO;
import com.calvatro.product.model.dto.operation.ImportTaskDetailStatusUpdateParam;
import com.calvatro.product.model.enums.common.ExportFileTemplateEnum;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.enums.mp.DataTaskStatusEnum;
import com.calvatro.product.model.enums.mp.product.MedicalProductTypeEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.NewProductPictureTypeEnum;
import com.calvatro.product.model.enums.mp.ProductSourceEnum;
import com.calvatro.product.model.enums.operation.ImportTaskOperationTypeEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.operation.ImportTaskInfoPo;
import com.calvatro.product.model.vo.MaterialProductVO;
import com.calvatro.product.model.vo.OffSaleStoreProductInfoErrorVO;
import com.calvatro.product.model.vo.ProductCombineVO;
import com.calvatro.product.model.vo.ProductDeleteResultVO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.ProductErrorMessageVO;
import com.calvatro.product.model.vo.ProductExtVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.ProductThirdCodeVO;
import com.calvatro.product.model.vo.StoreProductInfoVO;
import com.calvatro.product.model.vo.mp.CombineProductThirdSkuVO;
import com.calvatro.product.model.vo.mp.DistributionProductUpdateVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.product.model.vo.mp.MerchantProductCansaleRecordVO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.mp.ThirdProductCodeBannedConfigVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceQueryVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.web.common.ExcelUtil;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.util.value.ValueUtils;

import golog.model.BasePO;
import golog.model.ModelLog;
import golog.model.QueryDTO;
import golog.plugin.IBackend;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.validation.ConstraintViolation;
import javax.validation.Valid;
import javax.validation.Validator;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.QureyStoresByDepartmentIdRequest;
import ody.soa.merchant.request.StoreQueryStoreStatusInfoByStoreIdsRequest;
import ody.soa.merchant.response.QueryStoresByDepartmentIdResponse;
import ody.soa.merchant.response.StoreQueryStoreStatusInfoByStoreIdsResponse;
import ody.soa.product.backend.CombineProductWriteService;
import ody.soa.product.backend.request.CombineProductDTO;
import ody.soa.product.backend.response.CombineProductResponse;
import ody.soa.product.backend.response.FailDataDTO;
import ody.soa.product.backend.response.SuccessDataDTO;
import ody.soa.product.enums.CombineCreateSourceEnum;
import ody.soa.product.enums.CombineExceptionEnum;
import ody.soa.product.enums.DispatchOptTypeEnum;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;
import ody.soa.product.enums.TaskTypeEnum;
import ody.soa.product.model.org.ChannelDTO;
import ody.soa.product.model.org.StoreDTO;
import ody.soa.product.request.SyncStoreProductInfoRequest;
import ody.soa.product.response.SyncStoreProductInfoResponse;
import ody.soa.util.CommonConstant;
import ody.soa.util.PageResponse;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.curator.shaded.com.google.common.collect.Lists;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Api(tags = "商品操作相关接口")
@RestController
@Validated
@RequestMapping("/back/mp/product")
public abstract class AbstractProductAction<T2 extends MpAttributeEditVO,
										T3 extends ProductInfoDTO,
                                        T4 extends MpBarcodePriceQueryVO, 
									 	T5 extends ProductEditVO,
									 	T6 extends ProductDTO,
									 	T7 extends DispatchProductDTO,
									 	T8 extends ProductResultVO> extends BaseController {
	/**
	 * Package-private, unlike the other fields; updatePlatformMpNameById uses it to evict cached
	 * entries for products that reference a renamed platform product.
	 */
	@Resource
	PruductCacheService pruductCacheService;

	@Resource
	private MpAttributeService mpAttributeService;
	@Resource
	private MpBarcodePriceService mpBarcodePriceService;
	@Resource
	private ProductManage productManage;
	@Resource
	private ProductMapper productMapper;

	@Resource
	private MpCloneManage mpCloneManage;
	@Resource
	private PriceImportHandler priceImportHandler;
	@Resource
	private DataImporter dataImporter;

	@Resource
	private UpdateLoadingProductCache updateLoadingProductCache;
	@Resource
	private MerchantPriceMonitorRuleManage merchantPriceMonitorRuleManage;

	@Resource
	private MerchantProductImportHandler merchantProductImportHandler;

	@Resource
	StoreProductImportHandler storeProductImportHandler;

	@Resource
	private StoreSinglePriceImportHandler storeSinglePriceImportHandler;

	@Autowired
	private MdtProductWebService mdtProductWebService;

	@Autowired
	private SyncThirdProductManage syncThirdProductManage;
	@Autowired
	private CombineProductWriteService combineProductWriteService;
	@Resource
	private CombineProductThirdSkuManage combineProductThirdSkuManage;

	@Autowired
	private Validator validator;

	/**
	 * Base URL for the external consistency check; consistencyCheck appends a comma-separated code
	 * list to it, so it is expected to end where the code list should start. Spring fails at
	 * startup if the placeholder cannot be resolved, because no default is given.
	 */
	@Value("${third.mizhen.checkURL}")
	private String checkURL;
	
	/**
	 * taskInfoMapper and infoMapper below are both ImportTaskInfoMapper; merchantProductDispatch
	 * inserts the task row through infoMapper and later flags and reads it through taskInfoMapper.
	 */
	@Resource
	private ImportTaskInfoMapper taskInfoMapper;

	@Resource
	private ProductCanSaleManage productCanSaleManage;

	@Resource
	private OptLogManage optLogManage;
	@Resource
	private BatchCreateManage batchCreateManage;

	@Resource
	private OrgManage orgManage;

	@Resource
	private OrgService orgService;

	@Resource
	private ImportTaskInfoMapper infoMapper;

	/**
	 * taskDetailService and importTaskDetailService share one type; merchantProductDispatch
	 * inserts details through the first and writes their final statuses through the second.
	 */
	@Resource
	private ImportTaskDetailService taskDetailService;

	@Resource
	private ImportTaskDetailService importTaskDetailService;

	@Resource
	private NewMerchantProductMapper newMerchantProductMapper;

	@Autowired
	private ProductExtManage productExtManage;
	@Autowired
	private ThirdProductCodeBannedConfigManage productCodeBannedConfigManage;

	/**
	 * Stores the start time of the last repeat push under the throttle key, with an expiry, so
	 * repeatPushThird can refuse a second push inside the window.
	 */
	@Autowired
	private RedisCacheProxy redisProxy;

	@Autowired
	private ReferenceSettlementPriceImportHandler rsPriceImportHandler;

	@Autowired
	private DaysOfMedicationImportHandler daysOfMedicationImportHandler;

	/**
	 * repeatPushThird spells out this same literal inline rather than referring to this constant,
	 * so changing the key here alone does not change the throttle.
	 */
	private static final String repeatPushLimitKey = "STORE_PRODUCT_REPEAT_PUSH";

	/**
	 * Fetches one page of rows from productManage.consistencyCheck for the given stores, sends
	 * their codes to the external check service and writes each row's outcome under the "result"
	 * key. The returned page always carries the local total and list; the remote answer only adds
	 * "result" entries to the row maps. Rows with no matching remote entry get no "result" key at
	 * all.
	 */
	@OpenApi
	@ApiOperation(value = "一致性检查", notes = "根据店铺对处方药做一致性检查")
	@GetMapping("/consistency/check")
	public PageResult consistencyCheck(long[] storeIds, @RequestParam(defaultValue = "10") int pageSize, @RequestParam(defaultValue = "1") int pageNum) {
		PageInfo<Map<String, Object>> pageInfo = productManage.consistencyCheck(storeIds, pageSize, pageNum);
		logger.info("pageInfo===" + "{}", pageInfo);
		PageVO page = new PageVO();
		page.setTotal(pageInfo.getTotal());
		page.setList(pageInfo.getList());
		page.setTotalPages(pageInfo.getNavigateLastPage());
		// Short-circuits before any remote call when nothing matched or the requested page lies
		// past the last navigable page; for example with three navigable pages a request for
		// pageNum 4 returns the page unchanged.
		if (pageInfo.getTotal() == 0L || pageInfo.getNavigateLastPage() < pageNum)
			return PageResult.ok(page);
		StringBuffer sb = new StringBuffer(this.checkURL);
		Iterator<Map<String, Object>> iter = pageInfo.getList().iterator();
		// Joins row codes onto the base URL, adding a comma only when another row follows; with
		// rows a, b and c the URL becomes checkURL plus "a,b,c". The counter rises once per
		// separator and stops the loop after 501 codes.
		int max = 0;
		while (iter.hasNext() && max <= 500) {
			sb.append(iter.next().get("code"));
			if (iter.hasNext()) {
				max++;
				sb.append(",");
			}
		}
		logger.info("URL:{}", sb);
		String str = HttpUtils.get(sb.toString());
		JSONObject obj = JSONObject.parseObject(str);
		// A reported failure is only logged; the code still goes on to read the "data" array from
		// the same response.
		if (!Boolean.parseBoolean(obj.get("success").toString())) logger.error("一致性检查请求失败:{}", sb.toString());
		List<Map> arr = JSONArray.parseArray(obj.get("data").toString(), Map.class);
		// Nested match: each local row scans the remote array and stops at its first hit, so
		// duplicate remote entries for one code are ignored after the first.
		for (Map<String, Object> map : pageInfo.getList()) {
			for (Map<String, Object> a : arr) {
				// A row without a code is marked with the unknown-result text and its scan ends at
				// once, because no remote entry can be compared against it.
				if (map.get("code") == null) {
					logger.error("本系统SKU ID为空,结果未知!:{}", map.get("code"));
					map.put("result", "检测结果未知!");
					break;
				}
				// Codes are compared by their string forms, so a numeric local code and a string
				// remote "ztSkuCode" with the same digits still match.
				if (map.get("code").toString().equals(a.get("ztSkuCode").toString())) {
					map.put("result", (map.get("code") == null) ? Integer.valueOf(1) : a.get("status"));
					break;
				}
			}
		}
		return PageResult.ok(page);
	}

	/**
	 * Validates combination groups and required pictures, stamps the operator name, saves through
	 * a transactional manager call, then fans out change notifications. A failed check returns a
	 * failure result without writing anything. The id returned by the save is used for every
	 * notification, whether the product was added or edited.
	 */
	@OpenApi
	@ApiOperation(value = "新增商品", notes = "新增商品时使用")
	@ResponseBody
	@PostMapping("saveOrUpdateProductInfo")
	public BasicResult<Long> saveProductInfo(@ApiParam(value = "入参", required = true) @RequestBody T5 productEditVO) throws Exception {
		// Combination products need exactly one master per group: a group whose products carry
		// setMaster 1 twice counts 2 and fails, a group with none counts 0 and fails too, and
		// products with a null setMaster are not counted. An empty or missing group list skips the
		// check.
		if (Objects.nonNull(productEditVO.getProductVO().getTypeOfProduct())) {
			if (productEditVO.getProductVO().getTypeOfProduct().equals(MpCommonConstant.TYPE_COMBO)) {
				List<MpCombineGroupDTO> mpCombineGroupDTOList = productEditVO.getCombineGroupVOS();
				if (CollectionUtils.isNotEmpty(mpCombineGroupDTOList)) {
					for (MpCombineGroupDTO mpCombineGroupDTO : mpCombineGroupDTOList) {
						List<MpCombineDTO> mpCombineDTOList = mpCombineGroupDTO.getProducts();
						long count = mpCombineDTOList.stream().map(MpCombineDTO::getSetMaster).filter(f -> Objects.nonNull(f) && f == 1).count();
						if (count != 1) {
							return BasicResult.failWith(ProductI18nCodeKeyEnum.MORE_SET_MASTER.getMsg());
						}
					}
				}
			}
		}
		//医药商品校验图片信息
		List<MerchantProdMediaVO> mediaList = productEditVO.getMediaList();
		// Picture rules apply only when a medical product type is set and the product is either
		// not of MERCHANT_PRODUCT_DATA_TYPE_2 or has no id yet, so editing an existing product of
		// that data type skips them.
		Integer medicalProductType = productEditVO.getProductInfoVO().getMedicalProductType();
		if((medicalProductType != null) && (!Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode(),productEditVO.getDataType()) || productEditVO.getProductVO().getId()==null) ){
			if(CollectionUtils.isEmpty(mediaList)){
				return BasicResult.failWith(ProductI18nCodeKeyEnum.PRODUCT_MAIN_PICTURE_NOT_EMPTY.getMsg());
			}
			// Collects the distinct picture types present; a FRONT picture is always required
			// here, and for MEDICAL_PRODUCT_TYPE_0 a LEAN picture is required as well.
			Set<Integer> types = mediaList.stream().map(MerchantProdMediaVO::getPicType).collect(Collectors.toSet());
			if(!types.contains(NewProductPictureTypeEnum.FRONT.getType())){
				return BasicResult.failWith(ProductI18nCodeKeyEnum.PRODUCT_MAIN_PICTURE_NOT_EMPTY.getMsg());
			}
			if(Objects.equals(medicalProductType, MedicalProductTypeEnum.MEDICAL_PRODUCT_TYPE_0.getCode()) && !types.contains(NewProductPictureTypeEnum.LEAN.getType())) {
				return BasicResult.failWith("中西成药商品说明书必填!");
			}
		}

		// With a logged-in user the operator name is the identity-card name when non-blank,
		// otherwise the username; without one the operator field is left as sent.
		Optional.ofNullable(EmployeeContainer.getUserInfo()).ifPresent(x->{
			String identityCardName = x.getIdentityCardName();
			productEditVO.setOperatorUsername(StringUtils.isNotBlank(identityCardName)?identityCardName:x.getUsername());
		});
		Long id = productManage.saveOrUpdateProductInfoWithTx(productEditVO);

		//运营商品通知搜索并刷新价格缓存
		if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(productEditVO.getDataType())){
			platformMpUpdateNotifySearch(Arrays.asList(id));
			updateLoadingProductCache.updatePrices(Arrays.asList(id), 1, 1);
		}
		else{
			merchantMpInfoUpdateNotifySearch(Arrays.asList(id));
			syncThirdProductManage.syncThirdMp(Arrays.asList(id),productEditVO.getDataType(), 0);
		}
		// Distribution is told only about edits, so a newly added product never triggers the
		// distribution message here.
		if(!productEditVO.getIsAdd()){
			productInfoUpdateNotifyDistribution(Arrays.asList(id),productEditVO.getDataType());
		}

		return BasicResult.success(id);
	}


	/**
	 * Returns the attribute definitions for the category described by the request, as listed by
	 * MpAttributeService.
	 */
	@ApiOperation(value = "新增编辑商品时查询类目对应的属性信息", notes = "新增编辑商品时查询类目对应的属性信息")
	@ResponseBody
	@PostMapping("queryCategoryAttribute")
	public BasicResult<List<MpAttributeEditVO>> queryAttributeByPage(@ApiParam(value = "入参", required = true) @RequestBody T2 mpAttributeEditVO) {
		List<MpAttributeEditVO> result = mpAttributeService.listMpAttribute(mpAttributeEditVO);
		return  BasicResult.success(result);
	}

	/**
	 * Switches a store product's delivery code and its lock flag. Checks run in order: the product
	 * must exist, the lock flag must be exactly 0 or 1, and the new code must not appear in the
	 * banned list for the product's channel. The product is loaded before the update so that the
	 * same object can be logged as the before-state once the code and price have changed.
	 */
	@OpenApi
	@ApiOperation("切换校验码")
	@ResponseBody
	@PostMapping("updateCode")
	public Result updateCodeByID(@ApiParam(value = "入参", required = true) @RequestBody ProductThirdCodeVO vo) {
		// 1.判断商品是否存在
		ProductPO product = this.productManage.getById(vo.getStoreProductId());
		if (product == null) {
			return Result.error("商品不存在！");
		}

		// A null lock flag, or any value other than 0 and 1 such as 2, is rejected before the
		// banned-code lookup runs.
		if(vo.getIsLockThirdCode() == null || (vo.getIsLockThirdCode() != 0 && vo.getIsLockThirdCode() != 1) ) {
			return Result.error("是否锁定发货码状态参数异常！");
		}

		// 2.判断发货码是否存在屏蔽表中
		ThirdProductCodeBannedConfigVO thirdProductCodeBanned = this.productCodeBannedConfigManage
				.getBannedProductCodeByChannelCode(product.getChannelCode(), vo.getThirdMerchantProductCode());

		// Any banned-config record for the product's channel and requested code blocks the switch;
		// only a null lookup result lets it proceed.
		if (thirdProductCodeBanned != null) {
			return Result.error("发货码被禁用，暂不能切换！");
		}

		// 3.更新发货码和锁定状态
		this.productManage.updateCodeByIDAndCalPrice(vo, product);

		// 4、记录日志
		Map<Long, ProductPO> beforeProductMap = new HashMap<>(16);
		// The log compares against this snapshot, keyed by the requested store product id, to
		// record what the delivery code was before the switch.
		beforeProductMap.put(vo.getStoreProductId(), product);
		OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
		optLogInfoDTO.setProductIdList(Arrays.asList(product.getId()));
		optLogInfoDTO.setBeforeProductMap(beforeProductMap);
		optLogInfoDTO.setOperator(SessionHelper.getUsername());
		optLogManage.saveDeliveryCodeChangeLog(optLogInfoDTO);
		return Result.OK;
	}

	/**
	 * Lists the delivery-code mappings ProductManage holds for the given product id.
	 */
	@OpenApi
	@ApiOperation("根据ID查询映射表")
	@GetMapping("/getProductCode")
	public BasicResult<List<ProductThirdCodeVO>> getProductCode(@RequestParam("id") Long id) {
		List<ProductThirdCodeVO> result = this.productManage.getProductCode(id);
		return BasicResult.success(result);
	}

	/**
	 * Reports whether delivery-code switching is enabled for the given product, as decided by
	 * ProductManage.
	 */
	@OpenApi
	@ApiOperation(value="获取切换发货码渠道开关",notes = "获取切换发货码渠道开关")
	@GetMapping("/getProductCodeSwitch")
	public BasicResult getProductCodeSwitch(@RequestParam("id") Long id) {
		Boolean result = productManage.getProductCodeSwitch(id);
		return BasicResult.success(result);
	}

	/**
	 * Returns the channel codes listed under the SHARE_TYPE_SWITCH_CHANNEL config key, unfiltered.
	 */
	@OpenApi
	@ApiOperation(value="获取组合品分摊渠道开关",notes = "获取组合品分摊渠道开关")
	@GetMapping("/getProductCombineShareTypeSwitch")
	public BasicResult getProductCombineShareTypeSwitch() {
		List<String> result = ConfigReadUtil.getStringValues("SHARE_TYPE_SWITCH_CHANNEL");
		return BasicResult.success(result);
	}

	@OpenApi
	@ApiOperation(value="获取三方渠道配置",notes = "获取三方渠道配置（组合品-平台条形码，平台标品id、平台默认类目）")
	@GetMapping("/getProductCombineChannelConfig")
	public BasicResult getProductCombineChannelConfig(@RequestParam("channelCode") String channelCode,String code) {
		CombineProductThirdSkuVO result = combineProductThirdSkuManage.getProductCombineChannelConfig(channelCode, code);
		return BasicResult.success(result);
	}

    @OpenApi
    @ApiOperation("查询拟合仓发货码库存")
    @GetMapping("/getVirtualProductCode")
    public BasicResult<List<ProductThirdCodeVO>> getVirtualProductCode(@RequestParam("code") String code,
                                                        @RequestParam("warehouseId") Long warehouseId) {
		return BasicResult.success();
    }

    @OpenApi
    @ApiOperation("查询实体仓发货码库存")
    @GetMapping("/getRealProductCode")
    public BasicResult<List<ProductThirdCodeVO>> getRealProductCode(@RequestParam("code") String code,
                                                         @RequestParam("warehouseId") Long warehouseId) {
		return BasicResult.success();
    }

    /**
     * Passes only the product id and selected sale attributes; the third argument to the service
     * is always null from this endpoint.
     */
    @ApiOperation(value = "新增编辑商品时查询销售属性列表（[属性]条码价格可售）", notes = "新增编辑商品时查询销售属性列表（[属性]条码价格可售）")
    @ResponseBody
    @PostMapping("queryBarcodePriceList")
    public BasicResult<List<MpBarcodePriceEditVO>> queryBarcodePriceList(@RequestBody T4 queryVO) {
			return BasicResult.success(mpBarcodePriceService.listBarcodePriceByAttribute(queryVO.getMpId(),queryVO.getSaleAttributes(),null));
    }

	/**
	 * General product paging with no extra filter argument; the second parameter to the manager is
	 * null here and in the ERP-bound variant below.
	 */
	@ResponseBody
	@ApiOperation(value = "分页查询商品信息", notes = "分页查询商品信息")
	@PostMapping("/listProductInfoByPage")
	public PageResult<ProductResultVO> listProductInfoByPage(@RequestBody PageQueryArgs args) {
		PageVO<ProductResultVO> vo = productManage.listProductInfoForPage(args,null);
		return PageResult.ok(vo);
	}

	@ResponseBody
	@ApiOperation(value = "分页查询仓库erp绑定标品的商品信息", notes = "分页查询仓库erp绑定标品的商品信息")
	@PostMapping("/listErpBindProductInfoByPage")
	public PageResult<ProductResultVO> listErpBindProductInfoByPage(@RequestBody PageQueryArgs args) {
		PageVO<ProductResultVO> vo = productManage.listErpBindProductInfoByPage(args,null);
		return PageResult.ok(vo);
	}

	@ResponseBody
	@ApiOperation(value = "查询未下发服务组合品id列表", notes = "查询未下发服务组合品id列表")
	@PostMapping("/listCombineServiceProductInfoPage")
	public PageResult<ProductResultVO> listCombineServiceProductInfoPage(@RequestBody PageQueryArgs args) {
		PageVO<ProductResultVO> vo = productManage.listCombineServiceProductInfoPage(args);
		return PageResult.ok(vo);
	}

	/**
	 * Forces the dataType filter to 1 whatever the client sent, so this endpoint only ever pages
	 * that data type; the request must carry a filters map for the put to work.
	 */
	@OpenApi
	@ResponseBody
	@ApiOperation(value = "分页查询运营商品信息", notes = "运营商品分页查询时使用")
	@PostMapping("/listPlatformProductInfoByPage")
	public PageResult<ProductResultVO> listPlatformProductInfoByPage(@RequestBody PageQueryArgs args) {
		args.getFilters().put("dataType", 1);
		PageVO<ProductResultVO> vo = productManage.listMerchantProductInfoByPage(args);
		// A non-empty page returns normally; an empty one returns a bare PageResult carrying only
		// a hint message built from the same query arguments.
		if(CollectionUtils.isNotEmpty(vo.getList())){
			return PageResult.ok(vo);
		}
		PageResult<ProductResultVO> pageResult = new PageResult<>();
		String message = productManage.bulidTipsMessage(args);
		pageResult.setMessage(message);
		return pageResult;
	}

	/**
	 * Same manager call as the platform listing but with dataType forced to 2, and an empty page
	 * is returned as is, without a hint message.
	 */
	@OpenApi
	@ApiOperation(value = "分页查询商家商品信息", notes = "商家商品分页查询时使用")
	@PostMapping("/listMerchantProductInfoByPage")
	public PageResult<ProductResultVO> listMerchantProductInfoByPage(@RequestBody PageQueryArgs args) {
		args.getFilters().put("dataType",2);
		PageVO<ProductResultVO> vo = productManage.listMerchantProductInfoByPage(args);
		return PageResult.ok(vo);
	}

	/**
	 * Logs the full query and forces dataType 3 before paging.
	 */
	@OpenApi
	@ApiOperation(value = "分页查询店铺商品信息", notes = "分页查询店铺商品信息")
	@PostMapping("/listStoreProductInfoByPage")
	public PageResult<ProductResultVO> listStoreProductInfoByPage(@RequestBody PageQueryArgs args) {
		logger.info("分页查询店铺商品信息{}", JSON.toJSONString(args));
		args.getFilters().put("dataType",3);
		PageVO<ProductResultVO> vo = productManage.listMerchantProductInfoByPage(args);
		return PageResult.ok(vo);
	}

	/**
	 * Throttles repeat pushes across all callers through one Redis key holding the last push start
	 * time. With a 10-minute limit and a push started 4 minutes ago, 10 - 4 = 6 is not negative,
	 * so the call is refused with a wait of 6 minutes.
	 */
	@OpenApi
	@ResponseBody
	@ApiOperation(value = "一键重推三方", notes = "一键重推三方")
	@PostMapping("/repeatPushThird")
	public BasicResult repeatPushThird(@RequestBody PageQueryArgs args) {
		String value = (String)this.redisProxy.get("STORE_PRODUCT_REPEAT_PUSH");
		Integer limitTime = ConfigReadUtil.getIntegerValueWithDefault("REPEAT_PUSH_TIME_LIMIT", Integer.valueOf(10));
		if (StringUtils.isNotBlank(value)) {
			DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
			LocalDateTime localDateTime=LocalDateTime.parse(value,formatter);
			Duration duration=Duration.between(localDateTime, LocalDateTime.now());
			// toMinutes truncates, so with a 10-minute limit a push 10 minutes 59 seconds old
			// still yields 0 and is refused; the key's expiry normally removes the value before
			// then.
			if (limitTime.intValue() - duration.toMinutes() >= 0L) {
				return BasicResult.failWith("9000", String.format("已有执行中的重推任务，请等%s分钟后重推!", new Object[] { Long.valueOf(limitTime.intValue() - duration.toMinutes()) }), null);
			}
		}
		// The start time is written before the push runs, and its expiry equals the limit in
		// seconds (10 minutes gives 600), so the throttle covers the push itself.
		this.redisProxy.putWithSecond("STORE_PRODUCT_REPEAT_PUSH", DateUtils.getNowTime("yyyy-MM-dd HH:mm:ss"), limitTime.intValue() * 60);
		this.productManage.repeatPushThird(args);
		return BasicResult.success();
	}

	@OpenApi
	@ApiOperation(value = "分页查询选择关联店铺商品", notes = "分页查询选择关联店铺商品")
	@PostMapping("/listRelationStoreProductInfoByPage")
	public PageResult<ProductResultVO> listRelationStoreProductInfoByPage(@RequestBody PageQueryArgs args) {
		PageVO<ProductResultVO> vo = productManage.listRelationStoreProductInfoByPage(args);
		return PageResult.ok(vo);
	}

	/**
	 * Rejects an empty id list, then asks ProductManage to sync delivery codes and prices with
	 * mode 2; the single-product endpoint below is identical except it passes mode 1.
	 */
	@OpenApi
	@ApiOperation(value = "批量同步发货码和价格", notes = "批量同步发货码和价格")
	@PostMapping("/syncThirdCodeStockPrice")
	public Result syncThirdCodeStockPrice(@RequestBody List<Long> productIdList) {
		if (CollectionUtils.isEmpty(productIdList)) {
			return Result.error("参数校验不通过");
		}
		this.productManage.syncThirdCode2(productIdList, 2);
		return Result.OK;
	}

	@OpenApi
	@ApiOperation(value = "同步发货码和价格", notes = "批量同步发货码和价格")
	@PostMapping("/syncSingleThirdCodeStockPrice")
	public Result syncSingleThirdCodeStockPrice(@RequestBody List<Long> productIdList) {
		if (CollectionUtils.isEmpty(productIdList)) {
			return Result.error("参数校验不通过");
		}
		this.productManage.syncThirdCode2(productIdList, 1);
		return Result.OK;
	}

	/**
	 * Returns model change logs from the golog backend as one page whose total is set to -1 rather
	 * than a count.
	 */
	@PostMapping("model")
	public PageResult<? extends BasePO> model(@RequestBody MongoQueryDTO query, HttpServletRequest req,HttpServletResponse res) {
		return PageResult.ok(new PageVO(-1L, listPage(query, ModelLog.class)));
	}

	/**
	 * 查询日志
	 */
	private List<? extends BasePO> listPage(MongoQueryDTO query, Class<? extends BasePO> type) {
		// No active backend, a requested page size above 1000, or any exception from the query
		// each produce an empty list instead of an error response.
		IBackend backend = IBackend.Helper.current();
		if (backend == null) {
			return Collections.emptyList();
		}
		QueryDTO baseQuery = query.getBaseQuery();
		if(baseQuery != null && baseQuery.getPageSize() > 1000) {
			// 太大了，不返回
			return Collections.emptyList();
		}
		try {
			return backend.queryList(baseQuery, buildExtensionCriteria(query, type), type);
		} catch (Exception e) {
			logger.error("查询日志错误", e);
			return Collections.emptyList();
		}
	}

	/**
	 * 封装扩展的查询条件
	 */
	private Criteria buildExtensionCriteria(MongoQueryDTO query, Class<? extends BasePO> type) {
		// Builds an AND of equality criteria from the extension query: the table name if present,
		// then each like-or-eq entry. For example {"name":"x","$where":"...","id":""} yields only
		// name = x, because blank values and keys starting with "$" are skipped, and Map values
		// are skipped as well. Returns null when no condition remains, so the backend query runs
		// with only the base query.
		MongoExtensionQueryDTO extentionQuery =  query.getExtensionQuery();
		if(extentionQuery == null) {
			return null;
		}
		List<Criteria> result = Lists.newArrayList();
		if(StringUtils.isNotEmpty(extentionQuery.getTableName())) {
			result.add(Criteria.where("tableName").is(extentionQuery.getTableName()));
		}
		if(MapUtils.isNotEmpty(extentionQuery.getLikeOrEqMap())) {
			for(Map.Entry<String, Object> entry : extentionQuery.getLikeOrEqMap().entrySet()) {
				String key = entry.getKey();
				Object value = entry.getValue();
				if(value == null || !org.springframework.util.StringUtils.hasText(value.toString())) {
					continue;
				}
				// 字段名不能是查询操作符，值只做等值匹配，不接受操作符对象
				if(StringUtils.isBlank(key) || key.trim().startsWith("$") || value instanceof Map) {
					continue;
				}
				result.add(Criteria.where(key).is(value));
			}
		}
		if(CollectionUtils.isEmpty(result)) {
			return null;
		}
		return new Criteria().andOperator(result.toArray(new Criteria[0]));
	}

	@ApiOperation(value = "批量更新同步状态", notes = "批量更新同步状态")
	@PostMapping("/batchUpdateProductSyncStatus")
	public Result batchUpdateProductSyncStatus(@RequestBody @Valid UpdateProductSyncStatusReq req) {
		productManage.batchUpdateProductSyncStatusWithTx(req);
		return Result.OK;
	}

	/**
	 * Requires the id and chineseName fields, renames through the shared merchant-product name
	 * update, then evicts the cache entries of every product whose ref_id points at this id. The
	 * eviction follows the write so reloaded entries see the new name. Search is told with the
	 * platform update type, and distribution with data type 1.
	 */
	@ApiOperation(value = "修改运营商品名称", notes = "后台修改运营商品名称时使用")
	@PostMapping("/updatePlatformMpNameById")
	public Result updatePlatformMpNameById(@RequestBody T3 u) throws Exception {
		notNull(u);
		fieldNotNull(u,"id");
		fieldNotNull(u,"chineseName");
		productManage.updateMerchantProductNameByIdWithTx(u);
		List<Long> clearIds = productMapper.listForLong((new EQ(ProductPO.class)).selects(new String[] { "id" }).eq("ref_id", u.getId()));
		this.pruductCacheService.clearProductCacheProductIds(clearIds);
		platformMpUpdateNotifySearch(Arrays.asList(u.getId()));
		productInfoUpdateNotifyDistribution(Arrays.asList(u.getId()),1);
		return Result.OK;
	}

	/**
	 * Same rename path without the cache eviction; search is told through the merchant notifier,
	 * which also triggers third-party sync, and distribution with data type 2.
	 */
	@ApiOperation(value = "修改商家商品名称", notes = "后台修改商家商品名称时使用")
	@PostMapping("/updateMerchantProductNameById")
	public Result updateMerchantProductNameById(@RequestBody T3 u) throws Exception {
		notNull(u);
		fieldNotNull(u,"id");
		fieldNotNull(u,"chineseName");
		productManage.updateMerchantProductNameByIdWithTx(u);
		merchantMpInfoUpdateNotifySearch(Arrays.asList(u.getId()));
		productInfoUpdateNotifyDistribution(Arrays.asList(u.getId()),2);
		return Result.OK;
	}

	/**
	 * Streams the dispatch import template as an .xlsx attachment named with today's date in
	 * yyyyMMdd form. The file name is URL-encoded so its non-ASCII characters survive in the
	 * header. The finally block flushes and closes the output even when writing fails.
	 */
	@OpenApi
	@ApiOperation("获取标品标签导入模板")
	@RequestMapping("getPlatformProductDispatchImportTemplate")
	public void getPlatformProductDispatchImportTemplate(HttpServletResponse response) throws IOException {
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
		Date date=new Date();
		String str=sdf.format(date);
		String fileName = "平台商品下发导入模板-" + str;
		Workbook workbook = createExcelTemplate();
		if (workbook != null) {
			try {
				response.setContentType("application/vnd.ms-excel;charset=utf-8");
				response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName +".xlsx", "UTF-8"));

				response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName +".xlsx", "UTF-8"));
				workbook.write(response.getOutputStream());
			} finally {

				response.getOutputStream().flush();
				workbook.close();
				response.getOutputStream().close();

			}
		}
	}

	/**
	 * Queues a store-product import from the uploaded "file". An empty sheet and a sheet with more
	 * than 1000 rows are both rejected before any data is read for import. The parameter map tags
	 * the job with importType 21, and the response carries the id of the DataTask that the
	 * importer puts under "task" in its context.
	 */
	@ResponseBody
	@PostMapping("storeProduct/importData")
	public BasicResult<Long> storeProductImportData(MultipartHttpServletRequest request) throws Exception {
		logger.info("批量导入店铺商品时间统计, start : {}", Long.valueOf(System.currentTimeMillis()));
		MultipartFile multipartFile = request.getFile("file");
		if (multipartFile == null) {
			throw OdyExceptionFactory.businessException("102013", new Object[0]);
		}
		String filename = multipartFile.getOriginalFilename();

		Sheet sheet = ExcelUtils.getFirstSheet(multipartFile);
		int count = ExcelUtil.getSheetRealCount(sheet, 1);
		if (count == 0){
			throw new OdyBusinessException("120024");
		}
		if (count > 1000){
			throw OdyExceptionFactory.businessException("100143",new Object[]{1000});
		}
		InputStream stream = multipartFile.getInputStream();
		Map<String, Object> param = new HashMap<>();
		param.put("importType", 21);
		DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
		ImportContext ctx = this.dataImporter.importData(this.storeProductImportHandler.getImportType(), dataImportParam, Boolean.FALSE.booleanValue());
		DataTask task = (DataTask) ctx.get("task");
		return BasicResult.success(task.getId());
	}

	/**
	 * Builds the dispatch template from one row map whose keys become the columns; LinkedHashMap
	 * keeps them in insertion order, which validateImportTemplate relies on for the first three
	 * headers.
	 */
	private Workbook createExcelTemplate() {
		Map<String, String> map = new LinkedHashMap<>();
		map.put("*商家编码", "");
		map.put("*标品ID", "");
		map.put("*零售价", "");
		map.put("支持发票（Y/N，不填写则不支持）", "");
		map.put("支持增票（Y/N，不填写则不支持）", "");
		map.put("强制发票（Y/N，不填写则不强制）", "");
		String json = JSON.toJSONString(Collections.singleton(map));

		return ExcelUtils.createWorkBook(json, null);
	}

	/**
	 * Like the store import but stricter: the file name must end in .xlsx or .xls, and the first
	 * row must match the template headers, before the 1000-row limit applies. The parameter map
	 * tags the job with importType 22.
	 */
	@OpenApi
	@ResponseBody
	@PostMapping("/importPlatformMerchantProductDispatch")
	public BasicResult<Long> importPlatformMerchantProductDispatch(MultipartHttpServletRequest request) throws Exception {
		MultipartFile multipartFile = request.getFile("file");
		if (multipartFile == null) {
			throw OdyExceptionFactory.businessException("102013", new Object[0]);
		}

		String filename = multipartFile.getOriginalFilename();
		if (!filename.endsWith(".xlsx") && !filename.endsWith(".xls")) {
			throw new OdyBusinessException("010171");
		}
		Sheet sheet = ExcelUtils.getFirstSheet(multipartFile);
		// 对导入文件进行简单的模版校验
		if(!validateImportTemplate(sheet)) {
			throw new OdyBusinessException("010171");
		}
		int count = ExcelUtil.getSheetRealCount(sheet, 1);
		if (count == 0) {
			throw new OdyBusinessException("120024");
		}
		if (count > 1000) {
			throw new OdyBusinessException("780001");
		}
		InputStream stream = multipartFile.getInputStream();
		Map<String, Object> param = new HashMap<>();
		param.put("importType", 22);
		DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
		ImportContext ctx = this.dataImporter.importData(this.merchantProductImportHandler.getImportType(), dataImportParam, Boolean.FALSE.booleanValue());
		DataTask task = (DataTask) ctx.get("task");
		return BasicResult.success(task.getId());
	}

	/**
	 * Accepts a sheet only if its first row exists and cells 0 to 2 are non-blank and read exactly
	 * "*商家编码", "*标品ID" and "*零售价", the first three keys of createExcelTemplate. Columns after the
	 * third are not checked.
	 */
	private boolean validateImportTemplate(Sheet sheet) {
		Row row = sheet.getRow(0);
		if (row == null) {
			return false;
		}
		for (int i = 0; i < 3; i ++) {
			Cell cell = row.getCell(i);
			if (cell == null || cell.getCellTypeEnum().equals(CellType.BLANK)) {
				return false;
			}
			if (i == 0 && !"*商家编码".equals(cell.getStringCellValue())) {
				return false;
			}
			if (i == 1 && !"*标品ID".equals(cell.getStringCellValue())) {
				return false;
			}
			if (i == 2 && !"*零售价".equals(cell.getStringCellValue())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Requires merchant ids plus either product ids or product codes. The manager's error list is
	 * grouped by merchant name, so the caller sees one list of failures per merchant.
	 */
	@ApiOperation(value = "平台商品下发", notes = "平台商品手动下发时使用")
	@PostMapping("/platformMerchantProductDispatch")
	public BasicResult<Object> platformMerchantProductDispatch(@RequestBody T7 u) throws Exception {
		if(u == null) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(CollectionUtils.isEmpty(u.getMerchantIdList())){
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(CollectionUtils.isEmpty(u.getMpIdList()) && CollectionUtils.isEmpty(u.getMpCodeList())) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		List<ProductErrorMessageVO> errorList = productManage.newPlatformMerchantProductDispatchWithTx(u);
		Map<String, List<ProductErrorMessageVO>> errorMap = errorList.stream().collect(Collectors.groupingBy(ProductErrorMessageVO::getMerchantName));
		return BasicResult.success(errorMap);
	}

	/**
	 * Dispatches merchant products to the requested stores as a tracked task. The stores are
	 * validated, a task row is inserted, and one detail row is built per product and store pair
	 * and pre-checked. Only pending rows are dispatched, the outcome of each row is written back,
	 * and the task is flagged failed if any row failed. Business exceptions become an error with
	 * their message; anything else becomes an error prefixed with a fixed text.
	 */
	@ApiOperation(value = "商品商家商品下发", notes = "商家商品手动下发时使用")
	@PostMapping("/merchantProductDispatch")
	public Result merchantProductDispatch(@RequestBody @Valid StoreProductDispatchRequest u) {
		logger.info("商品商家商品下发入参:{}" ,JSON.toJSONString(u));
		try {
			//校验
			AssertUtil.notNull(u, "入参不能为空");
			//店铺集合
			List<StoreDTO> storeList =orgManage.validateStore(u.getStoreIdList());
			//商家id
			List<Long> merchantIdList = storeList.stream().map(StoreDTO::getMerchantId).distinct().collect(Collectors.toList());
			//可售渠道
			List<String> channelCodeList = storeList.stream().map(StoreDTO::getChannelCode).filter(Objects::nonNull).distinct().collect(Collectors.toList());
			// Channel codes come only from stores that have one, deduplicated, and merchant ids
			// are deduplicated the same way; both go into the task's extra info.
			List<ChannelDTO> channelList = orgService.querySystemChannelByCode(channelCodeList);
			//返回商家商品数据
			Page<ProductResultDTO> productPage = getMerchantProduct(u);
			// For OPT_TYPE_2 the product page must be non-empty, otherwise the assertion aborts
			// the dispatch before any task row exists.
			if (Objects.equals(u.getOptType(), DispatchOptTypeEnum.OPT_TYPE_2.getOptType())) {
				AssertUtil.isTrue((Objects.nonNull(productPage) && CollectionUtils.isNotEmpty(productPage.getResult())), "未查询到商家商品");
			}
			// totalCount is the number of detail rows expected: 3 codes across 4 stores gives 12
			// for OPT_TYPE_1, and 5 found products across 4 stores gives 20 for OPT_TYPE_2. Any
			// other opt type leaves it at 0.
			Integer totalCount = 0;
			if (Objects.equals(u.getOptType(), DispatchOptTypeEnum.OPT_TYPE_1.getOptType())) {
				totalCount = u.getCodeList().size() * storeList.size();
			} else if (Objects.equals(u.getOptType(), DispatchOptTypeEnum.OPT_TYPE_2.getOptType())) {
				totalCount = productPage.getResult().size() * storeList.size();
			}
			ImportTaskInfoPo infoPo = new ImportTaskInfoPo();
			infoPo.setTaskType(TaskTypeEnum.DISPATCH_STORE_PRODUCT_MERCHANT.getCode());
			infoPo.setCreateUsername(EmployeeContainer.getUserInfo() != null ? EmployeeContainer.getUserInfo().getUsername() : null);
			JSONObject extInfo = new JSONObject();
			extInfo.put("merchantIdList", merchantIdList);
			extInfo.put("channelList", channelList);
			infoPo.setStartTime(new Date());
			infoPo.setTotalCount(totalCount);
			infoPo.setFileName(SubOptTypeEnum.getFunctionName(u.getSubOptType()) + DateUtil.getCurrentTime("yyyyMMddHHmmss"));
			infoPo.setExtInfo(extInfo.toJSONString());
			infoPo.setFilePath("");
			infoPo.setSource(ProductSourceEnum.apicenter.getValue());
			infoPo.setCompanyId(CommonConstant.COMPANY_ID);
			infoPo.setStatus(DataTaskStatusEnum.ONGOING.getCode());
			// The task row is inserted first with ONGOING status, and the id read back from infoPo
			// afterwards becomes the taskId that every detail row and the later update and query
			// use.
			infoMapper.insert(infoPo);
			Long taskId = infoPo.getId();
			//导入预校验
			List<ImportTaskDetailDTO> sourceList = initAndPreCheck(productPage.getResult(), u, taskId, storeList);
			// The batch insert is timed and logged with its row count; every pre-checked detail
			// row is stored, including rows already marked failed.
			long start = System.currentTimeMillis();
			int count = taskDetailService.batchInsert(sourceList);
			logger.info("merchantProductDispatch taskDetailService.batchInsert cost:"+(System.currentTimeMillis() - start)+"ms:count:"+count);

			// Status -1 marks rows still awaiting dispatch; rows already set to 0 by the pre-check
			// are left out of the batch create.
			List<ImportTaskDetailDTO> dispatchList = sourceList.stream().filter(item -> item.getStatus().equals(-1)).collect(Collectors.toList());
			BatchCreateStoreProductDTO batchCreateStoreProductDTO = new BatchCreateStoreProductDTO();
			batchCreateStoreProductDTO.setDispatchList(dispatchList);
			batchCreateStoreProductDTO.setOptType(u.getOptType());
			batchCreateStoreProductDTO.setAllowUpdate(MpCommonConstant.NO);
			batchCreateStoreProductDTO.setTaskId(taskId);
			batchCreateStoreProductDTO.setOperator(EmployeeContainer.getUserInfo() != null ? EmployeeContainer.getUserInfo().getUsername() : null);
			batchCreateStoreProductDTO.setSubOptTypeEnum(SubOptTypeEnum.getEnum(u.getSubOptType()));
			if (StringUtils.isNotBlank(u.getThirdMerchantProductCode())) {
				batchCreateStoreProductDTO.setThirdMerchantProductCode(u.getThirdMerchantProductCode());
			}
			//给店铺下发商品
			List<ImportTaskDetailDTO> result =
					batchCreateManage.batchCreateStoreProductWithTx(batchCreateStoreProductDTO);
			// The statuses returned by the batch create overwrite the inserted detail rows, keyed
			// by the same taskId.
			importTaskDetailService.batchUpdateDetailStatusWithTx(covertUpdateParam(result, taskId));
			// Failures are counted from both stages: status 0 in the dispatch results plus status
			// 0 left by the pre-check. Any failure flags the task and returns its record; none
			// returns plain OK.
			long dispatchFailCount = result.stream().map(ImportTaskDetailDTO::getStatus).filter(item -> item.equals(0)).count();
			long failCount = sourceList.stream().filter(item -> item.getStatus().equals(0)).count();
			if ((dispatchFailCount+failCount)>0) {
				taskInfoMapper.updateFailFlag(Arrays.asList(taskId), 1);
				return ObjectResult.ok(taskInfoMapper.queryTaskById(taskId));
			}else {
				return Result.OK;
			}
		} catch (OdyBusinessException e) {
			logger.info("批量下发店铺商品参数校验异常 ， exception:{}", e.getMessage(), e);
			return Result.error(e.getMessage());
		} catch (Exception e) {
			logger.error("批量下发店铺商品处理异常 ， exception:{}", e.getMessage(), e);
			return Result.error("批量维护店铺商品处理异常 , msg: "+e.getMessage());
		}
	}

	/**
	 * Loads merchant products only for OPT_TYPE_2 with a non-empty id list, as a single page of at
	 * most 1000 rows with data type 2. Every other case gets an empty Page, so callers can read
	 * its result without a null check.
	 */
	private Page<ProductResultDTO> getMerchantProduct(StoreProductDispatchRequest request) {
		if (Objects.equals(request.getOptType(), DispatchOptTypeEnum.OPT_TYPE_2.getOptType()) && CollectionUtils.isNotEmpty(request.getMpIdList())) {
			ProductQueryDTO productQueryDTO = new ProductQueryDTO();
			productQueryDTO.setDataType(2);
			productQueryDTO.setPageNum(1);
			productQueryDTO.setPageSize(1000);
			productQueryDTO.setIdList(request.getMpIdList());
			return newMerchantProductMapper.productPage(productQueryDTO);
		}
		return new Page<>();
	}

	/**
	 * Expands the request into one detail row per item and store. OPT_TYPE_1 crosses request codes
	 * with stores, so codes A and B with stores 1 and 2 give rows A-1, A-2, B-1 and B-2.
	 * OPT_TYPE_2 crosses found products with stores and also carries the merchant product id. Rows
	 * start at status -1, pending dispatch; any other opt type returns an empty list.
	 */
	private List<ImportTaskDetailDTO> initAndPreCheck(List<ProductResultDTO> data, StoreProductDispatchRequest request, Long taskId, List<StoreDTO> storeList) {
		List<ImportTaskDetailDTO> taskDetailDTOList = Lists.newArrayList();
		Map<Long, String> codeMap = data.stream().collect(Collectors.toMap(ProductResultDTO::getId, ProductResultDTO::getCode));
		if (Objects.equals(request.getOptType(), DispatchOptTypeEnum.OPT_TYPE_1.getOptType())) {
			for (String code : request.getCodeList()) {
				for (StoreDTO storeDTO : storeList) {
					ImportTaskDetailDTO taskDetailDTO = new ImportTaskDetailDTO();
					taskDetailDTO.setCode(code);
					taskDetailDTO.setTaskId(taskId);
					taskDetailDTO.setStoreId(storeDTO.getOrgId());
					taskDetailDTO.setMerchantId(storeDTO.getMerchantId());
					taskDetailDTO.setChannelCode(storeDTO.getChannelCode());
					taskDetailDTO.setCanSale(request.getCanSale());
					taskDetailDTO.setProcessType(ImportTaskOperationTypeEnum.DISPATCH.getCode());
					taskDetailDTO.setStatus(-1);
					taskDetailDTOList.add(taskDetailDTO);
				}
			}
		} else if (Objects.equals(request.getOptType(), DispatchOptTypeEnum.OPT_TYPE_2.getOptType())) {
			for (ProductResultDTO p : data) {
				for (StoreDTO storeDTO : storeList) {
					ImportTaskDetailDTO taskDetailDTO = new ImportTaskDetailDTO();
					taskDetailDTO.setCode(codeMap.get(p.getId()));
					taskDetailDTO.setMerchantProductId(p.getId());
					taskDetailDTO.setTaskId(taskId);
					taskDetailDTO.setStoreId(storeDTO.getOrgId());
					taskDetailDTO.setMerchantId(storeDTO.getMerchantId());
					taskDetailDTO.setChannelCode(storeDTO.getChannelCode());
					taskDetailDTO.setCanSale(request.getCanSale());
					taskDetailDTO.setProcessType(ImportTaskOperationTypeEnum.DISPATCH.getCode());
					// A product whose code cannot be resolved is kept as a row with status 0 and a
					// failure reason, so it is counted as a failure but never dispatched.
					if(taskDetailDTO.getCode()==null){
						taskDetailDTO.setStatus(0);
						taskDetailDTO.setFailReason("商家商品不存在");
						taskDetailDTOList.add(taskDetailDTO);
						continue;
					}
					taskDetailDTO.setStatus(-1);
					taskDetailDTOList.add(taskDetailDTO);
				}
			}
		}
		return taskDetailDTOList;
	}

	/**
	 * Copies matching properties from each detail row into an update parameter via BeanUtils, then
	 * forces the given taskId onto each one; a null or empty source gives an empty list.
	 */
	private List<ImportTaskDetailStatusUpdateParam> covertUpdateParam(List<ImportTaskDetailDTO> source, Long taskId) {
		if (org.apache.commons.collections.CollectionUtils.isEmpty(source)) {
			return Lists.newArrayList();
		}
		List<ImportTaskDetailStatusUpdateParam> result = Lists.newArrayList();
		for (ImportTaskDetailDTO detailDTO : source) {
			ImportTaskDetailStatusUpdateParam updateParam = new ImportTaskDetailStatusUpdateParam();
			BeanUtils.copyProperties(detailDTO, updateParam);
			updateParam.setTaskId(taskId);
			result.add(updateParam);
		}
		return result;
	}

    /**
     * 查询商品详情
     */
	@OpenApi
    @ApiOperation(value = "商品详情查询", notes = "根据商品ID查询商品详情")
    @ResponseBody
    @PostMapping("getProductDetail")
    public BasicResult<ProductEditVO> getProductDetail(@ApiParam(value = "入参", required = true) @RequestBody Long productId) throws Exception {
		// The request body is a bare product id, not a wrapper object; the manager returns the
		// full edit view.
		ProductEditVO productEditVO = productManage.getProductDetail(productId);
		return BasicResult.success(productEditVO);
    }

	/**
	 * Requires product ids and a status, submits them in one transaction, and notifies search only
	 * for the ids the manager returns. The cancel and audit endpoints below follow the same shape.
	 */
	@ApiOperation(value = "商家商品提交", notes = "商家商品提交时使用")
	@PostMapping("/submitMerchantProduct")
	public Result submitMerchantProduct(@RequestBody T7 u) throws Exception {
		if(CollectionUtils.isEmpty(u.getMpIdList())) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(u.getStatus() == null) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		List<Long> productIdList = productManage.merchantProductSubmitWithTx(u);

		merchantMpInfoUpdateNotifySearch(productIdList);
		return Result.OK;
	}

	@ApiOperation(value = "商家商品取消提交", notes = "商家商品取消提交时使用")
	@PostMapping("/cancelSubmitMerchantProduct")
	public Result cancelSubmitMerchantProduct(@RequestBody T7 u) throws Exception {
		if(CollectionUtils.isEmpty(u.getMpIdList())) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(u.getStatus() == null) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		List<Long> productIdList = productManage.merchantProductCancelSubmitWithTx(u);

		merchantMpInfoUpdateNotifySearch(productIdList);
		return Result.OK;
	}


	@ApiOperation(value = "商家商品审核", notes = "审核商家商品时使用")
	@PostMapping("/auditMerchantProduct")
	public Result auditMerchantProduct(@RequestBody T7 u) throws Exception {
		if(CollectionUtils.isEmpty(u.getMpIdList())) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(u.getStatus() == null) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		// When the requested status is 3 an audit message is mandatory; a blank one is rejected
		// before the audit runs.
		if(Objects.equals(u.getStatus(), Integer.valueOf(3)) && StringUtils.isBlank(u.getAuditMessage())){
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		List<Long> productIdList = productManage.merchantProductAuditWithTx(u);

		merchantMpInfoUpdateNotifySearch(productIdList);
		return Result.OK;
	}


	/**
	 * Accepts either merchant ids together with product codes, or product ids; having neither is
	 * rejected. A batch number from RandomUtil.idWorker is set on the request before the update,
	 * so the manager and the response share it. The response carries only that batch number as a
	 * string. Search and the operation log are updated only when the manager reports changed ids.
	 */
	@ApiOperation(value = "商家商品可售与不可售", notes = "更改商家商品可售状态时使用")
	@PostMapping("/merchantProductCanSale")
	public BasicResult merchantProductCanSale(@RequestBody T7 u) throws Exception {
		Boolean codesFlag = false;
		Boolean mpIdsFlag = false;
		if (CollectionUtils.isNotEmpty(u.getMerchantIdList()) && CollectionUtils.isNotEmpty(u.getMpCodeList())) {
			codesFlag = true;
		}
		if (CollectionUtils.isNotEmpty(u.getMpIdList())) {
			mpIdsFlag = true;
		}
		if (!codesFlag && !mpIdsFlag) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(u.getCanSale() == null) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		u.setBatchNo(RandomUtil.idWorker());
		List<ProductErrorMessageVO> errorList = Lists.newArrayList();
		List<Long> productIdList = productManage.updateMpCanSaleWithTx(u, errorList);

		if(CollectionUtils.isNotEmpty(productIdList)){
			mpCanSaleUpdateNotifySearch(productIdList);
			saveOptLog(productIdList, u.getCanSale());
		}
		Map<String, List<ProductErrorMessageVO>> errorMap = errorList.stream().collect(Collectors.groupingBy(ProductErrorMessageVO::getMerchantName));
		return BasicResult.success(String.valueOf(u.getBatchNo()));
	}

	/**
	 * Writes one can-sale log entry for all changed ids with data type 2, storing the target
	 * can-sale value as text; an empty id list writes nothing.
	 */
	private void saveOptLog(List<Long> productIdList, Integer canSale) {
		if (CollectionUtils.isEmpty(productIdList)) {
			return;
		}
		OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
		optLogInfoDTO.setOptType(OptTypeEnum.OPT_TYPE_MERCHANT_PRODUCT_CANSALE.getOptType());
		optLogInfoDTO.setSubOptType(SubOptTypeEnum.MDT_MERCHANT_PRODUCT_BATCH_CANSALE.getOptType());
		optLogInfoDTO.setDataType(2);
		optLogInfoDTO.setProductIdList(productIdList);
		optLogInfoDTO.setOptValue(canSale.toString());
		optLogManage.saveCanSaleOptLogWithNewTx(optLogInfoDTO);
	}

	/**
	 * Changes sale status of store products beneath merchant products. When codes are given,
	 * department ids become mandatory and the stores found under them replace the request's store
	 * codes and ids. The user's authorised stores and session store ids are then narrowed in place
	 * by storeCodeFilter. canSale 1 puts products on sale, canSale 0 takes them off and collects
	 * errors; any other value changes nothing.
	 */
	@ApiOperation(value = "商家商品下面的店铺商品上下架", notes = "后台通过商家商品批量上下架店铺商品时使用")
	@PostMapping("/storeMpCanSaleByMpInfo")
	public BasicResult storeMpCanSaleByMpInfo(@RequestBody T7 u) throws Exception {
		if(CollectionUtils.isEmpty(u.getMpIdList()) && CollectionUtils.isEmpty(u.getMpCodeList())) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(u.getCanSale() == null) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(CollectionUtils.isNotEmpty(u.getMpCodeList()) && CollectionUtils.isEmpty(u.getDepartmentIds())){
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(CollectionUtils.isNotEmpty(u.getMpCodeList())){
			Map<Long,String> storeInfoByDepartmentIds = getStoreInfoByDepartmentIds(u.getDepartmentIds(),u.getChannelCode());
			u.setStoreCodeList(new ArrayList<>(storeInfoByDepartmentIds.values()));
			u.setStoreIdList(new ArrayList<>(storeInfoByDepartmentIds.keySet()));
		}
		List<AuthStoreDTO> authStoreList = EmployeeContainer.getStoreInfo().getAuthStoreList();
		List<Long> storeIdList = SessionHelper.getStoreIds();
		List<Long> productIdList = new ArrayList<>();
		List<OffSaleStoreProductInfoErrorVO> errorMessages = new ArrayList<>();
		storeCodeFilter(u,authStoreList,storeIdList);
		if(u.getCanSale().equals(1)) {
			productIdList = productManage.updateStoreMpCanSaleByMpInfoWithTx(u, authStoreList, SessionHelper.getMerchantIds(),storeIdList);
			logger.info("指定店铺上下架返回{}", JSONObject.toJSONString(productIdList));
		}
		if(u.getCanSale().equals(0)){
			productIdList = productManage.offSaleStoreMpCanSaleByMpInfoWithTx(u, authStoreList , SessionHelper.getMerchantIds(),storeIdList,errorMessages);
			logger.info("批量商品下架返回:{}", JSONObject.toJSONString(productIdList));
		}
		if (CollectionUtils.isNotEmpty(productIdList)) {
			logger.info("批量更新商家商品上下架状态 {}", JSONObject.toJSONString(productIdList));
			this.mpCanSaleUpdateNotifySearch(productIdList);
		}
		// Off-sale errors are deduplicated and given store codes before they are returned; when
		// there are no errors an empty list is returned.
		if(org.apache.commons.collections.CollectionUtils.isNotEmpty(errorMessages)){
			errorMessages = this.wapperOffSaleStoreProductInfoError(errorMessages);
		}
		return BasicResult.success(errorMessages);
	}

	/**
	 * Same store narrowing as the sale endpoints, then updates display status for the requested
	 * products; the result carries no data.
	 */
	@ApiOperation(value = "店铺商品是否显示", notes = "后台店铺商品是否显示时使用")
	@PostMapping("/storeMpIsShow")
	public BasicResult storeMpIsShow(@RequestBody T7 u) throws Exception {
		if(CollectionUtils.isEmpty(u.getMpIdList())) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(u.getIsShow() == null) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		List<AuthStoreDTO> authStoreList = EmployeeContainer.getStoreInfo().getAuthStoreList();
		List<Long> storeIdList = SessionHelper.getStoreIds();
		storeCodeFilter(u,authStoreList,storeIdList);
		productManage.updateStoreMpIsShowByStoreMpInfoWithTx(u, authStoreList, storeIdList);
		return BasicResult.success();
	}

	/**
	 * Store-level version of the sale switch. The numbered log lines record timestamps for each
	 * stage of the call. Unlike the merchant-level variant, an empty store map from the
	 * departments is rejected outright.
	 */
	@ApiOperation(value = "店铺商品上下架", notes = "后台店铺商品上下架时使用")
	@PostMapping("/storeMpCanSale")
	public BasicResult storeMpCanSale(@RequestBody T7 u) throws Exception {
		logger.info("storeMpCanSale {} -> {}", 1, System.currentTimeMillis());
		if(CollectionUtils.isEmpty(u.getMpIdList()) && CollectionUtils.isEmpty(u.getMpCodeList())) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(u.getCanSale() == null) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(CollectionUtils.isNotEmpty(u.getMpCodeList()) && CollectionUtils.isEmpty(u.getDepartmentIds())){
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		logger.info("storeMpCanSale {} -> {}", 2, System.currentTimeMillis());
		if(CollectionUtils.isNotEmpty(u.getMpCodeList()) && CollectionUtils.isNotEmpty(u.getDepartmentIds())){
			Map<Long,String> storeInfoByDepartmentIds = getStoreInfoByDepartmentIds(u.getDepartmentIds(),u.getChannelCode());
			u.setStoreCodeList(new ArrayList<>(storeInfoByDepartmentIds.values()));
			u.setStoreIdList(new ArrayList<>(storeInfoByDepartmentIds.keySet()));
			if(storeInfoByDepartmentIds.isEmpty()){
				throw OdyExceptionFactory.businessException("100132", new Object[]{"用户选中组织下没有可操作的店铺"});
			}
		}
		logger.info("storeMpCanSale {} -> {}", 3, System.currentTimeMillis());
		List<AuthStoreDTO> authStoreList = EmployeeContainer.getStoreInfo().getAuthStoreList();
		logger.info("storeMpCanSale {} -> {}", 4, System.currentTimeMillis());
		List<Long> storeIdList = SessionHelper.getStoreIds();
		logger.info("storeMpCanSale {} -> {}", 5, System.currentTimeMillis());
		List<Long> productIdList = new ArrayList<>();
		List<OffSaleStoreProductInfoErrorVO> errorMessages = new ArrayList<>();
		logger.info("storeMpCanSale {} -> {}", 6, System.currentTimeMillis());
		storeCodeFilter(u,authStoreList,storeIdList);
		logger.info("storeMpCanSale {} -> {}", 7, System.currentTimeMillis());
		// The on-sale update also runs when changeSaleType is 1. With canSale 0 and changeSaleType
		// 1 both branches run, and the off-sale result replaces the on-sale ids in productIdList.
		if(u.getCanSale().equals(1) || Integer.valueOf(1).equals(u.getChangeSaleType())) {
			productIdList = productManage.updateStoreMpCanSaleByStoreMpInfoWithTx(u, authStoreList, storeIdList);
		}
		if(u.getCanSale().equals(0)) {
			productIdList = productManage.offSaleStoreMpWithTx(u, authStoreList , storeIdList,errorMessages);
		}
		logger.info("storeMpCanSale {} -> {}", 8, System.currentTimeMillis());
		if (CollectionUtils.isNotEmpty(productIdList)) {
			this.mpCanSaleUpdateNotifySearch(productIdList);
		}
		logger.info("storeMpCanSale {} -> {}", 9, System.currentTimeMillis());
		if(org.apache.commons.collections.CollectionUtils.isNotEmpty(errorMessages)){
			errorMessages = this.wapperOffSaleStoreProductInfoError(errorMessages);
		}
		logger.info("storeMpCanSale {} -> {}", 10, System.currentTimeMillis());
		return BasicResult.success(errorMessages);
	}

	/**
	 * Keeps the first error for each code and store pair: two errors for code A in store 5
	 * collapse to one. Store codes are filled from one lookup of all distinct store ids; errors
	 * whose store is missing from the lookup keep an empty store code.
	 */
	private List<OffSaleStoreProductInfoErrorVO> wapperOffSaleStoreProductInfoError(List<OffSaleStoreProductInfoErrorVO> errorMessage) {
		Map<Long, StoreOrgInfoOutDTO> storeMap = new HashMap<>();
		Set<Long> storeIds = errorMessage.stream().map(OffSaleStoreProductInfoErrorVO::getStoreId).collect(Collectors.toSet());
		if(org.apache.commons.collections.CollectionUtils.isNotEmpty(storeIds)){
			storeMap =  productManage.getStoreInfo(new ArrayList<>(storeIds));
		}
		Set<String> keySet = new HashSet<>();
		List<OffSaleStoreProductInfoErrorVO> finalErrorMessages = new ArrayList<>();
		for(OffSaleStoreProductInfoErrorVO error : errorMessage){
			String key = error.getCode() + "-" + error.getStoreId();
			if(!keySet.contains(key)){
				keySet.add(key);
				if(storeMap.containsKey(error.getStoreId())){
					error.setStoreCode(storeMap.get(error.getStoreId()).getStoreCode());
				}
				finalErrorMessages.add(error);
			}
		}
		return finalErrorMessages;
	}

	/**
	 * Narrows the caller's authorised store list and store id list in place to the requested store
	 * codes, and does nothing when no codes were requested. Any requested code outside the
	 * authorised stores aborts with those codes listed. Stores returned by the status lookup are
	 * then removed from both lists; if none remain the call is rejected.
	 */
	private void storeCodeFilter(DispatchProductDTO u, List<AuthStoreDTO> authStoreList, List<Long> storeIdList){
		if(CollectionUtils.isEmpty(u.getStoreCodeList())){
			return;
		}
		List<String> authStoreCodeList = authStoreList.stream().map(AuthStoreDTO::getStoreCode).collect(Collectors.toList());
		List<String> storeCodeList = u.getStoreCodeList();
		List<String> storeCodeListTemp = new ArrayList<>();
		// Collections.copy needs a destination at least as long as the source, so the temp list is
		// first padded with nulls to the same size.
		Collections.addAll(storeCodeListTemp, new String[storeCodeList.size()]);
		java.util.Collections.copy(storeCodeListTemp, storeCodeList);
		if(CollectionUtils.isNotEmpty(storeCodeListTemp)) {
			// Removing every authorised code leaves only unauthorised ones: requesting S1 and S9
			// when only S1 is authorised leaves [S9], which triggers the error.
			storeCodeListTemp.removeAll(authStoreCodeList);
			if(storeCodeListTemp.size() > 0) {
				throw OdyExceptionFactory.businessException("100132", new Object[]{String.format("店铺：%s无操作权限或不存在",storeCodeListTemp)});
			}
			List<AuthStoreDTO> authStoreFilterList = authStoreList.stream().filter(store -> storeCodeList.contains(store.getStoreCode())).collect(Collectors.toList());
			// Both lists are cleared and refilled rather than replaced, so the caller's own list
			// objects see the narrowed contents.
			authStoreList.clear();
			authStoreList.addAll(authStoreFilterList);
			List<Long> storeIdFilterList = authStoreList.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList());
			storeIdList.clear();
			storeIdList.addAll(storeIdFilterList);

			//过滤禁用店铺
			StoreQueryStoreStatusInfoByStoreIdsRequest disableStoreRequest = new StoreQueryStoreStatusInfoByStoreIdsRequest();
			// Every store id returned by this status lookup is treated as disabled: with ids 10
			// and 20 left and 20 returned, storeIdList becomes [10] and the authorised list is cut
			// to store 10.
			disableStoreRequest.setStoreId(storeIdList);
			List<StoreQueryStoreStatusInfoByStoreIdsResponse> disableStoreResponseList = SoaSdk.invoke(disableStoreRequest);
			if (CollectionUtils.isNotEmpty(disableStoreResponseList)) {
				List<Long> disableStoreIdList = disableStoreResponseList.stream().map(StoreQueryStoreStatusInfoByStoreIdsResponse::getStoreId).collect(Collectors.toList());
				storeIdList.removeAll(disableStoreIdList);
				if (storeIdList.isEmpty()) {
					throw OdyExceptionFactory.businessException("100132", new Object[]{"指定店铺被禁用，商品无法上下架"});
				}
				authStoreFilterList = authStoreList.stream().filter(store ->
						storeIdList.contains(store.getStoreId())).collect(Collectors.toList());
				authStoreList.clear();
				authStoreList.addAll(authStoreFilterList);
			}
		}
	}

	/**
	 * Forced off-shelf by the platform; needs canSale and canSaleType as well as ids or codes.
	 * When codes are given, the stores are the intersection of the department stores and the
	 * session's stores, in department order: departments {1,2,3} and session {2,3,4} give [2,3].
	 */
	@ApiOperation(value = "店铺商品运营平台强制下架", notes = "店铺商品运营平台强制下架")
	@PostMapping("/platformOperateStoreMpUnShelve")
	public Result platformOperateStoreMpUnShelve(@RequestBody T7 u) throws Exception {
		if(CollectionUtils.isEmpty(u.getMpIdList()) && CollectionUtils.isEmpty(u.getMpCodeList())) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(u.getCanSale() == null) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(u.getCanSaleType() == null) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		List<Long> storeIds = SessionHelper.getStoreIds();
		if(CollectionUtils.isNotEmpty(u.getMpCodeList()) && CollectionUtils.isEmpty(u.getDepartmentIds())){
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(CollectionUtils.isNotEmpty(u.getMpCodeList())){
			List<Long> departmentStoreIds = new ArrayList<>();
			Map<Long,String> storeInfoByDepartmentIds =   getStoreInfoByDepartmentIds(u.getDepartmentIds(),u.getChannelCode());
			departmentStoreIds.addAll(storeInfoByDepartmentIds.keySet());
			storeIds = departmentStoreIds.stream().filter(storeIds::contains).collect(Collectors.toList());
		}
		List<Long> productIdList = productManage.platformUpdateStoreMpCanSaleWithTx(u, EmployeeContainer.getStoreInfo().getAuthStoreList(), storeIds);

		mpCanSaleUpdateNotifySearch(productIdList);
		return Result.OK;
	}

	/**
	 * Looks up the stores under the given departments for a channel and maps org id to org code;
	 * an empty answer throws instead of returning an empty map. A store id listed twice would make
	 * toMap throw.
	 */
	public Map<Long,String> getStoreInfoByDepartmentIds(List<Long> departmentIdList, String channelCode) {
		QureyStoresByDepartmentIdRequest request = new QureyStoresByDepartmentIdRequest();
		request.setDepartmentIds(departmentIdList);
		request.setChannelCode(channelCode);
		PageResponse<QueryStoresByDepartmentIdResponse> invoke = SoaSdk.invoke(request);
		List<QueryStoresByDepartmentIdResponse> data = invoke.getData();
		if (CollectionUtils.isEmpty(data)) {
			throw OdyExceptionFactory.businessException("160073");
		}
		return data.stream().collect(Collectors.toMap(QueryStoresByDepartmentIdResponse::getOrgId, QueryStoresByDepartmentIdResponse::getOrgCode));
	}


	/**
	 * Puts products back on sale via the platform path, then calls updateAbnormal on the same
	 * product ids with the value 3.
	 */
	@ApiOperation(value = "店铺商品运营平台上架", notes = "店铺商品运营平台上架")
	@PostMapping("/platformOperateStoreMpShelve")
	public Result platformOperateStoreMpShelve(@RequestBody T7 u) throws Exception {
		if(CollectionUtils.isEmpty(u.getMpIdList())) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(u.getCanSale() == null) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		List<Long> productIdList = productManage.platformUpdateStoreMpCanSaleWithTx(u, EmployeeContainer.getStoreInfo().getAuthStoreList(), SessionHelper.getStoreIds());

		mpCanSaleUpdateNotifySearch(productIdList);
		merchantPriceMonitorRuleManage.updateAbnormal(u.getMpIdList(), 3);
		return Result.OK;
	}

	/**
	 * Freight template and operation zone updates below share one shape: require ids and the new
	 * value, update within the session's stores, then notify search for changed ids.
	 */
	@ApiOperation(value = "修改店铺商品的运费模板", notes = "修改店铺商品的运费模板")
	@PostMapping("/updateStoreMpFreightTemplate")
	public Result updateStoreMpFreightTemplate(@RequestBody T7 u) throws Exception {
		if(CollectionUtils.isEmpty(u.getMpIdList())) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(u.getFreightTemplateId() == null) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		List<Long> productIdList = productManage.batchUpdateFreightTemplateWithTx(u, SessionHelper.getStoreIds());
		
		merchantMpInfoUpdateNotifySearch(productIdList);
		return Result.OK;
	}

	@ApiOperation(value = "修改店铺商品的操作区域", notes = "修改店铺商品的操作区域")
	@PostMapping("/updateStoreMpOperateZone")
	public Result updateStoreMpOperateZone(@RequestBody T7 u) throws Exception {
		if(CollectionUtils.isEmpty(u.getMpIdList())) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		if(u.getOperationAreaCode() == null) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		List<Long> productIdList = productManage.batchUpdateOperateZoneWithTx(u, SessionHelper.getStoreIds());
		
		merchantMpInfoUpdateNotifySearch(productIdList);
		return Result.OK;
	}

	@ApiOperation(value = "获取不入仓店铺商品的库存信息", notes = "获取不入仓店铺商品的库存信息")
	@PostMapping("/listStoreProductStockById")
	public ListResult<StoreProductInfoVO> listStoreProductStockById(@RequestBody T8 u) throws Exception {
		if(u.getId() == null) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		List<StoreProductInfoVO> vo = productManage.listStoreProductStockById(u);
		
		return ListResult.ok(vo);
	}

	/**
	 * Overloads updateStoreMpOperateZone by parameter type but serves /updateStoreMpStock, writing
	 * stock per store product within the session's stores.
	 */
	@ApiOperation(value = "修改店铺商品库存信息", notes = "修改店铺商品库存信息")
	@PostMapping("/updateStoreMpStock")
	public Result updateStoreMpOperateZone(@RequestBody List<StoreProductInfoVO> storeProductInfoList) throws Exception {
		if(CollectionUtils.isEmpty(storeProductInfoList)) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		List<Long> productIdList = productManage.updateSingleStoreStockWithTx(storeProductInfoList,  SessionHelper.getStoreIds());
		
		merchantMpInfoUpdateNotifySearch(productIdList);
		return Result.OK;
	}

	/**
	 * Only the id is checked here; the copy itself is done by MpCloneManage.
	 */
	@ApiOperation(value = "复制已创建商品", notes = "复制已创建商品")
	@PostMapping("/cloneProduct")
	public Result cloneProduct(@RequestBody T6 productDTO) throws Exception {
		if(productDTO.getId() == null){
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		mpCloneManage.clone(productDTO);
		return Result.OK;
	}

	@ResponseBody
	@ApiOperation(value = "分页查询原料商品信息", notes = "后台商家原料管理分页查询时使用")
	@PostMapping("/listMaterialProductByPage")
	public PageResult<MaterialProductVO> listMaterialProductByPage(@RequestBody PageQueryArgs args) {
		return PageResult.ok(new PageVO());
	}

	/**
	 * Forces dataType 2 into the filters and counts with use type 0; the material count below uses
	 * use type 1 without forcing dataType.
	 */
	@ApiOperation(value = "获取商家商品审核状态的数量", notes = "统计商家商品审核状态的数量")
	@PostMapping("/countMerchantProductStatus")
	public ListResult<Map<Integer, Integer>> countMerchantProductStatusList(@RequestBody PageQueryArgs args) throws Exception {
		args.getFilters().put("dataType", 2);
		List<Map<Integer, Integer>> vo = this.productManage.countMerchantProductStatusList(args.getFilters(), MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_0.getCode());
		return ListResult.ok(vo);
	}

	@ApiOperation(value = "获取店铺商品的数量", notes = "获取店铺商品的数量")
	@PostMapping("/countStoreProductStatus")
	public ListResult<Long> countStoreProductStatusList(@RequestBody PageQueryArgs args) throws Exception {
		List<Long> total = this.productManage.countStoreProductStatus(args);
		return ListResult.ok(total);
	}

	@ApiOperation(value = "获取商家原料商品审核状态的数量", notes = "统计商家原料商品审核状态的数量")
	@PostMapping("/countMaterialProductStatus")
	public ListResult<Map<Integer, Integer>> countMaterialProductStatus(@RequestBody PageQueryArgs args) throws Exception {
		List<Map<Integer, Integer>> vo = this.productManage.countMerchantProductStatusList(args.getFilters(), MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_1.getCode());
		return ListResult.ok(vo);
	}

	@ApiOperation(value = "批量上传原料商品", notes = "批量上传原料商品是使用")
	@ResponseBody
	@PostMapping("material/importData")
	public BasicResult<Long> materialImportData(MultipartHttpServletRequest request) throws Exception {
		return BasicResult.success(Long.valueOf(1));
	}

	/**
	 * Queues a price import from the uploaded file. Any dataType other than 1 must come with
	 * departmentIds. The request parameters are copied into the import parameter map for the
	 * handler to read.
	 */
	@ApiOperation(value = "批量修改商品价格", notes = "批量修改商品价格")
	@ResponseBody
	@PostMapping("importPrice")
	public ObjectResult<Long> importPrice(MultipartHttpServletRequest request) throws Exception {
		logger.info("批量改价时间统计, start : {}", Long.valueOf(System.currentTimeMillis()));
		MultipartFile multipartFile = request.getFile("file");
		if (multipartFile == null) {
			throw OdyExceptionFactory.businessException("102013", new Object[0]);
		}
		InputStream stream = multipartFile.getInputStream();
		String filename = multipartFile.getOriginalFilename();
		Map<String, Object> param = new HashMap<>();

		int dataType = ValueUtils.convert(request.getParameter("dataType"), int.class);
		String channelCode = request.getParameter("channelCode");
		String departmentIds = request.getParameter("departmentIds");
		if(dataType != 1 && StringUtils.isEmpty(departmentIds)){
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		param.put("platformType", request.getParameter("platformType"));
		param.put("dataType", dataType);
		param.put("taskType", request.getParameter("taskType"));
		param.put("channelCode", channelCode);
		param.put("departmentIds", departmentIds);

		DataImportParam dataImportParam = new DataImportParam(stream, filename, param);

		// 店铺商品且按单店铺改价时走单店铺改价导入
		boolean isStoreSinglePriceImport = 3 == dataType
				&& ValueUtils.convert(request.getParameter("priceType"), int.class) == 3;

		// Chooses the single-store price handler only when dataType and priceType are both 3;
		// dataType 3 with priceType 1 still goes to the general price handler.
		ImportContext ctx;
		if (isStoreSinglePriceImport) {
			ctx = dataImporter.importData(storeSinglePriceImportHandler.getImportType(), dataImportParam, Boolean.FALSE);
		} else {
			ctx = dataImporter.importData(this.priceImportHandler.getImportType(), dataImportParam, Boolean.FALSE);
		}
		DataTask task = (DataTask) ctx.get("task");
		return ObjectResult.ok(task.getId());
	}

	@ApiOperation(value = "批量修改商品库存", notes = "店铺商品批量改库存时使用")
	@PostMapping("/importNoWarehouseProductStock")
	@ResponseBody
	public ObjectResult<Long> importNoWarehouseProductStock(MultipartHttpServletRequest request) throws Exception {
		return ObjectResult.ok(Long.valueOf(1));
	}

	/**
	 * Publishes a search update with the platform update type for the given ids.
	 */
	private void platformMpUpdateNotifySearch(List<Long> ids){
		SearchIndexVO searchIndexVO = new SearchIndexVO();
		searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_PLATFORM_MP_ID.getCode());
		searchIndexVO.setIds(ids);
		MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
	}

	/**
	 * Publishes a search update with the merchant update type and then requests third-party sync
	 * with data type 2 and mode 0, so every caller of this notifier also triggers that sync.
	 */
	private void merchantMpInfoUpdateNotifySearch(List<Long> ids){
		SearchIndexVO searchIndexVO = new SearchIndexVO();
		searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
		searchIndexVO.setIds(ids);
		MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
		syncThirdProductManage.syncThirdMp(ids, 2, 0);
	}

	/**
	 * Uses the same merchant update type as above but a separate can-sale message and no
	 * third-party sync.
	 */
	private void mpCanSaleUpdateNotifySearch(List<Long> ids){
		SearchIndexVO searchIndexVO = new SearchIndexVO();
		searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_MERCHANT_PRODUCT_ID.getCode());
		searchIndexVO.setIds(ids);
		MpProducerMq.mpCanSaleUpdateNotifySearch(searchIndexVO);

	}

	/**
	 * Sends the distribution update only when ids are present and a data type is known; otherwise
	 * nothing is published.
	 */
	private void productInfoUpdateNotifyDistribution(List<Long> idList, Integer dataType){
		if(CollectionUtils.isNotEmpty(idList) && dataType != null){
			DistributionProductUpdateVO distributionProductVO = new DistributionProductUpdateVO();
			distributionProductVO.setIdList(idList);
			distributionProductVO.setDataType(dataType);
			MpProducerMq.updateProductForDistribution(distributionProductVO);
		}
	}

	/**
	 * The manager's Result is returned as it is, so its success or failure reaches the client
	 * unchanged.
	 */
	@ApiOperation(value = "批量更新标品信息")
	@PostMapping("/updateProductBySku")
	public Result updateProductBySku(@RequestBody DispatchProductDTO u) throws Exception {
		if(CollectionUtils.isEmpty(u.getMpIdList())) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		return productManage.updateProductBySku(u.getMpIdList());
	}

	/**
	 * Rejects a blank code or missing merchant id, then returns the channel codes that code has
	 * under the merchant.
	 */
	@ApiOperation("获取sku编码在商家下开通的渠道")
	@GetMapping("/getProductChannelByMerchant")
	public BasicResult getProductHasChannel(String code, Long merchantId) throws Exception {
		if(StringUtils.isBlank(code)||Objects.isNull(merchantId)){
			throw new OdyBusinessException("100132", new Object[]{"参数异常"});
		}
		List channelCodeList =mdtProductWebService.getProductHasChannel(code,merchantId);
		return BasicResult.success(channelCodeList);
	}

	@ApiOperation("更新店铺商品主图")
	@PostMapping("/updateStoreProductMainMedia")
	public Result updateStoreProductMainMedia(@RequestBody StoreProdcutUpdataMainPicDTO data) throws Exception {
		if(Objects.isNull(data) || Objects.isNull(data.getStoreId()) || org.apache.commons.lang.StringUtils.isBlank(data.getSkuId()) || org.apache.commons.lang.StringUtils.isBlank(data.getUrl())){
			throw new OdyBusinessException("100132", new Object[]{"参数异常"});
		}
		data.setMediaReuseFlag(0);
		mdtProductWebService.updateStoreProductMainMedia(data,true);
		return Result.OK;
	}

	@ApiOperation("批量复用商家商品图片")
	@PostMapping("/batchMultiplexMerchantProductMedia")
	public Result batchMultiplexMerchantProductMedia(@RequestBody BatchMultiplexMerchantProductMediaDTO data) throws Exception {
		if(Objects.isNull(data) || org.apache.commons.collections.CollectionUtils.isEmpty(data.getProductList())){
			throw new OdyBusinessException("100132", new Object[]{"参数异常"});
		}
		mdtProductWebService.batchMultiplexMerchantProductMedia(data);
		return Result.OK;
	}

	@ApiOperation("批量复用店铺商品图片")
	@PostMapping("/multiplexStoreProductMedia")
	public Result multiplexStoreProductMedia(@RequestBody MultiplexStoreProductMediaDTO data) throws Exception {
		if(Objects.isNull(data) || org.apache.commons.collections.CollectionUtils.isEmpty(data.getChannelList())
				|| org.apache.commons.lang.StringUtils.isBlank(data.getSkuId())
				|| Objects.isNull(data.getStoreId())
		){
			throw new OdyBusinessException("100132", new Object[]{"参数异常"});
		}
		mdtProductWebService.multiplexStoreProductMedia(data);
		return Result.OK;
	}

	@ResponseBody
	@ApiOperation(value = "校验商品经营简码", notes = "校验商品经营简码")
	@PostMapping("/checkBriefCodeMatched")
	public BasicResult checkBriefCodeMatched(@RequestBody List<ProductResultVO> checkList) {
		List<ProductErrorMessageVO> errorList = productManage.checkBriefCodeMatched(checkList,false);
		Map<String, List<ProductErrorMessageVO>> errorMap = errorList.stream().collect(Collectors.groupingBy(ProductErrorMessageVO::getMerchantName));
		return BasicResult.success(errorMap);
	}

	/**
	 * Deletes store products in stages and reports per-item failures. Items on channels not listed
	 * in DELETE_SP_CHANNEL are failed at once. Items referenced by a combination are set aside.
	 * The rest go out in one sync request tagged with a root operation log id, and each failure it
	 * reports is added to the list.
	 */
	@ResponseBody
	@ApiOperation(value = "批量删除", notes = "批量删除")
	@PostMapping("/batchDeleteStoreProduct")
	public BasicResult batchDeleteStoreProduct(@RequestBody List<ProductResultVO> checkList) {
		if(CollectionUtils.isEmpty(checkList)) {
			throw OdyExceptionFactory.businessException("100062", new Object[0]);
		}
		String pid = DoLogUtil.createRootOptLog(SceneEnum.batchDeleteStoreProduct, NodeEnum.PARAM, SessionHelper.getUsername(), new Object[]{JSON.toJSONString(checkList)});
		List<String> channelCodes = ConfigReadUtil.getStringValues("DELETE_SP_CHANNEL");
		int allSize = checkList.size();
		//过滤未配置的渠道编码
		Iterator<ProductResultVO> iterator = checkList.iterator();
		// Removing through the iterator lets rejected items leave checkList while it is walked, so
		// later stages see only the remaining items.
		List<ProductDeleteResultVO> failList = new ArrayList<>();
		while (iterator.hasNext()) {
			ProductResultVO resultVO = iterator.next();
			if(!channelCodes.contains(resultVO.getChannelCode())) {
				iterator.remove();
				ProductDeleteResultVO failData = new ProductDeleteResultVO();
				failData.setStoreId(resultVO.getStoreId());
				failData.setCode(resultVO.getCode());
				failData.setReason("此店铺商品对应渠道"+resultVO.getChannelCode()+"未配置无法删除");
				failList.add(failData);
			}
		}
		//过滤组合品
		List<Long> productIdList = new ArrayList<>();
		// Any item whose id appears as a store product id in a combination relation is dropped;
		// the relation rows themselves are returned under "combineList".
		for (ProductResultVO productResultVO : checkList) {
			productIdList.add(productResultVO.getId());
		}
		List<ProductCombineVO> productCombineList = new ArrayList<>();
		if(CollectionUtils.isNotEmpty(productIdList)){
			productCombineList = productMapper.listProductCombineByStoreProductId(productIdList);
			List<Long> hasCombineProductIdList = productCombineList.stream().map(ProductCombineVO::getStoreProductId).collect(Collectors.toList());
			iterator = checkList.iterator();
			while (iterator.hasNext()){
				ProductResultVO resultVO = iterator.next();
				if(hasCombineProductIdList.contains(resultVO.getId())) {
					iterator.remove();
				}
			}
		}
		List<SyncStoreProductInfoRequest.SyncStoreProductDataDTO> dataList = new ArrayList<>();
		for (ProductResultVO productResultVO : checkList) {
			SyncStoreProductInfoRequest.SyncStoreProductDataDTO syncStoreProductDataDTO = new SyncStoreProductInfoRequest.SyncStoreProductDataDTO();
			syncStoreProductDataDTO.setStoreId(productResultVO.getStoreId());
			syncStoreProductDataDTO.setSkuId(productResultVO.getCode());
			syncStoreProductDataDTO.setProductId(productResultVO.getId());
			dataList.add(syncStoreProductDataDTO);
		}
		if(CollectionUtils.isNotEmpty(dataList)) {
			SyncStoreProductInfoRequest syncStoreProductInfoRequest = new SyncStoreProductInfoRequest();
			syncStoreProductInfoRequest.setDataList(dataList);
			syncStoreProductInfoRequest.setPid(pid);
			Optional.ofNullable(EmployeeContainer.getUserInfo()).ifPresent(x -> syncStoreProductInfoRequest.setOperator(x.getUsername()));
			SyncStoreProductInfoResponse syncStoreProductInfoResponse = SoaSdk.invoke(syncStoreProductInfoRequest);
			if(syncStoreProductInfoResponse != null && CollectionUtils.isNotEmpty(syncStoreProductInfoResponse.getFailList())) {
				for(SyncStoreProductInfoResponse.FailData failData : syncStoreProductInfoResponse.getFailList()) {
					ProductDeleteResultVO resultVO = new ProductDeleteResultVO();
					resultVO.setCode(failData.getSkuId());
					resultVO.setStoreId(failData.getStoreId());
					resultVO.setReason(failData.getReason());
					failList.add(resultVO);
				}
			}
		}
		JSONObject jsonObject = new JSONObject();
		// Counts come from the original size: 10 items with 2 unconfigured, 1 in a single
		// combination row and 1 remote failure give failSize 4 and successSize 6. Math.max keeps
		// successSize from going negative.
		jsonObject.put("productList", failList.stream().sorted(Comparator.comparing(ProductDeleteResultVO::getStoreId)).collect(Collectors.toList()));
		jsonObject.put("combineList", productCombineList.stream().sorted(Comparator.comparing(ProductCombineVO::getStoreProductId)).collect(Collectors.toList()));
		jsonObject.put("successSize", Math.max(allSize - failList.size() - productCombineList.size(), 0));
		jsonObject.put("failSize", failList.size() + productCombineList.size());
		return BasicResult.success(jsonObject);
	}

	/**
	 * Returns the integer indicator from isViewMpExtCnName for the given store product id as it
	 * is.
	 */
	@OpenApi
	@ApiOperation(value = "店铺商品商家商品名称是否相同", notes = "根据商品ID查询商品扩展信息")
	@ResponseBody
	@PostMapping("isViewMpExtCnName")
	public BasicResult getProductExt(@ApiParam(value = "入参", required = true) @RequestBody Long productId) throws Exception {
		int productExtVO = productExtManage.isViewMpExtCnName(productId);
		return BasicResult.success(productExtVO);
	}

	/**
	 * Stores the product's Chinese-name sync flag and returns the extension view the manager
	 * produces.
	 */
	@OpenApi
	@ApiOperation(value = "商品别名切换", notes = "根据店铺商品ID 切换商家名称")
	@ResponseBody
	@PostMapping("saveChineseSyncFlag")
	public BasicResult saveChineseSyncFlag(@ApiParam(value = "入参", required = true) @RequestBody ProductExtVO vo) throws Exception {
		ProductExtVO extVO = productExtManage.saveChineseSyncFlag(vo.getProductId(), vo.getChineseSyncFlag());
		return BasicResult.success(extVO);
	}

	/**
	 * Creates one combination product through the write service after applying fixed defaults.
	 * Service type 40 keeps its type and gets operate type 1; any other type is forced to 38.
	 * Source, channel, sale status, warehouse type and main-picture settings are set here.
	 * Defaults are applied before bean validation so they count towards it.
	 */
	@OpenApi
	@ApiOperation(value = "新增组合商品", notes = "新增组合商品")
	@ResponseBody
	@PostMapping("saveCombineProductInfo")
	public BasicResult<CombineProductResponse> saveCombineProductInfo(@ApiParam(value = "入参", required = true) @RequestBody CombineProductDTO combineProduct) throws Exception {
		logger.info("新增组合商品saveCombineProductInfo:{}", JSONObject.toJSONString(combineProduct));
		if (combineProduct.getType().equals(MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE_40.getCode())) {
			combineProduct.setOperateType(1);
		} else {
			combineProduct.setType(38);
		}
		combineProduct.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());
		combineProduct.setSourceChannel(ProductSourceChannelCodeEnum.SK_ERP.getValue());
		combineProduct.setCanSale(1);
		combineProduct.setCheckThirdSkuInfo(true);
		if (Objects.isNull(combineProduct.getCreateSource())) {
			combineProduct.setCreateSource(CombineCreateSourceEnum.COMBINE_CREATE_SOURCE_1.getCode());
		}

		combineProduct.setWarehouseType(MpCommonConstant.WAREHOUSE_TYPE_1);

		if (combineProduct.getProductMediaDTO() != null) {
			combineProduct.getProductMediaDTO().setPicType(1);
			combineProduct.getProductMediaDTO().setIsMainPicture(MpCommonConstant.YES);
		}
		// A non-blank validation message returns failure code -1 with that message, and the
		// service is not called.
		String errMsg = checkData(combineProduct);
		if (StringUtils.isNotBlank(errMsg)) {
			return BasicResult.failWith("-1",errMsg,null);
		}
		InputDTO<List<CombineProductDTO>> inputDTO = new InputDTO<>();
		inputDTO.setData(Arrays.asList(combineProduct));
		OutputDTO<CombineProductResponse> combineResponse = combineProductWriteService.createCombineProduct(inputDTO);
		List<FailDataDTO> failedData = combineResponse.getData().getFailDataDTOList();
		// Only the first failed entry is reported; the cross-warehouse whitelist failure keeps its
		// own error code, and every other failure becomes -1.
		if (CollectionUtils.isNotEmpty(failedData)) {
			if (ObjectUtils.equals(failedData.get(0).getCode(), CombineExceptionEnum.COMBINE_CROSS_WARSEHOUSE_WHITELIST.getErrorCode())) {
				return BasicResult.failWith(CombineExceptionEnum.COMBINE_CROSS_WARSEHOUSE_WHITELIST.getErrorCode(),failedData.get(0).getMessage(),null);
			}
			return BasicResult.failWith("-1",failedData.get(0).getMessage(),null);
		}
		// Operation logs are built from the success entries only, after the failure check, so a
		// failed create leaves no log.
		List<OptLogCombineDTO> optLogCombines = Lists.newArrayList();
		assemblyCombineOptLog(combineResponse.getData(), optLogCombines);
		optLogManage.saveCombineOptLogWithNewTx(optLogCombines);
		return BasicResult.success(combineResponse.getData());
	}

	/**
	 * Appends one combination-create log per success entry, copying its sku, store, product and
	 * merchant ids.
	 */
	private void assemblyCombineOptLog(CombineProductResponse response, List<OptLogCombineDTO> optLogCombines) {
		for (SuccessDataDTO dto : response.getSuccessDataDTOList()) {
			OptLogCombineDTO optLog = new OptLogCombineDTO();
			optLog.setCode(dto.getSkuId());
			optLog.setStoreId(dto.getStoreId());
			optLog.setStoreProductId(dto.getId());
			optLog.setMerchantId(dto.getMerchantId());
			optLog.setMerchantProductId(dto.getMerchantProductId());
			optLog.setOptType(OptTypeEnum.OPT_FUNCTION_COMBINE_CREATE.getOptType());
			optLog.setFunctionName(OptTypeEnum.OPT_TYPE_COMBINE_CREATE.getOptName());
			optLogCombines.add(optLog);
		}
	}

	/**
	 * Runs bean validation on the object and joins each violation as "property: message; ", for
	 * example "name: must not be null; ". Violation order follows the returned set, and null means
	 * the object passed.
	 */
	private <T> String checkData(T data) {
		Set<ConstraintViolation<T>> violationSet = validator.validate(data);
		if (!violationSet.isEmpty()) {
			StringBuilder errMsg = new StringBuilder();
			for (ConstraintViolation<T> violation : violationSet) {
				String message = violation.getMessage();
				String property = violation.getPropertyPath().toString();
				errMsg.append(property).append(": ").append(message).append("; ");
			}
			return errMsg.toString();
		}
		return null;
	}

	@OpenApi
	@ApiOperation(value = "修改组合商品", notes = "修改组合商品")
	@ResponseBody
	@PostMapping("updateCombineProductInfo")
	public BasicResult<Long> updateCombineProductInfo(@ApiParam(value = "入参", required = true) @RequestBody CombineProductEditDTO combineProduct) throws Exception {
		logger.info("修改组合商品updateCombineProductInfo:{}", JSONObject.toJSONString(combineProduct));
		combineProduct.setType(38);
		combineProduct.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());
		combineProduct.setSourceChannel(ProductSourceChannelCodeEnum.SK_ERP.getValue());
		combineProduct.setCanSale(1);
		combineProduct.setWarehouseType(MpCommonConstant.WAREHOUSE_TYPE_1);
		if (Objects.isNull(combineProduct.getCreateSource())) {
			combineProduct.setCreateSource(CombineCreateSourceEnum.COMBINE_UPDATE_SOURCE_1.getCode());
		}
		Long id = productManage.updateCombineProductInfoWithTx(combineProduct);
		return BasicResult.success(id);
	}

	/**
	 * Pages the merchant product can-sale records via ProductCanSaleManage; the empty page created
	 * first is replaced by the manager's result.
	 */
	@ResponseBody
	@ApiOperation(value = "分页查询商家商品可售记录信息", notes = "分页查询商品信息")
	@PostMapping("/listMerchantProductCanSaleByPage")
	public PageResult<MerchantProductCansaleRecordVO> listMerchantProductCanseleByPage(@RequestBody PageQueryArgs args) {
		PageVO<MerchantProductCansaleRecordVO> page = new PageVO<>();
		page = productCanSaleManage.listMerchantProductCanSaleRecordPage(args);
		return PageResult.ok(page);
	}

	/**
	 * Writes all matching can-sale records straight to the response as an Excel file named with
	 * the current date and time; only the base name is URL-encoded, and ".xlsx" is appended after
	 * encoding.
	 */
	@ApiOperation(value = "商家商品可售记录导出", hidden = true)
	@ResponseBody
	@PostMapping("/merchantProductCanSaleRecordExport")
	public void merchantProductCanSaleRecordExport(@ApiParam(value = "入参", required = true) @RequestBody QueryArgs args, HttpServletResponse response) throws Exception {
		List<MerchantProductCansaleRecordVO> list = productCanSaleManage.listMerchantProductCanSaleRecord(args);
		String fileName = "商家商品可售记录_" + DateUtil.getDateTimeStr(new Date());
		response.setHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(fileName, "UTF-8") + ".xlsx");
		ExportFileUtil.exportFile(list, ExportFileTemplateEnum.MERCHANT_PRODUCT_CAN_SALE_RECORD_EXCEL_TEMPLATE.getTemplate(), response.getOutputStream(), MpCommonConstant.EXPORT_TYPE_EXCEL);
	}

	/**
	 * The operator is taken from the session, not the body, and a root operation log id is created
	 * before the batch so the manager can tie its work to it.
	 */
	@ApiOperation(value = "店铺商品批量上下架")
	@ResponseBody
	@PostMapping("/batch/canSale")
	public BasicResult<Long> batchCanSale(@Valid @RequestBody StoreProductCanSaleRequest request) {
		logger.info("店铺商品批量上下架入参:{}", JSONObject.toJSONString(request));
		request.setOperator(SessionHelper.getUsername());
		String pid = DoLogUtil.createRootOptLog(SceneEnum.batchCanSale, NodeEnum.PARAM, SessionHelper.getUsername(), new Object[]{request});

		Long taskId = productCanSaleManage.batchCanSale(request, pid);
		logger.info("店铺商品批量上下架返回:{}", taskId);
		return BasicResult.success(taskId);
	}

	/**
	 * Queues a reference settlement price import; the handler's import type is used both as the
	 * task type parameter and to choose the importer. A business exception returns its own code
	 * and message; any other failure returns a fixed template hint.
	 */
	@ApiOperation("结算价导入")
	@PostMapping("/referenceSettlementPriceImport")
	public BasicResult referenceSettlementPriceImport(MultipartHttpServletRequest request) {
		try {
			MultipartFile multipartFile = request.getFile("file");
			if (multipartFile == null) {
				throw OdyExceptionFactory.businessException("102013", new Object[0]);
			}
			InputStream stream = multipartFile.getInputStream();
			String filename = multipartFile.getOriginalFilename();
			Map<String, Object> param = new HashMap<>();
			param.put("taskType", this.rsPriceImportHandler.getImportType());
			DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
			ImportContext ctx = this.dataImporter.importData(this.rsPriceImportHandler.getImportType(), dataImportParam);
			DataTask task = (DataTask) ctx.get("task");
			return BasicResult.success(task.getId());
		} catch (OdyBusinessException e) {
			logger.error("结算价导入异常", e);
			return BasicResult.failWith(e.getCode(), e.getMessage(), e.getMessage());
		} catch (Exception e) {
			logger.error("结算价导入异常", e);
			return BasicResult.failWith(CodeEnum.ERROR.getCode(), "导入失败，请检查模板是否正确", "导入失败，请检查模板是否正确");
		}
	}

	/**
	 * Same flow as the settlement price import, using the days-of-medication handler's import
	 * type.
	 */
	@ApiOperation("用药天数导入")
	@PostMapping("/daysOfMedicationImport")
	public BasicResult daysOfMedicationImport(MultipartHttpServletRequest request) {
		try {
			MultipartFile multipartFile = request.getFile("file");
			if (multipartFile == null) {
				throw OdyExceptionFactory.businessException("102013", new Object[0]);
			}
			InputStream stream = multipartFile.getInputStream();
			String filename = multipartFile.getOriginalFilename();
			Map<String, Object> param = new HashMap<>();
			param.put("taskType", this.daysOfMedicationImportHandler.getImportType());
			DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
			ImportContext ctx = this.dataImporter.importData(this.daysOfMedicationImportHandler.getImportType(), dataImportParam);
			DataTask task = (DataTask) ctx.get("task");
			return BasicResult.success(task.getId());
		} catch (OdyBusinessException e) {
			logger.error("用药天数导入异常", e);
			return BasicResult.failWith(e.getCode(), e.getMessage(), e.getMessage());
		} catch (Exception e) {
			logger.error("用药天数导入异常", e);
			return BasicResult.failWith(CodeEnum.ERROR.getCode(), "导入失败，请检查模板是否正确", "导入失败，请检查模板是否正确");
		}
	}

}
