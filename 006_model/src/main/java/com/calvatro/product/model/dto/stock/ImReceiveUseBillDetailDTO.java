/*
 * Extends the stored receive-use bill detail with product code, name, barcode, unit name, an
 * available-stock quantity and a list of ids, each reached through a plain getter and setter with
 * no checks.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.product.model.po.stock.ImReceiveUseBillDetailPO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.List;

/**
 * @Description: 领用单据-明细 dto
 */
@ApiModel
public class ImReceiveUseBillDetailDTO extends ImReceiveUseBillDetailPO {

    @ApiModelProperty("商品编码")
    private String mpCode;
    @ApiModelProperty("商品名称")
    private String chineseName;
    @ApiModelProperty("条码")
    private String barCode;
    @ApiModelProperty("主计量单位名称")
    private String mainUnitName;
    /**
     * This quantity is set from outside; nothing here derives or checks it.
     */
    @ApiModelProperty("实体可用库存")
    private BigDecimal availableStockNum;
    /**
     * ids lets one detail object carry several primary keys at once. The setter keeps the caller's
     * list by reference, and the field is null until set.
     */
    @ApiModelProperty("主键ID集合")
    private List<Long> ids;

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

    public BigDecimal getAvailableStockNum() {
        return availableStockNum;
    }

    public void setAvailableStockNum(BigDecimal availableStockNum) {
        this.availableStockNum = availableStockNum;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }
}
