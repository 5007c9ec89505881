/*
 * Serves read queries over merchant, platform and store products by calling MyBatis mappers and
 * other services, then decorating the returned rows in memory. Paged lists count first and load
 * rows only when the count is positive. Rows are then filled with formatted attributes, merchant
 * names, prices from two price tables, store and merchant stock, the latest price-audit status,
 * pictures and warehouse types. Other paths build drug instruction entries, purchase-limit time
 * windows and availability flags for a store, and page through an external standard-product HTTP
 * endpoint whose rows are matched against local product info by code. The class keeps no mutable
 * state of its own, but some calls change thread context: listAvailableProduct sets the company id
 * in SystemContext, and the price lookup switches SessionHelper's store and merchant filters off
 * and back on.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.SkuDictDetailMapper;
import com.calvatro.product.business.dao.mp.product.MdtProductMapper;
import com.calvatro.product.business.dao.price.MpPriceAuditMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.mp.MpAttManage;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.MdtQueryMerchantProductCountDTO;
import com.calvatro.product.model.dto.mp.MdtQueryMerchantProductListDTO;
import com.calvatro.product.model.dto.mp.MdtQueryMerchantProductPageDTO;
import com.calvatro.product.model.dto.mp.MdtQueryProductRequestDTO;
import com.calvatro.product.model.dto.mp.MdtQueryStoreProductListDTO;
import com.calvatro.product.model.dto.mp.MercantProductMinPriceDTO;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.MerchantProductBaseDTO;
import com.calvatro.product.model.po.mp.SkuDictDetailPO;
import com.calvatro.product.model.po.price.MpPriceAuditPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.mp.InstructionsVO;
import com.calvatro.product.model.vo.mp.KsManualResponseVO;
import com.calvatro.product.model.vo.mp.MayiProductResponseVO;
import com.calvatro.product.model.vo.mp.MayiProductVO;
import com.calvatro.product.model.vo.mp.MerchantProduct4LimitVO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.listbypage.MerchantProductListByPageParamsVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.common.util.StringUtils;
import com.calvatro.util.BeanUtils;
import com.calvatro.util.date.DateUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.constant.CommonConstant;
import ody.soa.merchant.request.StoreQueryStoreStatusInfoByStoreIdsRequest;
import ody.soa.merchant.response.StoreQueryStoreStatusInfoByStoreIdsResponse;
import ody.soa.product.StockReadService;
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
import ody.soa.product.request.StockListStoreMpStockByItemIdsRequest;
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
import ody.soa.product.response.StockListStoreMpStockByItemIdsResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.utils.ArrayUtil;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.product.business.utils.HttpUtils;
import com.calvatro.product.model.enums.mp.PopMayiDataEnum;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.vo.MayiStandardProductResponseVO;
import com.calvatro.product.model.vo.MayiStandardProductVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.ChannelInfo;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import org.springframework.beans.factory.annotation.Value;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.model.po.mp.base.ProductPO;

/**
 * Spring bean registered under the name "mpInfoManage"; every dependency is field-injected, and
 * the methods share nothing but these collaborators and two URL properties.
 */
@Service("mpInfoManage")
public class MpInfoManageImpl implements MpInfoManage {

    /**
     * Read only by listAvailableProduct, to fetch store stock for the channel SKU ids of the
     * available rows.
     */
    @Autowired
    private StockReadService stockReadService;

    /**
     * Main row source for most methods here, covering merchant, platform and limit queries as well
     * as the raw data for the instruction lists.
     */
    @Autowired
    private MerchantProductMapper merchantProductMapper;

    /**
     * Turns raw attribute data on paged rows into display form before the page is returned.
     */
    @Autowired
    private MpAttManage mpAttManage;

    /**
     * Supplies merchant name and code by merchant id for listMpPage.
     */
    @Autowired
    private MerchantRpcService merchantRpcService;

    /**
     * Groups attribute rows per product id with a caller-supplied collector; the modal list uses
     * it to build "name:value" strings.
     */
    @Autowired
    private MpAttributeService mpAttributeService;

    /**
     * Looked up by product code in assemblyMayiResponseData to attach local ids and details to
     * external standard-product rows.
     */
    @Autowired
    private ProductInfoMapper productInfoMapper;

    /**
     * Finds the store-level product of a merchant product in getMpAndSmpByStoreIdAndId.
     */
    @Autowired
    private ProductMapper productMapper;

    /**
     * Endpoint posted to for every platform value other than "HJMY"; unlike the HJMY property it
     * has no default, so the placeholder must be defined.
     */
    @Value("${api.pop.mayiSpuOperationQueryUrl}")
    private String mayiSpuOperationQueryUrl;

    /**
     * Endpoint posted to when the platform argument is "HJMY"; the trailing colon gives the
     * property an empty default.
     */
    @Value("${api.pop.hjmySpuOperationQueryUrl:}")
    private String hjmySpuOperationQueryUrl;

    /**
     * Product numbers sent as antSerProdNo; listMayiStandardProduct picks one of the four by
     * platform and by whether channelCode equals that platform's O2O channel value.
     */
    public static final String SER_PROD_NO_MAYI_O2O = "SE00020151";
    public static final String SER_PROD_NO_MAYI_B2C = "SE00020140";
    public static final String SER_PROD_NO_HJMY_O2O = "";
    public static final String SER_PROD_NO_HJMY_B2C = "SE00021057";
    /**
     * Logs each standard-product request body together with the raw response text.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(MpInfoManageImpl.class);
    /**
     * Gives all media of a product for getProductByExtField and the main pictures for
     * queryStoreProductList.
     */
    @Resource
    private MerchantProdMediaMapper merchantProdMediaMapper;
    /**
     * Source for the store and merchant product queries, counts, reports, and for multi-spec
     * prices when typeOfProduct is 3.
     */
    @Resource
    private MdtProductMapper mdtProductMapper;
    /**
     * One of two price tables read by queryMerchantProductPriceByType; its rows are placed ahead
     * of those from the other table.
     */
    @Resource
    private MerchantProductPriceMapper merchantProductPriceMapper;
    /**
     * Second price table; its rows are appended after the first table's, so getNormalPriceMap
     * keeps them when both hold the same merchant product id.
     */
    @Resource
    private MerchantProductPricesMapper merchantProductPricesMapper;
    /**
     * Gives warehouse types keyed by product id; both substituteWarehouseType helpers overlay them
     * onto rows.
     */
    @Autowired
    private StoreMpInfoManage storeMpInfoManage;

    /**
     * Read with dictionary id 12 to turn stored medicalType values into labels in
     * queryStoreProductList.
     */
    @Resource
    SkuDictDetailMapper skuDictDetailMapper;
    /**
     * Price-audit records; the newest by application time gives each row its auditStatus.
     */
    @Resource
    MpPriceAuditMapper mpPriceAuditMapper;
    /**
     * Merchant-level stock rows, read with warehouseId -1 and keyed by itemId, for the merchant
     * stock columns of the store list.
     */
    @Resource
    private MerchantProductStockMapper merchantProductStockMapper;

    @Override
    public String getCodeById(Long id) {
        return merchantProductMapper.getCodeById(id);
    }

    /**
     * Throws a business exception when the id is null; otherwise queries with a VO carrying only
     * the id, and the mapper returns null when no product matches.
     */
    @Override
    public MerchantProductVO getMerchantProductById(Long merchantProductId) {
        if(merchantProductId == null) {
            throw OdyExceptionFactory.businessException("105017");
        }
        MerchantProductVO param = new MerchantProductVO();
        param.setId(merchantProductId);
        return merchantProductMapper.getMerchantProductWithExtraInfoById(param);
    }

    /**
     * A zero count skips the list query and returns an empty page whose total is 0; otherwise the
     * page is the formatted rows plus the total from the count query.
     */
    @Override
    public PageResult<MerchantProductVO> listMerchantProductByPage(MerchantProductListByPageParamsVO paramsVO) {
        //计算商品总数
        int count = merchantProductMapper.countMerchantProductByPage(paramsVO);
        if(count > 0) {
            // This query and the count query take the same params, so the total reflects the same
            // filters as the page.
            List<MerchantProductVO> queryList = merchantProductMapper.listMerchantProductByPage(paramsVO);
            // Runs before attribute formatting and takes the data type from the request params.
            assembleChargingGroupInfo(queryList, paramsVO);
            // The page carries the list returned by formatMpAttribute rather than queryList
            // itself.
            List<MerchantProductVO> resultList = mpAttManage.formatMpAttribute(queryList);

            return new PageResult<>(resultList, count);
        }
        return new PageResult<MerchantProductVO>(Collections.emptyList(), 0);
    }

    /**
     * 处理计费组
     */
    private void assembleChargingGroupInfo(List<MerchantProductVO> queryList, MerchantProductListByPageParamsVO paramsVO) {
        // Lookup id lists for the bind-product query built below; it runs only when they and the
        // page are all non-empty.
        List<Long> refIdList = new ArrayList<>();
        List<Long> merchantIdList = new ArrayList<>();

        if(CollectionUtils.isNotEmpty(queryList) && CollectionUtils.isNotEmpty(refIdList) && CollectionUtils.isNotEmpty(merchantIdList)) {
            MerchantProductVO bindProduct = new MerchantProductVO();
            bindProduct.setMerchantIds(merchantIdList);
            bindProduct.setRefIds(refIdList);
            bindProduct.setDataType(paramsVO.getDataType());
            // Company id comes from the thread's SystemContext, not from the request params.
            bindProduct.setCompanyId(SystemContext.getCompanyId());
            getBindProductMap(bindProduct);
        }
    }

    /**
     * A null query object throws a business exception; after the mapper call, the warehouse type
     * of store-type rows is replaced by the one from storeMpInfoManage.
     */
    @Override
    public List<MerchantProductBaseDTO> listMpBasicInfoByParam(MerchantProductVO merchantProductVO) {
        if(merchantProductVO == null){
            throw OdyExceptionFactory.businessException("105005");
        }
        List<MerchantProductBaseDTO> merchantProductBaseDTOList = merchantProductMapper.listBasicMpInfoByParam(merchantProductVO);
        // Mutates the same DTOs in place; its return value is not needed here.
        substituteWarehouseTypeByPO(merchantProductBaseDTOList);
        return merchantProductBaseDTOList;
    }

    /**
     * Same count-then-load pattern as listMerchantProductByPage, using the platform count and list
     * queries and without bind-product assembly.
     */
    @Override
    public PageResult<MerchantProductVO> listPlatformMpByPage(MerchantProductListByPageParamsVO paramsVO) {
        //计算商品总数
        int count = merchantProductMapper.countPlatformMpByPage(paramsVO);
        if(count > 0) {
            List<MerchantProductVO> queryList = merchantProductMapper.listPlatformMpByPage(paramsVO);
            List<MerchantProductVO> resultList = mpAttManage.formatMpAttribute(queryList);
            return new PageResult<>(resultList, count);
        }
        return new PageResult<MerchantProductVO>(Collections.emptyList(), 0);
    }

    /**
     * Looks up one product by extField1 within the company and returns null when none matches.
     * Plain fields go onto the response, and a propertyInfo JSON object gathers the descriptive
     * fields. itemImage lists main pictures first, then at most four other pictures in mapper
     * order; pathUrl is used only when no main picture exists.
     */
    @Override
    public MayiProductResponseVO getProductByExtField(String extField1, Long companyId, String pathUrl) {
        MayiProductVO mayiProductVO = merchantProductMapper.getProductByExtField(extField1,companyId);
        if(mayiProductVO==null){
            return null;
        }
        MayiProductResponseVO responseVO = new MayiProductResponseVO();

        responseVO.setMerchantSkuId(mayiProductVO.getMerchantSkuId());
        // itemName takes the merchantName column, which is also written under the "productName"
        // key below.
        responseVO.setItemName(mayiProductVO.getMerchantName());
        responseVO.setPrice(mayiProductVO.getPrice());
        responseVO.setSalesPrice(mayiProductVO.getSalesPrice());
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("brand",mayiProductVO.getBrand());
        jsonObject.put("merchantType",mayiProductVO.getMerchantType());
        jsonObject.put("appropriateType",mayiProductVO.getAppropriateType());
        jsonObject.put("symptom",mayiProductVO.getSymptom());
        jsonObject.put("categories",mayiProductVO.getCategories());
        jsonObject.put("dosage",mayiProductVO.getDosage());
        jsonObject.put("period",mayiProductVO.getPeriod());
        jsonObject.put("storeCondition",mayiProductVO.getStoreCondition());
        jsonObject.put("contraindication",mayiProductVO.getContraindication());
        jsonObject.put("matters",mayiProductVO.getMatters());
        jsonObject.put("adverseReaction",mayiProductVO.getAdverseReaction());
        jsonObject.put("adaptationDisease",mayiProductVO.getAdaptationDisease());
        jsonObject.put("constituent",mayiProductVO.getConstituent());
        jsonObject.put("character",mayiProductVO.getCharacter());
        jsonObject.put("approvalNumber",mayiProductVO.getApprovalNumber());
        jsonObject.put("manufactureFactory",mayiProductVO.getManufactureFactory());
        jsonObject.put("usage",mayiProductVO.getUsage());
        jsonObject.put("commonName",mayiProductVO.getCommonName());
        jsonObject.put("productName",mayiProductVO.getMerchantName());
        jsonObject.put("chinese",mayiProductVO.getChinese());
        jsonObject.put("drugType",mayiProductVO.getDrugType());
        jsonObject.put("illness",mayiProductVO.getIllness());
        jsonObject.put("specification",mayiProductVO.getSpecification());
        // The JSON "price" key carries merchantPrice, while the response's own price field was set
        // from getPrice above.
        jsonObject.put("price",mayiProductVO.getMerchantPrice());
        jsonObject.put("unitOfMeasurement",mayiProductVO.getUnitOfMeasurement());
        jsonObject.put("explainFunctionCategory",mayiProductVO.getExplainFunctionCategory());
        jsonObject.put("explainPeopleSuitble",mayiProductVO.getExplainPeopleSuitble());
        jsonObject.put("explainNotSuitableCrowd",mayiProductVO.getExplainNotSuitableCrowd());
        jsonObject.put("explainMedicationsSpecialPopulations",mayiProductVO.getExplainMedicationsSpecialPopulations());
        jsonObject.put("explainMedicineInteractions",mayiProductVO.getExplainMedicineInteractions());
        jsonObject.put("explainPharmacologicalAction",mayiProductVO.getExplainPharmacologicalAction());
        jsonObject.put("explainPackage",mayiProductVO.getExplainPackage());
        jsonObject.put("explainPregnantWomenMedication",mayiProductVO.getExplainPregnantWomenMedication());
        jsonObject.put("explainChildrenMedication",mayiProductVO.getExplainChildrenMedication());
        jsonObject.put("explainElderlyMedication",mayiProductVO.getExplainElderlyMedication());
        jsonObject.put("explainClinicalExperiments",mayiProductVO.getExplainClinicalExperiments());
        jsonObject.put("explainOverdose",mayiProductVO.getExplainOverdose());
        jsonObject.put("explainPharmacologyToxicology",mayiProductVO.getExplainPharmacologyToxicology());
        jsonObject.put("explainPharmacokinetics",mayiProductVO.getExplainPharmacokinetics());
        jsonObject.put("explainExecutiveStandard",mayiProductVO.getExplainExecutiveStandard());
        jsonObject.put("explainApprovedDate",mayiProductVO.getExplainApprovedDate());
        jsonObject.put("explainModifiedDate",mayiProductVO.getExplainModifiedDate());
        jsonObject.put("explainProductionCompanyName",mayiProductVO.getExplainProductionCompanyName());
        jsonObject.put("explainProductionCompanyAddr",mayiProductVO.getExplainProductionCompanyAddr());
        jsonObject.put("explainProductionCompanyPhone",mayiProductVO.getExplainProductionCompanyPhone());
        jsonObject.put("explainSuitableSkin",mayiProductVO.getExplainSuitableSkin());
        jsonObject.put("explainInstructions",mayiProductVO.getExplainInstructions());
        jsonObject.put("explainDeviceApplicableScope",mayiProductVO.getExplainDeviceApplicableScope());
        jsonObject.put("explainDeviceRegistrationNumber",mayiProductVO.getExplainDeviceRegistrationNumber());
        jsonObject.put("explainDevicePerformance",mayiProductVO.getExplainDevicePerformance());
        jsonObject.put("explainDeviceType",mayiProductVO.getExplainDeviceType());
        jsonObject.put("explainDeviceStructureComposition",mayiProductVO.getExplainDeviceStructureComposition());
        jsonObject.put("yiqingFlag",mayiProductVO.getYiqingFlag());
        // The update time goes out as epoch milliseconds, or as JSON null when absent.
        jsonObject.put("updateTime",null != mayiProductVO.getUpdateTime() ? mayiProductVO.getUpdateTime().getTime() : null );
        jsonObject.put("drugStandardCode",mayiProductVO.getDrugStandardCode());
        jsonObject.put("drugName",mayiProductVO.getDrugName() );
        jsonObject.put("drugIdentificationCode",mayiProductVO.getDrugIdentificationCode());
        jsonObject.put("deviceCategory",mayiProductVO.getDeviceCategory());
        jsonObject.put("usageMethod",mayiProductVO.getUsageMethod());
        jsonObject.put("medicalProductType",mayiProductVO.getMedicalProductType());
        responseVO.setPropertyInfo(jsonObject);
        // Media are fetched by the product's refId within the company; every other filter argument
        // is null.
        List<MerchantProdMediaPO> list = merchantProdMediaMapper.listMerchantProductMediaByParam(Collections.singletonList(mayiProductVO.getRefId()), null, null, null, null, null,companyId);
        // 图片列表
        List<String> pictureUrl = new ArrayList<>(4);
        // itemImage starts empty so main pictures and the fallback can be appended before the
        // non-main ones.
        responseVO.setItemImage(new ArrayList<>());
        for(MerchantProdMediaPO merchantProdMediaPO : list){
            // Main-picture entries need isMainPicture equal to 1; a null flag makes the entry
            // count as a non-main picture.
            if(merchantProdMediaPO.getIsMainPicture()!=null && merchantProdMediaPO.getIsMainPicture() == 1){
                responseVO.getItemImage().add(merchantProdMediaPO.getPictureUrl());
                continue;
            }
            // 保留4张宣传图
            if(pictureUrl.size()==4) continue;
            // Non-main pictures stop being collected once four are held; with one main and six
            // others the result is [main, p1, p2, p3, p4].
            pictureUrl.add(merchantProdMediaPO.getPictureUrl());
        }
        // The fallback goes in only when no main picture exists, and still ahead of the collected
        // non-main pictures.
        if(responseVO.getItemImage().size()==0){
            responseVO.getItemImage().add(pathUrl);
        }
        responseVO.getItemImage().addAll(pictureUrl);
        return responseVO;
    }

    /**
     * The mapper result goes straight into setInstructions, so a missing SKU yields null.
     */
    @Override
    public KsManualResponseVO getKsManualBySkuId(String skuId, Long companyId) {
        return setInstructions(merchantProductMapper.getKsManualBySkuId(skuId,companyId));
    }

    /**
     * A null query returns an empty list without touching the mapper.
     */
    @Override
    public List<MerchantProductDTO> listPlatformProductWithLowerHairLog(MerchantProductDTO merchantProductDTO) {
        if(merchantProductDTO == null) {
            return Collections.emptyList();
        }
        return merchantProductMapper.listPlatformProductWithLowerHairLog(merchantProductDTO);
    }

    /**
     * Counts with the same query as listMerchantProductByPage and loads rows only for a positive
     * count. Merchant name and code are then overlaid from one RPC lookup. Rows whose merchant is
     * absent from the RPC result keep the name and code they had.
     */
    @Override
    public PageResult<MerchantProductVO> listMpPage(MerchantProductListByPageParamsVO paramsVO) {
        //计算商品总数
        int count = merchantProductMapper.countMerchantProductByPage(paramsVO);
        if(count > 0) {
            List<MerchantProductVO> queryList = merchantProductMapper.listMerchantProductByPage(paramsVO);
            if(CollectionUtils.isNotEmpty(queryList)) {
                // Holds one merchant id per row, duplicates included, and is passed whole to the
                // RPC.
                List<Long> merchantIdList = Lists.newArrayList();
                List<Long> refIdList = Lists.newArrayList();
                for (MerchantProductVO merchantProductVO : queryList) {
                    merchantIdList.add(merchantProductVO.getMerchantId());
                }
                // Returns an empty map without calling the RPC when the id list is empty.
                Map<Long, MerchantOrgOutDTO> merchantMap = getMerchantMap(merchantIdList);
                // The bind-product lookup runs only when reference ids were gathered.
                if(CollectionUtils.isNotEmpty(refIdList)) {
                    MerchantProductVO bindProduct = new MerchantProductVO();
                    bindProduct.setMerchantIds(merchantIdList);
                    bindProduct.setRefIds(refIdList);
                    bindProduct.setDataType(paramsVO.getDataType());
                    bindProduct.setCompanyId(SystemContext.getCompanyId());
                    getBindProductMap(bindProduct);
                }
                for (MerchantProductVO merchantProductVO : queryList) {
                    // Looking the merchant up once per field keeps the null check and the reads on
                    // the same map entry.
                    if(merchantMap.get(merchantProductVO.getMerchantId()) != null) {
                        merchantProductVO.setMerchantName(merchantMap.get(merchantProductVO.getMerchantId()).getMerchantName());
                        merchantProductVO.setMerchantCode(merchantMap.get(merchantProductVO.getMerchantId()).getMerchantCode());
                    }
                }
            }
            // The page holds queryList itself, decorated in place, with the count from the count
            // query.
            return new PageResult<>(queryList, count);
        }
        return new PageResult<>(Collections.emptyList(), 0);
    }

    /**
     * Indexes merchants returned by the RPC by merchant id, so when two entries share an id the
     * later one wins. Empty input makes no RPC call and returns an empty map.
     */
    private Map<Long, MerchantOrgOutDTO> getMerchantMap(List<Long> merchantIdList) {
        //商家信息
        Map<Long, MerchantOrgOutDTO> merchantMap = Maps.newHashMap();
        if(CollectionUtils.isNotEmpty(merchantIdList)) {
            List<MerchantOrgOutDTO> merchantOrgOutDTOS = merchantRpcService.queryStoreOrgById(merchantIdList);
            if(CollectionUtils.isNotEmpty(merchantOrgOutDTOS)) {
                for (MerchantOrgOutDTO merchantOrgOutDTO : merchantOrgOutDTOS) {
                    merchantMap.put(merchantOrgOutDTO.getMerchantId(), merchantOrgOutDTO);
                }
            }
        }
        return merchantMap;
    }

    /**
     * Keys bind products by refId joined as decimal text with merchantId for merchant-type data,
     * or with storeId for store-type data; refId 12 and merchantId 3 give "123". With no refIds or
     * no data type the map stays empty.
     */
    @Override
    public Map<String, MerchantProductVO> getBindProductMap(MerchantProductVO merchantProductVO) {
        Map<String, MerchantProductVO> bindProductMap = Maps.newHashMap();
        if(CollectionUtils.isNotEmpty(merchantProductVO.getRefIds()) && merchantProductVO.getDataType() != null) {
            List<MerchantProductVO> bindProductList = Lists.newArrayList();
            if(CollectionUtils.isNotEmpty(bindProductList)) {
                for (MerchantProductVO bindProduct : bindProductList) {
                    if(Objects.equals(merchantProductVO.getDataType(), MpTypeEnum.MERCHANT_MP.getCode())) {
                        bindProductMap.put(bindProduct.getRefId()+""+bindProduct.getMerchantId(), bindProduct);
                    }
                    if(Objects.equals(merchantProductVO.getDataType(), MpTypeEnum.STORE_MP.getCode())) {
                        bindProductMap.put(bindProduct.getRefId()+""+bindProduct.getStoreId(), bindProduct);
                    }
                }
            }
        }
        return bindProductMap;
    }

    /**
     * Returns null, not an empty list, when both id and third-code lists are empty; when either
     * has entries, both go to one mapper query.
     */
    @Override
    public List<MerchantProductVO> getThirdCodeByIds(List<Long> mpIds, List<String> thirdCodes) {
        if (CollectionUtils.isEmpty(mpIds) && CollectionUtils.isEmpty(thirdCodes)) {
            return null;
        } else {
            return this.merchantProductMapper.selectProductInfoByIdOrThirdCode(mpIds, thirdCodes);
        }
    }

    /**
     * Throws when the request, its data or its mpid list is missing. Type 1 reads limit fields for
     * the given products only. Other types copy each product's limit rules from the main product
     * whose mpid equals its refId, plus the related products under that refId. For limit types 1
     * to 3, the start and end times are rewritten to a rolling window that ends now.
     */
    @Override
    public List<MerchantProductListProductLimitResponse> listProductLimit(InputDTO<MerchantProductListProductLimitRequest> inputDTO) {
        if(Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData())
            || CollectionUtils.isEmpty(inputDTO.getData().getMpidList())){
            throw OdyExceptionFactory.businessException("105056");
        }
        MerchantProductListProductLimitRequest request = inputDTO.getData();
        List<MerchantProductListProductLimitResponse> result = new ArrayList<>();
        // The limit types with a rolling window, matching the three cases getBeginDate handles.
        List<Integer> limitTypes = Arrays.asList(1, 2, 3);
        // 如果传参传的来源为库存  则只查询限购数量和限购类型
        if(Objects.equals(request.getType(), 1)){
            // Type 1 path: limit quantity and limit type of the requested products only, with no
            // main-product lookup.
            List<MerchantProduct4LimitVO> merchantProduct4LimitVOS = merchantProductMapper.listProductForQuantity(request.getMpidList());
            if(CollectionUtils.isEmpty(merchantProduct4LimitVOS)){
                return result;
            }
            // Each row keeps one quantity kind: limit type 4 keeps the per-order quantity and
            // clears limitQuantity, every other type keeps limitQuantity and clears the per-order
            // one. The filter that follows drops rows left with neither, unless the product type
            // is 4.
            for(MerchantProduct4LimitVO limitVO : merchantProduct4LimitVOS) {
                if(Objects.equals(limitVO.getLimitType(), 4)){
                    limitVO.setLimitQuantity(null);
                    continue;
                }
                limitVO.setLimitOrderQuantity(null);
            }
            // 过滤限购数量为空的商品
            merchantProduct4LimitVOS = merchantProduct4LimitVOS.stream().filter(e -> Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode(), e.getTypeOfProduct())
                    || Objects.nonNull(e.getLimitQuantity()) || Objects.nonNull(e.getLimitOrderQuantity()))
                    .collect(Collectors.toList());
            // Window example: limit type 2 with limitDay 3 gives endTime now and startTime three
            // months earlier.
            for(MerchantProduct4LimitVO limitVO : merchantProduct4LimitVOS){
                // 如果限购类型为 1： 天、2：月、3：年， 则将购买时间设置为最对就可以购买的时间
                if(limitTypes.contains(limitVO.getLimitType())){
                    Date now = new Date();
                    limitVO.setEndTime(now);
                    limitVO.setStartTime(getBeginDate(now, limitVO.getLimitType(), limitVO.getLimitDay()));
                }
            }
            // Filtered rows are copied property by property into response objects; any new list is
            // returned, not result.
            return BeanUtils.copyList(merchantProduct4LimitVOS, MerchantProductListProductLimitResponse.class);
        }else{
            // 查询限购时间、限购类型、限购数量、限购主商品id
            List<MerchantProduct4LimitVO> merchantProduct4LimitVOS = merchantProductMapper.listProductForQC(request.getMpidList());
            // Other-type path: an empty query result returns the empty result list.
            if(CollectionUtils.isEmpty(merchantProduct4LimitVOS)){
                return result;
            }
            List<Long> refIds = merchantProduct4LimitVOS.stream().map(MerchantProduct4LimitVO::getRefId).collect(Collectors.toList());
            // Loads the main products, meaning the products whose mpid equals one of the requested
            // rows' refIds.
            List<MerchantProduct4LimitVO> merchantProductMapperByRefIds = merchantProductMapper.getByRefIds(refIds);
            if(CollectionUtils.isEmpty(merchantProductMapperByRefIds)){
                return result;
            }
            // Collectors.toMap without a merge function throws IllegalStateException if two
            // main-product rows share an mpid.
            Map<Long, MerchantProduct4LimitVO> product4LimitVOMap = merchantProductMapperByRefIds.stream().collect(Collectors.toMap(MerchantProduct4LimitVO::getMpid, Function.identity()));
            for(MerchantProduct4LimitVO product : merchantProduct4LimitVOS){
                // 商品类型为4时直接加入结果
                if(Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode(), product.getTypeOfProduct())){
                    // Product type 4 rows are copied as they are, with no main-product limits and
                    // no relation list.
                    MerchantProductListProductLimitResponse response = new MerchantProductListProductLimitResponse();
                    com.calvatro.soa.BeanUtils.copyProperties(product, response);
                    result.add(response);
                    continue;
                }
                // 其他情况  需要将主商品的限购数量等设置到分销商的商品
                MerchantProduct4LimitVO product4LimitVO = product4LimitVOMap.get(product.getRefId());
                // 如果主商品的限购信息为空 则说明 不设置限购规则
                if(Objects.isNull(product4LimitVO) || (Objects.isNull(product4LimitVO.getLimitQuantity()) && Objects.isNull(product4LimitVO.getLimitOrderQuantity()))){
                    // Rows whose main product is missing, or has neither quantity set, are left
                    // out of the result entirely.
                    continue;
                }
                // The quantity copied follows the main product's limit type, mirroring the
                // one-kind-per-row rule of the type 1 path.
                if(Objects.equals(product4LimitVO.getLimitType(), 4)){
                    //限购数量
                    product.setLimitOrderQuantity(product4LimitVO.getLimitOrderQuantity());
                }else {
                    //限购数量
                    product.setLimitQuantity(product4LimitVO.getLimitQuantity());
                }
                //限购天数
                product.setLimitDay(product4LimitVO.getLimitDay());
                // 限购类型
                product.setLimitType(product4LimitVO.getLimitType());
                // 允许购买时间段
                product.setStartTime(product4LimitVO.getStartTime());
                // 允许购买时间段
                product.setEndTime(product4LimitVO.getEndTime());
                // The window is recomputed from the main product's type and day count, replacing
                // the start and end just copied.
                if(limitTypes.contains(product.getLimitType())){
                    Date now = new Date();
                    product.setEndTime(now);
                    product.setStartTime(getBeginDate(now, product4LimitVO.getLimitType(), product4LimitVO.getLimitDay()));
                }
                // 获取主商品下其他所有的分销商品
                List<Long> idList = new ArrayList<>();
                idList.add(product.getRefId());
                // The mapper is given this row's refId and its own mpid; the rows it returns
                // become relationMpidList.
                List<MerchantProduct4LimitVO> limitVOS = merchantProductMapper.listRelationProductList(product.getRefId(), product.getMpid());
                List<MerchantProductListProductLimitResponse.ProductInfo> relationMpidList = BeanUtils.copyList(limitVOS, MerchantProductListProductLimitResponse.ProductInfo.class);
                MerchantProductListProductLimitResponse response = new MerchantProductListProductLimitResponse();
                com.calvatro.soa.BeanUtils.copyProperties(product, response);
                response.setRelationMpidList(relationMpidList);
                result.add(response);
            }
        }
        return result;
    }

    /**
     * An empty or null code list returns a new empty list without querying.
     */
    @Override
    public List<PlatformProductListResponse> listPlatformProduct(List<String> codeList) {
        if(CollectionUtils.isEmpty(codeList)) {
            return Lists.newArrayList();
        }
        List<PlatformProductListResponse> responseList = merchantProductMapper.listPlatformProduct(codeList);

        return responseList;
    }

    /**
     * Shifts now back by limitDay days, months or years for limit types 1, 2 and 3, and returns
     * null for any other type. limitDay must be non-null for those three types, since it is
     * unboxed to be negated.
     */
    private Date getBeginDate(Date now, Integer limitType, Integer limitDay) {
        if(Objects.equals(limitType, 1)){
            return DateUtil.dayAddNum(now, -limitDay);
        }else if(Objects.equals(limitType, 2)){
            return DateUtil.monthAddNum(now, -limitDay);
        }else if(Objects.equals(limitType, 3)){
            return DateUtil.yearAddNum(now, -limitDay);
        }
        return null;
    }

    /**
     * Returns null for null input; otherwise fills the instruction list on the same object and
     * returns it. Twelve entries are always added, in fixed order, with blank values shown as
     * "暂无". Seventeen more follow only when their value is non-null, so an empty string still
     * produces an entry for those. The two date fields are formatted as text.
     */
    public KsManualResponseVO setInstructions(KsManualResponseVO resultVO) {
        if(null == resultVO){
            return null;
        }
        List<InstructionsVO> instructions = new ArrayList<>();
        InstructionsVO vo = new InstructionsVO();
        vo.setName("通用名称");
        String medicalGeneralName = resultVO.getMedicalGeneralName();
        // StringUtils.isBlank treats null, empty and whitespace-only text alike, so all three show
        // the placeholder.
        vo.setContent(StringUtils.isBlank(medicalGeneralName) ? "暂无" : medicalGeneralName);
        instructions.add(vo);

        vo = new InstructionsVO();
        vo.setName("成分");
        String medicalComponents = resultVO.getMedicalComponents();
        vo.setContent(StringUtils.isBlank(medicalComponents) ? "暂无" : medicalComponents);
        instructions.add(vo);

        vo = new InstructionsVO();
        vo.setName("性状");
        String medicalTraits = resultVO.getMedicalTraits();
        vo.setContent(StringUtils.isBlank(medicalTraits) ? "暂无" : medicalTraits);
        instructions.add(vo);

        vo = new InstructionsVO();
        vo.setName("规格");
        String medicalStandard = resultVO.getMedicalStandard();
        vo.setContent(StringUtils.isBlank(medicalStandard) ? "暂无" : medicalStandard);
        instructions.add(vo);

        vo = new InstructionsVO();
        vo.setName("药适用症/主治功能");
        String medicalTargetDisease = resultVO.getMedicalTargetDisease();
        vo.setContent(StringUtils.isBlank(medicalTargetDisease) ? "暂无" : medicalTargetDisease);
        instructions.add(vo);

        vo = new InstructionsVO();
        vo.setName("用法用量");
        String medicalUsageNote = resultVO.getMedicalUsageNote();
        vo.setContent(StringUtils.isBlank(medicalUsageNote) ? "暂无" : medicalUsageNote);
        instructions.add(vo);

        vo = new InstructionsVO();
        vo.setName("不良反应");
        String medicalSideEffects = resultVO.getMedicalSideEffects();
        vo.setContent(StringUtils.isBlank(medicalSideEffects) ? "暂无" : medicalSideEffects);
        instructions.add(vo);

        vo = new InstructionsVO();
        vo.setName("禁忌症");
        String medicalTaboos = resultVO.getMedicalTaboos();
        vo.setContent(StringUtils.isBlank(medicalTaboos) ? "暂无" : medicalTaboos);
        instructions.add(vo);

        vo = new InstructionsVO();
        vo.setName("药物相互作用");
        String medicalMutualEffects = resultVO.getMedicalMutualEffects();
        vo.setContent(StringUtils.isBlank(medicalMutualEffects) ? "暂无" : medicalMutualEffects);
        instructions.add(vo);

        vo = new InstructionsVO();
        vo.setName("批准文号");
        String medicalApprovalNumber = resultVO.getMedicalApprovalNumber();
        vo.setContent(StringUtils.isBlank(medicalApprovalNumber) ? "暂无" : medicalApprovalNumber);
        instructions.add(vo);

        vo = new InstructionsVO();
        vo.setName("有效期");
        String medicalExpiration = resultVO.getMedicalExpiration();
        vo.setContent(StringUtils.isBlank(medicalExpiration) ? "暂无" : medicalExpiration);
        instructions.add(vo);

        vo = new InstructionsVO();
        vo.setName("生产企业名称");
        String medicalManufacturerAbbv = resultVO.getMedicalManufacturerAbbv();
        vo.setContent(StringUtils.isBlank(medicalManufacturerAbbv) ? "暂无" : medicalManufacturerAbbv);
        instructions.add(vo);

        // The optional entries check only for null, unlike the fixed ones above, and keep this
        // order in the output list.
        Optional.ofNullable(resultVO.getMedicalStorage()).ifPresent(v -> {
            InstructionsVO instructionsVO = new InstructionsVO();
            instructionsVO.setName("贮藏");
            instructionsVO.setContent(v);
            instructions.add(instructionsVO);
        });

        Optional.ofNullable(resultVO.getMedicalPackage()).ifPresent(v -> {
            InstructionsVO instructionsVO = new InstructionsVO();
            instructionsVO.setName("包装");
            instructionsVO.setContent(v);
            instructions.add(instructionsVO);
        });

        Optional.ofNullable(resultVO.getMedicalPregnant()).ifPresent(v -> {
            InstructionsVO instructionsVO = new InstructionsVO();
            instructionsVO.setName("孕妇及哺乳期妇女用药");
            instructionsVO.setContent(v);
            instructions.add(instructionsVO);
        });

        Optional.ofNullable(resultVO.getMedicalChild()).ifPresent(v -> {
            InstructionsVO instructionsVO = new InstructionsVO();
            instructionsVO.setName("儿童用药");
            instructionsVO.setContent(v);
            instructions.add(instructionsVO);
        });

        Optional.ofNullable(resultVO.getMedicalOldAge()).ifPresent(v -> {
            InstructionsVO instructionsVO = new InstructionsVO();
            instructionsVO.setName("老年用药");
            instructionsVO.setContent(v);
            instructions.add(instructionsVO);
        });

        Optional.ofNullable(resultVO.getMedicalClinicalTrials()).ifPresent(v -> {
            InstructionsVO instructionsVO = new InstructionsVO();
            instructionsVO.setName("临床试验");
            instructionsVO.setContent(v);
            instructions.add(instructionsVO);
        });

        Optional.ofNullable(resultVO.getMedicalExcessiveAmount()).ifPresent(v -> {
            InstructionsVO instructionsVO = new InstructionsVO();
            instructionsVO.setName("药物过量");
            instructionsVO.setContent(v);
            instructions.add(instructionsVO);
        });

        Optional.ofNullable(resultVO.getMedicalNotes()).ifPresent(v -> {
            InstructionsVO instructionsVO = new InstructionsVO();
            instructionsVO.setName("注意事项");
            instructionsVO.setContent(v);
            instructions.add(instructionsVO);
        });

        Optional.ofNullable(resultVO.getMedicalToxicology()).ifPresent(v -> {
            InstructionsVO instructionsVO = new InstructionsVO();
            instructionsVO.setName("药理毒理");
            instructionsVO.setContent(v);
            instructions.add(instructionsVO);
        });

        Optional.ofNullable(resultVO.getMedicalSuitPopulation()).ifPresent(v -> {
            InstructionsVO instructionsVO = new InstructionsVO();
            instructionsVO.setName("适宜人群");
            instructionsVO.setContent(v);
            instructions.add(instructionsVO);
        });

        Optional.ofNullable(resultVO.getMedicalDynamics()).ifPresent(v -> {
            InstructionsVO instructionsVO = new InstructionsVO();
            instructionsVO.setName("药代动力学");
            instructionsVO.setContent(v);
            instructions.add(instructionsVO);
        });

        Optional.ofNullable(resultVO.getMedicalUnsuitPopulation()).ifPresent(v -> {
            InstructionsVO instructionsVO = new InstructionsVO();
            instructionsVO.setName("不适宜人群");
            instructionsVO.setContent(v);
            instructions.add(instructionsVO);
        });

        Optional.ofNullable(resultVO.getMedicalExceptionalPopulation()).ifPresent(v -> {
            InstructionsVO instructionsVO = new InstructionsVO();
            instructionsVO.setName("特殊人群用药");
            instructionsVO.setContent(v);
            instructions.add(instructionsVO);
        });

        Optional.ofNullable(resultVO.getMedicalExecutionStandard()).ifPresent(v -> {
            InstructionsVO instructionsVO = new InstructionsVO();
            instructionsVO.setName("执行标准");
            instructionsVO.setContent(v);
            instructions.add(instructionsVO);
        });

        // The approval date is a date value and is turned into text with the pattern given here.
        Optional.ofNullable(resultVO.getMedicalApproveDate()).ifPresent(v -> {
            InstructionsVO instructionsVO = new InstructionsVO();
            instructionsVO.setName("核准日期");
            instructionsVO.setContent(DateUtils.date2Str(v, "yyyy-MM-dd hh:mm:ss"));
            instructions.add(instructionsVO);
        });

        Optional.ofNullable(resultVO.getMedicalEffects()).ifPresent(v -> {
            InstructionsVO instructionsVO = new InstructionsVO();
            instructionsVO.setName("药理作用");
            instructionsVO.setContent(v);
            instructions.add(instructionsVO);
        });

        Optional.ofNullable(resultVO.getMedicalUpdateDate()).ifPresent(v -> {
            InstructionsVO instructionsVO = new InstructionsVO();
            instructionsVO.setName("修改日期");
            instructionsVO.setContent(DateUtils.date2Str(v, "yyyy-MM-dd hh:mm:ss"));
            instructions.add(instructionsVO);
        });

        // Any instructions list already set on the VO is replaced, not extended.
        resultVO.setInstructions(instructions);
        return resultVO;
    }

    /**
     * Loads the available rows and marks them invalid in stages, each with a reason. If the store
     * status query returns any entry, every row is marked with the disabled-store reason and
     * returned at once. Otherwise rows are marked for non-positive stock, then for codes in the
     * pending-shelf list, then for canSale 0. A later mark overwrites an earlier reason, so a row
     * both out of stock and with canSale 0 ends with the store-off-shelf reason.
     */
    @Override
    public List<AvailableProductResponse> listAvailableProduct(AvailableProductRequest request) {
        List<AvailableProductResponse> responseList = merchantProductMapper.listAvailableProduct(request);
        //待上架列表
        List<AvailableProductResponse> downList = merchantProductMapper.listDowmProduct(request);
        // The pending-shelf query runs even when there are no available rows, since the empty
        // check comes after it.
        List<String> codeList = downList.stream().map(AvailableProductResponse::getCode).collect(Collectors.toList());
        if(responseList.isEmpty()){
            return responseList;
        }

        StoreQueryStoreStatusInfoByStoreIdsRequest storeQueryStoreInfoByStoreIdsRequest = new StoreQueryStoreStatusInfoByStoreIdsRequest();
        // Only the request's single store id is checked.
        storeQueryStoreInfoByStoreIdsRequest.setStoreId(Arrays.asList(request.getStoreId()));

        try {
            List<StoreQueryStoreStatusInfoByStoreIdsResponse> invoke = SoaSdk.invoke(storeQueryStoreInfoByStoreIdsRequest);
            // Any non-empty status response marks all rows invalid; the code does not inspect the
            // returned entries.
            if(!ObjectUtils.isEmpty(invoke)) {
                responseList.forEach(x -> {
                    x.setReason("店铺已禁用");
                    x.setIsInvalid(1);
                });
                return responseList;
            }
        }catch (Exception e){
            // Any failure of the status call, including one thrown while marking rows, is rethrown
            // as business exception 100004 with the cause attached.
            throw OdyExceptionFactory.businessException(e, "100004");
        }

        InputDTO<StockListStoreMpStockByItemIdsRequest> inputDTO = new InputDTO<>();
        StockListStoreMpStockByItemIdsRequest stockListStoreMpStockByItemIdsRequest = new StockListStoreMpStockByItemIdsRequest();
        stockListStoreMpStockByItemIdsRequest.setStoreId(request.getStoreId());
        // Stock is looked up by channel SKU id, matching the itemIds set on the next line.
        stockListStoreMpStockByItemIdsRequest.setType("1");
        stockListStoreMpStockByItemIdsRequest.setItemIds(responseList.stream().map(AvailableProductResponse::getChannelSkuId).collect(Collectors.toList()));
        inputDTO.setData(stockListStoreMpStockByItemIdsRequest);
        // Overwrites the company id in the thread's SystemContext before the stock call, and
        // leaves it set after this method returns.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        OutputDTO<List<StockListStoreMpStockByItemIdsResponse>> listOutputDTO = stockReadService.listStoreMpStockByItemIds(inputDTO);
        if(!ObjectUtils.isEmpty(listOutputDTO) && !ObjectUtils.isEmpty(listOutputDTO.getData())){
            // compareTo(BigDecimal.ZERO) < 1 selects stock of zero or less, and each such item id
            // marks every row with the same channel SKU id.
            listOutputDTO.getData().stream().filter(x->x.getVirtualAvailableStockNum().compareTo(BigDecimal.ZERO)<1)
                    .map(StockListStoreMpStockByItemIdsResponse::getItemId)
                    .forEach(c ->
                        responseList.forEach(x -> {
                            if(Objects.equals(x.getChannelSkuId(), c)){
                                x.setIsInvalid(1);
                                x.setReason("库存不足");
                            }
                        })
            );
        }

        responseList.forEach(x->{
            // Delisted merchant codes are checked before canSale, so canSale 0 wins the reason
            // when both apply.
            if(codeList.contains(x.getCode())){
                x.setIsInvalid(1);
                x.setReason("商家商品已下架");
            }
            if(x.getCanSale()==0){
                x.setIsInvalid(1);
                x.setReason("店铺商品已下架");

            }
        });

        return responseList;
    }

    /**
     * Queries store products for the request, then decorates each row. The medicalType label comes
     * from the dictionary, and the warehouse type is overlaid. Prices come from the price tables,
     * store and merchant stock from the stock sources, and the main picture and latest audit
     * status from their tables. Each row becomes sellable type "1" when it has no positive store
     * price. An empty query result returns an empty list after the dictionary step.
     */
    @Override
    public List<MdtQueryStoreProductListResponse> queryStoreProductList(MdtQueryStoreProductRequest requestBody) {
        MdtQueryProductRequestDTO mdtQueryProductRequestDTO = new MdtQueryProductRequestDTO();
        // Request fields are copied by matching property names; SKU ids become the string
        // productCode filter.
        com.calvatro.soa.BeanUtils.copyProperties(requestBody, mdtQueryProductRequestDTO);
        if (CollectionUtils.isNotEmpty(requestBody.getSkuIds())) {
            List<String> productCode = new ArrayList<>();
            requestBody.getSkuIds().stream().forEach(item -> productCode.add(item.toString()));
            mdtQueryProductRequestDTO.setProductCode(productCode);
        }
        List<MdtQueryStoreProductListDTO> mdtQueryStoreProductList = mdtProductMapper.mdtProductInfoByPageNeedStoreIds(mdtQueryProductRequestDTO);

        // Maps dictionary values to labels; Collectors.toMap throws if the dictionary holds a
        // value twice.
        Map<String, String> medicalTypeMap = skuDictDetailMapper.listByDictId(12).stream().collect(Collectors.toMap(SkuDictDetailPO::getValue,SkuDictDetailPO::getLable));
        mdtQueryStoreProductList.forEach(item -> {
            // A numeric medicalType is kept as medicalTypeNum before the text is replaced by its
            // label, which becomes null when the dictionary has no such value.
            if(StringUtils.isNumeric(item.getMedicalType())){
                item.setMedicalTypeNum(Integer.valueOf(item.getMedicalType()));
            }
            item.setMedicalType(medicalTypeMap.get(item.getMedicalType()));
        });
        if (CollectionUtils.isEmpty(mdtQueryStoreProductList)) {
            return new ArrayList<MdtQueryStoreProductListResponse>();
        }

        // Overlays warehouse types in place; rows without one keep their own.
        substituteWarehouseTypeByDTO(mdtQueryStoreProductList);
        List<Long> merchantProductPriceIds = Lists.newArrayList();
        List<Long> merchantProductIds = Lists.newArrayList();
        List<Long> specificationsProductIds = Lists.newArrayList();
        List<Long> merchantProductMediaIds = Lists.newArrayList();
        // Price ids gather each row's own id and, when present, its merchantProductId;
        // merchantProductIds feeds the merchant stock query, and media ids feed the picture
        // lookup.
        mdtQueryStoreProductList.forEach(item -> {
            if (item.getMerchantProductId() != null) {
                merchantProductIds.add(item.getMerchantProductId());
                merchantProductPriceIds.add(item.getMerchantProductId());
            }
            if (item.getMediaId() != null) {
                merchantProductMediaIds.add(item.getMediaId());
            }
            merchantProductPriceIds.add(item.getId());
        });

        // Zero reference for the sellability check; compareTo ignores scale, so 0.00 counts as
        // zero too.
        BigDecimal minPrice = new BigDecimal("0");
        List<MdtQueryStoreProductListResponse> response = new ArrayList<>();
        List<Long> distinctProductPriceIds = merchantProductPriceIds.stream().distinct().collect(Collectors.toList());
        //基础价格
        Map<Long, MerchantProductPriceVO> normalMerchantProductPriceMap = getNormalPriceMap(distinctProductPriceIds);
        // Despite the name, this holds the distinct media ids gathered above and drives the
        // main-picture query.
        List<Long> distinctMerchantProductIds = merchantProductMediaIds.stream().distinct().collect(Collectors.toList());
        //审核状态
        Set<Long> ids = mdtQueryStoreProductList.stream().map(MdtQueryStoreProductListResponse::getId).collect(Collectors.toSet());
        // Loads every audit record for the page's row ids in one query.
        List<MpPriceAuditPO> audits = mpPriceAuditMapper.list(new QueryParam().in("merchantProductId", ids));
        Map<Long, List<MpPriceAuditPO>> auditMap = Maps.newLinkedHashMap();
        // Sorting newest application first before grouping into a LinkedHashMap keeps each list
        // newest-first, so element 0 is the latest audit.
        if (CollectionUtils.isNotEmpty(audits)) {
            //组装审核信息
            auditMap = audits.stream().sorted(Comparator.comparing(MpPriceAuditPO::getApplicationTime).reversed()).collect(Collectors.groupingBy(MpPriceAuditPO::getMerchantProductId, LinkedHashMap::new, Collectors.toList()));
        }
        List<MerchantProdMediaPO> mediaInfos = merchantProdMediaMapper.getMainPicByMerchantProdId(distinctMerchantProductIds);
        // Grouped by merchantProdId; rows look this up with their mediaId.
        Map<Long, List<MerchantProdMediaPO>> mediaMap = mediaInfos.stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId));

        StoreProductStockDTO storeProductStock = new StoreProductStockDTO();
        StoreProductStockResultSwitch aSwitch = new StoreProductStockResultSwitch();
        aSwitch.setQueryStoreProductFreezeStock(Boolean.TRUE); // 门店冻结库存数
        aSwitch.setQueryStoreProductAvailableStock(Boolean.TRUE); // 门店可用库存数

        storeProductStock.setStoreProductStockResultSwitch(new StoreProductStockResultSwitch());
        // One stock request entry per row id; the result map is keyed by that id, as
        // assembleStoreStock reads it.
        List<StoreProductStockDTO.StoreProductStock> storeProductStockList = new ArrayList<>();
        mdtQueryStoreProductList.forEach(item->{
            StoreProductStockDTO.StoreProductStock productStock = new StoreProductStockDTO.StoreProductStock();
            productStock.setProductId(item.getId());
            storeProductStockList.add(productStock);
        });
        storeProductStock.setStoreProductStockList(storeProductStockList);

        Map<Long, StoreProductStockVO> storeStockMap = ProductStockUtil.getStoreProductStock(storeProductStock);

        // Merchant stock rows use warehouseId -1; the merge function keeps the first row when an
        // itemId repeats.
        Map<Long,MerchantProductStockPO> merchantStockMap = merchantProductStockMapper.list(new Q()
                .eq("warehouseId", -1)
                .in("itemId",merchantProductIds)
        ).stream().collect(Collectors.toMap(MerchantProductStockPO::getItemId, Function.identity(), (v1, v2) -> v1));


        for (MdtQueryStoreProductListDTO mdtQueryStoreProductListDTO : mdtQueryStoreProductList) {
            List<MerchantProdMediaPO> merchantProdMediaPOS = mediaMap.get(mdtQueryStoreProductListDTO.getMediaId());
            if (CollectionUtils.isNotEmpty(merchantProdMediaPOS)) {
                // Sorting by id descending makes the highest-id main picture the product URL.
                merchantProdMediaPOS = merchantProdMediaPOS.stream().sorted(Comparator.comparing(BaseEntity::getId).reversed()).collect(Collectors.toList());
                mdtQueryStoreProductListDTO.setProductUrl(merchantProdMediaPOS.get(0).getPictureUrl());
            }

            /**
             * 封装价格
             */
            if (Objects.equals(mdtQueryStoreProductListDTO.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_0.getCode()) || Objects.equals(mdtQueryStoreProductListDTO.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode())) {
                // Price levels 3 and 4 look the price up by refId and keep a null cost; other
                // levels use the row's own id and default a missing cost to zero.
                if (Objects.equals(mdtQueryStoreProductListDTO.getPriceLevel(), 3) || Objects.equals(mdtQueryStoreProductListDTO.getPriceLevel(), 4)) {
                    //规格品的含税价和含税零售价在一张表
                    if (normalMerchantProductPriceMap.get(mdtQueryStoreProductListDTO.getRefId()) != null) {
                        // Rows with product type 0 or 4 are the only ones priced here; all others
                        // keep whatever price the query returned.
                        mdtQueryStoreProductListDTO.setStoreProductPrice(normalMerchantProductPriceMap.get(mdtQueryStoreProductListDTO.getRefId()).getSalePriceWithTax());
                        mdtQueryStoreProductListDTO.setCostPrice(normalMerchantProductPriceMap.get(mdtQueryStoreProductListDTO.getRefId()).getPurchasePriceWithTax());
                    }
                } else {
                    if (normalMerchantProductPriceMap.get(mdtQueryStoreProductListDTO.getId()) != null) {
                        MerchantProductPriceVO merchantProductPriceVO = normalMerchantProductPriceMap.get(mdtQueryStoreProductListDTO.getId());
                        mdtQueryStoreProductListDTO.setStoreProductPrice(merchantProductPriceVO.getSalePriceWithTax());
                        mdtQueryStoreProductListDTO.setCostPrice(Objects.isNull(merchantProductPriceVO.getPurchasePriceWithTax()) ? BigDecimal.ZERO : merchantProductPriceVO.getPurchasePriceWithTax());
                    }
                }

                // The merchant product's own price row, when present, supplies the reference
                // settlement price and the merchant-level sale price.
                Optional.ofNullable(normalMerchantProductPriceMap.get(mdtQueryStoreProductListDTO.getMerchantProductId())).ifPresent(x->{
                    mdtQueryStoreProductListDTO.setReferenceSettlementPrice(x.getReferenceSettlementPrice());
                    mdtQueryStoreProductListDTO.setMerchantProductPrice(x.getSalePriceWithTax());
                });
            }

            assembleStoreStock(mdtQueryStoreProductListDTO,storeStockMap);
            assembleMerchantStock(mdtQueryStoreProductListDTO,merchantStockMap);
            // A row whose canSaleType is "0" and whose store price is null or zero becomes "1",
            // and a canSale of "1" becomes "0"; a price of 0.00 triggers this too.
            if (mdtQueryStoreProductListDTO.getCanSaleType().equals("0") && (null == mdtQueryStoreProductListDTO.getStoreProductPrice() || mdtQueryStoreProductListDTO.getStoreProductPrice().compareTo(minPrice) == 0)) {
                mdtQueryStoreProductListDTO.setCanSaleType("1");
                if (mdtQueryStoreProductListDTO.getCanSale().equals("1")) {
                    mdtQueryStoreProductListDTO.setCanSale("0");
                }
            }

            // Only the newest audit's status is shown.
            List<MpPriceAuditPO> auditList = auditMap.get(mdtQueryStoreProductListDTO.getId());
            if (CollectionUtils.isNotEmpty(auditList)) {
                Optional.ofNullable(auditList.get(0)).ifPresent(x -> {
                    mdtQueryStoreProductListDTO.setAuditStatus(x.getStatus());
                });
            }

            // The DTO is added as it is, since the response list takes the DTO through its
            // response supertype.
            response.add(mdtQueryStoreProductListDTO);
        }
        return response;
    }

    /**
     * Copies merchant-level stock by the row's merchantProductId; merchantStock is the available
     * amount truncated to a long, so 2.7 becomes 2.
     */
    private void assembleMerchantStock(MdtQueryStoreProductListDTO mdtQueryStoreProductListDTO, Map<Long, MerchantProductStockPO> stockMap) {
        MerchantProductStockPO stockVO = stockMap.get(mdtQueryStoreProductListDTO.getMerchantProductId());
        if(Objects.nonNull(stockVO)){
            mdtQueryStoreProductListDTO.setMerchantFreezeStockNum(stockVO.getFreezeStockNum());
            mdtQueryStoreProductListDTO.setMerchantVirtualAvailableStockNum(stockVO.getVirtualAvailableStockNum());
            mdtQueryStoreProductListDTO.setMerchantVirtualStockNum(stockVO.getVirtualStockNum());
            mdtQueryStoreProductListDTO.setWholesaleStockNum(stockVO.getWholesaleStockNum());
            if(Objects.nonNull(stockVO.getVirtualAvailableStockNum())){
                mdtQueryStoreProductListDTO.setMerchantStock(stockVO.getVirtualAvailableStockNum().longValue());
            }
        }
    }

    /**
     * Copies store stock by the row's own id. The total is stockNum when present, or else frozen
     * plus available with nulls counted as zero; frozen 3 with available null gives 3. storeStock
     * is the available amount truncated to a long.
     */
    private void assembleStoreStock(MdtQueryStoreProductListDTO mdtQueryStoreProductListDTO, Map<Long, StoreProductStockVO> stockMap) {
        StoreProductStockVO stockVO = stockMap.get(mdtQueryStoreProductListDTO.getId());
        if(Objects.nonNull(stockVO)){
            mdtQueryStoreProductListDTO.setStoreFreezeStockNum(stockVO.getFreezeStockNum());
            mdtQueryStoreProductListDTO.setStoreVirtualAvailableStockNum(stockVO.getVirtualAvailableStockNum());
            if(stockVO.getStockNum() != null){
                mdtQueryStoreProductListDTO.setStoreVirtualStockNum(stockVO.getStockNum());
            }else{
                // 总库存 = 冻结库存 + 可用库存
                mdtQueryStoreProductListDTO.setStoreVirtualStockNum(
                        org.apache.commons.lang3.ObjectUtils.defaultIfNull(stockVO.getFreezeStockNum(), BigDecimal.ZERO)
                        .add(org.apache.commons.lang3.ObjectUtils.defaultIfNull(stockVO.getVirtualAvailableStockNum(), BigDecimal.ZERO))
                );
            }
            if(Objects.nonNull(stockVO.getVirtualAvailableStockNum())){
                mdtQueryStoreProductListDTO.setStoreStock(stockVO.getVirtualAvailableStockNum().longValue());
            }
        }
    }

   /**
    * Returns null for an empty or null list; otherwise overlays warehouse types onto every row
    * that has one and returns the same list.
    */
   private List<MdtQueryStoreProductListDTO> substituteWarehouseTypeByDTO(List<MdtQueryStoreProductListDTO> mdtQueryStoreProductListDTOS){
        if(CollectionUtils.isNotEmpty(mdtQueryStoreProductListDTOS)){
            List<Long> mqIds = mdtQueryStoreProductListDTOS.stream().map(MdtQueryStoreProductListResponse::getId).collect(Collectors.toList());
            Map<Long, Integer> map = storeMpInfoManage.getWarehouseTypeByMpIds(mqIds);
            if(null != map && map.size() > 0){
                for(MdtQueryStoreProductListDTO po : mdtQueryStoreProductListDTOS){
                    Integer warehouseType = map.get(po.getId());
                    if(null != warehouseType){
                        po.setWarehouseType(warehouseType);
                    }
                }
            }
            return mdtQueryStoreProductListDTOS;
        }
        return null;
    }

    /**
     * Like substituteWarehouseTypeByDTO, but only rows whose dataType is the store-product code
     * take the looked-up warehouse type.
     */
    private List<MerchantProductBaseDTO> substituteWarehouseTypeByPO(List<MerchantProductBaseDTO> merchantProductBaseDTOList){
        if(CollectionUtils.isNotEmpty(merchantProductBaseDTOList)){
            List<Long> mqIds = merchantProductBaseDTOList.stream().map(MerchantProductBaseDTO::getId).collect(Collectors.toList());
            Map<Long, Integer> map = storeMpInfoManage.getWarehouseTypeByMpIds(mqIds);
            if(null != map && map.size() > 0){
                for(MerchantProductBaseDTO po : merchantProductBaseDTOList){
                    if(Objects.equals(po.getDataType(),MpTypeEnum.STORE_MP.getCode())){
                        Integer warehouseType = map.get(po.getId());
                        if(null != warehouseType){
                            po.setWarehouseType(warehouseType);
                        }
                    }
                }
            }
            return merchantProductBaseDTOList;
        }
        return null;
    }

    /**
     * 按门店查询商品总数
     */
    @Override
    public List<MdtQueryStoreProductListCountResponse>  mdtProductCountByPage(MdtQueryStoreProductListCountRequest requestBody) {
        // Returns one count entry per distinct requested store, in first-seen order, with channel
        // code and count. When the count query finds nothing, only stores with a known channel
        // code are returned, each with count 0. Otherwise every store appears, and a store lacking
        // a full count row gets count 0 and the looked-up channel. Example: stores [5, 5, 7] with
        // a count row only for 5 give [5 with its count, 7 with 0]. The request's storeIds must be
        // non-null.
        MdtQueryProductRequestDTO mdtQueryProductRequestDTO = new MdtQueryProductRequestDTO();
        com.calvatro.soa.BeanUtils.copyProperties(requestBody, mdtQueryProductRequestDTO);
        if (CollectionUtils.isNotEmpty(requestBody.getSkuIds())) {
            List<String> productCode = new ArrayList<>();
            requestBody.getSkuIds().stream().forEach(item -> productCode.add(item.toString()));
            mdtQueryProductRequestDTO.setProductCode(productCode);
        }
        List<MdtQueryStoreProductListCountResponse> listResponses = mdtProductMapper.mdtProductCountByPage(mdtQueryProductRequestDTO);
        List<Long> storeIds = requestBody.getStoreIds().stream().distinct().collect(Collectors.toList());//去重
        List<MdtQueryStoreProductListCountResponse> getStoreIdAndchannelCode = mdtProductMapper.getStoreIdAndchannelCode(storeIds);
        // Later rows win when a store id repeats in the channel lookup.
        Map<Long, MdtQueryStoreProductListCountResponse> storeId_channelCode = getStoreIdAndchannelCode.stream().collect(Collectors.toMap(MdtQueryStoreProductListCountResponse::getStoreIds, Function.identity(), (v1, v2) -> v2));
        List<MdtQueryStoreProductListCountResponse> ResponsesList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(listResponses)) {
            // Count rows without a store id are skipped, and later rows win on a repeated id.
            Map<Long, MdtQueryStoreProductListCountResponse> resMap = listResponses.stream().filter(item->(item.getStoreIds() != null)).collect(Collectors.toMap(MdtQueryStoreProductListCountResponse::getStoreIds, Function.identity(), (v1, v2) -> v2));
            storeIds.forEach(item -> {
                MdtQueryStoreProductListCountResponse temp = new MdtQueryStoreProductListCountResponse();
                if (resMap.containsKey(item)) {
                    // A count row is used only when both its channel code and count are set;
                    // otherwise the store falls back to the channel lookup with count 0.
                    if (null != resMap.get(item).getChannelCode() && null != resMap.get(item).getCount()) {
                        temp.setChannelCode(resMap.get(item).getChannelCode());
                        temp.setCount(resMap.get(item).getCount());
                    } else {
                        if (storeId_channelCode.containsKey(item)) {
                            temp.setChannelCode(storeId_channelCode.get(item).getChannelCode());
                        }
                        temp.setCount(0l);
                    }
                } else {
                    if (storeId_channelCode.containsKey(item)){
                        temp.setChannelCode(storeId_channelCode.get(item).getChannelCode());
                    }
                    temp.setCount(0l);
                }
                temp.setStoreIds(item);
                ResponsesList.add(temp);
            });
        } else {
            storeIds.forEach(item -> {
                MdtQueryStoreProductListCountResponse temp = new MdtQueryStoreProductListCountResponse();
                temp.setStoreIds(item);
                temp.setCount(0l);
                if (storeId_channelCode.containsKey(item)) {
                    temp.setChannelCode(storeId_channelCode.get(item).getChannelCode());
                    ResponsesList.add(temp);
                }
            });
        }
        return ResponsesList;
    }

    /**
     * 查询商品的价格，并按商品id映射
     */
    public Map<Long, MerchantProductPriceVO> getNormalPriceMap(List<Long> normalMerchantProductIds) {
        // An empty id list returns an empty map without querying. Otherwise both price tables are
        // read as type 0, rows lacking a merchant product id or having neither sale nor group
        // price are dropped, and the rest are keyed by merchant product id. Where ids repeat the
        // later row wins, which puts the second table ahead of the first.
        Map<Long, MerchantProductPriceVO> normalMerchantProductPriceMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(normalMerchantProductIds)) {
            MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
            merchantProductPriceVO.setMpIds(normalMerchantProductIds);
            merchantProductPriceVO.setTypeOfProduct(0);
            List<MerchantProductPriceVO> normalMerchantProductPriceList = queryMerchantProductPriceByType(merchantProductPriceVO);
            if (CollectionUtils.isNotEmpty(normalMerchantProductPriceList)) {
                normalMerchantProductPriceMap = normalMerchantProductPriceList.stream().filter(item -> (Objects.nonNull(item.getMerchantProductId()) && (Objects.nonNull(item.getSalePriceWithTax()) || Objects.nonNull(item.getGroupPrice())))).collect(Collectors.toMap(MerchantProductPriceVO::getMerchantProductId, Function.identity(), (a, b) -> b));
            }
        }
        return normalMerchantProductPriceMap;
    }

    /**
     * 根据商品类型查询商品价格
     */
    public List<MerchantProductPriceVO> queryMerchantProductPriceByType(MerchantProductPriceVO merchantProductPriceVO) {
        // Store and merchant id filters are switched off for the lookups below and switched back
        // on before returning.
        SessionHelper.disableFilterStoreIds();
        SessionHelper.disableFilterMerchantIds();
        List<MerchantProductPriceVO> priceVOList = Lists.newArrayList();
        if (Objects.equals(merchantProductPriceVO.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_3.getCode())) {
            // Type 3 reads multi-spec prices from one mapper; any other type unions both price
            // tables, non-deleted rows only, with just the listed columns filled.
            priceVOList = mdtProductMapper.listMultipleSpecificationsProductPriceByMpId(merchantProductPriceVO);
        } else {
            priceVOList = merchantProductPriceMapper.listForEntity(new EQ(MerchantProductPriceVO.class).selects("id", "merchantProductId", "salePriceWithTax", "purchasePriceWithTax", "groupPrice", "referenceSettlementPrice").eq("isDeleted", 0).in("merchantProductId", merchantProductPriceVO.getMpIds()));
            List<MerchantProductPriceVO> merchantVOList= merchantProductPricesMapper.listForEntity(new EQ(MerchantProductPriceVO.class).selects("id", "merchantProductId", "salePriceWithTax", "purchasePriceWithTax", "groupPrice", "referenceSettlementPrice").eq("isDeleted", 0).in("merchantProductId", merchantProductPriceVO.getMpIds()));
            priceVOList.addAll(merchantVOList);
        }
        SessionHelper.enableFilterStoreIds();
        SessionHelper.enableFilterMerchantIds();
        return priceVOList;
    }

    /**
     * 查询主商品
     */
    @Override
    public  List<MdtQueryMerchantProductPageResponse> queryMerchantProductPage(MdtQueryMerchantProductPageRequest request){
        // Builds page rows from the merchant product query, adding the first picture by platform
        // id, the latest audit status and a create-time string. A row with no picture gets an
        // empty product URL. An empty query result returns an empty list.
        List<MdtQueryMerchantProductPageDTO> result = mdtProductMapper.queryMerchantProductPage(request);
        List<MdtQueryMerchantProductPageResponse> responses = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(result)) {
            List<Long> platformProductIds = result.stream().map(MdtQueryMerchantProductPageDTO::getPlatformId).collect(Collectors.toList());
            List<MdtQueryMerchantProductPageDTO> pircUrlList = mdtProductMapper.getProductPictureUrl(platformProductIds);
            Map<Long, String> picUrlMap = new HashMap<>();
            if(CollectionUtils.isNotEmpty(pircUrlList)){
                // Picture rows are keyed by their merchantProductId but read back with the row's
                // platformId; a repeated key makes Collectors.toMap throw.
                picUrlMap = pircUrlList.stream().collect(Collectors.toMap(MdtQueryMerchantProductPageResponse::getMerchantProductId, MdtQueryMerchantProductPageResponse::getProductUrl));
            }
            Set<Long> ids = result.stream().map(MdtQueryMerchantProductPageResponse::getId).collect(Collectors.toSet());
            List<MpPriceAuditPO> audits =  mpPriceAuditMapper.list(new QueryParam().in("merchantProductId", ids));
            Map<Long, List<MpPriceAuditPO>> auditMap = Maps.newLinkedHashMap();
            // Same newest-first grouping as the store list, so element 0 of each list is the
            // latest audit.
            if(CollectionUtils.isNotEmpty(audits)){
                //组装审核信息
                auditMap = audits.stream().sorted(Comparator.comparing(MpPriceAuditPO::getApplicationTime).reversed()).collect(Collectors.groupingBy(MpPriceAuditPO::getMerchantProductId, LinkedHashMap::new, Collectors.toList()));
            }
            for (MdtQueryMerchantProductPageDTO product : result) {
                MdtQueryMerchantProductPageResponse response = new MdtQueryMerchantProductPageResponse();
                com.calvatro.soa.BeanUtils.copyProperties(product, response);
                List<MpPriceAuditPO> auditList = auditMap.get(response.getId());
                if (CollectionUtils.isNotEmpty(auditList)) {
                    Optional.ofNullable(auditList.get(0)).ifPresent(x -> {
                        response.setAuditStatus(x.getStatus());
                    });
                }
                String picUrl = picUrlMap.get(product.getPlatformId());
                if(StringUtils.isNotEmpty(picUrl)){
                    response.setProductUrl(picUrl);
                }else{
                    response.setProductUrl("");
                }
                // Formats with DateUtils' default pattern.
                response.setCreateTimeStr(DateUtils.date2Str(response.getCreateTime()));
                responses.add(response);
            }
        }
        return responses;
    }

    /**
     * 商家主商品总数
     */
    @Override
    public  MdtQueryMerchantProductCountResponse queryMerchantProductCount(MdtQueryMerchantProductCountRequest request){
        // A null count row yields 0 rather than null.
        MdtQueryMerchantProductCountResponse responses = new MdtQueryMerchantProductCountResponse();
        MdtQueryMerchantProductCountDTO countResult = mdtProductMapper.queryMerchantProductCount(request);
        if(null != countResult){
            responses.setNum(countResult.getNum());
        }else{
            responses.setNum(0);
        }
        return responses;
    }

    /**
     * Passes the request to the mapper and returns its count unchanged.
     */
    @Override
    public Integer queryMerchantProductSimpleInfoCount(MdtQueryMerchantProductSimpleInfoPageRequest request){
        return mdtProductMapper.queryMerchantProductSimpleInfoCount(request);
    }

    /**
     * Returns the mapper's page rows unchanged; callers pair it with the count method above.
     */
    @Override
    public List<MdtQueryMerchantProductSimpleInfoPageResponse.MdtMerchantProductSimpleInfoVO> queryMerchantProductSimpleInfoPage(MdtQueryMerchantProductSimpleInfoPageRequest request){
        return mdtProductMapper.queryMerchantProductSimpleInfoPage(request);
    }

    /**
     * 商家主商品列表 --无翻页
     */
    @Override
    public  List<MdtQueryMerchantProductListResponse> queryMerchantProductList(MdtQueryMerchantProductListRequest request){
        // Copies each mapper row into a response by matching property names; an empty result gives
        // an empty list.
        List<MdtQueryMerchantProductListResponse> responses = new ArrayList<>();
        List<MdtQueryMerchantProductListDTO> listResult = mdtProductMapper.queryMerchantProductList(request);
        if (CollectionUtils.isNotEmpty(listResult)) {
            for (MdtQueryMerchantProductListDTO product : listResult) {
                MdtQueryMerchantProductListResponse response = new MdtQueryMerchantProductListResponse();
                com.calvatro.soa.BeanUtils.copyProperties(product, response);
                responses.add(response);
            }
        }
        return  responses;
    }

    /**
     * 根据商家主商品编码list 获取商品最低价
     */
    @Override
    public List<MdtQueryMerchantProductMinPriceResponse> listMerchantProductMinPrice(List<String> codes){
        // Same copy pattern for the per-code minimum prices; the codes list goes to the mapper as
        // given.
        List<MdtQueryMerchantProductMinPriceResponse> responses = new ArrayList<>();
        List<MercantProductMinPriceDTO> listResult = mdtProductMapper.listMerchantProductMinPrice(codes);
        if (CollectionUtils.isNotEmpty(listResult)) {
            for (MercantProductMinPriceDTO product : listResult) {
                MdtQueryMerchantProductMinPriceResponse response = new MdtQueryMerchantProductMinPriceResponse();
                com.calvatro.soa.BeanUtils.copyProperties(product, response);
                responses.add(response);
            }
        }
        return  responses;
    }

    /**
     * Direct mapper pass-through for the store report.
     */
    @Override
    public List<MdtQueryStoreProductReportResponse> queryStoreProductReport(MdtQueryStoreProductReportRequest reportRequest) {
        return mdtProductMapper.queryStoreProductReport(reportRequest);
    }

    /**
     * Direct mapper pass-through for the merchant report.
     */
    @Override
    public List<MdtQueryMerchantProductReportResponse> queryMerchantProductReport(MdtQueryMerchantProductReportRequest reportRequest) {
        return mdtProductMapper.queryMerchantProductReport(reportRequest);

    }



    /**
     * Needs a code and a merchant id, checked in that order with separate error codes; only those
     * two fields are forwarded to the mapper.
     */
    @Override
    public MerchantProductVO queryMerchantProductByCode(MerchantProductVO vo) {
        String code = vo.getCode();
        if(code == null){
            throw OdyExceptionFactory.businessException("100009");
        }
        Long merchantId = vo.getMerchantId();
        if(merchantId == null){
            throw OdyExceptionFactory.businessException("100006");
        }
        MerchantProductVO param = new MerchantProductVO();
        param.setCode(code);
        param.setMerchantId(merchantId);
        return merchantProductMapper.getMpByMerchantIdAndCode(param);
    }

    /**
     * Counts, then loads the page only for a positive count, and attaches each product's
     * attributes as "name:value" strings, so attribute "Color" with value "Red" gives "Color:Red".
     * Products without attributes keep their attList as loaded.
     */
    @Override
    public PageResult<MerchantProductVO> listMerchantProductByPageOnModal(MerchantProductVO merchantProductVO) {
        int count = merchantProductMapper.countMerchantProductByParamOnModal(merchantProductVO);
        if (count > 0) {
            List<MerchantProductVO> merchantProductList = merchantProductMapper.listMerchantProductByParamOnModal(merchantProductVO);

            List<Long> productIds = new ArrayList<>(merchantProductList.size());
            for (MerchantProductVO merchantProduct : merchantProductList) {
                productIds.add(merchantProduct.getId());
            }
            Map<Long,List<String>> productAttList = mpAttributeService.listMpAttributes(null,productIds, Collectors.mapping(i -> i.getAttrName() + ":" + i.getItemValue(), Collectors.toList()));
            for(MerchantProductVO merchantProduct : merchantProductList) {
                if(!productAttList.containsKey(merchantProduct.getId())) {
                    continue;
                }
                merchantProduct.setAttList(productAttList.get(merchantProduct.getId()));
            }

            return new PageResult<>(merchantProductList, count);
        }
        return new PageResult<>(Collections.emptyList(), 0);
    }

    /**
     * Concatenates store, merchant and product-info calculation units in that order, without
     * removing duplicates.
     */
    @Override
    public List<MerchantProductVO> listMpCalculationUnitByMpId(MerchantProductVO merchantProductVO) {
        List<MerchantProductVO> result = Lists.newArrayList();
        List<MerchantProductVO> mpInfoList = merchantProductMapper.listMpInfoCalculationUnitByMpId(merchantProductVO);
        List<MerchantProductVO> storeList = merchantProductMapper.listMpCalculationUnitByMpId(merchantProductVO);
        List<MerchantProductVO> merchantList = merchantProductMapper.listMerchantCalculationUnitByMpId(merchantProductVO);
        result.addAll(storeList);
        result.addAll(merchantList);
        result.addAll(mpInfoList);
        return result;
    }


    /**
     * A null query throws; the list and the total come from two separate mapper calls with the
     * same argument.
     */
    @Override
    public PageResult<MerchantProductDTO> listMpByBrandCategoryPage(MerchantProductDTO merchantProductDTO) {
        if (merchantProductDTO == null) {
            throw OdyExceptionFactory.businessException("100007");
        }
        List<MerchantProductDTO> listObj = merchantProductMapper.listMpByBrandCategoryPage(merchantProductDTO);
        return new PageResult(listObj, merchantProductMapper.countMpByBrandCategoryPage(merchantProductDTO));
    }

    /**
     * Without merchantItemCode the filters need both operation start and end times, and
     * channelCode must be among the current employee's authorized channels. The platform value
     * picks the URL and product number, and the page defaults to 1 with a size of 100. Filters are
     * posted as JSON; a blank reply or one without "data" yields an empty page. Otherwise the rows
     * are enriched from local product info and the page totals come from the reply's "page"
     * object.
     */
    @Override
    public PageVO<MayiStandardProductResponseVO> listMayiStandardProduct(PageQueryArgs args, String platfrom) {
        if(Objects.isNull(args.getFilters().get("merchantItemCode"))){
            AssertUtil.notNull(args.getFilters().get("operStartTime"),"触发开始时间与标品ID不能同时为空");
            AssertUtil.notNull(args.getFilters().get("operEndTime"),"触发结束时间与标品ID不能同时为空");
        }

        String channelCode = (String)args.getFilters().get("channelCode");
        AssertUtil.notEmpty(channelCode, "渠道区分不能为空");

        ChannelInfo channelInfo = EmployeeContainer.getChannelInfo();
        // With no channel info or an empty authorized list, the list is empty and the permission
        // assertion below fails.
        List<String> authChannelCodeList = Objects.nonNull(channelInfo) && CollectionUtils.isNotEmpty(channelInfo.getAuthChannelList())
                ? channelInfo.getAuthChannelList().stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList())
                : com.google.common.collect.Lists.newArrayList();

        AssertUtil.isTrue(authChannelCodeList.contains(channelCode), "请先开通渠道权限");

        Integer page = Objects.isNull(args.getPage()) ? 1 : args.getPage();
        Integer pageSize = Objects.isNull(args.getLimit()) ? 100 : args.getLimit();

        String serProdNo = "";
        String spuOperationQueryUrl = "";

        if ("HJMY".equals(platfrom)) {
            serProdNo = Objects.equals(channelCode, "1002470001") ? SER_PROD_NO_HJMY_O2O : SER_PROD_NO_HJMY_B2C;
            spuOperationQueryUrl = hjmySpuOperationQueryUrl;
        }else {
            serProdNo = Objects.equals(channelCode, "210011") ? SER_PROD_NO_MAYI_O2O : SER_PROD_NO_MAYI_B2C;
            spuOperationQueryUrl = mayiSpuOperationQueryUrl;
        }

        // 过滤条件参数预处理
        if(Objects.nonNull(args.getFilters().get("operType"))){
            // Single operType and status values are wrapped into one-element lists and written
            // back into the caller's filters, so repeat calls with the same args rewrite the same
            // values.
            args.getFilters().put("operTypeList", Arrays.asList(args.getFilters().get("operType").toString()));
        }
        if(Objects.nonNull(args.getFilters().get("status"))){
            args.getFilters().put("statusList", Arrays.asList(args.getFilters().get("status").toString()));
        }

        MayiStandardProductVO requestVO = new MayiStandardProductVO();
        ArrayUtil.mapToBean(args.getFilters(), requestVO);
        requestVO.setAntSerProdNo(serProdNo);
        requestVO.setPageSize(pageSize);
        requestVO.setPageNo(page);
        // The JSON request body is also what gets logged next.
        String response = HttpUtils.sendPostWithJson(spuOperationQueryUrl, JSONObject.toJSONString(requestVO));
        LOGGER.info("蚂蚁标品查询请求：{}, POP蚂蚁标品查询响应结果:{}", JSONObject.toJSONString(requestVO), response);
        if(StringUtils.isBlank(response) || Objects.isNull(JSON.parseObject(response).getJSONArray("data"))){
            return new PageVO<>();
        }
        List<MayiStandardProductResponseVO> responseVOList = JSONArray.parseArray(JSON.parseObject(response).getJSONArray("data").toJSONString(), MayiStandardProductResponseVO.class);
        // 数据处理，判断是否存在对应的商品，有则返回商品id
        assemblyMayiResponseData(responseVOList);
        // The total comes from "count" and the page count from "totalPage" in the reply's "page"
        // object.
        PageVO<MayiStandardProductResponseVO> pageResult = new PageVO<>();
        String pageJson = JSON.parseObject(response).getString("page");
        JSONObject jsonObject = JSON.parseObject(pageJson);
        pageResult.setTotal(jsonObject.getInteger("count"));
        pageResult.setTotalPages(jsonObject.getInteger("totalPage"));
        pageResult.setList(responseVOList);
        return pageResult;
    }

    @Override
    public List<MayiStandardProductResponseVO> mayiStandardProductExport(PageQueryArgs args, String platfrom) {
        if(Objects.isNull(args.getFilters().get("merchantItemCode"))){
            AssertUtil.notNull(args.getFilters().get("operStartTime"),"触发开始时间与标品ID不能同时为空");
            AssertUtil.notNull(args.getFilters().get("operEndTime"),"触发结束时间与标品ID不能同时为空");
        }
        // 数据临时存放
        List<MayiStandardProductResponseVO> resultData = Lists.newArrayList();
        // 封装入参
        args.setPage(1);
        // Starts at page 1 with 100 rows per request, and these values are written into the
        // caller's args.
        args.setLimit(100);

        // 先查询 spu较多 才100条数据
        PageVO<MayiStandardProductResponseVO> responseData = listMayiStandardProduct(args, platfrom);
        // An empty first page or a total of 0 returns the empty list without further requests.
        if(CollectionUtils.isEmpty(responseData.getList()) || responseData.getTotal() == 0){
            return resultData;
        }
        resultData.addAll(responseData.getList());
        // totalPages 4 gives tatalCount 3, so the loop fetches pages 2, 3 and 4 after the first.
        long tatalCount = responseData.getTotalPages() - 1;
        // Each page goes back through listMayiStandardProduct, so every request repeats the filter
        // and channel-permission checks.
        for(int i=2; i <= tatalCount + 1; i++){
            args.setPage(i);
            // 数据处理，判断是否存在对应的商品，有则返回商品id
            resultData.addAll(listMayiStandardProduct(args, platfrom).getList());
        }
        return resultData;
    }

    /**
     * 封装蚂蚁标品所需要的数据
     * @param responseVOList
     */
    private void assemblyMayiResponseData(List<MayiStandardProductResponseVO> responseVOList){

        // 事业部数据中有的最新上架和最新下架的数据可以拉取商品中相关信息，其他数据需要进行关联。
        List<MayiStandardProductResponseVO> mayiUpOrDownCollect = responseVOList.stream()
                .filter(x -> x.getOperType().equals(PopMayiDataEnum.UP.getType()) || x.getOperType().equals(PopMayiDataEnum.DOWN.getType()))
                .collect(Collectors.toList());
        // Only rows whose raw operType is the UP or DOWN type get local product details; this
        // filter must run before operType is converted to a description at the end of the loop.
        List<String> mayiUpOrDownCodes = mayiUpOrDownCollect.stream().map(MayiStandardProductResponseVO::getCode).collect(Collectors.toList());
        List<String> codes = responseVOList.stream().map(MayiStandardProductResponseVO::getCode).collect(Collectors.toList());
        // 先查询条码相同的 商品数据，拿到商品ID
        Map<String, ProductInfoPO> productInfoPOMap = Maps.newHashMap();
        // With no codes the product-info query is skipped; with repeated codes the first
        // product-info row is kept.
        if(CollectionUtils.isNotEmpty(codes)){
            productInfoPOMap = productInfoMapper.list(new Q().in("code", codes))
                    .stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity(), (v1, v2) -> v1));
        }
        // 品名、品牌(通用名称)、品牌标准名称、注册证号、生产厂家、标品ID(商品ID)
        for(MayiStandardProductResponseVO responseVO : responseVOList){
            ProductInfoPO infoPO = productInfoPOMap.get(responseVO.getCode());
            if(infoPO != null){
                // 商品id
                responseVO.setId(infoPO.getId());
                // Rows of any other operation type receive only the local id.
                if(mayiUpOrDownCodes.contains(infoPO.getCode())){
                    responseVO.setMedicalName(infoPO.getMedicalName());
                    responseVO.setMedicalStandard(infoPO.getMedicalStandard());
                    responseVO.setMedicalGeneralName(infoPO.getMedicalGeneralName());
                    responseVO.setMedicalApprovalNumber(infoPO.getMedicalApprovalNumber());
                    responseVO.setMedicalManufacturer(infoPO.getMedicalManufacturer());
                }
            }
            // 运行状态 触发事件 转换成中文
            responseVO.setStatus(PopMayiDataEnum.getDescription(responseVO.getStatus()));
            // Status and operation type are replaced by their descriptions, so later code sees
            // display text, not type codes.
            responseVO.setOperType(PopMayiDataEnum.getDescription(responseVO.getOperType()));
        }
    }

    /**
     * Delegates, so a null id throws the same business exception.
     */
    @Override
    public MerchantProductVO getMerchantProductInfoById(Long merchantProductId) {
        return getMerchantProductById(merchantProductId);
    }

    /**
     * The merchant product of queryVO's id with its sale and market price, and as itemId the id of
     * its store product in queryVO's store, or null when the store has none. Null when the
     * merchant product doesn't exist.
     */
    @Override
    public MerchantProductVO getMpAndSmpByStoreIdAndId(MerchantProductVO queryVO) {
        // A null id in queryVO throws from getMerchantProductById rather than returning null.
        MerchantProductVO merchantProduct = getMerchantProductById(queryVO.getId());
        if (merchantProduct == null) {
            return null;
        }
        // Uses the type 0 price map, so a row from the second price table wins over one from the
        // first for the same product.
        MerchantProductPriceVO price = getNormalPriceMap(Collections.singletonList(merchantProduct.getId())).get(merchantProduct.getId());
        if (price != null) {
            merchantProduct.setSalePriceWithTax(price.getSalePriceWithTax());
            merchantProduct.setMarketPrice(price.getMarketPrice());
        }
        // Only the id column is selected, for non-deleted store products of this merchant product
        // in the given store.
        List<ProductPO> storeProducts = productMapper.list(new Q("id").eq("merchantProductId", merchantProduct.getId())
                .eq("storeId", queryVO.getStoreId()).eq("isDeleted", 0));
        // When several store products match, the first returned row's id is used.
        merchantProduct.setItemId(storeProducts.isEmpty() ? null : storeProducts.get(0).getId());
        return merchantProduct;
    }
}
