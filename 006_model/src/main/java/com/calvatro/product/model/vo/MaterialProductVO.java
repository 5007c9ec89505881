/*
 * Holds one raw-material product row together with paging state inherited from Pagination. It can
 * serve as selection criteria (idList, authStoreIds, authMerchantIds, companyId, merchantId,
 * brandId, status and queryFlag) or as a result row with display names and text labels. Every
 * field is a nullable wrapper or reference that changes only through its plain setter. No method
 * derives one field from another, so a numeric code and its ...Str label match only when the
 * caller sets both. The Swagger annotations only supply API documentation text.
 */
package com.calvatro.product.model.vo;

import com.calvatro.page.Pagination;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@ApiModel("原料商品信息VO")
public class MaterialProductVO  extends Pagination implements Serializable {

    /**
     * The UID is fixed at -1 so Java serialization does not compute one from the class shape.
     * Copies serialized earlier can be read back only while this value stays the same, so changing
     * it breaks reading them.
     */
    private static final long serialVersionUID = -1L;
    /**
     * 原料编码
     */
    @ApiModelProperty(value = "原料编码")
    private String code;

    /**
     * 原料品牌
     */
    @ApiModelProperty(value = "原料品牌")
    private String brandName;

    /**
     * 商品图片
     */
    @ApiModelProperty(value = "商品图片")
    private String pictureUrl;


    /**
     * 商品id
     */
    @ApiModelProperty(value = "商品id")
    private Long id;

    /**
     * 原料名称
     */
    @ApiModelProperty(value = "原料名称")
    private String chineseName;


    /**
     * 货号
     */
    @ApiModelProperty(value = "货号")
    private String artNo;

    /**
     * 商品类型
     */
    @ApiModelProperty(value = "商品类型")
    private Integer type;

    /**
     * 商品类型名称
     */
    @ApiModelProperty(value = "商品类型名称")
    private String typeStr;
    /**
     * 引用商品id
     */
    @ApiModelProperty(value = "引用商品id")
    private Long refId;
    /**
     * 商品最大净重
     */
    @ApiModelProperty(value = "商品最大净重(g)")
    private BigDecimal netWeight;
    /**
     * 商品最小净重
     */
    @ApiModelProperty(value = "商品最小净重(g)")
    private BigDecimal netWeightStart;

    /**
     * 主计量单位
     */
    @ApiModelProperty(value = "主计量单位名称")
    private String mainUnitName;

    /**
     * 原产地
     */
    @ApiModelProperty(value = "产地")
    private String placeOriginName;

    /**
     * 商品入仓
     */
    @ApiModelProperty(value = "商品入仓")
    private String warehouseTypeStr;

    /**
     * 采购价
     */
    @ApiModelProperty(value = "采购价")
    private BigDecimal purchasePriceWithTax;

    /**
     * 条形码
     */
    @ApiModelProperty(value = "SKU条形码,多个用分号隔开")
    private String skuBarcode;

    /**
     * dataType has a Swagger description but no value list. Like every wrapper field here, it is
     * null until its setter runs.
     */
    @ApiModelProperty(value = "商品数据类型")
    private Integer dataType;
    /**
     * 商品ids
     */
    @ApiModelProperty(value = "商品id集合")
    private List<Long> idList;

    /**
     * 用户权限店铺
     */
    @ApiModelProperty(value = "有权限店铺集合")
    private List<Long> authStoreIds;

    /**
     * 用户权限商家
     */
    @ApiModelProperty(value = "有权限商家集合")
    private List<Long> authMerchantIds;

    /**
     * 公司id
     */
    @ApiModelProperty(value = "公司id")
    private Long companyId;

    /**
     * 仓库类型:0-有实体仓;1-无实体仓;
     */
    @ApiModelProperty(value = "仓库类型:0-有实体仓;1-无实体仓;")
    private Integer warehouseType;

    /**
     * 商家id
     */
    @ApiModelProperty(value = "商家id")
    private Long merchantId;

    /**
     * 商品来源类型
     */
    @ApiModelProperty(value = "商品来源类型")
    private Integer sourceType;

    /**
     * 审核状态
     */
    @ApiModelProperty(value = "审核状态")
    private Integer status;

    /**
     * 商家名称
     */
    @ApiModelProperty(value = "商家名称")
    private String merchantName;

    /**
     * 商品来源名称
     */
    @ApiModelProperty(value = "商品来源名称")
    private String sourceTypeStr;

    /**
     * 商品审核状态名称
     */
    @ApiModelProperty(value = "商品审核状态名称")
    private String statusStr;

    /**
     * 商品库存数量
     */
    @ApiModelProperty(value = "商品库存数量")
    private BigDecimal stockNum;

    /**
     * 商品形式
     * 0-普通商品;2-系列子品;3-系列主品;4-组合商品
     */
    @ApiModelProperty(value = "商品形式0-普通商品;2-系列子品;3-系列主品;4-组合商品")
    private Integer typeOfProduct;

    /**
     * 审核原因
     */
    @ApiModelProperty(value = "审核原因")
    private String auditMessage;

    /**
     * 筛选 1-全部原料;2-未分发
     */
    @ApiModelProperty(value = "筛选 1-全部原料;2-未分发")
    private Integer queryFlag;

    /**
     * 品牌ID
     */
    @ApiModelProperty(value = "品牌ID")
    private Long brandId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * id names a single product and idList holds several. They are separate fields, and neither
     * setter touches the other.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    /**
     * The labels typeStr, sourceTypeStr, statusStr and warehouseTypeStr are stored apart from
     * their Integer codes. Setting type to a new value leaves typeStr as it was, so whoever fills
     * a result row must set both.
     */
    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public BigDecimal getNetWeight() {
        return netWeight;
    }

    /**
     * netWeightStart (minimum) and netWeight (maximum) form a range in grams, such as 250 to 500.
     * Each setter assigns only its own field, so keeping the start at or below the end is up to
     * the caller.
     */
    public void setNetWeight(BigDecimal netWeight) {
        this.netWeight = netWeight;
    }

    public BigDecimal getNetWeightStart() {
        return netWeightStart;
    }

    public void setNetWeightStart(BigDecimal netWeightStart) {
        this.netWeightStart = netWeightStart;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public String getPlaceOriginName() {
        return placeOriginName;
    }

    public void setPlaceOriginName(String placeOriginName) {
        this.placeOriginName = placeOriginName;
    }

    public String getWarehouseTypeStr() {
        return warehouseTypeStr;
    }

    public void setWarehouseTypeStr(String warehouseTypeStr) {
        this.warehouseTypeStr = warehouseTypeStr;
    }

    /**
     * BigDecimal keeps a price such as 12.50 exact. BigDecimal.equals treats 12.5 and 12.50 as
     * different, while compareTo treats them as equal.
     */
    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    /**
     * All barcodes are held in one string, so "A;B" carries two codes. Splitting on the semicolon
     * and joining happen outside this class.
     */
    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public List<Long> getIdList() {
        return idList;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * up here. A null list and an empty list stay distinct values. authStoreIds and
     * authMerchantIds are stored the same way.
     */
    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }

    public List<Long> getAuthStoreIds() {
        return authStoreIds;
    }

    public void setAuthStoreIds(List<Long> authStoreIds) {
        this.authStoreIds = authStoreIds;
    }

    public List<Long> getAuthMerchantIds() {
        return authMerchantIds;
    }

    public void setAuthMerchantIds(List<Long> authMerchantIds) {
        this.authMerchantIds = authMerchantIds;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getSourceTypeStr() {
        return sourceTypeStr;
    }

    public void setSourceTypeStr(String sourceTypeStr) {
        this.sourceTypeStr = sourceTypeStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * stockNum is null until set, so arithmetic on it must first handle the null case.
     */
    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Integer getWarehouseType() {
        return warehouseType;
    }

    /**
     * Only the code is stored, and warehouseTypeStr is not updated here. Any Integer, including
     * values other than 0 and 1, is kept as given.
     */
    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    /**
     * The setter stores any Integer as given. Only 0, 2, 3 and 4 have a meaning listed in this
     * class.
     */
    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public String getAuditMessage() {
        return auditMessage;
    }

    public void setAuditMessage(String auditMessage) {
        this.auditMessage = auditMessage;
    }

    public Integer getQueryFlag() {
        return queryFlag;
    }

    /**
     * Any Integer or null is stored as given. The class attaches meaning only to 1 and 2, and only
     * in its documentation.
     */
    public void setQueryFlag(Integer queryFlag) {
        this.queryFlag = queryFlag;
    }

    public Long getBrandId() {
        return brandId;
    }

    /**
     * brandId and brandName are independent fields. Changing one leaves the other untouched.
     */
    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }
}
