/*
 * Declares the view contract for a vertical point-cloud screen in an MVI layout: one state class,
 * a hierarchy of events rooted at VerticalViewEvent, and a hierarchy of effects rooted at
 * VerticalViewEffect. ModelEvent and InteractionEvent are empty subclasses that only group related
 * events, so a handler can branch on the group with instanceof. Events and effects that carry data
 * use value equality and hashing over their fields, and those without data are singletons reached
 * through INSTANCE. Required object arguments are checked by Intrinsics.checkNotNullParameter in
 * the constructor, which lets hashCode call hashCode on them without a null test.
 */
package com.f101.vrlite.biz.depend.point_cloud.contract;

import com.f101.renderengine.engine.FilamentEngine;
import com.f101.vrlite.base.components.mvi.ViewEffect;
import com.f101.vrlite.base.components.mvi.ViewEvent;
import com.f101.vrlite.base.components.mvi.ViewState;
import com.f101.vrlite.biz.depend.point_cloud.listener.FloorActionListener;
import com.f101.vrlite.biz.depend.point_cloud.model.LockState;
import com.f101.vrlite.biz.depend.point_cloud.model.SelectionState;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public interface VerticalViewContract {

  /**
   * mvi State 数据定义
   */
  final class VerticalViewState implements ViewState {

    /**
     * 选中态点云
     */
    private final PointCloud pointCloud;

    /**
     * 是否是三维图
     */
    private final boolean isThreeDimension;

    /**
     * 开关锁定
     */
    private final Map<Long, PointCloud> lockStateMap;


    public VerticalViewState(final PointCloud pointCloud,
        final boolean isThreeDimension,
        final Map<Long, PointCloud> lockStateMap) {
      // A null map fails here with an exception naming the parameter, so hashCode can call
      // lockStateMap.hashCode() without a check. The field keeps the caller's reference as given,
      // so later changes the caller makes to that map show up through getPointCloudMap, hashCode
      // and toString.
      Intrinsics.checkNotNullParameter(lockStateMap, "lockStateMap");
      // Only lockStateMap goes through Intrinsics.e here. pointCloud does not, and may be null: hashCode
      // counts a null pointCloud as 0, and toString prints "null".
      this.pointCloud = pointCloud;
      this.isThreeDimension = isThreeDimension;
      this.lockStateMap = lockStateMap;
    }

    public final PointCloud getPointCloud() {
      return pointCloud;
    }

    public final boolean isThreeDimension() {
      return isThreeDimension;
    }

    /**
     * Returns the lockStateMap field despite the getter's name: PointCloud values keyed by Long.
     * The map is the one passed to the constructor.
     */
    public final Map<Long, PointCloud> getPointCloudMap() {
      return lockStateMap;
    }

    @Override
    public boolean equals(final Object other) {
      // Equality here is identity only. Two states built separately from the same pointCloud, flag
      // and map compare unequal, even though their hashCode values match; the contract still holds
      // because an object always equals itself.
      return this == other;
    }

    @Override
    public int hashCode() {
      // Standard 31-multiplier hash over the three fields. For example, a null pointCloud,
      // isThreeDimension true and an empty map (hash 0) give 0, then 31*0+1 = 1, then 31*1+0 = 31.
      // Int overflow on large field hashes wraps silently.
      int result;
      result = (pointCloud != null ? pointCloud.hashCode() : 0);
      result = 31 * result + (isThreeDimension ? 1 : 0);
      result = 31 * result + lockStateMap.hashCode();
      return result;
    }

    @Override
    public String toString() {
      // The label printed for pointCloud is selectedPointCloud, and the map is printed under
      // lockStateMap, so log output uses different names than the getters.
      return "VerticalViewState(selectedPointCloud=" + pointCloud + ", isThreeDimension=" + isThreeDimension + ", lockStateMap=" + lockStateMap + ")";
    }
  }

  /**
   * mvi Event 事件定义
   */
  class VerticalViewEvent implements ViewEvent {

    /**
     * Event carrying the FilamentEngine instance. Two BindEngine events are equal when their
     * engines are equal by the engine's own equals.
     */
    public static final class BindEngine extends VerticalViewEvent {

      private final FilamentEngine filamentEngine;

      public BindEngine(final FilamentEngine filamentEngine) {
        Intrinsics.checkNotNullParameter(filamentEngine, "filamentEngine");
        this.filamentEngine = filamentEngine;
      }

      public final FilamentEngine getFilamentEngine() {
        return filamentEngine;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof BindEngine)) {
          return false;
        }
        final BindEngine that = (BindEngine) other;
        // areEqual returns true when both sides are null and otherwise calls equals on the first
        // argument; since the constructor rejects null, this reduces to
        // filamentEngine.equals(that.filamentEngine).
        if (!Intrinsics.areEqual(filamentEngine, that.filamentEngine)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        // The hash is exactly the engine's own hashCode. The constructor passes the engine to Intrinsics.e,
        // and this line calls hashCode on it directly.
        return filamentEngine.hashCode();
      }

      @Override
      public String toString() {
        return "BindEngine(filamentEngine=" + filamentEngine + ')';
      }
    }

    /**
     * 模型事件
     */
    public static class ModelEvent extends VerticalViewEvent {

    }

    /**
     * 请求重新渲染
     */
    public static final class RequestRender extends VerticalViewEvent {

      /**
       * The private constructor makes INSTANCE the only RequestRender object, so with no equals
       * override an identity comparison and an instanceof test give the same answer.
       */
      public static final RequestRender INSTANCE = new RequestRender();

      private RequestRender() {
      }
    }

    /**
     * 创建网格
     */
    public static final class CreateGrid extends VerticalViewEvent {

      /**
       * Sole instance, same pattern as RequestRender: no fields, no equals override, compared by
       * identity.
       */
      public static final CreateGrid INSTANCE = new CreateGrid();

      private CreateGrid() {
      }
    }

    /**
     * 切换相机模式
     */
    public static final class SwitchCameraModel extends VerticalViewEvent {

      private final boolean isThreeDimension;

      /**
       * Carries only the camera flag; no null check is needed for a primitive boolean.
       */
      public SwitchCameraModel(final boolean isThreeDimension) {
        this.isThreeDimension = isThreeDimension;
      }

      public final boolean isThreeDimension() {
        return isThreeDimension;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof SwitchCameraModel)) {
          return false;
        }
        final SwitchCameraModel that = (SwitchCameraModel) other;
        return isThreeDimension == that.isThreeDimension;
      }

      @Override
      public int hashCode() {
        // Only two hash values exist, 1 for true and 0 for false, matching equals, which compares
        // the flag alone.
        return isThreeDimension ? 1 : 0;
      }

      @Override
      public String toString() {
        return "SwitchCameraModel(isThreeDimension=" + isThreeDimension + ")";
      }
    }

    /**
     * 点云编辑迷你图添加
     */
    public static final class EditingViewImageAdd extends ModelEvent {

      /**
       * Required point cloud for the add event; the constructor rejects null.
       */
      private final PointCloud pointCloud;
      /**
       * index is an Integer and is not passed to Intrinsics.e, so null is allowed. hashCode maps a null
       * index to 0.
       */
      private final Integer index;

      /**
       * Only pointCloud goes through Intrinsics.e; index may be null.
       */
      public EditingViewImageAdd(final PointCloud pointCloud, final Integer index) {
        Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
        this.pointCloud = pointCloud;
        this.index = index;
      }

      public final PointCloud getPointCloud() {
        return pointCloud;
      }

      public final Integer getIndex() {
        return index;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof EditingViewImageAdd)) {
          return false;
        }
        final EditingViewImageAdd that = (EditingViewImageAdd) other;
        if (!Intrinsics.areEqual(pointCloud, that.pointCloud)) {
          return false;
        }
        // With a nullable index this covers every case: both null gives equal, one null gives
        // unequal, otherwise Integer.equals compares the values, so index 3 equals another boxed 3
        // even when the two Integer objects differ.
        if (!Intrinsics.areEqual(index, that.index)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        int result = pointCloud.hashCode();
        // For a cloud whose hash is h, index 3 gives 31*h+3 and a null index gives 31*h, so null
        // and 0 hash alike but equals still tells them apart.
        result = 31 * result + (index != null ? index.hashCode() : 0);
        return result;
      }

      @Override
      public String toString() {
        return "EditingViewImageAdd(pointCloud=" + pointCloud + ", index=" + index + ')';
      }
    }

    /**
     * 点云编辑迷你图删除
     */
    public static final class EditingViewImageRemove extends ModelEvent {

      private final PointCloud pointCloud;

      /**
       * The remove event carries only the cloud to drop, and it must not be null.
       */
      public EditingViewImageRemove(final PointCloud pointCloud) {
        Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
        this.pointCloud = pointCloud;
      }

      public final PointCloud getPointCloud() {
        return pointCloud;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof EditingViewImageRemove)) {
          return false;
        }
        final EditingViewImageRemove that = (EditingViewImageRemove) other;
        if (!Intrinsics.areEqual(pointCloud, that.pointCloud)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        // The hash is the cloud's hash alone, matching equals, which also looks only at the cloud.
        return pointCloud.hashCode();
      }

      @Override
      public String toString() {
        return "EditingViewImageRemove(pointCloud=" + pointCloud + ')';
      }
    }

    /**
     * 点云编辑图删除所有
     */
    public static final class EditingViewImageRemoveAll extends ModelEvent {

      /**
       * Singleton with no fields; it belongs to the ModelEvent group but needs no point cloud.
       */
      public static final EditingViewImageRemoveAll INSTANCE = new EditingViewImageRemoveAll();

      private EditingViewImageRemoveAll() {
      }
    }

    /**
     * 点云编辑图位置更新
     */
    public static final class EditingViewImageUpdatePose extends ModelEvent {

      private final PointCloud pointCloud;
      /**
       * This flag takes part in equals and hashCode, so two pose updates for the same cloud with
       * different flags are distinct events.
       */
      private final boolean byEditingView;

      public EditingViewImageUpdatePose(final PointCloud pointCloud, final boolean byEditingView) {
        Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
        this.pointCloud = pointCloud;
        this.byEditingView = byEditingView;
      }

      public final PointCloud getPointCloud() {
        return pointCloud;
      }

      public final boolean isByEditingView() {
        return byEditingView;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof EditingViewImageUpdatePose)) {
          return false;
        }
        final EditingViewImageUpdatePose that = (EditingViewImageUpdatePose) other;
        if (!Intrinsics.areEqual(pointCloud, that.pointCloud)) {
          return false;
        }
        return byEditingView == that.byEditingView;
      }

      @Override
      public int hashCode() {
        int result = pointCloud.hashCode();
        // For cloud hash h, byEditingView true gives 31*h+1 and false gives 31*h.
        result = 31 * result + (byEditingView ? 1 : 0);
        return result;
      }

      @Override
      public String toString() {
        return "EditingViewImageUpdatePose(pointCloud=" + pointCloud + ", byEditingView=" + byEditingView + ')';
      }
    }

    /**
     * 点云编辑图位置更新
     */
    public static final class EditingViewImageUpdateAllPose extends ModelEvent {

      /**
       * Singleton with no cloud; the update applies without naming a point cloud.
       */
      public static final EditingViewImageUpdateAllPose INSTANCE = new EditingViewImageUpdateAllPose();

      private EditingViewImageUpdateAllPose() {
      }
    }

    /**
     * 点云编辑图位置更新，不触发渲染
     */
    public static final class EditingViewImageUpdatePoseWithoutRender extends ModelEvent {

      /**
       * These fields are not declared final, but nothing in the class assigns them outside the
       * constructor, so they keep the constructor's values for equals, hashCode and the getters.
       */
      private PointCloud pointCloud;
      private boolean byEditingView;

      public EditingViewImageUpdatePoseWithoutRender(final PointCloud pointCloud, final boolean byEditingView) {
        Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
        this.pointCloud = pointCloud;
        this.byEditingView = byEditingView;
      }

      public final PointCloud getPointCloud() {
        return pointCloud;
      }

      public final boolean isByEditingView() {
        return byEditingView;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof EditingViewImageUpdatePoseWithoutRender)) {
          return false;
        }
        final EditingViewImageUpdatePoseWithoutRender that = (EditingViewImageUpdatePoseWithoutRender) other;
        if (!Intrinsics.areEqual(pointCloud, that.pointCloud)) {
          return false;
        }
        return byEditingView == that.byEditingView;
      }

      @Override
      public int hashCode() {
        // Same hash layout as EditingViewImageUpdatePose, yet the two classes are never equal to
        // each other because each equals tests instanceof its own class.
        int result = pointCloud.hashCode();
        result = 31 * result + (byEditingView ? 1 : 0);
        return result;
      }

      @Override
      public String toString() {
        return "EditingViewImageUpdatePoseWithoutRender(pointCloud=" + pointCloud + ", byEditingView=" + byEditingView + ')';
      }

    }

    /**
     * 交互事件
     */
    public static class InteractionEvent extends VerticalViewEvent {

    }

    /**
     * 点云点击事件
     */
    public static final class PointCloudViewClicked extends InteractionEvent {

      /**
       * Singleton click event with no payload, compared by identity.
       */
      public static final PointCloudViewClicked INSTANCE = new PointCloudViewClicked();

      private PointCloudViewClicked() {
      }
    }

    /**
     * 点云选择事件
     */
    public static final class PointCloudSelect extends InteractionEvent {

      /**
       * 选择态点云
       */
      private final PointCloud pointCloud;

      /**
       * Rejects null, so getPointCloud always returns a non-null cloud and hashCode can use it
       * directly.
       */
      public PointCloudSelect(final PointCloud pointCloud) {
        Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
        this.pointCloud = pointCloud;
      }

      public final PointCloud getPointCloud() {
        return pointCloud;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        // The instanceof test keeps the four interaction events apart: PointCloudSelect(x) never
        // equals PointCloudUnselect(x), PointCloudLock(x) or PointCloudUnlock(x), even though all
        // four wrap the same cloud and hash to the same value.
        if (!(other instanceof PointCloudSelect)) {
          return false;
        }
        final PointCloudSelect that = (PointCloudSelect) other;
        if (!Intrinsics.areEqual(pointCloud, that.pointCloud)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        return pointCloud.hashCode();
      }

      @Override
      public String toString() {
        return "PointCloudSelect(pointCloud=" + pointCloud + ')';
      }
    }

    /**
     * 点云取消选中
     */
    public static final class PointCloudUnselect extends InteractionEvent {

      /**
       * 未选择状态点云
       */
      private final PointCloud pointCloud;

      /**
       * Same shape as PointCloudSelect: one required cloud, value equality on it.
       */
      public PointCloudUnselect(final PointCloud pointCloud) {
        Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
        this.pointCloud = pointCloud;
      }

      public final PointCloud getPointCloud() {
        return pointCloud;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof PointCloudUnselect)) {
          return false;
        }
        final PointCloudUnselect that = (PointCloudUnselect) other;
        if (!Intrinsics.areEqual(pointCloud, that.pointCloud)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        return pointCloud.hashCode();
      }

      @Override
      public String toString() {
        return "PointCloudUnselect(pointCloud=" + pointCloud + ')';
      }
    }

    /**
     * 点云锁定
     */
    public static final class PointCloudLock extends InteractionEvent {

      /**
       * 锁定点云
       */
      private final PointCloud pointCloud;

      /**
       * Same shape as PointCloudSelect: one required cloud, value equality on it.
       */
      public PointCloudLock(final PointCloud pointCloud) {
        Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
        this.pointCloud = pointCloud;
      }

      public final PointCloud getPointCloud() {
        return pointCloud;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof PointCloudLock)) {
          return false;
        }
        final PointCloudLock that = (PointCloudLock) other;
        if (!Intrinsics.areEqual(pointCloud, that.pointCloud)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        return pointCloud.hashCode();
      }

      @Override
      public String toString() {
        return "PointCloudLock(pointCloud=" + pointCloud + ')';
      }
    }

    /**
     * 点云取消锁定
     */
    public static final class PointCloudUnlock extends InteractionEvent {

      /**
       * 取消锁定点云
       */
      private final PointCloud pointCloud;

      /**
       * Same shape as PointCloudSelect: one required cloud, value equality on it.
       */
      public PointCloudUnlock(final PointCloud pointCloud) {
        Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
        this.pointCloud = pointCloud;
      }

      public final PointCloud getPointCloud() {
        return pointCloud;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof PointCloudUnlock)) {
          return false;
        }
        final PointCloudUnlock that = (PointCloudUnlock) other;
        if (!Intrinsics.areEqual(pointCloud, that.pointCloud)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        return pointCloud.hashCode();
      }

      @Override
      public String toString() {
        return "PointCloudUnlock(pointCloud=" + pointCloud + ')';
      }
    }


    /**
     * 注入楼层监听
     */
    public static final class InjectFloorListener extends VerticalViewEvent {

      /**
       * 楼层监听
       */
      private final FloorActionListener floorListener;

      /**
       * Rejects a null listener. Equality goes through the listener's own equals, so unless
       * FloorActionListener overrides equals, two events are equal only when they hold the same
       * listener object.
       */
      public InjectFloorListener(final FloorActionListener floorListener) {
        Intrinsics.checkNotNullParameter(floorListener, "floorListener");
        this.floorListener = floorListener;
      }

      public final FloorActionListener getFloorListener() {
        return floorListener;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof InjectFloorListener)) {
          return false;
        }
        final InjectFloorListener that = (InjectFloorListener) other;
        if (!Intrinsics.areEqual(floorListener, that.floorListener)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        return floorListener.hashCode();
      }

      @Override
      public String toString() {
        return "InjectFloorListener(floorListener=" + floorListener + ')';
      }
    }

  }

  /**
   * mvi Effect 副作用定义
   */
  class VerticalViewEffect implements ViewEffect {

    /**
     * 点云编辑图添加
     */
    public static final class PointCloudEditingViewAdd extends VerticalViewEffect {

      // 当前点云
      private final PointCloud pointCloud;

      // 点云排序
      private final int index;

      /**
       * Unlike EditingViewImageAdd, index is a primitive int here, so it cannot be null; no range
       * check is made and negative values are stored as given.
       */
      public PointCloudEditingViewAdd(final PointCloud pointCloud, final int index) {
        Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
        this.pointCloud = pointCloud;
        this.index = index;
      }

      public final PointCloud getPointCloud() {
        return pointCloud;
      }

      public final int getIndex() {
        return index;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof PointCloudEditingViewAdd)) {
          return false;
        }
        final PointCloudEditingViewAdd that = (PointCloudEditingViewAdd) other;
        if (!Intrinsics.areEqual(pointCloud, that.pointCloud)) {
          return false;
        }
        if (!(index == that.index)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        int result = pointCloud.hashCode();
        // Integer.hashCode returns the value itself, so for cloud hash h and index 2 the result is
        // 31*h+2.
        result = 31 * result + Integer.hashCode(index);
        return result;
      }

      @Override
      public String toString() {
        return "PointCloudEditingViewAdd(pointCloud=" + pointCloud + ", index=" + index + ')';
      }
    }

    /**
     * 点云编辑图删除
     */
    public static final class PointCloudEditingViewRemove extends VerticalViewEffect {

      // 当前点云
      private final PointCloud pointCloud;

      /**
       * The effect names one required cloud; equality and hashing depend on that cloud alone.
       */
      public PointCloudEditingViewRemove(final PointCloud pointCloud) {
        Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
        this.pointCloud = pointCloud;
      }

      public final PointCloud getPointCloud() {
        return pointCloud;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof PointCloudEditingViewRemove)) {
          return false;
        }
        final PointCloudEditingViewRemove that = (PointCloudEditingViewRemove) other;
        if (!Intrinsics.areEqual(pointCloud, that.pointCloud)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        return pointCloud.hashCode();
      }

      @Override
      public String toString() {
        return "PointCloudEditingViewRemove(pointCloud=" + pointCloud + ')';
      }
    }

    /**
     * 点云编辑图删除所有
     */
    public static final class PointCloudEditingViewRemoveAll extends VerticalViewEffect {

      /**
       * Singleton effect with no payload; identity comparison is enough because no other instance
       * can exist.
       */
      public static final PointCloudEditingViewRemoveAll INSTANCE = new PointCloudEditingViewRemoveAll();

      private PointCloudEditingViewRemoveAll() {
      }
    }

    /**
     * 点云编辑图位置更新
     */
    public static final class PointCloudEditingViewUpdatePose extends VerticalViewEffect {

      private final PointCloud pointCloud;
      private final float centerX;
      private final float centerY;
      private final float rotation;

      /**
       * Only pointCloud is checked; the three floats are stored unchecked, including NaN or
       * infinite values.
       */
      public PointCloudEditingViewUpdatePose(final PointCloud pointCloud, final float centerX, final float centerY, final float rotation) {
        Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
        this.pointCloud = pointCloud;
        this.centerX = centerX;
        this.centerY = centerY;
        this.rotation = rotation;
      }

      public final PointCloud getPointCloud() {
        return pointCloud;
      }

      public final float getCenterX() {
        return centerX;
      }

      public final float getCenterY() {
        return centerY;
      }

      public final float getRotation() {
        return rotation;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof PointCloudEditingViewUpdatePose)) {
          return false;
        }
        final PointCloudEditingViewUpdatePose that = (PointCloudEditingViewUpdatePose) other;
        if (!Intrinsics.areEqual(pointCloud, that.pointCloud)) {
          return false;
        }
        // Each float is boxed with Float.valueOf before being passed to Intrinsics.a, rather than compared
        // with ==.
        if (!Intrinsics.areEqual(Float.valueOf(centerX), Float.valueOf(that.centerX))) {
          return false;
        }
        if (!Intrinsics.areEqual(Float.valueOf(centerY), Float.valueOf(that.centerY))) {
          return false;
        }
        if (!Intrinsics.areEqual(Float.valueOf(rotation), Float.valueOf(that.rotation))) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        int result = pointCloud.hashCode();
        // Float.hashCode is based on floatToIntBits, the same basis Float.equals uses in equals
        // above, so the two agree: NaN equals NaN here, while 0.0f and -0.0f compare unequal and
        // hash differently.
        result = 31 * result + Float.hashCode(centerX);
        result = 31 * result + Float.hashCode(centerY);
        result = 31 * result + Float.hashCode(rotation);
        return result;
      }

      @Override
      public String toString() {
        return "PointCloudEditingViewUpdatePose(pointCloud=" + pointCloud + ", centerX=" + centerX + ", centerY=" + centerY + ", rotation=" + rotation + ')';
      }
    }

    /**
     * 点云编辑图更新选中态
     */
    public static final class PointCloudEditingViewUpdateState extends VerticalViewEffect {

      /**
       * pointCloud is required through Intrinsics.e in the constructor. The two state fields beside it are
       * not.
       */
      private final PointCloud pointCloud;
      private final SelectionState selectState;
      private final LockState lockState;

      /**
       * Part of equals and hashCode, so an update that differs only in this flag is a distinct
       * effect.
       */
      private final boolean byForce;


      /**
       * Only pointCloud is rejected on null; selectState and lockState are stored as given.
       */
      public PointCloudEditingViewUpdateState(final PointCloud pointCloud, final SelectionState selectState, final LockState lockState, final boolean byForce) {
        Intrinsics.checkNotNullParameter(pointCloud, "pointCloud");
        this.pointCloud = pointCloud;
        this.selectState = selectState;
        this.lockState = lockState;
        this.byForce = byForce;
      }

      public final PointCloud getPointCloud() {
        return pointCloud;
      }

      public final SelectionState getSelectState() {
        return selectState;
      }

      public final LockState getLockState() {
        return lockState;
      }

      public final boolean isByForce() {
        return byForce;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof PointCloudEditingViewUpdateState)) {
          return false;
        }
        final PointCloudEditingViewUpdateState that = (PointCloudEditingViewUpdateState) other;
        if (!Intrinsics.areEqual(pointCloud, that.pointCloud)) {
          return false;
        }
        // selectState and lockState are compared with ==, by reference. Neither goes through Intrinsics.e
        // in the constructor, so either may be null, and hashCode maps a null one to 0.
        if (!(selectState == that.selectState)) {
          return false;
        }
        if (!(lockState == that.lockState)) {
          return false;
        }
        return byForce == that.byForce;
      }

      @Override
      public int hashCode() {
        int result = pointCloud.hashCode();
        result = 31 * result + (selectState != null ? selectState.hashCode() : 0);
        result = 31 * result + (lockState != null ? lockState.hashCode() : 0);
        // For cloud hash h with both states null and byForce true: 31*h, then 31*(31*h), then
        // 31*(961*h)+1.
        result = 31 * result + (byForce ? 1 : 0);
        return result;
      }

      @Override
      public String toString() {
        return "PointCloudEditingViewUpdateState(pointCloud=" + pointCloud + ", selectState=" + selectState + ", lockState=" + lockState + ", byForce=" + byForce + ')';
      }
    }

    /**
     * 点云编辑图更改可见性
     */
    public static final class PointCloudEditingViewUpdateVisibility extends VerticalViewEffect {

      private final boolean isVisible;

      /**
       * Carries only the visibility flag and has no object argument to check.
       */
      public PointCloudEditingViewUpdateVisibility(final boolean isVisible) {
        this.isVisible = isVisible;
      }

      public final boolean isVisible() {
        return isVisible;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        // The qualified name refers to this same nested class, so this is the usual instanceof
        // check.
        if (!(other instanceof VerticalViewEffect.PointCloudEditingViewUpdateVisibility)) {
          return false;
        }
        final VerticalViewEffect.PointCloudEditingViewUpdateVisibility that = (VerticalViewEffect.PointCloudEditingViewUpdateVisibility) other;
        return isVisible == that.isVisible;
      }

      @Override
      public int hashCode() {
        // Two possible hashes, 1 when visible and 0 when not, consistent with equals on the single
        // flag.
        return isVisible ? 1 : 0;
      }

      @Override
      public String toString() {
        return "PointCloudEditingViewUpdateVisibility(isVisible=" + isVisible + ")";
      }
    }

    /**
     * Effect holding the selected point cloud, or null when there is none; equality and hash
     * follow that one field.
     */
    public static final class PointCloudUpdateSelected extends VerticalViewEffect {

      private final PointCloud selectedPointCloud;

      /**
       * Unlike the other effects, this constructor does not pass its argument to Intrinsics.e, so
       * selectedPointCloud may be null. hashCode returns 0 in that case, and toString prints
       * "null".
       */
      public PointCloudUpdateSelected(PointCloud selectedPointCloud) {
        this.selectedPointCloud = selectedPointCloud;
      }

      public final PointCloud getSelectedPointCloud() {
        return selectedPointCloud;
      }

      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof PointCloudUpdateSelected)) {
          return false;
        }
        // selectedPointCloud is compared through Intrinsics.a, and two effects that both hold null reach
        // this line with null on each side.
        final PointCloudUpdateSelected that = (PointCloudUpdateSelected) other;
        if (!Intrinsics.areEqual(selectedPointCloud, that.selectedPointCloud)) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        // Returns 0 for a null cloud and the cloud's hash otherwise, so two effects holding null
        // are equal and hash alike.
        return selectedPointCloud == null ? 0 : selectedPointCloud.hashCode();
      }

      @Override
      public String toString() {
        return "PointCloudUpdateSelected(selectedPointCloud=" + selectedPointCloud + ')';
      }
    }

    /**
     * Effect holding two translation floats and no point cloud; equality is by value on both.
     */
    public static final class PointCloudUpdateTranslation extends VerticalViewEffect {

      // 移动后
      private float translationX;

      /**
       * Like translationX, not declared final but assigned only in the constructor.
       */
      private float translationY;

      public PointCloudUpdateTranslation(final float translationX, final float translationY) {
        this.translationX = translationX;
        this.translationY = translationY;
      }

      public final float getTranslationX() {
        return translationX;
      }

      public final float getTranslationY() {
        return translationY;
      }


      @Override
      public boolean equals(final Object other) {
        if (this == other) {
          return true;
        }
        if (!(other instanceof PointCloudUpdateTranslation)) {
          return false;
        }
        final PointCloudUpdateTranslation that = (PointCloudUpdateTranslation) other;
        // Boxing both sides sends the comparison through Float.equals, which compares bit
        // patterns: 0.0f and -0.0f are unequal here though == would call them equal, and NaN
        // matches NaN.
        if (!(Intrinsics.areEqual(Float.valueOf(translationX), Float.valueOf(that.translationX)))) {
          return false;
        }
        if (!(Intrinsics.areEqual(Float.valueOf(translationY), Float.valueOf(that.translationY)))) {
          return false;
        }
        return true;
      }

      @Override
      public int hashCode() {
        // For translationX 1.0f and translationY 0.0f: Float.hashCode(1.0f) is its bit pattern
        // 0x3F800000 (1065353216), times 31 wraps in int, plus 0 for translationY.
        int result = Float.hashCode(translationX);
        result = 31 * result + Float.hashCode(translationY);
        return result;
      }


      @Override
      public String toString() {
        return "PointCloudUpdateTranslation(translationX=" + translationX + ", translationY=" + translationY + ')';
      }
    }

  }
}
