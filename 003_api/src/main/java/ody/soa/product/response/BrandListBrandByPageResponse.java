/*
 * Describes one brand in a paged brand listing: ids, display strings, a parent id and a list of
 * nested model records. It is a plain serializable bean with no logic, filled and read through its
 * accessors. BrandListMerchantBrandByPageResponse extends it, so a field renamed or retyped here
 * changes that subclass as well.
 */
package ody.soa.product.response;

import java.io.Serializable;
import java.util.List;

public class BrandListBrandByPageResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String nameLan2;
    private String introduce;
    private String logUrl;
    /**
     * A Long wrapper rather than a long, so it can be null when no parent id was supplied.
     */
    private Long parentId;
    private String sourceCountry;
    /**
     * No initializer, so it stays null until setBrandModel is called; callers should check before
     * iterating.
     */
    private List<BrandModelDTO> brandModel;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameLan2() {
        return nameLan2;
    }

    public void setNameLan2(String nameLan2) {
        this.nameLan2 = nameLan2;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getSourceCountry() {
        return sourceCountry;
    }

    public void setSourceCountry(String sourceCountry) {
        this.sourceCountry = sourceCountry;
    }

    public List<BrandModelDTO> getBrandModel() {
        return brandModel;
    }

    public void setBrandModel(List<BrandModelDTO> brandModel) {
        this.brandModel = brandModel;
    }

    /**
     * Serializable on its own because it travels inside the outer object's list, and Java
     * serialization of the outer object fails if any list element is not serializable.
     */
    public static class BrandModelDTO implements Serializable {

        private static final long serialVersionUID = 1L;

        private Long id;
        private String modelName;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }
    }
}
