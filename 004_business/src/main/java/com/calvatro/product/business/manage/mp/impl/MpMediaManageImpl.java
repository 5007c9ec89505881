/*
 * Serves merchant product media records through MerchantProdMediaMapper in two forms: a filtered
 * list scoped to the current company, and a per-item media list that can swap in custom pictures.
 * The generic entity service base class gets the same mapper through getMapper. In the per-item
 * list, the first record decides whether custom mode applies. A string key built from item id,
 * media type and picture type links each record to its custom picture.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.manage.mp.MpMediaManage;
import com.calvatro.product.model.dto.mp.MerchantProdMediaDTO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import ody.soa.constant.CommonConstant;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpMediaManageImpl extends OdyEntityService<MerchantProdMediaPO, MerchantProdMediaVO, PageQueryArgs, QueryArgs, MerchantProdMediaMapper> implements MpMediaManage {
    @Autowired
    private MerchantProdMediaMapper merchantProdMediaMapper;

    @Override
    protected MerchantProdMediaMapper getMapper() {
        return this.merchantProdMediaMapper;
    }

    @Override
    public List<MerchantProdMediaPO> listMerchantProductMediaByParam(List<Long> mpIds, List<Long> itemIds, Integer type, Integer isMainPicture, Integer clientType, Integer videoUploadType) {
        Long companyId = SystemContext.getCompanyId();
        // Falls back to CommonConstant.COMPANY_ID when SystemContext carries no company for this
        // call.
        if (null ==  companyId) {
            companyId = CommonConstant.COMPANY_ID;
        }
        return merchantProdMediaMapper.listMerchantProductMediaByParam(mpIds, itemIds, type, isMainPicture, clientType, videoUploadType, companyId);
    }

    @Override
    @SuppressWarnings("unchecked,rawtype")
    public List<MerchantProdMediaDTO> listMerchantProductMedia(MerchantProdMediaDTO queryDTO) {
        if (queryDTO == null) {
            throw OdyExceptionFactory.businessException("105005");
        }
        List<MerchantProdMediaDTO> merchantProdMediaList = new ArrayList<>();
        List<MerchantProdMediaDTO> merchantProdMedias = merchantProdMediaMapper.listMerchantProductMediaByItemIds(queryDTO);
        if (CollectionUtils.isNotEmpty(merchantProdMedias)) {
            Map<String, MerchantProdMediaDTO> customPictureMap = new HashMap<>();
            // Only the first record's flag is read, and it selects custom mode for every record in
            // the result.
            Integer customMediaFlag = merchantProdMedias.get(0).getCustomMediaFlag();
            if (Objects.equals(customMediaFlag, Integer.valueOf(1))) {
                merchantProdMedias = merchantProdMediaMapper.listMerchantProductCustomMediaByItemIds(queryDTO);
                // The flag is written onto the caller's queryDTO before the picture query and
                // stays set after this method returns.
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
                // When the query asks for type 1, records without a video URL are dropped.
                if (Objects.equals(queryDTO.getType(), Integer.valueOf(1)) && StringUtils.isBlank(dto.getVideoUrl())) {
                    continue;
                }
                // 图片或自定义媒体：自定义时替换为自定义图片地址，并设置大图地址
                if (Objects.equals(Integer.valueOf(0), dto.getType()) || Objects.equals(customMediaFlag, Integer.valueOf(1))) {
                    if (Objects.equals(customMediaFlag, Integer.valueOf(1))) {
                        String key = getMediaKey(dto);
                        MerchantProdMediaDTO customMedia = customPictureMap.get(key);
                        // In custom mode, a record with no matching custom picture is left out of
                        // the result entirely, whatever its type.
                        if(customMedia == null){
                            continue;
                        }
                        dto.setPictureUrl(customMedia.getPictureUrl());
                    }
                    // The big picture URL copies the final picture URL, so in custom mode it also
                    // points at the custom picture.
                    dto.setBigPictureUrl(dto.getPictureUrl());
                }
                merchantProdMediaList.add(dto);
            }
        }
        return merchantProdMediaList;
    }

    private String getMediaKey(MerchantProdMediaDTO media) {
        // Builds keys such as "42-0-3" for item 42, type 0 and pic type 3. A null part is skipped
        // along with its dash, so a null type gives "42-3". The item id must be non-null.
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
