/*
 * Holds one goods record as a mutable bean: entity, product, brand and manufacturer ids, names and
 * codes, approval and status flags, audit times and users, and prices, rates and other amounts,
 * each a private field reached through a plain getter and setter. No constructor is declared, so
 * the implicit no-argument one leaves every field null until its setter runs. Flags, ids and
 * timestamps are kept as String and amounts as BigDecimal, and no accessor parses, validates or
 * relates one field to another. Swagger annotations give the API documentation its model name and
 * per-field descriptions.
 */
package com.calvatro.product.model.po.hyserp;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * The value given here is the model name shown in the generated API documentation, independent of
 * the Java class name.
 */
@ApiModel("hyserp.goodsdoc")
public class Goodsdoc {

    /**
     * 企业id
     */
    @ApiModelProperty("企业id")
    private String entid;

    /**
     * 商品id
     */
    @ApiModelProperty("商品id")
    private String goodsid;

    /**
     * 品牌id
     */
    @ApiModelProperty("品牌id")
    private String brandid;

    /**
     * 是否有新注册反馈号
     */
    @ApiModelProperty("是否有新注册反馈号")
    private String isnew;

    /**
     * 冻结
     */
    @ApiModelProperty("冻结")
    private String isfreeze;

    /**
     * 是否放弃
     */
    @ApiModelProperty("是否放弃")
    private String isabandon;

    /**
     * 是否活动
     */
    @ApiModelProperty("是否活动")
    private String beactive;

    /**
     * 条码
     */
    @ApiModelProperty("条码")
    private String barcode;

    /**
     * 商品编号
     */
    @ApiModelProperty("商品编号")
    private String goodscode;

    /**
     * 原单位编号
     */
    @ApiModelProperty("原单位编号")
    private String oldcode;

    /**
     * 通用名
     */
    @ApiModelProperty("通用名")
    private String goodsname;

    /**
     * 西文名称
     */
    @ApiModelProperty("西文名称")
    private String foreignname;

    /**
     * 单位简称
     */
    @ApiModelProperty("单位简称")
    private String shortname;

    /**
     * 助记码
     */
    @ApiModelProperty("助记码")
    private String logogram;

    /**
     * 商品规格
     */
    @ApiModelProperty("商品规格")
    private String goodsspec;

    /**
     * 商品产地
     */
    @ApiModelProperty("商品产地")
    private String place;

    /**
     * 生产厂家
     */
    @ApiModelProperty("生产厂家")
    private String manufacturer;

    /**
     * 商品详述
     */
    @ApiModelProperty("商品详述")
    private String goodsdesc;

    /**
     * 创建时间
     */
    @ApiModelProperty("创建时间")
    private String createtime;

    /**
     * 资料权限级别id
     */
    @ApiModelProperty("资料权限级别id")
    private BigDecimal doclevid;

    /**
     * 信息登录人
     */
    @ApiModelProperty("信息登录人")
    private String createrid;

    /**
     * 登录人信息
     */
    @ApiModelProperty("登录人信息")
    private String createrinfo;

    /**
     * 最后更新时间
     */
    @ApiModelProperty("最后更新时间")
    private String lastmodifytime;

    /**
     * 信息删除人
     */
    @ApiModelProperty("信息删除人")
    private String deluserid;

    /**
     * 删除时间
     */
    @ApiModelProperty("删除时间")
    private String deltime;

    /**
     * 扩展授权机构
     */
    @ApiModelProperty("扩展授权机构")
    private String expautorg;

    /**
     * 授权限制机构
     */
    @ApiModelProperty("授权限制机构")
    private String resautorg;

    /**
     * 单据id
     */
    @ApiModelProperty("单据id")
    private BigDecimal billno;

    /**
     * 是否审批
     */
    @ApiModelProperty("是否审批")
    private String ispass;

    /**
     * 标识id
     */
    @ApiModelProperty("标识id")
    private String flagid;

    /**
     * 云社区审批
     */
    @ApiModelProperty("云社区审批")
    private String iscommpass;

    /**
     * 同步id
     */
    @ApiModelProperty("同步id")
    private String syncid;

    /**
     * 父商品id
     */
    @ApiModelProperty("父商品id")
    private String pargoodsid;

    /**
     * 是否组合商品
     */
    @ApiModelProperty("是否组合商品")
    private String iscombin;

    /**
     * 品种id
     */
    @ApiModelProperty("品种id")
    private String variid;

    /**
     * 线下商品id
     */
    @ApiModelProperty("线下商品id")
    private String corgoodsid;

    /**
     * 单位id
     */
    @ApiModelProperty("单位id")
    private String businessid;

    /**
     * 考核成本价
     */
    @ApiModelProperty("考核成本价")
    private BigDecimal checkcost;

    /**
     * 生产厂家id
     */
    @ApiModelProperty("生产厂家id")
    private String mfcid;

    /**
     * 最后修改人
     */
    @ApiModelProperty("最后修改人")
    private String laststfid;

    /**
     * 最后修改时间
     */
    @ApiModelProperty("最后修改时间")
    private String lastrevtime;

    /**
     * 国家id
     */
    @ApiModelProperty("国家id")
    private String countryid;

    /**
     * 是否进口药品
     */
    @ApiModelProperty("是否进口药品")
    private String isimported;

    /**
     * Described with an empty string, so this property gets no description text in the generated
     * API documentation.
     */
    @ApiModelProperty("")
    private String selattachid;

    /**
     * 是否药食同源
     */
    @ApiModelProperty("是否药食同源")
    private String kkIsysty;

    /**
     * 财务分类
     */
    @ApiModelProperty("财务分类")
    private String kkCwfl;

    /**
     * 业务条线分类
     */
    @ApiModelProperty("业务条线分类")
    private String kkYwtxfl;

    /**
     * 支持岗
     */
    @ApiModelProperty("支持岗")
    private String kkZcg;

    /**
     * 湖北支持岗
     */
    @ApiModelProperty("湖北支持岗")
    private String kkHbzcg;

    /**
     * 高风险品种类别
     */
    @ApiModelProperty("高风险品种类别")
    private String kkGfxlb;

    /**
     * 原税收分类编码
     */
    @ApiModelProperty("原税收分类编码")
    private String kkSsbm;

    /**
     * 是否三方品种
     */
    @ApiModelProperty("是否三方品种")
    private String kkIssf;

    /**
     * 是否厂家代发货
     */
    @ApiModelProperty("是否厂家代发货")
    private String kkIscjdfh;

    /**
     * 代发货厂家id
     */
    @ApiModelProperty("代发货厂家id")
    private String kkDfhbusinessid;

    /**
     * 三方单位名称
     */
    @ApiModelProperty("三方单位名称")
    private String kkSfbusinessname;

    /**
     * 中包装
     */
    @ApiModelProperty("中包装")
    private BigDecimal kkZbz;

    /**
     * 是否网上停售
     */
    @ApiModelProperty("是否网上停售")
    private String kkIswsts;

    /**
     * 网上停售原因
     */
    @ApiModelProperty("网上停售原因")
    private String kkWstsyy;

    /**
     * 处方药限量
     */
    @ApiModelProperty("处方药限量")
    private BigDecimal kkCfyxl;

    /**
     * 最小销售单位使用时间
     */
    @ApiModelProperty("最小销售单位使用时间")
    private BigDecimal kkMinnumDay;

    /**
     * 商品税率
     */
    @ApiModelProperty("商品税率")
    private BigDecimal kkShlv;

    /**
     * The annotation text is empty, so the API docs list catcode with no description.
     */
    @ApiModelProperty("")
    private String catcode;

    /**
     * Another flag-style String with an empty description; like the described flags, it accepts
     * any string value, and nothing here limits it to two states.
     */
    @ApiModelProperty("")
    private String kkIshxfj;

    /**
     * Empty description in the API docs; stored as an unvalidated String like goodscode.
     */
    @ApiModelProperty("")
    private String kkLsgoodscode;

    /**
     * 三方类别
     */
    @ApiModelProperty("三方类别")
    private String kkSflb;

    /**
     * 上市许可持有人
     */
    @ApiModelProperty("上市许可持有人")
    private String kkSsxkcyr;

    /**
     * Empty annotation text, so the field appears undocumented in the API model.
     */
    @ApiModelProperty("")
    private String kkCgy;

    /**
     * 平均核算成本
     */
    @ApiModelProperty("平均核算成本")
    private BigDecimal avgchcost;

    /**
     * A BigDecimal with an empty description; like the other amounts it starts null and stays null
     * until setWmsmeas is called.
     */
    @ApiModelProperty("")
    private BigDecimal wmsmeas;

    /**
     * 是否经常
     */
    @ApiModelProperty("是否经常")
    private String kkIstojc;

    /**
     * First of four kkTszsN fields, each paired with a kkTszsNvalto field; the eight setters are
     * independent, so nothing keeps a pair filled together or consistent.
     */
    @ApiModelProperty("")
    private String kkTszs1;

    /**
     * Partner of kkTszs1; setting one leaves the other untouched.
     */
    @ApiModelProperty("")
    private String kkTszs1valto;

    /**
     * Second pair in the kkTszsN / kkTszsNvalto set, undocumented in the API model.
     */
    @ApiModelProperty("")
    private String kkTszs2;

    /**
     * Partner of kkTszs2, set independently of it.
     */
    @ApiModelProperty("")
    private String kkTszs2valto;

    /**
     * Third pair in the kkTszsN / kkTszsNvalto set.
     */
    @ApiModelProperty("")
    private String kkTszs3;

    /**
     * Partner of kkTszs3, with an empty API description.
     */
    @ApiModelProperty("")
    private String kkTszs3valto;

    /**
     * Fourth and last pair in the kkTszsN / kkTszsNvalto set.
     */
    @ApiModelProperty("")
    private String kkTszs4;

    /**
     * Partner of kkTszs4; as with the other pairs, no accessor checks it against kkTszs4.
     */
    @ApiModelProperty("")
    private String kkTszs4valto;

    /**
     * 新财务分类
     */
    @ApiModelProperty("新财务分类")
    private String kkNewcwfl;

    /**
     * 是否易碎
     */
    @ApiModelProperty("是否易碎")
    private String kkIsfragile;

    /**
     * 厂家代发货二级单位
     */
    @ApiModelProperty("厂家代发货二级单位")
    private String kkDfhtwoname;

    /**
     * 是否厂家控价
     */
    @ApiModelProperty("是否厂家控价")
    private String kkIspriceControl;

    /**
     * 最低售价
     */
    @ApiModelProperty("最低售价")
    private BigDecimal kkLowestPrice;

    /**
     * 挂网价
     */
    @ApiModelProperty("挂网价")
    private BigDecimal kkOnlinePrice;

    /**
     * 活动价
     */
    @ApiModelProperty("活动价")
    private BigDecimal kkPromotionPrice;

    /**
     * Kept as a String with no description; no code in this class links it to goodsid or
     * goodscode.
     */
    @ApiModelProperty("")
    private String skuid;

    /**
     * Stored as BigDecimal with an empty description; the class performs no arithmetic on it and
     * imposes no range.
     */
    @ApiModelProperty("")
    private BigDecimal profitrate;

    /**
     * A BigDecimal rather than a String or enum, so any numeric value, including fractional ones,
     * can be stored.
     */
    @ApiModelProperty("")
    private BigDecimal medicaltype;

    /**
     * Same numeric storage as medicaltype, with no description and no relation enforced between
     * the two.
     */
    @ApiModelProperty("")
    private BigDecimal medicalproducttype;

    /**
     * Last field of the record; String with an empty API description.
     */
    @ApiModelProperty("")
    private String kkChailGoods;

    /**
     * Returns the stored reference directly; a freshly constructed instance yields null here.
     */
    public String getEntid() {
        return entid;
    }

    /**
     * Accepts null, blank or any other string without checks; the value is stored as given.
     */
    public void setEntid(String entid) {
        this.entid = entid;
    }

    /**
     * Null until setGoodsid is called; this class does not generate or enforce an id.
     */
    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    /**
     * The flag comes back exactly as stored; callers must compare against whatever string encoding
     * the data uses, since no boolean conversion happens here.
     */
    public String getIsnew() {
        return isnew;
    }

    /**
     * Any string is accepted, so a flag field can hold values other than the two that a yes/no
     * field implies.
     */
    public void setIsnew(String isnew) {
        this.isnew = isnew;
    }

    public String getIsfreeze() {
        return isfreeze;
    }

    public void setIsfreeze(String isfreeze) {
        this.isfreeze = isfreeze;
    }

    public String getIsabandon() {
        return isabandon;
    }

    public void setIsabandon(String isabandon) {
        this.isabandon = isabandon;
    }

    public String getBeactive() {
        return beactive;
    }

    public void setBeactive(String beactive) {
        this.beactive = beactive;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getGoodscode() {
        return goodscode;
    }

    public void setGoodscode(String goodscode) {
        this.goodscode = goodscode;
    }

    public String getOldcode() {
        return oldcode;
    }

    public void setOldcode(String oldcode) {
        this.oldcode = oldcode;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getForeignname() {
        return foreignname;
    }

    public void setForeignname(String foreignname) {
        this.foreignname = foreignname;
    }

    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getLogogram() {
        return logogram;
    }

    public void setLogogram(String logogram) {
        this.logogram = logogram;
    }

    public String getGoodsspec() {
        return goodsspec;
    }

    public void setGoodsspec(String goodsspec) {
        this.goodsspec = goodsspec;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getGoodsdesc() {
        return goodsdesc;
    }

    public void setGoodsdesc(String goodsdesc) {
        this.goodsdesc = goodsdesc;
    }

    /**
     * The creation time is a String, so its format is whatever the caller stored; no date parsing
     * or ordering happens in this class.
     */
    public String getCreatetime() {
        return createtime;
    }

    /**
     * No format check: an empty or malformed time string is stored unchanged.
     */
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * BigDecimal is immutable, so returning the stored reference does not let callers change the
     * field in place.
     */
    public BigDecimal getDoclevid() {
        return doclevid;
    }

    /**
     * Stores the reference as given; null is allowed and is the default.
     */
    public void setDoclevid(BigDecimal doclevid) {
        this.doclevid = doclevid;
    }

    public String getCreaterid() {
        return createrid;
    }

    public void setCreaterid(String createrid) {
        this.createrid = createrid;
    }

    public String getCreaterinfo() {
        return createrinfo;
    }

    public void setCreaterinfo(String createrinfo) {
        this.createrinfo = createrinfo;
    }

    public String getLastmodifytime() {
        return lastmodifytime;
    }

    public void setLastmodifytime(String lastmodifytime) {
        this.lastmodifytime = lastmodifytime;
    }

    public String getDeluserid() {
        return deluserid;
    }

    public void setDeluserid(String deluserid) {
        this.deluserid = deluserid;
    }

    public String getDeltime() {
        return deltime;
    }

    public void setDeltime(String deltime) {
        this.deltime = deltime;
    }

    public String getExpautorg() {
        return expautorg;
    }

    public void setExpautorg(String expautorg) {
        this.expautorg = expautorg;
    }

    public String getResautorg() {
        return resautorg;
    }

    public void setResautorg(String resautorg) {
        this.resautorg = resautorg;
    }

    /**
     * Numeric bill id as BigDecimal; when comparing two values, compareTo treats 5 and 5.0 as
     * equal while equals does not, because equals also compares scale.
     */
    public BigDecimal getBillno() {
        return billno;
    }

    /**
     * No check that the value is whole or positive; a fractional BigDecimal would be stored as is.
     */
    public void setBillno(BigDecimal billno) {
        this.billno = billno;
    }

    public String getIspass() {
        return ispass;
    }

    public void setIspass(String ispass) {
        this.ispass = ispass;
    }

    public String getFlagid() {
        return flagid;
    }

    public void setFlagid(String flagid) {
        this.flagid = flagid;
    }

    public String getIscommpass() {
        return iscommpass;
    }

    public void setIscommpass(String iscommpass) {
        this.iscommpass = iscommpass;
    }

    public String getSyncid() {
        return syncid;
    }

    public void setSyncid(String syncid) {
        this.syncid = syncid;
    }

    /**
     * Parent goods id as a String; the class does not check that it differs from goodsid or refers
     * to an existing record.
     */
    public String getPargoodsid() {
        return pargoodsid;
    }

    public void setPargoodsid(String pargoodsid) {
        this.pargoodsid = pargoodsid;
    }

    /**
     * The combination flag and pargoodsid are set independently, so nothing here ties the flag to
     * whether a parent id is present.
     */
    public String getIscombin() {
        return iscombin;
    }

    public void setIscombin(String iscombin) {
        this.iscombin = iscombin;
    }

    public String getVariid() {
        return variid;
    }

    public void setVariid(String variid) {
        this.variid = variid;
    }

    public String getCorgoodsid() {
        return corgoodsid;
    }

    public void setCorgoodsid(String corgoodsid) {
        this.corgoodsid = corgoodsid;
    }

    public String getBusinessid() {
        return businessid;
    }

    public void setBusinessid(String businessid) {
        this.businessid = businessid;
    }

    /**
     * Returns the cost as stored, with its original scale; no rounding is applied.
     */
    public BigDecimal getCheckcost() {
        return checkcost;
    }

    public void setCheckcost(BigDecimal checkcost) {
        this.checkcost = checkcost;
    }

    public String getMfcid() {
        return mfcid;
    }

    public void setMfcid(String mfcid) {
        this.mfcid = mfcid;
    }

    public String getLaststfid() {
        return laststfid;
    }

    public void setLaststfid(String laststfid) {
        this.laststfid = laststfid;
    }

    public String getLastrevtime() {
        return lastrevtime;
    }

    public void setLastrevtime(String lastrevtime) {
        this.lastrevtime = lastrevtime;
    }

    public String getCountryid() {
        return countryid;
    }

    public void setCountryid(String countryid) {
        this.countryid = countryid;
    }

    public String getIsimported() {
        return isimported;
    }

    public void setIsimported(String isimported) {
        this.isimported = isimported;
    }

    /**
     * Getter for a field whose API description is empty; returns null until set.
     */
    public String getSelattachid() {
        return selattachid;
    }

    public void setSelattachid(String selattachid) {
        this.selattachid = selattachid;
    }

    public String getKkIsysty() {
        return kkIsysty;
    }

    public void setKkIsysty(String kkIsysty) {
        this.kkIsysty = kkIsysty;
    }

    public String getKkCwfl() {
        return kkCwfl;
    }

    public void setKkCwfl(String kkCwfl) {
        this.kkCwfl = kkCwfl;
    }

    public String getKkYwtxfl() {
        return kkYwtxfl;
    }

    public void setKkYwtxfl(String kkYwtxfl) {
        this.kkYwtxfl = kkYwtxfl;
    }

    public String getKkZcg() {
        return kkZcg;
    }

    public void setKkZcg(String kkZcg) {
        this.kkZcg = kkZcg;
    }

    public String getKkHbzcg() {
        return kkHbzcg;
    }

    public void setKkHbzcg(String kkHbzcg) {
        this.kkHbzcg = kkHbzcg;
    }

    public String getKkGfxlb() {
        return kkGfxlb;
    }

    public void setKkGfxlb(String kkGfxlb) {
        this.kkGfxlb = kkGfxlb;
    }

    public String getKkSsbm() {
        return kkSsbm;
    }

    public void setKkSsbm(String kkSsbm) {
        this.kkSsbm = kkSsbm;
    }

    public String getKkIssf() {
        return kkIssf;
    }

    public void setKkIssf(String kkIssf) {
        this.kkIssf = kkIssf;
    }

    public String getKkIscjdfh() {
        return kkIscjdfh;
    }

    public void setKkIscjdfh(String kkIscjdfh) {
        this.kkIscjdfh = kkIscjdfh;
    }

    public String getKkDfhbusinessid() {
        return kkDfhbusinessid;
    }

    public void setKkDfhbusinessid(String kkDfhbusinessid) {
        this.kkDfhbusinessid = kkDfhbusinessid;
    }

    public String getKkSfbusinessname() {
        return kkSfbusinessname;
    }

    public void setKkSfbusinessname(String kkSfbusinessname) {
        this.kkSfbusinessname = kkSfbusinessname;
    }

    /**
     * Stored as BigDecimal, so a non-integer quantity is representable and not rejected.
     */
    public BigDecimal getKkZbz() {
        return kkZbz;
    }

    public void setKkZbz(BigDecimal kkZbz) {
        this.kkZbz = kkZbz;
    }

    public String getKkIswsts() {
        return kkIswsts;
    }

    public void setKkIswsts(String kkIswsts) {
        this.kkIswsts = kkIswsts;
    }

    public String getKkWstsyy() {
        return kkWstsyy;
    }

    public void setKkWstsyy(String kkWstsyy) {
        this.kkWstsyy = kkWstsyy;
    }

    /**
     * Null means not set; a zero BigDecimal is a distinct stored value, and the class treats
     * neither specially.
     */
    public BigDecimal getKkCfyxl() {
        return kkCfyxl;
    }

    public void setKkCfyxl(BigDecimal kkCfyxl) {
        this.kkCfyxl = kkCfyxl;
    }

    /**
     * Returned with the scale it was set with; no unit conversion happens here.
     */
    public BigDecimal getKkMinnumDay() {
        return kkMinnumDay;
    }

    public void setKkMinnumDay(BigDecimal kkMinnumDay) {
        this.kkMinnumDay = kkMinnumDay;
    }

    /**
     * The tax rate is kept as given; whether it is a fraction or a percentage is not fixed by this
     * class, and no computation uses it here.
     */
    public BigDecimal getKkShlv() {
        return kkShlv;
    }

    public void setKkShlv(BigDecimal kkShlv) {
        this.kkShlv = kkShlv;
    }

    public String getCatcode() {
        return catcode;
    }

    public void setCatcode(String catcode) {
        this.catcode = catcode;
    }

    public String getKkIshxfj() {
        return kkIshxfj;
    }

    public void setKkIshxfj(String kkIshxfj) {
        this.kkIshxfj = kkIshxfj;
    }

    public String getKkLsgoodscode() {
        return kkLsgoodscode;
    }

    public void setKkLsgoodscode(String kkLsgoodscode) {
        this.kkLsgoodscode = kkLsgoodscode;
    }

    public String getKkSflb() {
        return kkSflb;
    }

    public void setKkSflb(String kkSflb) {
        this.kkSflb = kkSflb;
    }

    public String getKkSsxkcyr() {
        return kkSsxkcyr;
    }

    public void setKkSsxkcyr(String kkSsxkcyr) {
        this.kkSsxkcyr = kkSsxkcyr;
    }

    public String getKkCgy() {
        return kkCgy;
    }

    public void setKkCgy(String kkCgy) {
        this.kkCgy = kkCgy;
    }

    /**
     * Average cost is only stored; nothing in this class recomputes it from other cost fields such
     * as checkcost.
     */
    public BigDecimal getAvgchcost() {
        return avgchcost;
    }

    public void setAvgchcost(BigDecimal avgchcost) {
        this.avgchcost = avgchcost;
    }

    /**
     * Returns the BigDecimal reference as stored, null by default.
     */
    public BigDecimal getWmsmeas() {
        return wmsmeas;
    }

    public void setWmsmeas(BigDecimal wmsmeas) {
        this.wmsmeas = wmsmeas;
    }

    public String getKkIstojc() {
        return kkIstojc;
    }

    public void setKkIstojc(String kkIstojc) {
        this.kkIstojc = kkIstojc;
    }

    /**
     * Returns kkTszs1 alone; its paired kkTszs1valto must be read separately.
     */
    public String getKkTszs1() {
        return kkTszs1;
    }

    public void setKkTszs1(String kkTszs1) {
        this.kkTszs1 = kkTszs1;
    }

    /**
     * Read independently of kkTszs1, so a caller can see one set and the other null.
     */
    public String getKkTszs1valto() {
        return kkTszs1valto;
    }

    public void setKkTszs1valto(String kkTszs1valto) {
        this.kkTszs1valto = kkTszs1valto;
    }

    public String getKkTszs2() {
        return kkTszs2;
    }

    public void setKkTszs2(String kkTszs2) {
        this.kkTszs2 = kkTszs2;
    }

    public String getKkTszs2valto() {
        return kkTszs2valto;
    }

    public void setKkTszs2valto(String kkTszs2valto) {
        this.kkTszs2valto = kkTszs2valto;
    }

    public String getKkTszs3() {
        return kkTszs3;
    }

    public void setKkTszs3(String kkTszs3) {
        this.kkTszs3 = kkTszs3;
    }

    public String getKkTszs3valto() {
        return kkTszs3valto;
    }

    public void setKkTszs3valto(String kkTszs3valto) {
        this.kkTszs3valto = kkTszs3valto;
    }

    public String getKkTszs4() {
        return kkTszs4;
    }

    public void setKkTszs4(String kkTszs4) {
        this.kkTszs4 = kkTszs4;
    }

    public String getKkTszs4valto() {
        return kkTszs4valto;
    }

    public void setKkTszs4valto(String kkTszs4valto) {
        this.kkTszs4valto = kkTszs4valto;
    }

    public String getKkNewcwfl() {
        return kkNewcwfl;
    }

    public void setKkNewcwfl(String kkNewcwfl) {
        this.kkNewcwfl = kkNewcwfl;
    }

    public String getKkIsfragile() {
        return kkIsfragile;
    }

    public void setKkIsfragile(String kkIsfragile) {
        this.kkIsfragile = kkIsfragile;
    }

    public String getKkDfhtwoname() {
        return kkDfhtwoname;
    }

    public void setKkDfhtwoname(String kkDfhtwoname) {
        this.kkDfhtwoname = kkDfhtwoname;
    }

    public String getKkIspriceControl() {
        return kkIspriceControl;
    }

    public void setKkIspriceControl(String kkIspriceControl) {
        this.kkIspriceControl = kkIspriceControl;
    }

    /**
     * Lowest price; when checking a price against it use compareTo, because equals on BigDecimal
     * also compares scale, so 10.0 and 10.00 are not equal by equals.
     */
    public BigDecimal getKkLowestPrice() {
        return kkLowestPrice;
    }

    /**
     * No check that this value is below kkOnlinePrice or kkPromotionPrice; the three prices are
     * stored independently.
     */
    public void setKkLowestPrice(BigDecimal kkLowestPrice) {
        this.kkLowestPrice = kkLowestPrice;
    }

    /**
     * Returned unchanged with its original scale; rounding for display or arithmetic is left to
     * callers.
     */
    public BigDecimal getKkOnlinePrice() {
        return kkOnlinePrice;
    }

    public void setKkOnlinePrice(BigDecimal kkOnlinePrice) {
        this.kkOnlinePrice = kkOnlinePrice;
    }

    /**
     * Null when no value has been set; the class supplies no fallback to another price.
     */
    public BigDecimal getKkPromotionPrice() {
        return kkPromotionPrice;
    }

    public void setKkPromotionPrice(BigDecimal kkPromotionPrice) {
        this.kkPromotionPrice = kkPromotionPrice;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    /**
     * Returned as stored; the class never derives it from cost or price fields.
     */
    public BigDecimal getProfitrate() {
        return profitrate;
    }

    public void setProfitrate(BigDecimal profitrate) {
        this.profitrate = profitrate;
    }

    /**
     * Numeric type code returned as BigDecimal; compare with compareTo to avoid scale mismatches
     * such as 1 versus 1.0.
     */
    public BigDecimal getMedicaltype() {
        return medicaltype;
    }

    public void setMedicaltype(BigDecimal medicaltype) {
        this.medicaltype = medicaltype;
    }

    public BigDecimal getMedicalproducttype() {
        return medicalproducttype;
    }

    public void setMedicalproducttype(BigDecimal medicalproducttype) {
        this.medicalproducttype = medicalproducttype;
    }

    /**
     * Final accessor pair; like all others it returns the stored String without transformation.
     */
    public String getKkChailGoods() {
        return kkChailGoods;
    }

    /**
     * Stores the given value unchecked, so null clears the field back to its default.
     */
    public void setKkChailGoods(String kkChailGoods) {
        this.kkChailGoods = kkChailGoods;
    }

}
