/*
 * Fixed values for new-product records: two type codes, a limit of 1000 Excel rows per import, and
 * the starting status, availability, deletion flag and version that a new record gets.
 */
package com.calvatro.product.model.constant.mp;

public class NewProductConstant {
    //新品类型：中药
    public static final Integer NEW_PRODUCT_TYPE_CHINESE_MEDICINE = 1;
    //新品类型：器械
    public static final Integer NEW_PRODUCT_TYPE_INSTRUMENT = 2;

    //新品导入excel最大行数
    public static final Integer EXCEL_MAX_ROW = 1000;
    //初始默认状态：0：未选中新品
    public static final Integer NEW_PRODUCT_STATUS = 0;
    //是否可用:默认可用
    public static final Integer NEW_PRODUCT_IS_AVAILABLE = 1;
    //是否已经被删除:默认为未删除
    public static final Integer NEW_PRODUCT_IS_DELETED = 0;
    //版本号：0
    public static final Integer NEW_PRODUCT_VERSION_No = 0;

}
