// Stand-in for TypeHintUtil, a client class of the golog operation log library.
package golog.util;

import com.alibaba.fastjson.JSON;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class TypeHintUtil {

    private static final Set<Class<?>> UNSAFE = new HashSet<>(Arrays.asList(ServletRequest.class, ServletResponse.class, InputStream.class, OutputStream.class, Reader.class, Writer.class));

    private TypeHintUtil() {
    }

    /**
     * Tells whether objects of the type can be written as JSON in a log: streams, readers, writers and
     * servlet requests and responses cannot.
     */
    public static TypeHint serializeTest(Class<?> type) {
        for (Class<?> unsafe : UNSAFE) {
            if (unsafe.isAssignableFrom(type)) {
                return new TypeHint(false);
            }
        }
        return new TypeHint(!type.getName().startsWith("org.springframework.web.multipart"));
    }

    public static class TypeHint {

        private final boolean safe;

        public TypeHint(boolean safe) {
            this.safe = safe;
        }

        public boolean isSafe() {
            return safe;
        }
    }
}
