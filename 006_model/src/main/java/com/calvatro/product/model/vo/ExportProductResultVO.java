/*
 * Holds one row of product data for an export: identifiers, merchant, store and channel
 * references, prices, stock, invoice flags, drug details, third-party channel sync state and free
 * extension fields, each reached through a plain getter and setter. Many coded attributes come as
 * a pair, an Integer code field and a String companion. Every accessor only reads or writes its
 * own field, so whoever fills the object must set both halves of a pair. It also carries list
 * fields labelled as query conditions or permission sets, so one instance can hold filter input
 * beside row data. Nothing is validated or derived, and any value, including an out-of-range code
 * or null, is stored as given.
 */
package com.calvatro.product.model.vo;

import com.calvatro.page.Pagination;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The Swagger annotations only feed generated API documentation and change no runtime value. No
 * constructor is declared, so the implicit no-argument one is used and every instance field starts
 * as null, because all of them are reference types. Extending Pagination means each instance also
 * carries whatever Pagination declares.
 */
@ApiModel("商品导出结果信息VO")
public class ExportProductResultVO extends Pagination implements Serializable {
    /**
     * Java serialization checks this value when reading a stream, so changing it makes instances
     * written with the old value fail with InvalidClassException. Adding or removing fields while
     * keeping it lets old streams still load, with new fields left null.
     */
    private static final long serialVersionUID = 4788196641156271691L;

    /**
     * Unlike the other identifiers this one is a String, so compare it with equals, not ==, and
     * convert it (for example Long.valueOf("1001")) before matching it against the Long entries of
     * idList.
     */
    @ApiModelProperty("商品id")
    private String id;

    //商品编码
    @ApiModelProperty("商品编码")
    private String code;

    //商家商品id
    @ApiModelProperty("商家商品id")
    private Long merchantProductId;

    //品牌名称
    @ApiModelProperty("品牌名称")
    private String brandName;

    //类目名称全路径
    @ApiModelProperty("类目名称全路径")
    private String categoryFullNamePath;

    //含税售价
    @ApiModelProperty("含税售价")
    private BigDecimal salePriceWithTax;

    //商品形式
    @ApiModelProperty("商品形式")
    private Integer typeOfProduct;

    //商品形式名称
    @ApiModelProperty("商品形式名称")
    private String typeOfProductStr;

    //虚品子品id
    @ApiModelProperty("虚品子品id")
    private Long productInfoId;

    //商品数据类型
    @ApiModelProperty("商品数据类型")
    private Integer dataType;

    //上下架状态
    @ApiModelProperty("上下架状态")
    private Integer canSale;

    /**
     * Companion text for canSale. The annotation gives both fields the same label, and setCanSale
     * does not touch this field, so a code of 1 set alone leaves this text null in the exported
     * row.
     */
    @ApiModelProperty("上下架状态")
    private String canSaleStr;

    //商家id
    @ApiModelProperty("商家id")
    private Long merchantId;

    //商品来源类型
    @ApiModelProperty("商品来源类型")
    private Integer sourceType;

    //渠道Code
    @ApiModelProperty("渠道Code")
    private String channelCode;

    //店铺id
    @ApiModelProperty("店铺id")
    private Long storeId;

    //商品引用id
    @ApiModelProperty("商品引用id")
    private Long refId;

    /**商家名称**/
    @ApiModelProperty("商家名称")
    private String merchantCode;

    /**店铺名称**/
    @ApiModelProperty("店铺名称")
    private String storeCode;
    //商品来源名称
    @ApiModelProperty("商品来源名称")
    private String sourceTypeStr;

    //商品入仓
    @ApiModelProperty("商品入仓")
    private String warehouseTypeStr;
    //商品库存数量
    @ApiModelProperty("商品库存数量")
    private BigDecimal stockNum;

    /**可用库存数**/
    @ApiModelProperty("可用库存数")
    private BigDecimal virtualAvailableStockNum;

    //系列虚品的Id
    @ApiModelProperty("系列虚品的Id")
    private Long parentId;

    //商品类型
    @ApiModelProperty("商品类型")
    private String typeStr;

    //商品价格层级
    @ApiModelProperty("商品价格层级")
    private Integer priceLevel;
    //商品型号
    @ApiModelProperty("商品型号")
    private String brandModel;
    //商品保障
    @ApiModelProperty("商品保障")
    private String productSecurity;
    //商品销售区域
    @ApiModelProperty("商品销售区域")
    private String saleArea;
    //商品销售属性
    @ApiModelProperty("商品销售属性")
    private String saleAttribute;
    //SKU编码
    @ApiModelProperty("SKU编码")
    private String skuCode;
    //SKU条形码
    @ApiModelProperty("SKU条形码")
    private String skuBarcode;
    //市场价
    @ApiModelProperty("市场价")
    private BigDecimal marketPrice;
    //含税进价
    @ApiModelProperty("含税进价")
    private BigDecimal purchasePriceWithTax;
    //毛利率
    @ApiModelProperty("毛利率")
    private String grossProfitRate;
    //毛利率比较符号
    @ApiModelProperty("毛利率比较符号")
    private String grossProfitRateSymbol;

    //是否支持发票
    @ApiModelProperty("是否支持发票")
    private String isInvoice;
    //是否支持发票
    @ApiModelProperty("是否支持发票")
    private Integer invoice;
    //是否开增值税发票
    @ApiModelProperty("是否可开增值税发票")
    private String isVatInvoice;
    //是否开增值税发票
    @ApiModelProperty("是否可开增值税发票")
    private Integer vatInvoice;
    //是否强制发票
    @ApiModelProperty("是否强制发票")
    private String isForceInvoice;
    //是否强制发票
    @ApiModelProperty("是否强制发票")
    private Integer forceInvoice;


    /**商品英文名称**/
    @ApiModelProperty("商品英文名称")
    private String englishName;

    /**副标题(商家自定义名称)**/
    @ApiModelProperty("副标题(商家自定义名称)")
    private String subtitle;
    /**货号**/
    @ApiModelProperty("货号")
    private String artNo;

    /**
     * Stored as an exact BigDecimal, labelled in grams as the upper weight, with netWeightStart as
     * the lower one.
     */
    @ApiModelProperty("商品最大净重(g)")
    private BigDecimal netWeight;

    /**
     * Nothing checks that this lower weight stays at or below netWeight: a start of 200 and an end
     * of 500 is kept, but so is 500 and 200 swapped.
     */
    @ApiModelProperty("商品最小净重(g)")
    private BigDecimal netWeightStart;

    /**
     * The template id and the template name below are separate fields, and setting the id does not
     * look up or fill in the name.
     */
    @ApiModelProperty("运费模板id")
    private Long freightTemplateId;

    /**
     * Set independently of freightTemplateId, so the two can disagree if only one is refreshed.
     */
    @ApiModelProperty("运费模板名称")
    private String freightTemplateName;

    /**
     * Labelled as a query condition, not row data. The setter stores the caller's list itself, so
     * later changes to that list show up here.
     */
    @ApiModelProperty("前台类目查询条件")
    private List<Long> frontCategoryIds;

    /**
     * The label lists the accepted codes, including 31 and 32 for weighed and catering goods, but
     * the setter takes any Integer. The text form lives separately in typeStr and is not derived
     * from this.
     */
    @ApiModelProperty("商品类型:1-常规商品;2卡券;3海购;4赠品;10实体卡;11虚拟卡;20券;5生鲜产品;6增值服务;7其他;21积分商品;31-称重商品;32-餐饮商品;)")
    private Integer type;

    /**
     * Holds the exact Chinese name, while chineseNameDim is a separate field labelled for full
     * fuzzy matching, and setting one leaves the other unchanged.
     */
    @ApiModelProperty("商品中文名称")
    private String chineseName;

    /**
     * Kept apart from chineseName, so a caller that wants fuzzy matching on the name must copy the
     * text here itself.
     */
    @ApiModelProperty("商品中文名称全模糊查询")
    private String chineseNameDim;

    /**
     * A single category key, and categoryIds further down holds a list of them. Neither setter
     * fills the other.
     */
    @ApiModelProperty("类目表外键")
    private Long categoryId;

    /**
     * Independent of brandName, so a brand id with a null name is a possible state.
     */
    @ApiModelProperty("品牌Id")
    private Long brandId;

    /**
     * Carries no ApiModelProperty, so the generated docs give it no description. The list
     * reference is kept as passed.
     */
    private List<Long> categoryIds;

    /**
     * Undocumented Integer with no annotation. Any value, including null, is stored as given.
     */
    private Integer queryFlag;

    /**
     * Integer, while stockNum is a BigDecimal. To compare, convert first: BigDecimal.valueOf(12)
     * against a stock of 12.5 gives compareTo result 1, meaning the stock is above the bound.
     */
    private Integer maxStoreStockNum;

    /**
     * Nothing keeps this minimum at or below maxStoreStockNum: a minimum of 10 and a maximum of 5
     * is stored as is.
     */
    private Integer minStoreStockNum;

    /**
     * Per the label, 0 means a physical warehouse exists and 1 means none. The display text sits
     * in warehouseTypeStr and is set separately.
     */
    @ApiModelProperty("仓库类型:0-有实体仓;1-无实体仓;")
    private Integer warehouseType;
    /**
     * Second-language subtitle, held apart from subtitle with no link between them.
     */
    @ApiModelProperty("副标题(二语言)")
    private String subtitleLan2;

    /**
     * Label gives 0 for finished goods and 1 for raw material. useTypeList can hold several such
     * codes at once.
     */
    @ApiModelProperty("用途类型:0-成品;1-原料;")
    private Integer useType;

    /**
     * Label gives 0 for fixed and 1 for optional combinations, but the setter accepts any Integer.
     */
    @ApiModelProperty("组合商品类型:0-固定组合;1-可选组合;")
    private Integer combineType;

    //作业区域code
    @ApiModelProperty("作业区域Code")
    private String operationAreaCode;

    //作业区域名称
    @ApiModelProperty("作业区域名称")
    private String operationAreaName;


    /**
     * Origin is stored as a name string, not as a code.
     */
    @ApiModelProperty("产地")
    private String placeOriginName;

    /**
     * A Long, while brandModel carries the same label as a String. The two fields are separate and
     * neither is converted into the other.
     */
    @ApiModelProperty("商品型号")
    private Long mpModel;

    /**
     * Stored as a display name, with no unit code alongside.
     */
    @ApiModelProperty("主计量单位名称")
    private String mainUnitName;

    /**
     * Holds Long keys, while id is a String, so a match needs a conversion. The setter keeps the
     * caller's list rather than a copy.
     */
    @ApiModelProperty("商品id集合")
    private List<Long> idList;

    /**
     * A list of store keys labelled as permitted stores. storeIdList carries the same label but is
     * a different field with its own list reference.
     */
    @ApiModelProperty("有权限店铺集合")
    private List<Long> authStoreIds;

    /**
     * Filled only through setStoreIdList, separately from authStoreIds, so the two lists can
     * differ.
     */
    @ApiModelProperty("有权限店铺集合")
    private List<Long> storeIdList;

    /**
     * Permitted merchants, and merchantIdList further down is a separate list of merchant keys.
     */
    @ApiModelProperty("有权限商家集合")
    private List<Long> authMerchantIds;

    /**
     * Typed as a list of Long even though channelCode is a String, so channel codes must be
     * numeric to be placed here.
     */
    @ApiModelProperty("有权限渠道集合")
    private List<Long> authChannelCodes;


    /**
     * Permitted warehouse keys, stored by reference like the other list fields.
     */
    @ApiModelProperty("有权限仓库集合")
    private List<Long> authWarehouseIds;

    /**
     * Holds several useType codes as Integers, for example [0, 1] to cover both finished goods and
     * raw material.
     */
    @ApiModelProperty("商品id集合")
    private List<Integer> useTypeList;

    /**
     * A Long company key with no name field beside it.
     */
    @ApiModelProperty("公司id")
    private Long companyId;

    /**
     * Text companion of priceLevel. Setting the Integer level does not fill this.
     */
    @ApiModelProperty("商品价格层级")
    private String priceLevelStr;

    /**
     * A third stock figure, separate from stockNum and virtualAvailableStockNum. None of the three
     * is computed from another.
     */
    @ApiModelProperty("sku库存")
    private BigDecimal skuStock;

    /**
     * Display name for channelCode, set on its own.
     */
    @ApiModelProperty("渠道名称")
    private String channelName;

    /**
     * One of three distinct third-party codes, alongside mappingThirdProductCode and
     * thirdProductCode, each with its own accessor pair.
     */
    @ApiModelProperty("第三方商品编码")
    private String thirdMerchantProductCode;


    /**
     * Plain string, no lookup or format check.
     */
    @ApiModelProperty("连锁码")
    private String chainCode;

    /**
     * A single category text, while frontCategoryIds holds numeric keys. They are not kept in
     * step.
     */
    @ApiModelProperty("前台类目")
    private String frontCategory;

    /**
     * Per the label, 1 means a main image exists and 0 means none. Other integers are accepted
     * too.
     */
    @ApiModelProperty("是否存在主图(1:存在;0:不存在)")
    private Integer isExistMainImage;

    /**
     * Text form of isExistMainImage, filled separately.
     */
    @ApiModelProperty("是否存在主图(1:存在;0:不存在)")
    private String isExistMainImageStr;

    /**
     * Integer flag whose text form is isSyncPriceStr.
     */
    @ApiModelProperty("是否同步价格")
    private Integer isSyncPrice;

    /**
     * Not derived from isSyncPrice, so both must be set for the exported row to show the flag.
     */
    @ApiModelProperty("是否同步价格str")
    private String isSyncPriceStr;

    /**
     * Integer flag paired with isSyncStockStr.
     */
    @ApiModelProperty("是否同步库存")
    private Integer isSyncStock;

    /**
     * Set on its own, independent of isSyncStock.
     */
    @ApiModelProperty("是否同步库存str")
    private String isSyncStockStr;

    /**
     * Integer flag paired with isShowStr.
     */
    @ApiModelProperty("是否显示")
    private Integer isShow;

    /**
     * Text form of isShow, not derived from it.
     */
    @ApiModelProperty("是否显示str")
    private String isShowStr;

    /**
     * Integer rather than Boolean, so unboxing a null value with == 1 throws NullPointerException.
     */
    @ApiModelProperty("是否内部供应商")
    private Integer isInnerSupplier;

    /**
     * Name only, with no supplier key stored here.
     */
    @ApiModelProperty("供应商名称")
    private String supplierName;

    /**
     * The Date object is held by reference, so a caller that later calls setTime on it changes
     * this field as well.
     */
    private Date pointStartDate;
    /**
     * Nothing checks that the end date falls after pointStartDate.
     */
    private Date pointEndDate;
    /**
     * Exact decimal, so a value such as 0.1 keeps its scale instead of binary rounding.
     */
    private BigDecimal point ;
    /**
     * Kept separately from point, with no product of point and anything else computed here.
     */
    private BigDecimal pointAmount;
    /**
     * A Long total, and pointExchangeNum holds its own count. Nothing keeps exchanged at or below
     * total.
     */
    private Long pointTotalNum;
    /**
     * Independent of pointTotalNum, any Long or null.
     */
    private Long pointExchangeNum ;
    /**
     * The spelling is part of the bean property name taken from getPriceingMethod, so renaming the
     * accessors changes the property name seen by JSON binding and Swagger.
     */
    private Integer priceingMethod;

    /**
     * The drug fields from here on are plain strings, dates and integer flags with no cross-checks
     * between them.
     */
    @ApiModelProperty("医药通用名")
    private String medicalGeneralName;
    /**
     * Free text for the dosage form.
     */
    @ApiModelProperty("医药剂型")
    private String medicalPotionType;
    /**
     * Stored as text so any leading zeros survive.
     */
    @ApiModelProperty("医药药品本位码")
    private String medicalCenteredCode;
    /**
     * Label lists codes 1 to 6, from prescription through the dual-listed OTC types. A 7 or a null
     * is stored just as readily.
     */
    @ApiModelProperty("医药药品类型（1=处方药;2=OTC甲类;3=OTC乙类;4=其他;5=OTC甲类双跨;6=OTC乙类双跨）")
    private Integer medicalType;
    /**
     * Text form of medicalType, not derived from it.
     */
    @ApiModelProperty("医药药品类型")
    private String medicalTypeStr;
    /**
     * Per the label, 0 is single-track and 1 is dual-track prescription.
     */
    @ApiModelProperty("药处方药属性（0单轨处方药 1双轨处方药）")
    private Integer medicalOtcType;
    /**
     * Filled separately from medicalOtcType.
     */
    @ApiModelProperty("药处方药属性")
    private String medicalOtcTypeStr;
    /**
     * Full manufacturer name, and the short form sits in the next field.
     */
    @ApiModelProperty("医药生产厂家")
    private String medicalManufacturer;
    /**
     * Set independently of medicalManufacturer.
     */
    @ApiModelProperty("医药生产厂家简称")
    private String medicalManufacturerAbbv;
    /**
     * Barcodes are kept as strings so leading zeros are not lost.
     */
    @ApiModelProperty("医药中包装条码")
    private String medicalPackageBarcode;
    /**
     * Separate from medicalPackageBarcode, with no format check.
     */
    @ApiModelProperty("医药大包装条码")
    private String medicalCartonBarcode;
    /**
     * Stored as free text.
     */
    @ApiModelProperty("医药批准文号")
    private String medicalApprovalNumber;
    /**
     * Already a String, unlike medicalApproveDate, so no date parsing happens here.
     */
    @ApiModelProperty("医药批准文号有效期")
    private String medicalApprovalExpiration;
    /**
     * Carries the same label as medicalApprovalExpiration and is also a String. The two are set
     * separately.
     */
    @ApiModelProperty("医药批准文号有效期")
    private String medicalApprovalExpirationStr;
    /**
     * Expiry kept as text, not as a Date.
     */
    @ApiModelProperty("医药有效期")
    private String medicalExpiration;
    /**
     * Long-form drug texts from here on are stored exactly as passed, with no length limit applied
     * in this class.
     */
    @ApiModelProperty("医药适用症，主治功能")
    private String medicalTargetDisease;
    /**
     * Free text for components.
     */
    @ApiModelProperty("医药成分")
    private String medicalComponents;
    /**
     * Free text for storage conditions.
     */
    @ApiModelProperty("医药贮藏")
    private String medicalStorage;
    /**
     * Free text for appearance.
     */
    @ApiModelProperty("医药性状")
    private String medicalTraits;
    /**
     * Free text for packaging.
     */
    @ApiModelProperty("医药包装")
    private String medicalPackage;
    /**
     * Free text for specification.
     */
    @ApiModelProperty("医药规格")
    private String medicalStandard;
    /**
     * Free text for use in pregnancy.
     */
    @ApiModelProperty("医药孕妇及哺乳期妇女用药")
    private String medicalPregnant;
    /**
     * Free text for use in children.
     */
    @ApiModelProperty("医药儿童用药")
    private String medicalChild;
    /**
     * Free text for usage and dosage.
     */
    @ApiModelProperty("医药用法用量")
    private String medicalUsageNote;
    /**
     * Free text for use in the elderly.
     */
    @ApiModelProperty("医药老年用药")
    private String medicalOldAge;
    /**
     * Free text for side effects.
     */
    @ApiModelProperty("医药不良反应")
    private String medicalSideEffects;
    /**
     * Free text for clinical trials.
     */
    @ApiModelProperty("医药临床试验")
    private String medicalClinicalTrials;
    /**
     * Free text for contraindications.
     */
    @ApiModelProperty("医药禁忌症")
    private String medicalTaboos;
    /**
     * Free text for overdose.
     */
    @ApiModelProperty("医药药物过量")
    private String medicalExcessiveAmount;
    /**
     * Free text for notes.
     */
    @ApiModelProperty("医药注意事项")
    private String medicalNotes;
    /**
     * Free text for pharmacology and toxicology.
     */
    @ApiModelProperty("医药药理毒理")
    private String medicalToxicology;
    /**
     * Free text for suitable groups.
     */
    @ApiModelProperty("医药适宜人群")
    private String medicalSuitPopulation;
    /**
     * Free text for pharmacokinetics.
     */
    @ApiModelProperty("医药药代动力学")
    private String medicalDynamics;
    /**
     * Free text for unsuitable groups.
     */
    @ApiModelProperty("医药不适宜人群")
    private String medicalUnsuitPopulation;
    /**
     * Free text for special groups.
     */
    @ApiModelProperty("医药特殊人群用药")
    private String medicalExceptionalPopulation;
    /**
     * Free text for the standard followed.
     */
    @ApiModelProperty("医药执行标准")
    private String medicalExecutionStandard;
    /**
     * Free text for drug interactions.
     */
    @ApiModelProperty("医药药物相互作用")
    private String medicalMutualEffects;
    /**
     * A mutable Date held by reference. Its text form is kept in medicalApproveDateStr.
     */
    @ApiModelProperty("医药核准日期")
    private Date medicalApproveDate;
    /**
     * The class does no formatting, so turning medicalApproveDate into this text is left to
     * whoever fills the object.
     */
    @ApiModelProperty("医药核准日期")
    private String medicalApproveDateStr;
    /**
     * Free text for pharmacological action.
     */
    @ApiModelProperty("医药药理作用")
    private String medicalEffects;
    /**
     * A mutable Date, returned and stored by reference.
     */
    @ApiModelProperty("医药修改日期")
    private Date medicalUpdateDate;
    /**
     * Not derived from medicalUpdateDate, so both must be set.
     */
    @ApiModelProperty("医药修改日期")
    private String medicalUpdateDateStr;
    /**
     * Label gives 0 as no and 1 as yes, and the matching text field uses N and Y. So 1 pairs with
     * "Y", but only if the caller sets both.
     */
    @ApiModelProperty("医药是否麻黄碱（0否 1是）")
    private Integer medicalEphedrine;
    /**
     * Same 0 and 1 coding as medicalEphedrine.
     */
    @ApiModelProperty("医药是否抗生素（0否 1是）")
    private Integer medicalAntibiotics;
    /**
     * Same 0 and 1 coding.
     */
    @ApiModelProperty("医药是否打胎（0否 1是）")
    private Integer medicalAbortion;
    /**
     * Same 0 and 1 coding.
     */
    @ApiModelProperty("医药是否医保（0否 1是）")
    private Integer medicalMedicare;
    /**
     * Text counterpart using N and Y. Nothing converts the Integer into this.
     */
    @ApiModelProperty("医药是否麻黄碱（N否 Y是）")
    private String medicalEphedrineStr;
    /**
     * N and Y text for medicalAntibiotics, filled separately.
     */
    @ApiModelProperty("医药是否抗生素（N否 Y是）")
    private String medicalAntibioticsStr;
    /**
     * N and Y text for medicalAbortion, filled separately.
     */
    @ApiModelProperty("医药是否打胎（N否 Y是）")
    private String medicalAbortionStr;
    /**
     * N and Y text for medicalMedicare, filled separately.
     */
    @ApiModelProperty("医药是否医保（N否 Y是）")
    private String medicalMedicareStr;
    /**
     * Five untyped extension slots stored as plain strings, with no meaning fixed by this class.
     */
    @ApiModelProperty("扩展字段1")
    private String extField1;
    /**
     * Free extension slot.
     */
    @ApiModelProperty("扩展字段2")
    private String extField2;
    /**
     * Free extension slot.
     */
    @ApiModelProperty("扩展字段3")
    private String extField3;
    /**
     * Free extension slot.
     */
    @ApiModelProperty("扩展字段4")
    private String extField4;
    /**
     * Free extension slot.
     */
    @ApiModelProperty("扩展字段5")
    private String extField5;
    /**
     * Integer review state with no code list in its label and no text companion here.
     */
    @ApiModelProperty("审核状态")
    private Integer status;

    /**
     * Per the label, 0 is pending, 1 is success and 2 is failure. Any other Integer is stored too.
     */
    @ApiModelProperty("三方渠道发布状态: 0-待发布、1-发布成功、2-发布失败")
    private Integer channelReleaseStatus;

    /**
     * Text for channelReleaseStatus, set separately from it.
     */
    @ApiModelProperty("三方渠道发布状态: 0-待发布、1-发布成功、2-发布失败")
    private String channelReleaseStatusStr;

    /**
     * Free text, and nothing ties it to channelReleaseStatus being 2.
     */
    @ApiModelProperty("同步失败原因")
    private String failedMessage;

    /**
     * Third-party product code, distinct from thirdProductCode, which the label marks as the SKU
     * id.
     */
    @ApiModelProperty("三方(拼多多、美团等)商品编码")
    private String mappingThirdProductCode;

    /**
     * Third-party SKU code, kept apart from mappingThirdProductCode.
     */
    @ApiModelProperty("三方SKUID")
    private String thirdProductCode;

    /**
     * Shares its label with medicalSymptom but is a separate field, so the two may hold different
     * text.
     */
    @ApiModelProperty("症状")
    private String synMedicalSymptoms;

    /**
     * Shares its label with medicalDisease, with no link between them.
     */
    @ApiModelProperty("疾病")
    private String synMedicalDiseases;

    /**
     * Independent of synMedicalSymptoms.
     */
    @ApiModelProperty("症状")
    private String medicalSymptom;

    /**
     * Independent of synMedicalDiseases.
     */
    @ApiModelProperty("疾病")
    private String medicalDisease;

    /**
     * Exact decimal price, not computed from any other price field.
     */
    @ApiModelProperty("结算价")
    private BigDecimal referenceSettlementPrice;

    /**
     * Integer count of days, and null if never set.
     */
    @ApiModelProperty("用药天数")
    private Integer daysOfMedication;

    /**
     * No annotation. The integer flag's text sits in dismountFlagStr.
     */
    private Integer dismountFlag;

    /**
     * Text for dismountFlag, filled separately.
     */
    private String dismountFlagStr;

    /**
     * System-side figure, kept apart from manualDismountNum with no sum stored.
     */
    private BigDecimal systemDismountNum;

    /**
     * Manual figure, independent of systemDismountNum.
     */
    private BigDecimal manualDismountNum;

    /**
     * Price before dismounting, not derived from salePriceWithTax.
     */
    private BigDecimal beforeDismountPrice;

    /**
     * Stock before dismounting, separate from stockNum.
     */
    private BigDecimal beforeDismountStock;

    /**
     * Merchant keys as a list, distinct from authMerchantIds.
     */
    private List<Long> merchantIdList;

    /**
     * Integer flag with its text in isGiftStr.
     */
    private Integer isGift;
    /**
     * Not derived from isGift.
     */
    private String isGiftStr;

    /**
     * Plain mapping code string.
     */
    private String odtsMappingCode;
    /**
     * Integer flag with its text form in forbidSaleFlagStr.
     */
    private Integer forbidSaleFlag;
    /**
     * Filled separately from forbidSaleFlag.
     */
    private String forbidSaleFlagStr;

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this object.
     */
    public List<Long> getAuthChannelCodes() {
        return authChannelCodes;
    }

    /**
     * Keeps the caller's list reference, and passing null clears the field.
     */
    public void setAuthChannelCodes(List<Long> authChannelCodes) {
        this.authChannelCodes = authChannelCodes;
    }



    /**
     * Returns the same list instance that was set.
     */
    public List<Long> getMerchantIdList() {
        return merchantIdList;
    }

    /**
     * No copy is made, and Java serialization later needs the list to be a serializable
     * implementation such as ArrayList.
     */
    public void setMerchantIdList(List<Long> merchantIdList) {
        this.merchantIdList = merchantIdList;
    }

    /**
     * May return null, and comparing the result with == to an int unboxes it and throws
     * NullPointerException.
     */
    public Integer getDismountFlag() {
        return dismountFlag;
    }

    /**
     * Does not update dismountFlagStr.
     */
    public void setDismountFlag(Integer dismountFlag) {
        this.dismountFlag = dismountFlag;
    }
    public String getDismountFlagStr() {
        return dismountFlagStr;
    }

    public void setDismountFlagStr(String dismountFlagStr) {
        this.dismountFlagStr = dismountFlagStr;
    }

    public BigDecimal getSystemDismountNum() {
        return systemDismountNum;
    }

    public void setSystemDismountNum(BigDecimal systemDismountNum) {
        this.systemDismountNum = systemDismountNum;
    }

    public BigDecimal getManualDismountNum() {
        return manualDismountNum;
    }

    public void setManualDismountNum(BigDecimal manualDismountNum) {
        this.manualDismountNum = manualDismountNum;
    }

    public BigDecimal getBeforeDismountPrice() {
        return beforeDismountPrice;
    }

    public void setBeforeDismountPrice(BigDecimal beforeDismountPrice) {
        this.beforeDismountPrice = beforeDismountPrice;
    }

    public BigDecimal getBeforeDismountStock() {
        return beforeDismountStock;
    }

    public void setBeforeDismountStock(BigDecimal beforeDismountStock) {
        this.beforeDismountStock = beforeDismountStock;
    }
    /**
     * Returns the boxed value unchanged, null included.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Plain read of the product code.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCategoryFullNamePath() {
        return categoryFullNamePath;
    }

    public void setCategoryFullNamePath(String categoryFullNamePath) {
        this.categoryFullNamePath = categoryFullNamePath;
    }

    /**
     * BigDecimal.equals also compares scale, so 10.0 and 10.00 are not equal by equals, while
     * compareTo returns 0 for them.
     */
    public BigDecimal getSalePriceWithTax() {
        return salePriceWithTax;
    }

    public void setSalePriceWithTax(BigDecimal salePriceWithTax) {
        this.salePriceWithTax = salePriceWithTax;
    }

    /**
     * Returns the text exactly as set, with no lookup from typeOfProduct.
     */
    public String getTypeOfProductStr() {
        return typeOfProductStr;
    }

    public void setTypeOfProductStr(String typeOfProductStr) {
        this.typeOfProductStr = typeOfProductStr;
    }

    /**
     * Returns the raw code, independent of typeOfProductStr.
     */
    public Integer getTypeOfProduct() {
        return typeOfProduct;
    }

    public void setTypeOfProduct(Integer typeOfProduct) {
        this.typeOfProduct = typeOfProduct;
    }

    public Long getProductInfoId() {
        return productInfoId;
    }

    public void setProductInfoId(Long productInfoId) {
        this.productInfoId = productInfoId;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    /**
     * A call such as getCanSale() == 1 throws NullPointerException while the field is unset, so
     * check for null first.
     */
    public Integer getCanSale() {
        return canSale;
    }

    /**
     * Leaves canSaleStr untouched.
     */
    public void setCanSale(Integer canSale) {
        this.canSale = canSale;
    }

    /**
     * Returns the boxed Long, which may be null.
     */
    public Long getMerchantId() {

        return merchantId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Returns the String code, while authChannelCodes holds Longs.
     */
    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getWarehouseTypeStr() {
        return warehouseTypeStr;
    }

    public void setWarehouseTypeStr(String warehouseTypeStr) {
        this.warehouseTypeStr = warehouseTypeStr;
    }

    public String getSourceTypeStr() {
        return sourceTypeStr;
    }

    public void setSourceTypeStr(String sourceTypeStr) {
        this.sourceTypeStr = sourceTypeStr;
    }

    /**
     * One of three separate stock figures, returned as stored.
     */
    public BigDecimal getVirtualAvailableStockNum() {
        return virtualAvailableStockNum;
    }

    public void setVirtualAvailableStockNum(BigDecimal virtualAvailableStockNum) {
        this.virtualAvailableStockNum = virtualAvailableStockNum;
    }

    /**
     * Returned as stored, so to compare it with an Integer bound such as maxStoreStockNum, convert
     * that bound first.
     */
    public BigDecimal getStockNum() {
        return stockNum;
    }

    public void setStockNum(BigDecimal stockNum) {
        this.stockNum = stockNum;
    }

    public Long getMerchantProductId() {
        return merchantProductId;
    }

    public void setMerchantProductId(Long merchantProductId) {
        this.merchantProductId = merchantProductId;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    /**
     * Text companion of type, read without any derivation.
     */
    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public Integer getPriceLevel() {
        return priceLevel;
    }

    public void setPriceLevel(Integer priceLevel) {
        this.priceLevel = priceLevel;
    }

    public String getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(String brandModel) {
        this.brandModel = brandModel;
    }

    public String getProductSecurity() {
        return productSecurity;
    }

    public void setProductSecurity(String productSecurity) {
        this.productSecurity = productSecurity;
    }

    public String getSaleArea() {
        return saleArea;
    }

    public void setSaleArea(String saleArea) {
        this.saleArea = saleArea;
    }

    public String getSaleAttribute() {
        return saleAttribute;
    }

    public void setSaleAttribute(String saleAttribute) {
        this.saleAttribute = saleAttribute;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuBarcode() {
        return skuBarcode;
    }

    public void setSkuBarcode(String skuBarcode) {
        this.skuBarcode = skuBarcode;
    }

    /**
     * Exact decimal, returned unchanged.
     */
    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     * grossProfitRate is a String held apart from this price and salePriceWithTax. Nothing here
     * computes the rate from the two.
     */
    public BigDecimal getPurchasePriceWithTax() {
        return purchasePriceWithTax;
    }

    public void setPurchasePriceWithTax(BigDecimal purchasePriceWithTax) {
        this.purchasePriceWithTax = purchasePriceWithTax;
    }



    /**
     * Text form of the invoice flag, while getInvoice returns the Integer one. The two are not
     * synced.
     */
    public String getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    public String getIsForceInvoice() {
        return isForceInvoice;
    }

    public void setIsForceInvoice(String isForceInvoice) {
        this.isForceInvoice = isForceInvoice;
    }

    /**
     * Text form of vatInvoice, set separately.
     */
    public String getIsVatInvoice() {
        return isVatInvoice;
    }

    public void setIsVatInvoice(String isVatInvoice) {
        this.isVatInvoice = isVatInvoice;
    }

    /**
     * Returns the String id.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Integer counterpart of isInvoice.
     */
    public Integer getInvoice() {
        return invoice;
    }

    public void setInvoice(Integer invoice) {
        this.invoice = invoice;
    }

    /**
     * Integer counterpart of isVatInvoice.
     */
    public Integer getVatInvoice() {
        return vatInvoice;
    }

    public void setVatInvoice(Integer vatInvoice) {
        this.vatInvoice = vatInvoice;
    }

    /**
     * Integer counterpart of isForceInvoice.
     */
    public Integer getForceInvoice() {
        return forceInvoice;
    }

    public void setForceInvoice(Integer forceInvoice) {
        this.forceInvoice = forceInvoice;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    /**
     * The upper weight bound, returned without checks.
     */
    public BigDecimal getNetWeight() {
        return netWeight;
    }

    public void setNetWeight(BigDecimal netWeight) {
        this.netWeight = netWeight;
    }

    /**
     * The lower weight bound, which may exceed netWeight if set that way.
     */
    public BigDecimal getNetWeightStart() {
        return netWeightStart;
    }

    public void setNetWeightStart(BigDecimal netWeightStart) {
        this.netWeightStart = netWeightStart;
    }

    public Long getFreightTemplateId() {
        return freightTemplateId;
    }

    public void setFreightTemplateId(Long freightTemplateId) {
        this.freightTemplateId = freightTemplateId;
    }

    public String getFreightTemplateName() {
        return freightTemplateName;
    }

    public void setFreightTemplateName(String freightTemplateName) {
        this.freightTemplateName = freightTemplateName;
    }

    /**
     * Returns any Integer stored, even one outside the labelled code list.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Exact name, separate from chineseNameDim.
     */
    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public Long getBrandId() {
        return brandId;
    }

    public void setBrandId(Long brandId) {
        this.brandId = brandId;
    }

    /**
     * Returns the 0 or 1 code, or any other Integer stored.
     */
    public Integer getWarehouseType() {
        return warehouseType;
    }

    public void setWarehouseType(Integer warehouseType) {
        this.warehouseType = warehouseType;
    }

    public String getSubtitleLan2() {
        return subtitleLan2;
    }

    public void setSubtitleLan2(String subtitleLan2) {
        this.subtitleLan2 = subtitleLan2;
    }

    public Integer getUseType() {
        return useType;
    }

    public void setUseType(Integer useType) {
        this.useType = useType;
    }

    public Integer getCombineType() {
        return combineType;
    }

    public void setCombineType(Integer combineType) {
        this.combineType = combineType;
    }

    public String getOperationAreaCode() {
        return operationAreaCode;
    }

    public void setOperationAreaCode(String operationAreaCode) {
        this.operationAreaCode = operationAreaCode;
    }

    public String getOperationAreaName() {
        return operationAreaName;
    }

    public void setOperationAreaName(String operationAreaName) {
        this.operationAreaName = operationAreaName;
    }

    /**
     * Its setter appears further down, after the skuStock accessors.
     */
    public String getPlaceOriginName() {
        return placeOriginName;
    }
    /**
     * Separate from getStockNum and getVirtualAvailableStockNum.
     */
    public BigDecimal getSkuStock() {
        return skuStock;
    }

    public void setSkuStock(BigDecimal skuStock) {
        this.skuStock = skuStock;
    }


    /**
     * Setter for placeOriginName, placed apart from its getter.
     */
    public void setPlaceOriginName(String placeOriginName) {
        this.placeOriginName = placeOriginName;
    }

    /**
     * Returns the Long model, which is unrelated to brandModel.
     */
    public Long getMpModel() {
        return mpModel;
    }

    public void setMpModel(Long mpModel) {
        this.mpModel = mpModel;
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    /**
     * Returns the text as set, not derived from canSale.
     */
    public String getCanSaleStr() {
        return canSaleStr;
    }

    public void setCanSaleStr(String canSaleStr) {
        this.canSaleStr = canSaleStr;
    }

    /**
     * The returned list is the stored one, so changes by the caller are visible here.
     */
    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }

    /**
     * Same list reference as was set.
     */
    public List<Long> getAuthStoreIds() {
        return authStoreIds;
    }

    public void setAuthStoreIds(List<Long> authStoreIds) {
        this.authStoreIds = authStoreIds;
    }

    public List<Long> getAuthMerchantIds() {
        return authMerchantIds;
    }

    public void setAuthMerchantIds(List<Long> authMerchantIds) {
        this.authMerchantIds = authMerchantIds;
    }

    public List<Long> getAuthWarehouseIds() {
        return authWarehouseIds;
    }

    public void setAuthWarehouseIds(List<Long> authWarehouseIds) {
        this.authWarehouseIds = authWarehouseIds;
    }

    /**
     * Returns the list of Integer codes as stored.
     */
    public List<Integer> getUseTypeList() {
        return useTypeList;
    }

    public void setUseTypeList(List<Integer> useTypeList) {
        this.useTypeList = useTypeList;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getPriceLevelStr() {
        return priceLevelStr;
    }

    public void setPriceLevelStr(String priceLevelStr) {
        this.priceLevelStr = priceLevelStr;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * Returns the list reference held.
     */
    public List<Long> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Long> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public Integer getQueryFlag() {
        return queryFlag;
    }

    public void setQueryFlag(Integer queryFlag) {
        this.queryFlag = queryFlag;
    }

    /**
     * Integer bound, returned without checking it against minStoreStockNum.
     */
    public Integer getMaxStoreStockNum() {
        return maxStoreStockNum;
    }

    public void setMaxStoreStockNum(Integer maxStoreStockNum) {
        this.maxStoreStockNum = maxStoreStockNum;
    }

    public Integer getMinStoreStockNum() {
        return minStoreStockNum;
    }

    public void setMinStoreStockNum(Integer minStoreStockNum) {
        this.minStoreStockNum = minStoreStockNum;
    }

    /**
     * Returns the stored Date itself, so calling setTime on the result moves the start date of
     * this object.
     */
    public Date getPointStartDate() {
        return pointStartDate;
    }

    /**
     * Stores the caller's Date without copying it.
     */
    public void setPointStartDate(Date pointStartDate) {
        this.pointStartDate = pointStartDate;
    }

    /**
     * Returns the stored Date, with no check against the start date.
     */
    public Date getPointEndDate() {
        return pointEndDate;
    }

    public void setPointEndDate(Date pointEndDate) {
        this.pointEndDate = pointEndDate;
    }

    public BigDecimal getPoint() {
        return point;
    }

    public void setPoint(BigDecimal point) {
        this.point = point;
    }

    public BigDecimal getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(BigDecimal pointAmount) {
        this.pointAmount = pointAmount;
    }

    public Long getPointTotalNum() {
        return pointTotalNum;
    }

    public void setPointTotalNum(Long pointTotalNum) {
        this.pointTotalNum = pointTotalNum;
    }

    public Long getPointExchangeNum() {
        return pointExchangeNum;
    }

    public void setPointExchangeNum(Long pointExchangeNum) {
        this.pointExchangeNum = pointExchangeNum;
    }

    /**
     * Getter name that fixes the bean property name as priceingMethod.
     */
    public Integer getPriceingMethod() {
        return priceingMethod;
    }

    /**
     * Accepts any Integer, null included.
     */
    public void setPriceingMethod(Integer priceingMethod) {
        this.priceingMethod = priceingMethod;
    }

    /**
     * Extension slots return exactly what was set.
     */
    public String getExtField1() {
        return extField1;
    }

    public void setExtField1(String extField1) {
        this.extField1 = extField1;
    }

    public String getExtField2() {
        return extField2;
    }

    public void setExtField2(String extField2) {
        this.extField2 = extField2;
    }

    public String getExtField3() {
        return extField3;
    }

    public void setExtField3(String extField3) {
        this.extField3 = extField3;
    }

    public String getExtField4() {
        return extField4;
    }

    public void setExtField4(String extField4) {
        this.extField4 = extField4;
    }

    public String getExtField5() {
        return extField5;
    }

    public void setExtField5(String extField5) {
        this.extField5 = extField5;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public Integer getIsInnerSupplier() {
        return isInnerSupplier;
    }

    public void setIsInnerSupplier(Integer isInnerSupplier) {
        this.isInnerSupplier = isInnerSupplier;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getMedicalGeneralName() {
        return medicalGeneralName;
    }

    public void setMedicalGeneralName(String medicalGeneralName) {
        this.medicalGeneralName = medicalGeneralName;
    }

    public String getMedicalPotionType() {
        return medicalPotionType;
    }

    public void setMedicalPotionType(String medicalPotionType) {
        this.medicalPotionType = medicalPotionType;
    }

    public String getMedicalCenteredCode() {
        return medicalCenteredCode;
    }

    public void setMedicalCenteredCode(String medicalCenteredCode) {
        this.medicalCenteredCode = medicalCenteredCode;
    }

    /**
     * Returns the raw 1 to 6 code, or anything else stored.
     */
    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

    /**
     * Text as set, not computed from medicalType.
     */
    public String getMedicalTypeStr() {
        return medicalTypeStr;
    }

    public void setMedicalTypeStr(String medicalTypeStr) {
        this.medicalTypeStr = medicalTypeStr;
    }

    public Integer getMedicalOtcType() {
        return medicalOtcType;
    }

    public void setMedicalOtcType(Integer medicalOtcType) {
        this.medicalOtcType = medicalOtcType;
    }


    public String getMedicalOtcTypeStr() {
        return medicalOtcTypeStr;
    }

    public void setMedicalOtcTypeStr(String medicalOtcTypeStr) {
        this.medicalOtcTypeStr = medicalOtcTypeStr;
    }

    public String getMedicalManufacturer() {
        return medicalManufacturer;
    }

    public void setMedicalManufacturer(String medicalManufacturer) {
        this.medicalManufacturer = medicalManufacturer;
    }

    public String getMedicalManufacturerAbbv() {
        return medicalManufacturerAbbv;
    }

    public void setMedicalManufacturerAbbv(String medicalManufacturerAbbv) {
        this.medicalManufacturerAbbv = medicalManufacturerAbbv;
    }

    public String getMedicalPackageBarcode() {
        return medicalPackageBarcode;
    }

    public void setMedicalPackageBarcode(String medicalPackageBarcode) {
        this.medicalPackageBarcode = medicalPackageBarcode;
    }

    public String getMedicalCartonBarcode() {
        return medicalCartonBarcode;
    }

    public void setMedicalCartonBarcode(String medicalCartonBarcode) {
        this.medicalCartonBarcode = medicalCartonBarcode;
    }

    public String getMedicalApprovalNumber() {
        return medicalApprovalNumber;
    }

    public void setMedicalApprovalNumber(String medicalApprovalNumber) {
        this.medicalApprovalNumber = medicalApprovalNumber;
    }

    /**
     * Returns text. No parsing into a date occurs.
     */
    public String getMedicalApprovalExpiration() {
        return medicalApprovalExpiration;
    }

    public void setMedicalApprovalExpiration(String medicalApprovalExpiration) {
        this.medicalApprovalExpiration = medicalApprovalExpiration;
    }

    public String getMedicalApprovalExpirationStr() {
        return medicalApprovalExpirationStr;
    }

    public void setMedicalApprovalExpirationStr(String medicalApprovalExpirationStr) {
        this.medicalApprovalExpirationStr = medicalApprovalExpirationStr;
    }

    public String getMedicalExpiration() {
        return medicalExpiration;
    }

    public void setMedicalExpiration(String medicalExpiration) {
        this.medicalExpiration = medicalExpiration;
    }

    public String getMedicalTargetDisease() {
        return medicalTargetDisease;
    }

    public void setMedicalTargetDisease(String medicalTargetDisease) {
        this.medicalTargetDisease = medicalTargetDisease;
    }

    public String getMedicalComponents() {
        return medicalComponents;
    }

    public void setMedicalComponents(String medicalComponents) {
        this.medicalComponents = medicalComponents;
    }

    public String getMedicalStorage() {
        return medicalStorage;
    }

    public void setMedicalStorage(String medicalStorage) {
        this.medicalStorage = medicalStorage;
    }

    public String getMedicalTraits() {
        return medicalTraits;
    }

    public void setMedicalTraits(String medicalTraits) {
        this.medicalTraits = medicalTraits;
    }

    public String getMedicalPackage() {
        return medicalPackage;
    }

    public void setMedicalPackage(String medicalPackage) {
        this.medicalPackage = medicalPackage;
    }

    public String getMedicalStandard() {
        return medicalStandard;
    }

    public void setMedicalStandard(String medicalStandard) {
        this.medicalStandard = medicalStandard;
    }

    public String getMedicalPregnant() {
        return medicalPregnant;
    }

    public void setMedicalPregnant(String medicalPregnant) {
        this.medicalPregnant = medicalPregnant;
    }

    public String getMedicalChild() {
        return medicalChild;
    }

    public void setMedicalChild(String medicalChild) {
        this.medicalChild = medicalChild;
    }

    public String getMedicalUsageNote() {
        return medicalUsageNote;
    }

    public void setMedicalUsageNote(String medicalUsageNote) {
        this.medicalUsageNote = medicalUsageNote;
    }

    public String getMedicalOldAge() {
        return medicalOldAge;
    }

    public void setMedicalOldAge(String medicalOldAge) {
        this.medicalOldAge = medicalOldAge;
    }

    public String getMedicalSideEffects() {
        return medicalSideEffects;
    }

    public void setMedicalSideEffects(String medicalSideEffects) {
        this.medicalSideEffects = medicalSideEffects;
    }

    public String getMedicalClinicalTrials() {
        return medicalClinicalTrials;
    }

    public void setMedicalClinicalTrials(String medicalClinicalTrials) {
        this.medicalClinicalTrials = medicalClinicalTrials;
    }

    public String getMedicalTaboos() {
        return medicalTaboos;
    }

    public void setMedicalTaboos(String medicalTaboos) {
        this.medicalTaboos = medicalTaboos;
    }

    public String getMedicalExcessiveAmount() {
        return medicalExcessiveAmount;
    }

    public void setMedicalExcessiveAmount(String medicalExcessiveAmount) {
        this.medicalExcessiveAmount = medicalExcessiveAmount;
    }

    public String getMedicalNotes() {
        return medicalNotes;
    }

    public void setMedicalNotes(String medicalNotes) {
        this.medicalNotes = medicalNotes;
    }

    public String getMedicalToxicology() {
        return medicalToxicology;
    }

    public void setMedicalToxicology(String medicalToxicology) {
        this.medicalToxicology = medicalToxicology;
    }

    public String getMedicalSuitPopulation() {
        return medicalSuitPopulation;
    }

    public void setMedicalSuitPopulation(String medicalSuitPopulation) {
        this.medicalSuitPopulation = medicalSuitPopulation;
    }

    public String getMedicalDynamics() {
        return medicalDynamics;
    }

    public void setMedicalDynamics(String medicalDynamics) {
        this.medicalDynamics = medicalDynamics;
    }

    public String getMedicalUnsuitPopulation() {
        return medicalUnsuitPopulation;
    }

    public void setMedicalUnsuitPopulation(String medicalUnsuitPopulation) {
        this.medicalUnsuitPopulation = medicalUnsuitPopulation;
    }

    public String getMedicalExceptionalPopulation() {
        return medicalExceptionalPopulation;
    }

    public void setMedicalExceptionalPopulation(String medicalExceptionalPopulation) {
        this.medicalExceptionalPopulation = medicalExceptionalPopulation;
    }

    public String getMedicalExecutionStandard() {
        return medicalExecutionStandard;
    }

    public void setMedicalExecutionStandard(String medicalExecutionStandard) {
        this.medicalExecutionStandard = medicalExecutionStandard;
    }

    public String getMedicalMutualEffects() {
        return medicalMutualEffects;
    }

    public void setMedicalMutualEffects(String medicalMutualEffects) {
        this.medicalMutualEffects = medicalMutualEffects;
    }

    /**
     * Returns the stored Date instance, not a copy.
     */
    public Date getMedicalApproveDate() {
        return medicalApproveDate;
    }

    /**
     * Does not refresh medicalApproveDateStr.
     */
    public void setMedicalApproveDate(Date medicalApproveDate) {
        this.medicalApproveDate = medicalApproveDate;
    }

    public String getMedicalApproveDateStr() {
        return medicalApproveDateStr;
    }

    public void setMedicalApproveDateStr(String medicalApproveDateStr) {
        this.medicalApproveDateStr = medicalApproveDateStr;
    }

    public String getMedicalEffects() {
        return medicalEffects;
    }

    public void setMedicalEffects(String medicalEffects) {
        this.medicalEffects = medicalEffects;
    }

    /**
     * Returns the stored Date instance, not a copy.
     */
    public Date getMedicalUpdateDate() {
        return medicalUpdateDate;
    }

    public void setMedicalUpdateDate(Date medicalUpdateDate) {
        this.medicalUpdateDate = medicalUpdateDate;
    }

    public String getMedicalUpdateDateStr() {
        return medicalUpdateDateStr;
    }

    public void setMedicalUpdateDateStr(String medicalUpdateDateStr) {
        this.medicalUpdateDateStr = medicalUpdateDateStr;
    }

    /**
     * Returns the 0 or 1 code, while getMedicalEphedrineStr returns N or Y text.
     */
    public Integer getMedicalEphedrine() {
        return medicalEphedrine;
    }

    public void setMedicalEphedrine(Integer medicalEphedrine) {
        this.medicalEphedrine = medicalEphedrine;
    }

    public Integer getMedicalAntibiotics() {
        return medicalAntibiotics;
    }

    public void setMedicalAntibiotics(Integer medicalAntibiotics) {
        this.medicalAntibiotics = medicalAntibiotics;
    }

    public Integer getMedicalAbortion() {
        return medicalAbortion;
    }

    public void setMedicalAbortion(Integer medicalAbortion) {
        this.medicalAbortion = medicalAbortion;
    }

    public Integer getMedicalMedicare() {
        return medicalMedicare;
    }

    public void setMedicalMedicare(Integer medicalMedicare) {
        this.medicalMedicare = medicalMedicare;
    }

    /**
     * Text as set, with no mapping from the Integer flag.
     */
    public String getMedicalEphedrineStr() {
        return medicalEphedrineStr;
    }

    public void setMedicalEphedrineStr(String medicalEphedrineStr) {
        this.medicalEphedrineStr = medicalEphedrineStr;
    }

    public String getMedicalAntibioticsStr() {
        return medicalAntibioticsStr;
    }

    public void setMedicalAntibioticsStr(String medicalAntibioticsStr) {
        this.medicalAntibioticsStr = medicalAntibioticsStr;
    }

    public String getMedicalAbortionStr() {
        return medicalAbortionStr;
    }

    public void setMedicalAbortionStr(String medicalAbortionStr) {
        this.medicalAbortionStr = medicalAbortionStr;
    }

    public String getMedicalMedicareStr() {
        return medicalMedicareStr;
    }

    public void setMedicalMedicareStr(String medicalMedicareStr) {
        this.medicalMedicareStr = medicalMedicareStr;
    }

    public String getChainCode() {
        return chainCode;
    }

    public void setChainCode(String chainCode) {
        this.chainCode = chainCode;
    }

    public String getFrontCategory() {
        return frontCategory;
    }

    public void setFrontCategory(String frontCategory) {
        this.frontCategory = frontCategory;
    }

    public List<Long> getFrontCategoryIds() {
        return frontCategoryIds;
    }

    public void setFrontCategoryIds(List<Long> frontCategoryIds) {
        this.frontCategoryIds = frontCategoryIds;
    }

    /**
     * Returns 0, 1, 2 or any other stored Integer.
     */
    public Integer getChannelReleaseStatus() {
        return channelReleaseStatus;
    }

    public void setChannelReleaseStatus(Integer channelReleaseStatus) {
        this.channelReleaseStatus = channelReleaseStatus;
    }

    public String getFailedMessage() {
        return failedMessage;
    }

    public void setFailedMessage(String failedMessage) {
        this.failedMessage = failedMessage;
    }

    public String getMappingThirdProductCode() {
        return mappingThirdProductCode;
    }

    public void setMappingThirdProductCode(String mappingThirdProductCode) {
        this.mappingThirdProductCode = mappingThirdProductCode;
    }

    /**
     * Text companion, set on its own.
     */
    public String getChannelReleaseStatusStr() {
        return channelReleaseStatusStr;
    }

    public void setChannelReleaseStatusStr(String channelReleaseStatusStr) {
        this.channelReleaseStatusStr = channelReleaseStatusStr;
    }

    public String getThirdProductCode() {
        return thirdProductCode;
    }

    public void setThirdProductCode(String thirdProductCode) {
        this.thirdProductCode = thirdProductCode;
    }

    public String getSynMedicalSymptoms() {
        return synMedicalSymptoms;
    }

    public void setSynMedicalSymptoms(String synMedicalSymptoms) {
        this.synMedicalSymptoms = synMedicalSymptoms;
    }

    public String getSynMedicalDiseases() {
        return synMedicalDiseases;
    }

    public void setSynMedicalDiseases(String synMedicalDiseases) {
        this.synMedicalDiseases = synMedicalDiseases;
    }

    public String getMedicalSymptom() {
        return medicalSymptom;
    }

    public void setMedicalSymptom(String medicalSymptom) {
        this.medicalSymptom = medicalSymptom;
    }

    public String getMedicalDisease() {
        return medicalDisease;
    }

    public void setMedicalDisease(String medicalDisease) {
        this.medicalDisease = medicalDisease;
    }

    /**
     * Integer flag, and may be null.
     */
    public Integer getIsSyncPrice() {
        return isSyncPrice;
    }

    public void setIsSyncPrice(Integer isSyncPrice) {
        this.isSyncPrice = isSyncPrice;
    }

    public String getIsSyncPriceStr() {
        return isSyncPriceStr;
    }

    public void setIsSyncPriceStr(String isSyncPriceStr) {
        this.isSyncPriceStr = isSyncPriceStr;
    }

    public Integer getIsSyncStock() {
        return isSyncStock;
    }

    public void setIsSyncStock(Integer isSyncStock) {
        this.isSyncStock = isSyncStock;
    }

    public String getIsSyncStockStr() {
        return isSyncStockStr;
    }

    public void setIsSyncStockStr(String isSyncStockStr) {
        this.isSyncStockStr = isSyncStockStr;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public String getIsShowStr() {
        return isShowStr;
    }

    public void setIsShowStr(String isShowStr) {
        this.isShowStr = isShowStr;
    }

    /**
     * Returns text, so numeric comparison needs parsing, for example new BigDecimal("12.5").
     */
    public String getGrossProfitRate() {
        return grossProfitRate;
    }

    public void setGrossProfitRate(String grossProfitRate) {
        this.grossProfitRate = grossProfitRate;
    }

    /**
     * Comparison symbol kept as text alongside grossProfitRate. Nothing here applies it.
     */
    public String getGrossProfitRateSymbol() {
        return grossProfitRateSymbol;
    }

    public void setGrossProfitRateSymbol(String grossProfitRateSymbol) {
        this.grossProfitRateSymbol = grossProfitRateSymbol;
    }

    public Integer getIsExistMainImage() {
        return isExistMainImage;
    }

    public void setIsExistMainImage(Integer isExistMainImage) {
        this.isExistMainImage = isExistMainImage;
    }

    public String getIsExistMainImageStr() {
        return isExistMainImageStr;
    }

    public void setIsExistMainImageStr(String isExistMainImageStr) {
        this.isExistMainImageStr = isExistMainImageStr;
    }

    /**
     * Integer flag, independent of isGiftStr.
     */
    public Integer getIsGift() {
        return isGift;
    }

    public void setIsGift(Integer isGift) {
        this.isGift = isGift;
    }

    public String getIsGiftStr() {
        return isGiftStr;
    }

    public void setIsGiftStr(String isGiftStr) {
        this.isGiftStr = isGiftStr;
    }

    public String getOdtsMappingCode() {
        return odtsMappingCode;
    }

    public void setOdtsMappingCode(String odtsMappingCode) {
        this.odtsMappingCode = odtsMappingCode;
    }

    public String getForbidSaleFlagStr() {
        return forbidSaleFlagStr;
    }

    public void setForbidSaleFlagStr(String forbidSaleFlagStr) {
        this.forbidSaleFlagStr = forbidSaleFlagStr;
    }

    /**
     * Separate from getAuthStoreIds despite the shared label.
     */
    public List<Long> getStoreIdList() {
        return storeIdList;
    }

    public void setStoreIdList(List<Long> storeIdList) {
        this.storeIdList = storeIdList;
    }

    /**
     * Integer flag, independent of forbidSaleFlagStr.
     */
    public Integer getForbidSaleFlag() {
        return forbidSaleFlag;
    }

    public void setForbidSaleFlag(Integer forbidSaleFlag) {
        this.forbidSaleFlag = forbidSaleFlag;
    }

    /**
     * Returns the fuzzy-match text, separate from chineseName.
     */
    public String getChineseNameDim() {
        return chineseNameDim;
    }

    public void setChineseNameDim(String chineseNameDim) {
        this.chineseNameDim = chineseNameDim;
    }

    /**
     * Exact decimal, and BigDecimal equals is scale-sensitive, so use compareTo when comparing.
     */
    public BigDecimal getReferenceSettlementPrice() {
        return referenceSettlementPrice;
    }

    public void setReferenceSettlementPrice(BigDecimal referenceSettlementPrice) {
        this.referenceSettlementPrice = referenceSettlementPrice;
    }

    /**
     * Boxed Integer, and null when never set.
     */
    public Integer getDaysOfMedication() {
        return daysOfMedication;
    }

    public void setDaysOfMedication(Integer daysOfMedication) {
        this.daysOfMedication = daysOfMedication;
    }
}
