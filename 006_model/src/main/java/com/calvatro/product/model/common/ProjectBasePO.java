/*
 * Base persistent object that adds an availability flag and a version number to BasePO, with ids
 * assigned through SeqIdInsertPolicy. Its insert hook seeds the update audit fields, version,
 * availability and company id. Its update hook keeps null version or availability values out of
 * the update.
 */
package com.calvatro.product.model.common;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.collect.ObjectArrays;
import com.calvatro.project.support.base.model.BeforePolicy;
import com.calvatro.project.support.base.model.BeforeUpdateContext;
import com.calvatro.project.support.db.SeqIdInsertPolicy;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.ApiModelProperty;

@BeforePolicy(idInsertPolicy = SeqIdInsertPolicy.class)
public class ProjectBasePO extends com.calvatro.project.support.base.model.BasePO {

    /** 是否有效，新增时默认为1 */
    private Integer isAvailable;

    /**
     * JsonIgnore keeps the version out of Jackson reading and writing, so request bodies cannot
     * set it.
     */
    @ApiModelProperty(value = "版本")
    @JsonIgnore
    private Integer versionNo;

    public Integer getIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(Integer isAvailable) {
        this.isAvailable = isAvailable;
    }

    public Integer getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(Integer versionNo) {
        this.versionNo = versionNo;
    }

    @Override
    protected void setBaseFieldValueOnInsert() {
        // The base hook runs first. The create values read afterwards are copied into the update
        // fields, so a new row starts with matching create and update audit values.
        super.setBaseFieldValueOnInsert();
        super.setUpdateTime(super.getCreateTime());
        super.setUpdateUserid(super.getCreateUserid());
        super.setUpdateUsername(super.getCreateUsername());
        // These overwrite any caller values: every insert starts at version 0 and available 1, and
        // the company id comes from the session.
        this.versionNo = 0;
        this.isAvailable = 1;
        setCompanyId(SessionHelper.getCompanyId());
    }

    /**
     * 更新时排除未赋值的versionNo、isAvailable字段
     */
    @Override
    protected void doBeforeUpdate(BeforeUpdateContext ctx) {
        super.doBeforeUpdate(ctx);
        String[] excludeFields = null;
        // Example: versionNo null and isAvailable 1 give {"versionNo"}; when both are set, nothing
        // is excluded.
        if(versionNo == null && isAvailable == null){
            excludeFields = new String[]{"versionNo","isAvailable"};
        }else if(versionNo == null){
            excludeFields = new String[]{"versionNo"};
        }else if(isAvailable == null){
            excludeFields = new String[]{"isAvailable"};
        }
        if(excludeFields != null){
            // Exclusions already on the context are kept and these are appended after them, so
            // {"a"} becomes {"a","versionNo"}.
            String[] superExcludeFields = ctx.getExtraExcludeFieldsOnUpdate();
            if(superExcludeFields != null){
                ctx.setExtraExcludeFieldsOnUpdate(ObjectArrays.concat(superExcludeFields, excludeFields, String.class));
            }else{
                ctx.setExtraExcludeFieldsOnUpdate(excludeFields);
            }
        }
    }

}
