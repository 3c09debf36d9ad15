/*
 * Keeps pending requests in a stack of FIFO queues of up to 20 each. A map from each pending URL's
 * UrlKey to its insert position blocks a second request for that URL until the first is dequeued.
 * enqueue fills the top queue and pushes a new one after 20 inserts. dequeue always takes from the
 * top, so newer batches are served before older ones. Both are synchronized on the single
 * instance.
 */
package com.bytedance.news.cache;

import com.bytedance.news.preload.cache.api.Key;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Stack;

class PreloadQueue {

    private int sequence = 1;
    private Map<Key, Integer> countByKey = new HashMap<>();
    private Stack<Queue<CacheRequest>> queues;

    private PreloadQueue() {
        queues = new Stack<>();
        queues.add(new LinkedList<>());
    }

    static PreloadQueue getInstance() {
        return SingletonHolder.instance;
    }

    private void logQueueState(String state, Key key) {
        PreloadUtils.log("QueueManager", state + "-> 队列 " + queues.size() + "，第 " + String.valueOf(countByKey.get(key)) + " 个元素");
    }

    private void logRemainingCount() {
        int count = 0;
        for (Queue<CacheRequest> queue : queues) {
            count += queue.size();
        }
        PreloadUtils.log("QueueManager", "剩余任务个数：" + count);
    }

    // Requests go into queues of at most 20; a new queue is pushed when the top one is full
    synchronized void enqueue(CacheRequest action) {
        UrlKey payloadKey = new UrlKey(action.getUrl());
        if (countByKey.containsKey(payloadKey)) {
            PreloadUtils.log("QueueManager", "等待队列中已经有URL为：" + action.getUrl() + "的任务了");
            return;
        }
        // Example: after 20 inserts sequence is 21, so the 21st request starts a new queue at
        // position 1 and sequence becomes 2.
        if (sequence <= 20) {
            queues.peek().offer(action);
            countByKey.put(payloadKey, sequence++);
        } else {
            sequence = 1;
            Queue<CacheRequest> queue = new LinkedList<>();
            queue.offer(action);
            queues.push(queue);
            countByKey.put(payloadKey, sequence++);
        }
        logQueueState("入队", payloadKey);
    }

    synchronized CacheRequest dequeue() {
        Queue<CacheRequest> queue = queues.peek();
        CacheRequest request = queue.poll();
        if (request != null) {
            UrlKey payloadKey = new UrlKey(request.getUrl());
            logQueueState("出队", payloadKey);
            countByKey.remove(payloadKey);
        }
        // The bottom queue is never popped, so peek always finds a queue; polling an empty one
        // returns null.
        if (queue.size() == 0 && queues.size() != 1) {
            queues.pop();
        }
        logRemainingCount();
        // The next insert position follows the size of the current top queue.
        sequence = queues.peek().size() + 1;
        return request;
    }

    private static class SingletonHolder {
        private static final PreloadQueue instance = new PreloadQueue();
    }
}
