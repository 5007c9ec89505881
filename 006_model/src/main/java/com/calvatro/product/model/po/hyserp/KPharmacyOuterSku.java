/*
 * Holds one row from the source named in the @ApiModel value, pairing several code strings with
 * decimal amounts and text timestamps. Every accessor reads or writes its field directly, with no
 * conversion or validation, so nulls and any string format pass through unchanged.
 */
package com.calvatro.product.model.po.hyserp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("hyserp.k_pharmacy_outer_sku")
public class KPharmacyOuterSku {
    @ApiModelProperty("")
    private String kkLsgoodscode;

    @ApiModelProperty("")
    private String goodscode;

    /**
     * Amounts use BigDecimal for exact decimals; equals also compares scale, so 5 and 5.00 differ
     * under equals, while compareTo returns 0 for them.
     */
    @ApiModelProperty("")
    private java.math.BigDecimal cost;

    @ApiModelProperty("")
    private java.math.BigDecimal num;

    /**
     * Timestamps here are plain strings, so ordering or comparing them depends on whatever text
     * format the writer used.
     */
    @ApiModelProperty("")
    private String lastmodifytime;

    @ApiModelProperty("")
    private String kSource;

    @ApiModelProperty("")
    private java.math.BigDecimal kSourceId;

    @ApiModelProperty("")
    private String isdone;

    @ApiModelProperty("")
    private String updateTime;

    @ApiModelProperty("")
    private String skuid;

    @ApiModelProperty("")
    private java.math.BigDecimal stornum;

    public String getKkLsgoodscode() {
        return kkLsgoodscode;
    }

    public void setKkLsgoodscode(String kkLsgoodscode) {
        this.kkLsgoodscode = kkLsgoodscode;
    }

    public String getGoodscode() {
        return goodscode;
    }

    public void setGoodscode(String goodscode) {
        this.goodscode = goodscode;
    }

    public java.math.BigDecimal getCost() {
        return cost;
    }

    public void setCost(java.math.BigDecimal cost) {
        this.cost = cost;
    }

    public java.math.BigDecimal getNum() {
        return num;
    }

    public void setNum(java.math.BigDecimal num) {
        this.num = num;
    }

    public String getLastmodifytime() {
        return lastmodifytime;
    }

    public void setLastmodifytime(String lastmodifytime) {
        this.lastmodifytime = lastmodifytime;
    }

    /**
     * The lowercase k after get keeps the JavaBeans property name as kSource; renaming this to
     * getKSource would make bean introspection report the property as KSource instead.
     */
    public String getkSource() {
        return kSource;
    }

    public void setkSource(String kSource) {
        this.kSource = kSource;
    }

    /**
     * Unlike kSource, this id is held as a BigDecimal rather than a String, so it compares
     * numerically only through compareTo.
     */
    public java.math.BigDecimal getkSourceId() {
        return kSourceId;
    }

    public void setkSourceId(java.math.BigDecimal kSourceId) {
        this.kSourceId = kSourceId;
    }

    public String getIsdone() {
        return isdone;
    }

    public void setIsdone(String isdone) {
        this.isdone = isdone;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public java.math.BigDecimal getStornum() {
        return stornum;
    }

    public void setStornum(java.math.BigDecimal stornum) {
        this.stornum = stornum;
    }
}
