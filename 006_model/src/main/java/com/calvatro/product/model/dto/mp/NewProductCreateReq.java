/*
 * Holds the request body for creating or updating a new-product submission: descriptive fields for
 * drugs, devices, health food and cosmetics, plus category, brand, source and status values. Bean
 * Validation checks it in layers. Constraints with no group form the Default group, and the nested
 * NewProductTypeProvider extends that group at validation time with Apparatus or HealthFood,
 * chosen from the type field. The id rules sit in EditGroup and SaveGroup, which are outside that
 * sequence and run only when a caller names them. The getters and setters hold no logic, so every
 * rule lives in the annotations and the provider.
 */
package com.calvatro.product.model.dto.mp;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.calvatro.product.model.common.Dict;
import com.calvatro.product.model.common.EnumValid;
import com.calvatro.product.model.enums.mp.NewProductStatusEnum;
import com.calvatro.product.model.enums.mp.NewProductTypeEnum;
import com.calvatro.product.model.enums.mp.ProductSourceEnum;
import com.calvatro.product.model.po.mp.NewProductPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Null;

import org.hibernate.validator.group.GroupSequenceProvider;
import org.hibernate.validator.spi.group.DefaultGroupSequenceProvider;

@ApiModel(value = "NewProduct创建,更新请求对象", description = "新品提报创建,更新请求对象")
@GroupSequenceProvider(value =  NewProductCreateReq.NewProductTypeProvider.class)
public class NewProductCreateReq implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across recompiles as long as
     * the fields stay compatible. Java serialization of an instance also needs the picture list
     * and its elements to be serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * sourceId has no constraint annotations, so it may be null or empty even though source itself
     * is required.
     */
    @ApiModelProperty(value = "来源id")
    private String sourceId;
    /**
     * 来源 1.门店通 2.智药云 3.好药师 4.中台 17.虎鲸ERP
     */
    @NotNull(message = "来源不能为空")
    @ApiModelProperty(value = "来源 1.门店通 2.智药云 3.好药师 4.中台 17.虎鲸ERP")
    @EnumValid(target = ProductSourceEnum.class,field = "value")
    private Integer source;

    /**
     * 主键
     */
    @ApiModelProperty(value = "主键")
    @NotNull(message = "id不能为空",groups = EditGroup.class)
    @Null(message = "新增时主键必须为空",groups = SaveGroup.class)
    private Long id;

    /**
     * 商品名称
     */
    @ApiModelProperty(value = "商品名称")
    private String medicalName;

    /**
     * 通用名
     */
    @ApiModelProperty(value = "通用名")
    private String medicalGeneralName;

    /**
     * 商品包装规格
     */
    @ApiModelProperty(value = "商品包装规格")
    private String medicalStandard;

    /**
     * 包装单位
     */
    @ApiModelProperty(value = "包装单位", example = "盒")
    @Dict(name = "packingUnit")
    private String medicalPackage;
    /**
     * 条形码
     */
    @ApiModelProperty(value = "条形码")
    private String barCode;

    /**
     * 生产厂家
     */
    @ApiModelProperty(value = "生产厂家")
    private String medicalManufacturer;

    /**
     * 药品类型
     */
    @ApiModelProperty(value = "药品类型：1=处方药；2=OTC甲；3=OTC乙；4=其他", example = "2")
    @Dict(name = "drugType")
    private Integer medicalType;

    /**
     * 商品类型:0=中西成药；1=中药；2=器械；3=保健食品；4=食品百货；5=化妆品；6=消毒用品；7=进口其他；8=原料药
     */
    @ApiModelProperty(value = "商品类型:0=中西成药；1=中药；2=器械；3=保健食品；4=食品百货；5=化妆品；6=消毒用品；7=进口其他；8=原料药")
    @Dict(name = "commodityType")
    private Integer type;

    private String shelfLifeDays;

    /**
     * 原产地
     */
    @ApiModelProperty(value = "原产地")
    private String placeOriginName;
    /**
     * 中药产地
     */
    @ApiModelProperty(value = "中药产地")
    private String chineseMedicinalPlaceOfOrigin;

    /**
     * 主要原料
     */
    @ApiModelProperty(value = "主要原料")
    private String mainRawMaterials;
    /**
     * 剂型
     */
    @ApiModelProperty(value = "剂型", example = "片剂")
    @Dict(name = "dosageForm")
    private String medicalPotionType;

    /**
     * 后台类目
     */
    @ApiModelProperty(value = "后台类目")
    private Long categoryId;

    /**
     * 后台类目code
     */
    @ApiModelProperty(value = "后台类目code")
    private String categoryCode;

    /**
     * 后台类目name
     */
    @ApiModelProperty(value = "后台类目name")
    private String categoryName;

    /**
     * 批准文号
     */
    @ApiModelProperty(value = "批准文号")
    private String medicalApprovalNumber;

    /**
     * 经营简码
     */
    @ApiModelProperty(value = "经营简码")
    @Dict(name = "busiCode")
    private String prodscopenoId;

    /**
     * 注册证号
     */
    @ApiModelProperty(value = "注册证号")
    private String registrationNo;

    /**
     * 生产厂家简称
     */
    @ApiModelProperty(value = "生产厂家简称")
    private String medicalManufacturerAbbv;

    /**
     * Jackson reads and writes this date as year-month-day in GMT+8. A day string is parsed as
     * midnight of that day in GMT+8, which is 16:00 UTC on the previous day. Any time of day is
     * dropped when the value is written back.
     */
    @JsonFormat( pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @ApiModelProperty(value = "批件证照有效期")
    private Date approvalNumberValidityPeriod;

    /**
     * 产品功效（药理作用）
     */
    @ApiModelProperty(value = "产品功效（药理作用）")
    private String medicalEffects;
    /**
     * 适宜肤质(化妆品)
     */
    @ApiModelProperty(value = "适宜肤质(化妆品)")
    private String suitableSkin;

    /**
     * 品牌id
     */
    @ApiModelProperty(value = "品牌id")
    private Long brandId;
    /**
     * 品牌name
     */
    @ApiModelProperty(value = "品牌name")
    private String brandName;

    /**
     * 药品本位码
     */
    @ApiModelProperty(value = "药品本位码")
    private String medicalCenteredCode;

    /**
     * 成分
     */
    @ApiModelProperty(value = "成分")
    private String medicalComponents;

    /**
     * 保健功能
     */
    @ApiModelProperty(value = "保健功能")
    private String healthFunction;

    /**
     * 适宜人群
     */
    @ApiModelProperty(value = "适宜人群")
    private String medicalSuitPopulation;

    /**
     * 不适宜人群
     */
    @ApiModelProperty(value = "不适宜人群")
    private String medicalUnsuitPopulation;

    /**
     * 性状
     */
    @ApiModelProperty(value = "性状")
    private String medicalTraits;

    /**
     * 适应症/主治功能
     */
    @ApiModelProperty(value = "适应症/主治功能")
    private String medicalTargetDisease;

    /**
     * 用法用量
     */
    @ApiModelProperty(value = "用法用量")
    private String medicalUsageNote;

    /**
     * 不良反应
     */
    @ApiModelProperty(value = "不良反应")
    private String medicalSideEffects;

    /**
     * 禁忌症
     */
    @ApiModelProperty(value = "禁忌症")
    private String medicalTaboos;

    /**
     * 注意事项
     */
    @ApiModelProperty(value = "注意事项")
    private String medicalNotes;

    /**
     * 食用方法
     */
    @ApiModelProperty(value = "食用方法")
    private String edibleMethods;

    /**
     * 器械性能
     */
    @ApiModelProperty(value = "器械性能")
    private String devicePerformance;

    /**
     * 器械警示
     */
    @ApiModelProperty(value = "器械警示")
    private String caution;

    /**
     * 器械适用范围
     */
    @ApiModelProperty(value = "器械适用范围")
    private String usageMethod;

    /**
     * 器械结构及组成
     */
    @ApiModelProperty(value = "器械结构及组成")
    private String deviceStructure;

    /**
     * 使用方法(化妆品)
     */
    @ApiModelProperty(value = "使用方法(化妆品)")
    private String suitableScope;

    /**
     * 贮藏
     */
    @ApiModelProperty(value = "贮藏")
    private String medicalStorage;

    /**
     * 卫生许可证(化妆品)
     */
    @ApiModelProperty(value = "卫生许可证(化妆品)")
    private String hygieneLicense;

    /**
     * 图文信息-
     */
    @Valid
    @ApiModelProperty(value = "图文信息-")
    private List<NewProductPO.PictureUrl> pictureUrlJson;

    /**
     * 中台运营商品id
     */
    @ApiModelProperty(value = "中台运营商品id")
    private Long productId;

    /**
     * 多点主数据skuId
     */
    @ApiModelProperty(value = "多点主数据skuId")
    private Long skuId;

    /**
     * 数据所属商家id
     */
    @ApiModelProperty(value = "数据所属商家id")
    private Long merchantId;

    /**
     * 数据所属业务渠道
     */
    @ApiModelProperty(value = "数据所属业务渠道")
    private String channelCode;

    /**
     * 单据状态：0-草稿待提交，1-已提交待审核,2-审核通过待质管确认，3-审核不通过，4-质管确认通过；5-质管确认不通过
     */
    @ApiModelProperty(value = "单据状态：0-草稿待提交，1-已提交待审核,2-审核通过待质管确认，3-审核不通过，4-质管确认通过；5-质管确认不通过",hidden = true)
    @EnumValid(target = NewProductStatusEnum.class,field = "status")
    private Integer status;
    /**
     * From here to submitUserName, the fields carry no validation or Swagger annotations. Any
     * value, including null, passes validation, and they are bound only by name through their
     * accessors.
     */
    private String remark;
    private String mah;
    /**
     * isAnaleptic is an Integer, not a boolean, so an absent JSON value leaves it null rather than
     * false.
     */
    private Integer isAnaleptic;
    private String storageCondition;
    private String skuCommodityBig;
    private String skuCommodityMedium;
    private String skuCommoditySmall;
    private String managementOfSpecialDrug;
    private String commodityTypeLevel1Erp;
    private String commodityTypeLevel2Erp;
    private String commodityTypeLevel3Erp;
    private String submitUserName;

    /**
     * The setter does not enforce the id rules. Validation under EditGroup rejects a null id, and
     * validation under SaveGroup rejects a non-null one. Under the Default sequence neither rule
     * runs, so any id passes.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMedicalName() {
        return medicalName;
    }

    public void setMedicalName(String medicalName) {
        this.medicalName = medicalName;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    /**
     * The type value read here drives NewProductTypeProvider. Changing how it is set changes which
     * extra constraint groups run for a request.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getPlaceOriginName() {
        return placeOriginName;
    }

    public void setPlaceOriginName(String placeOriginName) {
        this.placeOriginName = placeOriginName;
    }

    public String getMedicalPotionType() {
        return medicalPotionType;
    }

    public void setMedicalPotionType(String medicalPotionType) {
        this.medicalPotionType = medicalPotionType;
    }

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

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    public String getProdscopenoId() {
        return prodscopenoId;
    }

    public void setProdscopenoId(String prodscopenoId) {
        this.prodscopenoId = prodscopenoId;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getMedicalManufacturerAbbv() {
        return medicalManufacturerAbbv;
    }

    public void setMedicalManufacturerAbbv(String medicalManufacturerAbbv) {
        this.medicalManufacturerAbbv = medicalManufacturerAbbv;
    }

    public String getMedicalEffects() {
        return medicalEffects;
    }

    public void setMedicalEffects(String medicalEffects) {
        this.medicalEffects = medicalEffects;
    }

    public String getSuitableSkin() {
        return suitableSkin;
    }

    public void setSuitableSkin(String suitableSkin) {
        this.suitableSkin = suitableSkin;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getMedicalCenteredCode() {
        return medicalCenteredCode;
    }

    public void setMedicalCenteredCode(String medicalCenteredCode) {
        this.medicalCenteredCode = medicalCenteredCode;
    }

    public String getMedicalComponents() {
        return medicalComponents;
    }

    public void setMedicalComponents(String medicalComponents) {
        this.medicalComponents = medicalComponents;
    }

    public String getHealthFunction() {
        return healthFunction;
    }

    public void setHealthFunction(String healthFunction) {
        this.healthFunction = healthFunction;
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

    public String getMedicalTraits() {
        return medicalTraits;
    }

    public void setMedicalTraits(String medicalTraits) {
        this.medicalTraits = medicalTraits;
    }

    public String getMedicalTargetDisease() {
        return medicalTargetDisease;
    }

    public void setMedicalTargetDisease(String medicalTargetDisease) {
        this.medicalTargetDisease = medicalTargetDisease;
    }

    public String getMedicalUsageNote() {
        return medicalUsageNote;
    }

    public void setMedicalUsageNote(String medicalUsageNote) {
        this.medicalUsageNote = medicalUsageNote;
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

    public String getMedicalNotes() {
        return medicalNotes;
    }

    public void setMedicalNotes(String medicalNotes) {
        this.medicalNotes = medicalNotes;
    }

    public String getEdibleMethods() {
        return edibleMethods;
    }

    public void setEdibleMethods(String edibleMethods) {
        this.edibleMethods = edibleMethods;
    }

    public String getDevicePerformance() {
        return devicePerformance;
    }

    public void setDevicePerformance(String devicePerformance) {
        this.devicePerformance = devicePerformance;
    }

    public String getCaution() {
        return caution;
    }

    public void setCaution(String caution) {
        this.caution = caution;
    }

    public String getUsageMethod() {
        return usageMethod;
    }

    public void setUsageMethod(String usageMethod) {
        this.usageMethod = usageMethod;
    }

    public String getDeviceStructure() {
        return deviceStructure;
    }

    public void setDeviceStructure(String deviceStructure) {
        this.deviceStructure = deviceStructure;
    }

    public String getSuitableScope() {
        return suitableScope;
    }

    public void setSuitableScope(String suitableScope) {
        this.suitableScope = suitableScope;
    }

    public String getMedicalStorage() {
        return medicalStorage;
    }

    public void setMedicalStorage(String medicalStorage) {
        this.medicalStorage = medicalStorage;
    }

    public String getHygieneLicense() {
        return hygieneLicense;
    }

    public void setHygieneLicense(String hygieneLicense) {
        this.hygieneLicense = hygieneLicense;
    }

    public List<NewProductPO.PictureUrl> getPictureUrlJson() {
        return pictureUrlJson;
    }

    public void setPictureUrlJson(List<NewProductPO.PictureUrl> pictureUrlJson) {
        this.pictureUrlJson = pictureUrlJson;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getChineseMedicinalPlaceOfOrigin() {
        return chineseMedicinalPlaceOfOrigin;
    }

    public void setChineseMedicinalPlaceOfOrigin(String chineseMedicinalPlaceOfOrigin) {
        this.chineseMedicinalPlaceOfOrigin = chineseMedicinalPlaceOfOrigin;
    }

    public String getMainRawMaterials() {
        return mainRawMaterials;
    }

    public void setMainRawMaterials(String mainRawMaterials) {
        this.mainRawMaterials = mainRawMaterials;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    /**
     * shelfLifeDays is returned exactly as received; callers that need a day count must parse it
     * themselves.
     */
    public String getShelfLifeDays() {
        return shelfLifeDays;
    }

    public void setShelfLifeDays(String shelfLifeDays) {
        this.shelfLifeDays = shelfLifeDays;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMedicalPackage() {
        return medicalPackage;
    }

    public void setMedicalPackage(String medicalPackage) {
        this.medicalPackage = medicalPackage;
    }

    /**
     * The getter and setter share the same mutable Date instance, so changing the returned object
     * changes this request.
     */
    public Date getApprovalNumberValidityPeriod() {
        return approvalNumberValidityPeriod;
    }

    public void setApprovalNumberValidityPeriod(Date approvalNumberValidityPeriod) {
        this.approvalNumberValidityPeriod = approvalNumberValidityPeriod;
    }

    public interface EditGroup {

    }

    public interface SaveGroup {
    }

    /**
     * Apparatus is added to the Default sequence when type matches NewProductTypeEnum.APPARATUS.
     * Constraints declared with groups = Apparatus.class run only for such requests.
     */
    public interface Apparatus {
    }

    /**
     * HealthFood is added when type matches NewProductTypeEnum.HEALTH_FOOD. Its constraints run
     * after the Default constraints and only for those requests.
     */
    public interface HealthFood {
    }

    /**
     * 根据商品类型，确定分组
     */
    public static class NewProductTypeProvider implements DefaultGroupSequenceProvider<NewProductCreateReq> {

        /**
         * Builds a fresh list on each call, so one request's type never affects another's
         * sequence. The validator treats the list as an ordered group sequence: if one group
         * reports violations, the groups after it are skipped. For a request whose type equals
         * APPARATUS's type, the list is [NewProductCreateReq, Apparatus].
         */
        @Override
        public List<Class<?>> getValidationGroups(NewProductCreateReq req) {
            // The class entry must come first. Its constraints, such as @NotNull on source, run
            // before any type-specific group.
            List<Class<?>> defaultGroupSequence = new ArrayList<>();
            // 这一组必须加，不然不会校验 Default 分组
            defaultGroupSequence.add(NewProductCreateReq.class);

            // 根据商品类型，校验不同的参数
            if (Objects.nonNull(req) && Objects.equals(req.getType(), NewProductTypeEnum.APPARATUS.getType())) {
                // With this group appended, Apparatus constraints are checked only once every
                // Default constraint has passed.
                defaultGroupSequence.add(Apparatus.class);
            }

            // This check is independent of the previous one. It compares the same type field
            // against the HEALTH_FOOD value and appends HealthFood on a match.
            if (Objects.nonNull(req) && Objects.equals(req.getType(), NewProductTypeEnum.HEALTH_FOOD.getType())) {
                defaultGroupSequence.add(HealthFood.class);
            }

            // A type that matches neither enum value returns just [NewProductCreateReq], so only
            // the Default constraints apply.
            return defaultGroupSequence;
        }
    }

    /**
     * mah, like the fields after it, has no constraints, so any value is accepted and stored as
     * given.
     */
    public String getMah() {
        return mah;
    }

    public void setMah(String mah) {
        this.mah = mah;
    }

    /**
     * Returns the Integer as stored. A caller treating it as a flag must handle null and any
     * numbers other than the ones it expects.
     */
    public Integer getIsAnaleptic() {
        return isAnaleptic;
    }

    public void setIsAnaleptic(Integer isAnaleptic) {
        this.isAnaleptic = isAnaleptic;
    }

    public String getStorageCondition() {
        return storageCondition;
    }

    public void setStorageCondition(String storageCondition) {
        this.storageCondition = storageCondition;
    }

    public String getSkuCommodityBig() {
        return skuCommodityBig;
    }

    public void setSkuCommodityBig(String skuCommodityBig) {
        this.skuCommodityBig = skuCommodityBig;
    }

    public String getSkuCommodityMedium() {
        return skuCommodityMedium;
    }

    public void setSkuCommodityMedium(String skuCommodityMedium) {
        this.skuCommodityMedium = skuCommodityMedium;
    }

    public String getSkuCommoditySmall() {
        return skuCommoditySmall;
    }

    public void setSkuCommoditySmall(String skuCommoditySmall) {
        this.skuCommoditySmall = skuCommoditySmall;
    }

    public String getManagementOfSpecialDrug() {
        return managementOfSpecialDrug;
    }

    public void setManagementOfSpecialDrug(String managementOfSpecialDrug) {
        this.managementOfSpecialDrug = managementOfSpecialDrug;
    }

    /**
     * The three ERP commodity-type levels are independent strings. Nothing here checks that level
     * 2 or 3 fits under the level above it.
     */
    public String getCommodityTypeLevel1Erp() {
        return commodityTypeLevel1Erp;
    }

    public void setCommodityTypeLevel1Erp(String commodityTypeLevel1Erp) {
        this.commodityTypeLevel1Erp = commodityTypeLevel1Erp;
    }

    public String getCommodityTypeLevel2Erp() {
        return commodityTypeLevel2Erp;
    }

    public void setCommodityTypeLevel2Erp(String commodityTypeLevel2Erp) {
        this.commodityTypeLevel2Erp = commodityTypeLevel2Erp;
    }

    public String getCommodityTypeLevel3Erp() {
        return commodityTypeLevel3Erp;
    }

    public void setCommodityTypeLevel3Erp(String commodityTypeLevel3Erp) {
        this.commodityTypeLevel3Erp = commodityTypeLevel3Erp;
    }

    /**
     * submitUserName is taken from the request body as sent. Nothing here fills it in or checks it
     * against another field.
     */
    public String getSubmitUserName() {
        return submitUserName;
    }

    public void setSubmitUserName(String submitUserName) {
        this.submitUserName = submitUserName;
    }
}
