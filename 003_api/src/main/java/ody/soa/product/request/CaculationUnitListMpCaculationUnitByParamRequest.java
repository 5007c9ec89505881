/*
 * Query parameters for caculation units of a list of mpIds, narrowed by three Integer filters:
 * type, isStandard and dataType. All are nullable and unchecked, so any integer, or null, is
 * passed on exactly as set.
 */
package ody.soa.product.request;

import java.io.Serializable;
import java.util.List;

public class CaculationUnitListMpCaculationUnitByParamRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<Long> mpIds;
    private Integer type;
    private Integer isStandard;
    private Integer dataType;

    public List<Long> getMpIds() {
        return mpIds;
    }

    public void setMpIds(List<Long> mpIds) {
        this.mpIds = mpIds;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getIsStandard() {
        return isStandard;
    }

    public void setIsStandard(Integer isStandard) {
        this.isStandard = isStandard;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }
}
