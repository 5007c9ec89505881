/*
 * Holds one row of an imported new-product sheet as a flat, mutable bean. Each attribute sits in a
 * private field reached only through a plain getter and setter. There is no validation, defaulting
 * or conversion between fields. Besides the product details, it carries submission and audit data,
 * a status code, availability and deletion flags, a version number and create/update audit fields.
 * The id accessors and getRow are marked as overrides of the implemented interfaces, so shared
 * code can read an identifier and a source row number without knowing this class. Every reference
 * field starts as null and row starts as 0 until a setter runs.
 */
package com.calvatro.product.business.support.data.impt.model;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModel;

import java.time.LocalDateTime;

/**
 * 新品提报基本信息表
 * 
 */
@ApiModel("新品提报基本信息表DTO")
public class NewProductImportDTO implements IEntity, IBaseId<Long>, ISheetRow{
	/**
	 * Source row number in the imported sheet. It is a primitive int, so it reads 0 until setRow
	 * is called and can never be null, unlike every other field here.
	 */
	private int row;
	/**
	 * 主键ID
	 */
	private Long id;

	/**
	 * 中文名称
	 */
	private String medicalName;

	/**
	 * 通用名
	 */
	private String medicalGeneralName;

	/**
	 * 规格
	 */
	private String medicalStandard;

	/**
	 * 包装规格
	 */
	private String medicalPackage;

	/**
	 * 条形码
	 */
	private String barCode;

	/**
	 * 生产企业
	 */
	private String medicalManufacturer;

	/**
	 * 药品类别
	 */
	private Byte medicalType;
	/**
	 * Text form kept beside the Byte medicalType code. The class never converts between the two,
	 * so setting one leaves the other as it was, and code that fills this object must set each one
	 * itself.
	 */
	private String medicalTypeStr;

	/**
	 * 商品类别
	 */
	private Byte type;
	/**
	 * Text counterpart of type, held separately in the same way as medicalTypeStr; neither setter
	 * touches the other field.
	 */
	private String typeStr;

	/**
	 * 产地
	 */
	private String placeOriginName;

	/**
	 * 中药产地
	 */
	private String chineseMedicinalPlaceOfOrigin;

	/**
	 * 剂型
	 */
	private String medicalPotionType;

	/**
	 * 分类ID
	 */
	private Long categoryId;

	/**
	 * 分类编码
	 */
	private String categoryCode;

	/**
	 * 分类名称
	 */
	private String categoryName;

	/**
	 * 批准文号
	 */
	private String medicalApprovalNumber;

	/**
	 * 经营许可证
	 */
	private String prodscopenoId;

	/**
	 * 登记证
	 */
	private String registrationNo;

	/**
	 * 生产企业简写
	 */
	private String medicalManufacturerAbbv;

	/**
	 * 批准文号过期时间
	 */
	private LocalDateTime medicalApprovalExpiration;

	/**
	 * 功效功能
	 */
	private String medicalEffects;

	/**
	 * 婴幼儿适用人群皮肤适用类型 0:不适用字段 1:中性,2:孕妇和准妈妈肌,3:混合性皮肤,4:中性皮肤,5:干性/中性皮肤,6:油性/混合性皮肤,7:油性可疑痘肌,8:油性皮肤
	 */
	private String suitableSkin;

	/**
	 * 品牌ID
	 */
	private Long brandId;

	/**
	 * 品牌名称
	 */
	private String brandName;

	/**
	 * 中心灵魂码
	 */
	private String medicalCenteredCode;

	/**
	 * 主要成分/甜味剂
	 */
	private String medicalComponents;

	/**
	 * 保健功能
	 */
	private String healthFunction;

	/**
	 * 产品特性
	 */
	private String medicalTraits;

	/**
	 * 可食用方法
	 */
	private String edibleMethods;

	/**
	 * 器械性能
	 */
	private String devicePerformance; 

	/**
	 * 注意事项
	 */
	private String caution;

	/**
	 * 使用方法
	 */
	private String usageMethod;

	/**
	 * 器械结构
	 */
	private String deviceStructure;

	/**
	 * 适用范围
	 */
	private String suitableScope;

	/**
	 * 卫生许可证
	 */
	private String hygieneLicense;

	/**
	 * 上传图片
	 */
	private String pictureUrlJson;

	/**
	 * 提报产品Id
	 */
	private Long productId;

	/**
	 * 提报商品Id
	 */
	private Long skuId;

	/**
	 * 提报商户Id
	 */
	private Long merchantId;

	/**
	 * 渠道编码
	 */
	private String channelCode;

	/**
	 * 申报人
	 */
	private Long submitUerId;
	
	/**
	 * 申报人名称
	 */
	private String submitUserName;

	/**
	 * 审核人
	 */
	private Long auditUserId;
	
	/**
	 * 审核人名称
	 */
	private String auditUserName;

	/**
	 * 申报产品审核状态 【NewProductReportAuditStatus】0 待提交; 1  待审核; 2 审核通过 ; 3 拒绝
	 */
	private Byte status;

	/**
	 * 是否可用[0-不可用，1-可用]
	 */
	private Byte isAvailable;

	/**
	 * 是否删除[0-未删除，1-已刪除]
	 */
	private Byte isDeleted;

	/**
	 * 版本号
	 */
	private Integer versionNo;

	/**
	 * 创建人ID
	 */
	private Long createUserid;

	/**
	 * 创建人名称
	 */
	private String createUsername;

	/**
	 * 创建人的IP
	 */
	private String createUserip;

	/**
	 * 创建人机器的MAC地址
	 */
	private String createUsermac;

	/**
	 * 创建时间
	 */
	private LocalDateTime createTime;

	/**
	 * 数据库创建时间
	 */
	private LocalDateTime createTimeDb;

	/**
	 * 服务IP
	 */
	private String serverIp;

	/**
	 * 更新人ID
	 */
	private Long updateUserid;

	/**
	 * 更新人名称
	 */
	private String updateUsername;

	/**
	 * 更新人的IP
	 */
	private String updateUserip;

	/**
	 * 更新人机器的MAC地址
	 */
	private String updateUsermac;

	/**
	 * 更新时间
	 */
	private LocalDateTime updateTime;

	/**
	 * 数据库更新时间
	 */
	private LocalDateTime updateTimeDb;

	/**
	 * 客户端版本号
	 */
	private String clientVersionno;

	/**
	 * 商户ID
	 */
	private Long companyId;

	/**
	 * 适宜人群
	 */
	private String medicalSuitPopulation;

	/**
	 * 禁忌人群
	 */
	private String medicalUnsuitPopulation;

	/**
	 * 目标疾病
	 */
	private String medicalTargetDisease;

	/**
	 * 商品说明
	 */
	private String medicalUsageNote;

	/**
	 * 副作用
	 */
	private String medicalSideEffects;

	/**
	 * 使用禁忌
	 */
	private String medicalTaboos;

	/**
	 * 注意事项
	 */
	private String medicalNotes;

	/**
	 * 存储说明
	 */
	private String medicalStorage;
	 
	/**
	 * Identifier accessor marked as an interface override. It returns the boxed Long as stored, so
	 * it is null for a row that has not been given an id.
	 */
	@Override
	public Long getId() {
		return id;
	}

	/**
	 * Stores the id with no check, so null or a value already used by another row is accepted.
	 * Only this field changes.
	 */
	@Override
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

	public String getMedicalPackage() {
		return medicalPackage;
	}

	public void setMedicalPackage(String medicalPackage) {
		this.medicalPackage = medicalPackage;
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

	/**
	 * Returns the raw Byte code. Unboxing a null value into a primitive byte throws
	 * NullPointerException, so callers that compare it with numbers need a null check first.
	 */
	public Byte getMedicalType() {
		return medicalType;
	}

	public void setMedicalType(Byte medicalType) {
		this.medicalType = medicalType;
	}

	public String getMedicalTypeStr() {
		return medicalTypeStr;
	}

	public void setMedicalTypeStr(String medicalTypeStr) {
		this.medicalTypeStr = medicalTypeStr;
	}

	public Byte getType() {
		return type;
	}

	public void setType(Byte type) {
		this.type = type;
	}

	public String getTypeStr() {
		return typeStr;
	}

	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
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

	/**
	 * LocalDateTime carries no zone or offset, so the expiry is a wall-clock value whose meaning
	 * depends on the zone the caller assumes. The type is immutable, so handing out the stored
	 * reference cannot alter this bean.
	 */
	public LocalDateTime getMedicalApprovalExpiration() {
		return medicalApprovalExpiration;
	}

	public void setMedicalApprovalExpiration(LocalDateTime medicalApprovalExpiration) {
		this.medicalApprovalExpiration = medicalApprovalExpiration;
	}

	public String getMedicalEffects() {
		return medicalEffects;
	}

	public void setMedicalEffects(String medicalEffects) {
		this.medicalEffects = medicalEffects;
	}

	/**
	 * The value is a String even though its field comment lists numeric codes 0 to 8. Nothing here
	 * parses or limits it, so any text, including an unlisted code, passes through unchanged.
	 */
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

	public String getMedicalTraits() {
		return medicalTraits;
	}

	public void setMedicalTraits(String medicalTraits) {
		this.medicalTraits = medicalTraits;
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

	public String getHygieneLicense() {
		return hygieneLicense;
	}

	public void setHygieneLicense(String hygieneLicense) {
		this.hygieneLicense = hygieneLicense;
	}

	/**
	 * Returns the picture field as a single String. This class neither parses nor checks its
	 * contents, so any structure inside it is left to the code that reads it.
	 */
	public String getPictureUrlJson() {
		return pictureUrlJson;
	}

	public void setPictureUrlJson(String pictureUrlJson) {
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

	/**
	 * The accessor names keep the field's spelling, so JavaBeans-style mapping by property name
	 * sees this property as submitUerId, not submitUserId.
	 */
	public Long getSubmitUerId() {
		return submitUerId;
	}

	public void setSubmitUerId(Long submitUerId) {
		this.submitUerId = submitUerId;
	}

	public String getSubmitUserName() {
		return submitUserName;
	}

	public void setSubmitUserName(String submitUserName) {
		this.submitUserName = submitUserName;
	}

	public Long getAuditUserId() {
		return auditUserId;
	}

	public void setAuditUserId(Long auditUserId) {
		this.auditUserId = auditUserId;
	}

	public String getAuditUserName() {
		return auditUserName;
	}

	public void setAuditUserName(String auditUserName) {
		this.auditUserName = auditUserName;
	}

	public Byte getStatus() {
		return status;
	}

	/**
	 * Overwrites the status with any Byte, including null or a code outside those listed on the
	 * field. No order of transitions between the listed states is enforced in this class.
	 */
	public void setStatus(Byte status) {
		this.status = status;
	}

	/**
	 * Accepts any Byte, not only the 0 and 1 listed on the field, and null clears the flag.
	 * getIsAvailable returns the value unchanged.
	 */
	public void setIsAvailable(Byte isAvailable) {
		this.isAvailable = isAvailable;
	}
	/**
	 * Works like setIsAvailable for the deletion flag: any Byte or null is stored as given and
	 * read back by getIsDeleted.
	 */
	public void setIsDeleted(Byte isDeleted) {
		this.isDeleted = isDeleted;
	}

	public String getCreateUserip() {
		return createUserip;
	}

	public void setCreateUserip(String createUserip) {
		this.createUserip = createUserip;
	}

	public String getCreateUsermac() {
		return createUsermac;
	}

	public void setCreateUsermac(String createUsermac) {
		this.createUsermac = createUsermac;
	}
	/**
	 * Sets only createTime. createTimeDb is a separate field that keeps its own value, so both
	 * timestamps must be filled independently when both are needed.
	 */
	public void setCreateTime(LocalDateTime createTime) {
		this.createTime = createTime;
	}
	public LocalDateTime getCreateTimeDb() {
		return createTimeDb;
	}

	public void setCreateTimeDb(LocalDateTime createTimeDb) {
		this.createTimeDb = createTimeDb;
	}

	public String getUpdateUserip() {
		return updateUserip;
	}

	public void setUpdateUserip(String updateUserip) {
		this.updateUserip = updateUserip;
	}

	public String getUpdateUsermac() {
		return updateUsermac;
	}

	public void setUpdateUsermac(String updateUsermac) {
		this.updateUsermac = updateUsermac;
	}

	/**
	 * Sets only updateTime. updateTimeDb and the other update audit fields are written through
	 * their own setters.
	 */
	public void setUpdateTime(LocalDateTime updateTime) {
		this.updateTime = updateTime;
	}
	public LocalDateTime getUpdateTimeDb() {
		return updateTimeDb;
	}

	public void setUpdateTimeDb(LocalDateTime updateTimeDb) {
		this.updateTimeDb = updateTimeDb;
	}

	public String getClientVersionno() {
		return clientVersionno;
	}

	/**
	 * Returns null when setIsAvailable was never called, since the field has no default, so
	 * callers must treat null apart from 0.
	 */
	public Byte getIsAvailable() {
		return isAvailable;
	}

	public Byte getIsDeleted() {
		return isDeleted;
	}

	/**
	 * Nothing in this class increments the version. Its value changes only through setVersionNo.
	 */
	public Integer getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(Integer versionNo) {
		this.versionNo = versionNo;
	}

	public Long getCreateUserid() {
		return createUserid;
	}

	public void setCreateUserid(Long createUserid) {
		this.createUserid = createUserid;
	}

	public String getCreateUsername() {
		return createUsername;
	}

	public void setCreateUsername(String createUsername) {
		this.createUsername = createUsername;
	}

	public LocalDateTime getCreateTime() {
		return createTime;
	}

	public String getServerIp() {
		return serverIp;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	public Long getUpdateUserid() {
		return updateUserid;
	}

	public void setUpdateUserid(Long updateUserid) {
		this.updateUserid = updateUserid;
	}

	public String getUpdateUsername() {
		return updateUsername;
	}

	public void setUpdateUsername(String updateUsername) {
		this.updateUsername = updateUsername;
	}

	public LocalDateTime getUpdateTime() {
		return updateTime;
	}

	/**
	 * companyId and merchantId are separate fields with no link in this class, so setting one does
	 * not fill the other.
	 */
	public Long getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Long companyId) {
		this.companyId = companyId;
	}

	public void setClientVersionno(String clientVersionno) {
		this.clientVersionno = clientVersionno;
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

	public String getMedicalStorage() {
		return medicalStorage;
	}

	public void setMedicalStorage(String medicalStorage) {
		this.medicalStorage = medicalStorage;
	}

	public String getChineseMedicinalPlaceOfOrigin() {
		return chineseMedicinalPlaceOfOrigin;
	}

	public void setChineseMedicinalPlaceOfOrigin(String chineseMedicinalPlaceOfOrigin) {
		this.chineseMedicinalPlaceOfOrigin = chineseMedicinalPlaceOfOrigin;
	}

	/**
	 * Implements the ISheetRow row accessor by returning the stored number, which is 0 if setRow
	 * never ran. setRow itself is not marked as an override.
	 */
	@Override
	public int getRow() {
		return row;
	}

	/**
	 * Stores any int, including 0 or a negative number, with no range check.
	 */
	public void setRow(int row) {
		this.row = row;
	}
}
