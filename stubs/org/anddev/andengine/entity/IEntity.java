// Stand-in for the AndEngine game engine: an entity as modifier callbacks see it.
package org.anddev.andengine.entity;

public interface IEntity {
}
