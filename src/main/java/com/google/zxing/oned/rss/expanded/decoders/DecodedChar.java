/*
 * Pairs one decoded char with the position passed to DecodedObject; the char '$' is treated as
 * FNC1.
 */
package com.google.zxing.oned.rss.expanded.decoders;

final class DecodedChar extends DecodedObject {

	private final char value;

	DecodedChar(int newPosition, char value) {
		super(newPosition);
		this.value = value;
	}

	char getValue() {
		return this.value;
	}

	boolean isFNC1() {
		return this.value == '$';
	}
}
