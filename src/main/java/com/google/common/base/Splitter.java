/*
 * Splits a character sequence into strings at characters a CharMatcher accepts. on wraps the
 * matcher in a Strategy that makes a SplittingIterator, and splitToList drains that iterator into
 * an unmodifiable list. The iterator's computeNext walks the input with offset, trims each piece
 * with trimmer, can drop empty pieces, and lets the last piece allowed by limit take the rest of
 * the input.
 */
package com.google.common.base;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.annotation.CheckForNull;

public final class Splitter {

	/**
	 * Produces the per-input iterator; on supplies one whose separator search uses the matcher.
	 */
	private final Splitter.Strategy strategy;

	private final boolean omitEmptyStrings;

	private final CharMatcher trimmer;

	private final int limit;

	/**
	 * Defaults are to keep empty pieces, trim nothing and place no limit on the piece count.
	 */
	private Splitter(Strategy strategy) {
		this(strategy, false, CharMatcher.none(), Integer.MAX_VALUE);
	}

	public static Splitter on(char separator) {
		return on(CharMatcher.is(separator));
	}

	/**
	 * Each separator is one matched character, so the next piece starts one past it.
	 */
	public static Splitter on(final CharMatcher separatorMatcher) {

		Preconditions.checkNotNull(separatorMatcher);

		return new Splitter(new Splitter.Strategy() {
			@Override
			public SplittingIterator iterator(Splitter splitter, CharSequence toSplit) {
				return new Splitter.SplittingIterator(splitter, toSplit) {

					@Override
					int separatorStart(int start) {
						return separatorMatcher.indexIn(this.toSplit, start);
					}

					@Override
					int separatorEnd(int separatorPosition) {
						return separatorPosition + 1;
					}
				};
			}
		});
	}

	private Iterator<String> splittingIterator(CharSequence sequence) {
		return this.strategy.iterator(this, sequence);
	}

	public List<String> splitToList(CharSequence sequence) {
		Preconditions.checkNotNull(sequence);

		Iterator<String> iterator = splittingIterator(sequence);
		List<String> result = new ArrayList<>();

		while (iterator.hasNext()) {
			result.add(iterator.next());
		}

		return Collections.unmodifiableList(result);
	}

	private Splitter(Splitter.Strategy strategy, boolean omitEmptyStrings, CharMatcher trimmer, int limit) {
		this.strategy = strategy;
		this.omitEmptyStrings = omitEmptyStrings;
		this.trimmer = trimmer;
		this.limit = limit;
	}

	private interface Strategy {

		Iterator<String> iterator(Splitter paramSplitter, CharSequence paramCharSequence);
	}

	private static abstract class SplittingIterator extends AbstractIterator<String> {
		final CharSequence toSplit;

		final CharMatcher trimmer;

		final boolean omitEmptyStrings;

		/**
		 * Index where the next separator search starts, or -1 once the input is used up.
		 */
		int offset;

		/**
		 * Pieces still allowed; it drops by one per piece returned, and at 1 the piece runs to the
		 * end of the input.
		 */
		int limit;

		protected SplittingIterator(Splitter splitter, CharSequence toSplit) {
			this.offset = 0;
			this.trimmer = splitter.trimmer;
			this.omitEmptyStrings = splitter.omitEmptyStrings;
			this.limit = splitter.limit;
			this.toSplit = toSplit;
		}

		/**
		 * Splitting "a,,b" on ',' finds a separator at 1 and returns "a" with offset 2, then one
		 * at 2 and returns "" with offset 3, then none, so it returns "b" and sets offset -1; the
		 * fourth call ends the data. An empty input yields one empty string.
		 */
		@Override
		@CheckForNull
		protected String computeNext() {
			int nextStart = this.offset;
			while (this.offset != -1) {
				int start = nextStart;
				int separatorPosition = separatorStart(this.offset);
				int end;
				if (separatorPosition == -1) {
					end = this.toSplit.length();
					this.offset = -1;
				} else {
					end = separatorPosition;
					this.offset = separatorEnd(separatorPosition);
				}
				// A separator ending where the piece began would make no progress, so the search
				// moves one character on and retries, stopping at the end of the input.
				if (this.offset == nextStart) {
					this.offset++;
					if (this.offset > this.toSplit.length()) {
						this.offset = -1;
					}
					continue;
				}
				while ((start < end) && (this.trimmer.matches(this.toSplit.charAt(start)))) {
					start++;
				}
				while ((end > start) && (this.trimmer.matches(this.toSplit.charAt(end - 1)))) {
					end--;
				}
				if ((this.omitEmptyStrings) && (start == end)) {
					// A dropped empty piece moves the next piece's start to the new offset before
					// searching again.
					nextStart = this.offset;
					continue;
				}
				if (this.limit == 1) {
					end = this.toSplit.length();
					this.offset = -1;

					// The rest-of-input piece has a new end, so its trailing trim is redone here;
					// its leading trim was already applied above.
					while ((end > start) && (this.trimmer.matches(this.toSplit.charAt(end - 1)))) {
						end--;
					}
				} else {
					this.limit -= 1;
				}
				return this.toSplit.subSequence(start, end).toString();
			}
			return endOfData();
		}

		abstract int separatorStart(int paramInt);

		abstract int separatorEnd(int paramInt);
	}
}
