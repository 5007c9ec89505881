/*
 * Handles two kinds of upload. A single file is read into memory and forwarded to UploadService
 * together with the configKey request parameter, and the service's reply is returned directly. A
 * batch picture import for store products is guarded by a Redis key used as a lock, a size limit
 * from BatchImportPictureEnum and a switch on the import type. Its outcome, including every
 * rejection, is returned as a successful BasicResult whose body carries the failure message.
 */
package com.calvatro.product.web.action.common;

import com.calvatro.cache.RedisCacheProxy;
import com.calvatro.product.business.cache.CacheKeyGeneratorUtils;
import com.calvatro.product.business.manage.mp.product.StoreProductManage;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.model.dto.mp.BatchImportPictureReq;
import com.calvatro.product.model.dto.mp.BatchImportPictureResp;
import com.calvatro.product.model.enums.common.BatchImportPictureEnum;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.util.WebUtils;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.validation.Valid;

import ody.soa.common.UploadService;
import ody.soa.common.request.UploadByInputStreamRequest;
import ody.soa.common.response.UploadResponse;
import ody.soa.util.CommonConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Api(value = "文件上传",tags = {"文件上传"})
@RequestMapping("/upload")
@Controller
public class UploadController {

    private final Logger logger = LoggerFactory.getLogger(UploadController.class);
    // Name of the request parameter that must be present for /file, and its value is passed on as
    // the upload config key.
    public static final String PARAMS_KEY = "configKey";

    private final UploadService uploadService;
    private final StoreProductManage storeProductManage;
    private final RedisCacheProxy redisCacheProxy;

    @Autowired
    public UploadController(UploadService uploadService, StoreProductManage storeProductManage, RedisCacheProxy redisCacheProxy) {
        this.uploadService = uploadService;
        this.storeProductManage = storeProductManage;
        this.redisCacheProxy = redisCacheProxy;
    }

    @ResponseBody
    @ApiOperation(value = "文件上传")
    @PostMapping("/file")
    public OutputDTO<UploadResponse> importStandardProductImg(MultipartFile file, HttpServletRequest request) {
        Map<String, Object> params = WebUtils.getParameterMap(request);
        // A missing or null configKey parameter ends the call with code -1 before the file is
        // read.
        if (Objects.isNull(params.get(PARAMS_KEY))) {
            return OutputUtil.fail("-1","参数不能为空");
        }
        try {
            UploadByInputStreamRequest inputStreamRequest = new UploadByInputStreamRequest();
            // file.getBytes reads the whole upload into memory. An IOException from it is returned
            // as a -1 failure carrying its message.
            inputStreamRequest.setInputStream(new ByteArrayInputStream(file.getBytes()));
            inputStreamRequest.setConfigKey(String.valueOf(params.get(PARAMS_KEY)));
            inputStreamRequest.setFileName(file.getOriginalFilename());

            InputDTO<UploadByInputStreamRequest> inputDTO = new InputDTO<>();
            inputDTO.setData(inputStreamRequest);

            return uploadService.uploadByInputStream(inputDTO);
        } catch (IOException e) {
            e.printStackTrace();
            return OutputUtil.fail("-1",e.getMessage());
        }
    }

    /**
     * 批量导入图片
     * @param file
     * @param req
     * @return
     */
    @ResponseBody
    @ApiOperation(value = "批量导入图片")
    @PostMapping("/batchImportPicture")
    public BasicResult<BatchImportPictureResp> importFiles(MultipartFile file, @Valid BatchImportPictureReq req) {
        BatchImportPictureEnum importPictureEnum = BatchImportPictureEnum.STORE_PRODUCT_PICTURE;
        // The lock key depends only on the enum constant, so every request for this import type
        // shares the same key.
        String key = CacheKeyGeneratorUtils.keyBuilder(importPictureEnum.getFuncKey(), importPictureEnum.getCacheName());
        if (Objects.isNull(file)) {
            return BasicResult.success(BatchImportPictureResp.fail("上传文件不能为空"));
        }

        // Any value under the key means another import holds the lock, and this request is turned
        // away.
        Object lock = redisCacheProxy.get(key);
        if (Objects.nonNull(lock)) {
            return BasicResult.success(BatchImportPictureResp.fail("已有用户在进行图片导入，请稍后再操作!"));
        }

        // The limit is in megabytes, so a limit of 5 allows 5*1024*1024 = 5,242,880 bytes. The L
        // suffix keeps the product in long arithmetic. This check runs before the lock is taken,
        // so an oversized file never holds it.
        if (file.getSize() > importPictureEnum.getFileLimit()*1024L*1024L) {
            return BasicResult.success(BatchImportPictureResp.fail(MessageFormat.format("上传文件大小应该小于等于{0}M，请调整!", importPictureEnum.getFileLimit())));
        }
        // The lock is written with the enum's cache expiry, so it lapses on its own if the finally
        // block is never reached.
        redisCacheProxy.putWithSecond(key, CommonConstant.COMPANY_ID, importPictureEnum.getCacheExpire());
        try {
            // Only type 1 is handled, by StoreProductManage.batchImportPicture, and any other
            // value returns a failure message.
            switch (req.getType()) {
                case 1:
                    return BasicResult.success(storeProductManage.batchImportPicture(file, req));
                default://其它方式暂不支持
                    return BasicResult.success(BatchImportPictureResp.fail("未找到对应的图片任务类型"));
            }
        } catch (Exception e) {
            // Exceptions from the import are logged and reported in the response body rather than
            // rethrown.
            logger.info("批量导入图片occur exception:{}", e.getMessage(), e);
            return BasicResult.success(BatchImportPictureResp.fail(e.getMessage()));
        } finally {
            // Removing the key in finally releases the lock after a success, an unsupported type
            // or an exception alike.
            redisCacheProxy.remove(key);
        }
    }
}
