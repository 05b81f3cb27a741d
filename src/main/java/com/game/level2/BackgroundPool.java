package com.game.level2;

import com.badlogic.gdx.utils.Array;
import com.game.Game;
import com.game.level.GameScreen;

public final class BackgroundPool {
	public int lastRegionId = 1;
	public int lastTextureId = 1;
	private GameScreen stage;
	private Game game;
	public Array<ScrollingBackground> segmentPool;
	public Array<Background> backgroundPool;

	public BackgroundPool(final Game game, final GameScreen level) {
		this.game = game;
		this.stage = level;
		// Both pools start with capacity 7 and grow when the obtain methods add entries.
		this.segmentPool = new Array<>(false, 7);
		this.backgroundPool = new Array<>(false, 7);
	}

	// Frees the in-use segment with the lowest index.
	private void recycleOldestSegment() {
		// If no entry is in use, targetIdx stays 0 and the first entry is freed. An empty pool
		// throws.
		int idx = -1;
		int targetIdx = 0;
		for (int i = 0; i < this.segmentPool.size; ++i) {
			if (this.segmentPool.get(i).inUse && (idx == -1 || this.segmentPool.get(i).index < idx)) {
				idx = this.segmentPool.get(i).index;
				targetIdx = i;
			}
		}
		this.segmentPool.get(targetIdx).inUse = false;
		this.segmentPool.get(targetIdx).body.setActive(false);
	}

	// Reuses the first free segment, or creates a new one when all are in use.
	public final ScrollingBackground obtainSegment(final int subCat) {
		boolean found = false;
		ScrollingBackground obs = null;
		int i = 0;
		// Here inUse true marks a segment in use. The first one with it false is taken.
		while (i < this.segmentPool.size) {
			obs = this.segmentPool.get(i);
			if (!obs.inUse) {
				found = true;
			}
			if (found) {
				obs.inUse = true;
				obs.loadPiece(this.lastRegionId, this.stage);
				obs.setPiecePosition(subCat, true);
				obs.index = subCat;
				obs.body.setActive(true);
				// The segment's region id becomes the lastRegionId for the next reset or
				// creation.
				this.lastRegionId = obs.regionId;
				break;
			}
			obs = null;
			++i;
		}
		// Reached with obs null when the pool is empty or every segment is in use.
		if (!found && obs == null) {
			obs = new ScrollingBackground(this.game, this.stage, subCat, this.lastRegionId);
			obs.inUse = true;
			this.lastRegionId = obs.regionId;
			this.segmentPool.add(obs);
		}
		return obs;
	}

	// Frees the in-use background with the lowest index.
	private void recycleOldestBackground() {
		int idx = -1;
		int targetIdx = 0;
		for (int i = 0; i < this.backgroundPool.size; ++i) {
			// Same search as for segments: the lowest index among entries with inUse set.
			if (this.backgroundPool.get(i).inUse && (idx == -1 || this.backgroundPool.get(i).index < idx)) {
				idx = this.backgroundPool.get(i).index;
				targetIdx = i;
			}
		}
		this.backgroundPool.get(targetIdx).inUse = false;
		this.backgroundPool.get(targetIdx).body.setActive(false);
	}

	// Reuses the first free background, or creates a new one when all are in use.
	public final Background obtainBackground(final int subCat, final boolean isPlateau, final short plateauIndex) {
		boolean found = false;
		Background obs = null;
		int i = 0;
		while (i < this.backgroundPool.size) {
			obs = this.backgroundPool.get(i);
			if (!obs.inUse) {
				found = true;
			}
			if (found) {
				obs.inUse = true;
				obs.setTexture(plateauIndex, isPlateau);
				obs.setPosition(subCat, true);
				obs.index = subCat;
				obs.body.setActive(true);
				// lastTextureId is read after setTexture, so it holds the plateau region for plateaus and
				// 51-58 otherwise.
				this.lastTextureId = obs.textureId;
				break;
			}
			obs = null;
			++i;
		}
		if (!found && obs == null) {
			obs = new Background(this.game, this.stage, subCat, isPlateau, plateauIndex);
			obs.inUse = true;
			this.lastTextureId = obs.textureId;
			this.backgroundPool.add(obs);
		}
		return obs;
	}
}
