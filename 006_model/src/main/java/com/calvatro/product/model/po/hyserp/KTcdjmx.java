/*
 * Holds one row of hyserp.k_tcdjmx, linked to KTcdjhz through a shared billno and to
 * hyserp.goodsdoc through goodsid, as the annotations record. Numeric columns are BigDecimal and
 * the rest are strings, and the accessors pass values through unchanged.
 */
package com.calvatro.product.model.po.hyserp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("hyserp.k_tcdjmx")
public class KTcdjmx {
    /**
     * Join to KTcdjhz by comparing billno with compareTo, since BigDecimal equals also compares
     * scale, so 7 and 7.00 would not match.
     */
    @ApiModelProperty("hyserp.k_tcdjhz#billno")
    private java.math.BigDecimal billno;

    private String entid;

    /**
     * billsn and billsort are decimals too. Sort them by BigDecimal comparison rather than by
     * their string forms, where 10 would sort before 9.
     */
    private java.math.BigDecimal billsn;

    private java.math.BigDecimal billsort;

    /**
     * goodsid is text while the bill numbers are decimal, so it is matched as a string against the
     * goodsdoc column named in the annotation.
     */
    @ApiModelProperty("hyserp.goodsdoc#goodsid")
    private String goodsid;

    private java.math.BigDecimal num;

    private String angleid;

    private java.math.BigDecimal kkShareProportion;

    private java.math.BigDecimal taxprice;

    private String batchcode;

    /**
     * lastmodifytime is an unparsed string, and no format is checked here.
     */
    private String lastmodifytime;

    public java.math.BigDecimal getBillno() {
        return billno;
    }

    public void setBillno(java.math.BigDecimal billno) {
        this.billno = billno;
    }

    public String getEntid() {
        return entid;
    }

    public void setEntid(String entid) {
        this.entid = entid;
    }

    public java.math.BigDecimal getBillsn() {
        return billsn;
    }

    public void setBillsn(java.math.BigDecimal billsn) {
        this.billsn = billsn;
    }

    public java.math.BigDecimal getBillsort() {
        return billsort;
    }

    public void setBillsort(java.math.BigDecimal billsort) {
        this.billsort = billsort;
    }

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public java.math.BigDecimal getNum() {
        return num;
    }

    public void setNum(java.math.BigDecimal num) {
        this.num = num;
    }

    public String getAngleid() {
        return angleid;
    }

    public void setAngleid(String angleid) {
        this.angleid = angleid;
    }

    public java.math.BigDecimal getKkShareProportion() {
        return kkShareProportion;
    }

    public void setKkShareProportion(java.math.BigDecimal kkShareProportion) {
        this.kkShareProportion = kkShareProportion;
    }

    public java.math.BigDecimal getTaxprice() {
        return taxprice;
    }

    public void setTaxprice(java.math.BigDecimal taxprice) {
        this.taxprice = taxprice;
    }

    public String getBatchcode() {
        return batchcode;
    }

    public void setBatchcode(String batchcode) {
        this.batchcode = batchcode;
    }

    public String getLastmodifytime() {
        return lastmodifytime;
    }

    public void setLastmodifytime(String lastmodifytime) {
        this.lastmodifytime = lastmodifytime;
    }
}
