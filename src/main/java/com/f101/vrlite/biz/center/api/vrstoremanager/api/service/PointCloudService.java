package com.f101.vrlite.biz.center.api.vrstoremanager.api.service;

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.FileType2;
import com.f101.vrlite.biz.center.api.vrstoremanager.model.PointCloud;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Point cloud access for one space, keyed by spaceCreateTime and, for a single cloud, also by
 * pointCloudId.
 */
public interface PointCloudService {
    public Object getPointClouds(long spaceCreateTime, Continuation<? super List<PointCloud>> continuation);

    public Object getPointCloudIds(long spaceCreateTime, Continuation<? super List<Long>> continuation);

    public Object getPointCloudCount(long spaceCreateTime, Continuation<? super Integer> continuation);

    /**
     * 获取 PointCloud 对应的文件名
     */
    public String getPointCloudPath(long spaceCreateTime, long pointCloudId, FileType2 fileType);

    /**
     * 确认 PointCloud 文件准备完毕
     */
    public Object confirmPointCloud(long spaceCreateTime, long pointCloudId, Continuation<? super Unit> continuation);

    /**
     * floor is a long, matching PointCloud.getFloor.
     */
    public Object setFloor(long spaceCreateTime, long pointCloudId, long floor, Continuation<? super Unit> continuation);

    /**
     * transform is a plain float array; this signature fixes no length for it.
     */
    public Object updateTransform(long spaceCreateTime, long pointCloudId, float[] transform, Continuation<? super Unit> continuation);


    /**
     * 删除 PointCloud
     */
    public Object deletePointCloud(long spaceCreateTime, long pointCloudId, Continuation<? super Unit> continuation);

    /**
     * 同步 PointCloud 数据
     */
    public Object syncPointCloud(long spaceCreateTime, Continuation<? super Unit> continuation);
}
