/*
 * Combines paging values with an id, a module channel code and name, a module name and a module
 * type in one serializable bean. Setters assign directly with no checks, and getters return the
 * stored values.
 */
package com.calvatro.product.model.vo.mp;

import java.io.Serializable;

public class SpecialChannelConfigVO implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * currentPage and itemsPerPage are boxed and unchecked, so a null, zero or negative value is
     * stored and returned unchanged.
     */
    private Integer currentPage;
    private Long id;
    private Integer itemsPerPage;
    private String moduleChannelCode;
    private String moduleChannelName;
    private String moduleName;
    /**
     * This is an Integer code with no constants defined here, and the setter accepts any value,
     * including null.
     */
    private Integer moduleType;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    public String getModuleChannelCode() {
        return moduleChannelCode;
    }

    public void setModuleChannelCode(String moduleChannelCode) {
        this.moduleChannelCode = moduleChannelCode;
    }

    public String getModuleChannelName() {
        return moduleChannelName;
    }

    public void setModuleChannelName(String moduleChannelName) {
        this.moduleChannelName = moduleChannelName;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }
}
