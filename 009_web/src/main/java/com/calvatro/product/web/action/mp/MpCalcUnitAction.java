/*
 * Exposes product calculation unit endpoints: a paged product list, a file import that runs as a
 * data task, a lookup by product ids limited to the current company, and a batch save. Each call
 * hands its input to the calc unit manager or to the data importer. The import builds its
 * parameter map from session values before it starts the task, then returns the task id.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.MpCalcUnitManage;
import com.calvatro.product.business.support.data.impt.handler.MpCalcUnitImportHandler;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;
import com.calvatro.product.model.vo.mp.MpCalcUnitVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.session.SessionHelper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Deprecated
@Api(tags = "MpCalcUnitAction")
@Controller
@RequestMapping("/{type}/mp/mpCalcUnit")
public class MpCalcUnitAction {
	Logger logger = LogUtils.getLogger(MpCalcUnitAction.class);

	@Autowired
	private MpCalcUnitImportHandler mpCalcUnitImportHandler;
	@Autowired
	private MpCalcUnitManage mpCalcUnitManage;
	@Resource
	private DataImporter dataImporter;
	
	@ApiOperation("商品计量单位查询, 平台或商家的非下发类型商品列表")
	@PostMapping("list")
	@ResponseBody
	public BasicResult<PageResult<MpCalcUnitVO>> list(@RequestBody MpCalcUnitVO mpCalcUnit){
		return BasicResult.success(mpCalcUnitManage.listProduct(mpCalcUnit));
	}
	
	@ResponseBody
	@PostMapping("importData")
    public BasicResult<Long> importData(MultipartHttpServletRequest request) throws Exception {

        MultipartFile multipartFile = request.getFile("file");
        // The upload must come under the part name file; without it the request fails with 102013.
        if(multipartFile == null){
            throw OdyExceptionFactory.businessException("102013");
        }

        Integer platformId = SessionHelper.getPlatformId();
        Map<String, Object> param = new HashMap<>();
        param.put("createUserid",SessionHelper.getUserId());
        param.put("createUsername",SessionHelper.getUsername());
        param.put("importType", 3);
        // 判断是平台还是商家 平台 1 商家 2
        param.put("platformType", Objects.equals(platformId, 1)?1:2);
        // merchantId is fixed at -1, while the session's merchant ids go under merchantIds.
        param.put("merchantId", -1L);
        param.put("merchantIds", SessionHelper.getMerchantIds());
        // The importer reads the file stream through DataImportParam; the task it creates is found
        // in the context under the key task, and only its id is returned.
        DataImportParam dataImportParam = new DataImportParam(multipartFile.getInputStream(),multipartFile.getOriginalFilename(),param);
        ImportContext ctx = dataImporter.importData(mpCalcUnitImportHandler.getImportType(), dataImportParam);

        DataTask task = (DataTask)ctx.get("task");
        return BasicResult.success(task.getId());
    }
	
	@ResponseBody
	@PostMapping("listMpCalcUnitByMpIds")
	public BasicResult<List<MpCalcUnitDTO>> listMpCalcUnitByMpId(@RequestBody MpCalcUnitDTO dto) {
		// The company id from the system context replaces any value the client sent before the
		// lookup runs.
		dto.setCompanyId(SystemContext.getCompanyId());
		return BasicResult.success(mpCalcUnitManage.listMpCalcUnitByMpIds(dto));
	}
	
	@ResponseBody
	@PostMapping("saveOrUpdate")
	public BasicResult saveOrUpdate(@RequestBody MpCalcUnitDTO dto) {

		// Both the product ids and the unit list must be non-empty; if either is null or empty,
		// the call fails with 100007 before the transactional save.
		if(CollectionUtils.isEmpty(dto.getMpIds()) || CollectionUtils.isEmpty(dto.getUnitList())){
			throw OdyExceptionFactory.businessException("100007");
		}
		mpCalcUnitManage.saveOrUpdateWithTx(dto);
		return BasicResult.success();
	}
}
