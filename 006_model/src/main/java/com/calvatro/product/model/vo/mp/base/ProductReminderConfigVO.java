/*
 * Holds one reminder-text configuration keyed by backend category and medical type, with status,
 * availability and version fields plus category names for display. Every field is a plain
 * getter/setter pair with no checks, so any value, including null, passes through unchanged.
 */
package com.calvatro.product.model.vo.mp.base;

import com.calvatro.project.support.base.model.BaseVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description="商品提示语配置VO")
public class ProductReminderConfigVO extends BaseVO{

    @ApiModelProperty(name="categoryId",value="后台类目id",example="1")
    private Long categoryId;
    /**
     * Codes 1 to 6 are defined only in this annotation, and nothing here rejects other numbers;
     * for example, setMedicalType(7) is stored as is.
     */
    @ApiModelProperty(name="medicalType",value="1=处方药;2=OTC甲类;3=OTC乙类;4=其他;5=OTC甲类双跨;6=OTC乙类双跨",example="1")
    private Integer medicalType;
    @ApiModelProperty(name="reminderWords",value="提示语",example="str")
    private String reminderWords;
    /**
     * status and isAvailable are separate flags, and by their annotations each uses 1 for yes and
     * 0 for no.
     */
    @ApiModelProperty(name="status",value="状态 1-生效，0-失效",example="1")
    private Integer status;
    @ApiModelProperty(name="isAvailable",value="是否可用:默认0否;1是",example="1")
    private Integer isAvailable;
    /**
     * The default of 0 and the increase of 1 on each update are only documented here; this class
     * neither sets the default nor increments the value.
     */
    @ApiModelProperty(name="versionNo",value="版本号:默认0, 每次更新+1",example="1")
    private Integer versionNo;

    /**
     * This field and categoryName have no ApiModelProperty, so the API docs give them no
     * description.
     */
    private String categoryFullNamePath;

    private String categoryName;

    public void setCategoryId(Long categoryId){
        this.categoryId = categoryId;
    }
    public Long getCategoryId(){
        return this.categoryId;
    }
    public void setMedicalType(Integer medicalType){
        this.medicalType = medicalType;
    }
    public Integer getMedicalType(){
        return this.medicalType;
    }
    public void setReminderWords(String reminderWords){
        this.reminderWords = reminderWords;
    }
    public String getReminderWords(){
        return this.reminderWords;
    }
    public void setStatus(Integer status){
        this.status = status;
    }
    public Integer getStatus(){
        return this.status;
    }
    public void setIsAvailable(Integer isAvailable){
        this.isAvailable = isAvailable;
    }
    public Integer getIsAvailable(){
        return this.isAvailable;
    }
    public void setVersionNo(Integer versionNo){
        this.versionNo = versionNo;
    }
    public Integer getVersionNo(){
        return this.versionNo;
    }

    public String getCategoryFullNamePath() {
        return categoryFullNamePath;
    }

    public void setCategoryFullNamePath(String categoryFullNamePath) {
        this.categoryFullNamePath = categoryFullNamePath;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
