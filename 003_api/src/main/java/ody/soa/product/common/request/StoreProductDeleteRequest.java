/*
 * Carries the parameters of a store product delete call as a serializable bean with no logic: a
 * log id, a scene, an operator name and time, a list of product ids, and source type and channel
 * enums. Every field stays null until its setter runs.
 */
package ody.soa.product.common.request;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import ody.soa.constant.SourceChannelEnum;
import ody.soa.constant.SourceTypeEnum;
import ody.soa.product.enums.SceneEnum;

public class StoreProductDeleteRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String logPid;
    private SceneEnum sceneEnum;
    private String operator;
    private List<Long> productIdList;
    private Date operatorTime;
    private SourceTypeEnum sourceTypeEnum;
    private SourceChannelEnum sourceChannelEnum;

    public String getLogPid() {
        return logPid;
    }

    public void setLogPid(String logPid) {
        this.logPid = logPid;
    }

    public SceneEnum getSceneEnum() {
        return sceneEnum;
    }

    public void setSceneEnum(SceneEnum sceneEnum) {
        this.sceneEnum = sceneEnum;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this request; it is
     * null until setProductIdList is called.
     */
    public List<Long> getProductIdList() {
        return productIdList;
    }

    public void setProductIdList(List<Long> productIdList) {
        this.productIdList = productIdList;
    }

    /**
     * The Date is kept by reference and Date is mutable, so if a caller later changes the object
     * it passed in, this request's operator time changes too.
     */
    public Date getOperatorTime() {
        return operatorTime;
    }

    public void setOperatorTime(Date operatorTime) {
        this.operatorTime = operatorTime;
    }

    public SourceTypeEnum getSourceTypeEnum() {
        return sourceTypeEnum;
    }

    public void setSourceTypeEnum(SourceTypeEnum sourceTypeEnum) {
        this.sourceTypeEnum = sourceTypeEnum;
    }

    public SourceChannelEnum getSourceChannelEnum() {
        return sourceChannelEnum;
    }

    public void setSourceChannelEnum(SourceChannelEnum sourceChannelEnum) {
        this.sourceChannelEnum = sourceChannelEnum;
    }
}
