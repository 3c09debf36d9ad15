/*
 * Turns raw bytes from the camera into parsed responses and routes each one to the callback
 * registered for its request. handleData feeds each chunk to BlockSeparator, which returns
 * complete separator-terminated blocks and buffers partial ones. The response code of each block
 * picks FileResponse or JsonResponse, and handleResponse matches the parsed command name against
 * pending request ids. A TimeoutMonitor thread shares pendingRequests and expires stale entries,
 * so a request must be registered before its response is handled.
 */
package com.bralelor.camera.library.response;

import android.text.TextUtils;
import android.util.Log;

import com.bralelor.camera.library.command.CameraUtils;
import java.net.ProtocolException;
import com.velvilix.camera.basic.helper.tools.SafeMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

/**
 * 响应数据处理。
 */

class ResponseProcessor {
    /**
     * Written by register and pruned by handleResponse, respondAll and the monitor thread, which
     * all iterate over copy() snapshots rather than the live map.
     */
    private SafeMap<BaseMessage, DeviceConnector.RequestCallback> pendingRequests = new SafeMap<>();
    private BlockSeparator blockSeparator = new BlockSeparator();
    /**
     * Receives any response that no pending request claims; while it is null, such responses are
     * dropped.
     */
    private DeviceConnector.RequestCallback fallbackCallback;
    private TimeoutMonitor timeoutMonitor;

    /**
     * Each processor starts its own monitor thread here. The thread runs until the processor is
     * garbage-collected or the thread is interrupted.
     */
    ResponseProcessor() {
        if (timeoutMonitor == null) {
            timeoutMonitor = new TimeoutMonitor(this);
            timeoutMonitor.start();
        }
    }

    /**
     * 超时监控线程。
     */
    private static class TimeoutMonitor extends Thread {
        /**
         * Held weakly so the monitor thread alone does not keep the processor reachable. Once the
         * processor is collected, the monitor stops.
         */
        private WeakReference<ResponseProcessor> monitored;
        private boolean running;

        TimeoutMonitor(ResponseProcessor monitored) {
            running = true;
            if (monitored != null) {
                this.monitored = new WeakReference<>(monitored);
            }
            setName("HZTimeoutMonitor");
        }

        @Override
        public void run() {
            super.run();
            while (running) {
                try {
                    // Polls once a second, so a request can time out up to about a second after
                    // its interval has passed.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Log.w("TimeoutMonitor", "Time out monitor error.");
                    running = false;
                }
                if (monitored != null) {
                    ResponseProcessor responseProcessor = monitored.get();
                    if (responseProcessor == null) {
                        running = false;
                    } else {
                        if (responseProcessor.pendingRequests == null) {
                            continue;
                        }
                        Map<BaseMessage, DeviceConnector.RequestCallback> monitoredRequests = responseProcessor.pendingRequests.copy();
                        for (Map.Entry<BaseMessage, DeviceConnector.RequestCallback> entry : monitoredRequests.entrySet()) {
                            BaseMessage request = entry.getKey();
                            DeviceConnector.RequestCallback callback = entry.getValue();
                            long startTimestamp = callback.getTimestamp();
                            long currentTimestamp = System.currentTimeMillis();
                            // Example: a callback stamped at 10,000 ms with a 5,000 ms interval
                            // expires on the first pass after 15,000 ms. updateTimestamp in
                            // handleResponse restarts this count for requests that stay pending.
                            if (currentTimestamp - startTimestamp > callback.getTimeoutInterval()) {
                                // The entry is removed before onTimeout runs, so a response that
                                // arrives later no longer reaches this callback.
                                responseProcessor.pendingRequests.remove(request);
                                callback.onTimeout(request.getMessageName());
                                Log.w("TimeoutMonitor", "Request timeout.");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 分包信息。
     */
    private static class BlockSeparator {
        private final static String TAG = "HZBlockSeparator";

        private final Boolean lock = true;
        /**
         * Holds the bytes received after the last separator, kept across calls until a later chunk
         * completes them.
         */
        private ArrayList<byte[]> uncompletedBlocks;
        BlockSeparator() { uncompletedBlocks = new ArrayList<>(); }

        private void clearBuffer() {
            synchronized (lock) {
                uncompletedBlocks.clear();
            }
        }

        private void appendBuffer(byte[] buffer) {
            synchronized (lock) {
                uncompletedBlocks.add(buffer);
            }
        }

        /**
         * Returns the complete blocks in data, or null when data holds no separator, in which case
         * all of data is buffered. Example: a chunk of header, body, separator, header and partial
         * body gives one block and buffers the tail. The next chunk, rest of body then separator,
         * lacks the header, so it is joined to the buffer, cut from the header and split again
         * into one block.
         */
        private ArrayList<byte[]> splitBlocks(byte[] data) {
            ArrayList<byte[]> outputBlocks;
            ArrayList<Integer> locations = null;
            if (Protocol.SEPARATOR.length <= data.length) {
                // 查找分隔符所在的位置
                for (int i = 0; i <= data.length - Protocol.SEPARATOR.length; i++) {
                    boolean findMatch = true;
                    for (int j = 0; j < Protocol.SEPARATOR.length; j++) {
                        if (Protocol.SEPARATOR[j] != data[i + j]) {
                            findMatch = false;
                            break;
                        }
                    }
                    if (findMatch) {
                        if (locations == null) {
                            locations = new ArrayList<>();
                        }
                        locations.add(i);
                    }
                }
            }
            if (locations != null && locations.size() > 0) {
                outputBlocks = new ArrayList<>();
                int startIndex;
                // Starting at minus the separator length makes the first block begin at offset 0.
                int endIndex = 0 - Protocol.SEPARATOR.length;
                for (int i = 0; i < locations.size(); i++) {
                    startIndex = endIndex + Protocol.SEPARATOR.length;
                    endIndex = locations.get(i);
                    // Each block includes its trailing separator.
                    byte[] block = CameraUtils.subBytes(data, startIndex, endIndex + Protocol.SEPARATOR.length - startIndex);
                    if (i == 0) {
                        // 检查是否有未完成的块，如果有，则尝试完成它
                        int myPackIdx = CameraUtils.indexOf(Protocol.HEADER, block);
                        // A first block that does not start with the header is the tail of a
                        // packet begun in an earlier chunk.
                        if (myPackIdx != 0) {
                            appendBuffer(block);
                            byte[] myBigPack = CameraUtils.joinChunks(uncompletedBlocks);

                            // 取出完整的包
                            int bigPackIdx = CameraUtils.indexOf(Protocol.HEADER, myBigPack);
                            // If the joined buffer holds no header, these bytes are dropped when
                            // the buffer is cleared below.
                            if (bigPackIdx < 0) {
                                Log.w(TAG, "Uncompleted block.");
                            } else {
                                byte[] completeBlock = CameraUtils.subBytes(myBigPack, bigPackIdx, myBigPack.length - bigPackIdx);
                                // 解包
                                BlockSeparator blockFix = new BlockSeparator();
                                ArrayList<byte[]> fixedBlocks = blockFix.splitBlocks(completeBlock);
                                if (fixedBlocks != null && fixedBlocks.size() > 0) {
                                    // 将修复后的内容并入输出队列中
                                    outputBlocks.addAll(fixedBlocks);
                                }
                            }
                        } else {
                            outputBlocks.add(block);
                        }
                        // 清空未完成的块
                        clearBuffer();
                    } else {
                        outputBlocks.add(block);
                    }
                }
                // 检查队列中是否还有一段未完成的内容
                int finalLocation = locations.get(locations.size() - 1);
                // The buffer was already cleared while handling the first block, so only this
                // chunk's trailing bytes are kept for the next call.
                if (finalLocation < data.length - Protocol.SEPARATOR.length) {
                    byte[] lastBlock = CameraUtils.subBytes(data, finalLocation + Protocol.SEPARATOR.length, data.length - finalLocation - Protocol.SEPARATOR.length);
                    appendBuffer(lastBlock);
                }
                // 返回可处理的数据
                return outputBlocks;
            } else {
                appendBuffer(data);
            }
            return null;
        }
    }

    /**
     * Gives the same response to every pending callback and then removes those entries, whatever
     * onRespond returns.
     */
    private synchronized void respondAll(Protocol.ResponseMessage response) {
        // Callbacks are removed only for keys in this snapshot, so a request registered during an
        // onRespond call stays pending.
        Map<BaseMessage, DeviceConnector.RequestCallback> copy = pendingRequests.copy();
        // 通知数据到达
        for (Map.Entry<BaseMessage, DeviceConnector.RequestCallback> entry : copy.entrySet()) {
            DeviceConnector.RequestCallback callback = entry.getValue();
            callback.onRespond(response);
        }
        for (BaseMessage key : copy.keySet()) {
            pendingRequests.remove(key);
        }
    }


    private synchronized void handleResponse(Protocol.ResponseMessage response) {
        CommandResponse finalResponse = (CommandResponse) response;
        String processingReqId = finalResponse.getCommandName();
        BaseMessage processedReq = null;
        // For JsonResponse the command name is the JSON requestId. An empty name skips matching,
        // and otherwise the first pending request with an equal request id is used.
        if (!TextUtils.isEmpty(processingReqId)) {
            Map<BaseMessage, DeviceConnector.RequestCallback> copy = pendingRequests.copy();
            for (BaseMessage key : copy.keySet()) {
                String keyReqId = key.getRequestId();
                if (keyReqId.equals(processingReqId)) {
                    processedReq = key;
                    break;
                }
            }
        }
        DeviceConnector.RequestCallback requestCallback = pendingRequests.get(processedReq);
        // With no matching pending request, the response goes to the fallback callback if one is
        // set.
        if (requestCallback != null) {
            // 更新完成超时计时器
            requestCallback.updateTimestamp();
            boolean removed = requestCallback.onRespond(finalResponse);
            // If onRespond returns false, the request stays registered for further responses.
            if (removed) {
                pendingRequests.remove(processedReq);
            }
        } else {
            if (fallbackCallback != null) {
                fallbackCallback.onRespond(finalResponse);
            }
        }
    }

    void sendPing() {
        // The heartbeat is delivered to every pending callback, which also clears all of them.
        CommandResponse response = JsonResponse.createHeartbeat();
        respondAll(response);
    }

    void register(BaseMessage request, DeviceConnector.RequestCallback callback) {
        pendingRequests.put(request, callback);
    }

    void setFallbackCallback(DeviceConnector.RequestCallback callback) {
        fallbackCallback = callback;
    }

    void handleData(final byte[] data) {
        // 将数据拆分成多个命令
        ArrayList<byte[]> blocks = blockSeparator.splitBlocks(data);
        if (blocks == null) {
            return;
        }
        // 创建数据包模型
        for (byte[] block : blocks) {
            // A block whose response code cannot be read keeps -1 and is skipped below, as is any
            // code other than 5 or 6.
            int commandType = -1;
            try {
                commandType = CommandResponse.parseResponseCode(block);
            } catch (ProtocolException e) {
                Log.w("ResponseProcessor", "Invalid response packet.");
            }
            CommandResponse response = null;
            if (commandType == 6) {
                response = new FileResponse(block);
            } else if (commandType == 5) {
                response = new JsonResponse(block);
            }
            if (response == null) {
                continue;
            }
            // 解析数据包
            try {
                // A block that fails to parse is logged and still dispatched, carrying whatever
                // fields parsing set.
                response.parse();
            } catch (ProtocolException e) {
                Log.e("ResponseProcessor", "Parse response failed.");
            }
            // 分配数据包
            handleResponse(response);
        }
    }
}
