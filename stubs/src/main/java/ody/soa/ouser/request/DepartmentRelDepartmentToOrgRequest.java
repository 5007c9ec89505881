// Stand-in for DepartmentRelDepartmentToOrgRequest, a client class of the user system.
package ody.soa.ouser.request;

import com.alibaba.fastjson.annotation.JSONField;
import com.fasterxml.jackson.annotation.JsonIgnore;
import ody.soa.SoaSdkRequest;
import ody.soa.ouser.DepartmentService;

public class DepartmentRelDepartmentToOrgRequest implements SoaSdkRequest<DepartmentService, Boolean> {

    private Long id;
    private Integer entityType;
    private String entityName;
    private Long entityId;
    private Long userId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getEntityType() {
        return entityType;
    }

    public void setEntityType(Integer entityType) {
        this.entityType = entityType;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public Class<DepartmentService> getClientInterface() {
        return DepartmentService.class;
    }

    @Override
    @JsonIgnore
    @JSONField(serialize = false)
    public String getClientMethod() {
        return "relDepartmentToOrg";
    }
}
