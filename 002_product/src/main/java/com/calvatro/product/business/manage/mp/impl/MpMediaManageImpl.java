/*
 * Reads and writes merchant-product image and video rows through the media mapper, with the
 * current company id taken from SystemContext. On a picture edit, every live image row of the
 * product is soft-deleted first. Incoming rows without an id are then inserted, and rows whose id
 * was among those old rows are batch-updated. Depending on the product's data type, the edit may
 * also flag the product extension as having a main image, copy the pictures to other merchant
 * products with the same code, or notify the combine manager when the main picture URL changed.
 * Video edits add, update or soft-delete the row found for the product. Item-level listing can
 * swap in custom picture URLs matched by an item/type/picType key.
 */
package com.calvatro.product.business.manage.mp.impl;

import cn.hutool.core.util.ObjectUtil;

import com.google.common.collect.Sets;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.manage.mp.MpMediaManage;
import com.calvatro.product.business.manage.mp.combine.SingleCombineManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.mqdto.CombineMediaReuseDTO;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.constant.PictureTypeEnum;
import ody.soa.product.constant.ProductConstant;

import org.apache.commons.collections.CollectionUtils;
import org.assertj.core.util.Lists;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.dto.mp.MerchantProdMediaDTO;
import java.util.HashMap;
import ody.soa.constant.CommonConstant;
import org.apache.commons.lang3.StringUtils;

/**
 * @Description 商家商品图片、视频相关
 */
@Service
public class MpMediaManageImpl extends OdyEntityService<MerchantProdMediaPO, MerchantProdMediaVO, PageQueryArgs, QueryArgs, MerchantProdMediaMapper> implements MpMediaManage , IProductClone {

    @Resource
    private MerchantProdMediaMapper merchantProdMediaMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private SingleCombineManage singleCombineManage;

    @Autowired
    private ProductExtMapper productExtMapper;
    /**
     * 可用的后缀名
     */
    public static List<String> AVALIABLE_SUFFIX = new ArrayList<>(4);

    static {
        // Entries are stored in upper case only.
        AVALIABLE_SUFFIX.add("JPG");
        AVALIABLE_SUFFIX.add("JPEG");
        AVALIABLE_SUFFIX.add("PNG");
        AVALIABLE_SUFFIX.add("GIF");
    }

    /**
     * Supplies the media mapper to the OdyEntityService base class, whose batchAddWithTx, get,
     * updateWithTx and updateFieldsByIdWithTx this class calls.
     */
    @Override
    protected MerchantProdMediaMapper getMapper() {
        return merchantProdMediaMapper;
    }

    /**
     * 获取商品对应类型资源信息
     * @param type  0:图片  1:视频
     * @param clientType    来源
     * @param mpId  商品ID
     * @return
     */
    @Override
    public List<MerchantProdMediaPO> selectProductMediaListByType(Integer type, Integer clientType, Long mpId){
        // The company id is passed on as read, even when null, unlike
        // listMerchantProductMediaByParam, which falls back to a default.
        Long companyId = SystemContext.getCompanyId();
        List<MerchantProdMediaPO> merchantProdMediaList = merchantProdMediaMapper.listProductMediaByType(type, clientType, companyId, mpId);
        return merchantProdMediaList;
    }

    /**
     * 新增或者编辑图片
     */
    @Override
    public void addOrUpdatePicturesWithTx(List<MerchantProdMediaVO> mediaList, ProductEditVO productEditVO, Boolean isAdd, Long refId, Integer dataType) throws Exception{
        // An empty list returns here, so an edit with no pictures leaves the existing rows
        // untouched rather than deleting them.
        if(CollectionUtils.isEmpty(mediaList) || refId == null) return;
        // isAdd is unboxed, so it must not be null.
        if(isAdd){
            // The add path inserts the VOs as given: refId is not copied onto them, and
            // productEditVO and dataType are not read.
            batchAddWithTx(mediaList);
        }else {
            // Only live image rows (type 0) of this product are loaded, and only the three columns
            // the steps below need.
            List<MerchantProdMediaPO> originalList = merchantProdMediaMapper.list(new QueryParam().selects("id", "isMainPicture", "pictureUrl").eq("merchantProdId", refId).eq("type", 0).eq("isDeleted", 0));
            String oldMainPictureUrl = null ;
            if(CollectionUtils.isNotEmpty(originalList)){
                // If several rows are flagged as main, the URL kept is that of the last one in
                // list order.
                for(MerchantProdMediaPO p: originalList){
                    if (ObjectUtil.equal(p.getIsMainPicture(),1)){
                        oldMainPictureUrl = p.getPictureUrl();
                    }
                    p.setIsDeleted(1);
                    p.setIsMainPicture(0);
                }
                // Only isDeleted and isMainPicture are written, by id, so no old row stays flagged
                // as main once the new set is saved.
                batchUpdateFieldsByIdWithTx(originalList, "isDeleted", new String[]{"isMainPicture"});
            }
            // isDeleted 0 and merchantProdId refId are forced onto every copy, overriding whatever
            // the VO carried.
            List<MerchantProdMediaPO> mediaLists = mediaList.stream().map(x -> {
                MerchantProdMediaPO po = new MerchantProdMediaPO();
                BeanUtils.copyProperties(x, po);
                po.setIsDeleted(0);
                po.setMerchantProdId(refId);
                return po;
            }).collect(Collectors.toList());

            // This insert path is skipped only when dataType is 3 and customMediaFlag is 0
            // together. For example, dataType 3 with flag 1 runs it, and so does dataType 1 with
            // any flag. productEditVO and its productVO must be non-null.
            if (!Objects.equals(productEditVO.getProductVO().getDataType(), 3) || !Objects.equals(productEditVO.getProductVO().getCustomMediaFlag(), 0)) {
                // A null id marks a new picture; rows with ids are handled by the update step
                // further down.
                List<MerchantProdMediaPO> addProPicList = mediaLists.stream().filter(x -> x.getId() == null).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(addProPicList)) {
                    merchantProdMediaMapper.batchAdd(new BatchInsertParam(addProPicList));
                    // 更新商品扩展表
                    List<MerchantProdMediaPO> mainPics = addProPicList.stream().filter(e -> Objects.equals(e.getPicType(), PictureTypeEnum.FRONT.getType())).collect(Collectors.toList());
                    // Every new row carries merchantProdId refId, so the extension lookup concerns
                    // this one product, even if its id repeats in the list.
                    if (CollectionUtils.isNotEmpty(mainPics)) {
                        List<Long> productIds = mainPics.stream().map(MerchantProdMediaPO::getMerchantProdId).collect(Collectors.toList());
                        List<ProductExtPO> extPOList = productExtMapper.list(new QueryParam().eq("isDeleted", 0).in("productId", productIds));
                        if (CollectionUtils.isNotEmpty(extPOList)) {
                            // 去掉已经有主图的商品
                            extPOList = extPOList.stream().filter(e -> !Objects.equals(e.getIsExistMainImage(), ProductConstant.YES)).collect(Collectors.toList());
                            // Extension rows already flagged YES are left alone; the rest get only
                            // isExistMainImage written, matched by id.
                            if (CollectionUtils.isNotEmpty(extPOList)) {
                                extPOList.forEach(e -> e.setIsExistMainImage(ProductConstant.YES));
                                productExtMapper.batchUpdate(new BatchUpdateParam(extPOList).withUpdateFields("isExistMainImage").eqField("id"));
                            }
                        }
                    }
                }
            }
            // A separate insert for dataType 3 with typeOfProduct 4; this path does not touch the
            // extension table.
            if (Objects.equals(productEditVO.getProductVO().getDataType(), 3) && Objects.equals(productEditVO.getProductVO().getTypeOfProduct(), 4)) {
                List<MerchantProdMediaPO> addProPicList = mediaLists.stream().filter(x -> x.getId() == null).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(addProPicList)) {
                    merchantProdMediaMapper.batchAdd(new BatchInsertParam(addProPicList));
                }
            }
            // Collectors.toMap throws IllegalStateException if two old rows share an id.
            Map<Long, MerchantProdMediaPO> nowPictureMap = originalList.stream().filter(x -> x.getId() != null).collect(Collectors.toMap(MerchantProdMediaPO::getId, Function.identity()));
            // Only incoming ids that match an old live image row of this product are updated.
            // Example: old ids {10, 11} and incoming ids {10, 99, null} give an update for 10 and
            // an insert candidate for null. Id 99 is dropped, and 11 stays deleted.
            List<MerchantProdMediaPO> edtProPicList = mediaLists.stream().filter(x -> x.getId() != null).filter(x -> nowPictureMap.get(x.getId()) != null).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(edtProPicList)) {
                // Each copy carries the isDeleted 0 set when the POs were built; no update-field
                // list is given here, unlike the extension update above.
                merchantProdMediaMapper.batchUpdate(new BatchUpdateParam(edtProPicList).eqField("id"));
            }
            //将图片同步到同编码的其他商家商品
            if (Objects.equals(productEditVO.getProductVO().getDataType(), 1)) {
                // Copies all incoming rows, with or without ids; the helper gives every copy a
                // fresh id. getProductInfoVO() must be non-null.
                saveMerchantProductPicture(mediaLists, productEditVO.getProductInfoVO().getCode());
            }
            //主图发生变化时，触发组合商品图片更新
            if (ObjectUtil.equal(dataType, 3)){
                // This check uses the dataType parameter, not productVO's dataType, and it is
                // given the original VO list.
                mainPictureChange(mediaList,oldMainPictureUrl,refId);
            }
        }
    }

    /**
     * Looks only at the first incoming row flagged as main and fires imageChange when its URL
     * differs from the old one. Example: old "a" and new main "b" trigger it; an old null URL with
     * any new main also triggers it. If no incoming row is flagged, nothing is sent.
     */
    private void mainPictureChange(List<MerchantProdMediaVO> newList  ,String oldMainPictureUrl, Long productId) {
        List<String> newMainPictureList = newList.stream().filter(item -> ObjectUtil.equal(item.getIsMainPicture(),1)).map(MerchantProdMediaVO::getPictureUrl).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(newMainPictureList) && !ObjectUtil.equal(newMainPictureList.get(0),oldMainPictureUrl)){
            singleCombineManage.imageChange(CombineMediaReuseDTO.storeChangeDTO(Sets.newHashSet(productId)),0);
        }
    }

    /**
     * 新增或者编辑视频
     * @param mediaVO
     * @throws Exception
     */
    @Override
    public void addOrUpdateVideoWithTx(MerchantProdMediaVO mediaVO, Boolean isAdd, Long mpId) throws Exception{
        // On add, a null VO is a no-op.
        if(isAdd){
            if(mediaVO == null) return;
            addWithTx( mediaVO);
        }else {
            // The lookup filters by product id and type 1 only, with no isDeleted condition, and
            // selects just the id.
            MerchantProdMediaVO originalMediaVO = (MerchantProdMediaVO) this.get(new Q("id").eq("merchantProdId", mpId).eq("type", 1));
            // Three cases follow: no existing row means insert; an existing row with a new VO
            // means overwrite; an existing row with a null VO means soft-delete.
            if(originalMediaVO == null){
                if(mediaVO == null) return;
                addWithTx( mediaVO);
            }else if(mediaVO != null) {
                // Reusing the stored id makes updateWithTx overwrite that row instead of adding a
                // second video.
                mediaVO.setId(originalMediaVO.getId());
                updateWithTx(mediaVO);
            }else {
                // Only isDeleted is written, so the rest of the stored video row stays as it was.
                originalMediaVO.setIsDeleted(MpCommonConstant.YES);
                updateFieldsByIdWithTx(originalMediaVO, "isDeleted");
            }
        }
    }

    @Override
    public void clone(ProductDTO product, Long newRefId){
        // No isDeleted filter, so deleted rows are copied too. Each copy gets a new id, the new
        // product id and the current company id; other fields are kept as read.
        List<MerchantProdMediaPO> mediaList = merchantProdMediaMapper.list(new Q().selectAll().eq("merchantProdId", product.getId()));
        if(CollectionUtils.isNotEmpty(mediaList)){
            for(MerchantProdMediaPO merchantProdMediaPO:mediaList){
                merchantProdMediaPO.setId(UuidUtils.getUuid());
                merchantProdMediaPO.setMerchantProdId(newRefId);
                merchantProdMediaPO.setCompanyId(SystemContext.getCompanyId());
            }
            merchantProdMediaMapper.batchAdd(new BatchInsertParam(mediaList));
        }

    }


    /**
     * 批量同步图片和视频信息
     * @param mediaList
     */
    private void saveMerchantProductPicture(List<MerchantProdMediaPO> mediaList, String code){
        // Nothing excludes the product being edited, so its own id can be in this list; the
        // existing-row filter below then drops copies whose picType it already has.
        List<Long> merchantProductIds = newMerchantProductMapper.listForLong(new Q().selects("id").eq("code", code).eq("is_deleted", 0));
        if (CollectionUtils.isNotEmpty(merchantProductIds)) {
            List<MerchantProdMediaPO> allMerchantProdMediaList = Lists.newArrayList();
            // 为每个商家商品生成要添加的图片视频
            for (Long merchantProductId : merchantProductIds) {
                // Builds one copy of each media row per target product, each with a new uuid and
                // isDeleted 0. For example, 3 rows and 4 products give 12 candidates.
                List<MerchantProdMediaPO> newProdMediaList = mediaList.stream().map(x -> {
                    MerchantProdMediaPO po = new MerchantProdMediaPO();
                    BeanUtils.copyProperties(x, po);
                    po.setId(UuidUtils.getUuid());
                    po.setIsDeleted(0);
                    po.setMerchantProdId(merchantProductId);
                    return po;
                }).collect(Collectors.toList());
                allMerchantProdMediaList.addAll(newProdMediaList);
            }
            // 找到所有的商家图片
            List<MerchantProdMediaPO> existedMerchantProdMediaList = merchantProdMediaMapper.list(new Q().selects("merchantProdId", "picType").in("merchantProdId", merchantProductIds).eq("is_deleted", 0));
            // Guards against a null mapper result so the filter below always has a list to read.
            if(existedMerchantProdMediaList==null){
                existedMerchantProdMediaList = Lists.newArrayList();
            }
            // 过滤：按（商家商品ID+图片类型）与已存在的图片比较，只添加不存在的
            List<MerchantProdMediaPO> finalExistedMerchantProdMediaList = existedMerchantProdMediaList; // 这里让借助final防止后面使用lambda的方式问题
            // Keeps candidates with a non-null picType whose "merchantProdId-picType" key is
            // absent from that product's live rows. For example, if product 7 already has picType
            // 1, "7-1" is dropped and "7-2" kept. Existing rows are not filtered by type, so video
            // rows count too. Candidates are compared only with stored rows, not with each other,
            // and the key list is rebuilt for each candidate.
            List<MerchantProdMediaPO> addMerchantProdMediaList = allMerchantProdMediaList.stream()
                    .filter(x -> x.getPicType() != null
                    // 已存在相同（商家商品ID+图片类型）的过滤掉，不存在的添加
                    && !finalExistedMerchantProdMediaList
                            .stream()
                            .filter(y->y.getPicType()!=null)
                            .map(po -> (po.getMerchantProdId() + "-" + po.getPicType()))
                            .collect(Collectors.toList())
                            .contains(x.getMerchantProdId() + "-" + x.getPicType())
                    ).collect(Collectors.toList());

            if(null != addMerchantProdMediaList && !addMerchantProdMediaList.isEmpty()){
                // Runs only when at least one candidate survived the filter.
                merchantProdMediaMapper.batchAdd(new BatchInsertParam(addMerchantProdMediaList));
            }
        }

    }


    @Override
    public List<MerchantProdMediaPO> listMerchantProductMediaByParam(List<Long> mpIds, List<Long> itemIds, Integer type, Integer isMainPicture, Integer clientType, Integer videoUploadType) {
        // Falls back to CommonConstant.COMPANY_ID when the context has no company, so the mapper
        // never gets a null company here.
        Long companyId = SystemContext.getCompanyId();
        if (null ==  companyId) {
            companyId = CommonConstant.COMPANY_ID;
        }
        return merchantProdMediaMapper.listMerchantProductMediaByParam(mpIds, itemIds, type, isMainPicture, clientType, videoUploadType, companyId);
    }

    @Override
    @SuppressWarnings("unchecked,rawtype")
    public List<MerchantProdMediaDTO> listMerchantProductMedia(MerchantProdMediaDTO queryDTO) {
        // A null query is rejected with business error code 105005 before any database access.
        if (queryDTO == null) {
            throw OdyExceptionFactory.businessException("105005");
        }
        List<MerchantProdMediaDTO> merchantProdMediaList = new ArrayList<>();
        // The customMediaFlag of the first returned row decides the mode for the whole result.
        List<MerchantProdMediaDTO> merchantProdMedias = merchantProdMediaMapper.listMerchantProductMediaByItemIds(queryDTO);
        if (CollectionUtils.isNotEmpty(merchantProdMedias)) {
            Map<String, MerchantProdMediaDTO> customPictureMap = new HashMap<>();
            Integer customMediaFlag = merchantProdMedias.get(0).getCustomMediaFlag();
            if (Objects.equals(customMediaFlag, Integer.valueOf(1))) {
                // In custom mode, the result set is replaced by the custom media query.
                // customMediaFlag 1 is written onto the caller's queryDTO before the picture
                // query, which then feeds the key map; if two pictures share a key, the later one
                // wins.
                merchantProdMedias = merchantProdMediaMapper.listMerchantProductCustomMediaByItemIds(queryDTO);
                queryDTO.setCustomMediaFlag(1);
                List<MerchantProdMediaDTO> customList = merchantProdMediaMapper.listMerchantProductPictureByItemIds(queryDTO);
                for (MerchantProdMediaDTO media : customList) {
                    String key = getMediaKey(media);
                    if (StringUtils.isNotBlank(key)) {
                        customPictureMap.put(key, media);
                    }
                }
            }
            for (MerchantProdMediaDTO dto : merchantProdMedias) {
                // When the query asks for type 1, rows with a blank videoUrl are left out.
                if (Objects.equals(queryDTO.getType(), Integer.valueOf(1)) && StringUtils.isBlank(dto.getVideoUrl())) {
                    continue;
                }
                // 图片或自定义媒体：自定义时替换为自定义图片地址，并设置大图地址
                if (Objects.equals(Integer.valueOf(0), dto.getType()) || Objects.equals(customMediaFlag, Integer.valueOf(1))) {
                    // In custom mode, a row with no custom picture under the same key is dropped
                    // from the result; otherwise its pictureUrl is replaced.
                    if (Objects.equals(customMediaFlag, Integer.valueOf(1))) {
                        String key = getMediaKey(dto);
                        MerchantProdMediaDTO customMedia = customPictureMap.get(key);
                        if(customMedia == null){
                            continue;
                        }
                        dto.setPictureUrl(customMedia.getPictureUrl());
                    }
                    // bigPictureUrl is set after any custom replacement, so both URLs end up
                    // equal.
                    dto.setBigPictureUrl(dto.getPictureUrl());
                }
                merchantProdMediaList.add(dto);
            }
        }
        return merchantProdMediaList;
    }

    /**
     * Builds itemId, then "-type" and "-picType" for each that is non-null. Example: itemId 5,
     * type 0, picType 2 gives "5-0-2", and type null with picType 2 gives "5-2". itemId must be
     * non-null.
     */
    private String getMediaKey(MerchantProdMediaDTO media) {
        StringBuilder stringBuilder = new StringBuilder(media.getItemId().toString());
        if(media.getType() != null ) {
            stringBuilder.append("-");
            stringBuilder.append(media.getType().toString());

        }
        if(media.getPicType() != null) {
            stringBuilder.append("-");
            stringBuilder.append(media.getPicType().toString());
        }
        return stringBuilder.toString();
    }
}
