/*
 * Extends the stored receive-use bill with extra text, date and id filters, a total-quantity field
 * and a list of detail DTOs. One object can therefore carry the bill's inherited columns together
 * with merchant, warehouse, product, category and brand information. Each added member is a plain
 * field with a getter and setter and no validation, and billDetailDTOList links the bill to
 * ImReceiveUseBillDetailDTO lines.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.product.model.po.stock.ImReceiveUseBillPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * No model name is given, so Swagger derives it from the class.
 */
@ApiModel
public class ImReceiveUseBillDTO extends ImReceiveUseBillPO{

    @ApiModelProperty("商品编码")
    private String code;
    /**
     * Both bounds of the creation range are Strings, so their format is not checked here and any
     * comparison depends on the code that reads them; either bound may be null.
     */
    @ApiModelProperty("创建开始时间")
    private String createBeginDate;
    @ApiModelProperty("创建结束时间")
    private String createEndDate;
    @ApiModelProperty("商品名称")
    private String chineseName ;
    @ApiModelProperty("商家名称")
    private String merchantName;
    @ApiModelProperty("仓库名称")
    private String warehouseName;
    /**
     * Holds the bill's detail lines as the DTO subtype, which adds display fields and a stock
     * figure to each inherited detail record. The getter returns the list itself, not a copy.
     */
    @ApiModelProperty("明细")
    private List<ImReceiveUseBillDetailDTO> billDetailDTOList;
    /**
     * This total is set independently of billDetailDTOList; nothing here sums the detail lines, so
     * it matches them only if the code that fills both keeps it so.
     */
    @ApiModelProperty("领用总数量")
    private BigDecimal sumReceiveUseNum;
    @ApiModelProperty("条码")
    private String barCode;
    /**
     * categoryIds and merchantIds are lists beside the single brandId, so one instance can carry
     * several categories and merchants but only one brand. Null and empty lists are both allowed.
     */
    @ApiModelProperty("类目id列表")
    private List<Long> categoryIds;
    @ApiModelProperty("类目全路径名")
    private String categoryFullNamePath;
    @ApiModelProperty("品牌id")
    private Long brandId;
    @ApiModelProperty("品牌名称")
    private String brandName;
    @ApiModelProperty("主计量单位名称")
    private String mainUnitName;
    @ApiModelProperty("商家ID集合")
    private List<Long> merchantIds;
    @ApiModelProperty("单据类型名称")
    private String billTypeValue;

    public String getBillTypeValue() {
        return billTypeValue;
    }

    public void setBillTypeValue(String billTypeValue) {
        this.billTypeValue = billTypeValue;
    }

    public List<Long> getMerchantIds() {
        return merchantIds;
    }

    public void setMerchantIds(List<Long> merchantIds) {
        this.merchantIds = merchantIds;
    }

    public String getCategoryFullNamePath() {
        return categoryFullNamePath;
    }

    public void setCategoryFullNamePath(String categoryFullNamePath) {
        this.categoryFullNamePath = categoryFullNamePath;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public BigDecimal getSumReceiveUseNum() {
        return sumReceiveUseNum;
    }

    public void setSumReceiveUseNum(BigDecimal sumReceiveUseNum) {
        this.sumReceiveUseNum = sumReceiveUseNum;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreateBeginDate() {
        return createBeginDate;
    }

    public void setCreateBeginDate(String createBeginDate) {
        this.createBeginDate = createBeginDate;
    }

    public String getCreateEndDate() {
        return createEndDate;
    }

    public void setCreateEndDate(String createEndDate) {
        this.createEndDate = createEndDate;
    }

    public List<ImReceiveUseBillDetailDTO> getBillDetailDTOList() {
        return billDetailDTOList;
    }

    public void setBillDetailDTOList(List<ImReceiveUseBillDetailDTO> billDetailDTOList) {
        this.billDetailDTOList = billDetailDTOList;
    }
}
