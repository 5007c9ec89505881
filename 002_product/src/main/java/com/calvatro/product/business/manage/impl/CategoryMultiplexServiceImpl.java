/*
 * Copies one merchant category tree, its back-category links and its product links into each store
 * in a list, then attaches a per-store error report, uploaded as an Excel file, to the operation
 * record. The public method checks the input and builds a MultiplexHandler. The handler loads the
 * source tree and its back-category links, looks up the stores over SOA, and seeds an empty error
 * entry for each store. Its steps must run in order: saveCategory fills categoryToNewCategory, the
 * per-store map from old to new ids that saveBackCategoryLink and saveProductLink read, and
 * saveLog turns errorVOMap into the report. Failures of single nodes or stores are appended to
 * errorVOMap and processing continues. An exception that escapes a step ends the chain and marks
 * the record with status 2.
 */
package com.calvatro.product.business.manage.impl;

import com.alibaba.fastjson.JSON;
import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.architecture.odfs.upload.client.domain.ItemResult;
import com.calvatro.architecture.odfs.upload.client.domain.UploadResult;
import com.calvatro.product.business.dao.StoreCategoryOperateRecordMapper;
import com.calvatro.product.business.dao.mp.StoreCategoryOperateRecordDetailMapper;
import com.calvatro.product.business.dao.mp.base.CategoryTreeNodeMerchantProductMapper;
import com.calvatro.product.business.dao.mp.base.CategoryTreeNodeRelationMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.manage.CategoryMultiplexService;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.base.ThirdStoreCategoryManage;
import com.calvatro.product.business.utils.ExcelUtils;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.BasePO;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.CategoryTreeNodeMerchantProductToStoreMappingDTO;
import com.calvatro.product.model.po.StoreCategoryOperateRecordDetail;
import com.calvatro.product.model.po.StoreCategoryOperateRecordPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.CategoryMultplexErrorVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeRelationPO;
import com.calvatro.project.support.base.db.Q;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreOrgInfoByCodeOrIdRequest;
import ody.soa.merchant.response.StoreOrgInfoByCodeOrIdResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service whose entry point hands the work to the inner MultiplexHandler, which uses the
 * mappers and managers injected below.
 */
@Service
public class CategoryMultiplexServiceImpl implements CategoryMultiplexService {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    private CategoryMapper categoryMapper;

    @Autowired
    private CategoryTreeNodeMerchantProductMapper categoryTreeNodeMerchantProductMapper;

    @Autowired
    private CategoryTreeNodeRelationMapper categoryTreeNodeRelationMapper;

    @Autowired
    private StoreCategoryOperateRecordMapper storeCategoryOperateRecordMapper;

    @Autowired
    private StoreCategoryOperateRecordDetailMapper storeCategoryOperateRecordDetailMapper;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    @Autowired
    private ThirdStoreCategoryManage thirdStoreCategoryManage;

    /**
     * 复用商户类目到店铺
     *
     * @param storeCodeList                 店铺编码列表
     * @param frontCategoryId               原商户类目id
     * @param storeCategoryOperateRecordPO  执行日志
     * @return 是否已执行
     */
    @Override
    public Boolean importMultiplexStoreCategoryWithTx(List<String> storeCodeList, Long frontCategoryId, StoreCategoryOperateRecordPO storeCategoryOperateRecordPO) {

        // Returns FALSE without touching the record when either the source id or the record is
        // null.
        if (Objects.isNull(frontCategoryId) || Objects.isNull(storeCategoryOperateRecordPO)) {
            return Boolean.FALSE;
        }

        // 去重
        storeCodeList = storeCodeList.stream().distinct().collect(Collectors.toList());
        // Duplicates are removed first, so each store is processed and reported only once.
        if (CollectionUtils.isEmpty(storeCodeList)) {
            return Boolean.FALSE;
        }

        // 获取该商户的类目信息
        CategoryPO categoryPO = categoryMapper.getCategoryById(frontCategoryId, 2915L);

        // The source category is looked up with the fixed second argument 2915L. Because && binds
        // before ||, the input is rejected when the category is missing, or when it is neither a
        // root (parentId 0) nor of type 2; a root of any type passes.
        if (Objects.isNull(categoryPO) || !Objects.equals(categoryPO.getParentId(),0L) && !Objects.equals(categoryPO.getType(),2)) {
            return Boolean.FALSE;
        }

        Map<String,CategoryMultplexErrorVO> errorMap = new HashMap<>();
        // The handler is an inner class, so it reads this service's mappers directly.
        MultiplexHandler handler = new MultiplexHandler();
        // setFrontCategory loads the source tree and its back links. setStoreCodes looks up the
        // stores and seeds one empty error entry per code, which the later steps append to.
        handler.setFrontCategory(frontCategoryId)
                .setStoreCodes(storeCodeList);

        // The steps share state through the handler and must keep this order, because the two link
        // steps and saveLog read the id mapping that saveCategory fills.
        try {
            handler.setStoreCategoryOperateRecordPO(storeCategoryOperateRecordPO)
                    .saveCategory()
                    .saveBackCategoryLink()
                    .saveProductLink()
                    .saveLog();
        }catch (Exception e) {
            // An exception escaping any step skips the remaining ones, including saveLog, so no
            // report file is attached. The record gets status 2 and an end time, and it is written
            // back only if it already has an id.
            logger.info("==========保存失败{}",e.getMessage());
            storeCategoryOperateRecordPO.setStatus(2);
            storeCategoryOperateRecordPO.setEndTime(new Date());
            if (!Objects.isNull(storeCategoryOperateRecordPO.getId())) {
                storeCategoryOperateRecordMapper.update(storeCategoryOperateRecordPO);
            }
        }
        // TRUE is returned whenever the steps were started, whether they finished or threw.
        return Boolean.TRUE;

    }


    /**
     * Holds the state of one copy run: the filtered source tree, the store info, the per-store
     * error texts, the original back-category links, and the per-store map from original to new
     * category ids. Each setter and step returns this, so the calls chain.
     */
    class MultiplexHandler {

        /**
         * Operation record that saveLog fills with the file path, status and end time.
         */
        StoreCategoryOperateRecordPO storeCategoryOperateRecordPO;

        /**
         * Root of the source tree; the copy of this node supplies every child copy's
         * firstCategoryId.
         */
        Long frontCategoryId;

        // 商户前台类目
        List<CategoryPO> frontCategory;

        /**
         * Already deduplicated by the caller; every step walks it in this order.
         */
        List<String> storeCodeList;

        // 店铺信息
        Map<String,StoreOrgInfoByCodeOrIdResponse> storeInfoMap = new HashMap<>();

        /**
         * Holds one entry per store code, seeded empty by initLog. put appends text to its three
         * columns, and saveLog turns each entry into one report row.
         */
        Map<String,CategoryMultplexErrorVO> errorVOMap = new HashMap<>();

        // 原商家后台类目
        Map<Long,List<CategoryTreeNodeRelationPO>> backCategoryMap = new HashMap<>();

        /**
         * Maps a store code to a map from original category id to the new copy saved for that
         * store. The entry is removed when the store turns out to already have a tree, so the
         * later steps find nothing to link for it.
         */
        Map<String, Map<Long, CategoryPO>> categoryToNewCategory = new HashMap<>();


        public MultiplexHandler() {
        }

        public MultiplexHandler setStoreCategoryOperateRecordPO(StoreCategoryOperateRecordPO storeCategoryOperateRecordPO) {
            this.storeCategoryOperateRecordPO = storeCategoryOperateRecordPO;
            return this;
        }

        public MultiplexHandler setFrontCategory(Long frontCategoryId) {
            this.frontCategoryId = frontCategoryId;
            // Loads the tree under frontCategoryId with the same fixed 2915L argument. The order
            // of this list decides whether saveCategory meets each parent before its children.
            List<CategoryPO> frontCategory = categoryMapper.listAllCategory(frontCategoryId,2915L);
            // 只保留类型为2的类目
            frontCategory = frontCategory.stream()
                    .filter(item -> Objects.equals(item.getType(),2))
                    .collect(Collectors.toList());

            // Only type-2 nodes are kept. A node of any other type is not copied, and its children
            // are then reported as having no created parent.
            this.frontCategory = frontCategory;

            // 按原类目查询后台类目关联关系
            List<Long> frontCategoryIdList = frontCategory.stream().map(BasePO::getId).collect(Collectors.toList());
            // Back-category links of the kept nodes, grouped by left node id, which is the
            // original category id. saveBackCategoryLink looks these keys up in each store's id
            // mapping.
            this.backCategoryMap = categoryTreeNodeRelationMapper
                    .listCategoryTreeNodeRelationByLeftCategoryNodeIds(frontCategoryIdList)
                    .stream()
                    .collect(Collectors.groupingBy(CategoryTreeNodeRelationPO::getLeftTreeNodeId));
            return this;
        }

        public MultiplexHandler setStoreCodes(List<String> storeCodeList) {
            this.storeCodeList = storeCodeList;
            List<StoreOrgInfoByCodeOrIdResponse> storeInfoList = new ArrayList<>();
            // If the lookup throws, storeInfoMap stays empty and every store is later reported as
            // not found.
            try {
                StoreOrgInfoByCodeOrIdRequest request = new StoreOrgInfoByCodeOrIdRequest();
                request.setOrgCodes(storeCodeList);
                // A single SOA call resolves all codes at once.
                storeInfoList = SoaSdk.invoke(request);
                // If the response holds a duplicate org code, the first entry is kept.
                storeInfoMap = storeInfoList.stream().collect(Collectors.toMap(StoreOrgInfoByCodeOrIdResponse::getOrgCode, Function.identity(), (a, b) -> a));
            }catch (Exception e) {
                // 查询失败时店铺按未查询到处理
            }
            // Must run after storeCodeList is assigned, because it iterates that list.
            initLog();
            return this;
        }
        /**
         * Seeds an entry with empty texts for every store, so each store gets a report row even
         * when nothing fails.
         */
        private void initLog() {
            for (String orgCode : storeCodeList) {
                put(orgCode,"",1);
            }
        }

        /**
         * Appends err to the column chosen by type: 1 for category, 2 for back-category, 3 for
         * product; any other type stores the entry unchanged. A new entry starts with three empty
         * strings, so appending never adds a null. Example: put("S1","a;",1) followed by
         * put("S1","b;",1) leaves categoryError "a;b;".
         */
        public void put(String orgCode, String err, Integer type) {
            CategoryMultplexErrorVO vo = new CategoryMultplexErrorVO();
            if (errorVOMap.containsKey(orgCode)) {
                vo = errorVOMap.get(orgCode);
            }else {
                vo.setCategoryError("");
                vo.setBackCategoryError("");
                vo.setProductError("");
            }
            if (Objects.equals(1,type)) {
                vo.setCategoryError(vo.getCategoryError() + err);
            }
            if (Objects.equals(2,type)) {
                vo.setBackCategoryError(vo.getBackCategoryError() + err);
            }
            if (Objects.equals(3,type)) {
                vo.setProductError(vo.getProductError() + err);
            }
            errorVOMap.put(orgCode,vo);
        }

        /**
         * 保存新类目
         * @return this
         */
        public MultiplexHandler saveCategory() {
            // For each store, copies every kept source node into a new CATEGORY_TYPE_6 node with a
            // fresh id and the store's merchant and store ids. The parent, first node and id path
            // are remapped through categoryToNewCategory, and the batch is saved once per store.
            logger.info("============开始处理");
            storeCodeList.forEach(orgCode -> {
                // Stores missing from the lookup are reported and skipped; return leaves only this
                // iteration of the lambda.
                if (!storeInfoMap.containsKey(orgCode)) {
                    put(orgCode,"店铺信息未查询到",1);
                    return;
                }
                logger.info("=======处理店铺 【{}】",orgCode);
                List<CategoryPO> saveCategoryList = new ArrayList<>();
                StoreOrgInfoByCodeOrIdResponse storeInfo = storeInfoMap.get(orgCode);
                // A store that already has any CATEGORY_TYPE_6 category is refused as a whole.
                if (categoryMapper.count(new Q()
                        .eq("storeId",storeInfo.getStoreId())
                        .eq("type", MpTypeConstant.CATEGORY_TYPE_6)) != 0) {
                    put(orgCode,"创建店铺类目失败，原因：店铺已关联过其他类目树;",1);
                    categoryToNewCategory.remove(orgCode);
                    return;
                }
                // Nodes are handled in list order. A child is copied only if its parent was copied
                // earlier in this loop for the same store, so parents must come before their
                // children.
                for (CategoryPO po : frontCategory ) {
                    CategoryPO category = new CategoryPO();
                    // 复制属性
                    BeanUtils.copyProperties(po,category);
                    // 重新生成Id
                    try {
                        // If no id can be obtained, this node is not copied, and its descendants
                        // then fail the parent check.
                        category.setId(UuidUtils.getUuid());
                    } catch (Exception e) {
                        put(orgCode,"类目节点复用失败" + po.getName() + "，原因：分布式id获取失败;",1);
                        continue;
                    }
                    category.setMerchantId(storeInfo.getMerchantId());
                    category.setStoreId(storeInfo.getStoreId());
                    category.setType(MpTypeConstant.CATEGORY_TYPE_6);
                    category.getParentId();

                    // 设置父级及路径
                    if (!Objects.equals(category.getParentId(),0L)){
                        // Example: source node 11 with parent 10, where node 10 was copied as A
                        // for this store, gets parentId A.
                        if (!categoryToNewCategory.containsKey(orgCode) || !categoryToNewCategory.get(orgCode).containsKey(category.getParentId())) {
                            put(orgCode,"类目节点复用失败" + po.getName() + "，原因：上级节点创建失败;",1);
                            continue;
                        }else {
                            category.setParentId(categoryToNewCategory.get(orgCode).get(category.getParentId()).getId());
                        }

                        // The copy of the root must exist; without it, even a node whose parent
                        // was copied is skipped.
                        if (!categoryToNewCategory.containsKey(orgCode) || !categoryToNewCategory.get(orgCode).containsKey(frontCategoryId)) {
                            put(orgCode,"类目节点复用失败" + po.getName() + "，原因：首节点创建失败;",1);
                            continue;
                        }else {
                            category.setFirstCategoryId(categoryToNewCategory.get(orgCode).get(frontCategoryId).getId());
                        }
                        // Each segment must be numeric, or Long.parseLong throws out of
                        // saveCategory and ends the chain. Segments that have a copy for this
                        // store are replaced by the copy's id and the others are dropped: with
                        // 10→A and 11→B, "10>11" becomes "A>B".
                        String[] split = category.getFullIdPath().split(">");
                        List<Long> fullIds = new ArrayList<>();
                        for (String cc : split) {
                            if (categoryToNewCategory.containsKey(orgCode) && categoryToNewCategory.get(orgCode).containsKey(Long.parseLong(cc))) {
                                fullIds.add(categoryToNewCategory.get(orgCode).get(Long.parseLong(cc)).getId());
                            }
                        }
                        category.setFullIdPath(StringUtils.join(fullIds, ">"));
                    }else {
                        // A root copy is its own first node and its own path, and its parent is
                        // reset to 0.
                        category.setFirstCategoryId(category.getId());
                        category.setFullIdPath(category.getId().toString());
                        category.setParentId(0L);
                    }
                    // 同步第三方
                    if (MpTypeConstant.CATEGORY_TYPE_6.equals(category.getType()) && (MpTypeConstant.CATEGORY_LEVEL_3.equals(category.getLevel()) || MpTypeConstant.CATEGORY_LEVEL_2.equals(category.getLevel()))) {
                        try {
                            thirdStoreCategoryManage.addOrUpdateCategory(category, storeInfo.getChannelCode(), storeInfo.getThirdOrgCode());
                        } catch (Exception e) {
                            put(orgCode,"类目节点复用失败" + category.getName() + "，原因：" + e.getMessage() + ";",1);
                            continue;
                        }
                    }
                    saveCategoryList.add(category);
                    // A node enters the mapping only after all its checks pass, so later nodes
                    // find only parents that were fully prepared.
                    if (categoryToNewCategory.containsKey(orgCode)) {
                        Map<Long, CategoryPO> map =  categoryToNewCategory.get(orgCode);
                        map.put(po.getId(),category);
                        categoryToNewCategory.put(orgCode,map);
                    }else {
                        Map<Long, CategoryPO> map = new HashMap<>();
                        map.put(po.getId(),category);
                        categoryToNewCategory.put(orgCode,map);
                    }
                }
                // The count is checked again just before saving. If a tree now exists, nothing
                // from this batch is saved and the mapping is dropped, although the third-party
                // calls above have already been made.
                if (categoryMapper.count(new Q().eq("storeId",storeInfo.getStoreId()).eq("type", MpTypeConstant.CATEGORY_TYPE_6)) != 0) {
                    put(orgCode,"创建店铺类目失败，原因：店铺已关联过其他类目树;",1);
                    categoryToNewCategory.remove(orgCode);
                }else if (CollectionUtils.isNotEmpty(saveCategoryList)) {
                    categoryMapper.batchPlatformSaveCategory(saveCategoryList);
                }
            });
            return this;
        }

        /**
         * 保存后台类目节点关联关系
         * @return this
         */
        public MultiplexHandler saveBackCategoryLink() {
            // For each store, re-points the original back-category links at that store's new node
            // ids and inserts them with fresh ids.
            logger.info("========= 开始处理后台类目关系 ======= ");
            for (String orgCode : storeCodeList) {
                logger.info("========= 处理后台类目关系店铺 {} ======= ",orgCode);
                List<CategoryTreeNodeRelationPO> saveList = new ArrayList<>();
                // Stores that were skipped or refused have no mapping, so nothing is inserted for
                // them.
                Map<Long, CategoryPO> categoryMapping = categoryToNewCategory.getOrDefault(orgCode,new HashMap<>());
                backCategoryMap.forEach((key,value) -> {
                    if (categoryMapping.containsKey(key)) {
                        CategoryPO po = categoryMapping.get(key);
                        Long newCategoryId = po.getId();
                        for (CategoryTreeNodeRelationPO categoryTreeNodeRelationPO : value) {
                            // The relation objects from backCategoryMap are changed in place and
                            // shared by all stores, so each store overwrites the id and left node
                            // set for the previous store. The map keys stay the original ids, so
                            // lookups still match.
                            categoryTreeNodeRelationPO.setLeftTreeNodeId(newCategoryId);
                            try {
                                categoryTreeNodeRelationPO.setId(UuidUtils.getUuid());
                            } catch (Exception e1) {
                                put(orgCode,"类目后台类目节点失败" + po.getName() + "，原因：分布式Id获取失败;",2);
                                continue;
                            }
                            saveList.add(categoryTreeNodeRelationPO);
                        }
                    }
                });

                if (CollectionUtils.isNotEmpty(saveList)) {
                    try {
                        categoryTreeNodeRelationMapper.batchInsert(saveList);
                    } catch (Exception e) {
                        // A failed insert is reported for this store and the loop moves on to the
                        // next store.
                        put(orgCode,"类目后台类目节点失败，原因：保存失败【" + e.getMessage() + "】;",2);
                    }
                }
            }
            return this;
        }

        public MultiplexHandler saveProductLink () {
            logger.info("====== 开始处理商品关联关系 =======");
            // Products are queried by all original node ids, for each store's merchant and store.
            List<Long> allCategoryIdList = frontCategory.stream().map(BasePO::getId).collect(Collectors.toList());
            for (String orgCode : storeCodeList) {
                logger.info("====== 处理商品关联关系店铺 {} =======",orgCode);
                // Stores missing from the lookup are skipped without a new message; their
                // not-found text is already recorded.
                if (!storeInfoMap.containsKey(orgCode)) {
                    continue;
                }
                StoreOrgInfoByCodeOrIdResponse storeInfo = storeInfoMap.get(orgCode);
                List<CategoryTreeNodeProductPO> saveList = new ArrayList<>();
                Map<Long, CategoryPO> categoryMapping = categoryToNewCategory.getOrDefault(orgCode,new HashMap<>());
                // Grouped by categoryTreeNodeRelationId, which this code matches against the
                // original category ids in the store's mapping.
                Map<Long,List<CategoryTreeNodeMerchantProductToStoreMappingDTO>> productCategoryMap =
                        categoryTreeNodeMerchantProductMapper.listProductByMercahntIdAndCategoryId(allCategoryIdList,storeInfo.getMerchantId(), storeInfo.getStoreId())
                                .stream()
                                .collect(Collectors.groupingBy(CategoryTreeNodeProductPO::getCategoryTreeNodeRelationId));
                productCategoryMap.forEach((key,value) -> {
                    if (categoryMapping.containsKey(key)) {
                        CategoryPO po = categoryMapping.get(key);
                        Long newCategoryId = po.getId();
                        for (CategoryTreeNodeMerchantProductToStoreMappingDTO categoryTreeNodeProductPo : value) {
                            CategoryTreeNodeProductPO productPo = new CategoryTreeNodeProductPO();
                            BeanUtils.copyProperties(categoryTreeNodeProductPo,productPo);
                            try {
                                productPo.setId(UuidUtils.getUuid());
                            } catch (Exception e1) {
                                put(orgCode,"类目商品失败，原因：分布式Id获取失败;",3);
                                continue;
                            }
                            productPo.setCategoryTreeNodeRelationId(newCategoryId);
                            productPo.setDataType(3);
                            // The DTO's storeProductId becomes the new link's merchantProductId,
                            // and that value is what is synced below.
                            productPo.setMerchantProductId(categoryTreeNodeProductPo.getStoreProductId());
                            saveList.add(productPo);
                        }
                    }
                });

                // Saving and the third-party sync share one try block; a failure in either is
                // recorded for this store and the loop goes on with the next store.
                try {
                    if (CollectionUtils.isNotEmpty(saveList)) {
                        categoryTreeNodeMerchantProductMapper.batchSaveRelationMp(saveList);
                        // The distinct product ids are sent in one call with the arguments 3 and
                        // 0.
                        List<Long> itemIds = saveList.stream().map(CategoryTreeNodeProductPO::getMerchantProductId)
                                .distinct().collect(Collectors.toList());
                        if (CollectionUtils.isNotEmpty(itemIds)) {
                            syncThirdProductManage.syncThirdMp(itemIds, 3, 0);
                        }
                    }
                } catch (Exception e) {
                    logger.error("创建分发日志失败 {}", e.getMessage());
                    for (CategoryTreeNodeProductPO po : saveList) {
                        put(orgCode,"类目商品失败，原因：" + e.getMessage() + ";",3);
                    }
                }
            }
            return this;
        }

        public void saveLog() {
            // Builds the per-store report and uploads it, then closes the record with status 1 and
            // writes one detail row per store found in the lookup.
            logger.info("=========开始处理日志");
            //Excel头名
            Map<String,String> excelHeaderMap = new LinkedHashMap<>();
            excelHeaderMap.put("店铺编码","");
            excelHeaderMap.put("店铺名称","");
            excelHeaderMap.put("类目复用异常","");
            excelHeaderMap.put("关联后台类目异常","");
            excelHeaderMap.put("关联商品异常","");

            Workbook workBook = ExcelUtils.createWorkBook(JSON.toJSONString(Collections.singleton(excelHeaderMap)),null);
            Sheet sheet = workBook.getSheetAt(0);

            Set<Map.Entry<String, CategoryMultplexErrorVO>> errors = errorVOMap.entrySet();
            Iterator<Map.Entry<String, CategoryMultplexErrorVO>> iterator = errors.iterator();
            // Data rows begin at index 1, after row 0 of the workbook built from the header map.
            // Row order follows errorVOMap, a HashMap, so it is not the input order.
            int index = 1;
            while (iterator.hasNext()) {
                Map.Entry<String, CategoryMultplexErrorVO> next = iterator.next();
                String orgCode = next.getKey();
                CategoryMultplexErrorVO value = next.getValue();
                Row sheetRow = sheet.createRow(index);
                sheetRow.createCell(0).setCellValue(orgCode);
                // Stores missing from the lookup get an empty name.
                sheetRow.createCell(1).setCellValue(storeInfoMap.containsKey(orgCode) ? storeInfoMap.get(orgCode).getStoreName() : "");
                sheetRow.createCell(2).setCellValue(value.getCategoryError());
                sheetRow.createCell(3).setCellValue(value.getBackCategoryError());
                sheetRow.createCell(4).setCellValue(value.getProductError());
                index++;
            }

            try {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                workBook.write(os);
                OdfsUploadClient odfsUploadClient = OdfsUploadClient.getInstanceFromConfig();
                // The file is uploaded from memory under a fixed name, and the URL of the first
                // result detail is kept.
                UploadResult uploadResult = odfsUploadClient.upload("类目复用结果.xlsx", "back-product", os.toByteArray());
                os.close();
                workBook.close();

                String url = ((ItemResult) uploadResult.getResultDetail().get(0)).getUrl();
                List<StoreCategoryOperateRecordDetail> detailList = new ArrayList<>();
                // Detail rows cover only stores the lookup returned, including those whose copy
                // failed; unknown codes appear only in the file.
                for (StoreOrgInfoByCodeOrIdResponse store : storeInfoMap.values()) {
                    StoreCategoryOperateRecordDetail detail = new StoreCategoryOperateRecordDetail();
                    // If getUuid throws here, control reaches the catch below, so the record ends
                    // with status 2 even though the file was already uploaded.
                    detail.setId(UuidUtils.getUuid());
                    detail.setBatchNo(storeCategoryOperateRecordPO.getBatchNo());
                    detail.setCategoryId(frontCategoryId);
                    detail.setStoreId(store.getStoreId());
                    detail.setRecordId(storeCategoryOperateRecordPO.getId());
                    detail.setIsDeleted(0);
                    detailList.add(detail);
                }
                storeCategoryOperateRecordPO.setFileName("类目复用结果.xlsx");
                storeCategoryOperateRecordPO.setFilePath(url);
                storeCategoryOperateRecordPO.setStatus(1);
                storeCategoryOperateRecordPO.setEndTime(new Date());
                // The record is written back only if it has an id; otherwise its new fields exist
                // only in memory.
                if (!Objects.isNull(storeCategoryOperateRecordPO.getId())) {
                    storeCategoryOperateRecordMapper.update(storeCategoryOperateRecordPO);
                }
                if (CollectionUtils.isNotEmpty(detailList)) {
                    storeCategoryOperateRecordDetailMapper.batchInsert(detailList);
                }
            }catch (Exception e) {
                // A failure while writing, uploading or saving marks the record with status 2 and
                // a remark instead of propagating, so the caller still returns TRUE.
                logger.info("======保存日志异常{}",e.getMessage());
                if (storeCategoryOperateRecordPO != null) {
                    storeCategoryOperateRecordPO.setStatus(2);
                    storeCategoryOperateRecordPO.setEndTime(new Date());
                    storeCategoryOperateRecordPO.setRemark("保存日志失败");
                    if (!Objects.isNull(storeCategoryOperateRecordPO.getId())) {
                        storeCategoryOperateRecordMapper.update(storeCategoryOperateRecordPO);
                    }
                }
            }
        }



    }

}
