/*
 * Generic controller base for product calculation units (计量单位). It offers paged listing, Excel
 * import, lookup by product ids, and save-or-update, each delegated to MpCalcUnitManage or, for
 * import, to DataImporter. The type parameters let subclasses bind their own DTO and VO subtypes
 * as request bodies. Import builds a parameter map from the session and returns the id of the
 * import DataTask instead of waiting for the result.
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

/**
 * 计量单位
 *
 */
@Api(tags = "后台商品计量单位相关接口")
@Controller
@RequestMapping("/{type}/mp/mpCalcUnit")
public abstract class AbstractMpCalcUnitAction<T2 extends MpCalcUnitDTO, T3 extends MpCalcUnitVO> {
    Logger logger = LogUtils.getLogger(AbstractMpCalcUnitAction.class);

    @Autowired
    private MpCalcUnitImportHandler mpCalcUnitImportHandler;

    @Autowired
    private MpCalcUnitManage mpCalcUnitManage;

    @Resource
    private DataImporter dataImporter;

    @ApiOperation(value = "分页查询商品计量单位", notes = "后台辅计量单位设置分页查询时使用")
    @PostMapping("list")
    @ResponseBody
    public BasicResult<PageResult<MpCalcUnitVO>> list(@RequestBody T3 mpCalcUnit) {

        // The request VO is passed unchanged as the query; no company id or session scope is added
        // here.
        return BasicResult.success(mpCalcUnitManage.listProduct(mpCalcUnit));
    }

    @ApiOperation(value = "导入商品计量单位", notes = "后台辅计量单位设置导入时使用")
    @ResponseBody
    @PostMapping("importData")
    public BasicResult<Long> importData(MultipartHttpServletRequest request) throws Exception {
        // 获取上传文件
        MultipartFile multipartFile = request.getFile("file");
        // The upload must be in a multipart part named "file"; if it is absent, the request fails
        // with business error 102013 before any session lookup.
        if (multipartFile == null) {
            throw OdyExceptionFactory.businessException("102013");
        }
        Integer platformId = SessionHelper.getPlatformId();
        Map<String, Object> param = new HashMap<>();
        // 操作用户信息存到param
        param.put("createUserid", SessionHelper.getUserId());
        param.put("createUsername", SessionHelper.getUsername());
        // importType is the fixed value 3 for this handler's parameter map.
        param.put("importType", 3);
        // platformType is 1 only when the session platform id equals 1. Any other value, including
        // a null platform id, gives 2.
        param.put("platformType", Objects.equals(platformId, 1) ? 1 : 2);
        // merchantId is fixed at -1, while merchantIds carries the session's merchant list for the
        // handler to use.
        param.put("merchantId",-1L);//商户ID
        param.put("merchantIds", SessionHelper.getMerchantIds());//商户IDs

        // The upload's input stream, original file name and parameter map are passed to the
        // importer, which chooses the handler by its import type.
        DataImportParam dataImportParam = new DataImportParam(multipartFile.getInputStream(), multipartFile.getOriginalFilename(), param);
        ImportContext ctx = dataImporter.importData(mpCalcUnitImportHandler.getImportType(), dataImportParam);
        // The importer puts the created DataTask in the context under "task"; the client gets only
        // its id and must poll for the result.
        DataTask task = (DataTask) ctx.get("task");
        return BasicResult.success(task.getId());
    }

    @ApiOperation(value = "根据商品id查询商品计量单位", notes = "后台辅计量单位查看商品计量单位设置时使用")
    @ResponseBody
    @PostMapping("listMpCalcUnitByMpIds")
    public BasicResult<List<MpCalcUnitDTO>> listMpCalcUnitByMpId(@RequestBody T2 dto) {
        // The company id from SystemContext replaces any value the client sent before the lookup.
        dto.setCompanyId(SystemContext.getCompanyId());
        return BasicResult.success(mpCalcUnitManage.listMpCalcUnitByMpIds(dto));
    }

    @ApiOperation(value = "新增或保存商品计量单位", notes = "后台辅计量单位设置新增或保存时使用")
    @ResponseBody
    @PostMapping("saveOrUpdate")
    public BasicResult saveOrUpdate(@RequestBody T2 dto) {
        // Both mpIds and unitList must be non-empty. A null collection counts as empty, so either
        // missing field fails with 100007 before any write.
        if (CollectionUtils.isEmpty(dto.getMpIds())||CollectionUtils.isEmpty(dto.getUnitList())) {
            throw OdyExceptionFactory.businessException("100007");
        }
        // Persistence, including any transaction, is left to saveOrUpdateWithTx.
        mpCalcUnitManage.saveOrUpdateWithTx(dto);

        return BasicResult.success();
    }
}
