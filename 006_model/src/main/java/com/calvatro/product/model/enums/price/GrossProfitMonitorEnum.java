/*
 * Describes gross profit threshold conditions by a type number, a display pattern and a
 * description. A constant is found by type through a map filled once at class load.
 */
package com.calvatro.product.model.enums.price;

import java.util.HashMap;
import java.util.Map;

public enum GrossProfitMonitorEnum {
    /**
     * In each pattern %s takes a value and %% prints a literal percent sign, so
     * String.format(LT.getShowFormat(), 10) gives <10%. RANGE_ patterns need two values; RANGE_2
     * with 5 and 20 gives [5%,20%).
     */
    LT(1,"<%s%%","小于"),
    LTE(2,"<=%s%%","小于等于"),

    GE(3,"=%s%%","等于"),

    GT(4,">%s%%","大于"),
    GTE(5,">=%s%%","大于等于"),
    RANGE_0(6,"(%s%%,%s%%)","范围-开区间"),
    RANGE_1(7,"(%s%%,%s%%]","范围-前开后闭"),
    RANGE_2(8,"[%s%%,%s%%)","范围-前闭后开"),
    RANGE_3(9,"[%s%%,%s%%]","范围-闭区间"),
    RANGE_4(10,"<%s%%,>%s%%","两端-开区间"),
    RANGE_5(11,"<%s%%,>=%s%%","两端-前开后闭"),
    RANGE_6(12,"<=%s%%,>%s%%","两端-前闭后开"),
    RANGE_7(13,"<=%s%%,>=%s%%","两端-闭区间"),

    ;


    private Integer type;
    private String showFormat;
    private String desc;

    private static final Map<Integer,GrossProfitMonitorEnum> map = new HashMap<>();
    static {
        for(GrossProfitMonitorEnum value: GrossProfitMonitorEnum.values()){
            map.put(value.type,value);
        }
    }

    GrossProfitMonitorEnum(Integer type, String showFormat, String desc) {
        this.type = type;
        this.showFormat = showFormat;
        this.desc = desc;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getShowFormat() {
        return showFormat;
    }

    public void setShowFormat(String showFormat) {
        this.showFormat = showFormat;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns null when type is null or outside 1 to 13.
     */
    public static GrossProfitMonitorEnum get(Integer type) {
        return map.get(type);
    }
}
