/*
 * Holds an automatic stock-update setting for one store item: the store, channel, merchant and
 * product it targets, the stock quantity to apply, a validity window and a status. Both
 * constructors take the company id from SystemContext, and seemEmpty tells whether any of the
 * setting values were filled in. The overridden store accessors are those of IStoreOrgInfoSetAble,
 * so code working through that interface can read the store id and write the store name, code and
 * channel.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.product.model.po.mp.base.IStoreOrgInfoSetAble;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStoreStockAutoUpdatePO extends ProjectBasePO implements IStoreOrgInfoSetAble {

    @ApiModelProperty("店铺ID")
    private Long storeId;

    @ApiModelProperty("店铺名")
    private String storeName;

    @ApiModelProperty("店铺编码")
    private String storeCode;

    @ApiModelProperty("渠道编码")
    private String channelCode;

    @ApiModelProperty("商家ID")
    private Long merchantId;

    @ApiModelProperty("店铺商品ID")
    private Long itemId;

    @ApiModelProperty("商家商品ID")
    private Long merchantProductId;

    @ApiModelProperty("自动更新库存数量")
    private BigDecimal stockNum;

    @ApiModelProperty("有效期开始")
    private Date validityTimeStart;

    @ApiModelProperty("有效期结束")
    private Date validityTimeEnd;

    /**
     * Status is a String, so the documented codes must be passed as "0" or "1", not as numbers.
     */
    @ApiModelProperty("状态0:启用;1:停用")
    private String status;

    /**
     * Each timestamp comes from its own System.currentTimeMillis() call, so create and update time
     * can differ by a millisecond; the company id is read from SystemContext when the object is
     * built.
     */
    public ImStoreStockAutoUpdatePO() {
        this.setCreateTime(new Timestamp(System.currentTimeMillis()));
        this.setUpdateTime(new Timestamp(System.currentTimeMillis()));
        this.setCompanyId(SystemContext.getCompanyId());
    }

    /**
     * Unlike the no-argument constructor, this one does not set create or update time; it fills
     * only status and company id.
     */
    public ImStoreStockAutoUpdatePO(String status) {
        this.status = status;
        this.setCompanyId(SystemContext.getCompanyId());
    }

    /**
     * True only when stockNum, both validity bounds and status are all null; ids and store fields
     * are ignored. For example, a bare no-argument instance returns true, while new
     * ImStoreStockAutoUpdatePO("0") returns false because status is set.
     */
    public boolean seemEmpty() {
        return this.getStockNum() == null
                && this.getValidityTimeStart() == null
                && this.getValidityTimeEnd() == null
                && this.getStatus() == null;
    }

    @Override
    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }
    @Override
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreCode() {
        return storeCode;
    }
    @Override
    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getChannelCode() {
        return channelCode;
    }
    @Override
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Date getValidityTimeStart() {
        return validityTimeStart;
    }

    public void setValidityTimeStart(Date validityTimeStart) {
        this.validityTimeStart = validityTimeStart;
    }

    public Date getValidityTimeEnd() {
        return validityTimeEnd;
    }

    public void setValidityTimeEnd(Date validityTimeEnd) {
        this.validityTimeEnd = validityTimeEnd;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
