/*
 * Supplies merchant product can-sale records to the shared export task framework in the
 * start/limit windows it asks for. listExportData takes the query arguments stored under "args" in
 * the export parameters, sets an offset page, runs the manage-layer page query and returns its
 * rows. Storage and async export beans are injected and handed back to the base class through the
 * getters.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.github.pagehelper.PageHelper;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.cansale.MerchantProductCansaleRecordMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.manage.cansale.ProductCanSaleManage;
import com.calvatro.product.model.vo.mp.MerchantProductCansaleRecordVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportParam;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class MerchantProductCansaleRecordExportHandler extends DataTaskExportHandler<MerchantProductCansaleRecordVO> {

	private Logger logger = LoggerFactory.getLogger(this.getClass());

	@Resource
	private IDataStorage dataStorage;

	@Resource
	private IAsyncDataExportAware dataExportAware;
	
	@Resource
	private NewMerchantProductMapper newMerchantProductMapper;
	
	@Resource
	private MerchantProductCansaleRecordMapper merchantProductCansaleRecordMapper;
	
	@Resource
	private ProductCanSaleManage productCanSaleManage;
	
	@Override
	public List<MerchantProductCansaleRecordVO> listExportData(int start,
			int limit, DataExportParam param) {
		// The cast expects a PageQueryArgs under "args": another type throws ClassCastException,
		// and a missing key passes null on to the query.
		PageQueryArgs args = (PageQueryArgs) param.getParameters().get("args");
		// the next query is paged by offset, without a count query
		PageHelper.offsetPage(start, limit, false);
		 // PageHelper applies the offset to the next query run in this thread, so this call must
		 // follow offsetPage directly; for example, start 200 and limit 100 yield rows 201 to 300.
		 PageVO<MerchantProductCansaleRecordVO> recordPOS = productCanSaleManage.listMerchantProductCanSaleRecordPage(args);
		return recordPOS.getList();
	}

	@Override
	protected IDataStorage getDataStorage() {
		return dataStorage;
	}

	@Override
	public IAsyncDataExportAware getAsyncDataExportAware() {
		return dataExportAware;
	}

	@Override
	public String getExportType() {
		// Fixed key that identifies this handler's exports to the framework.
		return "merchantProductCansaleRecordExport";
	}

}
