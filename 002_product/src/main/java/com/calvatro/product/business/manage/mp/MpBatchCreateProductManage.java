/*
 * Declares the batch product-creation operations: building an Excel template workbook from a
 * template VO, turning an uploaded file into an import task whose id is returned, importing images
 * from a file as a Future, and running waiting import tasks of one data type.
 */
package com.calvatro.product.business.manage.mp;

import com.calvatro.product.model.vo.mp.BatchCreateMpTemplateVO;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.web.multipart.MultipartFile;

public interface MpBatchCreateProductManage {
    Workbook createExcelTemplate(BatchCreateMpTemplateVO vo);

    Long createMpImportTaskWithTx(MultipartFile file,BatchCreateMpTemplateVO vo);

    /**
     * 商品批量导入图片
     */
    Future<?> batchImportImgWithTx(File file, Map<String,Object> paramsMap,Long manualTaskId);

    /**
     * Runs the waiting product import tasks (createMpImportTaskWithTx) of the given data type.
     */
    void batchImportMp(Integer dataType);
}
