/*
 * Request body for a category ranking query with a required date range; Jackson maps both dates as
 * yyyy-MM-dd in GMT+8, and Bean Validation flags a missing one with the given message.
 */
package com.calvatro.product.model.dto.selection;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotNull;

@ApiModel("类目查询")
public class CategoryRankRequest implements Serializable {

    /**
     * A parsed value is midnight of that day in GMT+8, because the pattern has no time part; this
     * class does not check that begin comes before end.
     */
    @ApiModelProperty("统计开始时间")
    @JsonFormat(pattern="yyyy-MM-dd", timezone = "GMT+8")
	@NotNull(message = "不能为空")
    private Date statisticsBeginDate;

    @ApiModelProperty("统计结束时间")
    @JsonFormat(pattern="yyyy-MM-dd", timezone = "GMT+8")
	@NotNull(message = "不能为空")
    private Date statisticsEndDate;

	public Date getStatisticsBeginDate() {
		return statisticsBeginDate;
	}

	public void setStatisticsBeginDate(Date statisticsBeginDate) {
		this.statisticsBeginDate = statisticsBeginDate;
	}

	public Date getStatisticsEndDate() {
		return statisticsEndDate;
	}

	public void setStatisticsEndDate(Date statisticsEndDate) {
		this.statisticsEndDate = statisticsEndDate;
	}
}
