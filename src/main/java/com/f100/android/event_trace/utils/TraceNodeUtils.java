/*
 * Walks a tree of trace nodes to build event parameters. fullFillTraceEvent recurses to the root
 * first, so ancestors fill the shared TraceParams before the current node, then every child
 * registered under the node or its mirror owner fills. findParentTraceNode resolves parents
 * through mirror owners, fragments, view parents, activities and contexts, and findNodeForObject
 * maps any object to a node using TraceNodeCache or a View's tag. Consistency errors go to the
 * configured ErrorReporter and are thrown only when EventTraceManager.isEnabled is true; otherwise
 * the affected step is skipped.
 */
package com.f100.android.event_trace.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.f100.android.event_trace.EventTraceManager;
import com.f100.android.event_trace.ReportConfig;
import com.f100.android.event_trace.TraceParams;
import com.f100.android.event_trace.TraceParamsFiller;
import com.f100.android.report.ErrorReporter;
import com.f100.android.report.EventMonitor;
import com.f100.android.report.fragment.FragmentLookup;
import com.f100.android.report.fragment.TraceFiller;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 埋点节点树工具
 */
public final class TraceNodeUtils implements TraceNodeFiller {
    public final static TraceNodeUtils instance = new TraceNodeUtils();

    private TraceNodeUtils() {
    }

    /**
     * 开始填充埋点事件
     *
     * @param curNode     当前节点信息，传null则不填充当前节点
     * @param traceParams 收集埋点参数容器
     * @param fillers     自定义埋点回调
     */
    @Override
    public void fullFillTraceEvent(@Nullable TraceParamsFiller curNode, @NotNull TraceParams traceParams, @Nullable List<TraceFiller> fillers) {
        // The walk starts at depth 0, which is the only depth that may emit the timing metric
        // below.
        fillTraceEventRecursive(curNode, traceParams, 0, fillers);
    }

    /**
     * 从节点向上回溯的方式，填充参数反馈处理
     *
     * @param curNode         当前节点信息，传null则不填充当前节点
     * @param traceParams     收集埋点参数容器
     * @param recursiveDepth  递归深度
     * @param customParamsFil 自定义埋点回调
     */
    private void fillTraceEventRecursive(@Nullable TraceParamsFiller curNode, @NotNull TraceParams traceParams, int recursiveDepth, @Nullable List<TraceFiller> customParamsFil) {
        // A null node fills nothing; the recursion below only ever passes non-null parents.
        if (curNode == null) return;
        // Depths 0 to 64 are allowed, so at most 65 nodes of one ancestor chain fill. The node at
        // depth 65 is reported and thrown in debug; otherwise it and its ancestors are skipped
        // while the 65 deeper calls still complete.
        if (recursiveDepth > 64) {
            IllegalStateException exception = new IllegalStateException("fullFillTraceEvent:recursiveDepth more than 64！");
            ReportConfig config = EventTraceManager.instance.getConfig();
            if (config != null) {
                ErrorReporter errorReporter = config.getErrorReporter();
                if (errorReporter != null) {
                    ErrorReporter.ErrorReporterDefaults.reportError(errorReporter, exception, null, null, 6, null);
                }
            }
            // The report is sent whenever a reporter is configured; throwing happens only in debug
            // mode.
            if (EventTraceManager.instance.isEnabled()) {
                throw exception;
            }
            return;
        }
        // These timestamps separate time spent in the parent recursion from time spent on this
        // node and its children.
        long fillParamStart = System.currentTimeMillis();

        // Ancestors fill first, so this node then fills on top of whatever its ancestors put in.
        TraceParamsFiller parentNode = this.findParentTraceNode(curNode);
        // 先递归父节点参数合并
        if (parentNode != null) {
            // 防无限递归
            if (Intrinsics.areEqual(parentNode, curNode)) {
                IllegalStateException exception = new IllegalStateException("fullFillTraceEvent:parentNode equals currentNode！");
                ReportConfig config = EventTraceManager.instance.getConfig();
                if (config != null) {
                    ErrorReporter errorReporter = config.getErrorReporter();
                    if (errorReporter != null) {
                        ErrorReporter.ErrorReporterDefaults.reportError(errorReporter, exception, null, null, 6, null);
                    }
                }
                // Outside debug mode, a node that is its own parent is reported, its ancestors are
                // skipped, and the node itself still fills.
                if (EventTraceManager.instance.isEnabled()) {
                    throw exception;
                }
            } else {
                this.fillTraceEventRecursive(parentNode, traceParams, recursiveDepth + 1, customParamsFil);
            }
        }
        long fillParentParamEnd = System.currentTimeMillis();
        // 接着把当前节点参数合并，把自定义参数在被覆盖前拦截下来
        TraceParams oldTraceParams = null;
        // With no fillers no snapshot is taken, which avoids copying every parameter collected so
        // far.
        if (customParamsFil == null || customParamsFil.isEmpty()) {
            curNode.fillTraceParams(traceParams);
        } else {
            // The snapshot holds the state before this node fills, so the diff below compares this
            // node's result against it.
            oldTraceParams = new TraceParams();
            oldTraceParams.putAllFrom(traceParams);
            curNode.fillTraceParams(traceParams);
        }
        // 在拼接完当前页面参数后，先处理当前页面参数拦截
        if (oldTraceParams != null) {
            TraceParams diffParams = traceParams.diff(oldTraceParams);
            if (customParamsFil != null) {
                for (TraceFiller customParamsFill : customParamsFil) {
                    // Each filler receives the diff and the node once per node on the chain,
                    // ancestors first, because their recursive calls finish before this point.
                    customParamsFill.fillParams(diffParams, curNode);
                }
            }
        }

        // 然后拼接子节点参数产出综合参数
        Set<TraceParamsFiller> childNodes = collectChildNodes(curNode);
        // Children fill after the current node, in set order, and only their own fillTraceParams
        // runs, with no walk into their parents or children.
        for (TraceParamsFiller child : childNodes) {
            child.fillTraceParams(traceParams);
        }

        // 性能监控
        long fillParamEnd = System.currentTimeMillis();
        long totalTime = fillParamEnd - fillParamStart;
        // Only the top-level call reports, and only when it took 5 ms or more. For example, start
        // 100, parents done 103 and end 107 give fillParent 3, fillSelf 4 and total 7, which is
        // reported.
        if (recursiveDepth <= 0 && totalTime >= 5) {
            ReportConfig config = EventTraceManager.instance.getConfig();
            if (config != null) {
                EventMonitor eventMonitor = config.getEventMonitor();
                if (eventMonitor != null) {
                    try {
                        JSONObject metric = new JSONObject();
                        metric.put("fillParent", String.valueOf(fillParentParamEnd - fillParamStart));
                        metric.put("fillSelf", String.valueOf(fillParamEnd - fillParentParamEnd));
                        metric.put("total", String.valueOf(totalTime));
                        JSONObject category = new JSONObject();
                        category.put("event_name", traceParams.getEventName());
                        category.put("report_params", traceParams.toJson());
                        eventMonitor.monitorEvent("full_fill_trace_event", null, metric, category);
                    } catch (JSONException e) {
                        // JSONException is checked; rethrow lets it escape unwrapped, and the
                        // outer throw is never actually reached.
                        throw rethrow(e);
                    }
                }
            }
        }
    }

    /**
     * 获取子节点和镜像节点的累积节点
     */
    private Set<TraceParamsFiller> collectChildNodes(Object curNode) {
        Set<TraceParamsFiller> collect = new LinkedHashSet<>();
        Set<TraceParamsFiller> childNodes = this.getChildNodes(curNode);
        collect.addAll(childNodes);

        Object dulNode = null;
        // The owner recorded for this node in ownerByNode acts as its mirror; when that owner is a
        // different live object its children are merged too, and the set drops duplicates.
        WeakReference<Object> weakReference = (WeakReference<Object>) TraceNodeCache.getOwnerByNode().get(curNode);
        if (weakReference != null) dulNode = weakReference.get();
        if (dulNode != null && !dulNode.equals(curNode)) {
            childNodes = this.getChildNodes(dulNode);
            collect.addAll(childNodes);
        }
        return collect;
    }

    /**
     * 获取子节点
     */
    private Set<TraceParamsFiller> getChildNodes(Object curNode) {
        Set<TraceParamsFiller> nodes = new LinkedHashSet<>();
        ConcurrentHashMap<String, TraceParamsFiller> childNodeMap;
        // Views keep their child map in a tag, and any other object is looked up in nodesByOwner;
        // a tag of another type or a missing entry gives an empty set.
        if (curNode instanceof View) {
            Object tag = ((View) curNode).getTag(TraceNodeCache.getNodeTagKey());
            childNodeMap = tag instanceof ConcurrentHashMap ? (ConcurrentHashMap<String, TraceParamsFiller>) tag : null;
        } else {
            childNodeMap = (ConcurrentHashMap<String, TraceParamsFiller>) TraceNodeCache.getNodesByOwner().get(curNode);
        }
        if (childNodeMap == null || childNodeMap.isEmpty()) return nodes;
        for (Map.Entry<String, TraceParamsFiller> entry : childNodeMap.entrySet()) {
            nodes.add(entry.getValue());
        }
        return nodes;
    }

    /**
     * 根据View查找所属的traceNode
     */
    public TraceParamsFiller findTraceNode(View v) {
        if (v == null) return null;

        // The View's own node wins; only when it has none is the nearest ancestor node returned.
        TraceParamsFiller traceNode = this.findNodeForObject(v);
        if (traceNode == null) {
            traceNode = this.findParentTraceNode(v);
        }
        return traceNode;
    }

    /**
     * 检查父页面
     */
    public TraceParamsFiller findParentTraceNode(Object o) {
        if (o == null) return null;

        WeakReference<Object> weakReference = (WeakReference<Object>) TraceNodeCache.getOwnerByNode().get(o);
        Object owner = weakReference != null ? weakReference.get() : null;
        // 检查虚拟映射节点
        // 这里依据对节点的引用作查找，owner有可能不存在或者已被GC回收（null）
        if (owner != null && !owner.equals(o)) {
            // A node whose recorded owner is another live object continues the search from that
            // owner, so a mirror node shares its owner's parent.
            return findParentTraceNode(owner);
        }

        // An object that is not a View, ViewHolder or Fragment, and has no mirror owner, gets no
        // parent.
        TraceParamsFiller parentNode = null;
        if (o instanceof View) {
            View view = (View) o;
            // The fragment returned for the view takes priority over the view's parents and
            // context.
            Fragment fragment = FragmentLookup.findFragment(view);
            parentNode = this.findNodeForObject(fragment);
            if (parentNode != null) return parentNode;

            // A parent that is a node, or has one above it, comes next. A ViewParent that is not a
            // View finds nothing unless it is registered, so the context below is tried.
            ViewParent parent = view.getParent();
            if (parent != null) {
                parentNode = this.findNodeForObject(parent);
                if (parentNode == null) {
                    parentNode = this.findParentTraceNode(parent);
                }
            }
            // 父节点找不到则直接查找Context
            if (parentNode == null) {
                // Only a node that is the context itself, is registered for it, or is the direct
                // base of a ContextWrapper is found here.
                Context context = view.getContext();
                parentNode = this.findNodeForObject(context);
            }
        } else if (o instanceof RecyclerView.ViewHolder) {
            // The holder's itemView is not checked as a node itself; the search starts from the
            // itemView's parents.
            parentNode = this.findParentTraceNode(((RecyclerView.ViewHolder) o).itemView);
        } else if (o instanceof Fragment) {
            Fragment fragment = (Fragment) o;
            View view = fragment.getView();
            // A fragment without a view has a null parent, and both lookups on null return null,
            // so the search falls through to the activity.
            ViewParent parent = view != null ? view.getParent() : null;
            // 先找父布局View，再向上查找父节点，再找Activity
            parentNode = this.findNodeForObject(parent);
            if (parentNode == null) {
                parentNode = this.findParentTraceNode(parent);
            }
            if (parentNode == null) {
                parentNode =  this.findNodeForObject(fragment.getActivity());
            }
            // 上面都没有找到，直接找容器绑定的context
            if (parentNode == null) {
                Context context = fragment.getContext();
                parentNode = this.findNodeForObject(context);
            }
        }
        // 最后一道防线，防无限递归
        if (Intrinsics.areEqual(parentNode, o)) {
            // A parent equal to o would make callers loop; it is reported, thrown in debug mode,
            // and otherwise treated as no parent.
            IllegalStateException exception = new IllegalStateException("findParentTraceNode:parentNode equals currentNode！");
            ReportConfig config = EventTraceManager.instance.getConfig();
            if (config != null) {
                ErrorReporter errorReporter = config.getErrorReporter();
                if (errorReporter != null) {
                    ErrorReporter.ErrorReporterDefaults.reportError(errorReporter, exception, null, null, 6, null);
                }
            }
            if (EventTraceManager.instance.isEnabled()) {
                throw exception;
            }
            return null;
        }
        return parentNode;
    }

    /**
     * 查找任意对象所属的节点
     */
    @Nullable
    public TraceParamsFiller findNodeForObject(Object obj) {
        TraceParamsFiller traceNode = null;
        if (obj == null) return traceNode;

        // 先找尝试找参数提供者
        if (obj instanceof TraceParamsFiller) {
            // An object implementing TraceParamsFiller is its own node, even when it also has
            // cache entries.
            traceNode = (TraceParamsFiller) obj;
        }
        // 再找框架操作对象
        if (traceNode == null) {
            ConcurrentHashMap<String, TraceParamsFiller> nodeMap = (ConcurrentHashMap<String, TraceParamsFiller>) TraceNodeCache.getNodesByOwner().get(obj);
            if (nodeMap != null && !nodeMap.isEmpty()) {
                Set<Map.Entry<String, TraceParamsFiller>> entries = nodeMap.entrySet();
                // When several node types exist, the first entry in ConcurrentHashMap iteration
                // order is taken, which is not insertion order.
                traceNode = CollectionsKt.first(entries).getValue();
            }
        }
        // 再从ContextWrapper中找承载的参数提供者
        if (traceNode == null && obj instanceof ContextWrapper && ((ContextWrapper) obj).getBaseContext() instanceof TraceParamsFiller) {
            // Only one wrapper level is checked; a wrapper whose base is another wrapper is not
            // resolved.
            obj = ((ContextWrapper) obj).getBaseContext();
            if (obj instanceof TraceParamsFiller) {
                traceNode = (TraceParamsFiller) obj;
            }
        } else if (traceNode == null && obj instanceof View) {
            {
                // 最后从View的tag中提取出自定义的参数提供者
                Object tag = ((View) obj).getTag(TraceNodeCache.getNodeTagKey());
                // The same first-entry rule applies to the View tag map, and a tag that is not a
                // ConcurrentHashMap is ignored.
                ConcurrentHashMap<String, TraceParamsFiller> currentNodeMap = tag instanceof ConcurrentHashMap ? (ConcurrentHashMap<String, TraceParamsFiller>) tag : null;
                if (currentNodeMap != null && !currentNodeMap.isEmpty()) {
                    Set<Map.Entry<String, TraceParamsFiller>> entries = currentNodeMap.entrySet();
                    traceNode = CollectionsKt.first(entries).getValue();
                }
            }
        }
        return traceNode;
    }

    /**
     * 根据上下文构建埋点参数对象
     */
    public TraceParams buildTraceParams(@Nullable TraceParamsFiller TraceParamsFiller, @Nullable String name) {
        // The node and its tree fill a new TraceParams with no filler callbacks; a null node
        // leaves only what the constructor set.
        TraceParams params = new TraceParams(name);
        if (TraceParamsFiller != null) {
            this.fullFillTraceEvent(TraceParamsFiller, params, null);
        }
        return params;
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked after erasure, so the original checked exception is thrown
        // unwrapped; the RuntimeException return type lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
