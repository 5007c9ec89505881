/*
 * Converts exceptions into failed OutputDTO responses. A business exception is first resolved to a
 * code and message through ExceptionUtil. When that resolution yields the generic code 999999, the
 * exception's own code is reported instead, with its text from codeMap if known and the generic
 * text otherwise. Any other exception becomes code 999999 with the generic text followed by the
 * exception's message.
 */
package com.calvatro.product.business.common;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.ExceptionCode;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.exception.util.ExceptionUtil;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.soa.OutputDTO;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * product异常出参工具类
 */
public class ProductExceptionUtil {
    private static final Logger logger = LoggerFactory.getLogger(ProductExceptionUtil.class);

    public static final String SYS_EXCEPTION_CODE = "999999";     // 未知系统异常
    public static final String SYS_EXCEPTION_MESSAGE = "未知系统异常";

    /**
     * Keys are codes kept as strings, so leading zeros such as "010035" are significant. The map
     * is public and static, so an entry added anywhere affects every later lookup.
     */
    public static Map<String, String> codeMap = new HashMap<>();

    static {
        codeMap.put("791001", "data数据为空");
        codeMap.put("791002", "商家ID为空");
        codeMap.put("791003", "店铺ID为空");
        codeMap.put("791004", "dataList参数为空");
        codeMap.put("791005", "dataList最大200");
        codeMap.put("791006", "商品价格为空");
        codeMap.put("791007", "商品是否可售为空");
        codeMap.put("791008", "标品ID不存在");
        codeMap.put("791009", "店铺商品信息不存在");
        codeMap.put("791010", "店铺信息不存在");
        codeMap.put("791011", "商家信息不存在");
        codeMap.put("791012", "数据库异常");
        codeMap.put("791013", "商品库存为空");
        codeMap.put("160266", "入参异常");
        codeMap.put("010035", "名称或编码重复");
        codeMap.put("010065", "店铺名称或编码不允许重复");
        codeMap.put("105005", "入参不能为空！");
        codeMap.put("105028", "必填参数不能为空！");
        codeMap.put("105029", "数据库异常");
    }

    public static OutputDTO throwProductException(OdyBusinessException ex) {
        OdyExceptionFactory.log(ex);
        String exCode = ex.getCode();
        ExceptionCode exception = ExceptionUtil.getMessage(ex);
        String code = exception.getCode();
        String message = exception.getMessage();
        logger.info("exCode:{}  code:{}  message:{}", exCode, code, message);
        // For example, if the resolved code is 999999 and the exception code is "791002", the
        // result is a fail with "791002" and that code's codeMap text. An exception code missing
        // from the map, such as "123456", keeps its code but gets the generic message.
        if (SYS_EXCEPTION_CODE.equals(code)) {
            String msg = SYS_EXCEPTION_MESSAGE; // 未知系统异常,无法捕获;
            //exCode不是未知系统异常且在codeMap中时,使用codeMap中的描述
            if (!SYS_EXCEPTION_CODE.equals(exCode) && codeMap.keySet().contains(exCode)) {
                msg = codeMap.get(exCode);
            }
            return OutputUtil.fail(exCode, msg, ex);
        } else {
            return OutputUtil.fail(code, message, ex);
        }
    }

    public static OutputDTO throwSystemException(Exception ex) {
        OdyExceptionFactory.log(ex);
        logger.info("code:{} message:{} exception:{}",
                SYS_EXCEPTION_CODE, SYS_EXCEPTION_MESSAGE, ex);
        // The exception message is appended with no separator. A null message appends the text
        // "null".
        return OutputUtil.fail(SYS_EXCEPTION_CODE, SYS_EXCEPTION_MESSAGE + ex.getMessage(), ex);
    }

}
