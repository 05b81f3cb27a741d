/*
 * Collects constants from the types package under field names in one interface, so code can read
 * them through it or, by implementing it, without qualification. Interface fields are implicitly
 * public, static and final, so each name is bound once.
 */
package app.refs;

import app.refs.types.Handle;
import app.refs.types.Kind;
import app.refs.types.Lane;
import app.refs.types.Mode;
import app.refs.types.Phase;
import app.refs.types.Place;
import app.refs.types.Ring;
import app.refs.types.Scope;
import app.refs.types.Stage;
import app.refs.types.Wall;
import app.refs.types.Wrapper;

public interface TypeAliases {
    /**
     * Lane contributes only its ROOT constant.
     */
    Lane laneAlias = Lane.ROOT;
    Place rootAlias = Place.ROOT;
    Place parentAlias = Place.PARENT;
    /**
     * Place is the only type here with a CHILD entry and no ALIAS entry.
     */
    Place childAlias = Place.CHILD;
    Wrapper wrapperAlias = Wrapper.ALIAS;
    Wrapper wrapperRootAlias = Wrapper.ROOT;
    Wrapper wrapperParentAlias = Wrapper.PARENT;
    /**
     * From Kind through Ring, each type maps RootAlias to ROOT, plain Alias to ALIAS and
     * ParentAlias to PARENT.
     */
    Kind kindRootAlias = Kind.ROOT;
    Kind kindAlias = Kind.ALIAS;
    Kind kindParentAlias = Kind.PARENT;
    Scope scopeRootAlias = Scope.ROOT;
    Scope scopeAlias = Scope.ALIAS;
    Scope scopeParentAlias = Scope.PARENT;
    Handle handleRootAlias = Handle.ROOT;
    Handle handleAlias = Handle.ALIAS;
    Handle handleParentAlias = Handle.PARENT;
    Mode modeRootAlias = Mode.ROOT;
    Mode modeAlias = Mode.ALIAS;
    Mode modeParentAlias = Mode.PARENT;
    Stage stageRootAlias = Stage.ROOT;
    Stage stageAlias = Stage.ALIAS;
    Stage stageParentAlias = Stage.PARENT;
    Phase phaseRootAlias = Phase.ROOT;
    Phase phaseAlias = Phase.ALIAS;
    Phase phaseParentAlias = Phase.PARENT;
    Wall wallRootAlias = Wall.ROOT;
    Wall wallAlias = Wall.ALIAS;
    Wall wallParentAlias = Wall.PARENT;
    Ring ringRootAlias = Ring.ROOT;
    Ring ringAlias = Ring.ALIAS;
    Ring ringParentAlias = Ring.PARENT;
}
