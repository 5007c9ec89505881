/*
 * Models an inventory adjustment bill for API requests and responses. It extends the persisted
 * bill with lookup lists of merchants and inventory organizations, display strings for types,
 * status and times, product and category filters, quantity and creation-time range bounds, and the
 * nested list of line objects. No field has a default or a check, so each stays null until a
 * setter or Jackson fills it. Unknown JSON keys are ignored on input, and all state is plain
 * fields behind getters and setters, so calls can come in any order.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.List;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImInventoryAdjustmentBillVO extends ImInventoryAdjustmentBillPO {

    /**
     * Fixed so Java serialization keeps the same stream id when fields are added or removed.
     */
    private static final long serialVersionUID = 6641212030149291669L;

    /**
     * The id and name lists are separate fields stored by reference; nothing here keeps them the
     * same length or pairs entry i of one with entry i of the other.
     */
    @ApiModelProperty("商家ID集合")
    private List<Long> merchantIdList;

    @ApiModelProperty("商家名集合")
    private List<String> merchantNameList;

    @ApiModelProperty("库存组织id集合")
    private List<Long> inventoryIdList;

    @ApiModelProperty("库存组织名称集合")
    private List<String> inventoryNameList;

    /**
     * Stored as a String, not a number, so code matching it against the codes listed in the
     * annotation must compare text such as "1" rather than the integer 1.
     */
    @ApiModelProperty("库存流水处理方向：0、期初 1、出库 2、入库 3、成本更新")
    private String stockProcessTypeValue;

    @ApiModelProperty("父单据类型值")
    private String parentBillTypeValue;

    @ApiModelProperty("单据状态值")
    private String billStatusValue;

    /**
     * Each of these text fields is independent; setting it changes no other field, so a caller
     * that changes a type or status must refresh the matching text itself.
     */
    @ApiModelProperty("父单据类型字符串")
    private String parentBillTypeStr;

    @ApiModelProperty("子单据类型字符串")
    private String subBillTypeStr;

    @ApiModelProperty("产品编码")
    private String productCode;

    @ApiModelProperty("产品名称")
    private String productName;

    /**
     * Single category filter that sits next to the list in categoryIds; both can be set at once
     * and this class does not merge them.
     */
    @ApiModelProperty("类目ID")
    private Long categoryId;

    @ApiModelProperty("品牌ID")
    private Long brandId;

    /**
     * Time bounds use java.sql.Timestamp, which carries nanoseconds; Timestamp.equals returns
     * false for a plain Date even at the same instant, so compare through getTime().
     */
    @ApiModelProperty("创建日期查询条件结束")
    private Timestamp createTimeStart;

    @ApiModelProperty("创建日期查询条件开始")
    private Timestamp createTimeEnd;

    /**
     * The requested quantity is kept apart from the processed quantity below; for a line asking 10
     * where 8 was handled, billStockNum is 10 and stockNum is 8.
     */
    @ApiModelProperty("申请数量")
    private BigDecimal billStockNum;

    @ApiModelProperty("实际处理数量")
    private BigDecimal stockNum;

    /**
     * The Start and End bounds are independent fields with no check that Start is not greater than
     * End; compare BigDecimal bounds with compareTo, because 5 and 5.00 differ under equals.
     */
    @ApiModelProperty("申请数量查询条件开始")
    private BigDecimal billStockNumStart;

    @ApiModelProperty("实际处理数量查询条件开始")
    private BigDecimal stockNumStart;

    @ApiModelProperty("申请数量查询条件结束")
    private BigDecimal billStockNumEnd;

    @ApiModelProperty("实际处理数量查询条件结束")
    private BigDecimal stockNumEnd;

    /**
     * Holds the nested line objects, which Jackson writes as one JSON array; the setter keeps the
     * caller's list by reference and the field is null until set.
     */
    @ApiModelProperty("事务单据行列表")
    private List<ImInventoryAdjustmentBillItemVO> imInventoryAdjustmentBillItemVOS;

    @ApiModelProperty("类目ID集合")
    private List<Long> categoryIds;


    /**
     * Separate from merchantIdList; this class does not relate the two.
     */
    @ApiModelProperty("目标商家ID")
    private Long targetMerchantId;


    @ApiModelProperty("商家名称")
    private String merchantName;

    @ApiModelProperty("库存组织名称")
    private String inventoryName;

    /**
     * Preformatted time text; it is not parsed or checked against any Timestamp field, so its
     * format is whatever the caller wrote.
     */
    @ApiModelProperty("创建时间字符串")
    private String createTimeStr;

    @ApiModelProperty("更新时间字符串")
    private String updateTimeStr;

    @ApiModelProperty("仓库名称")
    private String warehouseName;

    public String getParentBillTypeValue() {
        return parentBillTypeValue;
    }

    public void setParentBillTypeValue(String parentBillTypeValue) {
        this.parentBillTypeValue = parentBillTypeValue;
    }

    public String getInventoryName() {
        return inventoryName;
    }

    public void setInventoryName(String inventoryName) {
        this.inventoryName = inventoryName;
    }

    public List<Long> getInventoryIdList() {
        return inventoryIdList;
    }

    public void setInventoryIdList(List<Long> inventoryIdList) {
        this.inventoryIdList = inventoryIdList;
    }

    public List<String> getInventoryNameList() {
        return inventoryNameList;
    }

    public void setInventoryNameList(List<String> inventoryNameList) {
        this.inventoryNameList = inventoryNameList;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    public List<String> getMerchantNameList() {
        return merchantNameList;
    }

    public void setMerchantNameList(List<String> merchantNameList) {
        this.merchantNameList = merchantNameList;
    }


    public String getStockProcessTypeValue() {
        return stockProcessTypeValue;
    }

    public void setStockProcessTypeValue(String stockProcessTypeValue) {
        this.stockProcessTypeValue = stockProcessTypeValue;
    }

    public String getBillStatusValue() {
        return billStatusValue;
    }

    public void setBillStatusValue(String billStatusValue) {
        this.billStatusValue = billStatusValue;
    }

    public BigDecimal getBillStockNumStart() {
        return billStockNumStart;
    }

    public void setBillStockNumStart(BigDecimal billStockNumStart) {
        this.billStockNumStart = billStockNumStart;
    }

    public BigDecimal getStockNumStart() {
        return stockNumStart;
    }

    public void setStockNumStart(BigDecimal stockNumStart) {
        this.stockNumStart = stockNumStart;
    }

    public BigDecimal getBillStockNumEnd() {
        return billStockNumEnd;
    }

    public void setBillStockNumEnd(BigDecimal billStockNumEnd) {
        this.billStockNumEnd = billStockNumEnd;
    }

    public BigDecimal getStockNumEnd() {
        return stockNumEnd;
    }

    public void setStockNumEnd(BigDecimal stockNumEnd) {
        this.stockNumEnd = stockNumEnd;
    }

    public Timestamp getCreateTimeStart() {
        return createTimeStart;
    }

    public void setCreateTimeStart(Timestamp createTimeStart) {
        this.createTimeStart = createTimeStart;
    }

    public Timestamp getCreateTimeEnd() {
        return createTimeEnd;
    }

    public void setCreateTimeEnd(Timestamp createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public String getParentBillTypeStr() {
        return parentBillTypeStr;
    }

    public void setParentBillTypeStr(String parentBillTypeStr) {
        this.parentBillTypeStr = parentBillTypeStr;
    }

    public String getSubBillTypeStr() {
        return subBillTypeStr;
    }

    public void setSubBillTypeStr(String subBillTypeStr) {
        this.subBillTypeStr = subBillTypeStr;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getBillStockNum() {
        return billStockNum;
    }

    public void setBillStockNum(BigDecimal billStockNum) {
        this.billStockNum = billStockNum;
    }

    public List<ImInventoryAdjustmentBillItemVO> getImInventoryAdjustmentBillItemVOS() {
        return imInventoryAdjustmentBillItemVOS;
    }

    public void setImInventoryAdjustmentBillItemVOS(List<ImInventoryAdjustmentBillItemVO> imInventoryAdjustmentBillItemVOS) {
        this.imInventoryAdjustmentBillItemVOS = imInventoryAdjustmentBillItemVOS;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public String getUpdateTimeStr() {
        return updateTimeStr;
    }

    public void setUpdateTimeStr(String updateTimeStr) {
        this.updateTimeStr = updateTimeStr;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public Long getTargetMerchantId() {
        return targetMerchantId;
    }

    public void setTargetMerchantId(Long targetMerchantId) {
        this.targetMerchantId = targetMerchantId;
    }

}
