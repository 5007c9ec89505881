/*
 * Extends the stock auto-update PO with text views of its validity start and end dates, formatted
 * by DateUtils using DateFormat.Date. Unknown JSON properties are ignored when binding. Each view
 * getter formats lazily and caches the result, and a view set explicitly is returned as given.
 */
package com.calvatro.product.model.vo.stock;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvatro.common.utils.date.DateFormat;
import com.calvatro.common.utils.date.DateUtils;
import com.calvatro.product.model.po.stock.ImStoreStockAutoUpdatePO;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ImStoreStockAutoUpdateVO extends ImStoreStockAutoUpdatePO {

    private String validityTimeStartView;
    private String validityTimeEndView;

    public String getValidityTimeStartView() {
        // Once filled, the string is kept even if the start date changes later, because the null
        // check no longer passes; setting the view to null forces a fresh format.
        if(validityTimeStartView == null && super.getValidityTimeStart() != null){
            validityTimeStartView = DateUtils.convertDate2String(super.getValidityTimeStart(), DateFormat.Date);
        }
        return validityTimeStartView;
    }

    public void setValidityTimeStartView(String validityTimeStartView) {
        this.validityTimeStartView = validityTimeStartView;
    }

    public String getValidityTimeEndView() {
        // Same lazy rule as the start view, applied to the end date; a null end date leaves the
        // view null.
        if(validityTimeEndView == null && super.getValidityTimeEnd() != null){
            validityTimeEndView = DateUtils.convertDate2String(super.getValidityTimeEnd(), DateFormat.Date);
        }
        return validityTimeEndView;
    }

    public void setValidityTimeEndView(String validityTimeEndView) {
        this.validityTimeEndView = validityTimeEndView;
    }
}
