/*
 * Holds one row of an imported product spreadsheet as plain Java fields: general product data,
 * prices, supplier data, card-code attributes, a large group of medical fields and five extension
 * fields. The class does no parsing, validation or lookup, and its only logic is that getRowNum
 * falls back to the primitive row index when no explicit rowNum has been set. A row can carry
 * child rows of the same type in skuList, together with attribute maps and attribute-name DTOs, so
 * one object can describe a product and its variants. Many values appear twice, once typed
 * (Integer or Date) and once as a String. Nothing here keeps the two copies in step, so that is
 * the caller's job. Error text can be attached through the one-argument constructor or
 * setErrorMsg, so a failed row can travel in the same object as a good one.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.support.data.model.ISheetRow;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class ImportCreateMpExcelDTO extends FastImportCreateMpExcelDTO implements IEntity, IBaseId<Long>, ISheetRow {
    /**
     * Boxed identifier, null from both constructors until setId is called. Only setId and getId
     * touch it.
     */
    private Long id;

    /**
     * Primitive int, so it is 0 on any freshly built object and can never be null. getRowNum
     * returns it whenever rowNum is null, which makes it the fallback row index.
     */
    private int row;

    /**
     * Optional explicit row number. While it is null, getRowNum reports row instead. Once it is
     * set to any value, including 0, that value wins over row.
     */
    private Integer rowNum;

    private String chineseName;

    private String code;

    private String thirdMerchantProductCode;

    private String subtitle;

    private String brandName;

    private String calculationUnitName;

    private String barCode;

    private String artNo;

    private String placeOriginName;

    /**
     * Net weight values are kept as raw text here. Nothing in this class converts them to numbers,
     * so an empty or non-numeric value is stored as given.
     */
    private String netWeightStartString;

    private String netWeightString;

    /**
     * The three invoice flags are Strings, not booleans. Whatever text is set is kept unchanged,
     * and any meaning such as yes or no must be decided outside this class.
     */
    private String isInvoiceString;

    private String isVatInvoiceString;

    private String isForceInvoiceString;

    private String securityString;

    private String saleAreaString;

    /**
     * Attribute map for this row. It is null until setAtt is called, and the getter hands back the
     * same map instance, so changes made through it show up here.
     */
    private Map<String, String> att;

    /**
     * Prices are stored as text. Tax-inclusive sale price, market price and tax-inclusive purchase
     * price can each be null or any string, since no check is applied.
     */
    private String salePriceWithTaxString;

    private String marketPriceString;

    private String purchasePriceWithTaxString;

    private String mainToGString;

    private String salePriceUnitTypeString;

    private String purchasePriceUnitTypeString;

    /**
     * A second attribute map, kept separately from att. It has the same live-reference behaviour:
     * no copy is made on set or get.
     */
    private Map<String, String> seriesAtt;

    private String skuThirdMerchantProductCode;

    private String skuBarCode;

    private String warehouseTypeString;

    /**
     * Set by the one-argument constructor or by setErrorMsg, and otherwise null. A non-null value
     * is the only way this class records that something is wrong with the row.
     */
    private String errorMsg;

    /**
     * Child rows of this same class. This lets one object hold nested rows, and each child carries
     * its own row, rowNum, errorMsg and possibly its own skuList. It is null until setSkuList is
     * called.
     */
    private List<ImportCreateMpExcelDTO> skuList;

    /**
     * A list of attribute maps, separate from the single att and seriesAtt maps. The list and its
     * maps are stored and returned by reference.
     */
    private List<Map<String, String>> seriesAttList;
    /**
     * Attribute-name DTOs for the row, kept as the list object the caller supplied.
     */
    private List<MerchantProductAttNameDTO> mpAttNameDTOList;

    private String mpModel;

    /**
     * Sale tax rate is stored as text, with no numeric form kept alongside it.
     */
    private String saleTaxRateString;
    /**
     * 快速上架mp信息
     */
    private String fastCode;
    /**
     * A second code field beside code and fastCode. All three are independent Strings that this
     * class never compares or derives from one another.
     */
    private String skuCode;
    //卡密属性
    private String expiryDateValueString;
    private String expiryDateUnitString;
    private String faceValueString;

    private String bindProductCode;
    private String supplierCode;
    private String taxCode;
    /**
     * Boxed Integer, so null means not set, which is different from any numeric value.
     */
    private Integer isInnerSupplier;
    /**
     * Supplier id, code and name are stored independently. Setting one does not fill or check the
     * others.
     */
    private Long supplierId;
    private String supplierName;

    @ApiModelProperty(value ="医药通用名")
    private String medicalGeneralName;
    @ApiModelProperty(value ="医药剂型")
    private String medicalPotionType;
    @ApiModelProperty(value ="医药药品本位码")
    private String medicalCenteredCode;
    @ApiModelProperty(value ="医药药品类型（1=处方药;2=OTC甲类;3=OTC乙类;4=其他;5=OTC甲类双跨;6=OTC乙类双跨）")
    private Integer medicalType;
    @ApiModelProperty(value ="医药药品类型")
    private String medicalTypeStr;
    @ApiModelProperty(value ="药处方药属性（0单轨处方药 1双轨处方药）")
    private Integer medicalOtcType;
    @ApiModelProperty(value ="药处方药属性")
    private String medicalOtcTypeStr;
    @ApiModelProperty(value ="医药生产厂家")
    private String medicalManufacturer;
    @ApiModelProperty(value ="医药生产厂家简称")
    private String medicalManufacturerAbbv;
    @ApiModelProperty(value ="医药中包装条码")
    private String medicalPackageBarcode;
    @ApiModelProperty(value ="医药大包装条码")
    private String medicalCartonBarcode;
    @ApiModelProperty(value ="医药批准文号")
    private String medicalApprovalNumber;
    /**
     * The approval expiry exists both as a Date and as a String. Setting one leaves the other
     * untouched, so after an import either may be null while the other holds a value.
     */
    @ApiModelProperty(value ="医药批准文号有效期")
    private Date medicalApprovalExpiration;
    @ApiModelProperty(value ="医药批准文号有效期")
    private String medicalApprovalExpirationStr;
    @ApiModelProperty(value ="医药有效期")
    private String medicalExpiration;
    @ApiModelProperty(value ="医药适用症，主治功能")
    private String medicalTargetDisease;
    @ApiModelProperty(value ="医药成分")
    private String medicalComponents;
    @ApiModelProperty(value ="医药贮藏")
    private String medicalStorage;
    @ApiModelProperty(value ="医药性状")
    private String medicalTraits;
    @ApiModelProperty(value ="医药包装")
    private String medicalPackage;
    @ApiModelProperty(value ="医药规格")
    private String medicalStandard;
    @ApiModelProperty(value ="医药孕妇及哺乳期妇女用药")
    private String medicalPregnant;
    @ApiModelProperty(value ="医药儿童用药")
    private String medicalChild;
    @ApiModelProperty(value ="医药用法用量")
    private String medicalUsageNote;
    @ApiModelProperty(value ="医药老年用药")
    private String medicalOldAge;
    @ApiModelProperty(value ="医药不良反应")
    private String medicalSideEffects;
    @ApiModelProperty(value ="医药临床试验")
    private String medicalClinicalTrials;
    @ApiModelProperty(value ="医药禁忌症")
    private String medicalTaboos;
    @ApiModelProperty(value ="医药药物过量")
    private String medicalExcessiveAmount;
    @ApiModelProperty(value ="医药注意事项")
    private String medicalNotes;
    @ApiModelProperty(value ="医药药理毒理")
    private String medicalToxicology;
    @ApiModelProperty(value ="医药适宜人群")
    private String medicalSuitPopulation;
    @ApiModelProperty(value ="医药药代动力学")
    private String medicalDynamics;
    @ApiModelProperty(value ="医药不适宜人群")
    private String medicalUnsuitPopulation;
    @ApiModelProperty(value ="医药特殊人群用药")
    private String medicalExceptionalPopulation;
    @ApiModelProperty(value ="医药执行标准")
    private String medicalExecutionStandard;
    @ApiModelProperty(value ="医药药物相互作用")
    private String medicalMutualEffects;
    @ApiModelProperty(value ="医药核准日期")
    private Date medicalApproveDate;
    @ApiModelProperty(value ="医药核准日期")
    private String medicalApproveDateStr;
    @ApiModelProperty(value ="医药药理作用")
    private String medicalEffects;
    @ApiModelProperty(value ="医药修改日期")
    private Date medicalUpdateDate;
    @ApiModelProperty(value ="医药修改日期")
    private String medicalUpdateDateStr;
    //医药认证字段
    @ApiModelProperty(value ="医药是否麻黄碱（0否 1是）")
    private Integer medicalEphedrine;
    @ApiModelProperty(value ="医药是否抗生素（0否 1是）")
    private Integer medicalAntibiotics;
    @ApiModelProperty(value ="医药是否打胎（0否 1是）")
    private Integer medicalAbortion;
    @ApiModelProperty(value ="医药是否医保（0否 1是）")
    private Integer medicalMedicare;

    /**
     * String forms of the four flags use N or Y per their annotations. Nothing converts them to
     * the Integer fields above or checks that the text is N or Y.
     */
    @ApiModelProperty(value ="医药是否麻黄碱（N否 Y是）")
    private String medicalEphedrineStr;
    @ApiModelProperty(value ="医药是否抗生素（N否 Y是）")
    private String medicalAntibioticsStr;
    @ApiModelProperty(value ="医药是否打胎（N否 Y是）")
    private String medicalAbortionStr;
    @ApiModelProperty(value ="医药是否医保（N否 Y是）")
    private String medicalMedicareStr;

    //扩展字段
    private String extField1;
    private String extField2;
    private String extField3;
    private String extField4;
    private String extField5;

    /**
     * Leaves every reference field null and row at 0, so on a new object getRowNum returns 0 and
     * getErrorMsg returns null.
     */
    public ImportCreateMpExcelDTO(){}

    /**
     * Builds an otherwise empty row that carries only an error message. All other fields stay at
     * their defaults, so getRowNum on such an object also returns 0 unless row or rowNum is set
     * afterwards.
     */
    public ImportCreateMpExcelDTO(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * Returns rowNum when it is set, otherwise the primitive row boxed to Integer, so the result
     * is never null. For example, with row = 5 and rowNum null it returns 5. After setRowNum(7) it
     * returns 7 even though row is still 5.
     */
    public Integer getRowNum() {
        if (rowNum == null)
            return row;
        return rowNum;
    }

    /**
     * Passing null here clears the override, so getRowNum goes back to reporting row.
     */
    public void setRowNum(Integer rowNum) {
        this.rowNum = rowNum;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getThirdMerchantProductCode() {
        return thirdMerchantProductCode;
    }

    public void setThirdMerchantProductCode(String thirdMerchantProductCode) {
        this.thirdMerchantProductCode = thirdMerchantProductCode;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCalculationUnitName() {
        return calculationUnitName;
    }

    public void setCalculationUnitName(String calculationUnitName) {
        this.calculationUnitName = calculationUnitName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getArtNo() {
        return artNo;
    }

    public void setArtNo(String artNo) {
        this.artNo = artNo;
    }

    public String getPlaceOriginName() {
        return placeOriginName;
    }

    public void setPlaceOriginName(String placeOriginName) {
        this.placeOriginName = placeOriginName;
    }

    public String getNetWeightStartString() {
        return netWeightStartString;
    }

    public void setNetWeightStartString(String netWeightStartString) {
        this.netWeightStartString = netWeightStartString;
    }

    public String getNetWeightString() {
        return netWeightString;
    }

    public void setNetWeightString(String netWeightString) {
        this.netWeightString = netWeightString;
    }

    public String getIsInvoiceString() {
        return isInvoiceString;
    }

    public void setIsInvoiceString(String isInvoiceString) {
        this.isInvoiceString = isInvoiceString;
    }

    public String getIsVatInvoiceString() {
        return isVatInvoiceString;
    }

    public void setIsVatInvoiceString(String isVatInvoiceString) {
        this.isVatInvoiceString = isVatInvoiceString;
    }

    public String getIsForceInvoiceString() {
        return isForceInvoiceString;
    }

    public void setIsForceInvoiceString(String isForceInvoiceString) {
        this.isForceInvoiceString = isForceInvoiceString;
    }

    public String getSecurityString() {
        return securityString;
    }

    public void setSecurityString(String securityString) {
        this.securityString = securityString;
    }

    public String getSaleAreaString() {
        return saleAreaString;
    }

    public void setSaleAreaString(String saleAreaString) {
        this.saleAreaString = saleAreaString;
    }

    /**
     * Returns the stored map itself. A caller that puts into it changes this row's attributes, and
     * a null result means setAtt was never called or was given null.
     */
    public Map<String, String> getAtt() {
        return att;
    }

    /**
     * Stores the caller's map reference without copying, so later changes to that map by the
     * caller are visible through getAtt.
     */
    public void setAtt(Map<String, String> att) {
        this.att = att;
    }

    public String getSalePriceWithTaxString() {
        return salePriceWithTaxString;
    }

    public void setSalePriceWithTaxString(String salePriceWithTaxString) {
        this.salePriceWithTaxString = salePriceWithTaxString;
    }

    public String getMarketPriceString() {
        return marketPriceString;
    }

    public void setMarketPriceString(String marketPriceString) {
        this.marketPriceString = marketPriceString;
    }

    public String getPurchasePriceWithTaxString() {
        return purchasePriceWithTaxString;
    }

    public void setPurchasePriceWithTaxString(String purchasePriceWithTaxString) {
        this.purchasePriceWithTaxString = purchasePriceWithTaxString;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getMainToGString() {
        return mainToGString;
    }

    public void setMainToGString(String mainToGString) {
        this.mainToGString = mainToGString;
    }

    public String getSalePriceUnitTypeString() {
        return salePriceUnitTypeString;
    }

    public void setSalePriceUnitTypeString(String salePriceUnitTypeString) {
        this.salePriceUnitTypeString = salePriceUnitTypeString;
    }

    public String getPurchasePriceUnitTypeString() {
        return purchasePriceUnitTypeString;
    }

    public void setPurchasePriceUnitTypeString(String purchasePriceUnitTypeString) {
        this.purchasePriceUnitTypeString = purchasePriceUnitTypeString;
    }

    /**
     * Same live-reference behaviour as getAtt: the returned map is the stored instance or null.
     */
    public Map<String, String> getSeriesAtt() {
        return seriesAtt;
    }

    public void setSeriesAtt(Map<String, String> seriesAtt) {
        this.seriesAtt = seriesAtt;
    }

    public String getSkuThirdMerchantProductCode() {
        return skuThirdMerchantProductCode;
    }

    public void setSkuThirdMerchantProductCode(String skuThirdMerchantProductCode) {
        this.skuThirdMerchantProductCode = skuThirdMerchantProductCode;
    }

    public String getSkuBarCode() {
        return skuBarCode;
    }

    public void setSkuBarCode(String skuBarCode) {
        this.skuBarCode = skuBarCode;
    }

    /**
     * Returns the stored child list directly, so adding to it adds child rows to this object. It
     * is null if setSkuList was never called, so callers iterating it must handle null.
     */
    public List<ImportCreateMpExcelDTO> getSkuList() {
        return skuList;
    }

    /**
     * Keeps the given list reference. Passing a list that contains this same object would make the
     * row its own child, and nothing here prevents that.
     */
    public void setSkuList(List<ImportCreateMpExcelDTO> skuList) {
        this.skuList = skuList;
    }

    /**
     * Returns the stored list of attribute maps by reference, or null when it was never set.
     */
    public List<Map<String, String>> getSeriesAttList() {
        return seriesAttList;
    }

    public void setSeriesAttList(List<Map<String, String>> seriesAttList) {
        this.seriesAttList = seriesAttList;
    }

    /**
     * Returns the stored attribute-name list by reference, or null when unset.
     */
    public List<MerchantProductAttNameDTO> getMpAttNameDTOList() {
        return mpAttNameDTOList;
    }

    public void setMpAttNameDTOList(List<MerchantProductAttNameDTO> mpAttNameDTOList) {
        this.mpAttNameDTOList = mpAttNameDTOList;
    }

    public String getWarehouseTypeString() {
        return warehouseTypeString;
    }

    public void setWarehouseTypeString(String warehouseTypeString) {
        this.warehouseTypeString = warehouseTypeString;
    }

    public String getMpModel() {
        return mpModel;
    }

    public void setMpModel(String mpModel) {
        this.mpModel = mpModel;
    }

    public String getSaleTaxRateString() {
        return saleTaxRateString;
    }

    public void setSaleTaxRateString(String saleTaxRateString) {
        this.saleTaxRateString = saleTaxRateString;
    }

    public String getFastCode() {
        return fastCode;
    }

    public void setFastCode(String fastCode) {
        this.fastCode = fastCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getExpiryDateValueString() {
        return expiryDateValueString;
    }

    public void setExpiryDateValueString(String expiryDateValueString) {
        this.expiryDateValueString = expiryDateValueString;
    }

    public String getExpiryDateUnitString() {
        return expiryDateUnitString;
    }

    public void setExpiryDateUnitString(String expiryDateUnitString) {
        this.expiryDateUnitString = expiryDateUnitString;
    }

    public String getFaceValueString() {
        return faceValueString;
    }

    public void setFaceValueString(String faceValueString) {
        this.faceValueString = faceValueString;
    }

    public String getBindProductCode() {
        return bindProductCode;
    }

    public void setBindProductCode(String bindProductCode) {
        this.bindProductCode = bindProductCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public Integer getIsInnerSupplier() {
        return isInnerSupplier;
    }

    public void setIsInnerSupplier(Integer isInnerSupplier) {
        this.isInnerSupplier = isInnerSupplier;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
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
     * Returns the boxed code, so callers unboxing it to int must handle null.
     */
    public Integer getMedicalType() {
        return medicalType;
    }

    public void setMedicalType(Integer medicalType) {
        this.medicalType = medicalType;
    }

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
     * Date is mutable and is returned as the stored instance, so changing the returned Date
     * changes this row's value.
     */
    public Date getMedicalApprovalExpiration() {
        return medicalApprovalExpiration;
    }

    /**
     * Stores the caller's Date instance without copying.
     */
    public void setMedicalApprovalExpiration(Date medicalApprovalExpiration) {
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

    public Date getMedicalApproveDate() {
        return medicalApproveDate;
    }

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
     * Returns null when the flag was never set. Unboxing without a check would throw
     * NullPointerException.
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

    /**
     * Returns the primitive index that getRowNum falls back to, never null and 0 by default.
     */
    public int getRow() {
        return row;
    }
    /**
     * Changing row affects getRowNum only while rowNum is null.
     */
    public void setRow(int row) {
        this.row = row;
    }

    /**
     * Implements the id setter declared by a supertype. It stores the boxed id as given, so null
     * is accepted and clears it.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }
    /**
     * Returns the stored id, which is null on both constructors' output until setId has been
     * called.
     */
    @Override
    public Long getId() {
        return this.id;
    }
}
