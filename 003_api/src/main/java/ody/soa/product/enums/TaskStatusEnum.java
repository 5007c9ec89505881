/*
 * Lists the batch task states as codes 1 to 3 with display texts; getEnum maps a stored code back
 * to its constant.
 */
package ody.soa.product.enums;

/**
 * 批量操作任务状态
 */
public enum TaskStatusEnum {
    ONGOING(1, "进行中"),
    SUCCESS(2, "已完成"),
    TERMINATED(3, "已终止");

    private final Integer status;
    private final String desc;

    TaskStatusEnum(Integer status, String desc) {
        this.status = status;
        this.desc = desc;
    }

    public Integer getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The constant of the given status, or null when none matches.
     */
    public static TaskStatusEnum getEnum(Integer status) {
        for (TaskStatusEnum item : values()) {
            // Calls equals on each constant's own status, so a null argument matches nothing and
            // returns null instead of throwing; getEnum(3) gives TERMINATED and getEnum(0) gives
            // null.
            if (item.status.equals(status)) {
                return item;
            }
        }
        return null;
    }
}
