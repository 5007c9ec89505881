/*
 * String constants for the product import: the yes and no values 是 and 否, the ${att} and
 * ${seriesAtt} template placeholders, two sheet names and the upload result label, all read
 * through getCode.
 */
package com.calvatro.product.model.enums.mp;

public enum ImportCreateMpEnum {
    Y("是"),
    N("否"),
    TEMPLATE_PLACEHOLDER_ATT("${att}"),
    TEMPLATE_PLACEHOLDER_SERIES_ATT("${seriesAtt}"),
    SHEET_NAME_MP("商品"),
    SHEET_NAME_ATT("属性"),
    UPLOAD_RESULT("上传结果");

    private final String code;

    ImportCreateMpEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
