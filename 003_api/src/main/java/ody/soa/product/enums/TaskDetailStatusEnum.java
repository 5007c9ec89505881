/*
 * Lists the states of one task detail, each pairing a numeric status with a display text; unlike
 * TaskStatusEnum, the codes here start at 0.
 */
package ody.soa.product.enums;

/**
 * 任务明细状态
 */
public enum TaskDetailStatusEnum {
    GOING(0, "处理中"),
    SUCCESS(1, "成功"),
    FAIL(2, "失败");

    private final Integer status;
    private final String desc;

    TaskDetailStatusEnum(Integer status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }
}
