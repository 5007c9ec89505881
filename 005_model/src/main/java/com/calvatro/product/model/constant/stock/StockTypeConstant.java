package com.calvatro.product.model.constant.stock;

import com.calvatro.product.model.enums.common.StockCommonStringEnum;

import java.util.Arrays;
import java.util.List;

/**
 * Process type codes for freeze journal records. STORE_FREEZE_BILL_TYPE is a fixed-size
 * Arrays.asList view, so add or remove throws UnsupportedOperationException.
 */
public class StockTypeConstant {
    /**
     * 业务类型-'销售'
     */
    public static final int IM_VIRTUAL_CHANNEL_FREEZE_JOURNAL_RECORD_PROCESS_TYPE_1 = 1;

    /**
     * 业务类型-'预占'
     */
    public static final int IM_VIRTUAL_CHANNEL_FREEZE_JOURNAL_RECORD_PROCESS_TYPE_2 = 2;
    /**
     * 业务类型-'锁定'
     */
    public static final int IM_VIRTUAL_CHANNEL_FREEZE_JOURNAL_RECORD_PROCESS_TYPE_3 = 3;


    /**
     * 门店冻结的单据类型
     */
    public static final List<String> STORE_FREEZE_BILL_TYPE = Arrays.asList(
            StockCommonStringEnum.BILL_TYPE_SIO.getCode()
    );
}
