/*
 * Request naming a SKU by code and its main SKU, with an optional serial number; its field names
 * match StandardCenter2ProductItem.
 */
package com.calvatro.product.model.vo.standard;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;

public class StandardDeletedRequest  implements Serializable {
    /**
     * NotEmpty rejects null and "" but accepts whitespace-only text such as " ", unlike NotBlank.
     */
    @NotEmpty(message = "标品Id不能为空")
    private String code;
    @NotEmpty(message = "主标品Id不能为空")
    private String duplicateSku;

    private String skuSerialNumber;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDuplicateSku() {
        return duplicateSku;
    }

    public void setDuplicateSku(String duplicateSku) {
        this.duplicateSku = duplicateSku;
    }

    public String getSkuSerialNumber() {
        return skuSerialNumber;
    }

    public void setSkuSerialNumber(String skuSerialNumber) {
        this.skuSerialNumber = skuSerialNumber;
    }
}
