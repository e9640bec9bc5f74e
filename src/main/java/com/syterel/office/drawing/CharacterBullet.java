package com.syterel.office.drawing;

import com.syterel.office.Util;

/**
 * This class specifies that a specific character as a bullet and specifies both the character and the typeface that should be used to display this bullet character.
 */
public class CharacterBullet extends TextBullet {

	/**
	 * Null leaves out the char attribute; any other value is XML-escaped before it is written.
	 */
	private String character;

	@Override
	public TextBullet copy() {
		return copyCharacterBullet();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return copyCharacterBullet();
	}
	
	/**
	 * Strings are immutable, so sharing the reference is enough for a copy.
	 */
	public CharacterBullet copyCharacterBullet() {
		CharacterBullet copy = new CharacterBullet();
		copy.character = character;
		return copy;
	}
	
	public String toString() {
		return "<a:buChar" + (character != null ? " char=\"" + Util.escapeXml(character) + "\"" : "") + "/>";
	}
}
