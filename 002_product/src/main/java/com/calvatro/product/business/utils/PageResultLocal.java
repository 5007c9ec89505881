/*
 * Wraps a page of results in the project's PageResult response and adds a free-form extraData map,
 * so a response can carry extra fields beside the list and its totals.
 */
package com.calvatro.product.business.utils;

import com.calvatro.db.query.PageVO;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.message.ICodeMessage;
import com.calvatro.project.model.vo.PageResult;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

/**
 * 自定义分页结果，
 * 增加附加字段信息，扩展API返回字段
 */
public class PageResultLocal<T> extends PageResult<T> {
    @ApiModelProperty("附加数据")
    private Map<String, Object> extraData;

    public PageResultLocal(ICodeMessage code, List<T> data, Map<String, Object> extraData) {
        super(code, data);
        this.extraData = extraData;
    }

    /**
     * Error-style constructor: passes the code's value with a custom message and leaves extraData
     * null.
     */
    public PageResultLocal(ICodeMessage code, String msg, List<T> data) {
        super(code.getCode(), msg, data);
    }

    /**
     * Copies the list, total and total page count out of the PageVO; a null data argument fails
     * with NullPointerException at getList.
     */
    public static <T> PageResultLocal<T> ok(PageVO<T> data, Map<String, Object> extraData) {
        return (PageResultLocal<T>) new PageResultLocal<>(CodeEnum.OK, data.getList(), extraData).withTotal(data.getTotal()).withTotalPages(data.getTotalPages());
    }

    public static <T> PageResultLocal<T> err(String msg) {
        return new PageResultLocal<>(CodeEnum.ERROR, msg, null);
    }

    public Map<String, Object> getExtraData() {
        return extraData;
    }

    public void setExtraData(Map<String, Object> extraData) {
        this.extraData = extraData;
    }
}
