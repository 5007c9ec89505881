/*
 * Declares no methods, so implementing it adds no operations.
 */
package com.calvatro.product.business.manage.sync.base;

public interface ThirdMpSyncLogManage {
}
