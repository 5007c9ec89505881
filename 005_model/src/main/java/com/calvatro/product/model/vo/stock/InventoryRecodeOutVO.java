/*
 * Response row for one stock-count record of a product. It holds the product's code, name and
 * unit, the system and counted stock, who created the record and when it was last updated.
 * Quantities are BigDecimal so fractional stock keeps its scale, and unknown JSON properties are
 * ignored when reading. Only updateTime has a fixed text format.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.soa.annotation.ApiModel;
import com.calvatro.soa.annotation.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

@ApiModel(desc = "InventoryRecodeOutVO")
@JsonIgnoreProperties(ignoreUnknown = true)
public class InventoryRecodeOutVO {
    /**
     * 商品编码
     */
    @ApiModelProperty(desc = "商品编码", required = true)
    private String mpCode;
    /**
     * 商品名称
     */
    @ApiModelProperty(desc = "商品名称", required = true)
    private String chineseName;
    /**
     * 商品系统库存
     */
    @ApiModelProperty(desc = "商品系统库存", required = true)
    private BigDecimal stockNum;
    /**
     * 商品盘点库存
     */
    @ApiModelProperty(desc = "商品盘点库存", required = true)
    private BigDecimal inventoryStockNum;
    /**
     * 创建者id
     */
    @ApiModelProperty(desc = "创建者id", required = true)
    private Long createUserid;
    /**
     * 创建者名称
     */
    @ApiModelProperty(desc = "创建者名称", required = true)
    private String createUsername;

    /**
     * 计量单位
     */
    @ApiModelProperty(desc = "计量单位", required = true)
    private String unitName;

    /**
     * 更新时间
     */
    @ApiModelProperty(desc = "更新时间", required = true)
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date updateTime;
    private static final long serialVersionUID = -7877493149054770534L;

    /**
     * Jackson writes and reads updateTime as yyyy-MM-dd HH:mm:ss in the GMT+8 zone, whatever the
     * server's default zone. For example, an instant at 16:00:00 UTC is written as 00:00:00 on the
     * next calendar day.
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getMpCode() {
        return mpCode;
    }

    public void setMpCode(String mpCode) {
        this.mpCode = mpCode;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    /**
     * stockNum is the system quantity and inventoryStockNum is the counted one. Nothing here
     * computes the difference between them, so that is left to the caller.
     */
    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getInventoryStockNum() {
        return inventoryStockNum;
    }

    public void setInventoryStockNum(BigDecimal inventoryStockNum) {
        this.inventoryStockNum = inventoryStockNum;
    }

    /**
     * The creator id and creator name are set independently, and nothing here keeps them
     * consistent, so a row can carry one without the other.
     */
    public Long getCreateUserid() {
        return createUserid;
    }

    public void setCreateUserid(Long createUserid) {
        this.createUserid = createUserid;
    }

    public String getCreateUsername() {
        return createUsername;
    }

    public void setCreateUsername(String createUsername) {
        this.createUsername = createUsername;
    }
}
