/*
 * Exposes REST endpoints for a library of third-party standard products, also called SKUs. Create,
 * edit, page, lookup by id or code, and delete requests go straight to ThirdSkuManage. Batch
 * delete by channel first turns channel codes and SKU ids into record ids through the manage
 * layer, then reuses the id-based batch delete. Import and export do not return data directly:
 * they hand a file or query to the shared DataImporter or DataExporter with a specific handler,
 * then return the id of the DataTask found in the resulting context.
 */
package com.calvatro.product.web.action.mp;

import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.control.ThirdSkuManage;
import com.calvatro.product.business.support.data.expt.handler.SkuThirdExportHandler;
import com.calvatro.product.business.support.data.impt.handler.ThirdSkuImportHandler;
import com.calvatro.product.model.dto.mp.ThirdSkuCreateReq;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.dto.mp.ThirdSkuEditReq;
import com.calvatro.product.model.dto.mp.ThirdSkuQueryReq;
import com.calvatro.product.model.dto.third.DatchDeleteByChannelCodeDTO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.message.CodeEnum;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.data.expt.DataExporter;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.impt.DataImporter;
import com.calvatro.project.support.data.impt.ImportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.task.DataTask;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * @Desc 三方标品库
 */
@Api(value = "三方标品库", tags = "三方标品库")
@RequestMapping("/back/third/sku")
@Validated
@RestController
public class ThirdSkuController {

	private final Logger logger = LoggerFactory.getLogger(ThirdSkuController.class);

	private final ThirdSkuManage thirdSkuManage;

	private final DataImporter dataImporter;
	private final ThirdSkuImportHandler importHandler;

	private final DataExporter dataExporter;
	private final SkuThirdExportHandler skuThirdExportHandler;


	/**
	 * All collaborators come in through the constructor, so the fields can stay final.
	 */
	@Autowired
	public ThirdSkuController(ThirdSkuManage thirdSkuManage,
							  DataImporter dataImporter,
							  DataExporter dataExporter, ThirdSkuImportHandler importHandler, SkuThirdExportHandler skuThirdExportHandler) {
		this.thirdSkuManage = thirdSkuManage;
		this.dataImporter = dataImporter;
		this.dataExporter = dataExporter;
		this.importHandler = importHandler;
		this.skuThirdExportHandler = skuThirdExportHandler;
	}


	@ApiOperation("新增三方标品库")
	@PostMapping("/create")
	public BasicResult create(@RequestBody @Valid ThirdSkuCreateReq req){
		// The id returned by the manage layer is passed back as the success payload.
		Long id = thirdSkuManage.createWithTx(req, true);
		return BasicResult.success(id);
	}


	@ApiOperation("编辑三方标品库")
	@PostMapping("/edit")
	public BasicResult edit(@RequestBody @Valid ThirdSkuEditReq req){
		thirdSkuManage.editWithTx(req);
		return BasicResult.success();
	}


	@ApiOperation("分页查询三方标品库")
	@PostMapping("/page")
	public PageResult<ThirdSkuDTO> page(@RequestBody ThirdSkuQueryReq req){
		PageVO<ThirdSkuDTO> page = thirdSkuManage.page(req);
		return PageResult.ok(page);
	}


	@ApiOperation("通过id查询三方标品库")
	@PostMapping("/getById")
	public BasicResult<ThirdSkuDTO> getById(@RequestBody @NotNull(message = "不能为空")Long id){
		return BasicResult.success(thirdSkuManage.getById(id));
	}


	@ApiOperation("根据id删除三方标品库")
	@PostMapping("/delete")
	public BasicResult delete(@RequestBody @NotNull(message = "不能为空") Long id){
		thirdSkuManage.delete(id);
		return BasicResult.success();
	}


	@ApiOperation("根据id批量删除三方标品库")
	@PostMapping("/batchDelete")
	public BasicResult batchDelete(@RequestBody @NotNull(message = "不能为空") List<Long> ids){
		// @NotNull rejects only a missing body; an empty list is caught here and returned as an
		// error.
		if (CollectionUtils.isEmpty(ids)) {
			return BasicResult.failWith(CodeEnum.ERROR.getCode(), "商家ID不能为空");
		}
		thirdSkuManage.batchDelete(ids);
		return BasicResult.success();
	}


	@ApiOperation("多渠道批量删除三方标品库")
	@PostMapping("/batchDeleteByChannelCode")
	public BasicResult batchDeleteByChannelCode(@RequestBody @NotNull(message = "不能为空")DatchDeleteByChannelCodeDTO batchDeleteByChannelCodeDTO){
		// Both the channel list and the SKU id list must be non-empty, or nothing is looked up.
		if (CollectionUtils.isEmpty(batchDeleteByChannelCodeDTO.getChannelCodeList()) || CollectionUtils.isEmpty(batchDeleteByChannelCodeDTO.getSkuIdList())) {
			return BasicResult.failWith(CodeEnum.ERROR.getCode(), "参数不能为空");
		}
		// Resolves the records that match the given channels and SKUs; if none match, the request
		// succeeds without deleting anything.
		List<Long> ids = thirdSkuManage.selectChannelSkuByChannelCode(batchDeleteByChannelCodeDTO);
		if (CollectionUtils.isEmpty(ids)) {
			return BasicResult.success();
		}
		thirdSkuManage.batchDelete(ids);
		return BasicResult.success();
	}


	@ApiOperation("通过code(主数据id)查询标品信息")
	@PostMapping("/getProductByCode")
	public BasicResult<ProductResultVO> getProductByCode(@RequestBody @NotBlank(message = "不能为空")String code){
		return BasicResult.success(thirdSkuManage.getProductByCode(code));
	}


	@ApiOperation("三方标品库导入")
	@PostMapping("/import")
	public BasicResult importThirdSku(MultipartHttpServletRequest request){
		try {
			MultipartFile multipartFile = request.getFile("file");
			// A request with no multipart part named "file" throws here, but the catch below turns
			// that into the generic import-failure result.
			if (multipartFile == null) {
				throw OdyExceptionFactory.businessException("102013");
			}
			InputStream stream = multipartFile.getInputStream();

			String filename = multipartFile.getOriginalFilename();

			Map<String, Object> param = new HashMap<>();
			// The handler's import type is stored as taskType in the parameters and is also used
			// to select the importer, so the two always agree.
			param.put("taskType", importHandler.getImportType());
			DataImportParam dataImportParam = new DataImportParam(stream, filename, param);
			ImportContext ctx = dataImporter.importData(importHandler.getImportType(), dataImportParam);
			// The importer's context carries the created task under the key "task"; its id is what
			// the caller receives.
			DataTask task = (DataTask) ctx.get("task");
			return BasicResult.success(task.getId());
		} catch (Exception e) {
			logger.error("三方标品库导入异常", e);
			// Every failure, including a missing file or an unreadable stream, gets the same
			// "check the template" message in both message fields.
			return BasicResult.failWith(CodeEnum.ERROR.getCode(), "导入失败，请检查模板是否正确", "导入失败，请检查模板是否正确");
		}
	}


	@ApiOperation( value = "渠道标品导出" , hidden = true)
	@ResponseBody
	@PostMapping(value ={"/skuThirdExport"})
	public BasicResult applyProductExport(@ApiParam(value = "入参", required = true) @RequestBody QueryArgs args)throws Exception {
		// The output file name is fixed for every export request.
		DataExportParam param = new DataExportParam("批量导出渠道标品.xlsx");
		if (args == null) {
			// A missing body is rejected with a business exception rather than an error result.
			throw OdyExceptionFactory.businessException("100062");
		}
		Map<String, Object> maps = new HashMap();
		// The query is passed to the export handler under the key "args".
		maps.put("args", args);
		param.setParameters(maps);

		ExportContext ctx = dataExporter.exportData(skuThirdExportHandler, param);
		// As with import, only the id of the task from the context is returned, not the exported
		// data.
		DataTask t = (DataTask)ctx.get("task");

		return BasicResult.success(t.getId());
	}

}
