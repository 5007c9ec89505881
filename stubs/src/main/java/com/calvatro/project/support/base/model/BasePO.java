// Stand-in for the maker's project framework: the base of the persistent objects, with the before-insert and before-update steps.
package com.calvatro.project.support.base.model;

import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.project.support.base.OdyHelper;
import com.calvatro.project.support.session.SessionHelper;

import java.util.Date;

public class BasePO extends BaseEntity {

    private String serverIp;

    private String createUserip;

    private String createUsermac;

    private Date createTimeDb;

    private String updateUserip;

    private String updateUsermac;

    private Date updateTimeDb;

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getCreateUserip() {
        return createUserip;
    }

    public void setCreateUserip(String createUserip) {
        this.createUserip = createUserip;
    }

    public String getCreateUsermac() {
        return createUsermac;
    }

    public void setCreateUsermac(String createUsermac) {
        this.createUsermac = createUsermac;
    }

    /**
     * Typed Object so that a subclass may narrow it: Date, or LocalDateTime where it keeps its own
     * field of that type.
     */
    public Object getCreateTimeDb() {
        return createTimeDb;
    }

    public void setCreateTimeDb(Date createTimeDb) {
        this.createTimeDb = createTimeDb;
    }

    public String getUpdateUserip() {
        return updateUserip;
    }

    public void setUpdateUserip(String updateUserip) {
        this.updateUserip = updateUserip;
    }

    public String getUpdateUsermac() {
        return updateUsermac;
    }

    public void setUpdateUsermac(String updateUsermac) {
        this.updateUsermac = updateUsermac;
    }

    public Date getUpdateTimeDb() {
        return updateTimeDb;
    }

    public void setUpdateTimeDb(Date updateTimeDb) {
        this.updateTimeDb = updateTimeDb;
    }

    /** The id under its second name. */
    public Long getId_2() {
        return getId();
    }

    /**
     * Fills the create data that the caller left empty: company, time, signed-in user and server
     * address.
     */
    protected void setBaseFieldValueOnInsert() {
        if (getCompanyId() == null) {
            setCompanyId(SystemContext.getCompanyId());
        }
        if (getCreateTime() == null) {
            setCreateTime(new Date());
        }
        if (getCreateUserid() == null) {
            setCreateUserid(SessionHelper.getUserId());
        }
        if (getCreateUsername() == null) {
            setCreateUsername(SessionHelper.getUsername());
        }
        if (serverIp == null) {
            serverIp = OdyHelper.getLocalIp();
        }
    }

    /**
     * Gives the row its id by the class's id policy, then its create data; the update data of the
     * new row is then reset by resetUpdateInfo.
     */
    protected void doBeforeInsert(BeforeInsertContext ctx) {
        DefaultIdInsertPolicy.of(getClass()).setIdOnInsert(this);
        setBaseFieldValueOnInsert();
        resetUpdateInfo(ctx);
    }

    protected void resetUpdateInfo(BeforeInsertContext ctx) {
    }

    /**
     * Stamps the update time and the signed-in user; an update leaves the company, the create
     * data and the times that the database keeps as they are.
     */
    protected void doBeforeUpdate(BeforeUpdateContext ctx) {
        ctx.setExtraExcludeFieldsOnUpdate(new String[]{"companyId", "serverIp", "createUserid", "createUsername", "createTime",
            "createUserip", "createUsermac", "createTimeDb", "updateTimeDb"});
        setUpdateTime(new Date());
        setUpdateUserid(SessionHelper.getUserId());
        setUpdateUsername(SessionHelper.getUsername());
    }
}
