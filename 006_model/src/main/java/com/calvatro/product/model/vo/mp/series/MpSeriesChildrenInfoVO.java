/*
 * Holds one child product of a series: identity and codes, barcode, price data, main picture and
 * its series attributes. The attributes appear twice, as a list of MpSeriesAttNameAndValueVO in
 * mpSeriesAttList and as one flat name and value set in the fields from mpAttNameId to attValue;
 * nothing in the class keeps the two in agreement. Further fields carry merchant, channel, store,
 * price-review and submitter data. MpSeriesParentInputVO carries a list of these.
 */
package com.calvatro.product.model.vo.mp.series;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Jackson skips unknown JSON properties when building this object instead of failing, so payloads
 * with extra fields still bind.
 */
@ApiModel
@JsonIgnoreProperties(
        ignoreUnknown = true
)
public class MpSeriesChildrenInfoVO implements Serializable {

    /**
     * Fixed serialization version; altering it stops older serialized instances from loading.
     */
    private static final long serialVersionUID = 2133179272213684040L;

    /**
     * Per the annotation, the ID of the virtual product this child belongs to.
     */
    @ApiModelProperty(value = "虚品Id")
    private Long parentId;

    /**
     * Per the annotation, the product's own ID, kept apart from productId further down, which has
     * no annotation.
     */
    @ApiModelProperty(value = "商品ID")
    private Long id;

    @ApiModelProperty(value = "商品编码")
    private String code;

    /**
     * Per the annotation, a code assigned by a third party, stored separately from code.
     */
    @ApiModelProperty(value = "第三方编码")
    private String thirdMerchantProductCode;

    @ApiModelProperty(value = "商品名称")
    private String chineseName;

    @ApiModelProperty(value = "货号")
    private String artNo;

    /**
     * barCodeId and barCode are separate fields, the ID and the barcode text; setting one does not
     * fill the other.
     */
    @ApiModelProperty(value = "商品条码Id")
    private Long barCodeId;

    @ApiModelProperty(value = "条码")
    private String barCode;

    /**
     * Per the annotation, the product's price ID; it is held apart from the price amounts that
     * follow.
     */
    @ApiModelProperty(value = "商品价格Id")
    private Long priceId;

    /**
     * Money values use BigDecimal so amounts keep exact decimal digits; for example 0.1 plus 0.2
     * stays 0.3, where double would give 0.30000000000000004.
     */
    @ApiModelProperty(value = "售价")
    private BigDecimal salePriceWithTax;

    @ApiModelProperty(value = "市场价")
    private BigDecimal marketPrice;

    @ApiModelProperty(value = "商品主图id")
    private Long mainPictureId;

    @ApiModelProperty(value = "商品主图url")
    private String mainPictureUrl;

    /**
     * Per the annotation, the product's series attributes, one name and value pair with its table
     * IDs per element. The setter stores the given list reference and the getter returns it, so
     * later changes to that list show up here.
     */
    @ApiModelProperty(value = "商品的系列属性")
    private List<MpSeriesAttNameAndValueVO> mpSeriesAttList;

    /**
     * These six fields repeat the layout of MpSeriesAttNameAndValueVO, without mpId, for a single
     * pair; they are filled independently of mpSeriesAttList.
     */
    @ApiModelProperty(value = " merchant_prod_att_name 表 ID")
    private Long mpAttNameId;

    @ApiModelProperty(value = "attribute_name 表 ID")
    private Long attNameId;

    @ApiModelProperty(value = "attribute_name 表 name")
    private String attName;

    @ApiModelProperty(value = "merchant_prod_att_value 表 ID")
    private Long mpAttValueId;

    @ApiModelProperty(value = "attribute_value 表 ID")
    private Long attValueId;
    @ApiModelProperty(value = "attribute_value 表 value")
    private String attValue;


    /**
     * No annotation describes status; it is a separate field from priceStatus below.
     */
    private Integer status;


    @ApiModelProperty(value = "商家ID")
    private Long merchantId;

    private Long productId;

    private String channelCode;

    private Long storeId;

    private Integer priceStatus;

    /**
     * Also a BigDecimal; no relation to salePriceWithTax is computed in this class.
     */
    private BigDecimal purchasePriceWithTax;

    /**
     * Per the annotation, the points required; it is held as BigDecimal rather than an integer
     * type, so fractional values are not rejected.
     */
    @ApiModelProperty(value = "所需积分")
    private BigDecimal integralNum;

    /**
     * Per the annotations, userId and userName identify who submitted a price review; they are set
     * separately and never cross-checked.
     */
    @ApiModelProperty(value = "价格审核-提交人")
    private Long userId;

    @ApiModelProperty(value = "价格审核-提交人用户名")
    private String userName;

    /**
     * No annotation; MpSeriesParentInputVO has a field of the same name, but nothing copies one
     * into the other.
     */
    private Integer dataType;

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getPriceStatus() {
        return priceStatus;
    }

    public void setPriceStatus(Integer priceStatus) {
        this.priceStatus = priceStatus;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public List<MpSeriesAttNameAndValueVO> getMpSeriesAttList() {
        return mpSeriesAttList;
    }

    public void setMpSeriesAttList(List<MpSeriesAttNameAndValueVO> mpSeriesAttList) {
        this.mpSeriesAttList = mpSeriesAttList;
    }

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

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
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

    public Long getBarCodeId() {
        return barCodeId;
    }

    public void setBarCodeId(Long barCodeId) {
        this.barCodeId = barCodeId;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Long getPriceId() {
        return priceId;
    }

    public void setPriceId(Long priceId) {
        this.priceId = priceId;
    }

    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public Long getMainPictureId() {
        return mainPictureId;
    }

    public void setMainPictureId(Long mainPictureId) {
        this.mainPictureId = mainPictureId;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }

    public Long getMpAttNameId() {
        return mpAttNameId;
    }

    public void setMpAttNameId(Long mpAttNameId) {
        this.mpAttNameId = mpAttNameId;
    }

    public Long getAttNameId() {
        return attNameId;
    }

    public void setAttNameId(Long attNameId) {
        this.attNameId = attNameId;
    }

    public String getAttName() {
        return attName;
    }

    public void setAttName(String attName) {
        this.attName = attName;
    }

    public Long getMpAttValueId() {
        return mpAttValueId;
    }

    public void setMpAttValueId(Long mpAttValueId) {
        this.mpAttValueId = mpAttValueId;
    }

    public Long getAttValueId() {
        return attValueId;
    }

    public void setAttValueId(Long attValueId) {
        this.attValueId = attValueId;
    }

    public String getAttValue() {
        return attValue;
    }

    public void setAttValue(String attValue) {
        this.attValue = attValue;
    }

    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }

    public BigDecimal getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(BigDecimal integralNum) {
        this.integralNum = integralNum;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
