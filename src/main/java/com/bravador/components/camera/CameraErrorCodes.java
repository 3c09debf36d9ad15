/*
 * Maps a numeric error code to a fixed Chinese message for display, with "Unknown" for anything
 * unlisted. The one static method tests the code against a chain of switches, each one's default
 * handing on to the next, so a code is matched by at most one case. No state is held, so the
 * result depends only on the argument.
 */
package com.bravador.components.camera;

/**
 * 相机错误码对应的提示信息
 */
public final class CameraErrorCodes {

    /**
     * Every path assigns str exactly once and none returns null. Codes are exact matches with no
     * range checks, so negative or zero values and gaps such as 1006 or 1010 fall through all
     * seven switches to Unknown.
     */
    public static final String getErrorMessage(int id) {
        String str;
        // First group, the contiguous codes 1000 to 1005: camera data parsing, file opening,
        // camera busy, invalid request, camera unable to rotate and camera file storage.
        switch (id) {
            case 1000:
                str = "相机数据解析错误";
                break;
            case 1001:
                str = "打开文件错误";
                break;
            case 1002:
                str = "相机繁忙中";
                break;
            case 1003:
                str = "无效的请求";
                break;
            case 1004:
                str = "相机无法旋转";
                break;
            case 1005:
                str = "相机文件存储错误";
                break;
            // Any id outside 1000 to 1005 goes on to the next switch. A case added to an earlier
            // switch takes precedence, so reusing an id that a later group handles would make the
            // later message unreachable.
            default:
                // Codes 1007 to 1009: file deletion errors and failure to read camera info.
                switch (id) {
                    case 1007:
                        str = "删除文件错误";
                        break;
                    case 1008:
                        str = "删除文件失败";
                        break;
                    case 1009:
                        str = "获取相机信息错误";
                        break;
                    default:
                        // Codes 1017 to 1022: client exiting abnormally, photo capture or saving
                        // failing, camera storage full, and the camera held by another client or
                        // busy transferring images.
                        switch (id) {
                            case 1017:
                                str = "客户端异常退出";
                                break;
                            case 1018:
                                str = "拍照失败";
                                break;
                            case 1019:
                                str = "存储照片失败";
                                break;
                            case 1020:
                                str = "相机存储空间不足";
                                break;
                            case 1021:
                                str = "相机被其它客户端占用";
                                break;
                            case 1022:
                                str = "相机繁忙中（正在传输图片）";
                                break;
                            default:
                                // Codes 2001 to 2007: file storage, camera disconnected, storage
                                // full, request timeout, command sending failure, firmware version
                                // read failure and an unsupported download mode.
                                switch (id) {
                                    case 2001:
                                        str = "文件存储错误";
                                        break;
                                    case 2002:
                                        str = "相机连接断开";
                                        break;
                                    case 2003:
                                        str = "存储空间不足";
                                        break;
                                    case 2004:
                                        str = "请求超时";
                                        break;
                                    case 2005:
                                        str = "发送指令失败";
                                        break;
                                    case 2006:
                                        str = "固件版本号读取失败";
                                        break;
                                    case 2007:
                                        str = "下图模式不支持";
                                        break;
                                    default:
                                        // Codes 3001 to 3013 cover stitching and initialization:
                                        // stitcher and preview-stream setup, photo saving, stitch
                                        // failure and timeout, unusable source shots, invalid init
                                        // version, init in progress, invalid init info, too little
                                        // space, and invalid or unprepared stitch source files and
                                        // folders.
                                        switch (id) {
                                            case 3001:
                                                str = "拼接初始化失败";
                                                break;
                                            case 3002:
                                                str = "预览流拼接初始化失败";
                                                break;
                                            case 3003:
                                                str = "照片存储失败";
                                                break;
                                            case 3004:
                                                str = "拼接失败";
                                                break;
                                            case 3005:
                                                str = "照片源片不可用";
                                                break;
                                            case 3006:
                                                str = "拼接超时";
                                                break;
                                            case 3007:
                                                str = "无效的相机初始化版本";
                                                break;
                                            case 3008:
                                                str = "相机初始化进行中";
                                                break;
                                            case 3009:
                                                str = "初始化信息无效";
                                                break;
                                            case 3010:
                                                str = "初始化空间不足";
                                                break;
                                            case 3011:
                                                str = "拼接源文件无效";
                                                break;
                                            case 3012:
                                                str = "拼接源文件目录无效";
                                                break;
                                            case 3013:
                                                str = "拼接源文件准备失败";
                                                break;
                                            default:
                                                // Codes 4001 to 4005 describe the phone side:
                                                // HZCameraEvn setup not called, a failing system
                                                // call, a current network that is not the camera's
                                                // hotspot, no permission to read network info, and
                                                // no support for network binding.
                                                switch (id) {
                                                    case 4001:
                                                        str = "上下文环境异常，HZCameraEvn没有调setup方法";
                                                        break;
                                                    case 4002:
                                                        str = "系统错误，手机系统方法调用异常";
                                                        break;
                                                    case 4003:
                                                        str = "当前网络非小红屋热点";
                                                        break;
                                                    case 4004:
                                                        str = "获取网络信息失败，权限不足";
                                                        break;
                                                    case 4005:
                                                        str = "手机系统不支持网络绑定";
                                                        break;
                                                    default:
                                                        // The last, sparse group (1031, 1039, 1042, 1043,
                                                        // 1046, 1049, 1052, 1054, 1057) is checked only
                                                        // after all the others. For example 1039, low camera
                                                        // battery, misses six switches and matches here. The
                                                        // group also covers setting system time, photo
                                                        // component init, charging, bad command format,
                                                        // removable-storage mode blocking interaction, photo
                                                        // generation, an unsupported upgrade package and an
                                                        // unsupported image loading mode.
                                                        switch (id) {
                                                            case 1031:
                                                                str = "设置系统时间失败";
                                                                break;
                                                            case 1039:
                                                                str = "相机电池电量低";
                                                                break;
                                                            case 1042:
                                                                str = "初始化拍照组件失败";
                                                                break;
                                                            case 1043:
                                                                str = "充电中";
                                                                break;
                                                            case 1046:
                                                                str = "指令格式错误";
                                                                break;
                                                            case 1049:
                                                                str = "相机处于可移动存储模式，此时无法进行交互";
                                                                break;
                                                            case 1052:
                                                                str = "生成照片失败";
                                                                break;
                                                            case 1054:
                                                                str = "不支持的升级包";
                                                                break;
                                                            case 1057:
                                                                str = "加载图片模式不支持";
                                                                break;
                                                            // Fallback for every code in no group: callers get
                                                            // the literal Unknown, never an empty string or
                                                            // null.
                                                            default:
                                                                str = "Unknown";
                                                                break;
                                                        }
                                                }
                                        }
                                }
                        }
                }
        }
        return str;
    }
}
