/*
 * Holds one row of the source named hyserp.k_tcdjhz, mostly as strings plus a decimal bill number.
 * Its billno annotation points at hyserp.k_tcdjmx#billno, and KTcdjmx points back here, so rows of
 * the two classes are matched by equal billno values. The skuid annotation points at a sku_id
 * column in odts.third_product_mapping. The accessors copy values in and out with no checks.
 */
package com.calvatro.product.model.po.hyserp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("hyserp.k_tcdjhz")
public class KTcdjhz {
    /**
     * When matching against KTcdjmx.billno, use compareTo, because BigDecimal equals treats 12 and
     * 12.0 as different while compareTo treats them as equal.
     */
    @ApiModelProperty("hyserp.k_tcdjmx#billno")
    private java.math.BigDecimal billno;

    private String entid;

    private String billcode;

    private String ruleid;

    /**
     * The date and time fields below are kept as unparsed strings, so this class neither validates
     * nor normalises their format.
     */
    private String dates;

    private String ontime;

    private String sysdates;

    private String caozy;

    private String ecshopid;

    private String lastmodifytime;

    /**
     * These three kk fields are strings, so whatever values the source uses are carried through as
     * text without interpretation.
     */
    private String kkIszptc;

    private String kkTcbs;

    private String kkSharetype;

    private String remark;

    /**
     * skuid is text, and it is the only field here annotated as linking outside the hyserp source.
     */
    @ApiModelProperty("odts.third_product_mapping#sku_id")
    private String skuid;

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

    public String getBillcode() {
        return billcode;
    }

    public void setBillcode(String billcode) {
        this.billcode = billcode;
    }

    public String getRuleid() {
        return ruleid;
    }

    public void setRuleid(String ruleid) {
        this.ruleid = ruleid;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getOntime() {
        return ontime;
    }

    public void setOntime(String ontime) {
        this.ontime = ontime;
    }

    public String getSysdates() {
        return sysdates;
    }

    public void setSysdates(String sysdates) {
        this.sysdates = sysdates;
    }

    public String getCaozy() {
        return caozy;
    }

    public void setCaozy(String caozy) {
        this.caozy = caozy;
    }

    public String getEcshopid() {
        return ecshopid;
    }

    public void setEcshopid(String ecshopid) {
        this.ecshopid = ecshopid;
    }

    public String getLastmodifytime() {
        return lastmodifytime;
    }

    public void setLastmodifytime(String lastmodifytime) {
        this.lastmodifytime = lastmodifytime;
    }

    public String getKkIszptc() {
        return kkIszptc;
    }

    public void setKkIszptc(String kkIszptc) {
        this.kkIszptc = kkIszptc;
    }

    public String getKkTcbs() {
        return kkTcbs;
    }

    public void setKkTcbs(String kkTcbs) {
        this.kkTcbs = kkTcbs;
    }

    public String getKkSharetype() {
        return kkSharetype;
    }

    public void setKkSharetype(String kkSharetype) {
        this.kkSharetype = kkSharetype;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }
}
