/*
 * Moves a Sprite, scene2d Actor or Box2D Body through a list of Emitter keyframes, one step at a
 * time, on a per-frame clock. Keyframes are added with addKeyframe, begin rewinds to the first
 * keyframe's pose, and update is then called once per frame. Each update either starts playback,
 * moves on to the next keyframe once the current one's steps are used up, or adds the frame time
 * and takes a step when stepDuration is reached. The fields keyIndex, stepIndex, stepCount,
 * progress, elapsed and currentX/currentY carry that state between calls. Kind 1 keyframes change
 * position and scale, and kind 2 keyframes change rotation and scale.
 */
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
	private float currentX, currentY, progress, elapsed;
	private short stepIndex;
	private int stepCount;
	public Body body;
	public com.badlogic.gdx.math.Interpolation interpolation;
	public List<Emitter> keyframes;
	public Actor actor;

	public Timeline(Sprite target) {
		this.target = target;
		keyframes = new ArrayList<Emitter>();
		interpolation = com.badlogic.gdx.math.Interpolation.linear;
	}

	/**
	 * This overload turns on looping, so playback restarts after the last keyframe instead of
	 * setting finished.
	 */
	public Timeline(Sprite target, byte loop) {
		this.target = target;
		looping = true;
		keyframes = new ArrayList<Emitter>();
		interpolation = com.badlogic.gdx.math.Interpolation.linear;
	}

	public Timeline(Actor actor) {
		this.actor = actor;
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

	/**
	 * The first keyframe added seeds currentX/currentY. A kind 2 keyframe sets the Sprite's origin
	 * to its pivot, so it needs a Sprite target.
	 */
	public final void addKeyframe(final Emitter keyframe, final short keyframeType) {

		keyframe.kind = keyframeType;
		keyframes.add(keyframe);

		if (keyframes.size() == 1) {
			currentX = keyframes.get(0).x;
			currentY = keyframes.get(0).y;
		}
		if (keyframeType == 2) {
			target.setOrigin(keyframe.pivotX, keyframe.pivotY);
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

	/**
	 * Needs at least one keyframe. With playing false, the next update re-applies the start
	 * position before any step runs.
	 */
	public final void begin() {
		finished = false;
		playing = false;
		stepIndex = 0;
		progress = 0;
		stepCount = 0;
		currentX = keyframes.get(0).x;
		currentY = keyframes.get(0).y;

		if (target != null) {
			target.setScale(keyframes.get(0).scale);
			target.setRotation(keyframes.get(0).rotation);
		}

		if (actor != null) {
			actor.setScale(keyframes.get(0).scale);
			actor.setRotation(keyframes.get(0).rotation);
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
				stepCount = keyframes.get(keyIndex).stepCount;
				stepIndex = 0;
			} else if (!looping) {
				// Once finished, each later call comes back here and changes nothing.
				finished = true;
			} else {
				// On the next call keyIndex returns to 0 and the current position is applied
				// again. The call after that moves on to keyframe 1.
				playing = false;
				progress = 0;
			}
		} else {
			elapsed += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
			if (keyframes.get(keyIndex).kind == 1) {
				if (elapsed >= keyframes.get(keyIndex).stepDuration) {

					stepIndex++;
					// The float cast avoids integer division. With stepCount 4, progress runs 0.25,
					// 0.5, 0.75, 1.
					progress = (float) stepIndex / stepCount;

					// X moves linearly from the previous keyframe toward the current one
					if (keyframes.get(keyIndex).x > keyframes.get(keyIndex - 1).x) {
						// Both branches give prev + (cur - prev) * progress. With prev x 10, cur x
						// 30 and stepCount 4, step 2 gives progress 0.5 and x 20.
						currentX = keyframes.get(keyIndex - 1).x + Math.abs(keyframes.get(keyIndex).x - keyframes.get(keyIndex - 1).x) * progress;
					} else {
						currentX = keyframes.get(keyIndex - 1).x - Math.abs(keyframes.get(keyIndex).x - keyframes.get(keyIndex - 1).x) * progress;
					}

					// Y moves along the interpolation curve from the previous keyframe toward the current one
					if (keyframes.get(keyIndex).y > keyframes.get(keyIndex - 1).y) {
						currentY = keyframes.get(keyIndex - 1).y + Math.abs(keyframes.get(keyIndex).y - keyframes.get(keyIndex - 1).y) * interpolation.apply(progress);
					} else {
						currentY = keyframes.get(keyIndex - 1).y - Math.abs(keyframes.get(keyIndex).y - keyframes.get(keyIndex - 1).y) * interpolation.apply(progress);
					}
					applyValues();
					applyScale();
					// elapsed restarts from 0 after each step, so stepDuration is the wait per step and
					// any time over it is dropped.
					elapsed = 0;
				}
			}
			if (target != null) {
				// Kind 2 keyframes step only when a target is set. They scale rotation linearly
				// by progress rather than through the interpolation.
				if (keyframes.get(keyIndex).kind == 2) {
					if (elapsed >= keyframes.get(keyIndex).stepDuration) {
						stepIndex++;
						progress = (float) stepIndex / stepCount;

						if (target != null) {
							target.setRotation(keyframes.get(keyIndex).rotation * progress);
						}

						if (actor != null) {
							actor.setRotation(keyframes.get(keyIndex).rotation * progress);
						}
						applyScale();
						elapsed = 0;
					}
				}
			}
		}
	}

	private void stepRotation() {
		if (target != null) {
			if (keyframes.get(keyIndex).kind == 2) {
				if (elapsed >= keyframes.get(keyIndex).stepDuration) {
					stepIndex++;
					progress = (float) stepIndex / stepCount;

					if (target != null) {
						target.setRotation(keyframes.get(keyIndex).rotation * progress);
					}

					if (actor != null) {
						actor.setRotation(keyframes.get(keyIndex).rotation * progress);
					}

					applyScale();

					elapsed = 0;
				}
			}
		}
	}

	private void applyValues() {
		if (target != null) {
			target.setPosition(currentX, currentY);
		}
		if (body != null) {
			// The body is moved to the new position and keeps its current angle.
			body.setTransform(currentX, currentY, body.getAngle());
		}
		if (actor != null) {
			actor.setPosition(currentX, currentY);
		}
	}

	/**
	 * Blends the previous and current keyframe scales through the interpolation, using the same
	 * progress as position. With scales 1 and 2, linear interpolation and progress 0.25, the
	 * result is 1.25. When the two scales are equal, neither branch runs and the scale is set to
	 * 1. This needs keyIndex of at least 1.
	 */
	private void applyScale() {
		if (target != null || actor != null) {
			float interpolatedScale = 1f;

			if (keyframes.get(keyIndex).scale > keyframes.get(keyIndex - 1).scale) {
				interpolatedScale = keyframes.get(keyIndex - 1).scale + Math.abs(keyframes.get(keyIndex).scale - keyframes.get(keyIndex - 1).scale)
					* interpolation.apply(progress);
			}

			if (keyframes.get(keyIndex).scale < keyframes.get(keyIndex - 1).scale) {
				interpolatedScale = keyframes.get(keyIndex - 1).scale - Math.abs(keyframes.get(keyIndex).scale - keyframes.get(keyIndex - 1).scale)
					* interpolation.apply(progress);
			}

			if (target != null) {
				target.setScale(interpolatedScale);
			}

			if (actor != null) {
				actor.setScale(interpolatedScale);
			}
		}
	}
}
