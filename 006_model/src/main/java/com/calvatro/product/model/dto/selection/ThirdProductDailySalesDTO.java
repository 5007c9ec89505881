/*
 * Pairs a list of code strings with one statisticsDate. Both are stored and returned by reference,
 * so later changes made through a caller's handle show up here.
 */
package com.calvatro.product.model.dto.selection;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ThirdProductDailySalesDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<String> codeList;
    private Date statisticsDate;

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public Date getStatisticsDate() {
        return statisticsDate;
    }

    public void setStatisticsDate(Date statisticsDate) {
        this.statisticsDate = statisticsDate;
    }
}
