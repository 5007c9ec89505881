/*
 * Records operation-log events with EventTracker and returns event ids that link later events into
 * a tree. A root event gets an eid, either from the caller or a new UUID, and the `*OptLog`
 * variants return it so it can be passed as `pid` to child events. Each child gets its own new
 * eid, so it can be a parent in turn. Every event carries the current SkyWalking trace id, the
 * fixed app name and a success or fail result. The `*OptLog` methods serialise their context to
 * JSON and attach tags built by `getTagMap`. The `createRoot`, `createChild` and `createFailChild`
 * methods wrap a caller-built string instead. Each public method catches its exceptions and logs
 * them, so a logging failure never reaches the caller.
 */
package com.calvatro.product.business.utils;

import com.alibaba.fastjson.JSON;
import com.jzt.dolog.client.EventTracker;
import com.jzt.dolog.core.event.Event;
import com.jzt.dolog.core.event.business.CommonObjectContext;
import com.jzt.dolog.core.event.business.CommonStringContext;
import com.jzt.dolog.core.event.business.ManualOperationLogContext;
import com.jzt.dolog.core.event.structure.Data;
import com.calvatro.project.support.session.SessionHelper;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;
import ody.soa.product.model.DoLogContextDTO;
import ody.soa.product.model.DoLogTagDTO;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.skywalking.apm.toolkit.trace.TraceContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoLogUtil {
    private static final Logger log = LoggerFactory.getLogger(DoLogUtil.class);

    /**
     * Stamped on the info block of every event this class collects.
     */
    private static final String APP_NAME = "back-product-web";

    /**
     * Passes a null tag on to the tag overload, which then generates a fresh UUID as the eid.
     */
    public static String createRootOptLog(SceneEnum scene, NodeEnum node, String operateUser, Object... context) {
        return createRootOptLog(scene, node, null, operateUser, context);
    }

    /**
     * Keeps the caller's eid and sends no tags.
     */
    public static String createRootOptLog(String eid, SceneEnum scene, NodeEnum node, String operateUser, Object... context) {
        return createRootOptLog(eid, scene, node, null, operateUser, context);
    }

    /**
     * Generates the eid here, so the caller still gets an id back to use as `pid` for children.
     */
    public static String createRootOptLog(SceneEnum scene, NodeEnum node, DoLogTagDTO tag, String operateUser, Object... context) {
        return createRootOptLog(UuidUtils.getUuid().toString(), scene, node, tag, operateUser, context);
    }

    /**
     * Returns `eid` once the event is collected. Returns null when there is no context or when any
     * step throws. A null scene or node fails inside the try and also yields null.
     */
    public static String createRootOptLog(String eid, SceneEnum scene, NodeEnum node, DoLogTagDTO tag, String operateUser, Object... context) {
        try {
            // No context means no event. Callers chaining children then pass a null `pid`, and
            // each child method returns early on it.
            if (ArrayUtils.isEmpty(context)) {
                return null;
            }
            // A blank operator falls back to the session user name, and if that is also blank, to
            // a fixed default literal.
            if (StringUtils.isBlank(operateUser)) {
                operateUser = StringUtils.isNotBlank(SessionHelper.getUsername()) ? SessionHelper.getUsername() : "门店通";
            }

            String tid = TraceContext.traceId();

            Data data = new Data();
            data.setTags(getTagMap(tag));
            ManualOperationLogContext operationContext = new ManualOperationLogContext();
            // The whole varargs array is serialised, so two arguments become a two-element JSON
            // array.
            operationContext.setOperateContent(JSON.toJSONString(context));
            operationContext.setOperateTime(new Date());
            operationContext.setOperateUser(operateUser);
            operationContext.setOperateType(null);
            operationContext.setOperateEnitiyId(null);

            data.setContext(operationContext);

            // Root events take the scene code and node code as separate arguments, unlike
            // children, which take one combined code.
            Event event = EventTracker.createRootEvent(eid, tid, scene.getCode(), node.getCode(), data);
            event.getResult().success();
            event.getInfo().setAppName(APP_NAME);

            EventTracker.collect(event);
            return eid;
        } catch (Exception e) {
            log.error("记录dolog日志异常", e);
            return null;
        }
    }

    /**
     * A null scene makes the node code alone name the event.
     */
    public static String createChildOptLog(String pid, NodeEnum node, DoLogTagDTO tag, Collection<DoLogContextDTO> context) {
        return createChildOptLog(pid, null, node, tag, context);

    }

    /**
     * Returns the new child eid. Returns null when `pid` is empty, `context` is empty or anything
     * throws. Unlike the root method, no operator is set on the context.
     */
    public static String createChildOptLog(String pid, SceneEnum scene, NodeEnum node, DoLogTagDTO tag, Collection<DoLogContextDTO> context) {
        try {
            if (StringUtils.isEmpty(pid)) {
                return null;
            }
            if (CollectionUtils.isEmpty(context)) {
                return null;
            }
            // Each child gets its own UUID, so its return value can serve as `pid` for a deeper
            // child.
            String eid = UuidUtils.getUuid().toString();

            Data data = new Data();
            data.setTags(getTagMap(tag));
            ManualOperationLogContext operationContext = new ManualOperationLogContext();
            operationContext.setOperateContent(JSON.toJSONString(context));
            operationContext.setOperateTime(new Date());
            operationContext.setOperateType(null);
            operationContext.setOperateEnitiyId(null);

            data.setContext(operationContext);

            // without a scene the node code alone names the child event
            String nodeCode = scene == null ? node.getCode() : scene.getCode() + "_" + node.getCode();
            // For example, scene code "S1" and node code "N2" give "S1_N2".
            Event event = EventTracker.createChildEvent(eid, pid, TraceContext.traceId(), nodeCode, data);
            event.getResult().success();
            event.getInfo().setAppName(APP_NAME);

            EventTracker.collect(event);

            return eid;
        } catch (Exception e) {
            log.error("记录dolog日志异常", e);
            return null;
        }
    }

    /**
     * Java overload rules send arguments typed as `Collection<DoLogContextDTO>` to the collection
     * overload. Any other object, including other collections, lands here, and the only content
     * check is for null.
     */
    public static String createChildOptLog(String pid, SceneEnum scene, NodeEnum node, DoLogTagDTO tag, Object context) {
        try {
            if (StringUtils.isEmpty(pid)) {
                return null;
            }
            if (context == null) {
                return null;
            }

            //获取eid
            String eid = UuidUtils.getUuid().toString();
            //封装需要的数据
            Data data = new Data();
            // 标签
            data.setTags(getTagMap(tag));

            //构建上下文
            ManualOperationLogContext operationContext = new ManualOperationLogContext();
            //这里需要以json的字符串形式传入上下文数据信息
            operationContext.setOperateContent(JSON.toJSONString(context));
            operationContext.setOperateTime(new Date());
            operationContext.setOperateType(null);
            operationContext.setOperateEnitiyId(null);
            data.setContext(operationContext);

            //创建事件
            Event event = EventTracker.createChildEvent(eid, pid, TraceContext.traceId(), scene != null ? scene.getCode() + "_" + node.getCode() : node.getCode(), data);
            //设置成功
            event.getResult().success();
            event.getInfo().setAppName(APP_NAME);

            EventTracker.collect(event);

            return eid;
        } catch (Exception e) {
            log.error("记录dolog日志异常", e);
            return null;
        }
    }

    /**
     * Builds string tags from the fields declared directly on the tag's runtime class, not
     * inherited ones. A null tag yields an empty map, and null-valued fields are left out.
     */
    private static Map<String, String> getTagMap(DoLogTagDTO tag) {
        Map<String, String> tagMap = new HashMap<>();
        try {
            if (tag != null) {
                Map<String, Object> map = new HashMap<>();
                Field[] fields = tag.getClass().getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    map.put(field.getName(), field.get(tag));
                }
                // Collections and arrays are comma-joined, so [1, 2] becomes "1,2". Numbers use
                // `String.valueOf`. Anything else goes through JSON, so a String abc becomes "abc"
                // with the quotes kept, and a Boolean becomes true.
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (entry.getValue() == null) {
                        continue;
                    }

                    Class<?> clazz = entry.getValue().getClass();
                    if (Collection.class.isAssignableFrom(clazz)) {
                        Collection<?> value = (Collection) entry.getValue();
                        tagMap.put(entry.getKey(), StringUtils.join(value, ","));
                    } else if (clazz.isArray()) {
                        Object[] value = (Object[]) entry.getValue();
                        tagMap.put(entry.getKey(), StringUtils.join(value, ","));
                    } else if (Number.class.isAssignableFrom(clazz) || clazz.isPrimitive()) {
                        tagMap.put(entry.getKey(), String.valueOf(entry.getValue()));
                    } else {
                        tagMap.put(entry.getKey(), JSON.toJSONString(entry.getValue()));
                    }
                }
            }
            return tagMap;
        } catch (IllegalAccessException e) {
            // The unchecked wrapper is caught by each caller's `catch (Exception)`, so the event
            // is dropped and the caller gets null.
            throw new RuntimeException(e);
        }
    }

    /**
     * The caller supplies the eid and an already-serialised payload. No tags are set and nothing
     * is returned.
     */
    public static void createRoot(String eid, SceneEnum scene, NodeEnum node, String datas) {
        try {
            String tid = TraceContext.traceId();


            Data data = new Data();


            // The payload string is wrapped unchanged, with no JSON conversion.
            CommonObjectContext context = new CommonObjectContext(new CommonStringContext(datas));
            data.setContext(context);


            Event event = EventTracker.createRootEvent(eid, tid, scene.getCode(), node.getCode(), data);
            event.getResult().success();
            event.getInfo().setAppName(APP_NAME);

            EventTracker.collect(event);

        } catch (Exception e) {
            log.error("记录dolog日志异常", e);
        }
    }


    /**
     * Uses the caller's eid instead of generating one, and does nothing when `pid` is empty. The
     * event is named "scene_node", so a null scene or node fails and is only logged.
     */
    public static void createChild(String eid, String pid, SceneEnum scene, NodeEnum node, String datas) {
        try {
            if (StringUtils.isEmpty(pid)) {
                return;
            }

            String tid = TraceContext.traceId();


            Data data = new Data();


            CommonObjectContext context = new CommonObjectContext(new CommonStringContext(datas));
            data.setContext(context);


            Event event = EventTracker.createChildEvent(eid, pid, tid, scene.getCode() + "_" + node.getCode(), data);
            event.getResult().success();
            event.getInfo().setAppName(APP_NAME);

            EventTracker.collect(event);

        } catch (Exception e) {
            log.error("记录dolog日志异常", e);
        }
    }


    /**
     * Same as the scene overload, but the node code alone names the event.
     */
    public static void createChild(String eid, String pid, NodeEnum node, String datas) {
        try {
            if (StringUtils.isEmpty(pid)) {
                return;
            }

            String tid = TraceContext.traceId();


            Data data = new Data();


            CommonObjectContext context = new CommonObjectContext(new CommonStringContext(datas));
            data.setContext(context);


            Event event = EventTracker.createChildEvent(eid, pid, tid, node.getCode(), data);
            event.getResult().success();
            event.getInfo().setAppName(APP_NAME);

            EventTracker.collect(event);

        } catch (Exception e) {
            log.error("记录dolog日志异常", e);
        }
    }


    /**
     * Marks the event failed with `failMsg` when it is non-empty. Otherwise the event is recorded
     * as success.
     */
    public static void createFailChild(String eid, String pid, SceneEnum scene, NodeEnum node, String datas, String failMsg) {
        try {
            if (StringUtils.isEmpty(pid)) {
                return;
            }

            String tid = TraceContext.traceId();


            Data data = new Data();


            CommonObjectContext context = new CommonObjectContext(new CommonStringContext(datas));
            data.setContext(context);


            Event event = EventTracker.createChildEvent(eid, pid, tid, scene.getCode() + "_" + node.getCode(), data);
            if (StringUtils.isNotEmpty(failMsg)) {
                event.getResult().fail(failMsg);
            } else {
                event.getResult().success();
            }

            event.getInfo().setAppName(APP_NAME);

            EventTracker.collect(event);

        } catch (Exception e) {
            log.error("记录dolog日志异常", e);
        }
    }

    /**
     * Same as the scene overload, but the event is named by the node code only.
     */
    public static void createFailChild(String eid, String pid, NodeEnum node, String datas, String failMsg) {
        try {
            if (StringUtils.isEmpty(pid)) {
                return;
            }

            String tid = TraceContext.traceId();


            Data data = new Data();


            CommonObjectContext context = new CommonObjectContext(new CommonStringContext(datas));
            data.setContext(context);


            Event event = EventTracker.createChildEvent(eid, pid, tid, node.getCode(), data);
            if (StringUtils.isNotEmpty(failMsg)) {
                event.getResult().fail(failMsg);
            } else {
                event.getResult().success();
            }
            event.getInfo().setAppName(APP_NAME);

            EventTracker.collect(event);

        } catch (Exception e) {
            log.error("记录dolog日志异常", e);
        }
    }

}
