/*
 * Virtual stock record for one merchant product in one warehouse. It also carries a
 * standard-product code, a third-party product code, and the warehouse name and code copied beside
 * the warehouse id. Total, frozen and available quantities are separate BigDecimal fields, and
 * available is not computed as total minus frozen. With a total of 10 and 3 frozen, the caller
 * must set 7 itself. The constructor starts the inherited version number at 0.
 */
package com.calvatro.product.model.po.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.common.BasePO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

@ApiModel
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImVirtualThirdCodeStockPO extends BasePO{

    /**
     * Fixed serial version for Java serialization; changing it breaks deserialization of instances
     * written earlier.
     */
    private static final long serialVersionUID = -5613008573780568010L;
    /** 仓库ID **/
    @ApiModelProperty("仓库ID")
    private Long warehouseId;
    /** 仓库名称 **/
    @ApiModelProperty("仓库名称")
    private String warehouseName;
    /** 仓库编码 **/
    @ApiModelProperty("仓库编码")
    private String warehouseCode;

    /** 产品ID **/
    @ApiModelProperty("产品ID")
    private Long productId;
    /** 商家ID **/
    @ApiModelProperty("商家ID")
    private Long merchantId;
    /** 商家商品ID **/
    @ApiModelProperty("商家商品ID")
    private Long merchantProductId;

    /** 总库存数量 */
    @ApiModelProperty("总库存数量")
    private BigDecimal virtualStockNum;

    /** 冻结库存数量 */
    @ApiModelProperty("冻结库存数量")
    private BigDecimal freezeStockNum;

    /** 可用库存数量 */
    @ApiModelProperty("可用库存数量")
    private BigDecimal virtualAvailableStockNum;

    /** 标品id **/
    @ApiModelProperty("标品id")
    private String code;

    /** 第三方商品编码 **/
    @ApiModelProperty("第三方商品编码")
    private String thirdProductCode;

    /**
     * Sets the inherited version to 0 instead of leaving BasePO's default. Jackson also builds
     * instances through this no-arg constructor, so JSON without a version still yields 0, and a
     * version given in the JSON overrides it through the setter.
     */
    public ImVirtualThirdCodeStockPO() {
        this.setVersionNo(0);
    }
    public Long getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public BigDecimal getVirtualStockNum() {
        return virtualStockNum;
    }

    public void setVirtualStockNum(BigDecimal virtualStockNum) {
        this.virtualStockNum = virtualStockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    /**
     * The frozen quantity is independent of the other two; raising it does not lower the available
     * quantity automatically.
     */
    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    /**
     * Stored as given, so it can disagree with total minus frozen if the callers do not keep the
     * three in step.
     */
    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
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
}
