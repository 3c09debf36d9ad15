/*
 * Keeps the capture state's PointCloudBean list in step with floor actions on point clouds. Each
 * method first searches the list from viewModel.getState() for the bean whose point cloud matches
 * the argument under Intrinsics.areEqual. removeFloor deletes that bean, setFloorIndex updates it
 * or appends a new one, and getFloorIndex reports its position. All changes are made in place on
 * the list of the current state object.
 */
package com.f101.vrlite.biz.capture.viewmodel;

import com.f101.vrlite.biz.capture.bean.PointCloudBean;
import com.f101.vrlite.biz.capture.contract.CaptureContract;
import com.f101.vrlite.biz.depend.point_cloud.listener.FloorActionListener;
import com.f101.vrlite.biz.depend.point_cloud.model.PointCloud;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class PointCloudCallback implements FloorActionListener {
   final CaptureViewModel viewModel;

   @Override
   public void removeFloor(PointCloud vrLitePointCloud) {
      Object found;
      // Labeled block: break search leaves found holding the first match, and falling out of the
      // loop sets found to null.
      search: {
         Intrinsics.checkNotNullParameter(vrLitePointCloud, "vrLitePointCloud");
         Iterator iterator = ((CaptureContract.CaptureState)this.viewModel.getState()).getPointCloudBeanList().iterator();

         while(iterator.hasNext()) {
            found = iterator.next();
            if (Intrinsics.areEqual(((PointCloudBean)found).getVrLitePointCloud(), vrLitePointCloud)) {
               break search;
            }
         }

         found = null;
      }

      PointCloudBean bean = (PointCloudBean)found;
      // When no bean refers to the point cloud, the call changes nothing.
      if (bean != null) {
         ((CaptureContract.CaptureState)this.viewModel.getState()).getPointCloudBeanList().remove((Object)bean);
      }

   }

   @Override
   public void setFloorIndex(PointCloud vrLitePointCloud, long floor) {
      Object found;
      search: {
         Intrinsics.checkNotNullParameter(vrLitePointCloud, "vrLitePointCloud");
         Iterator iterator = ((Iterable)((CaptureContract.CaptureState)this.viewModel.getState()).getPointCloudBeanList()).iterator();

         while(iterator.hasNext()) {
            found = iterator.next();
            if (Intrinsics.areEqual(((PointCloudBean)found).getVrLitePointCloud(), vrLitePointCloud)) {
               break search;
            }
         }

         found = null;
      }

      PointCloudBean bean = (PointCloudBean)found;
      // For an unknown point cloud, append a new bean with the given floor, so the list grows by
      // one.
      if (bean == null) {
         ((CaptureContract.CaptureState)this.viewModel.getState()).getPointCloudBeanList().add(new PointCloudBean(vrLitePointCloud, floor));
      } else {
         // An existing bean is updated in place, so its position in the list, and thus
         // getFloorIndex, stays the same.
         bean.setVrLitePointCloud(vrLitePointCloud);
         bean.setFloor(floor);
      }

   }

   // Falls back to the last index (or 0) when the point cloud is not in the list.
   @Override
   public Integer getFloorIndex(PointCloud vrLitePointCloud) {
      Intrinsics.checkNotNullParameter(vrLitePointCloud, "vrLitePointCloud");
      Iterator iterator = ((CaptureContract.CaptureState)this.viewModel.getState()).getPointCloudBeanList().iterator();
      int index = 0;

      int result;
      // Walks the list, counting positions; result becomes the index of the first match, or -1 as
      // a not-found marker.
      while(true) {
         if (iterator.hasNext()) {
            if (Intrinsics.areEqual(((PointCloudBean)iterator.next()).getVrLitePointCloud(), vrLitePointCloud)) {
               result = index;
               break;
            }

            ++index;
            continue;
         }

         result = -1;
         break;
      }

      // Example: with three beans and no match, size 3 gives max(2, 0) = 2; with an empty list,
      // max(-1, 0) = 0.
      if (result == -1) {
         result = ((CaptureContract.CaptureState)this.viewModel.getState()).getPointCloudBeanList().size();
         result = Math.max(result - 1, 0);
      }

      return result;
   }

   PointCloudCallback(CaptureViewModel viewModel) {
      this.viewModel = viewModel;
   }
}
