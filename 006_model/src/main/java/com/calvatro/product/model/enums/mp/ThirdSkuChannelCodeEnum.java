/*
 * Lists third-party SKU channel codes with their labels. A constant is found from its integer
 * value either through a map built once at class load or by a linear scan.
 */
package com.calvatro.product.model.enums.mp;

import java.util.HashMap;
import java.util.Map;

public enum ThirdSkuChannelCodeEnum {

    THIRD_SKU_CHANNEL_CODE_1(1, "平台默认类目，条码必填"),
    THIRD_SKU_CHANNEL_CODE_2(2, "平台条码必填"),
    THIRD_SKU_CHANNEL_CODE_3(3, "平台skuid必填"),
    THIRD_SKU_CHANNEL_CODE_5(5, "平台默认类目，条码，运营后台类目必填");

    private int value;
    private String label;
    private static Map<Integer, ThirdSkuChannelCodeEnum> data;
    static {
        data = new HashMap<>();
        for(ThirdSkuChannelCodeEnum pe: ThirdSkuChannelCodeEnum.values()){
            data.put(pe.getValue(), pe);
        }
    }

    ThirdSkuChannelCodeEnum(int value, String label) {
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
     * Returns null both for a value with no constant, such as 4, and for a null argument.
     */
    public static ThirdSkuChannelCodeEnum findByValue(Integer value){
        return data.get(value);
    }

    public static void main(String[] args) {
        System.out.println(ThirdSkuChannelCodeEnum.valueOf("THIRD_SKU_CHANNEL_CODE_1").getLabel());
        System.out.println(ThirdSkuChannelCodeEnum.findByValue(2).toString());
    }


    /**
     * Scans the constants instead of using the map and returns only the label, or null when
     * nothing matches; getLabelByValue(3) returns THIRD_SKU_CHANNEL_CODE_3's label.
     */
    public static String getLabelByValue(int value) {
        for (ThirdSkuChannelCodeEnum channelCodeEnum : ThirdSkuChannelCodeEnum.values()) {
            if (channelCodeEnum.getValue() == value) {
                return channelCodeEnum.label;
            }
        }
        return null;
    }

}
