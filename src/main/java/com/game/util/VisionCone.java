/*
 * Draws a progress dial from a face sprite. The face is clipped to a polygon that shrinks as a ray
 * sweeps clockwise from straight up, with a back sprite drawn under it and a rotating hand drawn
 * over it. setProgress turns a 0..100 value into a ray, finds the border edge it crosses, and
 * fills exactly one of five cached vertex arrays, raising its flag. draw triangulates whichever
 * array is flagged, wraps it in a PolygonSprite that copies the face sprite's transform, and draws
 * all three layers inside its own begin/end pair.
 */
package com.game.util;

import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.EarClippingTriangulator;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ShortArray;
import com.game.Game;

public final class VisionCone {
    /**
     * Created on the first draw that has a region, then only re-pointed at new regions so its
     * transform setters can be reused.
     */
    private PolygonSprite polygonSprite;
    /**
     * Rebuilt on every draw that has a flagged array; if none is flagged it keeps the last region,
     * so the previous shape is drawn again.
     */
    private PolygonRegion region;
    public Sprite sprite;
    private Sprite backSprite;
    private Sprite handSprite;
    private PolygonSpriteBatch batch;
    /**
     * The five has-flags are cleared together in setProgress and at most one is raised per call,
     * so draw never sees two shapes at once.
     */
    private boolean hasTopVertices;
    private float[] topVertices;
    private float[] topShortVertices;
    private float[] bottomVertices;
    private boolean hasTopShortVertices;
    private float[] leftVertices;
    private boolean hasBottomVertices;
    private boolean hasLeftVertices;
    private boolean hasRightVertices;
    private float[] rightVertices;
    /**
     * Corner points are in the sprite's own pixel space, with the origin at bottomLeft;
     * intersection is one scratch vector shared by every segment test.
     */
    private Vector2 center, centerTop, topLeft, bottomLeft, bottomRight, topRight, intersection;
    private float progress;
    private Edge edge;

    public VisionCone(Game game, Sprite faceSprite, Sprite backSprite, Sprite handSprite, PolygonSpriteBatch batch) {
        this.batch = batch;
        this.backSprite = backSprite;
        this.handSprite = handSprite;
        this.sprite = faceSprite;

        // These points are read before the resizing below, so the polygon is built in the sprite's
        // size at construction, not in the scaled size.
        this.center = new Vector2(sprite.getOriginX(), sprite.getOriginY());
        this.centerTop =
                new Vector2(sprite.getOriginX(), sprite.getHeight());
        this.topLeft = new Vector2(0f, sprite.getHeight());
        this.bottomLeft = new Vector2(0f, 0f);
        this.bottomRight = new Vector2(sprite.getWidth(), 0f);
        this.topRight = new Vector2(sprite.getWidth(),
                sprite.getHeight());

        this.sprite.setSize(236f, 240f);
        this.backSprite.setSize(236f, 240f);
        this.handSprite.setSize(236f, 240f);
        // Scale relative to a 1920 px wide layout
        faceSprite.setSize(faceSprite.getWidth() * (game.assets.screenWidth/1920f),
                faceSprite.getHeight() * (game.assets.screenWidth/1920f));
        faceSprite.setOrigin(faceSprite.getWidth() / 2.0f,
                faceSprite.getHeight()*0.456f);
        // The factor is the same as for the faceSprite. A assets.width of 960 gives 0.5, and 3840
        // gives 2.
        backSprite.setSize(backSprite.getWidth() * (game.assets.screenWidth/1920f),
                backSprite.getHeight() * (game.assets.screenWidth/1920f));

        handSprite.setSize(handSprite.getWidth() * (game.assets.screenWidth/1920f),
                handSprite.getHeight() * (game.assets.screenWidth/1920f));
        // Progress 0 fills one vertex array, so the first draw already has a region.
        setProgress(0f);
    }

    // Finds where the ray from the centre to endPoint crosses the sprite's border and records which edge it hit
    private Vector2 findEdgePoint(Vector2 endPoint) {
        Vector2 returnPoint;
        if (intersection == null) {
            intersection = new Vector2();
        }
        // A ray through a corner matches the top or bottom test first, so corners are never
        // classed LEFT or RIGHT.
        if (Intersector.intersectSegments(topLeft, topRight, center, endPoint, intersection)) {
            edge = Edge.TOP;
            returnPoint = intersection;
        } else if (Intersector.intersectSegments(bottomLeft, bottomRight, center, endPoint, intersection)) {
            edge = Edge.BOTTOM;
            returnPoint = intersection;
        } else if (Intersector.intersectSegments(topLeft, bottomLeft, center, endPoint, intersection)) {
            edge = Edge.LEFT;
            returnPoint = intersection;
        } else if (Intersector.intersectSegments(topRight, bottomRight, center, endPoint, intersection)) {
            edge = Edge.RIGHT;
            returnPoint = intersection;
        } else {
            edge = Edge.NONE;
            // Null is returned only when no border segment is crossed.
            returnPoint = null;
        }
        return returnPoint;
    }

    public final void setProgress(float progress) {
        // Clearing every flag first means a ray that hits no edge leaves nothing flagged, so draw
        // falls back to the last region.
        this.progress = progress;
        hasTopVertices = false;
        hasTopShortVertices = false;
        hasBottomVertices = false;
        hasRightVertices = false;
        hasLeftVertices = false;
        // Progress 0..100 maps to a full turn, starting straight up
        double angle = Math.toRadians(90f) -
                Math.toRadians((360f * progress) / 100f);
        // The rectangle spans 0 to topRight.x in x and 0 to topRight.y in y. The ray
        // is twice the larger of the two long. For a centre inside the rectangle, any corner is at
        // most about 1.41 times that value away, so the ray always crosses the border.
        float radius;
        // Example: for a 200 by 100 rectangle the radius is 200, so the ray end lies 400 units
        // from the centre.
        if (topRight.x > topRight.y) {
            radius = topRight.x;
        } else {
            radius = topRight.y;
        }
        float offsetX = (float) (Math.cos(angle) * radius) * 2f;
        float offsetY = (float) (Math.sin(angle) * radius) * 2f;
        // A new Vector2 is built on every call; only intersection is reused.
        Vector2 rayEnd = new Vector2(center.x +
                offsetX,
                center.y +
                        offsetY);
        if (intersection == null) {
            intersection = new Vector2();
        }
        Vector2 edgePoint;
        Vector2 hitPoint;
        // Same edge tests as findEdgePoint, inlined; hitPoint aliases the shared intersection
        // vector, so its coordinates are copied into floats before anything else can overwrite it.
        if (Intersector.intersectSegments(topLeft, topRight, center, rayEnd, intersection)) {
            edge = Edge.TOP;
            hitPoint = intersection;
        } else if (Intersector.intersectSegments(bottomLeft, bottomRight, center, rayEnd, intersection)) {
            edge = Edge.BOTTOM;
            hitPoint = intersection;
        } else if (Intersector.intersectSegments(topLeft, bottomLeft, center, rayEnd, intersection)) {
            edge = Edge.LEFT;
            hitPoint = intersection;
        } else if (Intersector.intersectSegments(topRight, bottomRight, center, rayEnd, intersection)) {
            edge = Edge.RIGHT;
            hitPoint = intersection;
        } else {
            edge = Edge.NONE;
            hitPoint = null;
        }
        if (edge == Edge.TOP) {
            edgePoint = hitPoint;
            // The polygon always covers the part of the face not yet swept, going counterclockwise
            // from centerTop back to the ray. At progress 0 the ray hits the top at the centre's
            // x, so when that x is half the width the full seven-vertex shape is used.
            if (edgePoint.x >= topRight.x / 2f) {
                // Hit on the right half of the top edge: the shape covers every corner

                float v00 = center.x;
                float v01 = center.y;

                float v10 = centerTop.x;
                float v11 = centerTop.y;

                float v20 = topLeft.x;
                float v21 = topLeft.y;

                float v30 = bottomLeft.x;
                float v31 = bottomLeft.y;

                float v40 = bottomRight.x;
                float v41 = bottomRight.y;

                float v50 = topRight.x;
                float v51 = topRight.y;

                float v60 = edgePoint.x;
                float v61 = edgePoint.y;

                setTopVertices(v00, v01, v10, v11, v20, v21, v30, v31, v40,
                        v41, v50, v51, v60, v61);
            } else {
                float v00 = center.x;
                float v01 = center.y;

                float v10 = centerTop.x;
                float v11 = centerTop.y;

                float v20 = edgePoint.x;
                float v21 = edgePoint.y;
                setTopShortVertices(v00, v01, v10, v11, v20, v21);
            }
        } else if (edge == Edge.BOTTOM) {
            edgePoint = hitPoint;
            float v00 = center.x;
            float v01 = center.y;

            float v10 = centerTop.x;
            float v11 = centerTop.y;

            float v20 = topLeft.x;
            float v21 = topLeft.y;

            float v30 = bottomLeft.x;
            float v31 = bottomLeft.y;

            float v40 = edgePoint.x;
            float v41 = edgePoint.y;
            setBottomVertices(v00, v01, v10, v11, v20, v21, v30, v31, v40, v41);
        } else if (edge == Edge.LEFT) {
            edgePoint = hitPoint;
            float v00 = center.x;
            float v01 = center.y;
            float v10 = centerTop.x;
            float v11 = centerTop.y;
            float v20 = topLeft.x;
            float v21 = topLeft.y;
            float v30 = edgePoint.x;
            float v31 = edgePoint.y;
            setLeftVertices(v00, v01, v10, v11, v20, v21, v30, v31);
        } else if (edge == Edge.RIGHT) {
            edgePoint = hitPoint;
            float v00 = center.x;
            float v01 = center.y;

            float v10 = centerTop.x;
            float v11 = centerTop.y;

            float v20 = topLeft.x;
            float v21 = topLeft.y;

            float v30 = bottomLeft.x;
            float v31 = bottomLeft.y;

            float v40 = bottomRight.x;
            float v41 = bottomRight.y;

            float v50 = edgePoint.x;
            float v51 = edgePoint.y;

            setRightVertices(v00, v01, v10, v11, v20, v21, v30, v31, v40, v41,
                    v50, v51);
        }
    }

    /**
     * Fills a 14-float array, seven x,y pairs in the order passed. The array is created once and
     * then overwritten, so draw always reads the latest values.
     */
    private void setTopVertices(float v00, float v01, float v10, float v11,
                                float v20, float v21, float v30, float v31, float v40, float v41, float v50,
                                float v51, float v60, float v61) {
        if (topVertices == null) {
            topVertices = new float[14];
        }
        topVertices[0] = v00;
        topVertices[1] = v01;

        topVertices[2] = v10;
        topVertices[3] = v11;

        topVertices[4] = v20;
        topVertices[5] = v21;

        topVertices[6] = v30;
        topVertices[7] = v31;

        topVertices[8] = v40;
        topVertices[9] = v41;

        topVertices[10] = v50;
        topVertices[11] = v51;

        topVertices[12] = v60;
        topVertices[13] = v61;
        hasTopVertices = true;
    }

    /**
     * Three x,y pairs: the centre, the top midpoint and the hit point on the top edge.
     */
    private void setTopShortVertices(float v00, float v01, float v10,
                                     float v11, float v20, float v21) {
        if (topShortVertices == null) {
            topShortVertices = new float[6];
        }
        topShortVertices[0] = v00;
        topShortVertices[1] = v01;

        topShortVertices[2] = v10;
        topShortVertices[3] = v11;

        topShortVertices[4] = v20;
        topShortVertices[5] = v21;
        hasTopShortVertices = true;
    }

    /**
     * Five x,y pairs; the last one is the hit point on the bottom edge.
     */
    private void setBottomVertices(float v00, float v01, float v10, float v11,
                                   float v20, float v21, float v30, float v31, float v40, float v41) {

        if (bottomVertices == null) {
            bottomVertices = new float[10];
        }
        bottomVertices[0] = v00;
        bottomVertices[1] = v01;

        bottomVertices[2] = v10;
        bottomVertices[3] = v11;

        bottomVertices[4] = v20;
        bottomVertices[5] = v21;

        bottomVertices[6] = v30;
        bottomVertices[7] = v31;

        bottomVertices[8] = v40;
        bottomVertices[9] = v41;
        hasBottomVertices = true;
    }

    /**
     * Four x,y pairs; the last one is the hit point on the left edge.
     */
    private void setLeftVertices(float v00, float v01, float v10, float v11,
                                 float v20, float v21, float v30, float v31) {
        if (leftVertices == null) {
            leftVertices = new float[8];
        }
        leftVertices[0] = v00;
        leftVertices[1] = v01;

        leftVertices[2] = v10;
        leftVertices[3] = v11;

        leftVertices[4] = v20;
        leftVertices[5] = v21;

        leftVertices[6] = v30;
        leftVertices[7] = v31;
        hasLeftVertices = true;

    }

    /**
     * Six x,y pairs; the last one is the hit point on the right edge.
     */
    private void setRightVertices(float v00, float v01, float v10, float v11,
                                  float v20, float v21, float v30, float v31, float v40, float v41,
                                  float v50, float v51) {
        if (rightVertices == null) {
            rightVertices = new float[12];
        }
        rightVertices[0] = v00;
        rightVertices[1] = v01;

        rightVertices[2] = v10;
        rightVertices[3] = v11;

        rightVertices[4] = v20;
        rightVertices[5] = v21;

        rightVertices[6] = v30;
        rightVertices[7] = v31;

        rightVertices[8] = v40;
        rightVertices[9] = v41;

        rightVertices[10] = v50;
        rightVertices[11] = v51;
        hasRightVertices = true;
    }

    /**
     * The caller must not have the batch already begun, since this method calls begin and end
     * itself.
     */
    public final void draw() {
        try {
            // Resets the pivot at every draw to half the width and 0.456 of the height. The
            // polygon, back and hand all copy this origin, so they rotate about the same point.
            sprite.setOrigin(sprite.getWidth() / 2.0f,
                    sprite.getHeight()*0.456f);
            // Ear clipping turns the vertex list into triangle indices, three per triangle, which
            // PolygonRegion needs. A fresh triangulator and region are made on every draw.
            EarClippingTriangulator triangulator = new EarClippingTriangulator();
            if (hasTopVertices) {
                ShortArray triangleData = triangulator.computeTriangles(topVertices);
                region = new PolygonRegion(sprite,
                        topVertices, triangleData.toArray());
            }
            if (hasTopShortVertices) {
                ShortArray triangleData = triangulator.computeTriangles(topShortVertices);
                region = new PolygonRegion(sprite,
                        topShortVertices, triangleData.toArray());
            }
            if (hasBottomVertices) {
                ShortArray triangleData = triangulator.computeTriangles(bottomVertices);
                region = new PolygonRegion(sprite,
                        bottomVertices, triangleData.toArray());
            }
            if (hasLeftVertices) {
                ShortArray triangleData = triangulator.computeTriangles(leftVertices);
                region = new PolygonRegion(sprite,
                        leftVertices, triangleData.toArray());
            }
            if (hasRightVertices) {
                ShortArray triangleData = triangulator.computeTriangles(rightVertices);
                region = new PolygonRegion(sprite,
                        rightVertices, triangleData.toArray());
            }
            // Stays null only until a flagged array has been drawn once; before that nothing is
            // drawn, not even the back or the hand.
            if (region != null) {
                if (polygonSprite == null) {
                    polygonSprite = new PolygonSprite(region);
                } else
                    polygonSprite.setRegion(region);

                // Copying size, origin, position, rotation and colour from the face sprite makes
                // the clipped polygon take its place on screen.
                polygonSprite.setSize(sprite.getWidth(),
                        sprite.getHeight());
                polygonSprite.setOrigin(sprite.getOriginX(),
                        sprite.getOriginY());
                polygonSprite.setPosition(sprite.getX(),
                        sprite.getY());
                polygonSprite.setRotation(sprite.getRotation());
                polygonSprite.setColor(sprite.getColor());
                // The back sprite takes the polygon's transform but keeps its own colour and is
                // not clipped, so it shows wherever the polygon has been cut away.
                if (backSprite != null) {
                    backSprite.setSize(polygonSprite.getWidth(),
                            polygonSprite.getHeight());
                    backSprite.setPosition(polygonSprite.getX(),
                            polygonSprite.getY());
                    backSprite.setRotation(polygonSprite.getRotation());
                    backSprite.setOrigin(polygonSprite.getOriginX(),
                            polygonSprite.getOriginY());
                }
                if (handSprite != null) {
                    // The hand turns clockwise with the progress
                    double angle = -Math.toRadians((progress * 360) / 100f);
                    handSprite.setSize(polygonSprite.getWidth(),
                            polygonSprite.getHeight());
                    handSprite.setPosition(polygonSprite.getX(),
                            polygonSprite.getY());
                    handSprite.setOrigin(polygonSprite.getOriginX(),
                            polygonSprite.getOriginY());
                    handSprite.setRotation((float) Math.toDegrees(angle));
                }
                // Draw order sets the layers: back at the bottom, the clipped face in the middle,
                // the hand on top.
                batch.begin();
                if (backSprite != null) {
                    backSprite.draw(batch);
                }
                polygonSprite.draw(batch);
                if (handSprite != null) {
                    handSprite.draw(batch);
                }
                batch.end();
            }
        } catch (Exception e) {
            // Every exception thrown in draw, including ones from triangulation or the batch, is
            // passed on here and not rethrown. If it comes after begin, end is skipped.
            ErrorReporter.reportException(e);
        }
    }
}
