/*
 * Describes the pictures of one store product. It holds identifiers (storeId, storeProductId,
 * refId, code, chineseName), a customMediaFlag and a list of PictureDTO entries. Each nested
 * PictureDTO describes one picture, which may carry a File with its fileName, a pictureUrl, or
 * both, plus isMainPicture, picType and type values. The outer object keeps whatever list
 * reference it is given. Its entries are mutable beans shared with whoever built them.
 */
package com.calvatro.product.model.dto.mp;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class StoreProductPictureDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String chineseName;
    private String code;
    private Integer customMediaFlag;
    /**
     * setPictureDTOList stores the caller's list itself, so adding to or clearing that list later
     * changes what getPictureDTOList returns. A null list is kept as null, not turned into an
     * empty list.
     */
    private List<StoreProductPictureDTO.PictureDTO> pictureDTOList;
    private Long refId;
    private Long storeId;
    private Long storeProductId;

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getCustomMediaFlag() {
        return customMediaFlag;
    }

    public void setCustomMediaFlag(Integer customMediaFlag) {
        this.customMediaFlag = customMediaFlag;
    }

    public List<StoreProductPictureDTO.PictureDTO> getPictureDTOList() {
        return pictureDTOList;
    }

    public void setPictureDTOList(List<StoreProductPictureDTO.PictureDTO> pictureDTOList) {
        this.pictureDTOList = pictureDTOList;
    }

    public Long getRefId() {
        return refId;
    }

    public void setRefId(Long refId) {
        this.refId = refId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public Long getStoreProductId() {
        return storeProductId;
    }

    public void setStoreProductId(Long storeProductId) {
        this.storeProductId = storeProductId;
    }

    /**
     * This is a static nested class, so it holds no reference to an enclosing
     * StoreProductPictureDTO and can be built and serialized on its own.
     */
    public static class PictureDTO implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * A serialized File keeps only its path, not the bytes of the file.
         */
        private File file;
        private String fileName;
        /**
         * isMainPicture is an Integer, not a boolean. Nothing here limits the list to at most one
         * entry marked as the main picture.
         */
        private Integer isMainPicture;
        private Integer picType;
        private String pictureUrl;
        private Integer type;

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public Integer getIsMainPicture() {
            return isMainPicture;
        }

        public void setIsMainPicture(Integer isMainPicture) {
            this.isMainPicture = isMainPicture;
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

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
