/*
 * Lets the reader thread reach its Connector's read time and listener.
 */
package com.velvilix.camera.basic.helper.tools;

// 连接线程的适配器类
class InStreamAdapter implements Connector.InStreamReader.InStreamCallback {

    final Connector connector;

    InStreamAdapter(Connector c) {
        connector = c;
    }
}
