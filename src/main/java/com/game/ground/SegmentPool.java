/*
 * Hands out ground pieces and track segments from two growable pools, reusing the first inactive
 * entry before building a new one. Reuse marks the entry active, moves it to the requested slot
 * and re-enables its physics body. The release helpers undo this for the active entry with the
 * lowest slot. Each piece's tile pick starts from lastTileId, which then takes the picked id.
 */
package com.game.ground;

import com.game.Game;
import com.game.level.GameScreen;

public final class SegmentPool {
    public int variant;
    /**
     * Tile id the next piece's pick starts from; it is 1 before any piece is handed out.
     */
    public int lastTileId = 1;
    /**
     * Array index of the piece most recently handed out, whether it was reused or new.
     */
    public int lastIndex = 0;
    private Game level;
    private GameScreen physics;
    public com.badlogic.gdx.utils.Array<Ground> pieces;
    public com.badlogic.gdx.utils.Array<TrackSegment> segments;

    public SegmentPool(Game level, GameScreen physics) {
        this.level = level;
        this.physics = physics;
        // Unordered libGDX arrays starting with room for 7 entries.
        pieces = new com.badlogic.gdx.utils.Array<Ground>(false, 7);
        segments = new com.badlogic.gdx.utils.Array<TrackSegment>(false, 7);
    }

    /** Reuses the first inactive piece, or creates a new one if all are in use. */
    public final Ground obtainPiece(int slot) {
        Ground piece = null;
        boolean inactivePiece = false;
        for (int i = 0; i < pieces.size; i++) {
            piece = pieces.get(i);

            if (!piece.active) {
                inactivePiece = true;
            }

            if (inactivePiece) {
                piece.active = true;
                // lastTileId goes in, then is replaced by the new tileId, so each piece follows
                // from the one handed out before it.
                piece.pickRandomTile(lastTileId, physics);
                lastTileId = piece.tileId;
                // Reuse moves the existing body, and groundIndex is recorded so releaseOldestPiece
                // can find the lowest slot.
                piece.placeAt(slot, true);
                piece.groundIndex = slot;
                piece.body.setActive(true);
                lastIndex = i;
                break;
            }
        }
        // When no piece was free, piece still holds the last one scanned, so it is cleared before
        // a new piece is built.
        if (!inactivePiece) piece = null;
        if (!inactivePiece && piece == null) {
            piece = new Ground(level, physics, slot, lastTileId);
            lastTileId = piece.tileId;
            piece.active = true;
            // The size before add is the index the new piece gets.
            lastIndex = pieces.size;
            pieces.add(piece);
        }
        return piece;
    }

    private void releaseOldestPiece() {
        // -1 means no active piece has been seen yet. Example: active pieces at slots 5, 3 and 7
        // leave oldest at 3 and index at that piece.
        int oldest = -1;
        int index = 0;
        for (int i = 0; i < pieces.size; i++) {
            if (pieces.get(i).active) if (oldest == -1
                    || pieces.get(i).groundIndex < oldest) {
                oldest = pieces.get(i).groundIndex;
                index = i;
            }
        }
        // Once marked inactive with its body disabled, this piece becomes a reuse candidate for
        // obtainPiece.
        pieces.get(index).active = false;
        pieces.get(index).body.setActive(false);
    }

    /** Reuses the first inactive segment, or creates a new one if all are in use. */
    public final TrackSegment obtainSegment(int slot) {
        TrackSegment segment = null;
        boolean inactive = false;
        for (int i = 0; i < segments.size; i++) {
            segment = segments.get(i);

            if (!segment.active) inactive = true;

            if (inactive) {
                segment.active = true;
                segment.placeAt(slot, true);
                segment.slot = slot;
                segment.body.setActive(true);
                break;
            }
        }
        if (!inactive) segment = null;
        if (!inactive && segment == null) {
            segment = new TrackSegment(level, physics, slot);
            segment.active = true;
            segments.add(segment);
        }
        return segment;
    }

    private void releaseOldestSegment() {
        int oldest = -1;
        int index = 0;
        for (int i = 0; i < segments.size; i++) {
            if (segments.get(i).active) if (oldest == -1
                    || segments.get(i).slot < oldest) {
                oldest = segments.get(i).slot;
                index = i;
            }
        }
        segments.get(index).active = false;
        segments.get(index).body.setActive(false);
    }
}
