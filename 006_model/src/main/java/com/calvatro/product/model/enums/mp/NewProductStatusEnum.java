/*
 * Lists the stages of a new-product application. Each stage carries a status code, a detailed
 * message and a coarser applyMessage label. getByStatus turns a stored code back into its stage.
 */
package com.calvatro.product.model.enums.mp;

import java.util.Arrays;
import java.util.Objects;

/**
 * 新品状态枚举
 */
public enum NewProductStatusEnum {

    DRAFT(0,"草稿待提交","待提交"),
    /**
     * Stages 1 and 2 share the same applyMessage, as do 3 and 5, so the coarse label cannot be
     * mapped back to a single status.
     */
    SUBMITTED_AUDITING(1,"已提交待审核","审核中"),
    AUDITED_CONFIRM(2,"审核通过待质管确认","审核中"),
    AUDITED_REFUSED(3,"审核不通过","审核不通过"),
    QUALITY_CONFIRMED(4,"质管确认通过","审核通过"),
    QUALITY_REFUSED(5,"质管确认不通过","审核不通过")
    ;

    private Integer status;
    private String message;
    private String applyMessage;


    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getApplyMessage() {
        return applyMessage;
    }

    NewProductStatusEnum(Integer status,String message,String applyMessage){
        this.status=status;
        this.message=message;
        this.applyMessage=applyMessage;
    }

    /**
     *  根据商品状态值获取对应枚举
     * @param status 商品状态
     * @return 枚举
     */
    public static NewProductStatusEnum getByStatus(Integer status){
        // Returns null for a null or unknown status.
        return Arrays.stream(values()).filter(e->Objects.equals(e.getStatus(),status)).findAny().orElse(null);
    }
}
