/*
 * Declares a REST controller for store category qualification under a {type} path segment; the
 * class body has no handler methods.
 */
package com.calvatro.product.api.restfull.mp.base;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "StoreCategoryQualificationAction", tags = {"StoreCategoryQualificationAction"})
@RequestMapping(value = "/{type}/storeCategoryQualification")
@RestController
public class StoreCategoryQualificationAction {
}
