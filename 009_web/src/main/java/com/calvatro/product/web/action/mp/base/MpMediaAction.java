/*
 * Handles an image or video upload by sending the file to the ODFS upload client under a random
 * UUID directory, then saving a MediaPO with the original name, the returned URL and the size
 * through MediaManage. The saved media is returned wrapped in a success result. baseName strips
 * any directory part from the client's file name before it is placed in the storage key.
 */
package com.calvatro.product.web.action.mp.base;

import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.architecture.odfs.upload.client.UploadException;
import com.calvatro.architecture.odfs.upload.client.domain.ItemResult;
import com.calvatro.architecture.odfs.upload.client.domain.UploadResult;
import com.calvatro.product.business.manage.mp.base.MediaManage;
import com.calvatro.product.model.po.mp.base.MediaPO;
import com.calvatro.product.model.common.BasicResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * mp通用图片上传接口
 */
@Deprecated
@Api(value = "MpMediaAction", tags = {"MpMediaAction"})
@Controller
@RequestMapping("/{type}/mp/media")
public class MpMediaAction {
    // Used to persist the media record after the upload succeeds.
    @Autowired
    private MediaManage mediaManage;

    /**
     * 上传媒体
     */
    @ApiOperation("更新media 信息")
    @PostMapping("uploadMedia")
    @ResponseBody
    public BasicResult uploadMedia(@ApiParam(value = "入参", required = true) MultipartFile file) throws IOException, UploadException {

        // File.separator is platform dependent, so the separator in the key is "/" on Unix hosts
        // and "\" on Windows hosts.
        String filePre=UUID.randomUUID().toString() + File.separator;
        // Kept as sent by the client for the stored record; only the key below is trimmed.
        String fileName=file.getOriginalFilename();
        String uploadName = filePre+baseName(fileName);
        OdfsUploadClient odfsUploadClient = OdfsUploadClient.getInstanceFromConfig();
        UploadResult uploadResult = odfsUploadClient.upload(uploadName,"back-product", file.getInputStream());
        // Reads only the first entry of the upload result and casts it to ItemResult to obtain the
        // public URL.
        String url = ((ItemResult) uploadResult.getResultDetail().get(0)).getUrl();
        Long fileSize = file.getSize();

        MediaPO media = new MediaPO();
        media.setName(fileName);
        media.setUrl(url);
        media.setSize(fileSize);
        // Runs after the upload, so an IOException or UploadException leaves no database row
        // behind.
        mediaManage.addMediaWithTx(media);
        return BasicResult.success(media);
    }

    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        // Takes everything after the last "/" or "\", e.g. "x/y\z.jpg" gives "z.jpg"; a name
        // without separators is returned whole.
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        // Path-only names "." and ".." collapse to an empty string, leaving the key as just the
        // UUID directory.
        if (".".equals(base) || "..".equals(base)) {
            return "";
        }
        return base;
    }
}
