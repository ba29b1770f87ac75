/*
 * Part of the stand-in for the AMX Administrator server: the objects it holds, in memory.
 */
package com.tibco.matrix.administration.server.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Entities of every kind (user, group, environment, node, ...) with an id, a name, a parent and free fields.
 */
public class Store {

	public static class Entity {
		public final long id;
		public final String kind;
		public String name;
		public long parentId;
		public String state;
		public final Map<String, Object> fields = new HashMap<String, Object>();

		Entity(long id, String kind, String name, long parentId) {
			this.id = id;
			this.kind = kind;
			this.name = name;
			this.parentId = parentId;
		}

		public String get(String field) {
			Object value = fields.get(field);
			return value == null ? null : value.toString();
		}
	}

	private long nextId = 1000;
	private final Map<Long, Entity> entities = new LinkedHashMap<Long, Entity>();

	public Entity add(String kind, String name, long parentId) {
		Entity e = new Entity(nextId++, kind, name, parentId);
		entities.put(e.id, e);
		return e;
	}

	/** @return the entity with this id and kind, or null */
	public Entity get(String kind, long id) {
		Entity e = entities.get(id);
		return e != null && e.kind.equals(kind) ? e : null;
	}

	/** @return the entity of this kind and name under the parent (any parent if parentId is -1), or null */
	public Entity find(String kind, String name, long parentId) {
		for (Entity e : list(kind, parentId)) {
			if (e.name.equals(name))
				return e;
		}
		return null;
	}

	/** @return the entities of this kind under the parent (any parent if parentId is -1) */
	public List<Entity> list(String kind, long parentId) {
		List<Entity> list = new ArrayList<Entity>();
		for (Entity e : entities.values()) {
			if (e.kind.equals(kind) && (parentId == -1 || e.parentId == parentId))
				list.add(e);
		}
		return list;
	}

	/** Remove an entity and everything beneath it. */
	public void remove(long id) {
		entities.remove(id);
		for (Entity child : new ArrayList<Entity>(entities.values())) {
			if (child.parentId == id)
				remove(child.id);
		}
	}
}
