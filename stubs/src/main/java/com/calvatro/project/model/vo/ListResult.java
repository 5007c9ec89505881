// Stand-in for the maker's web action result that carries a list.
package com.calvatro.project.model.vo;

import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.message.ICodeMessage;

import java.util.List;

/**
 * The answer of a web action with a list as its data.
 */
public class ListResult<T> extends Result {

    private static final long serialVersionUID = 1L;

    private List<T> data;

    public ListResult() {
    }

    public ListResult(ICodeMessage code, List<T> data) {
        super(code);
        this.data = data;
    }

    public ListResult(String code, String message, List<T> data) {
        super(code, message);
        this.data = data;
    }

    public static <T> ListResult<T> ok(List<T> data) {
        return new ListResult<>(CodeEnum.OK, data);
    }

    @SuppressWarnings("rawtypes")
    public static ListResult error(String message) {
        return new ListResult<>(CodeEnum.ERROR.getCode(), message, null);
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
