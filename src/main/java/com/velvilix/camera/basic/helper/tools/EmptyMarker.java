package com.velvilix.camera.basic.helper.tools;

/**
 * 空的标记对象
 */
class EmptyMarker {}
