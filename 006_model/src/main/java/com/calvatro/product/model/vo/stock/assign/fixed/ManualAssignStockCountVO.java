/*
 * Records one manual stock assignment for a task, channel and store, with its assign type and
 * stock amount. The nested Key gathers task id, channel code and store id into an immutable value
 * with matching equals and hashCode. Rows can then be grouped or looked up by that triple in
 * hash-based collections; assignType and assignStockNum take no part in it. The outer class has no
 * method that builds a Key from its own fields, so callers pass the three values themselves.
 */
package com.calvatro.product.model.vo.stock.assign.fixed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class ManualAssignStockCountVO implements Serializable {

    /**
     * 分配任务ID
     */
    private Long taskId;
    /**
     * 分配渠道code
     */
    private String channelCode;
    /**
     * 分配门店ID
     */
    private Long storeId;

    /**
     * 分配类型
     */
    private Integer assignType;

    /**
     * 分配库存数量
     */
    private BigDecimal assignStockNum;


    /**
     * All fields are final and set once in the constructor, so a Key's hash cannot change while it
     * sits in a HashMap or HashSet.
     */
    public static class Key {
        private final Long taskId;
        private final String channelCode;
        private final Long storeId;

        public Key(Long taskId, String channelCode, Long storeId) {
            this.taskId = taskId;
            this.channelCode = channelCode;
            this.storeId = storeId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // Using getClass rather than instanceof means a subclass instance never equals a plain
            // Key, which keeps equals symmetric.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Key key = (Key) o;
            // Objects.equals treats two nulls as equal, so a Key(1, null, 5) equals another Key(1,
            // null, 5).
            return Objects.equals(taskId, key.taskId) &&
                    Objects.equals(channelCode, key.channelCode) &&
                    Objects.equals(storeId, key.storeId);
        }

        @Override
        public int hashCode() {
            // Objects.hash accepts nulls and hashes the same three fields that equals compares, so
            // equal keys always share a hash.
            return Objects.hash(taskId, channelCode, storeId);
        }
    }

    public Long getTaskId() { return taskId; }

    public void setTaskId(Long taskId) { this.taskId = taskId; }

    public String getChannelCode() { return channelCode; }

    public void setChannelCode(String channelCode) { this.channelCode = channelCode; }

    public Long getStoreId() { return storeId; }

    public void setStoreId(Long storeId) { this.storeId = storeId; }

    public Integer getAssignType() { return assignType; }

    public void setAssignType(Integer assignType) { this.assignType = assignType; }

    public BigDecimal getAssignStockNum() { return assignStockNum; }

    public void setAssignStockNum(BigDecimal assignStockNum) { this.assignStockNum = assignStockNum; }
}
