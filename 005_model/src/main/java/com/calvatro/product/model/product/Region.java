/*
 * Models one node of a division tree: an id, a name, a parent id in topId and a list of child
 * nodes. getDivisionLevel classifies a name by its final character into level 1, 2 or 3, and
 * returns -1 for anything else.
 */
package com.calvatro.product.model.product;

import java.io.Serializable;
import java.util.List;

public class Region implements Serializable {

    private static Integer PRIVIENCELEVEL = 1; //省级

    private static Integer CITYLEVEL = 2;  //市级

    private static Integer AREALEVEL = 3;  //区级

    private long divisionId;//区划id

    private String divisionName;//区划名称

    private Integer topId;//上级区域id

    private Integer divisionLevel; //区域层级

    private List<Region> childNodes; //子节点

    public Region() {
    }

    /**
     * The Integer id is unboxed into the long field, so passing null throws NullPointerException.
     */
    public Region(Integer divisionId, String divisionName) {
        this.divisionId = divisionId;
        this.divisionName = divisionName;
    }

    public long getDivisionId() {
        return divisionId;
    }

    public void setDivisionId(long divisionId) {
        this.divisionId = divisionId;
    }

    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }

    public Integer getTopId() {
        return topId;
    }

    public void setTopId(Integer topId) {
        this.topId = topId;
    }

    /**
     * Works on the argument, not on this node's stored name or divisionLevel field. Only the last
     * character counts, checked in the order 省, 市, 区: a name ending in 市 gives 2, a name ending in
     * anything else gives -1, and a null name throws NullPointerException.
     */
    public Integer getDivisionLevel(String divisionName) {
        if (divisionName.endsWith("省")) {
            return PRIVIENCELEVEL;
        } else if (divisionName.endsWith("市")) {
            return CITYLEVEL;
        } else if (divisionName.endsWith("区")) {
            return AREALEVEL;
        }
        return -1;
    }

    public void setDivisionLevel(Integer divisionLevel) {
        this.divisionLevel = divisionLevel;
    }

    /**
     * Returns List<?> although the setter takes List<Region>, so callers cannot add Regions
     * through the returned list without a cast.
     */
    public List<?> getChildNodes() {
        return childNodes;
    }

    public void setChildNodes(List<Region> childNodes) {
        this.childNodes = childNodes;
    }


}
