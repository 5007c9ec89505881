/*
 * Extends ProductPO with five free-form string fields, so a product record can carry extra values
 * alongside the inherited ones. Each field has a plain getter and setter with no check.
 */
package com.calvatro.product.model.dto.stock;

import com.calvatro.product.model.po.mp.base.ProductPO;

import io.swagger.annotations.ApiModelProperty;

public class ProductExtDTO extends ProductPO {
    /**
     * extField1 and extField2 are Strings even though their Swagger notes describe ids, so those
     * ids are held as text here.
     */
    @ApiModelProperty("标品主键，表sku.id")
    private String extField1;
    @ApiModelProperty("星河医药渠道商品id，对应ody店铺商品item_channel_sku.sku_id")
    private String extField2;
    /**
     * extField3 to extField5 carry no documentation, and this class gives them no meaning.
     */
    private String extField3;
    private String extField4;
    private String extField5;

    public String getExtField1(){
        return this.extField1;
    }

    public String getExtField2() {
        return extField2;
    }

    public String getExtField3() {
        return extField3;
    }

    public String getExtField4() {
        return extField4;
    }

    public String getExtField5() {
        return extField5;
    }

    public void setExtField1(String extField1) {
        this.extField1 = extField1;
    }

    public void setExtField2(String extField2) {
        this.extField2 = extField2;
    }

    public void setExtField3(String extField3) {
        this.extField3 = extField3;
    }

    public void setExtField4(String extField4) {
        this.extField4 = extField4;
    }

    public void setExtField5(String extField5) {
        this.extField5 = extField5;
    }
}
