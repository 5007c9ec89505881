/*
 * Bundles a list and several Long-keyed maps of product codes, barcodes, child items and bound
 * products into one serializable object. It carries these values for dispatch handling. Jackson
 * skips unknown JSON properties when reading it, and Swagger describes each field. The class
 * itself only stores and returns references.
 */
package com.calvatro.product.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.product.model.vo.mp.MerchantProductVO;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Because of ignoreUnknown, extra JSON properties are dropped during deserialization instead of
 * raising an error.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DispatchParameterVO implements Serializable {

    /**
     * Keep this value unchanged for as long as the serialized form must stay readable. Serializing
     * an instance also requires every stored MerchantProductVO, and the concrete maps and lists
     * inside, to be serializable.
     */
    private static final long serialVersionUID = 4788196641156271691L;

    @ApiModelProperty(value = "商品code集合")
    private List<String> existsCodeList;

    @ApiModelProperty(value = "存在的条码集合")
    private Map<Long, List<String>> existsBarCodeMap;

    @ApiModelProperty(value = "商品条码集合")
    private Map<Long, List<String>> mpBarcodeMap;

    /**
     * This map has two levels of Long keys. The outer key selects an inner map, whose Long keys
     * lead to a code string.
     */
    @ApiModelProperty(value = "商品子品编码集合")
    private Map<Long, Map<Long, String>> childCodeMap;

    /**
     * childMap and childDispatchMap have the same shape, Long to a list of Long, but they are set
     * separately. Nothing here ties one to the other.
     */
    @ApiModelProperty(value = "商品子品集合")
    private Map<Long, List<Long>> childMap;

    @ApiModelProperty(value = "商品子品下发集合")
    private Map<Long, List<Long>> childDispatchMap;

    @ApiModelProperty(value = "绑定商品集合")
    private Map<Long, MerchantProductVO> bindProductMap;

    public List<String> getExistsCodeList() {
        return existsCodeList;
    }

    public void setExistsCodeList(List<String> existsCodeList) {
        this.existsCodeList = existsCodeList;
    }

    public Map<Long, List<String>> getMpBarcodeMap() {
        return mpBarcodeMap;
    }

    public void setMpBarcodeMap(Map<Long, List<String>> mpBarcodeMap) {
        this.mpBarcodeMap = mpBarcodeMap;
    }

    public Map<Long, List<String>> getExistsBarCodeMap() {
        return existsBarCodeMap;
    }

    public void setExistsBarCodeMap(Map<Long, List<String>> existsBarCodeMap) {
        this.existsBarCodeMap = existsBarCodeMap;
    }

    public Map<Long, List<Long>> getChildMap() {
        return childMap;
    }

    public void setChildMap(Map<Long, List<Long>> childMap) {
        this.childMap = childMap;
    }

    public Map<Long, Map<Long, String>> getChildCodeMap() {
        return childCodeMap;
    }

    public void setChildCodeMap(Map<Long, Map<Long, String>> childCodeMap) {
        this.childCodeMap = childCodeMap;
    }

    public Map<Long, List<Long>> getChildDispatchMap() {
        return childDispatchMap;
    }

    public void setChildDispatchMap(Map<Long, List<Long>> childDispatchMap) {
        this.childDispatchMap = childDispatchMap;
    }

    public Map<Long, MerchantProductVO> getBindProductMap() {
        return bindProductMap;
    }

    public void setBindProductMap(Map<Long, MerchantProductVO> bindProductMap) {
        this.bindProductMap = bindProductMap;
    }
}
