/*
 * SOA upload service that takes a file as a stream, a byte array or a File and stores it through
 * one OdfsUploadClient. Each entry point follows the same order: check the request fields, then
 * load the upload config. The config is a JSON value kept under the request's key in
 * PageInfoManager. Next it checks extension and size, uploads to the config's pool, and copies the
 * first result detail into the response. Expected failures come back as failed OutputDTOs, but the
 * three methods catch different exception types.
 */
package com.calvatro.product.business.common;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.architecture.odfs.upload.client.UploadException;
import com.calvatro.architecture.odfs.upload.client.domain.UploadResult;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.soa.BeanUtils;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.util.io.FileUtils;

import java.util.Objects;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import ody.soa.common.UploadService;
import ody.soa.common.request.UploadByByteRequest;
import ody.soa.common.request.UploadByFileRequest;
import ody.soa.common.request.UploadByInputStreamRequest;
import ody.soa.common.request.UploadFileConfigDTO;
import ody.soa.common.response.UploadResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

@Service("uploadService")
@SoaServiceRegister(interfaceClass = UploadService.class)
public class UploadServiceImpl implements UploadService  {

    /**
     * Built once per service instance from configuration and shared by all three upload methods.
     */
    private OdfsUploadClient odfsUploadClient = OdfsUploadClient.getInstanceFromConfig();

    @Resource
    private PageInfoManager pageInfoManager;

    @Override
    public OutputDTO<UploadResponse> uploadByInputStream(InputDTO<UploadByInputStreamRequest> inputDTO) {


        if(Objects.isNull(inputDTO) ||
                Objects.isNull(inputDTO.getData()) ||
                StringUtils.isBlank(inputDTO.getData().getFileName()) ||
                Objects.isNull(inputDTO.getData().getInputStream())){
            return OutputUtil.fail("-1","参数不能为空");
        }

        try{
            UploadByInputStreamRequest request = inputDTO.getData();

            // A blank configKey makes getConfig throw. In this method the catch below turns that
            // into a failed response carrying its message.
            UploadFileConfigDTO config = getConfig(request.getConfigKey());
            if(Objects.isNull(config) || StringUtils.isBlank(config.getPoolName())){
                return OutputUtil.fail("-1","上传文件配置不正确");
            }
            // The whole stream is read into memory first, because the size check needs its byte
            // count and the client is then given the bytes.
            byte[] content = request.getInputStream().readAllBytes();
            String message = checkFile(request.getFileName(),Long.valueOf(content.length),config);
            if(StringUtils.isNotBlank(message)){
                return OutputUtil.fail("-1",message);
            }

            UploadResult uploadResult = odfsUploadClient.upload(request.getFileName(), config.getPoolName(), content);
            if(Objects.isNull(uploadResult) || CollectionUtils.isEmpty(uploadResult.getResultDetail())){
                return OutputUtil.fail("-1","文件上传失败");
            }
            UploadResponse uploadResponse = new UploadResponse();
            // Only the first result detail is copied into the response. Any further details are
            // dropped.
            BeanUtils.copyProperties(uploadResult.getResultDetail().get(0),uploadResponse);

            return OutputUtil.success(uploadResponse);

        }catch (Exception e){
            e.printStackTrace();
            return OutputUtil.fail("-1",e.getMessage());
        }
    }

    @Override
    public OutputDTO<UploadResponse> uploadByByte(InputDTO<UploadByByteRequest> inputDTO) {

        if(Objects.isNull(inputDTO) ||
                Objects.isNull(inputDTO.getData()) ||
                StringUtils.isBlank(inputDTO.getData().getFileName()) ||
                Objects.isNull(inputDTO.getData().getContent())){
            return OutputUtil.fail("1","参数不能为空");
        }

        try {

            UploadByByteRequest request = inputDTO.getData();

            // Here only UploadException is caught, so the business exception from a blank
            // configKey leaves this method instead of becoming a failed response.
            UploadFileConfigDTO config = getConfig(request.getConfigKey());
            if(Objects.isNull(config) || StringUtils.isBlank(config.getPoolName())){
                return OutputUtil.fail("-1","上传文件配置不正确");
            }
            String message = checkFile(request.getFileName(),Long.valueOf(request.getContent().length),config);
            if(StringUtils.isNotBlank(message)){
                return OutputUtil.fail("-1",message);
            }

            UploadResult uploadResult = odfsUploadClient.upload(request.getFileName(), config.getPoolName(), request.getContent());
            if(Objects.isNull(uploadResult) || CollectionUtils.isEmpty(uploadResult.getResultDetail())){
                return OutputUtil.fail("-1","文件上传失败");
            }
            UploadResponse uploadResponse = new UploadResponse();
            BeanUtils.copyProperties(uploadResult.getResultDetail().get(0),uploadResponse);

            return OutputUtil.success(uploadResponse);

        } catch (UploadException e) {
            e.printStackTrace();
            return OutputUtil.fail("-1",e.getMessage());
        }
    }

    @Override
    public OutputDTO<UploadResponse> uploadByFile(InputDTO<UploadByFileRequest> inputDTO) {

        if(Objects.isNull(inputDTO) ||
                Objects.isNull(inputDTO.getData()) ||
                StringUtils.isBlank(inputDTO.getData().getFileName()) ||
                Objects.isNull(inputDTO.getData().getFile())){
            return OutputUtil.fail("1","参数不能为空");
        }

        try {
            UploadByFileRequest request = inputDTO.getData();

            // As in uploadByByte, a blank configKey throws out of this method rather than
            // returning a failed output.
            UploadFileConfigDTO config = getConfig(request.getConfigKey());
            if(Objects.isNull(config) || StringUtils.isBlank(config.getPoolName())){
                return OutputUtil.fail("-1","上传文件配置不正确");
            }
            // The size comes from File.length(), so the file is not read into memory before the
            // check.
            String message = checkFile(request.getFileName(),Long.valueOf(request.getFile().length()),config);
            if(StringUtils.isNotBlank(message)){
                return OutputUtil.fail("-1",message);
            }

            UploadResult uploadResult = odfsUploadClient.upload(request.getFileName(), config.getPoolName(), request.getFile());
            if(Objects.isNull(uploadResult) || CollectionUtils.isEmpty(uploadResult.getResultDetail())){
                return OutputUtil.fail("-1","文件上传失败");
            }
            UploadResponse uploadResponse = new UploadResponse();
            BeanUtils.copyProperties(uploadResult.getResultDetail().get(0),uploadResponse);

            return OutputUtil.success(uploadResponse);

        } catch (UploadException e) {
            e.printStackTrace();
            return OutputUtil.fail("-1",e.getMessage());
        }
    }

    /**
     * Returns null when the file passes and an error text otherwise; callers test it with
     * isNotBlank. typePattern is a regex that must match the whole lowercased extension, so with
     * "jpg|png" a name like "a.PNG" passes.
     */
    private String checkFile(String fileName,Long length,UploadFileConfigDTO config){

        if(StringUtils.isNotBlank(config.getTypePattern()) &&
                !(Pattern.compile(config.getTypePattern()).matcher(FileUtils.getFileExtName(fileName).toLowerCase()).matches())){
            return "文件格式不正确";
        }
        // maxSize is in megabytes and defaults to 4. Integer division floors the length, so
        // 5,138,022 bytes gives 5017 KB and then 4 MB, which is not above 4 and passes. 5,242,880
        // bytes gives 5 and is rejected.
        Long maxSize = Objects.nonNull(config.getMaxSize())?config.getMaxSize().longValue():4L;
        if(length / 1024 / 1024 > maxSize){
            return "文件大小超过限制";
        }
        return null;
    }

    /**
     * A blank key throws business exception "100007". A missing entry or blank value returns null,
     * and callers report that as a wrong upload configuration. A present value is parsed with
     * fastjson into the config DTO.
     */
    private UploadFileConfigDTO getConfig(String configKey){
        if(StringUtils.isBlank(configKey)){
            throw OdyExceptionFactory.businessException("100007");
        }
        PageInfo pageInfo = pageInfoManager.getByKey(configKey);
        if(Objects.nonNull(pageInfo) && StringUtils.isNotBlank(pageInfo.getValue())){
            return JSON.parseObject(pageInfo.getValue(),UploadFileConfigDTO.class);
        }else{
            return null;
        }

    }

}
