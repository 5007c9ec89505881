/*
 * Holds one row of merchant-product attribute data: a merchant name and code, a product code, and
 * twenty numbered attribute name/value string pairs. Each pair lives in two separate fields,
 * attributeN and attributeValueN, with matching N, so code that walks the pairs must call each
 * numbered accessor in turn rather than loop over a collection. A row number and a Long id travel
 * with the data, and the id accessors override methods from the implemented interfaces. No
 * accessor trims, validates or converts, so whatever strings are set, null and empty included,
 * come back unchanged.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.support.data.model.ISheetRow;

/**
 * No constructor is declared, so the implicit no-arg one leaves every String and the id null and
 * row at 0, and callers fill the object through setters.
 */
public class ImportNewMpAttributeExcelDTO implements IEntity, IBaseId<Long>, ISheetRow {

    /**
     * Boxed Long: null until setId is called, which lets callers tell an unassigned id apart from
     * any numeric one, including 0.
     */
    private Long id;
    /**
     * Primitive int, so it can never be null and reads 0 until setRow runs; a row really numbered
     * 0 and an unset row look the same.
     */
    private int row;
    /**
     * 商家名称
     */
    private String merchantName;

    /**
     * 商家编码
     */
    private String merchantCode;

    /**
     * 商品编码
     */
    private String code;
    /**
     * 属性1
     */
    private String attribute1;

    /**
     * 属性值1
     */
    private String attributeValue1;

    /**
     * 属性2
     */
    private String attribute2;

    /**
     * 属性值2
     */
    private String attributeValue2;

    /**
     * 属性3
     */
    private String attribute3;

    /**
     * 属性值3
     */
    private String attributeValue3;

    /**
     * 属性4
     */
    private String attribute4;

    /**
     * 属性值4
     */
    private String attributeValue4;

    /**
     * 属性5
     */
    private String attribute5;

    /**
     * 属性值5
     */
    private String attributeValue5;

    /**
     * 属性6
     */
    private String attribute6;

    /**
     * 属性值6
     */
    private String attributeValue6;

    /**
     * 属性7
     */
    private String attribute7;

    /**
     * 属性值7
     */
    private String attributeValue7;

    /**
     * 属性8
     */
    private String attribute8;

    /**
     * 属性值8
     */
    private String attributeValue8;

    /**
     * 属性9
     */
    private String attribute9;

    /**
     * 属性值9
     */
    private String attributeValue9;

    /**
     * 属性10
     */
    private String attribute10;

    /**
     * 属性值10
     */
    private String attributeValue10;

    /**
     * 属性11
     */
    private String attribute11;

    /**
     * 属性值11
     */
    private String attributeValue11;

    /**
     * 属性12
     */
    private String attribute12;

    /**
     * 属性值12
     */
    private String attributeValue12;

    /**
     * 属性13
     */
    private String attribute13;

    /**
     * 属性值13
     */
    private String attributeValue13;

    /**
     * 属性14
     */
    private String attribute14;

    /**
     * 属性值14
     */
    private String attributeValue14;

    /**
     * 属性15
     */
    private String attribute15;

    /**
     * 属性值15
     */
    private String attributeValue15;

    /**
     * 属性16
     */
    private String attribute16;

    /**
     * 属性值16
     */
    private String attributeValue16;

    /**
     * 属性17
     */
    private String attribute17;

    /**
     * 属性值17
     */
    private String attributeValue17;

    /**
     * 属性18
     */
    private String attribute18;

    /**
     * 属性值18
     */
    private String attributeValue18;

    /**
     * 属性19
     */
    private String attribute19;

    /**
     * 属性值19
     */
    private String attributeValue19;

    /**
     * 属性20
     */
    private String attribute20;

    /**
     * 属性值20
     */
    private String attributeValue20;


    /**
     * Merchant identity is carried as two independent strings; nothing links name to code, so
     * setting one leaves the other untouched and they can disagree.
     */
    public String getMerchantName() {
        return merchantName;
    }

    /**
     * Setters replace the previous value outright; calling one twice keeps only the second string.
     */
    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Returns null if the merchant code was never set; an empty string set on purpose comes back
     * empty, not null.
     */
    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    /**
     * Stored as given with no trimming or case change, so a code read with surrounding spaces
     * keeps them.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Slot 1 of 20: attribute1 holds the name and attributeValue1 the value; they are paired only
     * by the shared number, so a value set without its name, or the reverse, is kept as is.
     */
    public String getAttribute1() {
        return attribute1;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    /**
     * Returns null until setAttributeValue1 runs, whether or not attribute1 was set.
     */
    public String getAttributeValue1() {
        return attributeValue1;
    }

    public void setAttributeValue1(String attributeValue1) {
        this.attributeValue1 = attributeValue1;
    }

    /**
     * Slots 2 through 20 repeat the slot 1 pattern; for example, filling the third pair means
     * calling setAttribute3 and setAttributeValue3, and any slot never set reads back null.
     */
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

    public String getAttribute5() {
        return attribute5;
    }

    public void setAttribute5(String attribute5) {
        this.attribute5 = attribute5;
    }

    public String getAttributeValue5() {
        return attributeValue5;
    }

    public void setAttributeValue5(String attributeValue5) {
        this.attributeValue5 = attributeValue5;
    }

    public String getAttribute6() {
        return attribute6;
    }

    public void setAttribute6(String attribute6) {
        this.attribute6 = attribute6;
    }

    public String getAttributeValue6() {
        return attributeValue6;
    }

    public void setAttributeValue6(String attributeValue6) {
        this.attributeValue6 = attributeValue6;
    }

    public String getAttribute7() {
        return attribute7;
    }

    public void setAttribute7(String attribute7) {
        this.attribute7 = attribute7;
    }

    public String getAttributeValue7() {
        return attributeValue7;
    }

    public void setAttributeValue7(String attributeValue7) {
        this.attributeValue7 = attributeValue7;
    }

    public String getAttribute8() {
        return attribute8;
    }

    public void setAttribute8(String attribute8) {
        this.attribute8 = attribute8;
    }

    public String getAttributeValue8() {
        return attributeValue8;
    }

    public void setAttributeValue8(String attributeValue8) {
        this.attributeValue8 = attributeValue8;
    }

    public String getAttribute9() {
        return attribute9;
    }

    public void setAttribute9(String attribute9) {
        this.attribute9 = attribute9;
    }

    public String getAttributeValue9() {
        return attributeValue9;
    }

    public void setAttributeValue9(String attributeValue9) {
        this.attributeValue9 = attributeValue9;
    }

    /**
     * The slots are independent, so gaps are allowed: slots 1 and 10 can be filled while 2 to 9
     * stay null.
     */
    public String getAttribute10() {
        return attribute10;
    }

    public void setAttribute10(String attribute10) {
        this.attribute10 = attribute10;
    }

    public String getAttributeValue10() {
        return attributeValue10;
    }

    public void setAttributeValue10(String attributeValue10) {
        this.attributeValue10 = attributeValue10;
    }

    public String getAttribute11() {
        return attribute11;
    }

    public void setAttribute11(String attribute11) {
        this.attribute11 = attribute11;
    }

    public String getAttributeValue11() {
        return attributeValue11;
    }

    public void setAttributeValue11(String attributeValue11) {
        this.attributeValue11 = attributeValue11;
    }

    public String getAttribute12() {
        return attribute12;
    }

    public void setAttribute12(String attribute12) {
        this.attribute12 = attribute12;
    }

    public String getAttributeValue12() {
        return attributeValue12;
    }

    public void setAttributeValue12(String attributeValue12) {
        this.attributeValue12 = attributeValue12;
    }

    public String getAttribute13() {
        return attribute13;
    }

    public void setAttribute13(String attribute13) {
        this.attribute13 = attribute13;
    }

    public String getAttributeValue13() {
        return attributeValue13;
    }

    public void setAttributeValue13(String attributeValue13) {
        this.attributeValue13 = attributeValue13;
    }

    public String getAttribute14() {
        return attribute14;
    }

    public void setAttribute14(String attribute14) {
        this.attribute14 = attribute14;
    }

    public String getAttributeValue14() {
        return attributeValue14;
    }

    public void setAttributeValue14(String attributeValue14) {
        this.attributeValue14 = attributeValue14;
    }

    /**
     * Slot 15 follows the same rules: both halves are plain Strings with no length limit enforced
     * here.
     */
    public String getAttribute15() {
        return attribute15;
    }

    public void setAttribute15(String attribute15) {
        this.attribute15 = attribute15;
    }

    public String getAttributeValue15() {
        return attributeValue15;
    }

    public void setAttributeValue15(String attributeValue15) {
        this.attributeValue15 = attributeValue15;
    }

    public String getAttribute16() {
        return attribute16;
    }

    public void setAttribute16(String attribute16) {
        this.attribute16 = attribute16;
    }

    public String getAttributeValue16() {
        return attributeValue16;
    }

    public void setAttributeValue16(String attributeValue16) {
        this.attributeValue16 = attributeValue16;
    }

    /**
     * No count of filled slots is kept on this object; to count them, a caller checks each of the
     * twenty getters for null or empty.
     */
    public String getAttribute17() {
        return attribute17;
    }

    public void setAttribute17(String attribute17) {
        this.attribute17 = attribute17;
    }

    public String getAttributeValue17() {
        return attributeValue17;
    }

    public void setAttributeValue17(String attributeValue17) {
        this.attributeValue17 = attributeValue17;
    }

    public String getAttribute18() {
        return attribute18;
    }

    public void setAttribute18(String attribute18) {
        this.attribute18 = attribute18;
    }

    public String getAttributeValue18() {
        return attributeValue18;
    }

    public void setAttributeValue18(String attributeValue18) {
        this.attributeValue18 = attributeValue18;
    }

    public String getAttribute19() {
        return attribute19;
    }

    public void setAttribute19(String attribute19) {
        this.attribute19 = attribute19;
    }

    public String getAttributeValue19() {
        return attributeValue19;
    }

    public void setAttributeValue19(String attributeValue19) {
        this.attributeValue19 = attributeValue19;
    }

    /**
     * Slot 20 is the last; a twenty-first pair needs a new field plus its getter and setter, since
     * there is no list to grow.
     */
    public String getAttribute20() {
        return attribute20;
    }

    public void setAttribute20(String attribute20) {
        this.attribute20 = attribute20;
    }

    public String getAttributeValue20() {
        return attributeValue20;
    }

    /**
     * This completes the fixed set of forty attribute fields, twenty names plus twenty values.
     */
    public void setAttributeValue20(String attributeValue20) {
        this.attributeValue20 = attributeValue20;
    }

    /**
     * Takes a primitive int, so passing a null Integer throws NullPointerException on unboxing
     * before this method runs.
     */
    public void setRow(int row) {
        this.row = row;
    }

    /**
     * Returns 0 for an object whose row was never set.
     */
    public int getRow() {
        return row;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns the stored Long, null if setId was never called, so callers unboxing it to long must
     * check first.
     */
    @Override
    public Long getId() {
        return id;
    }
}
