/*
 * Carries one SKU's data during specification setup: its product id and SKU code, sale attributes,
 * linked barcodes, and price data such as sale, market, purchase and reference settlement prices,
 * weight bounds, picture, saleability, face value, bound product and sale calculation unit. Every
 * member is a getter/setter pair that stores and returns values as given. No setter compares
 * fields or checks a sign. Only two fields start non-null: priceEditable as YES and authField as
 * true.
 */
package com.calvatro.product.model.vo.mp.base;

import com.calvatro.product.model.constant.common.MpCommonConstant;

import java.math.BigDecimal;
import java.util.List;

/**规格设置时，每个sku的数据载体*/
public class MpBarcodePriceEditVO {

    /**标准品Id*/
    private Long mpId;

    /**商品编码*/
    private String skuCode;

    /**商品属性*/
    private List<MpAttributeItemVO> saleAttrs;

    /**关联的条形码条目*/
    private List<MpBarcodePriceEditBarcodeVO> barcodes;

    /*--------------价格表相关数据 开始------------*/
    /**价格信息id，如果有的话*/
    private Long priceId;
    /**新增价格的时候，取当前租户是否时可多sku编辑。    编辑价格的时候，根据是否时同个pc查出来的（可多sku编辑的不会有同pc明细），有则可多sku编辑，无则不可多sku编辑*/
    private Integer priceEditable = MpCommonConstant.YES;
    /**商品售价*/
    private BigDecimal salePrice;
    /**售价计算单位类型*/
    private Integer salePriceUnitType;
    /**商品市场价*/
    private BigDecimal marketPrice;
    /**进货价，小于0不展示*/
    private BigDecimal purchasePrice;
    /**参考结算价，大于0展示*/
    private BigDecimal referenceSettlementPrice;
    /**售价计算单位类型 0 单品售价   1 规格售价*/
    private Integer purchasePriceUnitType;
    /**重量下限或固定重量*/
    private BigDecimal weightFloor;
    /**重量上限*/
    private BigDecimal weightCeiling;
    /**图片id*/
    private Long pictureId;
    /**图片路径*/
    private String pictureUrl;

    /**可售资格 1-可售 0-不可销售*/
    private Integer canSale;

    /**面值*/
    private BigDecimal faceValue;
    /**绑定商品编码，目前只有一个绑定商品 多选预留*/
    private String bindProductCode;
    /**绑定商品名称*/
    private String bindProductName;
    /**绑定商品Id*/
    private Long relationProductId;
    /**销售计价单位*/
    private Long saleCalcUnitId;

    /**销售计价单位code*/
    private String saleCalcUnitCode;

    /**
     * Starts true, so an instance built without setting it reports true; as a Boolean it can still
     * be set to null.
     */
    private Boolean authField = true;
    /*--------------价格表相关数据 结束------------*/

    public Long getSaleCalcUnitId() {
        return saleCalcUnitId;
    }

    /**
     * The sale calculation unit's id and code are set separately, and nothing here keeps them in
     * agreement.
     */
    public void setSaleCalcUnitId(Long saleCalcUnitId) {
        this.saleCalcUnitId = saleCalcUnitId;
    }

    public String getSaleCalcUnitCode() {
        return saleCalcUnitCode;
    }

    public void setSaleCalcUnitCode(String saleCalcUnitCode) {
        this.saleCalcUnitCode = saleCalcUnitCode;
    }

    /**
     * mpId and skuCode identify the SKU and are both null until set.
     */
    public Long getMpId() {
        return mpId;
    }

    public void setMpId(Long mpId) {
        this.mpId = mpId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public List<MpAttributeItemVO> getSaleAttrs() {
        return saleAttrs;
    }

    public void setSaleAttrs(List<MpAttributeItemVO> saleAttrs) {
        this.saleAttrs = saleAttrs;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object; it is null
     * until set.
     */
    public List<MpBarcodePriceEditBarcodeVO> getBarcodes() {
        return barcodes;
    }

    public void setBarcodes(List<MpBarcodePriceEditBarcodeVO> barcodes) {
        this.barcodes = barcodes;
    }

    public Long getPriceId() {
        return priceId;
    }

    public void setPriceId(Long priceId) {
        this.priceId = priceId;
    }

    /**
     * Gives MpCommonConstant.YES for a new instance until a setter changes it.
     */
    public Integer getPriceEditable() {
        return priceEditable;
    }

    public void setPriceEditable(Integer priceEditable) {
        this.priceEditable = priceEditable;
    }

    /**
     * Prices are BigDecimal, so compare them with compareTo: 1.0 and 1.00 are not equal under
     * equals.
     */
    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public Integer getSalePriceUnitType() {
        return salePriceUnitType;
    }

    public void setSalePriceUnitType(Integer salePriceUnitType) {
        this.salePriceUnitType = salePriceUnitType;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public BigDecimal getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(BigDecimal purchasePrice) {
        this.purchasePrice = purchasePrice;
    }
    public Integer getPurchasePriceUnitType() {
        return purchasePriceUnitType;
    }

    public void setPurchasePriceUnitType(Integer purchasePriceUnitType) {
        this.purchasePriceUnitType = purchasePriceUnitType;
    }

    /**
     * Setting only the floor leaves the ceiling null; neither setter looks at the other, so a
     * ceiling below the floor is stored as given.
     */
    public BigDecimal getWeightFloor() {
        return weightFloor;
    }

    public void setWeightFloor(BigDecimal weightFloor) {
        this.weightFloor = weightFloor;
    }

    public BigDecimal getWeightCeiling() {
        return weightCeiling;
    }

    public void setWeightCeiling(BigDecimal weightCeiling) {
        this.weightCeiling = weightCeiling;
    }

    /**
     * pictureId and pictureUrl are stored separately, and setting one does not update the other.
     */
    public Long getPictureId() {
        return pictureId;
    }

    public void setPictureId(Long pictureId) {
        this.pictureId = pictureId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * canSale is an Integer, so besides 1 and 0 it is null when never set.
     */
    public Integer getCanSale() {
        return canSale;
    }

    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    public BigDecimal getFaceValue() {
        return faceValue;
    }

    public void setFaceValue(BigDecimal faceValue) {
        this.faceValue = faceValue;
    }

    public String getBindProductCode() {
        return bindProductCode;
    }

    public void setBindProductCode(String bindProductCode) {
        this.bindProductCode = bindProductCode;
    }

    public String getBindProductName() {
        return bindProductName;
    }

    public void setBindProductName(String bindProductName) {
        this.bindProductName = bindProductName;
    }

    /**
     * relationProductId, bindProductCode and bindProductName describe the bound product
     * separately; no setter fills in the others.
     */
    public Long getRelationProductId() {
        return relationProductId;
    }

    public void setRelationProductId(Long relationProductId) {
        this.relationProductId = relationProductId;
    }

    public Boolean getAuthField() {
        return authField;
    }


    public void setAuthField(Boolean authField) {
        this.authField = authField;
    }

    public BigDecimal getReferenceSettlementPrice() {
        return referenceSettlementPrice;
    }

    public void setReferenceSettlementPrice(BigDecimal referenceSettlementPrice) {
        this.referenceSettlementPrice = referenceSettlementPrice;
    }
}
