// Stand-in for the maker's web action result that carries one object.
package com.calvatro.project.model.vo;

import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.message.ICodeMessage;

/**
 * The answer of a web action with one object as its data.
 */
public class ObjectResult<T> extends Result {

    private static final long serialVersionUID = 1L;

    @SuppressWarnings("rawtypes")
    public static final ObjectResult ERROR = new ObjectResult<>(CodeEnum.ERROR, null);

    private T data;

    public ObjectResult() {
    }

    public ObjectResult(ICodeMessage code, T data) {
        super(code);
        this.data = data;
    }

    public ObjectResult(String code, String message, T data) {
        super(code, message);
        this.data = data;
    }

    public static <T> ObjectResult<T> ok(T data) {
        return new ObjectResult<>(CodeEnum.OK, data);
    }

    @SuppressWarnings("rawtypes")
    public static ObjectResult error(String message) {
        return new ObjectResult<>(CodeEnum.ERROR.getCode(), message, null);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
