/*
 * System-wide codes: success and monitor error codes, default IDs, the Excel suffix and export
 * type, and a set of drug product types built from MedicalProductTypeEnum codes when the class
 * loads. Several values repeat ones in MpCommonConstant with the same content, such as
 * SUCCESS_CODE "0", DEFAULT_ID -1L and EXPORT_TYPE_EXCEL 2.
 */
package com.calvatro.product.model.constant.common;

import com.calvatro.product.model.enums.mp.product.MedicalProductTypeEnum;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * 项目提定义通用常量 系统常量
 */
public class SysConstant {

    /**
     * Private, so the class serves only as a holder for constants.
     */
    private SysConstant() {
    }

    /**
     * 接口返回结果的成功码
     */
    public final static String SUCCESS_CODE = "0";

    /**
     * Excel 2007 后缀
     */
    public final static String EXCEL_2007U = ".xlsx";

    /**
     * 默认ID
     */
    public static final Long DEFAULT_ID = -1L;
    /**
     * 默认CODE
     */
    public static final String DEFAULT_CODE = "-1";
    /**
     *有效
     */
    public static final int IS_AVAILABLE = 1;

    /**
     * 默认店铺ID
     */
    public static final Long MERCHANT_ID = -1L;

    /**
     * 导出文件类型 EXCEL
     */
    public final static Integer EXPORT_TYPE_EXCEL = 2;

    /**
     * web接口，业务异常错误码
     */
    public static final String MONITOR_WEB_BIZ_ERROR_CODE = "9999";

    /**
     * 业务异常错误码
     */
    public static final String MONITOR_BIZ_ERROR_CODE = "4001";

    /**
     * 锁异常错误码
     */
    public static final String MONITOR_LOCK_ERROR_CODE = "8001";

    /**
     * Chinese prefix text. The trailing full-width colon is part of the value.
     */
    public static final String THIRD_PREFIX = "三方返回：";

    /**
     * 药品类型
     */
    public static final Set<Integer> DRUG_TYPE = new HashSet<>(Arrays.asList(MedicalProductTypeEnum.MEDICAL_PRODUCT_TYPE_0.getCode(), MedicalProductTypeEnum.MEDICAL_PRODUCT_TYPE_1.getCode(), MedicalProductTypeEnum.MEDICAL_PRODUCT_TYPE_8.getCode()));

}
