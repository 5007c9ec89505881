/*
 * Carries one product's basic-information record between layers: the API model documented with
 * Swagger annotations and the id contract of IBaseId<Long>. It holds general goods attributes
 * (size, weight, after-sales periods, category, brand, warehouse, invoicing, supplier), then a
 * block of pharmaceutical attributes and master-data fields. There is no logic or shared state
 * beyond private fields read and written through plain getters and setters, so calls can come in
 * any order. Checks are declarative only: categoryId and warehouseType are @NotNull and some
 * strings carry @Size, and these take effect only when a Bean Validation validator runs over the
 * object.
 */
package com.calvatro.product.model.dto;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.product.model.common.ProjectExtDTO;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * <p>
 * 商品基本信息表
 * </p>
 *
 */
@ApiModel("商品基本信息表DTO")
public class ProductInfoDTO extends ProjectExtDTO implements IEntity, IBaseId<Long> {
    /**
     * Primary key, read and written through the setId/getId overrides that satisfy IBaseId<Long>.
     * It is boxed, so null is a possible value distinct from 0.
     */
    @ApiModelProperty
    private Long id;

    /**
     * Volume in cubic centimetres, stored separately from the length, width and height fields.
     * Nothing here derives it: a 10 × 20 × 5 cm item reads 1000 only if whoever fills the DTO sets
     * that value. The "最大长度" notes on numeric fields are Swagger text only and constrain nothing.
     */
    @ApiModelProperty(value="体积(cm^3)" , notes = "最大长度：12")
    private BigDecimal merchantProdVolume;

    /**
     * Shelf life in days. Like the other day counts below it is an Integer, so null means "not
     * given" rather than zero.
     */
    @ApiModelProperty(value="保质期天数" , notes = "最大长度：10")
    private Integer shelflifeDays;

    /**
     * Number of days within which a return is accepted; a sibling of replacementDays and
     * guaranteeDays, with no check tying the three together.
     */
    @ApiModelProperty(value="包退天数" , notes = "最大长度：10")
    private Integer returnDays;

    @Size(min=0,max=50)
    @ApiModelProperty(value="" , notes = "最大长度：100")
    private String englishName;

    /**
     * Id of the merchant back-office category, kept apart from categoryId. No code here keeps the
     * two consistent.
     */
    @ApiModelProperty(value="商家后台类目外键表IDcategory表id" , notes = "最大长度：19")
    private Long merchantCategoryId;

    /**
     * Gross weight in grams. Compare BigDecimal values with compareTo, not equals, because equals
     * treats 500.0 and 500.00 as different values.
     */
    @ApiModelProperty(value="商品毛重(g)" , notes = "最大长度：12")
    private BigDecimal grossWeight;

    /**
     * Merchant-defined subtitle, at most 100 characters when validated.
     */
    @Size(min=0,max=100)
    @ApiModelProperty(value="副标题(商家自定义名称)" , notes = "最大长度：100")
    private String subtitle;

    /**
     * Article number, at most 50 characters when validated; null passes.
     */
    @Size(min=0,max=50)
    @ApiModelProperty(value="货号" , notes = "最大长度：50")
    private String artNo;

    /**
     * Number of days within which an exchange is accepted.
     */
    @ApiModelProperty(value="包换天数" , notes = "最大长度：10")
    private Integer replacementDays;

    /**
     * Upper bound of the net-weight range in grams. netWeightStart, the next field, is the lower
     * bound: 450 and 500 describe an item weighing 450–500 g. Nothing here checks that start ≤
     * max.
     */
    @ApiModelProperty(value="商品最大净重(g)" , notes = "最大长度：12")
    private BigDecimal netWeight;

    /**
     * Lower bound of the net-weight range in grams; null leaves the range open at the bottom.
     */
    @ApiModelProperty(value="商品最小净重(g)" , notes = "最大长度：12")
    private BigDecimal netWeightStart;

    /**
     * Free-text remark, at most 200 characters when validated.
     */
    @Size(min=0,max=200)
    @ApiModelProperty(value="备注" , notes = "最大长度：200")
    private String remark;

    /**
     * Length in centimetres; with height and width it describes the item's dimensions
     * independently of merchantProdVolume.
     */
    @ApiModelProperty(value="长度(cm)" , notes = "最大长度：12")
    private BigDecimal merchantProdLength;

    @ApiModelProperty(value="高度(cm)" , notes = "最大长度：12")
    private BigDecimal merchantProdHeight;

    /**
     * Product kind code: 1 regular goods, 2 card/voucher, 3 overseas purchase, 4 gift, 5 fresh
     * produce, 6 value-added service, 7 other, 10 physical card, 11 virtual card, 20 coupon, 21
     * points goods, 31 weighed goods, 32 catering goods. The codes are not contiguous, and nothing
     * in this class rejects a value outside the list.
     */
    @ApiModelProperty(value="商品类型:1-常规商品;2卡券;3海购;4赠品;10实体卡;11虚拟卡;20券;5生鲜产品;6增值服务;7其他;21积分商品;31-称重商品;32-餐饮商品;)" , notes = "最大长度：3")
    private Integer type;

    @Size(min=0,max=50)
    @ApiModelProperty(value="" , notes = "最大长度：100")
    private String chineseName;

    /**
     * Warranty period in days.
     */
    @ApiModelProperty(value="保修天数" , notes = "最大长度：10")
    private Integer guaranteeDays;

    /**
     * Width in centimetres.
     */
    @ApiModelProperty(value="宽度(cm)" , notes = "最大长度：12")
    private BigDecimal merchantProdWidth;

    /**
     * Id of the unit of measure used when selling.
     */
    @ApiModelProperty(value="销售计量单位主键id" , notes = "最大长度：19")
    private Long saleCalcUnitId;

    @NotNull
    @ApiModelProperty(value="类目表外键" , notes = "最大长度：19")
    private Long categoryId;

    /**
     * Optional brand id.
     */
    @ApiModelProperty(value="品牌Id" , notes = "最大长度：19")
    private Long brandId;

    /**
     * Required warehouse mode: 0 means a physical warehouse exists, 1 means none. Other values are
     * not rejected here.
     */
    @NotNull
    @ApiModelProperty(value="仓库类型:0-有实体仓;1-无实体仓;" , notes = "最大长度：3")
    private Integer warehouseType;

    /**
     * Subtitle in a second language, at most 255 characters when validated.
     */
    @Size(min=0,max=255)
    @ApiModelProperty(value="副标题(二语言)" , notes = "最大长度：255")
    private String subtitleLan2;

    /**
     * Use type: 0 finished product, 1 raw material.
     */
    @ApiModelProperty(value="用途类型:0-成品;1-原料;" , notes = "最大长度：10")
    private Integer useType;

    /**
     * Processing type: 0 none needed, 1 processed first, 2 processed afterwards.
     */
    @ApiModelProperty(value="加工类型:0-无需加工;1-先加工;2-后加工;" , notes = "最大长度：10")
    private Integer machiningType;

    /**
     * Combination type for bundled goods: 0 fixed combination, 1 optional combination.
     */
    @ApiModelProperty(value="组合商品类型:0-固定组合;1-可选组合;" , notes = "最大长度：10")
    private Integer combineType;

    @Size(min=0,max=50)
    @ApiModelProperty(value="产地" , notes = "最大长度：100")
    private String placeOriginName;

    /**
     * Short code used for quick product search, at most 100 characters when validated.
     */
    @Size(min=0,max=100)
    @ApiModelProperty(value="快捷码,用于快速搜索商品" , notes = "最大长度：100")
    private String fastCode;

    /**
     * Product model, held as a Long identifier rather than text.
     */
    @ApiModelProperty(value="商品型号" , notes = "最大长度：19")
    private Long mpModel;

    /**
     * Category ids from the root category downward, joined into one string of at most 255
     * characters. It is stored alongside categoryId, and no code here checks that its last element
     * matches that id.
     */
    @Size(min=0,max=255)
    @ApiModelProperty(value="类目id全路径(根类目-一级类目-...)" , notes = "最大长度：255")
    private String categoryFullIdPath;

    private Integer isAvailable;

    /**
     * Version number, an Integer that is only stored and returned here.
     */
    @ApiModelProperty("版本")
    private Integer versionNo;

    /**
     * Invoice flags: this one marks invoice support, the next forces an invoice, and the one after
     * allows a VAT invoice. All are Integer, so unboxing a null one into an int throws
     * NullPointerException.
     */
    @ApiModelProperty("是否支持发票")
    private Integer isInvoice;

    @ApiModelProperty("是否强制发票")
    private Integer isForceInvoice;

    @ApiModelProperty("是否可开增值税发票")
    private Integer isVatInvoice;

    /**
     * Validity after purchase is described by three fields together: a type, a value and a unit.
     * This class does not define the codes for type or unit, so the value alone, e.g. 30, is
     * meaningless without the unit.
     */
    @ApiModelProperty("购买后有效期类型")
    private Integer expiryDateType;

    @ApiModelProperty("购买后有效期值")
    private Integer expiryDateValue;

    @ApiModelProperty("购买后有效期单位")
    private Integer expiryDateUnit;

    /**
     * Face value, e.g. of a card or coupon, as a BigDecimal to keep exact decimal amounts.
     */
    @ApiModelProperty(value="面值", notes = "最大长度：16")
    private BigDecimal faceValue;

    /**
     * The supplier fields, together with taxCode, batchStrategyId and outboundStrategy, carry no
     * Swagger annotations and no validation; any value, including null, is stored unchanged.
     */
    private Integer isInnerSupplier;

    private String supplierCode;

    private Long supplierId;

    private String supplierName;

    private String taxCode;

    /**
     * Id of a batch strategy. The next field, outboundStrategy, is an Integer code whose meanings
     * are not defined in this class.
     */
    private Long batchStrategyId;

    private Integer outboundStrategy;

    /**
     * Product (trade) name for a medicine, distinct from medicalGeneralName (the generic name) and
     * medicalGeneralNamePy (its pinyin).
     */
    @ApiModelProperty("商品名称")
    private String medicalName;

    @ApiModelProperty("医药通用名")
    private String medicalGeneralName;

    @ApiModelProperty("汉语拼音")
    private String medicalGeneralNamePy;

    @ApiModelProperty("医药剂型")
    private String medicalPotionType;

    /**
     * Drug standard code, held as a String.
     */
    @ApiModelProperty("医药药品本位码")
    private String medicalCenteredCode;

    /**
     * Drug category: 1 prescription, 2 OTC class A, 3 OTC class B, 4 other, 5 OTC class A
     * dual-listed, 6 OTC class B dual-listed.
     */
    @ApiModelProperty("医药药品类型（1=处方药;2=OTC甲类;3=OTC乙类;4=其他;5=OTC甲类双跨;6=OTC乙类双跨）")
    private Integer medicalType;

    /**
     * Prescription track: 0 single-track, 1 dual-track.
     */
    @ApiModelProperty("药处方药属性（0单轨处方药 1双轨处方药）")
    private Integer medicalOtcType;

    @ApiModelProperty("医药生产厂家")
    private String medicalManufacturer;

    @ApiModelProperty("医药生产厂家简称")
    private String medicalManufacturerAbbv;

    @ApiModelProperty("生产企业地址")
    private String medicalManufacturerAddress;

    @ApiModelProperty("生产企业电话号码")
    private String medicalManufacturerPhone;

    /**
     * Barcodes are Strings, so leading zeros survive that a numeric type would drop.
     */
    @ApiModelProperty("医药中包装条码")
    private String medicalPackageBarcode;

    @ApiModelProperty("医药大包装条码")
    private String medicalCartonBarcode;

    /**
     * Approval number as text. Its expiry in the next field is a Date, whereas medicalExpiration
     * below is free text.
     */
    @ApiModelProperty("医药批准文号")
    private String medicalApprovalNumber;

    @ApiModelProperty("医药批准文号有效期")
    private Date medicalApprovalExpiration;

    @ApiModelProperty("医药有效期")
    private String medicalExpiration;

    @ApiModelProperty("医药适用症，主治功能")
    private String medicalTargetDisease;

    @ApiModelProperty("医药成分")
    private String medicalComponents;

    @ApiModelProperty("医药贮藏")
    private String medicalStorage;

    @ApiModelProperty("医药性状")
    private String medicalTraits;

    @ApiModelProperty("医药包装")
    private String medicalPackage;

    @ApiModelProperty("医药规格")
    private String medicalStandard;

    @ApiModelProperty("作用类别")
    private String categoryOfAction;

    @ApiModelProperty("医药孕妇及哺乳期妇女用药")
    private String medicalPregnant;

    @ApiModelProperty("医药儿童用药")
    private String medicalChild;

    @ApiModelProperty("医药用法用量")
    private String medicalUsageNote;

    @ApiModelProperty("医药老年用药")
    private String medicalOldAge;

    @ApiModelProperty("医药不良反应")
    private String medicalSideEffects;

    @ApiModelProperty("医药临床试验")
    private String medicalClinicalTrials;

    @ApiModelProperty("医药禁忌症")
    private String medicalTaboos;

    @ApiModelProperty("医药药物过量")
    private String medicalExcessiveAmount;

    @ApiModelProperty("医药注意事项")
    private String medicalNotes;

    @ApiModelProperty("医药药理毒理")
    private String medicalToxicology;

    @ApiModelProperty("医药适宜人群")
    private String medicalSuitPopulation;

    @ApiModelProperty("医药药代动力学")
    private String medicalDynamics;

    @ApiModelProperty("医药不适宜人群")
    private String medicalUnsuitPopulation;

    @ApiModelProperty("医药特殊人群用药")
    private String medicalExceptionalPopulation;

    @ApiModelProperty("医药执行标准")
    private String medicalExecutionStandard;

    @ApiModelProperty("医药药物相互作用")
    private String medicalMutualEffects;

    /**
     * Approval date. Like the other Date fields, it holds the mutable java.util.Date instance
     * passed to the setter.
     */
    @ApiModelProperty("医药核准日期")
    private Date medicalApproveDate;

    @ApiModelProperty("医药药理作用")
    private String medicalEffects;

    @ApiModelProperty("医药修改日期")
    private Date medicalUpdateDate;

    /**
     * Flags here and in the next three fields use 0 = no and 1 = yes: ephedrine, antibiotic,
     * abortion-related and medical-insurance coverage.
     */
    @ApiModelProperty("医药是否麻黄碱（0否 1是）")
    private Integer medicalEphedrine;

    @ApiModelProperty("医药是否抗生素（0否 1是）")
    private Integer medicalAntibiotics;

    @ApiModelProperty("医药是否打胎（0否 1是）")
    private Integer medicalAbortion;

    @ApiModelProperty("医药是否医保（0否 1是）")
    private Integer medicalMedicare;

    /**
     * Disease and symptom text maintained locally, kept apart from the
     * synMedicalDisease/synMedicalSymptom values delivered from master data.
     */
    @ApiModelProperty("疾病")
    private String medicalDisease;

    @ApiModelProperty("症状")
    private String medicalSymptom;

    /**
     * Keyword text with no annotation or limit.
     */
    private String keyWord;

    /**
     * Smallest dosing unit and, in the next field, the dosage calculation rules, both as free
     * text.
     */
    @ApiModelProperty("最小给药单位")
    private String minimumDosageUnit;

    @ApiModelProperty("计量规则")
    private String dosageRules;

    /**
     * Master-data id, held as a String, unlike the numeric primary key id.
     */
    @ApiModelProperty("主数据id")
    private String code;

    /**
     * Disease and, in the next field, symptom values delivered from master data, stored as
     * received.
     */
    @ApiModelProperty("主数据下发的疾病")
    private String synMedicalDisease;

    @ApiModelProperty("主数据下发的症状")
    private String synMedicalSymptom;

    /**
     * The accessors below only read or assign their field. Setters accept values that break the
     * field annotations, because those are checked only by a validator.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSynMedicalDisease() {
        return synMedicalDisease;
    }

    public void setSynMedicalDisease(String synMedicalDisease) {
        this.synMedicalDisease = synMedicalDisease;
    }

    public String getSynMedicalSymptom() {
        return synMedicalSymptom;
    }

    public void setSynMedicalSymptom(String synMedicalSymptom) {
        this.synMedicalSymptom = synMedicalSymptom;
    }

    public String getMinimumDosageUnit() {
        return minimumDosageUnit;
    }

    public void setMinimumDosageUnit(String minimumDosageUnit) {
        this.minimumDosageUnit = minimumDosageUnit;
    }

    public String getDosageRules() {
        return dosageRules;
    }

    public void setDosageRules(String dosageRules) {
        this.dosageRules = dosageRules;
    }

    /**
     * One-line accessors for keyWord, behaving like the others.
     */
    public String getKeyWord() { return keyWord; }

    public void setKeyWord(String keyWord) { this.keyWord = keyWord; }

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

    /**
     * Implements IBaseId<Long>; it stores the id as given, including null.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }
    /**
     * Implements IBaseId<Long> and returns the same field that setId writes.
     */
    @Override
    public Long getId() {
        return this.id;
    }


    public void setMerchantProdVolume(BigDecimal merchantProdVolume) {
        this.merchantProdVolume = merchantProdVolume;
    }

            /**
             * BigDecimal is immutable, so handing out the stored reference cannot change this
             * DTO's value.
             */
            public BigDecimal getMerchantProdVolume() {
        return this.merchantProdVolume;
    }

    public void setShelflifeDays(Integer shelflifeDays) {
        this.shelflifeDays = shelflifeDays;
    }

            public Integer getShelflifeDays() {
        return this.shelflifeDays;
    }

    public void setReturnDays(Integer returnDays) {
        this.returnDays = returnDays;
    }

            public Integer getReturnDays() {
        return this.returnDays;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

            public String getEnglishName() {
        return this.englishName;
    }

    public void setMerchantCategoryId(Long merchantCategoryId) {
        this.merchantCategoryId = merchantCategoryId;
    }

            public Long getMerchantCategoryId() {
        return this.merchantCategoryId;
    }

    public void setGrossWeight(BigDecimal grossWeight) {
        this.grossWeight = grossWeight;
    }

            public BigDecimal getGrossWeight() {
        return this.grossWeight;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

            public String getSubtitle() {
        return this.subtitle;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

            public String getArtNo() {
        return this.artNo;
    }

    public void setReplacementDays(Integer replacementDays) {
        this.replacementDays = replacementDays;
    }

            public Integer getReplacementDays() {
        return this.replacementDays;
    }

    public void setNetWeight(BigDecimal netWeight) {
        this.netWeight = netWeight;
    }

            public BigDecimal getNetWeight() {
        return this.netWeight;
    }

    public void setNetWeightStart(BigDecimal netWeightStart) {
        this.netWeightStart = netWeightStart;
    }

            public BigDecimal getNetWeightStart() {
        return this.netWeightStart;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

            public String getRemark() {
        return this.remark;
    }

    public void setMerchantProdLength(BigDecimal merchantProdLength) {
        this.merchantProdLength = merchantProdLength;
    }

            public BigDecimal getMerchantProdLength() {
        return this.merchantProdLength;
    }

    public void setMerchantProdHeight(BigDecimal merchantProdHeight) {
        this.merchantProdHeight = merchantProdHeight;
    }

            public BigDecimal getMerchantProdHeight() {
        return this.merchantProdHeight;
    }

    /**
     * Stores the product-type code as given; codes outside the list on the field are accepted.
     */
    public void setType(Integer type) {
        this.type = type;
    }

            public Integer getType() {
        return this.type;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

            public String getChineseName() {
        return this.chineseName;
    }

    public void setGuaranteeDays(Integer guaranteeDays) {
        this.guaranteeDays = guaranteeDays;
    }

            public Integer getGuaranteeDays() {
        return this.guaranteeDays;
    }

    public void setMerchantProdWidth(BigDecimal merchantProdWidth) {
        this.merchantProdWidth = merchantProdWidth;
    }

            public BigDecimal getMerchantProdWidth() {
        return this.merchantProdWidth;
    }

    public void setSaleCalcUnitId(Long saleCalcUnitId) {
        this.saleCalcUnitId = saleCalcUnitId;
    }

            public Long getSaleCalcUnitId() {
        return this.saleCalcUnitId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

            public Long getCategoryId() {
        return this.categoryId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

            public Long getBrandId() {
        return this.brandId;
    }

    /**
     * As with setCategoryId, null is accepted here and reported only at validation.
     */
    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

            public Integer getWarehouseType() {
        return this.warehouseType;
    }

    public void setSubtitleLan2(String subtitleLan2) {
        this.subtitleLan2 = subtitleLan2;
    }

            public String getSubtitleLan2() {
        return this.subtitleLan2;
    }

    public void setUseType(Integer useType) {
        this.useType = useType;
    }

            public Integer getUseType() {
        return this.useType;
    }

    public void setMachiningType(Integer machiningType) {
        this.machiningType = machiningType;
    }

            public Integer getMachiningType() {
        return this.machiningType;
    }

    public void setCombineType(Integer combineType) {
        this.combineType = combineType;
    }

            public Integer getCombineType() {
        return this.combineType;
    }

    public void setPlaceOriginName(String placeOriginName) {
        this.placeOriginName = placeOriginName;
    }

            public String getPlaceOriginName() {
        return this.placeOriginName;
    }

    public void setFastCode(String fastCode) {
        this.fastCode = fastCode;
    }

            public String getFastCode() {
        return this.fastCode;
    }

    public void setMpModel(Long mpModel) {
        this.mpModel = mpModel;
    }

            public Long getMpModel() {
        return this.mpModel;
    }

    /**
     * The path string is stored as given and is not recomputed from categoryId.
     */
    public void setCategoryFullIdPath(String categoryFullIdPath) {
        this.categoryFullIdPath = categoryFullIdPath;
    }

            public String getCategoryFullIdPath() {
        return this.categoryFullIdPath;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    /**
     * Returns the boxed flag: dto.getIsInvoice() == 1 throws NullPointerException when it is null,
     * whereas Integer.valueOf(1).equals(dto.getIsInvoice()) returns false.
     */
    public Integer getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(Integer isInvoice) {
        this.isInvoice = isInvoice;
    }

    public Integer getIsForceInvoice() {
        return isForceInvoice;
    }

    public void setIsForceInvoice(Integer isForceInvoice) {
        this.isForceInvoice = isForceInvoice;
    }

    public Integer getIsVatInvoice() {
        return isVatInvoice;
    }

    public void setIsVatInvoice(Integer isVatInvoice) {
        this.isVatInvoice = isVatInvoice;
    }

    public Integer getExpiryDateType() {
        return expiryDateType;
    }

    public void setExpiryDateType(Integer expiryDateType) {
        this.expiryDateType = expiryDateType;
    }

    public Integer getExpiryDateValue() {
        return expiryDateValue;
    }

    public void setExpiryDateValue(Integer expiryDateValue) {
        this.expiryDateValue = expiryDateValue;
    }

    public Integer getExpiryDateUnit() {
        return expiryDateUnit;
    }

    public void setExpiryDateUnit(Integer expiryDateUnit) {
        this.expiryDateUnit = expiryDateUnit;
    }

    public BigDecimal getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(BigDecimal faceValue) {
        this.faceValue = faceValue;
    }

    public Integer getIsInnerSupplier() {
        return isInnerSupplier;
    }

    public void setIsInnerSupplier(Integer isInnerSupplier) {
        this.isInnerSupplier = isInnerSupplier;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public Long getBatchStrategyId() {
        return batchStrategyId;
    }

    public void setBatchStrategyId(Long batchStrategyId) {
        this.batchStrategyId = batchStrategyId;
    }

    public Integer getOutboundStrategy() {
        return outboundStrategy;
    }

    public void setOutboundStrategy(Integer outboundStrategy) {
        this.outboundStrategy = outboundStrategy;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getMedicalPotionType() {
        return medicalPotionType;
    }

    public void setMedicalPotionType(String medicalPotionType) {
        this.medicalPotionType = medicalPotionType;
    }

    public String getMedicalCenteredCode() {
        return medicalCenteredCode;
    }

    public void setMedicalCenteredCode(String medicalCenteredCode) {
        this.medicalCenteredCode = medicalCenteredCode;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    public Integer getMedicalOtcType() {
        return medicalOtcType;
    }

    public void setMedicalOtcType(Integer medicalOtcType) {
        this.medicalOtcType = medicalOtcType;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public String getMedicalManufacturerAbbv() {
        return medicalManufacturerAbbv;
    }

    public void setMedicalManufacturerAbbv(String medicalManufacturerAbbv) {
        this.medicalManufacturerAbbv = medicalManufacturerAbbv;
    }

    public String getMedicalPackageBarcode() {
        return medicalPackageBarcode;
    }

    public void setMedicalPackageBarcode(String medicalPackageBarcode) {
        this.medicalPackageBarcode = medicalPackageBarcode;
    }

    public String getMedicalCartonBarcode() {
        return medicalCartonBarcode;
    }

    public void setMedicalCartonBarcode(String medicalCartonBarcode) {
        this.medicalCartonBarcode = medicalCartonBarcode;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    /**
     * Returns the stored Date itself, so calling setTime on the result changes this DTO's value;
     * the setter likewise keeps the caller's instance.
     */
    public Date getMedicalApprovalExpiration() {
        return medicalApprovalExpiration;
    }

    public void setMedicalApprovalExpiration(Date medicalApprovalExpiration) {
        this.medicalApprovalExpiration = medicalApprovalExpiration;
    }

    public String getMedicalExpiration() {
        return medicalExpiration;
    }

    public void setMedicalExpiration(String medicalExpiration) {
        this.medicalExpiration = medicalExpiration;
    }

    public String getMedicalTargetDisease() {
        return medicalTargetDisease;
    }

    public void setMedicalTargetDisease(String medicalTargetDisease) {
        this.medicalTargetDisease = medicalTargetDisease;
    }

    public String getMedicalComponents() {
        return medicalComponents;
    }

    public void setMedicalComponents(String medicalComponents) {
        this.medicalComponents = medicalComponents;
    }

    public String getMedicalStorage() {
        return medicalStorage;
    }

    public void setMedicalStorage(String medicalStorage) {
        this.medicalStorage = medicalStorage;
    }

    public String getMedicalTraits() {
        return medicalTraits;
    }

    public void setMedicalTraits(String medicalTraits) {
        this.medicalTraits = medicalTraits;
    }

    public String getMedicalPackage() {
        return medicalPackage;
    }

    public void setMedicalPackage(String medicalPackage) {
        this.medicalPackage = medicalPackage;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getMedicalPregnant() {
        return medicalPregnant;
    }

    public void setMedicalPregnant(String medicalPregnant) {
        this.medicalPregnant = medicalPregnant;
    }

    public String getMedicalChild() {
        return medicalChild;
    }

    public void setMedicalChild(String medicalChild) {
        this.medicalChild = medicalChild;
    }

    public String getMedicalUsageNote() {
        return medicalUsageNote;
    }

    public void setMedicalUsageNote(String medicalUsageNote) {
        this.medicalUsageNote = medicalUsageNote;
    }

    public String getMedicalOldAge() {
        return medicalOldAge;
    }

    public void setMedicalOldAge(String medicalOldAge) {
        this.medicalOldAge = medicalOldAge;
    }

    public String getMedicalSideEffects() {
        return medicalSideEffects;
    }

    public void setMedicalSideEffects(String medicalSideEffects) {
        this.medicalSideEffects = medicalSideEffects;
    }

    public String getMedicalClinicalTrials() {
        return medicalClinicalTrials;
    }

    public void setMedicalClinicalTrials(String medicalClinicalTrials) {
        this.medicalClinicalTrials = medicalClinicalTrials;
    }

    public String getMedicalTaboos() {
        return medicalTaboos;
    }

    public void setMedicalTaboos(String medicalTaboos) {
        this.medicalTaboos = medicalTaboos;
    }

    public String getMedicalExcessiveAmount() {
        return medicalExcessiveAmount;
    }

    public void setMedicalExcessiveAmount(String medicalExcessiveAmount) {
        this.medicalExcessiveAmount = medicalExcessiveAmount;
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

    public String getMedicalSuitPopulation() {
        return medicalSuitPopulation;
    }

    public void setMedicalSuitPopulation(String medicalSuitPopulation) {
        this.medicalSuitPopulation = medicalSuitPopulation;
    }

    public String getMedicalDynamics() {
        return medicalDynamics;
    }

    public void setMedicalDynamics(String medicalDynamics) {
        this.medicalDynamics = medicalDynamics;
    }

    public String getMedicalUnsuitPopulation() {
        return medicalUnsuitPopulation;
    }

    public void setMedicalUnsuitPopulation(String medicalUnsuitPopulation) {
        this.medicalUnsuitPopulation = medicalUnsuitPopulation;
    }

    public String getMedicalExceptionalPopulation() {
        return medicalExceptionalPopulation;
    }

    public void setMedicalExceptionalPopulation(String medicalExceptionalPopulation) {
        this.medicalExceptionalPopulation = medicalExceptionalPopulation;
    }

    public String getMedicalExecutionStandard() {
        return medicalExecutionStandard;
    }

    public void setMedicalExecutionStandard(String medicalExecutionStandard) {
        this.medicalExecutionStandard = medicalExecutionStandard;
    }

    public String getMedicalMutualEffects() {
        return medicalMutualEffects;
    }

    public void setMedicalMutualEffects(String medicalMutualEffects) {
        this.medicalMutualEffects = medicalMutualEffects;
    }

    public Date getMedicalApproveDate() {
        return medicalApproveDate;
    }

    public void setMedicalApproveDate(Date medicalApproveDate) {
        this.medicalApproveDate = medicalApproveDate;
    }

    public String getMedicalEffects() {
        return medicalEffects;
    }

    public void setMedicalEffects(String medicalEffects) {
        this.medicalEffects = medicalEffects;
    }

    public Date getMedicalUpdateDate() {
        return medicalUpdateDate;
    }

    public void setMedicalUpdateDate(Date medicalUpdateDate) {
        this.medicalUpdateDate = medicalUpdateDate;
    }

    /**
     * Returns the 0/1 ephedrine flag, or null when unset.
     */
    public Integer getMedicalEphedrine() {
        return medicalEphedrine;
    }

    public void setMedicalEphedrine(Integer medicalEphedrine) {
        this.medicalEphedrine = medicalEphedrine;
    }

    public Integer getMedicalAntibiotics() {
        return medicalAntibiotics;
    }

    public void setMedicalAntibiotics(Integer medicalAntibiotics) {
        this.medicalAntibiotics = medicalAntibiotics;
    }

    public Integer getMedicalAbortion() {
        return medicalAbortion;
    }

    public void setMedicalAbortion(Integer medicalAbortion) {
        this.medicalAbortion = medicalAbortion;
    }

    public Integer getMedicalMedicare() {
        return medicalMedicare;
    }

    public void setMedicalMedicare(Integer medicalMedicare) {
        this.medicalMedicare = medicalMedicare;
    }

    /**
     * Pinyin of the generic drug name, stored separately and not derived from medicalGeneralName
     * here.
     */
    public String getMedicalGeneralNamePy() {
        return medicalGeneralNamePy;
    }

    public void setMedicalGeneralNamePy(String medicalGeneralNamePy) {
        this.medicalGeneralNamePy = medicalGeneralNamePy;
    }

    public String getMedicalManufacturerAddress() {
        return medicalManufacturerAddress;
    }

    public void setMedicalManufacturerAddress(String medicalManufacturerAddress) {
        this.medicalManufacturerAddress = medicalManufacturerAddress;
    }

    public String getMedicalManufacturerPhone() {
        return medicalManufacturerPhone;
    }

    public void setMedicalManufacturerPhone(String medicalManufacturerPhone) {
        this.medicalManufacturerPhone = medicalManufacturerPhone;
    }

    public String getCategoryOfAction() {
        return categoryOfAction;
    }

    public void setCategoryOfAction(String categoryOfAction) {
        this.categoryOfAction = categoryOfAction;
    }

    /**
     * Returns the medicine's trade name; medicalGeneralName holds the generic name.
     */
    public String getMedicalName() {
        return medicalName;
    }

    public void setMedicalName(String medicalName) {
        this.medicalName = medicalName;
    }
}
