/*
 * Builds and parses two-part string keys that join two values with a colon, such as an item code
 * and a warehouse id, a SKU code and a third code, or two numeric ids. Each parser splits on the
 * colon and accepts exactly two parts. Any other result gives null for numeric parts and an empty
 * string for text parts.
 */
package com.calvatro.product.business.utils;

public class StockUtil {

    /**
     * 库存编码:仓库id ":"
     */

    final static public String CODE_WAREHOUSEID_SPLIT = ":";

    /**
     * For example, code "A100" and warehouse 7 give "A100:7", and a null warehouse id becomes the
     * text "null".
     */
    public static String getCodeWarehouseIdKey(String code, Long warehouseId) {
        return code + CODE_WAREHOUSEID_SPLIT + warehouseId;
    }


    /**
     * A non-numeric second part makes Long.parseLong throw NumberFormatException. A code that
     * itself contains a colon splits into three parts and returns null. A key ending in a colon,
     * such as "A100:", splits to one part because split drops trailing empty strings.
     */
    public static Long getWarehouseId(String codeWarehouseIdKey) {
        String[] arr = codeWarehouseIdKey.split(CODE_WAREHOUSEID_SPLIT);
        if (arr.length == 2) {
            return Long.parseLong(arr[1]);
        }
        return null;
    }

    public static String getCode(String codeWarehouseIdKey) {
        String[] arr = codeWarehouseIdKey.split(CODE_WAREHOUSEID_SPLIT);
        if (arr.length == 2) {
            return arr[0];
        }
        return "";
    }

    public static String getCodeThirdCodeKey(String code, String thirdCode) {
        return code + CODE_WAREHOUSEID_SPLIT + thirdCode;
    }

    public static String getThirdCode(String codeThirdCodeKey) {
        String[] arr = codeThirdCodeKey.split(CODE_WAREHOUSEID_SPLIT);
        if (arr.length == 2) {
            return arr[1];
        }
        return "";
    }

    public static String getSkuCode(String codeThirdCodeKey) {
        String[] arr = codeThirdCodeKey.split(CODE_WAREHOUSEID_SPLIT);
        if (arr.length == 2) {
            return arr[0];
        }
        return "";
    }

    /**
     * Both numeric keys use the same colon format, so "12:34" parses back through
     * getMerchantProductId to 12 and through getVirtulWarehouseId to 34.
     */
    public static String getMerchantProductVirtulWarehouseKey(Long merchantProductId, Long virtulWarehouseId) {
        return merchantProductId + CODE_WAREHOUSEID_SPLIT + virtulWarehouseId;
    }


    public static String getRealVirtulStockIdKey(Long realStockId, Long virtulStockId) {
        return realStockId + CODE_WAREHOUSEID_SPLIT + virtulStockId;
    }


    public static Long getMerchantProductId(String merchantProductVirtulWarehouseKey) {
        String[] arr = merchantProductVirtulWarehouseKey.split(CODE_WAREHOUSEID_SPLIT);
        if (arr.length == 2) {
            return Long.parseLong(arr[0]);
        }
        return null;
    }


    public static Long getVirtulWarehouseId(String merchantProductVirtulWarehouseKey) {
        String[] arr = merchantProductVirtulWarehouseKey.split(CODE_WAREHOUSEID_SPLIT);
        if (arr.length == 2) {
            return Long.parseLong(arr[1]);
        }
        return null;
    }

}
