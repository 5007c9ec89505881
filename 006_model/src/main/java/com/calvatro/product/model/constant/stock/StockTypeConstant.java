/*
 * Processing states 1 to 5 for freeze journal records of virtual multi-channel in-transit stock:
 * no processing, pending, manual handling, reprocessing and done.
 */
package com.calvatro.product.model.constant.stock;

public class StockTypeConstant {

	//馆内虚拟多渠道在途冻结流水记录处理状态 处理状态:1=无需处理
	public static final int IM_VIRTUAL_CHANNEL_FREEZE_JOURNAL_RECORD_PROCESS_TYPE_1 = 1;

	//馆内虚拟多渠道在途冻结流水记录处理状态 处理状态:2=待处理
	public static final int IM_VIRTUAL_CHANNEL_FREEZE_JOURNAL_RECORD_PROCESS_TYPE_2 = 2;

	//馆内虚拟多渠道在途冻结流水记录处理状态 处理状态:3=需人工处理
	public static final int IM_VIRTUAL_CHANNEL_FREEZE_JOURNAL_RECORD_PROCESS_TYPE_3 = 3;

	//馆内虚拟多渠道在途冻结流水记录处理状态 处理状态:4=重新处理中
	public static final int IM_VIRTUAL_CHANNEL_FREEZE_JOURNAL_RECORD_PROCESS_TYPE_4 = 4;

	//馆内虚拟多渠道在途冻结流水记录处理状态 处理状态:5=处理完成
	public static final int IM_VIRTUAL_CHANNEL_FREEZE_JOURNAL_RECORD_PROCESS_TYPE_5 = 5;

}
