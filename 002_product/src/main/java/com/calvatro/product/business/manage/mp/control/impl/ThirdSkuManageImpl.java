/*
 * Manages channel SKU records that link a standard product code (skuId) to a channel's own
 * platform SKU id, barcode and default category. Create and edit run the same validators before
 * writing: the product must exist, platform SKU ids must not repeat within a channel, channels of
 * the third type need a barcode, and any given category must exist. Channel data comes from a SOA
 * channel query whose result is a map keyed by channel code. That map is used both to validate
 * channels and to fill channel names in paged results. Audit fields are taken from the session
 * user and the local server IP.
 */
package com.calvatro.product.business.manage.mp.control.impl;

import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.manage.mp.control.ThirdSkuManage;
import com.calvatro.product.model.dto.mp.ThirdSkuCreateReq;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.dto.mp.ThirdSkuEditReq;
import com.calvatro.product.model.dto.mp.ThirdSkuQueryReq;
import com.calvatro.product.model.dto.third.DatchDeleteByChannelCodeDTO;
import com.calvatro.product.model.enums.mp.BusinessTagEnum;
import com.calvatro.product.model.po.mp.base.ThirdSkuPO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.project.support.base.OdyHelper;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.response.ChannelQueryChannelResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 渠道标准库
 */
@Service
public class ThirdSkuManageImpl implements ThirdSkuManage {

    private final Logger logger = LoggerFactory.getLogger(ThirdSkuManageImpl.class);

    /**
     * Channel type value for which validChannelCodeAndPlatformBarcode requires a platform barcode.
     */
    public static final String CHANNEL_TYPE_THIRD = "2";

    private final ThirdSkuMapper thirdSkuMapper;
    private final ProductMapper productMapper;
    private final CategoryMapper categoryMapper;

    @Autowired
    public ThirdSkuManageImpl(ThirdSkuMapper thirdSkuMapper, ProductMapper productMapper, CategoryMapper categoryMapper) {
        this.thirdSkuMapper = thirdSkuMapper;
        this.productMapper = productMapper;
        this.categoryMapper = categoryMapper;
    }


    @Override
    public Long createWithTx(ThirdSkuCreateReq req, Boolean isValidUniq) throws OdyBusinessException{
        //效验标品存在不
        List<ProductResultVO> productPOS = productMapper.getByCodes(Lists.list(req.getSkuId()));
        // Rejects the request before any uniqueness check when the skuId matches no product.
        if (CollectionUtils.isEmpty(productPOS)) {
            throw new OdyBusinessException("150000", new Object[]{"此标品ID不存在"});
        }
        //校验skuId渠道是否存在相同的
        if (isValidUniq) {
            // Passes a null id so that any stored row with the same channel and skuId, or the same
            // channel and platform SKU id, counts as a duplicate; when isValidUniq is false both
            // checks are skipped.
            validSkuId(req.getChannelCode(), req.getSkuId(), null);
            validPlatformSkuId(req.getChannelCode(), req.getPlatformSkuId(), null);
        }
        //校验渠道类型,三方渠道平台条形码必填
        validChannelCodeAndPlatformBarcode(req.getChannelCode(),req.getPlatformBarcode());
        //校验类目id
        validCategoryId(req.getPlatformDefaultCategoryId());

        ThirdSkuPO po = new ThirdSkuPO();
        BeanUtils.copyProperties(req, po);
        // Clears any id copied from the request so the insert always creates a new row.
        po.setId(null);
        po.setCreateUserid(SessionHelper.getUserId());
        po.setCreateUsername(SessionHelper.getUsername());
        po.setServerIp(OdyHelper.getLocalIp());
        po.setCreateTime(new Date());
        // New rows start as not deleted; CombineProductThirdSkuManageImpl reads only rows with
        // isDeleted 0.
        po.setIsDeleted(0);
        thirdSkuMapper.insertSelective(po);
        // Returns the id held by po after insertSelective has run.
        return po.getId();
    }

    @Override
    public void batchSave(List<ThirdSkuPO> skuPOList) {
        // A null or empty input list returns without querying.
        if (CollectionUtils.isEmpty(skuPOList)) {
            return;
        }
        List<ThirdSkuPO> dbList = thirdSkuMapper.selectByChannelAndSkuPlus(skuPOList);
        List<ThirdSkuPO> saveList = Lists.newArrayList();
        // Keys the stored rows by channelCode-skuId; if the query returns two rows for one key,
        // the later one is kept.
        Map<String, ThirdSkuPO> thirdSkuPOMap = dbList.stream().collect(Collectors.toMap(item -> item.getChannelCode() + "-" + item.getSkuId(), Function.identity(), (a, b) -> b));
        for (ThirdSkuPO thirdSkuPO : skuPOList) {
            String key = thirdSkuPO.getChannelCode() + "-" + thirdSkuPO.getSkuId();
            // Example: input rows A-100 and A-200 where A-100 is already stored: only A-200 is
            // inserted, and the stored A-100 is logged.
            if (!thirdSkuPOMap.containsKey(key)) {
                saveList.add(thirdSkuPO);
            } else {
                logger.info("渠道标品库中已存在数据  , data : {}", JSONObject.toJSONString(thirdSkuPOMap.get(key)));
            }
        }
        if (!CollectionUtils.isEmpty(saveList)) {
            thirdSkuMapper.batchSave(saveList);
        }
    }

    @Override
    public void editWithTx(ThirdSkuEditReq req) {

        // Passes the edited row's own id so its current platform SKU id is not reported as a
        // duplicate; skuId uniqueness is not checked on edit.
        validPlatformSkuId(req.getChannelCode(), req.getPlatformSkuId(), req.getId());
        validChannelCodeAndPlatformBarcode(req.getChannelCode(),req.getPlatformBarcode());
        validCategoryId(req.getPlatformDefaultCategoryId());
        ThirdSkuPO po = new ThirdSkuPO();
        BeanUtils.copyProperties(req, po);
        po.setUpdateUserid(SessionHelper.getUserId());
        po.setUpdateUsername(SessionHelper.getUsername());
        po.setUpdateTime(new Date());
        po.setServerIp(OdyHelper.getLocalIp());
        thirdSkuMapper.updateByPrimaryKey(po);
    }

    //校验渠道类型,三方渠道平台条形码必填
    @Override
    public void validChannelCodeAndPlatformBarcode( String channelCode, String platformBarcode){

        // An empty request is sent, and the response map is then looked up by the given channel
        // code.
        ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
        Map<String, ChannelQueryChannelResponse> responseMap = SoaSdk.invoke(request) ;
        // A null or empty channel map and an unknown channel code both end in the same "channel
        // does not exist" error.
        if(!Objects.isNull(responseMap)&&responseMap.size()!=0){
            if(!Objects.isNull(responseMap.get(channelCode))) {
                // The barcode is required only for channels whose type equals CHANNEL_TYPE_THIRD;
                // other channel types accept an empty barcode.
                if (CHANNEL_TYPE_THIRD.equals(responseMap.get(channelCode).getChannelType()) && StringUtils.isEmpty(platformBarcode)) {
                    throw new OdyBusinessException("150000", new Object[]{"平台条形码不能为空"});
                }
            }else{
                throw new OdyBusinessException("150000", new Object[]{"不存在该渠道"+channelCode});
            }
        }else{
            throw new OdyBusinessException("150000", new Object[]{"不存在该渠道"+channelCode});
        }
    }

    @Override
    public void batchDelete(List<Long> ids) {
        thirdSkuMapper.batchDelete(ids);
    }

    @Override
    public List<Long> selectChannelSkuByChannelCode(DatchDeleteByChannelCodeDTO  batchDeleteByChannelCodeDTO) {
        return thirdSkuMapper.selectChannelSkuByChannelCode(batchDeleteByChannelCodeDTO);
    }

    /**
     * 校验第三方标品ID是否重复
     *
     * @param channelCode
     * @param skuId
     */
    private void validSkuId(String channelCode, String skuId, Long id) {
        ThirdSkuDTO skuDTO = thirdSkuMapper.getByChannelCodeAndSkuId(channelCode, skuId);
        if (Objects.nonNull(skuDTO)) {
            throw new OdyBusinessException("150000", new Object[]{"当前渠道已存在相同的标品ID"});
        }
        if (Objects.nonNull(skuDTO)) {
            if (Objects.isNull(id)) {
                throw new OdyBusinessException("150000", new Object[]{"当前渠道已存在相同的标品ID"});
            }
            if (id.compareTo(skuDTO.getId()) != 0) {
                throw new OdyBusinessException("150000", new Object[]{"当前渠道已存在相同的标品ID"});
            }
        }
    }

    /**
     * 校验平台标品ID
     *
     * @param channelCode
     * @param platformSkuId
     * @param id
     */
    private void validPlatformSkuId(String channelCode, String platformSkuId, Long id) {
        // Empty platform SKU ids are not checked, so several rows of one channel may leave the
        // field empty.
        if (StringUtils.isNotEmpty(platformSkuId)) {
            ThirdSkuDTO thirdSkuDTO = thirdSkuMapper.getByChannelCodeAndPlatformSkuId(channelCode, platformSkuId);
            if (Objects.nonNull(thirdSkuDTO)) {
                // On create the id is null and any match is a conflict. On edit, a match is
                // allowed only when it is the row being edited. For example, editing id 5 passes
                // if the found row has id 5 and fails with 150189 if it has id 7.
                if (Objects.isNull(id)) {
                    throw new OdyBusinessException("150189");
                }
                if (id.compareTo(thirdSkuDTO.getId()) != 0) {
                    throw new OdyBusinessException("150189");
                }
            }
        }
    }

    /**
     * 校验平台类目id
     *
     * @param platformDefaultCategoryId
     */
    private void validCategoryId(Long platformDefaultCategoryId) {
        // A null category id is allowed; a non-null one must resolve through
        // categoryMapper.getById or the call fails.
        if (Objects.nonNull(platformDefaultCategoryId)) {
            Optional.ofNullable(categoryMapper.getById(platformDefaultCategoryId)).orElseThrow(() -> new OdyBusinessException("150000", new Object[]{"类目节点不正确"}));
        }
    }

    @Override
    public PageVO<ThirdSkuDTO> page(ThirdSkuQueryReq req) {
        // PageHelper applies this paging to the next MyBatis query on the current thread, and that
        // query has to stay thirdSkuMapper.page; a query added before it would be paged instead.
        PageHelper.startPage(req.getCurrentPage(), req.getItemsPerPage());

        List<String> authChannelList = EmployeeContainer.getChannelInfo().getAuthChannelList().stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList());
        // With no authorised channels, the request keeps whatever authChannelCodeList it already
        // had.
        if (CollectionUtils.isNotEmpty(authChannelList)) {
            req.setAuthChannelCodeList(authChannelList);
        }
        Page<ThirdSkuDTO> resultList = thirdSkuMapper.page(req);
        ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();
        Map<String,ChannelQueryChannelResponse> responseMap = SoaSdk.invoke(request);
        // With an empty channel map, the fetched page is dropped and an empty PageVO is returned.
        if(responseMap.isEmpty()){
            return new PageVO<>();
        }

        resultList.getResult().stream().forEach(e-> {
            // Rows whose channel code is not in the map keep their existing channel name.
            Optional.ofNullable(responseMap.get(e.getChannelCode())).ifPresent(x-> e.setChannelName(x.getChannelName()));
            Optional.ofNullable(e.getBussinessTag()).ifPresent(x->{
                // Turns stored comma-separated tag codes into descriptions. Each code is trimmed;
                // the O2O and WDLM codes become their desc texts; any other code maps to "" and is
                // filtered out; the rest are joined with commas. For example, the O2O code, an
                // unknown code and the WDLM code give "O2O desc,WDLM desc".
                String bussinessTag = Arrays.stream(e.getBussinessTag().split(",")).map(String::trim).map(s-> {
                    if(Objects.equals(s, BusinessTagEnum.O2O.code)){
                        return BusinessTagEnum.O2O.desc;
                    }
                    if(Objects.equals(s,BusinessTagEnum.WDLM.code)){
                        return BusinessTagEnum.WDLM.desc;
                    }
                    return "";
                }).filter(s-> !s.isEmpty()).collect(Collectors.joining(","));
                e.setBussinessTag(bussinessTag);
            });
        });

        // The total comes from the Page produced under PageHelper, not from the number of rows on
        // this page.
        return new PageVO<>(resultList.getTotal(), resultList);
    }

    @Override
    public void delete(Long id) {
        thirdSkuMapper.deleteByPrimaryKey(id);
    }

    @Override
    public ProductResultVO getProductByCode(String code) {
        List<ProductResultVO> products = productMapper.getByCodes(Lists.list(code));
        if (CollectionUtils.isEmpty(products)) {
            // Returns null when no product has this code; otherwise only the first match is
            // returned.
            return null;
        }
        return products.get(0);
    }

    @Override
    public ThirdSkuDTO getById(Long id) {
        return thirdSkuMapper.getById(id);
    }
}
