/*
 * Records operation-log events with the dolog EventTracker: one root event per operation, plus
 * child events that point to it by parent id. Every variant serialises the context to JSON and
 * attaches tags built by reflection from a DoLogTagDTO, along with the current trace id. It then
 * marks the event successful, stamps the application name and collects the event. Each variant
 * returns the new event id, or null when input is missing or anything throws, so logging failures
 * never reach the caller. The id returned by a root call is what a later child call takes as pid.
 */
package com.calvatro.product.business.utils;

import com.alibaba.fastjson.JSON;
import com.jzt.dolog.client.EventTracker;
import com.jzt.dolog.core.event.Event;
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

    private final static Logger log = LoggerFactory.getLogger(DoLogUtil.class);

    /**
     * Set as the application name on every event.
     */
    private static final String APP_NAME = "back-product-service";

    /**
     * Delegates with a null tag, which getTagMap turns into an empty tag map.
     */
    public static String createRootOptLog(SceneEnum scene, NodeEnum node, String operateUser, Object... context) {
        return createRootOptLog(scene, node, null, operateUser, context);
    }

    public static String createRootOptLog(String eid, SceneEnum scene, NodeEnum node, String operateUser, Object... context) {
        return createRootOptLog(eid, scene, node, null, operateUser, context);
    }

    public static String createRootOptLog(SceneEnum scene, NodeEnum node, DoLogTagDTO tag, String operateUser, Object... context) {
        // Generates a random event id before delegating.
        return createRootOptLog(UuidUtils.getUuid().toString(), scene, node, tag, operateUser, context);
    }

    public static String createRootOptLog(String eid, SceneEnum scene, NodeEnum node, DoLogTagDTO tag, String operateUser, Object... context) {
        try {
            // With no context arguments, nothing is logged and null is returned.
            if (ArrayUtils.isEmpty(context)) {
                return null;
            }
            if (StringUtils.isBlank(operateUser)) {
                // A blank operator falls back to the session username, then to a fixed default
                // name.
                operateUser = StringUtils.isNotBlank(SessionHelper.getUsername()) ? SessionHelper.getUsername() : "门店通";
            }

            //获取traceId
            String tid = TraceContext.traceId();
            //封装需要的数据
            Data data = new Data();
            // 标签
            data.setTags(getTagMap(tag));

            ManualOperationLogContext operationContext = new ManualOperationLogContext();
            // The varargs array is serialised as a JSON array, with one element per context
            // argument.
            operationContext.setOperateContent(JSON.toJSONString(context));
            operationContext.setOperateTime(new Date());
            operationContext.setOperateUser(operateUser);
            operationContext.setOperateType(null);
            operationContext.setOperateEnitiyId(null);

            data.setContext(operationContext);
            //创建事件
            Event event = EventTracker.createRootEvent(eid, tid, scene.getCode(), node.getCode(), data);
            //设置成功
            event.getResult().success();
            event.getInfo().setAppName(APP_NAME);

            EventTracker.collect(event);

            // The id is returned so that it can be passed as pid to createChildOptLog.
            return eid;
        } catch (Exception e) {
            log.error("记录dolog日志异常", e);
            return null;
        }
    }

    public static String createChildOptLog(String pid, NodeEnum node, DoLogTagDTO tag, Collection<DoLogContextDTO> context) {
        // A null scene makes the event name the node code alone.
        return createChildOptLog(pid, null, node, tag, context);
    }

    public static String createChildOptLog(String pid, SceneEnum scene, NodeEnum node, DoLogTagDTO tag, Collection<DoLogContextDTO> context) {
        try {
            // A child without a parent id, or with an empty context, is skipped and null is
            // returned.
            if (StringUtils.isEmpty(pid)) {
                return null;
            }
            if (CollectionUtils.isEmpty(context)) {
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
            // Unlike the root event, the child event has no operator set.
            operationContext.setOperateTime(new Date());
            operationContext.setOperateType(null);
            operationContext.setOperateEnitiyId(null);

            // The event name built next joins the scene code and the node code with "_" when a
            // scene is given, so "S" and "N" give "S_N"; without a scene, it is the node code
            // alone.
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
     * This single-object variant is chosen when the argument does not statically match
     * Collection<DoLogContextDTO>. Only a null context is skipped here, so an empty collection
     * passed through this variant is still logged.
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
     * Builds string tags from the fields declared on the tag's own runtime class; fields inherited
     * from superclasses are not read.
     */
    private static Map<String, String> getTagMap(DoLogTagDTO tag) {
        Map<String, String> tagMap = new HashMap<>();
        try {
            if (tag != null) {
                Map<String, Object> map = new HashMap<>();
                Field[] fields = tag.getClass().getDeclaredFields();
                for (Field field : fields) {
                    //设置是否允许访问,不是修改原来的访问权限修饰词。
                    field.setAccessible(true);
                    map.put(field.getName(), field.get(tag));
                }

                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    // Null fields are left out of the tags.
                    if (entry.getValue() == null) {
                        continue;
                    }

                    Class<?> clazz = entry.getValue().getClass();
                    // Collections and arrays become comma-joined text, so [1, 2] gives "1,2".
                    // Numbers use String.valueOf, and anything else becomes JSON, so a String x is
                    // stored as "x" with quotes.
                    if (Collection.class.isAssignableFrom(clazz)) {
                        Collection value = (Collection) entry.getValue();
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
        } catch (IllegalAccessException e) {
            // Rethrown unchecked; the createRootOptLog and createChildOptLog callers catch it and
            // return null.
            throw new RuntimeException(e);
        }


        return tagMap;
    }
}
