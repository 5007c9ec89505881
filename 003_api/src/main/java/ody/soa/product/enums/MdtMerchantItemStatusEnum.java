/*
 * Merchant item states 0 to 4, exposed as public final fields code and desc rather than through
 * getters.
 */
package ody.soa.product.enums;

/**
 * 中台商家商品状态
 */
public enum MdtMerchantItemStatusEnum {
    MISSING(0, "商品不存在"),
    FORBIDDEN(1, "禁售"),
    NOT_SYNC(2, "未同步"),
    NOT_ON_SHELF(3, "未上架"),
    ON_SHELF(4, "已上架");

    public final Integer code;

    public final String desc;

    MdtMerchantItemStatusEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
