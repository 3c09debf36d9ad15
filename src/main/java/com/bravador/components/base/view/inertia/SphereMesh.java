/*
 * Builds a textured half sphere as triangle strips and draws it with OpenGL ES 2.0. The
 * constructor checks the slice count, derives the strip and vertex counts, then fills one direct
 * position buffer and one texture-coordinate buffer per strip. draw binds each pair of buffers to
 * the caller's shader attribute handles in turn and issues one strip draw per stack.
 */
package com.bravador.components.base.view.inertia;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

public class SphereMesh
{
    private final int positionComponents;
    private final int texCoordComponents;

    private final int positionStride;
    private final int texCoordStride;

    private ArrayList<FloatBuffer> positionBuffers;
    private ArrayList<FloatBuffer> texCoordBuffers;

    private int vertexCount;
    private int stackCount;

    private SphereMesh()
    {
        this.positionComponents = 3;
        this.texCoordComponents = 2;

        //  Each position/texCoord has 3/2 components. Size of float is 4.
        this.positionStride = this.positionComponents * 4;
        this.texCoordStride = this.texCoordComponents * 4;

        this.positionBuffers = new ArrayList<FloatBuffer>();
        this.texCoordBuffers = new ArrayList<FloatBuffer>();
    }

    public SphereMesh(float radius, int slices, boolean isFront)
    {
        this();

        // Stack and column counts both use slices / 2, so slices must divide evenly; a zero or
        // negative radius or slice count is also rejected.
        if (radius <= 0 || slices <= 0 || slices % 2 != 0)
        {
            throw new IllegalArgumentException();
        }

        stackCount = slices / 2;
        // Each strip has slices / 2 + 1 columns with two vertices each; for slices = 4 that gives
        // 2 stacks of 6 vertices.
        vertexCount = (slices / 2 + 1) * 2;
        buildSphere(radius, slices, isFront);
    }

    private FloatBuffer toFloatBuffer(float[] array)
    {
        // 4 bytes per float.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 4 * 8);

        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();

        floatBuffer.put(array);
        ((Buffer) floatBuffer).position(0);
        return floatBuffer;
    }

    /**
     * Create a sphere with given radius and slices.
     * The texture is in equirectangular mapping.
     * The entire image is aligned to the source image's borders.
     */
    private void buildSphere(float radius, int slices, boolean isFront)
    {
        // isFront chooses the half: theta starts at 0 for the front and at pi otherwise, then
        // sweeps down by pi radians in total.
        double startU = Math.PI;

        if (isFront)
        {
            startU = 0;
        }

        for (int i = 0; i < slices / 2; i++)
        {
            // Latitudes step down from the top pole by 2*pi/slices; with slices = 4, stack 0 spans
            // phi from 90 to 0 degrees and stack 1 spans 0 to -90.
            float phi1 = (float) (Math.PI / 2 - 2 * Math.PI * i / slices);
            float phi2 = (float) (Math.PI / 2 - 2 * Math.PI * (i + 1) / slices);
            float[] p = new float[slices * 3 * 2 + 3 * 2];
            float[] tex = new float[slices * 2 * 2 + 2 * 2];
            for (int j = 0; j <= slices / 2; j++)
            {
                double theta = (float) (startU - 2 * Math.PI * j / slices);
                // Each column writes its lower vertex (phi2) before its upper one (phi1), so the
                // strip zigzags between the two rings of the stack.
                float x1 = (float) (Math.cos(phi2) * Math.cos(theta));
                float y1 = (float) (Math.sin(phi2));
                float z1 = (float) (Math.cos(phi2) * Math.sin(theta));

                p[j * 3 * 2 + 0] = radius * x1;
                p[j * 3 * 2 + 1] = radius * y1;
                p[j * 3 * 2 + 2] = radius * z1;
                // u runs from 1 at j = 0 to 0 at j = slices / 2, giving 1, 0.5, 0 for slices = 4;
                // v is 2(i+1)/slices for the lower vertex and 2i/slices for the upper.
                tex[j * 2 * 2 + 0] = 1.0f - 1.0f * j * 2 / slices;
                tex[j * 2 * 2 + 1] = 1.0f * (i + 1) * 2 / slices;

                float x2 = (float) (Math.cos(phi1) * Math.cos(theta));
                float y2 = (float) (Math.sin(phi1));
                float z2 = (float) (Math.cos(phi1) * Math.sin(theta));

                p[j * 3 * 2 + 3] = radius * x2;
                p[j * 3 * 2 + 4] = radius * y2;
                p[j * 3 * 2 + 5] = radius * z2;
                tex[j * 2 * 2 + 2] = 1.0f - 1.0f * j * 2 / slices;
                tex[j * 2 * 2 + 3] = 1.0f * i * 2 / slices;
            }

            positionBuffers.add(toFloatBuffer(p));
            texCoordBuffers.add(toFloatBuffer(tex));
        }
    }

    public void draw(int positionHandle, int texCoordHandle)
    {
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glEnableVertexAttribArray(texCoordHandle);

        // The attribute pointers are rebound to each stack's own buffers before that stack's strip
        // of vertexCount vertices is drawn.
        for (int i = 0; i < stackCount; i++)
        {
            GLES20.glVertexAttribPointer(positionHandle, positionComponents, GLES20.GL_FLOAT, false, positionStride, positionBuffers.get(i));
            GLES20.glVertexAttribPointer(texCoordHandle, texCoordComponents, GLES20.GL_FLOAT, false, texCoordStride, texCoordBuffers.get(i));
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);
        }

        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
    }
}
