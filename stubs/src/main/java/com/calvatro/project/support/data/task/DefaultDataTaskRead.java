// Stand-in for the maker's data-task framework: reads task records from the program's stub_data_task tables.
package com.calvatro.project.support.data.task;

import com.calvatro.db.jdbc.JdbcDao;
import com.calvatro.project.support.data.model.ExcelMsg;

import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcOperations;

public class DefaultDataTaskRead implements IDataTaskRead {

    static final String COLUMNS = "SELECT id, type, task_type, status, total_count, success_count, failed_count, file_name, "
            + "file_path, failed_file_path, failed_message, ext_info, start_time, end_time, "
            + "merchant_id, platform_type FROM stub_data_task";

    private final JdbcOperations jdbc;

    public DefaultDataTaskRead(JdbcDao jdbcDao) {
        this.jdbc = jdbcDao.getJdbcOperations();
    }

    @Override
    public DataTask getById(Long id) {
        List<XDataTask> list = jdbc.query(COLUMNS + " WHERE id = ?", new BeanPropertyRowMapper<>(XDataTask.class), id);
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<DataTask> list(Integer type, String taskType, int offset, int limit) {
        StringBuilder sql = new StringBuilder(COLUMNS).append(" WHERE 1 = 1");
        List<Object> args = new ArrayList<>();
        if (type != null) {
            sql.append(" AND type = ?");
            args.add(type);
        }
        if (taskType != null) {
            sql.append(" AND task_type = ?");
            args.add(taskType);
        }
        sql.append(" ORDER BY id DESC LIMIT ? OFFSET ?");
        args.add(limit);
        args.add(offset);
        return new ArrayList<>(jdbc.query(sql.toString(), new BeanPropertyRowMapper<>(XDataTask.class), args.toArray()));
    }

    @Override
    public List<ExcelMsg> listErrors(Long taskId) {
        return jdbc.query("SELECT row_num, msg FROM stub_data_task_error WHERE task_id = ? ORDER BY row_num, id",
                (rs, i) -> new ExcelMsg(rs.getObject("row_num", Integer.class), rs.getString("msg")), taskId);
    }
}
