/*
 * Immutable description of one capture project, keyed by spaceId, with an owner, a numeric status
 * code, a name, a vrId and a header image. A Project is either mapped from server data or built by
 * the companion's createAnonymous. createAnonymous makes a local project whose spaceId contains
 * "anonymous", which isAnonymous recognises. The status is stored as an int and mapped to a
 * SpaceWorkStatus through fromStatusCode only when asked for, in getStatusEnum and toString.
 */
package com.f101.vrlite.biz.center.api.vrstoremanager.model;

import com.f101.vrlite.biz.center.api.vrstoremanager.upload.SpaceWorkStatus;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class Project {
   /**
    * Single shared companion instance; the static create routes through it.
    */
   public static final Project.Companion Companion = new Project.Companion((DefaultConstructorMarker)null);
   private final long spaceCreateTime;
   private final String spaceId;
   private final String userId;
   /**
    * Raw status code of the kind SpaceWorkStatus.getStatus produces. It is not validated here, so
    * any int is accepted.
    */
   private final int projectStatus;
   private final String spaceName;
   private final long vrId;
   private final String headerImage;

   /**
    * The four String parameters are null-checked in order and throw before any assignment; the
    * longs and the int are stored unchecked.
    */
   public Project(long spaceCreateTime, String spaceId, String userId, int projectStatus, String spaceName, long vrId, String headerImage) {
      Intrinsics.checkNotNullParameter(spaceId, "spaceId");
      Intrinsics.checkNotNullParameter(userId, "userId");
      Intrinsics.checkNotNullParameter(spaceName, "spaceName");
      Intrinsics.checkNotNullParameter(headerImage, "headerImage");
      this.spaceCreateTime = spaceCreateTime;
      this.spaceId = spaceId;
      this.userId = userId;
      this.projectStatus = projectStatus;
      this.spaceName = spaceName;
      this.vrId = vrId;
      this.headerImage = headerImage;
   }

   public final long getSpaceCreateTime() {
      return this.spaceCreateTime;
   }

   public final String getSpaceId() {
      return this.spaceId;
   }

   public final String getUserId() {
      return this.userId;
   }

   public final int getProjectStatus() {
      return this.projectStatus;
   }

   public final String getSpaceName() {
      return this.spaceName;
   }

   @Override
   public boolean equals(Object obj) {
      if(this == obj) {
         return true;
      } else if(!(obj instanceof Project)) {
         return false;
      } else {
         Project that = (Project)obj;
         // Compares all seven fields in declaration order and stops at the first difference.
         if(this.spaceCreateTime != that.spaceCreateTime) {
            return false;
         } else if(!Intrinsics.areEqual(this.spaceId, that.spaceId)) {
            return false;
         } else if(!Intrinsics.areEqual(this.userId, that.userId)) {
            return false;
         } else if(this.projectStatus != that.projectStatus) {
            return false;
         } else if(!Intrinsics.areEqual(this.spaceName, that.spaceName)) {
            return false;
         } else if(this.vrId != that.vrId) {
            return false;
         } else {
            return Intrinsics.areEqual(this.headerImage, that.headerImage)?true:false;
         }
      }
   }

   public final long getVrId() {
      return this.vrId;
   }

   public final String getHeaderImage() {
      return this.headerImage;
   }

   /**
    * Boxes projectStatus to Integer before mapping it. Which values map to which status is decided
    * by fromStatusCode.
    */
   public final SpaceWorkStatus getStatusEnum() {
      return SpaceWorkStatus.Companion.fromStatusCode(Integer.valueOf(this.projectStatus));
   }

   @Override
   public int hashCode() {
      // Uses the same seven fields as equals, multiplying by 31 at each step; int overflow wraps.
      return (((((Long.hashCode(this.spaceCreateTime) * 31 + this.spaceId.hashCode()) * 31 + this.userId.hashCode()) * 31 + Integer.hashCode(this.projectStatus)) * 31 + this.spaceName.hashCode()) * 31 + Long.hashCode(this.vrId)) * 31 + this.headerImage.hashCode();
   }

   public final boolean isAnonymous() {
      // Case-sensitive substring test on spaceId, so "anonymous_1700" matches but "Anonymous_1700"
      // does not. Any spaceId that contains the word counts, not only ones built by
      // createAnonymous.
      return StringsKt.contains((CharSequence)this.spaceId, (CharSequence)"anonymous", false);
   }

   @Override
   public String toString() {
      // The status is printed by name through fromStatusCode rather than as the raw int.
      return "Project(spaceCreateTime:" + this.spaceCreateTime + ", spaceId:" + this.getSpaceId() + ", userId:" + this.userId + ", projectStatus:" + SpaceWorkStatus.Companion.fromStatusCode(Integer.valueOf(this.projectStatus)).name() + ", headerImage:" + this.headerImage + ", spaceName:" + this.spaceName + ", vrId:" + this.vrId + ")";
   }

   /** Static entry point for Kotlin callers: a new local (anonymous) project. */
   public static Project create(long spaceCreateTime, String spaceName) {
      return Companion.createAnonymous(spaceCreateTime, spaceName);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      // Default-argument bridge: bit 2 of the mask means spaceName was omitted
      public static Project createAnonymous$default(Project.Companion companion, long spaceCreateTime, String spaceName, int mask, Object marker) {
         if((mask & 2) != 0) {
            spaceName="";
         }
         return companion.createAnonymous(spaceCreateTime,spaceName);
      }

      public final Project createAnonymous(long spaceCreateTime, String spaceName) {
         Intrinsics.checkNotNullParameter(spaceName, "spaceName");
         // stringPlus appends the time's decimal text, so a spaceCreateTime of 1700 gives the
         // spaceId "anonymous_1700". Two anonymous projects with the same time therefore get the
         // same id.
         String spaceId = Intrinsics.stringPlus("anonymous_", Long.valueOf(spaceCreateTime));
         int status = SpaceWorkStatus.SHOOTING.getStatus();
         // Fixed values fill the fields the caller does not supply: the owner "anonymous", a vrId
         // of 0, an empty header image, and the status code of SHOOTING.
         return new Project(spaceCreateTime, spaceId, "anonymous", status, spaceName, 0L, "");
      }
   }
}
