/*
 * Maps values and Box2D shape vertices from a 1920x1080 reference layout, or a given source size,
 * to a target size. applyScaleX and applyScaleY read the static target size in scaleX and scaleY.
 * These are 0 until assigned, so both return 0 before then.
 */
package com.game.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public final class ShapeScaler {
    public static float scaleY;
    public static float scaleX;

    // Rescales every vertex from the source size to the target size and shifts it by half the given width/height.
    private static ChainShape scaleChain(ChainShape chainShape, float fromWidth, float fromHeight, float toWidth,
                                         float toHeight, float width, float height) {
        // One scratch vector is reused by getVertex, so each scaled vertex is copied into a new
        // Vector2. Storing position itself would leave every slot holding the last vertex.
        Vector2 position = new Vector2();
        Vector2[] positionArray = new Vector2[chainShape.getVertexCount()];
        ChainShape shape = new ChainShape();
        int i = 0;
        while (i < chainShape.getVertexCount()) {
            chainShape.getVertex(i, position);
            position.x = ((position.x * toWidth) / fromWidth) - (width / 2.0f);
            position.y = ((position.y * toHeight) / fromHeight) - (height / 2.0f);
            positionArray[i] =
                    new Vector2(position.x, position.y);
            i++;
        }
        shape.createChain(positionArray);
        return shape;
    }

    // Rescales every vertex from the 1920x1080 reference size and shifts it by half the given width/height.
    public static PolygonShape scalePolygon(PolygonShape polygonShape, float toWidth, float toHeight, float width,
                                            float height) {
        Vector2 vertex = new Vector2();
        Vector2[] scaledVertices =
                new Vector2[polygonShape.getVertexCount()];
        PolygonShape shape = new PolygonShape();
        int i = 0;
        while (i < polygonShape.getVertexCount()) {
            polygonShape.getVertex(i, vertex);
            // E.g. x 960 with toWidth 1280 and width 2 becomes 960 * 1280 / 1920 - 1 = 639.
            vertex.x =
                    ((vertex.x * toWidth) / 1920.0f) - (width / 2.0f);
            vertex.y =
                    ((vertex.y * toHeight) / 1080.0f) - (height / 2.0f);
            scaledVertices[i] = new Vector2(vertex.x,
                    vertex.y);
            i++;
        }
        shape.set(scaledVertices);
        return shape;
    }

    /**
     * Returns value as a fraction of total, times factor, e.g. 50 of 200 with factor 8 gives 2. A
     * total of 0 yields an infinite or NaN float.
     */
    private static float scaleByRatio(float value, float total, float factor) {
        return (value / total) * factor;
    }

    /**
     * E.g. a screenWidth of 1280 maps 300 to 200.
     */
    private static float toScaledX(float value, float screenWidth) {
        return (screenWidth / 1920.0f) * value;
    }

    private static float toScaledY(float value, float screenHeight) {
        return (screenHeight / 1080.0f) * value;
    }

    public static float applyScaleX(float value) {
        return (scaleX / 1920.0f) * value;
    }

    public static float applyScaleY(float value) {
        return (scaleY / 1080.0f) * value;
    }
}
