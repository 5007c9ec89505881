// Stand-in for the SOA framework's open platform signature: the MD5 signature of a signed request.
package ody.soa.util;

import java.beans.PropertyDescriptor;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import org.springframework.beans.BeanUtils;

/**
 * Signs an open platform request: the secret, then each property other than "sign" that has a
 * value, in name order, as name followed by value, then the secret again; the MD5 of that text
 * (UTF-8) in upper-case hex.
 */
public final class PopSignUtil {

    private PopSignUtil() {
    }

    public static String getSign(Object request, String secret) throws UnsupportedEncodingException {
        Map<String, Object> values = new TreeMap<>();
        for (PropertyDescriptor pd : BeanUtils.getPropertyDescriptors(request.getClass())) {
            if (pd.getReadMethod() == null || "class".equals(pd.getName()) || "sign".equals(pd.getName())) {
                continue;
            }
            try {
                Object value = pd.getReadMethod().invoke(request);
                if (value != null && !"".equals(value)) {
                    values.put(pd.getName(), value);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot read " + pd.getName(), e);
            }
        }
        StringBuilder text = new StringBuilder(secret == null ? "" : secret);
        for (Map.Entry<String, Object> e : values.entrySet()) {
            text.append(e.getKey()).append(e.getValue());
        }
        text.append(secret == null ? "" : secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
