/*
 * Accepts an image or video upload, stores its bytes through the ODFS upload client under a fresh
 * UUID directory, and records the original file name, the returned URL and the byte size as a
 * MediaPO through MediaManage. The saved record is returned in a success result. baseName trims
 * the client-supplied name to its last path segment before it becomes part of the storage key.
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
@Api(tags = "商品媒体上传相关接口")
@Controller
@RequestMapping("/{type}/mp/media")
public abstract class AbstractMpMediaAction {
    /**
     * Persists the media record once the upload has produced a URL.
     */
    @Autowired
    private MediaManage mediaManage;

    /**
     * 上传媒体
     */
    @ApiOperation(value = "图片/视频上传", notes = "图片/视频上传")
    @PostMapping("uploadMedia")
    @ResponseBody
    public BasicResult uploadMedia(@ApiParam(value = "入参", required = true) MultipartFile file) throws IOException, UploadException {
        // 以随机目录作前缀，避免同名文件相互覆盖
        String filePre=UUID.randomUUID().toString() + File.separator;
        // The untrimmed client name is what gets stored in the record; only the storage key uses
        // the trimmed form.
        String fileName=file.getOriginalFilename();
        // If the client sends no name, string concatenation yields the UUID directory followed by
        // the text "null".
        String uploadName = filePre+baseName(fileName);
        OdfsUploadClient odfsUploadClient = OdfsUploadClient.getInstanceFromConfig();
        UploadResult uploadResult = odfsUploadClient.upload(uploadName,"back-product", file.getInputStream());
        // Only the first result detail is read, and it is cast to ItemResult; its URL is the
        // address saved with the media record.
        String url = ((ItemResult) uploadResult.getResultDetail().get(0)).getUrl();
        Long fileSize = file.getSize();

        MediaPO media = new MediaPO();
        media.setName(fileName);
        media.setUrl(url);
        media.setSize(fileSize);
        // The record is written only after the upload returns, so an upload failure throws before
        // anything is persisted.
        mediaManage.addMediaWithTx(media);
        return BasicResult.success(media);
    }

    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        // The cut is after the later of either separator kind, so "C:\photos\a.png" gives "a.png";
        // with no separator the index is -1 and the whole name is kept.
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        // Bare "." or ".." would name a directory rather than a file, so an empty name is returned
        // and the key is just the UUID directory.
        if (".".equals(base) || "..".equals(base)) {
            return "";
        }
        return base;
    }
}
