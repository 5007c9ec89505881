/*
 * Maps the store product sale flag, 1 for UP and 0 for DOWN, to its description.
 */
package ody.soa.product.enums;

/**
 * 店铺商品可售状态
 */
public enum CanSaleEnum {
    UP(1, "可售"),
    DOWN(0, "不可售");

    private final Integer canSale;
    private final String desc;

    CanSaleEnum(Integer canSale, String desc) {
        this.canSale = canSale;
        this.desc = desc;
    }

    public Integer getCanSale() {
        return canSale;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The description of the given canSale, or null when none matches.
     */
    public static String get(Integer canSale) {
        for (CanSaleEnum item : values()) {
            // Calls equals on the constant's value, so a null argument never matches and get(null)
            // returns null, while get(1) returns UP's text.
            if (item.canSale.equals(canSale)) {
                return item.desc;
            }
        }
        return null;
    }
}
