/*
 * Immutable record of where a project's local data files live, with one path for each file kind:
 * double mirror, mirrors, planes, scans, scissors, transforms and windows. It also holds a
 * camera-params path, a camera id and model, and an app update version. The companion's
 * createFromRootPath builds all seven file paths by appending each file type's relative path to
 * one root, and it sets the three camera strings to empty. equals and hashCode both cover all
 * twelve fields.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.model;

import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.DoubleMirrorPath;
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.TransformsFileType;
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.MirrorsPath;
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.PlanesPath;
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.ScansFileType;
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.ScissorsPath;
import com.f101.vrlite.biz.center.api.vrstoremanager.filetype.WindowsPath;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProjectInfo {
   /**
    * Shared companion instance, used by the static create.
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
   /**
    * Stored as given; createFromRootPath passes its argument through unchanged.
    */
   private final long spaceCreateTime;
   private final String doubleMirrorLocalPath;
   private final String mirrorsLocalPath;
   private final String planesLocalPath;
   private final String scansLocalPath;

   private final String scissorsLocalPath;
   private final String transformsLocalPath;
   private final String windowsLocalPath;

   /**
    * The three camera strings must be non-null but may be empty, and empty is what
    * createFromRootPath supplies.
    */
   private final String cameraParamsStorePath;

   private final String cameraId;

   private final String cameraModel;
   /**
    * Stored as a plain int with no range check, and compared in equals.
    */
   private final int appUpdateVersion;

   /**
    * The ten String parameters are null-checked in parameter order before any field is set; the
    * first null one throws, naming that parameter.
    */
   public ProjectInfo(long spaceCreateTime, String doubleMirrorLocalPath, String mirrorsLocalPath, String planesLocalPath, String scansLocalPath, String scissorsLocalPath, String transformsLocalPath, String windowsLocalPath, String cameraParamsStorePath, String cameraId, String cameraModel, int appUpdateVersion) {
      super();
      Intrinsics.checkNotNullParameter(doubleMirrorLocalPath, "doubleMirrorLocalPath");
      Intrinsics.checkNotNullParameter(mirrorsLocalPath, "mirrorsLocalPath");
      Intrinsics.checkNotNullParameter(planesLocalPath, "planesLocalPath");
      Intrinsics.checkNotNullParameter(scansLocalPath, "scansLocalPath");
      Intrinsics.checkNotNullParameter(scissorsLocalPath, "scissorsLocalPath");
      Intrinsics.checkNotNullParameter(transformsLocalPath, "transformsLocalPath");
      Intrinsics.checkNotNullParameter(windowsLocalPath, "windowsLocalPath");
      Intrinsics.checkNotNullParameter(cameraParamsStorePath, "cameraParamsStorePath");
      Intrinsics.checkNotNullParameter(cameraId, "cameraId");
      Intrinsics.checkNotNullParameter(cameraModel, "cameraModel");
      this.spaceCreateTime = spaceCreateTime;
      this.doubleMirrorLocalPath = doubleMirrorLocalPath;
      this.mirrorsLocalPath = mirrorsLocalPath;
      this.planesLocalPath = planesLocalPath;
      this.scansLocalPath = scansLocalPath;
      this.scissorsLocalPath = scissorsLocalPath;
      this.transformsLocalPath = transformsLocalPath;
      this.windowsLocalPath = windowsLocalPath;
      this.cameraParamsStorePath = cameraParamsStorePath;
      this.cameraId = cameraId;
      this.cameraModel = cameraModel;
      this.appUpdateVersion = appUpdateVersion;
   }

   public final long getSpaceCreateTime() {
      return this.spaceCreateTime;
   }

   public final String getDoubleMirrorLocalPath() {
      return this.doubleMirrorLocalPath;
   }

   public final String getMirrorsLocalPath() {
      return this.mirrorsLocalPath;
   }

   public final String getPlanesLocalPath() {
      return this.planesLocalPath;
   }

   public final String getScansLocalPath() {
      return this.scansLocalPath;
   }

   public final String getTransformsLocalPath() {
      return this.transformsLocalPath;
   }

   public final String getWindowsLocalPath() {
      return this.windowsLocalPath;
   }

   public final String getCameraParamsStorePath() {
      return this.cameraParamsStorePath;
   }

   public final String getCameraId() {
      return this.cameraId;
   }

   public final String getCameraModel() {
      return this.cameraModel;
   }

   public final int getAppUpdateVersion() {
      return this.appUpdateVersion;
   }

   @Override
   public boolean equals(Object obj) {
      if (this == obj) {
         return true;
      } else if (!(obj instanceof ProjectInfo)) {
         return false;
      } else {
         ProjectInfo that = (ProjectInfo) obj;
         // Checks the twelve fields in declaration order and returns false at the first mismatch.
         // The strings go through areEqual, while the long and the int are compared with !=.
         if (this.spaceCreateTime != that.spaceCreateTime) {
            return false;
         } else if (!Intrinsics.areEqual(this.doubleMirrorLocalPath, that.doubleMirrorLocalPath)) {
            return false;
         } else if (!Intrinsics.areEqual(this.mirrorsLocalPath, that.mirrorsLocalPath)) {
            return false;
         } else if (!Intrinsics.areEqual(this.planesLocalPath, that.planesLocalPath)) {
            return false;
         } else if (!Intrinsics.areEqual(this.scansLocalPath, that.scansLocalPath)) {
            return false;
         } else if (!Intrinsics.areEqual(this.scissorsLocalPath, that.scissorsLocalPath)) {
            return false;
         } else if (!Intrinsics.areEqual(this.transformsLocalPath, that.transformsLocalPath)) {
            return false;
         } else if (!Intrinsics.areEqual(this.windowsLocalPath, that.windowsLocalPath)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cameraParamsStorePath, that.cameraParamsStorePath)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cameraId, that.cameraId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cameraModel, that.cameraModel)) {
            return false;
         } else if (this.appUpdateVersion != that.appUpdateVersion) {
            return false;
         } else {
            return true;
         }
      }
   }

   public final String getScissorsLocalPath() {
      return this.scissorsLocalPath;
   }

   @Override
   public int hashCode() {
      // Uses the same twelve fields as equals, multiplying by 31 at each fold. For example, if
      // every term but the last hashes to 0, the result is just
      // Integer.hashCode(appUpdateVersion), which is the version itself.
      return ((((((((((Long.hashCode(this.spaceCreateTime) * 31 + this.doubleMirrorLocalPath.hashCode()) * 31 + this.mirrorsLocalPath.hashCode()) * 31 + this.planesLocalPath.hashCode()) * 31 + this.scansLocalPath.hashCode()) * 31 + this.scissorsLocalPath.hashCode()) * 31 + this.transformsLocalPath.hashCode()) * 31 + this.windowsLocalPath.hashCode()) * 31 + this.cameraParamsStorePath.hashCode()) * 31 + this.cameraId.hashCode()) * 31 + this.cameraModel.hashCode()) * 31 + Integer.hashCode(this.appUpdateVersion);
   }

   @Override
   public String toString() {
      // Prints every field, including the full local paths.
      return "ProjectInfo(spaceCreateTime=" + this.spaceCreateTime + ", doubleMirrorLocalPath=" + this.doubleMirrorLocalPath + ", mirrorsLocalPath=" + this.mirrorsLocalPath + ", planesLocalPath=" + this.planesLocalPath + ", scansLocalPath=" + this.scansLocalPath + ", scissorsLocalPath=" + this.scissorsLocalPath + ", transformsLocalPath=" + this.transformsLocalPath + ", windowsLocalPath=" + this.windowsLocalPath + ", cameraParamsStorePath=" + this.cameraParamsStorePath + ", cameraId=" + this.cameraId + ", cameraModel=" + this.cameraModel + ", appUpdateVersion=" + this.appUpdateVersion + ")";
   }

   /** Static entry point for Kotlin callers: createFromRootPath. */
   public static ProjectInfo create(long spaceCreateTime, String rootPath, int appUpdateVersion) {
      // Passes the arguments straight to the companion, which throws on a null rootPath.
      return Companion.createFromRootPath(spaceCreateTime, rootPath, appUpdateVersion);
   }

   public static final class Companion {

       private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final ProjectInfo createFromRootPath(long spaceCreateTime, String rootPath, int appUpdateVersion) {
         // A null rootPath throws here, before any path is built.
         Intrinsics.checkNotNullParameter(rootPath, "rootPath");
         // stringPlus is plain concatenation and inserts no separator. A root of "/data/p1/" with
         // a relative path "x" gives "/data/p1/x", but "/data/p1" would give "/data/p1x". The root
         // must already end the way the relative paths expect.
         String doubleMirrorPath = Intrinsics.stringPlus(rootPath, (new DoubleMirrorPath()).getRelativePath());
         String mirrorsPath = Intrinsics.stringPlus(rootPath, (new MirrorsPath()).getRelativePath());
         String planesPath = Intrinsics.stringPlus(rootPath, (new PlanesPath()).getRelativePath());
         String scansPath = Intrinsics.stringPlus(rootPath, (new ScansFileType()).getRelativePath());
         String scissorsPath = Intrinsics.stringPlus(rootPath, (new ScissorsPath()).getRelativePath());
         // The transforms path is taken from TransformsFileType.
         String transformsPath = Intrinsics.stringPlus(rootPath, (new TransformsFileType()).getRelativePath());
         String windowsPath = Intrinsics.stringPlus(rootPath, (new WindowsPath()).getRelativePath());
         // Arguments go in by position: the seven paths in the constructor's order, then empty
         // strings for cameraParamsStorePath, cameraId and cameraModel, which pass the non-null
         // checks.
         return new ProjectInfo(spaceCreateTime, doubleMirrorPath, mirrorsPath, planesPath, scansPath, scissorsPath, transformsPath, windowsPath, "", "", "", appUpdateVersion);
      }
   }
}
