/*
 * Query criteria for the paged product lookup, passed to ProductSoaMapper.productPage as the
 * parameter named query, with paging inherited from PageRequest. The static covert2 factories
 * build a fresh instance by copying same-named properties from any request bean with Spring
 * BeanUtils. They then stamp dataType with a MpCommonConstant value, so one criteria type serves
 * platform, merchant and store lookups. The rest of the class is plain accessors that store and
 * return values without checks.
 */
package com.calvatro.product.model.dto;

import java.util.List;

import org.springframework.beans.BeanUtils;

import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.soa.StoreProductQueryDTO;

/**
 * Because this extends PageRequest, copy() also takes pageNum, pageSize and nextId from a source
 * that has compatible properties of those names.
 */
public class ProductQueryDTO extends PageRequest {

    /**
     * 商品code
     */
    private List<String> codeList;

    /**
     * storeProductId
     */
    private List<Long> storeProductIdList;

    /**
     * 门店id
     */
    private List<Long> storeIdList;

    /**
     * 渠道编码
     */
    private List<String> channelCodeList;

    /**
     * keyCode
     */
    private String spuId;

    /**
     * 商品类别
     */
    private Integer medicalProductType;

    /**
     * 商品名称
     */
    private String chineseName;

    /**
     * dim商品名称
     */
    private String chineseNameDim;

    /**
     * 通用名
     */
    private String medicalGeneralName;

    /**
     * dim通用名
     */
    private String medicalGeneralNameDim;

    /**
     * 批准文号
     */
    private String medicalApprovalNumber;

    /**
     * 生产厂家
     */
    private String medicalManufacturer;

    /**
     * 规格
     */
    private String medicalStandard;

    /**
     * canSale
     */
    private Integer canSale;

    /**
     * 查询的商品数据类型
     */
    private Integer DataType;

    /**
     * 商户ID集合
     */
    private List<Long> merchantIdList;

    /**
     * 商家ID集合
     */
    private List<Long> merchantIds;

    /**
     * 商家商品ID集合
     */
    private List<Long> merchantProductIdList;

    /**
     * 发货码集合
     */
    private List<String> skuThirdCodeList;

    /**
     * 店铺ID+商品code查询集合
     */
    private List<StoreProductQueryDTO> storeProductQueryList;

    /**
     * 商品ID集合
     */
    private List<Long> idList;

    /**
     * 更新时间起止
     */
    private String updateTimeStart;

    /**
     * Both update-time bounds are Strings, and nothing here parses or orders them, so their format
     * is whatever the caller supplies.
     */
    private String updateTimeEnd;

    /**
     * Gives a new instance with the platform dataType. copyProperties is shallow, so list fields
     * share the source's list objects and a change to one shows in the other.
     */
    public static ProductQueryDTO covert2StandardProduct(Object request) {
        return copy(request, MpCommonConstant.DATA_TYPE_PLATFORM);
    }

    /**
     * Yields the same result as covert2StandardProduct, since both stamp DATA_TYPE_PLATFORM.
     */
    public static ProductQueryDTO covert2MdtStandardProduct(Object request) {
        return copy(request, MpCommonConstant.DATA_TYPE_PLATFORM);
    }

    /**
     * Same copy with the merchant data type; properties the request lacks stay null.
     */
    public static ProductQueryDTO covert2MerchantProduct(Object request) {
        return copy(request, MpCommonConstant.DATA_TYPE_MERCHANT);
    }

    public static ProductQueryDTO covert2StoreProduct(Object request) {
        return copy(request, MpCommonConstant.DATA_TYPE_STORE);
    }

    /**
     * A store copy whose spuId is then replaced by the given Long as text. For example, 12345L
     * becomes "12345", and null clears any spuId copied from the request.
     */
    public static ProductQueryDTO covert2StoreProduct(Object request, Long spuId) {
        ProductQueryDTO productQueryDTO = copy(request, MpCommonConstant.DATA_TYPE_STORE);
        productQueryDTO.setSpuId(spuId == null ? null : String.valueOf(spuId));
        return productQueryDTO;
    }

    /**
     * 将查询参数拷贝到新对象并设置数据类型
     */
    private static ProductQueryDTO copy(Object source, Integer dataType) {
        ProductQueryDTO productQueryDTO = new ProductQueryDTO();
        BeanUtils.copyProperties(source,productQueryDTO);
        // dataType is set after the copy so it overrides any dataType the source carried.
        productQueryDTO.setDataType(dataType);
        return productQueryDTO;
    }

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public List<Long> getStoreProductIdList() {
        return storeProductIdList;
    }

    public void setStoreProductIdList(List<Long> storeProductIdList) {
        this.storeProductIdList = storeProductIdList;
    }

    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    /**
     * These are Long ids, while ProductResultDTO.storeId is a String, so result values must be
     * converted before reuse here.
     */
    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }

    public List<String> getChannelCodeList() {
        return channelCodeList;
    }

    public void setChannelCodeList(List<String> channelCodeList) {
        this.channelCodeList = channelCodeList;
    }

    public String getSpuId() {
        return spuId;
    }

    /**
     * Takes text; covert2StoreProduct with a Long spuId is the path that converts a numeric id.
     */
    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    /**
     * An Integer here, while ProductResultDTO holds medicalProductType as a String, so a bean copy
     * between them skips this property.
     */
    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getChineseNameDim() {
        return chineseNameDim;
    }

    public void setChineseNameDim(String chineseNameDim) {
        this.chineseNameDim = chineseNameDim;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getMedicalGeneralNameDim() {
        return medicalGeneralNameDim;
    }

    public void setMedicalGeneralNameDim(String medicalGeneralNameDim) {
        this.medicalGeneralNameDim = medicalGeneralNameDim;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    /**
     * The field is named DataType, but these accessors expose the bean property dataType, so
     * copyProperties matches a source's dataType here.
     */
    public Integer getDataType() {
        return DataType;
    }

    public void setDataType(Integer dataType) {
        DataType = dataType;
    }

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public List<Long> getMerchantProductIdList() {
        return merchantProductIdList;
    }

    public void setMerchantProductIdList(List<Long> merchantProductIdList) {
        this.merchantProductIdList = merchantProductIdList;
    }

    public List<String> getSkuThirdCodeList() {
        return skuThirdCodeList;
    }

    public void setSkuThirdCodeList(List<String> skuThirdCodeList) {
        this.skuThirdCodeList = skuThirdCodeList;
    }

    public List<StoreProductQueryDTO> getStoreProductQueryList() {
        return storeProductQueryList;
    }

    /**
     * Each element is a StoreProductQueryDTO, and the list is stored as given, not copied.
     */
    public void setStoreProductQueryList(List<StoreProductQueryDTO> storeProductQueryList) {
        this.storeProductQueryList = storeProductQueryList;
    }

    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }

    public String getUpdateTimeStart() {
        return updateTimeStart;
    }

    public void setUpdateTimeStart(String updateTimeStart) {
        this.updateTimeStart = updateTimeStart;
    }

    public String getUpdateTimeEnd() {
        return updateTimeEnd;
    }

    public void setUpdateTimeEnd(String updateTimeEnd) {
        this.updateTimeEnd = updateTimeEnd;
    }
}
