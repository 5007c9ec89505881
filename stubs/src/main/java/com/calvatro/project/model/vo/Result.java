// Stand-in for the maker's web action result: a code ("0" for success) and a message.
package com.calvatro.project.model.vo;

import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.message.ICodeMessage;
import com.calvatro.project.message.Messages;

import java.io.Serializable;

/**
 * The answer of a web action: a code ("0" for success, "-1" for a failure) and a message.
 */
public class Result implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final Result OK = new Result(CodeEnum.OK);

    public static final Result ERROR = new Result(CodeEnum.ERROR);

    private String code;

    private String message;

    public Result() {
        this(CodeEnum.OK);
    }

    public Result(ICodeMessage code) {
        this(code.getCode(), Messages.getMsg(code.getMessage()));
    }

    public Result(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public static Result error() {
        return new Result(CodeEnum.ERROR);
    }

    public static Result error(String message) {
        return new Result(CodeEnum.ERROR.getCode(), message);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
