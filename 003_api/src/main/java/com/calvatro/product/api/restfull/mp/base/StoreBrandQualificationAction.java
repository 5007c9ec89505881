/*
 * Declares a REST controller for store brand qualification under a {type} path segment; it has no
 * handler methods.
 */
package com.calvatro.product.api.restfull.mp.base;

import io.swagger.annotations.Api;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "StoreBrandQualificationAction", tags = {"StoreBrandQualificationAction"})
@RequestMapping(value = "/{type}/storeBrandQualification")
@RestController
public class StoreBrandQualificationAction {
}
