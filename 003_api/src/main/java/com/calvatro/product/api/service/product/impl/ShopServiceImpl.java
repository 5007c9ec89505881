/*
 * Looks up service shop records by a list of ids and returns them deep-copied into the response
 * type. The input wrapper and its id list must be present, or a NullPointerException with a
 * message is thrown to the caller instead of an error output.
 */
package com.calvatro.product.api.service.product.impl;

import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.ServiceShopInfoMapper;
import com.calvatro.product.model.po.ServiceShopInfoPO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.List;
import java.util.Objects;

import ody.soa.product.ShopService;
import ody.soa.product.request.ShopQueryShopListRequest;
import ody.soa.product.response.ShopQueryShopListResponse;
import ody.soa.util.DeepCopier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@SoaServiceRegister(interfaceClass = ShopService.class)
@Service("shopService")
public class ShopServiceImpl implements ShopService {
    private static final Logger log = LoggerFactory.getLogger(ShopServiceImpl.class);

    @Autowired
    private ServiceShopInfoMapper serviceShopInfoMapper;

    @Override
    public OutputDTO<List<ShopQueryShopListResponse>> queryShopList(InputDTO<ShopQueryShopListRequest> inputDTO) {
        // Only the wrapper is checked; a null payload inside it fails with a plain
        // NullPointerException on the next line.
        Objects.requireNonNull(inputDTO, "未获取到任何参数");

        final List<Long> ids = inputDTO.getData().getIds();
        log.info("ids:{}", ids);

        Objects.requireNonNull(ids, "未获取到任何ID");

        // The mapper is asked for every record whose id is in the list; ids with no record are
        // left out of the result.
        List<ServiceShopInfoPO> products = serviceShopInfoMapper.list(new QueryParam().in("id", ids));

        // The copy maps the records field by field into the response type, so the response never
        // exposes the mapper's record objects.
        return SoaUtil.resultSucess(DeepCopier.copy(products, ShopQueryShopListResponse.class));
    }
}
