/*
 * Holds one product line of a store virtual-stock configuration. It points to its parent
 * configuration by id and names the product by store product id, product code and third-party
 * code. It carries the total virtual quantity, an on/off status, a three-state effectiveness flag
 * and a deletion flag. The BeforeConfig annotation is given an empty exclude list, so no field is
 * named for exclusion on insert.
 */
package com.calvatro.product.model.po.stock;

import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.project.support.base.model.BeforeConfig;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * @Description : 虚拟库存总量设置明细PO
 */
@BeforeConfig(excludeFieldOnInsert = {})
@ApiModel(value = "StoreVirtualStockConfigDetail对象", description = "店铺虚拟库存配置明细表")
public class StoreVirtualStockConfigDetailPO extends ProjectBasePO {

    // Id of the parent virtual-stock configuration row. Detail rows are grouped under a
    // configuration through this value.
    @ApiModelProperty(value = "虚拟库存配置表Id")
    private Long virtualStockConfigId;

    @ApiModelProperty(value = "店铺商品ID")
    private Long productId;

    @ApiModelProperty(value = "商品编码")
    private String code;

    @ApiModelProperty(value = "第三方商品编码")
    private String thirdProductCode;

    // Total virtual quantity set for this product under the parent configuration.
    @ApiModelProperty(value = "总虚拟库存数量")
    private BigDecimal virtualStockNum;

    // Manual on/off switch, independent of isEffective. A line can be enabled yet still pending or
    // expired.
    @ApiModelProperty(value = "状态:0-停用;1-启用 （默认启用）")
    private Integer status;

    // Three states: 0 pending, 1 in effect, 2 expired, with pending as the default per the
    // annotation.
    @ApiModelProperty(value = "是否生效:0-待生效;1-生效中;2-已失效（默认待生效）")
    private Integer isEffective;

    /**
     * 是否删除 0否 1是
     */
    private Integer isDeleted;

    public Long getVirtualStockConfigId() {
        return virtualStockConfigId;
    }

    public void setVirtualStockConfigId(Long virtualStockConfigId) {
        this.virtualStockConfigId = virtualStockConfigId;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(Integer isEffective) {
        this.isEffective = isEffective;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }
}
