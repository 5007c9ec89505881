// Stand-in for the maker's common result codes of web actions and imports.
package com.calvatro.project.message;

/**
 * The common result codes: "0" is success, "-1" a failure. {@link #getMessage()} is the message
 * key (also its default text), {@link #getI18n()} its text in the message bundle.
 */
public enum CodeEnum implements ICodeMessage {

    OK("0", "成功"),
    ERROR("-1", "失败"),
    NOT_EMPTY("-1", "不能为空"),
    EXIST_DATA("-1", "数据已存在"),
    NOT_EXIST_DATA("-1", "数据不存在"),
    REPEAT_DATA("-1", "数据重复"),
    IMPORT_FILE_ERROR("-1", "导入文件有误");

    private final String code;

    private final String message;

    CodeEnum(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public String getI18n() {
        return Messages.getMsg(message);
    }
}
