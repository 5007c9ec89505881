package com.calvatro.product.business.manage.mp.product.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.operation.ProductAuditMapper;
import com.calvatro.product.business.manage.mp.MpDescriptionManage;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.operation.AuditStatusEnum;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.operation.ProductAuditPO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.util.BeanUtils;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

    private static final Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);

    @Resource
    private ProductAuditMapper productAuditMapper;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;


    @Resource
    private MpDescriptionManage descriptionManage;

    @Resource
    private MerchantProdMediaMapper merchantProdMediaMapper;

    @Autowired
    private ProductExtManage productExtManage;


    /**
     * Opens an audit only when the submitted pictures or descriptions differ from the stored ones.
     * If nothing changed it returns without writing, so the product's audit status stays as it
     * was. A pending audit makes it throw first, so a product has at most one pending audit record
     * from this path.
     */
    private void saveAuditWithTx(ProductEditVO productEditVO) {
        //1             判断是否有待审核的审核记录
        ProductAuditPO check = productAuditMapper.getByProductIdAndStatus(productEditVO.getProductVO().getId(), AuditStatusEnum.TO_AUDIT.getStatus());
        if (check != null) {
            throw new OdyBusinessException("100132", new Object[]{"有待审核的商品审核记录，请联系质管审核后重试"});
        }
        //是否组合商品
        Boolean combineTypeFlag = false;
        if (productEditVO.getProductVO().getTypeOfProduct().equals(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode())) {
            combineTypeFlag = true;
        }

        //封装审核数据
        ProductAuditPO po = new ProductAuditPO();
        po.setId(UuidUtils.getUuid());
        po.setProductId(productEditVO.getProductVO().getId());
        po.setDataType(productEditVO.getProductVO().getDataType());
        po.setCreateTime(new Date());
        po.setCreateUsername(productEditVO.getOperatorUsername());
        po.setProductTitle(productEditVO.getProductInfoVO().getChineseName());

        //审核文描图和校验
        Boolean productMediaFlag = false;
        ProductVO productVO = productEditVO.getProductVO();
        if (productEditVO.getProductVO().getDataType().equals(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode())) {
            List<MerchantProdMediaVO> pictureList = productEditVO.getMediaList();
            if (CollectionUtils.isNotEmpty(pictureList)) {
                ProductPO product = productMapper.get((new Q("customMediaFlag")).eq("id", productVO.getId()));
                //a、获取库中历史档图片数据
                //custom_media_flag为1时取自身图片，否则取refId对应的图片
                List<MerchantProdMediaPO> mediaInDB = merchantProdMediaMapper.list((new QueryParam()).eq("merchantProdId", (product.getCustomMediaFlag() != null && product.getCustomMediaFlag().equals(1)) ? productVO.getId() : productVO.getRefId()).eq("type", 0).eq("isDeleted", 0));
                //建立历史数据map
                po.setHistoryPicture(JSONObject.toJSONString(mediaInDB));
                // On a duplicate sort value the first stored picture is kept; without the merge
                // function, toMap would throw IllegalStateException on duplicate keys.
                Map<Integer, String> hisPicMap = mediaInDB.stream().collect(Collectors.toMap(MerchantProdMediaPO::getSortValue, MerchantProdMediaPO::getPictureUrl, (a1, ab) -> a1));
                //建立新数据map
                Map<Integer, String> newPicMap = Maps.newHashMap();
                List<ProductAuditPO.PictureUrl> pictureUrlList = Lists.newArrayList();
                //保存新数据
                for (MerchantProdMediaVO item : pictureList) {
                    ProductAuditPO.PictureUrl pictureUrl = new ProductAuditPO.PictureUrl();
                    BeanUtils.copyProperties(item, pictureUrl);
                    // The approval validity date, formatted yyyy-MM-dd, is copied onto every
                    // picture entry.
                    if (productEditVO.getProductInfoVO().getApprovalNumberValidityPeriod() != null) {
                        String approvalStr = DateUtil.getDateTimeStr(productEditVO.getProductInfoVO().getApprovalNumberValidityPeriod(), "yyyy-MM-dd");
                        pictureUrl.setApprovalNumberValidityPeriod(approvalStr);
                    }
                    if (pictureUrl.getIsMainPicture().equals(1)) {
                        po.setMainPictureUrl(pictureUrl.getPictureUrl());
                    }
                    // For a combined product every submitted picture is forced to main picture,
                    // type 0, pic type 1. With no stored pictures, the history is replaced by one
                    // placeholder record at sort value 1. hisPicMap is still empty, so the check
                    // below takes the no-history branch.
                    if (combineTypeFlag) {
                        pictureUrl.setType(0);
                        pictureUrl.setPicType(1);
                        pictureUrl.setIsMainPicture(1);
                        if (CollectionUtils.isEmpty(mediaInDB)) {
                            MerchantProdMediaPO mediaInDBTemp = new MerchantProdMediaPO();
                            mediaInDBTemp.setPicType(1);
                            mediaInDBTemp.setSortValue(1);
                            mediaInDBTemp.setIsMainPicture(1);
                            mediaInDBTemp.setMerchantProdId(product.getId());
                            po.setHistoryPicture(JSONObject.toJSONString(Collections.singletonList(mediaInDBTemp)));
                        }

                    }
                    pictureUrlList.add(pictureUrl);
                    newPicMap.put(pictureUrl.getSortValue(), pictureUrl.getPictureUrl());
                }
                //b、校验图片数据
                boolean hasHisPic = !hisPicMap.isEmpty();
                // Only sort values present in the submission are compared. For example, history
                // {1:a, 2:b} against submission {1:a} finds no change. A sort value absent from
                // history compares against null and counts as a change.
                if (hasHisPic) {//有历史数据就对比
                    for (Integer key : newPicMap.keySet()) {
                        if (!Objects.equals(newPicMap.get(key), hisPicMap.get(key))) {
                            productMediaFlag = true;
                            break;
                        }
                    }
                } else {//没有历史数据的话，就判断提交的数据是否是有图片文
                    // With no history, any non-blank submitted URL counts as a change.
                    for (Integer key : newPicMap.keySet()) {
                        if (StringUtils.isNotBlank(newPicMap.get(key))) {
                            productMediaFlag = true;
                            break;
                        }
                    }
                }
                po.setPictureUrlJson(pictureUrlList);
                //组合商品品名改了要审核
                if(combineTypeFlag){
                    // A name change is detected only when the ext record exists; if it is null,
                    // the name does not trigger an audit.
                    ProductExtPO extPO = productExtManage.getProductExtByMpId(productEditVO.getProductVO().getId(), 3);
                    if (extPO != null) {
                        if(!Objects.equals(productEditVO.getProductInfoVO().getChineseName(), extPO.getChineseName())){
                            productMediaFlag = true;
                        }
                    }
                }

            }
        }

        //2  文描校验，过滤掉空文描
        Boolean productDescribeFlag = false;
        List<MerchantProdDescribePO> describePOS = productEditVO.getDescribePOS();
        // Entries whose two contents are both blank are dropped. An all-blank submission therefore
        // skips the description check entirely.
        describePOS = describePOS.stream().filter(x -> StringUtils.isNotBlank(x.getContent()) || StringUtils.isNotBlank(x.getContentLan2())).collect(Collectors.toList());
        if ((productEditVO.getProductVO().getDataType().equals(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode()) || combineTypeFlag) && CollectionUtils.isNotEmpty(describePOS)) {
            List<MerchantProdDescribePO> describePOList = this.descriptionManage.queryListByProdId(productVO.getRefId());
            if (CollectionUtils.isNotEmpty(describePOList)) {
                // Null contents become "" so that they match the "" defaults compareDescData
                // applies to the new values.
                describePOList.stream().forEach(x -> {
                    if (x.getContent() == null) {
                        x.setContent("");
                    }
                    if (x.getContentLan2() == null) {
                        x.setContentLan2("");
                    }
                });
            }
            po.setHistoryDesc(JSONObject.toJSONString(describePOList));
            //保存新数据
            for (MerchantProdDescribePO describePO : describePOS) {
                // Type 1 fills the PC fields and any other type fills the H5 fields. A lone PC
                // description also fills H5, so it is compared against a stored H5 record.
                if (describePO.getType().equals(1)) {
                    po.setPcDescription(describePO.getContent());
                    po.setPcDescriptionLan2(describePO.getContentLan2());
                    if (describePOS.size() == 1) {
                        po.setH5Description(describePO.getContent());
                        po.setH5DescriptionLan2(describePO.getContentLan2());
                    }
                } else {
                    po.setH5Description(describePO.getContent());
                    po.setH5DescriptionLan2(describePO.getContentLan2());
                }
            }

            //b、校验文描有无差异
            if (CollectionUtils.isNotEmpty(describePOList)) {
                Boolean describeSameFlag = true;//默认两个文描是相同的
                // One stored description against two or more submitted ones always counts as a
                // change, whatever the contents.
                if (describePOList.size() == 1) {
                    describeSameFlag = compareDescData(describePOList.get(0), po);
                    if (describePOS.size() > 1) {
                        describeSameFlag = false;
                    }
                } else {//h5与pc各一个，比较前两条
                    // Only the first two stored records are compared; any further ones are
                    // ignored.
                    describeSameFlag = compareDescData(describePOList.get(0), po) && compareDescData(describePOList.get(1), po);
                }
                if (!describeSameFlag) {
                    productDescribeFlag = true;
                }
            } else {
                // Stored descriptions are empty but a non-blank one was submitted, so this is a
                // change.
                productDescribeFlag = true;
            }
        }
        //文描文图都没有变化
        if (!productDescribeFlag && !productMediaFlag) {
            logger.info("审核校验状态 文描与图片未发生变化，跳出审核！！！");
            return;
        }
        // The audit row is inserted before the status update. Data type 3 keeps its status in the
        // product table; every other data type keeps it in the merchant product table.
        productAuditMapper.insert(po);
        if(productEditVO.getProductVO().getDataType().equals(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode())){
            productMapper.updateField(new UpdateFieldParam("auditStatus", AuditStatusEnum.TO_AUDIT.getStatus()).eq("id", po.getProductId()));
        }else{
            newMerchantProductMapper.updateField((new UpdateFieldParam("auditStatus", AuditStatusEnum.TO_AUDIT.getStatus()).eq("id", po.getProductId())));
        }
    }

    /**
     * Returns true when item matches the submitted values for its type: type 0 is checked against
     * the H5 fields and type 1 against the PC fields. Any other type always returns true. Missing
     * submitted values are compared as "".
     */
    private Boolean compareDescData(MerchantProdDescribePO item, ProductAuditPO po) {
        Boolean describeSameFlag = true;
        String pcDesc = Objects.isNull(po.getPcDescription()) ? "" : po.getPcDescription();
        String pcDescLan2 = Objects.isNull(po.getPcDescriptionLan2()) ? "" : po.getPcDescriptionLan2();
        String h5Desc = Objects.isNull(po.getH5Description()) ? "" : po.getH5Description();
        String h5DescLan2 = Objects.isNull(po.getH5DescriptionLan2()) ? "" : po.getH5DescriptionLan2();
        if (item.getType().equals(0) && ((!Objects.equals(item.getContent(), h5Desc)) || !Objects.equals(item.getContentLan2(), h5DescLan2))) {
            describeSameFlag = false;
        }
        if (item.getType().equals(1) && ((!Objects.equals(item.getContent(), pcDesc)) || !Objects.equals(item.getContentLan2(), pcDescLan2))) {
            describeSameFlag = false;
        }
        return describeSameFlag;
    }

}
