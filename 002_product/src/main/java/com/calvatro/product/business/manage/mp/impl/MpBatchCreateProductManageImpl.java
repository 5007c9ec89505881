/*
 * Builds Excel templates for batch product creation from a category's attributes, then validates
 * an uploaded sheet and stores it as a "productImport" data task. A later run passes each waiting
 * task to the shared import handler. A separate async path imports product pictures and H5/PC
 * description images from an unpacked folder tree. Template building and sheet validation look up
 * the same config, keyed by the type and typeOfProduct strings joined together, and both choose
 * between a series layout and a common layout. Task statuses are always stored as an
 * IMPORT_TASK_STATUS code minus one. createMpImportTaskWithTx writes the waiting value, and
 * batchImportMp only picks up tasks that carry that value.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.architecture.odfs.upload.client.domain.UploadResult;
import com.calvatro.common.utils.log.LogUtils;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProdDescribeMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.CategoryAttributeService;
import com.calvatro.product.business.manage.mp.MpBatchCreateProductManage;
import com.calvatro.product.business.manage.mp.batchimport.common.ProductTypeConfigService;
import com.calvatro.product.business.manage.mp.batchimport.common.ImportCreateMp;
import com.calvatro.product.business.utils.ExcelUtils;
import com.calvatro.product.business.utils.FileUtil;
import com.calvatro.product.model.constant.common.MediaConstant;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.mp.ImportCreateMpInDTO;
import com.calvatro.product.model.dto.mp.ImportCreateMpOutDTO;
import com.calvatro.product.model.dto.mp.ImportTaskContentDTO;
import com.calvatro.product.model.enums.mp.ImportCreateMpEnum;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.CategoryAttributeVO;
import com.calvatro.product.model.vo.TemplateConfigVO;
import com.calvatro.product.model.vo.mp.BatchCreateMpTemplateVO;
import com.calvatro.project.support.base.OdyHelper;
import com.calvatro.project.support.base.db.BU;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.db.UF;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.project.support.data.task.DataTaskManager;
import com.calvatro.project.support.data.task.XDataTask;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.util.io.FileUtils;
import com.calvatro.util.value.ValueUtils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.AsyncResult;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * Spring service that holds no per-call state. Every method works only on its arguments, the
 * injected mappers and services, and the data task records.
 */
@Service
public class MpBatchCreateProductManageImpl implements MpBatchCreateProductManage {

    private static final Logger LOGGER = LogUtils.getLogger(MpBatchCreateProductManageImpl.class);

    /**
     * Upper limit for the last row index of an uploaded sheet. 1000 passes, and 1001 makes task
     * creation fail before any upload.
     */
    private static final Integer MAX_ROW_NUM = 1000;

    /**
     * Used by the image import to clear cached product and media entries after media rows are
     * deleted or inserted.
     */
    @Resource
    PruductCacheService pruductCacheService;
    @Autowired
    private DataTaskManager dataTaskManager;
    @Autowired
    private MerchantProdMediaMapper merchantProdMediaMapper;
    @Autowired
    private MerchantProdDescribeMapper merchantProdDescribeMapper;
    @Autowired
    private CategoryMapper categoryMapper;
    @Autowired
    private ProductMapper productMapper;
    @Autowired
    private CategoryAttributeService categoryAttributeService;
    @Resource
    private ProductTypeConfigService productTypeConfigService;

    @Resource
    private ProductInfoMapper productInfoMapper;
    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;
    /**
     * Runs the row-level import for one task in batchImportMp and returns its status, counts and
     * fail file path.
     */
    @Resource
    private ImportCreateMp commonImportCreateMp;

    @Override
    public Workbook createExcelTemplate(BatchCreateMpTemplateVO templateVO) {
        // The template config key is the two numbers joined as strings, so type 1 with
        // typeOfProduct 2 looks up "12". If there is no entry, template stays null and is passed
        // on as null.
        Integer type = templateVO.getType();
        Integer typeOfProduct = templateVO.getTypeOfProduct();
        String template = null;
        Map<String, TemplateConfigVO> importTemplateConfigMap = productTypeConfigService.getImportTemplateConfigList();
        String normalAttTemplateContent = productTypeConfigService.getNormalAttTemplateContent();
        String seriesAttTemplateContent = productTypeConfigService.getSeriesAttTemplateContent();
        if (importTemplateConfigMap.get(type.toString() + typeOfProduct.toString()) != null){
            template = importTemplateConfigMap.get(type.toString() + typeOfProduct.toString()).getTemplte();
        }
        // Series products get two attribute column groups. All other products get one group of
        // product attributes only.
        if (productTypeConfigService.isGeneralSeriesMp(type,typeOfProduct)) {
            return generalSeriesMpExcelTemplate(templateVO, template, normalAttTemplateContent,seriesAttTemplateContent);
        }
        return generalCommonMpExcelTemplate(templateVO, template, normalAttTemplateContent);
    }

    /**
     * 生成系列商品导入模板
     * @param templateVO
     * @return
     */
    private Workbook generalSeriesMpExcelTemplate(BatchCreateMpTemplateVO templateVO, String template, String normalAttTemplateContent, String seriesAttTemplateContent) {
        // Loads every attribute type, because a null attType leaves the filter unset, then splits
        // them into product-level columns (orange placeholder) and series-level columns (light
        // blue placeholder).
        List<CategoryAttributeVO> result = listCategoryAttributes(null, templateVO.getCategoryId());
        List<String> normalAttNameList = new ArrayList<>();
        List<List<String>> normalAttList = new ArrayList<>();
        List<String> seriesAttNameList = new ArrayList<>();
        List<List<String>> seriesAttList = new ArrayList<>();
        assembleGeneralSerialMpData(result,normalAttNameList,normalAttList, seriesAttNameList, seriesAttList);
        ExcelUtils.ExcelHeaderMetaData excelHeaderMetaData1
                = new ExcelUtils.ExcelHeaderMetaData(normalAttNameList, ImportCreateMpEnum.TEMPLATE_PLACEHOLDER_ATT.getCode(), IndexedColors.ORANGE.getIndex());
        ExcelUtils.ExcelHeaderMetaData excelHeaderMetaData2
                = new ExcelUtils.ExcelHeaderMetaData(seriesAttNameList, ImportCreateMpEnum.TEMPLATE_PLACEHOLDER_SERIES_ATT.getCode(), IndexedColors.LIGHT_BLUE.getIndex());
        // Each header metadata fills the columns of one placeholder code in the template. The
        // value lists are then written to a separate attribute sheet.
        Workbook workbook = ExcelUtils.createWorkBook(template, Arrays.asList(excelHeaderMetaData1,excelHeaderMetaData2));
        ExcelUtils.createSeriesAttributeSheet(workbook,normalAttList,seriesAttList,normalAttTemplateContent,seriesAttTemplateContent);
        return workbook;
    }

    /**
     * Product attributes (ATT_TYPE_PRODUCT) go to the normal lists, and any other attType goes to
     * the series lists. A required attribute (isMust YES) gets a "*" prefix in its header. An
     * entry is appended to the value list for every attribute, and it stays empty when the values
     * string is blank. This keeps each value list index-aligned with its name list. For example, a
     * required "Size" with values string s gives the header "*Size" and the entry ["Size", s].
     */
    private void assembleGeneralSerialMpData(List<CategoryAttributeVO> attributeVOS, List<String> normalAttNameList, List<List<String>> normalAttList, List<String> seriesAttNameList, List<List<String>> seriesAttList) {
        if (CollectionUtils.isEmpty(attributeVOS)) {
            return;
        }
        attributeVOS.forEach(x -> {
            List<String> att = new ArrayList<>();
            if (StringUtils.isNotBlank(x.getAttributeValuesStr())) {
                att.add(x.getName());
                att.add(x.getAttributeValuesStr());
            }
            if (MpCommonConstant.ATT_TYPE_PRODUCT.equals(x.getAttType())) {
                if (MpCommonConstant.YES.equals(x.getIsMust())) {
                    normalAttNameList.add("*" + x.getName());
                } else {
                    normalAttNameList.add(x.getName());
                }
                normalAttList.add(att);
            } else {
                if (MpCommonConstant.YES.equals(x.getIsMust())) {
                    seriesAttNameList.add("*" + x.getName());
                } else {
                    seriesAttNameList.add(x.getName());
                }
                seriesAttList.add(att);
            }
        });
    }

    /**
     * 生成普通商品导入模板
     * @param templateVO
     * @return
     */
    private Workbook generalCommonMpExcelTemplate(BatchCreateMpTemplateVO templateVO, String template, String attTemplateContent) {
        // Common templates only fetch product-level attributes for the category.
        List<CategoryAttributeVO> result = listCategoryAttributes(MpCommonConstant.ATT_TYPE_PRODUCT, templateVO.getCategoryId());
        List<String> attNameList = new ArrayList<>();
        List<List<String>> attList = new ArrayList<>();
        defaultAssembleData(result,attNameList,attList);
        ExcelUtils.ExcelHeaderMetaData excelHeaderMetaData
                = new ExcelUtils.ExcelHeaderMetaData(attNameList, ImportCreateMpEnum.TEMPLATE_PLACEHOLDER_ATT.getCode(), IndexedColors.ORANGE.getIndex());
        Workbook workbook = ExcelUtils.createWorkBook(template, Collections.singletonList(excelHeaderMetaData));
        ExcelUtils.createGeneralAttributeSheet(workbook,attList,attTemplateContent);
        return workbook;
    }

    /**
     * Unlike the series variant, a value entry is added only when the values string is not blank.
     * attList can therefore be shorter than attNameList, and its positions need not match the
     * headers.
     */
    private void defaultAssembleData(List<CategoryAttributeVO> categoryAttributeVOS, List<String> attNameList, List<List<String>> attList) {
        if (CollectionUtils.isEmpty(categoryAttributeVOS)) {
            return;
        }
        categoryAttributeVOS.forEach(x -> {
            if (MpCommonConstant.YES.equals(x.getIsMust())) {
                attNameList.add("*" + x.getName());
            } else {
                attNameList.add(x.getName());
            }
            if (StringUtils.isNotBlank(x.getAttributeValuesStr())) {
                List<String> att = new ArrayList<>();
                att.add(x.getName());
                att.add(x.getAttributeValuesStr());
                attList.add(att);
            }
        });
    }

    /**
     * A null attType leaves the filter unset, so attributes of every type are returned.
     */
    private List<CategoryAttributeVO> listCategoryAttributes(Integer attType, Long categoryId) {
        CategoryAttributeVO attributeVO = new CategoryAttributeVO();
        attributeVO.setCategoryId(categoryId);
        if (attType != null) {
            attributeVO.setAttType(attType);
        }
        return categoryAttributeService.listCategoryAttributes(attributeVO);
    }


    @Override
    public Long createMpImportTaskWithTx(MultipartFile file, BatchCreateMpTemplateVO templateVO) {
        // Validation runs first and fills the total row count and other content into this DTO. A
        // sheet that fails validation is therefore never uploaded.
        ImportTaskContentDTO importTaskContentDTO = new ImportTaskContentDTO();
        //校验模板并生成导入信息
        validateCreateImportTask(file, importTaskContentDTO, templateVO);
        //上传模板文件
        String url = "";
        try {
            OdfsUploadClient odfsUploadClient = OdfsUploadClient.getInstanceFromConfig();
            // Uploads the raw bytes under "back-product" and keeps only the first result's URL.
            // Any failure, including an empty result list, is logged and rethrown as business
            // error "100137".
            UploadResult uploadResult = odfsUploadClient.upload(file.getOriginalFilename(), "back-product", file.getBytes());
            url = uploadResult.getResultDetail().get(0).getUrl();
        } catch (Exception e) {
            OdyExceptionFactory.log(e);
            throw OdyExceptionFactory.businessException(e, "100137");
        }
        //创建导入任务
        importTaskContentDTO.setCategoryId(templateVO.getCategoryId());
        importTaskContentDTO.setType(templateVO.getType());
        importTaskContentDTO.setCategoryFullIdPath(templateVO.getCategoryFullIdPath());
        importTaskContentDTO.setTypeOfProduct(templateVO.getTypeOfProduct());
        importTaskContentDTO.setCategoryName(templateVO.getCategoryName());
        // Merchant IDs are taken from the current session at creation time and stored with the
        // task content.
        importTaskContentDTO.setMerchantIds(SessionHelper.getMerchantIds());
        XDataTask task = new XDataTask();
        task.setMerchantId(templateVO.getMerchantId());
        task.setType(1);
        task.setTaskType("productImport");
        task.setExtInfo(JSON.toJSONString(importTaskContentDTO));
        task.setPlatformType(templateVO.getDataType());
        // The waiting status minus one. batchImportMp only selects tasks whose stored status
        // equals exactly this value.
        task.setStatus(MpStatusEnum.IMPORT_TASK_STATUS_1.getCode() - 1);
        // The total is the last row index found during validation, not a count of non-empty rows.
        task.setTotalCount(importTaskContentDTO.getTotalNum());
        task.setFilePath(url);
        task.setFileName(file.getOriginalFilename());
        task.setStartTime(new Timestamp(System.currentTimeMillis()));
        return dataTaskManager.addTask(task);
    }

    /**
     * The task statuses are those of IMPORT_TASK_STATUS less one, as createMpImportTaskWithTx
     * stores them: waiting, running, done, failed. Each task reads its file and the content that
     * validation stored, and ends with the import's counts and fail file.
     */
    @Override
    public void batchImportMp(Integer dataType) {
        // Fetches every type 1 "productImport" task with no upper limit. The loop then skips those
        // whose platformType differs from dataType or that are not waiting.
        for (DataTask dataTask : dataTaskManager.list(1, "productImport", 0, Integer.MAX_VALUE)) {
            XDataTask task = (XDataTask) dataTask;
            if (!Objects.equals(task.getPlatformType(), dataType) || !Objects.equals(task.getStatus(), MpStatusEnum.IMPORT_TASK_STATUS_1.getCode() - 1)) {
                continue;
            }
            // The task is marked running and saved before any work, so a later run no longer
            // treats it as waiting.
            task.setStatus(MpStatusEnum.IMPORT_TASK_STATUS_2.getCode() - 1);
            dataTaskManager.updateTask(task);
            try {
                // Rebuilds the handler input from the stored JSON and the task fields. A file name
                // of "items.xlsx" gives the suffix ".xlsx". The workbook is downloaded again from
                // the stored file URL.
                ImportTaskContentDTO contentDTO = JSON.parseObject(task.getExtInfo(), ImportTaskContentDTO.class);
                ImportCreateMpInDTO inDTO = new ImportCreateMpInDTO();
                inDTO.setDataType(dataType);
                inDTO.setType(contentDTO.getType());
                inDTO.setTypeOfProduct(contentDTO.getTypeOfProduct());
                inDTO.setCategoryId(contentDTO.getCategoryId());
                inDTO.setCategoryFullIdPath(contentDTO.getCategoryFullIdPath());
                inDTO.setMerchantId(task.getMerchantId());
                inDTO.setTotalNum(task.getTotalCount());
                inDTO.setImportTaskContentDTO(contentDTO);
                inDTO.setImportFileSuffix("." + FileUtils.getFileExtName(task.getFileName()));
                inDTO.setWorkbook(ExcelUtils.downLoadExcel(task.getFilePath()));
                ImportCreateMpOutDTO outDTO = commonImportCreateMp.handle(inDTO);
                // The handler's status is also shifted down by one to match the stored encoding.
                task.setStatus(outDTO.getStatus() - 1);
                task.setSuccessCount(outDTO.getSuccessNum());
                task.setFailedCount(outDTO.getFailNum());
                task.setFailedFilePath(outDTO.getFailFilePath());
            } catch (Exception e) {
                LOGGER.error("批量导入商品任务失败 taskId:" + task.getId(), e);
                task.setStatus(MpStatusEnum.IMPORT_TASK_STATUS_4.getCode() - 1);
                task.setFailedMessage(e.getMessage());
            }
            task.setEndTime(new Date());
            dataTaskManager.updateTask(task);
        }
    }

    @Override
    @Async
    public Future<?> batchImportImgWithTx(File zipDir, Map<String, Object> params, Long taskId) {
        // These counters are written to the task in the finally block. On failure, error is set to
        // total and success to 0.
        int total = 0;
        int success = 0;
        int error = 0;

        try {
            // 是否覆盖上传
            boolean override = (boolean)ValueUtils.convert(params.getOrDefault("override", "false"), boolean.class);
            // 数据类型
            int dataType = ValueUtils.convert(params.getOrDefault("platformType", "1"), int.class);
            Long merchantId = ValueUtils.convert(params.get("merchantId"), Long.class);

            // 从目录名中提取商品编码
            Map<String, File[]> codeFiles = Maps.newHashMap();
            // Each top-level entry must be a directory named after a product code and must not be
            // empty. A plain file or an empty folder rejects the whole import with "100138".
            for (File codeDir : zipDir.listFiles()) {
                String code = codeDir.getName();
                if(codeDir.isDirectory()){
                    File[] subFiles = codeDir.listFiles();
                    if(subFiles == null || subFiles.length == 0){
                        throw OdyExceptionFactory.businessException("100138");
                    }
                    codeFiles.put(code, subFiles);
                }else{
                    throw OdyExceptionFactory.businessException("100138");
                }
            }
            if (codeFiles.isEmpty()) {
                throw OdyExceptionFactory.businessException("100138");
            }

            // 计算总共图片数
            total = (int) codeFiles.values().stream().flatMap(Arrays::stream)
                .flatMap(f -> f.isDirectory() ? Arrays.stream(f.listFiles()) : Stream.of(f))
                .count();

            // 验证SPU商品编码
            List<ProductPO> spuList = new ArrayList<>();
            // Codes are checked against a different source per dataType. 1 uses productInfoMapper
            // filtered by dataType. 2 uses newMerchantProductMapper, optionally filtered by
            // merchant, and its rows are copied into ProductPO. Any other value uses productMapper
            // filtered by dataType and the optional merchant.
            if(dataType == 1){
                QueryParam spuQuery = new Q("code","id","typeOfProduct").eq("dataType",dataType).in("code",codeFiles.keySet());
                spuList = com.calvatro.util.BeanUtils.copyList(productInfoMapper.list(spuQuery), ProductPO.class);
            }else  if(dataType == 2){
                QueryParam spuQuery = new Q("code","id","typeOfProduct").in("code",codeFiles.keySet());
                if(merchantId != null){
                    spuQuery.eq("merchantId",merchantId);
                }
                List<MerchantProductPO> list = newMerchantProductMapper.list(spuQuery);
                if(CollectionUtils.isNotEmpty(list)){
                    spuList = list.stream().map(vo -> {
                        ProductPO po = new ProductPO();
                        BeanUtils.copyProperties(vo,po);
                        return po;
                    }).collect(Collectors.toList());
                }
            }else {
                QueryParam spuQuery = new Q("code","id","typeOfProduct").eq("dataType",dataType).in("code",codeFiles.keySet());
                if(merchantId != null){
                    spuQuery.eq("merchantId",merchantId);
                }
                spuList =productMapper.list(spuQuery);
            }
            List<String> existSpuCodes = Lists.newArrayList();
            // Every record found must be an SPU type, otherwise the import fails with that code.
            // Folder codes without a record fail together, listing all missing codes.
            for (ProductPO spu : spuList) {
                if (!MpTypeConstant.isSpu(spu.getTypeOfProduct())) {
                    throw OdyExceptionFactory.businessException("100139", spu.getCode());
                }
                existSpuCodes.add(spu.getCode());
            }
            Collection<String> notExistSpuCodes = CollectionUtils.removeAll(codeFiles.keySet(), existSpuCodes);
            if (!notExistSpuCodes.isEmpty()) {
                throw OdyExceptionFactory.businessException("100139", notExistSpuCodes);
            }

            // 验证图片大小以及类型
            Map<String, List<File>> codePictureFiles = Maps.newHashMap();
            Map<String, List<File>> codeH5PictureFiles = Maps.newHashMap();
            Map<String, List<File>> codePcPictureFiles = Maps.newHashMap();
            // Splits each code folder into main pictures and H5 and PC description images,
            // checking size and extension along the way. Any bad file aborts the whole import.
            for (Map.Entry<String, File[]> entry : codeFiles.entrySet()) {
                assembleProductPictures(entry.getKey(), entry.getValue(), codePictureFiles, codeH5PictureFiles, codePcPictureFiles);
            }

            // Starts as every code that assembleProductPictures visited, including nested folder
            // names, because it adds an entry (possibly an empty list) for each one.
            Collection<String> preUploadCodes = codePictureFiles.keySet();
            Map<String, List<Object[]>> codeExistFileInfos = Collections.emptyMap();
            // Existing description rows are loaded before deduplication. Whether a description row
            // is inserted or updated is therefore decided the same way with or without override.
            Map<String, MerchantProdDescribePO> existDescs = getExistDescCodes(codePictureFiles, dataType, merchantId);
            // Without override, a file whose name and byte size match a stored media row is
            // dropped. A code left with no new main pictures leaves preUploadCodes, so its
            // description images are not written in this run either. The stored info is kept so
            // new pictures continue the sort values and respect an existing main picture.
            if (!override) {
                //判断是否已经上传过该图片
                Object[] codeFileInfos = findExistCodeFileInfos(codePictureFiles, dataType, merchantId);
                Map<String, List<File>> notExistCodePicFiles = (Map<String, List<File>>) codeFileInfos[0];
                codeExistFileInfos = (Map<String, List<Object[]>>)codeFileInfos[1];

                preUploadCodes = notExistCodePicFiles.keySet();
                codePictureFiles = notExistCodePicFiles;
            }

            if (!preUploadCodes.isEmpty()) {
                // Products are reloaded with refId, which becomes merchantProdId and
                // merchantProductId on the new rows. Collectors.toMap throws on a duplicate code,
                // and that exception fails the whole import in the catch below.
                QueryParam pq = new Q("code","id","typeOfProduct","refId").eq("dataType",dataType).in("code", preUploadCodes);
                if(merchantId != null){
                    pq.eq("merchantId",merchantId);
                }
                List<ProductPO> products = productMapper.list(pq);
                Map<String, ProductPO>  product4CodeMap = products.stream()
                    .collect(Collectors.toMap(ProductPO::getCode, Function.identity()));

                OdfsUploadClient odfsUploadClient = OdfsUploadClient.getInstanceFromConfig();

                List<MerchantProdMediaPO> preAddPicList = Lists.newArrayList();
                fillPicData(product4CodeMap, odfsUploadClient, codePictureFiles, preAddPicList, codeExistFileInfos);

                List<MerchantProdDescribePO> preAddDescList = Lists.newArrayList();
                List<MerchantProdDescribePO> preModDescList = Lists.newArrayList();
                // H5 and PC descriptions go into the same add and update lists, distinguished only
                // by their type.
                fillDescData(product4CodeMap, odfsUploadClient, MpTypeConstant.DESC_TYPE_H5, codeH5PictureFiles, existDescs, preAddDescList, preModDescList);
                fillDescData(product4CodeMap, odfsUploadClient, MpTypeConstant.DESC_TYPE_PC, codePcPictureFiles, existDescs, preAddDescList, preModDescList);

                // With override, every existing media row of these products is soft-deleted before
                // the new rows are inserted. This leaves only the new pictures live, and the
                // product cache is cleared afterwards.
                if (override) {
                    merchantProdMediaMapper.updateField(new UF("isDeleted", 1)
                        .in("merchantProdId", products.stream().map(ProductPO::getRefId).collect(Collectors.toList())));
                    pruductCacheService.clearProductCacheProduct(products);
                }
                if (!preAddPicList.isEmpty()) {
                    merchantProdMediaMapper.batchAddByJdbc(new BatchInsertParam(preAddPicList));
                    pruductCacheService.clearProductCacheMerchantProdMedia(preAddPicList);
                }

                if (!preAddDescList.isEmpty()) {
                    merchantProdDescribeMapper.batchAddByJdbc(new BatchInsertParam(preAddDescList));
                }

                // Updates match existing rows by merchantProductId and type, and only content and
                // contentLan2 are replaced.
                if (!preModDescList.isEmpty()) {
                    merchantProdDescribeMapper.batchUpdateByJdbc(new BU(preModDescList, "content","contentLan2")
                        .eqField("merchantProductId")
                        .eqField("type"));
                }

                // Counts rows, not files. One code with 3 new main pictures and 5 H5 images counts
                // 3 media rows plus 1 description row, giving 4.
                success = preAddPicList.size() + preAddDescList.size() + preModDescList.size();
            }

            // Marks the task done before returning. The finally block still writes the counts and
            // end time afterwards.
            dataTaskManager.taskDone(taskId);
            
            return new AsyncResult<Object>(null);
        } catch (Exception e) {
            // On any failure the import counts as all failed, even if some rows were already
            // written before the exception.
            success = 0;
            error = total;
            OdyExceptionFactory.log(e);
            LOGGER.error("An error ocurred on batch import images", e);
            // Recording the error has its own try, so a failure there is only logged and the
            // original exception is still returned in the Future.
            try {
                dataTaskManager.taskError(taskId, e.getMessage());
            } catch (Exception se) {
                OdyExceptionFactory.log(se);
                LOGGER.error("An error occured on complete task", se);
            }

            return AsyncResult.forExecutionException(e);
        } finally {
            // The unpacked folder is deleted in every outcome.
            if (zipDir != null) {
                FileUtils.delete(zipDir, true);
            }

            // Reads the task again after taskDone or taskError, then overwrites its counts and end
            // time.
            DataTask task = dataTaskManager.getById(taskId);
            task.setTotalCount(total);
            task.setSuccessCount(success);
            task.setFailedCount(error);
            task.setEndTime(new Date());
            
            dataTaskManager.updateTask(task);
        }
    }

    protected void fillDescData(Map<String, ProductPO>  product4CodeMap, OdfsUploadClient odfsUploadClient, int type,
                                Map<String, List<File>> codePictureFiles, Map<String, MerchantProdDescribePO> existDescs,
                                List<MerchantProdDescribePO> preAddDescList, List<MerchantProdDescribePO> preModDescList) throws Exception {
        // For each product code that has images of this type, sorts them by file name, uploads
        // each one, and joins them as "<p><img src=...></p>" paragraphs. The same HTML goes into
        // both content fields. The key "refId-type" matches getExistDescCodes, so refId 55 with
        // type T checks "55-T" to choose between update and insert.
        for (String code : product4CodeMap.keySet()) {
            Long productId = product4CodeMap.get(code).getRefId();
            List<File> picList = codePictureFiles.get(code);
            if (picList != null && !picList.isEmpty()) {
                Collections.sort(picList, Comparator.comparing(File::getName));
                StringBuilder content = new StringBuilder();
                for (File pic : picList) {
                    content.append("<p><img src=\"").append(FileUtil.uploadPic(odfsUploadClient, pic)).append("\"/></p>");
                }

                MerchantProdDescribePO desc = new MerchantProdDescribePO();
                desc.setMerchantProductId(productId);
                desc.setType(type);
                desc.setContent(content.toString());
                desc.setContentLan2(content.toString());

                boolean exists = existDescs.containsKey(productId + "-" + type);
                if (exists) {
                    preModDescList.add(desc);
                } else {
                    preAddDescList.add(desc);
                }
            }
        }
    }

    protected void fillPicData(Map<String, ProductPO> product4CodeMap, OdfsUploadClient odfsUploadClient, Map<String, List<File>> codePictureFiles,
                               List<MerchantProdMediaPO> preAddPicList, Map<String, List<Object[]>> codeExistFileInfos) throws Exception {
        // Stored info arrays are [id, fileName, fileSize, isMainPicture, sortValue]. lastSort is
        // the highest stored sortValue, and a stored main picture stops the new first file from
        // becoming main. With override the info map is empty, so lastSort stays 0 and the first
        // file is main.
        for (String code : product4CodeMap.keySet()) {
            Long productId = product4CodeMap.get(code).getRefId();
            List<Object[]> existFileInfos = codeExistFileInfos.get(code);
            boolean isMainPictureExists = false;
            int lastSort = 0;
            if (existFileInfos != null) {
                for (Object[] info : existFileInfos) {
                    if (OdyHelper.isTrue(ValueUtils.convert(info[3], int.class))) {
                        isMainPictureExists = true;
                    }
                    lastSort = Math.max(lastSort, (int)ValueUtils.convert(info[4], int.class));
                }
            }

            List<File> picList = codePictureFiles.get(code);
            // Puts first the file whose name without extension equals the code, ignoring case,
            // then orders the rest by name. For code "A1", files b.jpg, a1.PNG and a.jpg sort as
            // a1.PNG, a.jpg, b.jpg.
            Collections.sort(picList, (o1, o2) -> {
                boolean first1 = FileUtils.getFilenameWithoutExtName(o1.getName()).equalsIgnoreCase(code);
                boolean first2 = FileUtils.getFilenameWithoutExtName(o2.getName()).equalsIgnoreCase(code);
                if (first1 != first2) {
                    return first1 ? -1 : 1;
                }

                return o1.getName().compareTo(o2.getName());
            });

            int sort = 0;
            for (File pic : picList) {
                long size = Files.size(Paths.get(pic.getAbsolutePath()));
                MerchantProdMediaPO media = new MerchantProdMediaPO();
                media.setMerchantProdId(productId);
                media.setPictureUrl(FileUtil.uploadPic(odfsUploadClient, pic));
                media.setFileSize(String.valueOf(size));
                media.setFileName(pic.getName());
                media.setType(0);
                // Only position 0 can become main, and only when no stored picture is already
                // main.
                media.setIsMainPicture((!isMainPictureExists) && (sort == 0) ? 1 : 0);
                // The sort value is the position plus lastSort. With lastSort 4 and three files,
                // the values are 4, 5 and 6.
                media.setSortValue(sort + lastSort);

                preAddPicList.add(media);
                ++sort;
            }
        }
    }

    /**
     * Finds descriptions whose product has one of the folder codes, joining merchantProductId to
     * the product refId.
     */
    protected Map<String, MerchantProdDescribePO> getExistDescCodes(Map<String, List<File>> codePictureFiles, int dataType, Long merchantId) {
        // Selects id, merchantProductId and type from describe rows where a product exists whose
        // code is in the folder set, whose dataType matches, and, if a merchant is given, whose
        // merchant matches, with merchantProductId equal to the product's refId. The result is
        // keyed "merchantProductId-type", and toMap throws if two rows share a key.
        EntityQueryParam m = new EQ(MerchantProdDescribePO.class, "m").selects("id", "merchantProductId", "type");
        EntityQueryParam p = new EQ(ProductPO.class, "p").in("code", codePictureFiles.keySet());
        p.eq("dataType",dataType);
        if(merchantId != null){
            p.eq("merchantId",merchantId);
        }
        m.exists(p).on("merchantProductId", "refId");
        List<MerchantProdDescribePO> desc = merchantProdDescribeMapper.listForEntity(m);
        if (desc.isEmpty()) {
            return Collections.emptyMap();
        }

        return desc.stream().collect(Collectors.toMap(e -> e.getMerchantProductId() + "-" + e.getType(), Function.identity()));
    }

    /**
     * 商品图片是否已经上传过
     *
     */
    protected Object[] findExistCodeFileInfos(Map<String, List<File>> codePictureFiles, int dataType, Long merchantId) throws Exception {

        // Joins products, by code and the optional merchant, to their media rows whose pictureUrl
        // is set, on product id = merchantProdId. The mapper depends on dataType, and only
        // dataType 3 adds a dataType filter. Any other value leaves the list empty, so no file
        // counts as already stored.
        EntityQueryParam p = new EQ(ProductPO.class, "p").select("code").in("code", codePictureFiles.keySet());
        if(merchantId != null){
            p.eq("merchantId",merchantId);
        }

        p.join(new EQ(MerchantProdMediaPO.class, "m").selects("id", "fileName", "fileSize", "isMainPicture", "sortValue").withSelectAsAlias().notNvl("pictureUrl"))
            .on("id", "merchantProdId");

        List<Map<String, Object>> list = new ArrayList<>();
        if(dataType == 1){
            list = productInfoMapper.listForMap(p.asc("code"));
        }
        if(dataType == 2){
            list = newMerchantProductMapper.listForMap(p.asc("code"));
        }
        if(dataType == 3){
            p.eq("dataType",dataType);
            list = productMapper.listForMap(p.asc("code"));
        }


        // 获取平台已经存的图片名称，大小，并分组
        Map<String, List<Object[]>> codeFileInfoMap = Maps.newHashMap();
        // Groups the rows by code into arrays ordered [id, fileName, fileSize, isMainPicture,
        // sortValue]. fillPicData relies on indexes 3 and 4 of this order.
        for (Map<String, Object> rowMap : list) {
            String code = (String)rowMap.get("code");
            List<Object[]> fileInfos = codeFileInfoMap.get(code);
            if (fileInfos == null) {
                fileInfos = Lists.newArrayList();
                codeFileInfoMap.put(code, fileInfos);
            }

            fileInfos.add(new Object[] {rowMap.get("id"), rowMap.get("fileName"), rowMap.get("fileSize"), rowMap.get("isMainPicture"), rowMap.get("sortValue")});
        }

        // 欲上传的图片名称重复且图片大小一致则排除
        Map<String, List<File>> codeNotExistUploadPicFiles = Maps.newHashMap();
        Map<String, List<Object[]>> codeExistFileInfos = Maps.newHashMap();
        List<Long> existPicFileIds = Lists.newArrayList();
        // A file counts as already stored only if some stored row for its code has the same name
        // and the exact same byte size. A code with no stored rows keeps its original list
        // unchanged.
        for (Map.Entry<String, List<File>> entry : codePictureFiles.entrySet()) {
            String code = entry.getKey();
            List<File> files = entry.getValue();

            List<File> notExistUploadPicFiles = files;
            List<Object[]> existFileInfos = codeFileInfoMap.get(code);
            if (existFileInfos != null) {
                notExistUploadPicFiles = Lists.newArrayList();
                for (File pic : files) {
                    String name = pic.getName();
                    long size = Files.size(Paths.get(pic.getAbsolutePath()));

                    boolean exists = false;
                    for (Object[] info : existFileInfos) {
                        if (info.length <= 3) {
                            continue;
                        }

                        Long id = ValueUtils.convert(info[0], Long.class);
                        String fileName = ValueUtils.convert(info[1], String.class);
                        long fileSize = (long)ValueUtils.convert(info[2], long.class);

                        if (name.equals(fileName) && size == fileSize) {
                            exists = true;
                            existPicFileIds.add(id);
                            break;
                        }
                    }

                    if (!exists) {
                        notExistUploadPicFiles.add(pic);
                    }
                }
            }

            // Stored info is recorded for every code, even when it is null. A code whose files all
            // exist is left out of the first map.
            codeExistFileInfos.put(code, existFileInfos);
            if (!notExistUploadPicFiles.isEmpty()) {
                codeNotExistUploadPicFiles.put(code, notExistUploadPicFiles);
            }
        }

        // codeNotExistUploadPicFiles: 欲上传的图片去掉已存的
        // codeExistFileInfos: 平台已存的图片信息
        return new Object[] {codeNotExistUploadPicFiles, codeExistFileInfos, existPicFileIds};
    }


    /**
     * Plain files directly under a folder are main pictures of that folder's code. The H5 and PC
     * description folders fill their own maps with the files directly inside them. Any other
     * subfolder is handled recursively as a separate code named after that subfolder. Every file
     * is checked by checkImgFile first.
     */
    protected void assembleProductPictures(String code, File[] subFiles, Map<String, List<File>> codePictureFiles, Map<String, List<File>> codeH5PictureFiles, Map<String, List<File>> codePcPictureFiles) throws Exception {

        List<File> pictures = Lists.newArrayList();

        for (File subFile : subFiles) {
            if (subFile.isDirectory()) {
                switch (subFile.getName()) {
                    case "H5商详图":
                        List<File> h5Pictures = Arrays.asList(subFile.listFiles(File::isFile));
                        if (!h5Pictures.isEmpty()) {
                            for (File pic : h5Pictures) {
                                checkImgFile(pic);
                            }
                            codeH5PictureFiles.put(code, h5Pictures);
                        }
                        break;
                    case "PC商详图":
                        List<File> pcPictures = Arrays.asList(subFile.listFiles(File::isFile));
                        if (!pcPictures.isEmpty()) {
                            for (File pcFile : pcPictures) {
                                checkImgFile(pcFile);
                            }
                            codePcPictureFiles.put(code, pcPictures);
                        }
                        break;
                    default:
                        assembleProductPictures(subFile.getName(), subFile.listFiles(), codePictureFiles, codeH5PictureFiles, codePcPictureFiles);
                        break;
                }
            } else {
                checkImgFile(subFile);
                pictures.add(subFile);
            }
        }

        // pictures is never null here, so every call stores an entry for its code, even an empty
        // list.
        if (pictures != null) {
            // More than 10 main pictures in one folder rejects the import. 10 is allowed and 11
            // fails with "100140".
            if (pictures.size() > 10) {
                throw OdyExceptionFactory.businessException("100140");
            } else {
                codePictureFiles.put(code, pictures);
            }
        }
    }

    /**
     * 检查图片
     *
     */
    protected void checkImgFile(File file) throws Exception {
        // The limit is 2 * 1024 * 1024 = 2,097,152 bytes, and a file of exactly that size passes.
        // The extension is lowercased before the pattern check, so "x.JPG" is tested as "jpg".
        long size = Files.size(Paths.get(file.getAbsolutePath()));
        if (size > 2 * 1024 * 1024) { // 单张大于2M
            throw OdyExceptionFactory.businessException("100141");
        }

        String extName = FileUtils.getFileExtName(file.getName());
        if (!MediaConstant.IMG_PATTERN.matcher(extName.toLowerCase()).matches()) {
            throw OdyExceptionFactory.businessException("100142");
        }
    }

    /**
     * 校验导入任务表格，获取任务信息
     * @param file
     * @param importTaskContentDTO
     * @param templateVO
     */
    private void validateCreateImportTask(MultipartFile file, ImportTaskContentDTO importTaskContentDTO, BatchCreateMpTemplateVO templateVO) {

        // The order of checks is file type, first sheet, then row count. A last row index above
        // MAX_ROW_NUM or equal to 0 is rejected before the category and columns are checked.
        ExcelUtils.validateExcelFileType(file);
        Sheet sheet = ExcelUtils.getFirstSheet(file);
        Integer totalNum = ExcelUtils.getLastRowIndex(sheet);
        if (totalNum > MAX_ROW_NUM){
            throw OdyExceptionFactory.businessException("100143", MAX_ROW_NUM.toString());
        }
        if (totalNum == 0){
            throw OdyExceptionFactory.businessException("100144");
        }
        importTaskContentDTO.setTotalNum(totalNum);
        // Fails with "100128" when the category's isLeaves value is 2.
        validateCategory(templateVO);
        String template = null;
        Map<String, TemplateConfigVO> importTemplateConfigMap = productTypeConfigService.getImportTemplateConfigList();
        if (importTemplateConfigMap.get(templateVO.getType().toString() + templateVO.getTypeOfProduct().toString()) != null){
            template = importTemplateConfigMap.get(templateVO.getType().toString() + templateVO.getTypeOfProduct().toString()).getTemplte();
        }
        // Uses the same template key and series/common split as createExcelTemplate, so a sheet is
        // checked against the column layout its template would have produced. The validators also
        // fill importTaskContentDTO.
        if (productTypeConfigService.isGeneralSeriesMp(templateVO.getType(),templateVO.getTypeOfProduct())) {
            List<String> attNameList = new ArrayList<>();
            List<String> attNameSeriesList = new ArrayList<>();
            assembleAttSeriesList(templateVO.getCategoryId(),attNameList,attNameSeriesList);
            ExcelUtils.validateTemplateWithSeriesAttribute(sheet, attNameList,attNameSeriesList,template,importTaskContentDTO);
        } else {
            List<String> attNameList = assembleAttNameList(templateVO.getCategoryId());
            ExcelUtils.validateTemplateWithNormalAttribute(sheet, attNameList,template,importTaskContentDTO);
        }

    }

    private void validateCategory(BatchCreateMpTemplateVO templateVO) {
        // Looks up the category within the company taken from SystemContext.
        CategoryPO category = categoryMapper.getCategoryById(templateVO.getCategoryId(), SystemContext.getCompanyId());
        if (Objects.equals(category.getIsLeaves(), 2)){
            throw OdyExceptionFactory.businessException("100128");
        }
    }

    /**
     * Splits attribute names by attType the same way the series template does, but without the "*"
     * prefix for required attributes.
     */
    private void assembleAttSeriesList(Long categoryId, List<String> attNameList, List<String> attNameSeriesList) {
        List<CategoryAttributeVO> attributeVOS = listCategoryAttributes(null, categoryId);

        if (CollectionUtils.isEmpty(attributeVOS)) {
            return;
        }
        attributeVOS.forEach(x -> {
            if (MpCommonConstant.ATT_TYPE_PRODUCT.equals(x.getAttType())) {
                attNameList.add(x.getName());
            } else {
                attNameSeriesList.add(x.getName());
            }
        });
    }

    /**
     * Plain names of the category's product-level attributes. An empty or null attribute list
     * gives an empty list.
     */
    private List<String> assembleAttNameList(Long categoryId) {
        List<CategoryAttributeVO> categoryAttributeVOS = listCategoryAttributes(MpCommonConstant.ATT_TYPE_PRODUCT, categoryId);
        List<String> attNameList = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(categoryAttributeVOS)){
            categoryAttributeVOS.forEach(x -> attNameList.add(x.getName()));
        }
        return attNameList;
    }

}
