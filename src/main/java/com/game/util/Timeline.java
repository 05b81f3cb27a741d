package com.game.util;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;
import java.util.List;

public final class Timeline {
	public Sprite target;
	public boolean playing, finished, looping;
	public int keyIndex;
	private float startX, startY, progress, elapsed;
	private short stepIndex;
	private int stepCount;
	public Body body;
	public com.badlogic.gdx.math.Interpolation interpolation;
	public List<Emitter> keyframes;
	public Actor listener;

	public Timeline(Sprite target) {
		this.target = target;
		keyframes = new ArrayList<Emitter>();
		interpolation = com.badlogic.gdx.math.Interpolation.linear;
	}

	/**
	 * Any loop value turns looping on; only the choice of this overload matters.
	 */
	public Timeline(Sprite target, byte loop) {
		this.target = target;
		looping = true;
		keyframes = new ArrayList<Emitter>();
		interpolation = com.badlogic.gdx.math.Interpolation.linear;
	}

	public Timeline(Actor listener) {
		this.listener = listener;
		keyframes = new ArrayList<Emitter>();
		interpolation = com.badlogic.gdx.math.Interpolation.linear;
	}

	public Timeline(Sprite target, com.badlogic.gdx.math.Interpolation interpolation) {
		this.target = target;
		keyframes = new ArrayList<Emitter>();
		this.interpolation = interpolation;
	}

	private Timeline(Body body) {
		this.body = body;
		keyframes = new ArrayList<Emitter>();
		interpolation = com.badlogic.gdx.math.Interpolation.linear;
	}

	private Timeline(Body body, com.badlogic.gdx.math.Interpolation interpolation) {
		this.body = body;
		keyframes = new ArrayList<Emitter>();
		this.interpolation = interpolation;
	}

	public final void addKeyframe(final Emitter currFrame, final short timelineType) {

		currFrame.kind = timelineType;
		keyframes.add(currFrame);

		// The first keyframe added sets the start position until begin() reads it again.
		if (keyframes.size() == 1) {
			startX = keyframes.get(0).originX;
			startY = keyframes.get(0).originY;
		}
		// Kind 2 calls the target directly, so it needs a timeline built with a target.
		if (timelineType == 2) {
			target.setOrigin(currFrame.spread, currFrame.gravity);
		}
	}

	private void reset() {
		keyframes.clear();
		finished = false;
		playing = false;
		progress = 0;
		stepIndex = 0;
		stepCount = 0;
	}

	public final void begin() {
		finished = false;
		playing = false;
		stepIndex = 0;
		progress = 0;
		stepCount = 0;
		// Needs at least one keyframe, since get(0) throws on an empty list.
		startX = keyframes.get(0).originX;
		startY = keyframes.get(0).originY;

		if (target != null) {
			target.setScale(keyframes.get(0).scale);
			target.setRotation(keyframes.get(0).velocityX);
		}

		if (listener != null) {
			listener.setScale(keyframes.get(0).scale);
			listener.setRotation(keyframes.get(0).velocityX);
		}
	}

	public final void update() {

		if (!playing) {
			playing = true;
			elapsed = 0;
			keyIndex = 0;
			applyValues();
		} else if (stepIndex == stepCount) {
			if (keyIndex + 1 < keyframes.size()) {
				keyIndex++;
				stepCount = keyframes.get(keyIndex).capacity;
				stepIndex = 0;
			} else if (!looping) {
				// finished stays set, and later ticks keep landing here without moving anything.
				finished = true;
			} else {
				// The next tick restarts through the first branch. stepIndex still equals
				// stepCount there, so the tick after that advances to keyframe 1 again.
				playing = false;
				progress = 0;
			}
		} else {
			elapsed += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
			if (keyframes.get(keyIndex).kind == 1) {
				if (elapsed >= keyframes.get(keyIndex).rate) {

					stepIndex++;
					// The float cast avoids integer division. With capacity 4, progress runs 0.25,
					// 0.5, 0.75, 1.
					progress = (float) stepIndex / stepCount;

					// X moves linearly from the previous keyframe toward the current one
					if (keyframes.get(keyIndex).originX > keyframes.get(keyIndex - 1).originX) {
						startX = keyframes.get(keyIndex - 1).originX + Math.abs(keyframes.get(keyIndex).originX - keyframes.get(keyIndex - 1).originX) * progress;
					} else {
						startX = keyframes.get(keyIndex - 1).originX - Math.abs(keyframes.get(keyIndex).originX - keyframes.get(keyIndex - 1).originX) * progress;
					}

					// Y moves along the interpolation curve from the previous keyframe toward the current one
					if (keyframes.get(keyIndex).originY > keyframes.get(keyIndex - 1).originY) {
						startY = keyframes.get(keyIndex - 1).originY + Math.abs(keyframes.get(keyIndex).originY - keyframes.get(keyIndex - 1).originY) * interpolation.apply(progress);
					} else {
						startY = keyframes.get(keyIndex - 1).originY - Math.abs(keyframes.get(keyIndex).originY - keyframes.get(keyIndex - 1).originY) * interpolation.apply(progress);
					}
					applyValues();
					applyAlpha();
					// elapsed restarts from 0 after each step, so rate is the wait per step and
					// any time over it is dropped.
					elapsed = 0;
				}
			}
			if (target != null) {
				// Kind 2 keyframes step only when a target is set. They scale velocityX linearly
				// by progress rather than through the interpolation.
				if (keyframes.get(keyIndex).kind == 2) {
					if (elapsed >= keyframes.get(keyIndex).rate) {
						stepIndex++;
						progress = (float) stepIndex / stepCount;

						if (target != null) {
							target.setRotation(keyframes.get(keyIndex).velocityX * progress);
						}

						if (listener != null) {
							listener.setRotation(keyframes.get(keyIndex).velocityX * progress);
						}
						applyAlpha();
						elapsed = 0;
					}
				}
			}
		}
	}

	private void emitActionEvent() {
		if (target != null) {
			if (keyframes.get(keyIndex).kind == 2) {
				if (elapsed >= keyframes.get(keyIndex).rate) {
					stepIndex++;
					progress = (float) stepIndex / stepCount;

					if (target != null) {
						target.setRotation(keyframes.get(keyIndex).velocityX * progress);
					}

					if (listener != null) {
						listener.setRotation(keyframes.get(keyIndex).velocityX * progress);
					}

					applyAlpha();

					elapsed = 0;
				}
			}
		}
	}

	private void applyValues() {
		if (target != null) {
			target.setPosition(startX, startY);
		}
		if (body != null) {
			body.setTransform(startX, startY, body.getAngle());
		}
		if (listener != null) {
			listener.setPosition(startX, startY);
		}
	}

	private void applyAlpha() {
		if (target != null || listener != null) {
			float interpolatedAlpha = 1f;

			if (keyframes.get(keyIndex).scale > keyframes.get(keyIndex - 1).scale) {
				interpolatedAlpha = keyframes.get(keyIndex - 1).scale + Math.abs(keyframes.get(keyIndex).scale - keyframes.get(keyIndex - 1).scale)
					* interpolation.apply(progress);
			}

			if (keyframes.get(keyIndex).scale < keyframes.get(keyIndex - 1).scale) {
				interpolatedAlpha = keyframes.get(keyIndex - 1).scale - Math.abs(keyframes.get(keyIndex).scale - keyframes.get(keyIndex - 1).scale)
					* interpolation.apply(progress);
			}

			if (target != null) {
				target.setScale(interpolatedAlpha);
			}

			if (listener != null) {
				listener.setScale(interpolatedAlpha);
			}
		}
	}
}
