/*
 * Carries one product listing row as a plain mutable bean, holding product, package, channel,
 * pharmacy, brand, two category trees, sales counts, and many coded flags together in one object.
 * Every field is private and has a public getter and setter that only read or assign it, with no
 * validation, defaulting, or conversion. The Swagger annotations document the coded meaning of
 * most fields, while the fields from businessTime onward carry no annotation. Calls can come in
 * any order, because no field depends on another.
 */
package com.calvatro.product.model.vo.mp;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

/**
 * No constructor is declared, so the implicit no-argument constructor leaves every field null.
 * Callers fill the object through setters. Because all fields use boxed types, a null always means
 * "not set" and never a zero or false default.
 */
@ApiModel(value = "商品es表VO")
public class ProductEsTempVO extends BaseVO {
    /**
     * The package id sits beside skuType, whose value 1 marks a package, but nothing in this class
     * keeps the two consistent, so either can be set without the other.
     */
    @ApiModelProperty(value = "商品套餐id")
    private Long groupId;
    /**
     * The prefix + name + suffix joining described in the annotation is not done here, so the
     * setter expects the already-joined title string.
     */
    @ApiModelProperty(value = "渠道商品标题(商品名称前缀+商品名称+商品名称后缀)")
    private String goodsName;
    /**
     * The code is kept as an Integer rather than an enum, so any integer or null is stored
     * unchanged. Readers must handle values outside 0–3 themselves.
     */
    @ApiModelProperty(value = "处方类型:0=非处方药;1=处方药;2=非药品;3=中饮药片")
    private Integer prescriptionType;
    @ApiModelProperty(value = "商品通用名称")
    private String commonName;
    @ApiModelProperty(value = "规格")
    private String spec;
    @ApiModelProperty(value = "渠道商品类型（0：单品；1：套餐;）")
    private Integer skuType;
    @ApiModelProperty(value = "条形码")
    private String barCode;
    @ApiModelProperty(value = "连锁码")
    private String chainCode;
    /**
     * Although it names a quantity, the value is a String, so it passes through as text and any
     * numeric parsing is left to whoever reads it.
     */
    @ApiModelProperty(value = "质管限制数量")
    private String qcLimitQuantity;
    @ApiModelProperty(value = "对应店铺id")
    private Long channelId;
    @ApiModelProperty(value = "对应店铺商品id")
    private Long channelSkuId;
    @ApiModelProperty(value = "商品缩略图")
    private String thumbnailPic;
    @ApiModelProperty(value = "小图")
    private String smallPic;
    @ApiModelProperty(value = "大图")
    private String bigPic;
    @ApiModelProperty(value = "经营性质:0=官网;1=三方")
    private Integer channelBusinessType;
    /**
     * The platform is identified by a numeric id here, while the annotation text describes the
     * channel meanings it stands for.
     */
    @ApiModelProperty(value = "渠道含义：示例平台A，示例平台B")
    private Long platformId;
    @ApiModelProperty(value = "是否自营：0=B2C1=O2O")
    private Integer serviceType;
    /**
     * Longitude and latitude are held as exact BigDecimal values, separately from the text
     * pharmacyLocation below. Nothing here derives one from the other or keeps them in sync.
     */
    @ApiModelProperty(value = "药店经度")
    private BigDecimal pharmacyLongitude;
    @ApiModelProperty(value = "药店纬度")
    private BigDecimal pharmacyLatitude;
    @ApiModelProperty(value = "药店名称")
    private String pharmacyName;
    @ApiModelProperty(value = "商品销售状态:0：新品；1：上架；2：下架")
    private Integer saleStatus;
    @ApiModelProperty(value = "审核状态:0=未质检;1=待审核;2=审核通过;3=驳回")
    private Integer auditStatus;
    @ApiModelProperty(value = "生产厂家")
    private String manufacturer;
    /**
     * Price and stock use BigDecimal, so equals also compares scale: 2.0 and 2.00 are not equal by
     * equals but compare as 0 with compareTo. Numeric checks on these values should use compareTo.
     */
    @ApiModelProperty(value = "价格")
    private BigDecimal price;
    @ApiModelProperty(value = "库存")
    private BigDecimal stock;
    @ApiModelProperty(value = "拆零份数")
    private Integer splitQuantity;
    /**
     * This is the first of two parallel category trees: the front-end classes here, and the
     * quality-check tree starting at thirdCfdaName. Each level stores its name and id as separate
     * fields, so changing an id does not update its name.
     */
    @ApiModelProperty(value = "三级分类名称(前端)")
    private String thirdClassName;
    @ApiModelProperty(value = "三级分类ID(前端)")
    private Long thirdClassId;
    @ApiModelProperty(value = "二级分类名称(前端)")
    private String secondClassName;
    @ApiModelProperty(value = "二级分类ID(前端)")
    private Long secondClassId;
    @ApiModelProperty(value = "一级分类名称(前端)")
    private String firstClassName;
    @ApiModelProperty(value = "一级分类ID(前端)")
    private Long firstClassId;
    @ApiModelProperty(value = "批准文号")
    private String approvalNumber;
    @ApiModelProperty(value = "处方药属性:0=单轨位处方药；1=双轨处方药")
    private Integer prescriptionAttribute;
    @ApiModelProperty(value = "商品(spu)id")
    private Long spuId;
    /**
     * The spu id and sku id are independent Longs, and no check ties the sku to the spu.
     */
    @ApiModelProperty(value = "skuid")
    private Long skuId;
    @ApiModelProperty(value = "高风险提示语，针对特殊品种")
    private String highRiskPrompt;
    /**
     * The yes/no flags from here through isLarge are Integers coded 0/1, so null is a third state
     * distinct from 0 and must be handled separately by readers.
     */
    @ApiModelProperty(value = "是否麻黄碱:0=否;1=是")
    private Integer isEphedrine;
    @ApiModelProperty(value = "是否抗生素=0否；1是")
    private Integer isAntibiotic;
    @ApiModelProperty(value = "是否医保:0=否;1=是")
    private Integer isMe;
    @ApiModelProperty(value = "是否打胎：0=否；1=是")
    private Integer isAbortion;
    @ApiModelProperty(value = "是否大件:0=否；1=是")
    private Integer isLarge;
    @ApiModelProperty(value = "包装单位")
    private String packageUnit;
    /**
     * The brand and its parent brand are each stored as a name/id pair, with no link enforced
     * between the two levels.
     */
    @ApiModelProperty(value = "品牌名称")
    private String brandName;
    @ApiModelProperty(value = "品牌ID")
    private Long brandId;
    @ApiModelProperty(value = "父品牌名称")
    private String parentBrandName;
    @ApiModelProperty(value = "父品牌ID")
    private Long parentBrandId;
    /**
     * This is the quality-check category tree, parallel to the front-end tree above and filled
     * independently.
     */
    @ApiModelProperty(value = "三级分类名称(质检)")
    private String thirdCfdaName;
    @ApiModelProperty(value = "三级分类ID(质检)")
    private Long thirdCfdaId;
    @ApiModelProperty(value = "二级分类名称(质检)")
    private String secondCfdaName;
    @ApiModelProperty(value = "二级分类ID(质检)")
    private Long secondCfdaId;
    @ApiModelProperty(value = "一级分类名称(质检)")
    private String firstCfdaName;
    @ApiModelProperty(value = "一级分类ID(质检)")
    private Long firstCfdaId;
    /**
     * The pharmacy id is the only key among the pharmacy fields; name, short name, logo, address,
     * and location are copies carried alongside it.
     */
    @ApiModelProperty(value = "药店ID")
    private Long pharmacyId;
    @ApiModelProperty(value = "是否展示：0=否;1=是")
    private Integer isShow;
    @ApiModelProperty(value = "是否支持退货：0=否;1=是")
    private Integer isSalesReturn;
    @ApiModelProperty(value = "是否虚拟：0=否；1=是(即服务类商品)")
    private Integer isVirtual;
    @ApiModelProperty(value = "药店简称")
    private String pharmacyShortName;
    @ApiModelProperty(value = "药店LOGO")
    private String pharmacyLogo;
    @ApiModelProperty(value = "药店详细地址")
    private String pharmacyAddress;
    /**
     * The pharmacy location is a free String, distinct from the BigDecimal longitude and latitude
     * fields.
     */
    @ApiModelProperty(value = "药店地理位置点")
    private String pharmacyLocation;
    @ApiModelProperty(value = "疾病")
    private String disease;
    @ApiModelProperty(value = "症状")
    private String symptoms;
    /**
     * Both sales counts are boxed Longs, so an unset count reads as null rather than 0.
     */
    @ApiModelProperty(value = "药店销量")
    private Long saleNum;
    @ApiModelProperty(value = "药品总销量")
    private Long saleTotalNum;
    @ApiModelProperty(value = "文描")
    private String prodDescribe;
    /**
     * From here to the end of the field list, fields have no ApiModelProperty, so generated API
     * docs list them without a description.
     */
    private String businessTime;
    private String fence;
    private String itemKeyword;
    private String indication;
    private Integer isNewMember;
    private Integer isOldMember;
    private Integer isFreePostage;
    private Integer isGroup;
    /**
     * The group price is an exact BigDecimal like price, and the same compareTo rule applies when
     * comparing values.
     */
    private BigDecimal groupPrice;
    private Integer memberToGroup;
    private Integer memberInGroup;
    private Long merchantProductId;
    private Integer isNew;
    private Integer status;
    /**
     * The field holds a mutable java.util.Date, so its accessors share the same instance with
     * callers.
     */
    private Date updateTimeDb;
    private Long refPatchGrouponTheme;

    /**
     * Reads the groupon theme reference exactly as it was last set, or null if never set.
     */
    public Long getRefPatchGrouponTheme() {
        return refPatchGrouponTheme;
    }

    public void setRefPatchGrouponTheme(Long refPatchGrouponTheme) {
        this.refPatchGrouponTheme = refPatchGrouponTheme;
    }

    /**
     * Returns the stored Date object itself, not a copy, so a caller calling setTime on the result
     * also changes this bean's value.
     */
    public Date getUpdateTimeDb() {
        return updateTimeDb;
    }

    /**
     * Keeps the caller's Date reference, so later mutation of that Date by the caller is visible
     * here.
     */
    public void setUpdateTimeDb(Date updateTimeDb) {
        this.updateTimeDb = updateTimeDb;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Returns the raw isNew code; this class gives no meaning to particular values.
     */
    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    public String getBusinessTime() {
        return businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public String getFence() {
        return fence;
    }

    public void setFence(String fence) {
        this.fence = fence;
    }

    public String getItemKeyword() {
        return itemKeyword;
    }

    public void setItemKeyword(String itemKeyword) {
        this.itemKeyword = itemKeyword;
    }

    public String getIndication() {
        return indication;
    }

    public void setIndication(String indication) {
        this.indication = indication;
    }

    public Integer getIsNewMember() {
        return isNewMember;
    }

    public void setIsNewMember(Integer isNewMember) {
        this.isNewMember = isNewMember;
    }

    public Integer getIsOldMember() {
        return isOldMember;
    }

    public void setIsOldMember(Integer isOldMember) {
        this.isOldMember = isOldMember;
    }

    public Integer getIsFreePostage() {
        return isFreePostage;
    }

    public void setIsFreePostage(Integer isFreePostage) {
        this.isFreePostage = isFreePostage;
    }

    /**
     * Returns the isGroup code as stored. It is not checked against groupPrice or the member
     * counts.
     */
    public Integer getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(Integer isGroup) {
        this.isGroup = isGroup;
    }

    /**
     * Returns the exact BigDecimal given to the setter, including its scale.
     */
    public BigDecimal getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(BigDecimal groupPrice) {
        this.groupPrice = groupPrice;
    }

    public Integer getMemberToGroup() {
        return memberToGroup;
    }

    public void setMemberToGroup(Integer memberToGroup) {
        this.memberToGroup = memberToGroup;
    }

    public Integer getMemberInGroup() {
        return memberInGroup;
    }

    public void setMemberInGroup(Integer memberInGroup) {
        this.memberInGroup = memberInGroup;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    /**
     * From here the setter usually comes before its getter. The pairs still only assign and
     * return, so call order does not matter.
     */
    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getGroupId() {
        return this.groupId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return this.goodsName;
    }

    /**
     * Stores any Integer, including values outside the annotated 0–3 codes, or null.
     */
    public void setPrescriptionType(Integer prescriptionType) {
        this.prescriptionType = prescriptionType;
    }

    public Integer getPrescriptionType() {
        return this.prescriptionType;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public String getCommonName() {
        return this.commonName;
    }

    public void setSkuType(Integer skuType) {
        this.skuType = skuType;
    }

    public Integer getSkuType() {
        return this.skuType;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getBarCode() {
        return this.barCode;
    }

    public void setChainCode(String chainCode) {
        this.chainCode = chainCode;
    }

    public String getChainCode() {
        return this.chainCode;
    }

    /**
     * Stores the text unchanged; an empty or non-numeric string is accepted just like a number.
     */
    public void setQcLimitQuantity(String qcLimitQuantity) {
        this.qcLimitQuantity = qcLimitQuantity;
    }

    public String getQcLimitQuantity() {
        return this.qcLimitQuantity;
    }

    public void setChannelId(Long channelId) {
        this.channelId = channelId;
    }

    public Long getChannelId() {
        return this.channelId;
    }

    public void setChannelSkuId(Long channelSkuId) {
        this.channelSkuId = channelSkuId;
    }

    public Long getChannelSkuId() {
        return this.channelSkuId;
    }

    public void setThumbnailPic(String thumbnailPic) {
        this.thumbnailPic = thumbnailPic;
    }

    public String getThumbnailPic() {
        return this.thumbnailPic;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public void setChannelBusinessType(Integer channelBusinessType) {
        this.channelBusinessType = channelBusinessType;
    }

    public Integer getChannelBusinessType() {
        return this.channelBusinessType;
    }

    /**
     * Takes a numeric platform id with no lookup or range check.
     */
    public void setPlatformId(Long platformId) {
        this.platformId = platformId;
    }

    public Long getPlatformId() {
        return this.platformId;
    }

    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    public Integer getServiceType() {
        return this.serviceType;
    }

    /**
     * No range check is made, so a value such as 200, outside valid longitude, is stored as given.
     */
    public void setPharmacyLongitude(BigDecimal pharmacyLongitude) {
        this.pharmacyLongitude = pharmacyLongitude;
    }

    public BigDecimal getPharmacyLongitude() {
        return this.pharmacyLongitude;
    }

    /**
     * As with longitude, latitude is assigned directly with no bounds check against −90 to 90.
     */
    public void setPharmacyLatitude(BigDecimal pharmacyLatitude) {
        this.pharmacyLatitude = pharmacyLatitude;
    }

    public BigDecimal getPharmacyLatitude() {
        return this.pharmacyLatitude;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    public String getPharmacyName() {
        return this.pharmacyName;
    }

    /**
     * Accepts any sale status code; moving between the annotated states 0, 1, and 2 is not
     * controlled here.
     */
    public void setSaleStatus(Integer saleStatus) {
        this.saleStatus = saleStatus;
    }

    public Integer getSaleStatus() {
        return this.saleStatus;
    }

    /**
     * Assigns the audit code directly, so a status can jump from 0 to 2 without passing through 1.
     */
    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public Integer getAuditStatus() {
        return this.auditStatus;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    /**
     * Returns the stored price reference, or null when no price was set.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * Stock is decimal here, so a fractional value such as 1.5 is stored as is.
     */
    public void setStock(BigDecimal stock) {
        this.stock = stock;
    }

    public BigDecimal getStock() {
        return this.stock;
    }

    /**
     * The split quantity is an Integer count, kept independently of stock and price.
     */
    public void setSplitQuantity(Integer splitQuantity) {
        this.splitQuantity = splitQuantity;
    }

    public Integer getSplitQuantity() {
        return this.splitQuantity;
    }

    public void setThirdClassName(String thirdClassName) {
        this.thirdClassName = thirdClassName;
    }

    public String getThirdClassName() {
        return this.thirdClassName;
    }

    public void setThirdClassId(Long thirdClassId) {
        this.thirdClassId = thirdClassId;
    }

    public Long getThirdClassId() {
        return this.thirdClassId;
    }

    public void setSecondClassName(String secondClassName) {
        this.secondClassName = secondClassName;
    }

    public String getSecondClassName() {
        return this.secondClassName;
    }

    public void setSecondClassId(Long secondClassId) {
        this.secondClassId = secondClassId;
    }

    public Long getSecondClassId() {
        return this.secondClassId;
    }

    public void setFirstClassName(String firstClassName) {
        this.firstClassName = firstClassName;
    }

    public String getFirstClassName() {
        return this.firstClassName;
    }

    public void setFirstClassId(Long firstClassId) {
        this.firstClassId = firstClassId;
    }

    public Long getFirstClassId() {
        return this.firstClassId;
    }

    public void setApprovalNumber(String approvalNumber) {
        this.approvalNumber = approvalNumber;
    }

    public String getApprovalNumber() {
        return this.approvalNumber;
    }

    public void setPrescriptionAttribute(Integer prescriptionAttribute) {
        this.prescriptionAttribute = prescriptionAttribute;
    }

    public Integer getPrescriptionAttribute() {
        return this.prescriptionAttribute;
    }

    /**
     * Assigns the spu id without relating it to skuId.
     */
    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public Long getSpuId() {
        return this.spuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public Long getSkuId() {
        return this.skuId;
    }

    public void setHighRiskPrompt(String highRiskPrompt) {
        this.highRiskPrompt = highRiskPrompt;
    }

    public String getHighRiskPrompt() {
        return this.highRiskPrompt;
    }

    /**
     * Like the other flag setters, this one accepts any integer such as 2, not only the 0/1 codes.
     */
    public void setIsEphedrine(Integer isEphedrine) {
        this.isEphedrine = isEphedrine;
    }

    public Integer getIsEphedrine() {
        return this.isEphedrine;
    }

    public void setIsAntibiotic(Integer isAntibiotic) {
        this.isAntibiotic = isAntibiotic;
    }

    public Integer getIsAntibiotic() {
        return this.isAntibiotic;
    }

    /**
     * Stores the isMe code as given; null stays distinct from 0.
     */
    public void setIsMe(Integer isMe) {
        this.isMe = isMe;
    }

    public Integer getIsMe() {
        return this.isMe;
    }

    public void setIsAbortion(Integer isAbortion) {
        this.isAbortion = isAbortion;
    }

    public Integer getIsAbortion() {
        return this.isAbortion;
    }

    public void setIsLarge(Integer isLarge) {
        this.isLarge = isLarge;
    }

    public Integer getIsLarge() {
        return this.isLarge;
    }

    public void setPackageUnit(String packageUnit) {
        this.packageUnit = packageUnit;
    }

    public String getPackageUnit() {
        return this.packageUnit;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return this.brandName;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public Long getBrandId() {
        return this.brandId;
    }

    public void setParentBrandName(String parentBrandName) {
        this.parentBrandName = parentBrandName;
    }

    public String getParentBrandName() {
        return this.parentBrandName;
    }

    public void setParentBrandId(Long parentBrandId) {
        this.parentBrandId = parentBrandId;
    }

    public Long getParentBrandId() {
        return this.parentBrandId;
    }

    /**
     * Setting a quality-check category name does not change its id field, which must be set
     * separately.
     */
    public void setThirdCfdaName(String thirdCfdaName) {
        this.thirdCfdaName = thirdCfdaName;
    }

    public String getThirdCfdaName() {
        return this.thirdCfdaName;
    }

    public void setThirdCfdaId(Long thirdCfdaId) {
        this.thirdCfdaId = thirdCfdaId;
    }

    public Long getThirdCfdaId() {
        return this.thirdCfdaId;
    }

    public void setSecondCfdaName(String secondCfdaName) {
        this.secondCfdaName = secondCfdaName;
    }

    public String getSecondCfdaName() {
        return this.secondCfdaName;
    }

    public void setSecondCfdaId(Long secondCfdaId) {
        this.secondCfdaId = secondCfdaId;
    }

    public Long getSecondCfdaId() {
        return this.secondCfdaId;
    }

    public void setFirstCfdaName(String firstCfdaName) {
        this.firstCfdaName = firstCfdaName;
    }

    public String getFirstCfdaName() {
        return this.firstCfdaName;
    }

    public void setFirstCfdaId(Long firstCfdaId) {
        this.firstCfdaId = firstCfdaId;
    }

    public Long getFirstCfdaId() {
        return this.firstCfdaId;
    }

    /**
     * Setting the pharmacy id does not refresh the descriptive pharmacy fields stored beside it.
     */
    public void setPharmacyId(Long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public Long getPharmacyId() {
        return this.pharmacyId;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public Integer getIsShow() {
        return this.isShow;
    }

    public void setIsSalesReturn(Integer isSalesReturn) {
        this.isSalesReturn = isSalesReturn;
    }

    public Integer getIsSalesReturn() {
        return this.isSalesReturn;
    }

    public void setIsVirtual(Integer isVirtual) {
        this.isVirtual = isVirtual;
    }

    public Integer getIsVirtual() {
        return this.isVirtual;
    }

    public void setPharmacyShortName(String pharmacyShortName) {
        this.pharmacyShortName = pharmacyShortName;
    }

    public String getPharmacyShortName() {
        return this.pharmacyShortName;
    }

    public void setPharmacyLogo(String pharmacyLogo) {
        this.pharmacyLogo = pharmacyLogo;
    }

    public String getPharmacyLogo() {
        return this.pharmacyLogo;
    }

    public void setPharmacyAddress(String pharmacyAddress) {
        this.pharmacyAddress = pharmacyAddress;
    }

    public String getPharmacyAddress() {
        return this.pharmacyAddress;
    }

    /**
     * Stores the location text independently of the BigDecimal coordinates.
     */
    public void setPharmacyLocation(String pharmacyLocation) {
        this.pharmacyLocation = pharmacyLocation;
    }

    public String getPharmacyLocation() {
        return this.pharmacyLocation;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getDisease() {
        return this.disease;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public String getSymptoms() {
        return this.symptoms;
    }

    /**
     * Stores the pharmacy's sales count; nothing compares it with saleTotalNum.
     */
    public void setSaleNum(Long saleNum) {
        this.saleNum = saleNum;
    }

    public Long getSaleNum() {
        return this.saleNum;
    }

    /**
     * Sets the total sales count; it can be lower than saleNum, since no ordering between the two
     * is enforced.
     */
    public void setSaleTotalNum(Long saleTotalNum) {
        this.saleTotalNum = saleTotalNum;
    }

    public Long getSaleTotalNum() {
        return this.saleTotalNum;
    }

    /**
     * Stores the description text unchanged, with no length limit or trimming.
     */
    public void setProdDescribe(String prodDescribe) {
        this.prodDescribe = prodDescribe;
    }

    /**
     * Returns the last description set, or null if none was set.
     */
    public String getProdDescribe() {
        return this.prodDescribe;
    }

}
