package com.lanrobex.ooxml;

/** A log of the editing actions: each action is written under the name of its type. */
public abstract class LoggerBase {
	/** Names of the action types; a type with no name set is named by its simple class name. */
	public final java.util.Map<Class<?>, String> typeNames = new java.util.HashMap<Class<?>, String>() {
		@Override
		public String get(Object key) {
			String name = super.get(key);
			return name != null ? name : ((Class<?>) key).getSimpleName();
		}
	};

	public abstract void write(Action action);

	public void append(Action action) {
		write(action);
	}
}
