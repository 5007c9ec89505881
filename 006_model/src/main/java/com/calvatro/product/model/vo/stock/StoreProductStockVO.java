/*
 * Bundles the stock picture of one product. It holds the product's own counts, the raw warehouse
 * stock rows, a summed view, a virtual-stock view and an optional assignment task id. Nothing in
 * the class computes or cross-checks these values, so how stockNum relates to
 * erpWarehouseStockPOList or warehouseStockSumVO depends entirely on the code that fills the
 * object.
 */
package com.calvatro.product.model.vo.stock;

import com.calvatro.product.model.po.ErpWarehouseStockPO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class StoreProductStockVO implements Serializable {

    private Long productId;

    private String thirdMerchantProductCode;

    /**
     * stockNum and freezeStockNum are nullable BigDecimal values, so any arithmetic on them, such
     * as subtracting frozen from total, needs a null check first.
     */
    private BigDecimal stockNum;

    private BigDecimal freezeStockNum;

    /**
     * 虚拟可用库存
     */
    private BigDecimal virtualAvailableStockNum;

    /**
     * 仓库库存数据
     */
    private List<ErpWarehouseStockPO> erpWarehouseStockPOList;

    /**
     * 商品汇总库存信息
     */
    private WarehouseStockSumVO warehouseStockSumVO;

    /**
     * 虚拟库存
     */
    private ImStoreVirtualStockVO imStoreVirtualStockVO;
    /**
     * 指定任务id
     */
    private Long assignTaskId;

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public BigDecimal getFreezeStockNum() {
        return freezeStockNum;
    }

    public void setFreezeStockNum(BigDecimal freezeStockNum) {
        this.freezeStockNum = freezeStockNum;
    }

    /**
     * The getter returns the stored list reference itself, so changes made through it are seen by
     * this object. The list is null until it is set.
     */
    public List<ErpWarehouseStockPO> getErpWarehouseStockPOList() {
        return erpWarehouseStockPOList;
    }

    public void setErpWarehouseStockPOList(List<ErpWarehouseStockPO> erpWarehouseStockPOList) {
        this.erpWarehouseStockPOList = erpWarehouseStockPOList;
    }

    public WarehouseStockSumVO getWarehouseStockSumVO() {
        return warehouseStockSumVO;
    }

    public void setWarehouseStockSumVO(WarehouseStockSumVO warehouseStockSumVO) {
        this.warehouseStockSumVO = warehouseStockSumVO;
    }

    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

    public ImStoreVirtualStockVO getImStoreVirtualStockVO() {
        return imStoreVirtualStockVO;
    }

    public void setImStoreVirtualStockVO(ImStoreVirtualStockVO imStoreVirtualStockVO) {
        this.imStoreVirtualStockVO = imStoreVirtualStockVO;
    }

    /**
     * assignTaskId is held as a Long here, while StoreStockRecordVO keeps assignTaskId as an
     * Integer. Moving the value between the two classes needs an explicit conversion.
     */
    public Long getAssignTaskId() {
        return assignTaskId;
    }

    public void setAssignTaskId(Long assignTaskId) {
        this.assignTaskId = assignTaskId;
    }
}
