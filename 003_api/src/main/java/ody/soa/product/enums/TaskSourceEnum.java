/*
 * Lists where a batch task can come from, each with an integer code and a display text; the codes
 * are 1 and 4, so they do not follow ordinal().
 */
package ody.soa.product.enums;

/**
 * 批量操作任务的来源
 */
public enum TaskSourceEnum {
    MDT(1, "幂店通"),
    APICENTER(4, "中台");

    private final Integer source;
    private final String desc;

    TaskSourceEnum(Integer source, String desc) {
        this.source = source;
        this.desc = desc;
    }

    public Integer getSource() {
        return source;
    }

    public String getDesc() {
        return desc;
    }
}
