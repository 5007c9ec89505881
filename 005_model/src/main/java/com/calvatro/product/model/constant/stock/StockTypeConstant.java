/*
 * Groups stock business codes: three int process types for virtual channel freeze journal records,
 * and seven lists of bill type codes, each naming which bill types count for one stock movement on
 * reality stock or store stock. Each list is built once at class load by calling getCode on
 * StockCommonStringEnum members, so it holds the enum codes as Strings, and a caller checks a bill
 * by list.contains(code), which uses String equals. Arrays.asList gives fixed-size lists: add or
 * remove throws UnsupportedOperationException, while set would still change the shared public
 * value.
 */
package com.calvatro.product.model.constant.stock;

import com.calvatro.product.model.enums.common.StockCommonStringEnum;

import java.util.Arrays;
import java.util.List;

/**
 * The lists overlap. MOI, PDOI, CAOI, SKOI, JHLYO and LXLYO sit in both the inbound and the
 * outbound reality lists, so for those six, membership alone does not tell the direction; contains
 * on the MOI code returns true for both lists. The freeze, unfreeze and deduction lists hold the
 * same ten codes in the same order, so adding a bill type to one of them without the others makes
 * those checks disagree. STORE_FREEZE_BILL_TYPE holds only SIO, and STORE_OUT_BILL_TYPE holds five
 * codes: SIO, SDO, MOI, TO and PORO.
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

    /**
     * 实物库存入库的单据类型
     */
    public static final List<String> REALITY_IN_BILL_TYPE = Arrays.asList(
            StockCommonStringEnum.BILL_TYPE_MOI.getCode(),
            StockCommonStringEnum.BILL_TYPE_PDOI.getCode(),
            StockCommonStringEnum.BILL_TYPE_CAOI.getCode(),
            StockCommonStringEnum.BILL_TYPE_SKOI.getCode(),
            StockCommonStringEnum.BILL_TYPE_TI.getCode(),
            StockCommonStringEnum.BILL_TYPE_TORO.getCode(),
            StockCommonStringEnum.BILL_TYPE_POI.getCode(),
            StockCommonStringEnum.BILL_TYPE_POCI.getCode(),
            StockCommonStringEnum.BILL_TYPE_POROCI.getCode(),
            StockCommonStringEnum.BILL_TYPE_QCI.getCode(),
            StockCommonStringEnum.BILL_TYPE_RI.getCode(),
            StockCommonStringEnum.BILL_TYPE_JHLYO.getCode(),
            StockCommonStringEnum.BILL_TYPE_LXLYO.getCode()
    );

    /**
     * 实物库存出库的单据类型
     */
    public static final List<String> REALITY_OUT_BILL_TYPE = Arrays.asList(
            StockCommonStringEnum.BILL_TYPE_MOI.getCode(),
            StockCommonStringEnum.BILL_TYPE_PDOI.getCode(),
            StockCommonStringEnum.BILL_TYPE_CAOI.getCode(),
            StockCommonStringEnum.BILL_TYPE_SKOI.getCode(),
            StockCommonStringEnum.BILL_TYPE_TO.getCode(),
            StockCommonStringEnum.BILL_TYPE_TIRO.getCode(),
            StockCommonStringEnum.BILL_TYPE_PORO.getCode(),
            StockCommonStringEnum.BILL_TYPE_POCO.getCode(),
            StockCommonStringEnum.BILL_TYPE_POROCO.getCode(),
            StockCommonStringEnum.BILL_TYPE_JHLYO.getCode(),
            StockCommonStringEnum.BILL_TYPE_LXLYO.getCode(),
            StockCommonStringEnum.BILL_TYPE_SDO.getCode()
    );

    /**
     * 实物库存冻结的单据类型
     */
    public static final List<String> REALITY_FREEZE_BILL_TYPE = Arrays.asList(
            StockCommonStringEnum.BILL_TYPE_JHLYO.getCode(),
            StockCommonStringEnum.BILL_TYPE_LXLYO.getCode(),
            StockCommonStringEnum.BILL_TYPE_MOI.getCode(),
            StockCommonStringEnum.BILL_TYPE_TO.getCode(),
            StockCommonStringEnum.BILL_TYPE_TIRO.getCode(),
            StockCommonStringEnum.BILL_TYPE_PORO.getCode(),
            StockCommonStringEnum.BILL_TYPE_POCO.getCode(),
            StockCommonStringEnum.BILL_TYPE_POROCO.getCode(),
            StockCommonStringEnum.BILL_TYPE_SIO.getCode(),
            StockCommonStringEnum.BILL_TYPE_SDO.getCode()
    );

    /**
     * 实物库存解冻的单据类型
     */
    public static final List<String> REALITY_UN_FREEZE_BILL_TYPE = Arrays.asList(
            StockCommonStringEnum.BILL_TYPE_JHLYO.getCode(),
            StockCommonStringEnum.BILL_TYPE_LXLYO.getCode(),
            StockCommonStringEnum.BILL_TYPE_MOI.getCode(),
            StockCommonStringEnum.BILL_TYPE_TO.getCode(),
            StockCommonStringEnum.BILL_TYPE_TIRO.getCode(),
            StockCommonStringEnum.BILL_TYPE_PORO.getCode(),
            StockCommonStringEnum.BILL_TYPE_POCO.getCode(),
            StockCommonStringEnum.BILL_TYPE_POROCO.getCode(),
            StockCommonStringEnum.BILL_TYPE_SIO.getCode(),
            StockCommonStringEnum.BILL_TYPE_SDO.getCode()
    );

    /**
     * 实物库存扣减的单据类型
     */
    public static final List<String> REALITY_DEDUCTION_BILL_TYPE = Arrays.asList(
            StockCommonStringEnum.BILL_TYPE_JHLYO.getCode(),
            StockCommonStringEnum.BILL_TYPE_LXLYO.getCode(),
            StockCommonStringEnum.BILL_TYPE_MOI.getCode(),
            StockCommonStringEnum.BILL_TYPE_TO.getCode(),
            StockCommonStringEnum.BILL_TYPE_TIRO.getCode(),
            StockCommonStringEnum.BILL_TYPE_PORO.getCode(),
            StockCommonStringEnum.BILL_TYPE_POCO.getCode(),
            StockCommonStringEnum.BILL_TYPE_POROCO.getCode(),
            StockCommonStringEnum.BILL_TYPE_SIO.getCode(),
            StockCommonStringEnum.BILL_TYPE_SDO.getCode()
    );

    /**
     * 门店库存出库的单据类型
     */
    public static final List<String> STORE_OUT_BILL_TYPE = Arrays.asList(
            StockCommonStringEnum.BILL_TYPE_SIO.getCode(),
            StockCommonStringEnum.BILL_TYPE_SDO.getCode(),
            StockCommonStringEnum.BILL_TYPE_MOI.getCode(),
            StockCommonStringEnum.BILL_TYPE_TO.getCode(),
            StockCommonStringEnum.BILL_TYPE_PORO.getCode()
    );
}
