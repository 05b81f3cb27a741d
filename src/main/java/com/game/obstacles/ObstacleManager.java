/*
 * Keeps a pool of ChainSegment obstacles and hands them out through spawn, which reuses a free
 * entry of the requested class or else constructs a new one. Each entry carries an inUse flag.
 * spawn sets it and release clears it. release also deactivates the Box2D body, so a released
 * obstacle stays in the pool, inactive, until spawn picks it again. The requested type is compared
 * by identity against nine obstacle classes, and any other value yields null.
 */
package com.game.obstacles;

import com.game.Game;
import com.game.level.GameScreen;

public final class ObstacleManager {
    /**
     * Passed unchanged to every obstacle constructor called by spawn.
     */
    private Game game;
    private GameScreen bodySpriteSync;
    /**
     * Unordered libGDX Array with initial capacity 70. Entries are only appended here, so each
     * entry's filterGroup equals its index at the time it was added.
     */
    public com.badlogic.gdx.utils.Array<ChainSegment> pool;

    public ObstacleManager(Game game, GameScreen bodySpriteSync) {
        this.game = game;
        this.bodySpriteSync = bodySpriteSync;
        this.pool = new com.badlogic.gdx.utils.Array<>(false, 70);
    }

    // Reuses the first free pooled obstacle of the requested type; a new one is only created when none was found.
    public final ChainSegment spawn(Object type, float x, float y, int groundTileId, int backgroundId) {
        ChainSegment obstacle;
        // Only the block for the requested class ever sets this true, since type can equal just
        // one of the nine Class objects.
        boolean matched = false;
        int index = 0;
        while (true) {
            // The pool is scanned in index order. Only the first entry of the requested class
            // whose inUse flag is false is a candidate. spawn sets inUse and release clears
            // it, so false marks a free entry.
            if (index < this.pool.size) {
                obstacle = this.pool.get(index);
                // A block runs only when type is that exact Class object, but an entry that is a
                // subclass instance still passes the instanceof test.
                if (type == CarsObstacle.class) {
                    matched = false;
                    if (obstacle instanceof CarsObstacle) {
                        matched = false;
                        if (!(obstacle).inUse) {
                            matched = true;
                        }
                    }
                }


                if (type == UfoObstacle.class) {
                    matched = false;
                    if (obstacle instanceof UfoObstacle) {
                        matched = false;
                        if (!(obstacle).inUse) {
                            matched = true;
                        }
                    }
                }

                if (type == AirBalloonObstacle.class) {
                    matched = false;
                    if (obstacle instanceof AirBalloonObstacle) {
                        matched = false;
                        if (!(obstacle).inUse) {
                            matched = true;
                        }
                    }
                }

                if (type == CraneObstacle.class) {
                    matched = false;
                    if (obstacle instanceof CraneObstacle) {
                        matched = false;
                        if (!(obstacle).inUse) {
                            matched = true;
                        }
                    }
                }

                if (type == KinematicWallObstacle.class) {
                    matched = false;
                    if (obstacle instanceof KinematicWallObstacle) {
                        matched = false;
                        if (!(obstacle).inUse) {
                            matched = true;
                        }
                    }
                }

                if (type == TrafficConeObstacle.class) {
                    matched = false;
                    if (obstacle instanceof TrafficConeObstacle) {
                        matched = false;
                        if (!(obstacle).inUse) {
                            matched = true;
                        }
                    }
                }

                if (type == StageWallObstacle.class) {
                    matched = false;
                    if (obstacle instanceof StageWallObstacle) {
                        matched = false;
                        if (!(obstacle).inUse) {
                            matched = true;
                        }
                    }
                }

                if (type == TireObstacle.class) {
                    matched = false;
                    if (obstacle instanceof TireObstacle) {
                        matched = false;
                        if (!(obstacle).inUse) {
                            matched = true;
                        }
                    }
                }

                if (type == TrafficSignal.class) {
                    matched = false;
                    if (obstacle instanceof TrafficSignal) {
                        matched = false;
                        if (!(obstacle).inUse) {
                            matched = true;
                        }
                    }
                }

                // No match moves on to the next entry. Once index reaches pool.size, control drops
                // to obstacle = null below with matched false, which leads to creating a new
                // obstacle.
                if (!matched) {
                    index++;
                    continue;
                } else if ((obstacle).canSwing(groundTileId, backgroundId)) {
                    (obstacle).inUse = true;
                    // A destroyed entry gets its destroyed and exploding flags cleared and its
                    // sprites resynced before reuse. needsReset and finished are cleared for every
                    // reused entry, and reactivating the body undoes release.
                    if ((obstacle).destroyed) {
                        (obstacle).destroyed = false;
                        (obstacle).exploding = false;
                        (obstacle).syncSprites();
                    }

                    (obstacle).needsReset = false;
                    (obstacle).finished = false;
                    (obstacle).placeAt(x, y, true);
                    (obstacle).body.setActive(true);
                    break;
                }
            }

            // Reached either when the scan ran off the end or when the first free match failed
            // canSwing. In the second case matched stays true, so no later entries are tried, the
            // creation step is skipped and spawn returns null.
            obstacle = null;
            break;
        }

        // With no free entry of the class, a new one is built. Its filterGroup is the pool size
        // before adding, e.g. a pool of 12 entries gives group 12. The short cast wraps once the
        // size passes 32767.
        if (!matched && obstacle == null) {
            short filterGroup = (short) this.pool.size;
            if (type == CarsObstacle.class) {
                obstacle = new CarsObstacle(this.game, this.bodySpriteSync, x, y, filterGroup, groundTileId, backgroundId);
            }

            if (type == UfoObstacle.class) {
                obstacle = new UfoObstacle(this.game, this.bodySpriteSync, x, y, filterGroup, groundTileId, backgroundId);
            }

            if (type == AirBalloonObstacle.class) {
                obstacle = new AirBalloonObstacle(this.game, this.bodySpriteSync, x, y, filterGroup, groundTileId, backgroundId);
            }

            if (type == CraneObstacle.class) {
                obstacle = new CraneObstacle(this.game, this.bodySpriteSync, x, y, filterGroup, groundTileId, backgroundId);
            }

            if (type == KinematicWallObstacle.class) {
                obstacle = new KinematicWallObstacle(this.game, this.bodySpriteSync, x, y, filterGroup, groundTileId, backgroundId);
            }

            if (type == TrafficConeObstacle.class) {
                obstacle = new TrafficConeObstacle(this.game, this.bodySpriteSync, x, y, filterGroup, groundTileId, backgroundId);
            }

            if (type == StageWallObstacle.class) {
                obstacle = new StageWallObstacle(this.game, this.bodySpriteSync, x, y, filterGroup, groundTileId, backgroundId);
            }

            if (type == TrafficSignal.class) {
                obstacle = new TrafficSignal(this.game, this.bodySpriteSync, x, y, filterGroup, groundTileId, backgroundId);
            }

            if (type == TireObstacle.class) {
                obstacle = new TireObstacle(this.game, this.bodySpriteSync, x, y, filterGroup, groundTileId, backgroundId);
            }

            // Only a built obstacle is marked in use and pooled. An unbuilt one, or a type outside
            // the nine classes, leaves null as the result.
            if (obstacle != null && (obstacle).built) {
                (obstacle).inUse = true;
                this.pool.add(obstacle);
            } else {
                obstacle = null;
            }
        }

        return obstacle;
    }

    /**
     * Static and pool-independent. It frees the entry for a later spawn of its class, and
     * deactivating the body removes it from the physics simulation.
     */
    public static void release(ChainSegment obstacle) {
        obstacle.inUse = false;
        obstacle.body.setActive(false);
    }
}
