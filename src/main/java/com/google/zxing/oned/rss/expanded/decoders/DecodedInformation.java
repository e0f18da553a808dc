/*
 * Carries a decoded string and the position passed to DecodedObject, plus an optional leftover int
 * value. The two-argument constructor sets remaining to false and the value to 0, and the
 * three-argument one sets remaining to true with the given value.
 */
package com.google.zxing.oned.rss.expanded.decoders;

final class DecodedInformation extends DecodedObject {

	private final String newString;

	private final int remainingValue;

	private final boolean remaining;

	DecodedInformation(int newPosition, String newString) {
		super(newPosition);
		this.newString = newString;
		this.remaining = false;
		this.remainingValue = 0;
	}

	String getNewString() {
		return this.newString;
	}

	int getRemainingValue() {
		return this.remainingValue;
	}

	boolean isRemaining() {
		return this.remaining;
	}

	DecodedInformation(int newPosition, String newString, int remainingValue) {
		super(newPosition);
		this.remaining = true;
		this.remainingValue = remainingValue;
		this.newString = newString;
	}
}
