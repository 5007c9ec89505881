package com.calvatro.product.web.openapi;

import com.calvatro.project.support.base.controller.BaseController;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 外部系统调用Controller<br/>
 * <p>
 * 品牌/计量/类目 传递外部系统接口
 */
@RestController
@RequestMapping("openApi")//用于区分对外接口
public abstract class OpenApiController extends BaseController {
}
