package com.calvatro.product.business.manage.mp.product.impl;
import com.calvatro.product.model.vo.StandardProductMediaVO;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.cache.PruductCacheService;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.ProductInfoExtMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.ServiceShopInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.MerchantSecurityRelationMapper;
import com.calvatro.product.business.dao.mp.MpCalcUnitMapper;
import com.calvatro.product.business.dao.mp.StandardProductChangeLogMapper;
import com.calvatro.product.business.dao.mp.base.brand.BrandMapper;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.control.MerchantProductControlMapper;
import com.calvatro.product.business.dao.mp.control.MpPurchaseControlMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.NewProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.dao.mp.base.ProductBriefCodeMapper;
import com.calvatro.product.business.dao.operation.ProductAuditMapper;
import com.calvatro.product.business.dao.stock.ChannelStockAssignTaskMapper;
import com.calvatro.product.business.dao.stock.ErpWarehouseStockMapper;
import com.calvatro.product.business.dao.stock.ImStoreStockBillLogMapper;
import com.calvatro.product.business.dao.stock.ImStoreVirtualStockMapper;
import com.calvatro.product.business.dao.stock.ImVirtualChannelStockMapper;
import com.calvatro.product.business.dao.stock.ImWarehouseThirdProductCodeRelationMapper;
import com.calvatro.product.business.dao.stock.ManualAssignStoreProductStockMapper;
import com.calvatro.product.business.dao.stock.MerchantProductStockMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.osc.OscRpcService;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.manage.MayiStandardProductNotifyService;
import com.calvatro.product.business.manage.MerchantProductBarcodeManage;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.MpBarcodePriceService;
import com.calvatro.product.business.manage.PopStoreProductNotifyService;
import com.calvatro.product.business.manage.ProductInfoManage;
import com.calvatro.product.business.manage.ProductServiceShopManage;
import com.calvatro.product.business.manage.StoreInfoReadService;
import com.calvatro.product.business.manage.ThirdMpSyncManage;
import com.calvatro.product.business.manage.cansale.ProductCanSaleManage;
import com.calvatro.product.business.manage.mdt.MdtProductWebService;
import com.calvatro.product.business.manage.mp.MpAfterSaleManage;
import com.calvatro.product.business.manage.mp.MpCalcUnitManage;
import com.calvatro.product.business.manage.mp.MpCombineGroupManage;
import com.calvatro.product.business.manage.mp.MpDescriptionManage;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.manage.mp.MpMediaManage;
import com.calvatro.product.business.manage.mp.MpPriceAuditManage;
import com.calvatro.product.business.manage.mp.MpSaleAreaManage;
import com.calvatro.product.business.manage.mp.OptLogManage;
import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.business.manage.mp.SpecialChannelConfigManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.ThirdProductCodeBannedConfigManage;
import com.calvatro.product.business.manage.mp.base.CalculationUnitManage;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeMerchantProductManage;
import com.calvatro.product.business.manage.mp.combine.CombineCheckManage;
import com.calvatro.product.business.manage.mp.combine.SingleCombineManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.control.MerchantProductControlManage;
import com.calvatro.product.business.manage.mp.control.MpPurchaseControlManage;
import com.calvatro.product.business.manage.mp.limit.ProductLimitManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.manage.price.CalculateCostPriceOfGoodsManage;
import com.calvatro.product.business.manage.price.GrossMarginMonitorManage;
import com.calvatro.product.business.manage.stock.ImStoreThirdCodeStockManage;
import com.calvatro.product.business.manage.stock.ImVirtualChannelStockManage;
import com.calvatro.product.business.manage.stock.ImWarehouseRealStockManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.manage.stock.WarehouseStockService;
import com.calvatro.product.business.manage.third.base.ThirdMpSyncMqManage;
import com.calvatro.product.business.openapi.ProductBriefCodeService;
import com.calvatro.product.business.support.data.expt.handler.DispatchMerchantProductLogHandler;
import com.calvatro.product.model.dto.UpdateProductSyncStatusReq;
import com.calvatro.product.model.dto.mp.LimitProductRuleDTO;
import com.calvatro.product.model.dto.mp.OptLogInfoDTO;
import com.calvatro.product.model.enums.common.OptDescTemplateEnum;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.config.switcher.Switcher;
import com.calvatro.project.support.data.expt.DataExporter;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import ody.soa.merchant.StoreService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.calvatro.architecture.oseq.client.SEQUtil;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.common.ProductCacheUtils;
import com.calvatro.product.business.newCache.event.MerchantProductInfoEvent;
import com.calvatro.product.business.newCache.event.StoreProductInfoEvent;
import com.calvatro.product.business.support.event.PlatformProductAutoDispatchEvent;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.OptMetaDTO;
import com.calvatro.product.model.enums.common.OptTypeEnum;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.ProductServiceShopPO;
import com.calvatro.product.model.po.mp.OptLogPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.vo.ProductEditVO;
import com.calvatro.product.model.product.ProductServiceShopVo;
import com.calvatro.product.model.vo.ServiceShopInfoVO;
import com.calvatro.product.model.vo.mp.MerchantProdMediaVO;
import com.calvatro.product.model.vo.mp.base.MpBarcodePriceEditVO;
import com.calvatro.product.model.vo.mp.base.ProductVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.project.util.Validator;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import ody.soa.constant.SourceChannelEnum;
import org.apache.commons.collections.CollectionUtils;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.model.enums.operation.AuditStatusEnum;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.MerchantProdDescribePO;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.operation.ProductAuditPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.util.BeanUtils;
import org.apache.commons.lang3.StringUtils;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.InsertParam;
import com.calvatro.db.mybatis.base.IBaseId;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.model.dto.mp.MpCalcUnitDTO;
import com.calvatro.product.model.po.mp.MerchantProdAfterSalePO;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.po.mp.MerchantSecurityRelationPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.vo.ProductInfoVO;
import com.calvatro.product.model.vo.mp.base.MpAttributeEditVO;
import com.calvatro.common.utils.object.JsonUtils;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.MapUtil;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.dto.RangeConfig;
import com.calvatro.product.model.dto.mp.MpCombineDTO;
import com.calvatro.product.model.dto.mp.MpCombineGroupDTO;
import com.calvatro.product.model.dto.mp.ProductDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductCombineGroupDTO;
import com.calvatro.product.model.po.mp.NewProductPO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.product.model.vo.mp.base.MpTaxRateVO;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;
import com.calvatro.user.client.model.dto.AuthStoreDTO;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;
import java.util.Arrays;
import java.util.Set;
import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.product.backend.response.StandardMpCombineResponse;
import ody.soa.product.constant.ProductConstant;
import ody.soa.product.enums.TypeOfProductEnum;
import ody.soa.product.request.model.ThirdMpSyncBatchUpsertDTO;
import ody.soa.util.PageResponse;
import com.calvatro.product.business.newCache.common.ProductCacheEnum;
import com.calvatro.product.business.newCache.event.StoreProductPriceEvent;
import com.calvatro.product.business.newCache.event.StoreProductStockEvent;
import com.calvatro.product.business.support.event.StockChannelChangeEvent;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.model.po.ErpWarehouseStockPO;
import com.calvatro.product.model.vo.ProductThirdCodeVO;
import com.calvatro.product.model.vo.ThirdProductSyncInfoVO;
import com.calvatro.product.model.vo.stock.ErpWarehouseStockVO;
import com.calvatro.product.model.vo.stock.ProductNegativeVO;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.generalcache.loadingcache.LoadingProductCache;
import com.calvatro.user.client.model.dto.UserInfo;
import com.xxl.job.core.log.XxlJobLogger;
import golog.util.LogHelper;
import java.util.Comparator;
import java.util.HashMap;
import ody.soa.merchant.request.QureyStoresByDepartmentIdRequest;
import ody.soa.merchant.response.QueryStoresByDepartmentIdResponse;
import ody.soa.odts.request.ThirdProductMappingRequest;
import ody.soa.odts.request.model.ThirdProductMappingQueryDTO;
import ody.soa.odts.response.ThirdProductMappingResponse;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;
import org.apache.skywalking.apm.toolkit.trace.TraceContext;
import cn.hutool.core.collection.CollUtil;
import com.alibaba.fastjson.TypeReference;
import com.calvatro.product.business.utils.ProductStockCacheUtil;
import com.calvatro.product.business.utils.StoreUtil;
import com.calvatro.product.model.dto.stock.ImStoreVirtualStockDTO;
import com.calvatro.product.model.enums.mp.StoreTypeEnum;
import com.calvatro.product.model.enums.stock.ChannelStockAssignTaskStatusEnum;
import com.calvatro.product.model.po.stock.ImWarehouseThirdProductCodeRelationPO;
import com.calvatro.product.model.po.stock.assign.fixed.ManualAssignStoreProductStockPO;
import com.calvatro.product.model.vo.stock.FreezeStockVO;
import com.calvatro.product.model.vo.stock.RedisImWarehouseRelationVO;
import com.calvatro.product.model.vo.stock.assign.TaskFreezeStockVO;
import java.math.RoundingMode;
import java.util.HashSet;
import com.calvatro.product.business.newCache.event.PlatformInfoChangeEvent;
import com.calvatro.product.model.dto.DispatchProductDTO;
import com.calvatro.product.model.dto.MerchantProductDispatchDTO;
import com.calvatro.product.model.dto.ProductInfoDTO;
import com.calvatro.product.model.po.ProductInfoExtPO;
import com.calvatro.product.model.vo.ProductErrorMessageVO;
import com.calvatro.project.support.base.db.EQ;
import java.util.Iterator;
import ody.soa.merchant.request.MerchantGetMerchantPageRequest;
import ody.soa.merchant.request.MerchantQueryBriefCodesByIdRequest;
import ody.soa.merchant.response.MerchantGetMerchantPageResponse;
import ody.soa.merchant.response.MerchantQueryBriefCodesByIdResponse;
import com.google.common.collect.Sets;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.po.mp.MpCombineGroupPO;
import com.calvatro.product.model.po.mp.MpCombinePO;
import com.calvatro.product.model.vo.ProductDispatchMsgVO;
import com.calvatro.product.model.vo.mp.MpCombineGroupMedicalTypeVO;
import com.calvatro.project.support.data.expt.ExportContext;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.data.task.DataTask;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;
import com.calvatro.product.business.support.event.MerchantProductAutoDispatchEvent;
import com.calvatro.product.business.support.event.ProductCanSaleEvent;
import com.calvatro.project.message.Messages;
import com.calvatro.project.support.base.db.BU;
import ody.soa.product.enums.CanSaleEnum;
import com.calvatro.product.model.vo.OffSaleStoreProductInfoErrorVO;
import ody.soa.merchant.request.StoreQueryStoreStatusInfoByStoreIdsRequest;
import ody.soa.merchant.response.StoreQueryStoreStatusInfoByStoreIdsResponse;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.product.model.dto.UpdateProductCanSaleReq;
import com.calvatro.product.business.exception.product.CanSaleException;
import java.util.Collection;
import java.util.LinkedHashSet;
import ody.soa.merchant.response.StoreBriefCodeResponse;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsCacheResponse;
import ody.soa.product.enums.CanSaleExceptionEnum;
import ody.soa.product.enums.ProductTypeEnum;
import org.apache.commons.collections.MapUtils;
import com.calvatro.product.model.mqdto.OffSaleStoreProductInfoDTO;
import com.calvatro.product.model.constant.common.InitializedMpCommonConstant;
import com.calvatro.product.model.constant.common.StockCommonConstant;
import com.calvatro.product.model.po.stock.ImVirtualChannelStockPO;
import com.calvatro.product.model.vo.StoreProductInfoVO;
import com.calvatro.product.model.vo.stock.ImVirtualChannelStockVO;
import com.calvatro.product.model.po.ServiceShopInfoPO;
import com.calvatro.product.model.po.mp.base.BrandPO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.po.mp.base.ProductBriefCodePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.vo.mp.MpPurchaseControlVO;
import java.util.Optional;
import ody.soa.util.DeepCopier;
import com.github.pagehelper.Page;
import com.calvatro.db.mybatis.Filter;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.dto.mp.MerchantProductBarCodeDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.common.MpCommonEnum;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.product.model.po.mp.MerchantProductSaleAreaPO;
import com.calvatro.product.model.vo.mp.MerchantProductBarCodeVO;
import com.calvatro.product.model.vo.mp.MerchantProductSaleAreaVO;
import com.calvatro.product.model.vo.mp.MpCalcUnitVO;
import com.calvatro.product.model.vo.mp.base.CalculationUnitVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.cache.DictUtils;
import java.util.function.Consumer;
import com.calvatro.product.model.dto.mp.CalculationUnitDTO;
import com.calvatro.product.model.po.stock.ImWarehouseRealStockPO;
import com.calvatro.product.model.po.stock.MerchantProductStockPO;
import com.calvatro.product.model.vo.stock.ImWarehouseRealStockVO;
import com.calvatro.project.support.config.code.Code;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.product.model.po.mp.MpPlatformDispatchLogPO;
import com.calvatro.product.model.vo.DispatchParameterVO;
import com.calvatro.product.model.vo.mp.MpCombineVO;
import org.springframework.util.ObjectUtils;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.exception.mp.product.ProductI18nCodeKeyEnum;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.support.event.MerchantProductNotifySearchEvent;
import com.calvatro.product.model.enums.mp.MayiStandardProductNotifyEnum;
import com.calvatro.product.model.enums.mp.PopNotifyEnum;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;
import com.calvatro.product.model.constant.common.ProductSourceChannelCodeEnum;
import com.calvatro.product.model.dto.mp.CategoryTreeNodeProductDTO;
import com.calvatro.product.model.dto.mp.ThirdSkuConditionQueryReq;
import com.calvatro.common.utils.date.DateFormat;
import com.calvatro.common.utils.date.DateUtils;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.ConvertUtil;
import ody.soa.merchant.request.StoreQueryStoreOrgPageByParamsCacheRequest;
import com.calvatro.product.business.support.event.ProductMediaChangeEvent;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.common.ProjectBasePO;
import com.calvatro.product.model.dto.DeletedProductDetailDTO;
import com.calvatro.product.model.vo.DeletedProductDetailVO;
import com.calvatro.product.model.vo.ProductTotalVO;
import com.calvatro.product.model.vo.stock.PrescriptionVo;
import com.calvatro.project.model.vo.Result;
import com.calvatro.product.business.exception.product.CombineException;
import com.calvatro.product.business.support.event.CrossWarehouseWhiteProductEvent;
import com.calvatro.product.business.utils.CombineProductUtil;
import com.calvatro.product.model.dto.StoreProdcutUpdataMainPicDTO;
import com.calvatro.product.model.dto.mp.soa.CombineProductEditDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductResultDTO;
import com.calvatro.product.model.enums.mp.ShareTypeEnum;
import ody.soa.merchant.request.ChannelQueryChannelConfigRequest;
import ody.soa.merchant.response.ChannelQueryChannelConfigResponse;
import ody.soa.product.backend.request.CombineProductDTO;
import ody.soa.product.backend.request.ProductCombineDTO;
import ody.soa.product.enums.CombineCreateSourceEnum;
import ody.soa.product.enums.CombineExceptionEnum;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import com.calvatro.product.model.vo.mp.base.CategoryVO;
import ody.soa.product.backend.request.MerchantProdDescribeDTO;
import ody.soa.product.backend.request.ProductMediaDTO;

/**
 * Generic CRUD comes from OdyEntityService, keyed on ProductPO and driven by ProductMapper. This
 * class also serves as the product dispatch item and clone implementation.
 * Product manager: paged store-product listing with pictures, sync status and mapping codes, and
 * switching a store product's third merchant code with cost recalculation, cache clearing and
 * follow-up events.
 * Manages merchant products through submit, audit, dispatch and can-sale changes. Every batch
 * method returns the affected ids, child ids included, and the list can hold duplicates.
 * Store-level product service. The main entry changes the can-sale state of store products in one
 * batch: it validates every selected row, updates the rows, publishes a can-sale event and writes
 * an operation log.
 * Store-level product operations on rows with dataType 3, covering on-sale state and freight
 * templates.
 * Platform product manager. It also turns dispatch logs into merchant products.
 * Store-side product service. This part turns merchant dispatch logs into store products (dataType
 * 3), together with their price, purchase control, virtual stock and category rows.
 * Spring service "productManage" for ProductPO entities backed by ProductMapper; the helpers below
 * fill display fields and build per-product error lists for batch checks.
 * @description: Product manage
 * @Description: 商品Manage接口实现类
 */
@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper> implements ProductManage, IProductDispatchItem, IProductClone {

    private static final Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);

    private static final int Zero = 0;

    private static final int notEffect = 1;

    private static final int Four = 4;

    private static final int Five = 5;

    private static final String O2O = "110003";

    private static final String B2C = "110001";

    private static final String PDDB2C = "210010";

    private static final String ONE = "1";

    @Resource
    private ProductAuditMapper productAuditMapper;

    private static final long merchantId = 2L;

    @Resource
    PruductCacheService pruductCacheService;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private CalculationUnitManage calculationUnitManage;

    @Resource
    private ProductInfoMapper productInfoMapper;

    @Resource
    private ProductInfoExtMapper productInfoExtMapper;

    @Resource
    private ProductInfoManage productInfoManage;

    @Resource
    private MpPurchaseControlManage controlManage;

    @Resource
    private MerchantProductControlMapper merchantProductControlMapper;

    @Resource
    private MerchantSecurityRelationMapper merchantSecurityRelationMapper;

    @Resource
    private MpCalcUnitMapper mpCalcUnitMapper;

    @Resource
    private MpMediaManage mediaManage;

    @Resource
    private MpDescriptionManage descriptionManage;

    @Resource
    private MpAfterSaleManage mpAfterSaleManage;

    @Resource
    MpAttributeService attributeService;

    @Resource
    private MpCombineGroupManage mpCombineGroupManage;

    @Resource
    private MerchantProductPriceManage merchantProductPriceManage;

    @Resource
    private MerchantProductBarcodeManage merchantProductBarcodeManage;

    @Resource
    private MpDispatchManage mpDispatchManage;

    @Autowired
    private MpSaleAreaManage mpSaleAreaManage;

    @Resource
    private ImWarehouseRealStockManage imWarehouseRealStockManage;

    @Resource
    private ImVirtualChannelStockManage imVirtualChannelStockManage;

    @Resource
    private MerchantRpcService merchantRpcService;

    @Resource
    private MpPurchaseControlMapper controlMapper;

    @Resource
    private MerchantProductPriceMapper productPriceMapper;

    @Resource
    private MerchantProductPricesMapper merchantProductPricesMapper;

    @Resource
    private MpBarcodePriceService barcodePriceService;

    @Resource
    private Switcher switcher;

    @Autowired
    private ThirdProductCodeBannedConfigManage productCodeBannedConfigManage;

    @Resource
    private MpCalcUnitManage mpCalcUnitManage;

    @Resource
    private MpAttributeService mpAttributeService;

    @Autowired
    private OuserRpcService ouserRpcService;

    @Resource
    private ApplicationEventPublisher publisher;

    @Resource
    private ImVirtualChannelStockMapper imVirtualChannelStockMapper;

    @Resource
    private MerchantProductStockMapper merchantProductStockMapper;

    @Resource
    private OscRpcService oscRpcService;

    @Resource
    private StoreService storeService;

    @Resource
    private ProductBriefCodeService productBriefCodeService;

    @Resource
    private ProductServiceShopManage productServiceShopManage;

    @Resource
    private ServiceShopInfoMapper serviceShopInfoMapper;

    @Resource
    private MpPriceAuditManage mpPriceAuditManage;

    @Resource
    private MerchantProdMediaMapper mpMediaMapper;

    @Resource
    private CalculateCostPriceOfGoodsManage calculateCostPriceOfGoodsManage;

    @Resource
    private CategoryTreeNodeMerchantProductManage categoryTreeNodeMerchantProductManage;

    @Resource
    private ThirdSkuMapper thirdSkuMapper;

    @Resource
    private MerchantProdMediaMapper merchantProdMediaMapper;

    @Resource
    private DataExporter dataExporter;

    @Resource
    private ImStoreVirtualStockMapper imStoreVirtualStockMapper;
    @Autowired
    private DispatchMerchantProductLogHandler handler;

    @Resource
    private MayiStandardProductNotifyService mayiStandardProductNotifyService;

    @Resource
    private PopStoreProductNotifyService popStoreProductNotifyService;

    @Resource
    private ProductExtMapper productExtMapper;

    @Autowired
    private ImStoreStockBillLogMapper storeStockBillLogMapper;

    @Autowired
    private StockManage stockManage;

    @Resource
    private ProductManage productManage;

    @Autowired
    private SyncThirdProductManage syncThirdProductManage;

    @Lazy
    @Autowired
    private ThirdMpSyncMqManage thirdMpSyncMqManage;

    @Resource
    private GrossMarginMonitorManage grossMarginMonitorManage;

    @Resource
    private ErpWarehouseStockMapper erpWarehouseStockMapper;

    @Resource
    private MerchantProductControlManage merchantProductControlManage;

    @Autowired
    private StandardProductChangeLogMapper standardProductChangeLogMapper;

    @Autowired
    private BrandMapper brandMapper;

    @Autowired
    private ProductBriefCodeMapper productBriefCodeMapper;

    @Resource
    private NewProductMapper newProductMapper;

    @Resource
    private ProductCanSaleManage productCanSaleManage;

    @Autowired
    private CategoryMapper categoryMapper;

    @Autowired
    private MdtProductWebService mdtProductWebService;

    @Autowired
    private StoreInfoReadService storeInfoReadService;

    @Autowired
    private ProductSoaMapper productSoaMapper;

    @Autowired
    private ImStoreThirdCodeStockManage storeThirdCodeStockManage;

    @Autowired
    private ThirdMpSyncManage thirdMpSyncManage;

    @Autowired
    private ChannelStockAssignTaskMapper channelStockAssignTaskMapper;

    @Autowired
    private ProductExtManage productExtManage;

    @Autowired
    private ProductLimitManage productLimitManage;

    @Autowired
    private SpecialChannelConfigManage specialChannelConfigManage;

    @Resource
    private WarehouseStockService warehouseStockService;

    @Resource
    private OptLogManage optLogManage;

    @Resource
    private SingleCombineManage singleCombineManage;

    @Autowired
    private ManualAssignStoreProductStockMapper manualAssignStoreProductStockMapper;

    @Autowired
    private ImWarehouseThirdProductCodeRelationMapper productCodeRelationMapper;

    @Resource
    private CombineCheckManage combineCheckManage;

    /**
     * The base entity service runs its generic queries through the mapper returned here. Returning
     * a different mapper would redirect every inherited CRUD call.
     */
    @Override
    protected ProductMapper getMapper() {
        return productMapper;
    }

    @Override
    public PageInfo consistencyCheck(long[] ids, int pageSize, int startPage) {
        // PageHelper.startPage binds paging to the next query run on this thread, so the mapper
        // call must be the only query inside the lambda. The argument order here is page number
        // first, then page size, the reverse of this method's own parameters.
        PageInfo pageInfo = PageHelper.startPage(startPage, pageSize).doSelectPageInfo(() -> {
            // The mapper's return value is discarded on purpose; doSelectPageInfo gathers the rows
            // and the total count from the paged query itself.
            productMapper.consistencyCheck(ids);
        });
        return pageInfo;
    }

    @Override
    public void batchUpdateProductLimitRule(LimitProductRuleDTO limitProductRuleDTO) {
        List<Long> ids = limitProductRuleDTO.getIds();
        // Both an empty id list and a missing limitType are rejected before anything is written,
        // so the save below always gets at least one id and a non-null type.
        if (ids == null || ids.size() == 0 || limitProductRuleDTO.getLimitType() == null) {
            throw OdyExceptionFactory.anyParameterNull(new String[]{"ids", "limitType"});
        } else if (limitProductRuleDTO.getLimitType().equals(0)) {
            if (limitProductRuleDTO.getLimitRangeEnd() == null || limitProductRuleDTO.getLimitRangeBegin() == null) {
                throw OdyExceptionFactory.anyParameterNull(new String[]{"getLimitRangeEnd", "getLimitRangeBegin"});
            } else if (limitProductRuleDTO.getLimitRangeEnd().compareTo(limitProductRuleDTO.getLimitRangeBegin()) <= 0) {
                throw OdyExceptionFactory.businessException("160060", new Object[0]);
            }
        }
        // The ids are passed separately, although they are the same list held by the DTO.
        productLimitManage.batchSaveOrUpdateMpLimitRecordWithTx(limitProductRuleDTO, ids);
    }

    @Override
    public void batchUpdateProductSyncStatusWithTx(UpdateProductSyncStatusReq updateProductSyncStatusReq) {

        // 批量更新同步状态
        productMapper.updateSyncStatusByIds(updateProductSyncStatusReq);
        //保存同步状态操作日志
        if (Objects.nonNull(updateProductSyncStatusReq.getIsSyncStock())
                || Objects.nonNull(updateProductSyncStatusReq.getIsSyncPrice())) {
            // A log entry is written only when the stock flag or the price flag is set. A request
            // that changes neither flag still runs the update above but leaves no log.
            OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
            // When both flags are set, the stock template wins and the price change gets no entry
            // of its own. For example, isSyncStock = 1 with isSyncPrice = 0 logs only the stock
            // template with value "1".
            optLogInfoDTO.setOptType(Objects.nonNull(updateProductSyncStatusReq.getIsSyncStock())?  OptDescTemplateEnum.STORE_STOCK_SYNC_STATUS_TEMPLATE.getOptType() : OptDescTemplateEnum.STORE_PRICE_SYNC_STATUS_TEMPLATE.getOptType());
            optLogInfoDTO.setDataType(3);
            optLogInfoDTO.setProductIdList(updateProductSyncStatusReq.getIds());
            // The price branch cannot throw a NullPointerException, because it is reached only
            // when the stock flag is null, and the enclosing check then guarantees the price flag
            // is non-null.
            optLogInfoDTO.setOptValue(Objects.nonNull(updateProductSyncStatusReq.getIsSyncStock()) ? updateProductSyncStatusReq.getIsSyncStock().toString():updateProductSyncStatusReq.getIsSyncPrice().toString() );
            // The status update above runs before this call, so the log records a change that has
            // already been applied within the current transaction.
            optLogManage.saveSyncStatusOptLogWithNewTx(optLogInfoDTO);
        }
    }

    /**
     * Saves or edits a product according to dataType (1, 2 or 3) and returns the product id. Type
     * 3 returns early and only edits an existing record. Types 1 and 2 go through validation and
     * the full save chain.
     */
    @Override
    public Long saveOrUpdateProductInfoWithTx(ProductEditVO productEditVO) throws Exception {
        logger.info("添加商品Producat_info请求数据:{}", JSON.toJSONString(productEditVO));
        // Any dataType other than 1, 2 or 3 is rejected here, before anything is written, so the
        // branches below cover every accepted value.
        Validator.byAnd(
                Validator.fieldNotNull("dataType"),
                Validator.fieldMatchPattern("(1|2|3)", "dataType")
        ).accept(productEditVO);
        ProductVO productVO = productEditVO.getProductVO();
        // Type 1 forces sourceType, canSale=1 and status 2 whatever the caller sent. Type 2 keeps
        // the caller's values and only fills nulls (canSale 0, status 0).
        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(productEditVO.getDataType())) {
            productVO.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_1.getCode());
            productVO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode());
            productVO.setCanSale(1);
            productVO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
        } else if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productEditVO.getDataType())) {
            productVO.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode());
            productVO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
            productVO.setCanSale(productVO.getCanSale() == null ? 0 : productVO.getCanSale());
            productVO.setStatus(productVO.getStatus() == null ? MpStatusEnum.MERCHANT_PRODUCT_STATUS_0.getCode() : productVO.getStatus());
        }else if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productEditVO.getDataType())){
            // Type 3 never reaches the channel/store defaults, the validations, the auto-dispatch
            // event or the service shop sync below. When isAdd is true it saves nothing and just
            // returns the id.
            productVO.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());
            if(!productEditVO.getIsAdd()) {
                ProductPO productPO = new ProductPO();
                productPO.setId(productVO.getId());
                productPO.setUpdateTime(new Date());
                saveSecurityRelationWithTx(productEditVO);
                productPO.setLimitRangeBegin(productVO.getLimitRangeBegin());
                productPO.setLimitRangeEnd(productVO.getLimitRangeEnd());
                productPO.setLimitRangeQuantity(productVO.getLimitRangeQuantity());
                productPO.setLimitType(productVO.getLimitType());
                productPO.setLimitDay(productVO.getLimitDay());
                productPO.setLimitDayQuantity(productVO.getLimitDayQuantity());
                productPO.setLimitOrderQuantity(productVO.getLimitOrderQuantity());
                //是否需要审核
                if(!needAudit(productEditVO)) {
                    productPO.setCustomMediaFlag(productVO.getCustomMediaFlag() != null ? productVO.getCustomMediaFlag() : 0);
                }
                productMapper.update(new UpdateParam(productPO, true).eq("id", productPO.getId()));
                // toMap throws IllegalStateException if two entries share an mpId. barcodePriceVOS
                // must also hold an entry for this product, or priceEditVO is null and reading the
                // sale price fails.
                Map<Long, MpBarcodePriceEditVO> priceMap = productEditVO.getBarcodePriceVOS().stream().collect(Collectors.toMap(MpBarcodePriceEditVO::getMpId, Function.identity()));
                MpBarcodePriceEditVO priceEditVO = priceMap.get(productVO.getId());
                //提交的含税销售价
                BigDecimal salePriceTax = priceEditVO.getSalePrice();
                //获取商品参考结算价格
                BigDecimal referenceSettlementPrice = priceEditVO.getReferenceSettlementPrice();
                MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
                merchantProductPriceVO.setMpIds(Lists.newArrayList(productVO.getId()));
                merchantProductPriceVO.setTypeOfProduct(productVO.getTypeOfProduct());
                //获取当前商品价格信息
                List<MerchantProductPriceVO> merchantProductPriceVOList = merchantProductPriceManage.queryMerchantProductPriceInfo(merchantProductPriceVO, true);
                // A product with no price row cannot be edited; error 130019 is raised after the
                // product update above has already run.
                if (CollectionUtils.isEmpty(merchantProductPriceVOList)) {
                    throw OdyExceptionFactory.businessException("130019");
                }
                merchantProductPriceVO = merchantProductPriceVOList.get(0);
                //销售价有变化时更新
                if (salePriceTax.compareTo(merchantProductPriceVO.getSalePriceWithTax()) != 0) {
                    // 设置新值 进行变更
                    merchantProductPriceVO.setSalePriceWithTax(salePriceTax);
                    OptMetaDTO optMetaDTO = new OptMetaDTO();
                    optMetaDTO.setSourceChannel(SourceChannelEnum.MIDDLE.getSource());
                    optMetaDTO.setSubOptType(SubOptTypeEnum.MIDDLE_WEB_STORE_PRICE_DETAIL_CHANGE.getOptType());
                    mpPriceAuditManage.batchUpdateMerchantProductPriceWithTx(Lists.newArrayList(merchantProductPriceVO), optMetaDTO);
                }
                // The reference settlement price is written on every type 3 edit, whether or not
                // it changed.
                updateReferenceSettlementPrice(referenceSettlementPrice, productVO.getId());
                //需要审核
                if(needAudit(productEditVO)){//审核
                    saveAuditWithTx(productEditVO);
                }else{//不需要审核
                    saveProductMediaWithTx(productEditVO);
                }
                List<MerchantProdMediaVO> mediaList = productEditVO.getMediaList();
                // Null media list, null entries or no isMainPicture=1 all yield 0. For example,
                // one entry with isMainPicture=1 among three gives 1.
                boolean isExistMainImage = mediaList != null && mediaList.stream().anyMatch(
                        x -> x != null && ObjectUtil.equals(x.getIsMainPicture(), 1));
                productEditVO.setIsExistMainImage(isExistMainImage ? 1 : 0);
                productExtManage.saveOrUpdateMpExtRecordWithTx(productVO, productEditVO.getProductInfoVO().getChineseName(), productEditVO.getIsExistMainImage(), productEditVO.getProductInfoVO().getType());
                //保存mp限购数据
                productLimitManage.saveOrUpdateMpLimitRecordWithTx(productVO);
                saveCombineGroupWithTx(productEditVO);
            }
            return productVO.getId();
        }
        //渠道及门店信息使用默认值
        productVO.setChannelCode("-1");
        productVO.setStoreId(MpCommonConstant.DEFAULT_ID);
        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(productEditVO.getDataType())) {
            productVO.setMerchantProductId(MpCommonConstant.DEFAULT_ID);
        }
        // 校验必填
        validProductRequire(productEditVO);
        // 校验编码唯一
        validCodeUnique(productEditVO);
        // 校验中台拆零
        validMpDismountFlag(productEditVO);

        saveProductBaseWithTx(productEditVO);
        saveProductControlWithTx(productEditVO);
        saveSecurityRelationWithTx(productEditVO);
        saveCalcUnitWithTx(productEditVO);
        saveProductAttributeWithTx(productEditVO);
        saveBarCodeAndPriceWithTx(productEditVO);
        //编辑只用提交审核,不用保存主图信息
        if(needAudit(productEditVO)){//审核
            // 保存修改信息到审核表
            saveAuditWithTx(productEditVO);
        }else{//不需要审核
            saveProductMediaWithTx(productEditVO);
            saveProductDescribeWithTx(productEditVO);
        }
        saveProductAfterSaleWithTx(productEditVO);
        saveCombineGroupWithTx(productEditVO);

        // Auto-dispatch only fires for new, non-imported type 1 products. The switch defaults to
        // on when unset.
        if (productEditVO.getIsAdd() && productEditVO.getIsImport() == null && MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(productEditVO.getDataType())) {
            if (switcher.getBoolean("product.platform.mp.auto.switch", true)){
                publisher.publishEvent(new PlatformProductAutoDispatchEvent(Lists.newArrayList(productEditVO.getProductVO().getId()), SessionHelper.getMerchantIds()));
            }
        }
        if(productVO.getDataType().equals(MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode())) {
            //同步商品服务门店：删除已移除的，新增新加的
            ServiceShopInfoVO vo = new ServiceShopInfoVO();
            vo.setMpId(productEditVO.getProductVO().getId());
            List<ServiceShopInfoVO> existingList = productServiceShopManage.queryPage(vo);
            List<ServiceShopInfoVO> voList = productEditVO.getServiceShopInfo();
            // Diff of existing against submitted ids. For example, existing [1,2] and submitted
            // [2,3] give remove [1] and add [3], and 2 is left untouched. A null list counts as
            // empty.
            List<Long> existingIds = existingList != null ? existingList.stream().map(x -> x.getId()).collect(Collectors.toList()) : new ArrayList<>();
            List<Long> submittedIds = voList != null ? voList.stream().map(x -> x.getId()).collect(Collectors.toList()) : new ArrayList<>();
            List<Long> removeList = existingIds.stream().filter(item -> !submittedIds.contains(item)).collect(Collectors.toList());
            List<Long> addList = submittedIds.stream().filter(item -> !existingIds.contains(item)).collect(Collectors.toList());
            if (removeList != null) {
                ProductServiceShopVo productServiceShopVO = new ProductServiceShopVo();
                // Removal is a soft delete (isDeleted=1) keyed by service shop id and mpId. The
                // same VO is reused and every field is reset each pass.
                for (Long id : removeList) {
                    productServiceShopVO.setServiceShopId(id);
                    productServiceShopVO.setMpId(productEditVO.getProductVO().getId());
                    productServiceShopVO.setIsDeleted(1L);
                    productServiceShopManage.upDeleted(productServiceShopVO);
                }
            }
            if (addList != null) {
                ProductServiceShopPO productServiceShopPO = new ProductServiceShopPO();
                for (Long id : addList) {
                    // Each added link gets a fresh sequence id. The PO is reused, so every field
                    // must be set in each pass.
                    productServiceShopPO.setId(SEQUtil.getUUID());
                    productServiceShopPO.setMpId(productEditVO.getProductVO().getId());
                    productServiceShopPO.setServiceShopId(id);
                    productServiceShopManage.addWithTx(productServiceShopPO);
                }
            }
            // 商品信息修改后发送事件
            if (productEditVO.getProductVO().getDataType().equals(2)) {
                EventUtil.sendEvent(new MerchantProductInfoEvent().setMerchantProductIdList(Collections.singletonList(productEditVO.getProductVO().getId())));
            }
            if (productEditVO.getProductVO().getDataType().equals(3)) {
                EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(Collections.singletonList(productEditVO.getProductVO().getId())));
            }
        }
        return productEditVO.getProductVO().getId();
    }

    /**
     * 更新参考结算价，清理缓存并记录操作日志
     * @param referenceSettlementPrice
     * @param storeProductId
     */
    private void updateReferenceSettlementPrice(BigDecimal referenceSettlementPrice,Long storeProductId){
        MerchantProductPricePO referenceSettlementPricePO=new MerchantProductPricePO();
        referenceSettlementPricePO.setReferenceSettlementPrice(referenceSettlementPrice);
        referenceSettlementPricePO.setMerchantProductId(storeProductId);
        productPriceMapper.update(new UpdateParam(referenceSettlementPricePO).withUpdateFields("referenceSettlementPrice")
                .eq("merchantProductId",referenceSettlementPricePO.getMerchantProductId()));
        // The cache is cleared after the database update, so the next read loads the new value.
        ProductCacheUtils.cleanReferenceSettlementPriceCache(storeProductId);

        //结算价操作记录
        OptLogPO optLogPO=new OptLogPO();
        // Each log entry gets its own uuid. Create and update metadata are both set to now and the
        // current session user.
        optLogPO.setId(UuidUtils.getUuid());
        optLogPO.setOptType(OptTypeEnum.OPT_FUNCTION_REFERENCESETTLEMENTPRICE_UPD.getOptType());
        optLogPO.setOptDesc(OptTypeEnum.OPT_FUNCTION_REFERENCESETTLEMENTPRICE_UPD.getOptName());
        optLogPO.setOptDesc(StrUtil.format("结算价修改,店铺商品ID:{},修改后的值为:{}", storeProductId, referenceSettlementPrice));
        optLogPO.setStoreProductId(storeProductId);
        optLogPO.setFunctionName("结算价修改");

        optLogPO.setUpdateTime(new java.util.Date());
        optLogPO.setUpdateUsername(SessionHelper.getUsername());
        optLogPO.setCreateTime(new java.util.Date());
        optLogPO.setCreateUsername(SessionHelper.getUsername());
        optLogManage.saveOptLog(Collections.singletonList(optLogPO));

    }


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

    /**
     * Saves product info and the product row. On add it fills defaults and inserts; on edit it
     * updates by id. Null canSale defaults to 1, and the null invoice flags default to 0.
     */
    private void saveProductBaseWithTx(ProductEditVO productEditVO) throws Exception {
        ProductVO productVO = productEditVO.getProductVO();
        ProductInfoVO infoVO = productEditVO.getProductInfoVO();
        infoVO.setSaleCalcUnitId(infoVO.getMainUnitId());
        infoVO.setCanSale(productVO.getCanSale() == null ? 1 : productVO.getCanSale());
        productVO.setIsInvoice(productVO.getIsInvoice()==null?0:productVO.getIsInvoice());
        productVO.setIsForceInvoice(productVO.getIsForceInvoice()==null?0:productVO.getIsForceInvoice());
        productVO.setIsVatInvoice(productVO.getIsVatInvoice()==null?0:productVO.getIsVatInvoice());
        // Service-type products must carry canReturnTime, otherwise business error 100108 is
        // thrown. overIsCanReturn defaults to 1.
        if(infoVO.getType().compareTo(MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE.getCode())==0){
            if(infoVO.getCanReturnTime()==null){
                throw OdyExceptionFactory.businessException("100108");
            }
            infoVO.setOverIsCanReturn(infoVO.getOverIsCanReturn()==null?1:infoVO.getOverIsCanReturn());
        }
        infoVO.setSkuType(MpCommonConstant.MP_PRODUCTINFO_SkuType_0);
        infoVO.setIsLarge(MpCommonConstant.MP_PRODUCTINFO_IS_LARGE_0);
        infoVO.setIsInnerSupplier(MpCommonConstant.MP_PRODUCTINFO_IS_INNERSUPPLIER_0);
        if (productEditVO.getIsAdd()) {
            // 新增商品
            infoVO.setIsVirtual(MpCommonConstant.MP_PRODUCTINFO_IS_VIRTUAL_0);
            if (productEditVO.getProductInfoVO().getType().equals(MpCommonConstant.PRODUCT_INFO_TYPE_XUNI)) {
                infoVO.setIsVirtual(MpCommonConstant.MP_PRODUCTINFO_IS_VIRTUAL_1);
            }
            //处方、非处方药
            String categoryCode = infoVO.getCategoryCode();
            if(StringUtils.isNotEmpty(categoryCode)){
                // The code is upper-cased first, so lower-case codes map the same way. "R" and "P"
                // share type 4. Any other code leaves medicalProductType as the caller sent it.
                switch (categoryCode.toUpperCase()) {
                    case "Y" :
                        infoVO.setMedicalProductType(1);
                        break;
                    case "Q" :
                        infoVO.setMedicalProductType(2);
                        break;
                    case "S" :
                        infoVO.setMedicalProductType(3);
                        break;
                    case "R" :
                    case "P" :
                        infoVO.setMedicalProductType(4);
                        break;
                    case "Z" :
                        infoVO.setMedicalProductType(5);
                        break;
                    case "X" :
                        infoVO.setMedicalProductType(0);
                        break;
                    case "J":
                        infoVO.setMedicalProductType(-1);
                        break;
                    default:break;
                }
            }
            // This must run after the category switch, because for virtual products it overrides
            // whatever medical type the category code set.
            if (productEditVO.getProductInfoVO().getType().equals(MpCommonConstant.PRODUCT_INFO_TYPE_XUNI)) {
                infoVO.setMedicalProductType(null);
            }
            infoVO.setUseType(MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_0.getCode());
            if(Objects.isNull(infoVO.getWarehouseType())){
                infoVO.setWarehouseType(MpCommonConstant.YES);
            }

            //新增表 ProductInfo
            infoVO.setId(UuidUtils.getUuid());
            infoVO.setVersionNo(0);
            infoVO.setIsAvailable(MpCommonConstant.YES);
            infoVO.setCreateTime(new Date());
            infoVO.setCompanyId(SystemContext.getCompanyId());

            ProductInfoPO insertParam = new ProductInfoPO();
            org.springframework.beans.BeanUtils.copyProperties(infoVO, insertParam);
            // The copy leaves bpIsDeleted null when the VO has none, so it is defaulted to 0
            // before the insert.
            if (insertParam.getBpIsDeleted() == null) {
                insertParam.setBpIsDeleted(0);
            }
            productInfoManage.addWithTx(insertParam);

            // For typeOfProduct 4, the product code is also kept as the third-party merchant
            // product code.
            if (Objects.equals(productVO.getTypeOfProduct(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode())){
                productVO.setThirdMerchantProductCode(productVO.getCode());
            }
            productVO.setRefId(infoVO.getId());
            //新增表 product
            productVO.setId(infoVO.getId());
            productVO.setVersionNo(0);
            productVO.setIsAvailable(MpCommonConstant.YES);
            productVO.setDataType(productEditVO.getDataType());
            productVO.setCreateTime(new Date());
            productVO.setCompanyId(SystemContext.getCompanyId());
            productVO.setPricingMethod(MpCommonConstant.YES);
            productVO.setParentId(productVO.getId());
            // Only for dataType 2 the product is its own merchant product. Picture saving later
            // uses merchantProductId as refId for dataType 2.
            if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productEditVO.getDataType())){
                productVO.setMerchantProductId(productVO.getId());
            }
            // A null merchant lookup is only logged. The product is still saved with whatever
            // priceLevel it already had.
            if(!productVO.getDataType().equals(1)){
                //这里重新查询商家信息，加入priceStrategy
                MerchantOrgOutDTO orgOutDTO = merchantRpcService.getMerchantById(productVO.getMerchantId());
                if (orgOutDTO == null) {
                    logger.error("获取商家{}价格策越信息出错", productVO.getMerchantId());
                } else {
                    // 价格组ID
                    productVO.setPriceLevel(orgOutDTO.getPriceStrategy());
                }
            }

            // The ext and limit records are saved from productVO after priceLevel is resolved, so
            // they see the merchant's price strategy.
            productExtManage.saveOrUpdateMpExtRecordWithTx(productVO, insertParam.getChineseName(),productEditVO.getIsExistMainImage());
            productLimitManage.saveOrUpdateMpLimitRecordWithTx(productVO);


            ProductPO productPO = new ProductPO();
            org.springframework.beans.BeanUtils.copyProperties(productVO, productPO);
            if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productPO.getDataType()) && productPO.getWarehouseType()==null){
                productPO.setWarehouseType(MpCommonConstant.WAREHOUSE_TYPE_1);
            }
            // New products start at status 0. For dataType 2, merchants returned by
            // getAutoAuditMerchantList skip straight to status 2.
            productPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_0.getCode());
            /**
             * 新增自动审核通过逻辑需求
             */
            if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productPO.getDataType())){
              List<Long> autoAuditMerchantList = getAutoAuditMerchantList();
              if(CollectionUtils.isNotEmpty(autoAuditMerchantList) && autoAuditMerchantList.contains(productPO.getMerchantId())){
                productPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
              }
            }
            // For dataType 3, visibility follows canSale; every other dataType is always shown.
            if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productPO.getDataType())){
                productPO.setIsShow(productPO.getCanSale());
            }else{
                productPO.setIsShow(1);
            }
            productPO.setStockLevel(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1.getCode());
            productPO.setIsSyncPrice(1);
            productPO.setIsSyncStock(1);
            // dataType 2 is written to the merchant product table and dataType 3 to the product
            // table. Any other dataType stores only the product info, ext and limit records.
            if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productPO.getDataType())){
                MerchantProductPO merchantproductPO = new MerchantProductPO();
                BeanUtils.copyProperties(productPO, merchantproductPO);
                newMerchantProductMapper.add(new InsertParam((IBaseId) merchantproductPO));
            }
            if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productPO.getDataType())){
                addWithTx(productPO);
            }
        } else {
            //编辑
            String medicalString = getMedicalString(infoVO.getMedicalDiseases());
            infoVO.setMedicalDisease(medicalString);
            String symptomsString = getMedicalString(infoVO.getMedicalSymptoms());
            infoVO.setMedicalSymptom(symptomsString);

            ProductInfoPO productInfoPO = BeanUtils.copyProperties(infoVO, ProductInfoPO.class);
            productInfoPO.setUpdateTime(new Date());
            ProductPO productPO = BeanUtils.copyProperties(productVO, ProductPO.class);
            productPO.setUpdateTime(new Date());
            // This must stay before the nulling below, because it copies warehouseType from the
            // info PO while it still holds the submitted value.
            productPO.setWarehouseType(productInfoPO.getWarehouseType());
            // For any dataType other than 1, warehouseType and chineseName are cleared on the info
            // PO only, so the product info update below does not take these two submitted values.
            if(!MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(productEditVO.getDataType())){
                productInfoPO.setWarehouseType(null);
                productInfoPO.setChineseName(null);
            }
            // 修改信息 商品信息MpProductInfo
            productInfoMapper.update(new UpdateParam(productInfoPO, true)
                    .eq("id", infoVO.getId()));

            productExtManage.saveOrUpdateMpExtRecordWithTx(productVO, infoVO.getChineseName(),productEditVO.getIsExistMainImage());
            productLimitManage.saveOrUpdateMpLimitRecordWithTx(productVO);


            // If either batchStrategyId or placeOriginName is null, batchStrategyId and
            // outboundStrategy are written explicitly through updateField, apart from the general
            // update above.
            if(Objects.isNull(infoVO.getBatchStrategyId()) || Objects.isNull(infoVO.getPlaceOriginName())){
                productInfoMapper.updateField(new UpdateFieldParam("batchStrategyId", infoVO.getBatchStrategyId()).
                        update("outboundStrategy",infoVO.getOutboundStrategy()).
                        eq("id",infoVO.getId()));
            }
            //根据dataType 更新不同的表
            if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productPO.getDataType())){
                productPO.setIsShow(productPO.getCanSale());
                productMapper.update(new UpdateParam(productPO, true)
                        .eq("id", productPO.getId()));
            }else if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productPO.getDataType())){
                MerchantProductPO merchantProductPO = new MerchantProductPO();
                BeanUtils.copyProperties(productPO, merchantProductPO);
                newMerchantProductMapper.update(new UpdateParam(merchantProductPO, true)
                        .eq("id", productPO.getId()));
            }
        }
    }
    
    /**
     * Joins the labels of the selected entries with '^' and skips entries whose key is "1".
     * Example: keys "2", "1", "3" with labels a, b, c give "a^c". A null or empty list, or one
     * where every key is "1", gives "".
     */
    private String getMedicalString(List<Map<String, String>> listMapString) {
        if(CollectionUtils.isEmpty(listMapString)) {
            return "";
        }
        List<String> medicalDiseaseStrs = new ArrayList<>();
        for(Map<String,String> medicalDisease : listMapString) {
            String key = medicalDisease.get("key");
            if("1".equals(key)) {
                continue;
            }
            medicalDiseaseStrs.add(medicalDisease.get("label"));
        }
        if(CollectionUtils.isEmpty(medicalDiseaseStrs)) {
            return "";
        }
        return StringUtils.join(medicalDiseaseStrs, '^');
    }
    
    /**
     * Does nothing when the request has no controlPO. Missing store and channel default to
     * DEFAULT_ID and "-1", and canPurchase is always saved as 0.
     */
    private void saveProductControlWithTx(ProductEditVO productEditVO) throws Exception {
        if(productEditVO.getControlPO() == null) {
            return;
        }
        MpPurchaseControlPO controlPO = new MpPurchaseControlPO();
        ProductVO productVO = productEditVO.getProductVO();
        controlPO.setMerchantId(productVO.getMerchantId());
        controlPO.setStoreId(
                productVO.getStoreId() == null ? MpCommonConstant.DEFAULT_ID : productVO.getStoreId()
        );
        controlPO.setChannelCode(
                productVO.getChannelCode() == null ? "-1" : productVO.getChannelCode()
        );

        controlPO.setMerchantProductId(productVO.getId());


        controlPO.setDataType(productEditVO.getDataType());
        controlPO.setCanPurchase(0);

        controlPO.setCanSale(productVO.getCanSale());
        MerchantProductControlPO mpControlPO = new MerchantProductControlPO();
        // This copy is taken before the id is set and is used only on the dataType 2 add path.
        // Updates pass controlPO itself to both managers.
        BeanUtils.copyProperties(controlPO, mpControlPO);
        if (productEditVO.getIsAdd()) {
            if(controlPO.getDataType().intValue()==2){
                merchantProductControlManage.addWithTx(mpControlPO);
            }else{
                controlManage.addWithTx(controlPO);
            }
        } else {
            // On edit, the row is identified by the id of the submitted controlPO. The rest of its
            // fields are rebuilt from productVO.
            controlPO.setId(productEditVO.getControlPO().getId());
            if(controlPO.getDataType().intValue()==2){
                merchantProductControlManage.updateWithTx(controlPO);
            }else{
                controlManage.updateWithTx(controlPO);
            }
        }
        // The cache is cleared after every add or update, so reads pick up the new canSale.
        pruductCacheService.clearProductCacheProductIds(Lists.newArrayList(controlPO.getMerchantProductId()));
    }


    /**
     * On edit, all existing relations of the product are deleted before insert. An empty list on
     * edit therefore leaves the product with no relations.
     */
    private void saveSecurityRelationWithTx(ProductEditVO productEditVO) {
        List<MerchantSecurityRelationPO> relationPOS = productEditVO.getRelationPOS();
        Long productId = productEditVO.getProductVO().getId();
        if (!productEditVO.getIsAdd()) {
            MerchantSecurityRelationPO deleteParam = new MerchantSecurityRelationPO();
            deleteParam.setMerchantProdId(productId);
            merchantSecurityRelationMapper.deleteMerchantSecurityRelation(deleteParam);
        }
        if (CollectionUtils.isNotEmpty(relationPOS)) {
            relationPOS.forEach(x -> {
                // Ids are cleared so every relation is inserted as a new row bound to this
                // product.
                x.setId(null);
                x.setMerchantProdId(productId);
            });
            merchantSecurityRelationMapper.insert(relationPOS);
        }
    }

    /**
     * Only on add: it registers the main unit as the standard unit with conversion rate 1. Edits
     * leave calc units untouched.
     */
    private void saveCalcUnitWithTx(ProductEditVO productEditVO) {
        ProductInfoVO productInfoVO = productEditVO.getProductInfoVO();
        if (productEditVO.getIsAdd()) {
                MpCalcUnitDTO mpCalcUnitDTO = new MpCalcUnitDTO();
                mpCalcUnitDTO.setMpId(productEditVO.getProductVO().getId());
                mpCalcUnitDTO.setUnitId(productInfoVO.getMainUnitId());
                mpCalcUnitDTO.setUnitCode(productInfoVO.getMainUnitCode());
                mpCalcUnitDTO.setIsStandard(1);
                mpCalcUnitDTO.setConversionRate(new BigDecimal(1));
                mpCalcUnitMapper.saveMpCalcUnit(mpCalcUnitDTO);
        }
    }


    private void saveProductMediaWithTx(ProductEditVO productEditVO) throws Exception {
        // Type 0 is a picture and type 1 a video. Media of any other type is ignored.
        List<MerchantProdMediaVO> pictureList = productEditVO.getMediaList().stream().filter(s -> 0 == s.getType().intValue()).collect(Collectors.toList());
        List<MerchantProdMediaVO> videoList = productEditVO.getMediaList()
                .stream()
                .filter(s -> 1 == s.getType().intValue())
                .collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(pictureList)) {
            pictureList.forEach(x -> x.setMerchantProdId(productEditVO.getProductVO().getId()));
            Long refId = Objects.equals(productEditVO.getProductVO().getDataType(), 2) ? productEditVO.getProductVO().getMerchantProductId() : productEditVO.getProductVO().getId();
            mediaManage.addOrUpdatePicturesWithTx(pictureList, productEditVO, productEditVO.getIsAdd(), refId, productEditVO.getProductVO().getDataType());
        }
        if (CollectionUtils.isNotEmpty(videoList)) {
            // Only the first video is kept.
            MerchantProdMediaVO mediaPO = videoList.get(0);
            mediaPO.setMerchantProdId(productEditVO.getProductVO().getId());
            mediaManage.addOrUpdateVideoWithTx(videoList.get(0), productEditVO.getIsAdd(), productEditVO.getProductVO().getId());
        } else {
            // With no video, the call is still made with null rather than skipped.
            mediaManage.addOrUpdateVideoWithTx(null, productEditVO.getIsAdd(), productEditVO.getProductVO().getId());
        }
    }

    /**
     * A single description is duplicated as a type 0 copy, so describePOS must be a modifiable
     * list. Descriptions are keyed to refId, not to the product id.
     */
    private void saveProductDescribeWithTx(ProductEditVO productEditVO) {
        List<MerchantProdDescribePO> describePOS = productEditVO.getDescribePOS();
        if (CollectionUtils.isNotEmpty(describePOS)) {
            if (describePOS.size() == 1) {
                MerchantProdDescribePO h5 = new MerchantProdDescribePO();
                BeanUtils.copyProperties(describePOS.get(0), h5);
                h5.setType(0);
                describePOS.add(h5);
            }
            describePOS.forEach(x -> {
                x.setMerchantProductId(productEditVO.getProductVO().getRefId());
                x.setCompanyId(SystemContext.getCompanyId());
                descriptionManage.saveOrUpdateProductDescriptionContent(x);
            });
        }
    }

    /**
     * After-sale data is keyed to the product id and is saved only when present.
     */
    private void saveProductAfterSaleWithTx(ProductEditVO productEditVO) {
        MerchantProdAfterSalePO afterSalePO = productEditVO.getAfterSalePO();
        if (productEditVO.getAfterSalePO() != null) {
            afterSalePO.setMerchantProductId(productEditVO.getProductVO().getId());
            mpAfterSaleManage.saveOrUpdateMerchantProductAfterSaleWithContent(afterSalePO);
        }
    }

    /**
     * No attributes are saved for use type 1 or typeOfProduct 4. Ordinary attributes are keyed to
     * the product id.
     */
    private void saveProductAttributeWithTx(ProductEditVO productEditVO) throws Exception {
        if (MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_1.getCode().equals(productEditVO.getProductInfoVO().getUseType())
                || MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode().equals(productEditVO.getProductVO().getTypeOfProduct())) {
            return;
        }
        List<MpAttributeEditVO> attributeEditVOS = productEditVO.getAttributeEditVOS();
        List<MpAttributeEditVO> saleAttributeEditVOS = productEditVO.getSaleAttributeEditVOS();
        if (CollectionUtils.isNotEmpty(attributeEditVOS)) {
            attributeEditVOS.forEach(x->x.setMpId(productEditVO.getProductVO().getId()));
            attributeService.saveMpAttributesWithTx(attributeEditVOS);
        }
        if (CollectionUtils.isNotEmpty(saleAttributeEditVOS)) {
            //销售属性是ProductinfoId级别
            saleAttributeEditVOS.forEach(x->x.setMpId(productEditVO.getProductVO().getRefId()));
            attributeService.saveMpAttributesWithTx(saleAttributeEditVOS);
        }
    }

    /**
     * Only type-of-product 4 (combine) products carry combine groups; all checks below read the
     * first group only, so callers must send at least one group.
     */
    private void saveCombineGroupWithTx(ProductEditVO productEditVO) {
        // 非组合商品
        if (!MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode().equals(productEditVO.getProductVO().getTypeOfProduct())) {
            return;
        }
        // Service combine products may hold only service members, and type-1 products may hold no
        // service member; any other product type skips both checks.
        if (MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE.getCode().equals(productEditVO.getProductInfoVO().getType())
                && productEditVO.getCombineGroupVOS().get(0).getProducts().stream().anyMatch(x -> !MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE.getCode().equals(x.getType()))) {
            // 服务商品的一组商品必须都是服务商品
            throw OdyExceptionFactory.businessException("100300");
        } else if (MpTypeEnum.MERCHANT_PRODUCT_TYPE_1.getCode().equals(productEditVO.getProductInfoVO().getType())
                && productEditVO.getCombineGroupVOS().get(0).getProducts().stream().anyMatch(x -> MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE.getCode().equals(x.getType()))) {
            // 普通商品的一组商品不允许包含服务商品
            throw OdyExceptionFactory.businessException("100301");
        }

        // With combine type 2 the first group may hold at most one product; two or more members
        // raise 100302.
        if (MpTypeEnum.MERCHANT_PRODUCT_COMBINE_TYPE_2.getCode().equals(productEditVO.getProductInfoVO().getCombineType())
                && productEditVO.getCombineGroupVOS().get(0).getProducts().size() > 1) {
            // 组合类型为 MERCHANT_PRODUCT_COMBINE_TYPE_2 时一组只能包含一个商品
            throw OdyExceptionFactory.businessException("100302");
        }

        // combineType and the group list come from productInfoVO and the request, not from the
        // copied productVO.
        ProductDTO productDTO = BeanUtils.copyProperties(productEditVO.getProductVO(), ProductDTO.class);
        productDTO.setCombineType(productEditVO.getProductInfoVO().getCombineType());
        productDTO.setCombineGroupList(productEditVO.getCombineGroupVOS());
        // 组合中的药品(medicalProductType 为 0)最多只允许 5 个不同的 spu
        List<MpCombineDTO> mpList = productEditVO.getCombineGroupVOS().get(0).getProducts().stream().filter(mp -> mp.getMedicalProductType() != null && mp.getMedicalProductType().intValue() == 0).collect(Collectors.toList());
        if (mpList.size() > 0) {
            // Every counted member with a non-empty spuId adds one, repeats included, so six drug
            // members sharing two spus still exceed the limit of 5 and raise 100303.
            List<String> spuIds = mpList.stream().filter(mp -> !ObjectUtil.isEmpty(mp.getSpuId())).map(MpCombineDTO::getSpuId).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(spuIds) && spuIds.size() > 5) {
                throw OdyExceptionFactory.businessException("100303");
            }
        }
        if (productEditVO.getIsAdd()) {
            mpCombineGroupManage.add(productDTO);
        } else {
            mpCombineGroupManage.update(productDTO);
        }
    }

    /**
     * The dismountFlag passed on is read from productVO, which validMpDismountFlag may already
     * have raised to YES for edits.
     */
    private void saveBarCodeAndPriceWithTx(ProductEditVO productEditVO) throws Exception {
        Long categoryId = productEditVO.getProductInfoVO().getCategoryId();
        Long mpId = productEditVO.getProductVO().getId();
        List<MpBarcodePriceEditVO> priceEditVOS = productEditVO.getBarcodePriceVOS();
        MpTaxRateVO taxRateVO = productEditVO.getTaxRateVO();
        barcodePriceService.newSaveBarcodePriceWithTx(categoryId, mpId, priceEditVOS, taxRateVO, productEditVO.getDataType(), productEditVO.getProductVO().getDismountFlag());
    }

    /**
     * New products are never checked; only edits of data type 2 are compared with the stored row.
     */
    private void validMpDismountFlag(ProductEditVO productEditVO) {
        ProductVO productVO = productEditVO.getProductVO();
        if (productEditVO.getIsAdd()) {
            return;
        }
        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productEditVO.getDataType())) {
            QueryParam q = new Q("id").eq("id", productVO.getId());
            q.eq("dismountFlag", MpCommonConstant.YES);
            q.eq("dataType", productVO.getDataType());
            // Once a stored row with this id and data type is dismounted, the edit keeps YES, so a
            // request cannot clear the flag.
            if (newMerchantProductMapper.count(q) > 0) {
                productEditVO.getProductVO().setDismountFlag(MpCommonConstant.YES);
            }
        }
    }

    /**
     * Turns comma-separated disease and symptom filters into space-separated text, e.g.
     * "cold,fever" becomes "cold fever"; trailing empty parts are dropped by split.
     */
    private void wapperPageQueryArgs(PageQueryArgs args) {

        Map<String, Object> filter = args.getFilters();
        if (filter.containsKey("synMedicalDiseases")) {
            String syn_medical_disease = filter.get("synMedicalDiseases").toString();
            String[] medical_diseases = syn_medical_disease.split(",");
            if (medical_diseases.length > 0) {
                String queryMedicalDisease = String.join(" ", medical_diseases);
                filter.put("synMedicalDiseases", queryMedicalDisease);
            }
        }
        if (filter.containsKey("synMedicalSymptoms")) {
            String synMedicalSymptoms = filter.get("synMedicalSymptoms").toString();
            String[] medicalSymptoms = synMedicalSymptoms.split(",");
            if (medicalSymptoms.length > 0) {
                String queryMedicalSymptoms = String.join(" ", medicalSymptoms);
                filter.put("synMedicalSymptoms", queryMedicalSymptoms);
            }
        }
    }

    @Override
    public PageVO<ProductResultVO> listMerchantProductInfoByPage(PageQueryArgs args) {
        Integer limit = args.getLimit();
        Integer page = args.getPage();
        // The mappers receive only the filter map, so paging values must be copied into it.
        args.getFilters().put("limit", limit);
        args.getFilters().put("page", page);
        // pageInfo starts empty so that a query with no rows still fills the result from it.
        PageInfo<ProductResultVO> pageInfo = new PageInfo<>();
        PageVO<ProductResultVO> result = new PageVO<>();
        wapperPageQueryArgs(args);
        // dataType must be present and parse as an integer; 1 is platform, 2 is merchant and 3 is
        // store products, and any other value returns an empty PageVO.
        if (Objects.equals(Integer.parseInt(args.getFilters().get("dataType").toString()), 1)) {
            List<ProductResultVO> platformProductData = productMapper.listPlatformProductByPage(args.getFilters());
            if (CollectionUtils.isNotEmpty(platformProductData)) {
                platformProductMainPictureFilling(platformProductData);
                pageInfo = new PageInfo<>(platformProductData);
            }

            result.setTotal(pageInfo.getTotal());
            result.setTotalPages(pageInfo.getPages());
            result.setList(pageInfo.getList());
            result = changeList(result);
        }
        if (Objects.equals(Integer.parseInt(args.getFilters().get("dataType").toString()), 2)) {
            List<ProductResultVO> merchantProductData = productMapper.listMerchantProductByPage(args.getFilters());
            if (CollectionUtils.isNotEmpty(merchantProductData)) {
                merchantProductMainPictureFilling(merchantProductData);
                fillAuditStatus(merchantProductData);
                pageInfo = new PageInfo<>(merchantProductData);
            }

            result.setTotal(pageInfo.getTotal());
            result.setTotalPages(pageInfo.getPages());
            // The merchant list is never null, even when no rows were found.
            result.setList(pageInfo.getList() == null ? new ArrayList<>() : pageInfo.getList());
            result = changeMerchantProductList(result);
        }

        if (Objects.equals(Integer.parseInt(args.getFilters().get("dataType").toString()), 3)) {

            // 1.查询参数处理
            paramsRequire(args);
            Map<String, Object> filters = args.getFilters();
            boolean hasStoreId = args.hasFilter("storeId");
            boolean hasChannelCode = args.hasFilter("channelCode");

            // 2.权限过滤
            RangeConfig rangeConfig = ConfigReadUtil.getRangeConfig();
            // Permission filters are added only when no storeId was given and the authorised list
            // is smaller than the configured range; larger lists add no filter at all.
            if (rangeConfig.isCheck()) {
                List<AuthStoreDTO> authStoreList = EmployeeContainer.getStoreInfo().getAuthStoreList();
                if (!hasStoreId && CollectionUtils.isNotEmpty(authStoreList) && authStoreList.size() < rangeConfig.getStoreRange()) {
                    args.getFilters().put("_storeIdList", authStoreList.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));
                }
                List<AuthMerchantDTO> authMerchantList = EmployeeContainer.getMerchantInfo().getAuthMerchantList();
                // The merchant filter is also skipped when a channelCode was given or the session
                // merchant ids contain -1.
                if (!hasStoreId && !hasChannelCode && CollectionUtils.isNotEmpty(authMerchantList) && authMerchantList.size() < rangeConfig.getMerchantRange()
                        && !SessionHelper.getMerchantIds().contains(-1L)) {
                    args.getFilters().put("_merchantIdList", authMerchantList.stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList()));
                }
                List<ChannelInfoOutDTO> authChannelList = EmployeeContainer.getChannelInfo().getAuthChannelList();
                if (!hasStoreId && !hasChannelCode && CollectionUtils.isNotEmpty(authChannelList) && authChannelList.size() < rangeConfig.getChannelRange()) {
                    List<String> collect = authChannelList.stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList());
                    // A channel list containing "-1" adds no channel filter.
                    if (!collect.contains("-1")) {
                        filters.put("channelCodeList", collect);
                    }
                }
            }

            // 3.数据查询
            List<ProductResultVO> storeProductData = productMapper.listStoreProductByPage(filters);
            // With no store rows the result stays an empty PageVO with no total set.
            if (CollectionUtils.isNotEmpty(storeProductData)) {
                merchantProductMainPictureFilling(storeProductData);
                fillAuditStatus(storeProductData);
                // Enrichment runs on the rows before PageInfo is built, so the page keeps the
                // filled values.
                assemblyCombineProductMedicalType(storeProductData);
                assemblyAuthPurchasePriceWithTax(storeProductData);
                assemblyAuthStockByStoreSysSource(storeProductData);
                pageInfo = new PageInfo<>(storeProductData);
                result.setTotal(pageInfo.getTotal());
                result.setTotalPages(pageInfo.getPages());
                result.setList(pageInfo.getList());
                result = changeStoreProductList(result);
            }
        }
        return result;
    }

    /**
     * A combine product is marked forbid-sale YES when any member is YES; every other row,
     * including non-combine products, is set to NO.
     */
    private void assemblyCombineProductMedicalType(List<ProductResultVO> storeProductData) {
        if (CollectionUtils.isEmpty(storeProductData)) {
            return;
        }
        Set<Long> combineProductIds = storeProductData.stream().filter(e -> Objects.equals(e.getTypeOfProduct(), TypeOfProductEnum.COMBINE.getType())).map(ProductInfoVO::getId).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(combineProductIds)) {
            return;
        }
        // Collectors.toMap throws IllegalStateException if two results share a productId.
        Map<Long, List<StandardMpCombineResponse>> combineProductMap = productSoaMapper.listCombineByProductIds(combineProductIds).
                stream().collect(Collectors.toMap(StoreProductCombineGroupDTO::getProductId, StoreProductCombineGroupDTO::getCombineResponses));
        storeProductData.forEach(e -> {
            Set<Integer> forbidSaleFlagSet = combineProductMap.getOrDefault(e.getId(), new ArrayList<>()).stream().map(StandardMpCombineResponse::getForbidSaleFlag).collect(Collectors.toSet());
            e.setForbidSaleFlag(forbidSaleFlagSet.contains(ProductConstant.YES) ? ProductConstant.YES : ProductConstant.NO);
        });
    }

    /**
     * Three remote permission checks run per page; unauthorised price fields are set to zero
     * rather than left as loaded.
     */
    private void assemblyAuthPurchasePriceWithTax(List<ProductResultVO> storeProductData) {
        if (CollectionUtils.isEmpty(storeProductData)) {
            return;
        }

        // 1.含税进价授权
        Boolean authField = ouserRpcService.authPurchasePriceWithTaxField("PurchasePriceWithTax_field");
        if (!authField) {
            storeProductData.forEach(e -> {
                e.setAuthField(false);
                e.setPurchasePriceWithTax(BigDecimal.ZERO);
            });
        }

        // 2.毛利率授权
        Boolean authGrossProfitRateField = ouserRpcService.authPurchasePriceWithTaxField("GrossProfitRate_field");
        if (!authGrossProfitRateField) {
            storeProductData.forEach(e -> e.setAuthGrossProfitRateField(false));
        }

        // 3.参考结算价授权
        Boolean authReferenceSettlementPriceField = ouserRpcService.authPurchasePriceWithTaxField("ReferenceSettlementPrice_field");
        if (!authReferenceSettlementPriceField) {
            storeProductData.forEach(e -> {
                e.setAuthReferenceSettlementPriceField(false);
                e.setReferenceSettlementPrice(BigDecimal.ZERO);
            });
        }
    }


    private Boolean judgeFieldAuth(String authField) {
        return ouserRpcService.authPurchasePriceWithTaxField(authField);
    }

    private void assemblyAuthStockByStoreSysSource(List<ProductResultVO> storeProductData) {
        if (CollectionUtils.isEmpty(storeProductData)) {
            return;
        }

        // Store ids are not de-duplicated, so the page size covers at least every distinct store
        // in one call.
        List<Long> storeIdList = storeProductData.stream().map(ProductResultVO::getStoreId).collect(Collectors.toList());

        try {
            StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
            request.setStoreIds(storeIdList);
            request.setPageNum(0);
            request.setPageSize(storeIdList.size());
            PageResponse<StoreQueryStoreBasicInfoPageResponse> result = (PageResponse) SoaSdk.invoke(request);

            if (result == null || result.getData() == null) {
                logger.error("未获取到店铺信息，店铺ID:[{}]", storeIdList);
                return;
            }


            // Stores whose sysSource appears in the ALLOW_STOCK_NUM_STORE_FLAG_CONFIG list get the
            // flag YES; other rows are left unchanged.
            List<String> stockBanStoreFlag = ConfigReadUtil.getStringValues("ALLOW_STOCK_NUM_STORE_FLAG_CONFIG");
            List<Long> mztStoreIds = result.getData().stream().filter(x -> stockBanStoreFlag.contains(x.getSysSource())).map(StoreQueryStoreBasicInfoPageResponse::getStoreId).collect(Collectors.toList());

            storeProductData.stream().forEach(x -> {
                if (mztStoreIds.contains(x.getStoreId())) {
                    x.setAllowStockNumStoreFlag(MpCommonConstant.YES);
                }
            });
        } catch (Exception e) {
            logger.error("获取店铺异常", e);
        }
    }

    @Override
    public void repeatPushThird(PageQueryArgs args) {
        // Repeat push always targets store products (data type 3).
        args.getFilters().put("dataType", 3);
        // A status of Integer 1 only writes a log entry with count 0 and pushes nothing; a string
        // "1" does not match here.
        if (Objects.equals(args.getFilters().get("channelReleaseStatus"), 1)) {
            optLogManage.saveRepeatPushThird(String.format(OptDescTemplateEnum.STORE_PRODUCT_REPEAT_PUSH_THIRD.getTemplate(), args.getFilters(), 0));
            return;
        }
        // Without a status filter only release statuses 0 and 2 are pushed.
        if (Objects.isNull(args.getFilters().get("channelReleaseStatus"))) {
            args.getFilters().put("channelReleaseStatusList", Arrays.asList(0, 2));
        }
        Map<String, Object> filters = args.getFilters();
        List<String> authChannelList = EmployeeContainer.getChannelInfo().getAuthChannelList().stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList());
        // An empty authorised channel list leaves the query unrestricted by channel.
        if (CollectionUtils.isNotEmpty(authChannelList)) {
            filters.put("channelCodeList", authChannelList);
        }
        List<Long> productIdList = productMapper.listStoreProduct4Third(filters);
        // Ids are pushed in batches of 200, e.g. 450 ids give batches of 200, 200 and 50; an empty
        // result gives no batch.
        List<List<Long>> partition = Lists.partition(productIdList, 200);
        for (List<Long> productIds : partition) {
            if (CollectionUtils.isNotEmpty(productIds)) {
                // Each batch fails on its own: an error is logged and later batches are still
                // sent.
                try {
                    EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(productIds));
                    ThirdMpSyncBatchUpsertDTO thirdMpSyncBatchUpsertDTO = new ThirdMpSyncBatchUpsertDTO(new ArrayList<>(productIds), Integer.valueOf(3), Integer.valueOf(0));
                    thirdMpSyncManage.upsertThirdMpSyncWithTx(thirdMpSyncBatchUpsertDTO, SessionHelper.getUsername(), SessionHelper.getUserId(), Boolean.TRUE);
                } catch (Exception e) {
                    logger.error("调用upsertThirdMpSyncWithTx异常,{}", e);
                }
            }
        }
        // The logged count is every id found, including batches whose push failed.
        optLogManage.saveRepeatPushThird(String.format(OptDescTemplateEnum.STORE_PRODUCT_REPEAT_PUSH_THIRD.getTemplate(), MapUtil.removeEntries(args.getFilters(), Arrays.asList(new String[]{"channelCodeList"})), productIdList.size()));
    }

    @Override
    public String bulidTipsMessage(PageQueryArgs args) {
        String message = null;
        Map<String, Object> filters = args.getFilters();
        String barCodes = null;
        String medicalApprovalNumber = null;
        if (filters.containsKey("barCodes")) {
            barCodes = filters.get("barCodes").toString();
        }
        if (filters.containsKey("medicalApprovalNumber")) {
            medicalApprovalNumber = filters.get("medicalApprovalNumber").toString();
        }
        // The audit query runs on every call, even when no tip can be returned.
        List<NewProductPO> newProductList = newProductMapper.getNewProductByAuditCondition(filters);
        // A tip is returned only when searching by barcode or approval number without goodsCode
        // and the query finds products; otherwise the plain success text is returned.
        boolean isAllowTipsMsg = (filters.containsKey("barCodes") || filters.containsKey("medicalApprovalNumber")) && !filters.containsKey("goodsCode") && CollectionUtils.isNotEmpty(newProductList);
        if (isAllowTipsMsg) {
            // 按条码或批准文号查到申报中的商品时，返回跳转提示信息
            JSONObject jsonObj = new JSONObject();
            if (Objects.nonNull(barCodes)) {
                jsonObj.put("barCodes", barCodes);
            }
            if (Objects.nonNull(medicalApprovalNumber)) {
                jsonObj.put("medicalApprovalNumber", medicalApprovalNumber);
            }
            jsonObj.put("pageFlag", MpTypeConstant.PAGE_FLAG_0);
            jsonObj.put("tipMsg", "你要查找的商品目前在【申报商品管理】的【审核中】或者【审核不通过】状态，点击去查看>>");

            message = JsonUtils.objectToJsonString(jsonObj);
        } else {
            message = "成功";
        }
        return message;
    }

    @Override
    public PageVO<ProductResultVO> listRelationStoreProductInfoByPage(PageQueryArgs args) {
        Integer limit = args.getLimit();
        Integer page = args.getPage();
        // startPage pages only the next MyBatis query on this thread, so the store-product query
        // at line 111 must stay the first mapper query after it; any query added in between would
        // take the paging instead.
        PageHelper.startPage(page,limit);
        PageInfo pageInfo = new PageInfo();
        PageVO<ProductResultVO> result = new PageVO<>();
        wapperPageQueryArgs(args);
        // Only dataType 3 fills the page; any other value returns an empty PageVO. A missing or
        // non-numeric dataType throws here.
        if(Objects.equals(Integer.parseInt(args.getFilters().get("dataType").toString()), 3)){
            // 如果使用部门ID过滤条件,则使用部门ID反查门店ID
            if(!judgeStoreIdsByDepartmentIds(args.getFilters())) {
                // The departments map to no store, so the page is empty without querying.
                return result;
            }
            // Results are limited to the stores the session user may see; with none, the page is
            // empty.
            List<Long> authStoreIdList = SessionHelper.getStoreIds();
            if(CollectionUtils.isEmpty(authStoreIdList)){
                return result;
            }
            args.getFilters().put("authStoreIdList", authStoreIdList);

            List<ProductResultVO> storeProductData = productMapper.listRelationStoreProductByPage(args.getFilters());
            if(CollectionUtils.isNotEmpty(storeProductData)){
                merchantProductMainPictureFilling(storeProductData);
                // PageInfo reads the total from the paged list. With no rows it keeps its
                // defaults, a null list and zero total, handled below.
                pageInfo = new PageInfo<ProductResultVO>(storeProductData);
            }
            result.setTotal(pageInfo.getTotal());
            result.setTotalPages(pageInfo.getPages());
            result.setList(pageInfo.getList() == null?new ArrayList<>():pageInfo.getList());
            logger.info("<--商品分页--> pageInfo："+ JsonUtils.objectToJsonString(pageInfo));
            // result is reassigned, so the sync info and store status steps work on the returned
            // object.
            result = changeStoreProductList(result);
            //同步状态更改(主数据编码映射)
            fillingThirdProductSyncInfo(result);
            logger.info("<--商品分页--> result："+ JsonUtils.objectToJsonString(result));
        }
        logger.info("<--商品数据信息输出--> result："+ JsonUtils.objectToJsonString(result));
        if(result != null){
            checkStoreStauts(result);
        }
        return result;
    }

    /**
     * 获品主图片
     * @param platformProductData
     */
    private void platformProductMainPictureFilling(List<ProductResultVO> platformProductData){
        List<Long> merchantProdIds = platformProductData.stream().map(ProductInfoVO::getId).collect(Collectors.toList());
        List<MerchantProdMediaPO> mediaInfos =merchantProdMediaMapper.getMainPicByMerchantProdId(merchantProdIds);
        if(CollectionUtils.isNotEmpty(mediaInfos)){
            Map<Long, List<MerchantProdMediaPO>> mediaMap = mediaInfos.stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId));
            platformProductData.stream().forEach(item -> {
                List<MerchantProdMediaPO> merchantProdMediaPOS = mediaMap.get(item.getId());
                if(CollectionUtils.isNotEmpty(merchantProdMediaPOS)) {
                    // When a product has several main pictures, the one with the highest media id
                    // wins; ids 5 and 9 give the picture of 9.
                    merchantProdMediaPOS = merchantProdMediaPOS.stream().sorted(Comparator.comparing(BaseEntity::getId).reversed()).collect(Collectors.toList());
                    item.setPictureUrl(merchantProdMediaPOS.get(0).getPictureUrl());
                }
            });
        }
    }
    /**
     * 获品主图片
     * @param merchantProductData
     */
    private void merchantProductMainPictureFilling(List<ProductResultVO> merchantProductData){
        // Media rows are keyed by merchant product id, which for store rows is refId.
        List<Long> merchantProdIds = merchantProductData.stream().map(ProductResultVO::getRefId).collect(Collectors.toList());
        List<MerchantProdMediaPO> mediaInfos =merchantProdMediaMapper.getMainPicByMerchantProdId(merchantProdIds);
        if(CollectionUtils.isNotEmpty(mediaInfos)){
            Map<Long, List<MerchantProdMediaPO>> mediaMap = mediaInfos.stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId));
            merchantProductData.stream().forEach(item -> {
                List<MerchantProdMediaPO> merchantProdMediaPOS = mediaMap.get(item.getRefId());
                if(CollectionUtils.isNotEmpty(merchantProdMediaPOS)) {
                    // Same rule as the platform variant: the highest media id wins. Here the key
                    // is refId, not the row id.
                    merchantProdMediaPOS = merchantProdMediaPOS.stream().sorted(Comparator.comparing(BaseEntity::getId).reversed()).collect(Collectors.toList());
                    item.setPictureUrl(merchantProdMediaPOS.get(0).getPictureUrl());
                }
            });
        }
    }

    /**
     * 填充审核状态
     *
     * @param productList
     */
    private void fillAuditStatus(List<ProductResultVO> productList) {
        List<Long> productIdList = productList.stream().map(ProductInfoVO::getId).collect(Collectors.toList());
        List<ProductAuditPO> auditPOList = productAuditMapper.queryByIdList(productIdList, Arrays.asList(AuditStatusEnum.AUDIT_PASSED.getStatus(), AuditStatusEnum.AUDIT_REJECT.getStatus()));

        Map<Long, ProductAuditPO> auditMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(auditPOList)) {
            // Several audit rows for one product keep the first returned, so the query's order
            // decides which comment shows.
            auditMap = auditPOList.stream().collect(Collectors.toMap(ProductAuditPO::getProductId, Function.identity(),
                    (a, b) -> a));
        }
        for (ProductResultVO p : productList) {
            // The status name is set for every product, even one without a passed or rejected
            // audit row.
            p.setAuditStatusName(AuditStatusEnum.getName(p.getAuditStatus()));
            if (auditMap.containsKey(p.getId())) {
                ProductAuditPO auditPO = auditMap.get(p.getId());
                p.setAuditComment(auditPO.getAuditComment());
            }
        }
    }

    /**
     * 使用部门ID过滤条件,则使用部门ID反查门店ID
     * @param filters
     */
    private boolean judgeStoreIdsByDepartmentIds(Map<String, Object> filters) {
        // Returns false only when department ids are given and none maps to a store. An absent or
        // empty list leaves the filters unchanged and returns true.
        boolean hasRelatedStoreIds = true;
        // 如果使用部门ID过滤条件,则使用部门ID反查门店ID
        if (filters.containsKey("departmentIds")) {
            // The JSON round trip turns whatever list type the filter holds, such as Integer or
            // String ids, into Longs.
            List<Long> departmentIds = JSONObject.parseArray(JSONObject.toJSONString(filters.get("departmentIds")), Long.class);
            if (CollectionUtils.isNotEmpty(departmentIds)) {
                QureyStoresByDepartmentIdRequest requestData = new QureyStoresByDepartmentIdRequest();
                requestData.setDepartmentIds(departmentIds);
                List<Long> storeIds = SoaSdk.invoke(requestData).getData().stream().map(QueryStoresByDepartmentIdResponse::getOrgId).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(storeIds)) {
                    filters.put("storeIds", storeIds);
                } else {
                    hasRelatedStoreIds = false;
                }
            }
        }
        return hasRelatedStoreIds;
    }

    /**
     * 填充查询结果项的第三方商品同步信息
     *
     * @param result 分页查询结果
     */
    private void fillingThirdProductSyncInfo(PageVO<ProductResultVO> result) {
        if (CollectionUtils.isEmpty(result.getList())) {
            return;
        }

        // Only items with channelReleaseStatus 2 are looked up for sync info.
        Set<Long> productIds = result.getList().stream()
                .filter(f -> Objects.equals(f.getChannelReleaseStatus(), 2))
                .map(ProductInfoVO::getId).collect(Collectors.toSet());
        Map<String, ThirdProductSyncInfoVO> map = Maps.newHashMap();

        if (CollectionUtils.isNotEmpty(productIds)) {
            List<ThirdProductSyncInfoVO> thirdProductSyncInfos = productMapper.getThirdProductSyncInfo(productIds);

            if (CollectionUtils.isNotEmpty(thirdProductSyncInfos)) {
                // Keyed by the product id as a String; the lookup below uses String.valueOf for
                // that reason. Duplicate ids keep the last row.
                map = thirdProductSyncInfos.stream()
                        .collect(Collectors.toMap(ThirdProductSyncInfoVO::getProductId, a -> a, (k1, k2) -> k2));
            }
        }
        //设置主数据码
        Map<Long, ThirdProductMappingResponse> mappingMap = Maps.newHashMap();
        List<ThirdProductMappingQueryDTO> requests = Lists.newArrayList();
        // Mapping codes are requested for every item on the page, not only the status 2 ones.
        result.getList().stream().forEach(e -> {
            ThirdProductMappingQueryDTO dto =  new ThirdProductMappingQueryDTO();
            dto.setStoreId(e.getStoreId());
            dto.setStoreMpId(e.getId());
            requests.add(dto);
        });
        if (CollectionUtils.isNotEmpty(requests)){
            ThirdProductMappingRequest thirdProductMappingRequest = new ThirdProductMappingRequest();
            thirdProductMappingRequest.setMappingQuery(requests);
            List<ThirdProductMappingResponse> responses = SoaSdk.invoke(thirdProductMappingRequest);
            // Keyed by store product id; duplicate responses keep the last.
            mappingMap = responses.stream().collect(Collectors.toMap(key -> key.getStoreMpId(), value -> value, (k1, k2) -> k2));
        }

        for (ProductResultVO productResultVO : result.getList()) {
            ThirdProductSyncInfoVO thirdProductSyncInfoVO = map.get(String.valueOf(productResultVO.getId()));

            if (Objects.nonNull(thirdProductSyncInfoVO)) {
                // Only this channel code has its release status forced to 1 when a sync record
                // exists.
                if (Objects.equals(productResultVO.getChannelCode(), "210010")) {
                    productResultVO.setChannelReleaseStatus(1);
                }
                // An existing failure message is never overwritten by the sync record's message.
                if (Objects.isNull(productResultVO.getFailedMessage())) {
                    productResultVO.setFailedMessage(thirdProductSyncInfoVO.getFailedMessage());
                }
            }

            if (Objects.nonNull(mappingMap.get(productResultVO.getId()))){
                productResultVO.setMappingThirdProductCode(mappingMap.get(productResultVO.getId()).getThirdProductCode());
            }

        }
    }

    @Override
    public void updateCodeByIDAndCalPrice(ProductThirdCodeVO vo, ProductPO product) {
        // A null request is ignored without error.
        if (vo == null)
            return;
        // Requires a logged-in session user for the update fields below.
        UserInfo user = SessionHelper.getUser();
        List<ErpWarehouseStockVO> evos = erpWarehouseStockMapper.getListByParam(vo.getStoreId(), vo.getThirdMerchantProductCode());
        // No ERP stock rows for this store and code aborts with 100153 before anything is written.
        if (CollectionUtils.isEmpty(evos))
            throw OdyExceptionFactory.businessException("100153", new Object[0]);
        ProductThirdCodeVO productThirdCodeVO = new ProductThirdCodeVO();
        logger.info("updateThirdMerchantProductCode1");
        productThirdCodeVO.setThirdMerchantProductCode(vo.getThirdMerchantProductCode());
        // evos is non-empty here, so the third product code always equals the merchant code.
        if(evos.stream().findFirst().isPresent()){
            productThirdCodeVO.setThirdProductCode(vo.getThirdMerchantProductCode());
        }
        productThirdCodeVO.setStoreProductId(vo.getStoreProductId());
        productThirdCodeVO.setUpdateUsername(user.getUsername());
        productThirdCodeVO.setUpdateUserid(user.getUserId());
        productThirdCodeVO.setUpdateTime(new Date());
        productThirdCodeVO.setIsLockThirdCode(vo.getIsLockThirdCode());

        List<ErpWarehouseStockPO> ens = evos.stream().map(e->{
            ErpWarehouseStockPO en = new ErpWarehouseStockPO();
            BeanUtils.copyProperties(e,en);
            return en;
        }).collect(Collectors.toList());
        // The cost map is keyed by third merchant product code; a code missing from it passes a
        // null cost to updateStatus.
        Map<String, BigDecimal> priceMap  = calculateCostPriceOfGoodsManage.calculateCostPrice(ens, product.getStoreId());
        updateStatus(productThirdCodeVO,priceMap.get(vo.getThirdMerchantProductCode()));
    }


    @Override
    public void chanageThirdCode(Long storeProductId, Long warehouseId, String thirdProductCode, Boolean updateStock) {
        // A null id or an unknown product fails with the same 100153 error.
        if (null == storeProductId) {
            throw OdyExceptionFactory.businessException("100153", new Object[0]);
        }
        List<Long> itemList = new ArrayList<>();

        ProductPO po = this.productMapper.queryProductById(storeProductId);
        if (null == po) {
            throw OdyExceptionFactory.businessException("100153", new Object[0]);
        }
        // Stock event and third-party sync failures are only logged, so the price check and stock
        // cache clearing below still run.
        try {
            EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(Collections.singletonList(po.getId())));

            syncThirdProductManage.syncThirdMp(Collections.singletonList(po.getId()), 3, 2);
        } catch (Exception e) {
            logger.error("调用ThirdMpSyncBatchReadySyncRequest异常,{}", e);
        }

        //1.查询商品与售价
        List<ProductNegativeVO> storeProductPriceList = this.productMapper.queryProductAndPrice(Arrays.asList(storeProductId));
        //2.触发低于成本价的警报
        grossMarginMonitorManage.thirdNegative(storeProductPriceList);
        // 清除门店库存缓存
        try {
            itemList.add(storeProductId);
            Map<Long, List<Long>> storeStockIdMap = new HashMap<>();
            storeStockIdMap.put(po.getStoreId(), itemList);
            // itemList always holds the single store product id here.
            if (CollectionUtils.isNotEmpty(itemList)) {
                // The stock cache entry is cleared before the channel change event is published.
                LoadingProductCache.newLoadingCache().getStock().clear(itemList);
                publisher.publishEvent(new StockChannelChangeEvent(null, itemList));
            }
        } catch (Exception e) {
            // Errors are recorded in both the job log and the application log and not rethrown.
            OdyExceptionFactory.log(e);
            XxlJobLogger.log("清除店铺库存缓存-计算组合品库存 异常,{}", e);
            logger.error("清除店铺库存缓存-计算组合品库存 异常,{}", e);
        }
    }

    /**
     * Order matters: the product row is written before its cache is cleared, and the cost price
     * before its price event, so reloads pick up the new values.
     */
    public void updateStatus(ProductThirdCodeVO productThirdCodeVO, BigDecimal costPrice) {
        DoLogUtil.createRoot(TraceContext.traceId(), SceneEnum.CHANGE_GOODSCODE, NodeEnum.PARAM,
                JSON.toJSONString(productThirdCodeVO));
        this.productMapper.updateById(Collections.singletonList(productThirdCodeVO),
                Collections.singletonList(productThirdCodeVO.getStoreProductId()));

        ProductCacheUtils.cleanStoreProductCache(productThirdCodeVO.getStoreProductId());

        Date ctime = new Date();
        MerchantProductPricePO pricePO = new MerchantProductPricePO();
        pricePO.setMerchantProductId(productThirdCodeVO.getStoreProductId());
        pricePO.setPurchasePriceWithTax(costPrice);
        pricePO.setUpdateTime(ctime);
        productPriceMapper.batchUpdateByMerchantProductId(Arrays.asList(pricePO));

        EventUtil.sendEvent(new StoreProductPriceEvent().setStoreProductIdList(Collections.singletonList(pricePO.getMerchantProductId()))
                .setPriceType(ProductCacheEnum.STORE_PRODUCT_COST_PRICE.getCacheField()));
        logOperation(productThirdCodeVO);
        // Runs last, after the code and cost price are written, so the stock event, third-party
        // sync and margin alert all see the new code and cost.
        chanageThirdCode(productThirdCodeVO.getStoreProductId(), productThirdCodeVO.getWarehouseId(),productThirdCodeVO.getThirdProductCode(),true);
    }

    /**
     * 切换编码之后记录操作日志
     * @param productThirdCodeVO
     */
    private void logOperation(ProductThirdCodeVO productThirdCodeVO) {
        Map<String, Object> map=new HashMap();
        // The store product id must be non-null; this line is outside the try.
        String refId = productThirdCodeVO.getStoreProductId().toString();
        try {
            logger.info("createLogOperation");
            BeanUtils.bean2Map(productThirdCodeVO, map, "id");
            // A failure while writing the operation log is logged and does not stop the code
            // switch.
            LogHelper.logOperation("切换编码", "product_third_code_mapping", refId, map);
        }catch(Exception ex){
            logger.error("切换编码", ex);
        }
    }

    @Override
    public List<ProductThirdCodeVO> getProductCode(Long id) {
        return getHashWarehouseProductCode(id);
    }

    /**
     * Builds one delivery-code row per third product code that has stock in this product's store
     * warehouses. It throws when the product does not exist, and returns an empty list when the
     * store has no cached warehouses or none of them stocks the product code.
     */
    private List<ProductThirdCodeVO> getHashWarehouseProductCode(Long id) {
        ProductPO product = productMapper.queryProductById(id);
        if (product == null) {
            throw OdyExceptionFactory.businessException("150000", new Object[]{"该商品商家不支持发货码"});
        }
        boolean isHjerp = StoreUtil.isHJERP(product.getStoreId());
        List<ProductThirdCodeVO> list = new ArrayList<>();
        List<RedisImWarehouseRelationVO> warehouseList = ObjectUtil.defaultIfNull(ProductStockCacheUtil.getStoreWareHouseRelation(product.getStoreId()), new ArrayList<>());
        if (CollectionUtils.isEmpty(warehouseList)) {
            return list;
        }

        // The map is keyed by warehouse id with the store's assign ratio as the value.
        // Collectors.toMap throws if the cached relations contain a duplicate warehouse id or a
        // null assign value.
        Map<Long, BigDecimal> warehousesIdMap = warehouseList.stream().collect(Collectors.toMap(RedisImWarehouseRelationVO::getWarehouseId, RedisImWarehouseRelationVO::getAssignValue));
        List<ErpWarehouseStockPO> warehouseStockList = erpWarehouseStockMapper.list(new Q()
                .in("warehouseId", warehousesIdMap.keySet())
                .eq("code", product.getCode())
        );
        if (CollectionUtils.isEmpty(warehouseStockList)) {
            return list;
        }

        Boolean authField = ouserRpcService.authPurchasePriceWithTaxField("PurchasePriceWithTax_field");
        Map<String, List<String>> bannedThirdCodeMap = productCodeBannedConfigManage.getThirdProductCodeBannedByChannelCode(Lists.newArrayList(product.getChannelCode()));
        Map<String, BigDecimal> priceMap = calculateCostPriceOfGoodsManage.calculateCostPrice(warehouseStockList, product.getStoreId());
        Map<String, BigDecimal> availableStockMap = getThirdCodeAvailableStockNum(product, warehousesIdMap, warehouseStockList, isHjerp);
        // Freeze stock is looked up only for the codes that came out of the available-stock
        // calculation, so both maps share the same key set.
        Map<String, BigDecimal> freezeStockMap = getStoreThirdProductFreezeStock(product, warehousesIdMap.keySet(), availableStockMap.keySet(), isHjerp);
        Map<String, BigDecimal> thirdCodeVirtualStockNum = getThirdCodeVirtualStockNum(new ArrayList<>(availableStockMap.keySet()), product.getId(), isHjerp);

        availableStockMap.forEach((thirdCode, availableStock) -> {
            ProductThirdCodeVO productThirdCode = new ProductThirdCodeVO();
            productThirdCode.setStoreProductId(product.getId());
            productThirdCode.setCode(product.getCode());
            productThirdCode.setIsLockThirdCode(product.getIsLockThirdCode());
            productThirdCode.setThirdProductCode(thirdCode);
            productThirdCode.setThirdMerchantProductCode(thirdCode);
            // A code is marked disabled when the banned list for the product's own channel
            // contains it; channels with no banned list disable nothing.
            productThirdCode.setIsDisabled(bannedThirdCodeMap.getOrDefault(product.getChannelCode(), new ArrayList<>()).contains(thirdCode) ? 1 : 0);
            productThirdCode.setFreezeStockNum(freezeStockMap.get(thirdCode) == null ? BigDecimal.ZERO : freezeStockMap.get(thirdCode));
            productThirdCode.setVirtualAvailableStockNum(availableStock);
            productThirdCode.setVirtualAvailableInventory(thirdCodeVirtualStockNum.getOrDefault(thirdCode, BigDecimal.ZERO));
            // Without the purchase-price permission, the cost price is hidden by sending zero
            // rather than the calculated value.
            if (!authField) {
                productThirdCode.setAuthField(false);
                productThirdCode.setCostPrice(BigDecimal.ZERO);
            } else {
                productThirdCode.setCostPrice(priceMap.get(thirdCode));
            }
            list.add(productThirdCode);
        });
        return list;
    }

    /**
     * 获取第三方商品编码的虚拟可用库存（已扣减冻结库存）
     */
    private Map<String, BigDecimal> getThirdCodeVirtualStockNum(List<String> thirdProductCodeList, Long productId, boolean isHjerp) {
        List<ImStoreVirtualStockDTO> dtos = thirdProductCodeList.stream().map(item -> {
            ImStoreVirtualStockDTO dto = new ImStoreVirtualStockDTO();
            dto.setProductId(productId);
            dto.setThirdProductCode(item);
            return dto;
        }).collect(Collectors.toList());

        List<ImStoreVirtualStockDTO> dtoList = imStoreVirtualStockMapper.listStockByProductIdAndThirdProductCode(dtos);
        // If several rows share a third code, only the first row's virtual stock is kept.
        Map<String, BigDecimal> map = dtoList.stream().collect(Collectors.groupingBy(ImStoreVirtualStockDTO::getThirdProductCode, Collectors.collectingAndThen(Collectors.toList(), sameCodeList -> sameCodeList.get(0).getVirtualStockNum())));

        Set<Long> warehouseIds = new HashSet<>();
        // Only rows booked against warehouse id -1 are subtracted here.
        warehouseIds.add(-1L);
        List<FreezeStockVO> freezeStockVOS = storeStockBillLogMapper.listStoreThirdCodeFreeze(productId, warehouseIds, new HashSet<>(thirdProductCodeList), isHjerp ? StoreTypeEnum.STORE_TYPE_HJERP.getCode() : StoreTypeEnum.STORE_TYPE_CKERP.getCode());
        Map<String, FreezeStockVO> freezeStockVOMap = freezeStockVOS.stream().collect(Collectors.toMap(FreezeStockVO::getThirdProductCode, Function.identity(), (existing, replacement) -> existing));

        // Replacing the value of an existing key is not a structural change, so calling put inside
        // forEach is allowed. For example, a virtual stock of 50 with 8 frozen becomes 42. Codes
        // with no virtual stock row are absent from the result, and the caller treats them as
        // zero.
        map.forEach((thirdProductCode, stock) -> {
            if (freezeStockVOMap.containsKey(thirdProductCode)) {
                stock = stock.subtract(freezeStockVOMap.get(thirdProductCode).getFreezeStockNum());
                map.put(thirdProductCode, stock);
            }
        });
        return map;
    }


    private Map<String, BigDecimal> getThirdCodeAvailableStockNum(ProductPO product, Map<Long, BigDecimal> warehousesIdMap, List<ErpWarehouseStockPO> warehouseStockList, boolean isHjerp) {
        warehouseStockList = warehouseStockService.listWarehouseAvailableStock(warehouseStockList, Boolean.TRUE);
        // Warehouse stock is grouped by the ERP goods code, which serves as the third product code
        // in everything that follows.
        Map<String, List<ErpWarehouseStockPO>> thirdCodeMap = warehouseStockList.stream().collect(Collectors.groupingBy(ErpWarehouseStockPO::getErpGoodsCode));

        List<String> manualAssignThirdProductCodeList = new ArrayList<>();
        // 手动分货库存
        Map<String, ManualAssignStoreProductStockPO> stockMap = new HashMap<>();
        // 手动分货冻结库存信息
        Map<TaskFreezeStockVO.Key, TaskFreezeStockVO> freezeStockMap = new HashMap<>();
        if (!isHjerp) {
            // Manual assignment applies only to non-HJERP stores and only to tasks that are in
            // progress. Every other code falls through to the ratio calculation.
            manualAssignThirdProductCodeList = channelStockAssignTaskMapper.listForString(new Q(new String[]{"thirdProductCode"})
                    .eq("taskStatus", ChannelStockAssignTaskStatusEnum.IN_PROGRESS.getStatus())
                    .in("thirdProductCode", thirdCodeMap.keySet()));

            // 存在人工分货的，需要减去人工分货信息
            if (CollUtil.isNotEmpty(manualAssignThirdProductCodeList)) {
                List<ManualAssignStoreProductStockPO> list = manualAssignStoreProductStockMapper.listByThirdProductCode(thirdCodeMap.keySet());
                if (CollUtil.isNotEmpty(list)) {
                    // The key has the form thirdCode_productId and must match the lookup at line
                    // 223. When duplicates occur, the first row wins.
                    stockMap = list.stream().collect(Collectors.toMap(item -> item.getThirdProductCode() + "_" + item.getProductId(), Function.identity(), (existing, replacement) -> existing));
                    // 冻结库存
                    List<TaskFreezeStockVO> freezeStockList = channelStockAssignTaskMapper.listTaskFreezeStock(
                            list.stream().map(item -> new TaskFreezeStockVO.Key(item.getTaskId(), item.getProductId(), item.getThirdProductCode())).collect(Collectors.toList()),
                            null
                    );
                    freezeStockMap = CollectionUtils.isEmpty(freezeStockList) ? new HashMap<>() : freezeStockList.stream().collect(Collectors.toMap(
                            item -> new TaskFreezeStockVO.Key(item.getTaskId(), item.getProductId(), item.getThirdProductCode()),
                            Function.identity(), (existing, replacement) -> existing));
                }
            }
        }


        Map<String, BigDecimal> availableStockMap = new HashMap<>();
        List<ImWarehouseThirdProductCodeRelationPO> list = productCodeRelationMapper.list(new Q()
                .in("thirdProductCode", thirdCodeMap.keySet())
                .eq("status", 1));
        Map<String, List<ImWarehouseThirdProductCodeRelationPO>> thirdProductCodeRelationMap = list.stream().collect(Collectors.groupingBy(ImWarehouseThirdProductCodeRelationPO::getThirdProductCode));
        for (Map.Entry<String, List<ErpWarehouseStockPO>> entry : thirdCodeMap.entrySet()) {
            String thirdProductCode = entry.getKey();
            List<ErpWarehouseStockPO> warehouseStock = entry.getValue();
            BigDecimal availableStock = BigDecimal.ZERO;
            // 手动分货任务中存在的第三方商品编码，按手动分货库存计算
            if (CollUtil.contains(manualAssignThirdProductCodeList, thirdProductCode)) {
                ManualAssignStoreProductStockPO assignStock = stockMap.get(thirdProductCode + "_" + product.getId());
                if (assignStock != null) {
                    BigDecimal freezeStockNum = BigDecimal.ZERO;
                    BigDecimal releaseStockNum = BigDecimal.ZERO;
                    TaskFreezeStockVO taskFreezeStock = freezeStockMap.get(new TaskFreezeStockVO.Key(assignStock.getTaskId(), product.getId(), thirdProductCode));
                    if (taskFreezeStock != null) {
                        freezeStockNum = ObjectUtil.defaultIfNull(taskFreezeStock.getFreezeStockNum(), BigDecimal.ZERO);
                        releaseStockNum = ObjectUtil.defaultIfNull(taskFreezeStock.getReleaseStockNum(), BigDecimal.ZERO);
                    }
                    BigDecimal stockNum = ObjectUtil.defaultIfNull(assignStock.getStockNum(), BigDecimal.ZERO);
                    // For example, 100 assigned minus 20 frozen minus 10 released leaves 70
                    // available.
                    availableStock = stockNum.subtract(ObjectUtil.defaultIfNull(freezeStockNum, BigDecimal.ZERO)).subtract(ObjectUtil.defaultIfNull(releaseStockNum, BigDecimal.ZERO));
                }
            } else {
                // 深拷贝
                Map<Long, BigDecimal> warehousesIdMapCopy = JSONObject.parseObject(JSONObject.toJSONString(warehousesIdMap), new TypeReference<Map<Long, BigDecimal>>() {
                });

                List<ImWarehouseThirdProductCodeRelationPO> productCodeRelationList = thirdProductCodeRelationMap.getOrDefault(thirdProductCode, new ArrayList<>());
                // These are the relations that belong to this product's store, whether exclusive
                // or not.
                List<ImWarehouseThirdProductCodeRelationPO> zdcProductCodeRelationList = productCodeRelationList.stream().filter(item -> Objects.equals(item.getStoreId(), product.getStoreId())).collect(Collectors.toList());
                // These are exclusive relations from any store, including this one.
                List<ImWarehouseThirdProductCodeRelationPO> zgProductCodeRelationList = productCodeRelationList.stream().filter(item -> Objects.equals(1, item.getIsExclusive())).collect(Collectors.toList());
                //本店铺有该编码的分货配置时，按配置的仓库和比例计算
                if (CollUtil.isNotEmpty(zdcProductCodeRelationList)) {
                    // Only this store's non-exclusive relations override the ratio here. Its
                    // exclusive ones are applied at line 257.
                    Map<Long, ImWarehouseThirdProductCodeRelationPO> relationMap = zdcProductCodeRelationList.stream().filter(item -> !Objects.equals(1, item.getIsExclusive())).collect(Collectors.toMap(ImWarehouseThirdProductCodeRelationPO::getWarehouseId, Function.identity(), (existing, replacement) -> existing));
                    List<Long> warehouseIdList = zdcProductCodeRelationList.stream().map(ImWarehouseThirdProductCodeRelationPO::getWarehouseId).collect(Collectors.toList());
                    // Once this store has its own configuration for the code, only the warehouses
                    // it configured count toward stock.
                    warehouseStock = warehouseStock.stream().filter(item -> warehouseIdList.contains(item.getWarehouseId())).collect(Collectors.toList());
                    warehousesIdMapCopy.forEach((warehouseId, assignValue) -> {
                        if (relationMap.containsKey(warehouseId)) {
                            ImWarehouseThirdProductCodeRelationPO po = relationMap.get(warehouseId);
                            warehousesIdMapCopy.put(warehouseId, po.getAssignValue());
                        }
                    });
                }

                if (CollUtil.isNotEmpty(zgProductCodeRelationList)) {
                    Map<Long, ImWarehouseThirdProductCodeRelationPO> relationMap = zgProductCodeRelationList.stream().filter(item -> Objects.equals(product.getStoreId(), item.getStoreId())).collect(Collectors.toMap(ImWarehouseThirdProductCodeRelationPO::getWarehouseId, Function.identity(), (existing, replacement) -> existing));
                    // Warehouses held exclusively by other stores are dropped from this store's
                    // stock.
                    List<Long> warehouseIdList = zgProductCodeRelationList.stream().filter(item -> !Objects.equals(product.getStoreId(), item.getStoreId())).map(ImWarehouseThirdProductCodeRelationPO::getWarehouseId).collect(Collectors.toList());
                    warehouseStock = warehouseStock.stream().filter(item -> !warehouseIdList.contains(item.getWarehouseId())).collect(Collectors.toList());
                    warehousesIdMapCopy.forEach((warehouseId, assignValue) -> {
                        if (relationMap.containsKey(warehouseId)) {
                            ImWarehouseThirdProductCodeRelationPO po = relationMap.get(warehouseId);
                            warehousesIdMapCopy.put(warehouseId, po.getAssignValue());
                        }
                    });
                }

                for (ErpWarehouseStockPO stock : warehouseStock) {
                    // The assign value is a percentage, divided down to 4 decimals. For example,
                    // 30 becomes 0.3000. With 100 in stock, 10 frozen and 5 safety stock, the
                    // result is (100 - 15) × 0.3 = 25.5, which rounds down to 25. Every warehouse
                    // left in the list was queried using the map's keys, so the lookup finds a
                    // ratio.
                    BigDecimal relationValue = (warehousesIdMapCopy.get(stock.getWarehouseId())).divide(BigDecimal.valueOf(100L), 4, RoundingMode.DOWN);
                    // Rounding down happens per warehouse before summing, so the parts never add
                    // up to more than the whole units on hand.
                    availableStock = availableStock.add(stock.getStockNum().subtract(stock.getFreezeStockNum().add(ObjectUtil.defaultIfNull(stock.getSafetyStockNum(), BigDecimal.ZERO))).multiply(relationValue).setScale(0, RoundingMode.DOWN));
                }
            }
            availableStockMap.put(thirdProductCode, availableStock);
        }

        return availableStockMap;
    }

    private Map<String, BigDecimal> getStoreThirdProductFreezeStock(ProductPO product, Set<Long> warehouseIdSet, Set<String> thirdCodeList, boolean isHjerp) {
        List<String> manualAssignThirdProductCodeList = new ArrayList<>();
        Map<String, BigDecimal> freezeStockMap = new HashMap<>();
        // 手动分货的冻结库存
        if (!isHjerp) {
            channelStockAssignTaskMapper.listForString(new Q(new String[]{"thirdProductCode"})
                    .eq("taskStatus", ChannelStockAssignTaskStatusEnum.IN_PROGRESS.getStatus())
                    .in("thirdProductCode", thirdCodeList)
            );
            List<String> manualAssignStockList = thirdCodeList.stream().filter(item -> CollUtil.contains(manualAssignThirdProductCodeList, item)).collect(Collectors.toList());
            if (CollUtil.isNotEmpty(manualAssignStockList)) {
                List<ManualAssignStoreProductStockPO> manualAssignStoreProductStockList = manualAssignStoreProductStockMapper.listByThirdProductCode(manualAssignStockList);
                if (CollUtil.isNotEmpty(manualAssignStoreProductStockList)) {
                    List<TaskFreezeStockVO> freezeStockList = channelStockAssignTaskMapper.listTaskFreezeStock(
                            manualAssignStoreProductStockList.stream().map(item ->
                                    new TaskFreezeStockVO.Key(item.getTaskId(), item.getProductId(), item.getThirdProductCode())).collect(Collectors.toList()),
                            null
                    );
                    // Keyed by third code alone, so if several tasks or products share a code,
                    // only the first freeze amount is kept.
                    freezeStockMap = CollUtil.isEmpty(freezeStockList) ? new HashMap<>() : freezeStockList.stream().collect(Collectors.toMap(TaskFreezeStockVO::getThirdProductCode, TaskFreezeStockVO::getFreezeStockNum, (existing, replacement) -> existing));
                }
            }
        }

        // Codes not under manual assignment take their freeze stock from the store stock bill log.
        Set<String> systemAssignStockList = thirdCodeList.stream().filter(item -> !CollUtil.contains(manualAssignThirdProductCodeList, item)).collect(Collectors.toSet());
        if (CollUtil.isNotEmpty(systemAssignStockList)) {
            // The caller passes a map's keySet, which does not support add, so -1 is added to a
            // copy.
            HashSet<Long> warehouseIdSets = new HashSet<>(warehouseIdSet);
            warehouseIdSets.add(-1L);
            // The store type passed to the query follows the same HJERP or CKERP split used
            // elsewhere in this class.
            List<FreezeStockVO> freezeStockList = storeStockBillLogMapper.listStoreThirdCodeFreeze(product.getId(), warehouseIdSets, systemAssignStockList, isHjerp ? StoreTypeEnum.STORE_TYPE_HJERP.getCode() : StoreTypeEnum.STORE_TYPE_CKERP.getCode());
            if (CollectionUtils.isNotEmpty(freezeStockList)) {
                freezeStockMap.putAll(freezeStockList.stream().collect(Collectors.toMap(FreezeStockVO::getThirdProductCode, FreezeStockVO::getFreezeStockNum, (existing, replacement) -> existing)));
            }
        }
        return freezeStockMap;
    }

    @Override
    public Boolean getProductCodeSwitch(Long id) {
        Boolean switchFlag = false;
        // The product is read through the injected productManage bean rather than this instance.
        ProductPO product = productManage.get(new QueryParam().eq("id", id));
        // Both a missing product and a store that does not support third codes raise the same
        // business error.
        if (product != null && StoreUtil.supportThirdCode(product.getStoreId())) {
            String channelCode = product.getChannelCode();
            List<String> productCodeSwitchList = ConfigReadUtil.getStringValues("CHANGE_DELIVERY_CODE_CHANNEL");
            // The switch is on only when the product's channel is listed in the
            // CHANGE_DELIVERY_CODE_CHANNEL config. An empty or missing config keeps it off.
            if (CollectionUtils.isNotEmpty(productCodeSwitchList) && productCodeSwitchList.contains(channelCode)) {
                switchFlag = true;
            }
            return switchFlag;
        } else {
            throw OdyExceptionFactory.businessException("150000", new Object[]{"该商品商家不支持发货码"});
        }
    }

    @Override
    public void updateMerchantProductNameByIdWithTx(ProductInfoDTO productInfoDTO) {
        // Silently does nothing when no product info row has this id, so no cache clear, event or
        // sync is triggered.
        ProductInfoPO prod = productInfoMapper.get(new Q().eq("id",productInfoDTO.getId()));
        if (prod == null) {
            return;
        }
        prod.setId(productInfoDTO.getId());
        prod.setChineseName(productInfoDTO.getChineseName());
        prod.setUpdateTime(new Date());
        // Only chineseName and updateTime are written, matched on id; other columns of the loaded
        // row are left as stored.
        productInfoMapper.update(new UpdateParam(prod).eqField("id").withUpdateFields("chineseName", "updateTime"));

        ProductInfoExtPO productInfoExtPO=new ProductInfoExtPO();
        // The ext row keeps the name with every space removed, e.g. "Green Tea 500g" becomes
        // "GreenTea500g".
        productInfoExtPO.setChineseNameExt(productInfoDTO.getChineseName().replaceAll(" ",""));
        productInfoExtPO.setProductInfoId(productInfoDTO.getId());
        productInfoExtMapper.update(new UpdateParam<>(productInfoExtPO).eqField("productInfoId").withUpdateFields("chineseNameExt"));
        ProductInfoPO productInfoPO = new ProductInfoPO();
        BeanUtils.copyProperties(productInfoDTO, productInfoPO);
        productExtManage.batchUpdateInfoMpExtRecord(Arrays.asList(productInfoPO));
        // Products whose ref_id points at this info row carry its name, so their caches, store
        // events and third-party sync below are all keyed by these ids.
        List<Long> refProductIdList = productMapper.listForLong(new EQ(ProductPO.class).selects("id").eq("ref_id", prod.getId()));
        pruductCacheService.clearProductCacheProductIds(refProductIdList);

        // prod already holds the new name set above, so listeners receive the updated value.
        PlatformInfoChangeEvent platformInfoChangeEvent = new PlatformInfoChangeEvent().setProductInfoList(Collections.singletonList(prod));
        EventUtil.sendEvent(platformInfoChangeEvent);

        StoreProductInfoEvent storeProductInfoEvent = new StoreProductInfoEvent().setStoreProductIdList(refProductIdList);
        EventUtil.sendEvent(storeProductInfoEvent);

        // 增加通知所有平台商品名称改变
        syncThirdProductManage.syncThirdMp(refProductIdList, 3, 0);
    }

    /**
     * Checks each requested product against the merchant's brief codes, dispatches only the ones
     * that pass, and returns the rejected ones as error entries instead of throwing.
     */
    @Override
    public List<ProductErrorMessageVO> newPlatformMerchantProductDispatchWithTx(DispatchProductDTO dispatchProductDTO) {
        List<ProductErrorMessageVO> errorList = Lists.newArrayList();
        List<ProductResultVO> productList = Lists.newArrayList();

        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            // The alias is the first two letters of the class name in lower case: "ProductInfoPO"
            // gives "pr".
            EQ pr = new EQ<>(ProductInfoPO.class, ProductInfoPO.class.getSimpleName().substring(0, 2).toLowerCase());
            pr.in("id", dispatchProductDTO.getMpIdList());
            pr.selects("id", "code", "chineseName");
            pr.withResultClass(ProductResultVO.class);
            productList = productInfoMapper.listForEntity(pr);
            // Throws only when ids were given but none of them exist; an empty or null id list
            // skips the query and nothing is dispatched.
            if (CollectionUtils.isEmpty(productList)) {
                throw OdyExceptionFactory.businessException("100152");
            }
        }
        // Surviving ids are removed from this set as they fail the check; whatever is left is what
        // gets dispatched.
        Set<Long> normalDispatchList = productList.stream().map(ProductInfoVO::getId).collect(Collectors.toSet());


        List<Long> merchantIdList = dispatchProductDTO.getMerchantIdList();
        MerchantGetMerchantPageRequest merchantGetMerchantPageRequest = new MerchantGetMerchantPageRequest();
        merchantGetMerchantPageRequest.setMerchantIds(merchantIdList);
        PageResponse<MerchantGetMerchantPageResponse> merchantPageResponse = SoaSdk.invoke(merchantGetMerchantPageRequest);
        List<MerchantGetMerchantPageResponse> merchantList = merchantPageResponse.getData();

        if (CollectionUtils.isNotEmpty(merchantList)) {
            // Only the first merchant's switch and, below, only the first merchant's brief codes
            // decide the check for the whole merchant list.
            MerchantGetMerchantPageResponse merchantInfo = merchantList.get(0);
            // The check runs only when the switch is exactly 1; null or any other value dispatches
            // every found product.
            if (merchantInfo.getBriefCodeSwitch() != null && merchantInfo.getBriefCodeSwitch() == 1) {
                MerchantQueryBriefCodesByIdRequest merchantQueryBriefCodesByIdRequest = new MerchantQueryBriefCodesByIdRequest();
                merchantQueryBriefCodesByIdRequest.setMerchantIds(merchantIdList);
                Map<Long, List<MerchantQueryBriefCodesByIdResponse>> briefCodeMap = SoaSdk.invoke(merchantQueryBriefCodesByIdRequest);
                Map<Long, ProductResultVO> codeMap = productList.stream().collect(Collectors.toMap(ProductInfoVO::getId, Function.identity()));
                if (briefCodeMap != null && CollectionUtils.isNotEmpty(briefCodeMap.get(merchantIdList.get(0)))) {
                    List<MerchantQueryBriefCodesByIdResponse> responseList = briefCodeMap.get(merchantIdList.get(0));
                    if (CollectionUtils.isNotEmpty(responseList)) {
                        List<String> merchantBriefCodeList = responseList.stream().map(MerchantQueryBriefCodesByIdResponse::getBriefCode).collect(Collectors.toList());
                        Iterator<Long> iterator = normalDispatchList.iterator();
                        while (iterator.hasNext()) {
                            boolean isMatched = true;
                            Long mpId = iterator.next();
                            ProductResultVO resultVO = codeMap.get(mpId);
                            if (isMatched) {
                                if (CollectionUtils.isEmpty(merchantBriefCodeList)) {
                                    isMatched = false;
                                } else {
                                    // A product with a blank prodscopenoId is not checked and
                                    // passes.
                                    if (StringUtils.isNotBlank(resultVO.getProdscopenoId())) {
                                        List<String> productBriefCodeList = productBriefCodeService.getBriefCodesByCode(resultVO.getProdscopenoId());
                                        long count = merchantBriefCodeList.stream().filter(code -> productBriefCodeList.contains(code)).count();
                                        // Every product code must appear among the merchant's
                                        // codes: product [A, B] and merchant [A, C] give a count
                                        // of 1, less than 2, so it is rejected.
                                        if (count < productBriefCodeList.size()) {
                                            isMatched = false;
                                        }
                                    }
                                }
                            }
                            if (!isMatched) {
                                ProductErrorMessageVO errorVO = new ProductErrorMessageVO();
                                errorVO.setMerchantName(merchantInfo.getMerchantName());
                                errorVO.setCode(resultVO.getCode());
                                errorVO.setChineseName(resultVO.getChineseName());
                                errorVO.setErrorMessage("商家经营简码与标品不匹配");
                                errorList.add(errorVO);
                                // Removing from the set is what keeps a rejected product out of
                                // the dispatch below.
                                iterator.remove();
                            }
                        }
                    }
                } else{
                    // With the switch on but no brief codes for the first merchant, every product
                    // is rejected.
                    Iterator<Long> iterator = normalDispatchList.iterator();
                    while (iterator.hasNext()) {
                        Long mpId = iterator.next();
                        ProductResultVO resultVO = codeMap.get(mpId);
                        ProductErrorMessageVO errorVO = new ProductErrorMessageVO();
                        errorVO.setMerchantName(merchantInfo.getMerchantName());
                        errorVO.setCode(resultVO.getCode());
                        errorVO.setChineseName(resultVO.getChineseName());
                        errorVO.setErrorMessage("商家经营简码与标品不匹配");
                        errorList.add(errorVO);
                        iterator.remove();
                    }
                }
            }
        }

        // Dispatch goes to the full merchant list, not only the merchant whose brief codes were
        // checked.
        if (CollectionUtils.isNotEmpty(normalDispatchList)) {
            MerchantProductDispatchDTO merchantProductDispatchDTO = new MerchantProductDispatchDTO();
            merchantProductDispatchDTO.setMpIdList(new ArrayList<>(normalDispatchList));
            merchantProductDispatchDTO.setMerchantIdList(dispatchProductDTO.getMerchantIdList());
            mpDispatchManage.logDispatchProductsWithTx(merchantProductDispatchDTO, 0, dispatchProductDTO.isEager());
        }

        return errorList;
    }

    @Override
    public List<ProductErrorMessageVO> checkBriefCodeMatched(List<ProductResultVO> checkList, boolean isRetain) {
        List<ProductErrorMessageVO> errorList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(checkList)) {
            assemblyBriefCodeErrorList(checkList, errorList, isRetain);
            processErrorProductData(checkList, errorList);
        }
        return errorList;
    }

    @Override
    @Deprecated
    public void merchantProductDispatchWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authMerchantIdList) {
        logger.info("批量分发时间统计 ,  start : {}", System.currentTimeMillis());
        List<ProductResultVO> productList = Lists.newArrayList();
        //根据经销组织id转换商家id，经销组织id转换成门店id
        transformByDepartmentId(dispatchProductDTO);

        List<AuthStoreDTO> storeInfoList = Lists.newArrayList();
        // Only authorized stores whose id came back from the department lookup are kept. Requested
        // stores the caller is not authorized for are dropped without an error.
        authStoreDTOList.stream().filter(authStoreDTO -> dispatchProductDTO.getStoreIdList().contains(authStoreDTO.getStoreId())).forEach(authStoreDTO -> {
            storeInfoList.add(authStoreDTO);
        });


        List<ProductDispatchMsgVO> exportErrorMsgList=new ArrayList<>();
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            EntityQueryParam sp = new EQ(MerchantProductPO.class, "sp").in("id", dispatchProductDTO.getMpIdList());
            EntityQueryParam pr = new EQ(ProductInfoPO.class, "pr");
            sp.selects("id", "code", "dataType", "typeOfProduct", "status", "refId", "merchantId");
            pr.selects("type", "medicalType");
            // The join on refId supplies type and medicalType, which the channel and prescription
            // filters below read.
            sp.join(pr).on("refId", "id");
            sp.withResultClass(ProductResultVO.class);
            productList = newMerchantProductMapper.listForEntity(sp);
            if (CollectionUtils.isEmpty(productList)) {
                throw OdyExceptionFactory.businessException("100152");
            }
            // Codes are made distinct so that each missing code is reported once per store.
            List<String> mpCodes = productList.stream().map(ProductResultVO::getCode).distinct().collect(Collectors.toList());
            Map<Long, List<String>> merchantHasProduct = productList.stream().collect(Collectors.groupingBy(ProductResultVO::getMerchantId, Collectors.collectingAndThen(Collectors.toList(), i -> i.stream().map(ProductResultVO::getCode).collect(Collectors.toList()))));
            for (AuthStoreDTO authStoreDTO : storeInfoList) {
                // If the store's merchant owns none of the loaded products, the empty default
                // makes every loaded code an error for that store.
                List<String> hasProductOrDefault = merchantHasProduct.getOrDefault(authStoreDTO.getMerchantId(), new ArrayList<>());
                // This copies the list so that removeAll leaves the shared mpCodes list untouched
                // for the next store.
                List<String> mpCodeList = new ArrayList<>(mpCodes);
                mpCodeList.removeAll(hasProductOrDefault);
                for (String code : mpCodeList) {
                    exportErrorMsgList.add(new ProductDispatchMsgVO().buildCode(code).buildErrMsg("商家商品不存在").buildMp(authStoreDTO));
                }
            }
        }

        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpCodeList())) {
            // A request with more than MAX_SPUCODE_SIZE codes is rejected before any query runs.
            if (dispatchProductDTO.getMpCodeList().size() > MpCommonConstant.MAX_SPUCODE_SIZE) {
                throw OdyExceptionFactory.businessException("100154");
            }
            // By code, only products of merchants the caller is authorized for are loaded.
            EntityQueryParam sp = new EQ(MerchantProductPO.class, "sp").in("code", dispatchProductDTO.getMpCodeList())
                    .in("merchantId", authMerchantIdList);
            EntityQueryParam pr = new EQ(ProductInfoPO.class, "pr");
            sp.selects("id", "code", "dataType", "typeOfProduct", "status", "refId", "merchantId");
            pr.selects("type", "medicalType");
            sp.join(pr).on("refId", "id");
            sp.withResultClass(ProductResultVO.class);
            productList = newMerchantProductMapper.listForEntity(sp);
            if (CollectionUtils.isEmpty(productList)) {
                throw OdyExceptionFactory.businessException("100155");
            }
            Set<String> codeSet = productList.stream().map(ProductResultVO::getCode).collect(Collectors.toSet());
            // A code found for no authorized merchant is reported for every selected store.
            for (String code : dispatchProductDTO.getMpCodeList()) {
                if(!codeSet.contains(code)) {
                    for (AuthStoreDTO authStoreDTO : storeInfoList) {
                        exportErrorMsgList.add(new ProductDispatchMsgVO().buildCode(code).buildErrMsg("商家商品不存在").buildMp(authStoreDTO));
                    }
                }
            }

            Map<Long, List<String>> merchantHasProduct = productList.stream().collect(Collectors.groupingBy(ProductResultVO::getMerchantId, Collectors.collectingAndThen(Collectors.toList(), i -> i.stream().map(ProductResultVO::getCode).collect(Collectors.toList()))));
            for (AuthStoreDTO authStoreDTO : storeInfoList) {
                List<String> hasProductOrDefault = merchantHasProduct.getOrDefault(authStoreDTO.getMerchantId(), new ArrayList<>());
                List<String> mpCodeList = new ArrayList<>(dispatchProductDTO.getMpCodeList());
                mpCodeList.removeAll(hasProductOrDefault);
                for (String code : mpCodeList) {
                    exportErrorMsgList.add(new ProductDispatchMsgVO().buildCode(code).buildErrMsg("商家商品不存在").buildMp(authStoreDTO));
                }
            }
        }

        // With neither ids nor codes given, every approved product of the merchants resolved from
        // the departments is loaded. An empty result throws 100155.
        if (CollectionUtils.isEmpty(dispatchProductDTO.getMpIdList()) && CollectionUtils.isEmpty(dispatchProductDTO.getMpCodeList())) {
            EntityQueryParam sp = new EQ(MerchantProductPO.class, "sp")
                    .eq("status", MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode()).in("merchantId", dispatchProductDTO.getMerchantIdList());
            EntityQueryParam pr = new EQ(ProductInfoPO.class, "pr");
            sp.selects("id", "code", "dataType", "typeOfProduct", "status", "refId", "merchantId");
            pr.selects("type", "medicalType");
            sp.join(pr).on("refId", "id");
            sp.withResultClass(ProductResultVO.class);
            productList = newMerchantProductMapper.listForEntity(sp);
            if (CollectionUtils.isEmpty(productList)) {
                throw OdyExceptionFactory.businessException("100155");
            }
        }

        List<String> channelCodes = ConfigReadUtil.getStringValues("THIRD_SKU_CHANNEL");
        Set<String> skuIds = productList.stream().map(ProductResultVO::getCode).collect(Collectors.toSet());
        List<ThirdSkuDTO> thirdSkuDTOList = thirdSkuMapper.getBySkuId(skuIds);
        // Maps each sku id, which is a merchant product code, to the channel codes it has
        // third-sku records for.
        Map<String, List<String>> thirdSkuMap = thirdSkuDTOList.stream().collect(Collectors.groupingBy(ThirdSkuDTO::getSkuId, Collectors.mapping(ThirdSkuDTO::getChannelCode, Collectors.toList())));
        Map<AuthStoreDTO, Set<ProductResultVO>> storeDispatchProductMap = Maps.newHashMap();
        for (AuthStoreDTO storeOrgInfo : storeInfoList) {
            // Only the store's first channel is checked. The store must have at least one channel
            // entry, or this line throws.
            String storeChannelCode = storeOrgInfo.getChannelInfoList().get(0).getChannelCode();
            Set<ProductResultVO> productSet = Sets.newHashSet();
            for (ProductResultVO productResultVO : productList) {
                // A store only receives products owned by its own merchant.
                if (!storeOrgInfo.getMerchantId().equals(productResultVO.getMerchantId())){
                    continue;
                }
                // Only approved products (status 2) are dispatched. Any other status adds one
                // error per store of the owning merchant.
                if (!productResultVO.getStatus().equals(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode())){
                    exportErrorMsgList.add(new ProductDispatchMsgVO().buildCode(productResultVO.getCode()).buildErrMsg("商家商品不是审核通过状态，不支持分发").buildMp(storeOrgInfo));
                    continue;
                }
                List<String> thirdSkus = thirdSkuMap.getOrDefault(productResultVO.getCode(), Collections.EMPTY_LIST);
                // Products that are not the medical type skip the channel check and are always
                // added for their own merchant's stores.
                if (!Objects.equals(productResultVO.getType(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode())){
                    productSet.add(productResultVO);
                    continue;
                }
                // A medical product bound for a store whose channel is listed in THIRD_SKU_CHANNEL
                // needs a third-sku record for that same channel. For channels not in the config,
                // the product passes without this check.
                if (channelCodes.contains(storeChannelCode)){
                    if (!thirdSkus.contains(storeChannelCode)){
                        exportErrorMsgList.add(new ProductDispatchMsgVO().buildCode(productResultVO.getCode()).buildErrMsg("该商品不在渠道标品库中，暂不支持分发到店铺").buildMp(storeOrgInfo));
                        continue;
                    }
                }
                productSet.add(productResultVO);
            }
            // Stores left with no eligible product are kept out of the map, so no dispatch call is
            // made for them.
            if (CollectionUtils.isNotEmpty(productSet)){
                storeDispatchProductMap.put(storeOrgInfo,productSet);
            }
        }

        List<Long> miStoreId = storeInfoList.stream().map(AuthStoreDTO::getStoreId ).collect(Collectors.toList());
        // The store service is only queried when there is at least one store and isPrescription
        // accepts the loaded product list.
        if (miStoreId.size()>0&&isPrescription(productList)){
            //根据orgId查询门店开通处方服务状态
            StoreQueryStoreStatusByOrgIdRequest request = new StoreQueryStoreStatusByOrgIdRequest();
            request.setOrgId(miStoreId);
            InputDTO<StoreQueryStoreStatusByOrgIdRequest> inputDTO = new InputDTO<>();
            inputDTO.setData(request);
            OutputDTO<List<StoreQueryStoreStatusByOrgIdResponse>> listOutputDTO = storeService.queryStoreStatusByOrgId(inputDTO);
            List<StoreQueryStoreStatusByOrgIdResponse> invoke = listOutputDTO.getData();
            // One prescription status is kept per org id. If the service returns several rows for
            // one org, the first row wins.
            Map<Long,Integer> storeComStatus = invoke.stream().collect(Collectors.groupingBy(StoreQueryStoreStatusByOrgIdResponse::getOrgId, Collectors.collectingAndThen(Collectors.toList(),i->i.get(0).getPrescriptionStatus())));
            // Products with typeOfProduct 4 are looked up as combine groups. Their medical type
            // comes from the group lookup rather than from the product's own medicalType.
            List<Long> mpGroupProductIdList = productList.stream().filter(item->item.getTypeOfProduct().equals(4)).map(ProductInfoVO::getId).collect(Collectors.toList());
            Map<Long, MpCombineGroupMedicalTypeVO>mpGroupMedicalTypeMap = mpCombineGroupManage.listCombineGroupMedicalTypeByGroupId(mpGroupProductIdList).stream().collect(Collectors.groupingBy(MpCombineGroupMedicalTypeVO::getMpCombineGroupProductId, Collectors.collectingAndThen(Collectors.toList(),i->i.get(0))));
            for(AuthStoreDTO authStoreDTO:storeDispatchProductMap.keySet()){
                // Only stores whose prescription status is exactly 0 are filtered. A store missing
                // from the service response gives null here, so its products are kept.
                if(Objects.equals(0,storeComStatus.get(authStoreDTO.getStoreId()))) {
                    Set<ProductResultVO> productResultVOS = storeDispatchProductMap.get(authStoreDTO);
                    Iterator<ProductResultVO> iterator = productResultVOS.iterator();
                    while(iterator.hasNext()){
                        ProductResultVO productResultVO = iterator.next();
                        if(Objects.equals(productResultVO.getTypeOfProduct(),4)){
                            MpCombineGroupMedicalTypeVO orDefault = mpGroupMedicalTypeMap.getOrDefault(productResultVO.getId(), new MpCombineGroupMedicalTypeVO());
                            // A group product is dropped only when its looked-up type is exactly
                            // Boolean.FALSE. A group with no lookup entry is compared through a
                            // fresh VO.
                            if(Objects.equals(orDefault.getType(), Boolean.FALSE)){
                                exportErrorMsgList.add(new ProductDispatchMsgVO().buildCode(productResultVO.getCode()).buildErrMsg(authStoreDTO.getStoreName()+"暂未开通处方服务，暂不可上架处方药").buildMp(authStoreDTO));
                                // Removing through the iterator is required here. Calling remove
                                // on the HashSet directly while looping over it would throw
                                // ConcurrentModificationException.
                                iterator.remove();
                            }
                        }
                        else{
                            // A product that is not a group is dropped for a store without
                            // prescription service when its medicalType is 1.
                            if(Objects.equals(1,productResultVO.getMedicalType())){
                                exportErrorMsgList.add(new ProductDispatchMsgVO().buildCode(productResultVO.getCode()).buildErrMsg(authStoreDTO.getStoreName()+"暂未开通处方服务，暂不可上架处方药").buildMp(authStoreDTO));
                                iterator.remove();
                            }
                        }
                    }
                }
            }

        }
        // Errors are exported before any dispatch runs. A failed export is only logged (line 287),
        // so it never stops the dispatch below.
        exportDispatchLog(exportErrorMsgList);
        logger.info("批量分发时间统计 ,  doDispatch start : {}", System.currentTimeMillis());
        if (!storeDispatchProductMap.isEmpty()) {
            for (AuthStoreDTO authStoreDTO : storeDispatchProductMap.keySet()) {

                Set<ProductResultVO> productSet = storeDispatchProductMap.get(authStoreDTO);
                // A store can reach this point with an empty set when the prescription check
                // removed all of its products. Such a store is skipped instead of being sent an
                // empty dispatch.
                if(CollectionUtils.isEmpty(productSet)) {
                    continue;
                }
                List<AuthStoreDTO> storeList = Lists.newArrayList(authStoreDTO);
                // Each store is dispatched in its own call with a one-store list. The shelf type
                // and shelf time are copied from the request into every call.
                MerchantProductDispatchDTO normalDispatchInfo = this.dealMpDispatch(productSet, storeList);
                normalDispatchInfo.setShelfType(dispatchProductDTO.getShelfType());
                normalDispatchInfo.setShelfTime(dispatchProductDTO.getShelfTime());
                mpDispatchManage.logDispatchProductsWithTx(normalDispatchInfo, 1, false);
            }
        }

        logger.info("批量分发时间统计 ,  doDispatch end : {}", System.currentTimeMillis());
    }

    /**
     * This runs only for a non-empty list. The messages reach the export handler as one JSON
     * string under the key "data".
     */
    private void exportDispatchLog(List<ProductDispatchMsgVO> exportErrorMsgList) {
        if(CollectionUtils.isNotEmpty(exportErrorMsgList)){
            DataExportParam param = new DataExportParam();
            Map<String, Object> maps = new HashMap<>();
            maps.put("data",JSONObject.toJSONString(exportErrorMsgList));
            param.setParameters(maps);
            ExportContext ctx = null;
            try {
                ctx = dataExporter.exportData(handler, param);
                DataTask t = (DataTask) ctx.get("task");
                logger.info("导出日志 {}",t.getId());
            }catch (Exception e){
                logger.info("导出异常: {}",e.getMessage());
            }
        }
    }

    /**
     * 根据经销组织id转换商家id，经销组织id转换成门店id
     *
     * @param dispatchProductDTO
     */
    private void transformByDepartmentId(DispatchProductDTO dispatchProductDTO) {
        QureyStoresByDepartmentIdRequest storeRequest = new QureyStoresByDepartmentIdRequest();
        storeRequest.setChannelCode(dispatchProductDTO.getChannelCode());
        storeRequest.setDepartmentIds(dispatchProductDTO.getDepartmentIds());
        PageResponse<QueryStoresByDepartmentIdResponse> storeResponse = SoaSdk.invoke(storeRequest);
        // A null response or one with no stores throws 150000 with no stores matched.
        if (Objects.isNull(storeResponse) || CollectionUtils.isEmpty(storeResponse.getData())) {
            throw new OdyBusinessException("150000", "没有符合条件的店铺");
        }
        //商家id
        dispatchProductDTO.setMerchantIdList(storeResponse.getData().stream().map(QueryStoresByDepartmentIdResponse::getMerchantId).collect(Collectors.toList()));
        //门店id
        dispatchProductDTO.setStoreIdList(storeResponse.getData().stream().map(QueryStoresByDepartmentIdResponse::getOrgId).collect(Collectors.toList()));
    }


    /**
     * 查询组合商品下的子商品
     *
     * @param merchantProductList 组合商品id
     * @return 子商品列表
     */
    public List<MerchantProductPO> getCombineMpIdList(List<Long> merchantProductList) {
        List<MerchantProductPO> childList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(merchantProductList)) {
            EntityQueryParam sp = new EQ(MerchantProductPO.class, "sp");
            EntityQueryParam c = new EQ(MpCombinePO.class, "c");
            c.select("subMpId");
            EntityQueryParam cg = new EQ(MpCombineGroupPO.class, "cg").in("merchantProductId", merchantProductList);
            c.join(cg).on("combineGroupId", "id");
            sp.in(c, "refId", "subMpId");
            childList = newMerchantProductMapper.list(sp.selects("id", "parentId", "typeOfProduct", "refId"));
        }
        return childList;
    }

    @Override
    public MerchantProductDispatchDTO dealMpDispatch(Set<ProductResultVO> productSet, List<AuthStoreDTO> normalStoreInfoList) {
        MerchantProductDispatchDTO merchantProductDispatchDTO = new MerchantProductDispatchDTO();
        // If either input is empty, the DTO comes back with neither the id list nor the store list
        // set.
        if (CollectionUtils.isNotEmpty(productSet) && CollectionUtils.isNotEmpty(normalStoreInfoList)) {
            List<Long> normalProductIdList = Lists.newArrayList();
            List<Long> combineProductIdList = Lists.newArrayList();
            for (ProductResultVO productResultVO : productSet) {
                normalProductIdList.add(productResultVO.getId());
                if (Objects.equals(productResultVO.getTypeOfProduct(), 4)) {
                    // For type 4 the refId is collected, not the id, and child rows are looked up
                    // from those refIds.
                    combineProductIdList.add(productResultVO.getRefId());
                }
            }
            if (CollectionUtils.isNotEmpty(combineProductIdList)) {
                List<MerchantProductPO> childList = getCombineMpIdList(combineProductIdList);
                if (CollectionUtils.isNotEmpty(childList)) {
                    for (MerchantProductPO childProductPO : childList) {
                        // A child of type 2 adds its parentId; any other child adds its own id.
                        // The list is not de-duplicated, so one id can appear more than once.
                        normalProductIdList.add(Objects.equals(childProductPO.getTypeOfProduct(), 2) ? childProductPO.getParentId() : childProductPO.getId());
                    }
                }
            }
            merchantProductDispatchDTO.setMpIdList(normalProductIdList);
            merchantProductDispatchDTO.setStoreList(normalStoreInfoList);
        }
        return merchantProductDispatchDTO;
    }

    @Override
    public List<Long> merchantProductSubmitWithTx(DispatchProductDTO dispatchProductDTO) {
        List<Long> allProductIdList = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())){
            //校验商品是否存在,商品状态是否为草稿或者驳回,含有组合或多规格，子品是否都有售价
            EntityQueryParam sp = new EQ(ProductResultVO.class, "sp").in("id", dispatchProductDTO.getMpIdList());
            EntityQueryParam pr  = new EQ(ProductInfoPO.class,"pr");
            sp.selects("id","code","dataType","typeOfProduct", "status","refId","merchantId"); // 不要再定义出多余的join字段了
            pr.selects("categoryId","useType");
            sp.join(pr).on("refId","id");
            List<ProductResultVO> productList = newMerchantProductMapper.listForEntity(sp);
            if(CollectionUtils.isEmpty(productList)){
                throw OdyExceptionFactory.businessException("100158");
            }
            List<Long> normalMerchantProductIds = Lists.newArrayList();
            List<Long> multiplyMerchantProductIds = Lists.newArrayList();
            for (ProductResultVO productResultVO : productList) {
                if(Objects.equals(productResultVO.getTypeOfProduct(), 0) || Objects.equals(productResultVO.getTypeOfProduct(), 4)){
                    normalMerchantProductIds.add(productResultVO.getId());
                }
                if(Objects.equals(productResultVO.getTypeOfProduct(), 3)){
                    multiplyMerchantProductIds.add(productResultVO.getRefId());
                }
            }
            Map<Long, MerchantProductPriceVO> normalMerchantProductPriceMap = Maps.newHashMap();
            // When the request useType is MERCHANT_PRODUCT_USE_TYPE_1, no prices are loaded. The
            // map stays empty, so any type 4 product, or any type 0 product whose own useType
            // differs, fails the price check below.
            if(!(MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_1.getCode().equals(dispatchProductDTO.getUseType()))){
                normalMerchantProductPriceMap =  getNormalPriceMap(normalMerchantProductIds);
            }
            Map<Long,List<MerchantProductPriceVO>> multiplyMerchantProductPriceMap = Maps.newHashMap();
            List<MerchantProductPriceVO> childPriceList = getChildPriceList(multiplyMerchantProductIds);
            if(CollectionUtils.isNotEmpty(childPriceList)){
                // Child merchant product ids join the result before validation. A later throw
                // discards them along with the rest.
                allProductIdList.addAll(childPriceList.stream().map(MerchantProductPriceVO::getMerchantProductId).collect(Collectors.toList()));
                multiplyMerchantProductPriceMap = childPriceList.stream().collect(Collectors.groupingBy(MerchantProductPriceVO::getProductId));
            }
            List<MerchantProductPO> preAuditList = new ArrayList<>();
            List<MerchantProductControlPO> preControlList = new ArrayList<>();
            for (ProductResultVO productPO : productList) {
                // Only status 3 or 0 can be submitted. The first product that breaks a rule aborts
                // the whole batch, and its code goes into the message.
                if(!(Objects.equals(productPO.getStatus(), 3) || Objects.equals(productPO.getStatus(), 0))){
                    throw OdyExceptionFactory.businessException("100132", Messages.getMsg("product.code.status.is.error",productPO.getCode()));
                }
                // Type 0 products with useType MERCHANT_PRODUCT_USE_TYPE_1 skip the price check.
                // Type 4 products are always checked.
                if(((Objects.equals(productPO.getTypeOfProduct(),0)) && !Objects.equals(productPO.getUseType(),MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_1.getCode())) || Objects.equals(productPO.getTypeOfProduct(),4)){
                    if(normalMerchantProductPriceMap.get(productPO.getId())==null || normalMerchantProductPriceMap.get(productPO.getId()).getSalePriceWithTax() == null){
                        throw OdyExceptionFactory.businessException("100132",Messages.getMsg("product.code.price.is.error",productPO.getCode()));
                    }
                }
                if(Objects.equals(productPO.getTypeOfProduct(),3)){
                    // A type 3 product needs at least one child price entry, and every entry needs
                    // a tax-inclusive sale price.
                    if(CollectionUtils.isEmpty(multiplyMerchantProductPriceMap.get(productPO.getId()))){
                        throw OdyExceptionFactory.businessException("100132",Messages.getMsg("product.code.child.price.is.error",productPO.getCode()));
                    }
                    for (MerchantProductPriceVO merchantProductPriceVO : multiplyMerchantProductPriceMap.get(productPO.getId())) {
                        if(merchantProductPriceVO.getSalePriceWithTax() == null){
                            throw OdyExceptionFactory.businessException("100132",Messages.getMsg("product.code.child.price.is.error",productPO.getCode()));
                        }
                    }
                }
                MerchantProductPO auditPO = new MerchantProductPO();
                // The update matches on parentId, so every row whose parentId equals this id moves
                // to status 1. The audit method accepts only status 1, so a product must be
                // submitted before it can be audited.
                auditPO.setParentId(productPO.getId());
                auditPO.setUpdateTime(new Date());
                auditPO.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode());
                auditPO.setStatus(1);
                preAuditList.add(auditPO);
            }
            if(CollectionUtils.isNotEmpty(preAuditList)){
                // Only status, updateTime and sourceType are written. The audit query looks for
                // sourceType 2, and MERCHANT_PRODUCT_SOURE_TYPE_2 is set here.
                newMerchantProductMapper.batchUpdateByJdbc(new BU(preAuditList).withUpdateFields("status","updateTime","sourceType").eqField("parentId"));
                pruductCacheService.clearMerchantProductCacheProduct(preAuditList);
            }
            // Requested ids come after any child ids.
            allProductIdList.addAll(dispatchProductDTO.getMpIdList());

        }
        return allProductIdList;
    }

    /**
     * An empty input returns an empty list without calling the price service.
     */
    private List<MerchantProductPriceVO> getChildPriceList(List<Long> multiplyMerchantProductIds){
        List<MerchantProductPriceVO> childPriceList = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(multiplyMerchantProductIds)){
            MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
            merchantProductPriceVO.setTypeOfProduct(3);
            merchantProductPriceVO.setMpIds(multiplyMerchantProductIds);
            childPriceList = merchantProductPriceManage.queryMerchantProductPriceInfo(merchantProductPriceVO,false);
        }
        return childPriceList;
    }
    @Override
    public List<Long> merchantProductAuditWithTx(DispatchProductDTO dispatchProductDTO) {
        List<Long> allProductIdList = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            // Only rows with sourceType 2 are eligible. Requested ids that do not match are left
            // out of productList.
            EntityQueryParam sp = new EQ(ProductResultVO.class, "sp").in("id", dispatchProductDTO.getMpIdList()).eq("sourceType",2);
            sp.selects("id","code","status","typeOfProduct","merchantId"); // 不要再定义出多余的join字段了
            List<ProductResultVO> productList = newMerchantProductMapper.listForEntity(sp);
            // Error 100159 is raised only when none of the requested ids match. A partial match
            // continues.
            if(CollectionUtils.isEmpty(productList)){
                throw OdyExceptionFactory.businessException("100159");// 判断来源是否为店铺待上架
            }
            List<Long> multiplyProductIdList = Lists.newArrayList();
            for (ProductResultVO productPO : productList) {
                // Any non-status-1 row aborts the batch before anything is written.
                if(!Objects.equals(productPO.getStatus(), 1)){
                    throw OdyExceptionFactory.businessException("100132",Messages.getMsg("product.code.status.is.aduit",productPO.getCode()));
                }
                if(Objects.equals(productPO.getTypeOfProduct(),3)){
                    multiplyProductIdList.add(productPO.getId());
                }
            }
            List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
            if(CollectionUtils.isNotEmpty(childProductIdList)){
                allProductIdList.addAll(childProductIdList.stream().map(ProductPO::getId).collect(Collectors.toList()));
            }
            List<MerchantProductPO> auditList = new ArrayList<>();
            List<MerchantProductControlPO> controlList = new ArrayList<>();
            // Updates iterate over the requested ids, not over the filtered productList.
            for (Long merchantProductId : dispatchProductDTO.getMpIdList()) {
                MerchantProductPO auditPO = new MerchantProductPO();
                auditPO.setUpdateTime(new Date());
                auditPO.setParentId(merchantProductId);
                auditPO.setStatus(dispatchProductDTO.getStatus());
                // auditMessage stays in the update field list at 226 for every status. Only status
                // 3 gives it a value.
                if(Objects.equals(dispatchProductDTO.getStatus(),3)){
                    auditPO.setAuditMessage(dispatchProductDTO.getAuditMessage());
                }
                // canSale is set to 1 for every audit outcome, on both the merchant product row
                // and the control row.
                auditPO.setCanSale(1);
                auditList.add(auditPO);
                MerchantProductControlPO merchantProductControlPO = new MerchantProductControlPO();
                merchantProductControlPO.setMerchantProductId(merchantProductId);
                merchantProductControlPO.setCanSale(1);
                merchantProductControlPO.setUpdateTime(new Date());
                controlList.add(merchantProductControlPO);
            }
            newMerchantProductMapper.batchUpdateByJdbc(new BU(auditList).withUpdateFields("status","auditMessage","updateTime","canSale").eqField("parentId"));
            merchantProductControlMapper.batchUpdateByJdbc(new BU(controlList).withUpdateFields("updateTime","canSale").eqField("merchantProductId"));
            pruductCacheService.clearMerchantProductCacheProduct(auditList);
            allProductIdList.addAll(dispatchProductDTO.getMpIdList());
            // The switch defaults to true when unset. The event fires only for status 2 and
            // carries only the ids that passed the sourceType filter.
            if (switcher.getBoolean("product.mp.auto.switch", true) && Objects.equals(dispatchProductDTO.getStatus(),2)) {
                publisher.publishEvent(new MerchantProductAutoDispatchEvent(productList.stream().map(ProductInfoVO::getId).collect(Collectors.toList())));
            }
        }
        return allProductIdList;
    }

    @Override
    public List<Long> updateMpCanSaleWithTx(DispatchProductDTO dispatchProductDTO,List<ProductErrorMessageVO> errorList) {
        List<Long> allProductIdList = Lists.newArrayList();
        // The id list and the code/merchant lists are handled by two independent blocks. When both
        // are supplied, both run and results accumulate in allProductIdList.
        List<Long> mpIdList = dispatchProductDTO.getMpIdList();
        List<ProductResultVO> productList = Lists.newArrayList();
        /**
         *  可售中台上、下架 商品ID 集合
         */
        if (CollectionUtils.isNotEmpty(mpIdList)) {
            EntityQueryParam sp = new EQ(MerchantProductPO.class, "sp").in("id", mpIdList);
            EntityQueryParam pr  = new EQ(ProductInfoPO.class,"pr");

            sp.selects("id","refId","code","dataType","typeOfProduct","merchantId","status","firstShelfTime"); // 不要再定义出多余的join字段了
            pr.selects("prodscopenoId","chineseName","isGift","type","medicalType","forbidSaleFlag");
            sp.join(pr).on("refId","id");
            sp.withResultClass(ProductResultVO.class);
            productList = newMerchantProductMapper.listForEntity(sp);
            // An empty result throws 100160 for canSale 0 and 100161 for canSale 1. Any other
            // value continues with an empty list, which processProductResultData ignores.
            if (CollectionUtils.isEmpty(productList)) {
                if(Objects.equals(dispatchProductDTO.getCanSale(),0)){
                    throw OdyExceptionFactory.businessException("100160");
                }
                if(Objects.equals(dispatchProductDTO.getCanSale(),1)){
                    throw OdyExceptionFactory.businessException("100161");
                }
            }

            // Validation runs only when setting can-sale up. Taking products down skips every
            // check.
            if (Objects.equals(dispatchProductDTO.getCanSale(), CanSaleEnum.UP.getCanSale())) {
                List<Long> merchantIdList = productList.stream().map(ProductResultVO::getMerchantId).distinct().collect(Collectors.toList());
                Map<Long,String> merchantMap = assemblyMerchantData(merchantIdList);//商家库数据
                assemblyMpStatusErrorList(productList, errorList,merchantMap);
                assemblyMpInfoCanSaleErrorList(productList, errorList,merchantMap);
                assemblyBriefCodeErrorList(productList, errorList,false);
                assemblyForbidSaleFlag(productList,errorList,merchantMap);//校验商品禁售标记
                // The can-sale record save receives errorList after all validators have appended
                // to it. processErrorProductData runs after the save.
                productCanSaleManage.batchSaveOrUpdateMerchantProductCansaleRecordWithTx(productList, errorList, dispatchProductDTO.getCanSale(), dispatchProductDTO.getBatchNo());
                processErrorProductData(productList, errorList);

            }
            processProductResultData(dispatchProductDTO, productList,allProductIdList);
        }

        List<String> codeIds = dispatchProductDTO.getMpCodeList();
        List<Long> merchantIds = dispatchProductDTO.getMerchantIdList();


        if (CollectionUtils.isNotEmpty(codeIds) && CollectionUtils.isNotEmpty(merchantIds)) {
            EntityQueryParam sp = new EQ(MerchantProductPO.class, "sp").in("merchantId", merchantIds).in("code", codeIds);
            EntityQueryParam pr  = new EQ(ProductInfoPO.class,"pr");

            sp.selects("id","merchantProductId","refId","code","dataType","typeOfProduct","merchantId","status","firstShelfTime"); // 不要再定义出多余的join字段了
            pr.selects("prodscopenoId","chineseName","type","medicalType","forbidSaleFlag");
            sp.join(pr).on("refId","id");
            sp.withResultClass(ProductResultVO.class);
            productList = newMerchantProductMapper.listForEntity(sp);
            if (CollectionUtils.isEmpty(productList)) {
                if(Objects.equals(dispatchProductDTO.getCanSale(),0)){
                    throw OdyExceptionFactory.businessException("100160");
                }
                if(Objects.equals(dispatchProductDTO.getCanSale(),1)){
                    throw OdyExceptionFactory.businessException("100161");
                }
            }


            // Here canSale is compared with the literal 1 rather than CanSaleEnum.UP.
            if(dispatchProductDTO.getCanSale() == 1){
                Map<Long,String> merchantMap = assemblyMerchantData(merchantIds);//商家库数据
                assemblyMpStatusErrorList(productList, errorList,merchantMap);
                assemblyMpInfoCanSaleErrorList(productList, errorList,merchantMap);
                assemblyBriefCodeErrorList(productList, errorList,false);
                assemblyForbidSaleFlag(productList,errorList,merchantMap);//校验商品禁售标记
                // Only this path also reports merchant/code pairs that were requested but not
                // found.
                assemblyMpNotExistList(productList, errorList, merchantIds, codeIds,merchantMap);
                productCanSaleManage.batchSaveOrUpdateMerchantProductCansaleRecordWithTx(productList, errorList, dispatchProductDTO.getCanSale(),dispatchProductDTO.getBatchNo());
                processErrorProductData(productList, errorList);

            }
            // allProductIdList already holds the ids from the first block. When both blocks run,
            // those ids are handed to getUpdateList again.
            processProductResultData(dispatchProductDTO, productList,allProductIdList);
        }
        return allProductIdList;
    }


    private void assemblyForbidSaleFlag(List<ProductResultVO> productList,List<ProductErrorMessageVO> errorList,Map<Long,String> merchantMap){
        if(CollectionUtils.isEmpty(productList)){
            return;
        }
        // Every flag other than ProductConstant.NO, null included, counts as forbidden and is
        // reported.
        List<ProductResultVO> forbidNoList = productList.stream().filter(e -> !Objects.equals(e.getForbidSaleFlag(), ProductConstant.NO)).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(forbidNoList)){
            return;
        }
        for (ProductResultVO resultVO : forbidNoList) {
            ProductErrorMessageVO errorVO = new ProductErrorMessageVO();
            errorVO.setStatus(-1);
            errorVO.setCode(resultVO.getCode());
            errorVO.setProductId(resultVO.getId());
            errorVO.setChineseName(resultVO.getChineseName());
            // A blank merchant name falls back to merchantMap. If the merchant is not in the map,
            // the name is null.
            errorVO.setMerchantName(StringUtils.isNotBlank(resultVO.getMerchantName())?resultVO.getMerchantName(): merchantMap.get(resultVO.getMerchantId()));
            errorVO.setErrorMessage("商品属于网络禁售商品无法操作可售");
            errorList.add(errorVO);
        }
    }

    private void processProductResultData(DispatchProductDTO dispatchProductDTO, List<ProductResultVO> productList, List<Long> allProductIdList) {
        if (CollectionUtils.isEmpty(productList)) {
            return;
        }
        // Children of type 3 products are added before the products themselves, so the result
        // lists children first.
        List<Long> multiplyProductIdList = productList.stream().filter(i -> Objects.equals(i.getTypeOfProduct(), 3)).map(ProductInfoVO::getId).collect(Collectors.toList());
        List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
        if(CollectionUtils.isNotEmpty(childProductIdList)){
            allProductIdList.addAll(childProductIdList.stream().map(ProductPO::getId).collect(Collectors.toList()));
        }
        allProductIdList.addAll(productList.stream().map(ProductInfoVO::getId).collect(Collectors.toList()));

        // Products without a first shelf time are left out of the map. Collectors.toMap throws
        // IllegalStateException if productList holds the same id twice.
        Map<Long, Date> productFirstShelfTimeMap = productList.stream().filter(p -> p.getFirstShelfTime() != null).collect(Collectors.toMap(ProductInfoVO::getId, ProductResultVO::getFirstShelfTime));


        // This receives the whole accumulated allProductIdList, not just this call's products.
        List<ProductPO> updateList = getUpdateList(allProductIdList, dispatchProductDTO, productFirstShelfTimeMap);
        List<MerchantProductPO> merchantPoList = BeanUtils.copyList(updateList, MerchantProductPO.class);
        // Rows are matched on id, and only canSale, updateTime and firstShelfTime are written.
        newMerchantProductMapper.batchUpdateByJdbc(new BU(merchantPoList).withUpdateFields("canSale","updateTime","firstShelfTime").eqField("id"));
        // The product-level merchant can-sale update runs only when setting can-sale to 1.
        if(Objects.equals(dispatchProductDTO.getCanSale(),1)){
            productMapper.batchUpdateMerchantCanSale(merchantPoList.stream().map(MerchantProductPO::getId).collect(Collectors.toList()));
        }
        // valueCombine runs before the cache is cleared and before the event goes out.
        valueCombine(updateList, MpCommonConstant.DATA_TYPE_MERCHANT);
        pruductCacheService.clearProductCacheProduct(updateList);
        // Collecting into a set merges identical id/canSale pairs, so each pair appears once in
        // the event.
        Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream().map(item -> new ProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale())).collect(Collectors.toSet());
        publisher.publishEvent(new ProductCanSaleEvent(2, canSaleItems));
    }

    /**
     * An empty input returns an empty list without querying. Only id, merchantProductId, refId and
     * firstShelfTime are loaded for the children.
     */
    private List<ProductPO> getChildProductIdList(List<Long> multiplyProductIdList) {
        List<ProductPO> childList = Lists.newArrayList();
        if(CollectionUtils.isNotEmpty(multiplyProductIdList)) {
            childList = productMapper.list(new Q().selects("id", "merchantProductId","refId","firstShelfTime").in("parentId", multiplyProductIdList));
        }
        return childList;
    }

	@Override
	public List<Long> updateStoreMpCanSaleByMpInfoWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authMerchantIdList) {
		//根据入参,获取本次规则需要更新的所有商品Id
		List<Long> allProductIdList = Lists.newArrayList();
		//处理mpCodeList的情况
		if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpCodeList())) {
			// The code list is size-checked before any query, so oversized input fails without
			// touching the database.
			if(dispatchProductDTO.getMpCodeList().size() > MpCommonConstant.MAX_SPUCODE_SIZE) {
				throw OdyExceptionFactory.businessException("100154");
			}
			List<MerchantProductPO> productList = newMerchantProductMapper.list(new Q().selects("id", "code").in("code", dispatchProductDTO.getMpCodeList()));
			if (CollectionUtils.isEmpty(productList)) {
				throw OdyExceptionFactory.businessException("100155");
			}
			Set<String> codeSet = productList.stream().map(MerchantProductPO::getCode).collect(Collectors.toSet());
			// Every requested code must resolve. The first missing one aborts the whole batch, and
			// repeated codes in the input pass the set check.
			for (String code : dispatchProductDTO.getMpCodeList()) {
				if(!codeSet.contains(code)) {
					throw OdyExceptionFactory.businessException("100132", Messages.getMsg("product.code.is.not.exists", new Object[] {code}));
				}
			}
			// This replaces any mpIdList already on the caller's DTO with the ids resolved from
			// the codes. The caller sees the change.
			dispatchProductDTO.setMpIdList(productList.stream().map(MerchantProductPO::getId).collect(Collectors.toList()));
		}
		//处理MpIdList
		if(CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
			EntityQueryParam sp =  new EQ(ProductResultVO.class, "sp").eq("dataType", 3);
            EntityQueryParam pr = new EQ(MerchantProductPO.class, "pr").in("parentId", dispatchProductDTO.getMpIdList());
            EntityQueryParam info = new EQ(ProductInfoPO.class, "info");
            sp.selects("id", "code", "storeId", "dataType", "typeOfProduct", "merchantId", "canSale", "canSaleType", "channelCode","firstShelfTime");
            info.select("medicalType");
            sp.join(pr).on("merchantProductId", "id");
            sp.join(info).on("refId","id");
            //返回所有有的待修改的商品
            EntityQueryParam mpc = new EQ(MpPurchaseControlPO.class, "mpc");
            mpc.eq("dataType", 3);
            sp.join(mpc).on("id", "merchantProductId");
            // The purchase-control join keeps only rows in the opposite state to the requested
            // one, so products already in the target state are left out and an empty result means
            // nothing would change.
            if(Objects.equals(1, dispatchProductDTO.getCanSale())) {
                mpc.eq("canSale", 0);
            } else {
                mpc.eq("canSale", 1);
            }
            List<ProductResultVO> productList = productMapper.listForEntity(sp);
            if (CollectionUtils.isEmpty(productList)) {
                if(Objects.equals(dispatchProductDTO.getCanSale(), 0)) {
                    throw OdyExceptionFactory.businessException("100162");
                } else {
                    throw OdyExceptionFactory.businessException("100163");
                }
            }
            // When putting products on sale, a single force-down product fails the whole batch
            // before anything is written.
            if(Objects.equals(dispatchProductDTO.getCanSale(), 1)) {
                for (ProductResultVO productResultVO : productList) {
                    if (Objects.equals(productResultVO.getCanSaleType(), MpCommonConstant.MERCHANT_PRODUCT_CAN_SALE_TYPE_FORCE)) {
                        throw OdyExceptionFactory.businessException("100132", Messages.getMsg("product.is.force.down", new Object[]{productResultVO.getCode()}));
                    }
                }
            }
            List<Long> multiplyProductIdList = Lists.newArrayList();
            for (ProductResultVO productResultVO : productList) {
                allProductIdList.add(productResultVO.getId());
                // Products with typeOfProduct 3 also pull in their child products by parentId. The
                // children are updated without the state and force-down checks applied to the
                // joined rows.
                if(Objects.equals(productResultVO.getTypeOfProduct(), 3)) {
                    multiplyProductIdList.add(productResultVO.getId());
                }
            }
            List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
            if (CollectionUtils.isNotEmpty(childProductIdList)) {
                allProductIdList.addAll(childProductIdList.stream().map(ProductPO::getId).collect(Collectors.toList()));
            }
            List<Long> miStoreId = productList.stream().map(ProductResultVO::getStoreId).collect(Collectors.toList());
            if (dispatchProductDTO.getCanSale() == 1 && miStoreId.size() > 0 && isPrescription(productList)){
                StoreQueryStoreStatusByOrgIdRequest request = new StoreQueryStoreStatusByOrgIdRequest();
                request.setOrgId(miStoreId);
                List<StoreQueryStoreStatusByOrgIdResponse> invoke = SoaSdk.invoke(request);
                List<Integer> status = invoke.stream().map(StoreQueryStoreStatusByOrgIdResponse::getPrescriptionStatus).collect(Collectors.toList());
                // Placing prescription products on sale needs a status for at least one store and
                // no store reporting prescription status 0.
                if (Objects.equals(status,null) || Objects.equals(status.size(), 0) || status.contains(0)){
                    throw OdyExceptionFactory.businessException("100304");
                }
            }
            // Collectors.toMap rejects null values and duplicate keys. Null first-shelf times are
            // filtered out here, and each product id must appear only once in the joined result.
            Map<Long, Date> productFirstShelfTimeMap = productList.stream().filter(p-> p.getFirstShelfTime() !=null)
                    .collect(Collectors.toMap(ProductResultVO::getId, ProductResultVO::getFirstShelfTime));
			//获取所有商品更新对象
            //更新所有信息
    		List<ProductPO> updateList = getUpdateList(allProductIdList, dispatchProductDTO, productFirstShelfTimeMap);
    		// Only canSale, updateTime and firstShelfTime are written, matched by id.
    		productMapper.batchUpdateByJdbc(new BU(updateList).withUpdateFields("canSale", "updateTime", "firstShelfTime").eqField("id"));
            if(Objects.equals(dispatchProductDTO.getCanSale(), 1)) {
                // The prescription can-sale-type update runs only when putting on sale, after the
                // field update, and on the same ids.
                productMapper.batchUpdateCanSaleTypeByPrescription(updateList.stream().map(ProductPO::getId).collect(Collectors.toList()));
            }
			//清除缓存
    		pruductCacheService.clearProductCacheProduct(updateList);
    		//发送上下架事件
    		Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream()
                    .map(item -> new ProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale()))
                    .collect(Collectors.toSet());
            publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));
        }
		// An empty list is returned when neither mpCodeList nor mpIdList is given.
		return allProductIdList;
	}

	/**
	 * The function receives the disabled store ids returned by the store service, or an empty list
	 * when no store ids are given or none are disabled. When it was given disabled ids and returns
	 * nothing, business error 130153 is thrown.
	 */
	private <T> List<T> filterDisabledStores(List<Long> storeIdList, Function<List<Long>, List<T>> func) {
		// 入参为空时不查询禁用店铺
		if (CollectionUtils.isEmpty(storeIdList)) { return func.apply(Lists.newArrayList()); }
		StoreQueryStoreStatusInfoByStoreIdsRequest disableStoreRequest = new StoreQueryStoreStatusInfoByStoreIdsRequest();
		disableStoreRequest.setStoreId(storeIdList);
		logger.info("调用soa查询禁用店铺入参：{}", storeIdList);
		List<StoreQueryStoreStatusInfoByStoreIdsResponse> disableStoreResponseList = SoaSdk
				.invoke(disableStoreRequest);
		logger.info("调用soa查询禁用店铺出参：{}", JsonUtils.objectToJsonString(disableStoreResponseList));
		// 返回的结果对象集合中过滤掉禁用店铺的商品
		if (CollectionUtils.isNotEmpty(disableStoreResponseList)) {
			List<Long> disableStoreIdList = disableStoreResponseList.stream()
					.map(item -> item.getStoreId())
					.collect(Collectors.toList());
			List<T> retList = func.apply(disableStoreIdList);
			if(CollectionUtils.isEmpty(retList)) { throw OdyExceptionFactory.businessException("130153");}
			return retList;
		} else {
			return func.apply(Lists.newArrayList());
		}
	}

	/**
	 * Products in a disabled store are reported in errorMessages and dropped, and the rest are
	 * returned in their original order. An empty store id list returns an empty list even when
	 * products are given.
	 */
	private List<ProductPO> filterDisabledStores(List<Long> storeIdList, List<ProductPO> products, List<OffSaleStoreProductInfoErrorVO> errorMessages) {
		List<ProductPO> filteredStoreProducts = Lists.newArrayList();
		// 入参为空时直接返回空集合
		if (CollectionUtils.isEmpty(storeIdList)) { return Lists.newArrayList(); }
		StoreQueryStoreStatusInfoByStoreIdsRequest disableStoreRequest = new StoreQueryStoreStatusInfoByStoreIdsRequest();
		disableStoreRequest.setStoreId(storeIdList);
		logger.info("调用soa查询禁用店铺入参：{}", storeIdList);
		List<StoreQueryStoreStatusInfoByStoreIdsResponse> disableStoreResponseList = SoaSdk
				.invoke(disableStoreRequest);
		logger.info("调用soa查询禁用店铺出参：{}", JsonUtils.objectToJsonString(disableStoreResponseList));
		// 返回的结果对象集合中过滤掉禁用店铺的商品
		Map<Long, String> disableStoreIdMap = new HashMap<>();
		if (CollectionUtils.isNotEmpty(disableStoreResponseList)) {
			// If a store id is reported twice, the later name wins. The error's storeCode field
			// receives the store name.
			disableStoreIdMap = disableStoreResponseList.stream()
					.collect(Collectors.toMap(StoreQueryStoreStatusInfoByStoreIdsResponse::getStoreId,
							StoreQueryStoreStatusInfoByStoreIdsResponse::getStoreName, (v1, v2) -> v2));
		}
		for (ProductPO po : products) {
			if(disableStoreIdMap.containsKey(po.getStoreId())) {
				String storeCode = disableStoreIdMap.get(po.getStoreId());
				OffSaleStoreProductInfoErrorVO message = new OffSaleStoreProductInfoErrorVO();
				message.setCode(po.getCode());
				message.setStoreCode(storeCode);
				message.setErrorMessage("店铺已禁用不能进行下架操作");
				errorMessages.add(message);
			} else {
				filteredStoreProducts.add(po);
			}
		}
		return filteredStoreProducts;
	}

	@Override
	public List<Long> offSaleStoreMpCanSaleByMpInfoWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authMerchantIdList, List<Long> storeIdList, List<OffSaleStoreProductInfoErrorVO> errorMessages) {
		//根据入参,获取本次规则需要更新的所有商品Id
		List<Long> allProductIdList = Lists.newArrayList();
		//处理mpCodeList的情况
		if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpCodeList())) {
			if(dispatchProductDTO.getMpCodeList().size() > MpCommonConstant.MAX_SPUCODE_SIZE) {
				throw OdyExceptionFactory.businessException("100154");
			}
			List<MerchantProductPO> productList = newMerchantProductMapper.list(new Q().selects("id", "code").in("code", dispatchProductDTO.getMpCodeList()));
			if (CollectionUtils.isEmpty(productList)) {
				throw OdyExceptionFactory.businessException("100155");
			}
			Set<String> codeSet = productList.stream().map(MerchantProductPO::getCode).collect(Collectors.toSet());
			for (String code : dispatchProductDTO.getMpCodeList()) {
				if(!codeSet.contains(code)) {
					throw OdyExceptionFactory.businessException("100132", Messages.getMsg("product.code.is.not.exists", new Object[] {code}));
				}
			}
			dispatchProductDTO.setMpIdList(productList.stream().map(MerchantProductPO::getId).collect(Collectors.toList()));
		}
		//处理MpIdList
		if(CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
			EntityQueryParam sp =  new EQ(ProductPO.class, "sp").eq("dataType", 3);
			// Store ids narrow the off-sale to those stores only when given. Otherwise products in
			// all stores are considered.
			if(CollectionUtils.isNotEmpty(storeIdList)) {
				sp.in("storeId", storeIdList);
			}
			EntityQueryParam pr = new EQ(MerchantProductPO.class, "pr").in("id", dispatchProductDTO.getMpIdList());
			EntityQueryParam info = new EQ(ProductInfoPO.class, "info");
			sp.selects("id","refId", "code", "storeId", "dataType", "typeOfProduct", "merchantId", "canSale", "canSaleType", "channelCode","firstShelfTime");
			sp.join(pr).on("merchantProductId", "id");
			sp.join(info).on("refId","id");
			//返回所有待修改的,并且是上架的商品
			EntityQueryParam mpc = new EQ(MpPurchaseControlPO.class, "mpc");
			mpc.eq("dataType", 3);
			// Off-sale only touches products whose purchase control is currently on sale, so an
			// empty result means there is nothing to take down.
			mpc.eq("canSale", 1);
			sp.join(mpc).on("id", "merchantProductId");
			List<ProductPO> productList = productMapper.listForEntity(sp);
			if (CollectionUtils.isEmpty(productList)) {
				throw OdyExceptionFactory.businessException("100162");
			}
			// distinct keeps each store id once in the store-status request.
			List<Long> pStoreIdList = productList.stream().map(ProductPO::getStoreId).distinct().collect(Collectors.toList());
			//过滤掉禁用的店铺
            List<ProductPO> finalProductList = filterDisabledStores(pStoreIdList, productList,errorMessages);
            // When every product sits in a disabled store, nothing is updated and only
            // errorMessages carries the outcome.
            if(CollectionUtils.isEmpty(finalProductList)) {
                return new ArrayList<>();
            }
            List<Long> multiplyProductIdList = Lists.newArrayList();
            for (ProductPO productResultVO : finalProductList) {
                allProductIdList.add(productResultVO.getId());
				if(Objects.equals(productResultVO.getTypeOfProduct(), 3)) {
                    multiplyProductIdList.add(productResultVO.getId());
                }
			}
            List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
            if (CollectionUtils.isNotEmpty(childProductIdList)) {
                allProductIdList.addAll(childProductIdList.stream().map(ProductPO::getId).collect(Collectors.toList()));
            }
            List<Long> miStoreId = finalProductList.stream().filter(a->"110003".equals(a.getChannelCode()) || "110001".equals(a.getChannelCode())).map(ProductPO::getStoreId).collect(Collectors.toList());
            Map<Long, Date> productFirstShelfTimeMap = finalProductList.stream().filter(p-> p.getFirstShelfTime() !=null)
                    .collect(Collectors.toMap(ProductPO::getId, ProductPO::getFirstShelfTime));
            //更新所有信息
            List<ProductPO> updateList = getUpdateList(allProductIdList, dispatchProductDTO, productFirstShelfTimeMap);
			//实际上没有更新则不清除缓存
			if(CollectionUtils.isNotEmpty(updateList)) {
				productMapper.batchUpdate(new BU(updateList).withUpdateFields("canSale", "updateTime", "firstShelfTime").eqField("id"));
				//清除缓存
				pruductCacheService.clearProductCacheProduct(updateList);
				//发送上下架事件
				Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream()
						.map(item -> new ProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale()))
						.collect(Collectors.toSet());
				publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));
				// The log records allProductIdList, including child products, and needs a
				// logged-in user from EmployeeContainer.
				saveOptLog(allProductIdList, dispatchProductDTO.getCanSale(), EmployeeContainer.getUserInfo().getUsername(), SubOptTypeEnum.WEB_MERCHANT_PAGE_STORE_PRODUCT_BATCH_CANSALE.getOptType());
			}
		}
		return allProductIdList;
	}

    /**
     * Sets store-level (dataType 3) products on or off sale for the given merchant products.
     * Codes, if given, replace mpIdList. Only rows whose purchase-control canSale is the opposite
     * of the target are picked. Combination children are updated with their parents. Returns all
     * updated store product ids, or an empty list when no ids are given.
     */
    @Override
    public List<Long> updateStoreMpCanSaleByMpInfoWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authMerchantIdList, List<Long> storeIdList) {
        List<Long> allProductIdList = Lists.newArrayList();

        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpCodeList())) {
            // The size limit is checked before any query, so an oversized request never reaches
            // the database.
            if (dispatchProductDTO.getMpCodeList().size() > MpCommonConstant.MAX_SPUCODE_SIZE) {
                throw OdyExceptionFactory.businessException("100154");
            }
            List<MerchantProductPO> productList = newMerchantProductMapper.list(new Q()
                    .selects("id", "code")
                    .in("code", dispatchProductDTO.getMpCodeList())
            );
            if (CollectionUtils.isEmpty(productList)) {
                throw OdyExceptionFactory.businessException("100155");
            }
            Set<String> codeSet = productList.stream()
                    .map(MerchantProductPO::getCode)
                    .collect(Collectors.toSet());
            // Every requested code must resolve. Duplicate codes in the request pass because
            // lookup goes through a set.
            for (String code : dispatchProductDTO.getMpCodeList()) {
                if (!codeSet.contains(code)) {
                    throw OdyExceptionFactory.businessException("100132", Messages.getMsg("product.code.is.not.exists", code));
                }
            }

            // This overwrites any mpIdList the caller supplied, so codes take precedence over ids.
            dispatchProductDTO.setMpIdList(productList.stream()
                    .map(MerchantProductPO::getId)
                    .collect(Collectors.toList())
            );
        }

        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            EntityQueryParam sp = new EQ(ProductResultVO.class, "sp").eq("dataType", 3);
            if (CollectionUtils.isNotEmpty(storeIdList)) {
                sp.in("storeId", storeIdList);
            }

            EntityQueryParam pr = new EQ(MerchantProductPO.class, "pr")
                    .in("id", dispatchProductDTO.getMpIdList());
            EntityQueryParam info = new EQ(ProductInfoPO.class, "info");
            sp.selects("id", "refId", "code", "storeId", "dataType", "typeOfProduct", "merchantId", "canSale"
                    , "canSaleType", "channelCode", "firstShelfTime");
            info.selects("medicalType", "forbidSaleFlag");
            sp.join(pr).on("merchantProductId", "id");
            sp.join(info).on("refId", "id");

            EntityQueryParam mpc = new EQ(MpPurchaseControlPO.class, "mpc");
            mpc.eq("dataType", 3);
            sp.join(mpc).on("id", "merchantProductId");
            // Rows are selected by the opposite purchase-control state. Products already in the
            // target state are left out rather than rewritten.
            if (Objects.equals(1, dispatchProductDTO.getCanSale())) {
                mpc.eq("canSale", 0);
            } else {
                mpc.eq("canSale", 1);
            }
            List<ProductResultVO> productList = productMapper.listForEntity(sp);

            // An empty result fails the whole call. canSale 0 gives 100162; any other value, null
            // included, gives 100163.
            if (CollectionUtils.isEmpty(productList)) {
                if (Objects.equals(dispatchProductDTO.getCanSale(), 0)) {
                    throw OdyExceptionFactory.businessException("100162");
                } else {
                    throw OdyExceptionFactory.businessException("100163");
                }
            }

            List<Long> pStoreIdList = productList.stream().map(t -> t.getStoreId()).distinct().collect(Collectors.toList());
            // A final copy is needed because productList is reassigned below and the lambda can
            // only capture an effectively final variable.
            List<ProductResultVO> finalProductList = productList;
            productList = this.filterDisabledStores(pStoreIdList, disableStoreIdList -> finalProductList.stream()
                    .filter(p -> !disableStoreIdList.contains(p.getStoreId())).collect(Collectors.toList()));

            // Products that sat only in disabled stores count as "nothing to update" and raise the
            // same errors as above.
            if (CollectionUtils.isEmpty(productList)) {
                if (Objects.equals(dispatchProductDTO.getCanSale(), 0)) {
                    throw OdyExceptionFactory.businessException("100162");
                } else {
                    throw OdyExceptionFactory.businessException("100163");
                }
            }

            // These checks run only when putting products on sale. The first force-downed or
            // network-forbidden product aborts the whole batch.
            if (Objects.equals(dispatchProductDTO.getCanSale(), 1)) {
                for (ProductResultVO productResultVO : productList) {
                    if (Objects.equals(productResultVO.getCanSaleType()
                            , MpCommonConstant.MERCHANT_PRODUCT_CAN_SALE_TYPE_FORCE)) {
                        throw OdyExceptionFactory.businessException(
                                "100132",
                                Messages.getMsg("product.is.force.down", productResultVO.getCode())
                        );
                    }
                    if (Objects.equals(productResultVO.getForbidSaleFlag(), ProductConstant.YES)) {
                        throw OdyExceptionFactory.businessException(
                                "100132",
                                "商品属于网络禁售商品无法操作上架"
                        );
                    }
                }
                //校验价格
                Map<Long, String> codeMap = productList.stream().collect(Collectors.toMap(ProductInfoVO::getId, ProductResultVO::getCode, (a, b) -> b));
                List<Long> productIdList = productList.stream().map(ProductInfoVO::getId).distinct().collect(Collectors.toList());
                checkPrice(productIdList, codeMap);

            }

            List<Long> multiplyProductIdList = Lists.newArrayList();

            for (ProductResultVO productResultVO : productList) {
                allProductIdList.add(productResultVO.getId());

                // typeOfProduct 3 marks a combination product. Its children are collected below
                // and updated together with it.
                if (Objects.equals(productResultVO.getTypeOfProduct(), 3)) {
                    multiplyProductIdList.add(productResultVO.getId());
                }
            }

            List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
            if (CollectionUtils.isNotEmpty(childProductIdList)) {
                allProductIdList.addAll(childProductIdList.stream()
                        .map(BaseEntity::getId)
                        .collect(Collectors.toList())
                );
            }
            List<Long> miStoreId = productList.stream().map(ProductResultVO::getStoreId).collect(Collectors.toList());
            // getCanSale() is unboxed here, so it must not be null at this point. The prescription
            // store check applies only when going on sale and the list holds a prescription
            // product.
            if (dispatchProductDTO.getCanSale() == 1 && miStoreId.size() > 0 && isPrescription(productList)) {
                StoreQueryStoreStatusByOrgIdRequest request = new StoreQueryStoreStatusByOrgIdRequest();
                request.setOrgId(miStoreId);
                List<StoreQueryStoreStatusByOrgIdResponse> invoke = SoaSdk.invoke(request);
                List<Integer> status = invoke.stream().map(StoreQueryStoreStatusByOrgIdResponse::getPrescriptionStatus).collect(Collectors.toList());
                // Any store reporting prescription status 0, or an empty response, rejects the
                // whole batch.
                if (Objects.equals(status, null) || Objects.equals(status.size(), 0) || status.contains(0)) {
                    throw OdyExceptionFactory.businessException("100304");
                }
            }
            // Only products that already have a first shelf time go into the map. Child ids are
            // never in it, so on sale they always receive the current time.
            Map<Long, Date> productFirstShelfTimeMap = productList.stream().filter(p -> p.getFirstShelfTime() != null)
                    .collect(Collectors.toMap(ProductInfoVO::getId, ProductResultVO::getFirstShelfTime, (a, b) -> b));
            List<ProductPO> updateList = getUpdateList(allProductIdList, dispatchProductDTO, productFirstShelfTimeMap);
            productMapper.batchUpdateByJdbc(new BU(updateList)
                    .withUpdateFields("canSale", "updateTime", "firstShelfTime")
                    .eqField("id")
            );
            // This runs after the main update and only when going on sale. It covers children too,
            // since it uses the full update list.
            if (Objects.equals(dispatchProductDTO.getCanSale(), 1)) {
                productMapper.batchUpdateCanSaleTypeByPrescription(updateList.stream().map(BaseEntity::getId).collect(Collectors.toList()));
            }
            // The cache is cleared only after the database writes and before the event is
            // published.
            pruductCacheService.clearProductCacheProduct(updateList);
            Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream()
                    .map(item -> new ProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale()))
                    .collect(Collectors.toSet());

            publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));
            // A logged-in user must be present in EmployeeContainer, since its username is read
            // here.
            saveOptLog(allProductIdList, dispatchProductDTO.getCanSale(), EmployeeContainer.getUserInfo().getUsername(), SubOptTypeEnum.WEB_MERCHANT_PAGE_STORE_PRODUCT_BATCH_CANSALE.getOptType());
        }


        return allProductIdList;
    }


    private void saveOptLog(List<Long> productIdList, Integer canSale, String username, Integer SubOptType) {
        // Nothing is logged for an empty id list or a null canSale.
        if (CollectionUtils.isEmpty(productIdList) || canSale == null) {
            return;
        }
        OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
        optLogInfoDTO.setOptType(OptTypeEnum.OPT_TYPE_STORE_PRODUCT_CANSALE.getOptType());
        optLogInfoDTO.setSubOptType(SubOptType);
        optLogInfoDTO.setDataType(3);
        optLogInfoDTO.setProductIdList(productIdList);
        optLogInfoDTO.setOptValue(canSale.toString());
        optLogInfoDTO.setOperator(username);
        optLogManage.saveCanSaleOptLogWithNewTx(optLogInfoDTO);
    }

    /**
     * Builds one update row per id with the target canSale. firstShelfTime is set only when going
     * on sale and the id has no earlier time in the map. All such rows share one timestamp. A null
     * or empty id list yields an empty list.
     */
    private List<ProductPO> getUpdateList(List<Long> allProductIdList, DispatchProductDTO dispatchProductDTO, Map<Long, Date> productFirstShelfTimeMap) {
        List<ProductPO> updateList = new ArrayList<>();
        Date ctime = new Date();
        if (CollectionUtils.isNotEmpty(allProductIdList)) {
            for (Long productId : allProductIdList) {
                ProductPO productPO = new ProductPO();
                if (productFirstShelfTimeMap != null && null != dispatchProductDTO.getCanSale()) {
                    if (dispatchProductDTO.getCanSale() == 1 && null == productFirstShelfTimeMap.get(productId)) {
                        productPO.setFirstShelfTime(ctime);
                    }
                }
                productPO.setId(productId);
                productPO.setUpdateTime(new Date());
                productPO.setCanSale(dispatchProductDTO.getCanSale());
                updateList.add(productPO);
            }
        }
        return updateList;
    }

    /**
     * Takes store products off sale in the authorized stores and reports skipped items through
     * errorMessages. Returns merchant product ids, children's included, not store product ids. The
     * numbered info logs time each step.
     */
    @Override
    public List<Long> offSaleStoreMpWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authStoreIdList, List<OffSaleStoreProductInfoErrorVO> errorMessages) {
        // 筛选出符合条件的商品下架列表
        logger.info("offSaleStoreMpWithTx {} -> {}", 1, System.currentTimeMillis());
        // Returns early when nothing matches, so no update, event or log is produced.
        List<ProductPO> productList = this.listOffSaleProductList(dispatchProductDTO, authStoreIdList, 2, errorMessages);
        if (CollectionUtils.isEmpty(productList)) {
            return Lists.newArrayList();
        }
        logger.info("offSaleStoreMpWithTx {} -> {}", 2, System.currentTimeMillis());
        // 筛选出可售门店商品
        List<ProductPO> finalProductList = new ArrayList<>();
        List<Long> storeIdList = productList.stream().map(ProductPO::getStoreId).distinct().collect(Collectors.toList());
        finalProductList = this.filterDisabledStores(storeIdList, productList, errorMessages);

        logger.info("offSaleStoreMpWithTx {} -> {}", 3, System.currentTimeMillis());
        // 定义存储通用商品ID列表（与productList对应）
        List<Long> allStoreMpIdList = Lists.newArrayList();
        // 存储商品ID列表
        List<Long> merchantProductIdList = Lists.newArrayList();
        // 定义组合id集合
        List<Long> multiplyProductIdList = Lists.newArrayList();
        getProductInfo(finalProductList, allStoreMpIdList, merchantProductIdList, multiplyProductIdList);
        logger.info("offSaleStoreMpWithTx {} -> {}", 4, System.currentTimeMillis());
        // 如果存在组合商品则获取子商品
        List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
        if (CollectionUtils.isNotEmpty(childProductIdList)) {
            for (ProductPO childPO : childProductIdList) {
                allStoreMpIdList.add(childPO.getId());
                merchantProductIdList.add(childPO.getMerchantProductId());
            }
        }
        // 已有首次上架时间的商品
        Map<Long, Date> productFirstShelfTimeMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(finalProductList)) {
            productFirstShelfTimeMap = finalProductList
                    .stream().filter(p -> p.getFirstShelfTime() != null)
                    .collect(Collectors.toMap(BaseEntity::getId, ProductPO::getFirstShelfTime));
        }
        logger.info("offSaleStoreMpWithTx {} -> {}", 5, System.currentTimeMillis());
        List<ProductPO> updateList = getUpdateList(allStoreMpIdList, dispatchProductDTO, productFirstShelfTimeMap);
        logger.info("offSaleStoreMpWithTx {} -> {}", 6, System.currentTimeMillis());
        this.valueCombine(updateList, MpCommonConstant.DATA_TYPE_STORE);
        logger.info("offSaleStoreMpWithTx {} -> {}", 7, System.currentTimeMillis());

        // 如果updateList不为空才需要更新
        if (CollectionUtils.isNotEmpty(updateList)) {
            // Rows that gain a first shelf time go through the update variant that also carries a
            // date. All other rows only get canSale and updateTime.
            List<Long> firstShelfIds = new ArrayList<>();
            List<Long> noFirstShelfIds = new ArrayList<>();
            updateList.forEach(item -> {
                // getCanSale() is unboxed here. A row with a null canSale would throw.
                if (item.getCanSale() == 1 && item.getFirstShelfTime() != null) {
                    firstShelfIds.add(item.getId());
                } else {
                    noFirstShelfIds.add(item.getId());
                }
            });
            logger.info("offSaleStoreMpWithTx {} -> {}", 8, System.currentTimeMillis());
            if (CollectionUtils.isNotEmpty(firstShelfIds)) {
                Collections.sort(firstShelfIds);
                productMapper.updateCanSaleByIds(new UpdateProductCanSaleReq(firstShelfIds, dispatchProductDTO.getCanSale(), new Date(), new Date()));
            }
            if (CollectionUtils.isNotEmpty(noFirstShelfIds)) {
                Collections.sort(noFirstShelfIds);
                productMapper.updateCanSaleByIds(new UpdateProductCanSaleReq(noFirstShelfIds, dispatchProductDTO.getCanSale(), new Date()));
            }
            Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream()
                    .map(item -> new ProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale()))
                    .collect(Collectors.toSet());
            publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));
            // The log records allStoreMpIdList, combination children included.
            saveOptLog(allStoreMpIdList, dispatchProductDTO.getCanSale(), EmployeeContainer.getUserInfo().getUsername(), SubOptTypeEnum.WEB_STORE_PRODUCT_BATCH_CANSALE.getOptType());
        }
        logger.info("offSaleStoreMpWithTx {} -> {}", 13, System.currentTimeMillis());
        return merchantProductIdList;
    }

    /**
     * Shows or hides on-sale store products in the authorized stores. Only rows whose isShow is
     * the opposite of the target and whose purchase control is on sale are touched. Returns the
     * updated ids, or an empty list when mpIdList is empty.
     */
    @Override
    public List<Long> updateStoreMpIsShowByStoreMpInfoWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authStoreIdList) {
        List<ProductPO> productList = null;
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            if (dispatchProductDTO.getMpIdList().size() > MpCommonConstant.MAX_SPUCODE_SIZE) {
                throw OdyExceptionFactory.businessException("100154");
            }
            EntityQueryParam p = new EQ(ProductPO.class, "p")
                    .selects("id", "code", "merchantId", "merchantProductId", "canSaleType"
                            , "typeOfProduct", "channelCode", "refId", "storeId", "firstShelfTime","isShow")
                    .in("id", dispatchProductDTO.getMpIdList())
                    .eq("dataType", 3)
                    .in("storeId", authStoreIdList);

            EntityQueryParam mpc = new EQ(MpPurchaseControlPO.class, "mpc");
            mpc.eq("dataType", 3);
            mpc.eq("canSale", 1);
            // getIsShow() is unboxed, so it must be non-null whenever mpIdList is non-empty.
            if (dispatchProductDTO.getIsShow() == 1) {
                p.eq("isShow", 0);
            } else {
                p.eq("isShow", 1);
            }
            p.join(mpc).on("id", "merchantProductId");
            productList = productMapper.list(p);
        }

        List<Long> idList = Lists.newArrayList();
        if (CollectionUtils.isEmpty(productList)) {
            return idList;
        }

        productList.forEach(item -> {
            item.setIsShow(dispatchProductDTO.getIsShow());
            item.setUpdateTime(new Date());
        });

        productMapper.batchUpdateByJdbc(new BatchUpdateParam(productList)
                .withUpdateFields("isShow", "updateTime")
                .eqField("id")
        );
        idList = productList.stream().map(BaseEntity::getId).collect(Collectors.toList());
        OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
        optLogInfoDTO.setOptType(OptTypeEnum.OPT_TYPE_STORE_PRODUCT_IS_SHOW.getOptType());
        optLogInfoDTO.setDataType(3);
        // The log gets distinct ids, while the returned list and the event keep the query's order
        // and repeats.
        optLogInfoDTO.setProductIdList(productList.stream().map(BaseEntity::getId).distinct().collect(Collectors.toList()));
        optLogInfoDTO.setOptValue(dispatchProductDTO.getIsShow().toString());
        optLogInfoDTO.setSubOptType(SubOptTypeEnum.MIDDLE_WEB_STORE_PRODUCT_IS_SHOW.getOptType());
        optLogManage.saveIsShowOptLogWithNewTx(optLogInfoDTO);
        // The event is sent only after the update and the operation log have been written.
        EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(idList));

        return idList;
    }

    /**
     * All-or-nothing batch. Any failing check throws CanSaleException before a row is written, so
     * one bad product or store blocks every product in the request. Only canSale 1 runs the
     * putting-on-sale checks. A null canSale fails at the unboxing in the == 0 test further down.
     */
    @Override
    public List<Long> updateStoreMpCanSaleByStoreMpInfoWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authStoreIdList) {
        // 查询待修改列表
        List<ProductPO> productList = listProductList(dispatchProductDTO, authStoreIdList, 2);
        if (CollectionUtils.isEmpty(productList)) {
            throw new CanSaleException(CanSaleExceptionEnum.STORE_PRODUCT_NOT_EXISTS);
        }
        List<Long> storeIds = productList.stream().map(ProductPO::getStoreId).collect(Collectors.toList());
        Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeInfoBasicMap = storeInfoReadService.getStoreInfoBasicMap(storeIds);
        if (MapUtils.isEmpty(storeInfoBasicMap)) {
            throw new CanSaleException(CanSaleExceptionEnum.STORE_NOT_EXISTS);
        }
        // Any store whose status is not exactly 1, including a null status, bans the whole batch.
        List<StoreQueryStoreOrgPageByParamsCacheResponse> filter = storeInfoBasicMap.values().stream().filter(e -> !Objects.equals(e.getStoreStatus(), 1L)).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(filter)) {
            throw new CanSaleException(CanSaleExceptionEnum.STORE_BAN);
        }
        if (Objects.equals(dispatchProductDTO.getCanSale(), 1)) {
            List<Long> merchantProductIds = productList.stream().map(ProductPO::getMerchantProductId).collect(Collectors.toList());
            List<MerchantProductPO> merchantProductList = newMerchantProductMapper
                    .list(new Q().in("id", merchantProductIds)).stream()
                    .filter(e -> Objects.equals(e.getCanSale(), CanSaleEnum.DOWN.getCanSale())).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(merchantProductList)) {
                throw new CanSaleException(CanSaleExceptionEnum.MERCHANT_PRODUCT_CAN_SALE_NO);
            }
            //判断是否是集团禁售
            List<Long> productInfoIds = productList.stream().map(ProductPO::getRefId).collect(Collectors.toList());
            List<ProductInfoPO> infoPOList = productInfoMapper.list(new Q().in("id", productInfoIds));
            List<ProductInfoPO> productInfoPOList =  infoPOList.stream().filter(e -> Objects.equals(e.getForbidSaleFlag(), ProductConstant.YES)).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(productInfoPOList)) {
                throw new CanSaleException(CanSaleExceptionEnum.PRODUCT_FORBID_SALE);
            }
            // Store products are matched to their info by code, not by refId. Two info rows
            // sharing a code make toMap throw IllegalStateException.
            Map<String, ProductInfoPO> productInfoPOMap = infoPOList.stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity()));
            Map<Long, StoreBriefCodeResponse> storeBriefCodesMap = storeInfoReadService.getStoreBriefCodesMap(storeIds);
            for (ProductPO productPO : productList) {
                ProductInfoPO productInfoPO = productInfoPOMap.get(productPO.getCode());
                StoreBriefCodeResponse briefCodeResponse = storeBriefCodesMap.get(productPO.getStoreId());
                // With no brief-code response for a store, the check stays on and the allowed list
                // is empty. A normal product in that store then always fails: blank scope gives
                // BRIEF_CODE_NOT_EXISTS, otherwise BRIEF_CODE_BAN.
                boolean briefCodeFlag = Objects.nonNull(briefCodeResponse) ? briefCodeResponse.isFlag() : Boolean.TRUE;
                List<String> briefCodeList = Objects.nonNull(briefCodeResponse) && CollectionUtils.isNotEmpty(briefCodeResponse.getBriefCodeList()) ? briefCodeResponse.getBriefCodeList() : Lists.newArrayList();
                // Blank scope is tested first, so a missing code reports NOT_EXISTS rather than
                // BAN.
                if (briefCodeFlag && Objects.equals(productInfoPO.getTypeOfProduct(), TypeOfProductEnum.NORMAL.getType()) && StringUtils.isBlank(productInfoPO.getProdscopenoId())) {
                    throw new CanSaleException(CanSaleExceptionEnum.BRIEF_CODE_NOT_EXISTS);
                }
                if (briefCodeFlag && Objects.equals(productInfoPO.getTypeOfProduct(), TypeOfProductEnum.NORMAL.getType()) && !briefCodeList.contains(productInfoPO.getProdscopenoId())) {
                    throw new CanSaleException(CanSaleExceptionEnum.BRIEF_CODE_BAN);
                }
            }
            List<ProductPO> combineProductList = productList.stream().filter(e -> Objects.equals(e.getTypeOfProduct(), TypeOfProductEnum.COMBINE.getType())).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(combineProductList)) {
                Set<Long> combineProductIds = combineProductList.stream().map(ProductPO::getId).collect(Collectors.toSet());
                List<StoreProductCombineGroupDTO> combineGroupDTOList = productSoaMapper.listCombineByProductIds(combineProductIds);
                // Groups with no sub products are dropped before flattening. Sub ids from every
                // combine are pooled, so one forbidden sub blocks the whole batch.
                List<StandardMpCombineResponse> subProductList = combineGroupDTOList.stream().filter(e -> CollectionUtils.isNotEmpty(e.getCombineResponses())).collect(Collectors.toList())
                        .stream().map(StoreProductCombineGroupDTO::getCombineResponses).flatMap(Collection::stream).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(subProductList)) {
                    Set<Long> forbidProductIds = subProductList.stream().filter(e -> Objects.equals(e.getForbidSaleFlag(), ProductConstant.YES)).map(StandardMpCombineResponse::getSubMpId).collect(Collectors.toSet());
                    if (CollectionUtils.isNotEmpty(forbidProductIds)) {
                        throw new CanSaleException(CanSaleExceptionEnum.SUB_PRODUCT_FORBID_SALE,forbidProductIds);
                    }
                }
                for (StoreProductCombineGroupDTO combineGroupDTO : combineGroupDTOList) {
                    StoreBriefCodeResponse briefCodeResponse = storeBriefCodesMap.get(combineGroupDTO.getStoreId());
                    boolean briefCodeFlag = Objects.nonNull(briefCodeResponse) ? briefCodeResponse.isFlag() : Boolean.TRUE;
                    List<String> briefCodeList = Objects.nonNull(briefCodeResponse) && CollectionUtils.isNotEmpty(briefCodeResponse.getBriefCodeList()) ? briefCodeResponse.getBriefCodeList() : Lists.newArrayList();
                    // Maps each sub product id to all its scope codes in this group. Every one of
                    // them must be in the store's allowed list; otherwise the sub id is reported.
                    Map<Long, List<String>> subProductIdMap = combineGroupDTO.getCombineResponses().stream()
                            .collect(Collectors.groupingBy(StandardMpCombineResponse::getSubMpId,
                                    Collectors.mapping(StandardMpCombineResponse::getProdscopenoId, Collectors.toList())));
                    if (briefCodeFlag) {
                        Set<Long> banBriefCodeProductIds = subProductIdMap.keySet().parallelStream().filter(x -> !briefCodeList.containsAll(subProductIdMap.getOrDefault(x, Lists.newArrayList()))).collect(Collectors.toSet());
                        if (CollectionUtils.isNotEmpty(banBriefCodeProductIds)) {
                            throw new CanSaleException(CanSaleExceptionEnum.COMBINE_BRIEF_CODE_BAN,banBriefCodeProductIds);
                        }
                    }
                }
                // 批量校验子商品，百分比为零的组套只进行提示，不允许上架
                if (CollectionUtils.isNotEmpty(subProductList)) {
                    // Insertion-ordered, so the error lists sub ids in the order first met. All
                    // groups are scanned before throwing, so the message names every failing sub,
                    // not only the first.
                    Set<Long> zeroRateSubId = new LinkedHashSet<>();
                    Set<Long> subMpIds = subProductList.stream().map(StandardMpCombineResponse::getSubMpId).collect(Collectors.toSet());
                    // Several price rows for one merchant product keep the last one seen.
                    Map<Long, MerchantProductPricePO> priceMap = productPriceMapper.listStorePriceByProductId(subMpIds).stream().collect(Collectors.toMap(MerchantProductPricePO::getMerchantProductId, Function.identity(), (a, b) -> b));
                    for (StoreProductCombineGroupDTO combineGroupDTO : combineGroupDTOList) {
                        if (CollectionUtils.isNotEmpty(combineGroupDTO.getCombineResponses())) {
                            for (StandardMpCombineResponse subProduct : combineGroupDTO.getCombineResponses()) {
                                // A sub with no price row is checked with an empty price object,
                                // so both prices reach the rate check as null.
                                MerchantProductPricePO pricePO = priceMap.getOrDefault(subProduct.getSubMpId(), new MerchantProductPricePO());
                                boolean rateZeroCheckFlag = combineCheckManage.subProductRateZeroCheck(subProduct.getMedicalProductType(), combineGroupDTO.getShareType(),
                                        subProduct.getShareRate(), pricePO.getSalePriceWithTax(), pricePO.getPurchasePriceWithTax(), subProduct.getIsFree());
                                if (!rateZeroCheckFlag) {
                                    zeroRateSubId.add(subProduct.getSubMpId());
                                }
                            }
                        }
                    }
                    if (CollectionUtils.isNotEmpty(zeroRateSubId)) {
                        throw new CanSaleException(CanSaleExceptionEnum.COMBINE_ZERO_RATE, zeroRateSubId);
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(productList)) {
                for (ProductPO productPO : productList) {
                    // A product whose can-sale type is forced cannot be put on sale here. The
                    // first one found aborts, and its code is carried in the exception.
                    if (Objects.equals(productPO.getCanSaleType(), MpCommonConstant.MERCHANT_PRODUCT_CAN_SALE_TYPE_FORCE)) {
                        throw new CanSaleException(CanSaleExceptionEnum.STANDARD_PRODUCT_CAN_SALE_NO, productPO.getCode());
                    }
                }
            }
        }
        // 查询商家商品id
        List<Long> allStoreMpIdList = Lists.newArrayList();
        List<Long> merchantProductIdList = Lists.newArrayList();
        List<Long> multiplyProductIdList = Lists.newArrayList();

        // The three lists are passed empty and read afterwards, so this call fills them in place.
        getProductInfo(productList, allStoreMpIdList, merchantProductIdList, multiplyProductIdList);

        // 获取所有的子商品id
        List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
        // Child products count as changed rows too: their ids join the update and the log, and
        // their merchant ids join the result.
        if (CollectionUtils.isNotEmpty(childProductIdList)) {
            for (ProductPO childPO : childProductIdList) {
                allStoreMpIdList.add(childPO.getId());
                merchantProductIdList.add(childPO.getMerchantProductId());
            }
        }
        Map<Long, Date> productFirstShelfTimeMap = new HashMap<>();
        if (null != productList && !productList.isEmpty()) {
            // Products without a first shelf time are left out of the map. A product id repeated
            // in productList makes toMap throw IllegalStateException.
            productFirstShelfTimeMap = productList.stream().filter(p -> p.getFirstShelfTime() != null)
                    .collect(Collectors.toMap(ProductPO::getId, ProductPO::getFirstShelfTime));
        }
        List<ProductPO> updateList = getUpdateList(allStoreMpIdList, dispatchProductDTO, productFirstShelfTimeMap);
        // Taking down also takes down parent combine products of the changed rows (see
        // valueCombine). Those parents are appended to updateList only, so they get updated and
        // evented but are not in the operation log or the returned ids.
        if(dispatchProductDTO.getCanSale() == 0) {
            valueCombine(updateList,MpCommonConstant.DATA_TYPE_STORE);
        }else {
            List<ProductResultVO> vos = listProductResult(dispatchProductDTO, authStoreIdList);
            // Stores with ERP switch status 9 need a third-party merchant product code on each
            // product. Service type 40 and typeOfProduct 4 are exempt.
            List<Long> erpStoreIds = storeInfoBasicMap.values().stream().filter(e -> Objects.equals(e.getErpSwitchStatus(), 9)).map(StoreQueryStoreOrgPageByParamsCacheResponse::getStoreId).collect(Collectors.toList());
            List<Long> hasNoDeliveryCodeStoreIds = vos.stream().filter(e -> StringUtils.isBlank(e.getThirdMerchantProductCode())
                    && !Objects.equals(e.getType(), ProductTypeEnum.SERVICE_40.getType())
                    && !Objects.equals(e.getTypeOfProduct(),4)).map(ProductResultVO::getStoreId).collect(Collectors.toList());
            List<Long> filterStoreIds = hasNoDeliveryCodeStoreIds.stream().filter(e ->erpStoreIds.contains(e)).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(filterStoreIds)) {
                throw new CanSaleException(CanSaleExceptionEnum.DELIVERY_CODE_NOT_EXISTS);
            }
            if(isPrescription(vos)){
                StoreQueryStoreStatusByOrgIdRequest request = new StoreQueryStoreStatusByOrgIdRequest();
                request.setOrgId(storeIds);
                List<StoreQueryStoreStatusByOrgIdResponse> storeStatus = SoaSdk.invoke(request);
                List<Integer> status = storeStatus.stream().map(StoreQueryStoreStatusByOrgIdResponse::getPrescriptionStatus).collect(Collectors.toList());
                List<Long> notEffectStoreId = storeStatus.stream().filter(a->0==a.getPrescriptionStatus()).map(StoreQueryStoreStatusByOrgIdResponse::getOrgId).collect(Collectors.toList());
                List<String> storeName = storeInfoBasicMap.values().stream().filter(a -> notEffectStoreId.contains(a.getStoreId()))
                        .map(StoreQueryStoreOrgPageByParamsCacheResponse::getStoreName).collect(Collectors.toList());
                // Throws only when at least one queried store reports prescription status 0 and
                // that store's name is found in the store map. The names go into the exception.
                if ((Objects.equals(status,null) || Objects.equals(status.size(),0) || status.contains(0))&& storeName.size()>0){
                    throw new CanSaleException(CanSaleExceptionEnum.PRESCRIPTION_BAN,storeName);
                }
            }
            // Duplicate ids keep the last code; the id list is de-duplicated before the price
            // check.
            Map<Long, String> productMap = productList.stream().collect(Collectors.toMap(ProductPO::getId, ProductPO::getCode, (a,b)->b));
            List<Long> productIdList = productList.stream().map(ProductPO::getId).distinct().collect(Collectors.toList());
            checkPrice(productIdList, productMap);
        }
        List<Long> firstShelfIds = new ArrayList<>();
        List<Long> noFirstShelfIds = new ArrayList<>();
        // Rows going on sale that carry a first shelf time use the request built with two dates.
        // Every other row, including parents added with canSale 0, uses the single-date request.
        updateList.forEach(item -> {
            if (item.getCanSale() == 1 && item.getFirstShelfTime() != null) {
                firstShelfIds.add(item.getId());
            } else {
                noFirstShelfIds.add(item.getId());
            }
        });
        if (CollectionUtils.isNotEmpty(firstShelfIds)) {
            // Both batches are sorted, so each update always lists rows in ascending id order.
            Collections.sort(firstShelfIds);
            productMapper.updateCanSaleByIds(new UpdateProductCanSaleReq(firstShelfIds, dispatchProductDTO.getCanSale(),new Date(), new Date()));
        }
        if (CollectionUtils.isNotEmpty(noFirstShelfIds)) {
            Collections.sort(noFirstShelfIds);
            productMapper.updateCanSaleByIds(new UpdateProductCanSaleReq(noFirstShelfIds, dispatchProductDTO.getCanSale(),new Date()));
        }

        // 上架时按处方批量更新可售类型
        if (Objects.equals(dispatchProductDTO.getCanSale(), 1)) {
            // Runs over every updated id, after the can-sale updates above.
            productMapper.batchUpdateCanSaleTypeByPrescription(updateList.stream().map(ProductPO::getId).collect(Collectors.toList()));
        }

        Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream()
                .map(item -> new ProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale()))
                .collect(Collectors.toSet());
        // Published only after all database updates in this method have been issued.
        publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));

        // 保存操作日志
        saveOptLog(allStoreMpIdList, dispatchProductDTO.getCanSale(), EmployeeContainer.getUserInfo().getUsername(), SubOptTypeEnum.WEB_STORE_PRODUCT_BATCH_CANSALE.getOptType());
        // Merchant product ids of the selected rows plus their children. The list is not
        // de-duplicated.
        return merchantProductIdList;
    }

    /**
     * Appends the parent products of the given rows to productList itself, each set to canSale 0
     * with the current update time. The list must therefore be mutable. A null or empty list adds
     * nothing. Type 2 queries parentMerchantProduct; any other type queries parentProduct.
     */
    public void valueCombine(List<ProductPO> productList,Integer type) {
        List<ProductPO> parentProduct = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(productList)) {
            List<Long> queryList= productList != null ? productList.stream().map(x -> x.getId()).collect(Collectors.toList()) : new ArrayList<>();
            if(type == 2) {
                parentProduct = productMapper.parentMerchantProduct(queryList,type);
            }else {
                parentProduct = productMapper.parentProduct(queryList,type);
            }
            if(CollectionUtils.isNotEmpty(parentProduct)) {
                parentProduct.forEach(p -> {p.setCanSale(0);p.setUpdateTime(new Date());});
                productList.addAll(parentProduct);
            }
        }
    }

    /**
     * Rows come back only with data type 3 and only from the authorized stores, joined to product
     * info through refId for medicalType and type. When both the code list and the id list are
     * given, the id query replaces the code query's result. With neither given, the result is an
     * empty list.
     */
    private List<ProductResultVO> listProductResult(DispatchProductDTO dispatchProductDTO, List<Long> authStoreIdList) {
        List<ProductResultVO> productList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpCodeList())) {
            EntityQueryParam sp = new EQ(ProductPO.class, "sp");
            EntityQueryParam pr = new EQ(ProductInfoPO.class, "pr");
            sp.selects("id", "storeId", "code", "merchantProductId","typeOfProduct" ,"refId", "dataType", "thirdMerchantProductCode");
            sp.in("code", dispatchProductDTO.getMpCodeList()).eq("dataType", 3).in("storeId", authStoreIdList);
            pr.selects("medicalType", "type");
            sp.join(pr).on("refId", "id");
            sp.withResultClass(ProductResultVO.class);
            productList = productMapper.listForEntity(sp);
        }
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            EntityQueryParam sp = new EQ(ProductPO.class, "sp");
            EntityQueryParam pr = new EQ(ProductInfoPO.class, "pr");
            // Unlike the code query, this one also selects parentId.
            sp.selects("id", "storeId", "code","merchantProductId", "typeOfProduct","parentId", "refId", "dataType", "thirdMerchantProductCode");
            sp.in("id", dispatchProductDTO.getMpIdList()).eq("dataType", 3).in("storeId", authStoreIdList);
            pr.selects("medicalType", "type");
            sp.join(pr).on("refId", "id");
            sp.withResultClass(ProductResultVO.class);
            productList = productMapper.listForEntity(sp);
        }
        return productList;
    }


    @Override
    public List<Long> platformUpdateStoreMpCanSaleWithTx(DispatchProductDTO dispatchProductDTO, List<AuthStoreDTO> authStoreDTOList, List<Long> authStoreIdList) {
        List<Long> allStoreMpIdList = Lists.newArrayList();
        List<Long> merchantProductIdList = Lists.newArrayList();

        //0 查询要调整上下架状态的商品列表，分为单品和套餐
        List<ProductPO> productList = listProductList(dispatchProductDTO, authStoreIdList, 1);
        List<Long> multiplyProductIdList = Lists.newArrayList();
        getProductInfo(productList, allStoreMpIdList, merchantProductIdList, multiplyProductIdList);

        // Children of combos are added so they change state together with the combo.
        List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
        if (CollectionUtils.isNotEmpty(childProductIdList)) {
            for (ProductPO childPO : childProductIdList) {
                allStoreMpIdList.add(childPO.getId());
                merchantProductIdList.add(childPO.getMerchantProductId());
            }
        }
        //1 批量修改商品上下架状态
        List<ProductPO> updateList = new ArrayList<>();
        Date ctime = new Date();
        // Collectors.toMap without a merge function throws IllegalStateException if productList
        // holds the same id twice. Child rows added from combos are not keys here, so when putting
        // on sale they always receive ctime.
        Map<Long, Date> productFirstShelfTimeMap = productList.stream().filter(p -> p.getFirstShelfTime() != null)
                .collect(Collectors.toMap(BaseEntity::getId, ProductPO::getFirstShelfTime));
        for (Long storeMpId : allStoreMpIdList) {
            ProductPO productPO = new ProductPO();
            productPO.setId(storeMpId);
            productPO.setCanSale(dispatchProductDTO.getCanSale());
            if (productFirstShelfTimeMap != null) {
                // For example, canSale 1 and no stored firstShelfTime gives ctime, which sends the
                // row to firstShelfIds below. canSale 0, or a row that already has a time, leaves
                // it null.
                if (null != dispatchProductDTO.getCanSale() && dispatchProductDTO.getCanSale() == 1 && null == productFirstShelfTimeMap.get(storeMpId)) {
                    productPO.setFirstShelfTime(ctime);
                }
            }
            if (dispatchProductDTO.getCanSaleType() != null) {
                productPO.setCanSaleType(dispatchProductDTO.getCanSaleType());
            }

            productPO.setUpdateTime(new Date());
            updateList.add(productPO);
        }
        //查询出vos
        List<ProductResultVO> vos = listProductResult(dispatchProductDTO, authStoreIdList);
        List<AuthStoreDTO> storeInfoList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(authStoreDTOList)) {
            for (AuthStoreDTO authStoreDTO : authStoreDTOList) {
                Long storeId = authStoreDTO.getStoreId();
                // Only authorised stores that the request also names are checked, so a request
                // without storeIdList skips the prescription check entirely.
                if (dispatchProductDTO != null && CollectionUtils.isNotEmpty(dispatchProductDTO.getStoreIdList())) {
                    if (dispatchProductDTO.getStoreIdList().contains(storeId)) {
                        storeInfoList.add(authStoreDTO);
                    }
                }
            }
            //上架处方使用限制
            List<Long> miStoreId = storeInfoList.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList());
            if (miStoreId.size() > 0) {
                //判断是不是处方药
                Boolean aBoolean = isPrescription(vos);
                if (aBoolean) {
                    StoreQueryStoreStatusByOrgIdRequest request=new StoreQueryStoreStatusByOrgIdRequest();
                    request.setOrgId(miStoreId);
                    List<StoreQueryStoreStatusByOrgIdResponse> invoke = SoaSdk.invoke(request);

                    //门店处方开通情况
                    List<Integer> status = invoke.stream().map(StoreQueryStoreStatusByOrgIdResponse::getPrescriptionStatus).collect(Collectors.toList());
                    //获取处方开通数据  获取未开通处方药服务名称
                    List<Long> notEffectStoreId = invoke.stream().filter(a -> 0 == a.getPrescriptionStatus().intValue()).map(StoreQueryStoreStatusByOrgIdResponse::getOrgId).collect(Collectors.toList());
                    List<String> storeName = storeInfoList.stream().filter(a -> notEffectStoreId.contains(a.getStoreId())).map(AuthStoreDTO::getStoreName).collect(Collectors.toList());
                    // Filtering starts only when at least one requested store reports prescription
                    // status 0. If every store reports 1, updateList stays whole. If some stores
                    // report 1, only rows in those stores stay. If none report 1, the call fails
                    // with 100306, listing the names of the stores without the service.
                    if (status.contains(0)) {
                        //开通处方
                        List<Long> effectStoreId = invoke.stream().filter(a -> 1 == a.getPrescriptionStatus().intValue()).map(StoreQueryStoreStatusByOrgIdResponse::getOrgId).collect(Collectors.toList());
                        if (CollectionUtils.isNotEmpty(effectStoreId)) {
                            logger.info("开通处方服务药店 {}", com.alibaba.fastjson.JSONObject.toJSONString(effectStoreId));
                            List<Long> mpList = updateList.stream().map(BaseEntity::getId).collect(Collectors.toList());
                            Q queryParam = new Q();
                            queryParam.selects("id").in("id", mpList).eq("dataType", 3).in("storeId", effectStoreId);
                            List<Long> tempList = this.productMapper.listForLong(queryParam);
                            // Rows outside prescription-enabled stores leave updateList here. They
                            // are neither written nor put in the event, but their merchant product
                            // ids still reach the returned list.
                            updateList = updateList.stream().filter(a -> tempList.contains(a.getId())).collect(Collectors.toList());
                            logger.info("开通处方服务药店商品 {}", com.alibaba.fastjson.JSONObject.toJSONString(updateList));
                        } else if (CollectionUtils.isEmpty(effectStoreId)) {
                            //未开通处方服务
                            if (storeName.size() > 0) {
                                logger.info("暂未开通处方服务，暂不可上架处方药商品。请先联系平台商务人员，开通处方服务 {}",
                                        com.alibaba.fastjson.JSONObject.toJSONString(storeName));
                                OdyBusinessException odyBusinessException = OdyExceptionFactory.businessException("100306",
                                        new Object[]{storeName});
                                odyBusinessException.setObjs(new Object[]{storeName});
                                throw odyBusinessException;
                            }
                        }
                    }
                }
            }
        }

        if (CollectionUtils.isNotEmpty(updateList)) {
            logger.info("批量更新店铺商品上下架状态 {}", com.alibaba.fastjson.JSONObject.toJSONString(updateList));
            List<Long> firstShelfIds = new ArrayList<>();
            List<Long> noFirstShelfIds = new ArrayList<>();
            // Rows given a first shelf time go through the request carrying the extra Date, and
            // every other row uses the three-argument form. Both write the same canSale from the
            // request.
            updateList.forEach(item -> {
                if (item.getCanSale() == 1 && item.getFirstShelfTime() != null)
                    firstShelfIds.add(item.getId());
                else
                    noFirstShelfIds.add(item.getId());
            });
            logger.info("offSaleStoreMpWithTx {} -> {}", 8, System.currentTimeMillis());
            if (CollectionUtils.isNotEmpty(firstShelfIds)) {
                Collections.sort(firstShelfIds);
                productMapper.updateCanSaleByIds(new UpdateProductCanSaleReq(firstShelfIds, dispatchProductDTO.getCanSale(), new Date(), new Date()));
            }
            if (CollectionUtils.isNotEmpty(noFirstShelfIds)) {
                Collections.sort(noFirstShelfIds);
                productMapper.updateCanSaleByIds(new UpdateProductCanSaleReq(noFirstShelfIds, dispatchProductDTO.getCanSale(), new Date()));
            }
        }

        valueCombine(updateList, MpCommonConstant.DATA_TYPE_STORE);
        Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = updateList.stream()
                .map(item -> new ProductCanSaleEvent.CanSaleItem(item.getId(), item.getCanSale()))
                .collect(Collectors.toSet());
        // The event is published even when updateList is empty, and then carries an empty set.
        publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));




        // Combos, their children and repeated rows can share merchant product ids, so the result
        // is deduplicated.
        return merchantProductIdList.stream().distinct().collect(Collectors.toList());
    }


    /**
     * Produces one error per code and store pair, so 2 codes and 3 stores give 6 entries.
     */
    private void wapperOffSaleStoreProductInfoErrorMessage(List<String> codes, List<Long> authStoreIdList, List<OffSaleStoreProductInfoErrorVO> errorMessages) {
        for (String code : codes) {
            for (Long storeId : authStoreIdList) {
                OffSaleStoreProductInfoErrorVO error = new OffSaleStoreProductInfoErrorVO();
                error.setStoreId(storeId);
                error.setCode(code);
                error.setErrorMessage("商品已下架或根据商品编码未查询到要下架的店铺商品");
                errorMessages.add(error);
            }
        }
    }


    /**
     * Collects the on-sale store products to take off sale, first by code and then by explicit
     * store entries. Apart from too many codes, problems are added to errorMessages instead of
     * thrown, so the caller gets a partial list plus the reasons.
     */
    private List<ProductPO> listOffSaleProductList(DispatchProductDTO dispatchProductDTO, List<Long> authStoreIdList, Integer type, List<OffSaleStoreProductInfoErrorVO> errorMessages) {
        List<ProductPO> productList = Lists.newArrayList();
        Set<Long> authStoreIdSet = new HashSet<>(authStoreIdList);
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpCodeList())) {
            if (dispatchProductDTO.getMpCodeList().size() > MpCommonConstant.MAX_SPUCODE_SIZE) {
                throw OdyExceptionFactory.businessException("100154");
            }
            List<Long> storeIds = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(dispatchProductDTO.getStoreIdList())) {
                // Requested stores are narrowed to the authorised ones, and with no request list
                // every authorised store is used.
                storeIds = dispatchProductDTO.getStoreIdList().stream().filter(authStoreIdSet::contains).collect(Collectors.toList());
            } else {
                storeIds = authStoreIdList;
            }
            Q query = new Q();
            query.selects("id", "code", "canSale", "merchantProductId", "canSaleType", "typeOfProduct", "channelCode", "refId", "storeId", "firstShelfTime").in("code", dispatchProductDTO.getMpCodeList()).eq("dataType", 3).in("storeId", storeIds);
            productList = this.productMapper.list(query);
            if (CollectionUtils.isEmpty(productList)) {
                // With no match at all, every code is reported once per store.
                wapperOffSaleStoreProductInfoErrorMessage(dispatchProductDTO.getMpCodeList(), storeIds, errorMessages);
                return Lists.newArrayList();
            }
            Set<String> codeSet = productList.stream().map(ProductPO::getCode).collect(Collectors.toSet());
            for (String code : dispatchProductDTO.getMpCodeList()) {
                if (!codeSet.contains(code)) {
                    wapperOffSaleStoreProductInfoErrorMessage(Lists.newArrayList(code), storeIds, errorMessages);
                }
            }
            List<ProductPO> canSaleProductList = Lists.newArrayList();
            for (ProductPO productPO : productList) {
                // A null canSale counts as off sale, so the row is reported instead of returned.
                if (Integer.valueOf(1).equals(productPO.getCanSale())) {
                    canSaleProductList.add(productPO);
                } else {
                    OffSaleStoreProductInfoErrorVO error = new OffSaleStoreProductInfoErrorVO();
                    error.setStoreId(productPO.getStoreId());
                    error.setCode(productPO.getCode());
                    error.setErrorMessage("商品已下架或根据商品编码未查询到要下架的店铺商品");
                    errorMessages.add(error);
                }
            }
            productList = canSaleProductList;
        }
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getOffSaleStoreProducts())) {
            List<Long> storeIds = dispatchProductDTO.getOffSaleStoreProducts().stream().filter(x -> authStoreIdSet.contains(x.getStoreId())).map(x -> x.getStoreId()).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(storeIds)) {
                Q queryParam = new Q();
                queryParam.selects("id", "code", "merchantProductId", "canSaleType", "typeOfProduct", "channelCode", "refId", "storeId", "firstShelfTime")
                        .in("id", dispatchProductDTO.getMpIdList()).eq("dataType", 3).in("storeId", storeIds);
                //不查询下架的商品
                queryParam.eq("canSale", Integer.valueOf(1));
                // This replaces the list from the code branch rather than merging with it. When no
                // entry has an authorised store, the earlier list is kept and used for the id
                // check below.
                productList = this.productMapper.list(queryParam);
            }
            Set<Long> productIdSet = new HashSet<>();
            if (CollectionUtils.isNotEmpty(productList)) {
                productIdSet = productList.stream().map(x -> x.getId()).collect(Collectors.toSet());
            }
            // Each entry gets at most one error. A missing store permission is reported first and
            // skips the product check.
            for (OffSaleStoreProductInfoDTO dto : dispatchProductDTO.getOffSaleStoreProducts()) {
                if (!authStoreIdSet.contains(dto.getStoreId())) {
                    OffSaleStoreProductInfoErrorVO error = new OffSaleStoreProductInfoErrorVO();
                    error.setStoreId(dto.getStoreId());
                    error.setCode(dto.getCode());
                    error.setErrorMessage("没有该店铺的操作权限");
                    errorMessages.add(error);
                    continue;
                }
                if (!productIdSet.contains(dto.getId())) {
                    OffSaleStoreProductInfoErrorVO error = new OffSaleStoreProductInfoErrorVO();
                    error.setStoreId(dto.getStoreId());
                    error.setCode(dto.getCode());
                    error.setErrorMessage("商品已下架或根据商品编码未查询到要下架的店铺商品");
                    errorMessages.add(error);
                }
            }
            if (CollectionUtils.isEmpty(productList)) {
                return Lists.newArrayList();
            }
        }
        return productList;
    }


    private List<ProductPO> listProductList(DispatchProductDTO dispatchProductDTO, List<Long> authStoreIdList, Integer type) {
        List<ProductPO> productList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpCodeList())) {
            // More codes than MAX_SPUCODE_SIZE are rejected with 100154 before any query runs.
            if (dispatchProductDTO.getMpCodeList().size() > MpCommonConstant.MAX_SPUCODE_SIZE) {
                throw OdyExceptionFactory.businessException("100154");
            }
            EntityQueryParam p = new EQ(ProductPO.class, "p");
            p.selects("id", "code", "merchantProductId", "canSaleType", "typeOfProduct", "channelCode","refId" ,"storeId", "firstShelfTime", "thirdMerchantProductCode")
                    .in("code", dispatchProductDTO.getMpCodeList()).eq("dataType", 3).in("storeId", authStoreIdList);

            EntityQueryParam mpc = new EQ(MpPurchaseControlPO.class, "mpc");
            mpc.eq("dataType", 3);
            //上架ID的
            if (Objects.equals(1, dispatchProductDTO.getCanSale())) {
                mpc.eq("canSale", 0);
            } else {
                mpc.eq("canSale", 1);
            }
            p.join(mpc).on("id", "merchantProductId");
            productList = this.productMapper.list(p);
        }
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            EntityQueryParam p = new EQ(ProductPO.class, "p");
            p.selects("id", "code", "merchantId", "merchantProductId", "canSaleType", "typeOfProduct", "channelCode","refId" ,"storeId", "firstShelfTime", "thirdMerchantProductCode")
                    .in("id", dispatchProductDTO.getMpIdList()).eq("dataType", 3).in("storeId", authStoreIdList);

            EntityQueryParam mpc = new EQ(MpPurchaseControlPO.class, "mpc");
            mpc.eq("dataType", 3);
            p.join(mpc).on("id", "merchantProductId");
            // The id branch has no canSale filter. When both codes and ids are given, it replaces
            // the list built from codes.
            productList = this.productMapper.list(p);
        }
        // An empty result fails with 100164 when taking off sale and with 100165 otherwise,
        // including when canSale is null.
        if (CollectionUtils.isEmpty(productList)) {
            if (Objects.equals(dispatchProductDTO.getCanSale(), 0)) {
                throw OdyExceptionFactory.businessException("100164");
            } else {
                throw OdyExceptionFactory.businessException("100165");
            }
        }
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpCodeList())) {
            Set<String> codeSet = productList.stream().map(ProductPO::getCode).collect(Collectors.toSet());
            for (String code : dispatchProductDTO.getMpCodeList()) {
                if (!codeSet.contains(code)) {
                    throw OdyExceptionFactory.businessException("100132", Messages.getMsg("product.code.is.not.exists", code));
                }
            }
        }
        // Putting on sale also requires checkProductBriefCodeMatched to accept the whole list,
        // else the call fails with 791016.
        if (dispatchProductDTO.getCanSale().intValue() == 1 && !checkProductBriefCodeMatched(productList)) {
            throw OdyExceptionFactory.businessException("791016");
        }
        return productList;
    }


    /**
     * Fills the three lists in place, one entry per product, so ids may repeat. typeOfProduct 3
     * marks a combo, and the caller adds its children afterwards.
     */
    private void getProductInfo(List<ProductPO> productList, List<Long> allStoreMpIdList, List<Long> merchantProductIdList, List<Long> multiplyProductIdList) {
        for (ProductPO productPO : productList) {
            allStoreMpIdList.add(productPO.getId());
            //套餐
            if (Objects.equals(productPO.getTypeOfProduct(), 3)) {
                multiplyProductIdList.add(productPO.getId());
            }
            merchantProductIdList.add(productPO.getMerchantProductId());
        }
    }

    /**
     * Only mpIdList is honoured. With an empty list nothing is updated and an empty list is
     * returned.
     */
    @Override
    public List<Long> batchUpdateFreightTemplateWithTx(DispatchProductDTO dispatchProductDTO, List<Long> authStoreIdList) {
        List<Long> merchantProductIdList = Lists.newArrayList();
        List<Long> allStoreMpIdList = Lists.newArrayList();
        //1 查询要修改运费模板的商品列表，分为单品和套餐
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            EntityQueryParam sp = new EQ(ProductResultVO.class, "sp").in("id", dispatchProductDTO.getMpIdList()).eq("dataType", 3).in("storeId", authStoreIdList);
            sp.selects("id", "typeOfProduct", "status", "refId", "merchantId", "merchantProductId");
            List<ProductResultVO> allProductList = productMapper.listForEntity(sp);
            if (CollectionUtils.isEmpty(allProductList)) {
                throw OdyExceptionFactory.businessException("100166");
            }
            // All selected rows must belong to one merchant, else the call fails with 100157. A
            // null merchantId counts as its own value.
            Set<Long> merchantIdSet = allProductList.stream().map(ProductResultVO::getMerchantId).collect(Collectors.toSet());
            if (merchantIdSet.size() > 1) {
                throw OdyExceptionFactory.businessException("100157");
            }
            List<Long> multiplyProductIdList = Lists.newArrayList();
            setStoreProductInfo(allProductList, allStoreMpIdList, merchantProductIdList, multiplyProductIdList);
            List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
            if (CollectionUtils.isNotEmpty(childProductIdList)) {
                for (ProductPO childPO : childProductIdList) {
                    allStoreMpIdList.add(childPO.getId());
                    merchantProductIdList.add(childPO.getMerchantProductId());
                }
            }
            //2 批量更新商品运费模板ID
            List<ProductPO> updateList = Lists.newArrayList();
            for (ProductResultVO productResultVO : allProductList) {
                merchantProductIdList.add(productResultVO.getMerchantProductId());
                ProductPO product = new ProductPO();
                product.setId(productResultVO.getId());
                product.setUpdateTime(new Date());
                product.setFreightTemplateId(dispatchProductDTO.getFreightTemplateId());
                updateList.add(product);
            }
            // Only freightTemplateId and updateTime are written, matched by id.
            this.productMapper.batchUpdateByJdbc(new BU(updateList).withUpdateFields("freightTemplateId", "updateTime").eqField("id"));

            // The cache is cleared after the write so that a reload sees the new template.
            pruductCacheService.clearProductCacheProduct(updateList);
        }
        return merchantProductIdList;
    }


    @Override
    public List<Long> batchUpdateOperateZoneWithTx(DispatchProductDTO dispatchProductDTO, List<Long> authStoreIdList) {
        List<Long> merchantProductIdList = Lists.newArrayList();
        List<Long> allStoreMpIdList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            EntityQueryParam sp = new EQ(ProductResultVO.class, "sp")
                    .in("id", dispatchProductDTO.getMpIdList())
                    .eq("dataType", 3)
                    .in("storeId", authStoreIdList);
            sp.selects("id", "typeOfProduct", "status", "refId", "storeId", "merchantProductId");

            EntityQueryParam pr = new EQ(ProductInfoPO.class, "pr");
            pr.selects("type");
            sp.join(pr).on("refId", "id");

            List<ProductResultVO> allProductList = this.productMapper.listForEntity(sp);
            // Nothing left after the authorized-store and data-type filter is an error, not an
            // empty result.
            if (CollectionUtils.isEmpty(allProductList)) {
                throw OdyExceptionFactory.businessException("100166");
            }
            Set<Long> storeIdSet = allProductList.stream().map(ProductResultVO::getStoreId).collect(Collectors.toSet());
            // 只允许操作同一店铺下的商品
            if (storeIdSet.size() > 1) {
                throw OdyExceptionFactory.businessException("100168");
            }

            List<Long> multiplyProductIdList = Lists.newArrayList();
            setStoreProductInfo(allProductList, allStoreMpIdList, merchantProductIdList, multiplyProductIdList);

            // 查询子集商品(是否存在父商品)
            List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
            if (CollectionUtils.isNotEmpty(childProductIdList)) {
                for (ProductPO childPO : childProductIdList) {
                    allStoreMpIdList.add(childPO.getId());
                    merchantProductIdList.add(childPO.getMerchantProductId());
                }
            }

            // 修改运营区域
            List<ProductPO> updateList = new ArrayList<>();
            for (Long storeMpId : allStoreMpIdList) {
                ProductPO productPO = new ProductPO();
                productPO.setId(storeMpId);
                productPO.setUpdateTime(new Date());
                productPO.setOperationAreaCode(dispatchProductDTO.getOperationAreaCode());
                updateList.add(productPO);
            }
            // Only operationAreaCode and updateTime are written, matched on id. The cache is
            // cleared afterwards so stale areas are not served.
            this.productMapper.batchUpdateByJdbc(new BU(updateList).withUpdateFields("operationAreaCode", "updateTime").eqField("id"));
            pruductCacheService.clearProductCacheProduct(updateList);
        }
        // Returns an empty list when no mpIds are given.
        return merchantProductIdList;
    }

    /**
     * Fills the three output lists from the query rows. Multi-spec rows (typeOfProduct 3) are also
     * collected for the child lookup.
     */
    private void setStoreProductInfo(List<ProductResultVO> productList, List<Long> allStoreMpIdList, List<Long> merchantProductIdList, List<Long> multiplyProductIdList) {
        for (ProductResultVO productResultVO : productList) {
            allStoreMpIdList.add(productResultVO.getId());
            if (Objects.equals(productResultVO.getTypeOfProduct(), 3)) {
                multiplyProductIdList.add(productResultVO.getId());
            }
            merchantProductIdList.add(productResultVO.getMerchantProductId());
        }
    }

    @Override
    public List<StoreProductInfoVO> listStoreProductStockById(ProductResultVO productResultVO) {
        List<StoreProductInfoVO> storeProductInfoVOList = Lists.newArrayList();
        EntityQueryParam sp = new EQ(ProductResultVO.class, "sp")
                .eq("parentId", productResultVO.getId())
                .eq("dataType", 3);

        sp.selects("id", "code", "storeId", "typeOfProduct", "parentId", "merchantProductId");
        List<ProductResultVO> storeProductList = this.productMapper.listForEntity(sp);
        if (CollectionUtils.isEmpty(storeProductList)) {
            throw OdyExceptionFactory.businessException("100166");
        }

        List<Long> mpIds = storeProductList.stream().map(ProductInfoVO::getId).collect(Collectors.toList());
        Long storeId = null;
        // This becomes 3 as soon as any returned row is multi-spec. Sale attributes and parent
        // hiding below depend on it.
        Integer typeOfProduct = 0;
        List<Long> itemIds = Lists.newArrayList();
        for (ProductResultVO product : storeProductList) {
            if (Objects.equals(product.getTypeOfProduct(), 3)) {
                typeOfProduct = product.getTypeOfProduct();
            }
            storeId = product.getStoreId();
            itemIds.add(product.getId());
        }

        Map<Long, String> productAttributeMap = Maps.newHashMap();
        if (Objects.equals(typeOfProduct, 3)) {
            productAttributeMap = mpAttributeService.listMpAttributesForDisplay(MpCommonConstant.ATT_TYPE_SERIES, itemIds);
        }

        List<ImVirtualChannelStockVO> imVirtualChannelStockVOList = this.imVirtualChannelStockManage.listStoreProductStockByItemId(itemIds, MpCommonConstant.WAREHOUSE_TYPE_1);
        Map<Long, ImVirtualChannelStockVO> imVirtualChannelStockMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(imVirtualChannelStockVOList)) {
            // Collectors.toMap throws if two stock rows share an itemId.
            imVirtualChannelStockMap = imVirtualChannelStockVOList.stream().collect(Collectors.toMap(ImVirtualChannelStockVO::getItemId, Function.identity()));
        }
        for (ProductResultVO storeProduct : storeProductList) {
            // 多规格不显示虚拟父集商品
            if (Objects.equals(typeOfProduct, 3)
              &&  Objects.equals(storeProduct.getId(), storeProduct.getParentId())) {
                continue;
            }
            StoreProductInfoVO storeProductInfoVO = new StoreProductInfoVO();
            storeProductInfoVO.setCode(storeProduct.getCode());
            // When attributes were not loaded, the map is empty and the sale attribute stays null.
            storeProductInfoVO.setSaleAttribute(productAttributeMap.get(storeProduct.getId()));
            storeProductInfoVO.setStoreMpId(storeProduct.getId());

            // Rows without a stock record carry only code, sale attribute and store product id.
            ImVirtualChannelStockVO imVirtualChannelStock = imVirtualChannelStockMap.get(storeProduct.getId());
            if (imVirtualChannelStock != null) {
                storeProductInfoVO.setVirtualStockId(imVirtualChannelStock.getId());
                // A missing frozen quantity is shown as zero and a missing auto-update status as
                // "1".
                storeProductInfoVO.setFreezeStockNum(imVirtualChannelStock.getFreezeStockNum() == null ? BigDecimal.ZERO : imVirtualChannelStock.getFreezeStockNum());
                storeProductInfoVO.setVirtualStockNum(imVirtualChannelStock.getVirtualStockNum());
                storeProductInfoVO.setAutoUpdateId(imVirtualChannelStock.getAutoUpdateId());
                storeProductInfoVO.setAutoUpdateValidityTimeStart(imVirtualChannelStock.getAutoUpdateValidityTimeStart());
                storeProductInfoVO.setAutoUpdateValidityTimeEnd(imVirtualChannelStock.getAutoUpdateValidityTimeEnd());
                storeProductInfoVO.setAutoUpdateStatus(imVirtualChannelStock.getAutoUpdateStatus() == null ? "1" : imVirtualChannelStock.getAutoUpdateStatus());
                storeProductInfoVO.setAutoUpdateStockNum(imVirtualChannelStock.getAutoUpdateStockNum());
            }
            storeProductInfoVOList.add(storeProductInfoVO);
        }
        return storeProductInfoVOList;
    }


    @Override
    public List<Long> updateSingleStoreStockWithTx(List<StoreProductInfoVO> storeProductInfoList, List<Long> authStoreIdList) {
        logger.info("后台修改店铺商品库存 {}", JSONObject.toJSONString(storeProductInfoList));
        List<Long> merchantProductIdList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(storeProductInfoList)) {
            List<Long> storeMpIdList = storeProductInfoList.stream().map(StoreProductInfoVO::getStoreMpId).collect(Collectors.toList());

            EntityQueryParam sp = new EQ(ProductResultVO.class, "sp")
                    .in("id", storeMpIdList)
                    .eq("dataType", 3).in("storeId", authStoreIdList);

            sp.selects("id", "code", "storeId", "merchantId", "merchantProductId", "channelCode", "typeOfProduct", "refId");
            List<ProductResultVO> productList = this.productMapper.listForEntity(sp);
            // 校验
            boolean check = checkUpdateProductStock(productList);
            if (!check) {
                throw OdyExceptionFactory.businessException("791014");
            }

            // The returned merchant product ids come from the rows found, not from the request.
            merchantProductIdList = productList.stream().map(ProductResultVO::getMerchantProductId).collect(Collectors.toList());
            Map<Long, ProductResultVO> productMap = productList.stream().collect(Collectors.toMap(ProductInfoVO::getId, Function.identity()));
            Map<Long, BigDecimal> freezeStockNumMap = this.getFreezeStockNumMap(storeMpIdList);

            List<ImVirtualChannelStockPO> imVirtualChannelStockPOList = imVirtualChannelStockMapper.list(new Q().in("itemId", storeMpIdList).eq("warehouseId", -1L));
            // Collectors.toMap throws on duplicate keys, so each item may have at most one stock
            // row with warehouseId -1. Items found here are updated by their row id; all others
            // are inserted.
            Map<Long, ImVirtualChannelStockPO> existMap = imVirtualChannelStockPOList.stream().collect(Collectors.toMap(ImVirtualChannelStockPO::getItemId, Function.identity()));
            List<ImVirtualChannelStockPO> updateChannelStockList = Lists.newArrayList();
            List<ImVirtualChannelStockPO> addChannelStockList = Lists.newArrayList();
            for (StoreProductInfoVO storeProductInfoVO : storeProductInfoList) {
                // Entries whose store product was not returned are ignored. That covers an
                // unauthorized store, a wrong data type or an unknown id.
                if (!productMap.containsKey(storeProductInfoVO.getStoreMpId())) {
                    continue;
                }
                BigDecimal virtualStockNum = BigDecimal.ZERO;
                BigDecimal virtualAvailableStockNum = storeProductInfoVO.getVirtualAvailableStockNum();
                // A store product with no stock row has no frozen quantity, so it counts as zero.
                BigDecimal freezeStockNum = ObjectUtil.defaultIfNull(freezeStockNumMap.get(storeProductInfoVO.getStoreMpId()), BigDecimal.ZERO);
                if (freezeStockNum != null) {
                    // Virtual stock is the requested available quantity plus the current frozen
                    // quantity. For example, 10 available and 3 frozen store 13 as virtual stock,
                    // so the available figure the user typed is kept.
                    virtualStockNum = virtualAvailableStockNum.add(freezeStockNum);
                }

                ImVirtualChannelStockPO imVirtualChannelStock = new ImVirtualChannelStockPO();
                imVirtualChannelStock.setItemId(storeProductInfoVO.getStoreMpId());
                imVirtualChannelStock.setVirtualAvailableStockNum(virtualAvailableStockNum);
                imVirtualChannelStock.setVirtualStockNum(virtualStockNum);
                imVirtualChannelStock.setFreezeStockNum(freezeStockNum);

                if(existMap.containsKey(storeProductInfoVO.getStoreMpId())){
                    imVirtualChannelStock.setId(existMap.get(storeProductInfoVO.getStoreMpId()).getId());
                    updateChannelStockList.add(imVirtualChannelStock);
                } else {
                    // New stock rows copy merchant, merchantProductId, channel and store from the
                    // product row and use the single-store warehouse id.
                    imVirtualChannelStock.setMerchantId(productMap.get(storeProductInfoVO.getStoreMpId()).getMerchantId());
                    imVirtualChannelStock.setMerchantProductId(productMap.get(storeProductInfoVO.getStoreMpId()).getMerchantProductId());
                    imVirtualChannelStock.setChannelCode(productMap.get(storeProductInfoVO.getStoreMpId()).getChannelCode());
                    imVirtualChannelStock.setStoreId(productMap.get(storeProductInfoVO.getStoreMpId()).getStoreId());
                    imVirtualChannelStock.setWarehouseId(StockCommonConstant.SINGLE_STORE_STOCK_WAREHOUSE_ID);
                    addChannelStockList.add(imVirtualChannelStock);
                }
            }
            if (CollectionUtils.isNotEmpty(updateChannelStockList)) {
                this.imVirtualChannelStockManage.batchUpdateSingleStoreStockWithTx(updateChannelStockList);
            }

            if (CollectionUtils.isNotEmpty(addChannelStockList)) {
                this.imVirtualChannelStockManage.batchAddSingleStoreStockWithTx(addChannelStockList);
            }
            //更新第三方库存
            syncThirdProductManage.syncThirdMp(storeMpIdList, 3, 2);
            // 业务完成发事件
            publisher.publishEvent(new StockChannelChangeEvent(storeMpIdList));
        }
        return merchantProductIdList;
    }

    private boolean checkUpdateProductStock(List<ProductResultVO> productList) {
        // An empty list skips the check and returns true. The pharmaceutical and O2O rule is
        // applied only to the first returned row, using its refId, channel and typeOfProduct.
        if(!productList.isEmpty() || productList.size()==1){
            ProductResultVO productResultVO = productList.get(0);
            //获取到主表ID
            Long refId = productResultVO.getRefId();
            // The product's refId points to its main product info row, whose type decides the
            // rule.
            ProductInfoPO productInfo = this.productInfoManage.get(new Q().eq("id", refId));
            logger.info(" checkUpdateProductStock --> productInfo : {}", JSON.toJSONString(productInfo));
            if(null!=productInfo){
                String channelCode = productResultVO.getChannelCode();
                Integer typeOfProduct = productResultVO.getTypeOfProduct();
                Integer type = productInfo.getType();
                logger.info("channelCode :{}   typeOfProduct:{}   type:{}",channelCode,typeOfProduct,type);
                // 医药类商品且属于O2O渠道时不能编辑
                if(MpCommonConstant.PRODUCT_INFO_TYPE_YIYAO.equals(type) && InitializedMpCommonConstant.O2O_CHANNEL_CODE_LIST.contains(channelCode)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Items with no stock row are absent from the map. If an item appears twice, the last row
     * wins.
     */
    private Map<Long, BigDecimal> getFreezeStockNumMap(List<Long> mpIds) {
        List<ImVirtualChannelStockVO> list = this.stockManage.listStoreStock(mpIds, MpTypeConstant.MP_WAREHOUSE_TYPE_1);
        Map<Long, BigDecimal> stockNumMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(list)) {
            for (ImVirtualChannelStockVO stock : list) {
                stockNumMap.put(stock.getItemId(), stock.getFreezeStockNum());
            }
        }
        return stockNumMap;
    }


    @Override
    public List<Long> merchantProductCancelSubmitWithTx(DispatchProductDTO dispatchProductDTO) {
        List<Long> allProductIdList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(dispatchProductDTO.getMpIdList())) {
            List<Long> multiplyProductIdList = Lists.newArrayList();
            EntityQueryParam sp = new EQ(ProductResultVO.class, "sp")
                    .in("id", dispatchProductDTO.getMpIdList())
                    .eq("sourceType", 2);
            sp.selects("id", "code", "status", "typeOfProduct", "merchantId");
            List<ProductResultVO> productList = this.newMerchantProductMapper.listForEntity(sp);
            if (CollectionUtils.isEmpty(productList)) {
                throw OdyExceptionFactory.businessException("100170");
            }
            for (ProductResultVO merchantProduct : productList) {
                // Every selected product must have status 1. The first one that does not aborts
                // the whole call, with its code in the error.
                if (!Objects.equals(merchantProduct.getStatus(), 1)) {
                    throw OdyExceptionFactory.businessException("100171", merchantProduct.getCode());
                }
                allProductIdList.add(merchantProduct.getId());
                if (Objects.equals(merchantProduct.getTypeOfProduct(), 3)) {
                    multiplyProductIdList.add(merchantProduct.getId());
                }
            }
            // Children of multi-spec products get the same status so they stay in step with their
            // parents.
            List<ProductPO> childProductIdList = getChildProductIdList(multiplyProductIdList);
            if (CollectionUtils.isNotEmpty(childProductIdList)) {
                for (ProductPO childPO : childProductIdList) {
                    allProductIdList.add(childPO.getId());
                }
            }
            List<ProductPO> auditList = new ArrayList<>();
            for (Long merchantProductId : allProductIdList) {
                ProductPO auditPO = new ProductPO();
                auditPO.setId(merchantProductId);
                auditPO.setStatus(dispatchProductDTO.getStatus());
                auditPO.setUpdateTime(new Date());
                auditList.add(auditPO);
            }
            // The rows are read through the merchant product mapper but written through the
            // product mapper, keyed by id. Only status and updateTime change.
            this.productMapper.batchUpdateByJdbc(new BU(auditList).withUpdateFields("status", "updateTime").eqField("id"));
            // The cache is cleared after the write so readers do not keep the old status.
            pruductCacheService.clearProductCacheProduct(auditList);
        }
        return allProductIdList;
    }

    @Override
    public List<Map<Integer, Integer>> countMerchantProductStatusList(Map<String, Object> filterMap, Integer useType) {
        boolean hasMerchantId = filterMap.containsKey("merchantIdList");
        RangeConfig rangeConfig = ConfigReadUtil.getRangeConfig();
        if (rangeConfig.isCheck()) {
            List<AuthMerchantDTO> authMerchantList = EmployeeContainer.getMerchantInfo().getAuthMerchantList();
            // The caller's filterMap is changed in place. The authorized merchant list is added
            // under "_merchantIdList" only when range checking is on, the caller gave no
            // "merchantIdList", the list is non-empty and below the configured range, and the
            // session merchant ids do not contain -1.
            if (!hasMerchantId && CollectionUtils.isNotEmpty(authMerchantList) && authMerchantList.size() < rangeConfig.getMerchantRange() && !SessionHelper.getMerchantIds().contains(-1L)) {
                filterMap.put("_merchantIdList", authMerchantList.stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList()));
            }
        }
        return this.productMapper.countMerchantProductStatusMap(filterMap);
    }

    /**
     * 组装主产品数据
     * @param productInfoPO 主产品信息
     * @return ProductPO
     */
    private ProductPO assemblyProduct(ProductInfoPO productInfoPO) {
        ProductPO productPO = new ProductPO();
        // The product row takes the info row's id as both its own id and its refId, with default
        // merchant, store, channel "-1" and data type 1.
        productPO.setId(productInfoPO.getId());
        productPO.setRefId(productInfoPO.getId());
        productPO.setCode(productInfoPO.getCode());
        productPO.setForbidSaleFlag(productInfoPO.getForbidSaleFlag());
        productPO.setDrugName(productInfoPO.getDrugName());
        productPO.setMerchantId(MpCommonConstant.MERCHANT_ID);
        productPO.setStoreId(MpCommonConstant.DEFAULT_ID);
        productPO.setMerchantProductId(MpCommonConstant.DEFAULT_ID);
        productPO.setChannelCode("-1");
        productPO.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode());
        productPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
        productPO.setDataType(1);
        productPO.setTypeOfProduct(MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_0.getCode());
        productPO.setCanSale(1);
        productPO.setIsAvailable(1);
        productPO.setVersionNo(0);
        productPO.setIsDeleted(MpCommonConstant.NO);
        productPO.setCreateTime(new Date());
        return productPO;
    }


    /**
     * Builds the edit view for one product id. The product row is looked up in three sources in a
     * fixed order, and the data type it ends up with decides which tables feed the units,
     * warehouse type, invoice flags, tax rate and service shops. The rest of the view is filled
     * from related tables.
     */
    @Override
    public ProductEditVO getProductDetail(Long productId) throws Exception {
        // A null id is rejected before any query runs.
        if (productId == null) {
            throw OdyExceptionFactory.businessException("100147", new Object[0]);
        }

        ProductEditVO productEditVO = new ProductEditVO();
        // 从pro表根据id查询商品
        ProductPO productPO = productMapper.getForEntity(new EQ(ProductPO.class)
                .selectAll()
                .eq("dataType", 3)
                .eq("id", productId));

        // pro表没查到，从sp中获取
        if (productPO == null) {
            // The second source is the merchant product mapper under alias "sp", restricted to
            // dataType 2.
            EQ sp = new EQ(ProductPO.class, "sp");
            sp.eq("dataType", 2)
                    .eq("id", productId);
            productPO = newMerchantProductMapper.getForEntity(sp);
        }

        // sp中没查到，从productInfo中获取商品信息
        if (productPO == null) {
            // The last source is the productInfo row. It carries no product fields of its own, so
            // assemblyProduct turns it into a ProductPO.
            EQ p = new EQ(ProductInfoPO.class, "sp");
            p.eq("id", productId);
            ProductInfoPO infoPO = productInfoMapper.getForEntity(p);
            if (infoPO != null) {
                productPO = assemblyProduct(infoPO);
            }
        }

        // None of the three sources had the id.
        if (productPO == null) {
            throw OdyExceptionFactory.businessException("105012", new Object[0]);
        }
        ProductVO productVO = BeanUtils.copyProperties(productPO, ProductVO.class);
        // 将商品信息查出来
        ProductInfoPO productInfoPO = productInfoMapper.get(new Q()
                .selectAll()
                .eq("id", productVO.getRefId()));
        ProductInfoVO infoVO = BeanUtils.copyProperties(productInfoPO, ProductInfoVO.class);
        // 不需要改底层逻辑，只需要再复制一份给另外一个属性,前端用另一个属性就可以了
        infoVO.setMedicalManufacturerAbbv(infoVO.getMedicalManufacturer());
        // Default Chinese name from the info row. The ext block below replaces it only when
        // chineseSyncFlag is exactly 1, and for combine products the info view gets the ext name
        // too.
        productVO.setChineseName(infoVO.getChineseName());

        //判断字段增加权限
        productVO.setAuthReferenceSettlementPriceField(judgeFieldAuth("ReferenceSettlementPrice_field"));
        //商品扩展信息
        ProductExtPO productExtPO=productExtMapper.getByProductId(productVO.getId());
        Optional.ofNullable(productExtPO).ifPresent(x->{
            productVO.setChineseName(Objects.equals(x.getChineseSyncFlag(), Integer.valueOf(1)) ? x.getChineseName() : infoVO.getChineseName());
            //疗程天数
            productVO.setDaysOfMedication(productExtPO.getDaysOfMedication());
        });

        //处理适应症/主治疾病跟适应症/主治症状
        //去重并更新
        if (StringUtils.isNotBlank(infoVO.getSynMedicalDisease())) {
            // Synonym diseases and symptoms are stored '^'-separated, for example "a^b" gives
            // ["a", "b"]. They are merged into the existing list by medicalSplic.
            List<String> syndiseases = Arrays.asList(StringUtils.split(infoVO.getSynMedicalDisease(),'^').clone());
            infoVO.setMedicalDiseases(medicalSplic(infoVO.getMedicalDiseases(),syndiseases,"1"));

        }
        if (StringUtils.isNotBlank(infoVO.getSynMedicalSymptom())) {
            List<String> symptoms = Arrays.asList(StringUtils.split(infoVO.getSynMedicalSymptom(),'^').clone());
            infoVO.setMedicalSymptoms(medicalSplic(infoVO.getMedicalSymptoms(),symptoms,"1"));
        }

        // Products without a category skip the invoice flags and the category attributes below.
        Boolean hasCategoryFlag = true;
        // 类目
        if(productInfoPO.getCategoryId() == null) {
            hasCategoryFlag = false;
        }

        // Invoice flags for dataType 3 come from the linked merchant product, not from the product
        // row.
        if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productPO.getDataType()) && hasCategoryFlag){
            Long merchantProductId = productPO.getMerchantProductId();
            MerchantProductPO merchantProductPO = newMerchantProductMapper.get(new EQ(MerchantProductPO.class).eq("id",merchantProductId));
            productVO.setIsInvoice(merchantProductPO.getIsInvoice());
            productVO.setIsVatInvoice(merchantProductPO.getIsVatInvoice());
            productVO.setIsForceInvoice(merchantProductPO.getIsForceInvoice());
        }

        // 前端需要的仓库类型
        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productPO.getDataType())) {
            // For dataType 2 the warehouse type is on the row itself. For dataType 3 it is read
            // from the merchant product. Any other type keeps the value copied from the info row.
            infoVO.setWarehouseType(productPO.getWarehouseType());
        } else if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productPO.getDataType())){
            Integer warehouseType = newMerchantProductMapper.getForInteger(new Q(new String[]{"warehouseType"})
                    .eq("id",productPO.getMerchantProductId()));
            infoVO.setWarehouseType(warehouseType);
        }
        // Unit rows are keyed by refId for dataType 1, and by the product id for types 2 and 3.
        // Any other type leaves the list empty, and no unit fields are set.
        List<MpCalcUnitDTO> calcUnitDTOS =new ArrayList<>();
        //通用商品
        if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(productPO.getDataType())){
            //主单位及换算单位
            MpCalcUnitDTO mpCalcUnitDTO=new MpCalcUnitDTO();
            mpCalcUnitDTO.setMpId(productVO.getRefId());
            calcUnitDTOS=mpCalcUnitMapper.listInfoMpCalcUnit(mpCalcUnitDTO);
        }
        //自定义商品
        if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productPO.getDataType())){
            //主单位及换算单位
            MpCalcUnitDTO mpCalcUnitDTO=new MpCalcUnitDTO();
            mpCalcUnitDTO.setMpId(productVO.getId());
            calcUnitDTOS=mpCalcUnitMapper.listMerchantMpCalcUnit(mpCalcUnitDTO);
        }
        //虚拟商品
        if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productPO.getDataType())) {
            MpCalcUnitDTO mpCalcUnitDTO = new MpCalcUnitDTO();
            mpCalcUnitDTO.setMpId(productVO.getId());
            //主单位及换算单位
            calcUnitDTOS = mpCalcUnitMapper.listMpCalcUnit(mpCalcUnitDTO);
        }
        //主单位 isStandard=1
        List<MpCalcUnitDTO> mainDTOS=calcUnitDTOS.stream().filter(x-> 1==x.getIsStandard()).collect(Collectors.toList());
        //换算单位 isStandard=0
        List<MpCalcUnitDTO> assistDTOS=calcUnitDTOS.stream().filter(x-> 0==x.getIsStandard() && "g".equals(x.getUnitCode())).collect(Collectors.toList());
        if(CollectionUtils.isNotEmpty(mainDTOS)){
            infoVO.setMainUnitId(mainDTOS.get(0).getUnitId());
            infoVO.setMainUnitCode(mainDTOS.get(0).getUnitCode());
            infoVO.setMainUnitName(mainDTOS.get(0).getMeasurementUnit());
        }
        if(CollectionUtils.isNotEmpty(assistDTOS)){
            // The stored rate is inverted and truncated to two decimals. For example, 0.5 gives
            // 2.00 and 3 gives 0.33.
            infoVO.setConversionRate(BigDecimal.ONE.divide(assistDTOS.get(0).getConversionRate(), 2, BigDecimal.ROUND_DOWN));
            infoVO.setConversionValue(assistDTOS.get(0).getConversionValue());
        }
        //分类属性
        if(!MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_1.getCode().equals(productInfoPO.getUseType()) && hasCategoryFlag) {
            MpAttributeEditVO attributeEditVO = new MpAttributeEditVO();
            attributeEditVO.setMpId(productVO.getRefId());
            attributeEditVO.setAttType(MpTypeConstant.ATTR_TYPE_1);
            attributeEditVO.setCategoryId(productInfoPO.getCategoryId());
            List<MpAttributeEditVO> attributeEditVOS = attributeService.listMpAttribute(attributeEditVO);
            productEditVO.setAttributeEditVOS(attributeEditVOS);
            //3.销售属性
            if (MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_3.getCode().equals(productPO.getTypeOfProduct())) {
                attributeEditVO.setAttType(MpTypeConstant.ATTR_TYPE_2);
                List<MpAttributeEditVO> saleAttributeEditVOS = attributeService.listMpAttribute(attributeEditVO);
                productEditVO.setSaleAttributeEditVOS(saleAttributeEditVOS);
            }
        }
        // After-sale, security and description data are skipped for useType 1. Security relations
        // use the product id and the current company, while the other two use refId.
        if (!MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_1.getCode().equals(productInfoPO.getUseType())) {
            //售后信息
            MerchantProdAfterSalePO afterSalePO = mpAfterSaleManage.getMerchantProductAfterSalesByMpId(productVO.getRefId());
            //商品安全信息
            List<MerchantSecurityRelationPO> relationPOS = merchantSecurityRelationMapper.listRelationByMpId(productVO.getId(), SystemContext.getCompanyId());
            //商品描述信息
            List<MerchantProdDescribePO> describePOS = descriptionManage.queryListByProdId(productVO.getRefId());
            productEditVO.setAfterSalePO(afterSalePO);
            productEditVO.setRelationPOS(relationPOS);
            productEditVO.setDescribePOS(describePOS);
        }
        List<MerchantProdMediaVO> mediaList = Lists.newArrayList();
        List<MerchantProdMediaVO> mediaStoreList = Lists.newArrayList();

        // Only dataType 3 products with customMediaFlag 1 have their own media, looked up by the
        // product id rather than refId.
        if (Objects.equals(productVO.getDataType(), Integer.valueOf(3))
                && Objects.equals(productVO.getCustomMediaFlag(), Integer.valueOf(1))) {
            // 商家虚拟商品自定义主图且自定义商品下的数据商家媒体表的数据
            mediaStoreList = mediaManage.list(new QueryParam().eq("merchantProdId", productId));
        }

        // 取主图
        List<MerchantProdMediaPO> mediaInfos = merchantProdMediaMapper.getMainPicByMerchantProdId(Arrays.asList(productVO.getRefId()));
        // If several main pictures come back, only the first per merchantProdId is kept. The main
        // picture is placed first, ahead of the other pictures.
        if(CollectionUtils.isNotEmpty(mediaInfos)){
            //过滤出主图
            Map<Long, MerchantProdMediaPO> mediaMap = mediaInfos.stream().collect(Collectors.toMap(MerchantProdMediaPO :: getMerchantProdId, Function.identity(),
                    (v1, v2) -> v1));
            MerchantProdMediaVO vo = new MerchantProdMediaVO();
            BeanUtils.copyProperties(mediaMap.get(productVO.getRefId()), vo);
            mediaList.add(vo);
        }

        // Non-main, non-deleted pictures are appended in sortValue order.
        List<MerchantProdMediaVO> otherMediaInfos = mediaManage.list(new QueryParam().eq("merchantProdId", productVO.getRefId())
                .eq("isDeleted", Integer.valueOf(0)).neq("isMainPicture", Integer.valueOf(1)).asc("sortValue"));
        if (CollectionUtils.isNotEmpty(otherMediaInfos)) {
            mediaList.addAll(otherMediaInfos);
        }

        // Custom media replaces the normal list type by type. For example, custom types [1] and
        // normal types [1, 2] give the custom type-1 images followed by the normal type-2 images.
        if (CollectionUtils.isNotEmpty(mediaStoreList)) {
            // 虚拟商品查询媒体信息结果：[自定义图片][非自定义下其余图片类型数据]
            if (CollectionUtils.isNotEmpty(mediaList)) {
                List<Integer> mediaTypes = mediaStoreList.stream().map(MerchantProdMediaVO::getPicType).collect(Collectors.toList());
                // 非自定义下，过滤线自定义图片类型的图片
                mediaStoreList.addAll(mediaList.stream().filter(item -> !mediaTypes.contains(item.getPicType())).collect(Collectors.toList()));
            }

            mediaList = mediaStoreList;
        }
        // 组合商品
        if (MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode().equals(productPO.getTypeOfProduct())) {
            // The combine group lookup runs with session filters off. Anything added between these
            // two calls also runs unfiltered.
            SessionHelper.disableFilters();
            List<MpCombineGroupDTO> combineGroupVOS = mpCombineGroupManage.listCombineGroupByMpId(productVO.getId());
            productEditVO.setCombineGroupVOS(combineGroupVOS);
            SessionHelper.enableFilters();
            // 组合商品的产品中文名需设置为商家自定义的
            ProductExtPO extPO = productExtManage.getProductExtByMpId(productId, 3);
            if (extPO != null) {
                infoVO.setChineseName(extPO.getChineseName());
            }
            // 组合商品设置基础类目类目码
            CategoryPO categoryPO = categoryMapper.getById(productInfoPO.getCategoryId());
            if (categoryPO != null) {
                infoVO.setCategoryCode(categoryPO.getCategoryCode());
            }
        }
        // Tax rate comes from the first barcode row's priceId. dataType 3 reads the single price
        // table. dataType 2 reads the prices table and copies that row into the same PO type, so
        // the block below handles both alike.
        List<MpBarcodePriceEditVO> barcodePriceVOS = barcodePriceService.listBarcodePriceByAttribute(productVO.getId(), null, null);
        if (!CollectionUtils.isEmpty(barcodePriceVOS)) {
            MerchantProductPricePO pricePO = null;
            if (productVO.getDataType().intValue() == 3) {
                pricePO = productPriceMapper.get(new Q(new String[]{"saleTaxRateId", "saleTaxRate"}).eq("id", barcodePriceVOS.get(0).getPriceId()));
            }
            if (productVO.getDataType().intValue() == 2) {
                MerchantProductPricesPO pricesPO = merchantProductPricesMapper.get(new Q(new String[]{"saleTaxRateId", "saleTaxRate"}).eq("id", barcodePriceVOS.get(0).getPriceId()));
                if (Objects.nonNull(pricesPO)) {
                    pricePO = DeepCopier.copy(pricesPO, MerchantProductPricePO.class);
                }
            }
            if (Objects.nonNull(pricePO)) {
                MpTaxRateVO taxRateVO = new MpTaxRateVO();
                taxRateVO.setSaleTaxRate(pricePO.getSaleTaxRate());
                taxRateVO.setSaleTaxRateId(pricePO.getSaleTaxRateId());
                productEditVO.setTaxRateVO(taxRateVO);
            }
            // Gift products show a zero sale price on the first barcode row. Only the returned
            // view is changed here.
            if (ObjectUtil.equal(1, productInfoPO.getIsGift())) {
                barcodePriceVOS.get(0).setSalePrice(BigDecimal.ZERO);
            }
        }

        //查询sp库扩展表
        ProductExtPO query=new ProductExtPO();
        query.setProductId(productId);
        List<ProductExtPO> extPOList = productExtMapper.getMpExtByCondition(query);
        // Prefix, suffix and subtitle come from the first ext row found for this product id.
        if(CollectionUtils.isNotEmpty(extPOList)){
            // 补充前后缀以及企划语信息
            productVO.setNamePrefix(extPOList.get(0).getNamePrefix());
            productVO.setNameSuffix(extPOList.get(0).getNameSuffix());
            productVO.setSubtitle(extPOList.get(0).getSubtitle());
            productVO.setSubtitleUrl(extPOList.get(0).getSubtitleUrl());
        }
        // 补充单次、单天次数限购
        productLimitManage.assemblyMpLimitPO(productVO);
        // 补充品牌名字
        Long brandId = infoVO.getBrandId();
        if (brandId != null) {
            BrandPO brand = brandMapper.get(new QueryParam().eq("id", brandId));
            if (brand != null) {
                infoVO.setBrandName(brand.getName());
            }
        }
        // Purchase control is keyed by merchantProductId but queried with the product id as passed
        // in.
        MpPurchaseControlVO controlPO = controlManage.get(new Q().eq("merchantProductId", productId));


        productEditVO.setProductVO(productVO);
        productEditVO.setProductInfoVO(infoVO);
        productEditVO.setMediaList(mediaList);
        productEditVO.setBarcodePriceVOS(barcodePriceVOS);
        productEditVO.setControlPO(controlPO);

        // Service shops are keyed by the product's own id for dataType 2, and by merchantProductId
        // for other types.
        Long id;
        if (productEditVO.getProductVO().getDataType().intValue() == 2) {
            id = productEditVO.getProductVO().getId();
        } else {
            id = productEditVO.getProductVO().getMerchantProductId();
        }
        List<ProductServiceShopVo> lists = productServiceShopManage.list(new Q().eq("mpId", id));
        if (CollectionUtils.isNotEmpty(lists)) {
            List<ServiceShopInfoVO> serviceShopInfoVOS = new ArrayList<>();
            for (ProductServiceShopVo productServiceShopVO : lists) {
                ServiceShopInfoVO serviceShopInfoVO = new ServiceShopInfoVO();
                ServiceShopInfoPO serviceShopInfoPO = (ServiceShopInfoPO) serviceShopInfoMapper.get(new Q().eq("id", productServiceShopVO.getServiceShopId()));
                // Links whose shop row no longer exists are dropped from the list.
                if (serviceShopInfoPO == null) {
                    continue;
                }
                BeanUtils.copyProperties(serviceShopInfoPO, serviceShopInfoVO);
                serviceShopInfoVO.setMpId(productServiceShopVO.getMpId());
                serviceShopInfoVOS.add(serviceShopInfoVO);
            }
            productEditVO.setServiceShopInfo(serviceShopInfoVOS);
        }
        // 根据prodscopenoId编码查询对应的名称
        String prodscopenoId = productEditVO.getProductInfoVO().getProdscopenoId();
        if (org.apache.commons.lang.StringUtils.isNotBlank(prodscopenoId)) {
            // Only the first non-deleted brief code with this code value is used.
            ProductBriefCodePO code = productBriefCodeMapper.get(new QueryParam().eq("code", prodscopenoId).eq("isDeleted", 0).withCustomLast("limit 1"));
            if (code != null) {
                // 商品详情页面的1000+类型的名称
                productEditVO.getProductInfoVO().setProdscopenoDescribe(code.getName());
            }
        }
        //查看标准商品是否有未审核的变更申请,编辑可用
        if(Objects.equals(productEditVO.getProductVO().getDataType(),1)){
            // Only standard products (dataType 1) can have pending change requests. These are
            // counted by product code with status 1, and every other type reports false.
            Integer count = standardProductChangeLogMapper.count(new Q()
                    .eq("code",productEditVO.getProductInfoVO().getCode())
                    .eq("status",1));
            productEditVO.setHasNotApproved(count!=0);
        }else {
            productEditVO.setHasNotApproved(Boolean.FALSE);
        }
        //获取审核意见信息
        List<ProductAuditPO> auditPOList = productAuditMapper.queryByIdList(Arrays.asList(productId),
                Arrays.asList(AuditStatusEnum.AUDIT_PASSED.getStatus(), AuditStatusEnum.AUDIT_REJECT.getStatus()));
        if (CollectionUtils.isNotEmpty(auditPOList)) {
            // Only passed or rejected audits carry a comment. If one product has several, the
            // first in the returned list is kept.
            Map<Long, ProductAuditPO> auditMap = auditPOList.stream().collect(Collectors.toMap(ProductAuditPO :: getProductId, Function.identity(),
                    (a, b) -> a));
            if (auditMap.containsKey(productId)) {
                ProductAuditPO auditPO = auditMap.get(productId);
                productEditVO.setAuditComment(auditPO.getAuditComment());
            }
        }
        return productEditVO;
    }

    /**
     * Appends one map per disease, with key set to type and label set to the disease. A null or
     * empty input list is replaced by a new one; otherwise the given list is changed and returned.
     */
    private List<Map<String, String>> medicalSplic(List<Map<String, String>> medicalDiseases,
                                                   List<String> diseases, String type) {
        if (CollectionUtils.isEmpty(medicalDiseases)) {
            medicalDiseases = new ArrayList<>();
        }
        final List<Map<String, String>> finalMedicalDiseases = medicalDiseases;
        diseases.stream().forEach(x -> {
            HashMap<String, String> stringStringHashMap = new HashMap<>();
            stringStringHashMap.put("key", type);
            stringStringHashMap.put("label", x);
            finalMedicalDiseases.add(stringStringHashMap);
        });
        return finalMedicalDiseases;
    }


    private EntityQueryParam toQueryParam(QueryArgs args, Consumer<EntityQueryParam> paramCallback) {
        // dataType must be an Integer or absent, otherwise this cast fails.
        Integer dataType = (Integer) args.getFilters().get("dataType");
        //商家权限
        List<Long> authMerchantIds = SessionHelper.getMerchantIds();
        //门店权限
        List<Long> authStoreIds = SessionHelper.getStoreIds();
        //权限开关
        RangeConfig rangeConfig = ConfigReadUtil.getRangeConfig();
        // The typeOfProducts default of 0, 2, 4 applies only when the caller set neither
        // typeOfProduct nor typeOfProducts.
        if (!args.hasFilter("typeOfProduct") && !args.hasFilter("typeOfProducts")) {
            args.with("typeOfProducts", new Integer[]{0, 2, 4});
        }
        //将多选的类型转换成数组
        if (args.hasFilter("type")) {
            String type = args.getFilters().get("type").toString();
            String[] types = StringUtils.split(type, ',');
            args.with("type", types);
        }

        // The listed names become filters on alias p. mpIds excludes those ids through NOT IN on
        // id, and typeOfProducts filters the typeOfProduct column.
        EntityQueryParam p = new QueryParamBuilder(args, "code", "status", "dataType", "merchantId", "typeOfProduct",
                "typeOfProducts", "mpIds", "storeId")
                .withFilterConfig("mpIds", Filter.Operator.NOTIN)
                .rename("typeOfProducts", "typeOfProduct")
                .rename("mpIds", "id")
                .buildParam(new EQ(ProductPO.class, "p"));

        EntityQueryParam pi = new EQ(ProductInfoPO.class, "pi");
        p.selects("id", "merchantProductId", "refId", "code", "merchantId",
                "typeOfProduct", "status", "dataType", "priceLevel", "canSale", "canSaleType");
        pi.selects("id", "chineseName", "prodscopenoId", "artNo",
                "brandId", "categoryId", "type", "useType", "warehouseType", "supplierName", "supplierCode"
                , "supplierId", "isInnerSupplier", "medicalProductType", "spuId", "barcode")
                .alias("barcode", "barCodes")
                .alias("id", "productInfoId");
        // This is an inner join, so products without a matching info row are dropped. Brand and
        // category are left joins, so rows without them stay.
        p.join(pi).on("refId", "id");
        EntityQueryParam b = new EQ(BrandPO.class, "b").select("name", "brandName");
        p.leftJoin(pi, b).on("brandId", "id");
        // Only categories with type 1 are joined. Other category types come back with empty names.
        EntityQueryParam c = new EQ(CategoryPO.class, "c")
                .select("fullNamePath", "categoryFullNamepath")
                .select("name", "categoryName")
                .eq("type", 1);
        p.leftJoin(pi, c).on("categoryId", "id");
        Object saleAreaId = args.get("saleAreaId");
        Integer areaFlag = args.get("areaFlag", Integer.class);
        //指定销售区域或者全部
        if (saleAreaId != null || Integer.valueOf(1).equals(areaFlag)) {
            EntityQueryParam mpsa = new EQ(MerchantProductSaleAreaPO.class, "mpsa");
            mpsa.withSkipNullValueFilter(true).
                    eq("saleAreaId", saleAreaId);
            // With a saleAreaId, a product must have a sale-area row for that area. With only
            // areaFlag 1, the null saleAreaId filter is skipped, so any sale-area row is enough.
            p.exists(mpsa).on("id", "merchantProductId");
        }
        //未分配区域
        if (Integer.valueOf(2).equals(areaFlag)) {
            EntityQueryParam mpsa = new EQ(MerchantProductSaleAreaPO.class, "mpsa");
            p.notExists(mpsa).on("id", "merchantProductId");
        }
        if (null != args.getFilters().get("artNo")) {
            p.eq("pi.artNo", args.getFilters().get("artNo"));
        }
        if (null != args.getFilters().get("chineseName")) {
            p.like("pi.chineseName", args.getFilters().get("chineseName"));
        }
        if (null != args.getFilters().get("brandId")) {
            p.eq("pi.brandId", args.getFilters().get("brandId"));
        }
        // 增加权限存储列表的过滤
        if (rangeConfig.isCheck() && authMerchantIds.size() < rangeConfig.getMerchantRange()) {
            p.in("p.merchantId", authMerchantIds);
        }
        //增加门店权限
        if (rangeConfig.isCheck() && Objects.equals(dataType, 3) && authStoreIds.size() < rangeConfig.getStoreRange()) {
            p.in("p.storeId", authStoreIds);
        }
        if (null != args.getFilters().get("barCodes")) {
            pi.eq("barcode", args.getFilters().get("barCodes"));
        }

        // categoryIds must be a List when present.
        List<String> categoryIds = (List<String>) args.getFilters().get("categoryIds");
        if (CollectionUtils.isNotEmpty(categoryIds)) {
            p.in("pi.categoryId", categoryIds);
        }
        // The callback runs after every built-in filter, so it can add to or adjust the final
        // parameter.
        if (paramCallback != null) {
            paramCallback.accept(p);
        }
        p.withResultClass(ProductResultVO.class);
        return p;
    }

    @Override
    public PageVO<ProductResultVO> listProductInfoForPage(PageQueryArgs args, Consumer<EntityQueryParam> paramCallback) {
        // PageHelper pages only the next query run on this thread, so paging is armed here just
        // before the mapper call. The cast to Page further down holds only for a list returned by
        // that paged query.
        PageHelper.startPage(args.getPage(), args.getLimit());
        List<ProductResultVO> list = new ArrayList<>();
        try {
            if (args.getFilters().containsKey("dataType")) {
                if ((Integer) args.getFilters().get("dataType") == 2) {
                    list = newMerchantProductMapper.listForEntity(toQueryParam(args, paramCallback));
                } else {
                    list = productMapper.listForEntity(toQueryParam(args, paramCallback));
                }
            } else {
                list = productMapper.listForEntity(toQueryParam(args, paramCallback));
            }
        } catch (Exception e) {
            // On any exception above, the query runs again through productMapper, whatever
            // dataType asked for.
            list = productMapper.listForEntity(toQueryParam(args, paramCallback));
        }
        Page<ProductResultVO> pageList = (Page<ProductResultVO>) list;
        PageVO<ProductResultVO> result = new PageVO<>(pageList.getTotal(), pageList.getPages(), list);
        // Enrichment runs after the page is built. It changes the same item objects the result
        // holds.
        afterQueryProduct(list, args);
        return result;
    }

    @Override
    public List<ProductResultVO> listProductInfo(QueryArgs args, Consumer<EntityQueryParam> paramCallback) {
        List<ProductResultVO> list;
        if (Objects.equals(args.getFilters().get("dataType"), 2)) {
            list = newMerchantProductMapper.listForEntity(toQueryParam(args, paramCallback));
        } else {
            list = productMapper.listForEntity(toQueryParam(args, paramCallback));
        }
        afterQueryProduct(list, args);
        return list;
    }

    @Override
    public ProductResultVO getProductByParameter(ProductResultVO productResultVO) {
        QueryArgs args = new QueryArgs();
        args.with("code", productResultVO.getCode()).with("merchantId", productResultVO.getMerchantId())
                .with("dataType", productResultVO.getDataType());
        List<ProductResultVO> list = listProductInfo(args, null);
        return CollectionUtils.isEmpty(list) ? null : list.get(0);
    }

    @Override
    public PageVO<ProductResultVO> listErpBindProductInfoByPage(PageQueryArgs args, Consumer<EntityQueryParam> paramCallback) {
        PageHelper.startPage(args.getPage(), args.getLimit());
        if (args.hasFilter("type") && args.getFilters().get("type") != null) {
            String type = args.getFilters().get("type").toString();
            // A type of "0" removes the type filter. Any other value is split on commas.
            if (type.equals("0")) {
                args.with("type", null);
            } else {
                String[] types = StringUtils.split(type, ',');
                args.with("type", types);
            }
        }
        List<ProductResultVO> list = productMapper.listErpBindProductInfoByPage(args.getFilters());
        // This fallback runs only when the first query returned no rows and erpGoodsCodeDispatch
        // is exactly Boolean true. Paging has to be armed again because the first query used it
        // up.
        if (CollectionUtils.isEmpty(list) && Objects.equals(args.getFilters().get("erpGoodsCodeDispatch"), true)) {
            PageHelper.startPage(args.getPage(), args.getLimit());
            list = productMapper.listErpBindMerchantProductInfoByPage(args.getFilters());
        }
        // Stock is looked up by product id. Products missing from the result keep availableStock
        // unset.
        List<StoreProductStockDTO.StoreProductStock> stocks = list.stream().map(item -> {
            StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
            stock.setProductId(item.getId());
            return stock;
        }).collect(Collectors.toList());
        StoreProductStockDTO dto = new StoreProductStockDTO();
        dto.setStoreProductStockList(stocks);
        StoreProductStockResultSwitch resultSwitch = new StoreProductStockResultSwitch();
        dto.setStoreProductStockResultSwitch(resultSwitch);
        Map<Long, StoreProductStockVO> productStockMap = ProductStockUtil.getStoreProductStock(dto);
        for (ProductResultVO vo : list) {
            if (productStockMap.containsKey(vo.getId())) {
                vo.setAvailableStock(productStockMap.get(vo.getId()).getVirtualAvailableStockNum());
            }
        }
        Page<ProductResultVO> pageList = (Page<ProductResultVO>) list;
        PageVO<ProductResultVO> result = new PageVO<>(pageList.getTotal(), pageList.getPages(), list);
        afterQueryProduct(list, args);
        return result;
    }

    @Override
    public PageVO<ProductResultVO> listCombineServiceProductInfoPage(PageQueryArgs args) {
        PageHelper.startPage(args.getPage(), args.getLimit());
        if (!args.hasFilter("typeOfProduct") && !args.hasFilter("typeOfProducts")) {
            args.with("typeOfProducts", new Integer[]{0, 2, 4});
        }
        if (args.hasFilter("type") && args.getFilters().get("type") != null) {
            String type = args.getFilters().get("type").toString();
            if (type.equals("0")) {
                args.with("type", null);
            } else {
                String[] types = StringUtils.split(type, ',');
                args.with("type", types);
            }
        }
        List<ProductResultVO> list = productMapper.listCombineServiceProductInfoPage(args.getFilters());
        Page<ProductResultVO> pageList = (Page<ProductResultVO>) list;
        PageVO<ProductResultVO> result = new PageVO<>(pageList.getTotal(), pageList.getPages(), list);
        afterQueryProduct(list, args);
        return result;
    }

    private void afterQueryProduct(List<ProductResultVO> list, QueryArgs args) {
        // An empty list returns before the purchase-price permission call is made.
        if (list.isEmpty()) {
            return;
        }
        //采购价含税字段鉴权
        Boolean authField = ouserRpcService.authPurchasePriceWithTaxField("PurchasePriceWithTax_field");
        if (CollectionUtils.isNotEmpty(list)) {
            list.forEach(item -> {
                item.setTypeStr(DictUtils.getName("PRODUCT_TYPE", item.getType()));
                item.setTypeOfProductStr(DictUtils.getName("TYPE_OF_PRODUCT", item.getTypeOfProduct()));
                //采购含税价字段鉴权
                if (!authField) {
                    item.setAuthField(false);
                    item.setPurchasePriceWithTax(BigDecimal.ZERO);
                }
            });
        }
        // Units are loaded only when the caller asks for the calcUnit join field.
        if (args.hasJoinField("calcUnit")) {
            setCalcUnitList(list);
        }
        // 关联条码
        setBarcodeList(list);
        // 关联售价
        setSalePrice(list);
        // 关联销售区域
        setSaleArea(list);
        // 设置主图
        setMainPicture(list);
    }

    /**
     * 设置计量单位
     *
     * @param productList
     */
    protected void setCalcUnitList(List<ProductResultVO> productList) {
        // Units are loaded in one batch by refId. Each product then scans the whole unit list for
        // its own refId.
        List<Long> refIds = productList.stream().map(ProductResultVO::getRefId).collect(Collectors.toList());
        List<MpCalcUnitVO> unitList = mpCalcUnitManage.listUnits(refIds);
        for (ProductResultVO vo : productList) {
            vo.setUnitList(unitList.stream().filter(item -> item.getMpId().equals(vo.getRefId())).collect(Collectors.toList()));
        }
    }

    private void setBarcodeList(List<ProductResultVO> productList) {
        if (CollectionUtils.isEmpty(productList)) {
            return;
        }

        MerchantProductBarCodeDTO barCodeDTO = new MerchantProductBarCodeDTO();
        //使用productInfoId作为mp的查询条件
        barCodeDTO.setMpIdList(productList.stream().map(ProductResultVO::getProductInfoId).collect(Collectors.toList()));
        List<MerchantProductBarCodePO> productBarCodeList = merchantProductBarcodeManage.listMerchantProductBarcodeByMpId(barCodeDTO);

        Map<Long, List<MerchantProductBarCodePO>> productBarCodeMap = productBarCodeList.stream().collect(Collectors.groupingBy(MerchantProductBarCodePO::getMerchantProductId));
        productList.forEach(item -> {
            List<MerchantProductBarCodePO> barList = productBarCodeMap.get(item.getProductInfoId());
            if (CollectionUtils.isNotEmpty(barList)) {
                item.setMerchantProductBarCodes(BeanUtils.copyList(barList, MerchantProductBarCodeVO.class));
                List<String> barCodeList = barList.stream().map(MerchantProductBarCodePO::getBarCode).collect(Collectors.toList());
                // Codes are joined with ';', so ["A","B"] becomes "A;B". barCodes from the query
                // is replaced only when barcodes were found.
                item.setBarCodes(StringUtils.join(barCodeList, ";"));
            }
        });
    }

    private void setSalePrice(List<ProductResultVO> productList) {
        if (CollectionUtils.isEmpty(productList)) {
            return;
        }
        MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
        Set<Long> mpIds = Sets.newHashSet();
        // The set removes duplicate merchant product ids before the price query.
        mpIds.addAll(productList.stream().map(ProductResultVO::getMerchantProductId).collect(Collectors.toList()));
        merchantProductPriceVO.setMpIds(Lists.newArrayList(mpIds));
        List<MerchantProductPriceVO> priceList = merchantProductPriceManage.queryMerchantProductPriceByType(merchantProductPriceVO);
        // If two prices share a merchantProductId, the first one wins, which avoids the
        // duplicate-key exception from toMap.
        Map<Long, MerchantProductPriceVO> priceMap = priceList.stream().collect(Collectors.toMap(MerchantProductPriceVO::getMerchantProductId, v -> v, (v1, v2) -> v1));
        productList.forEach(item -> {
            // The price is looked up by product id first, then by productInfoId. Products with
            // neither keep their existing salePriceWithTax.
            MerchantProductPriceVO price = priceMap.get(item.getId());
            if (price == null) {
                price = priceMap.get(item.getProductInfoId());
            }
            if (price != null) {
                item.setSalePriceWithTax(price.getSalePriceWithTax());
            }
        });
    }

    private void setSaleArea(List<ProductResultVO> productList) {
        if (CollectionUtils.isEmpty(productList)) {
            return;
        }
        Map<String, Object> condition = Maps.newHashMap();
        // Sale areas are requested and matched by each product's own id.
        condition.put("mpIds", productList.stream().map(ProductInfoVO::getId).collect(Collectors.toList()));
        List<MerchantProductSaleAreaVO> merchantProductAreaList = mpSaleAreaManage.listSaleAreaListByCondition(condition);
        Map<Long, List<MerchantProductSaleAreaVO>> areaMap = merchantProductAreaList.stream().collect(Collectors.groupingBy(MerchantProductSaleAreaPO::getMerchantProductId));
        productList.forEach(item -> {
            List<MerchantProductSaleAreaVO> areaList = areaMap.get(item.getId());
            if (CollectionUtils.isNotEmpty(areaList)) {
                item.setMerchantProductSaleAreas(areaList);
            }
        });
    }

    private void setMainPicture(List<ProductResultVO> productList) {
        if (CollectionUtils.isEmpty(productList)) {
            return;
        }
        productList.forEach(item -> {
            // ref_id设置主图
            List<MerchantProdMediaPO> mediaList = mediaManage.selectProductMediaListByType(0, null, item.getRefId());
            Optional<MerchantProdMediaPO> media = mediaList.stream().filter(m -> m.getIsMainPicture() != null && m.getIsMainPicture().equals(1)).findFirst();
            if (media.isPresent()) {
                item.setPictureUrl(media.get().getPictureUrl());
            }
        });
    }

    /**
     * Checks the required fields and fills in defaults, changing productEditVO in place. Each
     * failed check throws a business exception with its own code.
     */
    private void validProductRequire(ProductEditVO productEditVO) {
        // 新增；编辑
        if (productEditVO.getIsAdd() == null) {
            throw OdyExceptionFactory.businessException("100172");
        }
        // 校验必填项
        Long merchantId = productEditVO.getProductVO().getMerchantId();
        if (merchantId == null) {
            throw OdyExceptionFactory.businessException("100173");
        }
        // 商品名称 必须
        if (StringUtils.isBlank(productEditVO.getProductInfoVO().getChineseName())) {
            throw OdyExceptionFactory.businessException("100174");
        }
        // 商品编码 非输入
        if (StringUtils.isBlank(productEditVO.getProductVO().getCode())) {
            productEditVO.getProductVO().setCode(UuidUtils.getUuid().toString());
        }
        productEditVO.getProductInfoVO().setCode(productEditVO.getProductVO().getCode());
        // 数据类型1以外的商品 校验所属分类
        if (!productEditVO.getDataType().equals(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode())) {
            // 所属分类 必须(使用类型1除外)
            if (!MpTypeEnum.MERCHANT_PRODUCT_USE_TYPE_1.getCode().equals(productEditVO.getProductInfoVO().getUseType())) {
                Long categoryId = productEditVO.getProductInfoVO().getCategoryId();
                if (categoryId == null) {
                    throw OdyExceptionFactory.businessException("100176");
                }
            }
        }
        // 商品类别 必须
        if (productEditVO.getProductInfoVO().getType() == null) {
            throw OdyExceptionFactory.businessException("100178");
        }
        // 商品类别 必须正确
        if (mpTypeValidation(productEditVO.getProductInfoVO().getType())) {
            throw OdyExceptionFactory.businessException("100057");
        }
        // 商品形态 必须
        if (productEditVO.getProductVO().getTypeOfProduct() == null) {
            throw OdyExceptionFactory.businessException("100179");
        }
        // 商品形态 必须正确
        if (typeOfProductValidation(productEditVO.getProductVO().getTypeOfProduct())) {
            throw OdyExceptionFactory.businessException("100180");
        }

        //商品形态4不校验计量单位
        if (!MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode().equals(productEditVO.getProductVO().getTypeOfProduct())) {
            // 主计量单位 必须
            String mainUnitCode = productEditVO.getProductInfoVO().getMainUnitCode();
            if (mainUnitCode == null) {
                throw OdyExceptionFactory.businessException("100181");
            }
            CalculationUnitVO vo = calculationUnitManage.getCalculationUnitByCode(mainUnitCode);
            if (vo == null) {
                throw OdyExceptionFactory.businessException("100020");
            }
            productEditVO.getProductInfoVO().setMainUnitCode(vo.getCalculationUnitCode());
            productEditVO.getProductInfoVO().setMainUnitName(vo.getCalculationUnitName());
        }
        // 可销售 非输入
        Integer canSale = productEditVO.getProductVO().getCanSale();
        // canSale defaults to 1 when absent. Otherwise it must be the YES or NOT code.
        if (canSale == null) {
            productEditVO.getProductVO().setCanSale(1);
        } else {
            if (commonTypeValidation(canSale)) {
                throw OdyExceptionFactory.businessException("100057");
            }
        }
        List<MerchantProdMediaVO> mediaPOS = productEditVO.getMediaList();
        if (CollectionUtils.isEmpty(mediaPOS)) {
        } else {
            List<MerchantProdMediaVO> mediaPOList = mediaPOS.stream()
                    .filter(s -> s.getType() == 0).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(mediaPOList)) {
            }
        }

        // 来源类型
        Integer sourceType = productEditVO.getProductVO().getSourceType();
        // sourceType defaults to the edit's dataType when not given.
        productEditVO.getProductVO().setSourceType(sourceType == null ? productEditVO.getDataType() : sourceType);


    }


    /**
     * Returns true, meaning invalid, for any value other than the YES or NOT code, including null.
     */
    private boolean commonTypeValidation(Integer type) {
        return !(
                MpCommonEnum.NOT.getCode().equals(type)
                        || MpCommonEnum.YES.getCode().equals(type));
    }

	private boolean mpTypeValidation(Integer mpType) {
		// Returns false when the type code is found in the PRODUCT_TYPE dictionary and true when
		// it is absent. A null list also gives true.
		String typeCode = String.valueOf(mpType);
		//查询商品类型字典表是否存在选中的商品类型
		List<Code> list = oscRpcService.queryCodeList("PRODUCT_TYPE");
		if (list != null) {
			for (Code code : list) {
				if (typeCode.equals(code.getCode())) {
					return false;
				}
			}
		}
		return true;
	}


	private boolean typeOfProductValidation(Integer typeOfProduct) {
		// True only when the value is none of the four listed kinds. A null value also gives true.
		return !MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_0.getCode().equals(typeOfProduct) //普通单品
				&& !MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_2.getCode().equals(typeOfProduct) //捆绑包
				&& !MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_3.getCode().equals(typeOfProduct) //虚拟商品
				&& !MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode().equals(typeOfProduct); //组合商品
	}

	/**
	 * 验证商品SPU编码在本类型中是否唯一
	 * @param productEditVO
	 */
	private void validCodeUnique(ProductEditVO productEditVO) {
		ProductVO productVO = productEditVO.getProductVO();
		if(StringUtils.isNotBlank(productVO.getCode())) {
			QueryParam q = new Q("id").eq("code", productVO.getCode());
			// Only one data type branch can match, so the shared query object is extended by a
			// single branch.
			if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_1.getCode().equals(productEditVO.getDataType())){
				//平台商品：验证编码是否唯一
				if (productInfoManage.exists(q)) {
					// For platform products a duplicate code is rejected only on add. On edit an
					// existing code passes.
					if (productEditVO.getIsAdd()) {
						throw OdyExceptionFactory.businessException("100011");
					}
				}
			}
			if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productEditVO.getDataType())){
			    //商家定制商品：验证编码是否唯一
				q.eq("merchantId",productVO.getMerchantId());
				q.eq("dataType",productVO.getDataType());
				// On edit the product's own row is excluded, so keeping its current code does not
				// count as a duplicate.
				if(!productEditVO.getIsAdd() && productVO.getId() != null){
                    q.neq("id",productVO.getId());
                }
				if (newMerchantProductMapper.count(q).intValue()>0){
				    throw OdyExceptionFactory.businessException("100011");
                }
            }
			if(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productEditVO.getDataType())){
                //商家称重商品：验证编码是否唯一
				q.eq("merchantId",productVO.getMerchantId());
				q.eq("dataType",productVO.getDataType());
				if(!productEditVO.getIsAdd() && productVO.getId() != null){
					q.neq("id",productVO.getId());
				}
				// Weighed products are checked against this service's own table, while custom
				// products are checked through newMerchantProductMapper.
				if (this.exists(q)){
					throw OdyExceptionFactory.businessException("100011");
				}
            }
		}
	}
	private CalculationUnitVO validateWeighMerchantProduct(ProductEditVO productEditVO){
		// 称重商品,主计量单位为g
		if (Objects.equals(productEditVO.getProductInfoVO().getMainUnitCode(), "g")){
			return null;
		}
		// 校验g计量单位是否存在
		CalculationUnitDTO existGramCodeQueryParam = new CalculationUnitDTO();
		existGramCodeQueryParam.setCalculationUnitCode("g");
		CalculationUnitVO unitGram = calculationUnitManage.getCalculationUnitByCode("g");
		if (unitGram==null){
			throw OdyExceptionFactory.businessException("100120");
		}
		return unitGram;
	}
	public PageVO<ProductResultVO> changeList(PageVO<ProductResultVO> result) {
		if (CollectionUtils.isNotEmpty(result.getList())) {
			List<Long> normalMerchantProductIds = Lists.newArrayList();
			result.getList().forEach(item -> {
				// 普通单品和组合商品
				if (Objects.equals(item.getTypeOfProduct(), 0)||Objects.equals(item.getTypeOfProduct(), 4)) {
					normalMerchantProductIds.add(item.getId());
				}
			});
			// Ids of both kind 0 and kind 4 are sent, but the price query is made with
			// typeOfProduct 0.
			Map<Long, MerchantProductPriceVO> normalMerchantProductPriceMap = this.getNormalPriceMap(normalMerchantProductIds);
			for (ProductResultVO productResultVO : result.getList()) {
				// 普通单品和组合商品查商品价格数据
				if (Objects.equals(productResultVO.getTypeOfProduct(), 0)||Objects.equals(productResultVO.getTypeOfProduct(), 4)) {
					MerchantProductPriceVO merchantProductPriceVO = normalMerchantProductPriceMap.get(productResultVO.getId());
					// Items with no usable price keep whatever salePriceWithTax they already had.
					if(merchantProductPriceVO!=null){
						productResultVO.setSalePriceWithTax(merchantProductPriceVO.getSalePriceWithTax());
					}
				}
				// 设置商品类型和销售状态描述
				productResultVO.setTypeStr(DictUtils.getName("PRODUCT_TYPE", productResultVO.getType()));
				if (Objects.nonNull(productResultVO.getCanSale())) {
					productResultVO.setSaleStateDesc(DictUtils.getName("SALE_STATE_DESC", productResultVO.getCanSale()));
				}
			}
		}
		return result;
	}
	// 获取组合商品涉及的商品
	@Override
	public Set<Long> dealCombineMerchantProductDispatch(Set<Long> merchantProductIdSet) {
		EntityQueryParam sp = new EQ(ProductInfoPO.class, "sp");
		EntityQueryParam c = new EQ(MpCombinePO.class, "c");
		EntityQueryParam cg =new EQ(MpCombineGroupPO.class,"cg").in("merchantProductId", merchantProductIdSet);
		EntityQueryParam p = new EQ(MerchantProductPO.class,"p").in("id", merchantProductIdSet).eq("typeOfProduct", MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_4.getCode());
		// The first join links each combine row to its group and keeps groups owned by the given
		// ids. The second keeps only owners whose typeOfProduct is 4, so ids of other kinds add
		// nothing.
		c.join(cg).on("combineGroupId","id").get().join(cg, p).on("merchantProductId","id").get();
		// Selects product info rows whose id appears as a combine's subMpId, meaning the sub
		// products of the matched combine products.
		sp.exists(c).on("id","subMpId");
		List<ProductInfoPO> combineList = productInfoMapper.list(sp.selects("id","code"));
		if(CollectionUtils.isNotEmpty(combineList)){
			for(ProductInfoPO combinePO: combineList){
				// Adds into the caller's own set, so the argument must be mutable and is changed
				// in place. The returned set is that same instance.
				merchantProductIdSet.add(combinePO.getId());
			}
		}
		return merchantProductIdSet;
	}
	//查询商品条码
	public List<MerchantProductBarCodePO> listBarcodeInfo(List<Long> mpIdList){
		List<MerchantProductBarCodePO> platformMpList = Lists.newArrayList();
		// With an empty or null id list no lookup is made and an empty list is returned.
		if(CollectionUtils.isNotEmpty(mpIdList)){
			MerchantProductBarCodeDTO barCodeDTO = new MerchantProductBarCodeDTO();
			barCodeDTO.setMpIdList(mpIdList);
			platformMpList = merchantProductBarcodeManage.listMerchantProductBarcodeByMpId(barCodeDTO);
		}
		return platformMpList;
	}
	public PageVO<ProductResultVO> changeMerchantProductList(PageVO<ProductResultVO> result) {
		if (CollectionUtils.isNotEmpty(result.getList())) {
			// The id list may repeat a merchant for several products, and it is passed on as is.
			List<Long> merchantIdList = result.getList().stream().map(ProductResultVO::getMerchantId).collect(Collectors.toList());
			Map<Long,MerchantOrgOutDTO> merchantMap = this.getMerchantInfo(merchantIdList);
			for(ProductResultVO productResultVO: result.getList()){

				//商家
				if(merchantMap.get(productResultVO.getMerchantId())!=null) {
					productResultVO.setMerchantName(merchantMap.get(productResultVO.getMerchantId()).getMerchantName());
				}
				if(null != productResultVO.getWarehouseType()){
					productResultVO.setWarehouseTypeStr(DictUtils.getName("WAREHOUSE_TYPE",productResultVO.getWarehouseType()));
				}
				if(null != productResultVO.getSourceType()){
					productResultVO.setSourceTypeStr(DictUtils.getName("SOURCE_TYPE",productResultVO.getSourceType()));
				}
				if(null != productResultVO.getStatus()){
					productResultVO.setStatusStr(DictUtils.getName("APPROVAL_STATUS",productResultVO.getStatus()));
				}
				if(null != productResultVO.getType()){
					productResultVO.setTypeStr(DictUtils.getName("PRODUCT_TYPE",productResultVO.getType()));
				}
			}
		}
		return result;
	}

	/**
	 * 获取普通商品价格信息
	 * @param normalMerchantProductIds
	 * @return
	 */
	public Map<Long, MerchantProductPriceVO> getNormalPriceMap(List<Long> normalMerchantProductIds){
		Map<Long, MerchantProductPriceVO> normalMerchantProductPriceMap = Maps.newHashMap();
		// 普通商品
		if (CollectionUtils.isNotEmpty(normalMerchantProductIds)) {
			MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
			merchantProductPriceVO.setMpIds(normalMerchantProductIds);
			merchantProductPriceVO.setTypeOfProduct(0);
			List<MerchantProductPriceVO> normalMerchantProductPriceList = merchantProductPriceManage.queryMerchantProductPriceByType(merchantProductPriceVO);
			if (CollectionUtils.isNotEmpty(normalMerchantProductPriceList)) {
				// Rows with no merchant product id, or with neither a sale price nor a group
				// price, are dropped. For a repeated id the later row wins.
				normalMerchantProductPriceMap = normalMerchantProductPriceList.stream().filter(item -> Objects.nonNull(item.getMerchantProductId()) && (Objects.nonNull(item.getSalePriceWithTax()) || Objects.nonNull(item.getGroupPrice())))
						.collect(Collectors.toMap(MerchantProductPriceVO::getMerchantProductId, Function.identity(), (a, b) -> b));
			}
		}
		return normalMerchantProductPriceMap;
	}

	/**
	 * 获取有仓商品库存基础数据
	 * @param warehouseProductIds
	 * @return
	 */
	public Map<Long, ImWarehouseRealStockVO> getRealStockMap(List<Long> warehouseProductIds){
		Map<Long, ImWarehouseRealStockVO> realStockMap = Maps.newHashMap();
		if (CollectionUtils.isNotEmpty(warehouseProductIds)) {
			List<ImWarehouseRealStockVO> realStockList = imWarehouseRealStockManage.listImWarehouseRealStockByMpList(warehouseProductIds);
			// Keyed by merchant product id. For a repeated id the later row wins.
			realStockMap = realStockList.stream().collect(Collectors.toMap(ImWarehouseRealStockPO::getMerchantProductId, Function.identity(), (v1, v2) -> v2));
		}
		return realStockMap;
	}

	/**
	 * 获取虚拟商品和服务商品库存数据
	 * @param noWarehouseProductIds
	 * @return
	 */
	public Map<Long, MerchantProductStockPO> getVirtualStockMap(List<Long> noWarehouseProductIds){
		Map<Long, MerchantProductStockPO> virtualStockMap = Maps.newHashMap();
		if (CollectionUtils.isNotEmpty(noWarehouseProductIds)) {
			// Only non-deleted rows are read, and only the item id and the three stock columns are
			// loaded.
			List<MerchantProductStockPO> realStockList = merchantProductStockMapper.list(new QueryParam("itemId", "virtualStockNum", "freezeStockNum", "virtualAvailableStockNum")
					.in("itemId", noWarehouseProductIds).eq("isDeleted", 0));
			virtualStockMap = realStockList.stream().collect(Collectors.toMap(MerchantProductStockPO::getItemId, Function.identity(), (v1, v2) -> v2));
		}
		return virtualStockMap;
	}
	
	/**
	 * 获取商家名称
	 * @return
	 */
	@Override
	public Map<Long,MerchantOrgOutDTO> getMerchantInfo(List<Long> merchantIds) {
		Map<Long,MerchantOrgOutDTO> merchantMap = Maps.newHashMap();
		if (CollectionUtils.isNotEmpty(merchantIds)) {
			List<MerchantOrgOutDTO> merchantOrgOutList = merchantRpcService.queryStoreOrgById(merchantIds);
			if (CollectionUtils.isNotEmpty(merchantOrgOutList)) {
				// The merge has no conflict handler, so a repeated merchantId in the RPC result
				// makes toMap throw IllegalStateException.
				merchantMap = merchantOrgOutList.stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, Function.identity()));
			}
		}
		return merchantMap;
	}


    @Override
    public void onPlatformDispatch(List<MpPlatformDispatchLogPO> logs) {
        if (CollectionUtils.isEmpty(logs)) {
            logger.error("没有要处理的下发日志信息" + JSON.toJSONString(logs));
            return;
        }
        List<Long> platformMpIdList = Lists.newArrayList();
        List<Long> dispatchMpIdList = Lists.newArrayList();
        for (MpPlatformDispatchLogPO mpPlatformDispatchLogPO : logs) {
            if (mpPlatformDispatchLogPO.getMerchantProductId() == null) {
                platformMpIdList.add(mpPlatformDispatchLogPO.getPlatformMpId());
            } else { //如果为商家商品，则修改为已下发
                dispatchMpIdList.add(mpPlatformDispatchLogPO.getMerchantProductId());
                // These logs are marked as dispatched in place. The caller sees the new status on
                // the same objects, and they are never looked up as platform products.
                mpPlatformDispatchLogPO.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_2.getCode());
                mpPlatformDispatchLogPO.setDispatchMessage("商家商品已下发");
            }
        }
        if (CollectionUtils.isNotEmpty(dispatchMpIdList)){
            // Only runs when at least one merchant-product log exists, so an all-platform batch
            // issues no status update.
            mpDispatchManage.changeDispatchStatusWithTx(dispatchMpIdList, 1);
        }
        // The merchant-product logs were already handled above, so returning here still leaves
        // them marked.
        if (CollectionUtils.isEmpty(platformMpIdList)) {
            logger.error("没有要处理的下发的商品信息" + JSON.toJSONString(platformMpIdList));
            return;
        }

        List<ProductPO> productList = new ArrayList<>();
        List<ProductInfoPO> productInfoList = productInfoMapper.list(new EQ<>(ProductInfoPO.class, "sp")
                .excludeSelectFields("createTime", "updateTime").in("id", platformMpIdList));
        //平台商品不存在的情况
        if (ObjectUtils.isEmpty(productInfoList)) {
            // Reached only when none of the requested platform ids exist. If only some are
            // missing, those logs are skipped at the loop below.
            for(MpPlatformDispatchLogPO mpPlatformDispatchLog : logs) { //更新下发错误状态
                mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                mpPlatformDispatchLog.setDispatchMessage("运营商品不存在");
            }
            return;
        } else {
            productList = productInfoList.stream().map(vo -> {
                ProductPO po = new ProductPO();
                BeanUtils.copyProperties(vo, po);
                // A null type becomes 0 so the product falls into the normal group at the grouping
                // step. Otherwise it would match no group and never be checked.
                if (po.getTypeOfProduct() == null) {
                    po.setTypeOfProduct(0);
                }
                return po;
            }).collect(Collectors.toList());
        }

        // toMap without a merge function throws IllegalStateException if two rows share an id.
        Map<Long, ProductPO> productPOMap = productList.stream().collect(Collectors.toMap(ProductPO::getId, vo -> vo));
        //采购控制
        Map<Long, MpPurchaseControlPO> controlPOMap = controlManage.listPO(new Q().selectAll()
                .in("merchantProductId", productPOMap.keySet().stream().collect(Collectors.toList())).eq("dataType", 1)).stream()
                .collect(Collectors.toMap(MpPurchaseControlPO::getMerchantProductId, v -> v));
        //普通商品 (可售商品,父商品附加商品)
        List<ProductPO> normalProductList = Lists.newArrayList();
        //复合商品
        List<ProductPO> multiplyProductList = Lists.newArrayList();
        //组合商品
        List<ProductPO> combineProductList = Lists.newArrayList();

        List<Long> allMerchantIdList = Lists.newArrayList();
        List<Long> normalMerchantIdList = Lists.newArrayList();
        List<Long> multiplyMerchantIdList = Lists.newArrayList();
        List<Long> combineMerchantIdList = Lists.newArrayList();

        // Each merchant id is added in step with its product, so each per-type merchant list runs
        // parallel to its product list. Types other than 0, 2, 3 and 4 still add their merchant to
        // allMerchantIdList but join no group.
        for (MpPlatformDispatchLogPO log : logs) {
            ProductPO po = productPOMap.get(log.getPlatformMpId());
            if (null == po) {
                continue;
            }
            allMerchantIdList.add(log.getMerchantId());
            if (Objects.equals(po.getTypeOfProduct(), 0) || Objects.equals(po.getTypeOfProduct(), 2)) { //普通商品分组
                normalProductList.add(po);
                normalMerchantIdList.add(log.getMerchantId());
            }
            if (Objects.equals(po.getTypeOfProduct(), 3)) { //复合商品分组
                multiplyProductList.add(po);
                multiplyMerchantIdList.add(log.getMerchantId());
            }
            if (Objects.equals(po.getTypeOfProduct(), 4)) { //组合商品分组
                combineProductList.add(po);
                combineMerchantIdList.add(log.getMerchantId());
            }
        }

        //检查这些商家是否已经下发过指定的商品
        List<MerchantProductPO> storeProductList = newMerchantProductMapper.list(new Q().selects("id", "merchantId", "code", "refId").in("refId", platformMpIdList)
                .in("merchantId", allMerchantIdList));
        Map<String, MerchantProductPO> merchantProductKeyMap = Maps.newHashMap();
        if (null != storeProductList && !storeProductList.isEmpty()) {
            // The key is the merchant id and refId joined with no separator. For example, merchant
            // 12 with refId 345 gives "12345". When two rows share a key, the later one is kept.
            merchantProductKeyMap = storeProductList.stream().collect(Collectors.toMap(po -> String.valueOf(po.getMerchantId()) + po.getRefId(), Function.identity(), (v1, v2) -> v2));
        }

        // A null VO means no product of that kind is in the batch. filterLogs receives it as null.
        DispatchParameterVO normalDispatchVO = null;
        DispatchParameterVO multiplyDispatchVO = null;
        DispatchParameterVO combineDispatchVO = null;
        //普通商品
        if (CollectionUtils.isNotEmpty(normalProductList)) {
            normalDispatchVO = new DispatchParameterVO();
            getCheckInfo(normalProductList, 0, normalMerchantIdList, normalDispatchVO);
        }
        //复合商品
        if (CollectionUtils.isNotEmpty(multiplyProductList)) {
            multiplyDispatchVO = new DispatchParameterVO();
            getCheckInfo(multiplyProductList, 3, multiplyMerchantIdList, multiplyDispatchVO);
        }
        //组合商品
        if (CollectionUtils.isNotEmpty(combineProductList)) {
            combineDispatchVO = new DispatchParameterVO();
            getCheckInfo(combineProductList, 4, combineMerchantIdList, combineDispatchVO);
        }

        //进行简单判断
        filterLogs(logs, productPOMap, controlPOMap, normalDispatchVO, multiplyDispatchVO, combineDispatchVO, merchantProductKeyMap);
    }

    /**
     * 获取检查相关参数
     *
     * @param productList
     * @param typeOfProduct
     * @param merchantIdList
     * @param resultVO
     */
    private DispatchParameterVO getCheckInfo(List<ProductPO> productList, Integer typeOfProduct, List<Long> merchantIdList, DispatchParameterVO resultVO) {
        //需要校验的商品编码,这里主要是父商品信息
        List<String> codeList = Lists.newArrayList();
        //获取父商品商品的id,主要是用来获取条形码和组合商品的情况
        List<Long> merchantProductIds = Lists.newArrayList();
        // Ids and codes of children are appended to the parent lists below, so the code and
        // barcode checks cover parents and children together.
        Set<Long> bindIdSet = Sets.newHashSet();
        for (ProductPO productPO : productList) {
            codeList.add(productPO.getCode());
            merchantProductIds.add(productPO.getId());
        }
        Map<Long, Map<Long, String>> childCodeMap = Maps.newHashMap(); //商品编码
        Map<Long, List<Long>> childMap = Maps.newHashMap(); //商品id
        Set<Long> childIdSet = Sets.newHashSet(); //这个商品id主要用来查询是否已经下发
        //复合商品操作
        if (Objects.equals(3, typeOfProduct)) {
            // Children of a composite product are the rows whose parentId is one of the parents.
            List<ProductPO> bindList = productMapper.list(new Q().selects("id", "code", "dataType", "parentId", "merchantId")
                    .in("parentId", merchantProductIds));
            if (CollectionUtils.isNotEmpty(bindList)) {
                for (ProductPO bindPO : bindList) {
                    codeList.add(bindPO.getCode());
                    merchantProductIds.add(bindPO.getId());
                    childIdSet.add(bindPO.getId());
                }
                // 父商品id -> 子商品编码
                childCodeMap = bindList.stream()
                        .collect(Collectors.groupingBy(ProductPO::getParentId, Collectors.toMap(ProductPO::getId, ProductPO::getCode)));
                // Inner toMap in childCodeMap has no merge function, so a child id repeated under
                // one parent throws.
                childMap = bindList.stream().collect(Collectors.groupingBy(ProductPO::getParentId, Collectors.mapping(ProductPO::getId, Collectors.toList())));
            }
        }
        //组合商品操作
        if (Objects.equals(4, typeOfProduct)) {
            //key:组合商品id
            MpCombineVO mpCombineVO = new MpCombineVO();
            // The list is read by the query before any children are appended to it.
            mpCombineVO.setMerchantProductIdList(merchantProductIds);
            List<MpCombineVO> combineChildList = mpCombineGroupManage.listCombineByParameter(mpCombineVO);
            if (CollectionUtils.isNotEmpty(combineChildList)) {
                for (MpCombineVO childVO : combineChildList) {
                    codeList.add(childVO.getSubMpCode());
                    merchantProductIds.add(childVO.getSubMpId());
                    childIdSet.add(childVO.getSubMpId());
                }
                // 父商品id -> 子商品编码
                childCodeMap = combineChildList.stream()
                        .collect(Collectors.groupingBy(MpCombineVO::getMerchantProductId,
                                Collectors.toMap(MpCombineVO::getSubMpId, MpCombineVO::getCode, (v1, v2) -> v2)));
                // Keys are the combine product ids. Each value lists the sub-product ids,
                // including repeats if a sub-product appears twice.
                childMap = combineChildList.stream().collect(Collectors.groupingBy(MpCombineVO::getMerchantProductId, Collectors.mapping(MpCombineVO::getSubMpId, Collectors.toList())));
            }
        }
        //查询商家已存在的商品编码
        List<String> existsCodeList = getMerchantExistsCodeList(codeList, merchantIdList);
        //商品条形码信息
        List<MerchantProductBarCodePO> productBarcodeList = listBarcodeInfo(merchantProductIds);
        // Both maps stay empty when no barcodes exist, and the existing-barcode lookup is then
        // skipped entirely.
        Map<Long, List<String>> existsBarCodeMap = Maps.newHashMap();
        Map<Long, List<String>> platformMpBarcodeMp = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(productBarcodeList)) {
            platformMpBarcodeMp = productBarcodeList.stream()
                    .collect(Collectors.groupingBy(MerchantProductBarCodePO::getMerchantProductId, Collectors.mapping(MerchantProductBarCodePO::getBarCode, Collectors.toList())));
            // Barcodes from all products are flattened into one list, so a barcode shared by
            // several products appears more than once.
            List<String> barcodeList = platformMpBarcodeMp.values().stream().flatMap(item -> item.stream()).collect(Collectors.toList());
            existsBarCodeMap = getExistsBarCodeList(barcodeList, merchantIdList);
        }
        //子商品列表下发状态
        Map<Long, List<Long>> childDispatchMap = getChildDispatchLog(childIdSet);
        // The bind map is always set to a fresh empty map here.
        resultVO.setBindProductMap(Maps.newHashMap());
        resultVO.setChildDispatchMap(childDispatchMap);
        resultVO.setExistsCodeList(existsCodeList);
        resultVO.setExistsBarCodeMap(existsBarCodeMap);
        resultVO.setMpBarcodeMap(platformMpBarcodeMp);
        resultVO.setChildCodeMap(childCodeMap);
        resultVO.setChildMap(childMap);
        // resultVO is filled in place. The caller relies on that side effect and ignores the
        // return value.
        return resultVO;
    }

    /**
     * 获取已存在的子商品下发日志列表
     *
     * @param childIdSet
     * @return
     */
    private Map<Long, List<Long>> getChildDispatchLog(Set<Long> childIdSet) {
        // An empty set returns an empty map without querying.
        Map<Long, List<Long>> childDispatchMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(childIdSet)) {
            // The set ensures each child is queried once, even when several parents share it.
            List<MpPlatformDispatchLogPO> childDispatchList = mpDispatchManage.listPlatformDispatchLog(new ArrayList<>(childIdSet));
            if (CollectionUtils.isNotEmpty(childDispatchList)) {
                // Maps a child platform product id to the merchant ids found in its dispatch logs.
                // A merchant with several logs appears once per log.
                childDispatchMap = childDispatchList.stream()
                        .collect(Collectors.groupingBy(MpPlatformDispatchLogPO::getPlatformMpId, Collectors.mapping(MpPlatformDispatchLogPO::getMerchantId, Collectors.toList())));
            }
        }
        return childDispatchMap;

    }

    /**
     * Turns each pending dispatch log into a merchant product, marking the log status 2 (created
     * or already present) or status 3 with a message. All inserts are batched after the loop, so a
     * log's outcome depends only on the lookup maps passed in, not on other logs in the same call.
     */
    private void filterLogs(List<MpPlatformDispatchLogPO> logs, Map<Long, ProductPO> productPOMap, Map<Long, MpPurchaseControlPO> controlPOMap, DispatchParameterVO normalDispatchVO, DispatchParameterVO multiplyDispatchVO, DispatchParameterVO combineDispatchVO, Map<String, MerchantProductPO> merchantProductKeyMap) {
        List<Long> merchantProductIds = Lists.newArrayList();
        List<MerchantProductPO> addProductList = Lists.newArrayList();
        List<MerchantProductPricesPO> addProductPriceList = Lists.newArrayList();
        List<MerchantProductControlPO> addMpPurchaseControlList = Lists.newArrayList();
        Set<Long> bindProductIdSet = Sets.newHashSet();
        Set<Long> bindProductMerchantIdSet = Sets.newHashSet();
        List<Long> refIds = Lists.newArrayList();
        Date ctime = new Date();
        for (MpPlatformDispatchLogPO mpPlatformDispatchLog : logs) {
            // A log that already has a merchant product id is left untouched, so running the same
            // logs again does not create duplicates.
            if (mpPlatformDispatchLog.getMerchantProductId() != null) {
                continue;
            }
            // The key is the merchant id followed directly by the platform product id, with no
            // separator. It only matches if merchantProductKeyMap was built with the same
            // concatenation.
            String key = String.valueOf(mpPlatformDispatchLog.getMerchantId()) + mpPlatformDispatchLog.getPlatformMpId();
            if (null != merchantProductKeyMap && !merchantProductKeyMap.isEmpty() && merchantProductKeyMap.keySet().contains(key)) {
                //判断商家品id是相同的情况下，修改指令状态
                MerchantProductPO po = merchantProductKeyMap.get(key);
                mpPlatformDispatchLog.setMerchantProductId(po.getId());
                mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_2.getCode());
                mpPlatformDispatchLog.setDispatchMessage("商家商品已下发");
                continue;
            }
            ProductPO po = productPOMap.get(mpPlatformDispatchLog.getPlatformMpId());
            //运营商品不存在
            if (null == po) {
                mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                mpPlatformDispatchLog.setDispatchMessage("运营商品不存在");
                continue;
            }
            //组合品类型  不允许创建商家单品
            if (ObjectUtil.equals(po.getTypeOfProduct(), Integer.valueOf(4))) {
                mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                mpPlatformDispatchLog.setDispatchMessage("组合品类型的标品无法创建商家商品单品");
                continue;
            }

            //网络禁售商品，下发失败
            if(Objects.equals(po.getForbidSaleFlag(),ProductConstant.YES)){
                mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                mpPlatformDispatchLog.setDispatchMessage("商品属于网络禁售商品，无法创建商家商品！");
                continue;
            }

            MerchantProductPO productPO = new MerchantProductPO();
            BeanUtils.copyProperties(po, productPO);
            // The format is "merchantId|code", the same form getMerchantExistsCodeList produces.
            // For example, merchant 7 and code A01 give "7|A01". The existence checks compare
            // against these exact strings.
            String merchantCode = mpPlatformDispatchLog.getMerchantId() + "|" + productPO.getCode();
            //普通商品或者赠品
            if (Objects.equals(productPO.getTypeOfProduct(), Integer.valueOf(0)) || Objects.equals(productPO.getTypeOfProduct(), Integer.valueOf(2))) {
                filterNoramDispatchLog(mpPlatformDispatchLog, normalDispatchVO, merchantCode, bindProductIdSet, bindProductMerchantIdSet);
            } else {
                DispatchParameterVO dispatchParameterVO = null;
                //多属性品
                if (Objects.equals(productPO.getTypeOfProduct(), Integer.valueOf(3))) {
                    dispatchParameterVO = multiplyDispatchVO;
                }
                //组合品
                if (Objects.equals(productPO.getTypeOfProduct(), Integer.valueOf(4))) {
                    dispatchParameterVO = combineDispatchVO;
                }
                // Both filters run before productPO gets its new id, so the child maps are looked
                // up by the platform product id. Moving id generation above this call would make
                // every lookup miss.
                filterMultiplyAndCombineDispatchLog(mpPlatformDispatchLog, productPO, dispatchParameterVO, merchantCode);
            }
            // The filter methods only set status 3 and do not stop the loop. This check is what
            // keeps a rejected log from creating a product, control row or price row.
            if (Objects.equals(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode(), mpPlatformDispatchLog.getDispatchStatus())) {
                continue;
            }
            Long id = UuidUtils.getUuid();
            productPO.setRefId(productPO.getId());
            //仓库类型
            productPO.setWarehouseType(null != mpPlatformDispatchLog.getWarehouseType() ? mpPlatformDispatchLog.getWarehouseType() : MpCommonConstant.WAREHOUSE_TYPE_1);
            // The platform id was copied into refId just above, before the id is replaced, and
            // parentId is set from the new id just below. Moving any of these three lines reverses
            // the link: parentId ends up pointing at the new merchant product itself and refId at
            // the platform product.
            productPO.setId(id);
            productPO.setMerchantProductId(id);
            productPO.setParentId(productPO.getId());
            productPO.setDataType(2);
            productPO.setMerchantId(mpPlatformDispatchLog.getMerchantId());
            productPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_0.getCode());
            productPO.setIsInvoice(mpPlatformDispatchLog.getIsInvoice());
            productPO.setIsVatInvoice(mpPlatformDispatchLog.getIsVatInvoice());
            productPO.setIsForceInvoice(mpPlatformDispatchLog.getIsForceInvoice());
            productPO.setIsShow(1);
            productPO.setStoreId(-1L);
            productPO.setChannelCode("-1");
            if (mpPlatformDispatchLog.getMerchantPriceStrategy() != null) {
                productPO.setPriceLevel(mpPlatformDispatchLog.getMerchantPriceStrategy());
            }
            List<Long> autoAuditMerchantList = getAutoAuditMerchantList();
            if (CollectionUtils.isNotEmpty(autoAuditMerchantList) && autoAuditMerchantList.contains(mpPlatformDispatchLog.getMerchantId())) {
                //设置自动审核
                productPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
            }
            // This runs after the price strategy and auto-audit steps. For a plain product whose
            // log carries a code, it overrides both, forcing status 2 and price level 2 whatever
            // the log's merchant price strategy was.
            if (Objects.equals(productPO.getTypeOfProduct(), 0) && StringUtils.isNotEmpty(mpPlatformDispatchLog.getCode())) {
                // 修改商家商品状态
                productPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
                //修改价格策略为主动
                productPO.setPriceLevel(MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_2.getCode());
            }
            MerchantProductControlPO mpPurchaseControl = new MerchantProductControlPO();
            mpPurchaseControl.setId(UuidUtils.getUuid());
            mpPurchaseControl.setMerchantId(mpPlatformDispatchLog.getMerchantId());
            mpPurchaseControl.setStoreId(MpCommonConstant.DEFAULT_ID);
            mpPurchaseControl.setChannelCode("-1");
            mpPurchaseControl.setProductId(productPO.getId());
            mpPurchaseControl.setMerchantProductId(productPO.getMerchantProductId());
            mpPurchaseControl.setDataType(2);
            mpPurchaseControl.setCanPurchase(1);
            //保持默认值为非控制
            mpPurchaseControl.setCanBatchCtrl(MpCommonConstant.NO);
            mpPurchaseControl.setCanSequenceCtrl(MpCommonConstant.NO);
            mpPurchaseControl.setCanSale(1);
            // The product copies canSale from the control row so the two agree. canSale is set to
            // 1 just above, so the first shelf time is always stamped here.
            productPO.setCanSale(mpPurchaseControl.getCanSale());
            addMpPurchaseControlList.add(mpPurchaseControl);
            if (null != productPO.getCanSale() && productPO.getCanSale().intValue() == 1) {
                productPO.setFirstShelfTime(ctime);
            }
            if (!MpCommonConstant.TYPE_SERIALS.equals(productPO.getTypeOfProduct())) {
                merchantProductIds.add(productPO.getId());
            }
            mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_2.getCode());
            mpPlatformDispatchLog.setMerchantProductId(productPO.getId());
            addProductList.add(productPO);
            refIds.add(productPO.getRefId());
            if (Objects.equals(productPO.getTypeOfProduct(), Integer.valueOf(0))) {
                MerchantProductPricesPO productPricePO = new MerchantProductPricesPO();
                productPricePO.setMerchantId(mpPlatformDispatchLog.getMerchantId());
                // This reads the merchant product id back from the log, so it relies on line 201
                // having already stored the new id there.
                productPricePO.setMerchantProductId(mpPlatformDispatchLog.getMerchantProductId());
                // A missing sale price is stored as zero, never null.
                productPricePO.setSalePriceWithTax(mpPlatformDispatchLog.getSalePriceWithTax() == null ? new BigDecimal(0) : mpPlatformDispatchLog.getSalePriceWithTax());
                productPricePO.setDataType(2);
                productPricePO.setStoreId(-1L);
                productPricePO.setChannelCode("-1");
                addProductPriceList.add(productPricePO);
            }
        }

        // Products are inserted first, then their ext records, copied as ProductPO.
        if (CollectionUtils.isNotEmpty(addProductList)) {
            newMerchantProductMapper.batchAddByJdbc(new BatchInsertParam(addProductList));
            List<ProductPO> productList = BeanUtils.copyList(addProductList, ProductPO.class);
            productExtManage.batchAddMpExtRecord(productList);
        }
        if (CollectionUtils.isNotEmpty(addProductPriceList)) {
            //只允许正常商品的初始化商品
            merchantProductPricesMapper.batchAddByJdbc(new BatchInsertParam(addProductPriceList));
        }
        if (CollectionUtils.isNotEmpty(addMpPurchaseControlList)) {
            merchantProductControlMapper.batchAddByJdbc(new BatchInsertParam(addMpPurchaseControlList));
            //下完商家商品，需要清除一下缓存
            pruductCacheService.clearProductCacheProductIds(addMpPurchaseControlList.stream().map(MerchantProductControlPO::getMerchantProductId).collect(Collectors.toList()));
        }
        //记录绑定关系
        if (CollectionUtils.isNotEmpty(bindProductIdSet) && CollectionUtils.isNotEmpty(bindProductMerchantIdSet)) {
            MerchantProductDispatchDTO merchantProductDispatchDTO = new MerchantProductDispatchDTO();
            merchantProductDispatchDTO.setMerchantIdList(Lists.newArrayList(bindProductMerchantIdSet));
            merchantProductDispatchDTO.setMpIdList(Lists.newArrayList(bindProductIdSet));
            mpDispatchManage.logDispatchProductsWithTx(merchantProductDispatchDTO, 0, false);
        }
    }

    /**
     * Checks a plain product or gift against existing merchant codes and, if it is bound to
     * another product, that product's code and barcodes. Later checks overwrite the message of
     * earlier ones, so when several fail, the last failure is what the log shows.
     */
    private void filterNoramDispatchLog(MpPlatformDispatchLogPO mpPlatformDispatchLog, DispatchParameterVO normalDispatchVO, String merchantCode, Set<Long> bindProductIdSet, Set<Long> bindProductMerchantIdSet) {
        //商家编码是否存在
        if (normalDispatchVO.getExistsCodeList().contains(merchantCode)) {
            mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
            mpPlatformDispatchLog.setDispatchMessage(ProductI18nCodeKeyEnum.MERCHANT_IS_EXISTS_SAME_PRODUCT_CODE.getCode());
        }
        //是否绑定品
        if (normalDispatchVO.getBindProductMap() != null && normalDispatchVO.getBindProductMap().getOrDefault(mpPlatformDispatchLog.getPlatformMpId(), null) != null) {
            // The child dispatch map is keyed by the bound product's id and lists the merchants
            // that already have it. A merchant already on that list skips the bound-product checks
            // entirely.
            List<Long> dispatchMerchantIds = normalDispatchVO.getChildDispatchMap().getOrDefault(normalDispatchVO.getBindProductMap().get(mpPlatformDispatchLog.getPlatformMpId()).getId(), Collections.EMPTY_LIST);
            //是否已创建该商家商品
            if (!dispatchMerchantIds.contains(mpPlatformDispatchLog.getMerchantId())) {
                //是否存在主品编码
                String bindProductMerchantCode = mpPlatformDispatchLog.getMerchantId() + "|" + normalDispatchVO.getBindProductMap().get(mpPlatformDispatchLog.getPlatformMpId()).getCode();
                if (normalDispatchVO.getExistsCodeList().contains(bindProductMerchantCode)) {
                    mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                    mpPlatformDispatchLog.setDispatchMessage(ProductI18nCodeKeyEnum.PICK_PRODUCT_IS_EXISTS_SAME_PRODUCT_CODE.getCode());
                }
                //是否存在主品条码
                if (!Collections.disjoint(normalDispatchVO.getMpBarcodeMap().getOrDefault(normalDispatchVO.getBindProductMap().get(mpPlatformDispatchLog.getPlatformMpId()).getId(), Collections.EMPTY_LIST), normalDispatchVO.getExistsBarCodeMap().getOrDefault(mpPlatformDispatchLog.getMerchantId(), Collections.EMPTY_LIST))) {
                    mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                    mpPlatformDispatchLog.setDispatchMessage(ProductI18nCodeKeyEnum.PICK_PRODUCT_IS_EXISTS_SAME_BARCODE.getCode());
                }
                // The bound product's parent and this merchant are recorded even when a check
                // above has set status 3.
                bindProductIdSet.add(normalDispatchVO.getBindProductMap().get(mpPlatformDispatchLog.getPlatformMpId()).getParentId());
                bindProductMerchantIdSet.add(mpPlatformDispatchLog.getMerchantId());
            }
        }
    }

    /**
     * Same idea for multi-attribute and combined products: each child not yet dispatched to this
     * merchant is checked for a clashing code and then a clashing barcode. A barcode clash
     * overwrites the message of a code clash.
     */
    private void filterMultiplyAndCombineDispatchLog(MpPlatformDispatchLogPO mpPlatformDispatchLog, MerchantProductPO productPO, DispatchParameterVO dispatchParameterVO, String merchantCode) {
        if (dispatchParameterVO.getExistsCodeList().contains(merchantCode)) {
            mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
            mpPlatformDispatchLog.setDispatchMessage(ProductI18nCodeKeyEnum.MERCHANT_IS_EXISTS_SAME_PRODUCT_CODE.getCode());
        }

        boolean codeFlag = false;
        // This expects the child code map to hold an entry for the product's platform id. A
        // missing entry throws instead of passing.
        for (Long childProductId : dispatchParameterVO.getChildCodeMap().get(productPO.getId()).keySet()) {
            List<Long> dispatchMerchantIds = dispatchParameterVO.getChildDispatchMap().getOrDefault(childProductId, Collections.EMPTY_LIST);
            if (!dispatchMerchantIds.contains(mpPlatformDispatchLog.getMerchantId())) {
                //子品编码
                String childProductCode = dispatchParameterVO.getChildCodeMap().getOrDefault(productPO.getId(), Collections.emptyMap()).get(childProductId);
                if (dispatchParameterVO.getExistsCodeList().contains(mpPlatformDispatchLog.getMerchantId() + "|" + childProductCode)) {
                    codeFlag = true;
                }
            }
        }
        if (codeFlag) {
            mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
            mpPlatformDispatchLog.setDispatchMessage(ProductI18nCodeKeyEnum.MERCHANT_IS_EXISTS_SAME_CHILD_PRODUCT_CODE.getCode());
        }

        boolean barcodeFlag = false;
        // This also expects the child map to hold an entry for the product's platform id.
        for (Long childProductId : dispatchParameterVO.getChildMap().get(productPO.getId())) {
            List<Long> dispatchMerchantIds = dispatchParameterVO.getChildDispatchMap().getOrDefault(childProductId, Collections.EMPTY_LIST);
            if (!dispatchMerchantIds.contains(mpPlatformDispatchLog.getMerchantId())) {
                //子品条码
                List<String> childProductBarCodes = dispatchParameterVO.getMpBarcodeMap().getOrDefault(childProductId, Collections.EMPTY_LIST);
                if (!Collections.disjoint(childProductBarCodes, dispatchParameterVO.getExistsBarCodeMap().getOrDefault(mpPlatformDispatchLog.getMerchantId(), Collections.EMPTY_LIST))) {
                    barcodeFlag = true;
                }
            }
        }
        if (barcodeFlag) {
            mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
            mpPlatformDispatchLog.setDispatchMessage(ProductI18nCodeKeyEnum.MERCHANT_IS_EXISTS_SAME_CHILD_BARCODE.getCode());
        }
    }

    /**
     * Returns "merchantId|code" strings for codes the merchants already use. The result is empty,
     * never null, when either list is empty or nothing matches.
     */
    private List<String> getMerchantExistsCodeList(List<String> codeList, List<Long> merchantIds) {
        List<String> existsCodeList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(codeList) && CollectionUtils.isNotEmpty(merchantIds)) {
            ProductDTO productDTO = new ProductDTO();
            productDTO.setCodeList(codeList);
            productDTO.setMerchantIds(merchantIds);
            List<ProductDTO> existsProductList = productMapper.existCodeByParam(productDTO);
            if (CollectionUtils.isNotEmpty(existsProductList)) {
                existsCodeList = existsProductList.stream().map(p -> p.getMerchantId() + "|" + p.getCode()).collect(Collectors.toList());
            }
        }
        return existsCodeList;
    }

    /**
     * 根据条码，商家id 获取已存在的条码，按商家id分组
     */
    private Map<Long, List<String>> getExistsBarCodeList(List<String> barCodeList, List<Long> merchantIds) {
        // The result is empty, never null, when either list is empty. A merchant with no clashing
        // barcode has no key, so callers read it with getOrDefault.
        Map<Long, List<String>> existsBarCodeMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(barCodeList) && CollectionUtils.isNotEmpty(merchantIds)) {
            MerchantProductBarCodeDTO barCodeDTO = new MerchantProductBarCodeDTO();
            barCodeDTO.setBarCodeList(barCodeList);
            barCodeDTO.setMerchantIds(merchantIds);
            List<MerchantProductBarCodePO> mpBarCodeList = merchantProductBarcodeManage.existBarCode(barCodeDTO);
            if (CollectionUtils.isNotEmpty(mpBarCodeList)) {
                existsBarCodeMap = mpBarCodeList.stream().collect(Collectors.groupingBy(MerchantProductBarCodePO::getMerchantId, Collectors.mapping(MerchantProductBarCodePO::getBarCode, Collectors.toList())));
            }
        }
        return existsBarCodeMap;
    }

    /**
     * Creates store products for the given logs. Outcomes are written back onto the log objects:
     * dispatchStatus, dispatchMessage and storeMpId are set per log. Logs that already carry a
     * storeMpId are not rebuilt, but they still count toward the search push.
     */
    @Override
    public void onMerchantDispatch(List<MpMerchantDispatchLogPO> logs) {
        if (CollectionUtils.isEmpty(logs)) {
            return;
        }
        List<Long> mpIdList = Lists.newArrayList();
        List<Long> allMpIdList = Lists.newArrayList();//所有商品，用于触发搜索推送
        Map<Long, MpMerchantDispatchLogPO> storeMap = Maps.newHashMap();
        for (MpMerchantDispatchLogPO mpMerchantDispatchLogPO : logs) {
            logger.info("StoreMpId : {}",JSON.toJSONString(mpMerchantDispatchLogPO.getStoreMpId()));
            //只处理未生成过店铺商品的商家商品分销
            if (mpMerchantDispatchLogPO.getStoreMpId() == null) {
                mpIdList.add(mpMerchantDispatchLogPO.getMpId());
                // Keyed by store, so when several pending logs share a store, the last one wins.
                storeMap.put(mpMerchantDispatchLogPO.getStoreId(), mpMerchantDispatchLogPO);
            }
            // Every mpId goes into the final search push, whether or not it is processed here.
            allMpIdList.add(mpMerchantDispatchLogPO.getMpId());
        }
        // When every log already has a storeMpId, nothing is queried and no search event is
        // published.
        if (CollectionUtils.isEmpty(mpIdList)){
            return;
        }
        logger.info("mpIdList : {}",JSON.toJSONString(mpIdList));
        List<MerchantProductPO> productPOS = newMerchantProductMapper.list(new Q().excludeSelectFields("createTime", "updateTime").in("id", mpIdList));
        // If none of the merchant products exist, every log in the batch is marked with status 3,
        // including logs that already had a storeMpId.
        if (ObjectUtils.isEmpty(productPOS)) {
            for (MpMerchantDispatchLogPO mpMerchantDispatchLogPO : logs) {
                mpMerchantDispatchLogPO.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                mpMerchantDispatchLogPO.setDispatchMessage("商家商品不存在");
            }
            return;
        }
        // Only stock rows with warehouseId -1 are read. If an itemId has duplicate rows, the later
        // row is kept.
        List<MerchantProductStockPO> stockPOList = merchantProductStockMapper.list(new Q().in("itemId", mpIdList).eq("warehouseId", -1L));
        Map<Long, MerchantProductStockPO> stockPOMap = new HashMap<>();
        //将库存list转为Map
        if (CollectionUtils.isNotEmpty(stockPOList)) {
            stockPOMap = stockPOList.stream().collect(Collectors.toMap(data -> data.getItemId(), Function.identity(), (v1, v2) -> v2));
        }
        logger.info("productPOS : {}",JSON.toJSONString(productPOS));
        List<Long> refIdList = Lists.newArrayList();
        List<Long> merchantIdList = Lists.newArrayList();

        Map<Long, MerchantProductPO> productPOMap = Maps.newHashMap();
        for (MerchantProductPO productPO : productPOS) {
            refIdList.add(productPO.getRefId());
            productPOMap.put(productPO.getId(), productPO);
            merchantIdList.add(productPO.getMerchantId());
        }
        logger.info("productPOMap : {}",JSON.toJSONString(productPOMap));
        List<ProductInfoPO> productInfoPOList = productInfoMapper.list(new Q().selects("id", "type", "warehouseType", "medicalProductType", "typeOfProduct").in("id", refIdList));
        // A log whose refId has no row here is later rejected as a missing or soft-deleted
        // standard product.
        Map<Long, ProductInfoPO> productInfoPOMap = productInfoPOList.stream().collect(Collectors.toMap(data -> data.getId(), Function.identity(), (v1, v2) -> v2));

        //绑定商品
        Map<Long, MerchantProductVO> bindProductMap = Maps.newHashMap();
        List<Long> bindProductIdList = Lists.newArrayList();
        Set<String> bindProductDispatchSet = bindProductDispatchSet(bindProductIdList);

        List<MerchantProductControlPO> controlPOList = merchantProductControlMapper.list(new Q().selectAll().in("merchantProductId", productPOMap.keySet()));
        Map<Long, MerchantProductControlPO> controlPOMap = controlPOList.stream().collect(Collectors.toMap(k -> k.getMerchantProductId(), Function.identity(), (v1, v2) -> v2));
        List<Long> storeIdList = logs.stream().map(MpMerchantDispatchLogPO::getStoreId).collect(Collectors.toList());

        Map<Long, StoreOrgInfoOutDTO> storeInfoMap = getStoreInfo(storeIdList);
        //通道如果有配置计算库存,需要处理
        Map<String,Integer> stockCalculateFlagMap = getStockCalculateFlag(logs.stream().map(MpMerchantDispatchLogPO::getChannelCode).collect(Collectors.toSet()));

        // The two IN filters match any pairing of these products and stores. The per-log key
        // lookup below picks the row for each log.
        List<ProductPO> storePproductList = productMapper.list(new Q().selects("id", "storeId", "merchantProductId", "code", "refId").in("merchantProductId", mpIdList).in("storeId", storeIdList).eq("dataType", 3));

        Map<String, ProductPO> storeProductKeyMap = Maps.newHashMap();
        if (null != storePproductList && !storePproductList.isEmpty()) {
            // The key is the two ids concatenated as text, e.g. merchant product 12 in store 305
            // gives "12305". The loop builds the same key from each log.
            storeProductKeyMap = storePproductList.stream().collect(Collectors.toMap(po1 -> String.valueOf(po1.getMerchantProductId()) + String.valueOf(po1.getStoreId()), Function.identity(), (v1, v2) -> v2));
        }
        Map<String,Long> defaultCategoryMap = getDefaultStoreCategory(productPOMap,productInfoPOMap,logs);
        List<CategoryTreeNodeProductPO> categoryTreeNodeProductList = new ArrayList<>();
        List<ProductPO> addProductList = Lists.newArrayList();
        List<ProductPO> thirdProductList = Lists.newArrayList();
        List<MpPurchaseControlPO> addMpPurchaseControlList = Lists.newArrayList();
        List<MerchantProductPricePO> addMpPricelList = Lists.newArrayList();
        List<ImVirtualChannelStockPO> addMpStockList = Lists.newArrayList();
        Map<Long, Set<Long>> bindProdutDisapatchMap = Maps.newHashMap();
        List<String> skuIdList = new ArrayList<>();
        Map<Long,Long> productSerialNoMap = new HashMap<>();
        List<MerchantProductPricesPO> merchantPricePOList = merchantProductPricesMapper.list(new Q().in("merchantProductId", productPOMap.keySet()));
        // Rows are keyed by merchantProductId and looked up with calcPriceId below, so a missing
        // row yields a null pricePO.
        Map<Long, MerchantProductPricesPO> merchantPricePOMap = merchantPricePOList.stream().collect(Collectors.toMap(k -> k.getMerchantProductId(), Function.identity(), (v1, v2) -> v2));
        Date ctime = new Date();
        for (MpMerchantDispatchLogPO mpMerchantDispatchLogPO : logs) {
            String key = String.valueOf(mpMerchantDispatchLogPO.getMpId()) + String.valueOf(mpMerchantDispatchLogPO.getStoreId());
            // An existing store product is reported with status 2 and its id, and nothing new is
            // built for that log.
            if (null != storeProductKeyMap && !storeProductKeyMap.isEmpty() && storeProductKeyMap.containsKey(key)) {
                ProductPO po = storeProductKeyMap.get(key);
                mpMerchantDispatchLogPO.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_2.getCode());
                mpMerchantDispatchLogPO.setStoreMpId(po.getId());
                mpMerchantDispatchLogPO.setDispatchMessage("店铺商品已存在");
            } else {
                //只处理从未分销到指定店铺的逻辑
                if (mpMerchantDispatchLogPO.getStoreMpId() == null) {
                    ProductPO productPO = new ProductPO();
                    MerchantProductPO po = productPOMap.get(mpMerchantDispatchLogPO.getMpId());
                    // Only some merchant products may have been found. A missing one fails only
                    // its own log.
                    if(null == po){
                        mpMerchantDispatchLogPO.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                        mpMerchantDispatchLogPO.setDispatchMessage("商家商品不存在");
                        continue;
                    }
                    if (!productInfoPOMap.containsKey(po.getRefId())){
                        mpMerchantDispatchLogPO.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                        mpMerchantDispatchLogPO.setDispatchMessage("标品不存在或已被软删");
                        continue;
                    }
                    // A typeOfProduct of 4 is refused with the combination-product message, and no
                    // single store product is created.
                    if (ObjectUtil.equals(productInfoPOMap.get(po.getRefId()).getTypeOfProduct(), 4)) {
                        mpMerchantDispatchLogPO.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                        mpMerchantDispatchLogPO.setDispatchMessage("组合品类型的标品无法创建店铺商品单品");
                        continue;
                    }
                    logger.info("po : {}",JSON.toJSONString(po));

                    BeanUtils.copyProperties(po, productPO);
                    // Computed right after the copy, before assemblyStoreProduct is applied to
                    // productPO.
                    Long priceId = productPO.calcPriceId();
                    logger.info("价格id为{}",priceId);
                    //店铺商品
                    assemblyStoreProduct(productPO, mpMerchantDispatchLogPO);
                    //处理价格
                    MerchantProductPricesPO pricePO = merchantPricePOMap.get(priceId);
                    logger.info("pricePO : {}",JSON.toJSONString(pricePO));
                    MerchantProductPricePO storePricePo = assemblyStorePrice(pricePO, productPO, mpMerchantDispatchLogPO, storeInfoMap);
                    addMpPricelList.add(storePricePo);

                    // productPO's id is read after assemblyStoreProduct. The same id keys
                    // productSerialNoMap below.
                    mpMerchantDispatchLogPO.setStoreMpId(productPO.getId());

                    //从通道过来的新增商品的价格维度填入通道的维度值
                    if (StringUtils.isNotEmpty(mpMerchantDispatchLogPO.getCode()) && mpMerchantDispatchLogPO.getTaskId() == null) {
                        // A log with a code but no taskId counts as coming from a channel. Its
                        // store product gets that channel code and price level 3.
                        productPO.setChannelCode(mpMerchantDispatchLogPO.getChannelCode());
                        productPO.setPriceLevel(MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_3.getCode());
                    }
                    //商家商品上下架状态 从通道过来的商家商品不可销售在店铺商品上体现为下架状态
                    if (MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_0.getCode().equals(mpMerchantDispatchLogPO.getSyncSale())) {
                        // A syncSale of 0 or 1 overrides the copied canSale, here and just below.
                        // Any other value keeps the copied canSale.
                        productPO.setCanSale(MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_0.getCode());
                    }

                    //商家商品上下架状态
                    if (MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_1.getCode().equals(mpMerchantDispatchLogPO.getSyncSale())) {
                        productPO.setCanSale(MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_1.getCode());
                    }
                    //控销
                    if (controlPOMap.get(mpMerchantDispatchLogPO.getMpId()) != null) {
                        MpPurchaseControlPO controlPO = new MpPurchaseControlPO();
                        // Copied into a new object so the shared map entry is not changed when
                        // several stores receive the same merchant product.
                        BeanUtils.copyProperties(controlPOMap.get(mpMerchantDispatchLogPO.getMpId()), controlPO);
                        assemblyStoreControl(controlPO, productPO, mpMerchantDispatchLogPO, addMpPurchaseControlList);
                    } else {
                        assemblyStoreControl(null, productPO, mpMerchantDispatchLogPO, addMpPurchaseControlList);
                    }
                    // A missing virtual stock quantity defaults to zero before the stock row is
                    // assembled.
                    if (null == mpMerchantDispatchLogPO.getVirtualStockNum()) {
                        mpMerchantDispatchLogPO.setVirtualStockNum(BigDecimal.ZERO);
                    }
                    //虚仓库存
                    assemblyStoreStock(mpMerchantDispatchLogPO, addMpStockList, storeInfoMap, productPO,stockPOMap,stockCalculateFlagMap);
                    //价格为空或为0的商品不可销售
                    if (null == storePricePo || null == storePricePo.getSalePriceWithTax() || storePricePo.getSalePriceWithTax().compareTo(BigDecimal.ZERO) == 0) {
                        // This runs after the syncSale handling, so a missing or zero
                        // tax-inclusive sale price forces canSale 0 even when syncSale set 1.
                        productPO.setCanSale(MpTypeEnum.MERCHANT_PRODUCT_CAN_SALE_0.getCode());
                    }
                    logger.info("productPO CanSale : {}",productPO.getCanSale());

                    // First shelf time is set only for products that end up on sale, using the
                    // same batch time as updateTime.
                    if (null != productPO.getCanSale() && productPO.getCanSale() == 1) {
                        productPO.setFirstShelfTime(ctime);
                    }
                    productPO.setCustomMediaFlag(0);
                    //assemble category
                    assemblyCategoryTreeNodeProduct(defaultCategoryMap,productPO,productInfoPOMap.get(po.getRefId()),categoryTreeNodeProductList);
                    productPO.setUpdateTime(ctime);
                    // When store info is known, the store's warehouse type replaces the one copied
                    // from the merchant product.
                    if(storeInfoMap.containsKey(productPO.getStoreId())){
                        productPO.setWarehouseType(storeInfoMap.get(productPO.getStoreId()).getWarehouseType());
                    }
                    addProductList.add(productPO);
                    //添加绑定商品
                    assemblyBindProductDispatchList(bindProductMap, bindProductDispatchSet, productPO, mpMerchantDispatchLogPO, bindProdutDisapatchMap);

                    productSerialNoMap.put(productPO.getId(),mpMerchantDispatchLogPO.getSerialNo());
                    //第三方商家商品
                    if (Objects.equals(productPO.getMerchantId(), 2L)) {
                        skuIdList.add(productPO.getCode());
                        thirdProductList.add(productPO);
                    }
                }
            }
        }
        if (CollectionUtils.isNotEmpty(addProductList)) {
            // Store products are inserted before their ext records and delivery-code lock updates,
            // which work on the same list.
            productMapper.batchAddByJdbc(new BatchInsertParam(addProductList));
            //新增扩展信息
            productExtManage.batchAddMpExtRecord(addProductList);
            //更新渠道下首次创建的店铺商品的锁状态
            specialChannelConfigManage.batchUpdateDeliveryCodeLockWithTx(addProductList);
        }
        if (CollectionUtils.isNotEmpty(addMpPurchaseControlList)) {
            controlMapper.batchAddByJdbc(new BatchInsertParam(addMpPurchaseControlList));
            // Collected into a set so duplicate items produce a single entry in the can-sale
            // event.
            Set<ProductCanSaleEvent.CanSaleItem> canSaleItems = addMpPurchaseControlList.stream()
                    .map(item -> new ProductCanSaleEvent.CanSaleItem(item.getMerchantProductId(), item.getCanSale()))
                    .collect(Collectors.toSet());
            publisher.publishEvent(new ProductCanSaleEvent(3, canSaleItems));
        }

        if (!bindProdutDisapatchMap.isEmpty()) {
            // storeMap holds one log per store and is used for the bound-product dispatch.
            dealMerchantBindProductDispatch(bindProdutDisapatchMap, storeMap);
        }

        if (CollectionUtils.isNotEmpty(addMpPricelList)) {
            productPriceMapper.batchAddByJdbc(new BatchInsertParam(addMpPricelList));
        }
        if (CollectionUtils.isNotEmpty(addMpStockList)) {
            imVirtualChannelStockMapper.batchAddByJdbc(new BatchInsertParam(addMpStockList));
        }
        if(CollectionUtils.isNotEmpty(categoryTreeNodeProductList)){
            categoryTreeNodeMerchantProductManage.batchSaveManyRelationMpWithTx(categoryTreeNodeProductList);
        }

        //触发商品变更事件
        if (CollectionUtils.isNotEmpty(allMpIdList)) {
            // Published for every mpId in the batch, including logs that were skipped or already
            // dispatched.
            publisher.publishEvent(new MerchantProductNotifySearchEvent(allMpIdList));
        }

        //蚂蚁标准品通知
        Set<String> codes = addProductList.stream()
                .filter(item -> InitializedMpCommonConstant.CHANNEL_CODE_MAYI.contains(item.getChannelCode())
                        || InitializedMpCommonConstant.CHANNEL_CODE_HJMY.contains(item.getChannelCode()))
                .map(ProductPO::getCode).collect(Collectors.toSet());
        // The codes are those of new store products in the two listed channel groups. This call
        // runs even when the set is empty.
        mayiStandardProductNotifyService.saveMayiStandardProductNotifyWithTx(codes, MayiStandardProductNotifyEnum.UP.getType());

        //pop店铺商品上架通知消息
        popStoreProductNotifyService.notifyByStoreProduct(PopNotifyEnum.ADD.getType(), addProductList);
        //缓存更新

        if(productSerialNoMap.size() > 0){

            // Only store products created in this call are in the map, so the cache event and the
            // third-party sync cover just those.
            EventUtil.sendEvent(new StoreProductInfoEvent().setStoreProductIdList(new ArrayList<>(productSerialNoMap.keySet())));

            syncThirdProductManage.syncThirdMp(new ArrayList<>(productSerialNoMap.keySet()),productSerialNoMap,3,0);
        }
    }

    @Override
    public void syncThirdCode2(List<Long> productIds, Integer type) {
        if (CollectionUtils.isEmpty(productIds)) {
            return;
        }

        List<ProductPO> merchantProductList = productMapper.queryChainCodeProductList(null, null, null, productIds, null);
        // An empty result counts zero merchants and passes this check. The empty case is handled
        // below.
        if (merchantProductList.stream().map(ProductPO::getMerchantId).distinct().count() > 1) {
            throw OdyExceptionFactory.businessException("150000", new Object[]{"一次只能拉取同一个商家的发货码"});
        }
        // Type 1 turns an empty result, and any later failure, into a business error. Other types
        // return or only log.
        if (Integer.valueOf(1).equals(type) && CollectionUtils.isEmpty(merchantProductList)) {
            throw OdyExceptionFactory.businessException("150000", new Object[]{"该商品商家不支持发货码"});
        }
        if (CollectionUtils.isEmpty(merchantProductList)) {
            return;
        }
        List<String> codeLists = merchantProductList.stream().map(ProductPO::getCode).distinct().collect(Collectors.toList());
        // Widens the set to every product of the same merchant that shares one of the selected
        // codes, so sibling products are synced along with the ones passed in.
        merchantProductList = productMapper.queryChainCodeProductList(merchantProductList.get(0).getMerchantId(), codeLists, null, null, null);

        List<ProductPO> realProductList = new ArrayList<>(merchantProductList);
        if (CollectionUtils.isEmpty(realProductList)) {
            return;
        }
        try {
            String rootLogId = "";
            rootLogId = UuidUtils.getUuid().toString();
            DoLogUtil.createRoot(rootLogId, SceneEnum.MANUALLY_PULL_GOODSCODE, NodeEnum.PARAM, JSONObject.toJSONString(realProductList));

            // 保存发货码
            List<String> skuIdList = realProductList.stream().map(ProductPO::getCode).distinct().collect(Collectors.toList());
            Map<String, List<ProductPO>> erpTypeProductMap = stockManage.savehasDeliveryCodeBySkuIdListMapWithNewTx(skuIdList, realProductList, 2, rootLogId);
            List<Long> ids = realProductList.stream().map(BaseEntity::getId).collect(Collectors.toList());

            // 站点库存计算
            StockChannelChangeEvent event = new StockChannelChangeEvent(ids, rootLogId);
            EventUtil.sendEvent(event);
            // 更新发货码锁定
            specialChannelConfigManage.batchUpdateDeliveryCodeLockWithTx(erpTypeProductMap);
            // This uses the original productIds, while the event and the operation log use the ids
            // from the widened list.
            thirdMpSyncMqManage.sendMessage(2, productIds, Boolean.FALSE, rootLogId);
            // 发货码获取日志保存
            OptLogInfoDTO optLogInfoDTO = new OptLogInfoDTO();
            optLogInfoDTO.setProductIdList(ids);
            // Falls back to a fixed operator label when there is no session user.
            optLogInfoDTO.setOperator(Objects.isNull(SessionHelper.getUsername()) ? "换绑操作" : SessionHelper.getUsername());
            optLogManage.saveDeliveryCodeGetLog(optLogInfoDTO);
        } catch (Exception e) {
            e.printStackTrace();
            OdyExceptionFactory.log(e);
            if (Integer.valueOf(1).equals(type)) {
                throw OdyExceptionFactory.businessException("150000", new Object[]{"获取失败"});
            }
            logger.error("获取发货码失败", e);
        }
    }

    /**
     * 查询商品默认药房目录信息
     *
     * @param productPOMap
     * @param productInfoPOMap
     * @param logs
     * @return skuId-channelCode-storeId,categoryId
     */
    private Map<String, Long> getDefaultStoreCategory(Map<Long, MerchantProductPO> productPOMap, Map<Long, ProductInfoPO> productInfoPOMap, List<MpMerchantDispatchLogPO> logs) {
        Map<String, Long> categoryMap = new HashMap<>();
        if (CollectionUtils.isEmpty(logs)) {
            return categoryMap;
        }
        logger.info("商品默认类目信息查询参数productPOMap", productPOMap);
        logger.info("商品默认类目信息查询参数productInfoPOMap", productInfoPOMap);
        List<ThirdSkuConditionQueryReq> querys = new ArrayList<>();
        // Only logs whose mpId is in productPOMap and whose product is type-of-product 0 with
        // medical info type produce a query. Product info is looked up by the product's refId.
        for (MpMerchantDispatchLogPO log : logs) {
            if (productPOMap.containsKey(log.getMpId())) {
                MerchantProductPO productPO = productPOMap.get(log.getMpId());
                ProductInfoPO productInfoPO = productInfoPOMap.get(productPO.getRefId());
                if (Objects.nonNull(productInfoPO)
                        && MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_0.getCode().equals(productPO.getTypeOfProduct())
                        && MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode().equals(productInfoPO.getType())) {
                    ThirdSkuConditionQueryReq req = new ThirdSkuConditionQueryReq(productPO.getCode(), log.getChannelCode(), log.getStoreId());
                    querys.add(req);
                }
            }
        }
        if (CollectionUtils.isEmpty(querys)) {
            return categoryMap;
        }
        logger.info("商品默认类目信息查询参数querys", querys);
        List<ThirdSkuDTO> dtos = Lists.newArrayList();
        // Queries are grouped by store, giving one mapper call per store with deduplicated sku
        // ids.
        Map<Long, List<ThirdSkuConditionQueryReq>> channelCodeMap = querys.stream().collect(Collectors.groupingBy(ThirdSkuConditionQueryReq::getStoreId));
        channelCodeMap.keySet().forEach(e -> {
            //  将请求数据按站点分组
            List<ThirdSkuConditionQueryReq> queryReqs = channelCodeMap.get(e);
            Set<String> skuIds = queryReqs.stream().map(ThirdSkuConditionQueryReq::getSkuId).collect(Collectors.toSet());
            dtos.addAll(thirdSkuMapper.getByStoreIdAndSkuIds(e, skuIds));
        });
        logger.info("商品默认类目信息查询结果dtos{}", dtos);
        if (CollectionUtils.isNotEmpty(dtos)) {
            for (ThirdSkuDTO dto : dtos) {
                // The key format skuId-channelCode-storeId must match the key built in
                // assemblyCategoryTreeNodeProduct. For example, sku "A100", channel "C1" and store
                // 55 give "A100-C1-55". When two rows share a key, the later row wins.
                categoryMap.put(dto.getSkuId() + "-" + dto.getChannelCode() + "-" + dto.getStoreId(), dto.getCategoryId());
            }
        }
        logger.info("商品默认类目信息查询CategoryMap:{}", categoryMap);
        return categoryMap;
    }


    /**
     * 组装 商品-店铺类目关系信息
     *
     * @param defaultCategoryMap defaultCategoryMap
     * @param po                 po
     * @param productInfoPO      productInfoPO
     * @param categoryTreeNodeProductList ，组装后的商品关系数据集
     */
    private void assemblyCategoryTreeNodeProduct(Map<String, Long> defaultCategoryMap, ProductPO po, ProductInfoPO productInfoPO, List<CategoryTreeNodeProductPO> categoryTreeNodeProductList) {
        // 商品是标准产品，且为医药商品时，去查询默认类目，否则不查
        if (MpTypeEnum.MERCHANT_PRODUCT_TYPE_OF_PRODUCT_0.getCode().equals(po.getTypeOfProduct()) &&
                MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode().equals(productInfoPO.getType())) {
            String key = po.getCode() + "-" + po.getChannelCode() + "-" + po.getStoreId();
            if (defaultCategoryMap.containsKey(key)) {
                Long categoryTreeNodeRelationId = defaultCategoryMap.get(key);
                CategoryTreeNodeProductPO categoryTreeNodeProductPO = new CategoryTreeNodeProductDTO();
                categoryTreeNodeProductPO.setMerchantProductId(po.getId());
                categoryTreeNodeProductPO.setCategoryTreeNodeRelationId(categoryTreeNodeRelationId);
                // dataType 3 matches the value given to store-level products in
                // assemblyStoreProduct.
                categoryTreeNodeProductPO.setDataType(3);
                categoryTreeNodeProductList.add(categoryTreeNodeProductPO);
            }
        }
        logger.info("商品默认类目信息查询结果", categoryTreeNodeProductList);

    }

    /**
     * Keys have the form mpId|storeId. Null or empty input returns an empty set without querying.
     */
    private Set<String> bindProductDispatchSet(List<Long> bindProductIdList) {
        Set<String> bindProductDispatchSet = Sets.newHashSet();
        if (CollectionUtils.isNotEmpty(bindProductIdList)) {
            List<MpMerchantDispatchLogPO> mpDispatchLogList = mpDispatchManage.listMerchantDispatchLog(bindProductIdList);
            if (CollectionUtils.isNotEmpty(mpDispatchLogList)) {
                for (MpMerchantDispatchLogPO mpMerchantDispatchLogPO : mpDispatchLogList) {
                    bindProductDispatchSet.add(mpMerchantDispatchLogPO.getMpId() + "|" + mpMerchantDispatchLogPO.getStoreId());
                }
            }
        }
        return bindProductDispatchSet;
    }

    private void assemblyBindProductDispatchList(Map<Long, MerchantProductVO> bindProductMap, Set<String> bindProductDispatchSet, ProductPO productPO, MpMerchantDispatchLogPO mpMerchantDispatchLogPO, Map<Long, Set<Long>> bindProdutDisapatchMap) {
        // The bind product is found through productPO's refId. It is skipped when it is already
        // dispatched to this store, using the same key format as bindProductDispatchSet.
        if (bindProductMap.get(productPO.getRefId()) != null && !bindProductDispatchSet.contains(bindProductMap.get(productPO.getRefId()).getId() + "|" + mpMerchantDispatchLogPO.getStoreId())) {
            Set<Long> productSet = bindProdutDisapatchMap.getOrDefault(mpMerchantDispatchLogPO.getStoreId(), Sets.newHashSet());
            // The bind product's parentId is collected per store. The set drops duplicates.
            productSet.add(bindProductMap.get(productPO.getRefId()).getParentId());
            bindProdutDisapatchMap.put(mpMerchantDispatchLogPO.getStoreId(), productSet);
        }
    }

    /**
     * 处理绑定商品下分发
     *
     * @param bindProductDispatchList
     * @param storeMap
     */
    public void dealMerchantBindProductDispatch(Map<Long, Set<Long>> bindProductDispatchList, Map<Long, MpMerchantDispatchLogPO> storeMap) {
        // Makes one dispatch call per store, each with a single store and the channel taken from
        // that store's log. Every key must be present in storeMap, or the lookup below fails with
        // a NullPointerException.
        if (!bindProductDispatchList.isEmpty()) {
            for (Long storeId : bindProductDispatchList.keySet()) {
                MerchantProductDispatchDTO merchantProductDispatchDTO = new MerchantProductDispatchDTO();
                merchantProductDispatchDTO.setMpIdList(Lists.newArrayList(bindProductDispatchList.get(storeId)));
                AuthStoreDTO authStoreDTO = new AuthStoreDTO();
                authStoreDTO.setStoreId(storeId);
                authStoreDTO.setChannelCodes(Arrays.asList(storeMap.get(storeId).getChannelCode()));
                authStoreDTO.setMerchantId(storeMap.get(storeId).getMerchantId());
                merchantProductDispatchDTO.setStoreList(Arrays.asList(authStoreDTO));
                mpDispatchManage.logDispatchProductsWithTx(merchantProductDispatchDTO, 1, false);
            }
        }
    }

    /**
     * 组装店铺商品信息
     */
    private void assemblyStoreProduct(ProductPO productPO, MpMerchantDispatchLogPO mpMerchantDispatchLogPO) {
        productPO.setRefId(productPO.getRefId());
        productPO.setMerchantProductId(productPO.getId());
        productPO.setId(UuidUtils.getUuid());
        productPO.setDataType(3);
        // The id was replaced on the line above, so parentId gets the newly generated id. The
        // merchant product id survives only in merchantProductId. Swapping these lines changes
        // both values.
        productPO.setParentId(productPO.getId());
        productPO.setStoreId(mpMerchantDispatchLogPO.getStoreId());
        String channelCode = mpMerchantDispatchLogPO.getChannelCode();
        productPO.setChannelCode(channelCode);
        // canSale is left as it was when shelfType is null. When the log carries a code, its
        // canSale decides and null maps to 0. Otherwise only shelf type 1 makes the product
        // sellable.
        if(mpMerchantDispatchLogPO.getShelfType()!=null){
            if (StringUtils.isNotEmpty(mpMerchantDispatchLogPO.getCode())) {
                productPO.setCanSale(mpMerchantDispatchLogPO.getCanSale()!=null&&mpMerchantDispatchLogPO.getCanSale() == 1 ? 1 : 0);
            } else {
                productPO.setCanSale(Objects.equals(mpMerchantDispatchLogPO.getShelfType(), MpTypeConstant.SHELF_TYPE_1) ? 1 : 0);
            }
        }
        // isShow always mirrors canSale, including when canSale was left unchanged above.
        productPO.setIsShow(productPO.getCanSale());
        productPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
        //可擎天柱，取擎天柱库存
        if(Objects.equals(productPO.getMerchantId(), 2L)){
            productPO.setSourceChannel(ProductSourceChannelCodeEnum.CK_ERP.getValue());
            productPO.setStockLevel(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1.getCode());
        }else{
            productPO.setStockLevel(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode());
        }

    }

    /**
     * 保存分发商品时，对分发商品管控信息
     */
    private void assemblyStoreControl(MpPurchaseControlPO controlPO, ProductPO productPO, MpMerchantDispatchLogPO mpMerchantDispatchLogPO, List<MpPurchaseControlPO> addMpPurchaseControlList) {
        // An existing control record is reused with a fresh id. Its canSale follows the product
        // unless the log has a code, in which case it takes the log value as is, including null.
        if (controlPO != null) {
            controlPO.setId(UuidUtils.getUuid());
            // productPO.getId() is whatever id the product holds at call time. After
            // assemblyStoreProduct it is the new store-level id.
            controlPO.setMerchantProductId(productPO.getId());
            controlPO.setStoreId(mpMerchantDispatchLogPO.getStoreId());
            controlPO.setDataType(3);
            controlPO.setCanSale(productPO.getCanSale());
            if (StringUtils.isNotEmpty(mpMerchantDispatchLogPO.getCode())) {
                controlPO.setCanSale(mpMerchantDispatchLogPO.getCanSale());
            }
            controlPO.setChannelCode(mpMerchantDispatchLogPO.getChannelCode());
            controlPO.setCreateTime(new Date());
            controlPO.setUpdateTime(new Date());
            addMpPurchaseControlList.add(controlPO);
        } else {
            logger.error("商品id:{} 未查询到商家商品{}的管控信息", productPO.getId(), productPO.getId());
            // With no control record found, a new one is built with default flags and version 0.
            // storeId is taken from the product rather than the log.
            controlPO = new MpPurchaseControlPO();
            controlPO.setId(UuidUtils.getUuid());
            controlPO.setMerchantId(productPO.getMerchantId());
            controlPO.setStoreId(productPO.getStoreId());
            controlPO.setChannelCode(mpMerchantDispatchLogPO.getChannelCode());
            controlPO.setProductId(productPO.getId());
            controlPO.setMerchantProductId(productPO.getId());
            controlPO.setDataType(3);
            controlPO.setCanSale(productPO.getCanSale());
            controlPO.setIsDeleted(MpCommonConstant.NO);
            controlPO.setIsAvailable(MpCommonConstant.YES);
            controlPO.setVersionNo(0);
            controlPO.setCompanyId(SystemContext.getCompanyId());
            addMpPurchaseControlList.add(controlPO);
        }
    }





    /**
     * Builds one store-level price row (dataType 3) for a single dispatch log, with a fresh UUID
     * on every call. As a side effect it also sets the price level on the passed productPO. When
     * pricePO is null, the row is built from the log alone: sale price defaults to 0, and no
     * purchase price or gross profit rate is set.
     */
    private MerchantProductPricePO assemblyStorePrice(MerchantProductPricesPO pricePO, ProductPO productPO, MpMerchantDispatchLogPO mpMerchantDispatchLogPO, Map<Long, StoreOrgInfoOutDTO> storeInfoMap) {
        if (pricePO != null) {
            MerchantProductPricePO storePricePo = new MerchantProductPricePO();
            BeanUtils.copyProperties(pricePO, storePricePo);
            storePricePo.setId(UuidUtils.getUuid());
            storePricePo.setDataType(3);
            storePricePo.setStoreId(mpMerchantDispatchLogPO.getStoreId());
            storePricePo.setMerchantProductId(productPO.getId());
            storePricePo.setMerchantId(productPO.getMerchantId());
            storePricePo.setChannelCode(mpMerchantDispatchLogPO.getChannelCode());
            //日志表有价格时直接使用，并计算毛利率
            BigDecimal importPrice = mpMerchantDispatchLogPO.getSalePriceWithTax();
            // A sale price on the log is used unchanged and marks the product as price level 2.
            // Otherwise the main price times the store coefficient is used and the level is 3.
            // Example: 20.00 × 0.9 gives 18.000, because BigDecimal.multiply adds the scales and
            // does no rounding.
            if(importPrice==null){
                //日志表没有价格时，用主价格乘以门店价格系数
                BigDecimal priceCoefficient = BigDecimal.ONE;
                StoreOrgInfoOutDTO storeOrgInfoOutDTO = storeInfoMap.get(mpMerchantDispatchLogPO.getStoreId());
                if (storeOrgInfoOutDTO != null && storeOrgInfoOutDTO.getPriceCoefficient() != null) {
                    priceCoefficient = storeOrgInfoOutDTO.getPriceCoefficient();
                }
                // If the main price also has no sale price, the sale price is not set here.
                if(pricePO.getSalePriceWithTax() != null){
                    storePricePo.setSalePriceWithTax(pricePO.getSalePriceWithTax().multiply(priceCoefficient));
                }

                productPO.setPriceLevel(MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_3.getCode());
            }else{
                productPO.setPriceLevel(MpTypeEnum.MERCHANT_PRODUCT_PRICE_PRICE_LEVEL_2.getCode());
                storePricePo.setSalePriceWithTax(importPrice);
            }
            //拼多多没有单买价的情况的兼容
            if(Objects.equals(storePricePo.getChannelCode(),"210010") && Objects.isNull(storePricePo.getSinglePrice())){
                if(storePricePo.getSalePriceWithTax()==null){
                    storePricePo.setSalePriceWithTax(BigDecimal.ZERO);
                }
                storePricePo.setSinglePrice(storePricePo.getSalePriceWithTax().add(BigDecimal.ONE));
            }

            storePricePo.setPurchasePriceWithTax(pricePO.getPurchasePriceWithTax());
            // This must stay after the sale price and channel 210010 adjustments, so the rate is
            // computed from the final sale price.
            storePricePo.setGrossProfitRate(CalcUtil.calcGrossProfileRate(storePricePo.getSalePriceWithTax(), storePricePo.getPurchasePriceWithTax()));

            return storePricePo;
        } else {
            logger.error("未查询到商家商品{}的价格信息", productPO.calcPriceId());
            MerchantProductPricePO storePricePo = new MerchantProductPricePO();
            storePricePo.setId(UuidUtils.getUuid());
            storePricePo.setDataType(3);
            storePricePo.setStoreId(mpMerchantDispatchLogPO.getStoreId());
            storePricePo.setMerchantProductId(productPO.getId());
            storePricePo.setMerchantId(productPO.getMerchantId());
            storePricePo.setChannelCode(mpMerchantDispatchLogPO.getChannelCode());
            storePricePo.setSalePriceWithTax(mpMerchantDispatchLogPO.getSalePriceWithTax() == null ? new BigDecimal(0) : mpMerchantDispatchLogPO.getSalePriceWithTax());
            // In this branch a single price from the log takes precedence over the sale price + 1
            // default.
            if(Objects.equals(storePricePo.getChannelCode(),"210010") && Objects.isNull(storePricePo.getSinglePrice())){
                if(storePricePo.getSalePriceWithTax()==null){
                    storePricePo.setSalePriceWithTax(BigDecimal.ZERO);
                }
                if(mpMerchantDispatchLogPO.getSinglePrice()==null){
                    storePricePo.setSinglePrice(storePricePo.getSalePriceWithTax().add(BigDecimal.ONE));
                }else{
                    storePricePo.setSinglePrice(mpMerchantDispatchLogPO.getSinglePrice());
                }
            }
            return storePricePo;
        }
    }

    /**
     * Appends exactly one virtual-channel stock row for the log to addMpStockList. storeInfoMap
     * must contain the log's store id, because its name and code are read without a null check.
     */
    private void assemblyStoreStock(MpMerchantDispatchLogPO log, List<ImVirtualChannelStockPO> addMpStockList, Map<Long, StoreOrgInfoOutDTO> storeInfoMap, ProductPO productPO, Map<Long,MerchantProductStockPO> stockPOMap, Map<String, Integer> stockCalculateFlagMap) {
        ImVirtualChannelStockPO po = new ImVirtualChannelStockPO();
        po.setId(UuidUtils.getUuid());
        po.setMerchantId(log.getMerchantId());
        po.setStoreId(log.getStoreId());
        StoreOrgInfoOutDTO storeOrgInfo = storeInfoMap.get(log.getStoreId());
        po.setStoreName(storeOrgInfo.getStoreName());
        po.setStoreCode(storeOrgInfo.getStoreCode());
        po.setMerchantProductId(log.getMpId());
        po.setItemId(log.getStoreMpId());
        po.setChannelCode(log.getChannelCode());
        // 直接铺货时warehouseId写-1
        po.setWarehouseId(-1L);
        // 库存级别为2且有商家商品库存时，取商家商品库存的数量
        if (null != productPO.getStockLevel() && productPO.getStockLevel().equals(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_2.getCode())
                && null != stockPOMap && stockPOMap.containsKey(productPO.getMerchantProductId()) )
        {
            // A channel with no entry counts as NO, so wholesale stock is added only for channels
            // explicitly flagged YES.
            Integer stockCalculateFlag = stockCalculateFlagMap.getOrDefault(log.getChannelCode(), MpCommonConstant.NO);
            MerchantProductStockPO stockPO = stockPOMap.get(productPO.getMerchantProductId());
            // containsKey can be true with a null value, so a null stockPO yields 0 here.
            BigDecimal wholesaleStockNum = Objects.nonNull(stockPO) && Objects.nonNull(stockPO.getWholesaleStockNum()) ?
                    stockPO.getWholesaleStockNum() : BigDecimal.ZERO;
            // 虚仓可用库存
            BigDecimal virtualAvailableStockNum = Objects.nonNull(stockPO) ? stockPO.getVirtualAvailableStockNum() : BigDecimal.ZERO;
            // Example: available 10 and wholesale 5 give 15 when the flag is YES, otherwise 10.
            po.setVirtualAvailableStockNum(Objects.equals(stockCalculateFlag, MpCommonConstant.YES) ?
                    virtualAvailableStockNum.add(wholesaleStockNum) : virtualAvailableStockNum);
            //虚仓总库存=虚仓可用库存
            po.setVirtualStockNum(po.getVirtualAvailableStockNum());
            po.setFreezeStockNum(BigDecimal.ZERO);
        }
        else
        {
            //虚仓数量设置为铺货日志中的数量
            BigDecimal stockNum = log.getVirtualStockNum()==null ? new BigDecimal(0) : log.getVirtualStockNum();
            po.setVirtualStockNum(stockNum);
            po.setVirtualAvailableStockNum(stockNum);
            po.setFreezeStockNum(new BigDecimal(0));
        }

        addMpStockList.add(po);
    }


    /**
     * 门店商品列表数据装配
     *
     * @param result
     * @return
     */
    public PageVO<ProductResultVO> changeStoreProductList(PageVO<ProductResultVO> result) {
        // Fills display fields on the page's items in place and returns the same page. A null or
        // empty list returns it untouched. A first pass collects ids, one batched lookup per
        // source follows, and a second pass copies the values onto each item.
        if (CollectionUtils.isNotEmpty(result.getList())) {
            //需要通过接口获取门店信息，商家信息
            List<Long> merchantIdList = Lists.newArrayList();
            List<Long> storeIdList = Lists.newArrayList();
            //筛选出需要查询价格的商品
            List<Long> normalMerchantProductIds = Lists.newArrayList();
            //筛选无仓商品
            List<Long> noWarehouseProductIds = Lists.newArrayList();
            //筛选仓购商品
            List<Long> warehouseProductIds = Lists.newArrayList();
            //需要获取自定义图片链接
            List<Long> customMediaProductIds = Lists.newArrayList();
            Map<String, ChannelPO> channelMap = getChannelMap();
            //获取所有的id
            List<Long> mpIds = result.getList().stream().map(ProductInfoVO::getId).collect(Collectors.toList());
            //获取商品的仓库类型
            Map<Long, Integer> warehouseTypeMap = getWarehouseTypeByMpIds(mpIds);
            result.getList().forEach((item) -> {
                merchantIdList.add(item.getMerchantId());
                storeIdList.add(item.getStoreId());

                // Only typeOfProduct 0 or 4 gets prices. For the unified price (level 4) the price
                // is keyed by the merchant product id. For channel 210010 the item's own id is
                // requested as well, so its group and single prices can be shown.
                if (Objects.equals(item.getTypeOfProduct(), 0) || Objects.equals(item.getTypeOfProduct(), 4)) {
                    if (Objects.equals(item.getPriceLevel(), MpCommonEnum.MERCHANT_PRODUCT_PRICE_LEVEL_4.getCode())) {
                        //收集归一价商家商品
                        normalMerchantProductIds.add(item.getMerchantProductId());
                        //如果是拼多多就也要设置商品上的价格进去前端展示
                        if(isPddChannel(item.getChannelCode())){
                            normalMerchantProductIds.add(item.getId());
                        }
                    } else {
                        // 其他商品是门店商品维度
                        normalMerchantProductIds.add(item.getId());
                    }
                }
                // Absent from the map, this leaves warehouseType null, and the warehouse type
                // label below is then skipped.
                item.setWarehouseType(warehouseTypeMap.get(item.getId()));
                // Covers warehouse type 1 when the combine type is null, 0 or 2.
                if (Objects.equals(MpTypeConstant.MP_WAREHOUSE_TYPE_1, item.getWarehouseType()) && (null == item.getCombineType()
                        || Objects.equals(item.getCombineType(), MpTypeConstant.COMBINE_TYPE_0) || Objects.equals(item.getCombineType(), MpTypeConstant.COMBINE_TYPE_2))) {
                    noWarehouseProductIds.add(item.getId());
                }
                if (Objects.equals(MpTypeConstant.MP_WAREHOUSE_TYPE_0, item.getWarehouseType())) {
                    warehouseProductIds.add(item.getId());
                }
                if(Objects.equals(item.getCustomMediaFlag(),1)){
                    customMediaProductIds.add(item.getId());
                }
            });
            //获取商品价格
            Map<Long, MerchantProductPriceVO> normalMerchantProductPriceMap = getNormalPriceMap(normalMerchantProductIds);
            //获取商家信息
            Map<Long, MerchantOrgOutDTO> merchantMap = getMerchantInfo(merchantIdList);
            //获取门店信息
            Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeMap = getStoreInfoNew(storeIdList);

            //根据 itemId 获取第三方编码冻结库存
            Map<Long, BigDecimal> storeThirdStockMap = storeThirdCodeStockManage.listStoreThirdCodeFreezeStockByItemId(mpIds);

            //获取商品库存信息
            List<StoreProductStockDTO.StoreProductStock> stocks = mpIds.stream().map(productId -> {
                StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
                stock.setProductId(productId);
                return stock;
            }).collect(Collectors.toList());
            StoreProductStockDTO dto = new StoreProductStockDTO();
            dto.setStoreProductStockList(stocks);
            // Turns on the warehouse total, available and freeze sums and the store product freeze
            // stock. Other results are left at the switch defaults.
            StoreProductStockResultSwitch resultSwitch = new StoreProductStockResultSwitch();
            resultSwitch.setQueryWarehouseSumTotalStock(Boolean.TRUE);
            resultSwitch.setQueryWarehouseSumAvailableStock(Boolean.TRUE);
            resultSwitch.setQueryWarehouseSumFreezeStock(Boolean.TRUE);
            resultSwitch.setQueryStoreProductFreezeStock(Boolean.TRUE);
            dto.setStoreProductStockResultSwitch(resultSwitch);
            Map<Long, StoreProductStockVO> stockStockCache = ProductStockUtil.getStoreProductStock(dto);

            Map<Long, String> customMediaMap = getCustomMediaMap(customMediaProductIds);

            for (ProductResultVO productResultVO : result.getList()) {
                //默认没开启积分商城
                productResultVO.setHasPoint(false);
                if (channelMap.get(productResultVO.getChannelCode()) != null) {
                    productResultVO.setChannelName(channelMap.get(productResultVO.getChannelCode()).getChannelName());
                }
                if (Objects.equals(productResultVO.getTypeOfProduct(), 0) || Objects.equals(productResultVO.getTypeOfProduct(), 4)) {
                    if (Objects.equals(productResultVO.getPriceLevel(), MpCommonEnum.MERCHANT_PRODUCT_PRICE_LEVEL_4.getCode())) {
                        //归一价，设置商家商品价格；refId为商家商品id
                        if (normalMerchantProductPriceMap.get(productResultVO.getRefId()) != null) {
                            productResultVO.setSalePriceWithTax(normalMerchantProductPriceMap.get(productResultVO.getRefId()).getSalePriceWithTax());
                        }
                    } else {
                        //非归一价，设置门店商品价格
                        if (normalMerchantProductPriceMap.get(productResultVO.getId()) != null) {
                            productResultVO.setSalePriceWithTax(normalMerchantProductPriceMap.get(productResultVO.getId()).getSalePriceWithTax());
                        }
                    }
                    // Group and single prices always come from the item's own id entry. For
                    // unified-price items, that id is requested only on channel 210010.
                    if (normalMerchantProductPriceMap.get(productResultVO.getId()) != null) {
                        productResultVO.setGroupPrice(normalMerchantProductPriceMap.get(productResultVO.getId()).getGroupPrice());
                        productResultVO.setSinglePrice(normalMerchantProductPriceMap.get(productResultVO.getId()).getSinglePrice());

                    }


                }
                //给商品设置库存信息
                StoreProductStockVO storeProductStockVO = stockStockCache.get(productResultVO.getId());
                // Stock fields are copied only when the stock lookup returned the item. Otherwise
                // they keep their incoming values.
                if (stockStockCache.containsKey(productResultVO.getId())) {
                    productResultVO.setStockNum(storeProductStockVO.getStockNum());
                    productResultVO.setFreezeStockNum(storeProductStockVO.getFreezeStockNum());
                    productResultVO.setVirtualAvailableStockNum(storeProductStockVO.getVirtualAvailableStockNum());
                }

                // Overwritten with null when the item has no third-party-code freeze entry.
                productResultVO.setStoreFreezeStockNum(storeThirdStockMap.get(productResultVO.getId()));

                //设置商家名称
                if (merchantMap.get(productResultVO.getMerchantId()) != null) {
                    productResultVO.setMerchantName(merchantMap.get(productResultVO.getMerchantId()).getMerchantName());
                }
                //设置门店信息
                StoreQueryStoreOrgPageByParamsCacheResponse storeOrgResponse = storeMap.get(productResultVO.getStoreId());
                if (Objects.nonNull(storeOrgResponse)) {
                    productResultVO.setPricingMode(storeOrgResponse.getPricingMode());
                    productResultVO.setStoreName(storeOrgResponse.getStoreName());
                    productResultVO.setErpSwitchStatus(storeOrgResponse.getErpSwitchStatus());
                    productResultVO.setStoreStatus(ConvertUtil.Long2IntegerDefaultZero(storeOrgResponse.getStoreStatus()));

                }
                //更新时间展示
                if (productResultVO.getUpdateTime() != null) {
                    productResultVO.setUpdateTimeStr(DateUtils.convertDate2String(productResultVO.getUpdateTime(), DateFormat.Date));
                }
                // 价格类型
                if (null != productResultVO.getPriceLevel()) {
                    productResultVO.setPriceLevelStr(DictUtils.getName("PRICE_LEVEL", productResultVO.getPriceLevel()));
                }
                // 库存类型
                if (null != productResultVO.getStockLevel()) {
                    productResultVO.setStockLevelStr(DictUtils.getName("STOCK_LEVEL", productResultVO.getStockLevel()));
                }
                // 仓购类型
                if (null != productResultVO.getWarehouseType()) {
                    productResultVO.setWarehouseTypeStr(DictUtils.getName("WAREHOUSE_TYPE", productResultVO.getWarehouseType()));
                }
                // 商品类型
                if (null != productResultVO.getType()) {
                    productResultVO.setTypeStr(DictUtils.getName("PRODUCT_TYPE", productResultVO.getType()));
                }
                // The picture is replaced by the custom main picture, or by null when none was
                // found.
                if(Objects.equals(productResultVO.getCustomMediaFlag(),1)){
                    productResultVO.setPictureUrl(customMediaMap.get(productResultVO.getId()));
                }

            }

        }

        return result;
    }

    private Map<Long, String> getCustomMediaMap(List<Long> customMediaProductIds) {
        if(CollectionUtils.isEmpty(customMediaProductIds)){
            return new HashMap<>();
        }
        // Selects only the id and URL columns, restricted to type 0, not deleted and main picture.
        // An empty id list returns an empty map without querying.
        List<MerchantProdMediaPO> mediaList = mediaManage.listPO(new QueryParam(new String[]{"merchantProdId", "pictureUrl"}).eq("type",0)
                .eq("isDeleted",0)
                .eq("isMainPicture",1)
                .in("merchantProdId",customMediaProductIds));
        // If a product has several matching rows, the later one in query order wins.
        return mediaList.stream().collect(Collectors.toMap(MerchantProdMediaPO::getMerchantProdId, MerchantProdMediaPO::getPictureUrl,(v1, v2) -> v2));
    }

    private boolean isPddChannel(String channelCode) {
        return "210010".equals(channelCode);

    }

    /**
     * 获取门店的信息
     *
     * @param storeIdList
     * @return
     */
    @Override
    public Map<Long, StoreOrgInfoOutDTO> getStoreInfo(List<Long> storeIdList) {
        Map<Long, StoreOrgInfoOutDTO> storeMap = Maps.newHashMap();
        // A null or empty id list returns an empty map without calling the merchant service.
        if (CollectionUtils.isNotEmpty(storeIdList)) {
            //获取门店信息
            List<StoreOrgInfoOutDTO> storeOrgOutList = merchantRpcService.queryStoreOrgByStoreIds(storeIdList);
            if (CollectionUtils.isNotEmpty(storeOrgOutList)) {
                // No merge function is given, so a store id returned twice makes toMap throw
                // IllegalStateException.
                storeMap = storeOrgOutList.stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreId, Function.identity()));
            }
        }
        return storeMap;
    }

    /**
     * 根据多个门店id获取门店信息  新版SOA查询门店接口
     * @param storeIdList
     * @return
     */
    @Override
    public  Map<Long,StoreQueryStoreOrgPageByParamsCacheResponse>  getStoreInfoNew(List<Long> storeIdList) {
        Map<Long, StoreQueryStoreOrgPageByParamsCacheResponse> storeMap = Maps.newHashMap();
        // A null or empty id list returns an empty map without invoking SOA.
        if (CollectionUtils.isNotEmpty(storeIdList)) {
            StoreQueryStoreOrgPageByParamsCacheRequest request = new StoreQueryStoreOrgPageByParamsCacheRequest();
            request.setStoreIds(storeIdList);
            List<StoreQueryStoreOrgPageByParamsCacheResponse>   invoke= SoaSdk.invoke(request);
            if (CollectionUtils.isNotEmpty(invoke)) {
                // A store id returned twice keeps its first response.
                storeMap = invoke.stream().collect(Collectors.toMap(StoreQueryStoreOrgPageByParamsCacheResponse::getStoreId, Function.identity(),(k1,k2)->k1));
            }
        }
        return storeMap;
    }

    /**
     * 获取渠道信息
     *
     * @return
     */
    @Override
    public Map<String, ChannelPO> getChannelMap() {
        // The map is returned exactly as the remote call gives it, with no empty default.
        Map<String, ChannelPO> channelMap = ouserRpcService.queryChannelMp();
        return channelMap;
    }

	
	@Override
	public void clone(ProductDTO dto, Long newId){
		Long mpId = dto.getId();
		// Fields declared on ProjectBasePO other than id are left out of the select, so the copy
		// below does not carry them over from the source row.
		ProductPO productPo = productMapper.get(new Q().excludeClassFieldsWithExcept(ProjectBasePO.class, "id").eq("merchantId", dto.getMerchantId()).eq("id", mpId));
		if (productPo != null) {
			ProductPO clone = BeanUtils.copyProperties(productPo, ProductPO.class);
			clone.setId(newId);
			clone.setRefId(newId);
			clone.setCode(dto.getCode());
			// With no parent given, the clone becomes its own parent (parentId equals newId).
			clone.setParentId(dto.getParentId() == null ? newId : dto.getParentId());
			// Every clone starts in MERCHANT_PRODUCT_STATUS_0, whatever the status of the source
			// row.
			clone.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_0.getCode());
			productMapper.add(new InsertParam(clone));
		}

		MerchantProductPO merchantProductPO = newMerchantProductMapper.get(new Q().excludeClassFieldsWithExcept(ProjectBasePO.class, "id").eq("merchantId", dto.getMerchantId()).eq("id", mpId));
		if (merchantProductPO != null) {
			MerchantProductPO clone = BeanUtils.copyProperties(merchantProductPO, MerchantProductPO.class);
			clone.setId(newId);
			clone.setRefId(newId);
			clone.setCode(dto.getCode());
			clone.setParentId(dto.getParentId() == null ? newId : dto.getParentId());
			clone.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_0.getCode());
			newMerchantProductMapper.add(new InsertParam(clone));
		}

		// The ProductInfoPO row is cloned only when no ProductPO row matched. Its source id is the
		// merchant product's refId when that row exists, otherwise mpId itself.
		if (productPo==null) { // 标准商品，如果是自建商品也需要插入
			Long refId = mpId;
			if (merchantProductPO != null) {
				refId = merchantProductPO.getRefId();
			}

			EQ sp = new EQ(ProductResultVO.class, "sp").eq("id", refId);
			ProductInfoPO productInfoPO = productInfoMapper.getForEntity(sp);
			ProductInfoPO clone = BeanUtils.copyProperties(productInfoPO, ProductInfoPO.class);
			clone.setId(newId);
			clone.setCode(dto.getCode());
			// The cloned info row is always saleable, whatever the source row held.
			clone.setCanSale(1);
			productInfoMapper.batchAdd(new BatchInsertParam(Arrays.asList(clone)));
		}
	}

	public int getOrder(){
		return -1;
	}

	/**
	 * 根据商品确定处方状态
	 * @param productResultVOS
	 * @return
	 */
	@Override
	public Boolean isPrescription(List<ProductResultVO> productResultVOS){

		//处方初始状态为false，如是处方商品状态标记为true
		Boolean flag=false;
		List<Integer> types=new ArrayList<>();
		List<Long> Ids =new ArrayList<>();

		//存放一组处方非处方的值
		for (ProductResultVO vo : productResultVOS) {
			// typeOfProduct must not be null here. Type 4 rows contribute their ids for a lookup
			// of their items; all other rows contribute their own medicalType directly.
			if(vo.getTypeOfProduct().equals(4)){
				Ids.add(vo.getId());
			}else {
				types.add(vo.getMedicalType());
			}
		}

		//如有有单品，则商品是一个复杂商品
		if(Ids.size()>0){
			// The dataType of the first element is used for every collected id.
			List<PrescriptionVo> prescriptionVo = getPrescriptionVo(Ids,productResultVOS.get(0).getDataType());
			List<Integer> medicalTypes = prescriptionVo.stream().map(PrescriptionVo::getMedicalType).collect(Collectors.toList());
			types.addAll(medicalTypes);
		}
		//判断如果有处方商品，则整个都是处方
		if(types.contains(1)){
			flag= true;
		}

		return flag;
	}

	@Override
	public List<Long> countStoreProductStatus(PageQueryArgs args) {
		paramsRequire(args);
		List<Long> total = new ArrayList<>();
		// Sale-state filters are dropped so the totals below count every product matching the
		// other filters.
		args.getFilters().remove("platformCanNotSale");
		args.getFilters().remove("merchantCanNotSale");
		args.getFilters().remove("storeCanNotSale");
		args.getFilters().remove("storeCanSale");
		RangeConfig rangeConfig = ConfigReadUtil.getRangeConfig();
		boolean hasStoreId = args.hasFilter("storeId");
		boolean hasChannelCode = args.hasFilter("channelCode");
		// Scope limits are added only when the range check is on. Each one applies only when the
		// caller gave no storeId (and, for merchants and channels, no channelCode) and the user's
		// list is non-empty and shorter than the configured range.
		if (rangeConfig.isCheck()) {
			/** ********************* 范围 start ************************** */
			List<AuthStoreDTO> authStoreList = EmployeeContainer.getStoreInfo().getAuthStoreList();
			// 不存在前端传入的storeId
			// 不存在登录用户有门店权限，且用户门店数量小于配置的门店个数
			if ((!hasStoreId) && (CollectionUtils.isNotEmpty(authStoreList)) && authStoreList.size() < rangeConfig.getStoreRange()) {
				args.getFilters().put("_storeIdList", authStoreList.stream().map(AuthStoreDTO::getStoreId).collect(Collectors.toList()));
			}
			List<AuthMerchantDTO> authMerchantList = EmployeeContainer.getMerchantInfo().getAuthMerchantList();
			// 不存在前端传入的storeId
			// 不存在前端传入的channelCode
			// 不存在登录用户有门店权限，且用户门店数量小于配置的门店个数
			// 目前前台传的-1表达的含义是全部商家
			if ((!hasStoreId) && (!hasChannelCode) && (CollectionUtils.isNotEmpty(authMerchantList)) && authMerchantList.size() < rangeConfig.getMerchantRange()
					&& !SessionHelper.getMerchantIds().contains(-1L) ) {
				args.getFilters().put("_merchantIdList", authMerchantList.stream().map(AuthMerchantDTO::getMerchantId).collect(Collectors.toList()));
			}
			List<ChannelInfoOutDTO> authChannelList = EmployeeContainer.getChannelInfo().getAuthChannelList();
			// 不存在前端传入的storeId
			// 不存在前端传入的channelCode
			// 不存在登录用户有门店权限，且用户门店数量小于配置的门店个数
			if ((!hasStoreId) && (!hasChannelCode) && (CollectionUtils.isNotEmpty(authChannelList)) && authChannelList.size() < rangeConfig.getChannelRange()) {
				List<String> collect = authChannelList.stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList());
				// A channel code of "-1" stands for all channels, so no channel filter is added.
				if (!collect.contains("-1")) {
					args.getFilters().put("channelCodeList", collect);
				}
			}
			/** ********************* 范围 end ************************** */
		}
		ProductTotalVO productTotalVO = productMapper.countTotal(args.getFilters());

		//商品总数
		total.add(productTotalVO.getCountTotal());
		// 可售数量
		total.add(productTotalVO.getCanSaleTotal());
		// 未上架数量
		total.add(productTotalVO.getCountTotal() - productTotalVO.getCanSaleTotal());
		return total;
	}

	/**
	 * 依次根据编码是否为空进行判断，必填其中的一个值
	 * @param args
	 */
	private void paramsRequire(PageQueryArgs args) {
		// Requires at least one of seven filters. storeId must be a List<Long>.
		String barCodes = (String) args.getFilters().get("barCodes");
		String code = (String) args.getFilters().get("code");
		List<Long> storeId = (List<Long>) args.getFilters().get("storeId");
		// id arrives as a String. A non-numeric value throws NumberFormatException before the
		// check below.
		Long id = args.hasFilter("id") ? Long.parseLong((String) args.getFilters().get("id")) : null;
		String thirdProductCode = (String) args.getFilters().get("thirdProductCode");
		String thirdMerchantProductCode = (String) args.getFilters().get("thirdMerchantProductCode");
		String odtsMappingCode = (String) args.getFilters().get("odtsMappingCode");
		//七个条件至少填一个
		if(StringUtils.isBlank(barCodes) && StringUtils.isBlank(code) && CollectionUtils.isEmpty(storeId) && Objects.isNull(id) && StringUtils.isBlank(thirdProductCode) && StringUtils.isBlank(thirdMerchantProductCode) && StringUtils.isBlank(odtsMappingCode)){
			// Error 150000 is raised when all seven filters are blank or empty.
			throw new OdyBusinessException("150000", new Object[]{"标品id/店铺商品id/店铺/商品条形码/发货码/三方商家编码/三方skuid，7个字段中，必须要选择至少1个进行搜索！"});
		}
	}

	/**
	 * 获取复杂商品处方信息
	 * @param Ids
	 * @return
	 */
	private List<PrescriptionVo> getPrescriptionVo(List<Long> Ids,Integer dataType){
		return productMapper.getPrescriptionVo(Ids,dataType);
	}

	/**
	 * 增加门店停业状态
	 * @param result
	 */
	private void checkStoreStauts(PageVO<ProductResultVO> result) {
		// Fills storeStatus on every row: 0 for stores returned by the status service, 1 for the
		// rest.
		if(result.getList()==null){
			return;
		}
		//调取商家接口，检测门店状态
		List<Long> StoreId = result.getList().stream().map(ProductResultVO::getStoreId).collect(Collectors.toList());

		//去重商铺id
		getHashSetByList(StoreId);

		//调用接口
		StoreQueryStoreStatusInfoByStoreIdsRequest req = new StoreQueryStoreStatusInfoByStoreIdsRequest();
		req.setStoreId(StoreId);
		InputDTO<StoreQueryStoreStatusInfoByStoreIdsRequest> inputDTO = new InputDTO<StoreQueryStoreStatusInfoByStoreIdsRequest>();
		inputDTO.setData(req);

		List<StoreQueryStoreStatusInfoByStoreIdsResponse> invoke = storeService.queryStoreStatusInfoByStoreIds(inputDTO).getData();
		//若调用都异常，则不做处理默认状态为正常
		if(CollectionUtils.isEmpty(invoke)){
			for (ProductResultVO productResultVO : result.getList()) {
				productResultVO.setStoreStatus(1);
			}
			return;
		}

		// Responses without a storeId are ignored. A row's store counts as listed only when its id
		// appears here.
		List<Long> StoreStauts_StoreId = invoke.stream().filter(x -> x.getStoreId() != null).map(StoreQueryStoreStatusInfoByStoreIdsResponse::getStoreId).collect(Collectors.toList());
		for (ProductResultVO productResultVO : result.getList()) {
			if(StoreStauts_StoreId.contains(productResultVO.getStoreId())){
				productResultVO.setStoreStatus(0);
			}else {
				productResultVO.setStoreStatus(1);
			}
		}
	}

	/**
	 * Replaces the contents of the given list with its distinct values and returns the same list;
	 * element order is not kept.
	 */
	List<Long> getHashSetByList(List<Long> list){
		HashSet set = new HashSet(list);
		list.clear();
		list.addAll(set);
		return list;
	}

	@Override
	public Result updateProductBySku(List<Long> mpIdList) {
		// Returns Result.ERROR when none of the ids yields media rows.
		List<MerchantProdMediaVO> list = productMapper.getProductMediaByIds(mpIdList);
		if(CollectionUtils.isEmpty(list)){
			return Result.ERROR;
		}

		List<MerchantProdMediaPO> addList = new ArrayList<>();
		List<MerchantProdMediaPO> refMediaList = new ArrayList<>();
		List<MerchantProdMediaPO> mpMediaList = new ArrayList<>();
		for (MerchantProdMediaVO vo : list) {
			refMediaList = mpMediaMapper.getProductMedia(vo.getRefId());
			mpMediaList = mpMediaMapper.getProductMedia(vo.getMpId());

			//标准商品存在媒体时才同步
			if(refMediaList.size()>0){
				//如果一个都不存在则直接同步
				if(mpMediaList.size()==0){
					// The fetched reference rows are re-pointed to this product and inserted as
					// new rows.
					refMediaList.forEach(x->{x.setMerchantProdId(vo.getMpId());});
					addList.addAll(refMediaList);
					continue;
				}
				//如果存在则判断标准商品对应类型在本地都没有才同步
				List<Integer> collect = mpMediaList.stream().map(e -> e.getPicType()).collect(Collectors.toList());
				for (MerchantProdMediaPO mpMedia : refMediaList) {
					// Only picture types missing locally are copied. Every reference row of such a
					// type is added, so a type with several rows is copied several times.
					if(!collect.contains(mpMedia.getPicType())){
						mpMedia.setMerchantProdId(vo.getMpId());
						addList.add(mpMedia);
					}
				}
			}
		}

		// 新增的图片导致主图发生变化-----》发送主图变更消息
		if(CollectionUtils.isNotEmpty(addList)){
			mpMediaMapper.batchAdd(new BatchInsertParam(addList));
			//重新计算主图
			HashSet<ProductMediaChangeEvent.MediaChangeItem> chengItemList = new HashSet<>();
			// One change item per product: flag 1 if any newly added row is a main picture,
			// otherwise 0.
			addList.stream().collect(Collectors.groupingBy(MerchantProdMediaPO::getMerchantProdId)).forEach((k,v)->{
				boolean isMainPicture = v.stream().anyMatch(item -> ObjectUtil.equals(item.getIsMainPicture(), Integer.valueOf(1)));
				chengItemList.add(new ProductMediaChangeEvent.MediaChangeItem(k, isMainPicture ? 1 : 0));
			});
			// The event is published only after the batch insert, and only when something was
			// added.
			publisher.publishEvent(new ProductMediaChangeEvent(2,chengItemList));
		}
		return Result.OK;
	}

	@Override
	public Map<Long, Integer> getWarehouseTypeByMpIds(List<Long> mpIds) {
		Map<Long, Integer> warehouseTypeMap = Maps.newHashMap();
		if(CollectionUtils.isNotEmpty(mpIds)){
			List<ProductPO> merchantProductList = productMapper.list(new Q(new String[] {"id","warehouseType"}).in("id", mpIds));
			if(CollectionUtils.isNotEmpty(merchantProductList)){
				// Products with a null warehouseType are left out of the map. An id appearing
				// twice would make toMap throw IllegalStateException.
				warehouseTypeMap = merchantProductList.stream()
						.filter(x -> null != x.getWarehouseType())
						.collect(Collectors.toMap(BaseEntity::getId, ProductPO::getWarehouseType));
			}
		}
		return warehouseTypeMap;
	}

	/**
	 * 根据商品id为商品添加分类树节点
	 *
	 * @param mpIdList 商品id集合
	 */
	@Override
	public void addCategoryByProductWithTx(List<Long> mpIdList) {
		List<ProductPO> productList = productMapper.list(new Q().excludeSelectFields(new String[]{"createTime", "updateTime"}).in("id", mpIdList));
		// Products sharing a merchant product are looked up once.
		List<Long> merchantProductIdList = productList.stream().map(ProductPO::getMerchantProductId).distinct().collect(Collectors.toList());
		List<MerchantProductPO> productPOS = newMerchantProductMapper.list(new Q().excludeSelectFields(new String[]{"createTime", "updateTime"}).in("id", merchantProductIdList));
		// Nothing is saved when no merchant product rows are found.
		if (CollectionUtils.isEmpty(productPOS)){
			return;
		}
		logger.info("productPOS : {}", JSON.toJSONString(productPOS));

		List<Long> refIdList = Lists.newArrayList();
		Map<Long, MerchantProductPO> productPOMap = Maps.newHashMap();
		for (MerchantProductPO productPO : productPOS) {
			refIdList.add(productPO.getRefId());
			productPOMap.put(productPO.getId(), productPO);
		}

		logger.info("productPOMap : {}", JSON.toJSONString(productPOMap));

		List<ProductInfoPO> productInfoPOList = productInfoMapper.list(new Q().selects(new String[]{"id", "type", "warehouseType"}).in("id", refIdList));
		// If an id appears more than once, the later row wins.
		Map<Long, ProductInfoPO> productInfoPOMap = productInfoPOList.stream().collect(Collectors.toMap(data -> data.getId(), Function.identity(), (v1, v2) -> v2));

		// 构建日志查询条件
		List<MpMerchantDispatchLogPO> logs = assemblyLogByProduct(productList);
		// The default category lookup uses one log entry per product, built from its merchant
		// product id, store and channel.
		Map<String, Long> defaultCategoryMap = getDefaultStoreCategory(productPOMap, productInfoPOMap, logs);

		// 构建商品分类树节点关系集合
		List<CategoryTreeNodeProductPO> categoryTreeNodeProductList = new ArrayList<>();
		for (ProductPO product : productList) {
			// productInfo is null when the product's refId was not among the loaded info rows.
			ProductInfoPO productInfo = productInfoPOMap.get(product.getRefId());
			assemblyCategoryTreeNodeProduct(defaultCategoryMap, product, productInfo, categoryTreeNodeProductList);
		}
		if (CollectionUtils.isNotEmpty(categoryTreeNodeProductList)) {
			categoryTreeNodeMerchantProductManage.batchSaveManyRelationMpWithTx(categoryTreeNodeProductList);
		}
	}

	/**
	 * 根据商品信息构建日志数据
	 *
	 * @param productList
	 * @return
	 */
	private List<MpMerchantDispatchLogPO> assemblyLogByProduct(List<ProductPO> productList){
		List<MpMerchantDispatchLogPO> logs = new ArrayList<>();
		for (ProductPO product : productList) {
			MpMerchantDispatchLogPO item = new MpMerchantDispatchLogPO();
			item.setMpId(product.getMerchantProductId());
			item.setStoreId(product.getStoreId());
			item.setChannelCode(product.getChannelCode());
			item.setStoreId(product.getStoreId());
			logs.add(item);
		}
		return logs;
	}

	@Override
	public PageResult<DeletedProductDetailVO> listDeletedProductDetailByPage(DeletedProductDetailDTO dto) {
		// A page size of zero or less defaults to 10. A size above the configured maximum raises
		// 100210.
		if (dto.getItemsPerPage() <= 0) {
			dto.setItemsPerPage(10);
		}
		if (dto.getItemsPerPage() > MpCommonConstant.getMaxItemsPrePage()) {
			throw OdyExceptionFactory.businessException("100210");
		}

		int count = productMapper.countDeletedProductByCode(dto);
		// The list query runs only when the count is positive; otherwise an empty page with total
		// 0 is returned.
		if (count <= 0) {
			return new PageResult<>(Collections.emptyList(), 0);
		}
		List<DeletedProductDetailVO> deletedProductList = productMapper.listDeletedProductByCode(dto);
		this.assemblyDeletedProductDetailVOList(deletedProductList);
		return new PageResult<>(deletedProductList, count);

	}

	@Override
	public List<MerchantOrgOutDTO> queryMerchantListByDeletedCode(String code) {
		List<Long> merchantIds = productMapper.queryMerchantIdsByDeletedCode(code);
		// The RPC is called only when at least one merchant id is found. Otherwise an empty list
		// is returned.
		if (CollectionUtils.isNotEmpty(merchantIds)) {
			List<MerchantOrgOutDTO> merchantOrgOutList = merchantRpcService.queryStoreOrgById(merchantIds);
			return merchantOrgOutList;
		}
		return Lists.newArrayList();
	}

	@Override
	public List<StoreOrgInfoOutDTO> queryStoreListByParam(String code) {
		List<Long> storeIds = productMapper.queryStoreIdsByDeletedCode(code);
		// The RPC is called only when at least one store id is found. Otherwise an empty list is
		// returned.
		if (CollectionUtils.isNotEmpty(storeIds)) {
			List<StoreOrgInfoOutDTO> storeOrgOutList = merchantRpcService.queryStoreOrgByStoreIds(storeIds);
			return storeOrgOutList;
		}
		return Lists.newArrayList();
	}

    /**
     * Fills merchant, store and channel names plus the handling texts on each deleted-product row
     * in place. An empty or null list is left untouched and no remote lookup is made.
     */
    private void assemblyDeletedProductDetailVOList(List<DeletedProductDetailVO> deletedProductList) {
        if (CollectionUtils.isNotEmpty(deletedProductList)) {

            List<Long> merchantIds = deletedProductList.stream().map(DeletedProductDetailVO::getMerchantId).collect(Collectors.toList());
            List<Long> storeIds = deletedProductList.stream().map(DeletedProductDetailVO::getStoreId).collect(Collectors.toList());

            Map<Long, MerchantOrgOutDTO> merchantMap = getMerchantInfo(merchantIds);
            Map<Long, StoreOrgInfoOutDTO> storeMap = getStoreInfo(storeIds);

            Map<String, ChannelPO> channelMap = getChannelMap();

            for (DeletedProductDetailVO deletedProductDetailVO : deletedProductList) {
                MerchantOrgOutDTO merchantOrgOutDTO = merchantMap.get(deletedProductDetailVO.getMerchantId());
                StoreOrgInfoOutDTO storeOrgInfoOutDTO = storeMap.get(deletedProductDetailVO.getStoreId());

                if (merchantOrgOutDTO != null) {
                    deletedProductDetailVO.setMerchantName(merchantOrgOutDTO.getMerchantName());
                    deletedProductDetailVO.setMerchantCode(merchantOrgOutDTO.getMerchantCode());
                }

                if (storeOrgInfoOutDTO != null) {
                    deletedProductDetailVO.setStoreName(storeOrgInfoOutDTO.getStoreName());
                    deletedProductDetailVO.setStoreCode(storeOrgInfoOutDTO.getStoreCode());

                    // The channel name is only filled when the store was found, so a row with an
                    // unknown store keeps no channel name even if its channel code is valid.
                    if(StringUtils.isNotBlank(deletedProductDetailVO.getChannelCode()) && channelMap.get(deletedProductDetailVO.getChannelCode()) != null){
                        deletedProductDetailVO.setChannelName(channelMap.get(deletedProductDetailVO.getChannelCode()).getChannelName());
                    }
                }

                assemblyProductApproaches(deletedProductDetailVO);
            }

        }
    }

    private Boolean getSwitch(String key) {
        return ConfigReadUtil.getBooleanValueDefaultFalse(key);
    }


    /**
     * Data type 2 is checked against the merchant ids configured under MP_AUDIT_MERCHANT, and data
     * type 3 against the store ids under SP_AUDIT_STORE. Any other or null data type, or an id
     * missing from an empty config, leaves the result false.
     */
    @Override
    public Boolean getNeedAuditFlag(ProductVO productVO) {

        // 默认不需要审核
        Boolean needAuditFlag = false;

        //判断商家商品是否需要审核开关
        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode().equals(productVO.getDataType())) {
            List<Long> merchantIds = getProductAuditSwitchConfig("MP_AUDIT_MERCHANT");
            if (CollectionUtils.isNotEmpty(merchantIds) && merchantIds.contains(productVO.getMerchantId())) {
                needAuditFlag = true;
            }
        }

        if (MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode().equals(productVO.getDataType())) {
            List<Long> storeIds = getProductAuditSwitchConfig("SP_AUDIT_STORE");
            if (CollectionUtils.isNotEmpty(storeIds) && storeIds.contains(productVO.getStoreId())) {
                needAuditFlag = true;
            }
        }
        return needAuditFlag;
    }

    private List<Long> getProductAuditSwitchConfig(String key) {
        return ConfigReadUtil.getLongValues(key);
    }

    /**
     * Picks handling texts from whether duplicateSku and storeId are null. The four branches cover
     * every combination, so both texts are always set. A non-null duplicateSku adds the step of
     * creating a new merchant product from the main id. A non-null storeId means store products
     * must be taken off shelf and deleted.
     */
    private void assemblyProductApproaches(DeletedProductDetailVO vo) {
        String duplicateSku = vo.getDuplicateSku();
        Long storeId = vo.getStoreId();

        if (duplicateSku == null && storeId == null) {
            vo.setMerchantProductApproaches("删除从id对应的商家商品");
            vo.setStoreProductApproaches("商家商品未分发到店铺，不需要处理店铺商品");
        } else if (duplicateSku != null && storeId == null) {
            vo.setMerchantProductApproaches("删除从id对应的商家商品，自动引用主id创建新的商家商品");
            vo.setStoreProductApproaches("商家商品未分发到店铺，不需要处理店铺商品");
        } else if (duplicateSku == null && storeId != null) {
            vo.setMerchantProductApproaches("删除从id对应的商家商品");
            vo.setStoreProductApproaches("下架并删除从id对应的店铺商品");
        } else if (duplicateSku != null && storeId != null) {
            vo.setMerchantProductApproaches("删除从id对应的商家商品，自动引用主id创建新的商家商品");
            vo.setStoreProductApproaches("下架并删除从id对应的店铺商品，自动引用主id创建新的商家商品");
        }
    }

    /**
     * Drops every product whose id appears in errorList. iterator.remove is used because removing
     * through the list inside a for-each would throw ConcurrentModificationException.
     */
    private void processErrorProductData(List<ProductResultVO> productList, List<ProductErrorMessageVO> errorList) {
        Iterator<ProductResultVO> iterator = productList.iterator();
        List<Long> errorProductIds = errorList.stream().map(ProductErrorMessageVO::getProductId).collect(Collectors.toList());
        while (iterator.hasNext()) {
            if (errorProductIds.contains(iterator.next().getId())) {
                iterator.remove();
            }
        }
    }

    /**
     * For every merchant id and code pair with no matching row in productList, adds a "merchant
     * product does not exist" error with productId -1. If none of the codes has an undeleted
     * product info row, this returns before checking, so no such errors are added.
     */
    private void assemblyMpNotExistList(List<ProductResultVO> productList, List<ProductErrorMessageVO> errorList,List<Long> merchantIds ,List<String> codeIds,Map<Long, String> merchantMap) {
        List<ProductInfoPO> productInfoPOS = productInfoMapper.list(new QueryParam()
                                                                                            .in("code", codeIds)
                                                                                            .eq("is_deleted", 0));
        if(CollectionUtils.isEmpty(productInfoPOS)){
            return;
        }
        // Duplicate codes keep the later name, so toMap cannot throw here.
        Map<String, String> productInfoMap = productInfoPOS.stream().collect(Collectors.toMap(ProductInfoPO::getCode, ProductInfoPO::getChineseName, (v1, v2) -> v2));

            merchantIds.stream().forEach(merchantId->{
                for (String code : codeIds) {
                    // Scans productList once per pair. For example, 3 merchants and 4 codes give
                    // 12 full scans.
                    List<ProductResultVO> resultVOS = productList.stream().filter(x -> x.getMerchantId().equals(merchantId) && x.getCode().equals(code)).collect(Collectors.toList());
                    if(!CollectionUtils.isEmpty(resultVOS)){
                        continue;
                    }
                    String chineseName = productInfoMap.get(code);
                        String merchantName = merchantMap.get(merchantId);
                        ProductErrorMessageVO errorVO = new ProductErrorMessageVO();
                         errorVO.setStatus(-1);
                         errorVO.setCode(code);
                         errorVO.setProductId(-1L);
                        errorVO.setMerchantId(merchantId);
                        errorVO.setChineseName(chineseName);
                        errorVO.setMerchantName(merchantName);
                        errorVO.setErrorMessage("商家商品不存在");
                        errorList.add(errorVO);
                }
            });

    }

    /**
     * Any product whose status is not MERCHANT_PRODUCT_STATUS_2 gets a "not yet approved" error. A
     * null status also counts as not approved, because Objects.equals is used.
     */
    private void assemblyMpStatusErrorList(List<ProductResultVO> productList, List<ProductErrorMessageVO> errorList, Map<Long, String> merchantMap) {
        List<ProductResultVO> merchantProductResults = productList.stream().filter(x -> !Objects.equals(x.getStatus(), MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode())).collect(Collectors.toList());
        if(CollectionUtils.isEmpty(merchantProductResults)){
            return;
        }
        for (ProductResultVO resultVO : merchantProductResults) {
            ProductErrorMessageVO errorVO = new ProductErrorMessageVO();
            errorVO.setStatus(-1);
            errorVO.setCode(resultVO.getCode());
            errorVO.setProductId(resultVO.getId());
            errorVO.setChineseName(resultVO.getChineseName());
            // A name on the row wins. merchantMap is only the fallback for a blank name.
            errorVO.setMerchantName(StringUtils.isNotBlank(resultVO.getMerchantName()) ? resultVO.getMerchantName() : merchantMap.get(resultVO.getMerchantId()));
            errorVO.setErrorMessage("商家商品还未审核通过");
            errorList.add(errorVO);
        }
    }

    /**
     * Joins merchant products to product info on refId = id and keeps only rows whose product info
     * has canSale 0. Each such row becomes a "standard product forced off shelf" error.
     */
    private void assemblyMpInfoCanSaleErrorList(List<ProductResultVO> productList, List<ProductErrorMessageVO> errorList, Map<Long, String> merchantMap) {
        List<Long> mpIdList = productList.stream().map(ProductInfoVO::getId).collect(Collectors.toList());
        EntityQueryParam sp = new EQ(MerchantProductPO.class, "sp");
        sp.in("id", mpIdList);
        EntityQueryParam pr = new EQ(ProductInfoPO.class, "pr");
        pr.eq("canSale", 0);
        // merchantName is not among the selected columns, so the name normally comes from
        // merchantMap.
        sp.selects("id", "merchantProductId", "refId", "code", "dataType", "typeOfProduct", "merchantId", "status", "firstShelfTime");
        pr.selects("prodscopenoId", "chineseName", "canSale");
        sp.join(pr).on("refId", "id");
        sp.withResultClass(ProductResultVO.class);
        List<ProductResultVO> productInfoCansaleVOS = newMerchantProductMapper.listForEntity(sp);
        if(CollectionUtils.isEmpty(productInfoCansaleVOS)){
            return;
        }
        for (ProductResultVO resultVO : productInfoCansaleVOS) {
            ProductErrorMessageVO errorVO = new ProductErrorMessageVO();
            errorVO.setStatus(-1);
            errorVO.setCode(resultVO.getCode());
            errorVO.setProductId(resultVO.getId());
            errorVO.setChineseName(resultVO.getChineseName());
            errorVO.setMerchantName(StringUtils.isNotBlank(resultVO.getMerchantName()) ? resultVO.getMerchantName() : merchantMap.get(resultVO.getMerchantId()));
            errorVO.setErrorMessage("标品强制下架");
            errorList.add(errorVO);
        }
    }

    /**
     * Maps merchant id to merchant name from one remote page call. Collectors.toMap throws
     * IllegalStateException on a duplicate merchant id. It throws NullPointerException on a null
     * name.
     */
    private Map<Long, String> assemblyMerchantData(List<Long> merchantIdList) {
        MerchantGetMerchantPageRequest merchantGetMerchantPageRequest = new MerchantGetMerchantPageRequest();
        merchantGetMerchantPageRequest.setMerchantIds(merchantIdList);
        PageResponse<MerchantGetMerchantPageResponse> merchantPageResponse = SoaSdk.invoke(merchantGetMerchantPageRequest);
        List<MerchantGetMerchantPageResponse> merchantList = merchantPageResponse.getData();
        return merchantList.stream().collect(Collectors.toMap(MerchantGetMerchantPageResponse::getMerchantId, MerchantGetMerchantPageResponse::getMerchantName));
    }

    /**
     * Adds a brief-code mismatch error for each product. Nothing is checked when no returned
     * merchant has briefCodeSwitch 1. productList is only read here; it is never shortened.
     */
    private void assemblyBriefCodeErrorList(List<ProductResultVO> productList, List<ProductErrorMessageVO> errorList, boolean isRetain) {

        //商家维护的经营简码
        List<Long> merchantIdList = productList.stream().map(ProductResultVO::getMerchantId).distinct().collect(Collectors.toList());
        MerchantGetMerchantPageRequest merchantGetMerchantPageRequest = new MerchantGetMerchantPageRequest();
        merchantGetMerchantPageRequest.setMerchantIds(merchantIdList);
        PageResponse<MerchantGetMerchantPageResponse> merchantPageResponse = SoaSdk.invoke(merchantGetMerchantPageRequest);
        List<MerchantGetMerchantPageResponse> merchantList = merchantPageResponse.getData();
        Map<Long, String> merchantMap = merchantList.stream().collect(Collectors.toMap(MerchantGetMerchantPageResponse::getMerchantId, MerchantGetMerchantPageResponse::getMerchantName));
        // Only merchants with briefCodeSwitch exactly 1 have their brief codes fetched.
        List<Long> filterMerchantIdList = merchantList.stream().filter(r -> r.getBriefCodeSwitch() != null && r.getBriefCodeSwitch() == 1).map(MerchantGetMerchantPageResponse::getMerchantId).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(filterMerchantIdList)) {
            MerchantQueryBriefCodesByIdRequest merchantQueryBriefCodesByIdRequest = new MerchantQueryBriefCodesByIdRequest();
            merchantQueryBriefCodesByIdRequest.setMerchantIds(filterMerchantIdList);
            Map<Long, List<MerchantQueryBriefCodesByIdResponse>> briefCodeMap = SoaSdk.invoke(merchantQueryBriefCodesByIdRequest);
            Iterator<ProductResultVO> iterator = productList.iterator();
            while (iterator.hasNext()) {
                // If the brief-code lookup returns null or an empty map, isMatched starts false,
                // so every product in the list is flagged.
                boolean isMatched = briefCodeMap == null || briefCodeMap.isEmpty() ? false : true;
                ProductResultVO resultVO = iterator.next();
                if (isMatched) {
                    //商家维护的经营简码
                    List<MerchantQueryBriefCodesByIdResponse> merchantBriefCodes = briefCodeMap.get(resultVO.getMerchantId());
                    // A product whose merchant has no entry in the map gets an empty code list and
                    // is flagged as mismatched.
                    List<String> merchantBriefCodeList = merchantBriefCodes == null ? Collections.emptyList() : merchantBriefCodes.stream().map(MerchantQueryBriefCodesByIdResponse::getBriefCode).collect(Collectors.toList());
                    if (CollectionUtils.isEmpty(merchantBriefCodeList)) {
                        isMatched = false;
                    } else {
                        //标品所需的经营简码
                        if (StringUtils.isNotBlank(resultVO.getProdscopenoId())) {
                            List<String> productBriefCodeList = productBriefCodeService.getBriefCodesByCode(resultVO.getProdscopenoId());
                            //判断标品所需的经营简码是否在商家维护的经营简码中
                            long matchCount = merchantBriefCodeList.stream().filter(code -> productBriefCodeList.contains(code)).count();
                            // Passes only if all required codes are held by the merchant. Example:
                            // the product needs [A, B] and the merchant holds [A, C], so the count
                            // is 1, which is less than 2, and it is flagged. If the product needs
                            // no codes, 0 < 0 is false and it passes.
                            if (matchCount < productBriefCodeList.size()) {
                                isMatched = false;
                            }
                        }
                    }
                }

                if (!isMatched) {
                    ProductErrorMessageVO errorVO = new ProductErrorMessageVO();
                    errorVO.setMerchantName(StringUtils.isNotBlank(resultVO.getMerchantName()) ? resultVO.getMerchantName() : merchantMap.get(resultVO.getMerchantId()));
                    errorVO.setCode(resultVO.getCode());
                    errorVO.setStatus(-1);
                    errorVO.setProductId(resultVO.getId());
                    errorVO.setChineseName(resultVO.getChineseName());
                    errorVO.setErrorMessage("商家经营简码与标品不匹配");
                    errorList.add(errorVO);
                }
            }
        }
    }

    /**
     * Returns true when every product's required brief codes are held by its merchant. It stops
     * with false at the first failure. An empty or null list, or no merchant with briefCodeSwitch
     * 1, gives true without further lookups.
     */
    private boolean checkProductBriefCodeMatched(List<ProductPO> productPOList) {
        if (CollectionUtils.isNotEmpty(productPOList)) {
            List<Long> merchantIdList = productPOList.stream().map(ProductPO::getMerchantId).distinct().collect(Collectors.toList());
            MerchantGetMerchantPageRequest merchantGetMerchantPageRequest = new MerchantGetMerchantPageRequest();
            merchantGetMerchantPageRequest.setMerchantIds(merchantIdList);
            PageResponse<MerchantGetMerchantPageResponse> merchantPageResponse = SoaSdk.invoke(merchantGetMerchantPageRequest);
            List<MerchantGetMerchantPageResponse> merchantList = merchantPageResponse.getData();
            List<Long> filterMerchantIdList = merchantList.stream().filter(r -> r.getBriefCodeSwitch() != null && r.getBriefCodeSwitch() == 1).map(MerchantGetMerchantPageResponse::getMerchantId).collect(Collectors.toList());
            //有商家设置经营简码
            if (CollectionUtils.isNotEmpty(filterMerchantIdList)) {
                //根据商家ID查询商家维护的经营简码
                MerchantQueryBriefCodesByIdRequest merchantQueryBriefCodesByIdRequest = new MerchantQueryBriefCodesByIdRequest();
                merchantQueryBriefCodesByIdRequest.setMerchantIds(filterMerchantIdList);
                Map<Long, List<MerchantQueryBriefCodesByIdResponse>> merchantBriefCodeMap = SoaSdk.invoke(merchantQueryBriefCodesByIdRequest);
                // An empty code lookup fails the whole batch, not just single products.
                if (merchantBriefCodeMap == null || merchantBriefCodeMap.isEmpty()) {
                    logger.info(" 根据商家ID查询商家经营简码 为空 {}", JSONObject.toJSONString(filterMerchantIdList));
                    return false;
                }
                List<Long> refIds = productPOList.stream().map(ProductPO::getRefId).collect(Collectors.toList());
                List<ProductInfoPO> productInfoPOList = productInfoMapper.list(new Q().selects("id", "prodscopenoId").in("id", refIds));
                List<ProductInfoPO> hasBriefCodeList = productInfoPOList.stream().filter(po -> StringUtils.isNotBlank(po.getProdscopenoId())).collect(Collectors.toList());
                Map<Long,String> productBriefCodeMap = new HashMap<>();
                if (CollectionUtils.isNotEmpty(hasBriefCodeList)) {
                        // Keyed by product info id, which matches ProductPO.refId in the lookup
                        // below. A refId with no row or a blank prodscopenoId is absent, so that
                        // product needs no codes.
                        productBriefCodeMap = hasBriefCodeList.stream().collect(Collectors.toMap(ProductInfoPO::getId, ProductInfoPO::getProdscopenoId));
                }
                for (ProductPO productPO : productPOList) {
                    List<MerchantQueryBriefCodesByIdResponse> briefCodList = merchantBriefCodeMap.get(productPO.getMerchantId());
                    // A product whose merchant has no codes in the map fails the batch, even when
                    // the product itself needs none.
                    if (CollectionUtils.isEmpty(briefCodList)) {
                        return false;
                    }
                    String briefCode = productBriefCodeMap.get(productPO.getRefId());
                    if(StringUtils.isNotBlank(briefCode)){
                        //商家维护的经营简码
                        List<String> merchantBriefCodeList = briefCodList.stream().map(MerchantQueryBriefCodesByIdResponse::getBriefCode).collect(Collectors.toList());
                        List<String> productBriefCodeList = productBriefCodeService.getBriefCodesByCode(briefCode);
                        //判断标品所需的经营简码是否在商家维护的经营简码中
                        long matchCount = merchantBriefCodeList.stream().filter(code -> productBriefCodeList.contains(code)).count();
                        if (matchCount < productBriefCodeList.size()) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    private Map<String, Integer> getStockCalculateFlag(Collection<String> channelCode) {
        Map<String, Integer> resMap = Maps.newHashMap();
        ChannelQueryChannelConfigRequest request = new ChannelQueryChannelConfigRequest();
        // A null SOA response is replaced by an empty one, so only a null config map needs
        // handling below.
        ChannelQueryChannelConfigResponse channelConfigResponse = Optional.ofNullable(SoaSdk.invoke(request)).orElseGet(ChannelQueryChannelConfigResponse::new);
        Map<String, List<String>> channelConfigResponseConfigMap = channelConfigResponse.getConfigMap();
        // An empty channel list or no config gives an empty map, not NO for each channel.
        if (Objects.isNull(channelConfigResponseConfigMap) || CollectionUtils.isEmpty(channelCode)) {
            return resMap;
        }

        // With no ERP_SYNC_SCOPE entry, no channel gets a flag at all.
        if (CollectionUtils.isEmpty(channelConfigResponseConfigMap.get("ERP_SYNC_SCOPE"))) {
            return resMap;
        }

        List<String> scope = channelConfigResponseConfigMap.get("ERP_SYNC_SCOPE");
        // YES when the channel is listed in the sync scope, otherwise NO; a duplicate code keeps
        // one entry.
        channelCode.stream().forEach(e -> resMap.put(e, scope.contains(e) ? MpCommonConstant.YES : MpCommonConstant.NO));
        return resMap;
    }
    private List<Long> getAutoAuditMerchantList() {
        return ConfigReadUtil.getLongValues("MP_AUTO_AUDIT_MERCHANT");
    }
    /**
     * Validates brief codes and share rates, rejects cross-warehouse combos, then updates limits,
     * price, media or audit, name and combine groups, and returns the product id.
     */
    @Override
    public Long updateCombineProductInfoWithTx(CombineProductEditDTO input) throws Exception {
        // 组合套装商品简码检查, 以及组合分摊规则百分比为0检查
        combineBriefCodeAndRateCheck(input);
        // 获取套装跨仓信息
        if (ObjectUtil.equals(input.getCreateSource(), CombineCreateSourceEnum.COMBINE_UPDATE_SOURCE_1.getCode())) {
            // The cross-warehouse check matches on combineProductId, so the edited id is copied in
            // first; without it the contains test below never matches.
            input.setCombineProductId(input.getId());
            List<Long> combineProductIds = CombineProductUtil.checkCrossWarehouse(Lists.newArrayList(input));
            // 判断编辑的套装跨仓信息是否属于跨仓套装
            if(combineProductIds.contains(input.getCombineProductId())) {
                List<String> usernames = ConfigReadUtil.getStringValues("USER_CROSS_WAREHOUSE_WHITE");
                // Both branches throw, so a cross-warehouse combo is never edited through this
                // source; whitelisted users only get a different error code.
                if (org.apache.commons.lang.StringUtils.isNotBlank(SessionHelper.getUsername()) && usernames.contains(SessionHelper.getUsername())) {
                    // 如果在跨仓白名单中
                    throw new CombineException(CombineExceptionEnum.COMBINE_CROSS_WARSEHOUSE_WHITELIST);
                }
                throw new CombineException(CombineExceptionEnum.COMBINE_CROSS_WARSEHOUSE);
            }
        }
        // 更新套装复用标识
        singleCombineManage.updateReuseFlag(input);
        // 复用套装
        singleCombineManage.addCombineInfoFromSub(Arrays.asList(input));
        // 组装套装编辑信息
        ProductEditVO productEditVO = assemblyProductEdit(input);
        ProductVO productVO = productEditVO.getProductVO();
        ProductPO productPO = new ProductPO();
        productPO.setId(productVO.getId());
        productPO.setUpdateTime(new Date());
        // 更新套装特殊商品信息
        this.saveSecurityRelationWithTx(productEditVO);
        // 更新商品限购信息
        productPO.setLimitRangeBegin(productVO.getLimitRangeBegin());
        productPO.setLimitRangeEnd(productVO.getLimitRangeEnd());
        productPO.setLimitRangeQuantity(productVO.getLimitRangeQuantity());
        productPO.setLimitType(productVO.getLimitType());
        productPO.setLimitDay(productVO.getLimitDay());
        productPO.setLimitDayQuantity(productVO.getLimitDayQuantity());
        productPO.setLimitOrderQuantity(productVO.getLimitOrderQuantity());
        // The custom media flag is written only on the no-audit path, with null stored as 0.
        if (!needAudit(productEditVO)) {
            productPO.setCustomMediaFlag(productVO.getCustomMediaFlag() != null ? productVO.getCustomMediaFlag() : 0);
        }
        productMapper.update(new UpdateParam(productPO, true).eq("id", productPO.getId()));

        // toMap has no merge function, so two barcode rows with the same mpId throw
        // IllegalStateException; a missing row for this product gives a null priceEditVO and fails
        // at getSalePrice.
        Map<Long, MpBarcodePriceEditVO> priceMap = productEditVO.getBarcodePriceVOS().stream().collect(Collectors.toMap(MpBarcodePriceEditVO::getMpId, Function.identity()));

        MpBarcodePriceEditVO priceEditVO = priceMap.get(productVO.getId());
        // 替换标准价
        BigDecimal salePriceTax = priceEditVO.getSalePrice();
        MerchantProductPriceVO merchantProductPriceVO = new MerchantProductPriceVO();
        merchantProductPriceVO.setMpIds(Lists.newArrayList(productVO.getId()));
        merchantProductPriceVO.setTypeOfProduct(productVO.getTypeOfProduct());
        List<MerchantProductPriceVO> merchantProductPriceVOList = merchantProductPriceManage.queryMerchantProductPriceInfo(merchantProductPriceVO, true);
        if (CollectionUtils.isEmpty(merchantProductPriceVOList)) {
            throw OdyExceptionFactory.businessException("130019");
        }
        merchantProductPriceVO = merchantProductPriceVOList.get(0);

        // compareTo ignores scale, so 10.0 and 10.00 count as equal and no price update or audit
        // is triggered; the stored price must be non-null.
        if (salePriceTax.compareTo(merchantProductPriceVO.getSalePriceWithTax()) != 0) {
            merchantProductPriceVO.setSalePriceWithTax(salePriceTax);
            merchantProductPriceVO.setPriceLevel(MpCommonConstant.PRICE_LEVEL_STORE);
            mpPriceAuditManage.batchUpdateMerchantProductPriceWithTx(Lists.newArrayList(merchantProductPriceVO), null);
        }
        // Read once before the audit branch, because the same flag drives both the main-media
        // update and the name choice below.
        Boolean needAuditFlag = this.getNeedAuditFlag(productEditVO.getProductVO());
        if (needAudit(productEditVO)) {
            saveAuditWithTx(productEditVO);
        } else {
            if (CollectionUtils.isNotEmpty(productEditVO.getMediaList())) {
                StoreProdcutUpdataMainPicDTO data = new StoreProdcutUpdataMainPicDTO();
                // Only type-0 media count as pictures; a non-empty list must hold at least one of
                // them, or get(0) throws.
                List<MerchantProdMediaVO> pictureList = productEditVO.getMediaList().stream().filter(s -> 0 == s.getType()).collect(Collectors.toList());
                data.setMpId(productVO.getId());
                data.setUrl(pictureList.get(0).getPictureUrl());
                mdtProductWebService.updateStoreProductMainMedia(data, needAuditFlag);
            }

            saveProductDescribeWithTx(productEditVO);
        }
        // The category is changed only when one is given; the product-info row is addressed by
        // refId, not the product id.
        if (productEditVO.getProductInfoVO().getCategoryId() != null) {
            productInfoMapper.updateField(new UpdateFieldParam().update("categoryId", productEditVO.getProductInfoVO().getCategoryId()).eq("id", productVO.getRefId()));
        }
        String chineseName =  input.getChineseName();
        // When audit is required and the switch is on, the name from the type-3 ext record wins
        // over the submitted one; with no such record the submitted name is kept.
        if(needAuditFlag && getSwitch("PRODUCT_AUDIT_SWITCH") ){
            ProductExtPO extPO = productExtManage.getProductExtByMpId(input.getId(), 3);
            if(extPO != null){
                chineseName =  extPO.getChineseName();
            }
        }
        productInfoMapper.updateField(new UpdateFieldParam().update("chineseName", chineseName).eq("id", productVO.getRefId()));

        productExtManage.saveOrUpdateMpExtRecordWithTx(productEditVO.getProductVO(), chineseName, null);

        List<MerchantProdMediaVO> mediaList = productEditVO.getMediaList();
        // Null media entries are skipped; 1 is stored when any entry is marked as the main
        // picture, otherwise 0.
        boolean isExistMainImage = (mediaList != null && mediaList.stream().anyMatch(item -> item != null && ObjectUtil.equals(item.getIsMainPicture(), 1)));
        productEditVO.setIsExistMainImage(isExistMainImage ? 1 : 0);
        //更新组合商品信息
        mpCombineGroupManage.updateCombineProduct(input);
        System.out.println("执行时间 : " + Thread.currentThread());
        // 是否属于跨仓套装
        if(ObjectUtil.equals(input.getCreateSource(), CombineCreateSourceEnum.COMBINE_UPDATE_SOURCE_2.getCode())) {
                // 针对跨仓迁移过来的套装自动添加至跨仓(自动加白名单)
                publisher.publishEvent(new CrossWarehouseWhiteProductEvent(Lists.newArrayList(productPO.getId())));
        }
        return productEditVO.getProductVO().getId();
    }

    /**
     * 组合简码验证，以及组合分摊为0验证
     *
     * @param input
     */
    private void combineBriefCodeAndRateCheck(CombineProductEditDTO input) {
        // 如果分摊方式为空，则赋默认，成本分摊
        if (input.getShareType() == null) {
            input.setShareType(ShareTypeEnum.COST_SHARE.getType());
        }
        List<ProductCombineDTO> productCombineDTOList = input.getProductCombineDTOList();
        Map<Long, StoreBriefCodeResponse> storeBriefCodesMap = storeInfoReadService.getStoreBriefCodesMap(Arrays.asList(input.getStoreId()));
        StoreBriefCodeResponse briefCodeResponse = storeBriefCodesMap.get(input.getStoreId());
        // With no brief-code entry for the store, the check stays on and the allowed list is
        // empty, so every sub-product found in the next steps lands in the banned set.
        boolean briefCodeFlag = Objects.nonNull(briefCodeResponse) ? briefCodeResponse.isFlag() : Boolean.TRUE;
        List<String> briefCodeList = Objects.nonNull(briefCodeResponse) && CollectionUtils.isNotEmpty(briefCodeResponse.getBriefCodeList()) ? briefCodeResponse.getBriefCodeList() : Lists.newArrayList();
        // 获取子商品信息
        List<Long> productIdList = productCombineDTOList.stream().map(ProductCombineDTO::getSubProductId).collect(Collectors.toList());
        // Several store price rows per product keep the last one; duplicate product rows below
        // keep the first.
        Map<Long, MerchantProductPricePO> priceMap = productPriceMapper.listStorePriceByProductId(productIdList).stream().collect(Collectors.toMap(MerchantProductPricePO::getMerchantProductId, Function.identity(), (a, b) -> b));
        Map<Long, StoreProductResultDTO> idProductResultMap = productSoaMapper.listByIds(productIdList).stream()
                .collect(Collectors.toMap(StoreProductResultDTO::getId, Function.identity(), (k1, k2) -> k1));
        // 验证子商品简码
        LinkedHashSet<Long> briefCodeBlankSet = new LinkedHashSet<>();
        LinkedHashSet<Long> briefCodeBanSet = new LinkedHashSet<>();
        // 组合费率验证, 未在组合分摊禁用范围内，且组合分摊费率为0
        Set<Long> zeroRateSubId = new LinkedHashSet<>();
        for (ProductCombineDTO productCombineDTO : productCombineDTOList) {
            StoreProductResultDTO productResultDTO = idProductResultMap.get(productCombineDTO.getSubProductId());
            // A sub-product without a price row gets an empty PO, so the rate check receives null
            // prices.
            MerchantProductPricePO pricePO = priceMap.getOrDefault(productCombineDTO.getSubProductId(), new MerchantProductPricePO());
            //验证简码不为空并且补货店有省份才拦截
            if (briefCodeFlag) {
                if (Objects.isNull(productResultDTO) || StringUtils.isBlank(productResultDTO.getProdscopenoId())) {
                    briefCodeBlankSet.add(productCombineDTO.getSubProductId());
                }
                // 验证简码是否在配置的范围内
                if (Objects.nonNull(productResultDTO) && !briefCodeList.contains(productResultDTO.getProdscopenoId())) {
                    briefCodeBanSet.add(productCombineDTO.getSubProductId());
                }
            }
            // Sub-products that were not found skip the rate check; they are already reported by
            // the blank-code check when that check is on.
            if (productResultDTO != null) {
                boolean rateZeroCheckFlag = combineCheckManage.subProductRateZeroCheck(productResultDTO.getMedicalProductType(), input.getShareType(),
                        productCombineDTO.getShareRate(), pricePO.getSalePriceWithTax(), pricePO.getPurchasePriceWithTax(), productCombineDTO.getIsFree());
                if (!rateZeroCheckFlag) {
                    zeroRateSubId.add(productCombineDTO.getSubProductId());
                }

            }
        }
        // Errors are raised in a fixed order: blank codes, then banned codes, then zero rates.
        // Each carries every offending sub-product id in input order.
        if (CollectionUtils.isNotEmpty(briefCodeBlankSet))
            throw new CombineException(CombineExceptionEnum.COMBINE_BRIEF_CODE_NOT_EXISTS, briefCodeBlankSet);
        if (CollectionUtils.isNotEmpty(briefCodeBanSet))
            throw new CombineException(CombineExceptionEnum.COMBINE_BRIEF_CODE_BAN, briefCodeBanSet);
        if (CollectionUtils.isNotEmpty(zeroRateSubId)) {
            throw new CombineException(CombineExceptionEnum.COMBINE_ZERO_RATE, zeroRateSubId);
        }
    }

    @Override
    @Transactional(value = "transactionManager", rollbackFor = Exception.class, propagation = Propagation.REQUIRES_NEW)
    public List<StoreProductResultDTO> listByIds(Collection<Long> ids) {
        return productSoaMapper.listByIds(ids);
    }


	private ProductEditVO assemblyProductEdit(CombineProductEditDTO input) {
		ProductEditVO productEditVO = new ProductEditVO();
		productEditVO.setNeedAudit(true);
		productEditVO.setIsAdd(false);
		// A matching row with dataType 3 is required, because its refId is read for the product
		// info, media and description rows below.
		ProductPO productPO = productMapper.getForEntity(new EQ<>(ProductPO.class)
				.selectAll()
				.eq("dataType", 3)
				.eq("id", input.getId()));
		//merchantProduct
		ProductVO productVO = new ProductVO();
		// The copy has to come first: the fields set after it override whatever the stored product
		// held.
		BeanUtils.copyProperties(productPO,productVO);
		productVO.setId(input.getId());
		productVO.setDataType(3);
		productVO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
		productVO.setTypeOfProduct(4);
		productVO.setCustomMediaFlag(1);
		productVO.setMerchantId(input.getMerchantId());
		productVO.setStoreId(input.getStoreId());
		productVO.setSubtitle(input.getSubtitle());
		productVO.setSubtitleUrl(input.getSubtitleUrl());
		productEditVO.setDataType(3);
		productEditVO.setProductVO(productVO);
		//      operator taken from the logged-in user
		Optional.ofNullable(EmployeeContainer.getUserInfo()).ifPresent(x ->{
			String identityCardName = x.getIdentityCardName();
			// Falls back to the username when the ID-card name is blank. With no logged-in user
			// the operator stays unset.
			productEditVO.setOperatorUsername(StringUtils.isNotBlank(identityCardName)?identityCardName: x.getUsername());
		});

		// productinfo
		ProductInfoVO infoVO = new ProductInfoVO();
		if(Objects.nonNull(input.getCategoryCode())) {
			CategoryVO categoryVO = new CategoryVO();
			categoryVO.setCategoryCode(input.getCategoryCode());
			categoryVO.setType(1);
			// Only the first merchant category found for the code is used. With no match,
			// categoryId stays unset.
			List<CategoryPO> listMerchantCategory = categoryMapper.listMerchantCategory(categoryVO);
			if(!CollectionUtils.isEmpty(listMerchantCategory)){
				infoVO.setCategoryId(listMerchantCategory.get(0).getId());
			}
		}


		infoVO.setId(productPO.getRefId());
		// Defaults to MERCHANT_PRODUCT_TYPE_38 when the caller gives no type.
		infoVO.setType(input.getType() != null ? input.getType() : MpTypeEnum.MERCHANT_PRODUCT_TYPE_38.getCode());
		infoVO.setChineseName(input.getChineseName());
		productEditVO.setProductInfoVO(infoVO);

		// barcode_price
		MpBarcodePriceEditVO barcodePriceEditVO = new MpBarcodePriceEditVO();
		barcodePriceEditVO.setMpId(input.getId());
		barcodePriceEditVO.setSalePrice(input.getSalePriceWithTax());
		// Always exactly one barcode price row, keyed by the product id and carrying the
		// tax-inclusive sale price.
		productEditVO.setBarcodePriceVOS(Arrays.asList(barcodePriceEditVO));

		// set_meal
		List<ProductCombineDTO> combineDTOS = input.getProductCombineDTOList();
		List<MpCombineDTO> products = new ArrayList<>();
		// The combine group is attached only when sub-products are given. An empty list leaves the
		// existing group untouched rather than clearing it.
		if(CollectionUtils.isNotEmpty(combineDTOS)){
			combineDTOS.stream().forEach(x->{
				MpCombineDTO dto = new MpCombineDTO();
				dto.setSubMpId(x.getSubProductId());
				dto.setSetMaster(x.getSetMaster());
				dto.setSubNum(x.getSubNum());
				dto.setOrderNum(x.getOrderNum());
				products.add(dto);
			});
			MpCombineGroupDTO combineGroupDTO = new MpCombineGroupDTO();
			combineGroupDTO.setMerchantProductId(input.getId());
			combineGroupDTO.setProducts(products);
			productEditVO.setCombineGroupVOS(Arrays.asList(combineGroupDTO));
		}

		// mp_media
		if(input.getProductMediaDTO()!= null){
			ProductMediaDTO media = input.getProductMediaDTO();
			MerchantProdMediaVO combineMpMedia = new MerchantProdMediaVO();
			combineMpMedia.setPictureUrl(media.getPictureUrl());
			// Media and description rows are keyed by the product's refId, not by the input id.
			combineMpMedia.setMerchantProdId(productPO.getRefId());
			combineMpMedia.setIsMainPicture(MpCommonConstant.YES);
			combineMpMedia.setType(media.getType());
			combineMpMedia.setSortValue(1);
			productEditVO.setMediaList(Arrays.asList(combineMpMedia));
		}
		// mp_describe
		List<MerchantProdDescribeDTO> describeDTOS = input.getMerchantProdDescribeDTOList();
		List<MerchantProdDescribePO> describePOS = new ArrayList<>();
		if(CollectionUtils.isNotEmpty(describeDTOS)){
			describeDTOS.stream().forEach(x->{
				MerchantProdDescribePO po = new MerchantProdDescribePO();
				po.setType(x.getType());
				po.setMerchantProductId(productPO.getRefId());
				// Type 1 takes the plain content and any other type takes the H5 content. A
				// non-null value on the input overrides every item's own content.
				if(x.getType().equals(1)){
					po.setContent(Objects.nonNull(input.getContent()) ? input.getContent() : x.getContent());
					po.setContentLan2(Objects.nonNull(input.getContentLan2()) ? input.getContentLan2() : x.getContentLan2());
				}else{
					po.setContent(Objects.nonNull(input.getH5Content()) ? input.getH5Content() : x.getContent());
					po.setContentLan2(Objects.nonNull(input.getH5ContentLan2()) ? input.getH5ContentLan2() : x.getContentLan2());
				}
				describePOS.add(po);
			});
			productEditVO.setDescribePOS(describePOS);
		}

		// Writes the stored product's channel code back into the caller's input object.
		input.setChannelCode(productVO.getChannelCode());
		return productEditVO;
	}



	/**
	 * 检查价格
	 */
	private void checkPrice(List<Long> productIdList, Map<Long, String> codeMap) {
		// Nothing is checked when either the id list or the code map is empty.
		if (CollectionUtils.isNotEmpty(productIdList)&&!codeMap.isEmpty()) {
			Map<Long, BigDecimal> priceMap = new HashMap<>();
			// 查询价格
			List<MerchantProductPricePO> priceList = productPriceMapper.list(new Q<MerchantProductPricePO>(new String[] { "id",
					"merchantProductId", "salePriceWithTax" })
							.in("merchant_product_id", productIdList)
							.eq("is_deleted", 0)
					);
			// When several undeleted price rows exist for one product, the last one listed wins.
			priceMap = priceList.stream()
					.collect(Collectors.toMap(MerchantProductPricePO::getMerchantProductId, MerchantProductPricePO::getSalePriceWithTax,(k1, k2)-> k2));
			List<ProductInfoPO>  mpInfoList=productInfoMapper.list(new EQ<ProductInfoPO>(ProductInfoPO.class, "sp")
					.selects(new String[] { "id", "type", "code" }).in("code", codeMap.values()));
			Map<String, Integer> typeMap = mpInfoList.stream()
					.collect(Collectors.toMap(ProductInfoPO::getCode, ProductInfoPO::getType,(k1, k2)-> k2));

			for (Long productId : productIdList) {
				// "-1" marks a product with no code, and type -1 marks a code with no product info
				// row.
				String code = codeMap.getOrDefault(productId, "-1");
				Integer type = typeMap.getOrDefault(code, -1);
				// products without a code or of type 40 skip the zero-price check
				if (code.equals("-1")||type.equals(40) ) {
					continue;
				}
				// A product with no price row gives null here and is not rejected; only a price
				// equal to zero blocks listing.
				if (ObjectUtil.equal(BigDecimal.ZERO, priceMap.get(productId))) {
					throw OdyExceptionFactory.businessException("150000", new Object[] { "价格为0不允许上架 ，标品code : " + codeMap.get(productId) });
				}
			}
		}
	}

	/***
	 * 判断是否需要审核
	 */
	private boolean needAudit(ProductEditVO productEditVO){
		//判断是否符合审核的条件
		Boolean needAuditFlag = getNeedAuditFlag(productEditVO.getProductVO());
		// Every condition must hold for an audit: status 2, the flag from getNeedAuditFlag, the
		// PRODUCT_AUDIT_SWITCH setting, needAudit exactly true (null counts as false), and an info
		// type other than 40.
		if(productEditVO.getProductVO().getStatus().equals(2)
				&& needAuditFlag
				&& getSwitch("PRODUCT_AUDIT_SWITCH")
				//校验needAudit标识
				&& ObjectUtil.equals(productEditVO.getNeedAudit(),true)
				//类型40不需要审核
				&& !ObjectUtil.equals(productEditVO.getProductInfoVO().getType(),40) ){

			return true;
		}
		return false;
	}



    @Override
    public List<StandardProductMediaVO> getProductForMediaSync(List<Long> codes, Long maxLimit) {
        // the platform products (product_info rows), of the codes when given
        List<String> codeList = CollectionUtils.isEmpty(codes) ? null : codes.stream().map(String::valueOf).collect(Collectors.toList());
        Map<String, Long> codeIdMap = productMapper.getPlatformProductIdAndRefIdByCodes(codeList).stream()
                .collect(Collectors.toMap(ProductPO::getCode, ProductPO::getId, (v1, v2) -> v1, java.util.LinkedHashMap::new));
        if (codeIdMap.isEmpty()) {
            return new ArrayList<>();
        }
        Map<String, List<MerchantProdMediaVO>> mediaMap = merchantProdMediaMapper.listProductMediaBySkus(codeIdMap.keySet()).stream()
                .collect(Collectors.groupingBy(MerchantProdMediaVO::getSkuId));
        return codeIdMap.entrySet().stream().filter(e -> mediaMap.containsKey(e.getKey()))
                .limit(maxLimit == null ? Long.MAX_VALUE : maxLimit).map(e -> {
                    StandardProductMediaVO vo = new StandardProductMediaVO();
                    vo.setId(e.getValue());
                    vo.setCode(e.getKey());
                    vo.setMediaVOList(mediaMap.get(e.getKey()));
                    return vo;
                }).collect(Collectors.toList());
    }

    @Override
    public void saveOrUpdateMerchantProductMediaWithTx(List<StandardProductMediaVO> standardProducts) {
        List<MerchantProdMediaVO> updateList = new ArrayList<>();
        for (StandardProductMediaVO standardProduct : standardProducts) {
            for (MerchantProdMediaVO media : standardProduct.getMediaVOList()) {
                if (!Objects.equals(media.getMerchantProdId(), standardProduct.getId())) {
                    media.setMerchantProdId(standardProduct.getId());
                    updateList.add(media);
                }
            }
        }
        if (CollectionUtils.isNotEmpty(updateList)) {
            mediaManage.batchUpdateFieldsByIdWithTx(updateList, "merchantProdId");
        }
    }
}
