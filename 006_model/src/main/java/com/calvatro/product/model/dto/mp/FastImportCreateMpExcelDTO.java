/*
 * Holds one record of text values: an English name, a second-language subtitle, a category code
 * and name, four raw strings for trace, machining, batch strategy and outbound settings, and four
 * attribute name/value pairs. Nothing is converted, trimmed or checked here, so every value
 * reaches callers exactly as set, null included. The class is not Serializable and carries no
 * validation annotations.
 */
package com.calvatro.product.model.dto.mp;

public class FastImportCreateMpExcelDTO {

    private String englishName;//英文名称
    private String subtitleLan2;//副标题
    /**
     * The code and the name are independent fields with nothing tying them together, so setting
     * one does not update the other.
     */
    private String categoryCode;
    private String categoryName;

    /**
     * The String suffix marks the raw text of a setting, not its parsed value: an input of 1 is
     * stored as the text "1", not as a number or a flag.
     */
    private String canTraceString;
    private String machiningTypeString;

    /**
     * Although the name contains Id, this field is text, so a value such as "12" must be parsed by
     * the caller before it can serve as an id.
     */
    private String batchStrategyIdString;

    private String outboundStrategyString;

    //扩展属性
    private String attribute1;
    /**
     * attributeN and attributeValueN form the Nth name/value pair. The pairing rests only on the
     * shared number, so setting attribute2 together with attributeValue3 breaks it.
     */
    private String attributeValue1;
    private String attribute2;
    private String attributeValue2;
    private String attribute3;
    private String attributeValue3;
    private String attribute4;
    /**
     * There are exactly four pairs; a fifth attribute has no field to go into.
     */
    private String attributeValue4;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getAttribute1() {
        return attribute1;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    public String getAttributeValue1() {
        return attributeValue1;
    }

    public void setAttributeValue1(String attributeValue1) {
        this.attributeValue1 = attributeValue1;
    }

    public String getAttribute2() {
        return attribute2;
    }

    public void setAttribute2(String attribute2) {
        this.attribute2 = attribute2;
    }

    public String getAttributeValue2() {
        return attributeValue2;
    }

    public void setAttributeValue2(String attributeValue2) {
        this.attributeValue2 = attributeValue2;
    }

    public String getAttribute3() {
        return attribute3;
    }

    public void setAttribute3(String attribute3) {
        this.attribute3 = attribute3;
    }

    public String getAttributeValue3() {
        return attributeValue3;
    }

    public void setAttributeValue3(String attributeValue3) {
        this.attributeValue3 = attributeValue3;
    }

    public String getAttribute4() {
        return attribute4;
    }

    public void setAttribute4(String attribute4) {
        this.attribute4 = attribute4;
    }

    public String getAttributeValue4() {
        return attributeValue4;
    }

    public void setAttributeValue4(String attributeValue4) {
        this.attributeValue4 = attributeValue4;
    }

    public String getCanTraceString() {
        return canTraceString;
    }

    public void setCanTraceString(String canTraceString) {
        this.canTraceString = canTraceString;
    }

    public String getMachiningTypeString() {
        return machiningTypeString;
    }

    public void setMachiningTypeString(String machiningTypeString) {
        this.machiningTypeString = machiningTypeString;
    }

    public String getBatchStrategyIdString() {
        return batchStrategyIdString;
    }

    public void setBatchStrategyIdString(String batchStrategyIdString) {
        this.batchStrategyIdString = batchStrategyIdString;
    }

    public String getOutboundStrategyString() {
        return outboundStrategyString;
    }

    public void setOutboundStrategyString(String outboundStrategyString) {
        this.outboundStrategyString = outboundStrategyString;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getSubtitleLan2() {
        return subtitleLan2;
    }

    public void setSubtitleLan2(String subtitleLan2) {
        this.subtitleLan2 = subtitleLan2;
    }
}
