/*
 * Holds a code entry with its parent code, level, name and two integer flags, and can fill itself
 * from any bean through copyFrom. copyFrom hands the work to Spring's BeanUtils.copyProperties,
 * which matches properties by name. Renaming a getter or setter here therefore drops that value
 * from copies without an error.
 */
package ody.soa.product.response;

import java.io.Serializable;
import org.springframework.beans.BeanUtils;

public class BriefCodeListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private Integer isAvailable;
    private Integer isDeleted;
    private Integer level;
    private String name;
    private String parentCode;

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

    /**
     * Copies the same-named properties of the source into this object.
     */
    public BriefCodeListResponse copyFrom(Object source) {
        // A null source skips the copy and returns this object unchanged.
        if (source != null) {
            BeanUtils.copyProperties(source, this);
        }
        // Returning this lets the copy chain into a read, as in new
        // BriefCodeListResponse().copyFrom(dto).getCode().
        return this;
    }
}
