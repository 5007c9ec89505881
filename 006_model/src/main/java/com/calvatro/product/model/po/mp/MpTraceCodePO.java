/*
 * Records a trace code for a product code in a given warehouse. It holds the three values on top
 * of the common project base fields, with accessors only.
 */
package com.calvatro.product.model.po.mp;

import com.calvatro.product.model.common.ProjectBasePO;

public class MpTraceCodePO extends ProjectBasePO {

    private String mpCode;

    private Long warehouseId;

    private String traceCode;

    public void setMpCode(String mpCode){
            this.mpCode = mpCode;
            }

    public String getMpCode(){
            return this.mpCode;
            }

    /**
     * The warehouse ID pairs with mpCode, so the same product code can carry different trace codes
     * in different warehouses.
     */
    public void setWarehouseId(Long warehouseId){
            this.warehouseId = warehouseId;
            }

    public Long getWarehouseId(){
            return this.warehouseId;
            }

    public void setTraceCode(String traceCode){
            this.traceCode = traceCode;
            }

    public String getTraceCode(){
            return this.traceCode;
            }

    }
