/*
 * Carries one rule for monitoring negative gross margin: its name, monitor type, threshold and
 * three integer fields, status, isAvailable and versionNo. Nothing in the class reads the codes or
 * checks the threshold, so any value, null included, is stored as given.
 */
package com.calvatro.product.model.po.price;

import com.calvatro.project.support.base.model.BasePO;

import java.math.BigDecimal;

public class NegativeGrossMarginMonitorRulePO extends BasePO{
    private String name;
    private Integer monitorType;
    /**
     * BigDecimal keeps the threshold exact; ProductGrossProfitMonitorLogPO stores its threshold as
     * a String instead.
     */
    private BigDecimal monitorThreshold;
    private Integer status;
    private Integer isAvailable;
    private Integer versionNo;


    /**
     * The explicit no-argument constructor leaves every field null until a setter is called.
     */
    public NegativeGrossMarginMonitorRulePO(){
    }

    public void setName(String name){
        this.name = name;
    }

    public String getName(){
        return this.name;
    }

    public void setMonitorType(Integer monitorType){
        this.monitorType = monitorType;
    }

    public Integer getMonitorType(){
        return this.monitorType;
    }

    public void setMonitorThreshold(BigDecimal monitorThreshold){
        this.monitorThreshold = monitorThreshold;
    }

    public BigDecimal getMonitorThreshold(){
        return this.monitorThreshold;
    }

    public void setStatus(Integer status){
        this.status = status;
    }

    public Integer getStatus(){
        return this.status;
    }

    public void setIsAvailable(Integer isAvailable){
        this.isAvailable = isAvailable;
    }

    public Integer getIsAvailable(){
        return this.isAvailable;
    }

    public void setVersionNo(Integer versionNo){
        this.versionNo = versionNo;
    }

    public Integer getVersionNo(){
        return this.versionNo;
    }
}
