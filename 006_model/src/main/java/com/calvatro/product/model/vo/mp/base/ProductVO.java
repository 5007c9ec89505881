/*
 * Carries one product record between layers and through JSON and the Swagger-described API, on top
 * of the fields inherited from ProjectExtVO. Almost every accessor reads or writes its own private
 * field directly. getId and setId meet the IBaseId<Long> contract. getLimitTypeDesc is the one
 * getter that computes its value, folding limitType into two codes. Jackson handles the class
 * through its public accessors, keeps three fields out of JSON and writes the two limit-range
 * dates with a fixed pattern; productVOList lets a record hold nested records of the same class.
 */
package com.calvatro.product.model.vo.mp.base;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.product.model.common.ProjectExtVO;
import com.calvatro.product.model.enums.mp.MpTypeEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Every numeric and flag field uses a wrapper type, so null means never set and stays distinct
 * from 0. No setter checks a code-valued field against the codes listed in its doc, so any Integer
 * can be stored.
 */
@ApiModel(value = "商品表VO")
public class ProductVO extends ProjectExtVO implements IBaseId<Long> {

    /**
     * id
     */
    private Long id;

    /**
     * 商家id
     */
    @ApiModelProperty(value="商家id")
    private Long merchantId;

    /**
     * 商家商品id
     */
    @ApiModelProperty(value="商家商品id")
    private Long merchantProductId;

    /**
     * 商品编码
     */
    @ApiModelProperty(value="商品编码")
    private String code;

    /**
     * 系列虚品的Id
     */
    @ApiModelProperty(value="系列虚品的Id")
    private Long parentId;

    /**
     * 商品来源类型:1-平台;2-商家;
     */
    @ApiModelProperty(value="商品来源类型:1-平台;2-商家;")
    private Integer sourceType;

    /**
     * 审核状态:0-待提交;1-审核中;2-审核通过;3-审核不通过;4-永久下架;
     */
    @ApiModelProperty(value="审核状态:0-待提交;1-审核中;2-审核通过;3-审核不通过;4-永久下架;")
    private Integer status;

    /**
     * 渠道Code
     */
    @ApiModelProperty(value="渠道Code")
    private String channelCode;

    /**
     * 运费模板id
     */
    @ApiModelProperty(value="运费模板id")
    private Long freightTemplateId;

    /**
     * 作业区域Code
     */
    @ApiModelProperty(value="作业区域Code")
    private String operationAreaCode;

    /**
     * 审核原因
     */
    @ApiModelProperty(value="审核原因")
    private String auditMessage;


    /**
     * 店铺id
     */
    @ApiModelProperty(value="店铺Id")
    private Long storeId;

    /**
     * 商品数据类型:1-运营商品;2-商家商品;3-店铺商品;
     */
    @ApiModelProperty(value="商品数据类型:1-运营商品;2-商家商品;3-店铺商品;")
    private Integer dataType;

    /**
     * 价格策略:2-店铺;3-商家;4-运营;
     */
    @ApiModelProperty(value="价格策略:2-店铺;3-商家;4-运营;")
    private Integer priceLevel;


    /**
     * 首次上架时间
     */
    @ApiModelProperty(value="首次上架时间")
    private Date firstShelfTime;

    /**
     * 商品子形式，1-自建子品，2-聚合子品
     */
    @ApiModelProperty(value="商品子形式，1-自建子品，2-聚合子品")
    private Integer subTypeOfProduct;

    /**
     * 0-普通商品;2-系列子品;3-系列主品;4-组合商品
     */
    @ApiModelProperty(value="0-普通商品;2-系列子品;3-系列主品;4-组合商品")
    private Integer typeOfProduct;

    /**
     * 上下架状态:0-下架;1-上架
     */
    @ApiModelProperty(value="上下架状态:0-下架;1-上架")
    private Integer canSale;
    /**
     * 下架类型:1-商家下架;1-运营强制下架
     */
    @ApiModelProperty(value="下架类型:1-商家下架;1-运营强制下架")
    private Integer canSaleType;

    /**
     * 商品引用id(运营商家创建的商品，ref_id的值与id相同，运营创建下发到商家，或运营创建下发到商家，商家下发到店铺ref_id的值为运营创建的商品id,商家创建下发到店铺，ref_id为商家创建的商品id)
     */
    @ApiModelProperty(value="商品引用id(运营商家创建的商品，ref_id的值与id相同，运营创建下发到商家，或运营创建下发到商家，商家下发到店铺ref_id的值为运营创建的商品id,商家创建下发到店铺，ref_id为商家创建的商品id)")
    private Long refId;

    /**
     * The notes attribute only documents a one-character limit in the Swagger model; nothing in
     * this class enforces it or links this value to priceLevel.
     */
    @ApiModelProperty(value = "定价方式：1：常规定价，2积分定价", notes = "最大长度：1")
    private Integer pricingMethod;


    /**
     * Holds records of this same class, so a record can carry children that carry their own lists.
     * The tree is as deep as the caller builds it, and null means no children were attached.
     */
    @ApiModelProperty(value="多规格商品信息")
    private List<ProductVO> productVOList;

    /**
     * 是否可用:默认0否;1是
     */
    @JsonIgnore
    @ApiModelProperty(value="是否可用:默认0否;1是")
    private Integer isAvailable;

    /**
     * 版本
     */
    @JsonIgnore
    @ApiModelProperty(value="版本")
    private Integer versionNo;

    /**
     * companyId
     */
    @JsonIgnore
    @ApiModelProperty(value="companyId")
    private Long companyId;

    /**
     * 创建时间-应用操作时间
     */
    @ApiModelProperty(value="创建时间-应用操作时间")
    private Date createTime;

    /**
     * 最后修改时间
     */
    @ApiModelProperty(value="最后修改时间")
    private Date updateTime;

    /**
     * 启用追溯码:0-关闭;1-启用
     */
    @ApiModelProperty(value="启用追溯码:0-关闭;1-启用")
    private Integer canTrace;

    /**
     * 一段时间内单个会员限购，开始时间
     */
    @ApiModelProperty(value = "一段时间内单个会员限购，开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date limitRangeBegin;

    /**
     * 一段时间内单个会员限购，结束时间
     */
    @ApiModelProperty(value = "一段时间内单个会员限购，结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date limitRangeEnd;

    /**
     * 一段时间内单个会员限购，限购数量
     */
    @ApiModelProperty(value = "一段时间内单个会员限购，限购数量")
    private Integer limitRangeQuantity;

    /**
     * 限购类型,0:自定义时间范围限购 -1:不限购 1:天 2:月 3:年 4:订单限购
     */
    @ApiModelProperty(value = "限购类型,0:自定义时间范围限购 -1:不限购 1:天 2:月 3:年 4:订单限购")
    private Integer limitType;

    /**
     * N天内单个会员限购
     */
    @ApiModelProperty(value = "N天内单个会员限购")
    private Integer limitDay;

    /**
     * N天内单个会员限购数量
     */
    @ApiModelProperty(value = "N天内单个会员限购数量")
    private Integer limitDayQuantity;

    /**
     * 单个订单限购的数量
     */
    @ApiModelProperty(value = "单个订单限购的数量")
    private Integer limitOrderQuantity;


    /**
     * 限购类型,0 自定义 1 其它
     */
    @ApiModelProperty(value = "限购类型,0 自定义 1 其它")
    private Integer limitTypeDesc;

    /**
     * 本位码
     */
    @ApiModelProperty(value = "本位码")
    private String drugStandardCode;

    /**
     * 连锁码
     */
    @ApiModelProperty(value = "连锁码")
    private String chainCode;

    /**
     * 是否新品提报枚举: 枚举备注: 是否新品提报：0-否；1-是
     */
    @ApiModelProperty("是否新品提报枚举: 枚举备注: 是否新品提报：0-否；1-是")
    private Integer isNew;


    /**
     * 新品提报唯一标识
     */
    @ApiModelProperty(value = "新品提报唯一标识")
    private String newProductId;

    /**
     * Held as a String, unlike the Long identifiers above, so the value is passed along without
     * any parsing.
     */
    @ApiModelProperty(value = "门店痛申请ID")
    private String zshSkuId;

    /**
     * BigDecimal rather than Integer, so stock can be fractional and exact. Compare values with
     * compareTo, since equals also compares scale: 2.0 and 2.00 are not equal.
     */
    @ApiModelProperty(value = "库存")
    private BigDecimal stockNum;

    /**
     * This field and the others below that lack ApiModelProperty are left out of the Swagger model
     * description, but Jackson still reads and writes them through their public getters and
     * setters.
     */
    private Integer isInvoice;

    private Integer isForceInvoice;

    private Integer isVatInvoice;

    /**
     * 原商家商品id
     */
    private Long mapId;

    /**
     * Kept apart from chineseName and nameSuffix; nothing in this class joins prefix, name and
     * suffix, so any combined display name has to be built by the caller.
     */
    private String namePrefix;

    private String nameSuffix;

    private String chineseName;

    /**
     * 商品副标题
     */
    private String subtitle;
    /**
     * 商品副标题图片
     */
    private String subtitleUrl;

    /**
     * Separate from typeOfProduct and subTypeOfProduct; no accessor here links or checks these
     * values against each other.
     */
    private Integer type;
    private Integer warehouseType;

    /**
     * 禁止销售标志 0-可售 1-禁售
     */
    private Integer forbidSaleFlag;
    private String drugName;
    /**
     * Plain Integer with no lower bound checked; null means the value was not supplied.
     */
    private Integer daysOfMedication;
    /**
     * 标识是否校验电商结算价字段权限
     */
    private Boolean authReferenceSettlementPriceField = true;

    /**
     * A String even though its doc lists numeric tags, so tags arrive and leave as text. The JSON
     * key comes from the accessor names, so renaming getBussinessTag or setBussinessTag changes
     * the key clients must send.
     */
    @ApiModelProperty(value = "业务标签(1=O2O，2=万店，0=取消所有标记)")
    private String bussinessTag;

    /**
     * An Integer flag rather than a Boolean, so it travels in JSON as a number such as 0 or 1, not
     * as true or false.
     */
    @ApiModelProperty(value = "是否使用自定义图片:0-否;1-是")
    private Integer customMediaFlag;

    @ApiModelProperty(value = "第三方商品编码")
    private String thirdMerchantProductCode;

    @ApiModelProperty(value = "拆零标识 '是否拆零 0-否 1-是")
    private Integer dismountFlag;

    public String getBussinessTag() {
        return bussinessTag;
    }

    public void setBussinessTag(String bussinessTag) {
        this.bussinessTag = bussinessTag;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getNamePrefix() {
        return namePrefix;
    }

    public void setNamePrefix(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    public void setNameSuffix(String nameSuffix) {
        this.nameSuffix = nameSuffix;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitleUrl() {
        return subtitleUrl;
    }

    public void setSubtitleUrl(String subtitleUrl) {
        this.subtitleUrl = subtitleUrl;
    }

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

    public String getZshSkuId() {
        return zshSkuId;
    }

    public void setZshSkuId(String zshSkuId) {
        this.zshSkuId = zshSkuId;
    }

    public Integer getIsNew() {
        return isNew;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
    }

    public String getNewProductId() {
        return newProductId;
    }

    public void setNewProductId(String newProductId) {
        this.newProductId = newProductId;
    }

    public String getDrugStandardCode() {
        return drugStandardCode;
    }

    public void setDrugStandardCode(String drugStandardCode) {
        this.drugStandardCode = drugStandardCode;
    }

    public String getChainCode() {
        return chainCode;
    }

    public void setChainCode(String chainCode) {
        this.chainCode = chainCode;
    }

    /**
     * Returns the mutable Date held here, not a copy, so calling setTime on it changes this
     * record. Jackson writes it with the field's pattern in GMT+8: an instant of 02:00:00 UTC is
     * written as 10:00:00 on the same day.
     */
    public Date getLimitRangeBegin() {
        return limitRangeBegin;
    }

    public void setLimitRangeBegin(Date limitRangeBegin) {
        this.limitRangeBegin = limitRangeBegin;
    }

    /**
     * Nothing here checks that the end falls after limitRangeBegin, or that either date is set.
     */
    public Date getLimitRangeEnd() {
        return limitRangeEnd;
    }

    public void setLimitRangeEnd(Date limitRangeEnd) {
        this.limitRangeEnd = limitRangeEnd;
    }

    /**
     * Independent of limitDayQuantity and limitOrderQuantity. All three can be set at once, and
     * this class does not choose one of them by limitType.
     */
    public Integer getLimitRangeQuantity() {
        return limitRangeQuantity;
    }

    public void setLimitRangeQuantity(Integer limitRangeQuantity) {
        this.limitRangeQuantity = limitRangeQuantity;
    }

    /**
     * Also read by getLimitTypeDesc, so setting limitType changes that derived value as well.
     */
    public Integer getLimitType() {
        return limitType;
    }

    public void setLimitType(Integer limitType) {
        this.limitType = limitType;
    }

    public Integer getLimitDay() {
        return limitDay;
    }

    public void setLimitDay(Integer limitDay) {
        this.limitDay = limitDay;
    }

    public Integer getLimitDayQuantity() {
        return limitDayQuantity;
    }

    public void setLimitDayQuantity(Integer limitDayQuantity) {
        this.limitDayQuantity = limitDayQuantity;
    }

    public Integer getLimitOrderQuantity() {
        return limitOrderQuantity;
    }

    public void setLimitOrderQuantity(Integer limitOrderQuantity) {
        this.limitOrderQuantity = limitOrderQuantity;
    }

    /**
     * Computed on each call from limitType. It returns null when limitType is null, the
     * MERCHANT_PRODUCT_LIMIT_TYPE_0 code when limitType equals that code, and the
     * MERCHANT_PRODUCT_LIMIT_TYPE_1 code for any other value, including values no enum describes.
     * Example: limitType 4 gives the TYPE_1 code unless TYPE_0's code is itself 4. Jackson
     * serializes through this getter, so the JSON limitTypeDesc always follows limitType.
     */
    public Integer getLimitTypeDesc() {
        // Reads through the getter rather than the field, so a subclass that overrides
        // getLimitType changes this result too.
        Integer limitType = this.getLimitType();
        // Without this check, Objects.equals(null, code) would be false and an unset limit type
        // would report the TYPE_1 code instead of null.
        if(null == limitType){
            return null;
        }
        // Objects.equals compares by equals, not by reference, so two separate Integer objects
        // holding the same number still match.
        return Objects.equals(limitType, MpTypeEnum.MERCHANT_PRODUCT_LIMIT_TYPE_0.getCode())? MpTypeEnum.MERCHANT_PRODUCT_LIMIT_TYPE_0.getCode():MpTypeEnum.MERCHANT_PRODUCT_LIMIT_TYPE_1.getCode();
    }

    public void setLimitTypeDesc(Integer limitTypeDesc) {
        this.limitTypeDesc = limitTypeDesc;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Integer getCanTrace() {
        return canTrace;
    }

    public void setCanTrace(Integer canTrace) {
        this.canTrace = canTrace;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Set independently of productVOList; nothing here keeps a child's parentId in line with the
     * list that holds it.
     */
    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public Long getFreightTemplateId() {
        return freightTemplateId;
    }

    public void setFreightTemplateId(Long freightTemplateId) {
        this.freightTemplateId = freightTemplateId;
    }

    public void setAuditMessage(String auditMessage) {
        this.auditMessage = auditMessage;
    }

    public String getAuditMessage() {
        return auditMessage;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setFirstShelfTime(Date firstShelfTime) {
        this.firstShelfTime = firstShelfTime;
    }

    public Date getFirstShelfTime() {
        return firstShelfTime;
    }

    public void setSubTypeOfProduct(Integer subTypeOfProduct) {
        this.subTypeOfProduct = subTypeOfProduct;
    }

    public Integer getSubTypeOfProduct() {
        return subTypeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSaleType(Integer canSaleType) {
        this.canSaleType = canSaleType;
    }

    public Integer getCanSaleType() {
        return canSaleType;
    }

    /**
     * Only stored here. Whoever sets refId must apply the rules given in its doc, because this
     * class does not compare it with id.
     */
    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getRefId() {
        return refId;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this record. setProductVOList likewise keeps the caller's own list.
     */
    public List<ProductVO> getProductVOList() {
        return productVOList;
    }

    public void setProductVOList(List<ProductVO> productVOList) {
        this.productVOList = productVOList;
    }

    /**
     * getId and setId implement IBaseId<Long>, so code written against that interface can read and
     * assign the key without knowing ProductVO. Unlike most fields, id has no ApiModelProperty.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * JsonIgnore on the field hides the whole property from Jackson in both directions. The value
     * never appears in JSON output and cannot be set from JSON input; only Java code calling the
     * setter can change it.
     */
    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    /**
     * Excluded from JSON the same way as isAvailable.
     */
    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    /**
     * Excluded from JSON the same way as isAvailable.
     */
    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    /**
     * Carries no JsonFormat, unlike the limit-range dates, so its JSON form follows the
     * ObjectMapper's own date settings.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getOperationAreaCode() {
        return operationAreaCode;
    }

    public void setOperationAreaCode(String operationAreaCode) {
        this.operationAreaCode = operationAreaCode;
    }

    public Integer getPricingMethod() {
        return pricingMethod;
    }

    public void setPricingMethod(Integer pricingMethod) {
        this.pricingMethod = pricingMethod;
    }

    public Integer getCustomMediaFlag() {
        return customMediaFlag;
    }

    public void setCustomMediaFlag(Integer customMediaFlag) {
        this.customMediaFlag = customMediaFlag;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Long getMapId() {
        return mapId;
    }

    public void setMapId(Long mapId) {
        this.mapId = mapId;
    }

    public Integer getDismountFlag() {
        return dismountFlag;
    }

    public void setDismountFlag(Integer dismountFlag) {
        this.dismountFlag = dismountFlag;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getForbidSaleFlag() {
        return forbidSaleFlag;
    }

    public void setForbidSaleFlag(Integer forbidSaleFlag) {
        this.forbidSaleFlag = forbidSaleFlag;
    }

    public String getDrugName() {
        return drugName;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public Integer getDaysOfMedication() {
        return daysOfMedication;
    }

    public void setDaysOfMedication(Integer daysOfMedication) {
        this.daysOfMedication = daysOfMedication;
    }

    /**
     * Starts as true on every new instance. A JSON body that omits the property leaves it true,
     * but an explicit null stores null, so check for null before unboxing it.
     */
    public Boolean getAuthReferenceSettlementPriceField() {
        return authReferenceSettlementPriceField;
    }

    public void setAuthReferenceSettlementPriceField(Boolean authReferenceSettlementPriceField) {
        this.authReferenceSettlementPriceField = authReferenceSettlementPriceField;
    }
}
