/*
 * Lists product source systems with an int code and a display label, and resolves a code to its
 * constant through a map built once when the class loads. Codes run from 1 to 8 and from 11 to 17,
 * so 9 and 10 resolve to nothing.
 */
package com.calvatro.product.model.enums.mp;

import java.util.HashMap;
import java.util.Map;

public enum  ProductSourceEnum {

    mdt(1,"幂店通"),
    zyy(2,"智药云"),
    hys(3, "好药师"),
    apicenter(4,"中台"),
    datacenter(5, "主数据"),
    ckerp(6,"电商erp"),
    nethospital(7,"远程医辽"),
    service_product(8,"服务商品"),
    lserp(11,"连锁erp"),
    wderp(12,"万店erp"),
    miB2C(13,"幂健康B2C"),
    zydO2O(14,"智药店O2O"),
    hysls(15,"好药师连锁"),
    wdlm(16,"万店联盟"),
    hjerp(17,"虎鲸ERP")
    ;

    private int value;
    private String label;

    private ProductSourceEnum(int value, String label){
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Declared after the constants, so the static block below can fill it, keyed by value, once
     * all the constants exist.
     */
    private static Map<Integer,ProductSourceEnum> data =  new HashMap<>();

    static {
        for(ProductSourceEnum pe :ProductSourceEnum.values()){
            data.put(pe.getValue(),pe);
        }
    }


    /**
     * A HashMap lookup: findByValue(2) returns zyy, and an unknown code or null returns null.
     */
    public static ProductSourceEnum findByValue(Integer value){
        return data.get(value);
    }

    public static void main( String[] args){
        System.out.println(ProductSourceEnum.valueOf("hys").getLabel());
        System.out.println(ProductSourceEnum.findByValue(2).toString());
    }

    /**
     * Makes the same match by a linear scan of values() and returns the label, or null when no
     * constant has that code.
     */
    public static String getLabelByValue(int value) {
        for (ProductSourceEnum productSourceEnum : ProductSourceEnum.values()) {
            if (productSourceEnum.getValue() == value) {
                return productSourceEnum.label;
            }
        }
        return null;
    }
}
