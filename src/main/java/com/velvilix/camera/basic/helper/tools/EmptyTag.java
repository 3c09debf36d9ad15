package com.velvilix.camera.basic.helper.tools;

/**
 * 定义空标记对象
 */
class EmptyTag {
}
