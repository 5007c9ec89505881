/*
 * Row type of the paged product lookup: ProductSoaMapper.productPage returns a Page of these. It
 * is a plain mutable bean with no logic, where each getter returns the field as stored and each
 * setter assigns without checks, so any field may hold null. Several fields share names with
 * ProductQueryDTO criteria but differ in type, which decides what a bean copy between the two
 * carries.
 */
package com.calvatro.product.model.dto;

public class ProductResultDTO {

    /**
     * A Long, the same type as the entries of ProductQueryDTO.idList.
     */
    private Long id;

    /**
     * A String, the element type of ProductQueryDTO.codeList, so values can go into that list
     * unchanged.
     */
    private String code;

    private Integer customMediaFlag;

    private Long refId;

    /**
     * 价格等级
     */
    private Integer priceLevel;

    /**
     * 库存等级
     */
    private Integer stockLevel;

    /**
     * 门店编码
     */
    private String storeId;

    /**
     * A Long, matching the element type of ProductQueryDTO.merchantIdList and merchantIds.
     */
    private Long merchantId;

    /**
     * A String, the element type of ProductQueryDTO.channelCodeList.
     */
    private String channelCode;

    /**
     * Stored as given; this class checks no range for status.
     */
    private Integer status;

    /**
     * typeOfProduct, type and medicalType are three independent Integers; nothing here ties one to
     * another.
     */
    private Integer typeOfProduct;

    /**
     * 当前查询的商品数据类型
     */
    private Integer dataType;

    /**
     * 生产厂家
     */
    private String medicalManufacturer;

    /**
     * 规格
     */
    private String medicalStandard;

    /**
     * 批准文号
     */
    private String medicalApprovalNumber;

    /**
     * 商品名称
     */
    private String chineseName;

    /**
     * 商品类型
     */
    private String medicalProductType;

    /**
     * 药品通用名称
     */
    private String medicalGeneralName;

    /**
     * 标品
     */
    private String spuId;

    /**
     * 分类完整ID路径
     */
    private String categoryFullIdPath;

    /**
     * 分类ID
     */
    private String categoryId;

    /**
     * otc处方类型
     */
    private String medicalOtcType;

    /**
     * 针对疾病
     */
    private String medicalDisease;

    /**
     * 商品种类
     */
    private Integer medicalType;

    /**
     * 适用症状
     */
    private String medicalSymptom;

    /**
     * 疫情物资
     */
    private String yiqingFlag;

    /**
     * 包装规格
     */
    private String medicalPackage;

    /**
     * 商品剂型
     */
    private String medicalPotionType;

    /**
     * 品牌ID
     */
    private Long brandId;

    private Integer type;

    /**
     * canSale
     */
    private Integer canSale;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getCustomMediaFlag() {
        return customMediaFlag;
    }

    public void setCustomMediaFlag(Integer customMediaFlag) {
        this.customMediaFlag = customMediaFlag;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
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

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    /**
     * Returns a String, while ProductQueryDTO.medicalProductType is an Integer, so Spring
     * BeanUtils.copyProperties between the two skips this property.
     */
    public String getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(String medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    /**
     * spuId is a String here and in ProductQueryDTO, so a bean copy carries it across.
     */
    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getCategoryFullIdPath() {
        return categoryFullIdPath;
    }

    public void setCategoryFullIdPath(String categoryFullIdPath) {
        this.categoryFullIdPath = categoryFullIdPath;
    }

    /**
     * categoryId is a String, unlike the Long brandId. It is held apart from categoryFullIdPath
     * with no check that the two agree.
     */
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Held as free text; no set of allowed values is enforced here.
     */
    public String getMedicalOtcType() {
        return medicalOtcType;
    }

    public void setMedicalOtcType(String medicalOtcType) {
        this.medicalOtcType = medicalOtcType;
    }

    public String getMedicalDisease() {
        return medicalDisease;
    }

    public void setMedicalDisease(String medicalDisease) {
        this.medicalDisease = medicalDisease;
    }

    /**
     * medicalType is an Integer while the similarly named medicalProductType is a String; the two
     * are separate fields.
     */
    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public String getMedicalSymptom() {
        return medicalSymptom;
    }

    public void setMedicalSymptom(String medicalSymptom) {
        this.medicalSymptom = medicalSymptom;
    }

    public String getYiqingFlag() {
        return yiqingFlag;
    }

    public void setYiqingFlag(String yiqingFlag) {
        this.yiqingFlag = yiqingFlag;
    }

    public String getMedicalPackage() {
        return medicalPackage;
    }

    public void setMedicalPackage(String medicalPackage) {
        this.medicalPackage = medicalPackage;
    }

    /**
     * priceLevel and stockLevel are stored as given, with no bounds enforced here.
     */
    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public Integer getStockLevel() {
        return stockLevel;
    }

    public void setStockLevel(Integer stockLevel) {
        this.stockLevel = stockLevel;
    }

    /**
     * An Integer in both this class and ProductQueryDTO, so copying in either direction keeps it.
     */
    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    /**
     * Returns a String, whereas ProductQueryDTO.storeIdList holds Longs. A value must be parsed
     * with Long.valueOf before reuse there, which throws for non-numeric text.
     */
    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getMedicalPotionType() {
        return medicalPotionType;
    }

    public void setMedicalPotionType(String medicalPotionType) {
        this.medicalPotionType = medicalPotionType;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    /**
     * Same Integer type as ProductQueryDTO's dataType property, so a bean copy from the query
     * fills it.
     */
    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }
}
