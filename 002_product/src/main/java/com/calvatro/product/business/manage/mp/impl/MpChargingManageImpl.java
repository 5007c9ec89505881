/*
 * Saves charging groups and their charging items for a merchant product. It converts the incoming
 * view objects to DTOs and sends each group down one path chosen by its isDeleted flag: null
 * creates it, 0 updates it and then applies its save, update and delete item lists, and 1 deletes
 * it. After items are saved or updated, batchCreateStoreMp adds a store-level product record for
 * each store linked to the first group's merchant product, for every item product that has no
 * record at that store yet. listMpChargingGroupById merges two mapper queries, and clone copies a
 * product's groups and items under fresh UUIDs to a new reference id.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.product.business.dao.mp.MpChargingMapper;
import com.calvatro.product.business.manage.mp.MpChargingManage;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.manage.mp.StoreMpInfoManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.dto.mp.MpChargingDTO;
import com.calvatro.product.model.dto.mp.MpChargingGroupDTO;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.enums.common.MpCommonEnum;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.MpChargingGroupVO;
import com.calvatro.product.model.vo.mp.MpChargingVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MpChargingManageImpl implements MpChargingManage,IProductClone{

    @Autowired
    private MpChargingMapper mpChargingMapper;

    @Autowired
    private MpInfoManage mpInfoManage;

    @Autowired
    private StoreMpInfoManage storeMpInfoManage;

    @Override
    public void saveOrUpdateMpChargingGroupWithTx(List<MpChargingGroupVO> mpChargingGroupVoList) {
        if(CollectionUtils.isNotEmpty(mpChargingGroupVoList)) {
            List<MpChargingGroupDTO> mpChargingGroupList = new ArrayList<MpChargingGroupDTO>();
            for(MpChargingGroupVO mpChargingGroupVO : mpChargingGroupVoList){
                MpChargingGroupDTO mpChargingGroupDTO = new MpChargingGroupDTO();
                BeanUtils.copyProperties(mpChargingGroupVO,mpChargingGroupDTO);
                // Each non-empty item list is converted element by element into a new DTO list and
                // set on the group DTO.
                if(CollectionUtils.isNotEmpty(mpChargingGroupVO.getSaveMpChargingList())){
                    List<MpChargingDTO> mpChargingList = new ArrayList<MpChargingDTO>();
                    for(MpChargingVO mpChargingVO : mpChargingGroupVO.getSaveMpChargingList()){
                        MpChargingDTO mpChargingDTO = new MpChargingDTO();
                        BeanUtils.copyProperties(mpChargingVO,mpChargingDTO);
                        mpChargingList.add(mpChargingDTO);
                    }
                    mpChargingGroupDTO.setSaveMpChargingList(mpChargingList);
                }
                if(CollectionUtils.isNotEmpty(mpChargingGroupVO.getUpdateMpchargingList())) {
                    List<MpChargingDTO> mpChargingList = new ArrayList<MpChargingDTO>();
                    for(MpChargingVO mpChargingVO : mpChargingGroupVO.getUpdateMpchargingList()){
                        MpChargingDTO mpChargingDTO = new MpChargingDTO();
                        BeanUtils.copyProperties(mpChargingVO,mpChargingDTO);
                        mpChargingList.add(mpChargingDTO);
                    }
                    mpChargingGroupDTO.setUpdateMpchargingList(mpChargingList);
                }
                if(CollectionUtils.isNotEmpty(mpChargingGroupVO.getDelMpChargingList())) {
                    List<MpChargingDTO> mpChargingList = new ArrayList<MpChargingDTO>();
                    for(MpChargingVO mpChargingVO : mpChargingGroupVO.getDelMpChargingList()){
                        MpChargingDTO mpChargingDTO = new MpChargingDTO();
                        BeanUtils.copyProperties(mpChargingVO,mpChargingDTO);
                        mpChargingList.add(mpChargingDTO);
                    }
                    mpChargingGroupDTO.setDelMpChargingList(mpChargingList);
                }
                mpChargingGroupList.add(mpChargingGroupDTO);
            }
            //更新或保存分仓商品
            List<MerchantProductVO> smpList = storeMpInfoManage.listSmpByMpId(mpChargingGroupList.get(0).getMerchantProductId());
            for(MpChargingGroupDTO mpChargingGroupDTO : mpChargingGroupList) {
                // isDeleted values other than null, 0 and 1 match none of the three branches, so
                // that group is skipped without any write.
                if(null ==mpChargingGroupDTO.getIsDeleted()) {//新建收费
                    saveMpChargingGroup(mpChargingGroupDTO,smpList);
                }else if(null != mpChargingGroupDTO.getIsDeleted() && mpChargingGroupDTO.getIsDeleted().longValue() == 0L) {//更新收费
                    // The group row is updated first. Its item lists are then applied in the order
                    // save, update, delete, and each list is applied only when it is non-empty.
                    mpChargingMapper.updateMpChargingGroup(mpChargingGroupDTO);
                    if(CollectionUtils.isNotEmpty(mpChargingGroupDTO.getSaveMpChargingList())) {
                        saveMpChargingGroup(mpChargingGroupDTO,smpList);
                    }
                    if(CollectionUtils.isNotEmpty(mpChargingGroupDTO.getUpdateMpchargingList())) {
                        updateMpChargingGroup(mpChargingGroupDTO,smpList);
                    }
                    if(CollectionUtils.isNotEmpty(mpChargingGroupDTO.getDelMpChargingList())) {
                        // With isDeleted 0, deleteMpChargingGroup removes only the listed items,
                        // because its group delete requires isDeleted 1.
                        deleteMpChargingGroup(mpChargingGroupDTO);
                    }
                }else if(null != mpChargingGroupDTO.getIsDeleted() && mpChargingGroupDTO.getIsDeleted().longValue() == 1L){//删除收费
                    deleteMpChargingGroup(mpChargingGroupDTO);
                }
            }

        }
    }

    @Override
    public List<MpChargingGroupDTO> listMpChargingGroupById(MerchantProductVO merchantProductVO) {
        // The result holds the groups from the info query first, then those from the data query,
        // with no deduplication. A null or empty query result adds nothing, so the returned list
        // is never null.
        MerchantProductDTO merchantProductDTO = new MerchantProductDTO();
        BeanUtils.copyProperties(merchantProductVO,merchantProductDTO);
        List<MpChargingGroupDTO> mpChargingGroupList = new ArrayList<MpChargingGroupDTO>();
        List<MpChargingGroupDTO> mpInfoChargingGroupList = mpChargingMapper.listMpInfoChargingGroupByMpId(merchantProductDTO);
        if(CollectionUtils.isNotEmpty(mpInfoChargingGroupList)) {
            mpChargingGroupList.addAll(mpInfoChargingGroupList);
        }
        List<MpChargingGroupDTO> mpDataChargingGroupList = mpChargingMapper.listMpChargingGroupByMpId(merchantProductDTO);
        if(CollectionUtils.isNotEmpty(mpDataChargingGroupList)) {
            mpChargingGroupList.addAll(mpDataChargingGroupList);
        }
        return mpChargingGroupList;
    }

    /**
     * This is reached only from branches where isDeleted is non-null, so longValue() has a value
     * to read. For isDeleted 1, the group row and any listed items are both deleted.
     */
    private void deleteMpChargingGroup(MpChargingGroupDTO mpChargingGroupDTO) {
        //批量删除收费项
        if(mpChargingGroupDTO.getIsDeleted().longValue() == 1L) {
            mpChargingMapper.deleteMpChargingGroup(mpChargingGroupDTO);
        }
        if(CollectionUtils.isNotEmpty(mpChargingGroupDTO.getDelMpChargingList())) {
            mpChargingMapper.batchDeleteMpCharging(mpChargingGroupDTO);
        }
    }

    private void saveMpChargingGroup(MpChargingGroupDTO mpChargingGroupDTO,List<MerchantProductVO> smpList) {
        // The group is inserted only when the lookup finds nothing. Calling this for an existing
        // group therefore adds its items without inserting a second group row.
        MpChargingGroupDTO mpChargingGroup= mpChargingMapper.getMpChargingGroupById(mpChargingGroupDTO);
        if(null == mpChargingGroup) {
            mpChargingMapper.saveMpChargingGroup(mpChargingGroupDTO);
        }
        //新增收费项
        if(CollectionUtils.isEmpty(mpChargingGroupDTO.getSaveMpChargingList())) {
            return;
        }
        List<Long> mpIds = new ArrayList<>();
        for(MpChargingDTO mpChargingDTO : mpChargingGroupDTO.getSaveMpChargingList()) {
            // Each item is linked to the group's id before the batch insert. Non-null item
            // merchant product ids are collected so batchCreateStoreMp can extend them to the
            // stores.
            mpChargingDTO.setChargingGroupId(mpChargingGroupDTO.getId());
            if(mpChargingDTO.getMerchantProductId() !=null){
                mpIds.add(mpChargingDTO.getMerchantProductId());
            }
        }
        mpChargingMapper.batchSaveMpChargings(mpChargingGroupDTO.getSaveMpChargingList());
        //批量 保存或生成分仓
        batchCreateStoreMp(smpList, mpIds);


    }

    /**
     * Items are updated one row at a time, unlike the batch insert used when saving. The collected
     * product ids then go through the same store creation as saved items.
     */
    private void updateMpChargingGroup(MpChargingGroupDTO mpChargingGroupDTO,List<MerchantProductVO> smpList) {
        //更新收费
        List<Long> mpIds = new ArrayList<>();
        for(MpChargingDTO mpChargingDTO : mpChargingGroupDTO.getUpdateMpchargingList()) {
            mpChargingMapper.updateMpCharging(mpChargingDTO);
            if(mpChargingDTO.getMerchantProductId() !=null){
                mpIds.add(mpChargingDTO.getMerchantProductId());
            }
        }
            //批量 保存或生成分仓
            batchCreateStoreMp(smpList, mpIds);

    }

    /**
     * 批量 保存或生成分仓
     */
    private void batchCreateStoreMp(List<MerchantProductVO> smpList, List<Long> mpIds) {
        // With no stores or no item product ids, nothing is created.
        if(CollectionUtils.isEmpty(smpList) || CollectionUtils.isEmpty(mpIds)){
            return;
        }
        // One lookup runs for each store and product id pair. For example, 3 stores and 2 ids give
        // 6 getMpAndSmpByStoreIdAndId calls.
        for(MerchantProductVO smp : smpList){
            for(Long mpId : mpIds){
                MerchantProductVO queryParam = new MerchantProductVO();
                queryParam.setStoreId(smp.getStoreId());
                queryParam.setId(mpId);
                MerchantProductVO mpInfo = mpInfoManage.getMpAndSmpByStoreIdAndId(queryParam);
                if(mpInfo != null){
                    Long itemId = mpInfo.getItemId();
                    // A null itemId is taken to mean the product has no record at this store yet.
                    // Products that already have one are left unchanged.
                    if(itemId == null){
                        MerchantProductVO newStoreInfo = new MerchantProductVO();
                        newStoreInfo.setRefId(mpInfo.getId());
                        // Missing sale and market prices default to zero, so the new store record
                        // always carries both prices.
                        newStoreInfo.setSalePriceWithTax(mpInfo.getSalePriceWithTax()==null ? new BigDecimal(0):mpInfo.getSalePriceWithTax());
                        newStoreInfo.setMarketPrice(mpInfo.getMarketPrice() == null ? new BigDecimal(0) :mpInfo.getMarketPrice());
                        // Price level is fixed to the level-3 code, and the sale unit is the
                        // product's main unit. Channel, operation area and freight template come
                        // from the store record smp, not from mpInfo.
                        newStoreInfo.setPriceLevel(MpCommonEnum.MERCHANT_PRODUCT_PRICE_LEVEL_3.getCode());
                        newStoreInfo.setSaleCalcUnitId(mpInfo.getMainUnitId());
                        newStoreInfo.setStoreId(smp.getStoreId());
                        newStoreInfo.setChannelCode(smp.getChannelCode());
                        newStoreInfo.setOperationAreaCode(smp.getOperationAreaCode());
                        newStoreInfo.setFreightTemplateId(smp.getFreightTemplateId());
                        storeMpInfoManage.saveMerchantChannelProductWithTx(newStoreInfo);
                    }
                }
            }

        }
    }


    @Override
    public void clone(ProductDTO product,Long newRefId) {
        // Groups are read by the source product id under the current company from SystemContext.
        // The returned DTOs are then changed in place and written back as new rows for newRefId.
        MerchantProductDTO merchantProductDTO = new MerchantProductDTO();
        merchantProductDTO.setId(product.getId());
        merchantProductDTO.setCompanyId(SystemContext.getCompanyId());
        List<MpChargingGroupDTO> mpChargingGroupList = mpChargingMapper.listMpChargingGroupByMpId(merchantProductDTO);
        if(CollectionUtils.isNotEmpty(mpChargingGroupList)) {
            for(MpChargingGroupDTO mpChargingGroupDTO : mpChargingGroupList) {
                // The new group id is set before the items are processed, so each copied item's
                // chargingGroupId points at the copy and not at the source group.
                mpChargingGroupDTO.setId(UuidUtils.getUuid());
                mpChargingGroupDTO.setMerchantProductId(newRefId);
                mpChargingGroupDTO.setMerchantId(product.getMerchantId());
                mpChargingGroupDTO.setCompanyId(SystemContext.getCompanyId());
                mpChargingMapper.saveMpChargingGroup(mpChargingGroupDTO);
                // Items come only from the group's saveMpChargingList as the query returned it.
                // When that list is empty, only the group row is copied.
                List<MpChargingDTO> mpCargingList = mpChargingGroupDTO.getSaveMpChargingList();
                if(CollectionUtils.isNotEmpty(mpCargingList)) {
                    for(MpChargingDTO mpChargingDTO : mpCargingList) {
                        mpChargingDTO.setId(UuidUtils.getUuid());
                        mpChargingDTO.setChargingGroupId(mpChargingGroupDTO.getId());
                        mpChargingDTO.setCompanyId(SystemContext.getCompanyId());
                    }
                    mpChargingMapper.batchSaveMpChargings(mpCargingList);
                }
            }
        }
    }
}
