/*
 * Models a paragraph bullet as one of three Property variants: a literal character, an
 * auto-numbered scheme with a level, or no bullet at all. Each variant builds itself through
 * static factories and, in isEqualTo, matches only its own variant, so values of different kinds
 * never compare equal.
 */
package com.lanrobex.ooxml;

public abstract class Bullet implements Property {
	public static final class CharValue extends Bullet {

		public static CharValue of(char character) {
			return new CharValue(character);
		}

		/**
		 * Keeps only the first character; an empty string makes charAt throw
		 * StringIndexOutOfBoundsException, and null throws NullPointerException.
		 */
		public static CharValue ofString(String character) {
			return new CharValue(character.charAt(0));
		}

		private char character;

		private CharValue(char character) {
			this.character = character;
		}

		public final char getCharacter() {
			return this.character;
		}

		@Override
		public final boolean isEqualTo(Property property) {
			if (property instanceof CharValue) {
				return ((CharValue) property).character == this.character;
			} else {
				return false;
			}
		}
	}

	public static class CountedValue extends Bullet {

		/**
		 * The level defaults to 1.
		 */
		public static CountedValue of(AutoNumberScheme font) {
			return new CountedValue(font, 1);
		}

		public static CountedValue of(AutoNumberScheme font, int level) {
			return new CountedValue(font, level);
		}

		private AutoNumberScheme font;
		private int level;

		private CountedValue(AutoNumberScheme font, int level) {
			this.font = font;
			this.level = level;
		}

		public final AutoNumberScheme getFont() {
			return this.font;
		}

		public final int getLevel() {
			return this.level;
		}

		@Override
		public final boolean isEqualTo(Property property) {
			if (property instanceof CountedValue) {
				CountedValue other = (CountedValue) property;
				// The scheme is compared by reference, so both sides must hold the same
				// AutoNumberScheme object to match.
				return other.font == this.font && other.level == this.level;
			} else {
				return false;
			}
		}
	}

	public static class NoneValue extends Bullet {
		private static final NoneValue INSTANCE = new NoneValue();

		public static NoneValue getInstance() {
			return INSTANCE;
		}

		private NoneValue() {
		}

		@Override
		public final boolean isEqualTo(Property property) {
			// Only one instance is ever created, so identity equality is enough.
			return this == property;
		}
	}

}
