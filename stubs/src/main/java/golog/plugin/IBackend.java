// Stand-in for IBackend, a client interface of the golog operation log library.
package golog.plugin;

import golog.model.BasePO;
import golog.model.QueryDTO;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface IBackend {

    <T extends BasePO> List<T> queryList(QueryDTO query, Object extensionCriteria, Class<T> type);

    void save(BasePO log);

    /** Where the program finds the log backend: here one kept in memory for the run. */
    final class Helper {

        private static final IBackend CURRENT = new IBackend() {

            private final List<BasePO> logs = new CopyOnWriteArrayList<>();

            @Override
            public <T extends BasePO> List<T> queryList(QueryDTO query, Object extensionCriteria, Class<T> type) {
                int size = query == null || query.getPageSize() == null ? Integer.MAX_VALUE : query.getPageSize();
                List<T> result = new ArrayList<>();
                for (int i = logs.size() - 1; i >= 0 && result.size() < size; i--) {
                    if (type.isInstance(logs.get(i))) {
                        result.add(type.cast(logs.get(i)));
                    }
                }
                return result;
            }

            @Override
            public void save(BasePO log) {
                logs.add(log);
            }
        };

        private Helper() {
        }

        public static IBackend current() {
            return CURRENT;
        }
    }
}
