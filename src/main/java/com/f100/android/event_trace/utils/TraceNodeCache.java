/*
 * Holds static, weakly keyed tables that map tracked objects (owners) to their nodes by node type,
 * and map nodes back to a weak reference of their owner. TraceNodeUtils reads these tables through
 * the raw-typed getters and casts the results. An owner entry disappears when its owner is garbage
 * collected. For owners listed under a LifecycleOwner, the shared observer also removes the entry
 * on ON_DESTROY.
 */
package com.f100.android.event_trace.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.f100.android.event_trace.R;
import com.f100.android.event_trace.TraceParamsFiller;

import org.jetbrains.annotations.NotNull;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description 节点树储存的缓存对象
 * 节点缓存池设计成弱引用，在对象回收的时候自动回收
 */
public final class TraceNodeCache {

    /**
     * Tag key under which TraceNodeUtils reads a View's nodeType-to-node map, used for views in
     * place of nodesByOwner.
     */
    private final static int nodeTagKey = R.id.report_trace_v2_tag_trace_node;
    private final static String defaultNodeType = "node_type_default";
    /**
     * 缓存了 节点树结构
     * key: node owner
     * value: hashMap(key: nodeType, value: node)
     */
    private final static WeakHashMap<Object/*owner*/, ConcurrentHashMap<String/*nodeType*/, TraceParamsFiller/*node*/>>
            nodesByOwner = new WeakHashMap<>();
    /**
     * 节点反向缓存，用于处理镜像节点问题
     * key: node
     * value: weakRef(Owner)
     */
    private final static WeakHashMap<TraceParamsFiller, WeakReference<Object>> ownerByNode = new WeakHashMap<>();

    /**************** 节点Owner生命周期监听相关 **************/
    /**
     * 生命周期 lifecycleOwner 所对应的node list map
     * 在销毁时用于手动回收对应的节点
     */
    private final static WeakHashMap<LifecycleOwner, List<Object>>
            lifecycleListsByOwner = new WeakHashMap<>();
    /**
     * 监听生命周期，从节点表回收掉对应的owner对象
     */
    private final static LifecycleEventObserver lifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NotNull LifecycleOwner source, @NotNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // The observer is removed first so this owner sends no further callbacks, then the
                // lock on lifecycleListsByOwner is held while the owner's list is walked and
                // dropped.
                source.getLifecycle().removeObserver(this);
                synchronized (lifecycleListsByOwner) {
                    List<Object> nodes = lifecycleListsByOwner.get(source);
                    if (nodes != null) {
                        for (Object node : nodes) {
                            // Each listed object was used as an owner key, so its whole nodeType
                            // map is dropped at once, without waiting for garbage collection to
                            // clear the weak key.
                            nodesByOwner.remove(node);
                        }
                        lifecycleListsByOwner.remove(source);
                    }
                }

            }
        }
    };

    public static int getNodeTagKey() {
        return nodeTagKey;
    }

    public static WeakHashMap getNodesByOwner() {
        return nodesByOwner;
    }

    public static WeakHashMap getOwnerByNode() {
        return ownerByNode;
    }

    public static WeakHashMap getLifecycleListsByOwner() {
        return lifecycleListsByOwner;
    }
}
