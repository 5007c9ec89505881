/*
 * Work item for importing a picture for store products. It holds the product code, the target
 * storeIds, a picType and the uploaded File. It also holds a pictureUrl and a map from store id to
 * ProductResultDTO. The static init fills the first four fields, while pictureUrl and
 * storeProductMap stay null until their setters run.
 */
package com.calvatro.product.model.dto.mp;

import com.calvatro.product.model.dto.mp.soa.ProductResultDTO;
import java.io.File;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StoreProductImportPictureDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * A serialized File keeps only its path, not the file's content.
     */
    private File file;
    private Integer picType;
    private String pictureUrl;
    private Set<Long> storeIds;
    private Map<Long, ProductResultDTO> storeProductMap;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Integer getPicType() {
        return picType;
    }

    public void setPicType(Integer picType) {
        this.picType = picType;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public Set<Long> getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(Set<Long> storeIds) {
        this.storeIds = storeIds;
    }

    public Map<Long, ProductResultDTO> getStoreProductMap() {
        return storeProductMap;
    }

    public void setStoreProductMap(Map<Long, ProductResultDTO> storeProductMap) {
        this.storeProductMap = storeProductMap;
    }

    public static StoreProductImportPictureDTO init(String code, Set<Long> storeIds, Integer picType, File file) {
        StoreProductImportPictureDTO dto = new StoreProductImportPictureDTO();
        dto.setCode(code);
        // Copies storeIds into a new HashSet, so later changes to the caller's set do not reach
        // this object. A null set stays null rather than becoming an empty set.
        dto.setStoreIds(storeIds == null ? null : new HashSet<>(storeIds));
        dto.setPicType(picType);
        dto.setFile(file);
        return dto;
    }
}
