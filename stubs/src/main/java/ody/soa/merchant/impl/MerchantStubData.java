// Stand-in for the merchant system's data: its merchants, stores, channels, sales areas and suppliers, read from stub-data/merchant.json.
package ody.soa.merchant.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import ody.soa.util.PageResponse;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;

/**
 * The rows of the merchant system. Each store row also answers under the organisation names the
 * merchant system's callers use (orgId, orgCode, orgName, thirdOrgCode, id) and carries the name,
 * code and mode of its merchant and channel, so that every response type can be read from it.
 */
@Component
public class MerchantStubData {

    private final JSONObject data;

    private final Map<Long, JSONObject> merchants = new LinkedHashMap<>();

    private final Map<Long, JSONObject> stores = new LinkedHashMap<>();

    private final Map<String, JSONObject> channels = new LinkedHashMap<>();

    public MerchantStubData() {
        this.data = read("stub-data/merchant.json");
        for (JSONObject m : rows("channels")) {
            channels.put(m.getString("channelCode"), m);
        }
        for (JSONObject m : rows("merchants")) {
            m.put("id", m.get("merchantId"));
            m.put("orgId", m.get("merchantId"));
            m.put("orgCode", m.get("merchantCode"));
            m.put("orgName", m.get("merchantName"));
            merchants.put(m.getLong("merchantId"), m);
        }
        for (JSONObject s : rows("stores")) {
            s.put("id", s.get("storeId"));
            s.put("orgId", s.get("storeId"));
            s.put("orgCode", s.get("storeCode"));
            s.put("orgName", s.get("storeName"));
            s.put("orgType", 2);
            s.put("thirdOrgCode", s.get("thirdStoreCode"));
            s.put("channelCodesStr", s.get("channelCode"));
            JSONObject merchant = merchants.get(s.getLong("merchantId"));
            if (merchant != null) {
                s.put("merchantCode", merchant.get("merchantCode"));
                s.put("merchantName", merchant.get("merchantName"));
            }
            JSONObject channel = channels.get(s.getString("channelCode"));
            if (channel != null) {
                s.put("channelName", channel.get("channelName"));
                s.put("channelMode", channel.get("channelMode"));
            }
            stores.put(s.getLong("storeId"), s);
        }
    }

    public static JSONObject read(String path) {
        try (InputStream in = new ClassPathResource(path).getInputStream()) {
            return JSON.parseObject(in, JSONObject.class, Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read " + path, e);
        }
    }

    List<JSONObject> rows(String name) {
        return rows(data, name);
    }

    /** The rows of a list of a data file. */
    public static List<JSONObject> rows(JSONObject data, String name) {
        List<JSONObject> rows = new ArrayList<>();
        if (data.getJSONArray(name) != null) {
            for (int i = 0; i < data.getJSONArray(name).size(); i++) {
                rows.add(data.getJSONArray(name).getJSONObject(i));
            }
        }
        return rows;
    }

    JSONObject object(String name) {
        JSONObject object = data.getJSONObject(name);
        return object == null ? new JSONObject() : object;
    }

    Collection<JSONObject> merchants() {
        return merchants.values();
    }

    Collection<JSONObject> stores() {
        return stores.values();
    }

    Collection<JSONObject> channels() {
        return channels.values();
    }

    JSONObject merchant(Long merchantId) {
        return merchants.get(merchantId);
    }

    JSONObject store(Long storeId) {
        return stores.get(storeId);
    }

    /** The rows that pass the filter, read as the response type. */
    public static <T> List<T> select(Collection<JSONObject> rows, Predicate<JSONObject> filter, Class<T> type) {
        return rows.stream().filter(filter).map(r -> r.toJavaObject(type)).collect(Collectors.toList());
    }

    /** True when the filter list is empty (no filter) or holds the value. */
    public static boolean in(Collection<?> filter, Object value) {
        if (filter == null || filter.isEmpty()) {
            return true;
        }
        for (Object f : filter) {
            if (value != null && Objects.equals(String.valueOf(f), String.valueOf(value))) {
                return true;
            }
        }
        return false;
    }

    /** One page of the rows; a page number below 1 is the first page, no page size is all rows. */
    public static <T> PageResponse<T> page(List<T> rows, Integer pageNo, Integer pageSize) {
        int size = pageSize == null || pageSize <= 0 ? Math.max(rows.size(), 1) : pageSize;
        int no = pageNo == null || pageNo < 1 ? 1 : pageNo;
        int from = Math.min(rows.size(), (no - 1) * size);
        int to = Math.min(rows.size(), from + size);
        PageResponse<T> page = new PageResponse<>(new ArrayList<>(rows.subList(from, to)), rows.size());
        page.setTotalPages((rows.size() + size - 1) / size);
        return page;
    }

    public static Integer first(Integer... values) {
        for (Integer v : values) {
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
