/*
 * Holds one flat product-listing record as plain data: item and bundle identity, store and
 * pharmacy details, two parallel three-level category sets, brand, regulatory flags, pictures,
 * price, stock and sales counts. Every member is a private field paired with a getter and setter
 * that only read or write that field, with no derivation, defaults or cross-field checks. The
 * `@Size` rules only take effect when a Bean Validation validator is run on the object, and the
 * Swagger annotations only feed API documentation. The record has no shared state and needs no
 * call order: fields can be set in any sequence, and a field never set stays null.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.Size;

@ApiModel(value = "商品es表DTO")
public class ProductEsTempDTO implements IEntity, IBaseId<Long> {

	/**
	 * Primary key, exposed through the `IBaseId` accessors. It is null until `setId` is called.
	 */
	@ApiModelProperty
	private Long id;

	/**
	 * 商品套餐id
	 */
	@ApiModelProperty(value = "商品套餐id", notes = "最大长度：19")
	private Long groupId;

	/**
	* 渠道商品标题(商品名称前缀+商品名称+商品名称后缀)
	*/
	@Size(min = 0, max = 50, message = "渠道商品标题(商品名称前缀+商品名称+商品名称后缀)输入不正确")
    @ApiModelProperty(value = "渠道商品标题(商品名称前缀+商品名称+商品名称后缀)", notes = "最大长度：255")
	private String goodsName;

	/**
	 * 处方类型:0=非处方药;1=处方药;2=非药品;3=中饮药片
	 */
	@ApiModelProperty(value = "处方类型:0=非处方药;1=处方药;2=非药品;3=中饮药片", notes = "最大长度：3")
	private Integer prescriptionType;

	/**
	* 商品通用名称
	*/
	@Size(min = 0, max = 50, message = "商品通用名称输入不正确")
    @ApiModelProperty(value = "商品通用名称", notes = "最大长度：255")
	private String commonName;

	/**
	* 规格
	*/
	@Size(min = 0, max = 255, message = "规格输入不正确")
    @ApiModelProperty(value = "规格", notes = "最大长度：255")
	private String spec;

	/**
	 * 渠道商品类型（0：单品；1：套餐;）
	 */
	@ApiModelProperty(value = "渠道商品类型（0：单品；1：套餐;）", notes = "最大长度：3")
	private Integer skuType;

	/**
	* 条形码
	*/
	@Size(min = 0, max = 255, message = "条形码输入不正确")
    @ApiModelProperty(value = "条形码", notes = "最大长度：255")
	private String barCode;

	/**
	* 连锁码
	*/
	@Size(min = 0, max = 255, message = "连锁码输入不正确")
    @ApiModelProperty(value = "连锁码", notes = "最大长度：255")
	private String chainCode;

	/**
	* 质管限制数量
	*/
	@Size(min = 0, max = 255, message = "质管限制数量输入不正确")
    @ApiModelProperty(value = "质管限制数量", notes = "最大长度：255")
	private String qcLimitQuantity;

	/**
	 * 对应店铺id
	 */
	@ApiModelProperty(value = "对应店铺id", notes = "最大长度：19")
	private Long channelId;

	/**
	 * 对应店铺商品id
	 */
	@ApiModelProperty(value = "对应店铺商品id", notes = "最大长度：19")
	private Long channelSkuId;

	/**
	* 商品缩略图
	*/
	@Size(min = 0, max = 255, message = "商品缩略图输入不正确")
    @ApiModelProperty(value = "商品缩略图", notes = "最大长度：255")
	private String thumbnailPic;

	/**
	* 小图
	*/
	@Size(min = 0, max = 255, message = "小图输入不正确")
    @ApiModelProperty(value = "小图", notes = "最大长度：255")
	private String smallPic;

	/**
	* 大图
	*/
	@Size(min = 0, max = 255, message = "大图输入不正确")
    @ApiModelProperty(value = "大图", notes = "最大长度：255")
	private String bigPic;

	/**
	 * 经营性质:0=官网;1=三方
	 */
	@ApiModelProperty(value = "经营性质:0=官网;1=三方", notes = "最大长度：3")
	private Integer channelBusinessType;

	/**
	 * 渠道含义：多点商城，好药师官网
	 */
	@ApiModelProperty(value = "渠道含义：多点商城，好药师官网", notes = "最大长度：19")
	private Long platformId;

	/**
	 * 是否自营：0=B2C1=O2O
	 */
	@ApiModelProperty(value = "是否自营：0=B2C1=O2O", notes = "最大长度：3")
	private Integer serviceType;

	/**
	 * 药店经度
	 */
	@ApiModelProperty(value = "药店经度", notes = "最大长度：9")
	private BigDecimal pharmacyLongitude;

	/**
	 * 药店纬度
	 */
	@ApiModelProperty(value = "药店纬度", notes = "最大长度：9")
	private BigDecimal pharmacyLatitude;

	/**
	 * 药店名称
	 */
	@Size(min = 0, max = 50, message = "药店名称输入不正确")
    @ApiModelProperty(value = "药店名称", notes = "最大长度：255")
	private String pharmacyName;

	/**
	 * 商品销售状态:0：新品；1：上架；2：下架
	 */
	@ApiModelProperty(value = "商品销售状态:0：新品；1：上架；2：下架", notes = "最大长度：3")
	private Integer saleStatus;

	/**
	 * 审核状态:0=未质检;1=待审核;2=审核通过;3=驳回
	 */
	@ApiModelProperty(value = "审核状态:0=未质检;1=待审核;2=审核通过;3=驳回", notes = "最大长度：3")
	private Integer auditStatus;

	/**
	* 生产厂家
	*/
	@Size(min = 0, max = 255, message = "生产厂家输入不正确")
    @ApiModelProperty(value = "生产厂家", notes = "最大长度：255")
	private String manufacturer;

	/**
	 * 价格
	 */
	@ApiModelProperty(value = "价格")
	private BigDecimal price;

	/**
	 * 库存
	 */
	@ApiModelProperty(value = "库存", notes = "最大长度：12")
	private BigDecimal stock;

	/**
	 * 拆零份数
	 */
	@ApiModelProperty(value = "拆零份数", notes = "最大长度：10")
	private Integer splitQuantity;

	/**
	* 三级分类名称(前端)
	*/
	@Size(min = 0, max = 50, message = "三级分类名称(前端)输入不正确")
    @ApiModelProperty(value = "三级分类名称(前端)", notes = "最大长度：255")
	private String thirdClassName;

	/**
	 * 三级分类ID(前端)
	 */
	@ApiModelProperty(value = "三级分类ID(前端)", notes = "最大长度：19")
	private Long thirdClassId;

	/**
	* 二级分类名称(前端)
	*/
	@Size(min = 0, max = 50, message = "二级分类名称(前端)输入不正确")
    @ApiModelProperty(value = "二级分类名称(前端)", notes = "最大长度：255")
	private String secondClassName;

	/**
	 * 二级分类ID(前端)
	 */
	@ApiModelProperty(value = "二级分类ID(前端)", notes = "最大长度：19")
	private Long secondClassId;

	/**
	* 一级分类名称(前端)
	*/
	@Size(min = 0, max = 50, message = "一级分类名称(前端)输入不正确")
    @ApiModelProperty(value = "一级分类名称(前端)", notes = "最大长度：255")
	private String firstClassName;

	/**
	 * 一级分类ID(前端)
	 */
	@ApiModelProperty(value = "一级分类ID(前端)", notes = "最大长度：19")
	private Long firstClassId;

	/**
	* 批准文号
	*/
	@Size(min = 0, max = 255, message = "批准文号输入不正确")
    @ApiModelProperty(value = "批准文号", notes = "最大长度：255")
	private String approvalNumber;

	/**
	 * 处方药属性:0=单轨位处方药；1=双轨处方药
	 */
	@ApiModelProperty(value = "处方药属性:0=单轨位处方药；1=双轨处方药", notes = "最大长度：3")
	private Integer prescriptionAttribute;

	/**
	 * 商品(spu)id
	 */
	@ApiModelProperty(value = "商品(spu)id", notes = "最大长度：19")
	private Long spuId;

	/**
	 * skuid
	 */
	@ApiModelProperty(value = "skuid", notes = "最大长度：19")
	private Long skuId;

	/**
	* 高风险提示语，针对特殊品种
	*/
	@Size(min = 0, max = 255, message = "高风险提示语，针对特殊品种输入不正确")
    @ApiModelProperty(value = "高风险提示语，针对特殊品种", notes = "最大长度：255")
	private String highRiskPrompt;

	/**
	 * 是否麻黄碱:0=否;1=是
	 */
	@ApiModelProperty(value = "是否麻黄碱:0=否;1=是", notes = "最大长度：3")
	private Integer isEphedrine;

	/**
	 * 是否抗生素=0否；1是
	 */
	@ApiModelProperty(value = "是否抗生素=0否；1是", notes = "最大长度：3")
	private Integer isAntibiotic;

	/**
	 * 是否医保:0=否;1=是
	 */
	@ApiModelProperty(value = "是否医保:0=否;1=是", notes = "最大长度：3")
	private Integer isMe;

	/**
	 * 是否打胎：0=否；1=是
	 */
	@ApiModelProperty(value = "是否打胎：0=否；1=是", notes = "最大长度：3")
	private Integer isAbortion;

	/**
	 * 是否大件:0=否；1=是
	 */
	@ApiModelProperty(value = "是否大件:0=否；1=是", notes = "最大长度：3")
	private Integer isLarge;

	/**
	* 包装单位
	*/
	@Size(min = 0, max = 255, message = "包装单位输入不正确")
    @ApiModelProperty(value = "包装单位", notes = "最大长度：255")
	private String packageUnit;

	/**
	* 品牌名称
	*/
	@Size(min = 0, max = 50, message = "品牌名称输入不正确")
    @ApiModelProperty(value = "品牌名称", notes = "最大长度：255")
	private String brandName;

	/**
	 * 品牌ID
	 */
	@ApiModelProperty(value = "品牌ID", notes = "最大长度：19")
	private Long brandId;

	/**
	* 父品牌名称
	*/
	@Size(min = 0, max = 50, message = "父品牌名称输入不正确")
    @ApiModelProperty(value = "父品牌名称", notes = "最大长度：255")
	private String parentBrandName;

	/**
	 * 父品牌ID
	 */
	@ApiModelProperty(value = "父品牌ID", notes = "最大长度：19")
	private Long parentBrandId;

	/**
	* 三级分类名称(质检)
	*/
	@Size(min = 0, max = 50, message = "三级分类名称(质检)输入不正确")
    @ApiModelProperty(value = "三级分类名称(质检)", notes = "最大长度：255")
	private String thirdCfdaName;

	/**
	 * 三级分类ID(质检)
	 */
	@ApiModelProperty(value = "三级分类ID(质检)", notes = "最大长度：19")
	private Long thirdCfdaId;

	/**
	* 二级分类名称(质检)
	*/
	@Size(min = 0, max = 50, message = "二级分类名称(质检)输入不正确")
    @ApiModelProperty(value = "二级分类名称(质检)", notes = "最大长度：255")
	private String secondCfdaName;

	/**
	 * 二级分类ID(质检)
	 */
	@ApiModelProperty(value = "二级分类ID(质检)", notes = "最大长度：19")
	private Long secondCfdaId;

	/**
	* 一级分类名称(质检)
	*/
	@Size(min = 0, max = 50, message = "一级分类名称(质检)输入不正确")
    @ApiModelProperty(value = "一级分类名称(质检)", notes = "最大长度：255")
	private String firstCfdaName;

	/**
	 * 一级分类ID(质检)
	 */
	@ApiModelProperty(value = "一级分类ID(质检)", notes = "最大长度：19")
	private Long firstCfdaId;

	/**
	 * 药店ID
	 */
	@ApiModelProperty(value = "药店ID", notes = "最大长度：19")
	private Long pharmacyId;

	/**
	 * 是否展示：0=否;1=是
	 */
	@ApiModelProperty(value = "是否展示：0=否;1=是", notes = "最大长度：3")
	private Integer isShow;

	/**
	 * 是否支持退货：0=否;1=是
	 */
	@ApiModelProperty(value = "是否支持退货：0=否;1=是", notes = "最大长度：3")
	private Integer isSalesReturn;

	/**
	 * 是否虚拟：0=否；1=是(即服务类商品)
	 */
	@ApiModelProperty(value = "是否虚拟：0=否；1=是(即服务类商品)", notes = "最大长度：3")
	private Integer isVirtual;

	/**
	* 药店简称
	*/
	@Size(min = 0, max = 50, message = "药店简称输入不正确")
    @ApiModelProperty(value = "药店简称", notes = "最大长度：255")
	private String pharmacyShortName;

	/**
	* 药店LOGO
	*/
	@Size(min = 0, max = 255, message = "药店LOGO输入不正确")
    @ApiModelProperty(value = "药店LOGO", notes = "最大长度：255")
	private String pharmacyLogo;

	/**
	* 药店详细地址
	*/
	@Size(min = 0, max = 255, message = "药店详细地址输入不正确")
    @ApiModelProperty(value = "药店详细地址", notes = "最大长度：255")
	private String pharmacyAddress;

	/**
	* 药店地理位置点
	*/
	@Size(min = 0, max = 255, message = "药店地理位置点输入不正确")
    @ApiModelProperty(value = "药店地理位置点", notes = "最大长度：255")
	private String pharmacyLocation;

	/**
	* 疾病
	*/
	@Size(min = 0, max = 255, message = "疾病输入不正确")
    @ApiModelProperty(value = "疾病", notes = "最大长度：255")
	private String disease;

	/**
	* 症状
	*/
	@Size(min = 0, max = 255, message = "症状输入不正确")
    @ApiModelProperty(value = "症状", notes = "最大长度：255")
	private String symptoms;

	/**
	 * 药店销量
	 */
	@ApiModelProperty(value = "药店销量", notes = "最大长度：20")
	private Long saleNum;

	/**
	 * 药品总销量
	 */
	@ApiModelProperty(value = "药品总销量", notes = "最大长度：20")
	private Long saleTotalNum;

	/**
	* 文描
	*/
	@Size(min = 0, max = 16777215, message = "文描输入不正确")
    @ApiModelProperty(value = "文描", notes = "最大长度：16777215")
	private String prodDescribe;

	private String fence;

	/**
	 * Free-text keyword string. It has no length constraint and is stored exactly as given.
	 */
	private String itemKeyword;

	private String indication;

	/**
	 * Boxed flag with no documented value set, unlike the `is*` fields above whose comments list 0
	 * and 1. An unset value stays null rather than 0, so unboxing it into an `int` throws
	 * `NullPointerException`.
	 */
	private Integer isNewMember;

	/**
	 * Set independently of `isNewMember`, so nothing stops both flags from holding the same value.
	 */
	private Integer isOldMember;

	/**
	 * Boxed `Integer` flag with no documented values and no range check. It is null until set.
	 */
	private Integer isFreePostage;

	/**
	 * Boxed flag set on its own. Nothing here ties it to `groupPrice`, `memberToGroup` or
	 * `memberInGroup` being filled.
	 */
	private Integer isGroup;

	/**
	 * Compare with `compareTo`, not `equals`, because `BigDecimal.equals` also checks scale. For
	 * example, 9.90 and 9.9 are unequal under `equals` but compare as 0.
	 */
	private BigDecimal groupPrice;

	/**
	 * Stored without any check against `memberInGroup`. Either count may be null, zero or
	 * negative.
	 */
	private Integer memberToGroup;

	private Integer memberInGroup;

	/**
	 * A separate identifier from `spuId`, `skuId` and `channelSkuId`. The setters never
	 * cross-check these ids against each other.
	 */
	private Long merchantProductId;

	/**
	 * Kept as text and never parsed. Any format given by the caller is stored unchanged.
	 */
	private String businessTime;

	/**
	 * Boxed flag with no documented values. It is independent of the `saleStatus` value 0
	 * described for new items, and nothing keeps the two in step.
	 */
	private Integer isNew;

	/**
	 * A general status value kept separately from `saleStatus` and `auditStatus`. No code here
	 * links the three.
	 */
	private Integer status;

	/**
	 * Mutable `java.util.Date` stored and returned by reference. Changing the caller's `Date`
	 * after `setUpdateTimeDb`, or the one returned by `getUpdateTimeDb`, changes this record.
	 */
	private Date updateTimeDb;

	/**
	 * Boxed `Long` reference with no validation. It is null until set.
	 */
	private Long refPatchGrouponTheme;

	/**
	 * The only primitive field, so it defaults to 0 instead of null. A record whose row was never
	 * set is therefore indistinguishable from one set to 0.
	 */
	private int row;

	public Long getRefPatchGrouponTheme() {
		return refPatchGrouponTheme;
	}

	public void setRefPatchGrouponTheme(Long refPatchGrouponTheme) {
		this.refPatchGrouponTheme = refPatchGrouponTheme;
	}

	/**
	 * Returns the primitive value and never null. An unset row reads as 0.
	 */
	public int getRow() {
		return row;
	}

	/**
	 * Takes a primitive `int`, so passing a null `Integer` fails on unboxing before the
	 * assignment.
	 */
	public void setRow(int row) {
		this.row = row;
	}

	/**
	 * Returns the stored `Date` instance itself, so edits made by the caller show up inside this
	 * object.
	 */
	public Date getUpdateTimeDb() {
		return updateTimeDb;
	}

	/**
	 * Keeps the caller's `Date` reference without copying it. A later mutation of that object is
	 * visible here.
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

	/**
	 * Implements the `IBaseId` contract. It stores the value as given, including null.
	 */
	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public Long getId() {
		return this.id;
	}

	/**
	 * Stores the bundle id only. Nothing here checks it against `skuType`, whose comment gives 1
	 * for a bundle.
	 */
	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public Long getGroupId() {
		return this.groupId;
	}

	/**
	 * Stores the title as given, without trimming or assembling a prefix or suffix. The caller
	 * builds the combined title, and only a validator run checks the 50-character bound.
	 */
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsName() {
		return this.goodsName;
	}

	/**
	 * Accepts any `Integer`, not just the four documented codes 0 to 3. It does not adjust
	 * `prescriptionAttribute` when the type changes.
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
	 * Holds the limit as text rather than a number. A numeric comparison needs the caller to parse
	 * it, and parsing fails on non-numeric content.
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

	public void setChannelBusinessType(Integer channelBusinessType) {
		this.channelBusinessType = channelBusinessType;
	}

	public Integer getChannelBusinessType() {
		return this.channelBusinessType;
	}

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
	 * `BigDecimal` keeps the exact decimal digits supplied. No range check is applied, so a value
	 * such as 200 is stored as is.
	 */
	public void setPharmacyLongitude(BigDecimal pharmacyLongitude) {
		this.pharmacyLongitude = pharmacyLongitude;
	}

	public BigDecimal getPharmacyLongitude() {
		return this.pharmacyLongitude;
	}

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
	 * Accepts any `Integer`. It is not restricted to the documented 0, 1 and 2, and it does not
	 * update `isShow` or `status`.
	 */
	public void setSaleStatus(Integer saleStatus) {
		this.saleStatus = saleStatus;
	}

	public Integer getSaleStatus() {
		return this.saleStatus;
	}

	/**
	 * Stores the code without enforcing the documented 0 to 3 range or any transition order
	 * between review states.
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

	public BigDecimal getPrice() {
		return price;
	}

	/**
	 * Price carries no validation or notes, so negative, zero and null amounts are all stored as
	 * given.
	 */
	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	/**
	 * Stock is a `BigDecimal`, so fractional quantities such as 0.5 are representable. There is no
	 * non-negative check.
	 */
	public void setStock(BigDecimal stock) {
		this.stock = stock;
	}

	public BigDecimal getStock() {
		return this.stock;
	}

	/**
	 * Accepts any value, including zero, negatives or null.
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

	/**
	 * Category ids and names are set through separate setters. Nothing keeps `firstClassId`
	 * matching `firstClassName`, and the same holds for the second and third levels.
	 */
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

	/**
	 * Set independently of `prescriptionType`, so a non-prescription item can still carry a value
	 * here.
	 */
	public void setPrescriptionAttribute(Integer prescriptionAttribute) {
		this.prescriptionAttribute = prescriptionAttribute;
	}

	public Integer getPrescriptionAttribute() {
		return this.prescriptionAttribute;
	}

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
	 * Accepts any `Integer`, not only the documented 0 and 1. The same holds for each of the other
	 * `is*` setters in this class.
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
	 * Part of a second category set that runs parallel to the `*Class*` fields. Each of its names
	 * and ids is stored on its own, with no consistency check between the two sets.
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
	 * `saleNum` and `saleTotalNum` are set separately. Nothing keeps the per-store count at or
	 * below the total.
	 */
	public void setSaleNum(Long saleNum) {
		this.saleNum = saleNum;
	}

	public Long getSaleNum() {
		return this.saleNum;
	}

	public void setSaleTotalNum(Long saleTotalNum) {
		this.saleTotalNum = saleTotalNum;
	}

	public Long getSaleTotalNum() {
		return this.saleTotalNum;
	}

	/**
	 * The bound is 16777215 characters. A description of 16777216 characters fails validation, and
	 * null passes.
	 */
	public void setProdDescribe(String prodDescribe) {
		this.prodDescribe = prodDescribe;
	}

	public String getProdDescribe() {
		return this.prodDescribe;
	}

	/**
	 * From here on, accessor order does not follow field order. This has no effect on behaviour,
	 * since every pair only reads or writes its own field.
	 */
	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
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

	public Integer getIsGroup() {
		return isGroup;
	}

	public void setIsGroup(Integer isGroup) {
		this.isGroup = isGroup;
	}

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
	 * `thumbnailPic`, `smallPic` and `bigPic` are three independent strings, each limited to 255
	 * characters. Setting one never fills the others.
	 */
	public String getSmallPic() {
		return smallPic;
	}

	public void setSmallPic(String smallPic) {
		this.smallPic = smallPic;
	}

	/**
	 * Returns null when no large picture was set. There is no fallback to `smallPic` or
	 * `thumbnailPic`.
	 */
	public String getBigPic() {
		return bigPic;
	}

	public void setBigPic(String bigPic) {
		this.bigPic = bigPic;
	}
}
