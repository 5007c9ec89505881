/*
 * Imports a zip of product pictures for a set of stores: each image is checked, keyed by the
 * product code and suffix in its file name, matched against the stores' products, uploaded, and
 * then either written straight to the merchant media table or queued as an audit record, depending
 * on each store's audit switch. A file rejected at any step is copied with a reason message into a
 * failure list. That list is zipped and uploaded so the response can carry its URL. Private
 * helpers build the media, product and audit records, and all database writes are batched at the
 * end, after every check has run.
 */
package com.calvatro.product.business.manage.mp.product.impl;

import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.odfs.upload.client.OdfsUploadClient;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.dao.operation.ProductAuditMapper;
import com.calvatro.product.business.manage.mp.product.StoreProductManage;
import com.calvatro.product.business.utils.FileUtil;
import com.calvatro.product.business.utils.StoreProductConfigUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MediaConstant;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.BatchImportPictureReq;
import com.calvatro.product.model.dto.mp.BatchImportPictureResp;
import com.calvatro.product.model.dto.mp.StoreProductImportPictureDTO;
import com.calvatro.product.model.dto.mp.StoreProductPictureDTO;
import com.calvatro.product.model.dto.ProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.ProductResultDTO;
import com.calvatro.product.model.enums.mp.NewProductPictureTypeEnum;
import com.calvatro.product.model.enums.operation.AuditStatusEnum;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.operation.ProductAuditPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.util.io.FileUtils;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.product.enums.ProductDataTypeEnum;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.mockito.internal.util.collections.Sets;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.web.multipart.MultipartFile;

/**
 * soa店铺商品 管理类
 *
 */
@Service
public class StoreProductManageImpl implements StoreProductManage {

    private final Logger logger = LoggerFactory.getLogger(StoreProductManageImpl.class);

    private final ProductSoaMapper productMapper;
    private final MerchantProdMediaMapper merchantProdMediaMapper;
    private final ProductAuditMapper productAuditMapper;

    /**
     * The constructor injects the three mappers. The product mapper is used for reads and writes,
     * the media mapper for the current pictures and their replacements, and the audit mapper for
     * pending checks and new audit records.
     */
    @Autowired
    public StoreProductManageImpl(ProductSoaMapper productMapper, MerchantProdMediaMapper merchantProdMediaMapper, ProductAuditMapper productAuditMapper) {
        this.productMapper = productMapper;
        this.merchantProdMediaMapper = merchantProdMediaMapper;
        this.productAuditMapper = productAuditMapper;
    }


    @Override
    public BatchImportPictureResp batchImportPicture(MultipartFile multipartFile, BatchImportPictureReq req) throws Exception {
        OdfsUploadClient odfsUploadClient = OdfsUploadClient.getInstanceFromConfig();
        List<File> failFiles = Lists.newArrayList();
        List<StoreProductImportPictureDTO> importFileList = Lists.newArrayList();
        // The uploaded zip is unpacked into a temporary directory and its files are collected into
        // a flat list; every later step works on these local files.
        List<File> files = FileUtil.getFiles(FileUtil.createTempZipDir(multipartFile.getInputStream(), multipartFile.getOriginalFilename()), Lists.newArrayList());
        //校验图片
        for (File file : files) {
            String validatorMessage = validatorImg(file);
            if (StringUtils.isNotBlank(validatorMessage)) {
                // A rejected file is not dropped silently: a copy carrying the reason is kept so
                // it can be returned to the user in the failure zip.
                failFiles.add(FileUtil.copyFile(file, validatorMessage));
                continue;
            }
            //获取文件名
            parseFileName(file, failFiles, importFileList, req);
        }
        // When no file survives validation and name parsing, the method stops before any database
        // query and returns only the uploaded failure zip.
        if (CollectionUtils.isEmpty(importFileList)) {
            return BatchImportPictureResp.failWithUrl(FileUtil.zipAndUploadPic(odfsUploadClient, failFiles));
        }
        //过滤出不存在的商品code 以及不存在商品id
        ProductQueryDTO productQueryDTO = new ProductQueryDTO();
        productQueryDTO.setDataType(MpCommonConstant.DATA_TYPE_STORE);
        productQueryDTO.setCodeList(importFileList.stream().map(StoreProductImportPictureDTO::getCode).collect(Collectors.toList()));
        // The query is limited to the codes found in file names and to the requested stores, so
        // each result is one store's product for one code.
        productQueryDTO.setStoreIdList(new ArrayList<>(req.getStoreIds()));
        List<ProductResultDTO> productResultDTOS = productMapper.listProduct(productQueryDTO);

        // Results are grouped by code, with colliding sets merged. For example, code A stocked in
        // stores 1 and 2 becomes A -> {product in store 1, product in store 2}.
        Map<String, Set<ProductResultDTO>> codeProductMap = productResultDTOS.stream().collect(Collectors.toMap(ProductResultDTO::getCode, x -> Sets.newSet(x), (oldSet, newSet) -> {oldSet.addAll(newSet);return oldSet;}));
        Iterator<StoreProductImportPictureDTO> iterator = importFileList.iterator();
        while (iterator.hasNext()) {
            StoreProductImportPictureDTO importPictureDTO = iterator.next();
            // This set is rebuilt for each file, so it holds only the stores that actually carry
            // this file's code.
            Set<Long> existStoreIds = Sets.newSet();
            Set<ProductResultDTO> productPOList = codeProductMap.get(importPictureDTO.getCode());
            if (!CollectionUtils.isEmpty(productPOList)) {
                // The per-store map keeps the first product when one store returns several rows
                // for the same code.
                importPictureDTO.setStoreProductMap(productPOList.stream().collect(Collectors.toMap(ProductResultDTO::getStoreId, Function.identity(), (k1, k2) -> k1)));
                existStoreIds.addAll(productPOList.stream().map(ProductResultDTO::getStoreId).collect(Collectors.toSet()));
            }
            //店铺id存在 但是找不到商品信息
            Set<Long> notExistStoreIds = importPictureDTO.getStoreIds().stream().filter(x -> !existStoreIds.contains(x)).collect(Collectors.toSet());
            if (!CollectionUtils.isEmpty(notExistStoreIds)) {
                importPictureDTO.setStoreIds(existStoreIds);
                String notExistMessage = MessageFormat.format("未找到店铺商品,店铺id{0}", notExistStoreIds.toString());
                failFiles.add(FileUtil.copyFile(importPictureDTO.getFile(), notExistMessage));
            }
            //店铺id都不存在  移除掉
            if (CollectionUtils.isEmpty(importPictureDTO.getStoreIds())) {
                // Removal goes through the iterator because the list is being traversed; removing
                // through the list itself would throw a concurrent modification error.
                iterator.remove();
            }
        }

        if (CollectionUtils.isEmpty(importFileList)) {
            return BatchImportPictureResp.failWithUrl(FileUtil.zipAndUploadPic(odfsUploadClient, failFiles));
        }

        //上传图片
        for (StoreProductImportPictureDTO importPictureDTO : importFileList) {
            // Upload happens only after store filtering, so files that match no store product are
            // never uploaded.
            importPictureDTO.setPictureUrl(FileUtil.uploadPic(odfsUploadClient, importPictureDTO.getFile()));
        }

        //查出店铺的审核开关
        Map<Long, Boolean> storeAuditFlagMap = StoreProductConfigUtil.batchGetStoreProductAuditFlag(req.getStoreIds());

        // Several files can share a code (front, s and p pictures), so each code maps to the list
        // of its pictures.
        Map<String, List<StoreProductImportPictureDTO>> codePictureMap = importFileList.stream().collect(Collectors.groupingBy(StoreProductImportPictureDTO::getCode));
        // code,店铺,图片对应关系
        List<StoreProductPictureDTO> productPictureDTOList = Lists.newArrayList();
        // The loop runs over the product rows rather than the files, giving one picture record per
        // store product; a code present in two stores yields two records that share the same
        // uploaded URLs.
        for (ProductResultDTO productResultDTO : productResultDTOS) {
            //店铺id不需要修改图片
            List<StoreProductImportPictureDTO> importPictureDTOList = codePictureMap.get(productResultDTO.getCode());
            if (CollectionUtils.isEmpty(importPictureDTOList)) {
                continue;
            }
            List<StoreProductPictureDTO.PictureDTO> pictureDTOList = Lists.newArrayList();

            StoreProductPictureDTO storeProductPictureDTO = new StoreProductPictureDTO();
            storeProductPictureDTO.setStoreId(productResultDTO.getStoreId());
            storeProductPictureDTO.setCode(productResultDTO.getCode());
            storeProductPictureDTO.setRefId(productResultDTO.getRefId());
            storeProductPictureDTO.setStoreProductId(productResultDTO.getId());
            storeProductPictureDTO.setChineseName(productResultDTO.getChineseName());
            storeProductPictureDTO.setCustomMediaFlag(productResultDTO.getCustomMediaFlag());
            storeProductPictureDTO.setPictureDTOList(pictureDTOList);
            productPictureDTOList.add(storeProductPictureDTO);
            for (StoreProductImportPictureDTO importPictureDTO : importPictureDTOList) {
                StoreProductPictureDTO.PictureDTO pictureDTO = new StoreProductPictureDTO.PictureDTO();
                // Picture type 1 is treated as the main picture here, and the same test is used in
                // the media and audit builders.
                pictureDTO.setIsMainPicture(Objects.equals(importPictureDTO.getPicType(),1) ? 1 : 0);
                pictureDTO.setPictureUrl(importPictureDTO.getPictureUrl());
                pictureDTO.setPicType(importPictureDTO.getPicType());
                //默认为nginx存储
                pictureDTO.setType(MpCommonConstant.NO);
                pictureDTO.setFileName(importPictureDTO.getFile().getName());
                pictureDTO.setFile(importPictureDTO.getFile());
                pictureDTOList.add(pictureDTO);
            }
        }
        List<Long> merchantProdIds = Lists.newArrayList();
        // 店铺商品自己的
        merchantProdIds.addAll(productPictureDTOList.stream().filter(e-> Objects.equals(e.getCustomMediaFlag(), 1)).map(StoreProductPictureDTO::getStoreProductId).collect(Collectors.toList()));
        // 引用的标准商品
        merchantProdIds.addAll(productPictureDTOList.stream().filter(e-> !Objects.equals(e.getCustomMediaFlag(), 1)).map(StoreProductPictureDTO::getRefId).collect(Collectors.toList()));
        // All current media for the needed ids is loaded in one query and grouped by owner id,
        // which avoids a query per product.
        Map<Long, List<MerchantProdMediaPO>> mediaMap = merchantProdMediaMapper.list(new Q().in("merchantProdId", merchantProdIds))
                .stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId));

        List<MerchantProdMediaPO> updateMedias = Lists.newArrayList();
        List<Long> updateProductIds = Lists.newArrayList();
        Map<Long,List<MerchantProdMediaPO>> addMediasMap = Maps.newHashMap();
        List<ProductAuditPO> productAuditPOList = Lists.newArrayList();

        for (StoreProductPictureDTO storeProductPictureDTO : productPictureDTOList) {
            // 店铺商品自己的
            //customMediaFlag 是否自定义媒体 1是 0否
            Long merchantProdId = Objects.equals(storeProductPictureDTO.getCustomMediaFlag(),1) ? storeProductPictureDTO.getStoreProductId() : storeProductPictureDTO.getRefId();
            List<StoreProductPictureDTO.PictureDTO> pictureDTOList = storeProductPictureDTO.getPictureDTOList();
            //店铺没审核 直接处理
            if (!storeAuditFlagMap.get(storeProductPictureDTO.getStoreId())) {
                // Stores without auditing are changed at once, and the product is recorded so that
                // its custom media flag is set to 1 afterwards.
                updateProductIds.add(storeProductPictureDTO.getStoreProductId());
                // 店铺自己的+引用的标准商品
                List<MerchantProdMediaPO> mediaPOList = mediaMap.get(merchantProdId);
                // 基于原数据组装新数据，排除没修改过的
                List<MerchantProdMediaPO> addMediaList = Lists.newArrayList(Objects.equals(storeProductPictureDTO.getCustomMediaFlag(), 1) ? Lists.<MerchantProdMediaPO>newArrayList() : assemblyNewMediaList(mediaPOList, storeProductPictureDTO.getCode(), storeProductPictureDTO.getStoreProductId()));
                for (StoreProductPictureDTO.PictureDTO pictureDTO : pictureDTOList) {
                    //替换对应原图片,存在标准商品就做修改防止产生多的图片
                    updateMedias.add(assemblyUpdateMedia(pictureDTO.getPicType(), storeProductPictureDTO.getStoreProductId()));
                    // 排除需要修改的
                    addMediaList = addMediaList.stream().filter(e -> !Objects.equals(e.getPicType(), pictureDTO.getPicType())).collect(Collectors.toList());
                    addMediaList.add(assemblyNewMedia(storeProductPictureDTO.getStoreProductId(), storeProductPictureDTO.getCode(), pictureDTO.getFileName(), pictureDTO.getPictureUrl(), pictureDTO.getPicType()));
                }
                // The key is the store product id, so a second record for the same product
                // replaces the first one's media list.
                addMediasMap.put(storeProductPictureDTO.getStoreProductId(), addMediaList);
                continue;
            }
            //店铺有待审核的商品不允许处理
            if (Objects.nonNull(productAuditMapper.getByProductIdAndStatus(storeProductPictureDTO.getStoreProductId(), AuditStatusEnum.TO_AUDIT.getStatus()))) {
                for (StoreProductPictureDTO.PictureDTO pictureDTO : pictureDTOList) {
                    String message = MessageFormat.format("有待审核的商品审核记录，请联系质管审核后重试,店铺id[{0}]", storeProductPictureDTO.getStoreId().toString());
                    failFiles.add(FileUtil.copyFile(pictureDTO.getFile(), message));
                }
                continue;
            }
            // 店铺自己的+引用的标准商品
            List<MerchantProdMediaPO> hisMediaPOList = mediaMap.get(merchantProdId);
            // 基于原数据组装新数据，排除没修改过的
            List<MerchantProdMediaPO> newMediaList = Lists.newArrayList(assemblyNewMediaList(hisMediaPOList, storeProductPictureDTO.getCode(), storeProductPictureDTO.getStoreProductId()));

            for (StoreProductPictureDTO.PictureDTO pictureDTO : pictureDTOList) {
                // 排除需要修改的
                newMediaList = newMediaList.stream().filter(e -> !Objects.equals(e.getPicType(), pictureDTO.getPicType())).collect(Collectors.toList());
                newMediaList.add(assemblyNewMedia(storeProductPictureDTO.getStoreProductId(), storeProductPictureDTO.getCode(), pictureDTO.getFileName(), pictureDTO.getPictureUrl(), pictureDTO.getPicType()));
            }
            // The main picture URL is taken from the first type 1 entry and is null when the new
            // set has none.
            List<MerchantProdMediaPO> mainPictureList = newMediaList.stream().filter(e -> Objects.equals(e.getPicType(), 1)).collect(Collectors.toList());

            // 店铺有开启审核开关且数据没有待审核
            ProductAuditPO po = new ProductAuditPO();
            po.setId(UuidUtils.getUuid());
            po.setProductTitle(storeProductPictureDTO.getChineseName());
            po.setProductId(storeProductPictureDTO.getStoreProductId());
            po.setDataType(ProductDataTypeEnum.STORE_PRODUCT.getDataType());
            po.setAuditStatus(0);
            po.setCreateTime(new Date());
            po.setCreateUsername(SessionHelper.getUsername());
            // The audit keeps the raw current media rows next to the proposed set, so both the old
            // and the new pictures are visible during review.
            po.setHistoryPicture(JSONArray.toJSONString(hisMediaPOList));
            po.setPictureUrlJson(assemblyMediaJson(newMediaList));
            po.setMainPictureUrl(CollectionUtils.isEmpty(mainPictureList) ? null : mainPictureList.get(0).getPictureUrl());

            productAuditPOList.add(po);
        }

        if (!CollectionUtils.isEmpty(updateMedias)) {
            // Soft deletes run before the inserts. The update matches rows on merchantProdId and
            // picType and sets isDeleted, so running it after the inserts would also mark the
            // newly added rows as deleted.
            merchantProdMediaMapper.batchUpdate(new BatchUpdateParam(updateMedias, true).withUpdateFields("isDeleted").eqField("merchantProdId").eqField("picType"));
        }
        if (MapUtils.isNotEmpty(addMediasMap)) {
            // The media lists from all products are flattened into a single batch insert.
            merchantProdMediaMapper.batchAdd(new BatchInsertParam(addMediasMap.values().stream().flatMap(Collection::stream).collect(Collectors.toList())));
        }

        //修改商品表为自定义图片
        if (!CollectionUtils.isEmpty(updateProductIds)) {
            List<ProductPO> productPOList = Lists.newArrayList();
            updateProductIds.forEach(e -> productPOList.add(assemblyUpdateProduct(e)));
            // The products are switched to custom media only after their own media rows exist, and
            // rows are matched by id.
            productMapper.batchUpdate(new BatchUpdateParam(productPOList, true).withUpdateFields("customMediaFlag").eqField("id"));
        }
        if (!CollectionUtils.isEmpty(productAuditPOList)) {
            productAuditMapper.batchInsert(productAuditPOList);
        }

        // Partial success is still reported as a failure with the zip URL whenever any file was
        // rejected at any stage, including the pending audit check.
        return CollectionUtils.isEmpty(failFiles) ? BatchImportPictureResp.success() : BatchImportPictureResp.failWithUrl(FileUtil.zipAndUploadPic(odfsUploadClient, failFiles));

    }

    /**
     * Turns media rows into the picture entries stored as JSON on an audit record. The main
     * picture flag comes from picType 1, and a null or empty input gives an empty list.
     */
    private List<ProductAuditPO.PictureUrl> assemblyMediaJson(List<MerchantProdMediaPO> addMediaList) {
        List<ProductAuditPO.PictureUrl> pictureUrlList = Lists.newArrayList();
        if (!CollectionUtils.isEmpty(addMediaList)) {
            addMediaList.forEach(e -> {
                ProductAuditPO.PictureUrl pictureUrl = new ProductAuditPO.PictureUrl();
                pictureUrl.setPictureUrl(e.getPictureUrl());
                pictureUrl.setIsMainPicture(Objects.equals(e.getPicType(),1) ? 1 : 0);
                pictureUrl.setPicType(e.getPicType());
                pictureUrl.setType(e.getType());
                pictureUrl.setSortValue(e.getSortValue());
                pictureUrlList.add(pictureUrl);
            });
        }
        return pictureUrlList;
    }

    /**
     * Builds a sparse product row: the id is the match field of the batch update and
     * customMediaFlag = 1 is the only field written.
     */
    private static ProductPO assemblyUpdateProduct(Long id) {
        ProductPO productPO = new ProductPO();
        productPO.setId(id);
        productPO.setCustomMediaFlag(1);
        return productPO;
    }


    /**
     * Copies existing media rows under a new owner id and code. Rows with a null picType are
     * dropped, and rows that share owner and picType are reduced to one: the TreeSet keeps the
     * first row per "ownerId;picType" key and orders the result by that string. Example: rows
     * (10,1), (10,1), (10,2) give two copies, of types 1 and 2. A null or empty input returns an
     * empty list.
     */
    private List<MerchantProdMediaPO> assemblyNewMediaList(List<MerchantProdMediaPO> merchantProdMediaPOS, String skuId, Long merchantProdId) {
        List<MerchantProdMediaPO> merchantProdMediaPOList = Lists.newArrayList();
        if (CollectionUtils.isEmpty(merchantProdMediaPOS)) {
            return merchantProdMediaPOList;
        }
        merchantProdMediaPOS = merchantProdMediaPOS.stream().filter(e -> Objects.nonNull(e.getPicType())).collect(Collectors.toList());
        merchantProdMediaPOS = merchantProdMediaPOS.stream().collect(Collectors.collectingAndThen(Collectors.toCollection(() -> new TreeSet<>(Comparator.comparing(p -> p.getMerchantProdId() + ";" + p.getPicType()))), ArrayList::new));
        merchantProdMediaPOS.forEach(e -> merchantProdMediaPOList.add(assemblyNewMedia(merchantProdId, skuId, e.getFileName(), e.getPictureUrl(), e.getPicType())));
        return merchantProdMediaPOList;
    }

    /**
     * Builds a probe rather than a full row: merchantProdId and picType are the match fields of
     * the batch update, and isDeleted is the only value written.
     */
    private static MerchantProdMediaPO assemblyUpdateMedia(Integer type, Long merchantProdId) {
        MerchantProdMediaPO update = new MerchantProdMediaPO();
        update.setMerchantProdId(merchantProdId);
        // 打上删除标记
        update.setIsDeleted(1);
        update.setPicType(type);
        return update;
    }

    /**
     * Each new media row gets a fresh UUID, so copies of existing pictures never reuse the ids of
     * their source rows.
     */
    private static MerchantProdMediaPO assemblyNewMedia(Long merchantProdId, String skuId, String fileName, String url, Integer picType) {
        MerchantProdMediaPO mediaPO = new MerchantProdMediaPO();
        mediaPO.setId(UuidUtils.getUuid());
        mediaPO.setSkuId(skuId);
        mediaPO.setFileName(fileName);
        mediaPO.setMerchantProdId(merchantProdId);
        mediaPO.setIsMainPicture(Objects.equals(picType,1) ? 1 : 0);
        mediaPO.setPictureUrl(url);
        mediaPO.setPicType(picType);
        mediaPO.setClientType(MpCommonConstant.YES);
        mediaPO.setType(MpCommonConstant.NO);
        mediaPO.setSortValue(MpCommonConstant.YES);
        mediaPO.setIsAvailable(1);
        mediaPO.setVersionNo(0);
        mediaPO.setCreateTime(new Date());
        mediaPO.setIsDeleted(MpCommonConstant.NO);
        return mediaPO;
    }

    /**
     * 校验图片
     *
     * @param file
     * @return
     */
    private String validatorImg(File file) {
        // The extension is lowercased before matching, so upper-case extensions pass the same
        // check.
        if (!MediaConstant.IMG_PATTERN_WITHOUT_GIT.matcher(FileUtils.getFileExtName(file.getName()).toLowerCase()).matches()){
            return "图片格式不正确";
        }

        // The limit is 1 MiB, 1048576 bytes; a file of exactly that size passes.
        if (file.length() > 1 * 1024 * 1024) {
            return "图片大小超过1M";
        }
        // A valid base name is a code with at most one "@suffix". Java's split drops trailing
        // empty parts, so "123@" yields ["123"] and is treated as a file without a suffix, while
        // "@s" yields a blank code and fails.
        String[] split = FileUtils.getFilenameWithoutExtName(file.getName()).split("@");
        if (Objects.isNull(split) || split.length > 2 || StringUtils.isBlank(split[0])) {
            return "文件命名错误";
        }
        // The suffix check ignores case, so "123@S" and "123@P" pass. A null result means the file
        // is valid.
        if (split.length == 2 && !Arrays.asList(new String[]{"s", "p"}).contains(String.valueOf(split[1]).toLowerCase())) {
            return "此商品类型无需传此图";
        }
        return null;
    }

    /**
     * 获取文件名
     * 无后缀代表图片类型为正面 s代表精瘦 p代表批准文号图片
     *
     * @param file
     * @param failFiles
     * @param importFileList
     * @param req
     */
    private void parseFileName(File file, List<File> failFiles, List<StoreProductImportPictureDTO> importFileList, BatchImportPictureReq req) {
        // The name is parsed again here, and this relies on validatorImg having already checked
        // its shape.
        String filenameWithoutExtName = FileUtils.getFilenameWithoutExtName(file.getName());
        String[] split = filenameWithoutExtName.split("@");
        String code = split[0];
        // The code-to-types map is rebuilt from the current import list on every call, so it
        // reflects the files accepted earlier in this zip.
        Map<String, List<Integer>> codeTypeMap = importFileList.stream().collect(Collectors.toMap(StoreProductImportPictureDTO::getCode, value -> Lists.newArrayList(value.getPicType()), (oldList, newList) -> {
            oldList.addAll(newList);
            return oldList;
        }));
        switch (split.length) {
            case 1:
                // Only the first file per code and picture type is kept. A later duplicate, such
                // as "123.jpg" and "123.png", is skipped without being added to the failure list.
                if (Objects.isNull(codeTypeMap.get(code)) || !codeTypeMap.get(code).contains(NewProductPictureTypeEnum.FRONT.getType())) {
                    importFileList.add(StoreProductImportPictureDTO.init(code, req.getStoreIds(), NewProductPictureTypeEnum.FRONT.getType(), file));
                }
                break;
            case 2:
                // The suffix comparison is case-insensitive, matching the check in validatorImg.
                if (Objects.equals("s", split[1].toLowerCase())) {
                    if (Objects.isNull(codeTypeMap.get(code)) || !codeTypeMap.get(code).contains(NewProductPictureTypeEnum.LEAN.getType())) {
                        importFileList.add(StoreProductImportPictureDTO.init(code, req.getStoreIds(), NewProductPictureTypeEnum.LEAN.getType(), file));
                    }
                } else if (Objects.equals("p", split[1].toLowerCase())) {
                    if (Objects.isNull(codeTypeMap.get(code)) || !codeTypeMap.get(code).contains(NewProductPictureTypeEnum.APPROVE_PIC.getType())) {
                        importFileList.add(StoreProductImportPictureDTO.init(code, req.getStoreIds(), NewProductPictureTypeEnum.APPROVE_PIC.getType(), file));
                    }
                } else {
                    failFiles.add(FileUtil.copyFile(file, "此商品类型无需传此图"));
                }
                break;
            default:
                failFiles.add(FileUtil.copyFile(file, "此商品类型无需传此图"));
                break;
        }
    }


}
