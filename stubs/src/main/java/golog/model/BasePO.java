// Stand-in for BasePO, a client class of the golog operation log library.
package golog.model;

import java.util.Date;

public class BasePO {

    private String id;
    private Date createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
