/*
 * BasePO subclass forming a tree of codes. Each node has a code, a name, a level, a parent code
 * and two Integer flags (isAvailable and isDeleted), and childrenList nests nodes of the same
 * type. The tree can be expressed two ways, by parentCode strings and by object nesting, and
 * nothing here keeps the two in agreement.
 */
package com.calvatro.product.model.po.mp.base;

import com.calvatro.project.support.base.model.BasePO;
import java.util.List;

public class ProductBriefCodePO extends BasePO {
    private static final long serialVersionUID = 1L;

    /**
     * This self-referencing list starts as null, so a leaf may hold null rather than an empty
     * list, and recursive walks must check for it. A node placed inside its own subtree would make
     * recursive traversal or serialization loop without end.
     */
    private List<ProductBriefCodePO> childrenList;
    private String code;
    private Integer isAvailable;
    private Integer isDeleted;
    /**
     * A stored Integer, not computed from nesting depth. Adding a child to childrenList does not
     * set its level to the parent's level plus one.
     */
    private Integer level;
    private String name;
    /**
     * Nothing here checks that this matches the code of the node whose childrenList holds this
     * one, or that a node with a null parentCode is a root.
     */
    private String parentCode;

    public List<ProductBriefCodePO> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<ProductBriefCodePO> childrenList) {
        this.childrenList = childrenList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
