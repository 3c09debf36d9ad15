/*
 * Holds one point cloud's engine point data with its placement, selection and lock state, and the
 * ids of two render entities built from it. Clouds come from the constructors or from the
 * companion's loadFromPly, which reads a PLY file into position and color lists.
 * attachVerticalEntity and attachFloorEntity each ask a FilamentEngine for an entity over the
 * shared point data and place it on the ground plane from translation and rotation. The matching
 * detach methods destroy that entity and reset its id to -1, so a detach does something only after
 * a successful attach. Equality and hashing rest on pointCloudId alone.
 */
package com.f101.vrlite.biz.depend.point_cloud.model;

import android.content.Context;

import com.f101.renderengine.engine.FilamentEngine;
import com.f101.renderengine.math.MatrixBase;
import com.f101.renderengine.math.Transforms;
import com.f101.renderengine.model.Renderable;
import com.f101.renderengine.entity.RenderEntity;
import com.f101.vrlite.biz.depend.point_cloud.ply.PlyLoadHelper;
import com.f101.vrlite.common.core.context.impl.AppContextLocator;

import dev.romainguy.kotlin.math.Float3;
import dev.romainguy.kotlin.math.RotationsOrder;
import dev.romainguy.kotlin.math.Mat4;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class PointCloud {
    /**
     * The single companion instance, which holds the PLY factory.
     */
    public static final Companion Companion = new Companion(null);
    private long pointCloudId;  // vrlite 内部用来唯一标识点云数据
    private SelectionState selectionState;
    private LockState lockState;
    /**
     * Engine entity ids, with -1 meaning none is attached; the attach methods set them and the
     * detach methods test for -1 and restore it.
     */
    private int verticalEntity;
    private int floorEntity;
    private com.f101.renderengine.model.PointCloud pointData;
    /**
     * Position and Euler rotation: getTransformMatrix uses them in full, while the attach methods
     * drop the y of the translation.
     */
    private Float3 translation;
    private Float3 rotation;
    private float scale; // 整体缩放
    private String name;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Rejects a null path or name before the file is read. The id is used as given, not
         * generated, so callers must keep ids distinct for equals and hashCode to tell clouds
         * apart.
         */
        public final PointCloud loadFromPly(String plyFilePath, String name, long pointCloudId) {
           Intrinsics.checkNotNullParameter(plyFilePath, "plyFilePath");
           Intrinsics.checkNotNullParameter(name, "name");
           // The helper fills these two lists, and they are then wrapped as engine point data. The
           // returned cloud takes the given id.
           List<Float> positions = new ArrayList();
           List<Float> colors = new ArrayList();
           // The helper fills both lists in place, and the point data is built only after it
           // returns.
           PlyLoadHelper.INSTANCE.loadPointCloud(plyFilePath, positions, colors);
           PointCloud result = new PointCloud(pointCloudId);
           result.setPointData(new com.f101.renderengine.model.PointCloud(positions, colors));
           result.setName(name);
           return result;
        }
    }

    public PointCloud() {
        // Mask 1 marks the id as omitted, so the three-argument constructor replaces the 0L with
        // -1L. Every cloud made here therefore has id -1, and any two of them are equal.
        this(0L, 1, null);
    }

    public PointCloud(long pointCloudId) {
        // Starting values: NORMAL selection, UNLOCKED, no entities (-1), empty positions and
        // colors, zero translation and rotation, the name "unknown" and scale 1.
        this.selectionState = SelectionState.NORMAL;
        this.lockState = LockState.UNLOCKED;
        this.verticalEntity = -1;
        this.floorEntity = -1;
        this.pointCloudId = pointCloudId;
        this.pointData = new com.f101.renderengine.model.PointCloud((List) (new ArrayList()), (List) (new ArrayList()));
        this.translation = new Float3(0.0F, 0.0F, 0.0F);
        this.rotation = new Float3(0.0F, 0.0F, 0.0F);
        this.name = "unknown";
        this.scale = 1.0F;
    }

    public PointCloud(long id, int mask, DefaultConstructorMarker marker) {
        // Bit 0 of mask picks the default id -1; for example (5, 0, null) keeps id 5, while (5, 1,
        // null) gives id -1.
        this((mask & 1) != 0 ? -1L : id);
    }

    public final long getPointCloudId() {
        return this.pointCloudId;
    }

    public final void setScale(float scale) {
        this.scale = scale;
    }

    public final void setVerticalEntity(int verticalEntity) {
        this.verticalEntity = verticalEntity;
    }

    public final void setPointCloudId(long pointCloudId) {
        this.pointCloudId = pointCloudId;
    }

    public final void attachVerticalEntity(FilamentEngine filamentEngine) {
        Intrinsics.checkNotNullParameter(filamentEngine, "filamentEngine");
        // If the engine returns null, verticalEntity keeps its old value, so it stays -1 when
        // nothing was attached before.
        RenderEntity entity = filamentEngine.createEntity((Renderable) pointData, null, false);
        if (entity != null) {
            setVerticalEntity(entity.getEntityId());
            float x = getTranslation().getX();
            float z = getTranslation().getZ();
            // Only x and z of the translation are used, with y forced to 0, so the entity sits on
            // the ground plane; no scale is passed to the compose call.
            Mat4 transform = Transforms.composeTransform$default(new Float3(x, 0.0F, z), getRotation(), (Float3) null, 4, (Object) null);
            Context context = AppContextLocator.getAppContext().getApplication();
            // The translation of the composed matrix lies in its fourth (w) column.
            Float3 position = new Float3(transform.getW().getX(), transform.getW().getY(), transform.getW().getZ());
            // The orientation is recovered from the matrix as a quaternion, then turned into Euler
            // angles in Z-Y-X order for setTransform.
            Float3 orientation = Transforms.quaternionFromMatrix(transform).toEulerAngles(RotationsOrder.ZYX);
            // Columns x, y and z hold the transformed axes; for a matrix with only a rotation each
            // has length 1, so the scale passed below is (1, 1, 1).
            Float3 axisX = new Float3(transform.getX().getX(), transform.getX().getY(), transform.getX().getZ());
            Float3 axisY = new Float3(transform.getY().getX(), transform.getY().getY(), transform.getY().getZ());
            Float3 axisZ = new Float3(transform.getZ().getX(), transform.getZ().getY(), transform.getZ().getZ());
            // 各轴缩放取变换矩阵前三列的长度
            entity.setTransform(context, position, orientation, new Float3((float) Math.sqrt(axisX.getX() * axisX.getX() + axisX.getY() * axisX.getY() + axisX.getZ() * axisX.getZ()), (float) Math.sqrt(axisY.getX() * axisY.getX() + axisY.getY() * axisY.getY() + axisY.getZ() * axisY.getZ()), (float) Math.sqrt(axisZ.getX() * axisZ.getX() + axisZ.getY() * axisZ.getY() + axisZ.getZ() * axisZ.getZ())));
        }

    }

    public final void setPointData(com.f101.renderengine.model.PointCloud pointData) {
        Intrinsics.checkNotNullParameter(pointData, "<set-?>");
        this.pointData = pointData;
    }

    public final void setLockState(LockState lockState) {
        Intrinsics.checkNotNullParameter(lockState, "<set-?>");
        this.lockState = lockState;
    }

    public final void setSelectionState(SelectionState selectionState) {
        Intrinsics.checkNotNullParameter(selectionState, "<set-?>");
        this.selectionState = selectionState;
    }

    public final void setTranslation(Float3 translation) {
        Intrinsics.checkNotNullParameter(translation, "<set-?>");
        this.translation = translation;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setFloorEntity(int floorEntity) {
        this.floorEntity = floorEntity;
    }

    public final LockState getLockState() {
        return this.lockState;
    }

    /**
     * Default-argument bridge in which bit 0 of mask means the id was omitted and the receiver's
     * own id is reused. For example, a cloud with id 7 and arguments (0, 1, null) gives a new
     * cloud with id 7, while its name, point data and all other fields take the constructor
     * defaults.
     */
    public static PointCloud withPointCloudId$default(PointCloud pointCloud, long pointCloudId, int mask, Object marker) {
        if ((mask & 1) != 0) {
            pointCloudId = pointCloud.pointCloudId;
        }

        return pointCloud.withPointCloudId(pointCloudId);
    }

    public final PointCloud withPointCloudId(long pointCloudId) {
        // Only the id carries over; this cloud is neither copied nor changed.
        return new PointCloud(pointCloudId);
    }

    /**
     * Follows the same steps as attachVerticalEntity but stores the id in floorEntity; both
     * entities are built from the same pointData object.
     */
    public final void attachFloorEntity(FilamentEngine filamentEngine) {
        Intrinsics.checkNotNullParameter(filamentEngine, "filamentEngine");
        RenderEntity entity = filamentEngine.createEntity((Renderable) pointData, null, false);
        if (entity != null) {
            setFloorEntity(entity.getEntityId());
            float x = getTranslation().getX();
            float z = getTranslation().getZ();
            Mat4 transform = Transforms.composeTransform$default(new Float3(x, 0.0F, z), getRotation(), (Float3) null, 4, (Object) null);
            Context context = AppContextLocator.getAppContext().getApplication();
            Float3 position = new Float3(transform.getW().getX(), transform.getW().getY(), transform.getW().getZ());
            Float3 orientation = Transforms.quaternionFromMatrix(transform).toEulerAngles(RotationsOrder.ZYX);
            Float3 axisX = new Float3(transform.getX().getX(), transform.getX().getY(), transform.getX().getZ());
            Float3 axisY = new Float3(transform.getY().getX(), transform.getY().getY(), transform.getY().getZ());
            Float3 axisZ = new Float3(transform.getZ().getX(), transform.getZ().getY(), transform.getZ().getZ());
            // 各轴缩放取变换矩阵前三列的长度
            entity.setTransform(context, position, orientation, new Float3((float) Math.sqrt((axisX.getX() * axisX.getX()) + (axisX.getY() * axisX.getY()) + (axisX.getZ() * axisX.getZ())), (float) Math.sqrt((axisY.getX() * axisY.getX()) + (axisY.getY() * axisY.getY()) + (axisY.getZ() * axisY.getZ())), (float) Math.sqrt((axisZ.getX() * axisZ.getX()) + (axisZ.getY() * axisZ.getY()) + (axisZ.getZ() * axisZ.getZ()))));
        }
    }

    public final void setRotation(Float3 vector3) {
        Intrinsics.checkNotNullParameter(vector3, "<set-?>");
        this.rotation = vector3;
    }

    public final SelectionState getSelectionState() {
        return this.selectionState;
    }

    public final void detachVerticalEntity(FilamentEngine filamentEngine) {
        Intrinsics.checkNotNullParameter(filamentEngine, "filamentEngine");
        // The -1 guard makes a detach before any attach, or a second detach, do nothing, and
        // resetting to -1 keeps it that way.
        if (this.verticalEntity != -1) {
            filamentEngine.destroyEntity(this.verticalEntity, false);
            this.verticalEntity = -1;
        }

    }

    public final com.f101.renderengine.model.PointCloud getPointData() {
        return this.pointData;
    }

    public final void detachFloorEntity(FilamentEngine filamentEngine) {
        Intrinsics.checkNotNullParameter(filamentEngine, "filamentEngine");
        // Uses the same -1 guard as detachVerticalEntity, so repeated calls have no effect.
        if (this.floorEntity != -1) {
            filamentEngine.destroyEntity(this.floorEntity, false);
            this.floorEntity = -1;
        }

    }

    public final int getVerticalEntity() {
        return this.verticalEntity;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PointCloud)) {
            return false;
        } else {
            PointCloud otherPointCloud = (PointCloud) other;
            // Only the id is compared, and name, points, transform and states are ignored, so a
            // withPointCloudId result with the same id equals its source.
            return this.pointCloudId == otherPointCloud.pointCloudId;
        }
    }

    public final int getFloorEntity() {
        return this.floorEntity;
    }

    public final Float3 getTranslation() {
        return this.translation;
    }

    public final Float3 getRotation() {
        return this.rotation;
    }

    @Override
    public int hashCode() {
        // Hashes the single field that equals compares, which keeps the two consistent in sets and
        // maps.
        return Long.hashCode(this.pointCloudId);
    }

    public final String getName() {
        return this.name;
    }

    public final float[] getTransformMatrix() {
        // Unlike the attach methods, this keeps the y of the translation, and it returns the
        // matrix flattened in COLUMN_BASE layout.
        return Transforms.toFloatArray(Transforms.composeTransform$default(this.translation, this.rotation, (Float3) null, 4, (Object) null), MatrixBase.COLUMN_BASE);
    }

    public final String toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject addr = new JSONObject();
            // The addr block records identity hash codes, so logs can show whether two dumps share
            // the same objects; these are not stable ids.
            addr.put("vrlitePointCloud", System.identityHashCode(this));
            addr.put("pointCloud", System.identityHashCode(this.getPointData()));
            addr.put("translation", System.identityHashCode(this.getTranslation()));
            addr.put("rotation", System.identityHashCode(this.getRotation()));
            Unit unit = Unit.INSTANCE;
            jsonObject.put("addr", addr);
            JSONObject content = new JSONObject();
            content.put("name", this.getName());
            // Entity ids are written as stored, so -1 marks an entity that is not attached; lock
            // and selection state are not written.
            content.put("verticalEntity", this.getVerticalEntity());
            content.put("floorEntity", this.getFloorEntity());
            content.put("translation", this.getTranslation());
            content.put("rotation", this.getRotation());
            unit = Unit.INSTANCE;
            jsonObject.put("content", content);
            String json = jsonObject.toString();
            Intrinsics.checkNotNullExpressionValue(json, "jsonObject.toString()");
            return json;
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so this throw only gives the compiler a throw on this
            // path.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String toString() {
        // Prints only the name, so every cloud left with the default name prints as
        // PointCloud(unknown).
        return "PointCloud(" + this.name + ')';
    }

    // 不声明受检异常，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
