/*
 * Holds one merchant product's data: identity keys, product form and status codes, drug attributes
 * with their text labels, front and back category details, and long descriptive texts such as
 * usage, side effects and storage. Each field is a private value read and written only through its
 * getter and setter, with no logic, defaults or validation, so any field the producer leaves unset
 * stays null. Coded values and their Desc labels, and the category ids, codes, names and paths,
 * are all stored independently, so keeping them consistent is up to whoever fills the object.
 */
package com.calvatro.product.model.dto.mp.soa;

public class MerchantProductResultDTO {
    /**
     * Three Long keys held side by side. Because they are boxed Longs, compare them with equals:
     * == compares references and can be false for equal values outside the cached range of -128 to
     * 127, for example two separately boxed 1000L values.
     */
    private Long id;
    private Long refId;
    private Long merchantId;
    /**
     * 商品code
     */
    private String code;
    /**
     * 标准商品ID
     */
    private Long parentId;
    /**
     * 商品来源类型
     */
    private Integer sourceType;
    /**
     * 商家商品状态
     */
    private Integer status;
    /**
     * 子商品形态
     */
    private Integer subTypeOfProduct;
    /**
     * 商品形式:0:普通商品;1:系列主品;2:系列子品;3:系列虚品;4:组合商品
     */
    private Integer typeOfProduct;
    /**
     * 是否允许独立销售
     */
    private Integer canSaleType;
    /**
     * A third Integer code beside typeOfProduct and subTypeOfProduct; the three are stored
     * independently, and none is derived from or checked against the others.
     */
    private Integer type;
    /**
     * 药品类型
     */
    private Integer medicalProductType;
    /**
     * Text label for medicalProductType. Each code field and its Desc label in this class are set
     * separately, so updating only the code leaves the old label in place.
     */
    private String medicalProductTypeDesc;
    private String medicalGeneralName;
    private String chineseName;
    private String medicalManufacturer;
    private String medicalStandard;
    private String medicalApprovalNumber;
    /**
     * The same code and label pairing is repeated for medical type, OTC type and potion type;
     * nothing here maps a code to its label.
     */
    private Integer medicalType;
    private String medicalTypeDesc;
    private Integer medicalOtcType;
    private String medicalOtcTypeDesc;
    private Integer medicalPotionType;
    private String medicalPotionTypeDesc;
    /**
     * Free-text fields stored as given, with no length limit or format applied by this class.
     */
    private String medicalDisease;
    private String medicalSymptom;
    /**
     * The flag name is used as it stands; any Integer is stored without a range check.
     */
    private Integer yiqingFlag;
    /**
     * 前台类目ID
     */
    private Long categoryId;
    /**
     * 前台类目code
     */
    private String categoryCode;
    /**
     * 前台类目名称
     */
    private String categoryName;
    /**
     * 前台类目路径
     */
    private String categoryFullIdPath;
    /**
     * 前台类目路径名称
     */
    private String categoryFullIdPathName;
    /**
     * 后台类目ID
     */
    private Long backCategoryId;
    /**
     * 后台类目code
     */
    private String backCategoryCode;
    /**
     * 后台类目名称
     */
    private String backCategoryName;
    /**
     * 后台类目路径
     */
    private String backCategoryFullIdPath;
    /**
     * 后台类目路径名称
     */
    private String backCategoryFullIdPathName;
    /**
     * Long id kept apart from parentId and the category ids; this class neither resolves nor
     * checks it.
     */
    private Long spuId;
    /**
     * 运营服务：卖点服务说明
     */
    private String serveDetail;
    /**
     * Descriptive text stored verbatim; null and empty string stay distinct, because no setter
     * normalises its input.
     */
    private String itemMerit;
    private String itemDefect;
    /**
     * 适用症、使用等
     */
    private String medicalTargetDisease;
    /**
     * Long-form drug information texts; each field is independent and may be null even when
     * related fields such as medicalTargetDisease are filled.
     */
    private String medicalSuitPopulation;
    private String medicalUnsuitPopulation;
    private String highRiskPrompt;
    private String medicalSideEffects;
    private String medicalTaboos;
    private String medicalMutualEffects;
    private String medicalComponents;
    private String medicalTraits;
    private String medicalExpiration;
    private String medicalStorage;
    private String medicalNotes;
    private String medicalToxicology;
    /**
     * Held as a String, not as a number or a list; any structure inside it comes from the producer
     * and is not parsed here.
     */
    private String duplicateSku;
    /**
     * Integer flag kept as given; this class applies no filtering based on it.
     */
    private Integer bpIsDeleted;
    /**
     * 使用说明：用法用量
     */
    private String medicalUsageNote;

    /**
     * Separate from canSaleType above; the two Integers are stored independently, so setting one
     * never changes the other.
     */
    private Integer canSale;



    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the reference id as set; nothing here ties it to id, merchantId or parentId.
     */
    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored Long unchanged, which is null when no parent id was set.
     */
    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Status is separate from bpIsDeleted and canSale; each is returned exactly as last set, and
     * this class makes no combined on-sale check.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getSubTypeOfProduct() {
        return subTypeOfProduct;
    }

    public void setSubTypeOfProduct(Integer subTypeOfProduct) {
        this.subTypeOfProduct = subTypeOfProduct;
    }

    /**
     * Returns the boxed code, so a caller that switches on it must handle null first, because a
     * switch on a null Integer throws NullPointerException.
     */
    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Integer getCanSaleType() {
        return canSaleType;
    }

    public void setCanSaleType(Integer canSaleType) {
        this.canSaleType = canSaleType;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getMedicalProductType() {
        return medicalProductType;
    }

    public void setMedicalProductType(Integer medicalProductType) {
        this.medicalProductType = medicalProductType;
    }

    /**
     * Returns the stored label, which can be null or stale even when getMedicalProductType returns
     * a value.
     */
    public String getMedicalProductTypeDesc() {
        return medicalProductTypeDesc;
    }

    public void setMedicalProductTypeDesc(String medicalProductTypeDesc) {
        this.medicalProductTypeDesc = medicalProductTypeDesc;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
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

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public String getMedicalTypeDesc() {
        return medicalTypeDesc;
    }

    public void setMedicalTypeDesc(String medicalTypeDesc) {
        this.medicalTypeDesc = medicalTypeDesc;
    }

    public Integer getMedicalOtcType() {
        return medicalOtcType;
    }

    public void setMedicalOtcType(Integer medicalOtcType) {
        this.medicalOtcType = medicalOtcType;
    }

    public String getMedicalOtcTypeDesc() {
        return medicalOtcTypeDesc;
    }

    public void setMedicalOtcTypeDesc(String medicalOtcTypeDesc) {
        this.medicalOtcTypeDesc = medicalOtcTypeDesc;
    }

    public Integer getMedicalPotionType() {
        return medicalPotionType;
    }

    public void setMedicalPotionType(Integer medicalPotionType) {
        this.medicalPotionType = medicalPotionType;
    }

    public String getMedicalPotionTypeDesc() {
        return medicalPotionTypeDesc;
    }

    public void setMedicalPotionTypeDesc(String medicalPotionTypeDesc) {
        this.medicalPotionTypeDesc = medicalPotionTypeDesc;
    }

    public String getMedicalDisease() {
        return medicalDisease;
    }

    public void setMedicalDisease(String medicalDisease) {
        this.medicalDisease = medicalDisease;
    }

    public String getMedicalSymptom() {
        return medicalSymptom;
    }

    public void setMedicalSymptom(String medicalSymptom) {
        this.medicalSymptom = medicalSymptom;
    }

    public Integer getYiqingFlag() {
        return yiqingFlag;
    }

    public void setYiqingFlag(Integer yiqingFlag) {
        this.yiqingFlag = yiqingFlag;
    }

    /**
     * Returns the front category id; compare it with equals rather than ==, for the same boxing
     * reason as the id fields.
     */
    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Path fields are plain Strings holding whatever path text the producer supplied; this class
     * does not split them or check that a path ends at categoryId.
     */
    public String getCategoryFullIdPath() {
        return categoryFullIdPath;
    }

    public void setCategoryFullIdPath(String categoryFullIdPath) {
        this.categoryFullIdPath = categoryFullIdPath;
    }

    public String getCategoryFullIdPathName() {
        return categoryFullIdPathName;
    }

    public void setCategoryFullIdPathName(String categoryFullIdPathName) {
        this.categoryFullIdPathName = categoryFullIdPathName;
    }

    /**
     * The back category fields mirror the front category fields, and the two sets are independent,
     * so filling one set leaves the other null.
     */
    public Long getBackCategoryId() {
        return backCategoryId;
    }

    public void setBackCategoryId(Long backCategoryId) {
        this.backCategoryId = backCategoryId;
    }

    public String getBackCategoryCode() {
        return backCategoryCode;
    }

    public void setBackCategoryCode(String backCategoryCode) {
        this.backCategoryCode = backCategoryCode;
    }

    public String getBackCategoryName() {
        return backCategoryName;
    }

    public void setBackCategoryName(String backCategoryName) {
        this.backCategoryName = backCategoryName;
    }

    public String getBackCategoryFullIdPath() {
        return backCategoryFullIdPath;
    }

    public void setBackCategoryFullIdPath(String backCategoryFullIdPath) {
        this.backCategoryFullIdPath = backCategoryFullIdPath;
    }

    /**
     * Returns the back path name as stored; it is not rebuilt from backCategoryFullIdPath, so the
     * two can disagree if only one of them is updated.
     */
    public String getBackCategoryFullIdPathName() {
        return backCategoryFullIdPathName;
    }

    public void setBackCategoryFullIdPathName(String backCategoryFullIdPathName) {
        this.backCategoryFullIdPathName = backCategoryFullIdPathName;
    }

    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public String getServeDetail() {
        return serveDetail;
    }

    public void setServeDetail(String serveDetail) {
        this.serveDetail = serveDetail;
    }

    public String getItemMerit() {
        return itemMerit;
    }

    public void setItemMerit(String itemMerit) {
        this.itemMerit = itemMerit;
    }

    public String getItemDefect() {
        return itemDefect;
    }

    public void setItemDefect(String itemDefect) {
        this.itemDefect = itemDefect;
    }

    public String getMedicalTargetDisease() {
        return medicalTargetDisease;
    }

    public void setMedicalTargetDisease(String medicalTargetDisease) {
        this.medicalTargetDisease = medicalTargetDisease;
    }

    public String getMedicalSuitPopulation() {
        return medicalSuitPopulation;
    }

    public void setMedicalSuitPopulation(String medicalSuitPopulation) {
        this.medicalSuitPopulation = medicalSuitPopulation;
    }

    public String getMedicalUnsuitPopulation() {
        return medicalUnsuitPopulation;
    }

    public void setMedicalUnsuitPopulation(String medicalUnsuitPopulation) {
        this.medicalUnsuitPopulation = medicalUnsuitPopulation;
    }

    /**
     * Returns the prompt text as stored, or null when it was never set, so callers that display it
     * have to handle null.
     */
    public String getHighRiskPrompt() {
        return highRiskPrompt;
    }

    public void setHighRiskPrompt(String highRiskPrompt) {
        this.highRiskPrompt = highRiskPrompt;
    }

    public String getMedicalSideEffects() {
        return medicalSideEffects;
    }

    public void setMedicalSideEffects(String medicalSideEffects) {
        this.medicalSideEffects = medicalSideEffects;
    }

    public String getMedicalTaboos() {
        return medicalTaboos;
    }

    public void setMedicalTaboos(String medicalTaboos) {
        this.medicalTaboos = medicalTaboos;
    }

    public String getMedicalMutualEffects() {
        return medicalMutualEffects;
    }

    public void setMedicalMutualEffects(String medicalMutualEffects) {
        this.medicalMutualEffects = medicalMutualEffects;
    }

    public String getMedicalComponents() {
        return medicalComponents;
    }

    public void setMedicalComponents(String medicalComponents) {
        this.medicalComponents = medicalComponents;
    }

    public String getMedicalTraits() {
        return medicalTraits;
    }

    public void setMedicalTraits(String medicalTraits) {
        this.medicalTraits = medicalTraits;
    }

    public String getMedicalExpiration() {
        return medicalExpiration;
    }

    public void setMedicalExpiration(String medicalExpiration) {
        this.medicalExpiration = medicalExpiration;
    }

    public String getMedicalStorage() {
        return medicalStorage;
    }

    public void setMedicalStorage(String medicalStorage) {
        this.medicalStorage = medicalStorage;
    }

    public String getMedicalNotes() {
        return medicalNotes;
    }

    public void setMedicalNotes(String medicalNotes) {
        this.medicalNotes = medicalNotes;
    }

    public String getMedicalToxicology() {
        return medicalToxicology;
    }

    public void setMedicalToxicology(String medicalToxicology) {
        this.medicalToxicology = medicalToxicology;
    }

    public String getDuplicateSku() {
        return duplicateSku;
    }

    public void setDuplicateSku(String duplicateSku) {
        this.duplicateSku = duplicateSku;
    }

    /**
     * Returns null when unset, so a check such as getBpIsDeleted() == 1 throws
     * NullPointerException on a null value, because the comparison unboxes it.
     */
    public Integer getBpIsDeleted() {
        return bpIsDeleted;
    }

    public void setBpIsDeleted(Integer bpIsDeleted) {
        this.bpIsDeleted = bpIsDeleted;
    }

    public String getMedicalUsageNote() {
        return medicalUsageNote;
    }

    public void setMedicalUsageNote(String medicalUsageNote) {
        this.medicalUsageNote = medicalUsageNote;
    }

    /**
     * Returns the stored Integer unchanged; a caller that needs a yes or no answer has to decide
     * for itself how null is read.
     */
    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }
}
