/*
 * Maps Insta360 SDK error codes to Chinese messages for logs and failure callbacks; any code not
 * listed, including zero, yields "unknown".
 */
package com.bravador.components.export;

public final class ErrorMessages {

  public static final ErrorMessages instance = new ErrorMessages();

  private ErrorMessages() {
  }

  public final String getErrorMessage(int code) {
    switch (code) {
      // The default sits first but, as in any switch, is taken only when no case matches.
      default:
        return "unknown";
      case -1000:
        return "已经处于固件升级中";
      case -1001:
        return "未连接相机";
      case -1002:
        return "相机电量低，无法进行升级";
      case -12:
        return "无法分配内存，请重启app或者手机";
      case -2:
        return "文件或目录不存在";
      case -22:
        return "无效参数，视频文件损坏";
      case -10003:
        return "手机性能不足，处理器不支持的图像纹理大小";
      case -10005:
        return "手机性能不足，离屏渲染开启失败";
      case -13021:
        return "手机性能不足，硬件解码器开启失败";
      case -13016:
        return "导出超时";
      case -14005:
        return "升级文件读写异常";
      case -14004:
        return "网络请求异常";
      case -31000:
        return "已经处于导出中";
    }
  }
}
