/*
 * Carries one line of an inventory adjustment bill to and from the API. It adds product display
 * details, batch and serial-number control flags, owner ids and a list of row keys to the fields
 * of the persisted line it extends. Unknown JSON properties are skipped on deserialization, so
 * extra keys from a client do not fail the request. The audit fields are redeclared here and their
 * inherited accessors overridden, so the getters and setters for creator and updater IP, MAC and
 * database time, server IP and company id read and write the copies held in this class.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.po.stock.ImInventoryAdjustmentBillItemPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 库存调整单行vo
 **/
@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImInventoryAdjustmentBillItemVO extends ImInventoryAdjustmentBillItemPO {

    /**序列化id*/
    private static final long serialVersionUID = -3126976970959285883L;

    @ApiModelProperty(value = "商品名称")
    private String chineseName;

    @ApiModelProperty(value = "商品编码")
    private String code;

    /**
     * Holds one string per specification attribute; the setter keeps the caller's list by
     * reference, so later changes the caller makes to that list show through here.
     */
    @ApiModelProperty(value = "规格属性")
    private List<String> attList;

    @ApiModelProperty(value = "货号")
    private String artNo;

    @ApiModelProperty(value = "主条码")
    private String barCode;

    @ApiModelProperty(value = "计量单位")
    private String mainUnitName;

    /**
     * Marked hidden so Swagger leaves it out of the published model; per the annotation 1 means
     * enabled and 0 disabled, but any Integer or null is stored as given since nothing here checks
     * it.
     */
    @ApiModelProperty(value = "是否启用批次管理 1、是 0、否",hidden=true)
    private Integer canBatchCtrl;

    /**
     * Hidden from the Swagger model like the batch flag, with the same 1/0 convention and no range
     * check in this class.
     */
    @ApiModelProperty(value = "是否启用序列号管理 1、是 0、否",hidden=true)
    private Integer canSequenceCtrl;

    /**
     * Kept as a BigDecimal, so a caller comparing precisions must use compareTo rather than
     * equals: 2 and 2.0 are not equal under equals because their scales differ.
     */
    @ApiModelProperty(value = "计量单位精度")
    private BigDecimal decimalDigits;

    @ApiModelProperty(value = "保质期天数")
    private Integer shelflifeDays;

    @ApiModelProperty(value = "商家ID")
    private Long merchantId;

    @ApiModelProperty(value = "产品ID")
    private Long productId;

    /**
     * Lets one object name several line keys at once; null and an empty list are both stored
     * unchanged.
     */
    @ApiModelProperty(value = "表单行主键列表")
    private List<Long> ids;

    private String warehouseOutCode;

    /**
     * Summed quantity as a BigDecimal with no default, so it is null until set and readers must
     * check for null before any arithmetic.
     */
    private BigDecimal sumAvailableStockNum;

    public String getWarehouseOutCode() {
        return warehouseOutCode;
    }

    public void setWarehouseOutCode(String warehouseOutCode) {
        this.warehouseOutCode = warehouseOutCode;
    }

    public Integer getCanBatchCtrl() {
        return canBatchCtrl;
    }

    public void setCanBatchCtrl(Integer canBatchCtrl) {
        this.canBatchCtrl = canBatchCtrl;
    }

    public Integer getCanSequenceCtrl() {
        return canSequenceCtrl;
    }

    public void setCanSequenceCtrl(Integer canSequenceCtrl) {
        this.canSequenceCtrl = canSequenceCtrl;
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

    public List<String> getAttList() {
        return attList;
    }

    public void setAttList(List<String> attList) {
        this.attList = attList;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public BigDecimal getDecimalDigits() {
        return decimalDigits;
    }

    public void setDecimalDigits(BigDecimal decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    public Integer getShelflifeDays() {
        return shelflifeDays;
    }

    public void setShelflifeDays(Integer shelflifeDays) {
        this.shelflifeDays = shelflifeDays;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public BigDecimal getSumAvailableStockNum() {
        return sumAvailableStockNum;
    }

    public void setSumAvailableStockNum(BigDecimal sumAvailableStockNum) {
        this.sumAvailableStockNum = sumAvailableStockNum;
    }


    /**
     * Each audit accessor below is an override, so Java dispatch sends every call to it to the
     * field declared here, including calls made from the parent's own methods, instead of to the
     * parent's implementation.
     */
    @ApiModelProperty(value = "创建人IP")
    private String createUserip;

    private String createUsermac;

    private Date createTimeDb;

    @ApiModelProperty(value = "服务器IP")
    private String serverIp;

    private String updateUserip;

    private String updateUsermac;

    private Date updateTimeDb;

    private Long companyId;

    @Override
    public String getCreateUserip() {
        return createUserip;
    }

    @Override
    public void setCreateUserip(String createUserip) {
        this.createUserip = createUserip;
    }

    @Override
    public String getCreateUsermac() {
        return createUsermac;
    }

    @Override
    public void setCreateUsermac(String createUsermac) {
        this.createUsermac = createUsermac;
    }

    @Override
    public Date getCreateTimeDb() {
        return createTimeDb;
    }

    @Override
    public void setCreateTimeDb(Date createTimeDb) {
        this.createTimeDb = createTimeDb;
    }

    @Override
    public String getServerIp() {
        return serverIp;
    }

    @Override
    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    @Override
    public String getUpdateUserip() {
        return updateUserip;
    }

    @Override
    public void setUpdateUserip(String updateUserip) {
        this.updateUserip = updateUserip;
    }

    @Override
    public String getUpdateUsermac() {
        return updateUsermac;
    }

    @Override
    public void setUpdateUsermac(String updateUsermac) {
        this.updateUsermac = updateUsermac;
    }

    @Override
    public Date getUpdateTimeDb() {
        return updateTimeDb;
    }

    @Override
    public void setUpdateTimeDb(Date updateTimeDb) {
        this.updateTimeDb = updateTimeDb;
    }

    @Override
    public Long getCompanyId() {
        return companyId;
    }

    @Override
    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }




}
