package ody.soa.product.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 批量操作任务类型
 */
public enum TaskTypeEnum {
    STORE_IMPORT("storeImport", "店铺商品导入"),
    MULTI_MERCHANT_STORE_IMPORT("multiMerchantStoreImport", "多商家店铺商品导入"),
    STORE_PRODUCT_CAN_SALE("storeProductCanSale", "店铺商品可售状态修改"),
    DISPATCH_STORE_PRODUCT_MERCHANT("dispatchStoreProductMerchant", "商家商品下发店铺");

    private final String code;
    private final String desc;

    TaskTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The import task types whose statuses are merged in the task list.
     */
    public static final List<TaskTypeEnum> MERGE_STATUS_LIST = Collections.unmodifiableList(Arrays.asList(STORE_IMPORT, MULTI_MERCHANT_STORE_IMPORT));

    /**
     * The description of the given code, or null when none matches.
     */
    public static String get(Object code) {
        for (TaskTypeEnum item : values()) {
            if (item.code.equals(String.valueOf(code))) {
                return item.desc;
            }
        }
        return null;
    }
}
